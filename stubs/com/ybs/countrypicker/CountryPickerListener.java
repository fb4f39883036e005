// Stand-in for CountryPicker (not served by any registry here): only the members this app calls.
package com.ybs.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
