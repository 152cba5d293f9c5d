/*
 * Binds each AudioEntityVo in the given list to an item_product row; BaseQuickAdapter calls
 * convert for every row it shows.
 */
package luyin.koiqfg.recording.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.model.AudioEntityVo;

import java.util.List;

import luyin.koiqfg.recording.R;

/** The list of recordings or works: name, length and size. */
public class ProductAdapter extends BaseQuickAdapter<AudioEntityVo, BaseViewHolder> {

    public ProductAdapter(List<AudioEntityVo> data) {
        super(R.layout.item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioEntityVo item) {
        // Shows the stored display strings as they are; nothing is formatted here, so values set
        // before save appear unchanged.
        holder.setText(R.id.name, item.getName())
                .setText(R.id.time, item.getAudioTime())
                .setText(R.id.size, item.getFileSize());
    }
}
