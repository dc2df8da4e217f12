/*
 * Runs one round of the puzzle on a Board. start must come first: it builds the board, the queue
 * of upcoming pieces and the coin counters. move places the queued head piece on a cell, and swap
 * exchanges two neighbouring cells. Both spend a move and add bonus coins when the touched cell
 * ends symmetric and within its rules. lock spends a locker instead of a move. isWon combines
 * board symmetry, cell rules and the quantity goals. isLost reports when no move remains or no
 * cell can take the next piece.
 */
package com.selvorix.symmetry.engine;

import com.selvorix.symmetry.exceptions.InvalidBoardCoordinateException;
import com.selvorix.symmetry.exceptions.InvalidBoardSizeException;
import com.selvorix.symmetry.exceptions.InvalidSymmetryException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public class Game {

    /**
     * Each unused move is worth this many coins; coinsForMovements is always recomputed as
     * movesLeft times this value.
     */
    private final int coinsPerMovement = 10;

    private Random rnd;

    private Board board;
    private int movesLeft;
    private int totalMoves;
    private int lockersLeft;
    private Queue<PieceType> nextMoves;
    private List<Goal> goals;
    private List<PieceType> availablePieces;
    /**
     * availablePieces minus any color with a queue ensure of quantity -1; used only to pad the
     * initial queue.
     */
    private List<PieceType> availablePiecesWithEnsures;
    private int coinsForMovements;
    private int coinsForPlus;
    private List<PieceQueueEnsure> queueEnsures;

    public Board getBoard() { return board; }
    public int getMovesLeft() { return movesLeft; }
    public void setMovesLeft(int value) { movesLeft = value; }
    public int getLockersLeft() { return lockersLeft; }
    public int getTotalMoves() { return totalMoves; }
    public Queue<PieceType> getNextMoves() { return nextMoves; }
    public List<PieceType> getAvailablePieces() {return availablePieces; }
    public int getCoinsForMovements() { return coinsForMovements; }
    public int getCoinsForPlus() { return coinsForPlus; }
    public int getTotalCoins() { return coinsForMovements + coinsForPlus; }
    public List<Goal> getGoals() { return goals; }
    public List<PieceQueueEnsure> getQueueEnsures() { return queueEnsures; }

    public Game() {
        rnd = new Random();
    }

    /**
     * Result is in [minInclusive, maxExclusive), so random(0, 3) yields 0, 1 or 2. Random.nextInt
     * throws IllegalArgumentException when the range is empty, for example when a piece list is
     * empty.
     */
    private int random(int minInclusive, int maxExclusive) {
        return rnd.nextInt(maxExclusive - minInclusive) + minInclusive;
    }

    public void start(int width, int height, SymmetryType symmetryType, PieceType color1, PieceType color2, PieceType color3 , int moves, int lockers, List<Goal> goals, List<PieceQueueEnsure> queueEnsures) throws InvalidBoardSizeException {

        this.queueEnsures = queueEnsures;

        // Colors are deduplicated in order: Red, Red, Blue gives [Red, Blue].
        availablePieces = new ArrayList<PieceType>();
        availablePieces.add(color1);
        if(!availablePieces.contains(color2)) availablePieces.add(color2);
        if(!availablePieces.contains(color3)) availablePieces.add(color3);

        availablePiecesWithEnsures = new ArrayList<PieceType>();
        for(PieceType pieceType : availablePieces) {
            if(!findInQueueEnsures(queueEnsures, pieceType, -1)) {
                availablePiecesWithEnsures.add(pieceType);
            }
        }

        board = new Board(width, height, symmetryType);

        movesLeft = moves;
        totalMoves = moves;
        // Must run after totalMoves and the ensure list are set, because the queue length and
        // ensured pieces come from them.
        fillNextMovesQueue();

        lockersLeft = lockers;
        this.goals = goals;

        // With 20 moves the player starts with 200 movement coins and no bonus.
        coinsForMovements = movesLeft * coinsPerMovement;
        coinsForPlus = 0;
    }

    /**
     * Matches only when both the type and the exact quantity agree; start passes -1 to find colors
     * excluded from random filling.
     */
    private boolean findInQueueEnsures(List<PieceQueueEnsure> queueEnsures, PieceType pieceTypeToFind, int quantityToFind) {
        for(PieceQueueEnsure ensure : queueEnsures) {
            if(ensure.getPieceType() == pieceTypeToFind && ensure.getQuantity() == quantityToFind) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts each ensured piece in the queue its stated number of times, then pads with random
     * colors up to totalMoves, then shuffles. For example, with 10 moves and an ensure of Red x 3,
     * the queue gets 3 Reds and 7 random pieces. If the ensures already exceed totalMoves, no
     * padding is added and the queue is longer. A quantity of -1 adds nothing.
     */
    private void fillNextMovesQueue() {
        if(nextMoves == null) {
            nextMoves = new LinkedList<PieceType>();
        }
        List<PieceType> piecesToQueue = new ArrayList<PieceType>();
        for(PieceQueueEnsure queueEnsure : queueEnsures) {
            for (int i = 0; i < queueEnsure.getQuantity(); i++) {
                piecesToQueue.add(queueEnsure.getPieceType());
            }
        }
        for (int i = piecesToQueue.size(); i < totalMoves; i++) {
            piecesToQueue.add(getRandomPieceWithEnsures());
        }
        Util.shuffleList(piecesToQueue);
        for(PieceType pieceType : piecesToQueue) {
            nextMoves.add(pieceType);
        }
    }

    private void fillBoardRandomly() throws InvalidSymmetryException, InvalidBoardCoordinateException {

        for (int y = 0; y < board.getHeight(); y++) {
            for (int x = 0; x < board.getWidth(); x++) {
                BoardCoordinate coordinate = new BoardCoordinate(x, y);
                board.setPiece(coordinate, getRandomPiece());
            }
        }

        int totalPieces = board.getHeight() * board.getWidth();
        int piecesPerSymmetry;
        if (board.getSymmetryType() == SymmetryType.Quadrant) {
            piecesPerSymmetry = totalPieces / 4;
        } else {
            piecesPerSymmetry = totalPieces / 2;
        }

        int hiddens;
        int hiddenX;
        int hiddenY;

        int maxHiddens = piecesPerSymmetry - 2;
        if(maxHiddens > 1) {
            hiddens = random(0, maxHiddens);

            int maxX, maxY;

            switch(board.getSymmetryType()) {
                case Horizontal:
                    maxX = board.getWidth();
                    maxY = board.getHeight() / 2;
                    break;
                case Vertical:
                    maxX = board.getWidth() / 2;
                    maxY = board.getHeight();
                    break;
                case Quadrant:
                    maxX = board.getWidth() / 2;
                    maxY = board.getHeight() / 2;
                    break;
                default:
                    throw new InvalidSymmetryException();
            }

            for(int hidden = 0; hidden < hiddens; hidden++) {

                hiddenX = random(0, maxX);
                hiddenY = random(0, maxY);

                board.setPieceAndSymmetric(new BoardCoordinate(hiddenX, hiddenY), PieceType.Hidden);
            }
        }

    }

    /**
     * Draws from the ensure-filtered list, so colors marked -1 never appear in the initial
     * padding.
     */
    private PieceType getRandomPieceWithEnsures() {
        int availableIndex = random(0, availablePiecesWithEnsures.size());
        return availablePiecesWithEnsures.get(availableIndex);
    }

    private PieceType getRandomPiece() {
        int availableIndex = random(0, availablePieces.size());
        return availablePieces.get(availableIndex);
    }

    /**
     * The move is rejected, and no move is spent, if the cell is Still, already holds the next
     * piece, or is Hidden or Locker. On success the head piece is placed and a random color from
     * the full list is appended, so the queue keeps its length.
     */
    public boolean move(BoardCoordinate coordinate) {

        if (movesLeft > 0) {
            PieceType boardPiece = board.getPiece(coordinate);
            PieceRule pieceRule = board.getRule(coordinate);
            if (pieceRule != PieceRule.Still && boardPiece != nextMoves.peek() && boardPiece != PieceType.Hidden && boardPiece != PieceType.Locker) {
                movesLeft--;
                board.setPiece(coordinate, nextMoves.poll());
                nextMoves.add(getRandomPiece());

                // The bonus is 4 coins in Quadrant mode, because four cells are matched, and 2
                // otherwise.
                if(board.isOk(coordinate)) coinsForPlus += (board.getSymmetryType() == SymmetryType.Quadrant) ? 4 : 2;
                coinsForMovements = movesLeft * coinsPerMovement;

                return true;
            }
        }

        return false;
    }

    /**
     * The locker is written to the cell and all its mirrors, yet only one locker is used.
     */
    public void lock(BoardCoordinate coordinate) {

        if (lockersLeft > 0) {
            PieceType boardPiece = board.getPiece(coordinate);
            if (boardPiece != PieceType.Hidden && boardPiece != PieceType.Locker) {
                lockersLeft--;
                board.setPieceAndSymmetric(coordinate, PieceType.Locker);
            }
        }
    }

    public boolean swap(BoardCoordinate source, BoardCoordinate destination) {

        if (movesLeft > 0) {
            // Only orthogonal neighbours qualify: (2,3) with (2,4) passes, while the diagonal
            // (2,3) with (3,4) fails.
            if ((source.getX() == destination.getX() && Math.abs(source.getY() - destination.getY()) == 1) ||
                (source.getY() == destination.getY() && Math.abs(source.getX() - destination.getX()) == 1)) {
                PieceType sourcePiece = board.getPiece(source);
                PieceType destPiece = board.getPiece(destination);
                PieceRule sourceRule = board.getRule(source);
                PieceRule destRule = board.getRule(destination);

                if (sourceRule == PieceRule.Still || destRule == PieceRule.Still) return false;
                if (sourcePiece == PieceType.Hidden
                        || sourcePiece == PieceType.Locker
                        || destPiece == PieceType.Hidden
                        || destPiece == PieceType.Locker) return false;
                // Swapping two equal pieces would change nothing, so it is refused before a move
                // is spent.
                if (sourcePiece == destPiece) return false;

                movesLeft--;
                board.setPiece(destination, sourcePiece);
                board.setPiece(source, destPiece);

                // Each end is scored on its own, so one swap can earn up to 8 coins in Quadrant
                // mode.
                if(board.isOk(source)) coinsForPlus += (board.getSymmetryType() == SymmetryType.Quadrant) ? 4 : 2;
                if(board.isOk(destination)) coinsForPlus += (board.getSymmetryType() == SymmetryType.Quadrant) ? 4 : 2;

                coinsForMovements = movesLeft * coinsPerMovement;

                return true;
            }
        }

        return false;
    }

    public boolean isWon() {
        return board.isSymmetric() && board.areRulesOk() && areGoalsMet();
    }

    /**
     * Uses the same acceptance test as move, minus the move count; any change to move's conditions
     * should be mirrored here.
     */
    public boolean isLost() {
        if (movesLeft == 0) return true;
        PieceType nextPiece = nextMoves.peek();

        for(int y = 0; y < board.getHeight(); y++) {
            for (int x = 0; x < board.getWidth(); x++) {
                BoardCoordinate c = new BoardCoordinate(x, y);
                PieceType boardPiece = board.getPiece(c);
                if (boardPiece != PieceType.Hidden && boardPiece != PieceType.Locker && boardPiece != nextPiece && board.getRule(c) != PieceRule.Still) {
                    return false;
                }
            }
        }

        return true;
    }

    public boolean isSymmetricAndAreRulesOk() {
        return board.isSymmetric() && board.areRulesOk();
    }

    private boolean areGoalsMet() {

        for(Goal goal : goals) {
            if(!isGoalMet(goal)) return false;
        }

        return true;
    }

    /**
     * A goal of type None always counts as met. Otherwise matching cells are counted: Equals needs
     * the exact quantity, Greater needs at least that many, and Lower needs at most that many.
     */
    private boolean isGoalMet(Goal goal) {

        boolean isMet = true;
        GoalType goalType = goal.getGoalType();

        if(goalType != GoalType.None) {

            int currentQuantity = 0;
            for(BoardCoordinate c : board.getAllCoordinates()) {
                if(board.getPiece(c) == goal.getPieceType()) {
                    currentQuantity++;
                }
            }

            switch (goalType) {
                case Equals:
                    if (currentQuantity != goal.getQuantity()) {
                        isMet = false;
                    }
                    break;
                case Greater:
                    if (currentQuantity < goal.getQuantity()) {
                        isMet = false;
                    }
                    break;
                case Lower:
                    if (currentQuantity > goal.getQuantity()) {
                        isMet = false;
                    }
                    break;
            }

        }

        return isMet;
    }

    /**
     * Uses the first goal for that piece type, and returns false when no goal names it.
     */
    public boolean isGoalMet(PieceType goalPieceType) {
        Goal goal = null;
        for(Goal g : goals) {
            if(g.getPieceType() == goalPieceType) {
                goal = g;
                break;
            }
        }

        return goal != null ? isGoalMet(goal) : false;
    }

    /**
     * Replaces the head of the queue with a random piece without spending a move, so the queue
     * length is unchanged.
     */
    public void skipNextPiece() {
        nextMoves.poll();
        nextMoves.add(getRandomPiece());
    }
}
