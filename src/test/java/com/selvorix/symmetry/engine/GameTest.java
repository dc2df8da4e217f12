/*
 * Starts Games directly with the colours Black, White, White, a move count and goals, then
 * overwrites the board and rules from strings. It checks move, swap, lock and skipNextPiece, the
 * coins a move earns, and the conditions for winning and losing. start fills the next-piece queue,
 * so the tests read its head with peek and build boards around whatever piece comes next, which
 * keeps them valid for any queue start produces. The last test checks how PieceQueueEnsure entries
 * shape the queue.
 */
package com.selvorix.symmetry.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules of Game that playing rests on. */
public class GameTest {

    /**
     * This empty ensure list is shared by every game built through the helper; only the last test
     * passes its own list.
     */
    private static final List<PieceQueueEnsure> NO_ENSURES = Collections.emptyList();

    private static Game game(SymmetryType type, String board, String rules, int moves, List<Goal> goals) throws Exception {
        String[] rows = board.split("/");
        Game game = new Game();
        game.start(rows[0].split(",").length, rows.length, type, PieceType.Black, PieceType.White, PieceType.White, moves, 1, goals, NO_ENSURES);
        // Board and rules are written after start, so these strings decide each cell's content in
        // every test.
        Util.deserializeBoard(board, game.getBoard());
        Util.deserializeRules(rules, game.getBoard());
        return game;
    }

    private static Game game(SymmetryType type, String board, String rules) throws Exception {
        // The defaults are 5 moves and no goals, so a later check of 5 moves left means that no
        // move was spent.
        return game(type, board, rules, 5, new ArrayList<Goal>());
    }

    private static BoardCoordinate at(int x, int y) {
        return new BoardCoordinate(x, y);
    }

    @Test
    public void moveIsRefusedOnStillHiddenLockerTheSamePieceAndWithoutMoves() throws Exception {
        // Each of the four moves below hits a blocked case: (0,0) has the Still rule, (2,0) holds
        // H, (3,0) holds L, and the fourth target already holds the next piece (W at (1,0), or K
        // at (4,0) when Black is next). Because every move is refused, 5 moves remain.
        Game game = game(SymmetryType.Vertical, "K,W,H,L,K", "S,X,X,X,X");
        PieceType next = game.getNextMoves().peek();
        assertFalse(game.move(at(0, 0)));
        assertFalse(game.move(at(2, 0)));
        assertFalse(game.move(at(3, 0)));
        assertFalse(game.move(next == PieceType.White ? at(1, 0) : at(4, 0)));
        assertEquals(5, game.getMovesLeft());

        // After the Still rule is cleared, zero moves left is the only reason either plain cell is
        // refused.
        game.setMovesLeft(0);
        Util.deserializeRules("X,X,X,X,X", game.getBoard());
        assertFalse(game.move(at(0, 0)) || game.move(at(1, 0)));
    }

    @Test
    public void movePlacesTheNextPieceAndSpendsAMove() throws Exception {
        Game game = game(SymmetryType.Vertical, "H,W,W,H", "X,X,X,X");
        // The all-Red row replaces the first string, so the next piece, Black or White, always
        // differs from (0,0) and the move is allowed.
        Util.deserializeBoard("R,R,R,R", game.getBoard());
        int queued = game.getNextMoves().size();
        PieceType next = game.getNextMoves().peek();

        assertTrue(game.move(at(0, 0)));
        assertEquals(next, game.getBoard().getPiece(at(0, 0)));
        // One move is spent (5 to 4) and the queue length stays the same. The move earns 40 coins
        // for movements but no plus coins, because the mirror cell (3,0) stays Red.
        assertEquals(4, game.getMovesLeft());
        assertEquals(queued, game.getNextMoves().size());
        assertEquals(40, game.getCoinsForMovements());
        assertEquals(0, game.getCoinsForPlus());
    }

    @Test
    public void symmetricMoveEarnsTwoOrFourOnQuadrant() throws Exception {
        Game vertical = game(SymmetryType.Vertical, "R,R", "X,X");
        PieceType next = vertical.getNextMoves().peek();
        // (1,0) is set to the next piece first, so placing that piece at (0,0) completes a
        // mirrored pair, worth 2 plus coins.
        Util.deserializeBoard("R," + next, vertical.getBoard());
        assertTrue(vertical.move(at(0, 0)));
        assertEquals(2, vertical.getCoinsForPlus());

        Game quadrant = game(SymmetryType.Quadrant, "R,R/R,R", "X,X/X,X");
        next = quadrant.getNextMoves().peek();
        // All three mirrors of (0,0) already hold the next piece, so completing the 2x2 Quadrant
        // board is worth 4 plus coins.
        Util.deserializeBoard("R," + next + "/" + next + "," + next, quadrant.getBoard());
        assertTrue(quadrant.move(at(0, 0)));
        assertEquals(4, quadrant.getCoinsForPlus());
    }

