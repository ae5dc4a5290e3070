package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/**
 * Waits shared by the tests: the main looper, and the app's background work, which runs on real
 * threads under Robolectric.
 */
final class Waits {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(AsyncTask<?, ?, ?> task) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. Each round drains the main looper, so results
        // posted back from the worker thread get to run.
        for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            idle();
            Thread.sleep(10);
        }
        // A last drain runs callbacks posted just as the task finished, before the status check.
        idle();
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
    }

    /** The dialog that a save shows once its background part is done. */
    static AlertDialog waitForAlert() throws InterruptedException {
        // Same 5 s bound. A dialog that is hidden or is not an AlertDialog is passed over.
        for (int i = 0; i < 500; i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog after saving");
    }
}
