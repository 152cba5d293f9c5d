/*
 * Collects feedback through four text views that act as a choose-one set of categories and a text
 * box that holds the message. Each option's click listener paints that option with the an1
 * background and white text, and resets the other three to bai1 and black text. After any click
 * exactly one option looks chosen; before the first click none does. The choice exists only as
 * this styling and is not read when submitting. Submit checks only that the box is not empty, then
 * shows a toast and closes the screen.
 */
package luyin.koiqfg.recording.activty;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdActivity;

public class FeedbackActivity extends AdActivity {
    /**
     * Adding a fifth option means updating every listener in init, since each one resets the
     * others by name.
     */
    @BindView(R.id.yi)
    TextView t1;
    @BindView(R.id.er)
    TextView t2;
    @BindView(R.id.san)
    TextView t3;
    @BindView(R.id.si)
    TextView t4;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected void init() {
        topbar.setTitle("建议反馈");
        // The title bar's left button closes the screen without submitting.
        topbar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener((View v)->{finish();});

        // Each listener restyles all four views itself; no selected index is shared between them.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t1.setBackgroundResource(R.mipmap.an1);
                t2.setBackgroundResource(R.mipmap.bai1);
                t3.setBackgroundResource(R.mipmap.bai1);
                t4.setBackgroundResource(R.mipmap.bai1);
                t1.setTextColor(Color.parseColor("#FFFFFF"));
                t2.setTextColor(Color.parseColor("#000000"));
                t3.setTextColor(Color.parseColor("#000000"));
                t4.setTextColor(Color.parseColor("#000000"));
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t2.setBackgroundResource(R.mipmap.an1);
                t1.setBackgroundResource(R.mipmap.bai1);
                t3.setBackgroundResource(R.mipmap.bai1);
                t4.setBackgroundResource(R.mipmap.bai1);
                t2.setTextColor(Color.parseColor("#FFFFFF"));
                t1.setTextColor(Color.parseColor("#000000"));
                t3.setTextColor(Color.parseColor("#000000"));
                t4.setTextColor(Color.parseColor("#000000"));
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t3.setBackgroundResource(R.mipmap.an1);
                t2.setBackgroundResource(R.mipmap.bai1);
                t1.setBackgroundResource(R.mipmap.bai1);
                t4.setBackgroundResource(R.mipmap.bai1);
                t3.setTextColor(Color.parseColor("#FFFFFF"));
                t2.setTextColor(Color.parseColor("#000000"));
                t1.setTextColor(Color.parseColor("#000000"));
                t4.setTextColor(Color.parseColor("#000000"));
            }
        });
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t4.setBackgroundResource(R.mipmap.an1);
                t2.setBackgroundResource(R.mipmap.bai1);
                t3.setBackgroundResource(R.mipmap.bai1);
                t1.setBackgroundResource(R.mipmap.bai1);
                t4.setTextColor(Color.parseColor("#FFFFFF"));
                t2.setTextColor(Color.parseColor("#000000"));
                t3.setTextColor(Color.parseColor("#000000"));
                t1.setTextColor(Color.parseColor("#000000"));
            }
        });
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        // The switch handles only btnSubmit, the single id bound to this method.
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Only an empty string is rejected; text made of just spaces passes this check and
                // counts as a submission.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(activity,"请输入您的反馈建议",Toast.LENGTH_SHORT).show();
                } else {
                    // On success the message field is emptied and the activity finishes, which
                    // ends the flow on this screen.
                    Toast.makeText(activity,"提交成功",Toast.LENGTH_SHORT).show();
                    etContent.setText("");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
