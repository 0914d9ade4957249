/*
 * Checks the three saved lists, drawer entries 6 to 8, against files placed under Status
 * Saver/WhatsApp, GBWhatsApp and WhatsAppBusiness before each test and removed after it. Each list
 * is expected to show only its folder's .jpg, .mp4 and .gif files, leaving out W-3.txt, with type
 * 0, 1 or 2 by app. A delete removes both the file and its row, a tap opens a viewer, and a share
 * offers the file. Each delete or share advances CounterStore's counter. The helpers names and
 * assertShared come from StatusListsTest.
 */
package com.allenix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.status.ViewerActivity.ImageViewerActivity;
import com.allenix.status.ViewerActivity.VIdeoViewerActivity;
import com.allenix.status.ads.CounterStore;
import com.allenix.status.model.StatusItem;
import com.statussaver.downloadstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    /**
     * Each test instance has its own Storage. It records the folders it created so that removeAll
     * can take them away.
     */
    private final Storage storage = new Storage();

    @Before
    public void savedFolders() throws Exception {
        storage.file("Status Saver/WhatsApp/W-1.jpg");
        storage.file("Status Saver/WhatsApp/W-2.mp4");
        storage.file("Status Saver/WhatsApp/W-3.txt");
        storage.file("Status Saver/GBWhatsApp/G-1.jpg");
        storage.file("Status Saver/GBWhatsApp/G-2.gif");
        storage.file("Status Saver/WhatsAppBusiness/B-1.mp4");
    }

    @After
    public void removeFiles() {
        storage.removeAll();
    }

    @Test
    public void eachSavedListShowsTheFilesOfItsFolder() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        assertEquals("[W-1.jpg, W-2.mp4]", StatusListsTest.names(AppDriver.rows(AppDriver.open(drawer, 6)), 0).toString());
        assertEquals("[G-1.jpg, G-2.gif]", StatusListsTest.names(AppDriver.rows(AppDriver.open(drawer, 7)), 1).toString());
        assertEquals("[B-1.mp4]", StatusListsTest.names(AppDriver.rows(AppDriver.open(drawer, 8)), 2).toString());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowWhereverTheRowNowIs() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView list = AppDriver.open(drawer, 6);
        List<StatusItem> rows = AppDriver.rows(list);
        File first = new File(rows.get(0).getPath());
        File second = new File(rows.get(1).getPath());
        // Holds the second row's holder so its delete button can still be pressed after the first
        // row is gone and this row has moved up to position 0.
        RecyclerView.ViewHolder secondRow = list.findContainingViewHolder(AppDriver.row(list, 1));

        AppDriver.row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertFalse(first.exists());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.rows(list).size());

        secondRow.itemView.findViewById(R.id.img_btn_delete).performClick();
        assertFalse(second.exists());
        assertTrue(AppDriver.rows(list).isEmpty());
        // Two deletes leave the counter at "2".
        assertEquals("2", CounterStore.readCounter(drawer));
    }

    @Test
    public void tapOpensTheImageViewerForAJpgAndTheVideoViewerOtherwiseThenTheFirstInterstitial() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView list = AppDriver.open(drawer, 7);
        List<StatusItem> rows = AppDriver.rows(list);
        for (int position = 0; position < rows.size(); position++) {
            // Each tap is expected to use up the loaded first interstitial, so the loop waits for
            // a fresh one before every tap.
            AppDriver.idleUntil(() -> FirstInterstitialManager.getInstance().interstitialAd.isAdLoaded());
            AppDriver.row(list, position).performClick();
            Intent viewer = shadowOf(drawer).getNextStartedActivity();
            String path = rows.get(position).getPath();
            // G-1.jpg goes to the image viewer with an "image" extra, and G-2.gif, not being .jpg,
            // goes to the video viewer with a "video" extra.
            boolean picture = path.endsWith(".jpg");
            assertEquals((picture ? ImageViewerActivity.class : VIdeoViewerActivity.class).getName(),
                    viewer.getComponent().getClassName());
            assertEquals(path, viewer.getStringExtra(picture ? "image" : "video"));
            assertFalse(FirstInterstitialManager.getInstance().interstitialAd.isAdLoaded());
        }
    }

    @Test
    public void shareOffersTheSavedFileAndAdvancesTheCounter() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView list = AppDriver.open(drawer, 8);
        // The same row is shared through both button ids. Each share is expected to start its own
        // chooser and count once, which gives "2".
        AppDriver.row(list, 0).findViewById(R.id.btn_share).performClick();
        StatusListsTest.assertShared(drawer, AppDriver.rows(list).get(0), "video/mp4");
        AppDriver.row(list, 0).findViewById(R.id.img_btn_share).performClick();
        StatusListsTest.assertShared(drawer, AppDriver.rows(list).get(0), "video/mp4");
        assertEquals("2", CounterStore.readCounter(drawer));
    }
}
