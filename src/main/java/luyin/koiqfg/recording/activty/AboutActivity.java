/*
 * Shows an about screen whose title bar has a back button that closes it, and a version label set
 * to a fixed text.
 */
package luyin.koiqfg.recording.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        // The back button only finishes this activity, returning to the screen beneath it.
        topBar.addLeftBackImageButton().setOnClickListener((View v)->{finish();});

        tvVersion.setText("V1.1");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
