/*
 * Drives the Eid frame grid and the frame editor under Robolectric by clicking their views, then
 * checks the intents they start, the dialogs and toasts they show, and the pixels of what they
 * produce. setUp runs before each test and leaves storage permission granted and the StorageUtils
 * singleton cleared, so each test starts from a fresh gallery folder; the denial test takes the
 * permission back itself. The editor helper opens an editor on a given frame drawable, pickPhoto
 * answers the editor's gallery pick with a generated four-colour PNG, and hasPixel searches a
 * bitmap for an exact colour. Frame pixels are compared with pixel (0, 0) of the frame drawable,
 * and photo pixels with QUADRANTS.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.idle;
import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TextStickerDialog;
import app.listeners.FolderType;
import app.photo.sticker.StickerView;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;

import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;
import com.chiralcode.colorpicker.ColorPicker;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Eid frame grid and the frame editor MainActivityC_Eid.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {
    /**
     * The one permission that setUp grants and the denial test takes back.
     */
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    Application app;

    @Before
    public void setUp() {
        // Sets up Picasso's content provider by hand so that Picasso can be used by the code under
        // test in this environment.
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = RuntimeEnvironment.getApplication();
        // Drops the StorageUtils instance cached by an earlier test, so the next getInstance call
        // builds a new one for this test's application and no earlier folder carries over.
        StorageUtils.instance = null;
        // Granted by default so the grid loads at once; a test that needs a denial overrides this.
        shadowOf(app).grantPermissions(STORAGE);
    }

    /**
     * Walks the main path of tile tap, editor, photo pick, save, then the Yes and Filter buttons,
     * and checks the saved PNG pixel by pixel.
     */
    @Test
    public void pickFramePlacePhotoAndSaveShowsBoth() throws Exception {
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        idle();
        RecyclerView grid = frames.findViewById(R.id.rvFrames);
        // The grid shows 35 frames in three columns.
        assertEquals(35, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping the second tile must start the editor and pass that tile's frame drawable as the
        // image_id extra.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_frame).performClick();
        Intent open = shadowOf(frames).getNextStartedActivity();
        assertEquals(MainActivityC_Eid.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.frame_15, open.getIntExtra("image_id", 0));

        // Building the editor from the very intent the grid started gives it the same extra.
        MainActivityC_Eid editor = Robolectric.buildActivity(MainActivityC_Eid.class, open).setup().get();
        pickPhoto(editor);
        editor.findViewById(R.id.btn_save).performClick();
        // The folder is listed only after the save's alert is up, so the file the save writes is
        // there to be found.
        AlertDialog saved = waitForAlert();

        File[] files = new File(StorageUtils.getInstance(app).getDirectoryPath(FolderType.GALLERY)).listFiles();
        // The setUp reset gives each test an empty gallery folder, so exactly one file means the
        // save wrote one picture.
        assertEquals(1, files.length);
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        View container = editor.findViewById(R.id.rl_editor);
        // The PNG has the size of the rl_editor container, not that of the 1200 by 900 photo or of
        // the frame drawable.
        assertEquals(container.getWidth(), png.getWidth());
        assertEquals(container.getHeight(), png.getHeight());
        // The frame drawable's top-left pixel serves as its border colour; the PNG pixels two in
        // from its top-left and bottom-right corners must show it, so the frame lies over the
        // photo at both edges.
        int border = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_15).getPixel(0, 0);
        assertEquals(border, png.getPixel(2, 2));
        assertEquals(border, png.getPixel(png.getWidth() - 3, png.getHeight() - 3));
        // The photo covers the frame's area, centred: its four quadrants meet in the middle.
        int x = png.getWidth() / 2, y = png.getHeight() / 2;
        // Ten pixels either way from the centre lands in each of the four quadrants; a shifted
        // photo would put another colour at one of these points.
        assertEquals(QUADRANTS[0], png.getPixel(x - 10, y - 10));
        assertEquals(QUADRANTS[1], png.getPixel(x + 10, y - 10));
        assertEquals(QUADRANTS[2], png.getPixel(x - 10, y + 10));
        assertEquals(QUADRANTS[3], png.getPixel(x + 10, y + 10));

        // Yes opens the creations.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes must start the gallery of creations.
        assertEquals(GalleryActivityEid.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Filter hands the same composed picture to the filter screen.
        editor.findViewById(R.id.btn_filter).performClick();
        // Filter starts the filter screen and leaves the composed bitmap in
        // AppUtils.imageToFilter.
        assertEquals(FilterMainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The same points as in the saved PNG hold the border and the bottom-right quadrant, so
        // the filter receives the composed picture, frame included.
        assertEquals(border, AppUtils.imageToFilter.getPixel(2, 2));
        assertEquals(QUADRANTS[3], AppUtils.imageToFilter.getPixel(x + 10, y + 10));
    }

    /**
     * Without storage permission the grid asks for it and stays empty; a later grant fills it.
     */
    @Test
    public void deniedStorageShowsToastAndEmptyGridUntilGranted() {
        // Overrides the grant from setUp so the activity has to ask.
        shadowOf(app).denyPermissions(STORAGE);
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(frames).getLastRequestedPermission();
        // The grid asks with request code 1; both answers below reuse that code and the requested
        // permissions.
        assertEquals(1, request.requestCode);
        // The denial is delivered by calling the result handler directly, as the system would
        // after its prompt.
        frames.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = frames.findViewById(R.id.rvFrames);
        // On a denial no adapter is set, so the grid has nothing to show.
        assertNull(grid.getAdapter());

        // Answering the same request with a grant loads the grid: 35 items, and once idle the
        // first one is laid out.
        frames.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(35, grid.getAdapter().getItemCount());
        assertNotNull(grid.findViewHolderForAdapterPosition(0));
    }

    /**
     * From the editor, Frame opens the grid for a result, and the grid answers with a frame
     * instead of opening a second editor.
     */
    @Test
    public void frameButtonPicksAnotherFrameInMode1() {
        MainActivityC_Eid editor = editor(R.drawable.frame_4);
        editor.findViewById(R.id.btn_frame).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FramesActivity.class.getName(), pick.intent.getComponent().getClassName());

        // Built from the editor's for-result intent, the grid returns its pick rather than
        // starting an editor.
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class, pick.intent).setup().get();
        idle();
        RecyclerView grid = frames.findViewById(R.id.rvFrames);
        // Started activities are recorded on the application, so earlier starts are cleared and
        // the null check below sees only what the tile tap started.
        shadowOf(app).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_frame).performClick();
        // Here the tap finishes the grid with RESULT_OK and the third tile's frame drawable in
        // image_id, and starts nothing.
        assertTrue(frames.isFinishing());
        assertNull(shadowOf(frames).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        Intent result = shadowOf(frames).getResultIntent();
        assertEquals(R.drawable.frame_7, result.getIntExtra("image_id", 0));

        // Feeding that result back to the editor swaps the frame view's bitmap; its top-left pixel
        // must match the new frame drawable's.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.iv_frame)).getDrawable()).getBitmap();
        int border = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frame_7).getPixel(0, 0);
        assertEquals(border, shown.getPixel(0, 0));
    }

    /**
     * Back closes an untouched editor at once, but after a photo is placed it asks first, and
     * either answer closes the editor.
     */
    @Test
    public void backAsksOnlyAfterAChange() throws Exception {
        MainActivityC_Eid untouched = editor(R.drawable.frame_4);
        // With no change there is no question and the editor finishes straight away.
        untouched.onBackPressed();
        idle();
        assertTrue(untouched.isFinishing());

        // Both Yes and No end with the editor finishing; each answer gets a fresh editor and
        // photo.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            MainActivityC_Eid editor = editor(R.drawable.frame_4);
            pickPhoto(editor);
            editor.onBackPressed();
            idle();
            // After a change the first back must not finish; it shows the question instead.
            assertFalse(editor.isFinishing());
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.getButton(button).performClick();
            idle();
            assertFalse(ask.isShowing());
            assertTrue(editor.isFinishing());
        }
    }

    /**
     * The text dialog refuses empty text, takes a colour from the wheel into its preview, and on
     * tick adds one sticker drawn in that colour.
     */
    @Test
    public void textStickerDialogNeedsTextTakesColourAndAddsSticker() {
        MainActivityC_Eid editor = editor(R.drawable.frame_4);
        editor.findViewById(R.id.btn_text).performClick();
        idle();
        TextStickerDialog dialog = (TextStickerDialog) ShadowDialog.getLatestDialog();
        View tick = dialog.findViewById(R.id.ivTick);

        // Tick with nothing typed shows a toast, keeps the dialog open and adds no sticker.
        tick.performClick();
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, editor.stickerContainer.getChildCount());

        // Opens the colour tab; idling lets the switch take effect before the picker is looked up.
        dialog.findViewById(R.id.ivColor).performClick();
        idle();
        ColorPicker picker = dialog.findViewById(R.id.colorPicker);
        // Right of the centre is hue 0: red.
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN four pixels in from the right edge, at half height, is enough for
        // the preview to take the colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                picker.getWidth() - 4, picker.getHeight() / 2f, 0));
        TextView preview = dialog.findViewById(R.id.tvPreview);
        assertEquals(Color.RED, preview.getCurrentTextColor());

        // Back on the text tab, typing Eid and ticking closes the dialog and adds exactly one
        // sticker.
        dialog.findViewById(R.id.ivText).performClick();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Eid");
        idle();
        tick.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.stickerContainer.getChildCount());
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        // The sticker's bitmap must hold at least one pure red pixel, so the colour picked earlier
        // reached the drawn text.
        assertTrue(hasPixel(sticker.mainBitmap, Color.RED));
    }

    /**
     * Opens an editor on the given frame drawable through the image_id extra, as the grid does,
     * and idles so posted work has run before the test touches it.
     */
    MainActivityC_Eid editor(int frameId) {
        Intent intent = new Intent(app, MainActivityC_Eid.class).putExtra("image_id", frameId);
        MainActivityC_Eid editor = Robolectric.buildActivity(MainActivityC_Eid.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Photo quadrants: top left, top right, bottom left, bottom right. */
    static final int[] QUADRANTS = {Color.rgb(30, 60, 220), Color.RED, Color.GREEN, Color.YELLOW};

    /** Taps Photo and answers the gallery pick with a PNG of four quadrants, larger than the frame. */
    void pickPhoto(MainActivityC_Eid editor) throws Exception {
        editor.findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Photo must start an ACTION_PICK, which is answered below without any real gallery.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 1200 by 900 photo, larger than the frame, split into four 600 by 450 quadrants: i % 2
        // picks the column and i / 2 the row, so i = 3 fills x 600..1200, y 450..900 with yellow.
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(QUADRANTS[i]);
            canvas.drawRect(i % 2 * 600, i / 2 * 450, i % 2 * 600 + 600, i / 2 * 450 + 450, paint);
        }
        // Written to the cache dir as PNG and handed back as the data Uri of an OK result, which
        // the editor then reads as the picked photo.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /**
     * Scans every pixel column by column and stops at the first exact ARGB match, so one pure
     * pixel is enough; a bitmap with no pixels gives false.
     */
    static boolean hasPixel(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }
}
