package com.syteno.stencil.utils;

import android.content.Context;

/**
 * Countries for login and sharing. A country is passed around as one description string, from
 * which {@link #a(String)} reads the phone code and {@link #b(String)} the name.
 */
public class CountryUtils {

    /**
     * The country the user chose before, or an empty string when none.
     */
    public static native String a(Context context);

    /**
     * The default country for this phone (its SIM or locale).
     */
    public static native String b(Context context);

    /**
     * Phone code of a country description.
     */
    public static native String a(String countryDesc);

    /**
     * Name of a country description.
     */
    public static native String b(String countryDesc);
}
