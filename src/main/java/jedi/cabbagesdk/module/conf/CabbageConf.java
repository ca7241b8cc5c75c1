package jedi.cabbagesdk.module.conf;

/**
 * @desc SDK配置
 */
public class CabbageConf {
    /**
     * @desc 是否打印日志，由CabbageSDK.isShowLog设置
     */
    public static boolean showLog = true;

    /**
     * @desc HTTP连接和读取的超时（毫秒）
     */
    public static final int MAX_HTTP_CONNECTION_TIME = 10 * 1000;
}
