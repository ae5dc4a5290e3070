package app.filter.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import c.e.b.b.g0.h_2;

import com.branoro.eid.mubarak.photo.frames.eid_cards.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the thumbnail list for the filter picker: a normal item first, then one item per entry of
 * filterList, in the order added.
 */
public class FilterLoader implements Runnable {

  public final FilterFragment fragment;

  public FilterLoader(FilterFragment filterFragment) {
    this.fragment = filterFragment;
  }

  @Override
  public void run() {
    // Every item below shares this one bitmap as its source until it is scaled.
    Bitmap bitmap = Bitmap.createBitmap(h_2.a_3);
    // With no bitmap, no work is done and the list stays as it was.
    if (bitmap != null) {
      c.k.a.f.b_2.a();
      fragment.filters.clear();
      c.k.a.f.a normalItem = new c.k.a.f.a();
      // The normal item gets the bitmap and a name, but nothing in field c.
      normalItem.b = bitmap;
      normalItem.a = fragment.getString(R.string.filter_normal);
      c.k.a.f.b_2.a.add(normalItem);
      // Must run while the fragment is attached. getActivity() is null otherwise, so this one
      // activity serves every later call, even once the user has left.
      Context context = fragment.getActivity();
      ArrayList filterList = new ArrayList();
      // Every curve array starts at (0, 0), ends at (255, 255) and keeps its first arguments
      // ascending. Keep that shape when editing values.
      c.k.a.d.a[] linearcurvemaster = {new c.k.a.d.a(0.0f, 0.0f), new c.k.a.d.a(80.0f, 43.0f),
          new c.k.a.d.a(149.0f, 102.0f), new c.k.a.d.a(201.0f, 173.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] struckred = {new c.k.a.d.a(0.0f, 0.0f), new c.k.a.d.a(125.0f, 147.0f),
          new c.k.a.d.a(177.0f, 199.0f), new c.k.a.d.a(213.0f, 228.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] struckgreen = {new c.k.a.d.a(0.0f, 0.0f), new c.k.a.d.a(57.0f, 76.0f),
          new c.k.a.d.a(103.0f, 130.0f), new c.k.a.d.a(167.0f, 192.0f),
          new c.k.a.d.a(211.0f, 229.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] strickblue = {new c.k.a.d.a(0.0f, 0.0f), new c.k.a.d.a(38.0f, 62.0f),
          new c.k.a.d.a(75.0f, 112.0f), new c.k.a.d.a(116.0f, 158.0f),
          new c.k.a.d.a(171.0f, 204.0f), new c.k.a.d.a(212.0f, 233.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a struck = new c.k.a.e.a();
      struck.b = context.getString(c.k.a.c_2.struck);
      // The four arrays fill the four constructor slots. Later filters pass null for the slots
      // they leave out.
      c.k.a.e.c.e_2 rGBControlPoints = new c.k.a.e.c.e_2(linearcurvemaster, struckred, struckgreen, strickblue);
      struck.a.add(rGBControlPoints);
      filterList.add(struck);
      c.k.a.d.a[] linearcurveclarendonred = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(56.0f, 68.0f), new c.k.a.d.a(196.0f, 206.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurveclarendongreen = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(46.0f, 77.0f), new c.k.a.d.a(160.0f, 200.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurveclarendonblue = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(33.0f, 86.0f), new c.k.a.d.a(126.0f, 220.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a clarendon = new c.k.a.e.a(context.getString(c.k.a.c_2.clarendon));
      // Within one filter, items stay in the order they are added to a.
      c.k.a.e.c.c_2 contrast = new c.k.a.e.c.c_2(1.5f);
      c.k.a.e.c.a brightness = new c.k.a.e.c.a(-10);
      clarendon.a.add(contrast);
      clarendon.a.add(brightness);
      c.k.a.e.c.e_2 rGBControPointsclarendon = new c.k.a.e.c.e_2(null, linearcurveclarendonred,
          linearcurveclarendongreen, linearcurveclarendonblue);
      clarendon.a.add(rGBControPointsclarendon);
      filterList.add(clarendon);
      c.k.a.e.a man = new c.k.a.e.a(context.getString(c.k.a.c_2.oldman));
      c.k.a.e.c.a brightnessoldman = new c.k.a.e.c.a(30);
      c.k.a.e.c.d_2 saturation = new c.k.a.e.c.d_2(0.8f);
      c.k.a.e.c.c_2 contrastoldman = new c.k.a.e.c.c_2(1.3f);
      man.a.add(brightnessoldman);
      man.a.add(saturation);
      man.a.add(contrastoldman);
      c.k.a.e.c.f_2 vignet = new c.k.a.e.c.f_2(context, 100);
      man.a.add(vignet);
      c.k.a.e.c.b_2 colortone = new c.k.a.e.c.b_2(100, 0.2f, 0.2f, 0.1f);
      man.a.add(colortone);
      filterList.add(man);
      c.k.a.e.a mars = new c.k.a.e.a(context.getString(c.k.a.c_2.mars));
      c.k.a.e.c.c_2 contrastmars = new c.k.a.e.c.c_2(1.5f);
      c.k.a.e.c.a brightnessmars = new c.k.a.e.c.a(10);
      mars.a.add(contrastmars);
      mars.a.add(brightnessmars);
      filterList.add(mars);
      c.k.a.d.a[] linearcurverisered = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(45.0f, 64.0f), new c.k.a.d.a(170.0f, 190.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurverisegreen = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(39.0f, 70.0f), new c.k.a.d.a(150.0f, 200.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a rise = new c.k.a.e.a(context.getString(c.k.a.c_2.rise));
      c.k.a.e.c.c_2 contrastrise = new c.k.a.e.c.c_2(1.9f);
      c.k.a.e.c.a brightnessrise = new c.k.a.e.c.a(60);
      c.k.a.e.c.f_2 vignetRise = new c.k.a.e.c.f_2(context, 200);
      c.k.a.e.c.e_2 curveRise =
          new c.k.a.e.c.e_2(null, linearcurverisered, null, linearcurverisegreen);
      rise.a.add(contrastrise);
      rise.a.add(brightnessrise);
      rise.a.add(vignetRise);
      rise.a.add(curveRise);
      filterList.add(rise);
      // Same numbers as the rise arrays. They are separate arrays, so editing one does not change
      // the other.
      c.k.a.d.a[] linearcurveapril_red = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(45.0f, 64.0f), new c.k.a.d.a(170.0f, 190.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurveapril_green = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(39.0f, 70.0f), new c.k.a.d.a(150.0f, 200.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a april = new c.k.a.e.a(context.getString(c.k.a.c_2.april));
      c.k.a.e.c.c_2 contrastapril = new c.k.a.e.c.c_2(1.5f);
      c.k.a.e.c.a brightnessapril = new c.k.a.e.c.a(5);
      c.k.a.e.c.f_2 vignetapril = new c.k.a.e.c.f_2(context, 150);
      c.k.a.e.c.e_2 curveapril =
          new c.k.a.e.c.e_2(null, linearcurveapril_red, null, linearcurveapril_green);
      april.a.add(contrastapril);
      april.a.add(brightnessapril);
      april.a.add(vignetapril);
      april.a.add(curveapril);
      filterList.add(april);
      c.k.a.d.a[] linearcurveamazon = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(11.0f, 40.0f), new c.k.a.d.a(36.0f, 99.0f),
          new c.k.a.d.a(86.0f, 151.0f), new c.k.a.d.a(167.0f, 209.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a amazon = new c.k.a.e.a(context.getString(c.k.a.c_2.amazon));
      c.k.a.e.c.c_2 contrastamazon = new c.k.a.e.c.c_2(1.2f);
      c.k.a.e.c.e_2 rGBControPointsamazon =
          new c.k.a.e.c.e_2(null, null, null, linearcurveamazon);
      amazon.a.add(contrastamazon);
      amazon.a.add(rGBControPointsamazon);
      filterList.add(amazon);
      c.k.a.d.a[] linearcurvestarlit = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(34.0f, 6.0f), new c.k.a.d.a(69.0f, 23.0f), new c.k.a.d.a(100.0f, 58.0f),
          new c.k.a.d.a(150.0f, 154.0f), new c.k.a.d.a(176.0f, 196.0f),
          new c.k.a.d.a(207.0f, 233.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a starlit = new c.k.a.e.a();
      starlit.b = context.getString(c.k.a.c_2.starlit);
      c.k.a.e.c.e_2 rGBControPointsstarlit =
          new c.k.a.e.c.e_2(linearcurvestarlit, null, null, null);
      starlit.a.add(rGBControPointsstarlit);
      filterList.add(starlit);
      c.k.a.d.a[] linearcurvewhiper = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(174.0f, 109.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurvewhiperredd = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(70.0f, 114.0f), new c.k.a.d.a(157.0f, 145.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurvewhipergreen = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(109.0f, 138.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.d.a[] linearcurvewhiperblue = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(113.0f, 152.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a whiper = new c.k.a.e.a();
      whiper.b = context.getString(c.k.a.c_2.whisper);
      c.k.a.e.c.c_2 contrastwhiper = new c.k.a.e.c.c_2(1.5f);
      c.k.a.e.c.e_2 rGBControPointswhiper =
          new c.k.a.e.c.e_2(linearcurvewhiper, linearcurvewhiperredd,
              linearcurvewhipergreen, linearcurvewhiperblue);
      whiper.a.add(contrastwhiper);
      whiper.a.add(rGBControPointswhiper);
      filterList.add(whiper);
      c.k.a.d.a[] linearcurvelime = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(165.0f, 114.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a lime = new c.k.a.e.a();
      lime.b = context.getString(c.k.a.c_2.lime);
      c.k.a.e.c.e_2 rGBControPointslime = new c.k.a.e.c.e_2(null, null, null, linearcurvelime);
      lime.a.add(rGBControPointslime);
      filterList.add(lime);
      c.k.a.d.a[] linearcurvehaan3 = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(113.0f, 142.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a haan = new c.k.a.e.a(context.getString(c.k.a.c_2.haan));
      c.k.a.e.c.c_2 contrasthaan = new c.k.a.e.c.c_2(1.3f);
      c.k.a.e.c.a brightnesshaan = new c.k.a.e.c.a(60);
      c.k.a.e.c.f_2 vignethaan = new c.k.a.e.c.f_2(context, 200);
      c.k.a.e.c.e_2 curvehaan = new c.k.a.e.c.e_2(null, null, linearcurvehaan3, null);
      haan.a.add(contrasthaan);
      haan.a.add(brightnesshaan);
      haan.a.add(vignethaan);
      haan.a.add(curvehaan);
      filterList.add(haan);
      c.k.a.d.a[] linearcurvebluemess_red = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(86.0f, 34.0f), new c.k.a.d.a(117.0f, 41.0f),
          new c.k.a.d.a(146.0f, 80.0f), new c.k.a.d.a(170.0f, 151.0f),
          new c.k.a.d.a(200.0f, 214.0f), new c.k.a.d.a(225.0f, 242.0f),
          new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.a bluemess = new c.k.a.e.a();
      bluemess.b = context.getString(c.k.a.c_2.bluemess);
      c.k.a.e.c.e_2 rGBControPointsbluemess =
          new c.k.a.e.c.e_2(null, linearcurvebluemess_red, null, null);
      c.k.a.e.c.a brightnessbluemess = new c.k.a.e.c.a(30);
      c.k.a.e.c.c_2 contrastbluemess = new c.k.a.e.c.c_2(1.0f);
      bluemess.a.add(rGBControPointsbluemess);
      bluemess.a.add(brightnessbluemess);
      bluemess.a.add(contrastbluemess);
      filterList.add(bluemess);
      c.k.a.e.a adele = new c.k.a.e.a(context.getString(c.k.a.c_2.adele));
      // adele, cruz and audrey pass -100 to d_2, while metropolis passes -1.
      c.k.a.e.c.d_2 saturationadele = new c.k.a.e.c.d_2(-100.0f);
      adele.a.add(saturationadele);
      filterList.add(adele);
      c.k.a.e.a cruz = new c.k.a.e.a(context.getString(c.k.a.c_2.cruz));
      c.k.a.e.c.d_2 saturationcruz = new c.k.a.e.c.d_2(-100.0f);
      c.k.a.e.c.c_2 contrastcruz = new c.k.a.e.c.c_2(1.3f);
      c.k.a.e.c.a brightnesscruz = new c.k.a.e.c.a(20);
      cruz.a.add(saturationcruz);
      cruz.a.add(contrastcruz);
      cruz.a.add(brightnesscruz);
      filterList.add(cruz);
      c.k.a.e.a metropolis = new c.k.a.e.a(context.getString(c.k.a.c_2.metropolis));
      c.k.a.e.c.d_2 saturationmetropolis = new c.k.a.e.c.d_2(-1.0f);
      c.k.a.e.c.c_2 contrastmetropolis = new c.k.a.e.c.c_2(1.7f);
      c.k.a.e.c.a brightnessmetropolis = new c.k.a.e.c.a(70);
      metropolis.a.add(saturationmetropolis);
      metropolis.a.add(contrastmetropolis);
      metropolis.a.add(brightnessmetropolis);
      filterList.add(metropolis);
      c.k.a.e.a audrey = new c.k.a.e.a(context.getString(c.k.a.c_2.audrey));
      c.k.a.d.a[] linearcurveaudrey_red = {new c.k.a.d.a(0.0f, 0.0f),
          new c.k.a.d.a(124.0f, 138.0f), new c.k.a.d.a(255.0f, 255.0f)};
      c.k.a.e.c.d_2 saturationaudrey = new c.k.a.e.c.d_2(-100.0f);
      c.k.a.e.c.c_2 contrastaudrey = new c.k.a.e.c.c_2(1.3f);
      c.k.a.e.c.a brightnessaudrey = new c.k.a.e.c.a(20);
      c.k.a.e.c.e_2 rGBControPointsaudrey =
          new c.k.a.e.c.e_2(null, linearcurveaudrey_red, null, null);
      audrey.a.add(saturationaudrey);
      audrey.a.add(contrastaudrey);
      audrey.a.add(brightnessaudrey);
      audrey.a.add(rGBControPointsaudrey);
      filterList.add(audrey);
      // Wraps each filter in an item that holds the shared bitmap, the filter and the name taken
      // from b.
      Iterator iterator = filterList.iterator();
      while (iterator.hasNext()) {
        c.k.a.e.a filter = (c.k.a.e.a) iterator.next();
        c.k.a.f.a thumbnailItem = new c.k.a.f.a();
        thumbnailItem.b = bitmap;
        thumbnailItem.c = filter;
        thumbnailItem.a = filter.b;
        c.k.a.f.b_2.a.add(thumbnailItem);
      }
      List<c.k.a.f.a> thumbnails = fragment.filters;
      Context activityContext = context;
      // scale every thumbnail and apply its filter
      for (c.k.a.f.a thumbnail : c.k.a.f.b_2.a) {
        // The dimension is truncated to whole pixels. For example, 80.6 gives 80.
        float dimension = activityContext.getResources().getDimension(c.k.a.a.thumbnail_size);
        int size = (int) dimension;
        // Squares the image to size by size without filtering, so aspect ratio is not kept.
        // Scaling first means the filter runs on the small image.
        thumbnail.b = Bitmap.createScaledBitmap(thumbnail.b, size, size, false);
        thumbnail.b = thumbnail.c.a(thumbnail.b);
        c.k.a.f.b_2.b.add(thumbnail);
      }
      // Only items that went through the loop above reach fragment.filters.
      thumbnails.addAll(c.k.a.f.b_2.b);
      // Adapter changes must be signalled on the UI thread, hence runOnUiThread.
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override public void run() {
          fragment.adapter.notifyDataSetChanged();
        }
      });
    }
  }
}
