/*
 * Drives MainActivity through its header, drawer grid, language dialog and exit dialog, checking
 * titles, stored settings, started intents and the fragment stack. Each test starts from the
 * activity that AppTest launches before it. The helpers here and in AppTest tap a view and then
 * run the main looper, so posted work such as fragment transactions and ad loads has finished
 * before the asserts. Tests that change the language follow the restart by relaunching with the
 * intent the finishing activity started.
 */
package com.calletro.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import utils.TinyDB;

public class MainActivityTest extends AppTest {
    static final String MARKET = "market://details?id=com.calletro.whatsappstatus";
    static final String PLAY_WEB = "http://play.google.com/store/apps/details?id=com.calletro.whatsappstatus";

    /**
     * Reads the private interstitial field by reflection, and setAccessible is needed because the
     * field is private. get returns whatever instance the field holds at the moment of the call,
     * so an ad swapped in later is still seen.
     */
    InterstitialAd interstitial() throws Exception {
        Field field = MainActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    @Test
    public void startShowsEnglishHomeWithAds() throws Exception {
        // Home lists the three English categories.
        assertEquals(Arrays.asList("Love", "Friendship", "Motivation"), rows(R.id.listCategory));
        // Laid out, the three rows show beside the banner.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.listCategory)).getChildCount());
        // The title shown on the home screen.
        assertEquals("All In 1 Status", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Ads_layout).getVisibility());
        // The interstitial reports loaded only after its posted load runs on the looper, which
        // launch's idle has already done.
        assertTrue(interstitial().isLoaded());
    }

    /** Clicks the header toggle and lets the drawer's slide run to its end. */
    DrawerLayout toggleDrawer() {
        // The slide only finishes as time passes: each of the 60 passes moves the looper clock 16
        // ms, about one frame, and lets the drawer step its settle. That is 960 ms in all, so the
        // drawer ends fully open or closed.
        MainActivity.rlDrawerControl.performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        return drawer;
    }

