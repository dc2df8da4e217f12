package com.selvorix.symmetry.engine;

/**
 * One cell of a board, as column x and row y. Equal coordinates are equal values, so they can be
 * kept in sets.
 */
public class BoardCoordinate {

    private int x;
    private int y;

    public BoardCoordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }
    public int getY() { return y; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BoardCoordinate)) return false;
        BoardCoordinate c = (BoardCoordinate) o;
        return x == c.x && y == c.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
