/*
 * Keeps ad unit ids and app-list data in shared static fields, which stay empty until some code
 * assigns them, plus a connectivity check. The screens read ad_native, ad_inter3, fb_native,
 * fb_native4 and fb_inter4 when building their ads. FbAdManager reads fb_inter1. Those fields must
 * be filled before the screens or the manager are created, or the ads are requested with empty
 * ids.
 */
package galranix.navitech;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class DetailModel {

    /**
     * Static lists shared by every caller in the process; they start empty.
     */
    public static ArrayList<String> Appname = new ArrayList<>();
    public static ArrayList<String> Applink = new ArrayList<>();
    public static ArrayList<String> Appicon = new ArrayList<>();
    public static ArrayList<String> status = new ArrayList<>();

    public static String ad_inter = "";
    public static String ad_inter2 = "";
    public static String ad_inter3 = "";
    public static String ad_appid = "";
    public static String ad_native= "";
    public static String ad_native2= "";
    public static String ad_banner= "";
    public static String ad_banner2= "";

    public static String banner_icon = "";
    public static String Appbannerpackage = "";
    public static String bannerfull_icon = "";
    public static String Appbannerfullpackage = "";

    public static String fb_inter1 = "";
    public static String fb_inter2 = "";
    public static String fb_inter3 = "";
    public static String fb_inter4 = "";
    public static String fb_inter5 = "";
    public static String fb_native= "";
    public static String fb_native2= "";
    public static String fb_native3 = "";
    public static String fb_native4= "";
    public static String fb_nativebanner1= "";
    public static String fb_nativebanner2= "";
    public static String fb_banner= "";
    public static String fb_banner2= "";
    public static String fb_native5 = "";




    /**
     * Returns true at the first network that getAllNetworkInfo reports as CONNECTED. It returns
     * false when the connectivity service is missing, when the array is null or empty, or when no
     * entry is connected. Example: wifi DISCONNECTED and mobile CONNECTED gives true at the second
     * entry.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            final NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
            if (netInfoArray != null) {
                for (int i = 0; i < netInfoArray.length; i++) {
                    if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
