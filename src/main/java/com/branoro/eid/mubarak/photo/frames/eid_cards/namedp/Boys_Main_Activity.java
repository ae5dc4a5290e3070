package com.branoro.eid.mubarak.photo.frames.eid_cards.namedp;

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
    public int touchMode = 0;
    public float startRotation = 0f, currentRotation = 0f;
    public float startDistance = 1f;

    public float[] pointerCoords = null;
    public final PointF midPoint = new PointF();
    public int colorValue;
    public Button colorButton;
    public int fontIndex;
    public Button saveButton, fontsButton, stickerButton;
    public StickerView selectedSticker;
    public ArrayList<View> stickers = new ArrayList<>();
    public View selectedView = null;
    public Typeface currentTypeface;
    public TextView textView;
    public ImageView imageView;
    public FrameLayout convertView;
    public boolean pendingSave;
    public ConvertTask convertTask;
    public float dragOffsetX;
    public float dragOffsetY;
    public boolean dragCancelled;
    public final PointF startTouch = new PointF();


    public static boolean forwardSelect(Boys_Main_Activity activity, boolean holderSelected, AdListener callback) {
        return activity.showInterstitialAd(holderSelected, callback);
    }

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
                // selectedSticker is set whenever a sticker is added, so it is non-null by the
                // time any sticker's listener fires.
                Boys_Main_Activity.this.selectedSticker.setInEdit(false);
                Boys_Main_Activity.this.selectedSticker = stickerView;
                Boys_Main_Activity.this.selectedSticker.setInEdit(true);
            }

            @Override
            public void onInEditChanged(StickerView stickerView, Paint paint, boolean z) {
            }

            @Override
            public void onDeleteClick() {
                // Removes the sticker this listener was created for, not the one that is currently
                // selected.
                Boys_Main_Activity.this.stickers.remove(sticker);
                Boys_Main_Activity.this.stickerContainer.removeView(sticker);
            }

            @Override
            public void onTopClick(StickerView stickerView) {
                // Bringing a sticker to top moves it to the end of the list. A sticker already
                // last stays in place.
                int indexOf = Boys_Main_Activity.this.stickers.indexOf(stickerView);
                if (indexOf != Boys_Main_Activity.this.stickers.size() - 1) {
                    Boys_Main_Activity.this.stickers.add(Boys_Main_Activity.this.stickers.size(), Boys_Main_Activity.this.stickers.remove(indexOf));
                }
            }
        });
        // -1 is MATCH_PARENT in both directions, so each sticker covers the whole overlay and
        // handles its own hit testing.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        stickerContainer.addView(sticker, layoutParams);
        this.stickers.add(sticker);
        // Only one sticker is in edit mode at a time. The previous one is cleared before the new
        // one is marked.
        StickerView stickerView = this.selectedSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        this.selectedSticker = sticker;
        this.selectedSticker.setInEdit(true);
    }

    public final float getRotationAngle(MotionEvent motionEvent) {
        // The angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180.
        // Pointer 0 at (10,10) and pointer 1 at (0,0) give 45. It needs at least two pointers
        // down.
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    public void deselectView(View view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.dash_line_white_bg);

            StickerTag viewTag = (StickerTag) view.getTag();

            viewTag.selected = false;
            throw null;
        }

    }

    public final float getSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        // The distance is cut to whole pixels before it is returned, so pointers at (0,0) and
        // (3,4) give 5.0, and (0,0) and (1,1) give 1.0 rather than 1.414.
        return (float) ((int) Math.sqrt((double) ((y * y) + (x * x))));
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.e("onActivityResult", i + ":" + i2);

        // Request code 1 matches the sticker picker started below, and -1 is RESULT_OK. A
        // cancelled pick adds nothing.
        if (i == 1 && i2 == -1) {
            String stringExtra = intent.getStringExtra("image_path");

            try {
                URI create = URI.create(stringExtra);
                InputStream open = (!create.getScheme().equals("file") || !create.getPath().startsWith("/android_asset/")) ? create.toURL().openStream() : getAssets().open(create.getPath().replace("/android_asset/", ""));
                // A stream that cannot be decoded yields a null bitmap, which is still passed on
                // as a sticker.
                addSticker(BitmapFactory.decodeStream(open));
                open.close();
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

        AdView adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {

            AdRequest.Builder requestBuilder = AdHelper.createRequestBuilder(adView, 0);
            adView.loadAd(new AdRequest(requestBuilder));


            adView.setAdListener(new BoysMainAdListener(this, adView));
        }

        iconsContainer = (RelativeLayout) findViewById(R.id.rlIconsContainer);
        stickerContainer = (RelativeLayout) findViewById(R.id.rlIconsContainerOverLay);
        iconsContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                deselectView(selectedView);
                return false;
            }
        });
        // Below API 23, permissions are granted at install, so a request is made only on newer
        // systems where it is not yet granted.
        if (!(Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
            // 1000 must match the request code checked in onRequestPermissionsResult.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
        }

        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }

        saveButton = (Button) findViewById(R.id.button);


        // Default font from assets
        currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");

        fontsButton = (Button) findViewById(R.id.btnFonts);
        stickerButton = (Button) findViewById(R.id.btnSticker);
        fontsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int i = fontIndex;
                fontIndex = i + 1;
                // i is the font used for this click and fontIndex is already the next one. After
                // index 26 the counter wraps, so the 28th click uses index 0 again.
                if (i > 26) {
                    fontIndex = 1;
                    i = 0;
                }
                if (i == 0) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                } else if (i == 1) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                } else if (i == 2) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                } else if (i == 3) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                } else if (i == 4) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
                } else if (i == 5) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB001.ttf");
                } else if (i == 6) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB002.ttf");
                } else if (i == 7) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB003.ttf");
                } else if (i == 8) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB005.ttf");
                } else if (i == 9) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB051.ttf");
                } else if (i == 10) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB007.ttf");
                } else if (i == 11) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB010.ttf");
                } else if (i == 12) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB011.ttf");
                } else if (i == 13) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB012.ttf");
                } else if (i == 14) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB027.ttf");
                } else if (i == 15) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB014.ttf");
                } else if (i == 16) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
                } else if (i == 17) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB015.ttf");
                } else if (i == 18) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB030.otf");
                } else if (i == 19) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB036.ttf");
                } else if (i == 20) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB016.ttf");
                } else if (i == 21) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB018.ttf");
                } else if (i == 22) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB020.ttf");
                } else if (i == 23) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB023.ttf");
                } else if (i == 24) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB024.ttf");
                } else if (i == 25) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB027.ttf");
                } else if (i == 26) {
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/KAB028.ttf");
                }
                textView.setTypeface(currentTypeface);
            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Boys_Main_Activity.this, Icon_Activity.class);
                intent.putExtra("mode", 0);
                startActivityForResult(intent, 1);
                overridePendingTransition(0, 0);
            }

        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final TextInputDialog PE = new TextInputDialog(Boys_Main_Activity.this);
                PE.show();
                if (Boys_Main_Activity.this.selectedView != null) {
                    Boys_Main_Activity.this.pendingSave = true;
                }

            }

        });

        colorValue = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        colorButton = (Button) findViewById(R.id.btnColor);
        colorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                new AmbilWarnaDialog(Boys_Main_Activity.this, Boys_Main_Activity.this.colorValue, new BoysColorListener(Boys_Main_Activity.this)).show();
            }
        });


        textView = (TextView)

                findViewById(R.id.textview);
        imageView = (ImageView)

                findViewById(R.id.image);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Without an "image" extra the resource id 0 is used, so nothing is shown.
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
                final TextView tv_text = (TextView) v;
                int action = event.getAction();
                // Masking removes the pointer index bits, so a second finger arrives as
                // ACTION_POINTER_DOWN whichever pointer it is.
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:

                        // The offset between the view and the raw screen touch is kept, so the
                        // text moves with the finger instead of jumping its corner to it.
                        dragOffsetX = tv_text.getX() - event.getRawX();
                        dragOffsetY = tv_text.getY() - event.getRawY();
                        startTouch.set(event.getX(), event.getY());
                        dragCancelled = false;
                        touchMode = 1;
                        pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:


                        startDistance = getSpacing(event);
                        // Pinch mode is entered only when the fingers are more than 10 px apart.
                        // Closer touches keep the previous mode.
                        if (startDistance > 10.0f) {
                            midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                            touchMode = 2;

                        }
                        pointerCoords = new float[4];
                        pointerCoords[0] = event.getX(0);
                        pointerCoords[1] = event.getX(1);
                        pointerCoords[2] = event.getY(0);
                        pointerCoords[3] = event.getY(1);
                        startRotation = getRotationAngle(event);


                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // After an up or outside event, further moves are ignored until the next
                        // ACTION_DOWN clears this flag.
                        if (dragCancelled)
                            return true;
                        if (touchMode == 1) {
                            tv_text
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
                                float v_s = newDist / startDistance;
                                tv_text.setScaleX(tv_text.getScaleX() * v_s);
                                // The Y scale copies X so the text always scales uniformly.
                                tv_text.setScaleY(tv_text.getScaleX());
                                startDistance = newDist;
                            }
                            if (pointerCoords != null) {
                                currentRotation = getRotationAngle(event);
                                // The angle change since the previous event is added to the
                                // current rotation.
                                tv_text.setRotation(tv_text.getRotation() + (currentRotation - startRotation));
                                startRotation = currentRotation;
                            }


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
                        // Reached from ACTION_UP by fall-through as well, so both end the gesture
                        // the same way.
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


        convertView = (FrameLayout)

                findViewById(R.id.idToConvert);

        Button convertButton = (Button) findViewById(R.id.convertMe);
        convertButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Boys_Main_Activity.this.convertTask = new ConvertTask();
                Boys_Main_Activity.this.convertTask.execute(new Void[0]);
                // Starting a conversion clears any save that was waiting for it.
                Boys_Main_Activity.this.pendingSave = false;
            }
        });


    }

    public class ConvertTask extends AsyncTask<Void, Void, String> {

        public Dialog progressDialog;


        public ConvertTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Selection and edit handles are cleared before capture so they are not drawn into the
            // saved image.
            Boys_Main_Activity.this.deselectView(Boys_Main_Activity.this.selectedView);
            StickerView stickerView = Boys_Main_Activity.this.selectedSticker;
            if (stickerView != null) {

                stickerView.setInEdit(false);
            }
            this.progressDialog = AppUtils.createProgressDialog(Boys_Main_Activity.this);
            this.progressDialog.show();
        }

        public String doInBackground(Void... voids) {
            Bitmap createBitmap;
            RelativeLayout constraintLayout = (RelativeLayout) Boys_Main_Activity.this.findViewById(R.id.rl_content);
            try {
                // ARGB_8888 uses 4 bytes per pixel and RGB_565 uses 2. A 1080x1920 area needs
                // about 8.3 MB or 4.1 MB respectively. The fallback drops transparency.
                createBitmap = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                createBitmap = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.RGB_565);
            }
            // The layout is drawn from the background thread. It needs a non-zero size, because
            // createBitmap rejects a width or height of 0.
            constraintLayout.draw(new Canvas(createBitmap));
            AppUtils.imageToFilter = createBitmap;
            // The returned path is handed to onPostExecute, which runs on the UI thread.
            return StorageUtils.saveBitmap(FolderType.GALLERY, createBitmap, Boys_Main_Activity.this);
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // The progress dialog opened in onPreExecute is always closed before the result dialog
            // is shown.
            this.progressDialog.dismiss();
            StorageUtils.scanMediaFile(Boys_Main_Activity.this, str);
            Boys_Main_Activity activity = Boys_Main_Activity.this;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle("Image Saved Successfully!");
            builder.setMessage("Do You Want To See Your Creations?");
            BoysGalleryClickListener yesListener = new BoysGalleryClickListener(activity);
            builder.setPositiveButton("Yes", yesListener);
            BoysBackClickListener noListener = new BoysBackClickListener(activity);
            builder.setNegativeButton("No", noListener);
            builder.create().show();
        }
    }


    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {

            // An empty result array, which occurs when the request is interrupted, is treated as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();

            }

        }

    }
}
