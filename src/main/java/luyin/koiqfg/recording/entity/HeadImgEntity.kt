/*
 * A serializable head image record whose imgName uses imgid, or falls back to resId when imgid is
 * null or empty, so resId 5 gives "5.png".
 */
package luyin.koiqfg.recording.entity

import java.io.Serializable

class HeadImgEntity : Serializable {
    var isEmotion: Boolean = false
    var resId: Int = 0
    var imgid: String? = ""
    var thumb: String? = ""

    val imgName: String
        get() = if (imgid.isNullOrEmpty())
            String.format("%d.png", resId)
        else
            String.format("%s.png", imgid)

}
