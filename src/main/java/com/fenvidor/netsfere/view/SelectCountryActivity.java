/*
 * Shows a searchable list of countries and returns the chosen one to the caller as a result. All
 * countries are loaded once; each text change filters that full list into mSearchCountries and
 * installs a new adapter, while the view model's searching flag records whether a filter is
 * active. A click resolves its position against whichever list is on screen, and the country's cc,
 * name, tc and code are returned with RESULT_OK before the activity finishes.
 */
package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.CountryListAdapter;
import com.fenvidor.netsfere.databinding.ActivitySelectCountryBinding;
import com.fenvidor.netsfere.model.CountryModel;
import com.fenvidor.netsfere.utility.CountryTableHelper;
import com.fenvidor.netsfere.viewmodel.SelectCountryViewModel;

import java.util.List;

public class SelectCountryActivity extends NSBaseActivity implements
        AdapterView.OnItemClickListener {
    private List mCountries = null;
    private List mSearchCountries = null;
    private ActivitySelectCountryBinding binding;
    private SelectCountryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySelectCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        mCountries = CountryTableHelper.INSTANCE.getAllCountries(this);
        CountryListAdapter countryListAdapter = new CountryListAdapter(this, R.layout.single_country_item, mCountries, "");
        binding.countryList.setAdapter(countryListAdapter);
        binding.countryList.setOnItemClickListener(this);
        initSearchText();
    }

    private void initSearchText() {

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence phone, int start, int before, int count) {
                // Clearing the text resets the flag, so later clicks index the full list again.
                viewModel.setSearching(phone.length() > 0);
                // Matching always starts from the full list, not from the previous results, so
                // deleting characters widens the results again.
                mSearchCountries = CountryTableHelper.getMatchingCountries(mCountries, phone.toString());
                // A new adapter is built on every keystroke and is given the query text.
                CountryListAdapter countryListAdapter = new CountryListAdapter(SelectCountryActivity.this, R.layout.single_country_item, mSearchCountries, phone.toString());
                binding.countryList.setAdapter(countryListAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing without calling setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Click positions refer to the list currently displayed, so the flag decides which list
        // the position indexes.
        List countries = viewModel.isSearching() ? mSearchCountries : mCountries;
        CountryModel item = (CountryModel) countries.get(position);

        Intent i = new Intent();
        // The caller reads the selected country from these four extra keys.
        i.putExtra("country_code", item.getCc());
        i.putExtra("country_name", item.getCountryName());
        i.putExtra("area_code", item.getTc());
        i.putExtra("iso_code", item.getCode());
        setResult(RESULT_OK, i);
        finish();
    }

}
