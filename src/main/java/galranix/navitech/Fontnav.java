/*
 * Loads a Typeface from assets/fonts/ plus the given name and caches it by name in a static map,
 * so later calls reuse it. A failed load returns null and is not cached, so the next call tries
 * again.
 */
package galranix.navitech;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class Fontnav {

    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontCache.get(fontname);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname);
            } catch (Exception e) {
                return null;
            }

            fontCache.put(fontname, typeface);
        }

        return typeface;
    }
}
