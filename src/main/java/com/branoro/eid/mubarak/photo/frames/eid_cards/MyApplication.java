package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The application: keeps the context for StorageUtils, the picked photo's uri and the launcher
 * that shows the opening ad.
 */
public class MyApplication extends Application {

    public static Context context;
    /**
     * The cropped photo chosen in the portrait editor.
     */
    public static Uri selectedImageUri;
    public AppLauncher launcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so it is null until the application is created.
        context = this;
        launcher = new AppLauncher();
    }

    /**
     * Told when the app may go on past the splash.
     */
    public interface AppReadyCallback {
        void onReady();
    }

    /**
     * Shows the opening ad when one is loaded, then reports ready.
     */
    public class AppLauncher {
        public InterstitialAd openingAd;

        public AppLauncher() {
            // Built on the application context, so it is not tied to any one activity.
            openingAd = new InterstitialAd(MyApplication.this);
        }

        /**
         * With an ad loaded, onReady runs when it is closed; otherwise at once.
         */
        public void launch(Activity activity, final AppReadyCallback callback) {
            if (openingAd.isLoaded()) {
                // Replaced on every launch, so only the latest callback runs when the ad closes.
                openingAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        callback.onReady();
                    }
                });
                openingAd.show();
            } else {
                // With no ad loaded, onReady runs at once, before launch returns.
                callback.onReady();
            }
        }
    }
}
