package app.ui.listeners;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class DpColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final Boys_Main_Activity activity;

    public DpColorListener(Boys_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog colorPicker, int selectedColor) {
        // colorValue receives the picked colour int itself, which is also applied to textView
        // right away.
        activity.colorValue = selectedColor;
        activity.textView.setTextColor(selectedColor);
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPicker) {

    }


}
