package com.valrelio.valrelio.fragments;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A context that answers with the resources it was given instead of its base's.
 */
public class CustomContextWrapper extends ContextWrapper {
    private final Resources mResources;

    public CustomContextWrapper(Context base, Resources resources) {
        super(base);
        mResources = resources;
    }

    @Override
    public Resources getResources() {
        return mResources;
    }
}
