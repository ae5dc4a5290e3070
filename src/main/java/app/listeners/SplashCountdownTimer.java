/*
 * Runs the splash countdown. Each tick writes the whole seconds left into the activity and its
 * status text. On finish it moves on to the start activity. If the application is a MyApplication,
 * the start waits for its launcher and happens in the ready callback; otherwise it happens at
 * once.
 */
package app.listeners;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MyApplication;
import com.branoro.eid.mubarak.photo.frames.eid_cards.SplashActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.StartActivity;

public class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivityEid activity;
    public final TextView statusText;

    public SplashCountdownTimer(SplashActivityEid activity, long millisInFuture, long interval, TextView statusText) {
        super(millisInFuture, interval);
        this.activity = activity;
        this.statusText = statusText;
    }

    @Override
    public void onFinish() {
        // Set to zero here because onTick may not fire for the last partial interval.
        activity.secondsLeft = 0L;
        this.statusText.setText("Done.");
        Application application = this.activity.getApplication();
        if (!(application instanceof MyApplication)) {
            activity.startActivity(new Intent(activity, StartActivity.class));
            return;
        }
        MyApplication myApplication = (MyApplication) application;
        myApplication.launcher.launch(this.activity, new MyApplication.AppReadyCallback() {
            @Override
            public void onReady() {
                SplashCountdownTimer.this.activity.startActivity(new Intent(SplashCountdownTimer.this.activity, StartActivity.class));
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so the display never reads zero before finishing: 2300 ms left gives 2 + 1 =
        // 3.
        this.activity.secondsLeft = (millisUntilFinished / 1000) + 1;
        this.statusText.setText(new StringBuilder("App is done loading in: ").append(this.activity.secondsLeft).toString());
    }
}
