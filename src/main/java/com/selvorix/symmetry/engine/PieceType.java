/*
 * Kinds of piece a board cell can hold, each with an integer code and a one-letter text code.
 * Util.serializeBoard writes these letters and Util.deserializeBoard reads them back through
 * fromString.
 */
package com.selvorix.symmetry.engine;

public enum PieceType
{
    Hidden(0),
    Black(1),
    White(2),
    Blue(3),
    Red(4),
    Green(5),
    Violet(6),
    /**
     * Locker uses 99, not 7, so its code is not contiguous with the others, and fromInteger maps 7
     * to Hidden.
     */
    Locker(99);

    private int value;

    PieceType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public String toString() {
        switch (value)
        {
            case 0:
                return "H";
            case 1:
                return "K";
            case 2:
                return "W";
            case 3:
                return "B";
            case 4:
                return "R";
            case 5:
                return "G";
            case 6:
                return "V";
            case 99:
                return "L";
        }
        return "";
    }

    public static PieceType fromString(String piece) {
        // The letters match toString, so writing then parsing returns the same type. K, not B, is
        // Black, and B is Blue. An unknown letter returns null, and a null argument throws
        // NullPointerException.
        return piece.equals("K") ? PieceType.Black :
                piece.equals("B") ? PieceType.Blue :
                        piece.equals("G") ? PieceType.Green :
                                piece.equals("H") ? PieceType.Hidden :
                                        piece.equals("L") ? PieceType.Locker :
                                                piece.equals("R") ? PieceType.Red :
                                                        piece.equals("V") ? PieceType.Violet :
                                                                piece.equals("W") ? PieceType.White : null;
    }

    public static PieceType fromInteger(int value) {
        switch (value)
        {
            case 0:
                return Hidden;
            case 1:
                return Black;
            case 2:
                return White;
            case 3:
                return Blue;
            case 4:
                return Red;
            case 5:
                return Green;
            case 6:
                return Violet;
            case 99:
                return Locker;
        }
        // An unknown code falls back to Hidden rather than null, unlike fromString.
        return Hidden;
    }
}
