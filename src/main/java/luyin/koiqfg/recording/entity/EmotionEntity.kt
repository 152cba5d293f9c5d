/*
 * Derives an image file name from uid, choosing the extension from substrings found in format.
 */
package luyin.koiqfg.recording.entity

class EmotionEntity {
    var uid: String? = ""
    var big_url: String? = ""
    var format: String? = ""

    val imgName: String
        get() {
            return when {
                format?.contains("gif") == true -> {
                    String.format("%s.gif", uid)
                }
                // For example, uid "a1" with format "image/jpeg" gives "a1.jpg", and a null or
                // unmatched format gives .png.
                format?.contains("jpg") == true || format?.contains("jpeg") == true -> {
                    String.format("%s.jpg", uid)
                }
                else -> String.format("%s.png", uid)
            }
        }
}
