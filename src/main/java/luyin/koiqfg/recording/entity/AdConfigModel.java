package luyin.koiqfg.recording.entity;

import java.util.Map;

/**
 * The config server's answer to api/queryConfigByKey; closeAd stays -1 when the answer has none.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd = -1;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
