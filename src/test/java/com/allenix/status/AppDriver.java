/*
 * Drives the app under Robolectric as a device and a user would. launchToDrawer chains the steps
 * in the order the app needs: start the config server, launch the launcher activity, grant the
 * storage prompt, follow the started Drawer, and wait for its first list. open, list, waitForList,
 * rows and row then read the list in view. rows maps positions past the native-ad slots of
 * AdInterleavingAdapter. Every wait goes through idleUntil, which drains the main looper and
 * polls.
 */
package com.allenix.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.status.adapters.Rows;
import com.allenix.status.model.StatusItem;
import com.statussaver.downloadstatus.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adsconfig.AdsConfigServer;

/**
 * Does the host's and the user's part around the app's own classes: starts the manifest's
 * launcher, answers the storage prompt, follows the activities it starts and reads the screen.
 * The start (AppHost) and the tests share it.
 */
public final class AppDriver {

    /** Runs the main looper until the condition holds, as the device would; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time rather than a looper count, since work done off the main
        // thread finishes in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round drains the main looper first, so posted results such as onPostExecute run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in 10 s");
            }
            try {
                // A short sleep lets other threads progress between rounds instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest through the package manager, so the driver
        // follows whichever activity is the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the launcher's startup
        // work has run when this returns.
        return Robolectric.buildActivity(launcherClass, launcher).setup().get();
    }

    /** Answers the app's last permission prompt as a user who grants or denies it. */
    public static void answerPermissionPrompt(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission dialog as a started activity. Taking it off the queue
        // keeps follow from mistaking it for the next screen.
        shadowOf(activity).getNextStartedActivity(); // the system's prompt, answered here
        if (grant) {
            // Granting in the shadow application makes later permission checks agree with the
            // answer given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The result goes straight to the activity's callback, as the system delivers it after the
        // dialog closes. A single result value is sent.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
    }

    /** Waits for the activity that this one starts next, and brings it up as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // peek waits without consuming, then get takes the intent. Started activities come off the
        // queue in order.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A different screen fails at once, instead of building the wrong activity.
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        // The intent is passed on, so the new activity sees the extras the app put in it.
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The user's way in: launch, grant storage, and Drawer once the ads config has come. */
    public static Drawer launchToDrawer() throws Exception {
        // The server is started before launch, so it is up when the splash asks for the ads
        // config.
        AdsConfigServer.start();
        Activity splash = launch();
        answerPermissionPrompt(splash, true);
        Drawer drawer = follow(splash, Drawer.class).get();
        waitForList(drawer);
        return drawer;
    }

    /** Taps this entry of Drawer's drawer and waits for its list. */
    public static RecyclerView open(Drawer drawer, int entry) {
        // performItemClick goes through the listener that Drawer.onCreate set, as a real tap does.
        // The view is null, and the position doubles as the id.
        drawer.drawerList.performItemClick(null, entry, entry);
        waitForList(drawer);
        return list(drawer);
    }

    /** The list that Drawer shows now. */
    public static RecyclerView list(Drawer drawer) {
        // The lookup stays inside content_frame, so only the current fragment's list is found. It
        // is null until the committed fragment's view exists.
        return drawer.findViewById(R.id.content_frame).findViewById(R.id.rv_status);
    }

    /** Waits until the list in view has been filled, or has said why it is empty. */
    public static void waitForList(Drawer drawer) {
        idleUntil(() -> {
            View content = drawer.findViewById(R.id.content_frame);
            // Either a bound adapter or a visible empty text counts as done: the load has
            // finished, or the list has shown why it is empty.
            return list(drawer) != null && (list(drawer).getAdapter() != null
                    || content.findViewById(R.id.textView).getVisibility() == View.VISIBLE);
        });
        // One more drain runs the work that the binding itself posted before the caller reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What each position of the list shows: a status item, or null for a native-ad slot. */
    public static List<StatusItem> rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<StatusItem> shown = new ArrayList<>();
        if (adapter == null) {
            return shown;
        }
        // Items come from the wrapped adapter when ads are interleaved, since the outer adapter
        // also counts the ad slots.
        List<StatusItem> items = Rows.items(adapter instanceof AdInterleavingAdapter
                ? ((AdInterleavingAdapter) adapter).config.wrappedAdapter : adapter);
        int next = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            boolean ad = adapter instanceof AdInterleavingAdapter && ((AdInterleavingAdapter) adapter).isAdPosition(position);
            // next advances only on content rows. With an ad at position 2, positions 0, 1 and 3
            // take items 0, 1 and 2.
            shown.add(ad ? null : items.get(next++));
        }
        return shown;
    }

    /** The view of the list's row at this position, scrolled into view as a user would. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // An ad that loads while scrolling grows its slot, which can push the row out again.
        for (int tries = 0; holder == null && tries < 3; tries++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays it out
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // If three tries all miss, holder is still null here and this line throws
        // NullPointerException.
        return holder.itemView;
    }

    /** The first TextView under this view whose text is shown, or null. */
    public static TextView findText(View view, String text) {
        // isShown is false for a view under any hidden parent, so text in a hidden subtree never
        // matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child index order, so the earliest match in the tree
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
