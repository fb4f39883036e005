/*
 * Binds one cart row from UserManager's cartItems at a given position. The row background comes
 * from UserManager's cartCellBGColor, and all three texts use the cart settings' "cartTextColor".
 * ButterKnife injects the views in the constructor, and then the shared font is applied to the
 * whole row.
 */
package com.valrelio.valrelio.cellHolders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart row for one item of UserManager's cartItems: title, quantity and unit price.
 */
public class CartCellHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cartCell) RelativeLayout mCartCell;
    @BindView(R.id.cartTitle) TextView mCartTitle;
    @BindView(R.id.cartQuantity) TextView mCartQuantity;
    @BindView(R.id.cartPrice) TextView mCartPrice;

    public CartCellHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        new Calligrapher(itemView.getContext()).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    /**
     * The position indexes the shared cartItems array, not a list owned by the adapter, so the
     * adapter's positions must follow that array's order and length.
     */
    public void bind(JSONObject cartSettings, int position) throws JSONException {
        JSONObject item = UserManager.sharedManager().cartItems.getJSONObject(position);
        // Color.parseColor throws IllegalArgumentException for an unparseable colour, and this
        // method does not catch it.
        int textColor = Color.parseColor(cartSettings.getString("cartTextColor"));
        mCartCell.setBackgroundColor(Color.parseColor(UserManager.sharedManager().cartCellBGColor));
        mCartTitle.setText(item.getString("title"));
        mCartQuantity.setText("Quantity: " + item.getInt("quantity"));
        // The format string is put in front as it is, so "$" and "12.50" give "$12.50". The price
        // itself is not reformatted.
        mCartPrice.setText(NetworkManager.sharedManager().moneyFormat + item.getString("price"));
        mCartTitle.setTextColor(textColor);
        mCartQuantity.setTextColor(textColor);
        mCartPrice.setTextColor(textColor);
    }
}
