/*
 * Collects a billing address in a RecyclerView row, reads and writes it through the
 * PurchaseManager singleton, and checks it before use. The constructor binds the views and applies
 * the app font and the colors from UserManager. bind fills the fields from PurchaseManager, and
 * allFieldsSet and fullnameSet validate the inputs and copy them back. The country comes from a
 * picker dialog, opened by the selectCountry button or by the keyboard's Next action on zip.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.BillingAddressActivity;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.PurchaseManager;
import com.valrelio.valrelio.managers.UserManager;
import com.ybs.countrypicker.CountryPicker;
import com.ybs.countrypicker.CountryPickerListener;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fullname) EditText fullname;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.zip) EditText zip;
    @BindView(R.id.country) EditText country;
    @BindView(R.id.state) EditText state;
    @BindView(R.id.unit) EditText unit;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.city) EditText city;
    Context mContext;


    /**
     * Views must be bound before the font and colors are applied, because both touch the bound
     * fields; itemView must be a ViewGroup for the cast below.
     */
    public BillingHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        Calligrapher calligrapher = new Calligrapher(mContext);
        calligrapher.setFont(itemView, UserManager.sharedManager().fontPath);
        setAttributesForEditText((ViewGroup) itemView);

        // On IME_ACTION_NEXT from zip the country picker opens; returning false in every case lets
        // the keyboard's default focus move run as well.
        zip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    selectCountryCode();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Colors are UserManager strings parsed by Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse. The city, state, country and zip fields
     * share one rounded, stroked background. The loop then gives a second, identical background
     * and the text color to each EditText that is a direct child of layout.
     */
    private void setAttributesForEditText(ViewGroup layout) {
        GradientDrawable addressFieldShape = new GradientDrawable();
        addressFieldShape.mutate();
        addressFieldShape.setColor(Color.parseColor(UserManager.sharedManager().shippingBillingInputColor)); // Background color
        addressFieldShape.setCornerRadius(12); // radius
        addressFieldShape.setStroke(1, Color.parseColor(UserManager.sharedManager().shippingBillingBorderColor));
        city.setBackground(addressFieldShape);
        state.setBackground(addressFieldShape);
        country.setBackground(addressFieldShape);
        zip.setBackground(addressFieldShape);

        city.setTextColor(Color.parseColor(UserManager.sharedManager().shippingBillingTextColor));
        zip.setTextColor(Color.parseColor(UserManager.sharedManager().shippingBillingTextColor));
        state.setTextColor(Color.parseColor(UserManager.sharedManager().shippingBillingTextColor));
        country.setTextColor(Color.parseColor(UserManager.sharedManager().shippingBillingTextColor));

        GradientDrawable editTextShape = new GradientDrawable();
        editTextShape.mutate();
        editTextShape.setColor(Color.parseColor(UserManager.sharedManager().shippingBillingInputColor)); // Background color
        editTextShape.setCornerRadius(12); // radius
        editTextShape.setStroke(1, Color.parseColor(UserManager.sharedManager().shippingBillingBorderColor));

        // Only direct children are visited, so EditTexts inside nested groups get only the
        // explicit assignments above.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                editText.setTextColor(Color.parseColor(UserManager.sharedManager().shippingBillingTextColor));
                editText.setBackground(editTextShape);
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with an alert, so the user
     * sees one message at a time; the email must also pass Utils.isValidEmailAddress, while phone
     * and unit may be empty. Values are copied into PurchaseManager only after every check passes,
     * and the full name is stored separately by fullnameSet.
     */
    public boolean allFieldsSet(){
        if (fullname.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your fullname", mContext);
            return false;
        }
        if (email.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your email", mContext);
            return false;
        }
        if (!Utils.isValidEmailAddress(email.getText().toString())){
            Utils.showSweetAlertError("Oops!", "Invalid email address", mContext);
            return false;
        }
        if (address.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your address", mContext);
            return false;
        }
        if (city.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your city", mContext);
            return false;
        }
        if (state.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your state", mContext);
            return false;
        }
        if (zip.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Enter your zip/postal", mContext);
            return false;
        }
        if (country.getText().toString().length() == 0){
            Utils.showSweetAlertError("Oops!", "Select your country", mContext);
            return false;
        }
        PurchaseManager.sharedManager().billinAddress = address.getText().toString();
        PurchaseManager.sharedManager().billingUnit = unit.getText().toString();
        PurchaseManager.sharedManager().billingCity = city.getText().toString();
        PurchaseManager.sharedManager().billingState = state.getText().toString();
        PurchaseManager.sharedManager().billingCountry = country.getText().toString();
        PurchaseManager.sharedManager().billingEmail = email.getText().toString();
        PurchaseManager.sharedManager().billingPhone = phone.getText().toString();
        PurchaseManager.sharedManager().billingZip = zip.getText().toString();
        return  true;
    }

    /**
     * Returns false without an alert when either part is empty. Example: "Ann Marie Lee" splits
     * into "Ann Marie" and "Lee", and removing spaces stores first name "AnnMarie" and last name
     * "Lee". A single word such as "Ann" has no space, leaves the last name empty and returns
     * false.
     */
    public boolean fullnameSet(){
        String fullname = this.fullname.getText().toString();
        String lastName = "",firstName = fullname;
        // split at the last space into first and last name
        if(fullname.split("\\w+").length>1 && fullname.lastIndexOf(' ') >= 0){
            lastName = fullname.substring(fullname.lastIndexOf(" ")+1);
            firstName = fullname.substring(0, fullname.lastIndexOf(' '));
        }
        firstName = firstName.replace(" ", "");
        lastName = lastName.replace(" ", "");
        if (firstName.equalsIgnoreCase("") ||lastName.equalsIgnoreCase("")){
            return  false;
        }
        PurchaseManager.sharedManager().billingFirstName = firstName;
        PurchaseManager.sharedManager().billingLastName = lastName;
        return true;
    }

    /**
     * Fills every field from PurchaseManager, so values saved by allFieldsSet and fullnameSet
     * reappear when the row is rebound; the full name is shown only when both parts are non-empty,
     * joined by one space.
     */
    public void bind(JSONObject jsonObject) throws JSONException{
        address.setText(PurchaseManager.sharedManager().billinAddress);
        city.setText(PurchaseManager.sharedManager().billingCity);
        state.setText(PurchaseManager.sharedManager().billingState);
        country.setText(PurchaseManager.sharedManager().billingCountry);
        zip.setText(PurchaseManager.sharedManager().billingZip);
        email.setText(PurchaseManager.sharedManager().billingEmail);
        phone.setText(PurchaseManager.sharedManager().billingPhone);
        unit.setText(PurchaseManager.sharedManager().billingUnit);
        if (PurchaseManager.sharedManager().billingFirstName.length() != 0 && PurchaseManager.sharedManager().billingLastName.length() != 0){
            fullname.setText(PurchaseManager.sharedManager().billingFirstName + " " + PurchaseManager.sharedManager().billingLastName);
        }
    }

    /**
     * Shows a CountryPicker dialog through the activity's support fragment manager; mContext must
     * be a BillingAddressActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.selectCountry)
    public void selectCountryCode(){
        final CountryPicker picker = CountryPicker.newInstance("Select Country");  // dialog title
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String nameCode, String dialCode, int flagDrawableResID) {
                // The picker's code, not the country name, is what gets stored and shown; the
                // dialog is dismissed after the pick.
                PurchaseManager.sharedManager().billingCountry = nameCode;
                country.setText(nameCode);
                picker.dismiss();
            }
        });
        picker.show(((BillingAddressActivity) mContext).getSupportFragmentManager(), "COUNTRY_PICKER");
    }
}
