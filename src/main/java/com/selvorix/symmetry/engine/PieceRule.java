/*
 * Rules a board cell can impose on its piece, each with an integer code and a one-letter text
 * code. toString and fromString convert to and from the letters that Util.deserializeRules reads,
 * and fromInteger maps integer codes back.
 */
package com.selvorix.symmetry.engine;

public enum PieceRule {
    None(0),
    Still(1),
    MustBeBlack(2),
    MustBeWhite(3),
    MustBeBlue(4),
    MustBeRed(5),
    MustBeGreen(6),
    MustBeViolet(7);

    /**
     * Codes run 0 to 7, and each color rule's number is one higher than the matching PieceType's:
     * MustBeBlack is 2, while PieceType.Black is 1.
     */
    private int value;

    PieceRule(int value)
    {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        switch (value)
        {
            case 0:
                return "X";

            case 1:
                return "S";

            case 2:
                return "K";

            case 3:
                return "W";

            case 4:
                return "B";

            case 5:
                return "R";

            case 6:
                return "G";

            case 7:
                return "V";
        }
        return "";
    }

    public static PieceRule fromString(String rule) {
        // An unknown letter returns null, unlike fromInteger, which falls back to None. A null
        // argument throws NullPointerException.
        return rule.equals("K") ? PieceRule.MustBeBlack :
                rule.equals("B") ? PieceRule.MustBeBlue :
                        rule.equals("G") ? PieceRule.MustBeGreen :
                                rule.equals("S") ? PieceRule.Still :
                                        rule.equals("X") ? PieceRule.None :
                                                rule.equals("R") ? PieceRule.MustBeRed :
        rule.equals("V") ? PieceRule.MustBeViolet :
        rule.equals("W") ? PieceRule.MustBeWhite : null;
    }

    public static PieceRule fromInteger(int value) {
        switch (value)
        {
            case 0:
                return None;
            case 1:
                return Still;
            case 2:
                return MustBeBlack;
            case 3:
                return MustBeWhite;
            case 4:
                return MustBeBlue;
            case 5:
                return MustBeRed;
            case 6:
                return MustBeGreen;
            case 7:
                return MustBeViolet;
        }
        // Any code outside 0 to 7, such as 8 or -1, yields None.
        return None;
    }
}
