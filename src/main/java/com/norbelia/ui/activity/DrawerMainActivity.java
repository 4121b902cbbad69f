/*
 * Builds the main screen in onCreate, in this order: the subclass fills a DrawerMenu, the more
 * group is appended, then the adapter, list, drawer toggle, action bar and optional banner are
 * wired up. A tap on a drawer entry does not switch content at once; it only records pendingItem
 * and closes the drawer. Which groups start open comes from AppPreferences. The action bar title
 * survives recreation through the saved-state bundle.
 */
package com.norbelia.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.norbelia.common.StringResourceIds;
import com.norbelia.model.DrawerItem;
import com.norbelia.ui.view.EasyAdView;
import com.norbelia.uninstallmaster.R;
import com.norbelia.util.AppPreferences;
import com.norbelia.util.BackPressHandler;
import com.norbelia.util.UnlockManager;

import java.util.List;

/**
 * The main screen: a navigation drawer of grouped items and a content frame that shows the chosen
 * item's fragment. Subclasses describe the drawer in onCreateDrawerMenu; this class adds the
 * "more" group (settings, feedback, rate, unlock, about) after their items.
 */
public abstract class DrawerMainActivity extends ActivityBase implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private static final String KEY_TITLE = "currentTitle";
    /**
     * Title of the shown item, written by redirect, saved in onSaveInstanceState and read back in
     * onCreate.
     */
    CharSequence currentTitle;
    DrawerAdapter drawerAdapter;
    DrawerMenu drawerMenu;
    /**
     * Item the user tapped, set by onChildClick or onGroupClick just before the drawer is closed.
     */
    DrawerItem pendingItem;
    protected UnlockManager unlocker;
    private BackPressHandler backPressHandler;
    private DrawerLayout drawerLayout;
    private DrawerToggle drawerToggle;
    private ExpandableListView listView;
    /**
     * Read once in onCreate. While it is true, every group starts open and group taps are
     * consumed, so no group collapses.
     */
    private boolean notCollapseMenu;

    /**
     * Fills the menu: items (one marked default), default title, ad unit id and setMoreMenuData.
     */
    protected abstract void onCreateDrawerMenu(DrawerMenu menu);

    public ExpandableListView getExpandableListView() {
        return listView;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drawer_main);
        unlocker = new UnlockManager(this);
        backPressHandler = new BackPressHandler(this);
        drawerMenu = new DrawerMenu(this);
        // The subclass's items are added first, and the more group is added after them.
        onCreateDrawerMenu(drawerMenu);
        DrawerItem more = drawerMenu.addItem(StringResourceIds.more);
        // Settings appears only when the subclass set intentSetting. The other four children are
        // always added, in this order.
        if (drawerMenu.intentSetting != null)
            more.addChild(0, StringResourceIds.setting, null, new SettingsValidator(this, drawerMenu));
        more.addChild(0, StringResourceIds.feedback, null, new FeedbackValidator(this, drawerMenu));
        more.addChild(0, StringResourceIds.rate, null, new MarketValidator(this));
        more.addChild(0, StringResourceIds.unlock, null, new UnlockValidator(this));
        more.addChild(0, StringResourceIds.about, null, new AboutValidator(this, drawerMenu));
        drawerAdapter = new DrawerAdapter(this);
        // setData gets the items after the more group exists, so the adapter shows it too.
        drawerAdapter.setData(drawerMenu.getItems());
        listView = (ExpandableListView)findViewById(android.R.id.list);
        listView.setAdapter(drawerAdapter);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        // Reopens the groups that were open when the drawer last closed (bit i is group i), or
        // every group when the menu is set not to collapse.
        notCollapseMenu = AppPreferences.getInstance(this).getDrawerNotCollapseMenu();
        int mask = AppPreferences.getInstance(this).getDrawerGroupExpandedMask();
        for (int i = 0; i < drawerAdapter.getGroupCount(); i++) {
            // Example: a mask of 5 (binary 101) opens groups 0 and 2 and leaves group 1 closed.
            // With notCollapseMenu set, every group opens whatever the mask holds.
            if (notCollapseMenu || (mask & (1 << i)) != 0)
                listView.expandGroup(i);
        }
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, 0, 0);
        // Registering the toggle as the drawer listener is what ties the closeDrawer calls in the
        // click handlers to the handling of pendingItem.
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        // Without an ad unit id the banner is never loaded, so the slot stays hidden.
        if (drawerMenu.adUnitId != null) {
            EasyAdView adView = (EasyAdView)findViewById(R.id.adview);
            // The banner's close button goes to UnlockClickListener.
            adView.secondaryView.setOnClickListener(new UnlockClickListener(this));
            adView.loadAd(drawerMenu.adUnitId);
        }
        if (bundle != null) {
            // The fragment manager restores the shown fragment; only the title is kept here.
            currentTitle = bundle.getCharSequence(KEY_TITLE);
            getSupportActionBar().setTitle(currentTitle);
        } else {
            // On a fresh start the default item is shown without touching the drawer. If no item
            // is marked default, the content frame stays empty.
            DrawerItem item = findDefault(drawerMenu.getItems());
            if (item != null)
                redirect(item, false);
        }
    }

    /**
     * Returns the first item, group or child, marked default.
     */
    private static DrawerItem findDefault(List list) {
        // Searches depth first in list order: a group marked default wins over its own children,
        // and an earlier group's children win over a later group. Each childen must be a list,
        // even an empty one, for the recursion to run.
        for (Object group : list) {
            if (((DrawerItem)group).isDefault)
                return (DrawerItem)group;
            DrawerItem child = findDefault(((DrawerItem)group).childen);
            if (child != null)
                return child;
        }
        return null;
    }

    /**
     * Shows the item's fragment in content_frame and its title in the action bar. With
     * closeDrawer the drawer closes too.
     */
    public void redirect(DrawerItem drawerItem, boolean closeDrawer) {
        // replace drops whatever fragment content_frame holds. commit only schedules the change,
        // so the new fragment appears after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, drawerItem.fragment).commit();
        currentTitle = drawerItem.title;
        getSupportActionBar().setTitle(currentTitle);
        // onCreate passes false here.
        if (closeDrawer)
            drawerLayout.closeDrawer(listView);
    }

    /**
     * The chosen item waits until the drawer has closed; DrawerToggle then validates and shows it.
     */
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        pendingItem = drawerAdapter.getChild(groupPosition, childPosition);
        drawerLayout.closeDrawer(listView);
        return true;
    }

    /**
     * A group without children is chosen like a child. A group with children opens and closes,
     * unless the menu is set not to collapse.
     */
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        DrawerItem drawerItem = drawerAdapter.getGroup(groupPosition);
        // Returning true from this listener stops the list from toggling the group, so with
        // notCollapseMenu a group with children cannot be closed. Returning false lets the list
        // open or close it.
        if (!drawerItem.isChildenEmpty())
            return notCollapseMenu;
        // A childless group has nothing to expand, so a tap on it counts as a selection.
        pendingItem = drawerItem;
        drawerLayout.closeDrawer(listView);
        return true;
    }

    public void onBackPressed() {
        // Back first closes an open drawer. The press reaches backPressHandler only while the
        // drawer is closed.
        if (drawerLayout.isDrawerOpen(listView))
            drawerLayout.closeDrawer(listView);
        else
            backPressHandler.onBackPressed();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        drawerToggle.onConfigurationChanged(configuration);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees each item first, so the home button works the drawer. Items the toggle
        // declines fall through to the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after the saved state has been restored, so the toggle syncs with the drawer's
        // restored open or closed state.
        drawerToggle.syncState();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Paired with the read under KEY_TITLE in onCreate.
        bundle.putCharSequence(KEY_TITLE, currentTitle);
    }
}
