package com.valrelio.valrelio.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * A product's reviews screen, opened with its "productID", which it shows as its title. The
 * reviews themselves are outside this code.
 */
public class ReviewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("productID"));
    }
}
