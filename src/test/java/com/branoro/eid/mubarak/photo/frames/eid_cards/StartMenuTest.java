/*
 * Robolectric tests that drive the start screen by clicking its views and reading the shadow
 * activity's queue of started intents. Each test gets a fresh, fully set-up activity from setUp.
 * Because setUp makes unmatched intents throw, a link opens only after registerViewer has added a
 * package-manager match for it. The tests can therefore choose whether only the web link, or also
 * the market link, resolves.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.FrameActivity_hlh;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Dps_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu: each button opens its screen once, More apps and Rate now fall back to the web
 * page when no store app takes the market link, no network means a toast, back asks to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    private StartActivity start;

    @Before
    public void setUp() {
        // Starting an intent that no activity takes throws ActivityNotFoundException, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void menuButtonsOpenTheirScreensOnceAndPrivacyLinkIsUnderlined() {
        int[] buttons = {R.id.iv_Gifs, R.id.iv_photo_frame, R.id.iv_my_creation, R.id.iv_blur_effect, R.id.iv_dpname};
        Class<?>[] screens = {GifEidCollectionActivity.class, FramesActivity.class, GalleryActivityEid.class,
                FrameActivity_hlh.class, Boys_Dps_Activity.class};
        // buttons and screens are parallel arrays, so index i pairs a button with the screen it
        // must open.
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            // getNextStartedActivity removes the intent it returns, so a second null read proves
            // the click started exactly one activity.
            assertNull("opened twice", shadowOf(start).getNextStartedActivity());
        }

        TextView privacy = start.findViewById(R.id.tv_privacy_policy);
        assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Registered before the click, since with checkActivities on, a view intent that nothing
        // resolves would throw instead of being queued.
        registerViewer(Uri.parse("http://privacypolicy.example/privacy-policy-introduction.html"));
        privacy.performClick();
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://privacypolicy.example/privacy-policy-introduction.html", link.getDataString());
    }

    @Test
    public void moreAppsWithoutNetworkShowsToastAndOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info reported, the app must not try any link; the test expects
        // only the toast and an empty intent queue.
        shadowOf(cm).setActiveNetworkInfo(null);
        start.findViewById(R.id.iv_more).performClick();
        assertEquals(start.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensMarketLinkOrFallsBackToWebLink() {
        Uri market = Uri.parse(start.getString(R.string.allappslink));
        Uri web = Uri.parse(start.getString(R.string.allappsweblink));
        registerViewer(web);

        // Only the web uri resolves here, so the click must end on the web link.
        start.findViewById(R.id.iv_more).performClick();
        assertEquals(web, shadowOf(start).getNextStartedActivity().getData());
        // Even after falling back, only the web intent is left in the queue.
        assertNull(shadowOf(start).getNextStartedActivity());

        // Once the market uri also resolves, the same click must open it, so the market link is
        // tried before the web one.
        registerViewer(market);
        start.findViewById(R.id.iv_more).performClick();
        assertEquals(market, shadowOf(start).getNextStartedActivity().getData());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void backShowsExitDialogWhoseRateOpensStoreAndCancelFinishes() {
        // The expected store uris are built from the running package name, so they follow whatever
        // application id the build uses.
        String id = start.getPackageName();
        Uri market = Uri.parse("market://details?id=" + id);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
        registerViewer(web);

        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals(web, shadowOf(start).getNextStartedActivity().getData());

        registerViewer(market);
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals(market, shadowOf(start).getNextStartedActivity().getData());
        // Rate now opens the store without finishing the activity; only Cancel ends it.
        assertFalse(start.isFinishing());

        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
    }

    /** Installs an app that takes ACTION_VIEW for this uri. */
    private static void registerViewer(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer." + uri.getScheme();
        info.activityInfo.name = "Viewer";
        // The match covers only an intent with this action and exact data uri, so a link with any
        // other uri still finds no activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
