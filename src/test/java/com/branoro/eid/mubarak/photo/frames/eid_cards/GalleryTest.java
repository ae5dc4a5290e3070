/*
 * Exercises the creations grid and the full-screen viewer over real PNG files written into the
 * gallery folder, checking their order, the intents and dialogs, the files left on disk and the
 * adapter counts. setUp runs first each time: it clears the StorageUtils singleton, grants storage
 * permission, empties FileProvider's static root cache by reflection and resolves the gallery
 * folder. Tests then write files with save or saveThree before building any activity. saveThree
 * gives each file its own modification time, so newest-first order can be told apart from name
 * order and from write order. The item helper idles the main looper before it asks the grid for a
 * view holder.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ImageFragment;
import app.listeners.FolderType;
import app.photo.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * My creations: the grid of saved files, newest first, its select-and-delete mode, and the full
 * view opened from it, whose delete removes the page and, back in the grid, the item.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * This test's gallery folder; save writes into it and the delete assertions look in it.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops the cached instance so the folder below is resolved for this test's application.
        StorageUtils.instance = null;
        // FileProvider keeps each authority's roots in a static cache, but every test gets its own
        // files folder: forget the roots that an earlier test saw.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so access is opened and get(null) reads the map
        // without an instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        folder = new File(StorageUtils.getInstance(RuntimeEnvironment.getApplication()).getDirectoryPath(FolderType.GALLERY));
    }

    /** Saves a one-colour PNG; names and times differ in order, so only the time can sort them. */
    private void save(String name, int color, long modified) throws Exception {
        // Eight by eight in one colour, so any pixel, (4, 4) included, shows that colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Asserted because a file whose time could not be set would leave the order checks without
        // meaning.
        assertTrue(file.setLastModified(modified));
    }

    private void saveThree() throws Exception {
        // b is oldest, a in the middle and c newest, so newest first gives c, a, b, which is
        // neither name order nor writing order.
        save("b.png", Color.RED, 1_000_000_000_000L);
        save("c.png", Color.GREEN, 1_000_000_300_000L);
        save("a.png", Color.BLUE, 1_000_000_200_000L);
    }

    /**
     * Reduces files to their names so whole lists can be compared with assertEquals.
     */
    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        return names;
    }

    /**
     * Idling first lets pending layout and binding run, since findViewHolderForAdapterPosition
     * returns null for a position not yet laid out.
     */
    private static View item(GalleryActivityEid gallery, int position, int viewId) {
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /**
     * Opens the second tile, a.png in blue, deletes it from the viewer, and checks that the grid
     * shows the rest on return.
     */
    @Test
    public void openSecondCreationAndDeleteItInTheViewer() throws Exception {
        saveThree();
        GalleryActivityEid gallery = Robolectric.buildActivity(GalleryActivityEid.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // gallery.files holds the files newest first.
        assertEquals(Arrays.asList("c.png", "a.png", "b.png"), names(gallery.files));
        assertEquals(3, grid.getAdapter().getItemCount());
        // Each PNG tile shows its own picture once Picasso's worker has read it (orientation too).
        ImageView tile = (ImageView) item(gallery, 1, R.id.ivGallery);
        // Polls up to 500 times, each time advancing the main looper 50 ms and sleeping 10 ms of
        // real time so Picasso's background decode can finish; it stops as soon as the tile holds
        // a bitmap.
        for (int i = 0; i < 500 && !(tile.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        Bitmap tiled = ((BitmapDrawable) tile.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, tiled.getPixel(tiled.getWidth() / 2, tiled.getHeight() / 2));

        // Tapping the tile opens the viewer for a result, which is how the grid hears back when
        // the viewer closes.
        item(gallery, 1, R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(FullImageViewActivityy.class.getName(), opened.intent.getComponent().getClassName());

        FullImageViewActivityy viewer = Robolectric.buildActivity(FullImageViewActivityy.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer pages through the same files in the same order and starts on the one tapped.
        assertEquals(names(gallery.files), names(viewer.imageFiles));
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // instantiateItem hands back the fragment for page 1, whose view shows that file's bitmap.
        ImageFragment page = (ImageFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, 1);
        ImageView shown = page.getView().findViewById(R.id.iv_full_screen);
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(4, 4));

        // Delete asks first; Yes removes a.png from disk, from imageFiles and from the pager.
        viewer.findViewById(R.id.iv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "a.png").exists());
        assertEquals(2, viewer.pagerAdapter.getCount());
        assertEquals(Arrays.asList("c.png", "b.png"), names(viewer.imageFiles));

        // Back finishes the viewer; its result is then delivered by hand as RESULT_CANCELED with
        // no data, and the grid still reloads from the folder.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again because the grid view may be replaced when it is rebuilt.
        RecyclerView newGrid = gallery.findViewById(R.id.rvGallery);
        assertEquals(2, newGrid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("c.png", "b.png"), names(gallery.files));
        // The rebuilt grid keeps one spacing, not one more per rebuild.
        assertEquals(1, newGrid.getItemDecorationCount());
    }

    /**
     * Opened with no extras, the viewer lists the folder itself; page 2 is b.png, the oldest file
     * and red, and both share and wallpaper act on it.
     */
    @Test
    public void viewerSharesAndSetsAsWallpaperThePageShown() throws Exception {
        saveThree();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FullImageViewActivityy.class);
        FullImageViewActivityy viewer = Robolectric.buildActivity(FullImageViewActivityy.class, open).setup().get();
        // Swiping to the last page makes it the one the actions work on.
        viewer.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        viewer.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND, and its stream Uri names
        // b.png.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/b.png"));

        // Set as wallpaper asks first; after Yes, Robolectric's wallpaper manager shadow holds the
        // system bitmap, red like b.png.
        viewer.findViewById(R.id.iv_set_wall_paper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.RED, wallpaper.getPixel(4, 4));
    }

    /**
     * Select mode shows the check boxes and toggles a file on each tap, and Done deletes the
     * ticked ones after asking.
     */
    @Test
    public void selectModeTogglesFilesAndDoneDeletesTheTickedOnes() throws Exception {
        saveThree();
        GalleryActivityEid gallery = Robolectric.buildActivity(GalleryActivityEid.class).setup().get();

        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        assertTrue(gallery.galleryAdapter.selectMode);
        View box = item(gallery, 0, R.id.acCheckBoxDelete);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Two taps tick and untick the same file, so the selection ends empty.
        box.performClick();
        box.performClick();
        assertTrue(gallery.galleryAdapter.selected.isEmpty());

        // Done with nothing ticked leaves select mode without asking.
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(gallery.galleryAdapter.selectMode);
        assertEquals(View.GONE, item(gallery, 0, R.id.acCheckBoxDelete).getVisibility());

        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        // Ticks positions 0 and 2, which are c.png and b.png, and leaves a.png unticked.
        item(gallery, 0, R.id.acCheckBoxDelete).performClick();
        item(gallery, 2, R.id.acCheckBoxDelete).performClick();
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Yes deletes only the ticked files, leaves one item and ends select mode.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "c.png").exists());
        assertFalse(new File(folder, "b.png").exists());
        assertTrue(new File(folder, "a.png").exists());
        assertEquals(1, gallery.galleryAdapter.getItemCount());
        assertFalse(gallery.galleryAdapter.selectMode);

        // Select mode again: the box on the remaining file is not ticked.
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        assertFalse(((CheckBox) item(gallery, 0, R.id.acCheckBoxDelete)).isChecked());
    }

    /**
     * With no files the gallery shows the create view; tapping it starts the frame grid and closes
     * the gallery.
     */
    @Test
    public void emptyFolderOffersCreateWhichOpensFramesAndCloses() {
        GalleryActivityEid gallery = Robolectric.buildActivity(GalleryActivityEid.class).setup().get();
        View create = gallery.findViewById(R.id.ll_create);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }
}
