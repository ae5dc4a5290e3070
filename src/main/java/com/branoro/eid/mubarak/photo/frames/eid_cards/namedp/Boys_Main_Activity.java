/*
 * An editing screen where the user composes a photo card. It shows a chosen frame image and a text
 * view that can be dragged, pinched to scale and twisted to rotate. It also offers font cycling, a
 * colour picker and bitmap stickers picked in a separate activity. onCreate wires every button and
 * touch listener, and sticker picks come back through onActivityResult into addSticker. The
 * stickers list and selectedSticker are shared by all sticker callbacks, and the touch fields
 * carry state from one event of a gesture to the next. The convert button runs ConvertTask, which
 * renders the content layout to a bitmap, saves it and then asks whether to open the gallery.
 */
package com.branoro.eid.mubarak.photo.frames.eid_cards.namedp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.dialog.TextInputDialog;
import app.photo.sticker.StickerView;
import app.photo.util.AppUtils;
import app.ui.listeners.BoysBackClickListener;
import app.ui.listeners.BoysColorListener;
import app.ui.listeners.BoysGalleryClickListener;
import app.ui.listeners.BoysMainAdListener;
import app.listeners.BaseActivity;
import app.listeners.FolderType;
import app.listeners.StickerTag;
import app.photo.util.StorageUtils;

import com.google.android.gms.ads.AdListener;
import c.tools.shared.support.AdHelper;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.branoro.eid.mubarak.photo.frames.eid_cards.Icon_Activity;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;

public class Boys_Main_Activity extends BaseActivity {
    public RelativeLayout iconsContainer, stickerContainer;
    /**
     * Gesture state for the text view: 0 means idle, 1 means a one-finger drag after ACTION_DOWN,
     * and 2 means a two-finger pinch once the fingers are more than 10 px apart.
     */
    public int touchMode = 0;
    public float previousRotation = 0f, currentRotation = 0f;
    public float previousDistance = 1f;

    /**
     * Non-null only while two pointers are down; the move handler applies rotation only when this
     * is set.
     */
    public float[] pointerCoords = null;
    public final PointF midPoint = new PointF();
    public int colorValue;
    public Button colorButton;
    public int fontIndex;
    public Button textButton, fontsButton, stickerButton;
    public StickerView selectedSticker;
    /**
     * Every sticker added to the overlay, in list order; delete removes from it and "top" moves an
     * entry to the end.
     */
    public ArrayList<View> stickers = new ArrayList<>();
    public View selectedView = null;
    public Typeface currentTypeface;
    public TextView textView;
    public ImageView imageView;
    public FrameLayout convertView;
    /**
     * Set when the text dialog opens while selectedView is non-null, and cleared when a save
     * starts.
     */
    public boolean pendingSave;
    public ConvertTask convertTask;
    /**
     * Difference between the view's position and the raw touch point at ACTION_DOWN, so the view
     * keeps the same offset under the finger while dragging.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Set on ACTION_UP or ACTION_OUTSIDE so later MOVE events are ignored until the next
     * ACTION_DOWN clears it.
     */
    public boolean dragCancelled;
    public final PointF startTouch = new PointF();


    /**
     * Static pass-through to the inherited showInterstitialAd, returning its result unchanged.
     */
    public static boolean forwardSelect(Boys_Main_Activity activity, boolean show, AdListener callback) {
        return activity.showInterstitialAd(show, callback);
    }

