/*
 * Drives the app from its splash screen through the storage permission prompt to the drawer, with
 * the ads ids served by the local AdsConfigServer over HTTPS. It checks four cases: a granted
 * prompt caches the ids in the "ADS" preferences, a refusal closes the splash, and an unreachable
 * server or an incomplete answer brings up the "Network Error !!" dialog. The server is static
 * state shared by every test; tests stop it or reload it with other data, and @After restarts it
 * with the default data.
 */
package com.allenix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import adsconfig.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void serverBackUp() throws Exception {
        // Stopping first is needed because start() returns at once while a server is up, so only a
        // stop makes it read the data file again. This restart is what undoes the partial data of
        // anAnswerMissingAnIdAsksToRetry.
        AdsConfigServer.stop();
        AdsConfigServer.start();
    }

    @Test
    public void grantedStorageCachesTheFetchedIdsStartsTheAdsAndOpensDrawer() throws Exception {
        // Needed when this test runs first in the class, before any @After has started the server.
        AdsConfigServer.start();
        Activity splash = AppDriver.launch();
        assertEquals(SplashScreen.class, splash.getClass());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        AppDriver.answerPermissionPrompt(splash, true);
        AppDriver.follow(splash, Drawer.class);

        assertTrue(splash.isFinishing());
        SharedPreferences ads = splash.getSharedPreferences("ADS", 0);
        assertEquals("200000000000001_300000000000003", ads.getString("Fb_Inter_Id_1", null));
        assertEquals("200000000000001_300000000000008", ads.getString("Fb_Native_id_2", null));
        assertEquals("ca-app-pub-1000000000000001~1000000001", ads.getString("Admob_App_Id", null));
        // The default of true means this passes only if a false was actually stored.
        assertFalse(ads.getBoolean("Ads_Status", true));
        AppDriver.idleUntil(() -> FourthInterstitialManager.getInstance().isAdLoaded());
    }

    @Test
    public void deniedStorageClosesTheSplash() throws Exception {
        Activity splash = AppDriver.launch();
        AppDriver.answerPermissionPrompt(splash, false);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerAsksToRetryAndRetryFetchesAgainOrNotNowCloses() throws Exception {
        AdsConfigServer.stop();
        Activity splash = AppDriver.launch();
        AppDriver.answerPermissionPrompt(splash, true);
        AlertDialog dialog = waitForErrorDialog(null);
        assertEquals("Network Error !!", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        AdsConfigServer.start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.follow(splash, Drawer.class);

        AdsConfigServer.stop();
        Activity second = AppDriver.launch(); // storage is granted already, so it fetches at once
        // Passing the first dialog makes the wait ignore it and return only a dialog shown after
        // it.
        waitForErrorDialog(dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idleUntil(second::isFinishing);
    }

    @Test
    public void anAnswerMissingAnIdAsksToRetry() throws Exception {
        // Keeps the default data path so it can be put back once the server has read the partial
        // file.
        String data = System.getProperty("ads.config.data");
        Path partial = Files.createTempFile("apps", ".properties");
        // Gives this app only Admob_App_Id, so the answer lacks the other ids, and the test
        // expects the app to treat that as a failed fetch.
        Files.write(partial, "com.statussaver.downloadstatus/Admob_App_Id=ca-app-pub-1~1\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("ads.config.data", partial.toString());
        AdsConfigServer.stop();
        AdsConfigServer.start(); // it reads its data now
        // The running server keeps the data it loaded, so the property can go back now, and
        // @After's restart reads the default file.
        System.setProperty("ads.config.data", data);
        Files.delete(partial);

        Activity splash = AppDriver.launch();
        AppDriver.answerPermissionPrompt(splash, true);
        assertEquals("Network Error !!", shadowOf(waitForErrorDialog(null)).getTitle().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Runs the looper until the latest dialog is not previous, compared by identity. With null it
     * waits for any dialog at all.
     */
    private static AlertDialog waitForErrorDialog(AlertDialog previous) {
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
