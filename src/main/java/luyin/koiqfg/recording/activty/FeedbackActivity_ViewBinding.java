/*
 * Wires FeedbackActivity to its layout. It finds the message box, the top bar and the four option
 * views by id and stores them in the activity's fields, then connects the submit button's clicks
 * to onViewClick. unbind undoes both by nulling the fields and removing the button's listener, and
 * it may run only once.
 */
package luyin.koiqfg.recording.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can detach the click listener, because the activity has no field for this
   * button.
   */
  private View btnSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.yi, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.er, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.san, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.si, "field 't4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled
    // after the previous one. A fast double tap on submit therefore calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.topbar = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;

    // Removing the listener stops a later click from calling into the activity after its fields
    // are nulled.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
