package com.valrelio.valrelio.fragments;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Finds the resources a context had before any wrapper replaced them.
 */
public class CustomResourcesWrapper {

    /**
     * Walks down the wrappers to the innermost context, whose resources are the ones the app made.
     */
    public static Resources findOriginalResources(Context context) {
        while (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context.getResources();
    }
}
