/*
 * Portrait editor where the user places a picked and cropped photo under a chosen frame overlay
 * and saves the result. Picking goes through the system picker with request code 1000 and then the
 * crop screen. The cropped URI is kept in MyApplication.selectedImageUri so that a new editor
 * instance, started from the frame grid with an "image" extra, can show the same photo again.
 * Touches on the photo feed a scale detector and the rotate and move detectors, then rebuild
 * transformMatrix from the scale, rotation and offset fields. Saving draws frameContainer into a
 * bitmap on a background task and then offers to open the gallery.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.frameportrate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listeners.BaseActivity;
import app.listeners.FolderType;
import app.gesture.DismissBackListener;
import app.gesture.ExitToGalleryListener;
import app.gesture.MoveGestureDetector;
import app.gesture.PortraitShowAdListener;
import app.gesture.RotateGestureDetector;
import app.photo.util.AppUtils;
import app.photo.util.StorageUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.MyApplication;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;
import com.theartofdev.edmodo.cropper.CropImage;

public class Portrait_Editing_Activity extends BaseActivity implements View.OnTouchListener {
    public ImageView chosenImage;
    public ImageView frameImage, touchImage;
    public ScaleGestureDetector scaleDetector;
    public SaveImageTask saveTask;

    /**
     * Transform state read on every touch to rebuild the matrix: rotation in degrees, scale kept
     * between 0.1 and 1.0 by ScaleListener, and offsets as the translation in pixels.
     */
    public float rotation = 0f;
    public float scale = 0.3f;
    public float offsetX = 400.0f, offsetY = 400.0f;

    public RotateGestureDetector rotateGesture;
    public MoveGestureDetector moveGesture;

    /**
     * Holds the photo's image matrix; onTouch resets and rebuilds it on each event, so earlier
     * values never pile up.
     */
    public Matrix transformMatrix = new Matrix();

    public FrameLayout captureContainer;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                CropImage.activity(data.getData()).start(Portrait_Editing_Activity.this);
            }
        }

        // Result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read from the extras only when data is present.
            CropImage.ActivityResult result = null;
            if (data != null) {
                result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            }
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                chosenImage.setImageURI(resultUri);
                // Storing the URI in the shared static field lets the next editor instance opened
                // from the frame grid show this photo again.
                MyApplication.selectedImageUri = resultUri;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Exception error = result.getError();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features are requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.secmain_activity);

        AdView adView = findViewById(R.id.adView);
        if(adView != null) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);
            adView.setAdListener(new PortraitShowAdListener(Portrait_Editing_Activity.this, adView));
        }


        chosenImage = findViewById(R.id.chimage);
        frameImage = findViewById(R.id.image);
        LinearLayout chooseImageButton = findViewById(R.id.choose_image_btn);
        LinearLayout frameButton = findViewById(R.id.frame_btn);

        // The frame grid does not return a result; its tap starts a fresh editor, which picks up
        // the frame id from the intent and the photo from MyApplication.selectedImageUri.
        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(Portrait_Editing_Activity.this, FrameActivity_hlh.class));
            }
        });

        chooseImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With permission the picker opens at once; otherwise the request is made, and
                // onRequestPermissionsResult opens the picker for request code 1 once it is
                // granted.
                if (AppUtils.hasStoragePermission(Portrait_Editing_Activity.this)) {
                    launchImagePicker(Portrait_Editing_Activity.this);
                } else {
                    AppUtils.requestStoragePermission(Portrait_Editing_Activity.this);
                }
            }
        });

        // The chosen photo is the view that receives touch and matrix updates.
        touchImage = chosenImage;
        touchImage.setOnTouchListener(this);
        // Raising the photo puts it above the frame until the first ACTION_UP, which brings the
        // frame back on top.
        touchImage.bringToFront();

        // Applies the starting scale of 0.3 so the photo shows scaled down before any touch.
        transformMatrix.postScale(scale, scale);
        touchImage.setImageMatrix(transformMatrix);


        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());

        rotateGesture = new RotateGestureDetector(getApplication(), new RotateListener());
        moveGesture = new MoveGestureDetector(getApplication(), new MoveListener());

        Intent intent = getIntent();

        // The frame id defaults to 0 when the "image" extra is absent, and the stored photo URI is
        // applied only when it is non-null.
        if (intent.getExtras() != null) {
            int frameResId = intent.getIntExtra("image", 0);
            frameImage.setImageResource(frameResId);

            Uri photoUri = MyApplication.selectedImageUri;
            if (photoUri != null) chosenImage.setImageURI(photoUri);
        }
        captureContainer = findViewById(R.id.idToConvert);
        LinearLayout saveButton = findViewById(R.id.saveImage);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created for each click, since an AsyncTask instance can be
                // executed only once.
                saveTask = new SaveImageTask();
                saveTask.execute();

            }
        });

    }

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Clearing the shared URI after going back keeps an editor opened later from showing this
        // photo.
        MyApplication.selectedImageUri = null;
    }

    /**
     * Save pipeline: onPreExecute shows a progress dialog on the UI thread, doInBackground renders
     * and stores the composite, and onPostExecute dismisses the dialog and asks whether to open
     * the gallery.
     */
    public class SaveImageTask extends AsyncTask<Void, Integer, Void> {
        public Dialog progressDialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = AppUtils.createProgressDialog(Portrait_Editing_Activity.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The value saveFrame returns is discarded here; only completion matters for the
            // dialog that follows.
            saveFrame(Portrait_Editing_Activity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            Portrait_Editing_Activity activity = Portrait_Editing_Activity.this;
            // Ask whether to open the saved image
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle("Saved Successfully!");
            builder.setMessage("Do you want to see your Saved Image and share?");
            builder.setPositiveButton("Yes", new ExitToGalleryListener(activity));
            builder.setNegativeButton("No", new DismissBackListener(activity));
            builder.create().show();
        }
    }


    /**
     * Renders frameContainer and its children, the photo and the frame, into a bitmap of the
     * container's size and returns what StorageUtils.saveBitmap returns. The container must
     * already be laid out, because createBitmap rejects a width or height of 0.
     */
    public static String saveFrame(Portrait_Editing_Activity activity) {
        RelativeLayout frameContainer = activity.findViewById(R.id.frameContainer);
        Bitmap finalBitmap;
        try {
            finalBitmap = Bitmap.createBitmap(frameContainer.getWidth(), frameContainer.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError it retries with RGB_565 at 2 bytes per pixel instead of 4, for
            // example 1080 by 1080 drops from 4,665,600 bytes to 2,332,800, and loses alpha.
            finalBitmap = Bitmap.createBitmap(frameContainer.getWidth(), frameContainer.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(finalBitmap);
        frameContainer.draw(canvas);
        return StorageUtils.saveBitmap(FolderType.GALLERY, finalBitmap, activity);
    }


    public static void launchImagePicker(Portrait_Editing_Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1000 is the one onActivityResult checks before it starts the crop screen.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        switch (requestCode) {
            case 1:
                // An empty grantResult array means the permission dialog was cancelled, which is
                // treated like a denial.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1000);
                } else {
                    Toast.makeText(Portrait_Editing_Activity.this,
                            "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The raw action is compared, so only the first finger's down and up match here; on
        // ACTION_UP the frame goes back on top so it overlays the photo again.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chosenImage.bringToFront();
                break;
            case MotionEvent.ACTION_UP:
                frameImage.bringToFront();
                break;
        }

        scaleDetector.onTouchEvent(motionEvent);

        // Feed the event to both custom gesture detectors
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // Each detector's inProgress flag decides whether the event can start a gesture or
        // continues one already running.
        if (!rotateGesture.inProgress) {
            rotateGesture.handleStartProgressEvent(action, motionEvent);
        } else {
            rotateGesture.handleInProgressEvent(action, motionEvent);
        }

        if (!moveGesture.inProgress) {
            moveGesture.handleStartProgressEvent(action, motionEvent);
        } else {
            moveGesture.handleInProgressEvent(action, motionEvent);
        }

        // Both centre values come out as 0, so rotation pivots on the image origin and the
        // translation equals the raw offsets.
        float centreX = (0 * scale) / 2;
        float centreY = (0 * scale) / 2;

        // The order is scale, then rotate, then translate: with scale 0.3, rotation 0 and offsets
        // 400, image point (1000, 0) maps to (300, 0) and then to (700, 400).
        transformMatrix.reset();
        transformMatrix.postScale(scale, scale);
        transformMatrix.postRotate(rotation, centreX, centreY);
        transformMatrix.postTranslate(offsetX - centreX, offsetY - centreY);

        ((ImageView) view).setImageMatrix(transformMatrix);
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling multiplies by the detector's factor and then clamps: 0.9 times 1.5 gives
            // 1.35, clamped to 1.0, and 0.3 times 0.2 gives 0.06, raised to 0.1.
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 1.0f));
            return true;
        }
    }

    // The rotate detector reaches the activity through this listener to turn the photo
    public class RotateListener extends RotateGestureDetector.NoOpListener {
        public final Portrait_Editing_Activity activity = Portrait_Editing_Activity.this;
    }

    // The move detector reaches the activity through this listener to move the photo
    public class MoveListener extends MoveGestureDetector.NoOpListener {
        public final Portrait_Editing_Activity activity = Portrait_Editing_Activity.this;
    }
}
