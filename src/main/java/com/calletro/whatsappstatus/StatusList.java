package com.calletro.whatsappstatus;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import utils.GlobalData;
import utils.TinyDB;

/**
 * Lists the statuses of the category that GlobalData holds, in the language stored under "lang".
 * Each row can be added to the favourites or shared.
 */
public class StatusList extends Fragment {
    static final String FAVOURITES = "favourites";

    Context context;
    TinyDB tdb;
    ArrayList<String> statusArray;
    StatusAdapter statusAdapter;

    /**
     * The context is kept for the adapter, which uses it to get the layout inflater for rows.
     */
    public StatusList(Context context) {
        this.context = context;
    }

    /**
     * The system restores this screen through this constructor, for example after a rotation.
     */
    public StatusList() {
    }

    /**
     * Opened from a home row with back shown, so the drawer stays locked until home resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toggleLockMod(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ListView listStatus = (ListView) inflater.inflate(R.layout.status_list, container, false);
        tdb = new TinyDB(getActivity());
        if (context == null) {
            context = getActivity();
        }
        statusArray = loadStatuses();
        statusAdapter = new StatusAdapter();
        listStatus.setAdapter(statusAdapter);
        return listStatus;
    }

    /**
     * Status_<lang>_<position>: the stored language code and the category row that was tapped.
     */
    ArrayList<String> loadStatuses() {
        GlobalData globalVariable = (GlobalData) getActivity().getApplicationContext();
        int id = getResources().getIdentifier("Status_" + tdb.getString("lang") + "_"
                + globalVariable.getPosition(), "array", getActivity().getPackageName());
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(id)));
    }

    /**
     * Adds the status to the favourites once; tapping it again only repeats the toast.
     */
    void favourite(String status) {
        ArrayList<String> favourites = tdb.getListString(FAVOURITES);
        if (!favourites.contains(status)) {
            favourites.add(status);
            tdb.putListString(FAVOURITES, favourites);
        }
        Toast.makeText(getActivity(), R.string.added, Toast.LENGTH_SHORT).show();
    }

    void share(String status) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, status);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    class StatusAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return statusArray.size();
        }

        @Override
        public Object getItem(int position) {
            return statusArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.status_item, null);
            }
            final String status = statusArray.get(position);
            ((TextView) convertView.findViewById(R.id.textStatus)).setText(status);
            convertView.findViewById(R.id.imgFavourite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favourite(status);
                }
            });
            convertView.findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(status);
                }
            });
            return convertView;
        }
    }
}
