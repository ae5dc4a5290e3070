package com.branoro.eid.mubarak.photo.frames.eid_cards;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dialog.TextStickerDialog;
import app.listeners.BackPressDialogListener;
import app.listeners.BaseActivity;
import app.listeners.ExitConfirmListener;
import app.listeners.ExitDismissListener;
import app.listeners.FolderType;
import app.listeners.GalleryOpenListener;
import app.photo.sticker.StickerView;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;
import app.text.callback.TextStyleCallback;
import app.ui.listeners.PanGestureDetector;
import app.ui.listeners.RotateGestureDetector;

import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;

/**
 * Frame editor: a gallery photo under the chosen Eid frame, dragged with one finger and turned with
 * two, with text stickers on top. The container is what gets filtered or saved.
 */
public class MainActivityC_Eid extends BaseActivity implements View.OnTouchListener {
    /**
     * These codes tell the two results apart in onActivityResult, so they must stay distinct.
     */
    public static final int REQUEST_PICK_PHOTO = 100;
    public static final int REQUEST_PICK_FRAME = 101;

    /**
     * Set by every edit; while true, back asks before leaving.
     */
    public boolean changed;

    /**
     * This container is what composeBitmap draws, so whatever it holds ends up saved or filtered.
     */
    public RelativeLayout editorContainer;
    public RelativeLayout stickerContainer;
    public ImageView photoImage;
    public ImageView frameImage;
    /**
     * Null when no sticker is in edit mode; it is cleared when the selected one is deleted.
     */
    public StickerView selectedSticker;

