/*
 * Bridges a rewarded-video ad module to the Cocos2d-x JavaScript layer. init stores the activity
 * and registers a callback that turns three ad events into calls on aft.ttAdManager. Load success,
 * close and reward each end in an evalString run on the GL thread, and close and reward go through
 * the shared timer with a delay first. loadAd and playVideoAd post the module calls on the UI
 * thread. init must run before either of them, since both use the stored activity.
 */
package org.cocos2dx.javascript.TTAd;

import android.content.Context;
import android.util.Log;

import cabbage.ad.module.CabbageADModule;
import cabbage.ad.report.CabbageADCallback;
import cabbage.ad.report.CabbageADUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Singleton holder; all state is static, so the instance only serves as the receiver for init.
 */
public class RewardVideoManager {
    private static RewardVideoManager mInstance;
    private static Context mainActiveContext;
    private static AppActivity mainActive;

    private static String TAG = "RewardVideoManager";

    /**
     * Set true by a reward event and cleared by loadAd, playVideoAd and the close event.
     */
    private static boolean showAdSuccess = false;
    private static int errorCode = 0;
    private static boolean mHasShowDownloadActive = false;

    /**
     * True from the moment the show call has run on the UI thread until the close event arrives.
     */
    private static boolean isShowAd = false;
    // One timer thread delays every close and reward notice.
    private static final Timer timer = new Timer();

    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    /**
     * Must run before loadAd or playVideoAd, which dereference mainActive; calling it again
     * replaces the stored activity and passes a new callback object to setCallback.
     */
    public void init(Context context, AppActivity main) {
        mainActiveContext = context;
        mainActive = main;

        class CabbageCallback implements CabbageADCallback {
            @Override
            public void callback(String type) {
                // Event types other than the three listed match no case and are ignored.
                switch (type) {
                    case "AD_LOAD_SUCCESS":
                        //广告加载成功
                        Log.e(TAG, "AD_LOAD_SUCCESS");
                        // JavaScript is evaluated on the GL thread, not on the thread that
                        // delivers the ad callback.
                        mainActive.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.loadAdFinish()");
                            }
                        });
                        break;
                    case "AD_CLOSE":
                        //广告关闭
                        Log.e(TAG, "AD_CLOSE");

                        TimerTask close = new TimerTask() {
                            @Override
                            public void run() {
                                mainActive.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.adClose()");
                                    }
                                });
                            }
                        };
                        // The close notice fires 800 ms after its event and the reward notice 1100
                        // ms after its own. So with reward at t=0 and close at t=100, adClose runs
                        // at t=900 and adRewardVerify at t=1100.
                        timer.schedule(close, 800);

                        // These flags reset immediately on the callback thread, not when the
                        // delayed close notice runs.
                        isShowAd = false;
                        showAdSuccess = false;
                        break;
                    case "AD_REWARD":
                        //可以发放奖励
                        Log.e(TAG, "AD_REWARD");
                        // Set immediately; the JavaScript side only hears of the reward after the
                        // delay.
                        showAdSuccess = true;
                        TimerTask reward = new TimerTask() {
                            @Override
                            public void run() {
                                mainActive.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.adRewardVerify()");
                                    }
                                });
                            }
                        };
                        timer.schedule(reward, 1100);
                        break;
                }
            }
        }

        CabbageADUtil.setCallback(new CabbageCallback());
    }

    public static Context getContext() {
        return mainActiveContext;
    }

    public static void loadAd(int adcode) {
        //预加载视频广告
        Log.e(TAG, "loadAd");
        // Drops any reward flag left from an earlier ad before a new one is requested.
        showAdSuccess = false;

        // The load is posted to the UI thread, so this returns before it starts; success arrives
        // later as AD_LOAD_SUCCESS.
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CabbageADModule.onLoadAD(1, AppActivity.user_id, "jiangli", 3); //adtype 为1 代表视频激励广告
            }
        });
    }

    public static void playVideoAd() {

        Log.e(TAG, "playVideoAd");
        showAdSuccess = false;

        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CabbageADModule.onShowRewardAD(mainActive);
                // Set only after onShowRewardAD returns, on the UI thread.
                isShowAd = true;
            }
        });
    }
}
