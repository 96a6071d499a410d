/*
 * Runs MainActivity under Robolectric against the McSdkManager singleton and checks the results
 * through the log tags "Unity" (messages to the game) and "McSdk" (SDK calls), toasts, and the
 * most recent AlertDialog. Each test sets the singleton's public fields ggValue, paid and orders,
 * calls one activity entry point, and idles the main looper before asserting. The singleton is
 * static, so its state lasts past a test unless launch resets it.
 */
package com.minezo.ppdr3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.obqomx.McSdkManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same object as getInstance() returns to the activity, so setting its fields here steers what
     * the activity sees.
     */
    private final McSdkManager sdk = McSdkManager.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Reset before setup so each launch starts with ads on, unpaid billing and no pending
        // orders.
        sdk.ggValue = 1;
        sdk.paid = false;
        sdk.orders.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Cleared after setup, so the log lists hold only what the test's own calls write, not the
        // launch's lifecycle lines.
        ShadowLog.clear();
    }

    /**
     * Returns only the message texts, in logged order, so a whole list can be compared with one
     * assertEquals.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * Runs all tasks already due on the main looper without moving its clock, so posted work has
     * finished before asserting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses BUTTON_POSITIVE or BUTTON_NEGATIVE on the newest dialog, then idles so the button
     * handler's effects are visible.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void startUpSetsFullScreenAndRecoversOrdersAfterThreeSeconds() {
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Added after setup, so only a query that runs later can deliver it.
        sdk.orders.add(7);
        // At 2.9 s nothing has been sent; at 3.1 s the award for 7 appears, so the delayed query
        // runs between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(List.of(), logs("Unity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("ControlManager.BuAwardDiamond(7)"), logs("Unity"));
        // doQuery cleared the orders, so this second query delivers nothing and the count stays 1.
        activity.orderQuery();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logs("Unity").size());
    }

    @Test
    public void getAdNumSendsTheSwitch() {
        // GetAdNum passes getGGValue() through: a switch of 2 gives SetAdNum(2).
        sdk.ggValue = 2;
        activity.GetAdNum();
        assertEquals(List.of("ControlManager.SetAdNum(2)"), logs("Unity"));
    }

    @Test
    public void payAwardsOnlyWhenPaid() {
        // With paid false, mcpay calls onFalse, giving the failure toast and no Unity message.
        // With paid true, onSuccess(5) awards 5, the id and not the price.
        activity.Pay(5, 6f, "钻石");
        idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), logs("Unity"));
        sdk.paid = true;
        activity.Pay(5, 6f, "钻石");
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("ControlManager.AwardDiamond(5)"), logs("Unity"));
    }

    @Test
    public void videoAdRewardsOnlyAWholeView() {
        activity.ShowVideoAd(3);
        assertEquals("完整观看视频广告免费获得钻石奖励！", ShadowToast.getTextOfLatestToast());
        // Pressing the positive button calls onCompleteAward and then onClose(true), which gives
        // exactly one DiamondLiBaoCall.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("ControlManager.DiamondLiBaoCall()"), logs("Unity"));

        activity.ShowVideoAd(5);
        assertEquals("完整观看视频广告解锁该部位装甲", ShadowToast.getTextOfLatestToast());
        // The negative button calls only onClose(false). That gives a toast but adds no Unity
        // line, so the count stays 1.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("未完整观看视频广告无法解锁该装甲", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs("Unity").size());

        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // With the switch at 0 no new dialog opens, so the newest dialog is still the same
        // instance.
        sdk.ggValue = 0;
        activity.ShowVideoAd(2);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void interstitialAndBannerShowOnlyWithTheSwitchOn() {
        activity.ShowInsertAd(1);
        activity.ShowBanner();
        sdk.ggValue = 0;
        activity.ShowInsertAd(1);
        activity.ShowBanner();
        // Only the two calls made with the switch at 1 are logged.
        assertEquals(List.of("interstitial ad shows", "banner ad shows"), logs("McSdk"));
    }

    @Test
    public void moreGamesAndPrivacyReachTheSdk() {
        activity.MoreGame();
        assertEquals(List.of("more games asked for"), logs("McSdk"));
        assertFalse(activity.hasMore());
        activity.ysxy();
        assertEquals("隐私协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void quitEndsTheGameOnlyWhenConfirmed() {
        // Java_QuitGame's dialog appears only after idling. Cancelling leaves the activity
        // running, and a second call opens a new dialog.
        activity.Java_QuitGame();
        idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.Java_QuitGame();
        idle();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceShakeVibratesOnce() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.DeviceShake();
        // The vibration may be started off the main thread, so this polls up to 200 × 10 ms = 2 s
        // for a pattern.
        for (int i = 0; i < 200 && shadowOf(vibrator).getPattern() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Pattern {0, 30} means no delay and then 30 ms of vibration, and repeat -1 means it plays
        // once.
        assertArrayEquals(new long[] {0, 30}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void getResIdFindsTheAppsResources() {
        assertEquals("ppdr3", activity.getString(activity.getResId("app_name", "string")));
        // A name that is not in the app's resources must give 0.
        assertEquals(0, activity.getResId("no_such_name", "string"));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Going from restart to resume logs onRestart, onStart and onResume. newIntent logs
        // onNewIntentInvoked only, with no pause around it.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntentInvoked", "onActivityResult", "onPause", "onStop", "onDestroy"),
                logs("McSdk"));
        assertTrue(activity.isDestroyed());
    }
}