    public PanGestureDetector panGesture;
    public RotateGestureDetector rotateGesture;
    /**
     * The photo's matrix is rebuilt from these: scaled to cover the view, turned about the photo's
     * centre, then moved.
     */
    public float offsetX, offsetY, rotation;
    public Matrix photoMatrix = new Matrix();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_c_eid);

        editorContainer = findViewById(R.id.rl_editor);
        stickerContainer = findViewById(R.id.rl_stickers);
        photoImage = findViewById(R.id.iv_photo);
        frameImage = findViewById(R.id.iv_frame);

        // The frame is a drawable resource id sent by the launching screen under "image_id"; it is
        // 0 when absent.
        frameImage.setImageResource(getIntent().getIntExtra("image_id", 0));

        panGesture = new PanGestureDetector(this, new PanListener());
        rotateGesture = new RotateGestureDetector(this, new TurnListener());
        photoImage.setOnTouchListener(this);

        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission the pick waits for onRequestPermissionsResult, code 1.
                if (AppUtils.hasStoragePermission(MainActivityC_Eid.this)) {
                    pickPhoto();
                } else {
                    AppUtils.requestStoragePermission(MainActivityC_Eid.this);
                }
            }
        });
        findViewById(R.id.btn_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 makes the frame grid return the picked frame instead of opening an editor.
                Intent intent = new Intent(MainActivityC_Eid.this, FramesActivity.class);
                intent.putExtra("extra_mode", 1);
                startActivityForResult(intent, REQUEST_PICK_FRAME);
            }
        });
        findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextStickerDialog dialog = new TextStickerDialog(MainActivityC_Eid.this);
                dialog.callback = new TextStyleCallback() {
                    @Override
                    public void apply(Bitmap bitmap, String text, Typeface typeface) {
                        // The dialog hands back null when the text rendered nothing.
                        if (bitmap != null) {
                            addSticker(bitmap);
                        }
                    }
                };
                dialog.show();
            }
        });
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FilterMainActivity reads its picture from AppUtils.imageToFilter in onCreate.
                AppUtils.imageToFilter = composeBitmap();
                startActivity(new Intent(MainActivityC_Eid.this, FilterMainActivity.class));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveImageTask().execute();
            }
        });
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the editor as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PICK_PHOTO && data.getData() != null) {
            photoImage.setImageURI(data.getData());
            // Rebuilt right after the new drawable is set, so the cover scale uses its size.
            // Offset and rotation carry over from the previous photo.
            updatePhotoMatrix();
            changed = true;
        } else if (requestCode == REQUEST_PICK_FRAME) {
            // Frame mode returns the new frame's resource id under the same "image_id" key.
            frameImage.setImageResource(data.getIntExtra("image_id", 0));
            changed = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result means the request was interrupted, so it counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPhoto();
            } else {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Each detector starts on its own first event and then takes the rest until it resets.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (!panGesture.inProgress) {
            panGesture.handleStartProgressEvent(action, event);
        } else {
            panGesture.handleInProgressEvent(action, event);
        }
        // Both detectors are fed every event; neither blocks the other here.
        if (!rotateGesture.inProgress) {
            rotateGesture.handleStartProgressEvent(action, event);
        } else {
            rotateGesture.handleInProgressEvent(action, event);
        }
        updatePhotoMatrix();
        // true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Scales the photo to cover the view, centred, turns it by rotation degrees about its own
     * centre, then moves it by the offset.
     */
    public void updatePhotoMatrix() {
        Drawable drawable = photoImage.getDrawable();
        if (drawable == null) return;
        float width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
        // max, not min, so the photo covers the view and any overflow is cropped. A 2000x1000
        // photo in a 1080x1080 view gets max(0.54, 1.08) = 1.08, giving 2160x1080.
        float scale = Math.max(photoImage.getWidth() / width, photoImage.getHeight() / height);
        // post calls accumulate, so the matrix starts from identity each time.
        photoMatrix.reset();
        photoMatrix.postScale(scale, scale);
        // Centres the scaled photo; for the example, x = (1080 - 2160) / 2 = -540 and y = 0.
        photoMatrix.postTranslate((photoImage.getWidth() - width * scale) / 2, (photoImage.getHeight() - height * scale) / 2);
        // After centring, the view's centre is the photo's centre, so this turns the photo in
        // place.
        photoMatrix.postRotate(rotation, photoImage.getWidth() / 2f, photoImage.getHeight() / 2f);
        // Applied after the turn, so a drag moves the photo along screen axes whatever the
        // rotation.
        photoMatrix.postTranslate(offsetX, offsetY);
        // The view uses this matrix only while its scale type is MATRIX.
        photoImage.setImageMatrix(photoMatrix);
    }

    public void addSticker(Bitmap bitmap) {
        // Final so that the delete callback, which gets no view, can remove this exact sticker.
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onTouchEnd(StickerView stickerView) {
            }

            @Override
            public void onInEditChanged(StickerView stickerView, Paint paint, boolean inEdit) {
            }

            @Override
            public void onDeleteClick() {
                // Removes the sticker this listener belongs to, selected or not.
                stickerContainer.removeView(sticker);
                // A deleted sticker must not stay selected, or selectSticker and composeBitmap
                // would still reach it.
                if (selectedSticker == sticker) selectedSticker = null;
                changed = true;
            }

            @Override
            public void onTopClick(StickerView stickerView) {
            }

            @Override
            public void onStickerClick(StickerView stickerView) {
                selectSticker(stickerView);
            }
        });
        // Full size, like the other stickers: each one does its own hit testing.
        stickerContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Selecting the new sticker takes edit mode off the previous one.
        selectSticker(sticker);
        changed = true;
    }

    /**
     * Only one sticker is in edit mode at a time.
     */
    public void selectSticker(StickerView sticker) {
        // Selecting the sticker that is already selected keeps it in edit mode.
        if (selectedSticker != null && selectedSticker != sticker) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Draws the container (photo, frame and stickers, without edit handles) into a new bitmap.
     * The container must be laid out with a non-zero size.
     */
    public Bitmap composeBitmap() {
        if (selectedSticker != null) {
            // Handles go off before drawing so they stay out of the picture. selectedSticker still
            // points at the sticker, and a tap turns edit mode back on.
            selectedSticker.setInEdit(false);
        }
        // createBitmap throws for a zero width or height, as before layout. ARGB_8888 takes 4
        // bytes a pixel, so 1080x1080 is about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(editorContainer.getWidth(), editorContainer.getHeight(), Bitmap.Config.ARGB_8888);
        editorContainer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            // Both buttons clear changed and come back here, which then leaves.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit without saving?")
                    .setPositiveButton("Yes", new ExitConfirmListener(this))
                    .setNegativeButton("No", new ExitDismissListener(this))
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public Dialog progressDialog;
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = AppUtils.createProgressDialog(MainActivityC_Eid.this);
            progressDialog.show();
            // Views are drawn on the UI thread; only the file is written in the background.
            bitmap = composeBitmap();
        }

        @Override
        public String doInBackground(Void... params) {
            // A null path means nothing was saved; onPostExecute then leaves changed set.
            return StorageUtils.saveBitmap(FolderType.GALLERY, bitmap, MainActivityC_Eid.this);
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            progressDialog.dismiss();
            MainActivityC_Eid activity = MainActivityC_Eid.this;
            // Once saved there is nothing to lose, so "No" (a back press) leaves without asking.
            if (path != null) changed = false;
            // Not cancelable, so the user must pick a button.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("Image Saved Successfully!")
                    .setMessage("Do You Want To See Your Creations?")
                    .setPositiveButton("Yes", new GalleryOpenListener(activity))
                    .setNegativeButton("No", new BackPressDialogListener(activity))
                    .create().show();
        }
    }

    /**
     * One-finger drag: each delta moves the photo.
     */
    public class PanListener implements PanGestureDetector.PanListener {
        @Override
        public void onMove(PointF delta) {
            // Deltas are in screen pixels and add up; the photo matrix applies them last.
            offsetX += delta.x;
            offsetY += delta.y;
            changed = true;
        }
    }

    /**
     * Two-finger turn. The detector reports a clockwise turn as a negative angle, and a positive
     * matrix angle turns clockwise on screen, hence the minus.
     */
    public class TurnListener implements RotateGestureDetector.RotateListener {
        @Override
        public void onRotate(float angle) {
            // A detector angle of -10 adds 10, turning the photo 10 degrees clockwise.
            rotation -= angle;
            changed = true;
        }
    }
}
