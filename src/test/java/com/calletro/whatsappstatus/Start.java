package com.calletro.whatsappstatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=Start): launches MainActivity in Robolectric as
 * Android would and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.text_title)).getText());
        ListView listCategory = activity.findViewById(R.id.listCategory);
        for (int i = 0; i < listCategory.getCount(); i++) {
            System.out.println("  " + listCategory.getItemAtPosition(i));
        }
    }
}
