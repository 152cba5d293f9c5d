/*
 * Lists saved audio entries of one type from LitePal and offers share, rename and delete for each.
 * showMyProduct passes sourceType: 0 gives the recordings title, any other value the works title.
 * init sets up the list and adapter, then loadSourceList reads all AudioEntityVo rows, keeps those
 * whose type equals sourceType, and shows them newest id first. Tapping a row opens an action
 * menu; rename and delete both write to the database and then call loadSourceList so the list
 * shows the change.
 */
package com.frank.ffmpeg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.FileUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.adapter.ProductAdapter;

import org.litepal.LitePal;

public class MyProductActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout     topBar;
    @BindView(R.id.list)
    RecyclerView         list;
    /**
     * Compared with AudioEntityVo.getType(); entries saved by AudioTransformActivity use 1.
     */
    private int          sourceType     = 0;
    private ProductAdapter productAdapter;

    public static void showMyProduct(Activity activity, int sourceType) {
        Intent intent = new Intent(activity, MyProductActivity.class);
        intent.putExtra("sourceType", sourceType);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        sourceType = getIntent().getIntExtra("sourceType", 0);
        if (sourceType == 0) {
            topBar.setTitle("我的录音");
        } else {
            topBar.setTitle("我的作品");
        }
        topBar.addLeftBackImageButton()
                .setOnClickListener(v -> finish());
        list.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(null);
        list.setAdapter(productAdapter);

        // This empty view holds only until the first load, which replaces it with
        // product_empty_ui.
        productAdapter.setEmptyView(R.layout.empty_ui);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item at the tapped position is passed on, so the dialogs act on that entry.
                showMenuDialog(productAdapter.getItem(position));
            }
        });
        loadSourceList();
    }


    private void loadSourceList() {

        // Every row is loaded and filtered in memory rather than queried by type.
        List<AudioEntityVo> list = LitePal.findAll(AudioEntityVo.class);
        // If rows exist but none match sourceType, an empty list is set, so the empty view still
        // shows.
        if (list.size() > 0) {
            List<AudioEntityVo> audioEntityVos = new ArrayList<>();
            for (AudioEntityVo vo : list) {
                if (sourceType == vo.getType()) {
                    audioEntityVos.add(vo);
                }
            }
            // Sorts by descending id, e.g. ids 3, 7, 5 become 7, 5, 3.
            Collections.sort(audioEntityVos, (o1, o2) -> (int) (o2.getId() - o1.getId()));
            productAdapter.setNewInstance(audioEntityVos);
        } else {
            productAdapter.setNewInstance(null);
        }
        productAdapter.setEmptyView(R.layout.product_empty_ui);
    }

    private void showMenuDialog(AudioEntityVo audioEntityVo) {


        String[] items = new String[]{"分享", "重命名", "删除"};

        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // which follows the items order: 0 shares, 1 renames, any other value deletes.
                if (which == 0) {
                    FileUtil.shareFile(MyProductActivity.this, audioEntityVo.getFilePath());
                } else if (1 == which) {
                    showRenameDialog(audioEntityVo);
                } else {
                    // The database row is always removed, but the file itself only for type 1
                    // entries, so a type 0 recording's file stays on disk.
                    audioEntityVo.delete();
                    if (sourceType == 1) {
                        FileUtil.deleteFile(audioEntityVo.getFilePath());
                    }
                    loadSourceList();
                }
            }
        });
        listDialog.show();
    }

    private void showRenameDialog(AudioEntityVo audioEntityVo) {
        EditText editText = new EditText(this);
        // The text before the last dot is edited and names[1] is appended back, e.g. "a.mp3"
        // shows "a" and saves as "b.mp3". A name without a dot is saved as typed.
        String[] names = audioEntityVo.getName().split("\\.(?=[^.]*$)");
        editText.setText(names[0]);
        // Places the cursor after the base name so typing continues at its end.
        editText.setSelection(names[0].length());
        new AlertDialog.Builder(this)
                .setTitle("重命名")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed before the extension is added back; an empty field
                        // gives a name that is only the extension, e.g. ".mp3".
                        audioEntityVo.setName(editText.getText().toString().trim() + (names.length > 1 ? "." + names[1] : ""));
                        // Writes the new name to the row with this entry's id.
                        audioEntityVo.update(audioEntityVo.getId());
                        loadSourceList();
                    }
                }).create().show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myproduct_ui;
    }
}
