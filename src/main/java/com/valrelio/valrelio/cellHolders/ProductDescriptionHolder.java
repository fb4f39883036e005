/*
 * Fills the description row from the product JSON and the page settings. The HTML description
 * becomes styled text, and two settings keys color its text and its background. The font is
 * applied once, at construction.
 */
package com.valrelio.valrelio.cellHolders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page row with the product's HTML description shown as styled text.
 */
public class ProductDescriptionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productDescription) TextView mProductDescription;

    public ProductDescriptionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        new Calligrapher(itemView.getContext()).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject info, JSONObject settings) throws JSONException {
        // Html.fromHtml turns the markup into a Spanned, so tags such as bold show as formatting
        // instead of raw text.
        mProductDescription.setText(Html.fromHtml(info.getString("description")));
        mProductDescription.setTextColor(Color.parseColor(settings.getString("productTitleColor")));
        mProductDescription.setBackgroundColor(Color.parseColor(settings.getString("productTitleDescriptionBackgroundColor")));
    }
}
