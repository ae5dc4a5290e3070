/*
 * Builds the filter preview thumbnails for FilterFragment from AppUtils.imageToFilter. run()
 * resets the shared ThumbnailsManager state and fragment.filters, then adds an unfiltered item. It
 * then defines a fixed list of named filters, each a chain of library sub-filters, and wraps each
 * one in an item that shares the source bitmap. Every item in filterThumbs is scaled to a square
 * thumbnail and passed through its filter. The results are appended to fragment.filters, and the
 * adapter is told on the UI thread. The fragment must be attached and have its adapter set when
 * run() starts.
 */
package app.filter.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import app.photo.util.AppUtils;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterLoader implements Runnable {

  /**
   * Supplies the label string, the filters list that receives the thumbnails and the adapter
   * notified at the end.
   */
  public final FilterFragment fragment;

  public FilterLoader(FilterFragment filterFragment) {
    this.fragment = filterFragment;
  }

  @Override
  public void run() {
    // Bitmap.createBitmap with a single source returns an immutable bitmap, which may be the
    // source object itself rather than a copy.
    Bitmap bitmap = Bitmap.createBitmap(AppUtils.imageToFilter);
    if (bitmap != null) {
      ThumbnailsManager.clearThumbs();
      // Emptied before the new thumbnails are appended to it at the end.
      fragment.filters.clear();
      ThumbnailItem normalItem = new ThumbnailItem();
      // The normal item gets the bitmap and a name, but no filter of its own.
      normalItem.image = bitmap;
      normalItem.filterName = fragment.getString(R.string.filter_normal);
      // The normal item goes into filterThumbs ahead of every filter item, and the filters follow
      // in the order they are added to filterList.
      ThumbnailsManager.filterThumbs.add(normalItem);
      // Must run while the fragment is attached. getActivity() is null otherwise, so this one
      // activity serves every later call, even once the user has left.
      Context context = fragment.getActivity();
      // Untyped list; every element is a Filter, and the cast in the wrapping loop relies on that.
      ArrayList filterList = new ArrayList();
      // Tone curve knots are (input, output) pairs on the 0..255 channel scale, and each curve
      // runs from (0,0) to (255,255). Here an input of 80 comes out as 43 and 201 as 173, so every
      // knot between the ends lies below the diagonal and pulls the tones it passes through down.
      Point[] linearcurvemaster = {new Point(0.0f, 0.0f), new Point(80.0f, 43.0f),
          new Point(149.0f, 102.0f), new Point(201.0f, 173.0f),
          new Point(255.0f, 255.0f)};
      // The red knots sit above the diagonal, so 125 becomes 147 and red tones are lifted, as are
      // the green and blue knots that follow.
      Point[] struckred = {new Point(0.0f, 0.0f), new Point(125.0f, 147.0f),
          new Point(177.0f, 199.0f), new Point(213.0f, 228.0f),
          new Point(255.0f, 255.0f)};
      Point[] struckgreen = {new Point(0.0f, 0.0f), new Point(57.0f, 76.0f),
          new Point(103.0f, 130.0f), new Point(167.0f, 192.0f),
          new Point(211.0f, 229.0f), new Point(255.0f, 255.0f)};
      Point[] strickblue = {new Point(0.0f, 0.0f), new Point(38.0f, 62.0f),
          new Point(75.0f, 112.0f), new Point(116.0f, 158.0f),
          new Point(171.0f, 204.0f), new Point(212.0f, 233.0f),
          new Point(255.0f, 255.0f)};
      Filter struck = new Filter();
      struck.setName(context.getString(R.string.struck));
      // ToneCurveSubFilter takes the all-channel curve first, then red, green and blue; struck
      // passes all four.
      ToneCurveSubFilter rGBControlPoints = new ToneCurveSubFilter(linearcurvemaster, struckred, struckgreen, strickblue);
      struck.addSubFilter(rGBControlPoints);
      filterList.add(struck);
      Point[] linearcurveclarendonred = {new Point(0.0f, 0.0f),
          new Point(56.0f, 68.0f), new Point(196.0f, 206.0f),
          new Point(255.0f, 255.0f)};
      Point[] linearcurveclarendongreen = {new Point(0.0f, 0.0f),
          new Point(46.0f, 77.0f), new Point(160.0f, 200.0f),
          new Point(255.0f, 255.0f)};
      Point[] linearcurveclarendonblue = {new Point(0.0f, 0.0f),
          new Point(33.0f, 86.0f), new Point(126.0f, 220.0f),
          new Point(255.0f, 255.0f)};
      Filter clarendon = new Filter(context.getString(R.string.clarendon));
      // Within one filter, items stay in the order they are added.
      ContrastSubFilter contrast = new ContrastSubFilter(1.5f);
      BrightnessSubFilter brightness = new BrightnessSubFilter(-10);
      clarendon.addSubFilter(contrast);
      clarendon.addSubFilter(brightness);
      // Passing null as the first argument gives no all-channel curve, leaving only the red, green
      // and blue curves.
      ToneCurveSubFilter rGBControPointsclarendon = new ToneCurveSubFilter(null, linearcurveclarendonred,
          linearcurveclarendongreen, linearcurveclarendonblue);
      clarendon.addSubFilter(rGBControPointsclarendon);
      filterList.add(clarendon);
      Filter man = new Filter(context.getString(R.string.oldman));
      BrightnessSubFilter brightnessoldman = new BrightnessSubFilter(30);
      // oldman applies brightness, saturation and contrast before the vignette and the colour
      // overlay, in that order.
      SaturationSubfilter saturation = new SaturationSubfilter(0.8f);
      ContrastSubFilter contrastoldman = new ContrastSubFilter(1.3f);
      man.addSubFilter(brightnessoldman);
      man.addSubFilter(saturation);
      man.addSubFilter(contrastoldman);
      // The int passed with the context differs per filter: 100 here, 150 for april and 200 for
      // rise and haan.
      VignetteSubfilter vignet = new VignetteSubfilter(context, 100);
      man.addSubFilter(vignet);
      // The overlay arguments are the depth followed by the red, green and blue weights.
      ColorOverlaySubFilter colortone = new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f);
      man.addSubFilter(colortone);
      filterList.add(man);
      Filter mars = new Filter(context.getString(R.string.mars));
      ContrastSubFilter contrastmars = new ContrastSubFilter(1.5f);
      BrightnessSubFilter brightnessmars = new BrightnessSubFilter(10);
      mars.addSubFilter(contrastmars);
      mars.addSubFilter(brightnessmars);
      filterList.add(mars);
      Point[] linearcurverisered = {new Point(0.0f, 0.0f),
          new Point(45.0f, 64.0f), new Point(170.0f, 190.0f),
          new Point(255.0f, 255.0f)};
      Point[] linearcurverisegreen = {new Point(0.0f, 0.0f),
          new Point(39.0f, 70.0f), new Point(150.0f, 200.0f),
          new Point(255.0f, 255.0f)};
      Filter rise = new Filter(context.getString(R.string.rise));
      ContrastSubFilter contrastrise = new ContrastSubFilter(1.9f);
      BrightnessSubFilter brightnessrise = new BrightnessSubFilter(60);
      VignetteSubfilter vignetRise = new VignetteSubfilter(context, 200);
      // The two arrays go in the red and blue positions; the first and third arguments are null.
      ToneCurveSubFilter curveRise =
          new ToneCurveSubFilter(null, linearcurverisered, null, linearcurverisegreen);
      rise.addSubFilter(contrastrise);
      rise.addSubFilter(brightnessrise);
      rise.addSubFilter(vignetRise);
      rise.addSubFilter(curveRise);
      filterList.add(rise);
      // The april curves hold the same knots as the rise curves and go in the same positions; only
      // contrast, brightness and the vignette value differ.
      Point[] linearcurveapril_red = {new Point(0.0f, 0.0f),
          new Point(45.0f, 64.0f), new Point(170.0f, 190.0f),
          new Point(255.0f, 255.0f)};
      Point[] linearcurveapril_green = {new Point(0.0f, 0.0f),
          new Point(39.0f, 70.0f), new Point(150.0f, 200.0f),
          new Point(255.0f, 255.0f)};
      Filter april = new Filter(context.getString(R.string.april));
      ContrastSubFilter contrastapril = new ContrastSubFilter(1.5f);
      BrightnessSubFilter brightnessapril = new BrightnessSubFilter(5);
      VignetteSubfilter vignetapril = new VignetteSubfilter(context, 150);
      ToneCurveSubFilter curveapril =
          new ToneCurveSubFilter(null, linearcurveapril_red, null, linearcurveapril_green);
      april.addSubFilter(contrastapril);
      april.addSubFilter(brightnessapril);
      april.addSubFilter(vignetapril);
      april.addSubFilter(curveapril);
      filterList.add(april);
      Point[] linearcurveamazon = {new Point(0.0f, 0.0f),
          new Point(11.0f, 40.0f), new Point(36.0f, 99.0f),
          new Point(86.0f, 151.0f), new Point(167.0f, 209.0f),
          new Point(255.0f, 255.0f)};
      Filter amazon = new Filter(context.getString(R.string.amazon));
      ContrastSubFilter contrastamazon = new ContrastSubFilter(1.2f);
      // Only the blue position gets a curve, and low and middle blue values are raised most, for
      // example 36 becomes 99 and 86 becomes 151.
      ToneCurveSubFilter rGBControPointsamazon =
          new ToneCurveSubFilter(null, null, null, linearcurveamazon);
      amazon.addSubFilter(contrastamazon);
      amazon.addSubFilter(rGBControPointsamazon);
      filterList.add(amazon);
      // The knots fall below the diagonal up to 100 (69 becomes 23) and rise above it from 150
      // (176 becomes 196), which deepens shadows and lifts highlights on every channel.
      Point[] linearcurvestarlit = {new Point(0.0f, 0.0f),
          new Point(34.0f, 6.0f), new Point(69.0f, 23.0f), new Point(100.0f, 58.0f),
          new Point(150.0f, 154.0f), new Point(176.0f, 196.0f),
          new Point(207.0f, 233.0f), new Point(255.0f, 255.0f)};
      Filter starlit = new Filter();
      starlit.setName(context.getString(R.string.starlit));
      ToneCurveSubFilter rGBControPointsstarlit =
          new ToneCurveSubFilter(linearcurvestarlit, null, null, null);
      starlit.addSubFilter(rGBControPointsstarlit);
      filterList.add(starlit);
      Point[] linearcurvewhiper = {new Point(0.0f, 0.0f),
          new Point(174.0f, 109.0f), new Point(255.0f, 255.0f)};
      Point[] linearcurvewhiperredd = {new Point(0.0f, 0.0f),
          new Point(70.0f, 114.0f), new Point(157.0f, 145.0f),
          new Point(255.0f, 255.0f)};
      Point[] linearcurvewhipergreen = {new Point(0.0f, 0.0f),
          new Point(109.0f, 138.0f), new Point(255.0f, 255.0f)};
      Point[] linearcurvewhiperblue = {new Point(0.0f, 0.0f),
          new Point(113.0f, 152.0f), new Point(255.0f, 255.0f)};
      Filter whiper = new Filter();
      whiper.setName(context.getString(R.string.whisper));
      ContrastSubFilter contrastwhiper = new ContrastSubFilter(1.5f);
      ToneCurveSubFilter rGBControPointswhiper =
          new ToneCurveSubFilter(linearcurvewhiper, linearcurvewhiperredd,
              linearcurvewhipergreen, linearcurvewhiperblue);
      whiper.addSubFilter(contrastwhiper);
      whiper.addSubFilter(rGBControPointswhiper);
      filterList.add(whiper);
      // A single middle knot maps 165 to 114, and it is passed only in the blue position.
      Point[] linearcurvelime = {new Point(0.0f, 0.0f),
          new Point(165.0f, 114.0f), new Point(255.0f, 255.0f)};
      Filter lime = new Filter();
      lime.setName(context.getString(R.string.lime));
      ToneCurveSubFilter rGBControPointslime = new ToneCurveSubFilter(null, null, null, linearcurvelime);
      lime.addSubFilter(rGBControPointslime);
      filterList.add(lime);
      Point[] linearcurvehaan3 = {new Point(0.0f, 0.0f),
          new Point(113.0f, 142.0f), new Point(255.0f, 255.0f)};
      Filter haan = new Filter(context.getString(R.string.haan));
      ContrastSubFilter contrasthaan = new ContrastSubFilter(1.3f);
      BrightnessSubFilter brightnesshaan = new BrightnessSubFilter(60);
      VignetteSubfilter vignethaan = new VignetteSubfilter(context, 200);
      // The curve goes in the green position only, mapping 113 to 142.
      ToneCurveSubFilter curvehaan = new ToneCurveSubFilter(null, null, linearcurvehaan3, null);
      haan.addSubFilter(contrasthaan);
      haan.addSubFilter(brightnesshaan);
      haan.addSubFilter(vignethaan);
      haan.addSubFilter(curvehaan);
      filterList.add(haan);
      // Red-only curve: from 86 to 170 the outputs sit below the inputs, for example 117 becomes
      // 41, while from 200 up they rise above the diagonal, with 200 becoming 214.
      Point[] linearcurvebluemess_red = {new Point(0.0f, 0.0f),
          new Point(86.0f, 34.0f), new Point(117.0f, 41.0f),
          new Point(146.0f, 80.0f), new Point(170.0f, 151.0f),
          new Point(200.0f, 214.0f), new Point(225.0f, 242.0f),
          new Point(255.0f, 255.0f)};
      Filter bluemess = new Filter();
      bluemess.setName(context.getString(R.string.bluemess));
      ToneCurveSubFilter rGBControPointsbluemess =
          new ToneCurveSubFilter(null, linearcurvebluemess_red, null, null);
      BrightnessSubFilter brightnessbluemess = new BrightnessSubFilter(30);
      ContrastSubFilter contrastbluemess = new ContrastSubFilter(1.0f);
      bluemess.addSubFilter(rGBControPointsbluemess);
      bluemess.addSubFilter(brightnessbluemess);
      bluemess.addSubFilter(contrastbluemess);
      filterList.add(bluemess);
      Filter adele = new Filter(context.getString(R.string.adele));
      // adele, cruz and audrey pass -100 to SaturationSubfilter, while metropolis passes -1.
      SaturationSubfilter saturationadele = new SaturationSubfilter(-100.0f);
      adele.addSubFilter(saturationadele);
      filterList.add(adele);
      Filter cruz = new Filter(context.getString(R.string.cruz));
      SaturationSubfilter saturationcruz = new SaturationSubfilter(-100.0f);
      ContrastSubFilter contrastcruz = new ContrastSubFilter(1.3f);
      BrightnessSubFilter brightnesscruz = new BrightnessSubFilter(20);
      cruz.addSubFilter(saturationcruz);
      cruz.addSubFilter(contrastcruz);
      cruz.addSubFilter(brightnesscruz);
      filterList.add(cruz);
      Filter metropolis = new Filter(context.getString(R.string.metropolis));
      SaturationSubfilter saturationmetropolis = new SaturationSubfilter(-1.0f);
      ContrastSubFilter contrastmetropolis = new ContrastSubFilter(1.7f);
      BrightnessSubFilter brightnessmetropolis = new BrightnessSubFilter(70);
      metropolis.addSubFilter(saturationmetropolis);
      metropolis.addSubFilter(contrastmetropolis);
      metropolis.addSubFilter(brightnessmetropolis);
      filterList.add(metropolis);
      Filter audrey = new Filter(context.getString(R.string.audrey));
      Point[] linearcurveaudrey_red = {new Point(0.0f, 0.0f),
          new Point(124.0f, 138.0f), new Point(255.0f, 255.0f)};
      SaturationSubfilter saturationaudrey = new SaturationSubfilter(-100.0f);
      ContrastSubFilter contrastaudrey = new ContrastSubFilter(1.3f);
      BrightnessSubFilter brightnessaudrey = new BrightnessSubFilter(20);
      ToneCurveSubFilter rGBControPointsaudrey =
          new ToneCurveSubFilter(null, linearcurveaudrey_red, null, null);
      audrey.addSubFilter(saturationaudrey);
      audrey.addSubFilter(contrastaudrey);
      audrey.addSubFilter(brightnessaudrey);
      audrey.addSubFilter(rGBControPointsaudrey);
      filterList.add(audrey);
      // Wraps each filter in an item that holds the shared bitmap, the filter and the name taken
      // from the filter.
      Iterator iterator = filterList.iterator();
      while (iterator.hasNext()) {
        Filter filter = (Filter) iterator.next();
        ThumbnailItem thumbnailItem = new ThumbnailItem();
        // At this point every item points at the same source bitmap; each reference is replaced at
        // the scaling step below.
        thumbnailItem.image = bitmap;
        thumbnailItem.filter = filter;
        thumbnailItem.filterName = filter.getName();
        ThumbnailsManager.filterThumbs.add(thumbnailItem);
      }
      List<ThumbnailItem> thumbnails = fragment.filters;
      // scale every thumbnail and apply its filter
      for (ThumbnailItem thumbnail : ThumbnailsManager.filterThumbs) {
        // getDimension returns pixels for the current display as a float, and the cast truncates,
        // so 80.5 becomes 80; the value is the same on every pass.
        float dimension = context.getResources().getDimension(R.dimen.thumbnail_size);
        int size = (int) dimension;
        // Scaled to a square of size by size without keeping the aspect ratio, and without
        // bilinear filtering, since the last argument is false.
        thumbnail.image = Bitmap.createScaledBitmap(thumbnail.image, size, size, false);
        // Every item in filterThumbs, the normal one included, goes through processFilter, and its
        // image is replaced by the result.
        thumbnail.image = thumbnail.filter.processFilter(thumbnail.image);
        ThumbnailsManager.processedThumbs.add(thumbnail);
      }
      // Appends everything in processedThumbs, filled in the loop above, to the list the adapter
      // shows.
      thumbnails.addAll(ThumbnailsManager.processedThumbs);
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override public void run() {
          fragment.adapter.notifyDataSetChanged();
        }
      });
    }
  }
}
