/*
 * Shows the home list of status categories, taken from a string array chosen by the language code
 * stored in TinyDB under "lang", and opens a StatusList for a tapped row. onCreateView inflates
 * the layout and has init() look up the list and the ad container. It then picks the array, binds
 * ListCategoryAdapter and finally builds a banner and an interstitial ad. A tap stores the row
 * position in the application-wide GlobalData and puts a StatusList on the back stack. onResume
 * resets the shared header through MainActivity's static methods, which assumes
 * MainActivity.find() has already run.
 */
package com.calletro.whatsappstatus;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

import utils.GlobalData;
import utils.TinyDB;

public class FragmentHome extends Fragment {

    ListView listCategory;
    View rootView;
    ListCategoryAdapter listCategoryAdapter;
    Context context;
    ArrayList<String> categoryArray;
    /**
     * MainActivity passes the application context here, and the adapter inflates every row with
     * it.
     */
    public FragmentHome(Context context)
    {
        this.context=context;
    }
    RelativeLayout rlads;
    public AdView adView;
    private InterstitialAd interstitial;
    TinyDB tdb;
    public FragmentHome() {
        this.context=getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back here, for example after StatusList is popped off the back stack, restores
        // the home title, unlocks the drawer and swaps the back and home buttons for the drawer
        // toggle.
        MainActivity.setTitle(getResources().getString(R.string.whatsapp));
        MainActivity.toggleLockMod(false);
        MainActivity.toggleBackButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_home, container, false);
        // init() must run right after inflation, because it reads rootView and sets the
        // listCategory and rlads fields used below.
        init();
        tdb=new TinyDB(getActivity());
        // The no-arg constructor, which the system uses to restore this screen, runs before the
        // fragment is attached, so getActivity() gave it no context.
        if (context == null) {
            context = getActivity();
        }
        // Each stored code selects its own category array, and categoryArray is set only when the
        // code is one of these eight. MainActivity.onCreate stores "en" when nothing is stored
        // yet.
        if(tdb.getString("lang").equals("en")){
             categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category)));
        }else if(tdb.getString("lang").equals("hi")){
             categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Hindi)));
        }else if(tdb.getString("lang").equals("gu")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Gujarati)));
        }else  if(tdb.getString("lang").equals("ban")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Bangla)));
        }else  if(tdb.getString("lang").equals("mar")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Marathi)));
        }else  if(tdb.getString("lang").equals("tel")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Telugu)));
        }else  if(tdb.getString("lang").equals("pun")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Punjabi)));
        }else  if(tdb.getString("lang").equals("kan")){
            categoryArray=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Main_Category_Kannada)));
        }
        listCategoryAdapter = new ListCategoryAdapter();
        listCategory.setAdapter(listCategoryAdapter);
        // The application object doubles as GlobalData. The final local lets the click listener
        // below use it.
        final GlobalData globalVariable = (GlobalData) getActivity().getApplicationContext();
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categoryArray, so tapping row 2 stores 2 and sets the title
                // to the third category name before StatusList opens.
                globalVariable.setPosition(position);
                MainActivity.setTitle(categoryArray.get(position));
                StatusList statusList = new StatusList(view.getContext());
                // addToBackStack lets MainActivity.onBackPressed pop back to this list instead of
                // showing the exit dialog.
                getFragmentManager().beginTransaction().replace(R.id.frame_container, statusList).addToBackStack("tag").commit();
                MainActivity.toggleBackButton(true);
            }
        });

        // Everything from here on only sets up ads. If any of it throws, the error is printed and
        // the list, already bound above, is still returned.
        try {
        adView=new AdView(getActivity());

            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner_id));

            // rlads starts GONE from init(). The banner listener below shows it only once an ad
            // has loaded and hides it again on failure.
            rlads.addView(adView);
            rlads.setGravity(Gravity.CENTER_HORIZONTAL);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            interstitial = new InterstitialAd(getActivity());

            interstitial.setAdUnitId(getResources().getString(R.string.interestitial_id));


            interstitial.loadAd(adRequest);


            // The interstitial is shown as soon as it finishes loading, each time this view is
            // created.
            interstitial.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    // Call displayInterstitial() function
                    displayInterstitial();
                }


            });
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    rlads.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    rlads.setVisibility(View.VISIBLE);
                }
            });

       return rootView;     }catch (Exception e){
               System.out.println("Error "+e);
               return rootView;
        }
    }


    public void displayInterstitial() {
        // isLoaded keeps show() from being called on an ad that has not finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }



    void init(){
        listCategory= (ListView) rootView.findViewById(R.id.listCategory);
        rlads=(RelativeLayout)rootView.findViewById(R.id.Ads_layout);
        rlads.setVisibility(View.GONE);
    }

    /**
     * Holds the row's TextView in the row's tag, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    class ViewHolder {
        TextView textCategoryName;
    }

    private class ListCategoryAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return categoryArray.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewholder;
            if (convertView == null) {
                // The inflated row is given no parent, and its inflater comes from the context
                // passed to the constructor.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
                viewholder = new ViewHolder();
                viewholder.textCategoryName = (TextView) convertView.findViewById(R.id.textCategoryName);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows keep their old text, so the text is set on every call.
            viewholder.textCategoryName.setText(categoryArray.get(position));
            return convertView;
        }
    }

}
