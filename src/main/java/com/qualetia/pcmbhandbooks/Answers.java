/*
 * Shows a contiguous page range of the bundled hcvs.pdf asset, picked by the "cardId" and
 * "selectedId" extras, and remembers the viewed page for each pair. onCreate restores that page
 * from the activity's preferences and onStop writes it back under the same key. The activity also
 * listens on the Firebase "AdNetwork" node. Each added child supplies ad unit IDs and builds
 * either a Google Mobile Ads banner or a com.facebook.ads banner, and on load that banner pushes
 * the PDF view up by a bottom margin. The options menu hides the action bar for fullscreen until
 * Back is pressed, and opens a dialog that jumps to a typed page.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;

/**
 * Shows one chapter's answers from the bundled hcvs.pdf. The chapter is chosen by the Integer
 * extras "cardId" and "selectedId", and the activity reopens at the page last left for that
 * "cardId" and "selectedId".
 */
public class Answers extends AppCompatActivity implements OnPageChangeListener {
    /**
     * The activity itself, used as the context for the jump dialog's inflater and builder.
     */
    final Context c = this;
    /**
     * Holds the "selectedId" extra cast to Integer. Both onCreate and onStop build the preference
     * key from it.
     */
    Integer pageTrack = 0;
    PDFView hint;
    /**
     * An index into the filtered pages array, not a PDF page number. onPageChanged updates it, but
     * onStop saves hint.getCurrentPage() instead.
     */
    private int pageNumber = 0;
    private int savedPage;
    Serializable selectedBook;
    Serializable selectedCard;
    private final String TAG = MainActivity.class.getSimpleName();
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ChildEventListener videoChild;
    /**
     * Static, so every Answers instance shares it. The fullscreen menu item sets it and
     * onBackPressed clears it.
     */
    public static boolean isFullscreen;

    /**
     * Ad IDs copied from each "AdNetwork" child by VideoChild. They stay null until the first
     * child arrives, so the prepare methods run only from that listener.
     */
    public String FbAppId, FbBannerId, FbFullscreenId, SdkId, BannerId, FullscreenId;
    AdRequest adRequest;
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        // Initializes Firebase before FirebaseDatabase.getInstance() is called on the next line.
        FirebaseApp.initializeApp(this);

        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("AdNetwork");
        // addChildEventListener returns the listener it was given. It is kept so onDestroy can
        // detach it.
        videoChild = databaseReference.addChildEventListener(new VideoChild());

        // getPreferences gives a file private to this activity class, so these saved pages are not
        // seen by other activities.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        selectedBook = getIntent().getSerializableExtra("selectedId");
        selectedCard = getIntent().getSerializableExtra("cardId");
        pageTrack = (Integer) selectedBook;
        // The key names both "cardId" and "selectedId", e.g. "retrievedPage1_3", so the same book
        // number under another card keeps its own saved page. The stored value is an index into
        // the filtered page list, not an absolute PDF page.
        savedPage = preferences.getInt("retrievedPage" + selectedCard + "_" + pageTrack, 0);
        pageNumber = savedPage;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // startPage is inclusive and endPage exclusive, as zero-based PDF page indexes. The ranges
        // run back to back from 0 to 445. Example: card 0, book 1 gives 4..10, which is pages 4
        // through 9, six pages. A pair that matches no branch leaves both values at 0.
        int startPage = 0, endPage = 0;

