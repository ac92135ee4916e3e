/*
 * Drives each public method of AdActivity through Robolectric, with a fresh activity before every
 * test and calls made as the game's scripts make them. After each step the main looper is idled so
 * that the ad SDK classes' posted load results and button reactions arrive. Outcomes are read back
 * from the content container's children, the latest shown dialog, and ShadowLog: "Unity" entries,
 * with their UnitySendMessage prefix stripped, are the messages the game receives, and "CSJ"
 * entries starting with "load" count ad requests. Most tests call InitAd and idle before showing,
 * because an ad is ready only once its posted load has run.
 */
package com.xj.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of AdActivity, called as the game's scripts call it, with the SDK stand-ins behind it. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private AdActivity activity;
    private ViewGroup container;

    @Before
    public void launch() {
        // Each test gets a new activity. Robolectric also resets ShadowLog and ShadowDialog
        // between tests, so counts and the latest dialog start empty.
        activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        container = activity.findViewById(android.R.id.content);
    }

    @Test
    public void startPutsTheUnityViewInTheBannerContainer() {
        // Straight after launch the container holds exactly one child, the Unity view.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void startUpTimeIsTheTimeSinceBoot() {
        long before = activity.GetStartUpTime();
        // idleFor advances Robolectric's clock by five seconds. GetStartUpTime follows that clock,
        // so it reads exactly 5000 ms more.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before + 5000, activity.GetStartUpTime());
    }

    @Test
    public void manifestGivesPackageVersionNameAndCode() {
        // The expected string is the package, version name and version code joined by semicolons.
        assertEquals("com.zw.evanescape.resources;1.0;1", activity.GetManifest());
    }

    @Test
    public void dialogSendsTheButtonPressedAndNothingWhenCancelled() throws InterruptedException {
        // Unity calls in from its own script thread.
        Thread script = new Thread(() -> activity.ShowDialog("Leave?", "Stay", "Leave"));
        script.start();
        script.join();
        idle();
        AlertDialog dialog = latestDialog();
        // The title is a fixed string, not one of the arguments. The message is the first argument
        // and the negative button carries the second.
        assertEquals("温馨提示", shadowOf(dialog).getTitle());
        assertEquals("Leave?", shadowOf(dialog).getMessage());
        assertEquals("Stay", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        press(AlertDialog.BUTTON_NEGATIVE);
        activity.ShowDialog("Leave?", "Stay", "Leave");
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        activity.ShowDialog("Leave?", "Stay", "Leave");
        idle();
        latestDialog().cancel();
        idle();
        // Negative gives "0" and positive gives "1". Cancelling sends nothing, so the three
        // dialogs yield only two messages.
        assertEquals(Arrays.asList("IOSDialogPopUp.OnDialogPopUpCallBack(\"0\")",
                "IOSDialogPopUp.OnDialogPopUpCallBack(\"1\")"), unityMessages());
    }

    @Test
    public void bannerSitsAtTheBottomOneAtATimeAndDislikeTakesItOff() {
        activity.InitAd("CSJ", "1", "app", "banner", "");
        idle();
        assertEquals(2, container.getChildCount());
        View banner = container.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        activity.InitAd("CSJ", "1", "app", "banner", "");
        idle();
        // A second banner replaces the first: there are still two children, and the one at index 1
        // is a new view.
        assertEquals(2, container.getChildCount());
        assertFalse(banner == container.getChildAt(1));
        ArrayList<View> close = new ArrayList<>();
        // Finds the banner's "Close" control. Its click reaches the dislike callback, and after
        // idle only the Unity view is left.
        container.getChildAt(1).findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void stopBannerRemovesTheBannerAndKeepsTheUnityView() {
        View unityView = container.getChildAt(0);
        activity.InitAd("CSJ", "1", "app", "banner", "");
        idle();
        activity.StopBanner();
        idle();
        assertEquals(1, container.getChildCount());
        // assertSame checks that the very view present at launch is kept, not merely that some
        // Unity view is there.
        assertSame(unityView, container.getChildAt(0));
    }

    @Test
    public void interstitialLoadsWhenNoneIsReadyShowsOneAndReloadsOnDismiss() {
        activity.InitAd("CSJ", "2", "app", "interaction", "");
        // The show comes before any idle, so InitAd's load has not delivered yet. No dialog opens,
        // and two interaction loads are logged by this point.
        activity.ShowInteractionAd();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, loads("load interaction"));
        activity.ShowInteractionAd();
        idle();
        // Once idle has delivered the load, the second show opens the interstitial. Pressing its
        // Close dismisses it, and a third load follows.
        assertTrue(latestDialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, loads("load interaction"));
    }

    @Test
    public void rewardVideoRewardsOnlyAVideoWatchedToTheEnd() {
        activity.InitAd("CSJ", "3", "app", "reward", "");
        idle();
        activity.ShowRewardVideoAd();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("CSJAdController.DoRewardVerify(\"\")"), unityMessages());
        // clear drops every earlier entry, so both the messages and the load count below cover
        // only the second, skipped show.
        ShadowLog.clear();
        activity.ShowRewardVideoAd();
        idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("CSJAdController.DoNotRewardVerify(\"\")"), unityMessages());
        // One reward-video load is logged after the clear, from the skipped show's round.
        assertEquals(1, loads("load reward video"));
    }

    @Test
    public void fullScreenVideoShowsAndReloadsOnClose() {
        activity.InitAd("CSJ", "4", "app", "full-screen", "");
        idle();
        activity.ShowFullScreenVideoAd();
        idle();
        assertTrue(latestDialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, loads("load full-screen video"));
    }

    @Test
    public void sigmobServesTheRewardVideoWhenCsjHasNone() {
        activity.InitAd("CSJ", "3", "app", "", "");
        activity.InitAd("Sigmob", "3", "sigmob-app", "placement", "key");
        idle();
        activity.ShowRewardVideoAd();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        activity.ShowRewardVideoAd();
        idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Each show first sends DoNoRewardVideoAd, because CSJ's empty id gives it no ad. Sigmob's
        // Finish then adds DoRewardVerify, and its Skip adds DoNotRewardVerify.
        assertEquals(Arrays.asList("CSJAdController.DoNoRewardVideoAd(\"\")", "CSJAdController.DoRewardVerify(\"\")",
                "CSJAdController.DoNoRewardVideoAd(\"\")", "CSJAdController.DoNotRewardVerify(\"\")"), unityMessages());
    }

    @Test
    public void rewardVideoWithOnlyOneSdkInitialisedDoesNotCrash() {
        activity.InitAd("CSJ", "3", "app", "", "");
        idle();
        activity.ShowRewardVideoAd();
        idle();
        assertEquals(Arrays.asList("CSJAdController.DoNoRewardVideoAd(\"\")"), unityMessages());
        ShadowLog.clear();
        // A second activity on which only Sigmob is set up. Even here the show sends
        // DoNoRewardVideoAd before Sigmob's reward.
        AdActivity sigmobOnly = Robolectric.buildActivity(AdActivity.class).setup().get();
        sigmobOnly.InitAd("Sigmob", "3", "sigmob-app", "placement", "key");
        idle();
        sigmobOnly.ShowRewardVideoAd();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("CSJAdController.DoNoRewardVideoAd(\"\")", "CSJAdController.DoRewardVerify(\"\")"),
                unityMessages());
    }

    @Test
    public void sigmobWithAnEmptyPlacementShowsNothing() {
        activity.InitAd("CSJ", "3", "app", "", "");
        activity.InitAd("Sigmob", "3", "sigmob-app", "", "key");
        idle();
        activity.ShowRewardVideoAd();
        idle();
        // With an empty Sigmob placement no dialog opens, and the game hears only that CSJ has no
        // video.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("CSJAdController.DoNoRewardVideoAd(\"\")"), unityMessages());
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        // Returns null when no dialog has been shown, which the interstitial test relies on.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        // Idles after the click so the callbacks that the button's listener posts have run before
        // anything is asserted.
        latestDialog().getButton(button).performClick();
        idle();
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Stripping the prefix leaves "Object.Method(\"arg\")", the form used in the expected
            // lists.
            messages.add(item.msg.replace("UnitySendMessage ", ""));
        }
        return messages;
    }

    private static long loads(String what) {
        // Matches TTAdNative's "load <kind> codeId=…" lines; for example "load interaction" counts
        // interstitial requests only.
        return ShadowLog.getLogsForTag("CSJ").stream().filter(item -> item.msg.startsWith(what)).count();
    }
}
