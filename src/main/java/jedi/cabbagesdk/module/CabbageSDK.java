/*
 * Connects a game to a channel client SDK. The game calls login, pay, role reporting, exit and
 * logout on this singleton, which forwards them to the channel SDK; login and payment results are
 * checked with an HTTP server before the game hears about them. Channel events arrive in
 * resultCallback, which turns each event code into a JSON payload for the game callback set
 * through setCabbageSDKCallback. onCreate must run first: its first call keeps the activity,
 * requests permissions, then afterGetPermissions fills the static fields of CabbageSDKAPP and
 * starts the channel SDK. Static flags carry permission and init state across activities.
 */
package jedi.cabbagesdk.module;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import channel.wandoujia.sdk.CabbageClientSDK;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;
import com.belvino.cabbagesdk.base.CabbageSDKListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.http.CabbageClientParams;
import jedi.cabbagesdk.module.http.CabbageGameReport;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.util.CabbageGetImeiUtil;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageMiitHelper;
import jedi.cabbagesdk.module.util.CabbageUtil;
import jedi.cabbagesdk.module.view.CabbageWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CabbageSDK implements BaseCabbageSDK, SDKActivityLifecycle {

    /**
     * Set in afterGetPermissions from the stored context. pay and doCpPayCallback use it to start
     * the web view and to reach the UI thread, so they need initialisation to have finished.
     */
    public static Activity uiActivity;
    /**
     * Set to true inside the first onCreate, so the first activity to reach onCreate becomes the
     * stored context for the whole process.
     */
    static boolean isInit = false;
    /**
     * Every event for the game goes through this callback. Only doCpPayCallback checks it for
     * null, so it must be set before any channel event or permission result arrives.
     */
    private CabbageSDKCallback sdkCallbackToCP;
    /**
     * Assigned only in the first onCreate; every forwarding method that uses it must run after
     * that call.
     */
    private CabbageClientSDK mClientSDK;
    /**
     * The activity from the first onCreate. Permission requests, dialogs and uiActivity cast it
     * back to Activity.
     */
    private static Context mContext;
    private ApplicationInfo appInfo;
    /**
     * Makes sure FIRST_AUTHORIZATION_SUCCESS is sent at most once per process, in onResume.
     */
    private static boolean isCallBackPermission = false;
    private static boolean isGuestLogin = false;
    /**
     * Set true after the server confirms a login, and also on a confirmed payment. Cleared by
     * login failure, logout and account switch. doGuestLogin reads it.
     */
    private boolean isLoginSuccess = false;
    private CabbageMiitHelper miitHelper;
    /**
     * Rebuilt in the first onCreate from the game's list, then passed whole to getPermissions.
     */
    private static List<String> mPermissions = new ArrayList<>();
    private static final int REQUEST_CODE = 0x438;
    /**
     * Becomes true once the permission request ends, whether or not anything was granted. It is
     * also true when runtime permissions are not needed. onResume waits for it.
     */
    private static boolean isAllGranted = false;
    /**
     * Lets noPermission skip a second afterGetPermissions when hasPermission has already run it
     * for the same request.
     */
    private static boolean isPermissionResultHandled = false;
    private static int certificationCode = 0;
    private static boolean isRefuse = false;
    /**
     * Reloaded on each getProperty call that finds the properties file.
     */
    private Properties props;
    /**
     * Bound to the looper of the thread that first calls getsInst. It runs the delayed guest login
     * and the delayed activation report.
     */
    private Handler handler = new Handler();
    /**
     * The listener registered with the channel SDK. Each channel event code maps to a game
     * callback code. Login and payment events first go through a server round trip; the rest are
     * forwarded at once with fields copied from the bundle.
     */
    private CabbageSDKListener resultCallback = new CabbageSDKListener() {
        @Override
        public void onCallBack(String code, Bundle bundle) {
            switch (code) {
                case "LOGIN_SUCCESS":
                    CabbageLog.debug("JEDI_XCC","CHANNEL_LOGIN_SUCCESS");
                    // A channel login is not final until the server accepts the login data from
                    // the bundle. The game gets LOGIN_SUCCESS only when the server answers with
                    // code 0.
                    CabbageHttp http = new CabbageHttp();
                    Log.d("XCC","4 ="+bundle.getString("extend_4"));
                    http.sendGet("https://sdk-server.example/api/user/login", CabbageClientParams.getLoginData(bundle), 1, new CabbageSDKCallback() {
                        @Override
                        public void onResult(String code, JSONObject jsonObject) {
                            switch (code){
                                case "HTTP_REQUEST_SUCCESS":
                                    CabbageLog.debug("JEDI_XCC","Channel_Login_Success");
                                    if (jsonObject!=null){
                                        try {
                                            // The response carries its body as a JSON string under
                                            // "content", so it is parsed a second time. A missing
                                            // key throws JSONException, which is only logged, and
                                            // the game then gets no callback.
                                            JSONObject content = new JSONObject(jsonObject.getString("content"));
                                            int result = content.getInt("code");
                                            CabbageLog.debug("JEDI_XCC","Login_Success_code ="+result);
                                            CabbageLog.debug("JEDI_XCC","Login_Success_data ="+content.getString("data"));
                                            String msg = content.getString("msg");
                                            // Any nonzero server code, for example 1 or -1,
                                            // becomes LOGIN_FAIL carrying that code and the server
                                            // message, and the user sees the message in a toast.
                                            if (result != 0) {
                                                CabbageLog.error("登录失败 ：" + msg);
                                                Map<String, String> map = new HashMap<>();
                                                map.put("result", String.valueOf(result));
                                                map.put("msg", msg);
                                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                                CabbageUtil.showToast(mContext,"登录失败："+msg);
                                                sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(map));
                                            } else if (result == 0) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("data", content.getString("data"));
                                                // user_id is parsed out of the data string so it can
                                                // be handed to the ad module below.
                                                int user_id = new JSONObject(content.getString("data")).getInt("user_id");
                                                //广告模块登录
                                                try {
                                                    // The ad module is loaded by reflection, so it is
                                                    // optional. If the class or method is missing, the
                                                    // exception is caught and login goes on to report
                                                    // success.
                                                    Class clazz = Class.forName("cabbage.ad.module.CabbageADModule");
                                                    Object ins = clazz.newInstance();//实例化
                                                    /**获取指定的方法对象*/
                                                    Method method = clazz.getDeclaredMethod("setUserId",int.class);
                                                    method.invoke(ins,user_id);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }

                                                // The success payload carries the raw data string
                                                // from the server, the configured game id, and
                                                // result 0.
                                                map.put("game_id", CabbageSDKAPP.gameID);
                                                map.put("result", "0");
                                                map.put("msg", "登录成功");
                                                isLoginSuccess = true;
                                                // is_show_debug_ui comes from String.valueOf of
                                                // manifest meta-data. A missing key gives the text
                                                // "null", so the dialog is shown only when the value
                                                // is exactly "true".
                                                if (CabbageSDKAPP.is_show_debug_ui.equals("true")){
                                                    showDebugUI("登录成功",content.getString("data"));
                                                }
                                                sdkCallbackToCP.onResult("LOGIN_SUCCESS", new JSONObject(map));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                                // Only these two exact code strings are handled. Any other code
                                // from CabbageHttp produces no callback to the game.
                                case " HTTP_REQUEST_FAIL":
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        int result = jsonObject.getInt("code");
                                        Map<String, String> map = new HashMap<>();
                                        map.put("result", String.valueOf(result));
                                        map.put("msg", msg);
                                        CabbageUtil.showToast(mContext,"登录失败："+msg);
                                        CabbageLog.debug("JEDI_XCC","Login_HTTP_REQUEST_FAIL ="+jsonObject.toString());
                                        sdkCallbackToCP.onResult("LOGIN_FAIL",new JSONObject(map));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                case "LOGIN_FAIL":
                    // The channel's own result and error_tips are forwarded as result and msg.
                    isLoginSuccess = false;
                    Map<String, String> map_login_fail_cb = new HashMap<>();
                    map_login_fail_cb.put("result", bundle.getString("result"));
                    map_login_fail_cb.put("msg", bundle.getString("error_tips"));
                    Log.d("jedi_xcc","sdkCallbackToCP = "+sdkCallbackToCP);
                    sdkCallbackToCP.onResult("LOGIN_FAIL", new JSONObject(map_login_fail_cb));
                    break;
                case "PAY_SUCCESS":
                    // The channel SDK may hold a result bundle that the server can check. When it
                    // does, the game hears PAY_SUCCESS only after the server returns code 0;
                    // otherwise success is reported straight away below.
                    Bundle quest_result = CabbageClientSDK.getInstance().serverPayResult();
                    if (quest_result != null) {
                        CabbageHttp sendGame = new CabbageHttp();
                        sendGame.sendGet("https://sdk-server.example/api/pay/client_callback", CabbageClientParams.questPayResult(quest_result), 1, new CabbageSDKCallback() {
                            @Override
                            public void onResult(String code, JSONObject jsonObject) {
                                switch (code) {
                                    case "HTTP_REQUEST_SUCCESS":
                                        if (jsonObject != null) {
                                            try {
                                                JSONObject content = new JSONObject(jsonObject.getString("content"));
                                                int result = content.getInt("code");
                                                Log.d("XCC_YYB", "code =" + result);
                                                CabbageLog.debug("quest_result", "quest_result =" + result);
                                                CabbageLog.debug("quest_result", "quest_result_data =" + content.getString("data"));
                                                String msg = content.getString("msg");
                                                Log.d("XCC_YYB", "msg =" + msg);
                                                if (result != 0) {
                                                    CabbageLog.error("获取服务端数据失败 ：" + msg);
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("result", String.valueOf(result));
                                                    map.put("msg", msg);
                                                    sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(map));
                                                } else if (result == 0) {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("result", "0");
                                                    map.put("msg", msg);
                                                    // A confirmed payment also marks the user as logged
                                                    // in, which stops doGuestLogin from starting another
                                                    // login.
                                                    isLoginSuccess = true;
                                                    sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(map));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case " HTTP_REQUEST_FAIL":
                                        // The HTTP failure object is passed to the game unchanged
                                        // as the PAY_FAIL payload.
                                        sdkCallbackToCP.onResult("PAY_FAIL", jsonObject);
                                        break;
                                }
                            }
                        });
                    } else {
                        // When there is nothing to check with the server, success is reported with
                        // the channel's transNo as the message.
                        Map<String, String> map = new HashMap<>();
                        map.put("result", "0");
                        map.put("msg", bundle.getString("transNo"));
                        sdkCallbackToCP.onResult("PAY_SUCCESS", new JSONObject(map));
                    }
                    break;
                case "PAY_FAIL":
                    CabbageLog.debug("JEDI_XCC","PAY_FAIL ="+bundle.getString("transNo"));
                    Map<String, String> map_pay_fail = new HashMap<>();
                    map_pay_fail.put("result", bundle.getString("result"));
                    map_pay_fail.put("msg", bundle.getString("msg"));
                    sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(map_pay_fail));
                    break;
                case "LOGOUT_SUCCESS":
                    // Logout and account switch clear the login flag, so a later doGuestLogin
                    // schedules a login again.
                    isLoginSuccess = false;
                    CabbageLog.debug("JEDI_XCC","LOGOUT_SUCCESS ");
                    sdkCallbackToCP.onResult("LOGOUT_SUCCESS", null);
                    break;
                case "LOGOUT_FAIL":
                    CabbageLog.debug("JEDI_XCC","LOGOUT_FAIL ");
                    sdkCallbackToCP.onResult("LOGOUT_FAIL", null);
                    break;
                case "SWITCH_ACCOUNT_SUCCESS":
                    isLoginSuccess = false;
                    CabbageLog.debug("JEDI_XCC","SWITCH_ACCOUNT_SUCCESS");
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_SUCCESS", null);
                    break;
                case "SWITCH_ACCOUNT_FAIL":
                    CabbageLog.debug("JEDI_XCC","SWITCH_ACCOUNT_FAIL");
                    sdkCallbackToCP.onResult("SWITCH_ACCOUNT_FAIL", null);
                    break;
                case "EXIT_SUCCESS":

                    CabbageLog.debug("JEDI_XCC","EXIT_SUCCESS");
                    Map<String, String> exitMap = new HashMap<>();
                    // exit_existed is copied from the channel bundle as it is; a missing key puts
                    // a null value into the payload map.
                    exitMap.put("exit_existed", bundle.getString("exit_existed"));
                    Log.d("XCC","exitMap = "+bundle.getString("exit_existed"));
                    sdkCallbackToCP.onResult("EXIT_SUCCESS", new JSONObject(exitMap));
                    break;
                case "EXIT_FAIL":
                    CabbageLog.debug("JEDI_XCC", "EXIT_FAIL");
                    sdkCallbackToCP.onResult("EXIT_FAIL", null);
                    break;
                case "START_CAPTURER":
                    sdkCallbackToCP.onResult("START_CAPTURER", null);
                    break;
                case "VERIFY_RESULT":
                    // Forwards the identity-card number and name that the channel returned from
                    // verification.
                    Map<String, String> verify_map = new HashMap<>();
                    String idCard_number = bundle.getString("idCard_number");
                    String idCard_name = bundle.getString("idCard_name");
                    verify_map.put("idCard_number",idCard_number);
                    verify_map.put("idCard_name",idCard_name);
                    sdkCallbackToCP.onResult("VERIFY_RESULT", new JSONObject(verify_map));
                    break;
            }
        }
    };

    public CabbageClientSDK getmClientSDK() {
        return mClientSDK;
    }

    /**
     * volatile so that the double-checked locking in getsInst never hands out a partly built
     * instance.
     */
    private static volatile CabbageSDK sInst = null;

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static CabbageSDK getsInst() {
        if (sInst == null) {
            synchronized (CabbageSDK.class) {
                if (sInst == null) {
                    sInst = new CabbageSDK();
                }
            }
        }
        return sInst;
    }

    @Override
    public void login() {
        // Frame 1 of a new stack trace is the caller of login, so the log shows which class asked
        // for login.
        Log.i("GQ","current_ ="+ new Throwable().getStackTrace()[1].getClassName());
            // The result comes back asynchronously through resultCallback as LOGIN_SUCCESS or
            // LOGIN_FAIL.
            mClientSDK.doLogin();
    }

    @Override
    public void pay(final Bundle bundle) {
        CabbageHttp sendGame = new CabbageHttp();
        CabbageLog.debug("JEDI_XCC", "CABBAGE_SDK_PAY :" + "https://sdk-server.example/api/pay/create");
        sendGame.sendGet("https://sdk-server.example/api/pay/create", CabbageClientParams.getPayData(bundle), 1, new CabbageSDKCallback() {
            @Override
            public void onResult(String code, JSONObject jsonObject) {
                switch (code) {
                    case "HTTP_REQUEST_SUCCESS":
                        if (jsonObject != null) {
                            try {
                                JSONObject content = new JSONObject(jsonObject.getString("content"));
                                int result = content.getInt("code");
                                String msg = content.getString("msg");
                                CabbageLog.debug("JEDI_XCC", "create_pay_code :" + result);
                                CabbageLog.debug("JEDI_XCC", "create_pay_msg :" + msg);
                                // Only code -1 is reported to the game as PAY_FAIL. Other nonzero
                                // codes, for example 2, are only logged and the game gets no
                                // callback.
                                if (result == -1) {
                                    CabbageLog.debug("JEDI_XCC", "获取服务端数据失败 ：" + msg);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("result", String.valueOf(result));
                                    map.put("msg", msg);
                                    sdkCallbackToCP.onResult("PAY_FAIL", new JSONObject(map));
                                } else if (result == 0) {
                                    CabbageLog.debug("JEDI_XCC", "获取服务端数据成功 ：" + content.toString());
                                    // Order details from the server's data are written into the
                                    // caller's bundle, so doPay carries sdk_info, the trade number
                                    // and the callback URL along with the game's own fields.
                                    if (new JSONObject(content.getString("data")).getString("sdk_info") != null) {
                                        bundle.putString("sdk_info", new JSONObject(content.getString("data")).getString("sdk_info"));
                                    }
                                    bundle.putString("jh_trade_no", new JSONObject(content.getString("data")).getString("jh_trade_no"));
                                    bundle.putString("jh_callback_url", new JSONObject(content.getString("data")).getString("jh_callback_url"));
                                    // When switch_pay is 1, the page at switch_pay_url opens in
                                    // CabbageWebView instead of the channel payment. Any other
                                    // value, for example 0, calls doPay.
                                    int can_switch = new JSONObject(content.getString("data")).getInt("switch_pay");
                                    Log.d("XCC_UC","can_switch ="+can_switch);
                                    if (can_switch == 1){
                                        String url = new JSONObject(content.getString("data")).getString("switch_pay_url");
                                        Intent intent = new Intent(uiActivity, CabbageWebView.class);
                                        Bundle b = new Bundle();
                                        b.putString("url",url);
                                        intent.putExtras(b);
                                        uiActivity.startActivity(intent);
                                    }else {
                                        Log.d("XCC_UC","doPay");
                                        //支付
                                        mClientSDK.doPay(bundle);
                                    }

                                } else {
                                    CabbageLog.debug("JEDI_XCC", "请求错误 {" + msg + ":" + result + "}");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case " HTTP_REQUEST_FAIL":
                        CabbageLog.debug("JEDI_XCC", "支付数据发送失败 :" + jsonObject.toString());
                        sdkCallbackToCP.onResult("PAY_FAIL", jsonObject);
                        break;
                }
            }
        });
    }

    /**
     * Lets other code report a payment outcome to the game on the UI thread. Code 0 becomes
     * PAY_SUCCESS with info as msg; any other code, for example -2, becomes PAY_FAIL with result
     * "-2". If no game callback is set, nothing happens.
     */
    public void doCpPayCallback(int code, String info) {
        if (sdkCallbackToCP != null) {
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("result", "0");
                        map.put("result", "0");
                        map.put("msg", info);
                       sdkCallbackToCP.onResult("PAY_SUCCESS",new JSONObject(map));
                    }else {
                        CabbageLog.debug("CBG_XCC","PAY_FAIL ="+info);
                        Map<String, String> map_pay_fail = new HashMap<>();
                        map_pay_fail.put("result", String.valueOf(code));
                        map_pay_fail.put("msg", info);
                        sdkCallbackToCP.onResult("PAY_FAIL",new JSONObject(map_pay_fail));
                    }
                }
            });
        }
    }

    @Override
    public void submitACHV(CabbageSDKACHV cabbageSDKACHV) {
        String title = null;
        Bundle submitData = new Bundle();
        String roleId = cabbageSDKACHV.getRoleId();
        String roleName = cabbageSDKACHV.getRoleName();
        String serverName = cabbageSDKACHV.getServerName();
        String serverID = cabbageSDKACHV.getServerID();
        String roleCTime = cabbageSDKACHV.getRoleCTime();
        String openUID = cabbageSDKACHV.getOpenUID();
        String roleLevelMTime = cabbageSDKACHV.getRoleLevelMTime();
        int level = cabbageSDKACHV.getLevel();
        int dataType = cabbageSDKACHV.getDataType();
        if (CabbageSDKAPP.is_show_debug_ui.equals("true")){
            // Titles exist only for dataType 1 to 5. Any other type leaves the dialog title null,
            // but the data is still sent.
            switch (dataType){
                case 1:
                    title = "创建角色";
                    break;
                case 2:
                    title = "角色登录";
                    break;
                case 3:
                    title = "角色升级";
                    break;
                case 4:
                    title = "元宝变更";
                    break;
                case 5:
                    title = "登出游戏";
                    break;
            }
            showDebugUI(title
                    ,"角色Id ="+roleId+"\n"+"角色名 ="+roleName+"\n"+"服务器名 ="+serverName+"\n"
                            +"服务器ID ="+serverID+"\n"+"角色创建时间 ="+roleCTime+"\n"
                            +"角色openuid ="+openUID+"\n"+"角色升级时间 ="+roleLevelMTime+"\n"+"角色等级 ="+level);
        }
        submitData.putString("openUID", openUID);
        submitData.putString("role_id", roleId);
        submitData.putString("roleName", roleName);
        submitData.putString("role_level", String.valueOf(level));
        submitData.putString("serverName", serverName);
        submitData.putString("server_id", serverID);
        submitData.putString("register_time", roleCTime);
        submitData.putString("level_time", roleLevelMTime);
        submitData.putString("event_type", String.valueOf(dataType));
        // The bundle goes to the channel SDK in every case; the debug dialog only adds a view of
        // the same values.
        mClientSDK.doSubmitACHV(submitData);
    }

    @Override
    public void exitApp() {
        mClientSDK.doExitApp();
    }

    @Override
    public void logout() {
        mClientSDK.doLogout();
        Log.d("XCC","logout");
    }

    public void doGuestLogin() {
        // Once a login has succeeded this does nothing. Before that, each call posts its own
        // channel login to run 8000 ms later on the handler.
        isGuestLogin = true;
        if (isLoginSuccess) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClientSDK.doLogin();
            }
        }, 8000);
    }

    @Override
    public void startCpaturer(Bitmap bitmap) {
        // The bitmap is passed to the channel SDK as it is.
        mClientSDK.startCpaturer(bitmap);
    }

    @Override
    public void verify(Activity mActivity) {
        CabbageClientSDK.getInstance().doVerify(mActivity);
    }
    @Override
    public void onCreate(Activity activity, List<String> permissions) {
        Log.d("XCC","onCreate");
        Log.d("XCC","isInit = "+isInit);
       // isInit is static, so only the first onCreate across all activities stores the context and
       // starts initialisation; later calls register the channel listener again, which onDestroy
       // removed.
       if (!isInit){
           // Stored statically, so every instance method and callback uses this first activity as
           // its context.
           this.mContext = activity;
           this.isInit = true;
           mClientSDK = CabbageClientSDK.getInstance();
           // The list gets one more entry than the input. Coarse or fine location at an index is
           // replaced by WRITE_EXTERNAL_STORAGE, and WRITE_EXTERNAL_STORAGE is added at the end.
           // For example, [CAMERA, ACCESS_FINE_LOCATION] becomes [CAMERA, WRITE_EXTERNAL_STORAGE,
           // WRITE_EXTERNAL_STORAGE], and an empty list becomes just [WRITE_EXTERNAL_STORAGE].
           mPermissions = new ArrayList<>();
           for (int i = 0; i < permissions.size() + 1; i++) {
               if (i == permissions.size()) {
                   mPermissions.add(i, Manifest.permission.WRITE_EXTERNAL_STORAGE);
               } else {
                   if (!permissions.get(i).equals(Manifest.permission.ACCESS_COARSE_LOCATION) && !permissions.get(i).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                       mPermissions.add(i, permissions.get(i));
                   } else {
                       mPermissions.add(i, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                   }
               }
           }
           // Runtime permission prompts apply only from API 23 on, and only when the app targets
           // above API 22. Otherwise everything counts as granted and initialisation runs at once.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.mContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
               getPermissions();
           } else {
               isAllGranted = true;
               afterGetPermissions();
           }
       } else {
           mClientSDK.setCabbageSDKListener(resultCallback);
       }
    }

    /**
     * Runs once the permission flow has finished. It reads manifest meta-data and the package id,
     * collects device details into CabbageSDKAPP statics, registers the listener, starts the
     * channel SDK, tells the ad module, and schedules activation reporting.
     */
    private void afterGetPermissions() {

        Log.d("XCC", "获取数据");
        try {
            appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), PackageManager.GET_META_DATA);
            // An empty bundle keeps the get calls below from failing when the manifest has no
            // meta-data. Missing keys then turn into the text "null" through String.valueOf.
            if (appInfo.metaData == null) appInfo.metaData = new Bundle();
            CabbageSDKAPP.thirdChannelID = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_APP_ID"));
            CabbageSDKAPP.thirdChannelFlag = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_NAME"));
            Log.d("XCC","CabbageSDKAPP.thirdChannelFlag ="+CabbageSDKAPP.thirdChannelFlag);
            CabbageSDKAPP.packageName = mContext.getPackageName();
            CabbageSDKAPP.appKey = String.valueOf(appInfo.metaData.get("CABBAGE_APPKEY"));
            CabbageSDKAPP.gameID = String.valueOf(appInfo.metaData.get("CABBAGE_GAME_ID"));
            CabbageSDKAPP.is_show_debug_ui = String.valueOf(appInfo.metaData.get("CABBAGE_DEBUG_UI_SHOW"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getProperty returns null when the properties file is missing or lacks the key, and
        // either case falls back to "9999". A read error leaves it as the empty string, which is
        // kept.
        CabbageSDKAPP.packageId = getProperty("package_id");
        if (CabbageSDKAPP.packageId == null) {
            CabbageSDKAPP.packageId = "9999";
        }
        // The cast holds because mContext is always the activity given to onCreate.
        uiActivity = (Activity) mContext;
        CabbageSDKAPP.signMd5 = CabbageUtil.getSignMd5Str(mContext);
        CabbageSDKAPP.mac = CabbageUtil.getLocalMacAddress(mContext);
        CabbageSDKAPP.ip = CabbageUtil.getPhoneIp();
        CabbageSDKAPP.serial = CabbageUtil.getSerialNumber();
        CabbageSDKAPP.androidID = CabbageUtil.getAndroidID(mContext);
        CabbageSDKAPP.device_os = CabbageUtil.getSystemModel();
        CabbageSDKAPP.device_system = CabbageUtil.getSystemVersion();
        CabbageSDKAPP.device_factory = CabbageUtil.getDeviceBrand();
        CabbageSDKAPP.device_screen = CabbageUtil.getScreenSize(mContext);
        CabbageSDKAPP.net_work = CabbageUtil.isWifiOrMobile(mContext);
        CabbageSDKAPP.sPromoter = "";
        CabbageSDKAPP.sChannel = "";
        // When the helper reports device ids, first activation is reported. The 3000 ms post below
        // also calls reportFirstActivation, so it can be called twice.
        miitHelper = new CabbageMiitHelper(new CabbageMiitHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(String s) {
                Log.d("XCC", "ids =" + s);
                CabbageGameReport.reportFirstActivation(mContext);
            }
        });
        // The listener is registered before init is called, so any event that init raises already
        // has somewhere to go.
        mClientSDK.setCabbageSDKListener(resultCallback);
        mClientSDK.init(mContext);
        //广告模块
        try {
            Class clazz = Class.forName("cabbage.ad.module.CabbageADModule");
            Object ins = clazz.newInstance();//实例化
            /**获取指定的方法对象*/
            Method method = clazz.getDeclaredMethod("onHasPermission",Context.class);
            method.invoke(ins,mContext);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Device id fallback: first slot one, then slot two, then MEID. Each is used only when the
        // one before is null or empty.
        CabbageSDKAPP.imei = CabbageGetImeiUtil.getImei1(mContext);
        if (CabbageSDKAPP.imei == null || CabbageSDKAPP.imei.isEmpty()) {
            CabbageSDKAPP.imei = CabbageGetImeiUtil.getImei2(mContext);
        }
        if (CabbageSDKAPP.imei == null || CabbageSDKAPP.imei.isEmpty()) {
            CabbageSDKAPP.imei = CabbageGetImeiUtil.getMeid(mContext);
        }
        CabbageSDKAPP.device_num = CabbageSDKAPP.imei;
        CabbageSDKAPP.uuid = CabbageUtil.getUniquePseudoID();
        //获取设备标识
        miitHelper.getDeviceIds(mContext);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CabbageGameReport.reportFirstActivation(mContext);
            }
        }, 3000);


    }
    /**
     * Requests one permission at the game's request. With isDenied true the request uses
     * constantRequest, and AUTHORIZATION_FAIL is sent only when the denial is flagged quick.
     * Otherwise any denial sends AUTHORIZATION_FAIL. Both branches send AUTHORIZATION_SUCCESS only
     * when all are granted.
     */
    public void Authorize(String permissions, boolean isDenied) {
        if (isDenied){
            XXPermissions.with((Activity) mContext)
                    .permission(permissions)
                    .constantRequest()
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                sdkCallbackToCP.onResult("AUTHORIZATION_SUCCESS", null);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if (quick) {
                                sdkCallbackToCP.onResult("AUTHORIZATION_FAIL", null);
                            }
                        }
                    });
        }else {
            XXPermissions.with((Activity) mContext)
                    .permission(permissions)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                sdkCallbackToCP.onResult("AUTHORIZATION_SUCCESS", null);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            sdkCallbackToCP.onResult("AUTHORIZATION_FAIL", null);
                        }
                    });
        }




    }
    /**
     * Denial does not stop initialisation. Both outcomes set isAllGranted and run
     * afterGetPermissions, with isPermissionResultHandled keeping it to one run.
     */
    private void getPermissions() {
        Log.d("XCC", "getPermissions");
        XXPermissions.with((Activity) mContext)
                .permission(mPermissions)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Log.d("XCC", "hasAllPermission");
                        isAllGranted = true;
                        afterGetPermissions();
                        // Set only after afterGetPermissions has returned, so noPermission skips
                        // initialisation only when hasPermission has already finished it.
                        isPermissionResultHandled = true;
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Log.d("XCC", "noPermission");
                        isAllGranted = true;
                        if (!isPermissionResultHandled) {
                            afterGetPermissions();
                        }
                    }
                });
    }

    /**
     * Looks for /META-INF/channel.properties on the classpath and reloads it on each call. It
     * returns null when the file is missing or the key is absent, and the empty string when
     * reading fails.
     */
    protected String getProperty(String key) {
        if (getClass().getResource("/META-INF/channel.properties") != null) {
            String value = "";
            try {
                props = new Properties();
                // try-with-resources closes the stream even if load throws.
                try (InputStream in = getClass().getResourceAsStream("/META-INF/channel.properties")) {
                    props.load(in);
                }
                value = props.getProperty(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return value;
        }
        return null;
    }

    @Override
    public void onStart(Activity activity) {
        mClientSDK.onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        mClientSDK.onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("XCC","onResume");
        // Resumes reaching the channel SDK before the permission flow ends are not forwarded, so a
        // resume while the prompt is open is skipped.
        if (isAllGranted) {
            mClientSDK.onResume();
        }
        // The first resume after the permission flow sends FIRST_AUTHORIZATION_SUCCESS. The static
        // flag keeps later resumes, in any activity, from sending it again.
        if (isAllGranted && !isCallBackPermission) {
            isCallBackPermission = true;
            sdkCallbackToCP.onResult("FIRST_AUTHORIZATION_SUCCESS", null);
        }
    }

    @Override
    public void onPause(Activity activity) {
        mClientSDK.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        mClientSDK.onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        mClientSDK.onDestroy();
        // The listener is removed here; the else branch of onCreate puts it back for the next
        // activity.
        mClientSDK.unRegisterCabbageSDKListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mClientSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mClientSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void setCabbageSDKCallback(CabbageSDKCallback callback) {
        // Must be called before onCreate triggers any callback, because most paths call it without
        // a null check.
        this.sdkCallbackToCP = callback;
    }

    public void isShowLog(boolean isShow) {
        // Sets a global flag in CabbageConf and nothing else.
        CabbageConf.showLog = isShow;
    }

    public void showDebugUI(String code, String data) {
        // Built on mContext, the first activity, so it needs that activity to still be showing and
        // a looper thread to run on.
        AlertDialog.Builder builder  = new AlertDialog.Builder(mContext);
        builder.setTitle(code);
        builder.setMessage(data);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void saveHW() {
        // Stores the flag "hw_adv" as "1" in the private preferences file "HW". commit writes
        // synchronously.
        SharedPreferences sp = mContext.getSharedPreferences("HW", Context.MODE_PRIVATE);
        sp.edit().putString("hw_adv", "1").commit();
    }

    private String getHW() {
        SharedPreferences sp = mContext.getSharedPreferences("HW", Context.MODE_PRIVATE);
        // Returns "nullData" until saveHW has stored the flag.
        return sp.getString("hw_adv", "nullData");
    }
}
