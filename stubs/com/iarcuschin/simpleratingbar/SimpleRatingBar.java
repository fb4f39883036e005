// Stand-in for SimpleRatingBar (not served by any registry here): only the members this app calls, doing their work with Android's own classes.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    private float starBorderWidth;

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setBorderColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Keeps the width and applies it as the view's padding in pixels. */
    public void setStarBorderWidth(float width) {
        starBorderWidth = width;
        int padding = Math.round(starBorderWidth);
        setPadding(padding, padding, padding, padding);
    }
}
