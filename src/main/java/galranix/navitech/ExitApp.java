/*
 * Shows an exit screen with Yes to leave to the launcher and No to return to FirstNavActivity. It
 * also shows a native ad from AdMob or Facebook, chosen by DataConst.isadd, an optional game icon
 * and a grid of other apps. onCreate binds the views and requests the ad, then starts getExitData.
 * getExitData fetches the app list through CallApi in the background, then parses the JSON on the
 * UI thread into AppDataNav items laid out three to a row. Tapping an item opens its store page.
 */
package galranix.navitech;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ExitApp extends AppCompatActivity {

    RecyclerView navrecyclerView;
    RelativeLayout rel;
    private ArrayList<AppDataNav> navappLists;
    private ADdataAdapter navadapterStart = null;
    private AdView admobads;
    NativeAdLayout native_ad_container;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private ShimmerFrameLayout mShimmerViewContainer;
    GifImageView gamez;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_app);


        navrecyclerView = findViewById(R.id.recycle_view_exit);
        rel = findViewById(R.id.rel);

        mShimmerViewContainer = findViewById(R.id.native_ad_container1);
        // The shimmer starts before the ad request so a placeholder animates while the ad loads;
        // the shimmer and rel are handed to the template code below.
        mShimmerViewContainer.startShimmerAnimation();

        gamez = findViewById(R.id.gamex);
        // When DataConst.isgame is false, the game icon is removed from the layout and gets no
        // click listener.
        if (DataConst.isgame) {
            gamez.setVisibility(View.VISIBLE);
            gamez.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ExitApp.this, GameAppda.class));
                }
            });
        }
        else {
            gamez.setVisibility(View.GONE);
        }
        final LinearLayout navnative_ad_container = findViewById(R.id.rrr);
        // Only "admob", in any letter case, picks the AdMob template with DetailModel.ad_native.
        // Anything else, including the empty default, loads Facebook ad fb_native4 into
        // native_ad_container22.
        if (DataConst.isadd.equalsIgnoreCase("admob")) {
            FrameLayout navad_native = findViewById(R.id.ad_native);
            admobtemplate.Admobnative(ExitApp.this, navad_native, DetailModel.ad_native,mShimmerViewContainer,rel);
        } else {
            native_ad_container = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadNativeAd(ExitApp.this,native_ad_container, DetailModel.fb_native4,mShimmerViewContainer,rel,navnative_ad_container);
        }

        Button iv_btn_yes = findViewById(R.id.btn_yes);
        Button iv_btn_no = findViewById(R.id.btn_no);

        iv_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings up the home screen. finish and finishAffinity then close this activity
                // and the ones below it that share its affinity, so the app does not stay behind
                // the launcher.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                finishAffinity();
            }
        });

        iv_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExitApp.this,FirstNavActivity.class));
                finish();
            }
        });


        // Started only after the views are bound; its onPostExecute fills navrecyclerView.
        new getExitData().execute();
    }

    @Override
    public void onBackPressed()
    {
        // Back opens FirstNavActivity and, like No, finishes this screen instead of calling super.
        startActivity(new Intent(ExitApp.this,FirstNavActivity.class));
        finish();
    }

    /**
     * doInBackground returns null, so the body travels to onPostExecute in the responsestr field
     * and not through the result argument.
     */
    private class getExitData extends AsyncTask<String, String, String> {

        String responsestr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {


            String packagename = getApplicationContext().getPackageName();
            responsestr = CallApi.callAPI(ExitApp.this,"http://appgrid.example/api/GetAppGrid.php",packagename);
            Log.i("response_login", "response_login:" + responsestr);

            return null;
        }

        @Override
        protected void onPostExecute(String result)  {

            Log.i("res_que", "res_que : " + responsestr);
            // The list is rebuilt on every run, so the adapter is still set up on a null response
            // or a JSON error. In that case the list is empty or holds the entries parsed before
            // the failure. Example: if the third entry lacks appIcon, the first two stay and the
            // JSONException is caught.
            navappLists=new ArrayList<>();

            if (responsestr != null) {

                try {
                    JSONObject jsonObject = new JSONObject(responsestr);
                    JSONArray jsonArray1=null;
                    // getJSONArray throws JSONException, rather than returning null, when data is
                    // missing or not an array, so that case ends in the catch with an empty list.
                    if(jsonObject.getJSONArray("data")!=null){
                        jsonArray1 = jsonObject.getJSONArray("data");
                        for(int i=0;i<jsonArray1.length();i++){

                            // Each entry must be an object with string fields appName, appIcon and
                            // appPackageName. AppDataNav takes them as name, package, icon.
                            JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                            String app_name = jsonObject1.getString("appName");
                            String app_icon = jsonObject1.getString("appIcon");
                            String app_packg = jsonObject1.getString("appPackageName");

                            navappLists.add(new AppDataNav(app_name,app_packg,app_icon));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            navadapterStart = new ADdataAdapter(getApplicationContext(), navappLists);
            navrecyclerView.setHasFixedSize(true);


            // Three columns, vertical, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),3,GridLayoutManager.VERTICAL,false);
            navrecyclerView.setLayoutManager(gridLayoutManager);


            navrecyclerView.setAdapter(navadapterStart);


            // The tapped position indexes navappLists, the same list given to the adapter, so the
            // two must stay in step.
            navrecyclerView.addOnItemTouchListener(new ADdataAdapter.RecyclerTouchListener(getApplicationContext(), navrecyclerView, new ADdataAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    final String pack = navappLists.get(position).getAppPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pack)));


                }

                @Override
                public void onLongClick(View view, int position) {


                }
            }));

        }


    }
}
