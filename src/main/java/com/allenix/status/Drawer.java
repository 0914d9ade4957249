/*
 * Hosts the app's main screen: a navigation drawer whose entries swap one list fragment at a time
 * into the content frame. onCreate builds the drawer from the string array, wires the toggle and
 * shows entry 0. Every drawer tap then goes through showList, which keeps the fragment, the
 * checked row, the title and the closed drawer in step. Back closes an open drawer first;
 * otherwise it asks before finishing, through DismissClickListener and onDialogConfirmed.
 * requestAd gates the second interstitial on the share counter.
 */
package com.allenix.status;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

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

/**
 * Main screen. Its drawer lists the nine lists and shows the chosen one in the content area. The
 * adapters also build their own instances, never started, only to call requestAd.
 */
public class Drawer extends AppCompatActivity implements AdRequester, DialogHost {
    /**
     * Set in onCreate. showList and onBackPressed read them, so neither may run before onCreate.
     */
    DrawerLayout drawerLayout;
    ListView drawerList;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Drawer labels, indexed by the same position that showList switches on. The title is taken
     * from here.
     */
    String[] listNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawer_list);
        listNames = getResources().getStringArray(R.array.drawer_lists);
        // simple_list_item_activated_1 highlights the checked row, which setItemChecked in
        // showList turns on.
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, listNames));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showList(position);
            }
        });
        // The toggle draws the home icon and opens or closes the drawer. As a drawer listener, it
        // keeps the icon in step with drags.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the listener and home-as-up are set, so the icon matches the
        // drawer's current closed state.
        drawerToggle.syncState();
        // Entry 0 is the start list. This call also closes the drawer, which is already closed
        // here.
        showList(0);
    }

    /**
     * Puts the list at this drawer position into the content area, in the order of
     * R.array.drawer_lists.
     */
    void showList(int position) {
        Fragment fragment;
        // Position 0 falls to default, as does any number not listed. For example, position 5
        // gives VideoListFragment.
        switch (position) {
            case 1:
                fragment = new WhatsAppVideosFragment();
                break;
            case 2:
                fragment = new GbStatusFragment();
                break;
            case 3:
                fragment = new GbWhatsAppVideosFragment();
                break;
            case 4:
                fragment = new WhatsAppBusinessStatusFragment();
                break;
            case 5:
                fragment = new VideoListFragment();
                break;
            case 6:
                fragment = new SavedWhatsAppFragment();
                break;
            case 7:
                fragment = new SavedPicturesFragment();
                break;
            case 8:
                fragment = new SavedBusinessStatusFragment();
                break;
            default:
                fragment = new WhatsAppPicturesFragment();
                break;
        }
        // replace drops the previous list fragment, so only one list lives in content_frame at a
        // time. commit schedules the change on the main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerList.setItemChecked(position, true);
        // The title comes from listNames at the same index, so the array order must match this
        // switch.
        setTitle(listNames[position]);
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer. Other items go to
        // the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press: it closes, and no dialog is shown.
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
            return;
        }
        // Yes runs DismissClickListener, which calls onDialogConfirmed on this host. No leaves the
        // activity running, as DrawerTest checks.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DismissClickListener(this))
                .setNegativeButton("No", new NoOpClickListener(this))
                .show();
    }

    @Override
    public void onDialogConfirmed() {
        finish();
    }

    /**
     * The sequence comes from the adapters' counter, which reports 7 once past their maxCount of 6.
     * Uses nothing of this activity, so it works on the adapters' unstarted instances.
     */
    @Override
    public void requestAd(String sequence, Context context) {
        // Only a counter above 6 shows the ad: "6" does nothing, while "7" calls showAd. The
        // sequence must be a decimal number, or parseInt throws.
        if (Integer.parseInt(sequence) > 6) {
            SecondInterstitialManager.getInstance().showAd();
        }
    }
}
