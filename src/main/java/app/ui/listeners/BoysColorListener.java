package app.ui.listeners;

import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;

public class BoysColorListener implements h.a.g_2.a {

    public final Boys_Main_Activity activity;

    public BoysColorListener(Boys_Main_Activity boys_main_activity) {
        this.activity = boys_main_activity;
    }

    @Override
    public void a(h.a.g_2 colorPicker, int selectedColor) {
        // Keeps the picked colour in colorValue and applies it to the text at once.
        activity.colorValue = selectedColor;
        activity.textView.setTextColor(selectedColor);
    }

    @Override
    public void b(h.a.g_2 colorPicker) {

    }


}
