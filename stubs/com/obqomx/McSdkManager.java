// Stand-in for the channel SDK: no ad network, billing or server behind it. Ads show as plain
// dialogs or log lines under the tag "McSdk", as do the lifecycle calls; billing answers unpaid.
package com.obqomx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.obqomx.urht.ExitListener;
import com.obqomx.urht.PayListener;
import com.obqomx.urht.oureockptm;

import java.util.ArrayList;
import java.util.List;

public class McSdkManager {
    private static final McSdkManager instance = new McSdkManager();
    Activity activity;
    /** The ad switch the SDK's server would send: 0 no ads, 1 to 3 ads on. */
    public int ggValue = 1;
    /** Billing's answer; nothing outside the tests sets it. */
    public boolean paid;
    /** Paid orders not yet delivered. */
    public final List<Integer> orders = new ArrayList<>();

    public static McSdkManager getInstance() {
        return instance;
    }

    public void activityInit(Activity activity) {
        this.activity = activity;
    }

    public int getGGValue() {
        return ggValue;
    }

    public void mcpay(int id, float price, String name, PayListener listener) {
        if (paid) {
            listener.onSuccess(id);
        } else {
            listener.onFalse(id);
        }
    }

    public void doQuery(PayListener listener) {
        for (int id : orders) {
            listener.onSuccess(id);
        }
        orders.clear();
    }

    public void qsifa(oureockptm listener) {
        Log.i("McSdk", "interstitial ad shows");
        listener.onGgShow();
    }

    public void picdflaiqp(oureockptm listener) {
        Log.i("McSdk", "banner ad shows");
        listener.onGgShow();
    }

    public void fu(final oureockptm listener) {
        new AlertDialog.Builder(activity).setTitle("视频广告")
                .setPositiveButton("看完", (d, w) -> {
                    listener.onCompleteAward();
                    listener.onClose(true);
                })
                .setNegativeButton("关闭", (d, w) -> listener.onClose(false))
                .show();
        listener.onGgShow();
    }

    public void more() {
        Log.i("McSdk", "more games asked for");
    }

    public void ysxy(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("隐私协议").setPositiveButton("关闭", null).show();
    }

    public void exit(final ExitListener listener) {
        new AlertDialog.Builder(activity).setTitle("退出游戏")
                .setPositiveButton("退出", (d, w) -> {
                    listener.onExit();
                    activity.finish();
                })
                .setNegativeButton("取消", (d, w) -> listener.onCancel())
                .show();
    }

    public void onResume() {
        Log.i("McSdk", "onResume");
    }

    public void onPause() {
        Log.i("McSdk", "onPause");
    }

    public void onStart() {
        Log.i("McSdk", "onStart");
    }

    public void onStop() {
        Log.i("McSdk", "onStop");
    }

    public void onNewIntentInvoked(Intent intent) {
        Log.i("McSdk", "onNewIntentInvoked");
    }

    public void onDestroy() {
        Log.i("McSdk", "onDestroy");
    }

    public void onRestart() {
        Log.i("McSdk", "onRestart");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("McSdk", "onActivityResult");
    }
}
