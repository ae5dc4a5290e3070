/*
 * Robolectric tests of FilterMainActivity over a solid 120 by 90 picture placed in
 * AppUtils.imageToFilter. Each test first waits for the background filter loader to fill the
 * thumbnail strip. The tests then cover the strip's labels and thumbnails, the pixel a saved
 * picture gets, the mapping from slider progress to values with its reset on a filter tap, and a
 * loader that finishes after its fragment is removed.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.idle;
import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ui.FilterEditFragment;
import app.filter.ui.FilterFragment;
import app.filter.ui.FilterLoader;
import app.listeners.FolderType;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;

import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;

import com.zomato.photofilters.utils.ThumbnailItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The photo filter screen over the picture in AppUtils.imageToFilter.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * One opaque colour fills the whole picture, so any pixel of an unfiltered image or thumbnail
     * must equal it.
     */
    static final int PHOTO = Color.rgb(200, 80, 40);

    @Before
    public void setUp() {
        // StorageUtils.instance is static and outlives a test, so it is cleared before each one.
        StorageUtils.instance = null;
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PHOTO);
        // FilterMainActivity reads this static field when it is created, so it must be set before
        // open().
        AppUtils.imageToFilter = picture;
    }

    @Test
    public void tapAFilterAndSaveWritesTheFilteredPicture() throws Exception {
        FilterMainActivity screen = open();
        RecyclerView strip = screen.findViewById(R.id.recycler_view);
        // 17 entries: Normal at 0, then the loaded filters, with Struck at 1 and Audrey last at
        // 16.
        assertEquals(17, strip.getAdapter().getItemCount());
        assertEquals("Normal", label(strip, 0).getText().toString());
        assertEquals("Struck", label(strip, 1).getText().toString());
        assertEquals("Audrey", screen.filtersFragment.filters.get(16).filterName);
        // Thumbnails are scaled to the thumbnail_size dimension; the unfiltered one's centre pixel
        // must still be the fill colour.
        int size = (int) screen.getResources().getDimension(R.dimen.thumbnail_size);
        Bitmap normalThumb = screen.filtersFragment.filters.get(0).image;
        assertEquals(size, normalThumb.getWidth());
        assertEquals(PHOTO, normalThumb.getPixel(size / 2, size / 2));

        // The expected colour comes from running filter 1 on a mutable copy, so the shared picture
        // stays unfiltered; the thumbnail's centre must then match the copy's centre at (60, 45).
        Bitmap expected = screen.filtersFragment.filters.get(1).filter
                .processFilter(AppUtils.imageToFilter.copy(Bitmap.Config.ARGB_8888, true));
        int filtered = expected.getPixel(60, 45);
        assertNotEquals(PHOTO, filtered);
        assertEquals(filtered, screen.filtersFragment.filters.get(1).image.getPixel(size / 2, size / 2));

        // The click goes to the thumbnail view inside the row; idle() runs the posted work before
        // the label colours are read.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumbnail).performClick();
        idle();
        // Only the tapped row's label takes the selected colour; row 0's label must not have it.
        int selected = ContextCompat.getColor(screen, R.color.filter_label_selected);
        assertEquals(selected, label(strip, 1).getCurrentTextColor());
        assertNotEquals(selected, label(strip, 0).getCurrentTextColor());

        // Saving writes into the GALLERY folder, which must hold nothing else for the count of one
        // to pass; waitForAlert returns once the saved dialog is up.
        screen.findViewById(R.id.ib_save).performClick();
        AlertDialog saved = waitForAlert();
        File[] files = new File(StorageUtils.getInstance(screen).getDirectoryPath(FolderType.GALLERY)).listFiles();
        assertEquals(1, files.length);
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        // The saved PNG is as wide as the preview view, not the 120-pixel source, and its centre
        // pixel carries the filter's colour.
        assertEquals(screen.previewImage.getWidth(), png.getWidth());
        assertEquals(filtered, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));

        // Yes opens the creations and closes the filter screen.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(GalleryActivityEid.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void slidersMapProgressAndAFilterTapResetsThem() throws Exception {
        FilterMainActivity screen = open();
        FilterEditFragment edit = screen.editFragment;
        // Each setProgress fires the slider's listener, which stores the mapped value on the
        // screen: brightness is progress minus 100 (150 gives 50), contrast is 1 plus progress
        // over 10 (5 gives 1.5), and saturation is progress over 10 (25 gives 2.5).
        edit.seekBarBrightness.setProgress(150);
        edit.seekBarContrast.setProgress(5);
        edit.seekBarSaturation.setProgress(25);
        assertEquals(50, screen.brightnessFinal);
        assertEquals(1.5f, screen.contrastFinal, 1e-6f);
        assertEquals(2.5f, screen.saturationFinal, 1e-6f);
        // More points on the same mappings: brightness 0 gives -100, contrast 20 gives 3.0,
        // saturation 0 gives 0.
        edit.seekBarBrightness.setProgress(0);
        edit.seekBarContrast.setProgress(20);
        edit.seekBarSaturation.setProgress(0);
        assertEquals(-100, screen.brightnessFinal);
        assertEquals(3.0f, screen.contrastFinal, 1e-6f);
        assertEquals(0f, screen.saturationFinal, 1e-6f);

        RecyclerView strip = screen.findViewById(R.id.recycler_view);
        // Tapping another filter puts the sliders back at 100, 0 and 10, which map to the neutral
        // values 0, 1 and 1.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail).performClick();
        idle();
        assertEquals(100, edit.seekBarBrightness.getProgress());
        assertEquals(0, edit.seekBarContrast.getProgress());
        assertEquals(10, edit.seekBarSaturation.getProgress());
        assertEquals(0, screen.brightnessFinal);
        assertEquals(1f, screen.contrastFinal, 1e-6f);
        assertEquals(1f, screen.saturationFinal, 1e-6f);
    }

    @Test
    public void loaderFinishingAfterTheScreenIsLeftStillFillsTheList() throws Exception {
        final FilterMainActivity screen = open();
        final FilterFragment fragment = screen.filtersFragment;
        // The user leaves while the loader is still filling the list: the fragment is detached
        // just before the loader hands the list on.
        fragment.filters = new ArrayList<ThumbnailItem>() {
            @Override
            public boolean addAll(Collection<? extends ThumbnailItem> items) {
                screen.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
                return super.addAll(items);
            }
        };
        // run() is called on the test thread, so the loader's own work is done before idle() runs
        // anything it posted.
        new FilterLoader(fragment).run();
        idle();
        // Although the fragment is detached, all 17 entries still reach its list.
        assertNull(fragment.getActivity());
        assertEquals(17, fragment.filters.size());
    }

    /** Opens the screen and waits for FilterLoader's thread to fill the thumbnail strip. */
    static FilterMainActivity open() throws InterruptedException {
        FilterMainActivity screen = Robolectric.buildActivity(FilterMainActivity.class).setup().get();
        RecyclerView strip = screen.findViewById(R.id.recycler_view);
        // Polls up to 1000 times, 10 ms apart (about ten seconds), until row 2 is bound. idle()
        // between sleeps lets the main looper deliver the loader's results and lay out the strip.
        // The screen is returned even if the wait runs out.
        for (int i = 0; i < 1000 && strip.findViewHolderForAdapterPosition(2) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return screen;
    }

    static TextView label(RecyclerView strip, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, and this line
        // then throws NullPointerException.
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.filter_name);
    }
}