        // equals(0) compares against a boxed Integer, so an extra of another boxed type, such as
        // Long, matches no branch.
        if (selectedCard.equals(0)) {
            if (selectedBook.equals(0)) {
                startPage = 0;
                endPage = 4;
            } else if (selectedBook.equals(1)) {
                startPage = 4;
                endPage = 10;
            } else if (selectedBook.equals(2)) {
                startPage = 10;
                endPage = 26;
            } else if (selectedBook.equals(3)) {
                startPage = 26;
                endPage = 29;
            } else if (selectedBook.equals(4)) {
                startPage = 29;
                endPage = 42;
            } else if (selectedBook.equals(5)) {
                startPage = 42;
                endPage = 52;
            } else if (selectedBook.equals(6)) {
                startPage = 52;
                endPage = 59;
            } else if (selectedBook.equals(7)) {
                startPage = 59;
                endPage = 75;
            } else if (selectedBook.equals(8)) {
                startPage = 75;
                endPage = 95;
            } else if (selectedBook.equals(9)) {
                startPage = 95;
                endPage = 113;
            } else if (selectedBook.equals(10)) {
                startPage = 113;
                endPage = 122;
            } else if (selectedBook.equals(11)) {
                startPage = 122;
                endPage = 141;
            } else if (selectedBook.equals(12)) {
                startPage = 141;
                endPage = 145;
            } else if (selectedBook.equals(13)) {
                startPage = 145;
                endPage = 149;
            }
        } else if (selectedCard.equals(1)) {
            if (selectedBook.equals(0)) {
                startPage = 149;
                endPage = 159;
            } else if (selectedBook.equals(1)) {
                startPage = 159;
                endPage = 174;
            } else if (selectedBook.equals(2)) {
                startPage = 174;
                endPage = 183;
            }
        } else if (selectedCard.equals(2)) {
            if (selectedBook.equals(0)) {
                startPage = 183;
                endPage = 204;
            } else if (selectedBook.equals(1)) {
                startPage = 204;
                endPage = 211;
            } else if (selectedBook.equals(2)) {
                startPage = 211;
                endPage = 214;
            } else if (selectedBook.equals(3)) {
                startPage = 214;
                endPage = 215;
            } else if (selectedBook.equals(4)) {
                startPage = 215;
                endPage = 217;
            }
        } else if (selectedCard.equals(3)) {
            if (selectedBook.equals(0)) {
                startPage = 217;
                endPage = 223;
            } else if (selectedBook.equals(1)) {
                startPage = 223;
                endPage = 234;
            } else if (selectedBook.equals(2)) {
                startPage = 234;
                endPage = 235;
            } else if (selectedBook.equals(3)) {
                startPage = 235;
                endPage = 241;
            } else if (selectedBook.equals(4)) {
                startPage = 241;
                endPage = 251;
            } else if (selectedBook.equals(5)) {
                startPage = 251;
                endPage = 265;
            }
        } else if (selectedCard.equals(4)) {
            if (selectedBook.equals(0)) {
                startPage = 265;
                endPage = 279;
            } else if (selectedBook.equals(1)) {
                startPage = 279;
                endPage = 285;
            } else if (selectedBook.equals(2)) {
                startPage = 285;
                endPage = 307;
            } else if (selectedBook.equals(3)) {
                startPage = 307;
                endPage = 327;
            } else if (selectedBook.equals(4)) {
                startPage = 327;
                endPage = 331;
            } else if (selectedBook.equals(5)) {
                startPage = 331;
                endPage = 344;
            } else if (selectedBook.equals(6)) {
                startPage = 344;
                endPage = 357;
            } else if (selectedBook.equals(7)) {
                startPage = 357;
                endPage = 361;
            } else if (selectedBook.equals(8)) {
                startPage = 361;
                endPage = 363;
            } else if (selectedBook.equals(9)) {
                startPage = 363;
                endPage = 390;
            } else if (selectedBook.equals(10)) {
                startPage = 390;
                endPage = 395;
            } else if (selectedBook.equals(11)) {
                startPage = 395;
                endPage = 397;
            }
        } else if (selectedCard.equals(5)) {
            if (selectedBook.equals(0)) {
                startPage = 397;
                endPage = 403;
            } else if (selectedBook.equals(1)) {
                startPage = 403;
                endPage = 411;
            } else if (selectedBook.equals(2)) {
                startPage = 411;
                endPage = 420;
            } else if (selectedBook.equals(3)) {
                startPage = 420;
                endPage = 425;
            } else if (selectedBook.equals(4)) {
                startPage = 425;
                endPage = 431;
            } else if (selectedBook.equals(5)) {
                startPage = 431;
                endPage = 439;
            } else if (selectedBook.equals(6)) {
                startPage = 439;
                endPage = 445;
            }
        }

        // For selecting only required pages
        int[] pages = new int[endPage - startPage];
        int index = 0;
        for (int i = startPage; i < endPage; i++) {
            pages[index] = i;
            index++;
        }

        hint = findViewById(R.id.pdfHint);
        // defaultPage and later page callbacks count within the pages array, not the whole PDF.
        // nightMode is read from ListView_Activity only at load time.
        hint.fromAsset("hcvs.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password("PDF_PASSWORD_PLACEHOLDER")
                .pages(pages)
                .nightMode(ListView_Activity.isNightMode)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        setTitle(String.format("%s, %s/%s", "Answers", page + 1, pageCount));
    }


