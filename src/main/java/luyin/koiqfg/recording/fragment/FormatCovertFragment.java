/*
 * Lists saved audio records of type "1" from the LitePal database in a three-column grid, highest
 * id first. Both the menu1 button and a tap on a list item show a video ad first. When the ad
 * closes, the fragment acts on whichever of mView or mItem was set. The button path asks for
 * permissions and opens a media picker, then hands the first picked file's path to
 * AudioTransformActivity. The item path offers share, rename and delete. A TransformEvent reloads
 * the list.
 */
package luyin.koiqfg.recording.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.FileUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResutl;

import java.util.List;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdFragment;
import luyin.koiqfg.recording.adapter.Tab3Adapter;
import luyin.koiqfg.recording.decoration.GridSpaceItemDecoration;
import luyin.koiqfg.recording.entity.TransformEvent;
import luyin.koiqfg.recording.util.MyPermissionsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class FormatCovertFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_format_covert_ui;
    }

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    protected void init() {
        topBar.setTitle("格式转换");
        // Only the first picked item is used. A cancelled pick has isPicker false and does
        // nothing.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public void onActivityResult(PickerMediaResutl result) {
                if (result.isPicker()) {
                    MediaModel mediaModel = result.getResultData().get(0);
                    AudioTransformActivity.startTransform(getActivity(), mediaModel.getPath());
                }
            }
        });
        initList();
    }

    private Tab3Adapter mAdapter;

    private void initList() {
        // Starts with no data; loadSourceList fills the adapter at the end of initList.
        mAdapter = new Tab3Adapter(null);

        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns, with two spacing values given in dp and converted to pixels for the
        // screen's density.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 12)));
        list.setAdapter(mAdapter);

        // Stores the tapped record so the action can wait until the ad closes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });

        loadSourceList();
    }

    private View mView;


    @OnClick({R.id.menu1})
    public void onClick(View view) {
        // Marks the button path for fragmentAdClose.
        mView = view;
        showVideoAd();
    }

    private AudioEntityVo mItem;

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the list reload may touch views
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(TransformEvent event) {
        if (event != null) loadSourceList();
    }

    @Override
    protected void fragmentAdClose() {
        // Runs the action in a later pass of the main loop instead of inside the ad-close
        // callback.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // The button path is checked first, so it wins when both mView and mItem are set.
                if (mView != null) {
                    MyPermissionsUtils.requestPermissionsTurn(requireActivity(), new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            pickerMedia.launch(new PickerMediaParameter().audio().requestCode(1));
                        }

                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else if (mItem != null) {
                    showMenuDialog(mItem);
                }
                // Both markers are cleared so that a later ad close with neither set does nothing.
                mView = null;
                mItem = null;
            }
        });
    }

    private void loadSourceList() {
        // Returns only rows whose type column is "1", ordered by id descending.
        List<AudioEntityVo> audioEntityVos = LitePal.order("id desc").where("type=?", "1").find(AudioEntityVo.class);
        mAdapter.setNewInstance(audioEntityVos);
        // The empty layout appears when the query returns no rows.
        mAdapter.setEmptyView(R.layout.empty_ui);
    }


    private void showMenuDialog(AudioEntityVo entityVo) {
        String[] m = {"分享", "重命名", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择");
        builder.setItems(m, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into m: 0 shares, 1 renames, and any other index deletes the
                // database row, then the file, then reloads the list.
                if (which == 0) {
                    FileUtil.shareFile(getContext(), entityVo.getFilePath());
                } else if (1 == which) {
                    showRenameDialog(entityVo);
                } else {
                    entityVo.delete();
                    FileUtil.deleteFile(entityVo.getFilePath());
                    loadSourceList();
                }
            }
        });

        builder.show();
    }

    private void showRenameDialog(AudioEntityVo entityVo) {
        EditText editText = new EditText(getContext());
        // Splits only at the last dot. "song.v2.mp3" gives ["song.v2", "mp3"], and a name without
        // a dot gives a one-element array.
        String[] tmp = entityVo.getName().split("\\.(?=[^.]*$)");
        editText.setText(tmp[0]);
        editText.setSelection(tmp[0].length());
        new AlertDialog.Builder(getContext()).setTitle("重命名").setView(editText).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Re-attaches the original extension to the trimmed new name. Typing "demo" for
                // "song.v2.mp3" stores "demo.mp3".
                entityVo.setName(editText.getText().toString().trim() + (tmp.length > 1 ? "." + tmp[1] : ""));
                // Writes the changed name to the row with this record's id, then refreshes the
                // list.
                entityVo.update(entityVo.getId());
                loadSourceList();
            }
        }).create().show();
    }
}
