/*
 * Adds the product on a product page to the cart list kept in UserManager. bind stores the product
 * JSON and styles the button from UserManager's cart button settings. A tap runs addToCart, which
 * takes the variant chosen in ProductStyleHolder when the product has options, then either raises
 * a matching cart line or appends a new one. A JSON lookup that fails during a tap is printed, and
 * nothing is added.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page row with the add to cart button. A product with options adds the variant chosen in
 * the options row; one without adds itself.
 */
public class ProductCartHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.addToCart) Button mAddToCart;
    Context mContext;
    JSONObject mInfo = new JSONObject();

    public ProductCartHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject info, JSONObject settings) throws JSONException {
        mInfo = info;
        mAddToCart.setText(UserManager.sharedManager().cartBtnTitle);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read as a color.
        mAddToCart.setBackgroundColor(Color.parseColor(UserManager.sharedManager().cartBtnBGColor));
        mAddToCart.setTextColor(Color.parseColor(UserManager.sharedManager().cartBtnTextColor));
    }

    @OnClick(R.id.addToCart)
    public void addToCartClicked() {
        try {
            addToCart();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Items match on variant_id: the same variant again raises its quantity by one.
     */
    public void addToCart() throws JSONException {
        UserManager userManager = UserManager.sharedManager();
        // Without options the product id doubles as the variant id, so repeated taps on such a
        // product merge into one cart line.
        String variantID = mInfo.getString("product_id");
        String title = mInfo.getString("title");
        String price = mInfo.getString("price");

        if (mInfo.getJSONArray("options").length() != 0) {
            JSONObject variant = null;
            JSONArray variants = mInfo.getJSONArray("variants");
            // Keeps the last variant whose variant_id equals selectedVariantID; if none matches,
            // the tap stops with an alert and the cart is left unchanged.
            for (int k = 0; k < variants.length(); k++) {
                if (variants.getJSONObject(k).getString("variant_id").equals(userManager.selectedVariantID)) {
                    variant = variants.getJSONObject(k);
                }
            }
            if (variant == null) {
                Utils.showSweetAlertError("Oops!", "Choose your options first", mContext);
                return;
            }
            variantID = userManager.selectedVariantID;
            // For example, title Shirt and variant title Red / M give Shirt - Red / M; the price
            // is the one choose stored for that variant.
            title = title + " - " + variant.getString("title");
            price = userManager.selectedOptionPrice;
        }

        for (int k = 0; k < userManager.cartItems.length(); k++) {
            JSONObject item = userManager.cartItems.getJSONObject(k);
            if (item.getString("variant_id").equals(variantID)) {
                // For example, a line for this variant with quantity 2 becomes 3, and the method
                // returns without adding a line.
                item.put("quantity", item.getInt("quantity") + 1);
                Toast.makeText(mContext, "One more added to your cart!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        JSONObject item = new JSONObject();
        item.put("product_id", mInfo.getString("product_id"));
        item.put("variant_id", variantID);
        item.put("title", title);
        item.put("price", price);
        item.put("quantity", 1);
        userManager.cartItems.put(item);
        Toast.makeText(mContext, "Added to cart!", Toast.LENGTH_SHORT).show();
    }
}