    /**
     * Runs once per "AdNetwork" child whose isGAds is "true". Each call builds a new AdView and
     * stores it in adView, which onPause, onResume and onDestroy use.
     */
    private void prepareGBanner() {
        MobileAds.initialize(this, SdkId);
        AdView mAdView = new AdView(this);
        adView = mAdView;
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
            mAdView.loadAd(adRequest);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
                // ad_View is made visible before the banner is added to it.
                findViewById(R.id.ad_View).setVisibility(View.VISIBLE);
                // A refreshed banner loads again and is already in ad_View.
                if (mAdView.getParent() == null) {
                    ((LinearLayout) findViewById(R.id.ad_View)).addView(mAdView);
                }
                PDFView pdfView = findViewById(R.id.pdfHint);
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                // Reserves 140 pixels at the bottom (setMargins takes pixels) so the banner does
                // not cover the PDF's last lines. requestLayout applies the changed params.
                marginLayoutParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Builds a 50dp com.facebook.ads banner with FbBannerId. Each call replaces fbAdView, and only
     * the last one is destroyed in onDestroy.
     */
    private void prepareFbBanner() {
        final LinearLayout adContainer = findViewById(R.id.fb_banner);
        fbAdView = new com.facebook.ads.AdView(this, FbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A refresh, or the next "AdNetwork" child, loads the banner that is already added.
                if (fbAdView.getParent() == null) {
                    // Added to fb_banner only once it has loaded, so a banner that fails to load
                    // adds nothing to the layout.
                    adContainer.addView(fbAdView);
                }
                PDFView pdfView = findViewById(R.id.pdfHint);
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                // Uses the same 140-pixel bottom margin as the Google banner path.
                marginLayoutParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous, and the view joins the layout only in onAdLoaded.
        fbAdView.loadAd();
    }


    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        // Reads the page from the view, again as an index into the pages array. It uses the same
        // key built in onCreate, so the next launch with this card and book reopens here.
        savedPage = hint.getCurrentPage();
        editor.putInt("retrievedPage" + selectedCard + "_" + pageTrack, savedPage);
        // apply writes in the background, so onStop does not wait on disk.
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hint, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but control still falls through to the switch and the super
        // call.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        switch (item.getItemId()) {
            case R.id.fullscreen_mode:
                getSupportActionBar().hide();
                // The action bar stays hidden until onBackPressed sees this flag.
                isFullscreen = true;
                break;
            case R.id.jump:
                LayoutInflater li = LayoutInflater.from(c);
                // Inflated with no parent because AlertDialog.Builder.setView attaches the view
                // itself.
                final View mView = li.inflate(R.layout.jumpto_input_dialog_box, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                alertDialogBuilder.setView(mView);

                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("JUMP", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                EditText editText = mView.findViewById(R.id.userInputDialog);
                                String string = editText.getText().toString();
                                // an empty field leaves the current page unchanged
                                if (string != null && !string.isEmpty()) {
                                    try {
                                        int stringToInt = Integer.parseInt(string);
                                        // The user types a one-based number, so "3" becomes index
                                        // 2. That index counts within the pages array, not the
                                        // whole PDF.
                                        stringToInt--;
                                        hint.jumpTo(stringToInt);
                                    } catch (NumberFormatException e) {
                                        // Non-numeric text, or a number outside the int range,
                                        // leaves the current page unchanged too.
                                    }
                                }
                            }
                        })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
        }

        // Every item, including the handled ones, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only the Google AdView is paused and resumed. The com.facebook.ads view has no such
        // calls here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops later "AdNetwork" children from building banners on a
        // destroyed activity.
        databaseReference.removeEventListener(videoChild);
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first Back leaves fullscreen and shows the action bar again. The next Back finishes
        // the activity.
        if (isFullscreen) {
            isFullscreen = false;
            getSupportActionBar().show();
        } else {
            super.finish();
        }
    }

    /**
     * Firebase calls onChildAdded for each existing child when the listener is attached, and again
     * for each child added later. So several children mean several banners are prepared in turn.
     */
    private class VideoChild implements ChildEventListener {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            Model model = dataSnapshot.getValue(Model.class);
            SdkId = model.getGsdkID();
            BannerId = model.getGbannerID();
            FullscreenId = model.getGfsID();
            FbBannerId = model.getFbbannerID();
            FbFullscreenId = model.getFbfsID();

            String isGAds = model.getIsGAds();
            // Only the exact, case-sensitive string "true" picks the Google banner. Null or any
            // other value builds the com.facebook.ads banner.
            if (isGAds != null && isGAds.equals("true")) {
                prepareGBanner();
            } else {
                prepareFbBanner();
            }
        }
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
