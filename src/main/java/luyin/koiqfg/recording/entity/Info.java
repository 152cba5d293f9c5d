/*
 * A plain holder with two public int counts and one double, and no behaviour.
 */
package luyin.koiqfg.recording.entity;

public class Info {
    public int totalByte;
    public int hadfinishByte;
    public double speed;
}
