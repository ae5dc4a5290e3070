/*
 * Click handler on the start screen that opens this app's own store listing, built from its
 * package name, trying the store app first and a web page second.
 */
package c.app.main.core.base.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.branoro.eid.mubarak.photo.frames.eid_cards.StartActivity;

/**
 * Opens this app's store page; the web page when no store app is installed.
 */
public class RateNowListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateNowListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.getPackageName();
        try {
            // The market scheme is handled only by an installed store app; with none,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same listing over https in a browser; if nothing handles that
            // either, the exception propagates.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
