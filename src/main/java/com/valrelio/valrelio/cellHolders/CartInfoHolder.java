/*
 * Footer row of the cart. bind sums each cart item's price times its quantity from UserManager's
 * cartItems and shows the total with the money format, then styles the subtotal and checkout
 * button from the cart settings. A tap on checkout, wired through the view binder, opens the
 * billing address screen using the context captured in the constructor.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.BillingAddressActivity;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import java.util.Locale;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last cart row: the subtotal of every item's price times its quantity, and the checkout button.
 */
public class CartInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.subtotal) TextView mSubtotal;
    @BindView(R.id.checkout) Button mCheckout;
    Context mContext;

    public CartInfoHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject cartSettings, JSONObject info) throws JSONException {
        JSONArray items = UserManager.sharedManager().cartItems;
        // For example, items priced "12.50" with quantity 2 and "3" with quantity 1 give 28.0,
        // shown as "Subtotal: $28.00" when moneyFormat is "$".
        double subtotal = 0;
        for (int i = 0; i < items.length(); i++) {
            // Prices are strings parsed as doubles, so a non-numeric price throws
            // NumberFormatException out of bind.
            subtotal += Double.parseDouble(items.getJSONObject(i).getString("price")) * items.getJSONObject(i).getInt("quantity");
        }
        // Locale.US keeps "." as the decimal mark whatever the device locale, and %.2f rounds half
        // up to two decimals.
        mSubtotal.setText("Subtotal: " + NetworkManager.sharedManager().moneyFormat + String.format(Locale.US, "%.2f", subtotal));
        mSubtotal.setTextColor(Color.parseColor(cartSettings.getString("cartTextColor")));
        mCheckout.setText(cartSettings.getString("checkoutBtnTitle"));
        mCheckout.setBackgroundColor(Color.parseColor(cartSettings.getString("checkoutBtnColor")));
        mCheckout.setTextColor(Color.parseColor(cartSettings.getString("checkoutBtnTextColor")));
    }

    @OnClick(R.id.checkout)
    public void checkoutClicked() {
        // Nothing here waits for a result. The billing screen itself sets UserManager's
        // billingWasSet before it finishes.
        mContext.startActivity(new Intent(mContext, BillingAddressActivity.class));
    }
}
