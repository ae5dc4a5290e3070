/*
 * An editor dialog for a text sticker. The user types text, picks a colour on a colour wheel and a
 * font from the files under assets/fonts, and sees the result live in a preview TextView. The
 * text, colour and font buttons each show one editor section and disable their own button to mark
 * it as active. Pressing tick draws the preview into a bitmap, crops it to its non-transparent
 * pixels and passes it to callback together with the text and the typeface. initialText and
 * selectedFont are read only in onCreate, so a caller has to set them before the dialog is first
 * shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.photo.util.AppUtils;
import app.text.callback.TextStyleCallback;

import com.chiralcode.colorpicker.ColorPicker;
import com.chiralcode.colorpicker.OnColorSelectedListener;
import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.io.IOException;

public class TextStickerDialog extends Dialog implements View.OnClickListener, OnColorSelectedListener, TextWatcher {

    public Context context;
    public TextView previewText;
    public ImageView colorButton;
    public ImageView textButton;
    public ImageView fontButton;
    public ImageView tickButton;
    public EditText textInput;
    public HorizontalScrollView fontScroll;
    public LinearLayout fontContainer;
    public ColorPicker colorPicker;
    public ImageView closeButton;

    public int currentColor;
    public Typeface selectedFont;
    public TextStyleCallback callback;

    public boolean textReady;
    public String initialText;
    public RelativeLayout rootLayout;

    public TextStickerDialog(Context context) {
        // The platform's no-action-bar dialog theme is used here, and onCreate also makes the
        // window background transparent.
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.context = context;
    }

    /**
     * Every font row carries its Typeface as its view tag, set in onCreate, so a click applies
     * exactly that typeface to the preview without any lookup by position.
     */
    public View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            previewText.setTypeface((Typeface) v.getTag());

        }
    };

    /**
     * Every onClick tool case calls this and then disables only the chosen tool's button, so
     * exactly one tool ever appears selected.
     */
    public void enableToolButtons() {
        textButton.setEnabled(true);
        colorButton.setEnabled(true);
        fontButton.setEnabled(true);
    }

    /**
     * This hides all three sections so that the calling tool case can then show just its own.
     */
    public void hideSections() {
        textInput.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        fontScroll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivColor: {
                hideSections();
                enableToolButtons();
                colorPicker.setVisibility(View.VISIBLE);
                colorButton.setEnabled(false);
                // The keyboard is hidden when the user switches away from typing. The cast
                // requires the dialog to have been built with an Activity context.
                AppUtils.hideKeyboard((Activity) context);
                break;
            }
            case R.id.ivText: {
                hideSections();
                enableToolButtons();
                // The text section leaves the keyboard as it is, so the user can type right away.
                textInput.setVisibility(View.VISIBLE);
                textButton.setEnabled(false);
                break;
            }
            case R.id.ivFont: {
                hideSections();
                enableToolButtons();
                fontScroll.setVisibility(View.VISIBLE);
                fontButton.setEnabled(false);
                AppUtils.hideKeyboard((Activity) context);
                break;
            }
            case R.id.ivCross: {
                dismiss();
                break;
            }
            case R.id.ivTick: {
                // The text is read from the preview rather than from textInput; onTextChanged
                // keeps the two in step, and trimming rejects text made only of whitespace.
                final String text = previewText.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(context, "Please enter text!", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (callback != null) {
                    Bitmap bitmap;
                    try {
                        // ARGB_8888 keeps the alpha channel that the crop depends on. If that
                        // allocation runs out of memory, RGB_565 is used instead; it has no alpha,
                        // so every pixel reads as opaque and the crop keeps the whole bitmap.
                        bitmap = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        bitmap = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.RGB_565);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    previewText.draw(canvas);
                    // crop the rendered text to its non-transparent pixels
                    Rect bound = new Rect(bitmap.getWidth(), bitmap.getHeight(), -1, -1);
                    // The bound starts inverted (left equal to the width, right equal to -1, and
                    // the same for the vertical edges), so the first visible pixel sets all four
                    // edges and every later pixel can only widen them.
                    for (int x = 0; x < bitmap.getWidth(); ++x) {
                        for (int y = 0; y < bitmap.getHeight(); ++y) {
                            // Shifting the ARGB int right by 24 bits and masking with 0xff leaves
                            // the alpha byte, from 0 to 255; any non-zero alpha counts as part of
                            // the text.
                            int opacity = (bitmap.getPixel(x, y) >> 24) & 0xff;
                            if (opacity > 0x00) {
                                if (x < bound.left) bound.left = x;
                                if (x > bound.right) bound.right = x;

                                if (y < bound.top) bound.top = y;
                                if (y > bound.bottom) bound.bottom = y;
                            }
                        }
                    }
                    // The bound is still inverted only if no pixel had any alpha; in that case
                    // callback receives a null bitmap. For example, visible pixels in x 3..10 and
                    // y 2..5 give an 8 by 4 crop starting at (3,2).
                    if (bound.right >= bound.left && bound.bottom >= bound.top) {
                        bitmap = Bitmap.createBitmap(bitmap, bound.left, bound.top, bound.right - bound.left + 1, bound.bottom - bound.top + 1);
                    } else {
                        bitmap = null;
                    }
                    // The preview's current typeface is passed on, so a font picked through
                    // fontClickListener is included.
                    callback.apply(bitmap, text, previewText.getTypeface());
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent window background, only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_view_text);
        // Tapping outside does not cancel the dialog; only ivCross or a successful tick closes it.
        setCanceledOnTouchOutside(false);
        rootLayout = findViewById(R.id.rl_root);
        fontContainer = findViewById(R.id.llFonts);
        fontScroll = findViewById(R.id.svFonts);
        previewText = findViewById(R.id.tvPreview);
        colorButton = findViewById(R.id.ivColor);
        textButton = findViewById(R.id.ivText);
        fontButton = findViewById(R.id.ivFont);
        tickButton = findViewById(R.id.ivTick);
        closeButton = findViewById(R.id.ivCross);
        colorPicker = findViewById(R.id.colorPicker);
        textInput = findViewById(R.id.etText);
        // At first only the text input is visible, and disabling textButton below marks the text
        // tool as the active one.
        fontScroll.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        currentColor = Color.WHITE;
        colorPicker.setColor(currentColor);
        textButton.setEnabled(false);
        // The listener is assigned straight to the picker's field rather than through a setter.
        colorPicker.onColorSelectedListener = this;
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Every file listed in assets/fonts becomes one clickable row. If listing throws
            // IOException, the font strip stays empty and the rest of the setup still runs.
            for (String fontFile : context.getAssets().list("fonts")) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
                Log.e("Font", fontFile);
                // Inflating with a null parent and attach set to false returns the row detached,
                // so addView below is what places it.
                View view = inflater.inflate(R.layout.item_font, null, false);
                view.setTag(font);
                TextView fontLabel = view.findViewById(R.id.tvFont);
                fontLabel.setTypeface(font);
                view.setOnClickListener(fontClickListener);
                fontContainer.addView(view);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        colorButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        tickButton.setOnClickListener(this);
        // The watcher is attached before initialText is applied, so setting textInput below also
        // fires onTextChanged and updates the preview.
        textInput.addTextChangedListener(this);
        if (initialText != null && !initialText.isEmpty()) {
            previewText.setText(initialText);
            textInput.setText(initialText);
            if (selectedFont != null)
                previewText.setTypeface(selectedFont);

        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit copies the field's whole current text into the preview, so the preview
        // mirrors textInput at all times.
        previewText.setText(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The colour wheel's pick: it becomes the current colour and the preview's text colour.
     */
    @Override
    public void onColorSelected(int color) {
        currentColor = color;
        previewText.setTextColor(color);
    }
}
