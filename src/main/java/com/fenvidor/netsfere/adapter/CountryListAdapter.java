/*
 * Shows countries as rows holding a name and a code, and highlights every case-insensitive
 * occurrence of a fixed search string in the name. The constructor copies the given list, and both
 * the count and the rows read from that copy.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the country list
 */
public class CountryListAdapter extends ArrayAdapter {

    //Country list
    private final List mList;
    private final Context mContext;
    /**
     * Fixed for the adapter's lifetime; showing a different search means creating a new adapter.
     */
    private final String searchString;

    /**
     * Initialize country list adapter
     *
     * @param context context used to inflate the country items
     */
    public CountryListAdapter(Context context, int textViewResourceId, List objects, String searchString) {

        super(context, textViewResourceId, objects);
        mContext = context;
        /*
         * create Copy arrayList of original arrayList
         */
        mList = new ArrayList<>(objects);

        this.searchString = searchString;

    }

    @Override
    public int getCount() {
        // Reads the private copy, so changes made through the base adapter's list do not change
        // the rows shown.
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryModel model = ((CountryModel) mList.get(position));
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.single_country_item, null);

        TextView txtCountry = row.findViewById(R.id.txtCountry);
        TextView txtCode = row.findViewById(R.id.txtCode);

        txtCountry.setText(model.getCountryName());
        txtCode.setText(model.getCc());

        /*
         * highlight the matches of the search string
         */
        if (null != this.searchString && this.searchString.length() > 0) {

            try {
                SpannableString spannableStringBuilder = new SpannableString(txtCountry.getText());

                // Clears any background spans carried over from the text before adding the new
                // highlights.
                BackgroundColorSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans)
                    spannableStringBuilder.removeSpan(span);

                // Both strings are uppercased so matching ignores case. The match index is then
                // used on the original text. For example, for the name "Germany" and the search
                // "an", "AN" is found at 4 in "GERMANY", so characters 4 to 6 are highlighted.
                String upperText = txtCountry.getText().toString().toUpperCase();
                String upperSearch = this.searchString.toUpperCase();
                int index = TextUtils.indexOf(upperText, upperSearch);
                while (index >= 0) {
                    int highlightColor = ContextCompat.getColor(mContext, R.color.textColorTextHighlightBackground);
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(highlightColor), index, index + this.searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The next search starts just past the current match, so overlapping matches
                    // are skipped; "aa" in "aaa" is highlighted only once.
                    index = TextUtils.indexOf(upperText, upperSearch, index + this.searchString.length());
                }

                txtCountry.setText(spannableStringBuilder);

            }catch (Exception ex){
                // If any step of the highlighting fails, the plain country name is shown instead.
                txtCountry.setText(model.getCountryName());
            }

        }

        return row;
    }
}
