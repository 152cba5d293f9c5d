/*
 * Binds SettingFragment's top bar and sends taps on four rows to its onClick, undoing both on
 * unbind.
 */
package luyin.koiqfg.recording.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View[] clickViews;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Throws at once if the layout lacks the topbar id or that view is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // These rows are kept only for their clicks; no fragment field holds them, so clickViews is
    // needed to remove the listeners later.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.about, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.feedback, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.privacy, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.agreement, "method 'onClick'")};
    for (View clickView : clickViews) {
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every row calls the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
