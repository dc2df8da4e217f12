/*
 * A quantity target for one piece type, judged in Game by how a GoalType compares the count of
 * that piece on the board with the quantity.
 */
package com.selvorix.symmetry.engine;

public class Goal {

    private GoalType goalType;
    private PieceType pieceType;
    private int quantity;

    public Goal(GoalType goalType, PieceType pieceType, int quantity) {
        this.goalType = goalType;
        this.pieceType = pieceType;
        this.quantity = quantity;
    }

    public GoalType getGoalType() { return goalType; }
    public PieceType getPieceType() { return pieceType; }
    public int getQuantity() { return quantity; }

    public void setGoalType(GoalType goalType) { this.goalType = goalType; }
    public void setPieceType(PieceType pieceType) { this.pieceType = pieceType; }
    public void setQuantity(int quantity) { this.quantity = quantity; }


}
