/*
 * A tap on the record button first shows a video ad, and the ad's end, through fragmentAdClose,
 * either stops the running recording or asks for the microphone and starts one. The isRecording
 * flag decides which, and the file, start time and recorder are kept in fields between the two
 * taps. Stopping saves an AudioEntityVo whose length is the elapsed time between start and stop,
 * not a value read from the file.
 */
package luyin.koiqfg.recording.fragment;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.frank.ffmpeg.activity.MyProductActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.FileUtil;
import com.frank.ffmpeg.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

import luyin.koiqfg.recording.App;
import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdFragment;
import luyin.koiqfg.recording.util.MyMediaRecorder;
import luyin.koiqfg.recording.util.MyPermissionsUtils;

/**
 * Home: records the microphone into the audio folder, each recording saved as type 0, and opens
 * my recordings and my works.
 */
public class HomeFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recordBtn)
    Button recordBtn;

    private MyMediaRecorder mRecorder;
    private File recordFile;
    /**
     * elapsedRealtime is used because changes to the wall clock do not move it.
     */
    private long startTime;
    /**
     * Decides what the next ad close does; only startRecord sets it true and only stopRecord sets
     * it false.
     */
    private boolean isRecording = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        topBar.setTitle("录音");
        mRecorder = new MyMediaRecorder();
    }

    @OnClick({R.id.recordBtn, R.id.myRecording, R.id.myWorks})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recordBtn:
                // Recording does not begin here; both start and stop wait for the ad to close.
                showVideoAd();
                break;
            case R.id.myRecording:
                // 0 here and 1 below are the same values as AudioEntityVo's type.
                MyProductActivity.showMyProduct(requireActivity(), 0);
                break;
            case R.id.myWorks:
                MyProductActivity.showMyProduct(requireActivity(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void fragmentAdClose() {
        if (isRecording) {
            stopRecord();
        } else {
            // startRecord runs only once the permission is granted; a refusal leaves the button as
            // it was and nothing records.
            MyPermissionsUtils.requestPermissionsTurn(requireActivity(), this::startRecord, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void startRecord() {
        // Named by the current time in ms with .amr, the format MyMediaRecorder writes.
        recordFile = new File(App.getAudioPath() + System.currentTimeMillis() + ".amr");
        mRecorder.setMyRecAudioFile(recordFile);
        try {
            if (mRecorder.startRecorder()) {
                isRecording = true;
                startTime = SystemClock.elapsedRealtime();
                recordBtn.setText("停止录音");
            } else {
                Toast.makeText(getActivity(), "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A throw from start() leaves isRecording false, so the next ad close tries to start
            // again.
            Toast.makeText(getActivity(), "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The page's views go when the user moves two tabs away; a running recording ends and is saved.
        if (isRecording) {
            stopRecord();
        }
        super.onDestroyView();
    }

    private void stopRecord() {
        mRecorder.stopRecording();
        isRecording = false;
        recordBtn.setText("开始录音");
        AudioEntityVo audioEntityVo = new AudioEntityVo();
        audioEntityVo.setName(recordFile.getName());
        audioEntityVo.setFilePath(recordFile.getAbsolutePath());
        // Example: start at 10000 and stop at 75500 elapsed ms gives 65500 ms, shown as 01:05
        // since the division drops the half second.
        audioEntityVo.setDuration(SystemClock.elapsedRealtime() - startTime);
        audioEntityVo.setFileSize(FileUtil.getFileSize(recordFile.getAbsolutePath()));
        audioEntityVo.setAudioTime(StringUtils.getShowTimeByDuration(audioEntityVo.getDuration() / 1000));
        audioEntityVo.setType(0);
        // save() inserts the entity as a new row with type 0.
        audioEntityVo.save();
        Toast.makeText(getActivity(), "录音已保存", Toast.LENGTH_SHORT).show();
    }
}
