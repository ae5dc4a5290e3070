/*
 * Applies a tapped filter to the host activity's preview and moves the list's highlight to the
 * tapped row. The host is reached through the adapter's listener, cast to FilterFragment, and then
 * through that fragment's host, cast to FilterMainActivity.
 */
package app.filter.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

public class ThumbnailClickListener implements View.OnClickListener {
    public final int position;
    public final ThumbnailItem filter;
    public final FilterAdapter adapter;

    public ThumbnailClickListener(FilterAdapter adapter, ThumbnailItem filter, int position) {
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FilterFragment fragment = (FilterFragment) adapter.listener;
        Filter filter = this.filter.filter;
        FilterFragment.FilterHost host = fragment.host;
        // With no host, only the highlight changes and the preview is left as it is.
        if (host != null) {
            FilterMainActivity activity=((FilterMainActivity) host);
            if(activity.editFragment!=null){
                activity.editFragment.seekBarSaturation.setProgress(10);
                activity.editFragment.seekBarContrast.setProgress(0);
                activity.editFragment.seekBarBrightness.setProgress(100);
            }
            activity.currentPage=0;
            activity.baseScale=1.0f;
            activity.zoomScale = 1.0f;
            // Each filter starts from a fresh mutable copy of originalBitmap. workingBitmap is
            // then copied from filterBitmap after processFilter has run on it.
            activity.filterBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.previewImage.setImageBitmap(filter.processFilter(activity.filterBitmap));
            activity.workingBitmap = activity.filterBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
