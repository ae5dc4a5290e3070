/*
 * Robolectric tests drive the name-on-a-picture flow. The DP grid starts Boys_Main_Activity with a
 * drawable id in the "image" extra. The text dialog, the font, colour and sticker buttons, and
 * touch then change the overlay. Convert renders the content view to a PNG in the gallery folder
 * and offers to open the gallery. setUp clears static state and grants storage permission so that
 * each test builds its activities from scratch. The tests call idle after clicks and results, and
 * waitFor on the convert task, before they assert on views, files or started intents.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.idle;
import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FolderType;
import app.photo.sticker.StickerView;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Dps_Activity;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Name on a picture: the DP grid, the name editor (text, fonts, colour, stickers, touch) and Convert.
 */
@RunWith(RobolectricTestRunner.class)
public class NamePictureTest {

    @Before
    public void setUp() {
        // Sets up Picasso's content provider in the Robolectric environment, which the activities
        // have when they load images through Picasso.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Granted by default so the editor makes no permission request on start. The permission
        // test denies it before building its editor.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Static fields keep their values between tests in the same process. The convert test
        // compares imageToFilter with the saved file, so it must not hold an earlier test's
        // bitmap.
        AppUtils.imageToFilter = null;
        // Cleared so that StorageUtils.getInstance builds a new instance for this test's
        // application and its gallery path.
        StorageUtils.instance = null;
    }

