/*
 * Runs the start-up screen: it asks for storage write permission, then posts the package name to
 * an ad server and stores the returned ad ids. Only after a parsed response does it start the
 * AdMob SDK and the ad managers, then starts SplashCountdown. Network or parsing failures show a
 * dialog whose Retry repeats the request and whose Not Now closes the screen. The permission
 * result callback starts the fetch when access is granted and closes the screen when it is denied.
 */
package com.allenix.status;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.gif.dialog.lib.GifDialog;
import com.gif.dialog.lib.GifDialogListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.statussaver.downloadstatus.R;
import com.allenix.status.ads.AdsManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {


    /**
     * Shared store for the fetched ids, which the ad managers read later.
     */
    AdPreferences adPreferences;
    /**
     * Made on the first fetch and reused by retries.
     */
    RequestQueue requestQueue;

    /**
     * Every later ad setup reads the ids this request stores, so the ad managers are started
     * inside the success callback and not in onCreate. Each call, including a Retry from the error
     * dialog, adds its request to the one RequestQueue of this screen.
     */
    private void fetchAds(String packageName) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://ads.example/Ads/getAds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Expects an object holding a data array; a missing array or a missing key
                    // throws JSONException and ends in the error dialog.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each element overwrites the same keys, so with several elements the last one
                    // wins; an empty array stores nothing, and the managers then read earlier or
                    // default ids.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        // getString throws when a key is missing, so all fourteen fields must be
                        // present in every element.
                        String Admob_Publisher_Id = object.getString("Admob_Publisher_Id");
                        String Admob_App_Id = object.getString("Admob_App_Id");
                        String Admob_Banner_Id = object.getString("Admob_Banner_Id");
                        String Admob_Inter_Id = object.getString("Admob_Inter_Id");
                        String Admob_Native_Id = object.getString("Admob_Native_Id");
                        String Admob_Video_Id = object.getString("Admob_Video_Id");
                        String Fb_Banner_Id = object.getString("Fb_Banner_Id");
                        String Fb_NativeBanner_Id = object.getString("Fb_NativeBanner_Id");
                        String Fb_Inter_Id_1 = object.getString("Fb_Inter_Id_1");
                        String Fb_Inter_Id_2 = object.getString("Fb_Inter_Id_2");
                        String Fb_Inter_Id_3 = object.getString("Fb_Inter_Id_3");
                        String Fb_Inter_Id_4 = object.getString("Fb_Inter_Id_4");
                        String Fb_Native_id_1 = object.getString("Fb_Native_id_1");
                        String Fb_Native_id_2 = object.getString("Fb_Native_id_2");

                        // Argument order matches the parameter order of saveAdIds exactly.
                        adPreferences.saveAdIds(Admob_Publisher_Id, Admob_App_Id, Admob_Banner_Id, Admob_Inter_Id, Admob_Native_Id, Admob_Video_Id, Fb_Banner_Id, Fb_NativeBanner_Id, Fb_Inter_Id_1, Fb_Inter_Id_2, Fb_Inter_Id_3, Fb_Inter_Id_4, Fb_Native_id_1, Fb_Native_id_2);
                        adPreferences.setAdsStatus(false);



                        Log.e("ADS_DATA", "----\n Admob_Publisher_Id :"+Admob_Publisher_Id+"\n Admob_App_Id :"+Admob_App_Id+"\n Admob_Banner_Id :"+Admob_Banner_Id+"\n Admob_Inter_Id :"+Admob_Inter_Id+"\n Admob_Native_Id :"+Admob_Native_Id+"\n Admob_Video_Id :"+Admob_Video_Id+"\n Fb_Banner_Id :"+Fb_Banner_Id+"\n Fb_NativeBanner_Id :"+Fb_NativeBanner_Id+"\n Fb_Inter_Id1 :"+Fb_Inter_Id_1+"\n Fb_Inter_Id2 :"+Fb_Inter_Id_2+"\n Fb_Inter_Id3 :"+Fb_Inter_Id_3+"\n Fb_Inter_Id4 :"+Fb_Inter_Id_4+"\n Fb_Native_id1 :"+Fb_Native_id_1+"\n Fb_Native_id2 :"+Fb_Native_id_2);

                    }


                    // Runs after the loop, so it reads the id just stored whenever the array had
                    // at least one element.
                    MobileAds.initialize(SplashScreen.this, adPreferences.getAdId(AdPreferences.admobAppIdKey));

                    // Requests from the listed device are marked as test requests by the Mobile
                    // Ads SDK.
                    List<String> testDeviceIds = Arrays.asList("6EE771FB6349D49BF5698BCF3512FCB7");
                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);

                    // The managers start here because each reads its id from preferences in
                    // initialize; starting them before the save would use stale or default ids.
                    AdsManager.getInstance().initialize(SplashScreen.this);

                    SecondInterstitialManager.getInstance().initialize(SplashScreen.this);
                    FirstInterstitialManager.getInstance().initialize(SplashScreen.this);
                    InterstitialAdManager.getInstance().initialize(SplashScreen.this);
                    FourthInterstitialManager.getInstance().initialize(SplashScreen.this);


                    // Reached only when parsing and setup above did not throw.
                    new SplashCountdown(SplashScreen.this).start();


                } catch (JSONException e) {
                    // A malformed body or a missing key offers the same Retry and Not Now as a
                    // network error, so the splash is not left on screen.
                    e.printStackTrace();
                    showNetworkErrorDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNetworkErrorDialog();
                    }
                });

                Log.e("ERROR", "----" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes these as form fields in the POST body; only the package name is
                // sent.
                Map<String, String> params = new HashMap<>();
                params.put("App_Name", packageName);

                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(SplashScreen.this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Opens Drawer. finish() drops the splash from the back stack, so Back from Drawer does not
     * return here.
     */
    void navigateNext() {
        Intent i1 = new Intent(SplashScreen.this, Drawer.class);
        startActivity(i1);
        finish();
    }

    /**
     * Not cancelable, so the user must pick Retry or Not Now; it can appear again each time a
     * retry fails.
     */
    public void showNetworkErrorDialog() {

        GifDialog.Builder dialog = new GifDialog.Builder(this);
        dialog.setTitle("Network Error !!");
        dialog.setMessage("Check Your Network Connection and try Again.");
        dialog.setNegativeButtonText("Not Now");
        dialog.setPositiveButtonColor("#FF4081");
        dialog.setPositiveButtonText("Retry");
        dialog.setNegativeButtonColor("#FFA9A7A8");
        dialog.setGifResource(R.drawable.gif1);
        dialog.setCancelable(false);
        dialog.setOnPositiveClick(new GifDialogListener() {
            @Override
            public void onClick() {
                // Retry repeats the whole fetch, including the ad setup that follows a success.
                fetchAds(getPackageName());
            }
        });
        dialog.setOnNegativeClick(new GifDialogListener() {
            @Override
            public void onClick() {
                // Not Now closes the splash without opening anything else.
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Returns true when write access is already held or is granted at install time (below API 23).
     * Otherwise it starts the system request with code 1 and returns false; the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPP", "Permission is granted");
                return true;
            } else {
                Log.v("PPP", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            Log.v("PPP", "Permission is granted");
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the splash shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // Must exist before fetchAds, whose success handler saves into it.
        adPreferences = new AdPreferences(this);


        // Starts the Audience Network SDK before any interstitial manager builds its ad.
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.addTestDevice("1cacb353-5581-4240-be5f-97ea1774d821");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Looks up the StrictMode method by name and invokes it statically; any failure is
                // printed and start-up continues.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When access is missing, hasStoragePermission has already started the request, so only a
        // hint is shown here; the fetch then starts from onRequestPermissionsResult.
        if (!hasStoragePermission()) {
            Toast.makeText(this, "Please allow Permission to continue..", Toast.LENGTH_SHORT).show();
        } else if (hasStoragePermission() == true) {
            fetchAds(getPackageName());

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 is the request made by hasStoragePermission. An empty result array, as
                // when the request is interrupted, counts as a denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        fetchAds(getPackageName());

                    }
                } else {
                    finish();
                }
                break;
            // Other request codes are ignored.
            default:
                return;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
