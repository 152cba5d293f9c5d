/*
 * Connects FormatCovertFragment's topBar and list fields to the layout. It also sends clicks on
 * the menu1 view through a debouncing listener to onClick. unbind nulls the fields and removes
 * that listener, and it throws if called twice.
 */
package luyin.koiqfg.recording.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class FormatCovertFragment_ViewBinding implements Unbinder {
  private FormatCovertFragment target;

  private View menu1View;

  @UiThread
  public FormatCovertFragment_ViewBinding(final FormatCovertFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // menu1 has no field in the fragment, so menu1View is the only reference unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.menu1, "method 'onClick'");
    menu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatCovertFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;

    menu1View.setOnClickListener(null);
    menu1View = null;
  }
}
