/*
 * An accessibility service draws a replacement navigation bar as an overlay window along the
 * bottom of the screen and turns taps on its buttons into global back, home and recents actions.
 * onCreate builds the window parameters and inflates the bar but does not attach it. The bar is
 * attached, detached and restyled only by intents reaching onStartCommand: "intentdata" restyles
 * and re-applies the layout, "intentdata1" restyles and then toggles the bar on or off, and
 * "intentdata2" removes it. The latest NavBaRInfo is kept in the static infoNavBar, which
 * updateNavBar reads together with the "center" entry of CacheNav. When DataConst.CHECKDIVE is
 * true, the three buttons are hidden and only the background is drawn.
 */
package galranix.navitech;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

public class MynavbarService extends AccessibilityService implements View.OnClickListener {

    private FrameLayout mLayout;
    /**
     * The last style received by onStartCommand. Being static, it outlives this instance; it is
     * null until the first styling intent arrives, and updateNavBar must not run before then.
     */
    public static NavBaRInfo infoNavBar;
    private ImageView naviv_hs, naviv_navbar,nav_iv_back, naviv_home;
    private LinearLayout navln_navbar;
    /**
     * The single inflated bar, reused for every attach. Its window token is non-null only while it
     * is attached, and that is how the code tells whether the bar is showing.
     */
    private View navview;
    private WindowManager navwindowManager;
    private  AccessibilityService navservice;
    /**
     * Layout used for add and update; onStartCommand rebuilds it on each attach.
     */
    private WindowManager.LayoutParams navaparams;
    private Context context;
    /**
     * Supplies the centre icon resource id, stored as a string under "center".
     */
    CacheNav cache;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        //bottom navibar code
        navwindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        context= getBaseContext();
        cache= new CacheNav(getBaseContext());
        // With CHECKDIVE, the window is an application overlay that may extend past the screen
        // limits; otherwise it uses TYPE_PHONE. Both are non-focusable, so key input stays with
        // the app underneath.
        if (DataConst.CHECKDIVE){
            navaparams = new WindowManager.LayoutParams();
            navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            navaparams.x = 0;
            // With Gravity.BOTTOM, y is measured upward from the bottom edge, so -DataConst.HEIGHT
            // moves the bar down by that many pixels.
            navaparams.y = -DataConst.HEIGHT;
            navaparams.gravity = Gravity.BOTTOM;
            navaparams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            navaparams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            navaparams.format = PixelFormat.TRANSLUCENT;
        }else {
            navaparams = new WindowManager.LayoutParams();
            navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            navaparams.x = 0;
            navaparams.y = -DataConst.HEIGHT;
            navaparams.gravity = Gravity.BOTTOM;
            navaparams.type = WindowManager.LayoutParams.TYPE_PHONE;
            navaparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            navaparams.format = PixelFormat.TRANSLUCENT;
        }