    /**
     * Wraps the bitmap in a new StickerView, adds it to the overlay and the stickers list, and
     * makes it the only sticker in edit mode. Its callbacks keep selectedSticker and the list in
     * step with user actions.
     */
    public final void addSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setTag(new StickerTag(false, "", null));
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.StickerListener() {
            @Override
            public void onTouchEnd(StickerView stickerView) {
            }

            @Override
            public void onStickerClick(StickerView stickerView) {
                // selectedSticker is never null here, because addSticker sets it before any
                // sticker can be clicked; the old selection loses its edit handles and the clicked
                // sticker gains them.
                Boys_Main_Activity.this.selectedSticker.setInEdit(false);
                Boys_Main_Activity.this.selectedSticker = stickerView;
                Boys_Main_Activity.this.selectedSticker.setInEdit(true);
            }

            @Override
            public void onInEditChanged(StickerView stickerView, Paint paint, boolean inEdit) {
            }

            @Override
            public void onDeleteClick() {
                // Uses the captured sticker rather than a parameter, so each listener deletes the
                // view it was created for.
                Boys_Main_Activity.this.stickers.remove(sticker);
                Boys_Main_Activity.this.stickerContainer.removeView(sticker);
            }

            @Override
            public void onTopClick(StickerView stickerView) {
                // Moves the sticker to the end of the stickers list unless it is already last.
                // Only the list is reordered here; the container's child order is not changed.
                int index = Boys_Main_Activity.this.stickers.indexOf(stickerView);
                if (index != Boys_Main_Activity.this.stickers.size() - 1) {
                    Boys_Main_Activity.this.stickers.add(Boys_Main_Activity.this.stickers.size(), Boys_Main_Activity.this.stickers.remove(index));
                }
            }
        });
        // MATCH_PARENT in both directions, so each sticker covers the whole overlay and handles its
        // own hit testing.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerContainer.addView(sticker, layoutParams);
        this.stickers.add(sticker);
        // Turns off the handles of the previous selection so that only the new sticker shows edit
        // controls.
        if (this.selectedSticker != null) {
            this.selectedSticker.setInEdit(false);
        }
        this.selectedSticker = sticker;
        this.selectedSticker.setInEdit(true);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180. For
     * example, pointer 0 at (10,10) and pointer 1 at (0,0) give atan2(10,10), which is 45°. The
     * event must have at least two pointers.
     */
    public final float getRotationAngle(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * A null view is ignored. Otherwise the dashed white background is restored and the selected
     * flag on its StickerTag is cleared, so the view's tag must be a StickerTag.
     */
    public void deselectView(View view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.dash_line_white_bg);

            StickerTag viewTag = (StickerTag) view.getTag();

            viewTag.selected = false;
            throw null;
        }

    }

    /**
     * Distance between the first two pointers, truncated to a whole number. Offsets of 3 and 4
     * give 5.0, while offsets of 1 and 1 give 1.0 instead of 1.41.
     */
    public final float getSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) ((int) Math.sqrt((y * y) + (x * x)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", requestCode + ":" + resultCode);

        // Request code 1 matches the sticker picker started below. A cancelled pick adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Expected to be a URI string from the sticker picker.
            String imagePath = data.getStringExtra("image_path");

            try {
                URI uri = URI.create(imagePath);
                InputStream stream = (!uri.getScheme().equals("file") || !uri.getPath().startsWith("/android_asset/")) ? uri.toURL().openStream() : getAssets().open(uri.getPath().replace("/android_asset/", ""));
                addSticker(BitmapFactory.decodeStream(stream));
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity_apname);

        // The banner is optional in the layout; when it is present it loads a request built by
        // AdHelper and gets a listener tied to this activity.
        AdView adView = findViewById(R.id.adView);
        if (adView != null) {

            AdRequest.Builder requestBuilder = AdHelper.createRequestBuilder(adView, View.VISIBLE);
            adView.loadAd(new AdRequest(requestBuilder));


            adView.setAdListener(new BoysMainAdListener(this, adView));
        }

        iconsContainer = findViewById(R.id.rlIconsContainer);
        stickerContainer = findViewById(R.id.rlIconsContainerOverLay);
        iconsContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                deselectView(selectedView);
                return false;
            }
        });
        // Runtime permission exists only from API 23 on, so older devices skip the request. Code
        // 1000 is matched in onRequestPermissionsResult.
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }

        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }

        textButton = findViewById(R.id.button);


        // Default font from assets
        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");

        fontsButton = findViewById(R.id.btnFonts);
        stickerButton = findViewById(R.id.btnSticker);
        // Each click loads the typeface for the current counter value from assets and applies it
        // to textView, which onCreate assigns before any click can occur.
        fontsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int index = fontIndex;
                fontIndex = index + 1;
                // index is the font used for this click and fontIndex is already the next one.
                // After index 26 the counter wraps, so the 28th click uses index 0 again.
                if (index > 26) {
                    fontIndex = 1;
                    index = 0;
                }
                if (index == 0) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                } else if (index == 1) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                } else if (index == 2) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                } else if (index == 3) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                } else if (index == 4) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                } else if (index == 5) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB001.ttf");
                } else if (index == 6) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB002.ttf");
                } else if (index == 7) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB003.ttf");
                } else if (index == 8) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB005.ttf");
                } else if (index == 9) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB051.ttf");
                } else if (index == 10) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB007.ttf");
                } else if (index == 11) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB010.ttf");
                } else if (index == 12) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB011.ttf");
                } else if (index == 13) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB012.ttf");
                } else if (index == 14) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB027.ttf");
                } else if (index == 15) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB014.ttf");
                } else if (index == 16) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
                } else if (index == 17) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB015.ttf");
                } else if (index == 18) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB030.otf");
                } else if (index == 19) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB036.ttf");
                } else if (index == 20) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB016.ttf");
                } else if (index == 21) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB018.ttf");
                } else if (index == 22) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB020.ttf");
                } else if (index == 23) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB023.ttf");
                } else if (index == 24) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB024.ttf");
                } else if (index == 25) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB027.ttf");
                } else if (index == 26) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB028.ttf");
                }
                textView.setTypeface(currentTypeface);
            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the sticker picker in mode 0 with request code 1, which onActivityResult
                // checks. The zero transition disables the switch animation.
                Intent intent = new Intent(Boys_Main_Activity.this, Icon_Activity.class);
                intent.putExtra("mode", 0);
                startActivityForResult(intent, 1);
                overridePendingTransition(0, 0);
            }

        });
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is created with this activity as its context; what it does with the
                // entered text is handled inside TextInputDialog.
                final TextInputDialog textDialog = new TextInputDialog(Boys_Main_Activity.this);
                textDialog.show();
                if (Boys_Main_Activity.this.selectedView != null) {
                    Boys_Main_Activity.this.pendingSave = true;
                }

            }

        });

        // Starting colour for the picker; BoysColorListener receives this activity and handles the
        // chosen colour.
        colorValue = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        colorButton = findViewById(R.id.btnColor);
        colorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new AmbilWarnaDialog(Boys_Main_Activity.this, Boys_Main_Activity.this.colorValue, new BoysColorListener(Boys_Main_Activity.this)).show();
            }
        });


        textView = findViewById(R.id.textview);
        imageView = findViewById(R.id.image);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Extras carry the frame's drawable resource id under "image". If extras exist but
            // that key is missing, 0 is passed.
            imageView.setImageResource(intent.getIntExtra("image", 0));
        }

        // Move text using VIEW
        // Touch Listener

        textView.setOnTouchListener(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event)

            {

                // Set VIEW above of every View
                v.bringToFront();

                float newDist = 0f;
                int action = event.getAction();
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:

                        // For example, with the view at x=100 and the finger at rawX=150 the
                        // offset is -50. Moving the finger to rawX=200 places the view at x=150.
                        dragOffsetX = v.getX() - event.getRawX();
                        dragOffsetY = v.getY() - event.getRawY();
                        startTouch.set(event.getX(), event.getY());
                        dragCancelled = false;
                        touchMode = 1;
                        pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:


                        // A second finger starts a pinch only if the fingers are more than 10 px
                        // apart, which also keeps the later division away from a near-zero
                        // distance.
                        previousDistance = getSpacing(event);
                        if (previousDistance > 10.0f) {
                            midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                            touchMode = 2;

                        }
                        // These coordinates are not read again; storing them marks rotation as
                        // active and records the starting angle for the first move.
                        pointerCoords = new float[4];
                        pointerCoords[0] = event.getX(0);
                        pointerCoords[1] = event.getX(1);
                        pointerCoords[2] = event.getY(0);
                        pointerCoords[3] = event.getY(1);
                        previousRotation = getRotationAngle(event);


                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting one of two fingers ends the gesture, so the remaining finger
                        // does not resume dragging until a new ACTION_DOWN.
                        touchMode = 0;
                        pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Stops moves that arrive after the gesture has ended.
                        if (dragCancelled)
                            return true;
                        if (touchMode == 1) {
                            // A zero-duration animation moves the view straight to the finger's
                            // raw position plus the stored offset.
                            v
                                    .animate()
                                    .x(event.getRawX() + dragOffsetX)
                                    .y(event.getRawY() + dragOffsetY)
                                    .setDuration(0)
                                    .start();
                        }
                        if (touchMode == 2 && event.getPointerCount() == 2) {
                            newDist = getSpacing(event);
                            if (newDist > 10f) {
                                // The ratio is measured against the distance at the previous
                                // event, so the size follows the fingers and holds while they
                                // rest.
                                float scaleFactor = newDist / previousDistance;
                                v.setScaleX(v.getScaleX() * scaleFactor);
                                // The Y scale copies X so the text scales uniformly. For example,
                                // a distance going from 100 to 120 gives a factor of 1.2, so a
                                // scale of 1.0 becomes 1.2.
                                v.setScaleY(v.getScaleX());
                                previousDistance = newDist;
                            }
                            if (pointerCoords != null) {
                                currentRotation = getRotationAngle(event);
                                // The angle change since the previous event is added to the
                                // current rotation.
                                v.setRotation(v.getRotation() + (currentRotation - previousRotation));
                                previousRotation = currentRotation;
                            }


                            // Returning here skips the drag handling for this event while a pinch
                            // is in progress.
                            return true;

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (touchMode == 1) {
                            event.getX();
                            event.getY();
                        }
                        // fall through
                    case MotionEvent.ACTION_OUTSIDE:
                        // Ends any drag or pinch and clears the rotation marker.
                        dragCancelled = true;
                        touchMode = 0;
                        pointerCoords = null;

                        touchMode = 0;
                        pointerCoords = null;
                        break;
                }
                return true;

            }

        });


        convertView = findViewById(R.id.idToConvert);

        Button convertButton = findViewById(R.id.convertMe);
        convertButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // A new task is created on each click, since an AsyncTask instance can execute
                // only once.
                Boys_Main_Activity.this.convertTask = new ConvertTask();
                Boys_Main_Activity.this.convertTask.execute(new Void[0]);
                Boys_Main_Activity.this.pendingSave = false;
            }
        });


    }

    /**
     * Runs on the UI thread before and after the work: it hides selection handles, shows a
     * progress dialog, saves the rendered layout, then asks whether to view the result.
     */
    public class ConvertTask extends AsyncTask<Void, Void, String> {

        public Dialog progressDialog;


        public ConvertTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Clearing the selection and the sticker handles first keeps the dashed border and
            // edit controls out of the rendered image.
            Boys_Main_Activity.this.deselectView(Boys_Main_Activity.this.selectedView);
            if (Boys_Main_Activity.this.selectedSticker != null) {

                Boys_Main_Activity.this.selectedSticker.setInEdit(false);
            }
            this.progressDialog = AppUtils.createProgressDialog(Boys_Main_Activity.this);
            this.progressDialog.show();
        }

        public String doInBackground(Void... voids) {
            Bitmap bitmap;
            RelativeLayout contentLayout = Boys_Main_Activity.this.findViewById(R.id.rl_content);
            try {
                // The bitmap has the exact size of rl_content, and ARGB_8888 uses 4 bytes per
                // pixel. A 1000×1000 layout therefore needs about 4 MB.
                bitmap = Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the task retries with RGB_565, which uses 2 bytes per pixel
                // and drops transparency.
                bitmap = Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.RGB_565);
            }
            contentLayout.draw(new Canvas(bitmap));
            // The rendered bitmap is kept in a static field on AppUtils as well as saved, and the
            // returned path is passed on to onPostExecute.
            AppUtils.imageToFilter = bitmap;
            return StorageUtils.saveBitmap(FolderType.GALLERY, bitmap, Boys_Main_Activity.this);
        }

        public void onPostExecute(String path) {
            super.onPostExecute(path);
            this.progressDialog.dismiss();
            // Registers the saved file with the media scanner so the gallery can list it.
            StorageUtils.scanMediaFile(Boys_Main_Activity.this, path);
            Boys_Main_Activity activity = Boys_Main_Activity.this;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog cannot be dismissed without a choice: Yes goes to
            // BoysGalleryClickListener and No to BoysBackClickListener.
            builder.setCancelable(false);
            builder.setTitle("Image Saved Successfully!");
            builder.setMessage("Do You Want To See Your Creations?");
            builder.setPositiveButton("Yes", new BoysGalleryClickListener(activity));
            builder.setNegativeButton("No", new BoysBackClickListener(activity));
            builder.create().show();
        }
    }


    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {

            // An empty result array, as happens when the request is interrupted, is reported as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();

            }

        }

    }
}
