/*
 * Builds the option picker by hand inside one container and records the choices in UserManager,
 * where ProductCartHolder reads them. bind resets the shared selection and adds, for each option,
 * a name, a row of tappable values and a separator, then picks each option's first value. choose
 * highlights a value, stores it by position and copies the id and price of the variant matching
 * all choices. bind must run first, since choose reads the variants bind stored.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page row listing up to three options, each with its values to choose from. A choice goes
 * to UserManager's selectedOption1..3, and the variant matching all choices gives the selected
 * variant id and price.
 */
public class ProductStyleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.optionsHolder) LinearLayout mOptionsHolder;
    Context mContext;
    JSONObject mInfo = new JSONObject();

    public ProductStyleHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Rebuilds the option rows and chooses each option's first value.
     */
    public void bind(JSONObject info, JSONObject settings) throws JSONException {
        mInfo = info;
        UserManager userManager = UserManager.sharedManager();
        // The selection lives in the shared UserManager, so it is reset here to keep one product's
        // choices from reaching the next product's cart button.
        userManager.selectedOption1 = "";
        userManager.selectedOption2 = "";
        userManager.selectedOption3 = "";
        userManager.selectedVariantID = "";
        userManager.selectedOptionPrice = "";

        // Clears the rows from the previous bind, because RecyclerView may reuse this holder for
        // another product.
        mOptionsHolder.removeAllViews();
        mOptionsHolder.setBackgroundColor(Color.parseColor(userManager.optionsBackgroundColor));
        int textColor = Color.parseColor(userManager.optionsTextColor);
        int padding = Utils.getPixelsFromDP(8, mContext);

        JSONArray options = info.getJSONArray("options");
        // Only the first three options are shown, matching the three selectedOption fields; any
        // later options are skipped.
        for (int i = 0; i < options.length() && i < 3; i++) {
            JSONObject option = options.getJSONObject(i);
            TextView name = new TextView(mContext);
            name.setText(option.getString("name"));
            name.setTextColor(textColor);
            mOptionsHolder.addView(name);

            LinearLayout values = new LinearLayout(mContext);
            JSONArray valueList = option.getJSONArray("values");
            final int position = i;
            for (int k = 0; k < valueList.length(); k++) {
                TextView value = new TextView(mContext);
                value.setText(valueList.getString(k));
                value.setTextColor(textColor);
                value.setPadding(padding, padding, padding, padding);
                value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            choose(position, (TextView) view);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                values.addView(value);
            }
            mOptionsHolder.addView(values);

            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor(userManager.optionsLinSepColor));
            // The separator is one pixel high and as wide as the container.
            mOptionsHolder.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // Picks a default at once. With Color [Red, Blue] and Size [S, M], the Color pass
            // stores Red while Size is still empty, so Red/S does not match yet; the Size pass
            // stores S, and then Red/S matches.
            if (values.getChildCount() != 0) {
                choose(i, (TextView) values.getChildAt(0));
            }
        }
        // The font is set after the rows exist so that the new text views get it too.
        new Calligrapher(mContext).setFont(mOptionsHolder, userManager.fontPath);
    }

    /**
     * Marks value as the choice for the option at position and looks up the variant all choices
     * now match.
     */
    public void choose(int position, TextView value) throws JSONException {
        UserManager userManager = UserManager.sharedManager();
        // The tapped view must sit inside a values row. Every child of that row is recolored: the
        // tapped one takes optionsSelectedColor and the rest take optionsBackgroundColor.
        LinearLayout values = (LinearLayout) value.getParent();
        for (int k = 0; k < values.getChildCount(); k++) {
            String color = values.getChildAt(k) == value ? userManager.optionsSelectedColor : userManager.optionsBackgroundColor;
            values.getChildAt(k).setBackgroundColor(Color.parseColor(color));
        }
        String chosen = value.getText().toString();
        if (position == 0) {
            userManager.selectedOption1 = chosen;
        } else if (position == 1) {
            userManager.selectedOption2 = chosen;
        } else {
            // Every position above 1 lands here; bind only passes positions 0 to 2.
            userManager.selectedOption3 = chosen;
        }

        JSONArray variants = mInfo.getJSONArray("variants");
        for (int k = 0; k < variants.length(); k++) {
            JSONObject variant = variants.getJSONObject(k);
            // optString turns a missing option key into an empty string, so a variant with fewer
            // options still matches while the unused selections stay empty.
            if (variant.optString("option1").equals(userManager.selectedOption1)
                    && variant.optString("option2").equals(userManager.selectedOption2)
                    && variant.optString("option3").equals(userManager.selectedOption3)) {
                userManager.selectedVariantID = variant.getString("variant_id");
                userManager.selectedOptionPrice = variant.getString("price");
                return;
            }
        }
    }
}
