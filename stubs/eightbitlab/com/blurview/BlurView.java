// Stand-in for BlurView (not served by any registry here): only the members this app calls, doing their work with Android's own classes.
package eightbitlab.com.blurview;

import android.content.Context;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    /** Colour drawn over the content behind the view (no real blur: used as the background colour). */
    public void setOverlayColor(int color) {
        setBackgroundColor(color);
    }
}
