/*
 * Runs the start screen: a native ad, a grid of other apps fetched from a server, and buttons to
 * start, see more apps, rate, and read the privacy policy. onCreate launches getData first. Its
 * reply is parsed on the UI thread into AppDataNav items shown three to a row. onCreate then loads
 * the native ad from AdMob or Facebook per DataConst.isadd. For AdMob it also loads an
 * interstitial whose close leads to BarActivityNav. Start shows that interstitial if it has loaded
 * and otherwise opens BarActivityNav at once. checkNewInstall keeps a first-run flag in
 * SharedPreferences.
 */
package galranix.navitech;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstNavActivity extends AppCompatActivity {

    private TextView privacyPolicy;
    private InterstitialAd interstitialAd1;
    /**
     * Key of the first-run boolean in the preferences file named after the package.
     */
    private static String INSTALL_PREF = "new_install";
    RecyclerView recyclerView;
    RelativeLayout rel;
    private ArrayList<AppDataNav> appLists;
    private ADdataAdapter adapterStart = null;

    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    NativeAdLayout native_ad_container;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd1;

    private ShimmerFrameLayout mShimmerViewContainer;

    private ImageView startAct,moreact,Ratebtn;

    private InterstitialAd interstitialAd;
    ProgressDialog pd;

    ListView lv_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_appactivity);

        // Launched before recyclerView is looked up. This still works because onPostExecute runs
        // later on the UI thread, after onCreate has returned and the field is set.
        new getData().execute();

        recyclerView = findViewById(R.id.recycle_view_exit);
        rel = findViewById(R.id.rel);
        mShimmerViewContainer = findViewById(R.id.native_ad_container1);
        mShimmerViewContainer.startShimmerAnimation();
        // Only "admob", in any letter case, uses the AdMob template with ad_native. Anything else
        // loads Facebook ad fb_native through loadFbNative.
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            FrameLayout navad_native = findViewById(R.id.ad_native);
            admobtemplate.Admobnative(FirstNavActivity.this, navad_native, DetailModel.ad_native,mShimmerViewContainer,rel);
        } else {
            native_ad_container = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadFbNative(FirstNavActivity.this, native_ad_container, DetailModel.fb_native,mShimmerViewContainer,rel);
        }


        privacyPolicy = findViewById(R.id.txt_start_privacy);
        startAct = findViewById(R.id.getStrtedButton);
        moreact = findViewById(R.id.getMoreButton);
        Ratebtn = findViewById(R.id.getRateButton);

       interstitialAd1 = new InterstitialAd(this, getString(R.string.fb_inter));

        pd = new ProgressDialog(this);

        // Always created, with ad_inter3, so that isLoaded can be queried by the Start button. It
        // is only loaded when isadd is admob; otherwise isLoaded stays false and Start goes
        // straight to BarActivityNav.
        mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(DetailModel.ad_inter3);

        interstitialAd = new InterstitialAd(this, DetailModel.fb_inter4);

        if (DataConst.isadd.equalsIgnoreCase("admob")) {

            mInterstitialAd1.loadAd(new AdRequest.Builder().build());


            mInterstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {

                }

                // When the ad was shown, closing it is the only way on to BarActivityNav. A new ad
                // is requested so the next Start tap can show one again.
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(FirstNavActivity.this, BarActivityNav.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    mInterstitialAd1.loadAd(new AdRequest.Builder().build());
                }
            });

        }

        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded ad is shown after a 1000 ms progress dialog, and the dialog is
                // dismissed right after show is called. Navigation then happens in onAdClosed.
                if (mInterstitialAd1.isLoaded()) {
                    pd.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd1.show();
                            pd.dismiss();
                        }
                    }, 1000);
                }else {
                    // With FLAG_ACTIVITY_CLEAR_TOP, if BarActivityNav is already in the task, the
                    // activities above it are closed instead of stacking another copy.
                    Intent intent = new Intent(FirstNavActivity.this, BarActivityNav.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        moreact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(DataConst.MoreApp) ));
            }
        });

        Ratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store page, built from its package name.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        // Html.fromHtml turns the anchor markup into styled text. The click listener below, not
        // the link target, decides what opens, which is PrivacypolicyNav.
        privacyPolicy.setText(Html.fromHtml(DataConst.PRIVACY_POLICY));

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PrivacypolicyNav.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onBackPressed()
    {
        // The default back handling runs first, and ExitApp is started afterwards, so back from
        // this screen leads to the exit screen.
        super.onBackPressed();
        startActivity(new Intent(FirstNavActivity.this,ExitApp.class));
    }

    /**
     * Returns the stored flag before setting it. A fresh install reads the default false, commits
     * true synchronously and returns false; every later call returns true. Only the first call
     * after install ever sees false.
     */
    public static boolean checkNewInstall(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean result = settings.getBoolean(INSTALL_PREF, false);
        if (!result)
            settings.edit().putBoolean(INSTALL_PREF, true).commit();
        return result;
    }


    /**
     * Sends the package name to the count endpoint in the background; the reply is only logged.
     */
    private class AppDownloadCounter extends AsyncTask<String, String, String> {

        String responsestr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {


            String packagename = getApplicationContext().getPackageName();
            responsestr = CallApi.callAPI(FirstNavActivity.this,"http://appgrid.example/api/SaveAppCount.php",packagename);
            Log.i("response_login", "response_login:" + responsestr);


            return null;
        }

        @Override
        protected void onPostExecute(String result)  {

            Log.i("res_que", "res_que : " + responsestr);

        }
    }

    /**
     * The body is carried from doInBackground to onPostExecute in the responsestr field, since
     * doInBackground returns null.
     */
    private class getData extends AsyncTask<String, String, String> {

        String responsestr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {


            String packagename = getApplicationContext().getPackageName();
            responsestr = CallApi.callAPI(FirstNavActivity.this,"http://appgrid.example/api/GetAppGrid.php",packagename);
            Log.i("response_login", "response_login:" + responsestr);

            return null;
        }

        @Override
        protected void onPostExecute(String result)  {

            Log.i("res_que", "res_que : " + responsestr);

            // Rebuilt on each run. A null response or a JSON failure leaves the list empty or
            // partly filled, but the grid is still set up below.
            appLists=new ArrayList<>();

            if (responsestr != null) {

                try {
                    JSONObject jsonObject = new JSONObject(responsestr);
                    JSONArray jsonArray1=null;
                    // getJSONArray throws when data is missing or not an array, so that case lands
                    // in the catch below and not in this check.
                    if(jsonObject.getJSONArray("data")!=null){
                        jsonArray1 = jsonObject.getJSONArray("data");
                        for(int i=0;i<jsonArray1.length();i++){

                            // Each entry needs string fields appName, appIcon and appPackageName.
                            // A missing field stops parsing at that entry and keeps the earlier
                            // ones.
                            JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                            String app_name = jsonObject1.getString("appName");
                            String app_icon = jsonObject1.getString("appIcon");
                            String app_packg = jsonObject1.getString("appPackageName");

                            appLists.add(new AppDataNav(app_name,app_packg,app_icon));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            adapterStart = new ADdataAdapter(getApplicationContext(),appLists);
            recyclerView.setHasFixedSize(true);

            // Three-column vertical grid, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),3,GridLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(gridLayoutManager);

            recyclerView.setAdapter(adapterStart);

            recyclerView.addOnItemTouchListener(new ADdataAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new ADdataAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // The position indexes appLists, the list handed to the adapter. The package
                    // name is appended to a store details URL and opened with ACTION_VIEW.
                    final String pack = appLists.get(position).getAppPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pack)));


                }

                @Override
                public void onLongClick(View view, int position) {


                }
            }));

        }


    }

}
