/*
 * Checks Drawer as a user sees it, starting each test through AppDriver.launchToDrawer. One test
 * walks every drawer entry, checking the fragment class, the title and the closed drawer. Another
 * checks what back does in each state. A third shares from the first row to drive the ad counter
 * past seven and back to zero. Files are written through Storage and removed after each test, and
 * runFrames draws frames so drawer slides can finish.
 */
package com.allenix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.allenix.status.ads.CounterStore;
import com.allenix.status.fragments.GbStatusFragment;
import com.allenix.status.fragments.GbWhatsAppVideosFragment;
import com.allenix.status.fragments.SavedBusinessStatusFragment;
import com.allenix.status.fragments.SavedPicturesFragment;
import com.allenix.status.fragments.SavedWhatsAppFragment;
import com.allenix.status.fragments.VideoListFragment;
import com.allenix.status.fragments.WhatsAppBusinessStatusFragment;
import com.allenix.status.fragments.WhatsAppPicturesFragment;
import com.allenix.status.fragments.WhatsAppVideosFragment;
import com.statussaver.downloadstatus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Each test gets its own Storage, which removeFiles clears, so files written by one test never
     * reach the next.
     */
    private final Storage storage = new Storage();

    @After
    public void removeFiles() {
        storage.removeAll();
    }

    @Test
    public void opensOnWhatsAppPicturesAndEachDrawerEntryShowsItsList() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        assertEquals(WhatsAppPicturesFragment.class, shownList(drawer));
        assertEquals("WhatsApp Pictures", drawer.getTitle().toString());

        // The order mirrors R.array.drawer_lists and the switch in showList, index for index.
        Class<?>[] lists = {WhatsAppPicturesFragment.class, WhatsAppVideosFragment.class,
                GbStatusFragment.class, GbWhatsAppVideosFragment.class,
                WhatsAppBusinessStatusFragment.class, VideoListFragment.class,
                SavedWhatsAppFragment.class, SavedPicturesFragment.class, SavedBusinessStatusFragment.class};
        // Walking from the last entry down makes every step change the fragment, ending back at
        // entry 0.
        for (int entry = lists.length - 1; entry >= 0; entry--) {
            // The drawer is opened first, so each tap also checks that showList closes it.
            openDrawer(drawer);
            drawer.drawerList.performItemClick(null, entry, entry);
            AppDriver.waitForList(drawer);
            // Frames let the closing slide finish before isDrawerOpen is read.
            runFrames(drawer);
            assertEquals(lists[entry], shownList(drawer));
            assertEquals(drawer.getResources().getStringArray(R.array.drawer_lists)[entry], drawer.getTitle().toString());
            assertFalse(drawer.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeExit() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        openDrawer(drawer);
        // The first back press only closes the open drawer, so no dialog may have appeared.
        drawer.onBackPressed();
        runFrames(drawer);
        assertFalse(drawer.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        drawer.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isFinishing());

        drawer.onBackPressed();
        // Yes goes through DismissClickListener to onDialogConfirmed, which calls finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void theSeventhShareShowsTheSecondInterstitialAndTheCounterStartsOver() throws Exception {
        // One picture gives the WhatsApp Pictures list a row 0 to share from.
        storage.file("WhatsApp/Media/.Statuses/IMG-1.jpg");
        Drawer drawer = AppDriver.launchToDrawer();
        // The second interstitial must be loaded before counting starts, so the seventh share has
        // an ad to show.
        AppDriver.idleUntil(() -> SecondInterstitialManager.getInstance().interstitialAd.isAdLoaded());

        for (int share = 1; share <= 6; share++) {
            AppDriver.row(AppDriver.list(drawer), 0).findViewById(R.id.btn_share).performClick();
            // Each share writes the counter, and shares 1 to 6 leave the ad loaded.
            assertEquals(String.valueOf(share), CounterStore.readCounter(drawer));
            assertTrue(SecondInterstitialManager.getInstance().interstitialAd.isAdLoaded());
        }
        AppDriver.row(AppDriver.list(drawer), 0).findViewById(R.id.img_btn_share).performClick();
        // The seventh share, from the image share button, makes the counter 7. requestAd then
        // shows the ad, which is no longer loaded.
        assertFalse(SecondInterstitialManager.getInstance().interstitialAd.isAdLoaded());
        assertEquals("7", CounterStore.readCounter(drawer));

        AppDriver.row(AppDriver.list(drawer), 0).findViewById(R.id.btn_share).performClick();
        // After 7 the counter starts over at 0, then counts up again.
        assertEquals("0", CounterStore.readCounter(drawer));
        AppDriver.row(AppDriver.list(drawer), 0).findViewById(R.id.btn_share).performClick();
        assertEquals("1", CounterStore.readCounter(drawer));
    }

    private static void openDrawer(Drawer drawer) {
        drawer.drawerLayout.openDrawer(GravityCompat.START);
        runFrames(drawer);
        assertTrue(drawer.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Half a second of frames, drawn as the screen would draw them, so the drawer slides. */
    private static void runFrames(Drawer drawer) {
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // 30 frames of 17 ms, about half a second, advance the clock the way a 60 Hz display
        // would, and each frame is drawn to the bitmap.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            drawer.getWindow().getDecorView().draw(screen);
        }
    }

    private static Class<?> shownList(Drawer drawer) {
        // This is the fragment in content_frame once the transaction has run.
        return drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }
}
