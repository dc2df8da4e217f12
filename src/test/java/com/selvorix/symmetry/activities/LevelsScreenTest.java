/*
 * Drives the levels screen as the launcher opens it. Progress is seeded beforehand through
 * UserDatabase, and store ownership through IabHelper's static ownedSkus set. Each test launches
 * through Host, then taps, drags or long-presses views and runs the main looper's clock with
 * Host.idle before reading the shown level number, visibilities or Robolectric's latest dialog.
 */
package com.selvorix.symmetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.symmetry.Host;
import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.AudioManager;
import com.selvorix.symmetry.data.StoreStorage;
import com.selvorix.symmetry.data.UserDatabase;
import com.selvorix.symmetry.engine.PieceType;
import com.selvorix.symmetry.iab.IabHelper;
import com.selvorix.symmetry.views.Piece;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/** The levels screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    /**
     * ownedSkus and the choreographer pause are static, so they outlive each test's application;
     * left set, they would change what later tests see.
     */
    @After
    public void tearDown() {
        ownedSkus().clear();
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Returns the live set held in the static field, so adding to it or clearing it changes what
     * the helper reports as owned.
     */
    private static Set<String> ownedSkus() {
        return ReflectionHelpers.getStaticField(IabHelper.class, "ownedSkus");
    }

    private static String levelShown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.levelNumberTextView)).getText().toString();
    }

    /**
     * Stores a win for each level from 1 to last; status becomes the highest of them, so the
     * screen should open on last + 1, for last 3 that is "#4".
     */
    private static void winLevels(int last) {
        for (int level = 1; level <= last; level++)
            UserDatabase.getInstance().saveLevelPlayed(level, "K,K/K,K", true, 3);
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void browsesWithButtonsSwipesAndLongPresses() throws Exception {
        winLevels(3);
        Activity activity = Host.launch().get();
        View prev = activity.findViewById(R.id.prevButton);
        View next = activity.findViewById(R.id.nextButton);
        View main = activity.findViewById(R.id.levelsMainLayout);
        // At the highest open level the next button is expected invisible.
        assertEquals("#4", levelShown(activity));
        assertEquals(View.INVISIBLE, next.getVisibility());

        Host.touch(prev, 0, 0);
        // 2500 ms of clock lets the change settle before the number is read; the same pause
        // follows each move below.
        Host.idle(2500);
        assertEquals("#3", levelShown(activity));
        assertEquals(View.VISIBLE, next.getVisibility());

        // A drag of +200 px across the main layout goes back one level, #3 to #2, and -200 px goes
        // forward again.
        Host.touch(main, 200, 0);
        Host.idle(2500);
        assertEquals("#2", levelShown(activity));
        Host.touch(main, -200, 0);
        Host.idle(2500);
        assertEquals("#3", levelShown(activity));

        // Long presses jump to the ends: prev to #1, where prev itself hides, and next to #4.
        prev.performLongClick();
        Host.idle(2500);
        assertEquals("#1", levelShown(activity));
        assertEquals(View.INVISIBLE, prev.getVisibility());
        next.performLongClick();
        Host.idle(2500);
        assertEquals("#4", levelShown(activity));
        // Next is invisible here, and a tap on it must leave the level at #4.
        Host.touch(next, 0, 0);
        Host.idle(2500);
        assertEquals("#4", levelShown(activity));
    }

    @Test
    public void cancelledOrDraggedOffPressClicksNothingAndEachPressSounds() throws Exception {
        winLevels(3);
        Activity activity = Host.launch().get();
        View prev = activity.findViewById(R.id.prevButton);
        MediaPlayer click = ReflectionHelpers.getField(AudioManager.getInstance(), "buttonClickMediaPlayer");
        // EMULATE makes the shadow player handle calls made in a wrong state as a real player
        // would, so isPlaying at the end reflects a start the player accepted.
        shadowOf(click).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        long now = SystemClock.uptimeMillis();
        // A press ended by CANCEL rather than UP must not count as a click: the level stays #4.
        prev.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        prev.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        Host.idle(2500);
        assertEquals("#4", levelShown(activity));
        // The finger lifts 1000 px above the button's centre, off the button, so this press must
        // not change level either, yet the click sound is still expected to be playing.
        Host.touch(prev, 0, -1000);
        Host.idle(2500);
        assertEquals("#4", levelShown(activity));
        assertTrue(click.isPlaying());
    }

    @Test
    public void wonLevelPreviewsItsSavedBoardInColourOthersGreyed() throws Exception {
        // Only level 1 is won, with a saved board string four rows long, so the screen opens on
        // #2.
        UserDatabase.getInstance().saveLevelPlayed(1, "K,K,K/K,K,K/K,K,K/K,K,K", true, 4);
        Activity activity = Host.launch().get();
        assertEquals("#2", levelShown(activity));
        // The same view is read again after the level changes, so the test expects the preview to
        // update its views in place.
        Piece first = (Piece) ((ViewGroup) activity.findViewById(R.id.levelBoardContainer)).getChildAt(0);
        // A level not yet won is previewed greyed, as transparent Violet pieces.
        assertTrue(first.getRenderAsTransparent());
        assertEquals(PieceType.Violet, first.getPieceType());

        // Back on the won level, that view must show the saved board's piece in colour.
        Host.touch(activity.findViewById(R.id.prevButton), 0, 0);
        Host.idle(2500);
        assertEquals("#1", levelShown(activity));
        assertFalse(first.getRenderAsTransparent());
        assertEquals(PieceType.Black, first.getPieceType());
    }

    @Test
    public void menuOpensAndClosesByButtonSwipeShadeAndBack() throws Exception {
        Activity activity = Host.launch().get();
        View banner = activity.findViewById(R.id.topBannerLayout);
        View main = activity.findViewById(R.id.levelsMainLayout);

        // The show button opens the banner, a click on the shade behind it closes it, and 700 ms
        // lets the closing run.
        Host.touch(activity.findViewById(R.id.showTopBannerButton), 0, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.findViewById(R.id.topBannerShadowLayout).performClick();
        Host.idle(700);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // A downward drag of 200 px on the main layout opens the banner; an upward one closes it.
        Host.touch(main, 0, 200);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Host.touch(main, 0, -200);
        Host.idle(700);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        Host.touch(main, 0, 200);
        // With the banner open, the first back only closes it and keeps the activity; only the
        // second back finishes it.
        activity.onBackPressed();
        Host.idle(700);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoDialogContactsByMailAndClosesOnOk() throws Exception {
        Activity activity = Host.launch().get();
        Host.touch(activity.findViewById(R.id.infoButton), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.emailButton).performClick();
        // Robolectric records started activities instead of running them, so the chooser is read
        // back from the shadow, and the wrapped send intent from EXTRA_INTENT.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharesTextAndRatesInTheMarket() throws Exception {
        Activity activity = Host.launch().get();
        Host.touch(activity.findViewById(R.id.shareShortcutButton), 0, 0);
        // Share also goes through a chooser, whose inner intent carries the menu_share_message
        // text.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.menu_share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        Host.touch(activity.findViewById(R.id.rateShortcutButton), 0, 0);
        // Rate opens the market page for the app's own package.
        assertEquals("market://details?id=com.selvorix.symmetry", nextStarted(activity).getDataString());

        // With checkActivities on, Robolectric throws when no activity resolves an intent, as on a
        // device with no market app; the second rate tap must not let that end the activity or the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.touch(activity.findViewById(R.id.rateShortcutButton), 0, 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void removeAdsPurchaseFailsUnpaidAndShowsTheError() throws Exception {
        Activity activity = Host.launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noAdsShortcutButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noAdsButtonContainer).getVisibility());

        // The purchase is expected to fail unpaid here: an error dialog with an OK button appears
        // and the stored purchase flag stays false.
        Host.touch(activity.findViewById(R.id.noAdsShortcutButton), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.okButton));
        assertFalse(StoreStorage.getInstance().getRemoveAdsPurchased());
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownedNoAdsHidesTheButtons() throws Exception {
        // With the no-ads SKU owned before launch, both no-ads buttons must be gone, and the
        // purchase must be recorded in StoreStorage.
        ownedSkus().add(StoreStorage.getInstance().getSkuNoAds());
        Activity activity = Host.launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.noAdsShortcutButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noAdsButtonContainer).getVisibility());
        assertTrue(StoreStorage.getInstance().getRemoveAdsPurchased());
    }

    @Test
    public void failingInventoryQueryShowsTheStoreError() throws Exception {
        Activity activity = Host.launch().get();
        ((IabHelper) ReflectionHelpers.getField(activity, "iabHelper")).dispose();
        Host.touch(activity.findViewById(R.id.noAdsShortcutButton), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_purchases_error_title),
                ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_purchases_error_text),
                ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void allLevelsWonOverlayShowsOnceAndOkUnfolds() throws Exception {
        // One win at level 100 sets the status to 100, which is expected to bring up the
        // all-levels-won overlay at launch.
        UserDatabase.getInstance().saveLevelPlayed(100, "K", true, 5);
        // Frames of the endless star spin would run the host's clock on by themselves: the host
        // draws frames only as its clock is run while the star spins, and stops the spin after.
        ShadowChoreographer.setPaused(true);
        Activity activity = Host.launch().get();
        View overlay = activity.findViewById(R.id.allLevelsWonContainer);
        View star = activity.findViewById(R.id.starImageView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(star.getAnimation());
        star.clearAnimation();
        ShadowChoreographer.setPaused(false);
        // While the overlay is up, the banner button must not open the banner.
        Host.touch(activity.findViewById(R.id.showTopBannerButton), 0, 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.topBannerLayout).getVisibility());

        ((ViewGroup) overlay).getChildAt(2).performClick();
        Host.idle(3000);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("#100", levelShown(activity));

        // A second launch with the same preferences must not show the overlay again.
        Activity again = Host.launch().get();
        assertEquals(View.GONE, again.findViewById(R.id.allLevelsWonContainer).getVisibility());
    }
}