    @Test
    public void drawerToggleShowsTheGridAndFollowsItsState() {
        GridView grid = activity.findViewById(R.id.grid);
        // The grid has eight cells, and each must show the activity's list text and imageId
        // drawable at the same index.
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(activity.list[i], ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
            assertEquals(activity.imageId[i], shadowOf(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable()).getCreatedFromResId());
        }
        // Cell 0 is passed back as convertView for position 7, so a reused view must be rebound to
        // position 7 rather than keep cell 0's text and image.
        View recycled = grid.getAdapter().getView(7, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(activity.list[7], ((TextView) recycled.findViewById(R.id.grid_text)).getText().toString());
        assertEquals(activity.imageId[7], shadowOf(((ImageView) recycled.findViewById(R.id.grid_image)).getDrawable()).getCreatedFromResId());
        // Opening the drawer swaps the header icon to backdrawer, and closing it restores
        // drawercontrol.
        assertTrue(toggleDrawer().isDrawerOpen(Gravity.LEFT));
        assertEquals(R.drawable.backdrawer, shadowOf(MainActivity.imgDrawerControl.getDrawable()).getCreatedFromResId());
        assertFalse(toggleDrawer().isDrawerOpen(Gravity.LEFT));
        assertEquals(R.drawable.drawercontrol, shadowOf(MainActivity.imgDrawerControl.getDrawable()).getCreatedFromResId());
    }

    /**
     * Menu cell 2 opens the language dialog, which is found by its Welcome tag. Its content view
     * is returned so that callers can tap its buttons.
     */
    View languageDialog() {
        menu(2);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Welcome");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    @Test
    public void newLanguageIsStoredAndRestartsIntoIt() {
        // Choosing Hindi stores hi under lang and finishes the activity. The relaunch then lists
        // the Hindi categories.
        languageDialog().findViewById(R.id.btn_hindi).performClick();
        assertEquals("hi", new TinyDB(activity).getString("lang"));
        assertTrue(activity.isFinishing());
        activity = launch(nextStarted());
        assertEquals(Arrays.asList("प्यार", "दोस्ती", "प्रेरणा"), rows(R.id.listCategory));
    }

    @Test
    public void statusListAndLanguageDialogOutliveARotation() {
        // Builds its own controller, because recreate needs the controller that built the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        tapRow(R.id.listCategory, 0);
        // After recreation, with a status list open, the title is expected to read the home title.
        activity = controller.recreate().get();
        idle();
        assertEquals("All In 1 Status", title());
        menu(2);
        // The dialog window's width is captured before recreation so that the restored dialog can
        // be checked to keep the same size.
        int width = activity.getFragmentManager().findFragmentByTag("Welcome").getView().getRootView().getWidth();
        activity = controller.recreate().get();
        idle();
        // The dialog comes back by its tag and is still showing.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Welcome");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(width, dialog.getView().getRootView().getWidth());
        dialog.getView().findViewById(R.id.btn_hindi).performClick();
        assertEquals("hi", new TinyDB(activity).getString("lang"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameLanguageOrCloseOnlyDismisses() {
        // Both English and the close button must only dismiss. The activity does not finish, no
        // activity is started, and after idle the Welcome fragment is gone.
        for (int id : new int[] {R.id.btn_english, R.id.closeBtn}) {
            languageDialog().findViewById(id).performClick();
            idle();
            assertFalse(activity.isFinishing());
            assertNull(nextStarted());
            assertNull(activity.getFragmentManager().findFragmentByTag("Welcome"));
        }
        // The stored language ends as en.
        assertEquals("en", new TinyDB(activity).getString("lang"));
    }

    @Test
    public void sponAdsShowsTheLoadedInterstitialAndRequestsAnother() throws Exception {
        // Cell 3 is clicked by position alone, with no view. show() clears loaded at once, while
        // the new load answers only when the looper runs, so the ad is not loaded before idle and
        // is loaded after it.
        GridView grid = activity.findViewById(R.id.grid);
        grid.performItemClick(null, 3, 0);
        assertFalse(interstitial().isLoaded());
        idle();
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        // Menu cell 4 puts about into the frame, and about's onResume sets the title.
        menu(4);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof about);
        assertEquals("About", title());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirLinks() {
        // Cell 5 starts a chooser whose send text holds the app link. Cells 6 and 7 start view
        // intents for the store details page and the developer page.
        menu(5);
        assertTrue(sharedText().contains(MainActivity.app_link));
        menu(6);
        assertEquals(Uri.parse(MARKET), nextStarted().getData());
        menu(7);
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), nextStarted().getData());
    }

    @Test
    public void rateFallsBackToTheWebLinkWithoutAStore() {
        // Only a browser is registered, and only for the web store link, and activity checks are
        // switched on, so starting an intent that nothing resolves fails. The market link
        // therefore cannot start, and the web link is expected in its place.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_WEB)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        menu(6);
        assertEquals(Uri.parse(PLAY_WEB), nextStarted().getData());
    }

    AlertDialog exitDialog() {
        // On home, rlBack shows the exit dialog. getLatestDialog returns the most recently shown
        // dialog, so each call sees a new one.
        MainActivity.rlBack.performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backOnHomeAsksToExit() {
        AlertDialog dialog = exitDialog();
        assertEquals("Are You Sure? You Want To Exit?", shadowOf(dialog).getMessage().toString());
        // The positive button only dismisses. The neutral button opens the store details page, and
        // the negative button finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        exitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(Uri.parse(MARKET), nextStarted().getData());
        exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPopsTheStackBeforeAskingToExit() {
        // Opening a category adds one back stack entry. The first back pops it without a dialog,
        // and the second, on home with an empty stack, shows the exit dialog.
        tapRow(R.id.listCategory, 0);
        activity.onBackPressed();
        idle();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHome);
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeClearsTheStackAndShowsHome() {
        tapRow(R.id.listCategory, 1);
        // Home clears the whole stack at once and returns to FragmentHome with its title.
        MainActivity.home.performClick();
        idle();
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHome);
        assertEquals("All In 1 Status", title());
    }
}
