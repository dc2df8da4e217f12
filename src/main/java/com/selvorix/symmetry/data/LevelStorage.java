/*
 * Builds, once per process, a fixed in-memory catalogue of one hundred puzzle levels and serves it
 * as a whole list, by id, or as the highest id. getInstance creates the sole LevelStorage on its
 * first call. The private constructor then runs buildLevels, which fills the levels list one block
 * at a time, so every later lookup reads the same Level objects. Each block sets a level's id,
 * grid size, SymmetryType, move count, three PieceType colour slots, a board string and a rule
 * string of the same shape, plus a goal list and a queue-ensure list. No method of the class
 * changes the list after construction.
 */
package com.selvorix.symmetry.data;

import com.selvorix.symmetry.engine.Goal;
import com.selvorix.symmetry.engine.GoalType;
import com.selvorix.symmetry.engine.Level;
import com.selvorix.symmetry.engine.PieceQueueEnsure;
import com.selvorix.symmetry.engine.PieceType;
import com.selvorix.symmetry.engine.SymmetryType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the catalogue as a lazily created single instance. Callers can reach it only through
 * getInstance, because the constructor is private.
 */
public class LevelStorage {

    /**
     * Null until the first getInstance call. After that it refers to the one object whose
     * constructor filled levels.
     */
    private static LevelStorage instance;
    /**
     * Filled in id order from 1 to 100 by buildLevels, so position i holds the level with id i +
     * 1. getLevel still searches by id rather than relying on that position.
     */
    private List<Level> levels;


    /**
     * Creates the storage on the first call and returns that same object on every later call. As a
     * result buildLevels runs only when the instance is first created, and later calls do no
     * building work.
     */
    public static LevelStorage getInstance() {
        if (instance == null) {
            instance = new LevelStorage();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the storage. Building the levels inside
     * the constructor means no caller can see an instance whose levels field is still null.
     */
    private LevelStorage() {
        buildLevels();
    }

    /**
     * Returns the field itself rather than a copy, so any change a caller makes to the list is
     * seen by getLevel and getLastLevelNumber. With the data built here the list has 100 entries,
     * ordered by id.
     */
    public List<Level> getLevels() {
        return levels;
    }

    /**
     * Scans the list from the start and returns the first level whose id equals the argument. Each
     * id from 1 to 100 appears once, so getLevel(37) returns the level built in the 37th block.
     * getLevel(0), getLevel(101) or any negative id finds nothing and returns null, which callers
     * must check.
     */
    public Level getLevel(int id) {
        for (Level level : levels) {
            if (level.getId() == id) {
                return level;
            }
        }
        return null;
    }

    /**
     * Finds the highest id by keeping a running maximum that starts at 0, so the result does not
     * depend on list order. With ids 1 to 100 it returns 100. An empty list would return 0, and
     * ids at or below zero never raise the result.
     */
    public int getLastLevelNumber() {
        int maxLevel = 0;
        for (Level level : levels) {
            if (level.getId() > maxLevel) {
                maxLevel = level.getId();
            }
        }
        return maxLevel;
    }

    /**
     * Builds the whole catalogue in one pass. Each level sits in its own brace-delimited block, so
     * the local names level, goals and queueEnsures can be declared again in the next block
     * without clashing. In every block the call to add comes last, so a level enters the list only
     * after all of its setters have run.
     */
    private void buildLevels() {

        // A fresh ArrayList replaces the field, so the list starts empty and gains exactly one
        // entry per block below, in the order the blocks appear.
        levels = new ArrayList<Level>();

        {
            // First level, on a grid 3 wide and 4 high. The board string lists rows from top to
            // bottom, separated by slashes, with cells separated by commas. Here that gives 4 rows
            // of 3 cells, 12 in all, matching width times height, and the rule string has the same
            // 4 by 3 shape. Violet fills both colour slot 2 and slot 3, so one PieceType can fill
            // more than one slot.
            Level level = new Level();
            level.setId(1);
            level.setWidth(3);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(15);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Violet);

            level.setBoard("W,V,V/W,V,W/W,W,W/V,V,W");
            level.setBoardRules("X,X,X/X,X,X/X,X,X/X,X,X");

            // Goals and queue ensures are set to empty lists rather than left unset. Every block
            // follows this pattern, so each Level built here carries a list object for both, even
            // when the list has no entries.
            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            // Adding is the last step of each block, so a level joins the catalogue only after all
            // of its fields have been set.
            levels.add(level);
        }

        {
            // A grid 4 wide and 3 high, the transpose of the first level's shape. The board has 3
            // rows of 4 cells, the rule grid has the same size, and every rule entry is X. Violet
            // again fills colour slots 2 and 3.
            Level level = new Level();
            level.setId(2);
            level.setWidth(4);
            level.setHeight(3);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,W,V,W/V,W,V,V/V,V,V,W");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A square 4 by 4 grid with Quadrant symmetry. The board has 4 rows of 4 cells, and
            // the rule string is X in all 16 positions. White and Violet fill the colour slots,
            // with Violet used twice.
            Level level = new Level();
            level.setId(3);
            level.setWidth(4);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(15);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,V,W,V/W,W,W,V/V,V,V,V/W,W,W,V");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // The first level with three distinct colours (White, Red, Violet) and the first with
            // a move count above 15. Its tall 4 by 8 grid gives 8 board rows of 4 cells, 32 in
            // all, and an all-X rule grid of the same shape.
            Level level = new Level();
            level.setId(4);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(20);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,H,H,V/H,R,R,H/V,R,V,V/H,R,W,H/H,V,V,H/H,H,H,H/H,W,W,H/R,H,H,V");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A grid 5 wide and 4 high with Horizontal symmetry, so the board has 4 rows of 5
            // cells, 20 in all. It is the first block whose three colour slots hold Violet, Black
            // and Green.
            Level level = new Level();
            level.setId(5);
            level.setWidth(5);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(23);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Green);

            level.setBoard("V,H,H,V,H/K,K,H,V,V/G,V,H,G,G/V,H,H,G,H");
            level.setBoardRules("X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Quadrant level with 36 cells in 6 rows of 6. Blue fills colour slots 2 and
            // 3, and all 36 rule entries are X.
            Level level = new Level();
            level.setId(6);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(23);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Blue);

            level.setBoard("B,V,V,B,B,B/V,V,B,B,B,V/B,V,V,B,B,V/B,V,B,V,B,B/B,B,B,B,B,B/B,V,B,B,B,B");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 6 high, with 6 board rows of 4 cells and an all-X rule
            // grid. Black takes colour slot 1, and Blue takes both remaining slots.
            Level level = new Level();
            level.setId(7);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(20);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Blue);

            level.setBoard("H,K,K,H/B,B,B,K/B,K,K,B/B,K,K,B/B,B,K,K/H,B,B,H");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 6 wide and 4 high, 24 cells. Blue fills slot 1 and Green fills
            // slots 2 and 3. The move count drops back to 15 after three levels of 20 or more.
            Level level = new Level();
            level.setId(8);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(15);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Green);

            level.setBoard("H,G,H,G,G,H/G,G,G,H,H,G/B,B,B,H,H,B/H,G,H,G,G,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // An 8 by 6 Quadrant level with 48 cells and a move count of 30, the highest so far.
            // Black fills slots 2 and 3.
            Level level = new Level();
            level.setId(9);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(30);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Black);

