/*
 * Holds one static helper that puts the platform's slide animations on an activity switch.
 */
package galranix.navitech;

import android.app.Activity;

public class TranslateNav {

    /**
     * Slides the next screen in.
     */
    public static void nextAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
