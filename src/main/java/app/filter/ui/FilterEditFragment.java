/*
 * Lets the user tune brightness, contrast and saturation with three seek bars and shows the result
 * in the host activity's preview. While a bar moves, its value is mapped to a filter value and
 * stored in the host's matching Final field. That value alone is then applied to a copy of
 * workingBitmap for the preview. When the touch ends, all three stored values are applied in turn
 * to a copy of filterBitmap, and that result replaces workingBitmap. All shared state lives on the
 * host, which must be set in listener and must be a FilterMainActivity, since every handler casts
 * it.
 */
package app.filter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;
import com.branoro.eid.mubarak.photo.frames.eid_cards.imagefilters.FilterMainActivity;

import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;

public class FilterEditFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

  public SeekBar seekBarBrightness;
  public SeekBar seekBarContrast;
  public SeekBar seekBarSaturation;
  /**
   * Host set by the owner; while it is null, every seek bar callback returns without effect. It is
   * cast to FilterMainActivity, so any other FilterHost type would throw ClassCastException.
   */
  public FilterHost listener;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.filter_fragment_edit_image, container, false);
    this.seekBarBrightness = view.findViewById(R.id.seekbar_brightness);
    this.seekBarContrast = view.findViewById(R.id.seekbar_contrast);
    this.seekBarSaturation = view.findViewById(R.id.seekbar_saturation);
    // Max is set before progress because progress is clamped to the current max. Brightness 0..200
    // maps to -100..100, contrast 0..20 to 1.0..3.0 and saturation 0..30 to 0.0..3.0; the starting
    // positions give 0, 1.0 and 1.0.
    this.seekBarBrightness.setMax(200);
    this.seekBarBrightness.setProgress(100);
    this.seekBarContrast.setMax(20);
    this.seekBarContrast.setProgress(0);
    this.seekBarSaturation.setMax(30);
    this.seekBarSaturation.setProgress(10);
    // Listeners are attached only after the initial setProgress calls, so those calls do not reach
    // onProgressChanged and leave the host's stored values untouched.
    this.seekBarBrightness.setOnSeekBarChangeListener(this);
    this.seekBarContrast.setOnSeekBarChangeListener(this);
    this.seekBarSaturation.setOnSeekBarChangeListener(this);
    return view;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is not checked, so programmatic progress changes also update the stored value and
    // the preview.
    FilterHost filterHost = this.listener;
    if (filterHost != null) {
      if (seekBar.getId() == R.id.seekbar_brightness) {
        // Centres the range on zero: progress 150 gives brightness 50, and progress 0 gives -100.
        // The value is stored before previewing so that onStopTrackingTouch picks it up.
        int brightness = progress - 100;
        FilterMainActivity activity = (FilterMainActivity) filterHost;
        activity.brightnessFinal = brightness;
        ArrayList<SubFilter> subFilters = new ArrayList<>();
        subFilters.add(new BrightnessSubFilter(brightness));
        ImageView preview = activity.previewImage;
        // The filter works on a mutable copy, so workingBitmap stays as it was while dragging.
        Bitmap bitmap = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Bitmap.copy returns null when the copy cannot be made; the loop is then skipped and null
        // is passed to the preview, which clears it.
        if (bitmap != null) {
          for (SubFilter subFilter : subFilters) {
            try {
              bitmap = subFilter.process(bitmap);
            } catch (OutOfMemoryError e) {
              // free memory and retry once
              System.gc();
              try {
                // If this second attempt also runs out of memory, bitmap keeps the unfiltered
                // copy, and that copy is what the preview shows.
                bitmap = subFilter.process(bitmap);
              } catch (OutOfMemoryError ignored) {
              }
            }
          }
        }
        preview.setImageBitmap(bitmap);
      }
      if (seekBar.getId() == R.id.seekbar_contrast) {
        // Progress 5 gives (5 + 10) * 0.1 = 1.5; the lowest position gives 1.0.
        float contrast = (progress + 10.0f) * 0.1f;
        FilterMainActivity activity = (FilterMainActivity) this.listener;
        activity.contrastFinal = contrast;
        ArrayList<SubFilter> subFilters = new ArrayList<>();
        subFilters.add(new ContrastSubFilter(contrast));
        ImageView preview = activity.previewImage;
        Bitmap bitmap = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
          for (SubFilter subFilter : subFilters) {
            try {
              bitmap = subFilter.process(bitmap);
            } catch (OutOfMemoryError e) {
              // free memory and retry once
              System.gc();
              try {
                bitmap = subFilter.process(bitmap);
              } catch (OutOfMemoryError ignored) {
              }
            }
          }
        }
        preview.setImageBitmap(bitmap);
      }
      if (seekBar.getId() == R.id.seekbar_saturation) {
        // Progress 10 gives 1.0 and progress 0 gives 0.0.
        float saturation = progress * 0.1f;
        FilterMainActivity activity = (FilterMainActivity) this.listener;
        activity.saturationFinal = saturation;
        ArrayList<SubFilter> subFilters = new ArrayList<>();
        subFilters.add(new SaturationSubfilter(saturation));
        ImageView preview = activity.previewImage;
        Bitmap bitmap = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
          for (SubFilter subFilter : subFilters) {
            try {
              bitmap = subFilter.process(bitmap);
            } catch (OutOfMemoryError e) {
              // free memory and retry once
              System.gc();
              try {
                bitmap = subFilter.process(bitmap);
              } catch (OutOfMemoryError ignored) {
              }
            }
          }
        }
        preview.setImageBitmap(bitmap);
      }
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
    FilterHost filterHost = this.listener;
    if (filterHost != null) {
      FilterMainActivity filterMainActivity = (FilterMainActivity) filterHost;
    }
  }

  /**
   * On release, workingBitmap is rebuilt from filterBitmap with all three stored values, so the next
   * drag previews on top of that result.
   */
  public void onStopTrackingTouch(SeekBar seekBar) {
    FilterHost filterHost = this.listener;
    if (filterHost != null) {
      FilterMainActivity activity = (FilterMainActivity) filterHost;
      // Starts from filterBitmap rather than workingBitmap and applies brightness, then contrast,
      // then saturation in that fixed order, whichever bar was released.
      Bitmap bitmap = activity.filterBitmap.copy(Bitmap.Config.ARGB_8888, true);
      ArrayList<SubFilter> subFilters = new ArrayList<>();
      subFilters.add(new BrightnessSubFilter(activity.brightnessFinal));
      subFilters.add(new ContrastSubFilter(activity.contrastFinal));
      subFilters.add(new SaturationSubfilter(activity.saturationFinal));
      if (bitmap != null) {
        for (SubFilter subFilter : subFilters) {
          try {
            bitmap = subFilter.process(bitmap);
          } catch (OutOfMemoryError e) {
            // free memory and retry once
            System.gc();
            try {
              bitmap = subFilter.process(bitmap);
            } catch (OutOfMemoryError ignored) {
            }
          }
        }
      }
      activity.workingBitmap = bitmap;
    }
  }

  /**
   * Has no methods; the fragment uses it only as a type and casts it to reach the activity's
   * fields.
   */
  public interface FilterHost {
  }
}
