/*
 * Checks the six status lists against files placed under each app's Media/.Statuses folder, then
 * checks saving, sharing and opening rows. Entries 0 to 5 are the pictures and videos of WhatsApp,
 * GBWhatsApp and WhatsApp Business in turn. Storage removes the files after each test, together
 * with the Status Saver folder the app creates when it saves. The static helpers names and
 * assertShared are shared with SavedListsTest; names also checks each row's type, 0, 1 or 2 by
 * app.
 */
package com.allenix.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allenix.status.ViewerActivity.ImageViewerActivity;
import com.allenix.status.ViewerActivity.VIdeoViewerActivity;
import com.allenix.status.adapters.StatusPicturesAdapter;
import com.allenix.status.ads.CounterStore;
import com.allenix.status.model.StatusItem;
import com.statussaver.downloadstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {
    /**
     * The path is relative to Storage.ROOT, and the trailing slash lets file names be appended
     * directly.
     */
    private static final String WHATSAPP = "WhatsApp/Media/.Statuses/";
    private final Storage storage = new Storage();

    @Before
    public void statusFolders() throws Exception {
        // Ten .jpg files plus moving.gif make eleven pictures, enough to put rows on both sides of
        // the ad slot at position 9.
        for (int i = 10; i <= 19; i++) {
            storage.file(WHATSAPP + "IMG-" + i + ".jpg");
        }
        storage.file(WHATSAPP + "moving.gif");
        storage.file(WHATSAPP + "VID-1.mp4");
        storage.file(WHATSAPP + "notes.txt");
        storage.file("GBWhatsApp/Media/.Statuses/GB-1.jpg");
        storage.file("GBWhatsApp/Media/.Statuses/GB-2.mp4");
        storage.file("WhatsApp Business/Media/.Statuses/WB-1.jpg");
        storage.file("WhatsApp Business/Media/.Statuses/WB-2.mp4");
        // Saving creates this folder. Marking it now makes removeAll delete it along with the
        // copies.
        storage.expect("Status Saver/");
    }

    @After
    public void removeFiles() {
        storage.removeAll();
    }

    @Test
    public void eachStatusListShowsItsOwnKindOfFilesWithAnAdSlotAfterNine() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView pictures = AppDriver.list(drawer);
        List<StatusItem> rows = AppDriver.rows(pictures);
        // The 11 pictures plus the null ad row at index 9 give 12 rows. VID-1.mp4 and notes.txt
        // are not in this list.
        assertEquals(12, rows.size());
        assertNull(rows.get(9));
        assertEquals("[IMG-10.jpg, IMG-11.jpg, IMG-12.jpg, IMG-13.jpg, IMG-14.jpg, IMG-15.jpg, IMG-16.jpg,"
                + " IMG-17.jpg, IMG-18.jpg, IMG-19.jpg, moving.gif]", names(rows, 0).toString());
        // The ad slot at 9 takes span 3, and the picture after it takes span 1.
        assertEquals(3, ((GridLayoutManager) pictures.getLayoutManager()).getSpanSizeLookup().getSpanSize(9));
        assertEquals(1, ((GridLayoutManager) pictures.getLayoutManager()).getSpanSizeLookup().getSpanSize(10));
        ViewGroup adUnit = AppDriver.row(pictures, 9).findViewById(R.id.ad_unit);
        // The ad slot is expected to turn visible and hold exactly one child once its ad has
        // loaded.
        AppDriver.idleUntil(() -> adUnit.getVisibility() == View.VISIBLE && adUnit.getChildCount() == 1);

        // The video list skips the pictures, the .gif and the .txt. Each other app's lists hold
        // only that app's files.
        assertEquals("[VID-1.mp4]", names(AppDriver.rows(AppDriver.open(drawer, 1)), 0).toString());
        assertEquals("[GB-1.jpg]", names(AppDriver.rows(AppDriver.open(drawer, 2)), 1).toString());
        assertEquals("[GB-2.mp4]", names(AppDriver.rows(AppDriver.open(drawer, 3)), 1).toString());
        assertEquals("[WB-1.jpg]", names(AppDriver.rows(AppDriver.open(drawer, 4)), 2).toString());
        assertEquals("[WB-2.mp4]", names(AppDriver.rows(AppDriver.open(drawer, 5)), 2).toString());
    }

    @Test
    public void aMissingFolderShowsTheEmptyTextAndSaysTheAppIsNotInstalled() throws Exception {
        // Removes the folders made in @Before, so no app folder exists.
        storage.removeAll();
        Drawer drawer = AppDriver.launchToDrawer();
        // Names the app of each of the six entries, two per app: pictures, then videos.
        String[] apps = {"WhatsApp", "WhatsApp", "GBWhatsApp", "GBWhatsApp", "WhatsApp Business", "WhatsApp Business"};
        for (int entry = 0; entry < apps.length; entry++) {
            RecyclerView list = entry == 0 ? AppDriver.list(drawer) : AppDriver.open(drawer, entry);
            View screen = drawer.getWindow().getDecorView();
            assertNotNull(AppDriver.findText(screen, "No Status Available \n Check Out some Status & come back again..."));
            assertNotNull(AppDriver.findText(screen, apps[entry] + " Not Installed"));
            assertTrue(AppDriver.rows(list).isEmpty());
            // The "Not Installed" message is expected to be gone within 5 seconds of main looper
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(AppDriver.findText(screen, apps[entry] + " Not Installed"));
        }
    }

    @Test
    public void aPathThatIsNoFolderShowsTheEmptyTextAndARefreshThatFindsFilesHidesIt() throws Exception {
        storage.removeAll();
        // Lists the status folders of entries 0 to 5, each used twice, and the saved folders of
        // entries 6 to 8.
        String[] folders = {WHATSAPP, WHATSAPP, "GBWhatsApp/Media/.Statuses/", "GBWhatsApp/Media/.Statuses/",
            "WhatsApp Business/Media/.Statuses/", "WhatsApp Business/Media/.Statuses/",
            "Status Saver/WhatsApp/", "Status Saver/GBWhatsApp/", "Status Saver/WhatsAppBusiness/"};
        // Steps by 2 below 6 and by 1 after it, so each distinct path gets one plain file: entries
        // 0, 2, 4, 6, 7 and 8.
        for (int entry = 0; entry < folders.length; entry += entry < 6 ? 2 : 1) {
            // Dropping the trailing slash names the folder itself, so a file stands where the
            // folder should be.
            storage.file(folders[entry].substring(0, folders[entry].length() - 1)); // a plain file there
        }
        Drawer drawer = AppDriver.launchToDrawer();
        View screen = drawer.getWindow().getDecorView();
        String empty = "No Status Available \n Check Out some Status & come back again...";
        for (int entry = 0; entry < folders.length; entry++) {
            RecyclerView list = entry == 0 ? AppDriver.list(drawer) : AppDriver.open(drawer, entry);
            assertNotNull(AppDriver.findText(screen, empty));
            assertTrue(AppDriver.rows(list).isEmpty());

            // For odd entries below 6, entry 0 already replaced the file with a folder holding
            // found-0.jpg. That folder is not empty, so delete fails and the folder stays.
            new File(Storage.ROOT + folders[entry]).delete(); // the plain file, if it is one
            // Odd entries below 6 are video lists and get .mp4, and all others get .jpg. For
            // example, entry 3 gets found-3.mp4 and entry 7 gets found-7.jpg.
            storage.file(folders[entry] + "found-" + entry + (entry % 2 == 1 && entry < 6 ? ".mp4" : ".jpg"));
            ((SwipeRefreshLayout.OnRefreshListener) drawer.getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame)).onRefresh();
            // The refresh is expected to load in the background, so the looper runs until the list
            // has rows.
            AppDriver.idleUntil(() -> !AppDriver.rows(AppDriver.list(drawer)).isEmpty());
            assertNull(AppDriver.findText(screen, empty));
        }
    }

    @Test
    public void anAdAdapterThatIsGivenTheGridGivesItsAdSlotsTheWholeRow() {
        // No activity is built here. This shows that the constructor alone installs the span
        // lookup on the given grid manager.
        AdAdapterConfig config = new AdAdapterConfig();
        config.wrappedAdapter = new StatusPicturesAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        // With an interval of 9, the first ad slot is position 9, which must span all 3 columns.
        config.adItemInterval = 9;
        config.gridLayoutManager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        new AdInterleavingAdapter(config);
        assertEquals(3, config.gridLayoutManager.getSpanSizeLookup().getSpanSize(9));
        assertEquals(1, config.gridLayoutManager.getSpanSizeLookup().getSpanSize(10));
    }

    @Test
    public void savingCopiesTheStatusIntoItsAppsSaverFolder() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView list = AppDriver.list(drawer);
        StatusItem picture = AppDriver.rows(list).get(0);
        AppDriver.row(list, 0).findViewById(R.id.btn_download).performClick();
        assertSaved(picture, "WhatsApp");
        assertEquals("Picture Saved", ShadowToast.getTextOfLatestToast());

        // Waits for a loaded interstitial so the next save can be seen to use it up.
        AppDriver.idleUntil(() -> InterstitialAdManager.getInstance().interstitialAd.isAdLoaded());
        list = AppDriver.open(drawer, 3);
        AppDriver.row(list, 0).findViewById(R.id.img_btn_download).performClick();
        assertSaved(AppDriver.rows(list).get(0), "GBWhatsApp");
        assertEquals("Video Saved", ShadowToast.getTextOfLatestToast());
        // The save is expected to show the loaded interstitial, leaving none loaded until another
        // one is fetched.
        assertFalse(InterstitialAdManager.getInstance().interstitialAd.isAdLoaded());
        AppDriver.idleUntil(() -> InterstitialAdManager.getInstance().interstitialAd.isAdLoaded());

        list = AppDriver.open(drawer, 4);
        AppDriver.row(list, 0).findViewById(R.id.img_btn_download).performClick();
        // The saved folder name has no space: WhatsApp Business statuses go to WhatsAppBusiness.
        assertSaved(AppDriver.rows(list).get(0), "WhatsAppBusiness");
        // Three saves give a count of "3".
        assertEquals("3", CounterStore.readCounter(drawer));
    }

    @Test
    public void sharingOffersTheRowsFileWithItsType() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        RecyclerView list = AppDriver.list(drawer);
        AppDriver.row(list, 10).findViewById(R.id.btn_share).performClick();
        assertShared(drawer, AppDriver.rows(list).get(10), "image/jpg");

        list = AppDriver.open(drawer, 1);
        AppDriver.row(list, 0).findViewById(R.id.img_btn_share).performClick();
        assertShared(drawer, AppDriver.rows(list).get(0), "video/mp4");
    }

    @Test
    public void tappingARowShowsTheFourthInterstitialThenTheViewerOnItsFile() throws Exception {
        Drawer drawer = AppDriver.launchToDrawer();
        // The tap should show this interstitial before the viewer, so the test waits until one is
        // loaded.
        AppDriver.idleUntil(() -> FourthInterstitialManager.getInstance().isAdLoaded());
        RecyclerView list = AppDriver.list(drawer);
        AppDriver.row(list, 11).performClick();
        assertFalse(FourthInterstitialManager.getInstance().isAdLoaded());
        Intent image = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(AppDriver.rows(list).get(11).getPath(), image.getStringExtra("image"));
        // Building the viewer from the intent checks only that it sets up on that path without
        // throwing.
        Robolectric.buildActivity(ImageViewerActivity.class, image).setup();

        list = AppDriver.open(drawer, 1);
        AppDriver.row(list, 0).performClick();
        Intent video = shadowOf(drawer).getNextStartedActivity();
        String path = AppDriver.rows(list).get(0).getPath();
        assertEquals(path, video.getStringExtra("video"));
        VIdeoViewerActivity viewer = Robolectric.buildActivity(VIdeoViewerActivity.class, video).setup().get();
        VideoView player = viewer.findViewById(R.id.video_view);
        assertEquals(path, shadowOf(player).getVideoPath());
        // The video viewer is expected to load the row's path and start playing at once.
        assertTrue(player.isPlaying());
    }

    /**
     * Collects the file names of the non-null rows, which skips ad slots. The TreeSet sorts them,
     * so row order does not matter. It fails if any row has a type other than the one given.
     */
    static Set<String> names(List<StatusItem> rows, int type) {
        Set<String> names = new TreeSet<>();
        for (StatusItem item : rows) {
            if (item != null) {
                assertEquals(type, item.getType());
                names.add(new File(item.getPath()).getName());
            }
        }
        return names;
    }

    /**
     * Compares bytes, and Storage writes each file's own name as its content. So a copy with the
     * right name but the wrong source's content still fails.
     */
    private static void assertSaved(StatusItem status, String saverFolder) throws Exception {
        File source = new File(status.getPath());
        File copy = new File(Storage.ROOT + "Status Saver/" + saverFolder + "/" + source.getName());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /**
     * Takes the next activity started from the drawer, so calls must follow the order of the
     * shares. That activity must be a "Share via" chooser wrapping an ACTION_SEND of the given
     * MIME type whose stream is the file Uri of the row's path.
     */
    static void assertShared(Drawer drawer, StatusItem status, String type) {
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(Uri.fromFile(new File(status.getPath())), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
