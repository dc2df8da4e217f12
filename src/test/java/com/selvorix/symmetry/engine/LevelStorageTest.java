/*
 * Walks levels 1 to 100 of LevelStorage and checks each one: its board and rule strings have the
 * level's height in rows and width in cells, using only letters the parsers know. Each level then
 * starts a Game, loads both strings, serializes back to the same board string and queues at least
 * three pieces. isWon and isLost are called only so that a throw on any level fails the test.
 */
package com.selvorix.symmetry.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvorix.symmetry.data.LevelStorage;

import org.junit.Test;

/** Every level of LevelStorage loads into a Game as PlayActivity loads it. */
public class LevelStorageTest {

    /**
     * rules selects the parser used for the letters; a null from fromString marks an unknown
     * letter, and each message names the level and the row.
     */
    private static void assertFits(Level level, String text, boolean rules) {
        String[] rows = text.split("/");
        assertEquals("rows of level " + level.getId(), level.getHeight(), rows.length);
        for (String row : rows) {
            String[] cells = row.split(",");
            assertEquals("cells of level " + level.getId() + ": " + row, level.getWidth(), cells.length);
            for (String cell : cells)
                assertNotNull("letter " + cell + " of level " + level.getId(), rules ? PieceRule.fromString(cell) : PieceType.fromString(cell));
        }
    }

    @Test
    public void levelsOneToAHundredLoadIntoAGame() throws Exception {
        LevelStorage storage = LevelStorage.getInstance();
        // There are exactly 100 levels: 100 is the last number, and id 101 gives null.
        assertEquals(100, storage.getLastLevelNumber());
        assertNull(storage.getLevel(101));
        for (int id = 1; id <= 100; id++) {
            Level level = storage.getLevel(id);
            assertEquals(id, level.getId());
            assertFits(level, level.getBoard(), false);
            assertFits(level, level.getBoardRules(), true);

            Game game = new Game();
            game.start(level.getWidth(), level.getHeight(), level.getSymmetryType(), level.getColor1(), level.getColor2(),
                    level.getColor3(), level.getMoves(), 0, level.getGoals(), level.getQueueEnsures());
            Util.deserializeBoard(level.getBoard(), game.getBoard());
            Util.deserializeRules(level.getBoardRules(), game.getBoard());
            assertEquals(level.getBoard(), Util.serializeBoard(game.getBoard()));
            assertTrue(game.getNextMoves().size() >= 3);
            game.isWon();
            game.isLost();
        }
    }
}
