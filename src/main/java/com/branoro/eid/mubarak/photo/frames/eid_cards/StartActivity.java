package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

import app.listeners.BaseActivity;
import app.listeners.CloseAppListener;
import c.app.main.core.base.ui.common.RateNowListener;
import app.gesture.ShowAdListener;

import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.FrameActivity_hlh;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Dps_Activity;

/**
 * Home menu. Some destinations sit behind an interstitial ad, others open straight away.
 */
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
                    if (!showInterstitialAd(true, new AdListener() {
                        @Override
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, FramesActivity.class));
                        }
                    })) {
                        StartActivity.this.startActivity(new Intent(StartActivity.this, FramesActivity.class));
                    }

                    break;

                case R.id.iv_blur_effect:
                    StartActivity.this.startActivity(new Intent(StartActivity.this, FrameActivity_hlh.class));
                    break;

                case R.id.iv_more:
                    boolean flag=true;
                    Context context=(Context) StartActivity.this;

                    ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                    Intent browserLink;

                    // Checks for an active connected network first. Without one, a toast is shown
                    // and nothing is launched.
                    if (localNetworkInfo != null && localNetworkInfo.isConnected())
                        flag=true;
                    else
                        flag=false;

                    if(flag==true) {
                        // Tries the allappslink URI first. If no app can handle it, it falls back
                        // to the web link, which is not caught if it also fails.
                        try {
                            browserLink = (new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.allappslink))));
                            context.startActivity(browserLink);
                        } catch (android.content.ActivityNotFoundException localActivityNotFoundException1) {
                            browserLink = (new Intent("android.intent.action.VIEW",Uri.parse(context.getString(R.string.allappsweblink))));
                            context.startActivity(browserLink);
                        }
                    }

                    else
                        Toast.makeText(context, context.getResources().getString(R.string.nointernet), Toast.LENGTH_LONG).show();
                    break;

                case R.id.iv_my_creation:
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

                case R.id.tv_privacy_policy:
                    StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacypolicy.example/privacy-policy-introduction.html")));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog replaces the default back behavior. Leaving the app happens only through
        // CloseAppListener.
        final Dialog localDialog = new Dialog(StartActivity.this, R.style.TransparentDialog);
        localDialog.setCancelable(true);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        localLayoutParams.gravity = Gravity.CENTER;
        localLayoutParams.windowAnimations = R.style.DialogAnimation;
        localDialog.getWindow().setAttributes(localLayoutParams);
        localDialog.setCanceledOnTouchOutside(true);
        localDialog.show();
        // setContentView is called after show(), and the buttons are looked up afterwards, so they
        // exist by the time listeners are attached.
        localDialog.setContentView(R.layout.rate_loading);

        TextView localButton1 = (TextView) localDialog.findViewById(R.id.rate_now);
        localButton1.setOnClickListener(new RateNowListener(this));


        TextView localButton2 = (TextView) localDialog.findViewById(R.id.cancel);
        localButton2.setOnClickListener(new CloseAppListener(this, localDialog));

        localDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 8 is Paint.UNDERLINE_TEXT_FLAG, ORed into the existing paint flags below.
        int i = 8;
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            AdRequest.Builder adRequestBuilder = AdHelper.createRequestBuilder(mAdView, 0);
            mAdView.loadAd(new AdRequest(adRequestBuilder));
            mAdView.setAdListener( new ShowAdListener(this, mAdView));
        }

        TextView tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
        // Underline the privacy policy link
        tv_privacy_policy.setPaintFlags(tv_privacy_policy.getPaintFlags() | i);

        tv_privacy_policy.setOnClickListener(menuClickListener);

        findViewById(R.id.iv_my_creation).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_dpname).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_more).setOnClickListener(menuClickListener);

        findViewById(R.id.iv_photo_frame).setOnClickListener(menuClickListener);
        findViewById(R.id.iv_blur_effect).setOnClickListener(menuClickListener);
        findViewById(R.id.iv_Gifs).setOnClickListener(menuClickListener);
    }
}
