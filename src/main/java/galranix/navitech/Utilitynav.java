package galranix.navitech;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;

public class Utilitynav {

    /**
     * True when MynavbarService is among the accessibility services that the user enabled.
     */
    public static boolean isAccessibilitySettingsOn(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, MynavbarService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The colour "#RRGGBB" with the transparency of the seek bar (max 255): 0 is opaque, 255 fully
     * clear.
     */
    public static int colortransprent(String color, int progress) {
        return (255 - progress) << 24 | (Color.parseColor(color) & 0xFFFFFF);
    }
}
