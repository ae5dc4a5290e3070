/*
 * Pager listener that copies the selected page's file path into the viewer's currentImagePath;
 * scroll offsets and scroll-state changes are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.branoro.eid.mubarak.photo.frames.eid_cards.FullImageViewActivityy;

/**
 * Keeps the viewer's currentImagePath on the page shown.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullImageViewActivityy activity;

    public PageChangeListener(FullImageViewActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes imageFiles directly, so that list's order must be the adapter's page
        // order.
        activity.currentImagePath = activity.imageFiles.get(position).getAbsolutePath();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
