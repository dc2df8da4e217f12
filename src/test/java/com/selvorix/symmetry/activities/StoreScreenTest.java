/*
 * Opens StoreActivity under Robolectric for one level id and checks what the screen shows against
 * LevelStorage: the board string the game holds, the number of Piece views in the board layout,
 * the next queued piece, the win text, and whether the goals panel and the tutorial are visible.
 * Host.prepare runs before each test. open always calls Host.idle(1500) after setup, so every
 * assertion sees the screen only once that step has run.
 */
package com.selvorix.symmetry.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorix.symmetry.Host;
import com.selvorix.symmetry.R;
import com.selvorix.symmetry.data.LevelStorage;
import com.selvorix.symmetry.engine.Game;
import com.selvorix.symmetry.engine.Level;
import com.selvorix.symmetry.engine.Util;
import com.selvorix.symmetry.views.Piece;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The store screen shows a level's board, goals, queue, win text and tutorial. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    private static Activity open(int levelId) {
        // The level reaches the activity only through the "levelId" int extra; for example,
        // open(1) shows level 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("levelId", levelId);
        Activity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        Host.idle(1500);
        return activity;
    }

    @Test
    public void showsTheLevelWithItsTutorialPages() {
        Activity activity = open(1);
        // game is read from the activity's private field by reflection, so renaming that field
        // breaks this test even when the screen still works.
        Game game = ReflectionHelpers.getField(activity, "game");
        assertEquals(LevelStorage.getInstance().getLevel(1).getBoard(), Util.serializeBoard(game.getBoard()));
        ViewGroup board = activity.findViewById(R.id.BoardLayout);
        int pieces = 0;
        for (int i = 0; i < board.getChildCount(); i++)
            if (board.getChildAt(i) instanceof Piece)
                pieces++;
        // Only children that are Piece instances are counted, so other views in BoardLayout do not
        // change this total of 12 for level 1.
        assertEquals(12, pieces);
        assertEquals(game.getNextMoves().peek(), ((Piece) activity.findViewById(R.id.nextPieceC)).getPieceType());
        assertEquals(String.format(activity.getString(R.string.play_win), 1), ((TextView) activity.findViewById(R.id.winTextView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.goalsBackground).getVisibility());

        // The result of Host.closeTutorial is compared with 3, the number of tutorial pages this
        // test expects level 1 to show.
        assertEquals(3, Host.closeTutorial((ViewGroup) activity.findViewById(R.id.howToPlayContainer)));
    }

    @Test
    public void showsGoalsOfALevelThatHasThem() {
        // Scans ids upward from 1 until it finds a level whose goal list is not empty, so this
        // test assumes that at least one stored level has goals.
        int id = 1;
        while (LevelStorage.getInstance().getLevel(id).getGoals().isEmpty())
            id++;
        Level level = LevelStorage.getInstance().getLevel(id);
        Activity activity = open(id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goalsBackground).getVisibility());
        assertEquals(level.getGoals().get(0).getPieceType(), ((Piece) activity.findViewById(R.id.goalPiece1)).getPieceType());
        // Goals and tutorial swap roles here: on level 1 the goals panel is GONE, and on this
        // level the tutorial container is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.howToPlayContainer).getVisibility());
    }
}
