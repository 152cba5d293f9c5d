/*
 * Settings page: onClick sends four rows to their screens, opening about and feedback as
 * activities and both legal texts through PrivacyActivity with a different constant.
 */
package luyin.koiqfg.recording.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.activty.AboutActivity;
import luyin.koiqfg.recording.activty.FeedbackActivity;
import luyin.koiqfg.recording.activty.PrivacyActivity;
import luyin.koiqfg.recording.base.BaseFragment;

/**
 * Settings: about, feedback, the privacy policy and the user agreement.
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        // Runs from BaseFragment after binding, so topBar is already set.
        topBar.setTitle("设置");
    }

    @OnClick({R.id.about, R.id.feedback, R.id.privacy, R.id.agreement})
    public void onClick(View view) {
        // Ids not listed in @OnClick never reach this switch, so default only completes it.
        switch (view.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.privacy:
                // The constant chooses which text the shared screen shows.
                PrivacyActivity.showRule(getActivity(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.agreement:
                PrivacyActivity.showRule(getActivity(), PrivacyActivity.ShowUserAgreement);
                break;
            default:
                break;
        }
    }
}
