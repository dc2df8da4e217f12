/*
 * Converts boards to and from a text form in which "/" separates rows and "," separates cells,
 * with each cell holding a PieceType or PieceRule letter. Also shuffles lists in place.
 */
package com.selvorix.symmetry.engine;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Util {

    public static void deserializeBoard(String serializedBoard, Board board) {
        // Row index becomes y and position within the row becomes x. For example, "K,W/H,L" sets
        // (0,0) Black, (1,0) White, (0,1) Hidden and (1,1) Locker. An unknown letter passes null
        // to setPiece.
        List<String> rows = Arrays.asList(serializedBoard.split("/"));
        int posY = 0;

        for (String s : rows) {
            int posX = 0;
            List<String> pieces = Arrays.asList(s.split(","));
            for (String p : pieces) {
                board.setPiece(new BoardCoordinate(posX, posY), PieceType.fromString(p));
                posX++;
            }
            posY++;
        }
    }

    public static void deserializeRules(String serializedRules, Board board) {
        List<String> rows = Arrays.asList(serializedRules.split("/"));
        int posY = 0;

        for (String s : rows) {
            int posX = 0;
            List<String> pieces = Arrays.asList(s.split(","));
            for (String p : pieces) {
                board.setRule(new BoardCoordinate(posX, posY), PieceRule.fromString(p));
                posX++;
            }
            posY++;
        }
    }

    public static String serializeBoard(Board board) {
        String serial = "";

        for (int y = 0; y < board.getHeight(); y++) {
            for (int x = 0; x < board.getWidth(); x++) {
                BoardCoordinate boardCoordinate = new BoardCoordinate(x, y);
                serial += board.getPiece(boardCoordinate).toString() + ",";
            }
            // Drops each row's trailing comma, and the final substring drops the last slash, so
            // the board needs at least one row and one column.
            serial = serial.substring(0, serial.length() - 1);
            serial += "/";
        }

        return serial.substring(0, serial.length() - 1);
    }

    public static <T> void shuffleList(List<T> list) {
        Random rng = new Random();
        int n = list.size();
        // Fisher–Yates: each pass swaps slot n with a random slot in 0..n. Lists of size 0 or 1
        // are left unchanged, and the list must support set.
        while (n > 1) {
            n--;
            int k = rng.nextInt(n + 1);
            T value = list.get(k);
            list.set(k, list.get(n));
            list.set(n, value);
        }
    }
}
