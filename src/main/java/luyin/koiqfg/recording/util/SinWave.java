package luyin.koiqfg.recording.util;

/**
 * 正弦波
 */

public class SinWave {
    public static final double TWOPI = 6.283; //2π
    public static final int HEIGHT = Byte.MAX_VALUE; //幅值的二分之一


    /**
     * 正现波示例:半谷点采样
     * @param sin 输出缓冲区
     * @param t 周期
     * @param len 采样点数
     * @return 填充后的缓冲区
     */
    public static byte[] sin(byte[] sin,int t,int len){
        for (int i=0;i<len;i++){
            // Output runs from 0 at a quarter period up to 2*HEIGHT at three quarters; values
            // above 127 wrap negative when cast to byte.
            sin[i] = (byte)(HEIGHT * (1 - Math.sin((i % t) * 1.0 / t * TWOPI)));
        }
        return sin;
    }
}
