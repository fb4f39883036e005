// Stand-in for CountryPicker (not served by any registry here): only the members this app calls, doing their work with Android's own classes.
package com.ybs.countrypicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {

    private static final String ARG_TITLE = "dialogTitle";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getArguments() != null) {
            getDialog().setTitle(getArguments().getString(ARG_TITLE));
        }

        final List<String[]> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new String[] {new Locale("", code).getDisplayCountry(), code});
        }
        countries.sort(Comparator.comparing((String[] country) -> country[0]));

        List<String> names = new ArrayList<>();
        for (String[] country : countries) {
            names.add(country[0]);
        }

        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    String[] country = countries.get(position);
                    // This stub always passes an empty dial code and 0 as the flag resource, where
                    // the library reports the chosen country's dial code and flag drawable.
                    listener.onSelectCountry(country[0], country[1], "", 0);
                }
            }
        });
        return listView;
    }
}
