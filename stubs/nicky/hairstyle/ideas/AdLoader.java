// Stand-in for the ad network's loader: no ad network is reached here and no ad is served, so the
// ad area is collapsed and the screen keeps its whole height for the photos.
package nicky.hairstyle.ideas;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
