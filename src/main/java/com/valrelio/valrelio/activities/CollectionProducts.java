package com.valrelio.valrelio.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * A collection's screen, opened with its "id" and "title". It shows the title; the collection's
 * contents are outside this code.
 */
public class CollectionProducts extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
