/*
 * Lists every country from CountryUtils.getCountries in an indexed, scrollable CountryListView and
 * returns the tapped one to the caller. Each description string is wrapped in a Country, which
 * computes its index key and display text from the description on every call rather than storing
 * them. A tap saves the choice with CountryUtils.saveChosen, puts two values derived from the
 * description into the result intent, and finishes with RESULT_OK. Leaving any other way gives the
 * caller the default canceled result.
 */
package com.syteno.stencil.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.CountryAdpater;
import com.syteno.stencil.utils.CountryUtils;
import com.tuya.smart.widget.contact.ContactItemInterface;
import com.tuya.smart.widget.contact.CountryListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker: the chosen country's name and phone code come back as the result extras
 * {@link #EXTRA_COUNTRY_NAME} and {@link #EXTRA_PHONE_CODE}.
 */
public class CountryListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_COUNTRY_NAME = "COUNTRY_NAME";
    public static final String EXTRA_PHONE_CODE = "PHONE_CODE";

    /**
     * One country of the list, from its description (see {@link CountryUtils}).
     */
    static class Country implements ContactItemInterface {
        /**
         * The only state kept; the index key, the display text and both result extras are all
         * derived from it.
         */
        final String desc;

        Country(String desc) {
            this.desc = desc;
        }

        @Override
        public String getItemForIndex() {
            return CountryUtils.b(desc);
        }

        @Override
        public String getDisplayInfo() {
            // Shows the same value as the index key, then two spaces and a plus sign before the
            // second derived value.
            return CountryUtils.b(desc) + "  +" + CountryUtils.a(desc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        setTitle(R.string.country_list_title);
        setDisplayHomeAsUpEnabled();
        List<ContactItemInterface> countries = new ArrayList<>();
        for (String desc : CountryUtils.getCountries(this)) {
            countries.add(new Country(desc));
        }
        CountryListView list = (CountryListView) findViewById(R.id.country_list);
        list.setAdapter(new CountryAdpater(this, R.layout.item_country, countries));
        list.createScroller();
        list.setOnItemClickListener(this);
    }

    @Override
    protected String getPageName() {
        return "CountryListActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds only Country objects built in onCreate, so this cast holds for every
        // position.
        Country country = (Country) parent.getItemAtPosition(position);
        // Saved before the result is set, so the choice is stored even if the caller ignores the
        // result.
        CountryUtils.saveChosen(this, country.desc);
        Intent data = new Intent();
        data.putExtra(EXTRA_COUNTRY_NAME, CountryUtils.b(country.desc));
        data.putExtra(EXTRA_PHONE_CODE, CountryUtils.a(country.desc));
        setResult(RESULT_OK, data);
        finish();
    }
}
