/*
 * Binds each AudioEntityVo to an item_tab3 cell with BaseQuickAdapter, and unlike ProductAdapter
 * it omits the file size.
 */
package luyin.koiqfg.recording.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.model.AudioEntityVo;

import java.util.List;

import luyin.koiqfg.recording.R;

/** The converted files' grid: name and length. */
public class Tab3Adapter extends BaseQuickAdapter<AudioEntityVo, BaseViewHolder> {

    public Tab3Adapter(List<AudioEntityVo> data) {
        super(R.layout.item_tab3, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioEntityVo item) {
        // audioTime is the text stored with the entity, not a value computed from duration.
        holder.setText(R.id.name, item.getName()).setText(R.id.time, item.getAudioTime());
    }
}
