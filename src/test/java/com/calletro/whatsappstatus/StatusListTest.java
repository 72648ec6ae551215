/*
 * Checks the status lists opened from home and from the drawer. It covers which statuses show for
 * a category and language, the drawer lock while a category list is open, adding and removing
 * favourites as TinyDB stores them, and sharing. Favourites live in preferences, so within a test
 * the order of taps decides the stored list and its order.
 */
package com.calletro.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import utils.TinyDB;

public class StatusListTest extends AppTest {

    /**
     * Reads the left drawer's lock mode. StatusList locks it on resume and FavouriteStatusList
     * unlocks it.
     */
    int drawerLockMode() {
        return ((DrawerLayout) activity.findViewById(R.id.drawerlayout)).getDrawerLockMode(Gravity.LEFT);
    }

    @Test
    public void categoryShowsItsStatusesInTheStoredLanguage() {
        // Row 1 reads the Status_en_1 array. The drawer stays locked closed while back and home
        // show, and going back to home unlocks it.
        tapRow(R.id.listCategory, 1);
        assertEquals(Arrays.asList("A true friend is the greatest gift of life.", "Friends are the family we choose."),
                rows(R.id.listStatus));
        assertEquals("Friendship", title());
        assertEquals(View.VISIBLE, MainActivity.rlBack.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.home.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLockMode());
        MainActivity.rlBack.performClick();
        idle();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLockMode());
        assertEquals(Arrays.asList("Love", "Friendship", "Motivation"), rows(R.id.listCategory));

        menu(2);
        activity.getFragmentManager().findFragmentByTag("Welcome").getView().findViewById(R.id.btn_hindi).performClick();
        activity = launch(nextStarted());
        // With hi stored, row 2 reads the Status_hi_2 array.
        tapRow(R.id.listCategory, 2);
        assertEquals(Arrays.asList("बड़े सपने देखो और कभी हार मत मानो।", "हर दिन आगे बढ़ने का नया मौका है।"),
                rows(R.id.listStatus));
        assertEquals("प्रेरणा", title());
    }

    @Test
    public void favouritesListAddedStatusesOnceAndRemoveThem() {
        tapRow(R.id.listCategory, 0);
        // Love row 1 is added, then Motivation row 0 is tapped twice. The second tap only repeats
        // the toast, so the favourites hold two entries in the order they were added.
        tapInStatus(1, R.id.imgFavourite);
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        MainActivity.rlBack.performClick();
        idle();
        tapRow(R.id.listCategory, 2);
        tapInStatus(0, R.id.imgFavourite);
        tapInStatus(0, R.id.imgFavourite);
        menu(1);
        assertEquals("Favourite", title());
        assertEquals(Arrays.asList("Every moment without you is incomplete.", "Dream big and never give up."),
                rows(R.id.listStatus));
        // In favourites the same image removes the row and rewrites the stored list.
        tapInStatus(0, R.id.imgFavourite);
        assertEquals(Collections.singletonList("Dream big and never give up."), rows(R.id.listStatus));
        assertEquals(Collections.singletonList("Dream big and never give up."),
                new TinyDB(activity).getListString(StatusList.FAVOURITES));
    }

    @Test
    public void favouritesWithNoneIsAnEmptyList() {
        menu(1);
        // With nothing stored, getListString returns an empty list rather than one empty item.
        assertTrue(rows(R.id.listStatus).isEmpty());
    }

    @Test
    public void shareSendsTheStatusFromEitherList() {
        tapRow(R.id.listCategory, 1);
        // The same status is shared from its category list and, once favourited, from row 0 of
        // favourites.
        tapInStatus(1, R.id.imgShare);
        assertEquals("Friends are the family we choose.", sharedText());
        tapInStatus(1, R.id.imgFavourite);
        MainActivity.home.performClick();
        idle();
        menu(1);
        tapInStatus(0, R.id.imgShare);
        assertEquals("Friends are the family we choose.", sharedText());
    }
}
