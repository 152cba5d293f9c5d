/*
 * Base for tab pages: subclasses give a layout id and a setup step, and get ButterKnife bindings
 * that live from onCreateView to onDestroyView, plus a failure tip that closes itself.
 */
package luyin.koiqfg.recording.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds its views and then calls init().
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binder is kept so onDestroyView can clear the fields; init runs after binding so it
        // can use them.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are cleared once the view goes; a later onCreateView binds them again and reruns
        // init.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Shows the message as a failure tip over the screen and closes it after a moment.
     */
    protected void showErrorTip(View view, String msg) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // The dismiss is posted through the given view, so it runs on the main thread 1500 ms
        // later.
        view.postDelayed(tipDialog::dismiss, 1500);
    }
}
