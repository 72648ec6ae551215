package com.calletro.whatsappstatus;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=Start): launches MainActivity in Robolectric as
 * Android would and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = AppTest.launch(null);
        System.out.println("Title: " + MainActivity.textTitle.getText());
        ListView listCategory = activity.findViewById(R.id.listCategory);
        for (int i = 0; i < listCategory.getCount(); i++) {
            System.out.println("  " + listCategory.getItemAtPosition(i));
        }
    }
}
