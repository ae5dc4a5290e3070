package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.eid.mubarak.photo.frames.eid_cards.GalleryActivityEid;
import com.branoro.eid.mubarak.photo.frames.eid_cards.namedp.Boys_Main_Activity;
import com.google.android.gms.ads.AdListener;

public class DpGalleryClickListener implements DialogInterface.OnClickListener {

    public final Boys_Main_Activity activity;

    public DpGalleryClickListener(Boys_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        // If forwardSelect returns false, the dialog closes and the gallery opens right here.
        // Otherwise that is left to the onAdClosed() callback handed over.
        if (!Boys_Main_Activity.forwardSelect(activity, true, new AdListener() {
            @Override
            public void onAdClosed() {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, GalleryActivityEid.class));
            }
        })) {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, GalleryActivityEid.class));
        }
    }


}
