package luyin.koiqfg.recording.ad;

/**  页面弹窗关闭事件 */
public class ADDialogCloseEvent {
}
