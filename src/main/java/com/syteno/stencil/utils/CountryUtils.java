/*
 * Reads countries from the login_countries string array and keeps the user's pick in private
 * shared preferences. getPhoneCode uses the saved description if there is one, else b(Context)
 * matches the SIM or locale ISO code against the list; a(String) then takes the calling code from
 * the result.
 */
package com.syteno.stencil.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syteno.stencil.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Countries for login and sharing. A country is passed around as one description string, from
 * which {@link #a(String)} reads the phone code and {@link #b(String)} the name.
 * <p>
 * A description is one entry of the {@code login_countries} array: ISO code, calling code and
 * name, separated by commas.
 */
public class CountryUtils {

    /**
     * File and key read by a(Context) and written by saveChosen; both must use the same pair.
     */
    private static final String PREFERENCES = "country_info";
    private static final String KEY_CHOSEN = "chosen_country";

    /**
     * The country the user chose before, or an empty string when none.
     */
    public static String a(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_CHOSEN, "");
    }

    /**
     * Remembers the country the user chose, for {@link #a(Context)}.
     */
    public static void saveChosen(Context context, String countryDesc) {
        // apply updates the in-memory value at once, so a(Context) sees it immediately; the disk
        // write follows in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_CHOSEN, countryDesc).apply();
    }

    /**
     * The default country for this phone (its SIM or locale).
     */
    public static String b(Context context) {
        String iso = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            iso = telephony.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        List<String> countries = getCountries(context);
        for (String country : countries) {
            // Ignoring case, so a SIM code such as "de" matches an entry starting "DE".
            if (country.split(",")[0].equalsIgnoreCase(iso)) {
                return country;
            }
        }
        // No match falls back to the first entry, so the array needs at least one.
        return countries.get(0);
    }

    /**
     * Calling code of the country the user chose, else of this phone's default country.
     */
    public static String getPhoneCode(Context context) {
        String chosen = a(context);
        return a(TextUtils.isEmpty(chosen) ? b(context) : chosen);
    }

    /**
     * Phone code of a country description.
     */
    public static String a(String countryDesc) {
        String[] parts = countryDesc.split(",");
        // For "DE,49,Germany" this gives "49"; a description without a comma gives an empty code.
        return parts.length > 1 ? parts[1] : "";
    }

    /**
     * Name of a country description.
     */
    public static String b(String countryDesc) {
        // The limit of 3 keeps commas inside the name: "XX,1,Name, Extra" gives "Name, Extra".
        String[] parts = countryDesc.split(",", 3);
        return parts.length > 2 ? parts[2] : countryDesc;
    }

    /**
     * Every country description, in the order of the list.
     */
    public static List<String> getCountries(Context context) {
        // A new ArrayList each call, so callers may resize or sort it freely.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.login_countries)));
    }
}
