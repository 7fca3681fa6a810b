/*
 * Shows the chapter list for one of four subjects, chosen by the "cardId" extra, and opens
 * SecondActivity with the tapped chapter's position and the same card id. In parallel it listens
 * to the Firebase "AdNetwork" node. Each child is read into a Model, whose ad ids are copied into
 * this activity's fields, and its isGAds flag chooses between a Google banner and a Facebook
 * banner. When a banner loads, the list gets a bottom margin so the banner does not cover its last
 * rows. onDestroy detaches the listener and destroys whichever banner views were created.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.pavlospt.CircleView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;
import java.util.Random;

public class ListView_Activity extends AppCompatActivity {
    /**
     * This is static, so every instance shares it; onCreate resets it to false each time.
     */
    public static boolean isNightMode;
    MyAdapter adapter;
    /**
     * The card position from the launching intent, forwarded unchanged to SecondActivity.
     */
    Serializable selectedCard;
    ListView listView;
    int holder;
    DatabaseReference databaseReference;
    FirebaseDatabase firebaseDatabase;
    ChildEventListener videoChild;
    /**
     * These ids are filled from the latest "AdNetwork" child by VideoChild and stay null until a
     * child arrives, which is why the banner builders are called only from there.
     */
    public String SdkId;
    public String BannerId;
    public String FullscreenId;
    public String FbNativeId;
    public String FbFullscreenId;
    public String FbBannerId;
    public String isGAds;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView adView;
    private com.facebook.ads.AdView fbAdView;
    private com.facebook.ads.InterstitialAd fbinterstitialAd;
    AdRequest adRequest;
    /**
     * Subject names indexed by card id 0 to 3; the chosen one becomes the action bar title.
     */
    String mTitle[] = {"PHYSICS", "CHEMISTRY", "BIOLOGY", "MATHEMATICS"};
    /**
     * Physics chapters, shown for card id 0; a row's index here is the selectedId sent to
     * SecondActivity.
     */
    String mTitle1[] = {"UNITS AND MEASUREMENT ", "SCALARS AND VECTORS", "MOTION IN A STRAIGHT LINE", "MOTION IN A PLANE"
            , "LAWS OF MOTION", "WORK, ENERGY AND POWER", "ROTATIONAL MOTION", "GRAVITATION"
            , "ELASTICITY", "HYDROSTATICS", "HYDRODYNAMICS", "SURFACE TENSION", "THERMOMETRY AND CALORIMETRY", "KINETIC THEORY OF GASES"
            , "THERMODYNAMICS", "TRANSMISSION OF HEAT", "OSCILLATIONS", "WAVES AND SOUND", "ELECTROSTATICS", "CURRENT ELECTRICITY"
            , "HEATING AND CHEMICAL EFFECTS OF CURRENT", "MAGNETIC EFFECT OF CURRENT", "MAGNETISM AND MATTER", "ELECTROMAGNETIC INDUCTION"
            , "ALTERNATING CURRENT", "ELECTROMAGNETIC WAVES", "RAY OPTICS", "WAVE OPTICS", "ELECTRONS, PHOTONS AND X-RAYS", "ATOMIC PHYSICS"
            , "NUCLEAR PHYSICS", "ELECTRONICS", "COMMUNICATION", "UNIVERSE", "APPENDIX"};
    /**
     * Chemistry chapters, shown for card id 1.
     */
    String mTitle2[] = {"BASIC CONCEPTS OF CHEMISTRY", "ATOMIC STRUCTURE", "CLASSIFICATION OF ELEMENTS AND PERIODICITY IN PROPERTIES",
            "CHEMICAL BONDING AND MOLECULAR STRUCTURE", "STATES OF MATTER", "THE SOLID STATE", "THERMODYNAMICS", "CHEMICAL EQUILIBRIUM"
            , "IONIC EQUILIBRIUM", "SOLUTIONS", "REDOX REACTIONS", "ELECTROCHEMISTRY", "CHEMICAL KINETICS", "SURFACE CHEMISTRY"
            , "COLLOIDAL STATE", "PRINCIPLES & PROCESSES OF ISOLATION OF ELEMENTS", "HYDROGEN", "THE S-BLOCK ELEMENTS", "THE P-BLOCK ELEMENTS"
            , "THE D-AND F-BLOCK ELEMENTS", "COORDINATION COMPOUNDS", "ENVIRONMENTAL CHEMISTRY", "PURIFICATION AND CHARACTERISATION OF ORGANIC COMPOUNDS"
            , "GENERAL ORGANIC CHEMISTRY", "HYDROCARBONS", "HALOALKANES AND HALOARENES", "ALCOHOLS, PHENOLS AND ETHERS", "ALDEHYDES, KETONES AND CARBOXYLIC ACIDS",
            "AMINES", "POLYMERS", "BIOMOLECULES", "CHEMISTRY IN EVERYDAY LIFE", "NUCLEAR CHEMISTRY", "ANALYTICAL CHEMISTRY", "APPENDIX"};

    /**
     * Biology chapters, shown for card id 2.
     */
    String mTitle3[] = {"THE LIVING WORLD", "BIOLOGICAL CLASSIFICATION", "PLANT KINGDOM", "ANIMAL KINGDOM", "MORPHOLOGY OF FLOWERING PLANTS"
            , "ANATOMY OF FLOWERING PLANTS", "STRUCTURAL ORGANISATION IN ANIMALS", "CELL : THE UNIT OF LIFE", "BIOMOLECULES", "CELL CYCLE AND CELL DIVISION"
            , "TRANSPORT IN PLANTS", "MINERAL NUTRITION IN PLANTS", "PHOTOSYNTHESIS IN HIGHER PLANTS", "RESPIRATION IN PLANTS", "PLANT GROWTH AND DEVELOPMENT"
            , "DIGESTION AND ABSORPTION", "BREATHING AND EXCHANGE OF GASES", "BODY FLUIDS AND CIRCULATION", "EXCRETORY PRODUCTS AND THEIR ELIMINATION"
            , "LOCOMOTION AND MOVEMENT", "NEURAL CONTROL AND COORDINATION", "CHEMICAL COORDINATION AND INTEGRATION", "REPRODUCTION IN ORGANISMS", "SEXUAL REPRODUCTION IN FLOWERING PLANTS"
            , "HUMAN REPRODUCTION", "REPRODUCTIVE HEALTH", "PRINCIPLES OF INHERITANCE AND VARIATION", "MOLECULAR BASIS OF INHERITANCE", "EVOLUTION"
            , "HUMAN HEALTH AND DISEASES", "STRATEGIES FOR ENHANCEMENT IN FOOD PRODUCTION", "MICROBES IN HUMAN WELFARE", "BIOTECHNOLOGY : PRINCIPLES AND PROCESSES"
            , "BIOTECHNOLOGY AND ITS APPLICATIONS", "ORGANISMS AND POPULATION", "ECOSYSTEM", "BIODIVERSITY AND CONSERVATION", "ENVIRONMENTAL ISSUES", "APPENDIX"};
    /**
     * Mathematics chapters, shown for card id 3.
     */
    String mTitle4[] = {"SETS AND RELATIONS", "FUNCTIONS AND BINARY OPERATIONS ", "COMPLEX NUMBERS", "THEORY OF EQUATIONS AND INEQUATIONS"
            , "SEQUENCES AND SERIES", "PERMUTATIONS AND COMBINATIONS", "BINOMIAL THEOREM AND PRINCIPLE OF MATHEMATICAL INDUCTION", "MATRICES"
            , "DETERMINANTS", "PROBABILITY", "TRIGONOMETRIC FUNCTIONS,IDENTITIES AND EQUATIONS", "SOLUTION OF TRIANGLES"
            , "HEIGHTS AND DISTANCES", "INVERSE TRIGONOMETRIC FUNCTIONS", "RECTANGULAR AXIS", "STRAIGHT LINE", "CIRCLES", "PARABOLA"
            , "ELLIPSE", "HYPERBOLA", "LIMITS, CONTINUITY & DIFFERENTIABILITY", "DERIVATIVES", "APPLICATION OF DERIVATIVES"
            , "INDEFINITE INTEGRALS", "DEFINITE INTEGRALS", "APPLICATIONS OF INTEGRALS", "DIFFERENTIAL EQUATIONS", "VECTORS", "THREE DIMENSIONAL GEOMETRY", "STATISTICS", "MATHEMATICAL REASONING"
            , "LINEAR PROGRAMMING PROBLEM (LPP)", "ELEMENTARY ARITHMETIC-I", "ELEMENTARY ARITHMETIC-II", "ELEMENTARY ARITHMETIC-III", "LEMENTARY  ALGEBRA", "LOGARITHMS",
            "GEOMETRY", "MENSURATION", "APPENDIX"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second__list_view);
        isNightMode = false;

        // Firebase is initialized before FirebaseDatabase.getInstance() is called below.
        FirebaseApp.initializeApp(this);
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The reference is kept in a field so onDestroy can remove the listener from the same
        // node.
        databaseReference = firebaseDatabase.getReference("AdNetwork");
        // This listener runs once for every child under "AdNetwork", and each call prepares a
        // banner. onDestroy removes it.
        videoChild = databaseReference.addChildEventListener(new VideoChild());

        // The action bar is used directly, so the activity's theme must provide one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // RecyclerViewAdapter puts a boxed Integer card position here, so the equals checks below
        // compare it with boxed 0 to 3.
        selectedCard = getIntent().getSerializableExtra("cardId");

        listView = findViewById(R.id.listView);

        // Card 0 shows physics chapters under "PHYSICS", card 1 chemistry, card 2 biology and card
        // 3 mathematics.
        if (selectedCard.equals(0)) {
            adapter = new MyAdapter(this, mTitle1);
            getSupportActionBar().setTitle(mTitle[0]);

        } else if (selectedCard.equals(1)) {
            adapter = new MyAdapter(this, mTitle2);
            getSupportActionBar().setTitle(mTitle[1]);

        } else if (selectedCard.equals(2)) {
            adapter = new MyAdapter(this, mTitle3);
            getSupportActionBar().setTitle(mTitle[2]);

        } else if (selectedCard.equals(3)) {
            adapter = new MyAdapter(this, mTitle4);
            getSupportActionBar().setTitle(mTitle[3]);

        }


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(ListView_Activity.this, SecondActivity.class);
                // position is the zero-based index in the chosen array; tapping "GRAVITATION" in
                // physics sends 7.
                intent.putExtra("selectedId", position);
                // The card id goes with the position, because the same position exists in all four
                // arrays.
                intent.putExtra("cardId", selectedCard);
                startActivity(intent);
            }
        });


    }

    /**
     * Builds a Google banner from the ids VideoChild copied out of Firebase, loads it, and on
     * success puts it into the ad_View container.
     */
    private void prepareGBanner() {
        // The SDK is initialized with the Firebase-supplied id on every call, which means once for
        // each "AdNetwork" child.
        MobileAds.initialize(this, SdkId.toString());
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerId);
        // The banner is kept in the field so onDestroy can destroy it; a later child replaces this
        // reference.
        adView = mAdView;
        AdRequest request = new AdRequest.Builder().build();
        if (mAdView.getAdSize() == null && mAdView.getAdUnitId() == null) {
            //Do nothing
        } else {
            mAdView.loadAd(request);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                ListView mListView = findViewById(R.id.listView);
                // setMargins takes raw pixels, so 140 reserves that many pixels, not dp, below the
                // list for the banner.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 140);
                mListView.requestLayout();
                LinearLayout linearLayout = findViewById(R.id.ad_View);
                // The container becomes visible only once a banner has loaded.
                linearLayout.setVisibility(View.VISIBLE);
                // A refreshed banner loads again and is already in ad_View.
                if (mAdView.getParent() == null) {
                    linearLayout.addView(mAdView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Creates a Facebook banner 50 dp high using FbBannerId, loads it, and adds it to the
     * fb_banner container once it loads.
     */
    private void prepareFbBanner() {
        final LinearLayout adContainer = findViewById(R.id.fb_banner);
        // Each call replaces fbAdView, and onDestroy destroys the view it holds at that time.
        fbAdView = new com.facebook.ads.AdView(this, FbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // A refresh, or the next "AdNetwork" child, loads the banner that is already added.
                if (fbAdView.getParent() == null) {
                    adContainer.addView(fbAdView);
                }
                ListView mListView = findViewById(R.id.listView);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
                // This is the same 140-pixel bottom margin as on the Google path, so the list ends
                // above the banner.
                mlp.setMargins(0, 0, 0, 140);
                mListView.requestLayout();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbAdView.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops onChildAdded from building new banners while the activity is being
        // destroyed.
        databaseReference.removeEventListener(videoChild);
        // Either view may be null, when no "AdNetwork" child arrived or only the other network was
        // used.
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate just closes this activity and returns to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {

            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An ArrayAdapter over the selected chapter titles; getView builds each row itself, numbering
     * it and colouring its circle.
     */
    class MyAdapter extends ArrayAdapter<String> {
        Context context;
        String rTitle[];

        MyAdapter(Context c, String title[]) {
            // The base class gets the array for its count, so the number of rows equals the title
            // array's length.
            super(c, R.layout.row, R.id.textView1, title);
            this.context = c;
            this.rTitle = title;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so a row's
            // colour is picked again each time it is rebound, for example while scrolling.
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = layoutInflater.inflate(R.layout.row, parent, false);
            final CircleView circleView = row.findViewById(R.id.image);

            TextView myTitle = row.findViewById(R.id.textView1);

            // now set our resources on views
            myTitle.setText(rTitle[position]);
            // The number counts from one: position 0 shows "1" and position 9 shows "10".
            circleView.setTitleText(position + 1 + "");

            int[] androidColors = getResources().getIntArray(R.array.androidcolors);
            // nextInt picks an index in [0, length); the colour array must not be empty, since
            // nextInt(0) throws.
            int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
            circleView.setBackgroundColor(randomAndroidColor);

            return row;
        }

    }

    /**
     * Reacts only to added children. Each child under "AdNetwork" is mapped to a Model, its ids
     * overwrite those of any earlier child, and one banner is then prepared.
     */
    private class VideoChild implements ChildEventListener {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            // getValue maps the snapshot's keys onto Model through its no-argument constructor and
            // setters.
            Model model = dataSnapshot.getValue(Model.class);
            SdkId = model.getGsdkID();
            BannerId = model.getGbannerID();
            FullscreenId = model.getGfsID();
            FbNativeId = model.getFbnativeID();
            FbFullscreenId = model.getFbfsID();
            FbBannerId = model.getFbbannerID();
            isGAds = model.getIsGAds();

            // Only the exact string "true" picks Google; null, "false" or any other value leads to
            // the Facebook banner.
            if (isGAds != null && isGAds.equals("true")) {
                prepareGBanner();
            } else {
                prepareFbBanner();
            }

        }

        /**
         * Edits to existing children are ignored, so changed ids take effect only when the
         * listener is attached again on the next onCreate.
         */
        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

}
