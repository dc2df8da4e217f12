/*
 * A width-by-height grid of piece types and per-cell rules, together with a mirror symmetry.
 * Vertical mirrors left to right, Horizontal mirrors top to bottom, and Quadrant does both. Both
 * arrays are indexed [x][y], and every cell stays null until something sets it. Whole-board checks
 * test symmetry and rules over every cell. isOk tests a single cell against its mirror cells. Game
 * calls isOk after each placement and the whole-board checks to decide a win. setPieceAndSymmetric
 * keeps a cell and its mirrors in step.
 */
package com.selvorix.symmetry.engine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Board {

    private int width;
    private int height;
    private SymmetryType symmetryType;
    private PieceType[][] matrix;
    private PieceRule[][] ruleMatrix;
    /**
     * Built once in row-major order, so (x, y) sits at index y * width + x; on a 4-wide board, (1,
     * 2) is at 9.
     */
    private BoardCoordinate[] allCoordinates;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public SymmetryType getSymmetryType() {
        return symmetryType;
    }

    public BoardCoordinate[] getAllCoordinates() {
        return allCoordinates;
    }

    /**
     * Only Hidden cells are left out, so Locker and null cells are included.
     */
    public List<BoardCoordinate> getAllCoordinatesWithPieces() {
        List<BoardCoordinate> coordinatesWithPieces = new ArrayList<BoardCoordinate>();
        for(BoardCoordinate coordinate : allCoordinates) {
            PieceType piece = getPiece(coordinate);
            if (piece != PieceType.Hidden) {
                coordinatesWithPieces.add(coordinate);
            }
        }
        return coordinatesWithPieces;
    }

    public Board(int width, int height, SymmetryType symmetryType) {
        this.symmetryType = symmetryType;
        matrix = new PieceType[width][height];
        ruleMatrix = new PieceRule[width][height];
        this.width = width;
        this.height = height;
        allCoordinates = new BoardCoordinate[width * height];
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                allCoordinates[y * width + x] = new BoardCoordinate(x, y);
            }
        }
    }

    /**
     * A cell passes only if all its mirror cells hold the same piece, its own rule holds, and
     * every mirror cell's rule holds too.
     */
    public boolean isOk(BoardCoordinate c) {

        if (!isSymmetric(c)) {
            return false;
        }

        if (!areRulesOk(c)) {
            return false;
        }

        Set<BoardCoordinate> symmetrics = getSymmetricsOf(c);
        for(BoardCoordinate s : symmetrics) {
            if(!areRulesOk(s)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Switching on a null rule throws NullPointerException, so each checked cell needs a rule set
     * first. Rules not listed in the switch, such as Still, always pass.
     */
    public boolean areRulesOk(BoardCoordinate c) {
        PieceRule rule = getRule(c);
        PieceType type = getPiece(c);
        switch (rule) {
            case MustBeBlack:
                if (type != PieceType.Black) {
                    return false;
                }
                break;
            case MustBeBlue:
                if (type != PieceType.Blue) {
                    return false;
                }
                break;
            case MustBeGreen:
                if (type != PieceType.Green) {
                    return false;
                }
                break;
            case MustBeRed:
                if (type != PieceType.Red) {
                    return false;
                }
                break;
            case MustBeViolet:
                if (type != PieceType.Violet) {
                    return false;
                }
                break;
            case MustBeWhite:
                if (type != PieceType.White) {
                    return false;
                }
                break;
        }
        return true;
    }

    public boolean areRulesOk() {
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                BoardCoordinate c = new BoardCoordinate(x,y);
                if (!areRulesOk(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isSymmetric() {
        boolean symmetric = false;
        switch (symmetryType) {
            case Vertical:
                symmetric = checkSymmetryLeftToRight();
                break;
            case Horizontal:
                symmetric = checkSymmetryTopToBottom();
                break;
            case Quadrant:
                if (checkSymmetryLeftToRight() && checkSymmetryTopToBottom()) {
                    symmetric = true;
                }
                break;
        }
        return symmetric;
    }

    /**
     * In Quadrant mode all three mirrors must match, not just the nearest one.
     */
    public boolean isSymmetric(BoardCoordinate c) {
        Set<BoardCoordinate> coords = getSymmetricsOf(c);
        PieceType piece = getPiece(c);
        for(BoardCoordinate coord : coords) {
            if (getPiece(coord) != piece) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the left half is compared with its mirror. For width 5, columns 0 and 1 are compared
     * with 4 and 3, and the odd middle column 2 mirrors onto itself, so it is skipped.
     */
    private boolean checkSymmetryLeftToRight() {
        int widthHalf = width / 2;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < widthHalf; x++) {
                BoardCoordinate c = new BoardCoordinate(x,y);
                BoardCoordinate c2 = new BoardCoordinate(width - x - 1,y);
                if (getPiece(c) != getPiece(c2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same scheme as the left-to-right check, but over rows: for height 4, rows 0 and 1 are
     * compared with rows 3 and 2.
     */
    private boolean checkSymmetryTopToBottom() {
        int heightHalf = height / 2;
        for(int x = 0; x < width; x++) {
            for(int y = 0; y < heightHalf; y++) {
                BoardCoordinate c = new BoardCoordinate(x,y);
                BoardCoordinate c2 = new BoardCoordinate(x, height - y - 1);
                if (getPiece(c) != getPiece(c2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setPiece(BoardCoordinate c, PieceType pieceType) {
        matrix[c.getX()][c.getY()] = pieceType;
    }

    public PieceType getPiece(BoardCoordinate c) {
        return matrix[c.getX()][c.getY()];
    }

    public void setRule(BoardCoordinate c, PieceRule pieceRule) {
        ruleMatrix[c.getX()][c.getY()] = pieceRule;
    }

    public PieceRule getRule(BoardCoordinate c) {
        return ruleMatrix[c.getX()][c.getY()];
    }

    /**
     * Writes the cell first and then each mirror, so every symmetric position ends with the same
     * piece.
     */
    public void setPieceAndSymmetric(BoardCoordinate c, PieceType pieceType) {
        setPiece(c, pieceType);
        Set<BoardCoordinate> coords = getSymmetricsOf(c);
        for(BoardCoordinate coord : coords) {
            setPiece(coord, pieceType);
        }
    }

    /**
     * Mirror x is width - 1 - x and mirror y is height - 1 - y. With width 5, x = 1 maps to 3,
     * while the middle x = 2 maps to itself, so the set can contain c. Quadrant adds the
     * horizontal, vertical and diagonal mirrors.
     */
    public Set<BoardCoordinate> getSymmetricsOf(BoardCoordinate c) {

        Set<BoardCoordinate> symmetricCoordinates = new HashSet<BoardCoordinate>();

        switch (symmetryType) {
            case Vertical:
                symmetricCoordinates.add(new BoardCoordinate(width - 1 - c.getX(), c.getY()));
                break;
            case Horizontal:
                symmetricCoordinates.add(new BoardCoordinate(c.getX(), height - 1 - c.getY()));
                break;
            case Quadrant:
                symmetricCoordinates.add(new BoardCoordinate(c.getX(), height - 1 - c.getY()));
                symmetricCoordinates.add(new BoardCoordinate(width - 1 - c.getX(), c.getY()));
                symmetricCoordinates.add(new BoardCoordinate(width - 1 - c.getX(), height - 1 - c.getY()));
                break;
        }

        return symmetricCoordinates;
    }

    /**
     * Copies only the overlapping area: a 5x5 board copied into a 3x3 one writes just x, y < 3.
     * Target cells outside the source keep their old values.
     */
    public void copyTo(Board board) {
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                if(board.getWidth() > x && board.getHeight() > y) {
                    BoardCoordinate c = new BoardCoordinate(x, y);
                    board.setPiece(c, getPiece(c));
                    board.setRule(c, getRule(c));
                }
            }
        }
    }

    public int countPieces(PieceType pieceType) {
        int count = 0;
        for(BoardCoordinate c : getAllCoordinates()) {
            if(getPiece(c) == pieceType) {
                count++;
            }
        }
        return count;
    }
}
