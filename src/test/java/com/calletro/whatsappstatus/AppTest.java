package com.calletro.whatsappstatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as Android does and taps through it as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;

    @Before
    public void launch() {
        activity = launch(null);
    }

    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps cell pos of the drawer grid. */
    void menu(int pos) {
        GridView grid = activity.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, 0);
        idle();
    }

    /** Taps row pos of the list with the given id. */
    void tapRow(int listId, int pos) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
    }

    /** Taps a view of status row pos. */
    void tapInStatus(int pos, int viewId) {
        ListView list = activity.findViewById(R.id.listStatus);
        list.getAdapter().getView(pos, null, list).findViewById(viewId).performClick();
        idle();
    }

    List<String> rows(int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    String title() {
        return MainActivity.textTitle.getText().toString();
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the send intent inside the chooser that was started next. */
    String sharedText() {
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return Intent.ACTION_CHOOSER.equals(chooser.getAction()) && Intent.ACTION_SEND.equals(send.getAction())
                ? send.getStringExtra(Intent.EXTRA_TEXT) : null;
    }
}
