/*
 * AppReadyCallback whose onReady does nothing. Its constructor ignores the launcher it is given.
 */
package app.listeners;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MyApplication;

public class NoOpAppReadyCallback implements MyApplication.AppReadyCallback {
    public NoOpAppReadyCallback(MyApplication.AppLauncher launcher) {
    }

    @Override
    public void onReady() {
    }
}