        //layout inflater obect for inflate custom view
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the view becomes the root of its own window, so its
        // size comes from navaparams.
        navview = inflater.inflate(R.layout.activity_nav_barbottom, null);
        // Views are wired now, but the bar is not added to the window manager until an
        // "intentdata1" intent arrives.
        init(navview);
        Log.d("DEBUG", "created"+DataConst.CHECKDIVE);

    }


    /**
     * Looks up the four image views and the colour strip and makes this service the click listener
     * for back, home and recents; naviv_navbar gets no listener. CHECKDIVE hides all three
     * buttons, leaving a background-only bar.
     */
    @SuppressLint("WrongConstant")
    public void init(View view) {
        nav_iv_back = view.findViewById(R.id.iv_back);
        naviv_home = view.findViewById(R.id.iv_home);
        naviv_hs = view.findViewById(R.id.iv_history);
        naviv_navbar = view.findViewById(R.id.iv_navbar);
        navln_navbar = view.findViewById(R.id.ln_navbar);
        naviv_hs.setOnClickListener(this);
        nav_iv_back.setOnClickListener(this);
        naviv_home.setOnClickListener(this);
        if (DataConst.CHECKDIVE){
            naviv_hs.setVisibility(View.GONE);
            naviv_home.setVisibility(View.GONE);
            nav_iv_back.setVisibility(View.GONE);
        }
        else {
            naviv_hs.setVisibility(View.VISIBLE);
            naviv_home.setVisibility(View.VISIBLE);
            nav_iv_back.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        if (intent == null) {
            Log.d("DEBUG", "Received intent with action=null; now what?");
        } else if (intent.getExtras().containsKey("intentdata")) {

            try
            {
                // The views are restyled even when the bar is detached; only updateViewLayout then
                // throws, and the catch swallows it, so the new style shows at the next attach.
                infoNavBar = (NavBaRInfo) intent.getSerializableExtra("intentdata");
                updateNavBar();
                navwindowManager .updateViewLayout(navview,navaparams);



            } catch (Exception e) {}


        } else if (intent.getExtras().containsKey("intentdata1")) {

            infoNavBar = (NavBaRInfo) intent.getSerializableExtra("intentdata1");
            updateNavBar();


            // Toggle: an attached bar is removed; a detached one gets freshly built params and is
            // added. The style from this intent is applied in both cases.
            if (navview.getWindowToken() != null) {
                navwindowManager.removeView(navview);

            }else {

                //code for set height and width

                if (DataConst.CHECKDIVE){


                    navaparams = new WindowManager.LayoutParams();
                    navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    navaparams.x = 0;
                    navaparams.y = -DataConst.HEIGHT;
                    navaparams.gravity = Gravity.BOTTOM;
                    // TYPE_SYSTEM_OVERLAY is used below Android O, where TYPE_APPLICATION_OVERLAY
                    // (API 26) is not available.
                    navaparams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    navaparams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    navaparams.format = PixelFormat.TRANSLUCENT;

                } else {
                    try {

                        // Lollipop and later choose TYPE_PHONE or TYPE_APPLICATION_OVERLAY by
                        // version, and older versions use TYPE_PHONE. Without CHECKDIVE,
                        // FLAG_LAYOUT_NO_LIMITS is not set, so the bar stays within the screen
                        // bounds.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            navaparams = new WindowManager.LayoutParams();
                            navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            navaparams.x = 0;
                            navaparams.y = -DataConst.HEIGHT;
                            navaparams.gravity = Gravity.BOTTOM;
                            navaparams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                            navaparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                            navaparams.format = PixelFormat.TRANSLUCENT;
                        }else {

                            navaparams = new WindowManager.LayoutParams();
                            navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            navaparams.x = 0;
                            navaparams.y = -DataConst.HEIGHT;
                            navaparams.gravity = Gravity.BOTTOM;
                            navaparams.type = WindowManager.LayoutParams.TYPE_PHONE;
                            navaparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                            navaparams.format = PixelFormat.TRANSLUCENT;
                        }

                    } catch (WindowManager.BadTokenException e) {
                        navaparams = new WindowManager.LayoutParams();
                        navaparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        navaparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        navaparams.x = 0;
                        navaparams.y = -DataConst.HEIGHT;
                        navaparams.gravity = Gravity.BOTTOM;
                        navaparams.type = WindowManager.LayoutParams.TYPE_PHONE;
                        navaparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        navaparams.format = PixelFormat.TRANSLUCENT;
                    }
                }
                // addView throws if the view is already attached; the window-token check above
                // limits this to the detached case.
                navwindowManager.addView(navview, navaparams);

            }

        } else if (intent.getExtras().containsKey("intentdata2")) {
            // Removes the bar only when it is attached; a second "intentdata2" finds a null token
            // and does nothing.
            if (navview.getWindowToken() != null) {
                try {
                    navwindowManager.removeView(navview);
                } catch (Exception e) {

                }
            }
        }
        return START_NOT_STICKY;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                try {
                    performGlobalAction(GLOBAL_ACTION_BACK);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;


            case R.id.iv_history:

                try {
                    performGlobalAction(GLOBAL_ACTION_RECENTS);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;


            case R.id.iv_home:

                try
                {
                    performGlobalAction(GLOBAL_ACTION_HOME);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

        }
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Log.d("DEBUG", "onServiceConnected");


    }

    @SuppressLint("WrongConstant")
    public void updateNavBar() {
        if (!DataConst.CHECKDIVE){
            nav_iv_back.setImageResource(infoNavBar.getIdimgLeft());
            naviv_home.setImageResource(Integer.parseInt(cache.getLink("center")));
            naviv_hs.setImageResource(infoNavBar.getIdimgRight());
            if (infoNavBar.isCheckbackground()) {
                navln_navbar.setVisibility(View.GONE);
                naviv_navbar.setVisibility(View.VISIBLE);

                Glide.with(this).load(infoNavBar.getColor()).into(naviv_navbar);
            } else {

                navln_navbar.setBackgroundColor(infoNavBar.getColor());
                naviv_navbar.setVisibility(View.GONE);
                navln_navbar.setVisibility(View.VISIBLE);
            }
        }else
        {

            if (infoNavBar.isCheckbackground()) {
                navln_navbar.setVisibility(View.GONE);
                naviv_navbar.setVisibility(View.VISIBLE);

                try
                {
                    Glide.with(this).load(infoNavBar.getColor()).into(naviv_navbar);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // Fallback: if Glide throws, the same int is set directly as the image
                    // resource.
                    naviv_navbar.setImageResource(infoNavBar.getColor());
                }

            } else {

                navln_navbar.setBackgroundColor(infoNavBar.getColor());
                naviv_navbar.setVisibility(View.GONE);
                navln_navbar.setVisibility(View.VISIBLE);

            }

        }




    }



    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        // Detaches the overlay, when it is shown, before the service goes away so its window does
        // not outlive it.
        if (navview.getWindowToken() != null) {
            navwindowManager.removeView(navview);
        }
        super.onDestroy();
        Log.d("navdev", "onService Stop");
        Log.e("navdev", "onService Stop");
    }

    /**
     * Uses the context taken in onCreate, so this must not run before onCreate; a missing key
     * returns "0".
     */
    private String getpreferences(String getkey) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getString(getkey, "0");
    }

}
