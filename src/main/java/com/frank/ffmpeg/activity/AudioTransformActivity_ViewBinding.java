/*
 * Binds AudioTransformActivity's annotated fields and click method to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. The other looks up each id, fails with the given description if a view is missing, and
 * keeps the two clickable views so unbind can detach their listeners.
 */
package com.frank.ffmpeg.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class AudioTransformActivity_ViewBinding implements Unbinder {
  private AudioTransformActivity target;

  private View viewDestForm;

  private View viewStartBtn;

  public AudioTransformActivity_ViewBinding(AudioTransformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioTransformActivity_ViewBinding(final AudioTransformActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // destForm is both a field and a click target, so it is found untyped, then cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.destForm, "field 'destForm' and method 'onViewClick'");
    target.destForm = Utils.castView(view, R.id.destForm, "field 'destForm'", TextView.class);
    viewDestForm = view;
    // Both clickable views forward to the same onViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    // startBtn has no field, only the click method, so just its view is kept.
    view = Utils.findRequiredView(source, R.id.startBtn, "method 'onViewClick'");
    viewStartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AudioTransformActivity target = this.target;
    // target doubles as the bound flag: unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.destForm = null;
    target.bannerView = null;

    viewDestForm.setOnClickListener(null);
    viewDestForm = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
  }
}
