/*
 * Gates entry to LauncherActivity behind PrivacyDialog. If showPrivacy returns false, the launcher
 * opens at once; otherwise accepting the dialog opens it and declining only closes this screen. On
 * every path this activity finishes.
 */
package luyin.koiqfg.recording.activty;

import android.content.Intent;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.base.BaseActivity;
import luyin.koiqfg.recording.view.PrivacyDialog;

/**
 * 隐私政策展示页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void init() {
        PrivacyDialog.OnClickBottomListener onClickBottomListener = new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this,LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        };

        if (!PrivacyDialog.showPrivacy(this,onClickBottomListener)){
            startActivity(new Intent(this,LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