            level.setBoard("H,H,H,K,K,H,H,H/H,K,K,B,B,K,K,H/K,K,H,K,K,H,B,K/K,B,H,B,K,H,K,K/H,B,B,K,K,B,K,H/H,H,H,K,K,H,H,H");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 8 high, giving 8 board rows of 7 cells, 56 in all.
            // That is the largest grid up to this point. Its colour slots hold three different
            // types: Violet, Green and Red.
            Level level = new Level();
            level.setId(10);
            level.setWidth(7);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(23);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("H,H,R,V,V,H,R/H,H,H,H,H,V,G/H,V,V,R,G,H,H/G,R,H,G,V,R,H/G,R,H,V,R,V,H/H,R,R,G,G,H,H/H,H,H,H,H,G,R/H,H,G,R,G,H,V");
            level.setBoardRules("X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // Uses the same colours as the previous level on a smaller 4 by 6 grid. Its rule
            // string is the first with an entry other than X. Counting rows and columns from zero,
            // row 1, column 1 holds S, and the other 23 entries are X.
            Level level = new Level();
            level.setId(11);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(23);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("G,R,V,G/V,G,G,G/V,R,H,G/R,V,H,G/R,R,G,G/G,R,R,V");
            level.setBoardRules("X,X,X,X/X,S,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 4 by 6 Vertical level whose rule grid has three S entries: row 2 column 1, row 4
            // column 3 and row 5 column 2 (zero-based). The other 21 entries are X. The colours
            // are Blue, White and Black.
            Level level = new Level();
            level.setId(12);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(25);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Black);

            level.setBoard("H,W,K,H/B,W,B,K/B,K,W,W/W,B,B,K/W,B,B,K/H,K,B,H");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,S,X,X/X,X,X,X/X,X,X,S/X,X,S,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with 32 cells and an all-X rule grid. White
            // takes slot 1, and Red takes slots 2 and 3.
            Level level = new Level();
            level.setId(13);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(15);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Red);

