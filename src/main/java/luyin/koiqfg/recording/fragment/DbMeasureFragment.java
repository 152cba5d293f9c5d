/*
 * Measures sound level in decibels from the microphone. Tapping the start button first shows a
 * video ad. When the ad closes, the code either stops a running measurement or asks for the audio
 * and storage permissions, then records to a temp file. A Handler polls the recorder's peak
 * amplitude every 100 ms, turns it into decibels and updates the current, average, minimum and
 * maximum labels. isRunning gates both the toggle and the polling loop, and onDestroyView ends the
 * loop before the views are unbound.
 */
package luyin.koiqfg.recording.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdFragment;
import luyin.koiqfg.recording.util.FileUtil;
import luyin.koiqfg.recording.util.MyMediaRecorder;
import luyin.koiqfg.recording.util.World;

public class DbMeasureFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.averageVoice)
    TextView averageVoice;
    @BindView(R.id.maxVoice)
    TextView maxVoice;
    @BindView(R.id.minVoice)
    TextView minVoice;
    @BindView(R.id.curDb)
    TextView curDb;
    @BindView(R.id.startBtn)
    Button startBtn;

    private MyMediaRecorder mRecorder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_db_measure_ui;
    }

    /**
     * Last amplitude read. The starting value is never read, because each poll assigns it before
     * testing it.
     */
    float volume = 10000;

    @Override
    protected void init() {
        topBar.setTitle("分贝测量");
        mRecorder = new MyMediaRecorder();
    }


    @OnClick({R.id.startBtn})
    public void onClick(View view) {
        showVideoAd();
    }

    /**
     * Acts as the start/stop toggle once the ad closes. A running measurement is stopped.
     * Otherwise recording starts only when onGranted reports that every requested permission was
     * granted.
     */
    @Override
    protected void fragmentAdClose() {
        if (isRunning && mRecorder != null) {
            isRunning = false;
            mRecorder.stopRecording();
            startBtn.setText("开始测试");
        } else {
            XXPermissions.with(getActivity())
                    .permission("android.permission.RECORD_AUDIO", "android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                start();
                            } else {
                                showErrorTip(topBar, "权限获取失败，请先打开权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
        }
    }

    private boolean isRunning = false;

    /**
     * Clears the previous run's statistics before recording again, so min, max and average cover
     * only this run.
     */
    private void start() {
        File file = FileUtil.createFile("temp.amr");
        if (file != null) {
            minCount = 0;
            maxCount = 0;
            dbList.clear();
            startRecord(file);
        } else {
            Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Zero means "no reading yet", which lets the first reading become both the minimum and the
     * maximum.
     */
    private float minCount = 0;
    private float maxCount = 0;

    /**
     * msgWhat tags the poll messages and refreshTime is the poll interval in milliseconds.
     */
    private static final int msgWhat = 0x1001;
    private static final int refreshTime = 100;
    private List<Integer> dbList = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Keeps a single poll chain alive. If another msgWhat message is already queued, this
            // one does nothing, so duplicate chains die out. Once isRunning is false, nothing is
            // rescheduled and the loop ends.
            if (!hasMessages(msgWhat) && isRunning) {
                volume = mRecorder.getMaxAmplitude();
                // Skips zero, whose log10 would be negative infinity, and very large readings. For
                // example, an amplitude of 1000 gives 20 × log10(1000) = 60 dB, which the labels
                // show as 60.
                if (volume > 0 && volume < 1000000) {
                    World.setDbCount((float) Math.log10(volume) * 20);
                    curDb.setText("" + (int) World.dbCount);
                    dbList.add((int) World.dbCount);
                    startAnimation((int) World.dbCount);
                    int sum = 0;
                    for (Integer i : dbList) {
                        sum += i;
                    }

                    // Integer division, never by zero because a reading was just added. Readings
                    // 60 and 61 give 121 / 2 = 60.
                    averageVoice.setText("" + sum / dbList.size());

                    if (minCount == 0 || minCount > World.dbCount) {
                        minCount = World.dbCount;
                        minVoice.setText(String.valueOf((int) minCount));
                    }
                    if (maxCount == 0 || maxCount < World.dbCount) {
                        maxCount = World.dbCount;
                        maxVoice.setText(String.valueOf((int) maxCount));
                    }
                }
                // Rescheduled even when the reading was out of range, so polling continues after a
                // silent sample.
                handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
            }


        }
    };

    private void startListenAudio() {
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }


    /**
     * The first poll is delayed by refreshTime and isRunning is set right after it is queued, so
     * that poll sees the measurement as running. If the recorder fails to start, isRunning stays
     * false and the button text is unchanged.
     */
    public void startRecord(File file) {
        try {
            mRecorder.setMyRecAudioFile(file);
            boolean startRecording = mRecorder.startRecorder();
            if (startRecording) {
                startListenAudio();
                isRunning = true;
                startBtn.setText("停止测试");
            } else {
                Toast.makeText(getActivity(), "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The views go with the page, so a running measurement is stopped before they are unbound.
        if (isRunning) {
            isRunning = false;
            mRecorder.stopRecording();
        }
        // Drops any queued poll so that no message touches the labels after they are unbound.
        handler.removeMessages(msgWhat);
        super.onDestroyView();
    }

    private int cur_degree;
    private int last_degree = 0;

    /**
     * Maps the level to an angle and builds a one-second rotation around the view's centre. It
     * runs from the previous angle to the new one and keeps the new angle as the next start.
     */
    private void startAnimation(int count) {
        cur_degree = getDegree(count);
        RotateAnimation rotateAnimation = new RotateAnimation(last_degree, cur_degree, Animation
                .RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        last_degree = cur_degree;
    }

    /**
     * 200 dB maps to a full turn. For example, 60 dB gives 60 × 360 / 200 = 108 degrees.
     */
    private int getDegree(double count) {
        return (int) (count * 360 * 1.0 / 200);
    }
}
