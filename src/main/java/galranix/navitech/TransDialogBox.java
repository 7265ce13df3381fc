/*
 * Builds a borderless, transparent dialog whose only content is an ImageView of the given
 * drawable. A RotateAnimation spins the image for as long as the dialog exists.
 */
package galranix.navitech;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Title-less, transparent dialog that shows the given drawable turning while an ad is on its way.
 */
public class TransDialogBox extends Dialog {

    public TransDialogBox(Context context, int drawable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        setContentView(image);
        // The pivot sits at half the view's own width and height, so the image turns about its
        // centre. The linear interpolator and infinite repeat give one steady full turn per 1000
        // ms, with no pause between turns.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        image.startAnimation(turn);
    }
}
