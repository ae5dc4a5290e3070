/*
 * Tests the GIF collection, a grid of the GIFs in the gifs asset folder, and the full view, whose
 * save and share copy a GIF's asset bytes into a file. setUp clears the StorageUtils singleton and
 * FileProvider's static root cache and resolves the gallery folder; it grants no permission, so
 * each test grants or denies storage itself before building the full view. Each click on save or
 * share is followed by waitFor on the activity's saveTask, so the copy has finished before any
 * file, dialog or intent is checked. The asset helper reads the original bytes so that copies are
 * compared byte for byte.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FolderType;
import app.photo.util.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GIF cards (GifEidCollectionActivity, GifFullViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class GifCardsTest {

    /**
     * This test's gallery folder, where a save must put its copy and a share-only copy must not
     * stay.
     */
    private File gallery;

    @Before
    public void setUp() throws Exception {
        // Drops the cached instance so the folder below belongs to this test.
        StorageUtils.instance = null;
        // FileProvider keeps each authority's roots in a static cache, but every test gets its own
        // files folder: forget the roots that an earlier test saw.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        gallery = new File(StorageUtils.getInstance(RuntimeEnvironment.getApplication()).getDirectoryPath(FolderType.GALLERY));
    }

    /**
     * Opens the second GIF from the grid, saves it and follows the offer to see the creations.
     */
    @Test
    public void openSecondGifAndSaveIt() throws Exception {
        GifEidCollectionActivity collection = Robolectric.buildActivity(GifEidCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expected = new ArrayList<>();
        for (String name : collection.getAssets().list("gifs")) {
            expected.add("file:///android_asset/gifs/" + name);
        }
        Collections.sort(expected);
        assertEquals(expected, collection.gifNames);
        RecyclerView grid = collection.findViewById(R.id.rvGifCollection);
        // Two columns with one tile per GIF.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(expected.size(), grid.getAdapter().getItemCount());

        // Tapping the second tile opens the full view with that GIF's Uri, expected.get(1), as
        // extra_gif_id.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(GifFullViewActivity.class.getName(), open.getComponent().getClassName());
        String gif = expected.get(1);
        assertEquals(gif, open.getStringExtra("extra_gif_id"));

        // Granted before the full view is built so save copies at once without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GifFullViewActivity> controller = Robolectric.buildActivity(GifFullViewActivity.class, open).setup();
        GifFullViewActivity full = controller.get();
        full.findViewById(R.id.iv_save).performClick();
        waitFor(full.saveTask);

        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        // The copy is named IMG_ followed by digits with a .gif extension, and it matches the
        // asset byte for byte.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.gif"));
        assertArrayEquals(asset(full, gif), Files.readAllBytes(saved[0].toPath()));

        // After saving, a dialog asks to see the creations; Yes starts the gallery and closes the
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want To See Your Creations?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GalleryActivityEid.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /**
     * A share without a save makes a copy that the screen deletes when destroyed; a save followed
     * by a share sends the saved file, which stays.
     */
    @Test
    public void shareOnlyCopyIsDeletedOnDestroyButSavedCopyStays() throws Exception {
        // No permission is granted for this first part, and the share still copies.
        String gif = "file:///android_asset/gifs/gif1.gif";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GifFullViewActivity.class).putExtra("extra_gif_id", gif);

        ActivityController<GifFullViewActivity> sharing = Robolectric.buildActivity(GifFullViewActivity.class, open).setup();
        sharing.get().findViewById(R.id.iv_share).performClick();
        waitFor(sharing.get().saveTask);
        File copy = new File(sharing.get().savedPath);
        assertArrayEquals(asset(sharing.get(), gif), Files.readAllBytes(copy.toPath()));
        // The chooser wraps an ACTION_SEND whose stream is a content Uri from this app's
        // .fileprovider authority, ending in the copy's file name.
        Intent send = shadowOf(sharing.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(sharing.get().getPackageName() + ".fileprovider", stream.getAuthority());
        assertEquals(copy.getName(), stream.getLastPathSegment());
        // Taking the lifecycle through to destroy must delete the share-only copy.
        sharing.pause().stop().destroy();
        assertFalse(copy.exists());

        // Saved first, then shared: the share sends the saved file and it stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GifFullViewActivity> saving = Robolectric.buildActivity(GifFullViewActivity.class, open).setup();
        saving.get().findViewById(R.id.iv_save).performClick();
        waitFor(saving.get().saveTask);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No has closed the dialog without opening the gallery, so Share runs on the same screen.
        saving.get().findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(saving.get()).getNextStartedActivity();
        Uri sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File kept = new File(saving.get().savedPath);
        // Share reuses the saved file rather than making another copy: the sent name matches, the
        // file outlives destroy and the folder holds only it.
        assertEquals(kept.getName(), sent.getLastPathSegment());
        saving.pause().stop().destroy();
        assertTrue(kept.exists());
        assertEquals(Arrays.asList(kept), Arrays.asList(gallery.listFiles()));
    }

    /**
     * A denied save asks for permission and writes nothing; a share and then a grant lead to a
     * save that stays.
     */
    @Test
    public void saveWithoutPermissionAsksAndDenialWritesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GifFullViewActivity.class)
                .putExtra("extra_gif_id", "file:///android_asset/gifs/gif2.gif");
        ActivityController<GifFullViewActivity> controller = Robolectric.buildActivity(GifFullViewActivity.class, open).setup();
        GifFullViewActivity full = controller.get();
        full.findViewById(R.id.iv_save).performClick();
        // Save asks with request code 1 for exactly the storage permission.
        ShadowActivity.PermissionsRequest request = shadowOf(full).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The denial goes straight to the handler; it must toast and start no copy, so saveTask
        // stays null and the folder empty.
        full.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertEquals(null, full.saveTask);
        assertEquals(0, gallery.listFiles().length);

        // A share in between, then a grant: it saves and says so (no second share), and the saved
        // file stays when the screen closes.
        full.findViewById(R.id.iv_share).performClick();
        // Share copies even without permission, so its task is waited for before the chooser is
        // checked.
        waitFor(full.saveTask);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(full).getNextStartedActivity().getAction());
        // Answering the earlier request with a grant runs the save, which ends in the alert.
        full.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(full.saveTask);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        File saved = new File(full.savedPath);
        controller.pause().stop().destroy();
        assertTrue(saved.exists());
    }

    /**
     * An asset that cannot be opened must give a failure toast, no saved alert and no share.
     */
    @Test
    public void failedCopyIsNotReportedAsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GifFullViewActivity.class)
                .putExtra("extra_gif_id", "file:///android_asset/gifs/missing.gif");
        GifFullViewActivity full = Robolectric.buildActivity(GifFullViewActivity.class, open).setup().get();
        full.findViewById(R.id.iv_save).performClick();
        waitFor(full.saveTask);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Could not save the GIF", ShadowToast.getTextOfLatestToast());
        // Share has no file to send and sends nothing.
        full.findViewById(R.id.iv_share).performClick();
        waitFor(full.saveTask);
        // No activity is started, not even a chooser.
        assertEquals(null, shadowOf(full).getNextStartedActivity());
    }

    private static byte[] asset(GifFullViewActivity activity, String uri) throws Exception {
        try (InputStream in = activity.getAssets().open(uri.replace("file:///android_asset/", ""))) {
            return in.readAllBytes();
        }
    }
}
