/*
 * Connects DbMeasureFragment's fields to its layout. The constructor finds each view by id in the
 * inflated source and assigns it to the fragment. It also routes the start button's clicks through
 * a debouncing listener to onClick. unbind nulls those fields and removes the listener. It throws
 * if called twice, because the first call clears target.
 */
package luyin.koiqfg.recording.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class DbMeasureFragment_ViewBinding implements Unbinder {
  private DbMeasureFragment target;

  /**
   * Kept separately so unbind can remove the click listener even after target.startBtn has been
   * nulled.
   */
  private View startBtnView;

  @UiThread
  public DbMeasureFragment_ViewBinding(final DbMeasureFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.averageVoice = Utils.findRequiredViewAsType(source, R.id.averageVoice, "field 'averageVoice'", TextView.class);
    target.maxVoice = Utils.findRequiredViewAsType(source, R.id.maxVoice, "field 'maxVoice'", TextView.class);
    target.minVoice = Utils.findRequiredViewAsType(source, R.id.minVoice, "field 'minVoice'", TextView.class);
    target.curDb = Utils.findRequiredViewAsType(source, R.id.curDb, "field 'curDb'", TextView.class);
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
    startBtnView = view;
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
    DbMeasureFragment target = this.target;
    // A second unbind fails here instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.averageVoice = null;
    target.maxVoice = null;
    target.minVoice = null;
    target.curDb = null;
    target.startBtn = null;

    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
