/*
 * Home screen, where one listener, switched on the view id, handles every menu tile and the
 * privacy-policy text. The GIF, frames and creations tiles go through the inherited
 * showInterstitialAd and start their screen either when the ad closes or at once when no ad is
 * shown. The other tiles start their target directly. "More" opens a link only when a network is
 * connected and otherwise shows a toast. Back shows a rate-or-close dialog instead of finishing.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.listeners.BaseActivity;
import app.listeners.CloseAppListener;
import c.app.main.core.base.ui.common.RateNowListener;
import app.gesture.ShowAdListener;

import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.FrameActivity_hlh;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Dps_Activity;

public class StartActivity extends BaseActivity {

    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_Gifs:
                    // If showInterstitialAd returns false, no ad is shown and the callback won't
                    // fire, so the activity is started directly. When it returns true, only the
                    // callback starts the activity, which keeps it from launching twice.
                    if(!showInterstitialAd(true, new AdListener() {
                        @Override
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, GifEidCollectionActivity.class));
                        }
                    })) {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, GifEidCollectionActivity.class));
                        }

                    break;
                case R.id.iv_photo_frame:
                    // Same pattern as the GIF tile: the screen opens either when the ad closes or
                    // at once when showInterstitialAd returns false.
                    if (!showInterstitialAd(true, new AdListener() {
                        @Override
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, FramesActivity.class));
                        }
                    })) {
                        StartActivity.this.startActivity(new Intent(StartActivity.this, FramesActivity.class));
                    }

                    break;

                // This tile and the name tile below start their screens with no interstitial.
                case R.id.iv_blur_effect:
                    StartActivity.this.startActivity(new Intent(StartActivity.this, FrameActivity_hlh.class));
                    break;

                case R.id.iv_more:
                    boolean isConnected=true;
                    Context context=StartActivity.this;

                    // getActiveNetworkInfo returns null when there is no active network, which the
                    // check below counts as offline.
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    Intent browserLink;

                    if (networkInfo != null && networkInfo.isConnected())
                        isConnected=true;
                    else
                        isConnected=false;

                    if(isConnected) {
                        try {
                            // If no installed app can handle the first link,
                            // ActivityNotFoundException triggers a second try with the web link.
                            browserLink = (new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.allappslink))));
                            context.startActivity(browserLink);
                        } catch (android.content.ActivityNotFoundException e) {
                            browserLink = (new Intent(Intent.ACTION_VIEW,Uri.parse(context.getString(R.string.allappsweblink))));
                            context.startActivity(browserLink);
                        }
                    }

                    else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_LONG).show();
                    break;

                case R.id.iv_my_creation:
                    // Same interstitial pattern, opening the creations gallery.
                    if (!showInterstitialAd(true, new AdListener() {
                        @Override
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, GalleryActivityEid.class));
                        }
                    })) {
                        StartActivity.this.startActivity(new Intent(StartActivity.this, GalleryActivityEid.class));
                    }
                    break;
                case R.id.iv_dpname:
                    StartActivity.this.startActivity(new Intent(StartActivity.this, Boys_Dps_Activity.class));
                    break;

                // Opens the policy page in whatever app handles ACTION_VIEW for that address.
                case R.id.tv_privacy_policy:
                    StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacypolicy.example/privacy-policy-introduction.html")));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only forwards to the superclass; no request codes are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(StartActivity.this, R.style.TransparentDialog);
        exitDialog.setCancelable(true);
        // A new LayoutParams replaces the dialog window's attributes, making it full width,
        // content height and centered, with the dialog animation style.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        exitDialog.getWindow().setAttributes(layoutParams);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.show();
        // The content is set after show, and findViewById on the dialog below only works once
        // rate_loading is in place; rate_now and cancel have to exist in that layout.
        exitDialog.setContentView(R.layout.rate_loading);

        TextView rateNowButton = exitDialog.findViewById(R.id.rate_now);
        rateNowButton.setOnClickListener(new RateNowListener(this));


        TextView closeButton = exitDialog.findViewById(R.id.cancel);
        closeButton.setOnClickListener(new CloseAppListener(this, exitDialog));

        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags and the no-title feature are applied before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        // The banner is set up only when the layout contains an adView, in the same way as the
        // other screens.
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);
            adView.loadAd(new AdRequest(adRequestBuilder));
            adView.setAdListener( new ShowAdListener(this, adView));
        }

        TextView privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        // Underline the privacy policy link
        privacyPolicyText.setPaintFlags(privacyPolicyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        privacyPolicyText.setOnClickListener(menuClickListener);

        // Every tile shares menuClickListener, so a new tile needs both a registration here and a
        // case in its switch.
        findViewById(R.id.iv_my_creation).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_dpname).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_more).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_photo_frame).setOnClickListener(menuClickListener);
        findViewById(R.id.iv_blur_effect).setOnClickListener(menuClickListener);
        findViewById(R.id.iv_Gifs).setOnClickListener(menuClickListener);
    }
}
