/*
 * Lets the user convert one audio file, whose path arrives as an Intent extra, into a container
 * format chosen from a menu, then records the output in the local database. startTransform
 * launches the screen, init reads the path and builds an FFmpegHandler around mHandler, and the
 * start button builds an output path and runs an FFmpeg command. mHandler then receives the begin
 * and finish messages: it shows a loading dialog, and on finish it saves the new file's details
 * and posts a TransformEvent. The format index `type` is shared between the menu dialog and
 * transform, so both extension arrays must list the same entries in the same order.
 */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.AudioUtil;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.FileUtil;
import com.frank.ffmpeg.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import luyin.koiqfg.recording.App;
import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.entity.TransformEvent;

import org.greenrobot.eventbus.EventBus;

public class AudioTransformActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.destForm)
    TextView destForm;
    @BindView(R.id.bannerView)
    ViewGroup    bannerView;

    /**
     * One handler serves both bound views; the view id picks whether to open the format menu or
     * start converting.
     */
    @OnClick({R.id.destForm, R.id.startBtn})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.destForm:
                showMenuDialog();

                break;
            case R.id.startBtn:
                transform();
                break;
        }
    }

    private void showMenuDialog() {
        // Only the chosen index `which` is stored, so this order must match exts in transform(),
        // or the label shown would differ from the file written.
        String[] items = new String[]{"mp3", "m4a", "wav", "aac"};

        new QMUIDialog.MenuDialogBuilder(this)
                .addItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        type = which;
                        destForm.setText(items[which]);
                    }
                })
                .create(com.qmuiteam.qmui.arch.R.style.QMUI_Dialog).show();
    }

    /**
     * Index into the extension arrays; it stays 0, meaning mp3, until the user picks from the
     * menu.
     */
    private int     type      = 0;
    private boolean isPlaying = false;

    private MediaPlayer mediaPlayer             = null;
    private String      srcFilePath             = "";
    private ScheduledThreadPoolExecutor scheduled               = null;
    private String                      targetPath              = "";
    private FFmpegHandler               ffmpegHandler;

    /**
     * The extra key "filePath" must match the one read back in init().
     */
    public static void startTransform(Context context, String filePath) {
        Intent intent = new Intent(context, AudioTransformActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

        srcFilePath = getIntent().getStringExtra("filePath");
        // With no path there is nothing to convert, so the screen closes; the return is needed
        // because finish() does not stop the rest of init from running.
        if (StringUtils.isEmptyStr(srcFilePath)) {
            finish();
            return;
        }
        topBar.setTitle("音频格式转换");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // Passing mHandler makes the FFmpeg progress messages arrive in handleMessage below.
        ffmpegHandler = new FFmpegHandler(mHandler);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }


    private void transform() {

        String[] exts = new String[]{"mp3", "m4a", "wav", "aac"};
        // The current time in milliseconds makes each output name distinct, e.g. type 2 gives the
        // audio folder plus the millisecond count plus ".wav".
        targetPath = App.getAudioPath() + System.currentTimeMillis() + "." + exts[type];

        //音频格式转换
        String[] commands = FFmpegUtil.transformAudio(srcFilePath, targetPath);

        // The outcome is not returned here; it comes back as MSG_BEGIN and MSG_FINISH messages to
        // mHandler.
        ffmpegHandler.executeFFmpegCmd(commands);

    }

    private void transformSuc() {
        AudioEntityVo audioEntityVo = new AudioEntityVo();
        // Keeps only the text after the last slash, e.g. ".../123.mp3" becomes "123.mp3".
        audioEntityVo.setName(targetPath.substring(targetPath.lastIndexOf("/") + 1));
        audioEntityVo.setDuration(AudioUtil.getDuration(targetPath));
        audioEntityVo.setFileSize(FileUtil.getFileSize(targetPath));
        audioEntityVo.setFilePath(targetPath);
        // Duration is divided by 1000, so it is treated as milliseconds and the display string is
        // built from whole seconds.
        audioEntityVo.setAudioTime(StringUtils.getShowTimeByDuration(audioEntityVo.getDuration() / 1000));
        // Type 1 marks converted files; MyProductActivity lists entries by this value and, for
        // type 1 only, deletes the file on disk too.
        audioEntityVo.setType(1);
        audioEntityVo.save();
        Toast.makeText(activity, "转换成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new TransformEvent());
        finish();
    }

    /**
     * A Handler built without a Looper binds to the thread creating the activity, so the UI calls
     * in handleMessage run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any other msg.what value is ignored.
            switch (msg.what) {
                // 处理中
                case FFmpegHandler.MSG_BEGIN:
                    showLoading("正在处理...");
                    break;
                // 处理完成
                case FFmpegHandler.MSG_FINISH:
                    // transformSuc() calls finish(), but finish does not stop this method, so
                    // hideLoading() still runs. Any other code is ignored.
                    transformSuc();
                    hideLoading();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late MSG_FINISH from running transformSuc after the
        // activity is destroyed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auido_transform;
    }
}
