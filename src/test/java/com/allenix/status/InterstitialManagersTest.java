/*
 * Checks how the four interstitial managers retry failed loads and whether they reload after being
 * shown. Each test first saves ad ids through AdPreferences, since the managers read their unit
 * ids from there. It then builds fresh manager instances rather than using the singletons, so no
 * state carries between cases. Log lines under the tag interstitialAd show the retry path.
 */
package com.allenix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachManagerRetriesAFailedLoadOnceAndThenStops() {
        new AdPreferences(app).saveAdIds("p", "a", "b", "i", "n", "v", "fb", "fnb", "", "", "", "", "n1", "n2");
        Runnable[] managers = {
            () -> new FirstInterstitialManager().initialize(app),
            () -> new SecondInterstitialManager().initialize(app),
            () -> new InterstitialAdManager().initialize(app),
            () -> new FourthInterstitialManager().initialize(app),
        };
        for (Runnable initialize : managers) {
            // The log is cleared for each manager, so only that manager's lines are compared.
            ShadowLog.reset();
            initialize.run();
            // Idling delivers the load callbacks, including the retry's.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> retries = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("interstitialAd")) {
                retries.add(item.msg);
            }
            // Each manager logs exactly two lines: the first failure retries once, and the second
            // stops further loads.
            assertEquals("[false one time load, true no more load]", retries.toString());
        }
    }

    @Test
    public void theFirstAndThirdReloadAfterDismissalTheSecondAndFourthDoNot() {
        new AdPreferences(app).saveAdIds("p", "a", "b", "i", "n", "v", "fb", "fnb", "i1", "i2", "i3", "i4", "n1", "n2");
        FirstInterstitialManager first = new FirstInterstitialManager();
        SecondInterstitialManager second = new SecondInterstitialManager();
        InterstitialAdManager third = new InterstitialAdManager();
        FourthInterstitialManager fourth = new FourthInterstitialManager();
        first.initialize(app);
        second.initialize(app);
        third.initialize(app);
        fourth.initialize(app);
        // All four managers are loaded before any showAd, so each show below has an ad to display.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd[] ads = {first.interstitialAd, second.interstitialAd, third.interstitialAd, fourth.interstitialAd};
        for (InterstitialAd ad : ads) {
            assertTrue(ad.isAdLoaded());
        }

        first.showAd();
        second.showAd();
        third.showAd();
        fourth.showAd();
        // After showing, first and third have loaded again, while second and fourth stay spent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.interstitialAd.isAdLoaded());
        assertFalse(second.interstitialAd.isAdLoaded());
        assertTrue(third.interstitialAd.isAdLoaded());
        // The fourth is read through its own isAdLoaded, the check that AdDispatcher makes before
        // showing.
        assertFalse(fourth.isAdLoaded());
    }
}