            level.setBoard("R,W,R,W/H,H,H,H/H,R,R,H/R,W,W,R/R,R,R,W/H,R,R,H/H,H,H,H/W,R,R,R");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // The first 8 by 8 grid, with 8 board rows of 8 cells, 64 in all. It has Quadrant
            // symmetry and a move count of 38, and every one of its 64 rule entries is X.
            Level level = new Level();
            level.setId(14);
            level.setWidth(8);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(38);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.White);

            level.setBoard("V,V,H,H,H,H,W,G/W,H,W,V,V,W,H,V/W,V,W,G,G,V,V,G/G,W,W,H,H,W,V,W/V,W,G,H,H,G,G,V/W,V,V,G,V,W,G,W/W,H,V,G,G,W,H,W/W,G,H,H,H,H,G,W");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 4 high. Its only non-X rule entry is R at row 1, column
            // 2 (zero-based). White fills slot 1, and Red fills slots 2 and 3.
            Level level = new Level();
            level.setId(15);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(16);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Red);

            level.setBoard("R,H,W,R,H,R/R,R,W,W,W,R/R,W,R,R,R,W/H,W,W,R,R,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,R,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Quadrant level whose rule grid places K, R and G on a diagonal, at rows 2,
            // 3 and 4 and columns 1, 2 and 3 respectively (zero-based). The other 33 entries are
            // X.
            Level level = new Level();
            level.setId(16);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(20);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("H,G,H,H,G,H/H,H,G,R,H,H/H,G,K,G,K,H/H,R,K,R,R,H/H,H,G,R,H,H/H,R,H,H,K,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,K,X,X,X,X/X,X,R,X,X,X/X,X,X,G,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Horizontal level with three distinct colours, Black, Violet and Blue, and
            // an all-X rule grid of 36 entries.
            Level level = new Level();
            level.setId(17);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(18);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Blue);

            level.setBoard("K,K,H,K,B,H/V,K,H,B,K,B/K,B,H,K,V,K/V,V,H,B,K,V/V,V,H,K,V,V/B,B,H,K,B,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 8 high, 48 cells, with a move count of 14, the lowest so
            // far. White takes slot 1, and Blue takes slots 2 and 3.
            Level level = new Level();
            level.setId(18);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(14);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Blue);

            level.setBoard("H,H,B,B,H,H/H,B,W,B,B,H/B,B,H,H,W,B/B,H,W,W,H,B/B,H,B,W,H,B/B,W,H,H,B,B/H,B,W,B,B,H/H,H,B,B,H,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 6 high. Its single non-X rule entry is V at row 1,
            // column 5 (zero-based). The colours are Blue, White and Violet.
            Level level = new Level();
            level.setId(19);
            level.setWidth(7);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(17);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,H,H,H,H,H,H/H,V,V,H,W,W,H/H,W,B,H,H,V,B/H,V,B,H,H,B,V/H,B,W,H,W,B,H/B,H,H,H,H,H,H");
            level.setBoardRules("X,X,X,X,X,X,X/X,X,X,X,X,V,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 5 wide and 8 high, with 8 board rows of 5 cells, 40 in all, and
            // an all-X rule grid. The colours are White, Black and Red.
            Level level = new Level();
            level.setId(20);
            level.setWidth(5);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(16);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Red);

            level.setBoard("H,W,H,H,H/H,W,H,W,H/R,H,K,K,K/W,W,H,R,R/K,W,H,K,W/W,H,K,R,R/H,W,H,W,H/H,W,H,H,H");
            level.setBoardRules("X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A narrow Horizontal level 3 wide and 6 high, 18 cells, with Black, Green and White
            // in its slots. It is the first block that puts an entry into its goals list.
            Level level = new Level();
            level.setId(21);
            level.setWidth(3);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(11);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.White);

            level.setBoard("W,H,H/G,W,W/G,W,H/W,G,H/G,G,W/W,H,H");
            level.setBoardRules("X,X,X/X,X,X/X,X,X/X,X,X/X,X,X/X,X,X");

            List<Goal> goals = new ArrayList<>();
            // A goal is built from a GoalType, a PieceType and a number, in that order. Every goal
            // in this catalogue uses GoalType.Greater, and no level has more than one goal.
            goals.add(new Goal(GoalType.Greater, PieceType.Green, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Quadrant level in which Green fills both slot 1 and slot 3, with Red
            // between them. Its rule grid has G at row 0, column 0 and R at row 4, columns 0 and 4
            // (zero-based): 3 non-X entries out of 36.
            Level level = new Level();
            level.setId(22);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(22);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("R,G,G,G,G,R/G,G,G,R,R,G/H,G,G,G,G,H/H,G,R,G,R,H/R,G,R,G,G,R/R,R,G,G,G,G");
            level.setBoardRules("G,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/R,X,X,X,R,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A full 8 by 8 Vertical level, 64 cells, with White in slot 1 and Red in slots 2 and
            // 3. Every rule entry is X.
            Level level = new Level();
            level.setId(23);
            level.setWidth(8);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(18);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Red);

            level.setBoard("H,H,H,W,W,H,H,H/H,H,H,R,W,H,H,H/R,H,H,H,H,H,H,W/H,R,H,H,H,H,W,H/H,R,H,H,H,H,R,H/R,R,H,H,H,H,R,R/W,H,H,R,W,H,H,R/R,R,R,H,H,W,W,W");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 8 high, with Black, Blue and Red and a move count of 12.
            // Its goal list holds one Greater goal on Blue with the number 8, and the rule grid is
            // all X.
            Level level = new Level();
            level.setId(24);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(12);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Red);

            level.setBoard("K,H,H,R/R,R,R,B/B,H,H,B/B,B,R,R/H,R,R,H/R,K,K,K/K,R,B,K/R,K,R,K");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Blue, 8));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 8 high, where Red fills slots 1 and 2 and Green fills
            // slot 3. Its rule grid has S at rows 0 and 4, both in column 5, and R at row 5,
            // column 2 (zero-based).
            Level level = new Level();
            level.setId(25);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("R,R,G,R,R,G/G,G,R,R,R,R/R,R,G,G,R,R/G,R,H,H,R,G/G,R,H,H,R,R/R,G,G,R,R,R/G,R,R,R,R,R/R,R,R,G,G,R");
            level.setBoardRules("X,X,X,X,X,S/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,S/X,X,R,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 6 high, 48 cells, with Blue, Red and Violet. It has one
            // Greater goal on Red with the number 8 and an all-X rule grid.
            Level level = new Level();
            level.setId(26);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(20);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Violet);

            level.setBoard("B,V,H,B,V,H,B,R/V,H,H,H,H,H,H,B/H,R,R,H,H,V,B,H/V,H,V,B,B,V,H,R/H,R,B,H,H,V,B,H/H,H,B,H,H,V,H,H");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Red, 8));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A small 4 by 4 Quadrant level with only 10 moves. Violet is in slot 1 and White in
            // slots 2 and 3. Its one non-X rule entry is V at row 0, column 0.
            Level level = new Level();
            level.setId(27);
            level.setWidth(4);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(10);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.White);

            level.setBoard("W,H,H,W/W,V,W,V/W,W,W,V/W,H,H,W");
            level.setBoardRules("V,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 6 high, in which White fills slots 1 and 3 around Black.
            // The rule grid holds S at row 0, column 0 and at row 2, column 3 (zero-based).
            Level level = new Level();
            level.setId(28);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(16);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.White);

            level.setBoard("W,K,H,W,W,H,K,K/W,K,K,W,W,K,W,K/K,W,K,W,K,K,K,K/H,W,H,H,H,H,W,H/W,K,H,W,W,H,W,W/K,W,H,K,W,H,W,K");
            level.setBoardRules("S,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,S,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 3 wide and 6 high with 10 moves. Blue fills slots 1 and 2, and
            // Black fills slot 3. Its rule grid has K at row 1, column 2 and S at row 3, column 1
            // (zero-based).
            Level level = new Level();
            level.setId(29);
            level.setWidth(3);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(10);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("K,H,H/H,H,B/B,K,B/B,B,B/H,H,B/B,H,H");
            level.setBoardRules("X,X,X/X,X,K/X,X,X/X,S,X/X,X,X/X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 8 high, with Green, Blue and Black. It has four non-X
            // rule entries: B at row 2 column 1, B at row 4 column 3, K at row 4 column 5 and G at
            // row 6 column 3 (zero-based).
            Level level = new Level();
            level.setId(30);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(20);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("B,H,K,B,H,G/H,K,K,B,B,H/B,B,H,H,G,G/G,H,H,H,H,G/G,H,K,B,H,B/H,B,H,H,K,H/H,K,B,G,B,H/H,K,H,H,K,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,B,X,X,X,X/X,X,X,X,X,X/X,X,X,B,X,K/X,X,X,X,X,X/X,X,X,G,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 3 wide and 6 high, with 22 moves against only 18 cells. Its rule
            // grid has R at row 2, column 1 and K at row 4, column 2 (zero-based).
            Level level = new Level();
            level.setId(31);
            level.setWidth(3);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(22);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Violet);

            level.setBoard("H,H,R/H,H,V/R,K,K/V,K,R/H,H,V/H,H,K");
            level.setBoardRules("X,X,X/X,X,X/X,R,X/X,X,X/X,X,K/X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 4 high, 32 cells, with Black, White and Red and an all-X
            // rule grid.
            Level level = new Level();
            level.setId(32);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Red);

            level.setBoard("R,K,W,K,W,K,K,K/K,R,W,K,K,K,R,W/W,R,W,R,W,R,W,K/R,H,H,K,W,H,H,K");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 6 wide and 8 high, with 14 moves and three distinct colours:
            // Black, Violet and White. Every one of its 48 rule entries is X.
            Level level = new Level();
            level.setId(33);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(14);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.White);

            level.setBoard("W,V,V,H,V,K/H,V,W,K,K,K/V,H,V,H,K,W/W,V,V,V,W,W/V,K,V,W,K,W/V,H,W,H,V,K/H,W,W,K,K,W/K,W,V,H,K,W");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 4 high, with Green in slots 1 and 3 and Blue in slot 2.
            // Its only non-X rule entry is S at row 0, column 1.
            Level level = new Level();
            level.setId(34);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(12);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Green);

            level.setBoard("H,B,G,G,G,H/G,H,G,B,H,G/G,H,B,G,H,G/H,G,G,G,G,H");
            level.setBoardRules("X,S,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with 28 moves and five non-X rule entries: R at
            // row 0 column 6, V at row 1 column 1, V at row 2 column 4, K at row 3 column 1 and V
            // at row 5 column 4 (zero-based).
            Level level = new Level();
            level.setId(35);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Violet);

            level.setBoard("K,V,V,V,R,V,K,V/R,V,R,V,R,K,V,R/R,V,K,K,V,V,V,R/K,K,V,K,R,R,V,V/K,K,R,R,R,V,V,V/K,V,K,R,K,V,R,K");
            level.setBoardRules("X,X,X,X,X,X,R,X/X,V,X,X,X,X,X,X/X,X,X,X,V,X,X,X/X,K,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,V,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // An 8 by 8 Vertical level with only 10 moves across 64 cells. Red fills slot 1, and
            // Green fills slots 2 and 3. The rule grid has G at row 2 column 5, S at row 6 column
            // 3 and S at row 7 column 2 (zero-based).
            Level level = new Level();
            level.setId(36);
            level.setWidth(8);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(10);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Green);

            level.setBoard("H,R,G,G,G,G,G,H/H,H,R,H,H,G,H,H/G,G,R,R,R,G,G,G/G,G,G,H,H,R,G,G/G,G,R,H,H,R,G,G/R,H,H,G,G,H,H,R/H,H,G,R,G,G,H,H/G,G,R,H,H,G,G,G");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,G,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,S,X,X,X,X/X,X,S,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with 38 moves. Its one Greater goal names Blue,
            // which also fills colour slot 3, with the number 4. The rule grid is all X.
            Level level = new Level();
            level.setId(37);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(38);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Blue);

            level.setBoard("V,V,V,V/V,G,V,G/G,G,V,G/V,V,G,V/G,V,V,G/G,G,G,V/G,G,V,G/V,V,V,V");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Blue, 4));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 6 high, with one Greater goal on Green with the number
            // 6. Green also fills colour slot 1. The rule grid is all X.
            Level level = new Level();
            level.setId(38);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(16);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.White);

            level.setBoard("H,K,H,K,H,K,K,K/G,H,H,K,H,H,H,K/H,K,K,W,W,K,K,G/H,K,K,W,W,K,K,K/K,H,H,K,H,H,H,G/H,K,H,K,H,K,K,K");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Green, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 4 high, 32 cells, with 44 moves, the highest count so
            // far. The colours are Violet, Black and Green, and every rule entry is X.
            Level level = new Level();
            level.setId(39);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(44);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Green);

            level.setBoard("H,V,G,G,K,K,V,H/K,H,G,V,V,G,H,K/K,H,K,G,K,G,H,V/H,G,G,V,G,V,G,H");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 3 high, with Blue in slots 1 and 2 and White in slot 3.
            // Seven of its 24 rule entries are not X: W at row 0 column 4; S, W and B at row 1
            // columns 0, 3 and 5; and W at row 2 columns 5, 6 and 7 (zero-based).
            Level level = new Level();
            level.setId(40);
            level.setWidth(8);
            level.setHeight(3);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(18);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.White);

            level.setBoard("H,H,H,B,W,H,H,H/B,W,W,B,B,W,B,W/B,B,W,B,W,B,B,B");
            level.setBoardRules("X,X,X,X,W,X,X,X/S,X,X,W,X,B,X,X/X,X,X,X,X,W,W,W");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with Green, Blue and Black and an all-X rule
            // grid of 32 entries.
            Level level = new Level();
            level.setId(41);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(22);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("K,K,B,K/B,G,G,G/G,G,G,B/G,K,K,K/K,G,G,K/B,G,B,K/G,K,B,B/K,K,B,G");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with Red, Green and White. Its single Greater
            // goal names White, the type in slot 3, with the number 8. The rule grid is all X.
            Level level = new Level();
            level.setId(42);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(20);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.White);

            level.setBoard("W,R,R,R,G,G,W,W/R,H,H,G,W,H,H,R/G,H,H,R,W,H,H,G/G,H,H,G,G,H,H,G/R,H,H,W,G,H,H,R/G,W,G,G,G,R,W,G");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.White, 8));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 4 high, whose Greater goal names Black, the type in slot
            // 3, with the number 6. The rule grid has V at row 0, column 7 and S at row 1, column
            // 3 (zero-based).
            Level level = new Level();
            level.setId(43);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(27);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Black);

            level.setBoard("W,W,V,W,W,W,V,K/V,W,V,V,W,V,V,V/V,W,V,K,V,K,W,K/V,W,V,V,W,W,V,K");
            level.setBoardRules("X,X,X,X,X,X,X,V/X,X,X,S,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Black, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 5 high, with only 9 moves. Violet fills slots 1 and 3.
            // Five rule entries are not X: S and V at row 0 columns 4 and 5, R at row 1 column 1,
            // V at row 2 column 0 and V at row 3 column 2 (zero-based).
            Level level = new Level();
            level.setId(44);
            level.setWidth(6);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(9);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Violet);

            level.setBoard("R,R,H,H,V,V/V,V,H,H,R,V/V,H,V,V,H,V/R,H,V,R,H,R/H,V,R,V,R,H");
            level.setBoardRules("X,X,X,X,S,V/X,R,X,X,X,X/V,X,X,X,X,X/X,X,V,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 4 high, with Blue, Red and Violet. Its first rule row
            // holds S at column 1 and B at column 7, and the other three rows are all X.
            Level level = new Level();
            level.setId(45);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(14);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Violet);

            level.setBoard("R,V,B,H,H,H,H,B/R,B,R,H,R,B,H,H/B,B,B,H,V,B,H,H/B,B,V,H,H,H,H,V");
            level.setBoardRules("X,S,X,X,X,X,X,B/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // An 8 by 8 Vertical level with Red, Black and White and 22 moves. All 64 rule entries
            // are X.
            Level level = new Level();
            level.setId(46);
            level.setWidth(8);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(22);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.White);

            level.setBoard("W,H,H,H,H,H,H,K/W,R,R,R,W,K,R,R/W,H,K,W,R,W,H,K/K,R,H,H,H,H,K,W/W,K,R,H,H,W,K,R/W,H,W,R,K,R,H,K/W,H,R,H,H,K,H,R/W,W,R,W,R,W,R,K");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 6 wide and 4 high, with Red in slots 1 and 3 and Blue in slot 2.
            // Its Greater goal names Blue with the number 6. The rule grid has S at row 1, column
            // 1 and R at row 3, column 4 (zero-based).
            Level level = new Level();
            level.setId(47);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(21);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Red);

            level.setBoard("R,H,H,R,R,B/H,B,R,H,R,B/H,R,R,H,R,R/R,H,H,R,B,B");
            level.setBoardRules("X,X,X,X,X,X/X,S,X,X,X,X/X,X,X,X,X,X/X,X,X,X,R,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Blue, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with Violet, Green and Red and 28 moves. Its
            // rule grid has R at row 0 column 2, R at row 3 column 3 and G at row 4 column 1
            // (zero-based).
            Level level = new Level();
            level.setId(48);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("R,V,V,G,V,R,R,R/G,R,V,H,H,G,G,G/H,G,V,V,R,R,R,H/H,R,V,V,V,R,G,H/V,G,V,H,H,R,G,R/G,R,R,G,R,V,R,R");
            level.setBoardRules("X,X,R,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,R,X,X,X,X/X,G,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 8 high, 56 cells, with only 11 moves. White fills slot
            // 1, and Blue fills slots 2 and 3. The rule grid has W at row 1 column 0, and S, W and
            // W at row 3 columns 1, 3 and 5 (zero-based).
            Level level = new Level();
            level.setId(49);
            level.setWidth(7);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(11);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Blue);

            level.setBoard("B,B,H,H,B,H,B/B,H,H,H,H,B,H/B,B,H,B,B,H,W/H,W,W,B,H,B,H/H,B,B,W,H,B,H/B,B,H,B,W,H,B/B,H,H,H,H,W,H/W,W,H,H,B,H,B");
            level.setBoardRules("X,X,X,X,X,X,X/W,X,X,X,X,X,X/X,X,X,X,X,X,X/X,S,X,W,X,W,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 8 high, with Black in slots 1 and 2 and Green in slot 3.
            // Its Greater goal names Green with the number 6, and the rule grid is all X.
            Level level = new Level();
            level.setId(50);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(18);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Green);

            level.setBoard("K,H,K,K,H,K/K,K,K,G,G,K/H,H,H,H,H,H/H,H,K,G,H,H/H,H,K,K,H,H/H,H,H,H,H,H/K,G,K,G,K,G/G,H,K,K,H,K");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Green, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 6 high, with Green in slots 1 and 2 and Violet in slot
            // 3. It has an all-X rule grid and empty goal and queue-ensure lists.
            Level level = new Level();
            level.setId(51);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(20);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,G,G,G/V,G,V,V/G,V,V,V/G,G,V,V/G,V,G,V/G,V,G,V");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with Red, Blue and Green. Its Greater goal names
            // Green, the type in slot 3, with the number 6, and the rule grid is all X.
            Level level = new Level();
            level.setId(52);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(23);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Green);

            level.setBoard("B,G,R,B/R,H,H,R/B,H,H,B/B,H,H,G/B,H,H,R/R,H,H,G/B,H,H,B/R,B,G,R");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Green, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 5 high, with Red in slots 1 and 2 and Black in slot 3.
            // Its rule grid has S at row 1 column 4, K at row 1 column 6 and S at row 3 column 4
            // (zero-based).
            Level level = new Level();
            level.setId(53);
            level.setWidth(8);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(16);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Black);

            level.setBoard("R,K,H,K,R,H,R,R/K,R,K,R,K,R,R,R/H,H,K,R,R,K,H,H/H,H,R,R,K,R,H,H/K,H,H,K,R,H,H,K");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,S,X,K,X/X,X,X,X,X,X,X,X/X,X,X,X,S,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with Red, Blue and Green. Only the last rule row
            // differs from all X, holding R at column 4 and G at column 7.
            Level level = new Level();
            level.setId(54);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Green);

            level.setBoard("R,H,B,R,R,G,H,B/H,H,G,H,H,R,H,H/H,R,R,B,R,R,B,H/H,G,G,G,G,R,G,H/H,H,B,H,H,B,H,H/B,H,B,R,B,G,H,B");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,R,X,X,G");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 5 high, 40 cells, with Blue, Red and Green and an all-X
            // rule grid.
            Level level = new Level();
            level.setId(55);
            level.setWidth(8);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("H,B,R,B,G,B,R,H/G,G,B,B,B,G,R,G/G,H,R,G,G,R,H,B/H,H,H,G,B,H,H,H/H,G,H,B,G,H,R,H");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 4 high, with White, Green and Red. Its first two rule
            // rows alternate X and S in opposite phase: S sits at odd columns in row 0 and at even
            // columns in row 1, giving 8 S entries. Rows 2 and 3 are all X.
            Level level = new Level();
            level.setId(56);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(17);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("G,R,H,G,H,W,G,R/R,R,R,H,W,R,W,R/G,R,G,H,R,W,W,W/G,W,H,G,H,G,W,R");
            level.setBoardRules("X,S,X,S,X,S,X,S/S,X,S,X,S,X,S,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 5 wide and 6 high, with White in slots 1 and 3 and Green in slot
            // 2. Its rule grid has S at row 2, column 4 and G at row 5, column 1 (zero-based).
            Level level = new Level();
            level.setId(57);
            level.setWidth(5);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(12);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.White);

            level.setBoard("G,W,H,H,H/G,W,W,G,H/W,H,H,H,G/G,H,H,H,W/G,G,W,W,H/W,W,H,H,H");
            level.setBoardRules("X,X,X,X,X/X,X,X,X,X/X,X,X,X,S/X,X,X,X,X/X,X,X,X,X/X,G,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with Black in slot 1 and Red in slots 2 and 3.
            // All 48 rule entries are X.
            Level level = new Level();
            level.setId(58);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(22);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Red);

            level.setBoard("R,K,R,R,R,R,R,R/R,H,K,K,R,R,H,R/R,K,R,K,R,R,R,K/R,R,R,R,K,K,R,R/R,H,K,R,R,K,H,R/K,R,K,R,R,K,R,R");
            level.setBoardRules("X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 4 by 4 Vertical level with 8 moves, which ties with level 74 for the lowest count
            // in the catalogue. Its rule grid has G at row 0 column 1, row 1 column 3 and row 2
            // column 1, and S at row 3 column 0 (zero-based).
            Level level = new Level();
            level.setId(59);
            level.setWidth(4);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(8);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Red);

            level.setBoard("K,R,G,K/K,K,K,R/G,R,K,K/K,H,H,G");
            level.setBoardRules("X,G,X,X/X,X,X,G/X,G,X,X/S,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 4 high, with Violet in slot 1 and White in slots 2 and
            // 3. Its rule grid has S at row 1 column 3, W at row 2 column 4 and W at row 3 column
            // 1 (zero-based).
            Level level = new Level();
            level.setId(60);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(22);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.White);

            level.setBoard("H,W,H,H,V,H/W,V,W,V,W,W/W,W,W,V,V,W/H,W,H,H,W,H");
            level.setBoardRules("X,X,X,X,X,X/X,X,X,S,X,X/X,X,X,X,W,X/X,W,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 4 high, with 10 moves. Violet fills slots 1 and 2, and
            // Red fills slot 3. The rule entries other than X are S at row 0 columns 2 and 5, V at
            // row 1 column 4 and R at row 2 column 3 (zero-based).
            Level level = new Level();
            level.setId(61);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(10);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Red);

            level.setBoard("R,V,R,H,H,V,R,V/H,V,R,V,R,R,V,H/H,V,V,V,V,V,R,H/R,V,V,H,H,V,V,R");
            level.setBoardRules("X,X,S,X,X,S,X,X/X,X,X,X,V,X,X,X/X,X,X,R,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 8 high, with Violet in slots 1 and 3 and White in slot
            // 2. The only non-X rule entries sit in row 2: W at column 1 and V at column 4
            // (zero-based).
            Level level = new Level();
            level.setId(62);
            level.setWidth(7);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(16);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Violet);

            level.setBoard("W,H,H,W,V,V,W/W,W,V,H,H,W,H/H,V,V,H,W,H,V/V,V,V,H,H,H,V/V,V,W,H,H,H,V/H,V,W,H,W,H,V/W,W,W,H,H,V,H/W,H,H,W,V,V,W");
            level.setBoardRules("X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,W,X,X,V,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 5 high, 20 cells, with Violet, Blue and Black and an
            // all-X rule grid.
            Level level = new Level();
            level.setId(63);
            level.setWidth(4);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("V,B,K,K/V,K,V,B/H,H,H,H/B,B,K,V/B,V,V,K");
            level.setBoardRules("X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 4 high, with 30 moves and one non-X rule entry in each
            // row: B at row 0 column 3, S at row 1 column 6, W at row 2 column 2 and B at row 3
            // column 0 (zero-based).
            Level level = new Level();
            level.setId(64);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(30);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Blue);

            level.setBoard("B,H,H,B,K,H,H,B/H,K,W,H,H,B,K,H/H,W,B,H,H,W,B,H/W,H,H,W,W,H,H,B");
            level.setBoardRules("X,X,X,B,X,X,X,X/X,X,X,X,X,X,S,X/X,X,W,X,X,X,X,X/B,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 3 high, with Blue, Violet and White. Its Greater goal
            // names Violet with the number 6. Its rule grid has V at row 0 column 6 and at row 1
            // column 5 (zero-based).
            Level level = new Level();
            level.setId(65);
            level.setWidth(8);
            level.setHeight(3);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(11);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.White);

            level.setBoard("W,B,V,W,B,B,W,W/B,H,W,B,W,B,H,W/W,B,H,H,H,H,W,B");
            level.setBoardRules("X,X,X,X,X,X,V,X/X,X,X,X,X,V,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Violet, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Vertical level with Black, White and Green and a Greater goal on Green with
            // the number 6. Six rule entries are not X: W at row 0 column 0, K at row 1 column 2,
            // S at row 3 column 0, S at row 4 column 2, and K and W at row 5 columns 2 and 5
            // (zero-based).
            Level level = new Level();
            level.setId(66);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(24);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Green);

            level.setBoard("W,H,G,K,H,K/W,W,G,W,K,W/W,H,W,W,H,W/G,K,H,H,W,K/W,K,K,G,K,W/W,H,K,K,H,K");
            level.setBoardRules("W,X,X,X,X,X/X,X,K,X,X,X/X,X,X,X,X,X/S,X,X,X,X,X/X,X,S,X,X,X/X,X,K,X,X,W");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Green, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 4 high, with Red, Green and White. Row 0 of the rule
            // grid holds S at columns 1, 4 and 6 and G at column 2. Row 2 holds W at columns 0 and
            // 2. Rows 1 and 3 are all X.
            Level level = new Level();
            level.setId(67);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(21);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.White);

            level.setBoard("H,G,W,H,R,G,R,H/R,H,R,H,W,R,W,W/G,H,W,H,G,G,R,G/H,G,G,H,R,G,W,H");
            level.setBoardRules("X,S,G,X,S,X,S,X/X,X,X,X,X,X,X,X/W,X,W,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with Violet, Green and Blue. Its rule grid has V
            // at row 0 column 2, G at row 1 column 1, B at row 2 column 2, V at row 4 column 2 and
            // G at row 5 column 0 (zero-based).
            Level level = new Level();
            level.setId(68);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(26);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Blue);

            level.setBoard("H,B,V,H/H,G,B,H/B,B,V,V/H,B,G,H/H,B,V,H/V,V,B,B/H,B,V,H/H,B,G,H");
            level.setBoardRules("X,X,V,X/X,G,X,X/X,X,B,X/X,X,X,X/X,X,V,X/G,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 4 by 4 Vertical level with Violet, Black and White and 10 moves. The rule entries
            // other than X are V at row 0 column 3, W at row 2 columns 1 and 3, and K at row 3
            // column 0 (zero-based).
            Level level = new Level();
            level.setId(69);
            level.setWidth(4);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(10);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.White);

            level.setBoard("W,H,H,W/V,H,H,K/K,W,K,W/K,W,V,K");
            level.setBoardRules("X,X,X,V/X,X,X,X/X,W,X,W/K,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 4 high, with Green in slots 1 and 3 and Black in slot 2.
            // Its rule grid has G at row 0 column 3, S at row 0 columns 5 and 7, S at row 1 column
            // 3 and S at row 2 column 1 (zero-based).
            Level level = new Level();
            level.setId(70);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Green);

            level.setBoard("G,H,G,G,K,G,H,K/K,G,H,K,G,H,G,G/K,K,H,G,K,H,K,G/K,H,K,G,K,K,H,K");
            level.setBoardRules("X,X,X,G,X,S,X,S/X,X,X,S,X,X,X,X/X,S,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 4 high, with White in slot 1, Blue in slots 2 and 3, and
            // 28 moves. The rule entries other than X are B and S at row 0 columns 0 and 1, and S
            // at row 1 column 2 (zero-based).
            Level level = new Level();
            level.setId(71);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Blue);

            level.setBoard("W,B,H,H,W,W/H,H,W,W,H,H/H,H,B,W,H,H/W,B,H,H,B,B");
            level.setBoardRules("B,S,X,X,X,X/X,X,S,X,X,X/X,X,X,X,X,X/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 5 high, with 11 moves. White fills slots 1 and 2, and
            // Black fills slot 3. Its rule grid has K at row 0 column 7, W at row 1 column 0, W at
            // row 2 column 1, and S and K at row 3 columns 2 and 7 (zero-based).
            Level level = new Level();
            level.setId(72);
            level.setWidth(8);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(11);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Black);

            level.setBoard("K,W,H,H,H,H,W,W/W,H,H,H,H,H,H,W/H,K,W,H,H,K,W,H/W,H,W,W,K,K,H,W/H,H,W,H,H,W,H,H");
            level.setBoardRules("X,X,X,X,X,X,X,K/W,X,X,X,X,X,X,X/X,W,X,X,X,X,X,X/X,X,S,X,X,X,X,K/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide with an odd height of 7, so the board has 7 rows of 4 cells.
            // The rule entries other than X are R and V at row 0 columns 0 and 1, R at row 1
            // column 0, V at row 5 column 1 and R at row 6 column 0 (zero-based).
            Level level = new Level();
            level.setId(73);
            level.setWidth(4);
            level.setHeight(7);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(17);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Green);

            level.setBoard("G,V,R,R/V,H,H,R/H,H,H,H/H,V,G,H/H,H,H,H/R,G,V,G/V,H,H,R");
            level.setBoardRules("R,V,X,X/R,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X/X,V,X,X/R,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 7 high, with only 8 moves. Its rule grid has K at rows 0
            // and 4, both in column 0, and S at row 1 column 2 and at row 6 column 1 (zero-based).
            Level level = new Level();
            level.setId(74);
            level.setWidth(4);
            level.setHeight(7);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(8);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Violet);

            level.setBoard("K,K,K,V/V,V,W,K/H,H,H,H/H,H,H,H/K,W,W,V/H,H,H,H/H,V,W,H");
            level.setBoardRules("K,X,X,X/X,X,S,X/X,X,X,X/X,X,X,X/K,X,X,X/X,X,X,X/X,S,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 8 high, with Blue in slots 1 and 2 and Black in slot 3.
            // Five rule entries are not X: S at row 1 column 0, B at row 3 column 3, B at row 4
            // column 1, S at row 5 column 2 and S at row 7 column 3 (zero-based).
            Level level = new Level();
            level.setId(75);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(24);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("B,K,B,B/B,H,H,K/H,K,B,H/B,B,K,B/B,K,B,B/H,K,B,H/B,H,H,B/K,K,B,K");
            level.setBoardRules("X,X,X,X/S,X,X,X/X,X,X,X/X,X,X,B/X,B,X,X/X,X,S,X/X,X,X,X/X,X,X,S");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 4 wide and 6 high, with Red, Violet and Green and a Greater goal
            // on Violet with the number 6. Its rule grid has R at row 0 column 2, V at row 1
            // column 3, and R and S at row 4 columns 1 and 2 (zero-based).
            Level level = new Level();
            level.setId(76);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(17);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Green);

            level.setBoard("H,H,R,H/H,G,R,G/R,R,H,H/V,R,H,H/H,R,V,V/H,H,R,H");
            level.setBoardRules("X,X,R,X/X,X,X,V/X,X,X,X/X,X,X,X/X,R,S,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Violet, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 5 high, with Green, Blue and Black and 22 moves for 20
            // cells. The rule entries other than X are K and S at row 0 columns 1 and 3, B at row
            // 1 column 0, S at row 3 column 0 and K at row 4 column 1 (zero-based).
            Level level = new Level();
            level.setId(77);
            level.setWidth(4);
            level.setHeight(5);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(22);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("B,K,K,K/B,G,K,K/H,B,G,H/B,B,G,K/B,K,G,G");
            level.setBoardRules("X,K,X,S/B,X,X,X/X,X,X,X/S,X,X,X/X,K,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 7 high, with Violet in slots 1 and 3 and White in slot
            // 2. Eleven of its 42 rule entries are not X, spread over every row, which is the most
            // of any level so far. Row 0, for example, holds S at column 0 and V at column 3
            // (zero-based).
            Level level = new Level();
            level.setId(78);
            level.setWidth(6);
            level.setHeight(7);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,W,V,V,V,V/V,V,V,V,V,V/W,V,W,W,V,V/V,H,W,V,H,V/V,H,V,W,H,V/V,W,V,V,V,V/H,H,V,W,H,H");
            level.setBoardRules("S,X,X,V,X,X/S,X,X,X,W,X/X,X,X,V,X,S/X,X,S,X,X,X/V,X,W,X,X,X/W,X,X,X,X,X/X,X,X,V,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 6 high, with White in slots 1 and 2 and Violet in slot
            // 3. Seven rule entries are not X: W at row 0 column 2, V at row 1 column 4, W at row
            // 2 columns 1, 5 and 6, W at row 4 column 0 and W at row 5 column 1 (zero-based).
            Level level = new Level();
            level.setId(79);
            level.setWidth(7);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(24);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Violet);

            level.setBoard("H,W,W,W,H,W,H/W,W,H,W,V,W,W/W,W,H,H,V,W,V/W,V,H,H,W,V,W/V,V,H,W,W,W,V/H,W,W,W,H,W,H");
            level.setBoardRules("X,X,W,X,X,X,X/X,X,X,X,V,X,X/X,W,X,X,X,W,W/X,X,X,X,X,X,X/W,X,X,X,X,X,X/X,W,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 8 high, with White, Red and Blue and a Greater goal on
            // Red with the number 8. Its rule grid has W at row 1 columns 0 and 3, R at row 2
            // column 2, W at row 3 column 5, and B at row 4 column 0, row 6 column 1 and row 7
            // column 0 (zero-based).
            Level level = new Level();
            level.setId(80);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(17);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Blue);

            level.setBoard("H,H,H,H,H,H/W,R,B,R,R,B/H,H,W,W,H,H/W,R,H,H,B,W/B,W,H,H,B,W/B,B,B,R,B,R/W,B,H,H,W,W/B,H,H,H,H,W");
            level.setBoardRules("X,X,X,X,X,X/W,X,X,W,X,X/X,X,R,X,X,X/X,X,X,X,X,W/B,X,X,X,X,X/X,X,X,X,X,X/X,B,X,X,X,X/B,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Red, 8));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 4 high, with Black, Green and Blue. Six of its 24 rule
            // entries are not X: B at row 0 column 2, G and B at row 1 columns 1 and 5, K at row 2
            // column 0, and G and S at row 3 columns 1 and 2 (zero-based).
            Level level = new Level();
            level.setId(81);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Blue);

            level.setBoard("G,G,K,G,B,B/K,G,G,K,G,K/B,H,B,B,H,B/K,K,B,K,K,K");
            level.setBoardRules("X,X,B,X,X,X/X,G,X,X,X,B/K,X,X,X,X,X/X,G,S,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 7 high, with Blue, Violet and Black and 10 moves. Its
            // Greater goal names Black with the number 2, the smallest goal number in the
            // catalogue. The rule grid has V in column 0 at rows 1, 2 and 4, and S at row 6 column
            // 1 (zero-based).
            Level level = new Level();
            level.setId(82);
            level.setWidth(4);
            level.setHeight(7);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(10);
            level.setColor1(PieceType.Blue);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Black);

            level.setBoard("H,B,V,H/V,H,H,V/V,H,H,B/H,H,H,H/V,B,V,B/H,B,V,H/H,B,V,H");
            level.setBoardRules("X,X,X,X/V,X,X,X/V,X,X,X/X,X,X,X/V,X,X,X/X,X,X,X/X,S,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Black, 2));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 6 high, with Green in slot 1 and Red in slots 2 and 3.
            // Seven rule entries are not X: S at row 0 column 5, G and S at row 2 columns 1 and 5,
            // S at row 3 columns 0 and 6, and R and G at row 4 columns 0 and 6 (zero-based).
            Level level = new Level();
            level.setId(83);
            level.setWidth(7);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(12);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Red);

            level.setBoard("H,H,H,R,R,R,H/R,R,H,H,H,G,R/R,R,G,H,H,R,R/G,R,G,H,H,R,R/R,R,H,H,H,R,R/H,H,H,R,R,R,H");
            level.setBoardRules("X,X,X,X,X,S,X/X,X,X,X,X,X,X/X,G,X,X,X,S,X/S,X,X,X,X,X,S/R,X,X,X,X,X,G/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 8 wide and 6 high, with White, Blue and Red and 14 moves. Eight
            // rule entries are not X, in three rows: S, W and B at row 0 columns 5 to 7; R, S and
            // B at row 3 columns 0, 2 and 3; and R and W at row 4 columns 2 and 5 (zero-based).
            Level level = new Level();
            level.setId(84);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(14);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Red);

            level.setBoard("W,B,H,H,H,R,R,R/B,H,B,H,W,W,H,H/B,R,B,W,H,H,H,H/W,B,B,W,H,H,H,H/R,H,R,H,R,R,H,H/R,W,H,H,H,R,R,R");
            level.setBoardRules("X,X,X,X,X,S,W,B/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/R,X,S,B,X,X,X,X/X,X,R,X,X,W,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 8 wide and 6 high, with Red, White and Green and 22 moves. Its rule
            // grid has the most non-X entries of any level, 13 of 48. They are mostly R and W,
            // plus one S at row 2 column 0 (zero-based).
            Level level = new Level();
            level.setId(85);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(22);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Green);

            level.setBoard("R,W,W,G,G,W,W,W/G,W,W,R,G,R,R,G/W,G,W,W,R,R,W,W/R,R,W,G,W,G,W,R/W,G,W,W,R,G,W,R/W,G,H,H,H,H,G,G");
            level.setBoardRules("X,X,W,X,X,X,X,X/X,X,X,R,X,R,X,X/S,X,X,X,X,R,W,X/X,R,W,X,X,X,X,W/W,X,X,X,X,X,W,X/X,R,X,X,X,X,X,R");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 4 wide and 8 high, with White, Black and Violet. The rule entries
            // other than X are S at row 0 column 1, K at row 1 column 3, K at row 2 column 0, W
            // and V at row 4 columns 2 and 3, and V and K at row 7 columns 0 and 3 (zero-based).
            Level level = new Level();
            level.setId(86);
            level.setWidth(4);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(18);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Violet);

            level.setBoard("K,K,V,W/H,H,H,V/W,H,H,H/H,V,W,W/H,K,W,V/W,H,H,H/H,H,H,W/K,V,W,V");
            level.setBoardRules("X,S,X,X/X,X,X,K/K,X,X,X/X,X,X,X/X,X,W,V/X,X,X,X/X,X,X,X/V,X,X,K");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 4 by 4 Quadrant level with 28 moves for 16 cells, using Violet, Blue and White.
            // Its rule grid has W at row 0 column 0, S at row 1 column 2 and B at row 3 column 2
            // (zero-based).
            Level level = new Level();
            level.setId(87);
            level.setWidth(4);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.White);

            level.setBoard("W,W,B,B/H,V,W,H/H,V,W,H/B,B,W,B");
            level.setBoardRules("W,X,X,X/X,X,S,X/X,X,X,X/X,X,B,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 6 wide and 4 high, with Violet, Red and Green and a Greater goal on
            // Red with the number 6. Its rule grid has R at row 0 column 2, S at row 1 column 5
            // and R at row 3 column 5 (zero-based). It is the first level whose queue-ensure list
            // is not empty.
            Level level = new Level();
            level.setId(88);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(15);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("H,G,V,R,V,H/V,H,V,G,H,V/H,H,G,G,H,H/G,G,V,G,R,G");
            level.setBoardRules("X,X,R,X,X,X/X,X,X,X,X,S/X,X,X,X,X,X/X,X,X,X,X,R");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Red, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            // The three PieceQueueEnsure entries name the three colour slots in slot order,
            // Violet, Red and Green, each with its own number. Together the numbers add to 6 + 4 +
            // 5 = 15.
            queueEnsures.add(new PieceQueueEnsure(PieceType.Violet, 6));
            queueEnsures.add(new PieceQueueEnsure(PieceType.Red, 4));
            queueEnsures.add(new PieceQueueEnsure(PieceType.Green, 5));
            level.setQueueEnsures(queueEnsures);

            levels.add(level);
        }

        {
            // A Horizontal level 7 wide and 6 high, with Black, Red and Green and 11 moves. Its
            // rule grid has R at row 1 column 6 and at row 2 column 5, K at row 3 column 0, S at
            // row 4 column 2 and R at row 5 column 0 (zero-based).
            Level level = new Level();
            level.setId(89);
            level.setWidth(7);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(11);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("R,H,H,H,H,G,H/H,R,K,H,H,H,G/G,H,H,H,G,K,R/K,H,H,H,R,K,R/H,K,G,H,H,H,G/R,H,H,H,H,R,H");
            level.setBoardRules("X,X,X,X,X,X,X/X,X,X,X,X,X,R/X,X,X,X,X,R,X/K,X,X,X,X,X,X/X,X,S,X,X,X,X/R,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 4 wide and 6 high, with White, Blue and Black. Rule row 1 holds
            // W, S, S and B with no X at all, and B also appears at column 0 of rows 0 and 2
            // (zero-based).
            Level level = new Level();
            level.setId(90);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(14);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Black);

            level.setBoard("B,H,H,H/K,W,B,W/B,H,W,H/K,H,K,H/K,K,W,K/B,H,H,H");
            level.setBoardRules("B,X,X,X/W,S,S,B/B,X,X,X/X,X,X,X/X,X,X,X/X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A 6 by 6 Quadrant level with Violet in slots 1 and 2 and Black in slot 3. The rule
            // entries other than X are V and S at row 0 columns 0 and 1, S at row 1 column 3, S at
            // row 3 column 1 and V at row 5 column 3 (zero-based).
            Level level = new Level();
            level.setId(91);
            level.setWidth(6);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Violet);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Black);

            level.setBoard("K,V,V,V,V,V/H,H,V,K,H,H/H,V,H,H,V,H/H,V,H,H,V,H/H,H,K,V,H,H/V,K,V,K,K,K");
            level.setBoardRules("V,S,X,X,X,X/X,X,X,S,X,X/X,X,X,X,X,X/X,S,X,X,X,X/X,X,X,X,X,X/X,X,X,V,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Vertical level 4 wide and 6 high, with Black, Red and Green. Column 1 of its rule
            // grid holds G, S, R and G at rows 0, 1, 2 and 4, and K sits at row 5 column 0
            // (zero-based). It is the second and last level with queue ensures.
            Level level = new Level();
            level.setId(92);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Vertical);
            level.setMoves(13);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Red);
            level.setColor3(PieceType.Green);

            level.setBoard("R,R,R,K/H,R,K,H/H,K,R,H/G,H,H,G/H,K,G,H/G,H,H,K");
            level.setBoardRules("X,G,X,X/X,S,X,X/X,R,X,X/X,X,X,X/X,G,X,X/K,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            // As in level 88, the ensure entries follow the colour slots in order, here Black, Red
            // and Green. Each number is passed to the constructor as written.
            queueEnsures.add(new PieceQueueEnsure(PieceType.Black, 1));
            queueEnsures.add(new PieceQueueEnsure(PieceType.Red, -1));
            queueEnsures.add(new PieceQueueEnsure(PieceType.Green, 3));
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Horizontal level 5 wide and 8 high, with Red, Blue and White and a Greater goal on
            // Blue with the number 8. Eight rule entries are not X, all in rows 0 to 4: S at row 0
            // columns 1 and 3, R and W at row 1 columns 0 and 4, S at row 2 column 4, B at row 3
            // column 2, and W and B at row 4 columns 0 and 1 (zero-based).
            Level level = new Level();
            level.setId(93);
            level.setWidth(5);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(19);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.White);

            level.setBoard("W,W,R,W,W/W,R,W,R,W/H,W,H,R,B/W,W,W,W,W/W,R,B,R,R/H,R,H,W,R/B,B,R,W,W/B,R,R,R,R");
            level.setBoardRules("X,S,X,S,X/R,X,X,X,W/X,X,X,X,S/X,X,B,X,X/W,B,X,X,X/X,X,X,X,X/X,X,X,X,X/X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Blue, 8));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 6 high, with Red, Blue and Violet. Its rule grid has V
            // at row 0 column 7 and R at row 2 column 6 (zero-based), and the other 46 entries are
            // X.
            Level level = new Level();
            level.setId(94);
            level.setWidth(8);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(18);
            level.setColor1(PieceType.Red);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,H,H,R,V,H,H,B/B,H,H,H,H,H,H,R/H,R,H,H,H,H,R,H/H,R,H,H,H,H,R,H/B,H,H,H,H,H,H,B/V,H,H,B,B,H,H,B");
            level.setBoardRules("X,X,X,X,X,X,X,V/X,X,X,X,X,X,X,X/X,X,X,X,X,X,R,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 8 wide and 4 high, with 48 moves, the highest count in the
            // catalogue. Green fills slots 1 and 2, and Blue fills slot 3. The rule entries other
            // than X are G, S and G at row 0 columns 0, 3 and 6; G and B at row 1 columns 1 and 3;
            // and S at row 2 column 7 (zero-based).
            Level level = new Level();
            level.setId(95);
            level.setWidth(8);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(48);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Blue);

            level.setBoard("G,G,H,B,G,H,G,B/G,G,H,B,G,H,B,B/G,G,H,G,G,H,G,B/B,B,H,B,G,H,B,G");
            level.setBoardRules("G,X,X,S,X,X,G,X/X,G,X,B,X,X,X,X/X,X,X,X,X,X,X,S/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 4 high, with Black, Violet and Blue and a Greater goal
            // on Violet with the number 6. Its rule grid has V at row 0 column 0, S at row 2
            // column 3 and B at row 2 column 5 (zero-based).
            Level level = new Level();
            level.setId(96);
            level.setWidth(6);
            level.setHeight(4);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(28);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Violet);
            level.setColor3(PieceType.Blue);

            level.setBoard("B,K,K,B,V,B/K,B,K,B,V,V/B,V,K,B,K,B/K,K,B,K,B,K");
            level.setBoardRules("V,X,X,X,X,X/X,X,X,X,X,X/X,X,X,S,X,B/X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Violet, 6));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 6 wide and 8 high, with Black, Blue and Green and 38 moves. Eight
            // rule entries are not X: K at rows 0 and 1 in column 1, B at row 2 columns 3 and 4, K
            // at row 4 columns 1 and 2, S at row 6 column 2 and K at row 7 column 5 (zero-based).
            Level level = new Level();
            level.setId(97);
            level.setWidth(6);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(38);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Blue);
            level.setColor3(PieceType.Green);

            level.setBoard("B,G,H,H,G,G/H,K,K,K,B,H/H,G,B,G,B,H/B,B,K,K,K,K/K,B,B,B,K,K/H,B,G,B,K,H/H,K,B,G,K,H/G,K,H,H,B,G");
            level.setBoardRules("X,K,X,X,X,X/X,K,X,X,X,X/X,X,X,B,B,X/X,X,X,X,X,X/X,K,K,X,X,X/X,X,X,X,X,X/X,X,S,X,X,X/X,X,X,X,X,K");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // An 8 by 8 Quadrant level with 36 moves. Black fills slots 1 and 2, and Violet fills
            // slot 3. Nine rule entries are not X, all within the first six rows: K, K and S at
            // row 0 columns 1, 3 and 7; V at row 1 columns 0 and 2; K at row 3 column 7; S at row
            // 4 column 1; and S and K at row 5 columns 0 and 1 (zero-based).
            Level level = new Level();
            level.setId(98);
            level.setWidth(8);
            level.setHeight(8);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(36);
            level.setColor1(PieceType.Black);
            level.setColor2(PieceType.Black);
            level.setColor3(PieceType.Violet);

            level.setBoard("V,V,H,K,K,H,K,V/K,H,V,H,H,V,H,K/V,V,H,H,H,H,K,V/K,V,H,H,H,H,K,V/V,K,H,H,H,H,K,V/K,V,H,H,H,H,V,K/K,H,K,H,H,K,H,V/K,K,H,K,V,H,K,K");
            level.setBoardRules("X,K,X,K,X,X,X,S/V,X,V,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,K/X,S,X,X,X,X,X,X/S,K,X,X,X,X,X,X/X,X,X,X,X,X,X,X/X,X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // A Quadrant level 4 wide and 6 high, with White, Green and Red and a Greater goal on
            // Red with the number 4. Its rule grid has W at row 0 column 0, G at row 2 column 3
            // and W at row 5 column 2 (zero-based).
            Level level = new Level();
            level.setId(99);
            level.setWidth(4);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Quadrant);
            level.setMoves(21);
            level.setColor1(PieceType.White);
            level.setColor2(PieceType.Green);
            level.setColor3(PieceType.Red);

            level.setBoard("G,W,G,W/W,H,H,G/G,H,H,G/G,H,H,W/W,H,H,W/G,W,W,W");
            level.setBoardRules("W,X,X,X/X,X,X,X/X,X,X,G/X,X,X,X/X,X,X,X/X,X,W,X");

            List<Goal> goals = new ArrayList<>();
            goals.add(new Goal(GoalType.Greater, PieceType.Red, 4));
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

        {
            // The last block builds level 100, so getLastLevelNumber returns 100 and getLevel(100)
            // finds this object. It is a Horizontal level 7 wide and 6 high, with Green in slots 1
            // and 3 and White in slot 2. Its rule grid has W at rows 0 and 2 in column 2, plus S
            // and W at row 4 columns 2 and 3 (zero-based).
            Level level = new Level();
            level.setId(100);
            level.setWidth(7);
            level.setHeight(6);
            level.setSymmetryType(SymmetryType.Horizontal);
            level.setMoves(12);
            level.setColor1(PieceType.Green);
            level.setColor2(PieceType.White);
            level.setColor3(PieceType.Green);

            level.setBoard("W,G,W,H,H,H,G/H,H,W,G,G,H,H/H,G,W,H,H,G,H/H,G,W,H,H,G,H/H,H,G,G,G,H,H/W,G,G,H,H,H,G");
            level.setBoardRules("X,X,W,X,X,X,X/X,X,X,X,X,X,X/X,X,W,X,X,X,X/X,X,X,X,X,X,X/X,X,S,W,X,X,X/X,X,X,X,X,X,X");

            List<Goal> goals = new ArrayList<>();
            level.setGoals(goals);

            List<PieceQueueEnsure> queueEnsures = new ArrayList<>();
            level.setQueueEnsures(queueEnsures);
            levels.add(level);
        }

    }


}
