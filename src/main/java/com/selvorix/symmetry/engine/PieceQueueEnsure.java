package com.selvorix.symmetry.engine;

/**
 * How many pieces of one type a level's queue must hold. A quantity of -1 keeps the type out of
 * the random filling.
 */
public class PieceQueueEnsure {

    private PieceType pieceType;
    private int quantity;

    public PieceQueueEnsure(PieceType pieceType, int quantity) {
        this.pieceType = pieceType;
        this.quantity = quantity;
    }

    public PieceType getPieceType() { return pieceType; }
    public int getQuantity() { return quantity; }
}
