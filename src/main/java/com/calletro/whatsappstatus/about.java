/*
 * Shows the about screen: each time it resumes, it sets the header title to the about string, and
 * it inflates a fixed layout that the container attaches, hence false.
 */
package com.calletro.whatsappstatus;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Menu item 4: a short text about the app.
 */
public class about extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.setTitle(getResources().getString(R.string.about));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about, container, false);
    }
}
