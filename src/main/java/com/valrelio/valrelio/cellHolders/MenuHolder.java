/*
 * Shows one menu entry from a JSON object. bind stores the entry, writes its title and indents
 * child rows more than top-level ones. A tap reads the stored entry again and starts a screen,
 * passing the entry's value under the id extra and its title under the title extra.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu row: the entry's title, child entries indented; a tap opens what the entry links to.
 */
public class MenuHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.menuTitle) TextView mMenuTitle;
    Context mContext;
    /**
     * Starts empty, so a tap before bind fails the value lookup, which is caught, and no screen
     * starts.
     */
    JSONObject mEntry = new JSONObject();

    public MenuHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject entry, boolean isChild) throws JSONException {
        mEntry = entry;
        mMenuTitle.setText(entry.getString("title"));
        // Child rows use 40 and top-level rows 16, passed through Utils.getPixelsFromDP; the
        // result becomes the start padding, the end padding becomes 0, and top and bottom are
        // kept.
        int indent = Utils.getPixelsFromDP(isChild ? 40 : 16, mContext);
        mMenuTitle.setPaddingRelative(indent, mMenuTitle.getPaddingTop(), 0, mMenuTitle.getPaddingBottom());
    }

    /**
     * linkType "Collection" (any case) opens the collection, anything else the product.
     */
    @OnClick(R.id.menuTitle)
    public void menuClicked() {
        try {
            // optString gives an empty string when linkType is missing, so such an entry opens the
            // product screen.
            Class<?> screen = mEntry.optString("linkType").equalsIgnoreCase("Collection") ? CollectionProducts.class : ProductDetailsActivity.class;
            Intent intent = new Intent(mContext, screen);
            intent.putExtra("id", mEntry.getString("value"));
            intent.putExtra("title", mEntry.getString("title"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
