/*
 * Keeps the fetched ad unit ids and an ads on/off flag in a private shared preferences file and
 * reads them back one key at a time. The public key constants are shared with the splash screen,
 * which saves the ids, and with the interstitial managers, which read them through getAdId. Every
 * write goes through the one editor made in the constructor and is finished with apply.
 */
package com.allenix.status;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {

    /**
     * Preference keys, one per stored value; saveAdIds and getAdId must use the same constant for
     * a value to round-trip.
     */
    public static  String admobPublisherIdKey = "Admob_Publisher_Id";
    public static  String admobAppIdKey = "Admob_App_Id";
    public static  String admobBannerIdKey = "Admob_Banner_Id";
    public static  String admobInterIdKey = "Admob_Inter_Id";
    public static  String admobNativeIdKey = "Admob_Native_Id";
    public static  String admobVideoIdKey = "Admob_Video_Id";
    public static  String fbBannerIdKey = "Fb_Banner_Id";
    public static String fbNativeBannerIdKey = "Fb_NativeBanner_Id";
    public static  String fbInterId1Key = "Fb_Inter_Id_1";
    public static  String fbInterId2Key = "Fb_Inter_Id_2";
    public static  String fbInterId3Key = "Fb_Inter_Id_3";
    public static  String fbInterId4Key = "Fb_Inter_Id_4";
    public static  String fbNativeId1Key = "Fb_Native_id_1";
    public static  String fbNativeId2Key = "Fb_Native_id_2";
    public static  String adsStatusKey = "Ads_Status";

    String prefsName="ADS";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    /**
     * Opens the file once and keeps a single editor for all later writes.
     */
    public AdPreferences(Context context) {
        prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }


    /**
     * Returns the stored id for key, or a fixed default string when nothing has been saved under
     * that key yet.
     */
    public String getAdId(String key){
        return  prefs.getString(key,"ca-app-pub");
    }

    /**
     * Writes all fourteen ids in one batch; every parameter is a plain String, so callers must
     * pass them in exactly the order of the puts below.
     */
    public  void saveAdIds(String Admob_Publisher_Id, String Admob_App_Id, String Admob_Banner_Id, String Admob_Inter_Id, String Admob_Native_Id, String Admob_Video_Id, String Fb_Banner_Id, String Fb_NativeBanner_Id, String Fb_Inter_Id_1, String Fb_Inter_Id_2, String Fb_Inter_Id_3, String Fb_Inter_Id_4, String Fb_Native_id_1, String Fb_Native_id_2){

        prefsEditor.putString(admobPublisherIdKey,Admob_Publisher_Id);
        prefsEditor.putString(admobAppIdKey,Admob_App_Id);
        prefsEditor.putString(admobBannerIdKey,Admob_Banner_Id);
        prefsEditor.putString(admobInterIdKey,Admob_Inter_Id);
        prefsEditor.putString(admobNativeIdKey,Admob_Native_Id);
        prefsEditor.putString(admobVideoIdKey,Admob_Video_Id);
        prefsEditor.putString(fbBannerIdKey,Fb_Banner_Id);
        prefsEditor.putString(fbNativeBannerIdKey,Fb_NativeBanner_Id);
        prefsEditor.putString(fbInterId1Key,Fb_Inter_Id_1);
        prefsEditor.putString(fbInterId2Key,Fb_Inter_Id_2);
        prefsEditor.putString(fbInterId3Key,Fb_Inter_Id_3);
        prefsEditor.putString(fbInterId4Key,Fb_Inter_Id_4);
        prefsEditor.putString(fbNativeId1Key,Fb_Native_id_1);
        prefsEditor.putString(fbNativeId2Key,Fb_Native_id_2);
        prefsEditor.apply();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * immediate getAdsStatus already sees the new flag.
     */
    public void setAdsStatus(boolean adsStatus){
        prefsEditor.putBoolean(adsStatusKey,adsStatus);
        prefsEditor.apply();

    }

    /**
     * Gives false until setAdsStatus has saved a value.
     */
    public boolean getAdsStatus(){
        return prefs.getBoolean(adsStatusKey,false);
    }
}
