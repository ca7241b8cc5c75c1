/*
 * Shows UC (NGA SDK) interstitial and rewarded video ads for an Android app. The static onCreate
 * reads the app, interstitial and reward ids either from a bundled properties resource or from
 * manifest meta-data, keeps them and the context in static fields, and initialises the SDK. Each
 * load method builds a properties object with a listener and hands it to the SDK. onReadyAd stores
 * the delivered controller in a static field, and the matching show method uses that field. Reward
 * callbacks record ad state and report events through CabbageADUtil, and onDestroy releases both
 * controllers.
 */
package yd.uc.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cabbage.ad.report.CabbageADUtil;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CabbageUC {
    //广告
    private static String ucAppid;
    //插屏
    private static String ucInsertAppid;
    //激励视频
    private static String ucRewardAppid;
    /**
     * Held statically from onCreate and shared by every instance, so it keeps that Activity alive
     * until onCreate is called again.
     */
    private static Context mContext;
    //插屏广告
    private static NGAInsertController mInsertController;
    //激励广告
    private static NGAVideoController mRewardController;
    /**
     * Per-instance, unlike the controllers; each loadInterstitialAd call replaces it.
     */
    private NGAInsertProperties mInsertProperties;

    /**
     * Listeners read this field when a callback fires, not when they were created, so a later
     * loadAd call changes the id reported for events of an ad loaded earlier.
     */
    private static int userID;

    /*
      插屏广告监听器
    */
    public void loadInterstitialAd( Activity context, String scene) {

        // Uses the ids read in onCreate, so onCreate must run first or both ids are null.
        mInsertProperties = new NGAInsertProperties(context,ucAppid,ucInsertAppid,null);
        mInsertProperties.setListener(new NGAInsertListener() {

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                //插屏广告:广告加载成功
                mInsertController = (NGAInsertController) t;
            }

            @Override
            public void onRequestAd() {
                //插屏广告:请求中
            }

            @Override
            public void onErrorAd(int errCode,String msg) {
                //插屏广告:出错回调

            }

            @Override
            public void onCloseAd() {

            }

            @Override
            public void onShowAd() {

            }

            @Override
            public void onClickAd() {

            }
        });
        // The outcome reaches the listener above rather than being returned here.
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }
    /**
     * 显示插屏广告
     */
    public void showInterstitialAd(){
        // Null both before the ad is ready and after onDestroy, in which case the call is silently
        // ignored.
        if(mInsertController != null){
            mInsertController.showAd();
        }
    }

    /*
      激励视频广告监听器
    */

    public  void loadAd(int userID) {
        CabbageUC.userID = userID;
        Log.d("xcc_uc","ucRewardAppid ="+ucRewardAppid);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        // Ids are read at call time, so their values come from the latest onCreate.
        NGAVideoProperties videoProperties = new NGAVideoProperties((Activity) mContext,ucAppid,ucRewardAppid);
        videoProperties.setListener(new NGAVideoListener() {
            @Override
            public void onRequestAd() {
                //激励视频广告:请求中
            }

            @Override
            public void onErrorAd(int errCode,String msg) {
                //激励视频广告:出错回调
                Log.d("xcc_uc","error ="+msg);
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {
                //激励视频广告:广告加载成功返回控制器 类型为视频控制器
                mRewardController = (NGAVideoController) t;
                Log.d("xcc_uc","加载成功");

                // Marks the reward ad as loaded for CabbageADUtil before any show happens.
                CabbageADUtil.setADLoadSuccess();
            }

            @Override
            public void onShowAd() {
                //激励视频广告:记录广告控制器onShowAd
                CabbageADUtil.setADDisplayed();
                // The second argument tells the event apart by callback: 1 for click, 2 for show,
                // 3 for completion, 4 for close; the other arguments are the same in every call.
                CabbageADUtil.sendEventToServer(CabbageUC.userID,2,1,"uc",ucRewardAppid);
            }

            @Override
            public void onCloseAd() {
                //激励视频广告:关闭广告事件
                CabbageADUtil.setADClose();
                CabbageADUtil.sendEventToServer(CabbageUC.userID,4,1,"uc",ucRewardAppid);
            }

            @Override
            public void onClickAd() {
                //激励视频广告:点击广告事件
                CabbageADUtil.setADClose();
                CabbageADUtil.sendEventToServer(CabbageUC.userID,1,1,"uc",ucRewardAppid);

            }

            @Override
            public void onCompletedAd() {
                //激励视频广告:广告关闭视频播放结束回调
                CabbageADUtil.setADReward();
                CabbageADUtil.sendEventToServer(CabbageUC.userID,3,1,"uc",ucRewardAppid);
            }
        });
        ngasdk.loadAd(videoProperties);
    }
    /**
     * 显示激励视频广告
     */
    public void showRewardAD(Activity activity){
        // The null check runs inside the posted Runnable, so it sees the controller as it is when
        // the UI thread runs it, not when this method was called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mRewardController != null){
                    Log.d("xcc_uc","显示激励视频");
                    mRewardController.showAd();
                }else{
                    Log.d("xcc_uc","mRewardController == null" );
                }
            }
        });

    }


    /**
     * 活动销毁时也要销毁广告
     */
    public void onDestroy(Context context){
        // The controller is cancelled, then closed, then cleared, so a later showInterstitialAd
        // finds null instead of a closed controller.
        if(mInsertController != null){
            mInsertController.cancelAd();
            mInsertController.closeAd();
            mInsertController = null;
        }
        
        // Clearing the destroyed reward controller stops showRewardAD from using it.
        if(mRewardController != null){
            mRewardController.destroyAd();
            mRewardController = null;
        }

    }

    public static void onCreate(Context context ) {

        mContext = context;
        Log.d("xcc_uc","onCreate");

        ApplicationInfo info ;
        try {
            // Finding the properties resource decides the source; when it exists, manifest
            // meta-data is never read.
            if (mContext.getClass().getResource("/META-INF/uc.properties") != null) {
                Properties p = new Properties();
                try (InputStream in = mContext.getClass().getResourceAsStream("/META-INF/uc.properties")) {
                    // try-with-resources closes the stream even if load throws.
                    p.load(in);
                }
                // getProperty gives null for a missing key, so an absent id stays null here.
                ucAppid = p.getProperty("UC_APP_ID");
                ucInsertAppid =p.getProperty("UC_INSERT_ID");
                ucRewardAppid =p.getProperty("UC_REWARD_ID");
            } else {
                info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares no meta-data; an empty Bundle keeps
                // the get calls below from throwing.
                if (info.metaData == null) info.metaData = new Bundle();
                // String.valueOf turns a missing key into the text "null", not a null reference,
                // unlike the properties branch.
                ucAppid = String.valueOf(info.metaData.get("UC_APP_ID"));
                ucInsertAppid = String.valueOf(info.metaData.get("UC_INSERT_ID"));
                ucRewardAppid = String.valueOf(info.metaData.get("UC_REWARD_ID"));
            }
       
            Log.d("xcc_uc","UC_APP_ID ="+ucAppid);
            NGASDK ngasdk = NGASDKFactory.getNGASDK();
            // Only the app id and a disabled debug flag are passed to the SDK.
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("appId",ucAppid);
            map.put("debugMode",false);
            // The context is cast to Activity here and in loadAd, so onCreate must be given an
            // Activity or this throws ClassCastException, which the catches below do not handle.
            ngasdk.init((Activity) mContext, map, new NGASDK.InitCallback() {
                @Override
                public void success() {
                    Log.d("uc","初始化成功");
                }

                @Override
                public void fail(Throwable throwable) {
                    Log.d("uc","初始化失败");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }
}
