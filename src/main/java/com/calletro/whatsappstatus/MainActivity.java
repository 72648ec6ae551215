/*
 * Hosts one content area, frame_container, and a left drawer whose grid of eight entries either
 * swaps the fragment shown there or runs an action: an interstitial ad, sharing, rating or the
 * language dialog. onCreate measures the display, makes sure a language code is stored, loads an
 * interstitial, looks up the header views into static fields and then shows FragmentHome. Those
 * static fields let fragments call setTitle, toggleBackButton and toggleLockMod directly, so these
 * work only after find() has run. Choosing a new language in LanguageDialog writes it to TinyDB
 * and restarts this activity, so the home list is rebuilt in that language.
 */
package com.calletro.whatsappstatus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import utils.TinyDB;

public class MainActivity extends AppCompatActivity {
    public static final String app_link = "https://play.google.com/store/apps/details?id=com.calletro.whatsappstatus";
    /**
     * Filled in onCreate. LanguageDialog takes its size from it.
     */
    DisplayMetrics displayMetrics ;
        GridView gdView;
    TinyDB tdb;

    /**
     * These are static so fragments can reach the header and drawer through the static methods
     * below. find() sets them.
     */
    static DrawerLayout drawerLayout;
    static ImageView imgDrawerControl;
    static RelativeLayout rlDrawerControl;
    static RelativeLayout rlBack;
    static RelativeLayout home;
    static TextView textTitle;

    private InterstitialAd interstitial;

    /**
     * The code written to TinyDB on first launch.
     */
    String languageToLoad  = "en";

    /**
     * Icons are paired with list by index. Both arrays must have the same length, because
     * CustomGrid takes its count from list but reads imageIds at the same position.
     */
    int[] imageId ={R.drawable.home,R.drawable.favourite,R.drawable.language,R.drawable.sponsored,R.drawable.about,R.drawable.share,R.drawable.rateus,R.drawable.more};


    /**
     * Index of the last drawer entry passed to ShowFrag.
     */
    int SelectedPos = 0;
    /**
     * The order matches the cases in ShowFrag: index 0 opens home, 2 the language dialog, 3 the
     * interstitial and 7 a store page.
     */
    String[] list = {"Home", "Favourite", " Change Language", "Spon Ads", "About", "Share","Rate Us","More\nApps"};


