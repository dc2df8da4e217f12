package com.selvorix.symmetry.engine;

import java.util.List;

/**
 * A mutable record describing one level: board size, symmetry type, up to four colors, move count,
 * board and rule layouts kept as strings, quantity goals and queue ensures. It does no validation
 * and no parsing. Callers fill it through setters and read it back with getters.
 */
public class Level {

    private int id;
    private int width;
    private int height;
    private SymmetryType symmetryType;
    private PieceType color1;
    private PieceType color2;
    private PieceType color3;
    private PieceType color4;
    private int moves;
    /**
     * Stored as an unparsed string; nothing here checks that its length fits width times height.
     */
    private String board;
    private String boardRules;
    /**
     * Held by reference; Game.start also stores the goal and ensure lists it receives without
     * copying them, so later edits show through.
     */
    private List<Goal> goals;
    private List<PieceQueueEnsure> queueEnsures;

    public int getId() { return id; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public SymmetryType getSymmetryType() { return symmetryType; }
    /**
     * Game.start turns this count into both the queue length and the starting movement coins at
     * ten per move.
     */
    public int getMoves() { return moves; }
    public PieceType getColor1() { return color1; }
    public PieceType getColor2() { return color2; }
    public PieceType getColor3() { return color3; }
    public PieceType getColor4() { return color4; }
    public String getBoard() {return board; }
    public String getBoardRules() {return boardRules; }
    public List<Goal> getGoals() { return goals; }
    public List<PieceQueueEnsure> getQueueEnsures() {return queueEnsures; }

    public void setId(int id) { this.id = id; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setSymmetryType(SymmetryType symmetryType) { this.symmetryType = symmetryType; }
    public void setColor1(PieceType color1) { this.color1 = color1; }
    public void setColor2(PieceType color2) { this.color2 = color2; }
    public void setColor3(PieceType color3) { this.color3 = color3; }
    public void setColor4(PieceType color4) { this.color4 = color4; }
    public void setMoves(int moves) { this.moves = moves; }
    public void setBoard(String board) { this.board = board; }
    public void setBoardRules(String boardRules) { this.boardRules = boardRules; }
    public void setGoals(List<Goal> goals) { this.goals = goals; }
    public void setQueueEnsures(List<PieceQueueEnsure> queueEnsures) { this.queueEnsures = queueEnsures; }

}
