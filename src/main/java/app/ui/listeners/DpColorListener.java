package app.ui.listeners;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.DpWithImageActivity;

public class DpColorListener implements h.a.g_2.a {

    public final DpWithImageActivity activity;

    public DpColorListener(DpWithImageActivity dpWithImageActivity) {
        this.activity = dpWithImageActivity;
    }

    @Override
    public void a(h.a.g_2 colorPicker, int selectedColor) {
        // colorIndex receives the picked colour int itself, which is also applied to overlayText
        // right away.
        activity.colorIndex = selectedColor;
        activity.overlayText.setTextColor(selectedColor);
    }

    @Override
    public void b(h.a.g_2 colorPicker) {

    }


}
