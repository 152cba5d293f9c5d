/*
 * Fills HomeFragment's topBar and recordBtn from the inflated view and routes taps on three views
 * to its onClick; unbind undoes both.
 */
package luyin.koiqfg.recording.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View[] clickViews;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // One lookup serves both the field and the click list, so recordBtn and its listener refer to
    // the same view.
    View view = Utils.findRequiredView(source, R.id.recordBtn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = Utils.castView(view, R.id.recordBtn, "field 'recordBtn'", Button.class);
    clickViews = new View[]{view,
        Utils.findRequiredView(source, R.id.myRecording, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.myWorks, "method 'onClick'")};
    for (View clickView : clickViews) {
      // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has
      // been handled, so a double tap reaches onClick once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recordBtn = null;

    for (View clickView : clickViews) {
      // Listeners are removed so these views no longer call into the fragment after its view is
      // gone.
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
