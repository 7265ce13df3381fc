package galranix.navitech;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bar's style, kept as strings in one preferences file. An absent key reads as null.
 */
public class CacheNav {

    private SharedPreferences preferences;

    public CacheNav(Context context) {
        preferences = context.getSharedPreferences("navbar_cache", Context.MODE_PRIVATE);
    }

    public void putLink(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String getLink(String key) {
        return preferences.getString(key, null);
    }
}
