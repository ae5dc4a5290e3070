package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.DpWithImageActivity;

public class DpGalleryClickListener implements DialogInterface.OnClickListener {

    public final DpWithImageActivity activity;

    public DpGalleryClickListener(DpWithImageActivity dpWithImageActivity) {
        this.activity = dpWithImageActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // If showAdThenRun returns false, the dialog closes and the gallery opens right here.
        // Otherwise that is left to the a() callback handed over.
        if (!DpWithImageActivity.showAdThenRun(activity, true, new c.e.b.a.a.c_2() {
            @Override
            public void a() {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, GalleryActivityEid.class));
            }
        })) {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, GalleryActivityEid.class));
        }
    }


}
