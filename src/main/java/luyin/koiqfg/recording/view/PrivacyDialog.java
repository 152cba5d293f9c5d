/*
 * Shows a consent dialog for the user agreement and privacy policy until the user agrees once.
 * showPrivacy reads the "first" flag from the "LuckyPrivacy" preferences and, while it is true,
 * builds and shows the dialog. onCreate finds the views, fills the message with tappable links and
 * wires the two buttons. The positive button stores first=false so later showPrivacy calls skip
 * the dialog; the negative button leaves the flag set. Both buttons dismiss before calling the
 * optional listener.
 */
package luyin.koiqfg.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.activty.PrivacyActivity;

/**
 * 隐私弹框
 */
public class PrivacyDialog extends Dialog {

    //自定义弹框
    private TextView messageTv, titleTv;
    private String message;

    private String negtive;
    private String positive;
    private String title;

    private ImageView negtiveBn, positiveBn;

    private View columnLineView;

    /**
     * Optional: both button handlers check it for null, so a dialog with no listener still
     * dismisses and, on agree, still saves consent.
     */
    public OnClickBottomListener onClickBottomListener;

    private int imageResId = -1;
    /**
     * When true, refreshView hides the negative button and the column divider, leaving only the
     * positive button.
     */
    private boolean isSingle = false;


    /**
     * Each callback runs after the dialog has already been dismissed by the matching button.
     */
    public interface OnClickBottomListener {
        //点击确定按钮事件
        void onPositiveClick();

        //点击取消按钮事件
        void onNegtiveClick();
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    /**
     * Returns true when the dialog was shown, which happens while no agree click has been saved,
     * and false afterwards. The listener is attached before show so that button clicks can reach
     * it.
     */
    public static boolean showPrivacy(Context context, PrivacyDialog.OnClickBottomListener onClickBottomListener) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (first) {
            new PrivacyDialog(context).setOnClickBottomListener(onClickBottomListener).show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        // Taps outside the dialog do not close it, so a tap can only close it through a button.
        setCanceledOnTouchOutside(false);

        // initView must run first because refreshView and initEvent use the views it looks up.
        initView();
        // 刷新view
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The flag is written with apply, which saves asynchronously; this is the value
                // showPrivacy reads next time.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * 刷新view；
     */
    private void refreshView() {
        // Any text given through setMessage is replaced further down by the span text.
        messageTv.setText(message);

        // 加富文本；
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，" +
                "保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), 1);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), 0);
            }
        };

        // Offsets index the sentence above: 9 to 13 covers the four characters inside the first 《》
        // (index 8 is 《 and 13 is 》), and 16 to 20 covers those inside the second. Rewording the
        // sentence means moving these offsets.
        builder.setSpan(userAgreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTv.setText(builder);

        // Two separate color spans are needed, because setting the same span object again would
        // move it to the new range instead of adding a second one.
        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#0000FF"));

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(blue, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the ranges are
        // colored but not clickable.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(builder);

        // 是否是单一的；
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * super.show runs onCreate on the first show, which already calls refreshView once. Refreshing
     * again afterwards applies an isSingle value set later, before a repeat show.
     */
    @Override
    public void show() {
        super.show();

        //显示后再次刷新
        refreshView();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. It also
     * builds the same span text that refreshView sets again.
     */
    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        columnLineView = findViewById(R.id.column_line);

        // 加富文本；
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，" +
                "保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), 1);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.showRule(getContext(), 0);
            }
        };

        builder.setSpan(userAgreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTv.setText(builder);

        ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#0000FF"));

        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(blue, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(builder);
    }


    /**
     * Setters return this so calls can be chained, as showPrivacy does before show.
     */
    public PrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PrivacyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PrivacyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PrivacyDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PrivacyDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public PrivacyDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public PrivacyDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

}
