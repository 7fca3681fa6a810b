/*
 * Checks the banner on both screens that carry one, against the AdNetwork config each test writes
 * to a temp JSON file named by the firebase.database.json system property. A Google config must
 * fill ad_View and a Facebook one fb_banner, each leaving the other empty and pushing the content
 * up with a 140 bottom margin. Repeat loads, a screen closed before loading, and missing ids or a
 * missing config must add nothing.
 */
package com.qualetia.pcmbhandbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private static final Class<?>[] SCREENS = {ListView_Activity.class, Answers.class};

    @After
    public void noDatabase() {
        // System properties outlive a test, so the config is cleared to keep it from reaching the
        // next one.
        System.clearProperty("firebase.database.json");
    }

    /**
     * children are pasted in as raw JSON members, so a call with "ads" and its object yields
     * {"AdNetwork": {"ads": {...}}}.
     */
    private void adNetwork(String children) throws IOException {
        File file = File.createTempFile("firebase", ".json");
        // The file is removed only when the JVM exits, so every call leaves a file behind until
        // then.
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"AdNetwork\": {" + children + "}}").getBytes());
        System.setProperty("firebase.database.json", file.getPath());
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> build(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("cardId", 0).putExtra("selectedId", 2);
        return Robolectric.buildActivity((Class<Activity>) screen, intent);
    }

    private Activity start(Class<?> screen) {
        Activity activity = build(screen).setup().get();
        // Idles so that callbacks posted to the main looper, such as the Facebook AdView's loadAd
        // answer, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view that the banner keeps clear: the chapter list, or the answers' PDF. */
    private int bottomMargin(Activity activity) {
        // The params are cast to MarginLayoutParams, so both views must sit in a parent whose
        // params carry margins.
        View content = activity.findViewById(activity instanceof Answers ? R.id.pdfHint : R.id.listView);
        return ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).bottomMargin;
    }

    @Test
    public void googleBannerJoinsAdView() throws IOException {
        // isGAds is the string "true", not a JSON boolean.
        adNetwork("\"ads\": {\"isGAds\": \"true\", \"gsdkID\": \"app\", \"gbannerID\": \"banner\"}");
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen);
            ViewGroup adView = activity.findViewById(R.id.ad_View);
            assertEquals(View.VISIBLE, adView.getVisibility());
            assertTrue(adView.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fb_banner)).getChildCount());
            assertEquals(140, bottomMargin(activity));
        }
    }

    @Test
    public void facebookBannerJoinsFbBanner() throws IOException {
        adNetwork("\"ads\": {\"isGAds\": \"false\", \"fbbannerID\": \"placement\"}");
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen);
            ViewGroup fbBanner = activity.findViewById(R.id.fb_banner);
            assertTrue(fbBanner.getChildAt(0) instanceof com.facebook.ads.AdView);
            assertEquals(View.GONE, activity.findViewById(R.id.ad_View).getVisibility());
            assertEquals(140, bottomMargin(activity));
        }
    }

    @Test
    public void aBannerThatLoadsAgainJoinsOnce() throws IOException {
        adNetwork("\"ads\": {\"isGAds\": \"true\", \"gsdkID\": \"app\", \"gbannerID\": \"banner\"}");
        for (Class<?> screen : SCREENS) {
            ViewGroup adView = start(screen).findViewById(R.id.ad_View);
            ((com.google.android.gms.ads.AdView) adView.getChildAt(0)).loadAd(new AdRequest.Builder().build());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, adView.getChildCount());
        }
        // Each child loads the one Facebook banner again.
        adNetwork("\"a\": {\"fbbannerID\": \"placement\"}, \"b\": {\"fbbannerID\": \"placement\"}");
        for (Class<?> screen : SCREENS) {
            // Two config children with the same placement still leave only one view in fb_banner.
            assertEquals(1, ((ViewGroup) start(screen).findViewById(R.id.fb_banner)).getChildCount());
        }
    }

    @Test
    public void aClosedScreenBuildsNoBanner() throws IOException {
        adNetwork("\"ads\": {\"fbbannerID\": \"placement\"}");
        for (Class<?> screen : SCREENS) {
            ActivityController<Activity> controller = build(screen).create();
            // Destroyed before the looper runs, so anything posted during create runs after
            // destroy and must not attach a banner.
            controller.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.fb_banner)).getChildCount());
        }
    }

    @Test
    public void noBannerWithoutAnIdOrWithoutConfig() throws IOException {
        // Both networks are present, but their ids are empty.
        adNetwork("\"google\": {\"isGAds\": \"true\", \"gsdkID\": \"app\", \"gbannerID\": \"\"},"
                + " \"facebook\": {\"fbbannerID\": \"\"}");
        for (Class<?> screen : SCREENS) {
            assertNoBanner(start(screen));
        }
        // With no config file at all, both screens must still start with no banner.
        System.clearProperty("firebase.database.json");
        for (Class<?> screen : SCREENS) {
            assertNoBanner(start(screen));
        }
    }

    private void assertNoBanner(Activity activity) {
        ViewGroup adView = activity.findViewById(R.id.ad_View);
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(0, adView.getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fb_banner)).getChildCount());
        // No banner also means no margin is kept for one.
        assertEquals(0, bottomMargin(activity));
    }
}
