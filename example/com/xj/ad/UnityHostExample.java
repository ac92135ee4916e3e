// The start: does the game's part and no more. Android (Robolectric) launches AdActivity; this
// calls its public methods as the game's C# scripts do, presses the buttons of what is shown as the
// player would, and prints each result, each ad SDK call and each UnitySendMessage.
package com.xj.ad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * logsRead is the index of the first ShadowLog entry not yet printed. ShadowLog keeps every entry
 * for the whole run, so settle resumes from here and prints each line only once.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private int logsRead;

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any of its methods is called.
        AdActivity game = Robolectric.buildActivity(AdActivity.class).setup().get();
        ViewGroup container = game.findViewById(android.R.id.content);
        System.out.println("GetManifest() = " + game.GetManifest());
        System.out.println("GetStartUpTime() = " + game.GetStartUpTime());

        game.ShowDialog("Leave the game?", "Stay", "Leave");
        // Settling first lets the main looper run whatever ShowDialog posted. The dialog that
        // press looks up is then the one just asked for.
        settle("ShowDialog(Leave the game?, Stay, Leave)");
        press(AlertDialog.BUTTON_POSITIVE);

        game.InitAd("CSJ", "1", "5000001", "banner-1", "");
        settle("InitAd(CSJ, banner)");
        // The banner is taken as the last child. Before it only the Unity view was there, so with
        // two children it sits at index 1.
        View banner = container.getChildAt(container.getChildCount() - 1);
        // The cast throws ClassCastException if the banner was added with layout params other than
        // FrameLayout ones.
        System.out.println("banner added: container holds " + container.getChildCount() + " views, banner at the bottom "
                + (((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity == Gravity.BOTTOM));
        game.StopBanner();
        settle("StopBanner()");
        System.out.println("container holds " + container.getChildCount() + " view (the Unity view)");

        game.InitAd("CSJ", "2", "5000001", "interaction-1", "");
        settle("InitAd(CSJ, interaction)");
        game.ShowInteractionAd();
        settle("ShowInteractionAd()");
        // The positive button here is the interstitial's Close. For the reward video below it is
        // Finish, which earns the reward, and for the full-screen video it is Close again.
        press(AlertDialog.BUTTON_POSITIVE);

        game.InitAd("CSJ", "3", "5000001", "reward-1", "");
        settle("InitAd(CSJ, reward video)");
        game.ShowRewardVideoAd();
        settle("ShowRewardVideoAd()");
        press(AlertDialog.BUTTON_POSITIVE);

        game.InitAd("CSJ", "4", "5000001", "full-screen-1", "");
        settle("InitAd(CSJ, full-screen video)");
        game.ShowFullScreenVideoAd();
        settle("ShowFullScreenVideoAd()");
        press(AlertDialog.BUTTON_POSITIVE);

        // Sigmob serves the reward video when CSJ has none: here CSJ's slot has no ad id.
        game.InitAd("CSJ", "3", "5000001", "", "");
        // Both InitAd calls go in before one settle. The CSJ slot's empty id makes its load fail,
        // so the show sends DoNoRewardVideoAd first, and Sigmob's Finish then sends
        // DoRewardVerify.
        game.InitAd("Sigmob", "3", "sigmob-app", "sigmob-placement", "sigmob-key");
        settle("InitAd(CSJ, reward video with no ad id), InitAd(Sigmob, reward video)");
        game.ShowRewardVideoAd();
        settle("ShowRewardVideoAd()");
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The player presses a button of the dialog on screen. */
    private void press(int which) {
        // This is the most recently shown dialog, cast to AlertDialog. If no dialog has been shown
        // it is null, and the lines below throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> buttons = new ArrayList<>();
        // A button given no label in the builder is hidden, so only the labels the player can see
        // are listed, negative first.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            if (dialog.getButton(button).getVisibility() == View.VISIBLE) {
                buttons.add(dialog.getButton(button).getText().toString());
            }
        }
        // The label is read before the click, because the click dismisses the dialog.
        String pressed = dialog.getButton(which).getText().toString();
        System.out.println("dialog showing " + dialog.isShowing() + " " + shadowOf(dialog).getTitle() + " " + buttons);
        // performClick runs the button's listener, whose SDK callbacks may post more work. settle
        // then runs that work and prints the resulting logs.
        dialog.getButton(which).performClick();
        settle("player presses " + pressed);
    }

    /** Lets the main thread run what was posted, then prints what the SDKs and the game were told. */
    private void settle(String step) {
        // Runs every task now due on the main looper. The ad SDK classes post their load results
        // there, so without this no load would finish and no callback would be logged.
        shadowOf(getMainLooper()).idle();
        System.out.println("> " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsRead < logs.size(); logsRead++) {
            ShadowLog.LogItem item = logs.get(logsRead);
            // Entries with other tags are skipped but still counted past, so logsRead always ends
            // at the size of the log.
            if (item.tag.equals("Unity") || item.tag.equals("CSJ") || item.tag.equals("Sigmob")) {
                System.out.println("    " + item.tag + ": " + item.msg);
            }
        }
    }
}
