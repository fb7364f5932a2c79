/*
 * Runs the splash step: after a 1000 ms delay it checks storage permissions, then calls
 * fetchAdConfig. fetchAdConfig posts the package name to adConfigUrl and rebuilds the shared
 * static adConfigs list from the JSON reply. After a good parse it passes entry 0's admobAppId to
 * c.d.b.b.r0.f_2.A. It then picks the splash ad by checkAdSplashInter: "admob" goes to
 * loadAdMobInterstitial, "fb" to a com.facebook.ads interstitial, and "appopen" to loadAppOpenAd.
 * A failed request, bad JSON, an empty data array, an unknown ad type or a false c.d.b.d.a_2.d
 * result fall back to starting scndbb_plus_MainActivity_one_New without animation and finishing
 * this screen. Denied permissions finish the screen instead.
 */
package com.calvito.scndbbplayer.scndvidplay.localad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.player.ads.local.support.AdConfig;
import app.player.ads.local.support.AppOpenLoadListener;
import app.player.ads.local.support.InterstitialLoadListener;
import c.d.b.c.a.c_2;
import c.d.b.c.a.f_2;
import c.d.b.c.a.m;
import c.d.b.c.a.n;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.internal.ads.zzzl;
import com.google.android.gms.internal.ads.zzzo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.calvito.scndbbplayer.scndvidplay.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class scndbb_plus_Splash_Screen extends AppCompatActivity {
    /**
     * Set only on the "fb" splash path, where InterstitialLoadListener handles the loaded ad.
     */
    public InterstitialAd interstitialAd;
    public m appOpenCallback;
    /**
     * loadAppOpenAd returns at once while this is non-null, so no second app-open load starts once
     * it has been set.
     */
    public c.d.b.c.a.a0.a_2 appOpenAd = null;
    public c.d.b.c.a.a0.a_2.a_3 appOpenLoadCallback;
    /**
     * Replaced by each loadAdMobInterstitial call; the callbacks registered there read it back
     * through this field to call show().
     */
    public static n adMobInterstitialHolder;
    public AsyncHttpClient httpClient = new AsyncHttpClient ();
    /**
     * Holds the last "success" value from the reply; only the value 1 leads to parsing the data
     * array.
     */
    public int successStatus = 0;
    public Context context;
    /**
     * Overlay made visible for 2000 ms before the "admob" interstitial is shown, and hidden by
     * back while visible.
     */
    public LinearLayout showingAdLayout;
    /**
     * Shared by the other screens, which read only index 0. Each successful fetch replaces the
     * entries of the one before.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<AdConfig>();

    public static int retryCount = 0;

    /**
     * Where fetchAdConfig posts the package name.
     */
    public static String adConfigUrl = "https://adconfig.example/newadservice/com_calvito_scndbbplayer_scndvidplay.php";

    public final String TAG = scndbb_plus_Splash_Screen.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.scndbb_plus_activity_splash);
        context = this;
        showingAdLayout = findViewById(R.id.showingAd);

        // Everything in the runnable runs 1000 ms after onCreate on this handler, and any
        // exception thrown inside is swallowed by its catch.
        Handler handler = new Handler ();
        Runnable runnable;
        runnable = new Runnable () {
            public void run() {
                try {
                    // Only above LOLLIPOP (API 21) are the two storage permissions checked. On API
                    // 21 and below the code goes straight to the c.d.b.d.a_2.d test.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Both permissions must already be granted. If either is missing, both are
                        // requested and the flow resumes in onRequestPermissionsResult.
                        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {

                            // A true result starts the config fetch. False skips it and opens the
                            // main screen after 2000 ms, with adConfigs left as it was.
                            if (c.d.b.d.a_2.d(scndbb_plus_Splash_Screen.this)) {
                                fetchAdConfig();
                            } else {
                                Handler handler = new Handler ();
                                Runnable runnable = new Runnable () {
                                    public void run() {
                                        Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        startActivity(intent);
                                        // Finishing the splash keeps it off the back stack, so
                                        // back from the main screen does not return here.
                                        finish();
                                    }
                                };
                                handler.postDelayed(runnable, 2000);
                            }
                        } else {
                            // Request code 1 is the only code onRequestPermissionsResult acts on.
                            ActivityCompat.requestPermissions(scndbb_plus_Splash_Screen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);  // Showing Allow Permission Dialog
                        }
                    } else {
                        // Same branch as the permission-granted case above, used where no runtime
                        // check is made.
                        if (c.d.b.d.a_2.d(scndbb_plus_Splash_Screen.this)) {
                            fetchAdConfig();
                        } else {
                            Handler handler = new Handler ();
                            Runnable runnable = new Runnable () {
                                public void run() {
                                    Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                }
                            };
                            handler.postDelayed(runnable, 2000);
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        // The 1000 ms delay applies to the whole check, so the permission prompt or fetch starts
        // one second after the layout is set.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any request code other than 1, the one sent from onCreate, are ignored.
        if (requestCode == 1) {
            // Index 0 is read storage and index 1 write storage, matching the order of the
            // requested array; an empty result array counts as denied.
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (c.d.b.d.a_2.d(this)) {
                    fetchAdConfig();
                } else {
                    Handler handler = new Handler ();
                    Runnable runnable;
                    runnable = new Runnable () {
                        public void run() {
                            Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    };
                    handler.postDelayed(runnable, 2000);
                }
            } else {
                finish();  // If user does not allow the permission
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends packagename as a form parameter to adConfigUrl. The JsonHttpResponseHandler callbacks
     * below choose what opens next, so nothing after this call in the caller waits for the reply.
     */
    public final void fetchAdConfig() {
        RequestParams params = new RequestParams ();
        params.put("packagename", getApplicationContext().getPackageName());
        httpClient.post(adConfigUrl, params, new JsonHttpResponseHandler () {
            @Override
            public void onFailure (int statusCode, Header[] headers, String responseData, Throwable throwable) {

                // Any request failure opens the main screen with no new config; adConfigs keeps
                // whatever it held before.
                Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            // A failure with no body, or with a JSON body, arrives in this form.
            @Override
            public void onFailure (int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Forwards to the string overload so both failure forms share one fallback;
                // String.valueOf turns a null body into the text "null".
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onSuccess (int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getInt throws JSONException if "success" is missing or not numeric, which
                    // lands in the catch below and opens the main screen.
                    successStatus = response.getInt("success");
                    if (successStatus == 1) {
                        // Read before the clear, so a reply with success 1 but no "data" array
                        // throws and keeps the previous entries intact.
                        JSONArray jsonArray = response.getJSONArray("data");
                        // If a later entry lacks a key, getString throws mid-loop and the list
                        // keeps only the entries added before it, for example two out of three.
                        adConfigs.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject configJson = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", configJson + "");

                            // Each key is read with getString, so every one must be present or
                            // JSONException is thrown; non-string values are coerced to their
                            // string form.
                            String admob_appid = configJson.getString("admob_appid");
                            String admob_splash_interid = configJson.getString("admob_splash_interid");
                            String admob_interid = configJson.getString("admob_interid");
                            String admob_nativeid = configJson.getString("admob_nativeid");
                            String admob_bannerid = configJson.getString("admob_bannerid");
                            String fb_splash_interid = configJson.getString("fb_splash_interid");
                            String fb_interid = configJson.getString("fb_interid");
                            String fb_bannerid = configJson.getString("fb_bannerid");
                            String fbnative_bannerid = configJson.getString("fbnative_bannerid");
                            String fb_nativeid = configJson.getString("fb_nativeid");
                            String appopenad_id = configJson.getString("appopenad_id");
                            String check_appopenad = configJson.getString("check_appopenad");
                            String check_ad_first_act_native = configJson.getString("check_ad_first_act_native");
                            String check_ad_second_act_native = configJson.getString("check_ad_second_act_native");
                            String check_ad_exit_act_native = configJson.getString("check_ad_exit_act_native");
                            String check_ad_folderlist_native = configJson.getString("check_ad_folderlist_native");
                            String check_ad_videolist_native = configJson.getString("check_ad_videolist_native");
                            String check_ad_theme_native = configJson.getString("check_ad_theme_native");
                            String check_ad_first_act_banner = configJson.getString("check_ad_first_act_banner");
                            String check_ad_second_act_banner = configJson.getString("check_ad_second_act_banner");
                            String check_ad_folderlist_banner = configJson.getString("check_ad_folderlist_banner");
                            // Required key, value not stored
                            configJson.getString("check_ad_videolist_banner");
                            String check_ad_splash_inter = configJson.getString("check_ad_splash_inter");
                            String check_ad_first_act_inter = configJson.getString("check_ad_first_act_inter");
                            String check_ad_second_act_inter = configJson.getString("check_ad_second_act_inter");
                            String check_ad_folderlist_inter = configJson.getString("check_ad_folderlist_inter");
                            String check_ad_videolist_inter = configJson.getString("check_ad_videolist_inter");
                            // Required key, value not stored
                            configJson.getString("check_ad_exit_inter");
                            String privacypolicy = configJson.getString("privacypolicy");
                            String moreapps = configJson.getString("moreapps");

                            // Each parsed string is copied into the matching AdConfig field one
                            // for one, with no validation of ids or flags.
                            AdConfig adConfig = new AdConfig();
                            adConfig.admobAppId = admob_appid;
                            adConfig.admobSplashInterId = admob_splash_interid;
                            adConfig.admobInterId = admob_interid;
                            adConfig.admobNativeId = admob_nativeid;
                            adConfig.admobBannerId = admob_bannerid;

                            adConfig.fbSplashInterId = fb_splash_interid;
                            adConfig.fbInterId = fb_interid;
                            adConfig.fbBannerId = fb_bannerid;
                            adConfig.fbNativeBannerId = fbnative_bannerid;
                            adConfig.fbNativeId = fb_nativeid;

                            adConfig.appOpenAdId = appopenad_id;
                            adConfig.checkAppOpenAd = check_appopenad;

                            adConfig.checkAdFirstActNative = check_ad_first_act_native;
                            adConfig.checkAdSecondActNative = check_ad_second_act_native;
                            adConfig.checkAdExitActNative = check_ad_exit_act_native;

                            adConfig.checkAdFolderlistNative = check_ad_folderlist_native;
                            adConfig.checkAdVideolistNative = check_ad_videolist_native;
                            adConfig.checkAdThemeNative = check_ad_theme_native;

                            adConfig.checkAdFirstActBanner = check_ad_first_act_banner;
                            adConfig.checkAdSecondActBanner = check_ad_second_act_banner;

                            adConfig.checkAdFolderlistBanner = check_ad_folderlist_banner;

                            adConfig.checkAdSplashInter = check_ad_splash_inter;
                            adConfig.checkAdFirstActInter = check_ad_first_act_inter;
                            adConfig.checkAdSecondActInter = check_ad_second_act_inter;
                            adConfig.checkAdFolderlistInter = check_ad_folderlist_inter;
                            adConfig.checkAdVideolistInter = check_ad_videolist_inter;
                            adConfig.privacyPolicy = privacypolicy;
                            adConfig.moreApps = moreapps;

                            adConfigs.add(adConfig);
                        }
                        // Entry 0 exists only if "data" held at least one object; an empty array
                        // makes get(0) throw IndexOutOfBoundsException, which the catch below
                        // handles.
                        c.d.b.b.r0.f_2.A(scndbb_plus_Splash_Screen.this, adConfigs.get(0).admobAppId);
                        // c.d.b.d.a_2.d is tested again after the reply; false skips the splash ad
                        // and opens the main screen at once.
                        if (c.d.b.d.a_2.d(scndbb_plus_Splash_Screen.this)) {
                            // Exact, case-sensitive matches. "off" and any unlisted value both
                            // open the main screen immediately, the same as no ad.
                            if (adConfigs.get(0).checkAdSplashInter.equals("admob")) {
                                loadAdMobInterstitial();
                            } else if (adConfigs.get(0).checkAdSplashInter.equals("fb")) {
                                // Uses fbSplashInterId from entry 0. What happens after loading is
                                // left to InterstitialLoadListener, which receives this activity.
                                interstitialAd = new InterstitialAd(scndbb_plus_Splash_Screen.this, adConfigs.get(0).fbSplashInterId);
                                InterstitialAdListener interstitialAdListener = new InterstitialLoadListener(scndbb_plus_Splash_Screen.this);
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            } else if (adConfigs.get(0).checkAdSplashInter.equals("appopen")) {
                                loadAppOpenAd();
                            } else if (adConfigs.get(0).checkAdSplashInter.equals("off")) {
                                Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A success value other than 1 opens the main screen without touching
                        // adConfigs.
                        Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    /**
     * Creates a new holder on each call, sets the ad unit from entry 0's admobSplashInterId,
     * loads, and registers callbacks. Any exception during setup is caught by the outer catch, and
     * then no navigation is scheduled from this method.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitialHolder = new n(this);
        try {
            adMobInterstitialHolder.a.setAdUnitId(adConfigs.get(0).admobSplashInterId);
            zzzo requestBuilder = new zzzo ();
            requestBuilder.zzcg("B3EEABB8EE11C2BE770B684D95219ECB");
            adMobInterstitialHolder.a.zza(new zzzl(requestBuilder));
            adMobInterstitialHolder.c(new c_2() {
                @Override
                public void onAdLoaded() {
                    // The overlay stays visible for 2000 ms, then is hidden just before show() is
                    // called on the holder.
                    showingAdLayout.setVisibility(View.VISIBLE);
                    Handler handler = new Handler ();
                    Runnable runnable;

                    runnable = new Runnable () {
                        public void run() {
                            showingAdLayout.setVisibility(View.GONE);
                            adMobInterstitialHolder.a.show();
                        }
                    };
                    handler.postDelayed(runnable, 2000);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Load failure and onAdClosed both open the main screen, so the user reaches
                    // it whether the ad fails or is dismissed.
                    Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

            });
                } catch (Exception e) {

                }
            }

    /**
     * Returns at once while appOpenAd is set, so repeated calls do not start overlapping loads.
     */
    public void loadAppOpenAd() {
        if (appOpenAd != null) {
            return;
        }
        // Opens the main screen when the app open ad ends or fails
        appOpenCallback = new m() {
            @Override
            public void b(c.d.b.c.a.a_2 adError) {
                Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void c() {

            }

            @Override
            public void a() {
                Intent intent = new Intent(scndbb_plus_Splash_Screen.this, scndbb_plus_MainActivity_one_New.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };

        // AppOpenLoadListener receives this activity and handles the load result; this method sets
        // up the request only.
        appOpenLoadCallback = new AppOpenLoadListener (scndbb_plus_Splash_Screen.this);
        f_2 request = new f_2(new f_2.a_2());
        // 1: portrait orientation
        c.d.b.c.a.a0.a_2.load(scndbb_plus_Splash_Screen.this, adConfigs.get(0).appOpenAdId, request,
                1, appOpenLoadCallback);
    }

    @Override
    public void onBackPressed () {
        // Never calls super, so back cannot leave the splash; while the overlay is visible it only
        // hides it, and otherwise does nothing.
        if (showingAdLayout.getVisibility() == View.VISIBLE) {
            showingAdLayout.setVisibility(View.GONE);
        }
    }
}
