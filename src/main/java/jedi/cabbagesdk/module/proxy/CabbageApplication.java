/*
 * Sets up the app process: MultiDex is installed when the base context attaches, and onCreate then
 * runs three start-up steps in the main process only. It calls JLibrary.InitEntry, reflectively
 * calls onApplication(Context) on cabbage.ad.module.CabbageADModule when that class is present,
 * and copies the THIRD_CHANNEL_NAME manifest meta-data into CabbageSDKAPP.thirdChannelFlag. Each
 * step catches its own exception, so one failing does not skip the ones after it. Private helpers
 * keep a report state in the "GDTAction" preferences and draw a random report decision into
 * CabbageSDKAPP.isNeed2Report.
 */
package jedi.cabbagesdk.module.proxy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.lang.reflect.Method;

public class CabbageApplication extends Application
{
    public CabbageApplication()
    {
        super();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Other processes of the app, e.g. ones declared with android:process, skip all three
        // start-up steps.
        if (isMainProcess())
        {

            try
            {
                JLibrary.InitEntry(getApplicationContext());
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }

            try
            {
                // If the class is absent from the build, ClassNotFoundException is caught below
                // and start-up goes on without it.
                Class<?> cls = Class.forName("cabbage.ad.module.CabbageADModule");
                // newInstance needs a no-argument constructor that this code can access.
                Object object = cls.newInstance();
                // getDeclaredMethod finds only a method declared on that class itself, not an
                // inherited one.
                Method method = cls.getDeclaredMethod("onApplication",Context.class);
                method.invoke(object,getApplicationContext());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                // 读取 meta-data 中的渠道名
                ApplicationInfo appInfo = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(),PackageManager.GET_META_DATA);
                // A manifest with no meta-data block leaves metaData null; it counts as empty. A
                // missing key gives the string "null".
                if (appInfo.metaData == null) appInfo.metaData = new Bundle();
                CabbageSDKAPP.thirdChannelFlag = String.valueOf(appInfo.metaData.get("THIRD_CHANNEL_NAME"));
            }
            catch (PackageManager.NameNotFoundException ex)
            {
                ex.printStackTrace();
            }

        }
    }

    /**
     * commit() writes synchronously; the value is read back by getState.
     */
    private void saveState(String state)
    {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("GDTAction", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gdt_report", state);
        editor.commit();

    }

    private String getState()
    {

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("GDTAction", Context.MODE_PRIVATE);
        // Returns "-1" when no state has been saved.
        return sharedPreferences.getString("gdt_report", "-1");
    }

    private boolean getRandom(String loginRate)
    {
        // random is in [0, 10000), truncated to an int from 0 to 9999.
        double random = Math.random() * 10000;
        Log.d("xcc", "随机值 =" + (int) random);
        // Returns true when loginRate is at least the roll: "2500" passes for rolls 0 to 2500,
        // i.e. 2501 of 10000. A non-numeric loginRate throws NumberFormatException. The same
        // result is stored in CabbageSDKAPP.isNeed2Report.
        if (Integer.valueOf(loginRate) < (int) random)
        {
            CabbageSDKAPP.isNeed2Report = false;
            Log.d("xcc", "isNeed2Report =" + CabbageSDKAPP.isNeed2Report);
            return false;
        }
        else
        {
            CabbageSDKAPP.isNeed2Report = true;
            Log.d("xcc", "isNeed2Report =" + CabbageSDKAPP.isNeed2Report);
            return true;
        }
    }

    public boolean isMainProcess()
    {
        // The main process is named after the package; any other process name, or no match at all
        // (the empty string), gives false.
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid is this process's pid.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses())
        {
            if (process.pid == pid)
            {
                processName = process.processName;
            }
        }
        Log.d("XCC","processName ="+processName);
        return processName;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load when they are first used.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