    @Test
    public void swapTakesOnlyOrthogonalNeighboursThatMayMove() throws Exception {
        // The rows are K,W,K / W,K,W / H,K,L, and only (2,1) has the Still rule. The refusals
        // below are, in order: a diagonal pair, a pair two apart, a Still cell, an H cell and an L
        // cell.
        Game game = game(SymmetryType.Vertical, "K,W,K/W,K,W/H,K,L", "X,X,X/X,X,S/X,X,X");
        assertFalse(game.swap(at(0, 0), at(1, 1)));
        assertFalse(game.swap(at(0, 0), at(2, 0)));
        assertFalse(game.swap(at(1, 1), at(2, 1)));
        assertFalse(game.swap(at(0, 1), at(0, 2)));
        assertFalse(game.swap(at(1, 2), at(2, 2)));
        assertEquals(5, game.getMovesLeft());

        // Swapping K and W at (0,0) and (0,1) spends one move. Afterwards (0,0) and (1,0) both
        // hold W, so the last swap is refused.
        assertTrue(game.swap(at(0, 0), at(0, 1)));
        assertEquals(PieceType.White, game.getBoard().getPiece(at(0, 0)));
        assertEquals(PieceType.Black, game.getBoard().getPiece(at(0, 1)));
        assertEquals(4, game.getMovesLeft());
        assertFalse(game.swap(at(0, 0), at(1, 0)));
    }

    @Test
    public void lockMarksTheCellAndItsMirrorsAndSkipKeepsTheQueueLength() throws Exception {
        Game game = game(SymmetryType.Quadrant, "K,W/W,K", "X,X/X,X");
        // Locking (0,0) on a 2x2 Quadrant board turns it and its three mirrors into Locker pieces,
        // leaves no lockers and spends no move.
        game.lock(at(0, 0));
        assertEquals(4, game.getBoard().countPieces(PieceType.Locker));
        assertEquals(0, game.getLockersLeft());
        assertEquals(5, game.getMovesLeft());

        int queued = game.getNextMoves().size();
        game.skipNextPiece();
        assertEquals(queued, game.getNextMoves().size());
        assertEquals(5, game.getMovesLeft());
    }

    @Test
    public void wonNeedsSymmetryRulesAndGoals() throws Exception {
        // With no rules and no goals, symmetry alone decides the result. A W rule on the K at
        // (0,0) blocks the win, and rules that match their cells (K, W) allow it.
        assertTrue(game(SymmetryType.Vertical, "K,W,K", "X,X,X").isWon());
        assertFalse(game(SymmetryType.Vertical, "K,W,W", "X,X,X").isWon());
        assertFalse(game(SymmetryType.Vertical, "K,W,K", "W,X,X").isWon());
        assertTrue(game(SymmetryType.Vertical, "K,W,K", "K,W,X").isWon());

        // The board has two K and one W. Equals Black 2 is met and Equals Black 1 is not. Greater
        // Black 2 holds with exactly 2, so Greater counts as at least, and 3 fails. Lower White 1
        // holds with exactly 1, so Lower counts as at most, and Lower Black 1 fails with two
        // Blacks.
        assertTrue(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Equals, PieceType.Black, 2))).isWon());
        assertFalse(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Equals, PieceType.Black, 1))).isWon());
        assertTrue(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Greater, PieceType.Black, 2))).isWon());
        assertFalse(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Greater, PieceType.Black, 3))).isWon());
        assertTrue(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Lower, PieceType.White, 1))).isWon());
        assertFalse(game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Lower, PieceType.Black, 1))).isWon());
        Game goals = game(SymmetryType.Vertical, "K,W,K", "X,X,X", 5, Arrays.asList(new Goal(GoalType.Equals, PieceType.Black, 2)));
        assertTrue(goals.isGoalMet(PieceType.Black));
        // isGoalMet is false for a colour that has no goal.
        assertFalse(goals.isGoalMet(PieceType.Red));
    }

    @Test
    public void lostWithoutMovesOrWithoutACellForTheNextPiece() throws Exception {
        Game game = game(SymmetryType.Vertical, "K,W", "X,X");
        assertFalse(game.isLost());
        game.setMovesLeft(0);
        // Running out of moves alone makes the game lost, whatever the board holds.
        assertTrue(game.isLost());

        // H and L block the first two cells, and the Still rule blocks the other two, so the game
        // is lost even with 5 moves left.
        Game blocked = game(SymmetryType.Vertical, "H,L,K,W", "X,X,S,S");
        assertTrue(blocked.isLost());
        PieceType next = blocked.getNextMoves().peek();
        Util.deserializeRules("X,X,X,X", blocked.getBoard());
        // After the rules are cleared, the two free cells already hold the next piece, which a
        // move refuses, so the game is still lost.
        Util.deserializeBoard("H,L," + next + "," + next, blocked.getBoard());
        assertTrue(blocked.isLost());
    }

    @Test
    public void queueEnsuresAddTheirQuantitiesAndMinusOneKeepsAColourOut() throws Exception {
        Game game = new Game();
        // Green 6 guarantees at least six Green pieces, and Red -1 keeps Red out of the queue even
        // though Red is the second colour. Here the queue length equals the 10 moves.
        game.start(2, 2, SymmetryType.Vertical, PieceType.Black, PieceType.Red, PieceType.Green, 10, 0, new ArrayList<Goal>(),
                Arrays.asList(new PieceQueueEnsure(PieceType.Green, 6), new PieceQueueEnsure(PieceType.Red, -1)));
        List<PieceType> queue = new ArrayList<PieceType>(game.getNextMoves());
        assertTrue(Collections.frequency(queue, PieceType.Green) >= 6);
        assertEquals(0, Collections.frequency(queue, PieceType.Red));
        assertEquals(10, queue.size());
    }
}
