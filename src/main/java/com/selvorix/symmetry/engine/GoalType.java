package com.selvorix.symmetry.engine;

/**
 * Goal comparison kinds, each with an integer code and a one-character symbol, with conversions
 * from either form.
 */
public enum GoalType {

    None(0),
    Equals(1),
    Greater(2),
    Lower(3);

    private int value;

    private GoalType(int value) { this.value = value; }

    public int getValue() { return value; }

    @Override
    public String toString() {
        switch(value) {
            case 0: return "X";
            case 1: return "=";
            case 2: return ">";
            case 3: return "<";
        }
        return "";
    }

    /**
     * The exact inverse of toString; any other string gives null.
     */
    public static GoalType fromString(String goal) {
        return goal.equals("X") ? None : goal.equals("=") ? Equals : goal.equals(">") ? Greater : goal.equals("<") ? Lower : null;
    }

    /**
     * Unknown codes fall back to None, unlike fromString, which returns null.
     */
    public static GoalType fromInteger(int value) {
        switch(value) {
            case 0: return None;
            case 1: return Equals;
            case 2: return Greater;
            case 3: return Lower;
        }
        return None;
    }

}
