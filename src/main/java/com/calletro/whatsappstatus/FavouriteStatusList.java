package com.calletro.whatsappstatus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Menu item 1: the favourites in the order they were added. Here the favourite image removes a
 * status.
 */
public class FavouriteStatusList extends StatusList {

    public FavouriteStatusList(Context context) {
        super(context);
    }

    public FavouriteStatusList() {
    }

    /**
     * Opened from the drawer, so the drawer stays usable.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toggleLockMod(false);
        MainActivity.setTitle(getResources().getString(R.string.favourite));
    }

    @Override
    ArrayList<String> loadStatuses() {
        return tdb.getListString(FAVOURITES);
    }

    @Override
    void favourite(String status) {
        statusArray.remove(status);
        tdb.putListString(FAVOURITES, statusArray);
        statusAdapter.notifyDataSetChanged();
    }
}