    /**
     * Builds the editor on the dp_1 picture and runs it through setup (create, start, resume,
     * visible), then idles so posted work has run before the caller looks at views.
     */
    private static Boys_Main_Activity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Boys_Main_Activity.class)
                .putExtra("image", R.drawable.dp_1);
        Boys_Main_Activity activity = Robolectric.buildActivity(Boys_Main_Activity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens TextInputDialog with the text button, types the name and submits it. */
    private static Dialog enterName(Boys_Main_Activity activity, String name) {
        // The text button opens the input dialog, which ShadowDialog reports as the most recent
        // dialog.
        activity.findViewById(R.id.button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt)).setText(name);
        // Submitting applies the name, and idle lets any posted follow-up run. The dialog is
        // returned so a caller can check that it closed.
        dialog.findViewById(R.id.btSubmit).performClick();
        idle();
        return dialog;
    }

    @Test
    public void pickPictureEnterNameAndConvertSavesPngWithName() throws Exception {
        // The grid is built on its own, without an intent; it needs no extras.
        Boys_Dps_Activity grid = Robolectric.buildActivity(Boys_Dps_Activity.class).setup().get();
        GridView gridView = grid.findViewById(R.id.grid_view);
        assertEquals(35, gridView.getAdapter().getCount());
        // Position 4 maps to dp_42, not dp_5, so the test pins the grid's position-to-drawable
        // table at that point.
        gridView.performItemClick(gridView.getChildAt(4), 4, gridView.getAdapter().getItemId(4));
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Boys_Main_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.dp_42, open.getIntExtra("image", 0));

        // The editor is built from the very intent the grid started, so it receives the same
        // "image" extra.
        Boys_Main_Activity activity = Robolectric.buildActivity(Boys_Main_Activity.class, open).setup().get();
        String name = "Muhammad Abdullah";
        enterName(activity, name);
        TextView text = activity.findViewById(R.id.textview);
        assertEquals(name, text.getText().toString());

        activity.findViewById(R.id.convertMe).performClick();
        // Convert runs as a task, and waitFor holds the test until convertTask has finished and
        // the file exists.
        waitFor(activity.convertTask);

        // Only .png entries are counted, and exactly one must be present after a single Convert.
        File[] saved = new File(StorageUtils.getInstance(activity).getDirectoryPath(FolderType.GALLERY))
                .listFiles((dir, n) -> n.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        View content = activity.findViewById(R.id.rl_content);
        // The PNG has the width and height of rl_content, so it is a render of that whole view and
        // not of the picture alone.
        assertEquals(content.getWidth(), png.getWidth());
        assertEquals(content.getHeight(), png.getHeight());
        // A pixel near the top-left corner must have this exact ARGB value, which shows the
        // picture behind the text was drawn.
        assertEquals(0xFFD8F471, png.getPixel(2, 2));
        // The name's glyphs are drawn in the text colour, spanning the name's width (not the default text's).
        int textColor = text.getCurrentTextColor();
        android.graphics.Rect ink = new android.graphics.Rect();
        text.getPaint().getTextBounds(name, 0, name.length(), ink);
        int minX = Integer.MAX_VALUE, maxX = -1;
        for (int y = 0; y < png.getHeight(); y++) {
            for (int x = 0; x < png.getWidth(); x++) {
                if (png.getPixel(x, y) == textColor) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                }
            }
        }
        // maxX >= 0 proves at least one text pixel was found. The span must be within 3 px of the
        // name's ink width: for ink 400 px wide, spans of 397 to 403 pass. A shorter default text
        // would fail.
        assertTrue("text pixels span " + minX + ".." + maxX + ", name ink " + ink,
                maxX >= 0 && Math.abs((maxX - minX + 1) - ink.width()) <= 3);
        // The static imageToFilter must hold a bitmap with the same pixels and size as the file
        // just written.
        assertTrue(AppUtils.imageToFilter.sameAs(png));

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want To See Your Creations?",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The positive button on the "see your creations" dialog starts the gallery activity.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(GalleryActivityEid.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankNameShowsNullToastAndKeepsText() {
        Boys_Main_Activity activity = editor();
        TextView text = activity.findViewById(R.id.textview);
        String before = text.getText().toString();
        // Three spaces count as blank: the dialog still closes, but the TextView keeps its earlier
        // text and a "Null" toast is shown.
        Dialog input = enterName(activity, "   ");
        assertEquals("Null", ShadowToast.getTextOfLatestToast());
        assertEquals(before, text.getText().toString());
        assertFalse(input.isShowing());
    }

    /** Text widths with the typeface: two loads of the same font file give the same. */
    private static String signature(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(48);
        paint.setTypeface(typeface);
        // The three strings are narrow, wide and mixed, measured at size 48. Together their widths
        // tell fonts apart, and two Typeface objects loaded from the same file compare equal here
        // even though they are different objects.
        return paint.measureText("iiii") + " " + paint.measureText("WWWW") + " " + paint.measureText("Eid 0123");
    }

    @Test
    public void fontsButtonStepsThroughTheFontsAndWraps() {
        // The 27 fonts in the written order, then the wrap back to the first two.
        String[] order = ("font3.ttf font5.ttf font6.ttf font8.ttf font11.ttf KAB001.ttf KAB002.ttf KAB003.ttf"
                + " KAB005.ttf KAB051.ttf KAB007.ttf KAB010.ttf KAB011.ttf KAB012.ttf KAB027.ttf KAB014.ttf"
                + " Roboto-Light.ttf KAB015.ttf KAB030.otf KAB036.ttf KAB016.ttf KAB018.ttf KAB020.ttf KAB023.ttf"
                + " KAB024.ttf KAB027.ttf KAB028.ttf font3.ttf font5.ttf").split(" ");
        Boys_Main_Activity activity = editor();
        TextView text = activity.findViewById(R.id.textview);
        View fonts = activity.findViewById(R.id.btnFonts);
        // Click n must show order[n-1], so the first click already moves to font3. Clicks 28 and
        // 29 check the wrap back to the start, and KAB027 is expected at both click 15 and click
        // 26.
        for (int click = 0; click < order.length; click++) {
            fonts.performClick();
            Typeface expected = Typeface.createFromAsset(activity.getAssets(), "fonts/" + order[click]);
            assertEquals("click " + (click + 1), signature(expected), signature(text.getTypeface()));
        }
    }

    @Test
    public void colourDialogOkColoursTheText() {
        Boys_Main_Activity activity = editor();
        TextView text = activity.findViewById(R.id.textview);
        activity.findViewById(R.id.btnColor).performClick();
        idle();
        // The colour picker's dialog is a platform android.app.AlertDialog, not an androidx one,
        // so it is fetched through ShadowAlertDialog.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View satVal = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The user touches the bottom of the saturation/value square (black), then OK.
        satVal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, satVal.getWidth() / 2f, satVal.getHeight(), 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK must both recolour the TextView and store the same ARGB value in the activity's
        // colorValue field.
        assertEquals(0xFF000000, text.getCurrentTextColor());
        assertEquals(0xFF000000, activity.colorValue);
    }

    /**
     * Renders a view at its laid-out size into an ARGB_8888 bitmap. The view must already have a
     * non-zero size, because createBitmap rejects a width or height of 0.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pickedStickerIsAddedAndItsDeleteHandleRemovesIt() {
        Boys_Main_Activity activity = editor();
        activity.findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The sticker picker is started for result with request code 1. That same intent is later
        // used to hand the result back.
        assertEquals(1, pick.requestCode);
        assertEquals(Icon_Activity.class.getName(), pick.intent.getComponent().getClassName());

        Icon_Activity icons = Robolectric.buildActivity(Icon_Activity.class, pick.intent).setup().get();
        String gom = "file:///android_asset/gom/";
        // The picker lists three asset URIs from the gom folder in this order, and the
        // RecyclerView binds one child for each.
        assertEquals(Arrays.asList(gom + "sticker1.png", gom + "sticker2.png", gom + "sticker3.png"), icons.iconPaths);
        RecyclerView list = icons.findViewById(R.id.rvIconCollection);
        assertEquals(3, list.getChildCount());
        // Tapping the second child finishes the picker with RESULT_OK and its path in
        // "image_path".
        list.getChildAt(1).performClick();
        assertTrue(icons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(icons).getResultCode());
        Intent picked = shadowOf(icons).getResultIntent();
        assertEquals(gom + "sticker2.png", picked.getStringExtra("image_path"));

        // Feeding the picker's result back to the editor adds exactly one StickerView to
        // stickerContainer.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
        assertEquals(1, activity.stickerContainer.getChildCount());
        StickerView sticker = (StickerView) activity.stickerContainer.getChildAt(0);

        // Drawn as the screen would be: the sticker shows over the picture with its handles.
        View content = activity.findViewById(R.id.rl_content);
        // The point (75,130) in the sticker bitmap's own coordinates is mapped through the
        // sticker's matrix to view coordinates. The same spot is read before and after the delete.
        float[] spot = {75, 130};
        sticker.matrix.mapPoints(spot);
        assertEquals(0xFFFFC107, draw(content).getPixel((int) spot[0], (int) spot[1]));
        // Checked after drawing, because the tap below aims at the centre of deleteRect and needs
        // a non-empty rectangle.
        assertTrue(sticker.deleteRect.width() > 0);
        // An ACTION_DOWN alone on the delete handle removes the sticker, with no ACTION_UP needed.
        // The spot then shows the picture's colour again, and the activity's stickers list is
        // emptied as well.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                sticker.deleteRect.exactCenterX(), sticker.deleteRect.exactCenterY(), 0));
        assertEquals(0, activity.stickerContainer.getChildCount());
        assertEquals(0xFF332BEE, draw(content).getPixel((int) spot[0], (int) spot[1]));
        assertTrue(activity.stickers.isEmpty());
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the given points, using precision 1
     * and event time 0.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = x0;
        c[0].y = y0;
        c[1].x = x1;
        c[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, c, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void textTouchMathsSpacingAndAngle() {
        Boys_Main_Activity activity = editor();
        // The distance is cut to whole pixels; the angle is from pointer 1 to pointer 0, in degrees.
        assertEquals(1f, activity.getSpacing(twoFingers(MotionEvent.ACTION_MOVE, 0, 0, 1, 1)), 0f);
        assertEquals(45f, activity.getRotationAngle(twoFingers(MotionEvent.ACTION_MOVE, 10, 10, 0, 0)), 1e-4f);

        // Two fingers 50 px apart, then 60 px apart and turned, held there over two moves: the text
        // scales by 1.2 and turns by the angle change, once.
        TextView text = activity.findViewById(R.id.textview);
        // Pointer 1 goes down at (130,140), 50 px from pointer 0 since 30 and 40 give 50. Its
        // angle from pointer 1 to pointer 0 is atan2(-40,-30), or -126.87 degrees.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        text.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 130, 140));
        // Moving pointer 1 to (100,160) gives a spacing of 60, so the scale is 60/50 = 1.2. The
        // angle becomes atan2(-60,0) = -90 degrees, a change of 36.87 degrees. The repeated move
        // must not apply either change a second time.
        text.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 160));
        text.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 160));
        assertEquals(1.2f, text.getScaleX(), 1e-4f);
        assertEquals(1.2f, text.getScaleY(), 1e-4f);
        assertEquals(90 - Math.toDegrees(Math.atan2(40, 30)), text.getRotation(), 1e-3);
    }

    /**
     * m[0] and m[3] are s·cos and s·sin of the matrix, so their hypotenuse is the scale s whatever
     * the rotation.
     */
    private static float scale(StickerView sticker) {
        float[] m = new float[9];
        sticker.matrix.getValues(m);
        return (float) Math.hypot(m[0], m[3]);
    }

    /** A pinch about the sticker's centre c: fingers from spacing a to spacing b, held over two moves. */
    private static void pinch(StickerView sticker, float[] c, float a, float b) {
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        // The second finger goes down with both fingers on a horizontal line through c, a apart.
        // Both moves then put them b apart, and ACTION_UP ends the gesture.
        sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                c[0] - a / 2, c[1], c[0] + a / 2, c[1]));
        sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, c[0] - b / 2, c[1], c[0] + b / 2, c[1]));
        sticker.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, c[0] - b / 2, c[1], c[0] + b / 2, c[1]));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, c[0], c[1], 0));
    }

    @Test
    public void stickerHandlesAnswerOnlyInEditAndPinchFollowsTheFingers() {
        Boys_Main_Activity activity = editor();
        // A blank 100x80 bitmap is added straight through addSticker, without the picker.
        activity.addSticker(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        idle();
        StickerView sticker = (StickerView) activity.stickerContainer.getChildAt(0);
        View content = activity.findViewById(R.id.rl_content);
        // Drawn once so the handle rectangles that the taps below aim at have their on-screen
        // positions.
        draw(content);

        // Out of edit mode (as while converting) the hidden handles do nothing.
        sticker.setInEdit(false);
        // Full taps on the delete and flip handles while out of edit mode must leave the sticker
        // in place and unflipped.
        for (android.graphics.Rect handle : new android.graphics.Rect[]{sticker.deleteRect, sticker.flipRect}) {
            sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, handle.exactCenterX(), handle.exactCenterY(), 0));
            sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, handle.exactCenterX(), handle.exactCenterY(), 0));
        }
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertFalse(sticker.flipped);

        // Spreading 100 to 200 px scales by 1.09 once, however long the fingers stay apart.
        sticker.setInEdit(true);
        // (50,40) is the centre of the 100x80 bitmap, mapped to view coordinates so the pinch is
        // centred on the sticker.
        float[] centre = {50, 40};
        sticker.matrix.mapPoints(centre);
        pinch(sticker, centre, 100, 200);
        // The scale is 1.09, not the 2 the finger spacing would give, so each spread applies one
        // fixed step no matter how far the fingers move.
        assertEquals(1.09f, scale(sticker), 1e-4f);

        // Turned a quarter, it still shrinks by the same rule: 200 to 100 px gives 0.955.
        sticker.matrix.postRotate(90, centre[0], centre[1]);
        // Redrawn with the turned matrix before the second pinch.
        draw(content);
        pinch(sticker, centre, 200, 100);
        assertEquals(1.09f * 0.955f, scale(sticker), 1e-4f);
    }

    @Test
    public void storagePermissionAskedOnStartWithCode1000() {
        // Denied before the editor is built, so the editor must ask on start with request code
        // 1000.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Boys_Main_Activity activity = editor();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // Results are passed in directly. Each one shows its own toast, and the latest toast is
        // read after each call.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, a fresh editor makes no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(editor()).getLastRequestedPermission());
    }
}
