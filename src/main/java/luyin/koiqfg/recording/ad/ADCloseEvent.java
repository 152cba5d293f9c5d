package luyin.koiqfg.recording.ad;

/**
 *  页面广告关闭事件
 */
public class ADCloseEvent {
}
