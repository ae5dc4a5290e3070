/*
 * Receives the colour picker's result: on OK the picked colour is stored in colorValue and applied
 * to textView at once, while cancelling leaves both untouched.
 */
package app.ui.listeners;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class BoysColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final Boys_Main_Activity activity;

    public BoysColorListener(Boys_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog colorPicker, int selectedColor) {
        activity.colorValue = selectedColor;
        activity.textView.setTextColor(selectedColor);
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPicker) {

    }


}
