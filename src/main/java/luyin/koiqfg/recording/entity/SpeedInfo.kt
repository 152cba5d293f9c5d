/*
 * A serializable holder for a current and an average speed, both starting at 0.0.
 */
package luyin.koiqfg.recording.entity

import java.io.Serializable

class SpeedInfo : Serializable {
    var nowSpeed: Double = 0.0
    var aveSpeed: Double = 0.0
}
