/*
 * Shows the splash layout and starts a SplashCountdownTimer that runs for 5000 ms with a 1000 ms
 * interval. The timer is given this activity and the "timer" TextView.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashCountdownTimer;

public class SplashActivityEid extends AppCompatActivity {
    public long secondsLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activityeid);
        final long countdownMillis = 5000L;
        final long elapsedIntervalMs = 1000L;

        TextView counterText = findViewById(R.id.timer);
        SplashCountdownTimer countDownTimer = new SplashCountdownTimer(this, countdownMillis, elapsedIntervalMs, counterText);
        countDownTimer.start();
    }
}
