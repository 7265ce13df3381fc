/*
 * At process start, fetches an ad configuration as a plain string from a remote service, keyed by
 * this app's package name. The entry matching the package is copied into static fields of
 * DetailModel and DataConst that the screens read. It then prepares one interstitial network,
 * chosen by isadd, and dismissing that ad opens FirstNavActivity. The request runs asynchronously
 * through Retrofit and nothing waits for it, so until the reply arrives those static fields hold
 * whatever they held before.
 */
package galranix.navitech;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import galranix.navitech.model.VideoStatusService;
import galranix.navitech.model.navclient;

public class App extends Application {

    admobmanager ad;

    protected String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called from onCreate, so the configuration request goes out once per process, before any
        // activity is created, though its reply comes later.
        getResponsead();
    }

    private void getResponsead() {

        // The scalars converter returns the body as a raw String, which responsedata parses by
        // hand with org.json.
        VideoStatusService mAPIService = new Retrofit.Builder()
                .baseUrl(navclient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(VideoStatusService.class);

        mAPIService.getad(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Logged before the success check; for an error response Retrofit's body() is
                // null, so this logs null.
                Log.i("Responsestring", String.valueOf(response.body()));

                // Non-2xx responses and transport failures are dropped without a retry, leaving
                // the ad fields untouched.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());

                        responsedata(response.body());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs and classes from secondary dex
        // files are loaded.
        MultiDex.install(base);
    }

    /**
     * Expects an object with an "array" of entries, each carrying a PackageName. getString and
     * getBoolean throw JSONException when a key is absent, which aborts the parse and skips the ad
     * setup below.
     */
    private void responsedata(String jsonresponse) {


        try {
            JSONObject obj = new JSONObject(jsonresponse);
            JSONArray array;

            array = obj.getJSONArray("array");

            JSONObject dataobj;
            for (int i = 0; i < array.length(); i++) {
                dataobj = array.getJSONObject(i);

                String packageName = dataobj.getString("PackageName");


                // Only the entry for this package is copied. If several entries match, the last
                // one wins; if none match, the fields keep their earlier values.
                if (packageName.equals(getPackageName())) {
                    DetailModel.ad_appid = dataobj.getString("ad_appid");
                    DetailModel.ad_inter = dataobj.getString("ad_inter");
                    DetailModel.ad_inter2 = dataobj.getString("ad_inter2");
                    DetailModel.ad_inter3 = dataobj.getString("ad_inter3");
                    DetailModel.ad_native = dataobj.getString("ad_native");
                    DetailModel.ad_native2 = dataobj.getString("ad_native2");
                    DetailModel.ad_banner = dataobj.getString("ad_banner");
                    DetailModel.ad_banner2 = dataobj.getString("ad_banner2");
                    DetailModel.fb_inter1 = dataobj.getString("fb_inter1");
                    DetailModel.fb_inter2 = dataobj.getString("fb_inter2");
                    DetailModel.fb_inter3 = dataobj.getString("fb_inter3");
                    // Keys and fields are not paired by number in several lines: fb_inter4 goes to
                    // fb_inter5 and the reverse, and fb_native1 to fb_native4 go to fb_native2 to
                    // fb_native5.
                    DetailModel.fb_inter5 = dataobj.getString("fb_inter4");
                    DetailModel.fb_inter4 = dataobj.getString("fb_inter5");
                    DetailModel.fb_native2 = dataobj.getString("fb_native1");
                    DetailModel.fb_native3 = dataobj.getString("fb_native2");
                    DetailModel.fb_native4 = dataobj.getString("fb_native3");
                    DetailModel.fb_native = dataobj.getString("fb_native");
                    DetailModel.fb_native5 = dataobj.getString("fb_native4");
                    DetailModel.fb_nativebanner1 = dataobj.getString("fb_nativebanner1");
                    DetailModel.fb_nativebanner2 = dataobj.getString("fb_nativebanner2");
                    DetailModel.fb_banner = dataobj.getString("fb_banner1");
                    DetailModel.fb_banner2 = dataobj.getString("fb_banner2");
                    DataConst.isadd = dataobj.getString("isadd");
                    DataConst.isgame = dataobj.getBoolean("isgame");

                    Log.e("ad_inter", "hh" + DetailModel.ad_inter);

                }

            }

            // A non-null ad_inter is taken as the sign that an entry was read. isadd then picks
            // the network, and any value other than admob, in any case, means Facebook.
            if (DetailModel.ad_inter != null) {
                if (DataConst.isadd.equalsIgnoreCase("admob")) {
                    // The new admobmanager is not kept; the following lines work only through its
                    // static mInterstitialAd and requestNewInterstitial.
                    new admobmanager(App.this);
                    admobmanager.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                            Log.e("hhhh", String.valueOf(i));
                        }

                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onAdClosed() {
                            // The Application context is not an activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required to start FirstNavActivity from
                            // here; a new interstitial is then requested for the next showing.
                            App.this.startActivity(new Intent(App.this, FirstNavActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            admobmanager.requestNewInterstitial();
                        }
                    });
                    admobmanager.requestNewInterstitial();

                } else {
                    if (DetailModel.fb_inter1 != null) {
                        if (!DataConst.isadd.equalsIgnoreCase("admob")) {
                            // As with admob, the instance is dropped and FbAdManager's static
                            // FbInterstial and adListener are used.
                            new FbAdManager(App.this);
                            FbAdManager.FbInterstial.loadAd(
                                    FbAdManager.FbInterstial.buildLoadAdConfig()
                                            .withAdListener(FbAdManager.adListener)
                                            .build());

                            try {
                                // Dismissing this ad opens FirstNavActivity in a new task, as on
                                // the admob path; the other callbacks do nothing.
                                FbAdManager.adListener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial ad displayed callback
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        App.this.startActivity(new Intent(App.this, FirstNavActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // Interstitial dismissed callback
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Ad error callback
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Ad clicked callback
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Ad impression logged callback
                                    }
                                };
                            } catch (Exception s) {
                            }
                        }
                    }
                }
            }


        } catch (JSONException e) {
            // A malformed body only prints the stack trace. Fields are assigned one by one, so a
            // key missing partway leaves the earlier fields of that entry set and the later ones
            // unchanged.
            e.printStackTrace();
        }
    }




}
