/*
 * Shows a cart as a RecyclerView list: one row per entry of the shared UserManager cart items,
 * then a discount-fields row, then an info row. The row count and each row's type come from that
 * shared array, not from the array passed to the constructor, so the list follows whatever
 * UserManager holds when the layout asks. Each row type gets its own layout and holder, and every
 * holder is bound with the cart settings object. clear() empties the shared array and tells the
 * RecyclerView that the old rows are gone.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.CartCellHolder;
import com.valrelio.valrelio.cellHolders.CartDiscountHolder;
import com.valrelio.valrelio.cellHolders.CartInfoHolder;
import com.valrelio.valrelio.managers.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;

    public JSONArray mCartData;

    /**
     * Settings object handed to each row's holder when it is bound, whatever the row type.
     */
    public JSONObject mCartSettings;

    public static final int VIEW_TYPE_CART_ITEM = 1;
    public static final int VIEW_TYPE_CART_FIELDS = 2;
    public static final int VIEW_TYPE_CART_INFO = 3;

    public CartAdapter(JSONArray cartData, JSONObject cartSettings, Context context) {
        mCartData = cartData;
        mContext = context;
        mCartSettings = cartSettings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cartView;
        View cartViewField;
        View cartViewInfo;

        // Any view type other than item or fields gets the info layout, so an unexpected type
        // still yields a holder rather than null.
        if (i == VIEW_TYPE_CART_ITEM) {
            cartView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_cell, viewGroup, false);
            return new CartCellHolder(cartView);
        } else if (i == VIEW_TYPE_CART_FIELDS) {
            cartViewField = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.disccount_cell, viewGroup, false);
            return new CartDiscountHolder(cartViewField);
        } else {
            cartViewInfo = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_info_cell, viewGroup, false);
            return new CartInfoHolder(cartViewInfo);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case VIEW_TYPE_CART_ITEM:
                try {
                    CartCellHolder cellHolder = (CartCellHolder) viewHolder;
                    // The holder gets the position, not an item object, so it has to work out from
                    // that index which cart entry to show.
                    cellHolder.bind(mCartSettings, i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_CART_FIELDS:
                try {
                    CartDiscountHolder cartDiscountHolder = (CartDiscountHolder) viewHolder;
                    cartDiscountHolder.bind(mCartSettings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_CART_INFO:
                try {
                    CartInfoHolder cartInfoHolder = (CartInfoHolder) viewHolder;
                    // The info row is bound with a fresh empty JSONObject as its second argument
                    // on every bind.
                    cartInfoHolder.bind(mCartSettings, new JSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the array held by UserManager itself, so any other code reading cartItems also sees
     * an empty cart afterwards.
     */
    public void clear() {
        // Read the row count, items plus the discount and info rows, before replacing the array,
        // since the new array reports 0.
        int length = getItemCount();
        UserManager.sharedManager().cartItems = new JSONArray();
        notifyItemRangeRemoved(0, length);
    }

    @Override
    public int getItemCount() {
        // An empty cart shows no rows at all, not even the discount and info rows. Otherwise two
        // extra rows follow the items: with 3 items the count is 5.
        if (UserManager.sharedManager().cartItems.length() == 0) {
            return 0;
        } else {
            return UserManager.sharedManager().cartItems.length() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are items, position 4 (length + 1) is the info row, and
        // position 3 (length) falls through to the fields row.
        if(position < UserManager.sharedManager().cartItems.length()) {
            return VIEW_TYPE_CART_ITEM;
        } else if (position == UserManager.sharedManager().cartItems.length() + 1) {
            return VIEW_TYPE_CART_INFO;
        } else {
            return VIEW_TYPE_CART_FIELDS;
        }

    }
}
