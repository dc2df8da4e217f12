/*
 * Plays level 1 from the levels screen. startLevelOne launches the game, steps back to #1, presses
 * Play and follows the started activity, keeping its controller and activity in fields. Helpers
 * read the private Game by reflection and find piece views by board coordinate. playToWin and
 * playToLose pick moves from the live Board and next-piece queue, then make them by touching those
 * views, so each move goes through the player's input path. Tests check the screens, the progress
 * stored in UserDatabase and the intents started.
 */
package com.selvorix.symmetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.symmetry.Host;
import com.selvorix.symmetry.R;
import com.selvorix.symmetry.audio.MusicManager;
import com.selvorix.symmetry.data.UserDatabase;
import com.selvorix.symmetry.engine.Board;
import com.selvorix.symmetry.engine.BoardCoordinate;
import com.selvorix.symmetry.engine.Game;
import com.selvorix.symmetry.engine.PieceType;
import com.selvorix.symmetry.engine.Util;
import com.selvorix.symmetry.views.Piece;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Level 1 played from the levels screen's Play button. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Set by startLevelOne; helpMusicAndBackWork uses it to run the play activity through pause,
     * stop and destroy.
     */
    private ActivityController<Activity> controller;
    private Activity play;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    private void startLevelOne() throws Exception {
        Activity levels = Host.launch().get();
        // Steps back one level at a time, so the start works whatever level the seeded progress
        // opens on.
        while (!"#1".equals(((TextView) levels.findViewById(R.id.levelNumberTextView)).getText().toString())) {
            Host.touch(levels.findViewById(R.id.prevButton), 0, 0);
            Host.idle(2500);
        }
        levels.findViewById(R.id.playButton).performClick();
        // Follows the activity that Play started, with 3000 ms of clock for it to come up.
        controller = Host.followStartedActivity(levels, 3000);
        play = controller.get();
        assertTrue(play instanceof PlayActivity);
    }

    private Game game() {
        // Reflection reaches the private field; the Game returned is the activity's own, so its
        // board and queue change as touches land.
        return ReflectionHelpers.getField(play, "game");
    }

    /**
     * Linear search of the board layout's Piece children; returns null when none holds (x, y), and
     * a touch on null would then throw in Host.touch.
     */
    private Piece piece(int x, int y) {
        ViewGroup board = play.findViewById(R.id.BoardLayout);
        for (int i = 0; i < board.getChildCount(); i++) {
            View v = board.getChildAt(i);
            if (v instanceof Piece && ((Piece) v).getBoardCoordinate().equals(new BoardCoordinate(x, y)))
                return (Piece) v;
        }
        return null;
    }

    private void touch(int x, int y, float dx, float dy) {
        Host.touch(piece(x, y), dx, dy);
        // Host.touch idles 600 ms already; the extra 1500 ms gives the move time to finish before
        // anything is read.
        Host.idle(1500);
    }

    private void closeTutorial() {
        // Level 1 is expected to have three tutorial pages.
        assertEquals(3, Host.closeTutorial((ViewGroup) play.findViewById(R.id.howToPlayContainer)));
    }

    private String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /** Taps the cell whose mirror already holds the next piece, until the board is symmetric. */
    private void playToWin() {
        Game game = game();
        Board board = game.getBoard();
        while (!game.isWon()) {
            PieceType next = game.getNextMoves().peek();
            for (BoardCoordinate c : board.getAllCoordinates()) {
                // Uses the first symmetric partner of c: if next is Black, c holds another type
                // and its partner holds Black, tapping c makes the pair match.
                BoardCoordinate mirror = board.getSymmetricsOf(c).iterator().next();
                if (board.getPiece(c) != next && board.getPiece(mirror) == next) {
                    touch(c.getX(), c.getY(), 0, 0);
                    break;
                }
            }
        }
    }

    /** Taps cells, or swaps neighbours, so that the board stays unsymmetric until the moves run out. */
    private void playToLose() {
        Game game = game();
        Board board = game.getBoard();
        while (game.getMovesLeft() > 0) {
            PieceType next = game.getNextMoves().peek();
            BoardCoordinate tap = null;
            BoardCoordinate swap = null;
            for (BoardCoordinate c : board.getAllCoordinates()) {
                // Each candidate is tried on a copy: tap is the first cell where the next piece
                // changes it and leaves the board unsymmetric.
                Board trial = new Board(board.getWidth(), board.getHeight(), board.getSymmetryType());
                board.copyTo(trial);
                trial.setPiece(c, next);
                if (tap == null && board.getPiece(c) != next && !trial.isSymmetric())
                    tap = c;
                // The bound keeps the right neighbour on the board; for width 3 only x 0 and 1
                // qualify.
                if (swap == null && c.getX() + 1 < board.getWidth()) {
                    // Refilled from the board because the tap trial above has already changed the
                    // copy.
                    board.copyTo(trial);
                    BoardCoordinate right = new BoardCoordinate(c.getX() + 1, c.getY());
                    trial.setPiece(c, board.getPiece(right));
                    trial.setPiece(right, board.getPiece(c));
                    if (board.getPiece(c) != board.getPiece(right) && !trial.isSymmetric())
                        swap = c;
                }
            }
            // A tap is preferred; otherwise a +200 px drag swaps c with its right neighbour, and
            // each costs one move, so the loop stops when movesLeft reaches 0.
            if (tap != null)
                touch(tap.getX(), tap.getY(), 0, 0);
            else
                touch(swap.getX(), swap.getY(), 200, 0);
        }
    }

    @Test
    public void tutorialThenTapsPlaceTheQueueAndSwipesSwap() throws Exception {
        startLevelOne();
        assertEquals(View.VISIBLE, play.findViewById(R.id.howToPlayContainer).getVisibility());
        closeTutorial();

        Game game = game();
        PieceType next = game.getNextMoves().peek();
        // The queue is read as a LinkedList to get its second entry, which should move into the
        // nextPieceC view after the tap.
        PieceType second = ((java.util.LinkedList<PieceType>) game.getNextMoves()).get(1);
        BoardCoordinate target = null;
        // Keeps the last cell whose piece differs from the next one, so the tap surely changes the
        // board.
        for (BoardCoordinate c : game.getBoard().getAllCoordinates())
            if (game.getBoard().getPiece(c) != next)
                target = c;
        touch(target.getX(), target.getY(), 0, 0);
        assertEquals(next, game.getBoard().getPiece(target));
        assertEquals(next, piece(target.getX(), target.getY()).getPieceType());
        // One tap uses one move: 14 left, both in the game and in the moves-left text.
        assertEquals(14, game.getMovesLeft());
        assertEquals("14", text(R.id.movesLeftTextView));
        assertEquals(second, ((Piece) play.findViewById(R.id.nextPieceC)).getPieceType());

        PieceType left = game.getBoard().getPiece(new BoardCoordinate(0, 3));
        PieceType right = game.getBoard().getPiece(new BoardCoordinate(1, 3));
        // Column 0 has no left neighbour, so a leftward drag there must use no move.
        touch(0, 3, -200, 0);
        assertEquals(14, game.getMovesLeft());
        // A rightward drag swaps (0,3) with (1,3) and uses a move, 14 to 13; it is checked only
        // when the two differ, since swapping equal pieces leaves the board looking the same.
        if (left != right) {
            touch(0, 3, 200, 0);
            assertEquals(right, game.getBoard().getPiece(new BoardCoordinate(0, 3)));
            assertEquals(left, game.getBoard().getPiece(new BoardCoordinate(1, 3)));
            assertEquals(13, game.getMovesLeft());
        }
    }

    @Test
    public void winShowsTheScreenSavesProgressSharesAPictureAndMovesOn() throws Exception {
        // Two ad wins are stored first; after this win and OK the counter is expected back at 0
        // with no interstitial loaded.
        UserDatabase.getInstance().setAdWins(2);
        startLevelOne();
        closeTutorial();
        playToWin();
        Host.idle(6000);

        // Moves played is total minus left, e.g. 15 and 11 give 4, and must appear in the
        // play_discovered text.
        int played = game().getTotalMoves() - game().getMovesLeft();
        assertEquals("#1", text(R.id.winTitleTextView));
        assertEquals(String.format(play.getString(R.string.play_discovered), played), text(R.id.winDiscoveredTextView));
        assertTrue(UserDatabase.getInstance().getLevelWasWon(1));
        assertEquals(1, UserDatabase.getInstance().getStatus());
        assertEquals(Util.serializeBoard(game().getBoard()), UserDatabase.getInstance().getCurrentBoardForLevel(1));

        Host.touch(play.findViewById(R.id.cameraButton), 0, 0);
        Host.idle(400);
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Symmetry/symmetry_1.png");
        assertTrue(picture.length() > 0);
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Host.touch(play.findViewById(R.id.okButton), 0, 0);
        assertEquals(0, UserDatabase.getInstance().getAdWins());
        assertFalse(((com.google.android.gms.ads.InterstitialAd) ReflectionHelpers.getField(play, "interstitial")).isLoaded());
        // OK leads to the levels screen on #2, whose Play starts the next game with levelId 2.
        Activity levels = Host.followStartedActivity(play, 6000).get();
        assertEquals("#2", ((TextView) levels.findViewById(R.id.levelNumberTextView)).getText().toString());
        levels.findViewById(R.id.playButton).performClick();
        assertEquals(2, shadowOf(levels).getNextStartedActivity().getIntExtra("levelId", 0));
    }

    @Test
    public void lossIsRecordedUndoesNoWinAndReturnsToTheLevel() throws Exception {
        // Level 1 is won beforehand with another board, so the loss must neither undo that win nor
        // lower the status.
        UserDatabase.getInstance().saveLevelPlayed(1, "W,W,W/W,W,W/W,W,W/W,W,W", true, 2);
        startLevelOne();
        closeTutorial();
        playToLose();
        Host.idle(6000);

        assertEquals(View.VISIBLE, play.findViewById(R.id.lostLayout).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.lostButtonsContainer).getVisibility());
        // Read straight from the preferences, as UserDatabase has no getter for the play count:
        // the seeded win plus this loss make 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("UserDatabase", 0).getInt("plays_1", 0));
        assertTrue(UserDatabase.getInstance().getLevelWasWon(1));
        assertEquals(1, UserDatabase.getInstance().getStatus());

        Host.touch(play.findViewById(R.id.backButton), 0, 0);
        // Back from the loss screen returns to the levels screen on the same level.
        Activity levels = Host.followStartedActivity(play, 3000).get();
        assertEquals("#1", ((TextView) levels.findViewById(R.id.levelNumberTextView)).getText().toString());
    }

    @Test
    public void helpMusicAndBackWork() throws Exception {
        startLevelOne();
        // The first back closes the tutorial that opens with the level, and the activity stays.
        play.onBackPressed();
        assertEquals(View.GONE, play.findViewById(R.id.howToPlayContainer).getVisibility());
        assertFalse(play.isFinishing());

        Host.touch(play.findViewById(R.id.howToPlayButton), 0, 0);
        Host.idle(1000);
        assertEquals(View.VISIBLE, play.findViewById(R.id.howToPlayContainer).getVisibility());
        closeTutorial();

        // Remembered so that switching music off and on can be checked to restore the same track.
        int music = ReflectionHelpers.getField(play, "music");
        Host.touch(play.findViewById(R.id.musicButton), 0, 0);
        assertFalse(UserDatabase.getInstance().getMusicEnabled());
        assertEquals(MusicManager.MUSIC_NONE, (int) ReflectionHelpers.getField(MusicManager.getInstance(), "currentMusic"));
        Host.touch(play.findViewById(R.id.musicButton), 0, 0);
        assertTrue(UserDatabase.getInstance().getMusicEnabled());
        assertEquals(music, (int) ReflectionHelpers.getField(MusicManager.getInstance(), "currentMusic"));

        PieceType next = game().getNextMoves().peek();
        // Taps (0,0), or (1,0) if (0,0) already holds the next piece, so a real move is made
        // before leaving.
        touch(game().getBoard().getPiece(new BoardCoordinate(0, 0)) != next ? 0 : 1, 0, 0, 0);
        // Back in mid-game finishes the activity and starts the levels screen on level 1.
        play.onBackPressed();
        assertTrue(play.isFinishing());
        assertEquals(1, shadowOf(play).getNextStartedActivity().getIntExtra("levelId", 0));
        // Once the activity is destroyed, the abandoned game is expected to count as one play of
        // level 1, with no win.
        controller.pause().stop().destroy();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("UserDatabase", 0).getInt("plays_1", 0));
        assertFalse(UserDatabase.getInstance().getLevelWasWon(1));
    }
}
