/*
 * Shows the discount code field with the cart settings' placeholder, text colour and background
 * colour. bind reads all three from the settings each time, so a recycled row takes the current
 * values.
 */
package com.valrelio.valrelio.cellHolders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart row with the discount code field.
 */
public class CartDiscountHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.discountField) EditText mDiscountField;

    public CartDiscountHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        new Calligrapher(itemView.getContext()).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject cartSettings) throws JSONException {
        // Setting a hint leaves any code already typed in place, and the hint shows only while the
        // field is empty.
        mDiscountField.setHint(cartSettings.getString("discountPlaceholder"));
        mDiscountField.setTextColor(Color.parseColor(cartSettings.getString("cartTextColor")));
        mDiscountField.setBackgroundColor(Color.parseColor(cartSettings.getString("discountBackgroundColor")));
    }
}
