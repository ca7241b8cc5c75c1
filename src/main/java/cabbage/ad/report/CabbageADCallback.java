package cabbage.ad.report;

/**
 * Receives ad events as plain strings: AD_LOAD_SUCCESS, AD_DISPLAYED, AD_CLOSE, AD_REWARD.
 */
public interface CabbageADCallback {
    /**
     * type is one of the four strings CabbageADUtil sends; no other data comes with it.
     */
    void callback(String type);
}
