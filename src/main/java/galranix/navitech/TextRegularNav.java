/*
 * Sets a custom font, loaded through Fontnav from a font file name, in every constructor, so the
 * font applies whether the view is inflated from XML or built in code.
 */
package galranix.navitech;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextRegularNav extends AppCompatTextView {

    public TextRegularNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = Fontnav.getTypeface("UTM ABEATBYKAI.TTF",context);
        setTypeface(customFont);
    }

    public TextRegularNav(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TextRegularNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

}
