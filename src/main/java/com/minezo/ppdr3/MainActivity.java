/*
 * Unity activity that connects game code to the McSdkManager payment, ad and exit services, and
 * sends results back to the Unity object "ControlManager" through UnitySendMessage. onCreate sets
 * up the display cutout, initialises the SDK and stores itself in the static activity field, which
 * later methods rely on, so onCreate must run before any of them. A delayed order query then
 * re-sends any purchases the SDK reports as BuAwardDiamond. The ad methods only proceed when
 * getGGValue is 1, 2 or 3, and the video ad callbacks pick their toast and Unity message from the
 * shared adTypeNum field. Each lifecycle override runs the superclass step first and then forwards
 * to the SDK.
 */
package com.minezo.ppdr3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.obqomx.McSdkManager;
import com.obqomx.McUIManager;
import com.obqomx.urht.ExitListener;
import com.obqomx.urht.PayListener;
import com.obqomx.urht.oureockptm;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate and read by Pay, the video ad toasts, DeviceShake, getResId and
     * Java_QuitGame; it stays null until onCreate has run.
     */
    public static Activity activity;
    /**
     * Last slot passed to ShowVideoAd; the video callbacks read it when they fire, not when the ad
     * was requested, so a newer ShowVideoAd call changes which reward an earlier ad grants.
     */
    public int adTypeNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 有刘海屏全面屏手机适配
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
             //设置页面全屏显示
             getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
             //设置页面延伸到刘海区显示
             getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
         }
         // 初始化
        McSdkManager.getInstance().activityInit(this);
        activity = this;
        // The no-argument Handler posts to the main looper because onCreate runs there; with
        // orderQuery's own 1000 ms delay, the query starts about 3000 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 调用订单查询进行补单
                orderQuery();
            }
        }, 2000);
    }
    //获取广告参数
    public void GetAdNum() {
        // String concatenation turns the SDK value into the string argument that UnitySendMessage
        // requires; ControlManager.SetAdNum on the Unity side receives it.
        UnityPlayer.UnitySendMessage("ControlManager", "SetAdNum", "" + McSdkManager.getInstance().getGGValue());
        Log.i("unity", "广告参数为：" + McSdkManager.getInstance().getGGValue());
    }
    // unity 调用 支付功能
    public void Pay(final int ID,final float price,final String name) {
        Log.i("unity", "Java道具名:" + name +",价格：" + price +",ID:" + ID);
        // The SDK call is posted to the UI thread because the caller's thread is not assumed;
        // activity must already be set by onCreate.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().mcpay(ID, price, name, new PayListener(){
                    @Override
                    public void onSuccess(int value) {
                        // value 支付参数
                        //  这里发放道具
                        System.out.println("支付成功发放道具");
                        McUIManager.getInstance().toastShow("支付成功");
                        // Unity gets the SDK's success value as the AwardDiamond argument, not the
                        // ID or price passed in.
                        UnityPlayer.UnitySendMessage("ControlManager", "AwardDiamond", ""+value);

                    }
                    @Override
                    public void onFalse(int value) {
                        // 支付失败
                        McUIManager.getInstance().toastShow("支付失败");
                    }
                    @Override
                    public void onCancel(int value) {
                        // 支付取消
                        McUIManager.getInstance().toastShow("支付取消");
                    }
                });
            }
        });
    }
    /**
     * Always returns false, without querying the SDK.
     */
    public boolean hasMore() {
        return false;
    }
    //更多游戏
    public void MoreGame() {
        McSdkManager.getInstance().more();
    }
    //隐私协议
    public void ysxy() {
        McSdkManager.getInstance().ysxy(this);
    }
    //订单查询，补单
    public void orderQuery() {
        System.out.println("订单查询======================");
        // Must be called on a thread with a Looper, since the no-argument Handler needs one;
        // doQuery then runs on that thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each order the SDK reports as successful reaches Unity as BuAwardDiamond with
                // its value, separate from Pay's AwardDiamond; failures and cancels are ignored.
                McSdkManager.getInstance().doQuery(new PayListener(){
                    @Override
                    public void onSuccess(int value) {
                        // 支付成功返回value值
                        UnityPlayer.UnitySendMessage("ControlManager", "BuAwardDiamond", ""+value);
                    }

                    @Override
                    public void onFalse(int value) {

                    }

                    @Override
                    public void onCancel(int value) {

                    }
                });
            }
        }, 1000);
    }
    //插屏广告
    public void ShowInsertAd(int par){
       // 注意广告返回状态
        if(McSdkManager.getInstance().getGGValue()==1 || McSdkManager.getInstance().getGGValue()==2 || McSdkManager.getInstance().getGGValue()==3){
            // Runs only when getGGValue returns 1, 2 or 3; every callback is empty, so Unity is
            // never told how the interstitial ended.
            McSdkManager.getInstance().qsifa(new oureockptm()  {
                //广告展示成功回调
                @Override
                public void onGgShow() {

                }
                //广告播放错误
                @Override
                public void onFailed(String failMsg) {

                }
                // 广告点击
                @Override
                public void onClick() {

                }
                // 广告播放完毕回调
                @Override
                public void onCompleteAward() {

                }

                // 广告关闭回调
                @Override
                public void onClose(boolean isCompleteShow) {

                }
            });
        }
    }
    //banner广告
    public void ShowBanner(){
        // 注意广告返回状态
        if(McSdkManager.getInstance().getGGValue()==1 || McSdkManager.getInstance().getGGValue()==2 || McSdkManager.getInstance().getGGValue()==3){
            // Uses the same 1, 2 or 3 gate as ShowInsertAd, and its callbacks are likewise empty.
            McSdkManager.getInstance().picdflaiqp(new oureockptm() {
                //广告展示成功回调
                @Override
                public void onGgShow() {

                }
                //广告播放错误
                @Override
                public void onFailed(String failMsg) {

                }
                // 广告点击
                @Override
                public void onClick() {

                }
                // 广告播放完毕回调
                @Override
                public void onCompleteAward() {

                }

                // 广告关闭回调
                @Override
                public void onClose(boolean isCompleteShow) {

                }
            });
        }
    }
    //视频广告
    public void ShowVideoAd(int adType){
        // 注意广告返回状态
        adTypeNum=adType;
        // Any other getGGValue result skips the call, and no callback, toast or reward follows,
        // though adTypeNum has already been updated.
        if(McSdkManager.getInstance().getGGValue()==1 || McSdkManager.getInstance().getGGValue()==2 || McSdkManager.getInstance().getGGValue()==3){
            // Example: ShowVideoAd(3) shows the diamond toast when the ad appears, sends
            // DiamondLiBaoCall after a full watch, and shows the no-reward toast if the ad is
            // closed early; an adType outside 2 to 6 gets no toast and no reward.
            McSdkManager.getInstance().fu(new oureockptm() {
                //广告展示成功回调
                @Override
                public void onGgShow() {
                    System.out.println("这里是展示广告成功的方法");
                    // 这里判断是不是某一个位置广告
                    //2、TuiJingQiCall 完整观看视频广告可强化推进器
                    //3、DiamondLiBaoCall 完整观看视频广告免费获得钻石奖励！
                    //4、FreeGetWeapCall 完整观看视频广告获得该武器奖励
                    //5、ArmouredGetCall 完整观看视频广告解锁该部位装甲
                    //6、RotarydrawCall 完整观看视频广告获得抽奖机会
                    if(adTypeNum==2){
                        Toast.makeText(activity,"完整观看视频广告可强化推进器",Toast.LENGTH_LONG).show();
                    }
                    if(adTypeNum==3){
                        Toast.makeText(activity,"完整观看视频广告免费获得钻石奖励！",Toast.LENGTH_LONG).show();
                    }
                    if(adTypeNum==4){
                        Toast.makeText(activity,"完整观看视频广告获得该武器奖励",Toast.LENGTH_LONG).show();
                    }
                    if(adTypeNum==5){
                        Toast.makeText(activity,"完整观看视频广告解锁该部位装甲",Toast.LENGTH_LONG).show();
                    }
                    if(adTypeNum==6){
                        Toast.makeText(activity,"完整观看视频广告获得抽奖机会",Toast.LENGTH_LONG).show();
                    }
                }
                //广告播放错误
                @Override
                public void onFailed(String failMsg) {
                    // Every failure shows the same "no ad, try later" toast, whatever the slot.
                    Toast.makeText(activity,"暂时无广告请稍后再试",Toast.LENGTH_LONG).show();
                }
                // 广告点击
                @Override
                public void onClick() {

                }
                // 广告奖励播放完毕回调
                @Override
                public void onCompleteAward() {

                    // 判断发放什么奖励类型
                    //2、TuiJingQiCall 完整观看视频广告可强化推进器
                    //3、DiamondLiBaoCall 完整观看视频广告免费获得钻石奖励！
                    //4、FreeGetWeapCall 完整观看视频广告获得该武器奖励
                    //5、ArmouredGetCall 完整观看视频广告解锁该部位装甲
                    //6、RotarydrawCall 完整观看视频广告获得抽奖机会
                    if(adTypeNum==2){
                        UnityPlayer.UnitySendMessage("ControlManager", "TuiJingQiCall", "");
                    }
                    if(adTypeNum==3){
                        UnityPlayer.UnitySendMessage("ControlManager", "DiamondLiBaoCall", "");
                    }
                    if(adTypeNum==4){
                        UnityPlayer.UnitySendMessage("ControlManager", "FreeGetWeapCall", "");
                    }
                    if(adTypeNum==5){
                        UnityPlayer.UnitySendMessage("ControlManager", "ArmouredGetCall", "");
                    }
                    if(adTypeNum==6){
                        UnityPlayer.UnitySendMessage("ControlManager", "RotarydrawCall", "");
                    }
                }

                // 广告关闭回调
                @Override
                public void onClose(boolean isCompleteShow) {
                    // A close after a full watch shows nothing here, because the reward already
                    // went out in onCompleteAward; only an incomplete watch gets the slot's
                    // warning toast.
                    if(!isCompleteShow){
                        System.out.println("这里是关闭广告的方法");
                        if(adTypeNum==2){
                            Toast.makeText(activity,"未完整观看视频广告无法强化",Toast.LENGTH_LONG).show();
                        }
                        if(adTypeNum==3){
                            Toast.makeText(activity,"未完整观看视频广告领取无法获得奖励…",Toast.LENGTH_LONG).show();
                        }
                        if(adTypeNum==4){
                            Toast.makeText(activity,"未完整观看视频广告领取无法获得奖励…",Toast.LENGTH_LONG).show();
                        }
                        if(adTypeNum==5){
                            Toast.makeText(activity,"未完整观看视频广告无法解锁该装甲",Toast.LENGTH_LONG).show();
                        }
                        if(adTypeNum==6){
                            Toast.makeText(activity,"未完整观看视频广告领取无法获得奖励…",Toast.LENGTH_LONG).show();
                        }

                    }

                }
            });
        }
    }
    //设备震动
    public void DeviceShake() {
        // The vibration runs on a new thread, so the caller does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取系统震动服务
                Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE); //震动30毫秒
                // The leading 0 starts the vibration at once, and repeat index -1 in vibrate plays
                // the pattern a single time instead of looping.
                long[] pattern = { 0, 30}; // OFF/ON/OFF/ON...
                vib.vibrate(pattern,-1);
            }
        }).start();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both UMGameAgent and the SDK are told about the resume, in the same order that onPause
        // uses.
        UMGameAgent.onResume(activity);
        McSdkManager.getInstance().onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(activity);
        McSdkManager.getInstance().onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        McSdkManager.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        McSdkManager.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes to the SDK after the superclass has handled it.
        McSdkManager.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        McSdkManager.getInstance().onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        McSdkManager.getInstance().onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, result code and data intent is forwarded to the SDK without
        // filtering.
        McSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    public int getResId(String name,String type){
        System.out.println("applicationContext"+activity);
        // Looks up a resource in this app's own package; for example, name "icon" with type
        // "drawable" gives that drawable's id, or 0 when no such resource exists.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
    public void Java_QuitGame() {
        System.out.println("退出调用=======");
        // The exit call is posted to the UI thread; both listener outcomes only print, so whether
        // the game quits is left to the SDK.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 执行退出
                McSdkManager.getInstance().exit(new ExitListener(){
                    @Override
                    public void onExit() {
                        System.out.println("exit====");
                    }
                    @Override
                    public void onCancel() {
                        System.out.println("cancel====");
                    }
                });
            }
        });
    }
}
