/*
 * Smooths decibel readings for display: setDbCount moves the shared dbCount a fifth of the way
 * toward each reading, at least 0.1 (e.g. 40 then 50 gives 42).
 */
package luyin.koiqfg.recording.util;

/**
 * 界面动画的工具类；用来设置展示的分贝
 */

public class World {
    public static float dbCount = 40;
    private static float lastDbCount = 40;// 上次分贝
    private static float min = 0.5f;
    private static float value;

    public static void setDbCount(float newDbCount) {
        if (newDbCount > lastDbCount){
            value = newDbCount - lastDbCount > min ? newDbCount - lastDbCount : min;
        }else {
            value = (newDbCount - lastDbCount) < -min ? newDbCount - lastDbCount : -min;
        }
        lastDbCount = dbCount = lastDbCount + value * 0.2f;
    }
}