    @Override
    public void onBackPressed() {
        // Back-stack entries, such as the one added by a FragmentHome row tap, are popped first.
        // The exit dialog appears only when the back stack is empty.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            AlertDialog alertDialog= new AlertDialog.Builder(this).create();
            alertDialog.setMessage("Are You Sure? You Want To Exit?");
            // The negative button carries the yes label and ends the activity. The positive button
            // carries the no label and only dismisses the dialog.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            return;
                        } });

            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,getResources().getString(R.string.rate_us),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            RateApp();
                            return;
                        }
                    });

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            return;
                        }
                    });
                alertDialog.show();
            }

    }
    /**
     * Reuses the current interstitial object, so it must already exist. LoadInterestial creates it
     * in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }
    /**
     * Works only after find() has set textTitle.
     */
    public static void setTitle(String title) {
        textTitle.setText(title);
    }

    /**
     * true shows the back and home buttons and hides the drawer toggle. false does the reverse.
     */
    public static void toggleBackButton(boolean isOn) {
        if(isOn){
            rlBack.setVisibility(View.VISIBLE);
            home.setVisibility(View.VISIBLE);
            rlDrawerControl.setVisibility(View.GONE);
        }else{
            rlBack.setVisibility(View.GONE);
            home.setVisibility(View.GONE);
            rlDrawerControl.setVisibility(View.VISIBLE);
        }
    }
    public static void toggleLockMod(boolean isOn){
        if(isOn){
            //lock drawer
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else{
            //unlock drawer
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    /**
     * Relaunches with the same intent, so onCreate runs again and FragmentHome reads the newly
     * stored language.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public void ShareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Check Out This \"All In 1 Status \" App Which Is Available in Multiple Languages - \n" + "https://play.google.com/store/apps/details?id=com.calletro.whatsappstatus");
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    private void RateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName())));
        }
    }

    /**
     * pos is the grid index, so its cases follow the order of list and imageId.
     */
    void ShowFrag(final int pos) {
        SelectedPos = pos;
        switch (pos) {
            case 0:

                // Replaced without a back-stack entry. Only FragmentHome's row taps add one.
                getFragmentManager().beginTransaction().replace(R.id.frame_container, new FragmentHome(getApplicationContext())).commit();

                break;
            case 1:

                getFragmentManager().beginTransaction().replace(R.id.frame_container, new FavouriteStatusList(getApplicationContext())).commit();

                break;
            case 2:

                LanguageDialog();

                break;
            case 3:

                // The ad is shown only when loaded. Either way a new request starts, so a later
                // tap can find an ad ready.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                    requestNewInterstitial();
                }else{
                    requestNewInterstitial();
                }

                break;
            case 4:

                getFragmentManager().beginTransaction().replace(R.id.frame_container, new about()).commit();

                break;
            case 5:
                ShareApp();

                break;
            case 6:
                RateApp();

                break;
            case 7:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Sample+Studio")).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));

                break;

        }

    }

    /**
     * Creates the single interstitial object that requestNewInterstitial and ShowFrag reuse, and
     * closing an ad starts loading the next one. If anything throws, the error is printed and
     * interstitial may stay null, which ShowFrag's null check allows for.
     */
    public void LoadInterestial(){
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitial = new InterstitialAd(MainActivity.this);
            interstitial.setAdUnitId(getResources().getString(R.string.interestitial_id));
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();

        }catch (Exception e){
            System.out.println("Error "+e);
        }

    }


    private void LanguageDialog() {
        // The dialog takes 90% of each screen dimension, so a 1080 by 1920 pixel display gives 972
        // by 1728.
        LanguageDialog dialog = new LanguageDialog(MainActivity.this, (int) (displayMetrics.widthPixels * 0.9), (int) (displayMetrics.heightPixels * 0.9));
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "Welcome");
    }


    /**
     * Static nested, so it can be created without an outer MainActivity instance.
     */
    public static class LanguageDialog extends DialogFragment {

        View view;
        int width = 0, height = 0;
        Button btnHindi, btnEng, btnGuj,btnbangla,btnpunjabi,btntelugu,btnkannada,btnmarathi;
        ImageView closeBtn;
        Context context;
        TinyDB tdb;

        /**
         * The system restores the dialog through this constructor, for example after a rotation.
         * Its size comes back from the saved state.
         */
        public LanguageDialog() {
        }

        public LanguageDialog(Context context, int width, int height) {
            this.width = width;
            this.height = height;
            this.context = context;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // After recreation the no-arg constructor leaves width and height at 0, so they are
            // read back from what onSaveInstanceState stored.
            if (savedInstanceState != null) {
                width = savedInstanceState.getInt("width");
                height = savedInstanceState.getInt("height");
            }

            // requestFeature must be called before the window's content is set, so it is done here
            // rather than in onCreateView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("width", width);
            outState.putInt("height", height);
        }

        void restartActivity() {
            ((MainActivity) getActivity()).restartActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.language_dialog, container, false);
            tdb = new TinyDB(getActivity());
            closeBtn = (ImageView) view.findViewById(R.id.closeBtn);
            btnHindi = (Button) view.findViewById(R.id.btn_hindi);
            btnEng = (Button) view.findViewById(R.id.btn_english);
            btnGuj = (Button) view.findViewById(R.id.btn_gujarati);
            btnmarathi = (Button) view.findViewById(R.id.btn_marathi);
            btnpunjabi = (Button) view.findViewById(R.id.btn_punjabi);
            btnbangla = (Button) view.findViewById(R.id.btn_bangla);
            btntelugu = (Button) view.findViewById(R.id.btn_telugu);
            btnkannada = (Button) view.findViewById(R.id.btn_kannada);

            // Every language button follows one pattern. A different code is stored, the dialog is
            // dismissed and the activity is restarted, while choosing the current code only
            // dismisses the dialog.
            btnGuj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("gu")) {
                        tdb.putString("lang","gu");
                        dismiss();

                    restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            btnHindi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("hi")) {
                        tdb.putString("lang","hi");
                        dismiss();
                                             restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            btnEng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("en")) {
                        tdb.putString("lang","en");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            btnmarathi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("mar")) {
                        tdb.putString("lang","mar");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            btnbangla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("ban")) {
                        tdb.putString("lang","ban");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });
            btnkannada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("kan")) {
                        tdb.putString("lang","kan");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            btntelugu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("tel")) {
                        tdb.putString("lang","tel");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });

            btnpunjabi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tdb.getString("lang").equals("pun")) {
                        tdb.putString("lang","pun");
                        dismiss();
                        restartActivity();
                    } else {
                        dismiss();
                    }
                }
            });
            return view;
            
        }

        @Override
        public void onResume() {
            super.onResume();

         // Sizes the window with the values passed in or restored from saved state.
         getDialog().getWindow().setLayout(width, height);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
          tdb=new TinyDB(this);
          // On first launch nothing is stored, so FragmentHome would find no category list.
          if (tdb.getString("lang").isEmpty()) {
              tdb.putString("lang", languageToLoad);
          }
        setContentView(R.layout.activity_main);

        // The interstitial starts loading before any drawer tap can reach case 3 of ShowFrag.
        LoadInterestial();

        // find() must run before the listeners below and before FragmentHome, whose onResume calls
        // the static header methods.
        find();
        CustomGrid adapter = new CustomGrid(MainActivity.this, list,imageId);
        gdView.setAdapter(adapter);
        gdView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

                // The drawer closes before the entry's action runs.
                drawerLayout.closeDrawer(Gravity.LEFT);
                ShowFrag(position);
            }
        });


        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // The toggle icon follows the drawer's open or closed state.
                imgDrawerControl.setImageResource(R.drawable.backdrawer);
            }

            @Override
            public void onDrawerClosed(View view) {
                imgDrawerControl.setImageResource(R.drawable.drawercontrol);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        rlDrawerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHome fragment = new FragmentHome(getApplicationContext());

                // Clearing the whole back stack first leaves the home screen nothing to pop back
                // to, so back then shows the exit dialog.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
            }
        });
        FragmentHome fragment = new FragmentHome(getApplicationContext());

        // Shows the home list as the first screen, with an empty back stack.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();



    }

    void find() {
      gdView=(GridView)findViewById(R.id.grid);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        imgDrawerControl = (ImageView) findViewById(R.id.imgDrawerControl);
        rlDrawerControl = (RelativeLayout) findViewById(R.id.rlDrawerControl);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        textTitle = (TextView) findViewById(R.id.text_title);
        home = (RelativeLayout) findViewById(R.id.home_ground);
    }

    /**
     * getItem and getItemId return fixed values. Clicks are handled by position alone in ShowFrag.
     */
    private class CustomGrid extends BaseAdapter {
        Context mContext;
        String[] list;
        int[] imageIds;



        public CustomGrid(MainActivity mainActivity, String[] list,int[] imageId) {
            mContext = mainActivity;
            imageIds = imageId;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled convertView is reused, and its text and image are set for this position.
            if (convertView == null) {

                grid = inflater.inflate(R.layout.drawer_grid_item, null);
            } else {
                grid = convertView;
            }
            // The views are looked up on every call, whether the row is new or recycled.
            TextView textView = (TextView) grid.findViewById(R.id.grid_text);
            ImageView imageView = (ImageView)grid
                    .findViewById(R.id.grid_image);
            textView.setText(list[position]);
            imageView.setImageResource(imageIds[position]);

            return grid;
        }
    }


}
