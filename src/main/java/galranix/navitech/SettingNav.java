/*
 * Runs the settings screen where the user picks the bar's icons, color and transparency and sees a
 * live preview. Settings load from CacheNav into barnavinfoNavBar. Every dialog or seek bar change
 * writes the same value to both the object and the cache, then redraws the preview through
 * updateNavBar. Apply sends the current NavBaRInfo to MynavbarService only when the stored status
 * is on. Before the layout is set, it also stores the system bar height in DataConst.HEIGHT. Icon
 * previews are hidden when DataConst.CHECKDIVE is set.
 */
package galranix.navitech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.InterstitialAd;

public class SettingNav extends Activity implements View.OnClickListener {
    private NavBaRInfo barnavinfoNavBar;
    private ImageView navbariv_left, navbariv_rght, navbar_center;
    private ImageView iv_back;
    private FrameLayout navbartv_apply;
    private CacheNav navbarcache;
    private IconChangeDia navbardiaglogIcon;
    private ColorChangeDia navbardiaglogColor;
    private RadioButton navbarrb_color;
    private ImageView navbar_bar_gif;
    private LinearLayout barrnavln_bar, navbar_color;

    SeekBar sb;
    ProgressDialog progressDialog;
    InterstitialAd mInterstitialAd;
    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;
    NativeAdLayout nativeAdLayout;

    /**
     * Parses the cache the same way ServicesNav does and falls back to the same defaults. It ends
     * with updateNavBar, so the views and navbarcache must already exist when it runs.
     */
    public void getCacheSharePre() {
        try {
            barnavinfoNavBar = new NavBaRInfo(Boolean.parseBoolean(navbarcache.getLink("status")),
                    Integer.parseInt(navbarcache.getLink("left")),
                    Integer.parseInt(navbarcache.getLink("right")),
                    Integer.parseInt(navbarcache.getLink("center")),
                    Integer.parseInt(navbarcache.getLink("color")),
                    Boolean.parseBoolean(navbarcache.getLink("background")));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            // With the constructor order left, right, center, the defaults give back on the left,
            // recent on the right and home in the center.
            barnavinfoNavBar = new NavBaRInfo(false, R.drawable.ic_cdote_back,
                    R.drawable.ic_cdote_recent, R.drawable.ic_cdote_home, Color.parseColor("#1d71e1"),
                    false);
            saveCache();
        }

        updateNavBar();
    }

