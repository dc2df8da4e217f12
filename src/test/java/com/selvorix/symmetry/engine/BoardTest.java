/*
 * Builds small boards from strings through Util, with rows split by "/" and cells by ",", and
 * checks Board's symmetry test for each SymmetryType, the mirror cells of a coordinate, per-cell
 * rules, copyTo between boards of different sizes, and the round trip of Util's board string. The
 * board helper sizes the board from the piece string and then fills pieces before rules, so every
 * case passes a rules string of the same shape.
 */
package com.selvorix.symmetry.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** Board's symmetry, rules and mirrors, and Util's board and rule strings. */
public class BoardTest {

    /**
     * For "K,W,K/R,G,R", the width is 3 (the first row split on commas) and the height is 2 (the
     * number of rows).
     */
    private static Board board(SymmetryType type, String pieces, String rules) {
        String[] rows = pieces.split("/");
        Board board = new Board(rows[0].split(",").length, rows.length, type);
        Util.deserializeBoard(pieces, board);
        Util.deserializeRules(rules, board);
        return board;
    }

    private static BoardCoordinate at(int x, int y) {
        return new BoardCoordinate(x, y);
    }

    @Test
    public void symmetryPerTypeSkipsTheMiddleOfOddSizes() {
        // Vertical compares each row with its reverse: K,W,K reads the same both ways but K,W,R
        // does not. On an odd width the middle column pairs with itself, so its letter never
        // breaks symmetry.
        assertTrue(board(SymmetryType.Vertical, "K,W,K/R,G,R", "X,X,X/X,X,X").isSymmetric());
        assertFalse(board(SymmetryType.Vertical, "K,W,R/R,G,R", "X,X,X/X,X,X").isSymmetric());
        // Horizontal pairs the first and last rows (K,W and K,W), and the middle row B,G has no
        // partner; reversing the last row to W,K breaks the pairing.
        assertTrue(board(SymmetryType.Horizontal, "K,W/B,G/K,W", "X,X/X,X/X,X").isSymmetric());
        assertFalse(board(SymmetryType.Horizontal, "K,W/B,G/W,K", "X,X/X,X/X,X").isSymmetric());
        // Quadrant needs both mirrorings at once, so changing the single corner (2,2) from K to W
        // is enough to fail.
        assertTrue(board(SymmetryType.Quadrant, "K,W,K/B,G,B/K,W,K", "X,X,X/X,X,X/X,X,X").isSymmetric());
        assertFalse(board(SymmetryType.Quadrant, "K,W,K/B,G,B/K,W,W", "X,X,X/X,X,X/X,X,X").isSymmetric());
        // The single-cell forms check only the given cell: (0,0) holds K and its mirror (2,0)
        // holds K, so it passes; with W at (2,0), isOk is false.
        assertTrue(board(SymmetryType.Vertical, "K,R,K", "X,X,X").isSymmetric(at(0, 0)));
        assertFalse(board(SymmetryType.Vertical, "K,R,W", "X,X,X").isOk(at(0, 0)));
    }

    @Test
    public void mirrorsOfACellPerType() {
        // On this 4-wide board the vertical mirror of x is 3 - x, so (1,1) gives (2,1). On the
        // 3-high board the horizontal mirror of y is 2 - y, so (1,0) gives (1,2). The returned set
        // never includes the cell itself.
        Board vertical = new Board(4, 3, SymmetryType.Vertical);
        assertEquals(new HashSet<>(Arrays.asList(at(2, 1))), vertical.getSymmetricsOf(at(1, 1)));
        Board horizontal = new Board(4, 3, SymmetryType.Horizontal);
        assertEquals(new HashSet<>(Arrays.asList(at(1, 2))), horizontal.getSymmetricsOf(at(1, 0)));
        Board quadrant = new Board(4, 4, SymmetryType.Quadrant);
        assertEquals(new HashSet<>(Arrays.asList(at(0, 3), at(3, 0), at(3, 3))), quadrant.getSymmetricsOf(at(0, 0)));

        // setPieceAndSymmetric writes the cell and each of its mirrors: (1,0) also fills (2,0),
        // (1,3) and (2,3), which makes four Red pieces, one of them at (2,3).
        quadrant.setPieceAndSymmetric(at(1, 0), PieceType.Red);
        assertEquals(4, quadrant.countPieces(PieceType.Red));
        assertEquals(PieceType.Red, quadrant.getPiece(at(2, 3)));
    }

    @Test
    public void rulesHoldOnlyForTheirColour() {
        // Each rule letter matches the piece in its cell, and the S (Still) rule under W makes no
        // colour demand, so every rule holds.
        assertTrue(board(SymmetryType.Vertical, "K,W,B,R,G,V,W", "K,W,B,R,G,V,S").areRulesOk());
        // A W rule on a K cell fails areRulesOk. The next line checks the same mismatch for one
        // cell: a G rule on an R cell fails isOk.
        assertFalse(board(SymmetryType.Vertical, "K,W", "W,X").areRulesOk());
        assertFalse(board(SymmetryType.Vertical, "R,R", "X,G").isOk(at(0, 0)));
    }

    @Test
    public void copyToFillsOnlyWhatFits() {
        // copyTo copies pieces and rules only where the two sizes overlap. The 1x2 target gets
        // column 0 alone, and the third column of the 3x2 target stays empty (a null piece).
        Board source = board(SymmetryType.Vertical, "K,W/B,R", "S,X/X,G");
        Board small = new Board(1, 2, SymmetryType.Vertical);
        source.copyTo(small);
        assertEquals(PieceType.Black, small.getPiece(at(0, 0)));
        assertEquals(PieceRule.Still, small.getRule(at(0, 0)));
        assertEquals(PieceType.Blue, small.getPiece(at(0, 1)));
        Board large = new Board(3, 2, SymmetryType.Vertical);
        source.copyTo(large);
        assertEquals(PieceRule.MustBeGreen, large.getRule(at(1, 1)));
        assertNull(large.getPiece(at(2, 0)));
    }

    @Test
    public void boardAndRuleStringsRoundTrip() {
        // Nine cells hold letters; H and L decode as piece types, and the rule letters V and S
        // decode to MustBeViolet and Still.
        Board board = board(SymmetryType.Vertical, "K,W,B/R,G,V/H,L,K", "X,S,K/W,B,R/G,V,X");
        assertEquals("K,W,B/R,G,V/H,L,K", Util.serializeBoard(board));
        assertEquals(PieceType.Locker, board.getPiece(at(1, 2)));
        assertEquals(PieceRule.MustBeViolet, board.getRule(at(1, 2)));
        assertEquals(PieceRule.Still, board.getRule(at(1, 0)));
        // Although all nine cells hold a letter, only 8 are reported as having pieces, so one of
        // these letters counts as no piece.
        assertEquals(8, board.getAllCoordinatesWithPieces().size());
        // An unknown letter gives null instead of throwing; LevelStorageTest depends on this to
        // report bad letters in stored levels.
        assertNull(PieceType.fromString("Z"));
        assertNull(PieceRule.fromString("Z"));
    }
}
