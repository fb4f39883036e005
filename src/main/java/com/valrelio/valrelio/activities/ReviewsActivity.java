/*
 * Finds the product named by the "productID" extra in the store data and adds one TextView per
 * review to a scrolling vertical list, then applies UserManager's font to the whole list. The
 * title is set only when the product is found. An unknown product, a missing reviews array or a
 * parse error still leaves at least one line, because the empty check runs after the try block.
 */
package com.valrelio.valrelio.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import java.io.IOException;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's reviews screen, opened with its "productID": the product's title, then each of the
 * product's reviews in the store's data, its name with its rating, then its text.
 */
public class ReviewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout reviewList = new LinearLayout(this);
        reviewList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(reviewList);
        setContentView(scroll);

        String productID = getIntent().getStringExtra("productID");
        try {
            JSONObject product = Utils.findProduct(Utils.readStoreData(this), productID);
            if (product != null) {
                setTitle(product.getString("title"));
                JSONArray reviews = product.optJSONArray("reviews");
                for (int i = 0; reviews != null && i < reviews.length(); i++) {
                    JSONObject review = reviews.getJSONObject(i);
                    // For example, a review with name "Reviewer", rating "4" and text "Good fit"
                    // shows "Reviewer  4/5" with "Good fit" on the next line.
                    addText(reviewList, review.getString("name") + "  " + review.getString("rating") + "/5\n" + review.getString("text"));
                }
            }
        } catch (IOException | JSONException e) {
            // A review missing a key ends the loop here, and the reviews added before it stay.
            e.printStackTrace();
        }
        if (reviewList.getChildCount() == 0) {
            addText(reviewList, "No reviews yet");
        }
        // The font is applied last so that the fallback line gets it too.
        new Calligrapher(this).setFont(reviewList, UserManager.sharedManager().fontPath);
    }

    static void addText(LinearLayout list, String text) {
        TextView view = new TextView(list.getContext());
        view.setText(text);
        // 8 dp is converted to pixels for this display. The bottom padding is zero, so reviews are
        // separated only by the next one's top padding.
        int padding = Utils.getPixelsFromDP(8, list.getContext());
        view.setPadding(padding, padding, padding, 0);
        list.addView(view);
    }
}
