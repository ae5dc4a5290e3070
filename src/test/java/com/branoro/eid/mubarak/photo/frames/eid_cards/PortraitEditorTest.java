/*
 * Robolectric tests cover the portrait path. The frame grid opens Portrait_Editing_Activity with a
 * frame drawable. The choose button asks for storage permission, starts ACTION_PICK and then the
 * cropper, and Save renders the frame container to a PNG in the gallery. The chosen photo's URI
 * lives in the static MyApplication.selectedImageUri: later editors built on another frame show
 * it, and it is cleared when the user goes back. setUp clears that URI and the StorageUtils
 * instance. writePicture, event, pinch and pair make the photo files and the synthetic touch
 * sequences fed to the photo's touch listener.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards;

import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.idle;
import static com.branoro.eid.mubarak.photo.frames.eid_cards.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.FolderType;
import app.photo.util.StorageUtils;

import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.FrameActivity_hlh;
import com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate.Portrait_Editing_Activity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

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

/** Portrait frames (FrameActivity_hlh) and the photo editor (Portrait_Editing_Activity). */
@RunWith(RobolectricTestRunner.class)
public class PortraitEditorTest {

    /**
     * Pointer index 1 shifted into the action's index bits. ORed with ACTION_POINTER_DOWN or
     * ACTION_POINTER_UP, it marks the second finger as the one changing.
     */
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Cleared so no photo from an earlier test shows in a new editor.
        MyApplication.selectedImageUri = null;
        StorageUtils.instance = null;
    }

    @Test
    public void pickFrameChoosePhotoCropAndSave() throws Exception {
        FrameActivity_hlh frames = Robolectric.buildActivity(FrameActivity_hlh.class).setup().get();
        GridView grid = frames.findViewById(R.id.grid_view);
        idle();
        assertEquals(20, grid.getAdapter().getCount());
        // Position 1 maps to nff16, which pins the grid's position-to-frame table at that point.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent open = shadowOf(frames).getNextStartedActivity();
        assertEquals(Portrait_Editing_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.nff16, open.getIntExtra("image", 0));

        // Granted before the editor exists, so the choose button goes straight to the picker
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Portrait_Editing_Activity editor = Robolectric.buildActivity(Portrait_Editing_Activity.class, open).setup().get();
        editor.findViewById(R.id.choose_image_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is an ACTION_PICK started with request code 1000.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1000, pick.requestCode);

        // The gallery hands back a 300x100 picture: blue sides, a red middle square.
        Uri picked = writePicture();
        // Returning a file URI from the picker makes the editor start CropImageActivity with the
        // cropper's own request code.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper's result code and data, as it set them during setup, are handed back to the
        // editor as the crop result.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // A crop result sets the static URI and loads the photo into chosenImage.
        assertNotNull(MyApplication.selectedImageUri);
        assertNotNull(editor.chosenImage.getDrawable());

        editor.findViewById(R.id.saveImage).performClick();
        // Saving runs as a task, and the test waits for saveTask before it lists the folder.
        waitFor(editor.saveTask);
        View container = editor.findViewById(R.id.frameContainer);
        File[] saved = new File(StorageUtils.getInstance(editor).getDirectoryPath(FolderType.GALLERY)).listFiles();
        assertEquals(1, saved.length);
        // Exactly one file, named IMG_ followed by digits and .png, and sized like frameContainer.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(container.getWidth(), png.getWidth());
        assertEquals(container.getHeight(), png.getHeight());
        // The photo lies over the frame at scale 0.3 from the top-left: the cropped middle is red.
        assertEquals(Color.RED, png.getPixel(10, 10));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saved Successfully!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button of the "Saved Successfully!" dialog opens the gallery and finishes
        // the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(GalleryActivityEid.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void chooseImageAsksForStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Portrait_Editing_Activity editor = Robolectric.buildActivity(Portrait_Editing_Activity.class).setup().get();
        editor.findViewById(R.id.choose_image_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // The permission request uses code 1, distinct from the picker's 1000. Only
        // WRITE_EXTERNAL_STORAGE is asked for.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(editor).getNextStartedActivityForResult(); // the system's permission prompt

        // A denial shows a toast and starts no picker.
        editor.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // A grant starts the ACTION_PICK picker with code 1000.
        editor.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1000, pick.requestCode);
    }

    @Test
    public void dragMovesTurnRotatesAndPinchStaysClamped() throws Exception {
        // Set before the editor is built so it loads this photo on create.
        MyApplication.selectedImageUri = writePicture();
        Portrait_Editing_Activity editor = Robolectric.buildActivity(Portrait_Editing_Activity.class,
                new Intent().putExtra("image", R.drawable.nff11)).setup().get();
        idle();
        ImageView photo = editor.findViewById(R.id.chimage);
        View.OnTouchListener touch = shadowOf(photo).getOnTouchListener();

        // One finger from (100,200) to (150,270): the photo moves by (50,70).
        touch.onTouch(photo, event(MotionEvent.ACTION_DOWN, 0, 100, 200));
        touch.onTouch(photo, event(MotionEvent.ACTION_MOVE, 10, 110, 210));
        touch.onTouch(photo, event(MotionEvent.ACTION_MOVE, 20, 150, 270));
        touch.onTouch(photo, event(MotionEvent.ACTION_UP, 30, 150, 270));
        assertEquals(450f, editor.offsetX, 0.01f);
        assertEquals(470f, editor.offsetY, 0.01f);
        float[] m = matrixOf(photo);
        assertEquals(450f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(470f, m[Matrix.MTRANS_Y], 0.01f);

        // Two fingers: the line between them turns from 0° to 90°, the photo turns by 90°.
        touch.onTouch(photo, event(MotionEvent.ACTION_DOWN, 100, 100, 200));
        // The second finger goes down at (200,200), level with the first. Moving it to (100,300)
        // makes the line between them vertical, a turn of 90 degrees.
        touch.onTouch(photo, event(MotionEvent.ACTION_POINTER_DOWN | SECOND, 110, 100, 200, 200, 200));
        touch.onTouch(photo, event(MotionEvent.ACTION_MOVE, 120, 100, 200, 100, 300));
        touch.onTouch(photo, event(MotionEvent.ACTION_POINTER_UP | SECOND, 130, 100, 200, 100, 300));
        touch.onTouch(photo, event(MotionEvent.ACTION_UP, 140, 100, 200));
        assertEquals(90f, editor.rotation, 0.01f);
        m = matrixOf(photo);
        // At 90 degrees MSCALE_X is s·cos = 0 and MSKEW_Y is s·sin = 0.3, so the photo's scale is
        // 0.3 at this point.
        assertEquals(0f, m[Matrix.MSCALE_X], 0.001f);
        assertEquals(0.3f, m[Matrix.MSKEW_Y], 0.001f);

        // Spreading two fingers again and again never scales past 1.0; pinching never below 0.1.
        long t = 1000;
        // Each pinch changes the span by a ratio of 540/190, about 2.84, so three spreads hit the
        // 1.0 ceiling and four pinches hit the 0.1 floor. The fingers stay on one diagonal, so the
        // rotation stays at 90.
        for (int i = 0; i < 3; i++, t += 1000) {
            pinch(touch, photo, t, 190, 540);
        }
        assertEquals(1.0f, editor.scale, 0f);
        for (int i = 0; i < 4; i++, t += 1000) {
            pinch(touch, photo, t, 540, 190);
        }
        assertEquals(0.1f, editor.scale, 0f);
        assertEquals(90f, editor.rotation, 0.01f);
    }

    @Test
    public void cancelledCropKeepsPhotoAndAnotherFrameKeepsItUntilBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri photoUri = writePicture();
        MyApplication.selectedImageUri = photoUri;
        Portrait_Editing_Activity editor = Robolectric.buildActivity(Portrait_Editing_Activity.class,
                new Intent().putExtra("image", R.drawable.nff11)).setup().get();
        // With the URI preset, the editor shows a drawable on create, and that same object must
        // survive a cancelled crop.
        Drawable before = editor.chosenImage.getDrawable();
        assertNotNull(before);

        editor.findViewById(R.id.choose_image_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(writePicture()));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled crop carries null data. The drawable stays the identical object and the
        // static URI keeps the first photo.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, editor.chosenImage.getDrawable());
        assertEquals(photoUri, MyApplication.selectedImageUri);

        // Frame button: the grid opens, a new frame opens a new editor that still shows the photo.
        editor.findViewById(R.id.frame_btn).performClick();
        Intent gridIntent = shadowOf(editor).getNextStartedActivity();
        FrameActivity_hlh frames = Robolectric.buildActivity(FrameActivity_hlh.class, gridIntent).setup().get();
        idle();
        ((GridView) frames.findViewById(R.id.grid_view)).performItemClick(null, 5, 0);
        Intent next = shadowOf(frames).getNextStartedActivity();
        assertEquals(R.drawable.nff110, next.getIntExtra("image", 0));
        Portrait_Editing_Activity second = Robolectric.buildActivity(Portrait_Editing_Activity.class, next).setup().get();
        // The new editor gets the photo from the static URI alone, since the intent carries only
        // the frame.
        assertNotNull(second.chosenImage.getDrawable());
        assertNotNull(second.frameImage.getDrawable());

        // Back clears the static URI so the next editor starts with no photo, and finishes the
        // activity.
        second.onBackPressed();
        assertNull(MyApplication.selectedImageUri);
        assertTrue(second.isFinishing());
    }

    private static Uri writePicture() throws Exception {
        // The picture is 300x100 and blue. Clipping to x 100 to 200 paints only the middle square
        // red.
        Bitmap picture = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.RED);
        // Written as a lossless PNG in the app's cache directory and returned as a file URI that
        // the editor can open.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A touch event with pressure 1 at each of the given (x, y) points, pointer ids 0, 1, ... */
    private static MotionEvent event(int action, long time, float... xy) {
        // Values are taken as (x, y) pairs; a lone trailing value is ignored. Pointer ids follow
        // the pair order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
        }
        // The down time is 0 and the event time is the given time. Precision is 1 and there is no
        // device, edge flags or source.
        return MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Two fingers on a diagonal through (160,235), their distance going from one span to the other. */
    private static void pinch(View.OnTouchListener touch, View view, long t, float from, float to) {
        // Pointer 0 goes down at the first point of the pair, and pointer 1 then joins at the
        // second.
        touch.onTouch(view, event(MotionEvent.ACTION_DOWN, t, pair(from)[0], pair(from)[1]));
        touch.onTouch(view, event(MotionEvent.ACTION_POINTER_DOWN | SECOND, t + 10, pair(from)));
        for (int step = 1; step <= 10; step++) {
            // Ten moves step the span in a straight line from one value to the other, 10 ms apart.
            // Step 5 of 190 to 540, for example, gives 365.
            touch.onTouch(view, event(MotionEvent.ACTION_MOVE, t + 10 + step * 10, pair(from + (to - from) * step / 10)));
        }
        // Pointer 1 lifts before pointer 0 at the final span, so every pinch ends with no fingers
        // down.
        touch.onTouch(view, event(MotionEvent.ACTION_POINTER_UP | SECOND, t + 200, pair(to)));
        touch.onTouch(view, event(MotionEvent.ACTION_UP, t + 210, pair(to)[0], pair(to)[1]));
    }

    private static float[] pair(float span) {
        // Each coordinate is offset by span/(2√2) on the 45-degree diagonal, so the two points end
        // exactly span apart. For 190, half is about 67.2, giving (92.8,167.8) and (227.2,302.2).
        float half = span / 2 / (float) Math.sqrt(2);
        return new float[] {160 - half, 235 - half, 160 + half, 235 + half};
    }

    private static float[] matrixOf(ImageView view) {
        float[] values = new float[9];
        // Copies the nine matrix values, read with the Matrix.M* index constants.
        view.getImageMatrix().getValues(values);
        return values;
    }
}