    @SuppressLint("WrongConstant")
    public void updateNavBar() {
        navbariv_left.setImageResource(barnavinfoNavBar.getIdimgLeft());
        navbar_center.setImageResource(Integer.parseInt(navbarcache.getLink("center")));
        navbariv_rght.setImageResource(barnavinfoNavBar.getIdimgRight());
        // In background mode the color field holds a drawable resource id, which Glide loads into
        // the gif view. Otherwise it is an ARGB color painted on the bar layout.
        if (barnavinfoNavBar.isCheckbackground()) {
            barrnavln_bar.setVisibility(View.GONE);
            navbar_bar_gif.setVisibility(View.VISIBLE);
            Glide.with(this).load(barnavinfoNavBar.getColor()).into(navbar_bar_gif);
        } else {

            barrnavln_bar.setBackgroundColor(barnavinfoNavBar.getColor());
            navbar_bar_gif.setVisibility(View.GONE);
            barrnavln_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Shown for every click this activity handles, including icon and color clicks, not only
        // Apply.
        Toast.makeText(this, "Apply click", Toast.LENGTH_SHORT).show();
        switch (v.getId()) {

            // Each icon click records its slot name in the "pref" preferences under "ser" and
            // opens IconChangeDia. The slot passed to setPosition is 1 for left, 3 for center and
            // 2 for right.
            case R.id.iv_left:
                SavePreferences("ser", "back");
                navbardiaglogIcon = new IconChangeDia(this, new IconChangeDia.OnButtonClicked() {
                    @Override
                    public void onOkClicked(int id, int position) {
                        // The slot written follows the position returned by the dialog, not the
                        // view that was clicked: 1 is left, 2 is right, 3 is center. Any other
                        // value changes nothing but still redraws.
                        switch (position) {
                            case 1:
                                navbarcache.putLink("left", id + "");
                                barnavinfoNavBar.setIdimgLeft(id);
                                break;
                            case 2:
                                navbarcache.putLink("right", id + "");
                                barnavinfoNavBar.setIdimgRight(id);
                                break;
                            case 3:
                                navbarcache.putLink("center", id + "");
                                barnavinfoNavBar.setIdimgCenter(id);
                                break;
                        }
                        updateNavBar();
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
                // Set after constructing the dialog and before show so the dialog knows which slot
                // it edits.
                navbardiaglogIcon.setPosition(1);
                navbardiaglogIcon.show();
                break;
            case R.id.iv_center:
                SavePreferences("ser", "home");
                navbardiaglogIcon = new IconChangeDia(this, new IconChangeDia.OnButtonClicked() {
                    @Override
                    public void onOkClicked(int id, int position) {
                        switch (position) {
                            case 1:
                                navbarcache.putLink("left", id + "");
                                barnavinfoNavBar.setIdimgLeft(id);
                                break;
                            case 2:
                                navbarcache.putLink("right", id + "");
                                barnavinfoNavBar.setIdimgRight(id);
                                break;
                            case 3:
                                navbarcache.putLink("center", id + "");
                                Log.e("ada", id + "");
                                barnavinfoNavBar.setIdimgCenter(id);
                                break;
                        }
                        updateNavBar();
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
                navbardiaglogIcon.setPosition(3);
                navbardiaglogIcon.show();

                break;

            case R.id.iv_right:
                SavePreferences("ser", "right");
                navbardiaglogIcon = new IconChangeDia(this, new IconChangeDia.OnButtonClicked() {
                    @Override
                    public void onOkClicked(int id, int position) {
                        switch (position) {
                            case 1:
                                navbarcache.putLink("left", id + "");
                                barnavinfoNavBar.setIdimgLeft(id);
                                break;
                            case 2:
                                navbarcache.putLink("right", id + "");
                                barnavinfoNavBar.setIdimgRight(id);
                                break;
                            case 3:
                                navbarcache.putLink("center", id + "");
                                barnavinfoNavBar.setIdimgCenter(id);
                                break;
                        }
                        updateNavBar();
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
                navbardiaglogIcon.setPosition(2);
                navbardiaglogIcon.show();
                break;
            // Reuses the single color dialog built in onCreate.
            case R.id.ln_color:
                navbardiaglogColor.show();
                break;
            case R.id.tv_apply:

                // Status comes only from the cache read in onCreate. A change made in ServicesNav
                // while this activity stays alive is not seen here.
                if (barnavinfoNavBar.isStatus()) {
                    Toast.makeText(SettingNav.this, "saved setting", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SettingNav.this, MynavbarService.class);
                    // Uses the "intentdata" key, separate from the on and off keys ServicesNav
                    // sends.
                    intent.putExtra("intentdata", barnavinfoNavBar);
                    startService(intent);
                } else {
                    Toast.makeText(SettingNav.this, "Please Turn Nav Bar", Toast.LENGTH_SHORT).show();
                }

        }
    }

    /**
     * Writes the icon ids and color under the keys getCacheSharePre and updateNavBar read back.
     */
    public void saveCache() {
        navbarcache.putLink("left", barnavinfoNavBar.getIdimgLeft() + "");
        navbarcache.putLink("center", barnavinfoNavBar.getIdimgCenter() + "");
        navbarcache.putLink("right", barnavinfoNavBar.getIdimgRight() + "");
        navbarcache.putLink("color", barnavinfoNavBar.getColor() + "");
    }

    /**
     * commit writes synchronously to the "pref" file. Callers store "back", "home" or "right"
     * under "ser".
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs only the window manager, so it can run before the layout is set.
        initHeight();
        setContentView(R.layout.nav_barsetting);
        navbarcache = new CacheNav(getBaseContext());
        // getCacheSharePre replaces this at the end of onCreate.
        barnavinfoNavBar = new NavBaRInfo();

        RelativeLayout layout = findViewById(R.id.adMobView);
        nativeAdLayout = findViewById(R.id.native_ad_container22);
        // Case-insensitive "admob" shows an AdMob banner. Any other value shows a Facebook native
        // banner.
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            admobtemplate.creteadmobbanner(this, layout, DetailModel.ad_banner);
        } else {
            facebooktemplate.loadFbNativebanner(this, nativeAdLayout, DetailModel.fb_nativebanner1);
        }

        navbar_bar_gif = findViewById(R.id.iv_bar_gif);
        navbarrb_color = findViewById(R.id.rb_color);
        barrnavln_bar = findViewById(R.id.ln_bar);
        navbar_color = findViewById(R.id.ln_color);
        navbariv_left = findViewById(R.id.iv_left);
        navbariv_rght = findViewById(R.id.iv_right);
        navbar_center = findViewById(R.id.iv_center);
        navbartv_apply = findViewById(R.id.tv_apply);
        // Runs after the three icon views are found, because it changes their visibility.
        updateView();

        navbar_center.setOnClickListener(this);
        navbariv_rght.setOnClickListener(this);
        navbariv_left.setOnClickListener(this);
        navbartv_apply.setOnClickListener(this);
        navbar_color.setOnClickListener(this);
        sb = findViewById(R.id.sb_transprent);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // In background mode the color field holds an image resource id, not a color.
                if (barnavinfoNavBar.isCheckbackground()) {
                    return;
                }
                // Keep the RGB part of the current color and apply the chosen transparency
                String onlyBGR = String.format("#%06X", (0xFFFFFF & barnavinfoNavBar.getColor()));
                int productColor = Utilitynav.colortransprent(onlyBGR, seekBar.getProgress());
                barnavinfoNavBar.setColor(productColor);
                // Stored as a signed decimal string. A result with alpha of 0x80 or more is
                // negative, and parseInt reads it back unchanged.
                navbarcache.putLink("color", productColor + "");
                updateNavBar();
            }
        });


        // Picking a color always leaves background-image mode. Both "background" and "color" are
        // saved before the preview and the radio button update.
        navbardiaglogColor = new ColorChangeDia(this, new ColorChangeDia.OnButtonClicked() {
            @Override
            public void onOkClicked(int color) {
                barnavinfoNavBar.setColor(color);
                barnavinfoNavBar.setCheckbackground(false);
                navbarcache.putLink("background", barnavinfoNavBar.isCheckbackground() + "");
                navbarcache.putLink("color", color + "");
                updateNavBar();
                updateRadio();
            }

            @Override
            public void onCancelClicked() {

            }
        });
        // Runs last so the views, listeners and dialog exist before the loaded settings are drawn
        // and the radio is set.
        getCacheSharePre();
        updateRadio();

    }


    /**
     * The system bar height is the real display height minus the usable height. For example, 2340
     * real and 2210 usable gives 130. Below API 17 getRealSize is skipped and size.y stays 0.
     */
    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightUsable = dm.heightPixels;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        }
        DataConst.HEIGHT = size.y - heightUsable;
    }


    @SuppressLint("WrongConstant")
    public void updateView() {
        // CHECKDIVE is set by ServicesNav when the device shows its own navigation bar. In that
        // case all three icon previews are hidden.
        if (DataConst.CHECKDIVE) {
            navbariv_left.setVisibility(View.GONE);
            navbariv_rght.setVisibility(View.GONE);
            navbar_center.setVisibility(View.GONE);

        } else {
            navbariv_left.setVisibility(View.VISIBLE);
            navbariv_rght.setVisibility(View.VISIBLE);
            navbar_center.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checked means plain-color mode. Unchecked means a background image is in use.
     */
    public void updateRadio() {
        if (barnavinfoNavBar.isCheckbackground()) {
            navbarrb_color.setChecked(false);
        } else {
            navbarrb_color.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
}
