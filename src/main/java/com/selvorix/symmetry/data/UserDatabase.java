package com.selvorix.symmetry.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvorix.symmetry.SymmetryApplication;
import com.selvorix.symmetry.engine.Board;
import com.selvorix.symmetry.engine.Util;

/**
 * The player's progress and settings, kept in the application's preferences so they outlive the
 * process. The status is the highest level won, 0 for a new player.
 */
public class UserDatabase {

	private static final int MAX_LIVES = 5;
	private static UserDatabase instance;

	public static synchronized UserDatabase getInstance() {
		if (instance == null)
			instance = new UserDatabase();
		return instance;
	}

	private SharedPreferences getPreferences() {
		return SymmetryApplication.getContext().getSharedPreferences("UserDatabase", Context.MODE_PRIVATE);
	}

	public int getStatus() {
		return getPreferences().getInt("status", 0);
	}

	public int getNextLevelNumber() {
		return getStatus() + 1;
	}

	public boolean getLevelWasWon(int level) {
		return getPreferences().getBoolean("won_" + level, false);
	}

	public String getCurrentBoardForLevel(int level) {
		return getPreferences().getString("board_" + level, null);
	}

	/**
	 * Every play is counted. A win also marks the level won, keeps its board and moves and raises
	 * the status; a loss leaves an earlier win as it was.
	 */
	public void saveLevelPlayed(int level, String board, boolean won, int moves) {
		SharedPreferences preferences = getPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("plays_" + level, preferences.getInt("plays_" + level, 0) + 1);
		if (won) {
			editor.putBoolean("won_" + level, true);
			editor.putString("board_" + level, board);
			editor.putInt("moves_" + level, moves);
			editor.putInt("status", Math.max(level, getStatus()));
		}
		editor.apply();
	}

	public void saveLevelPlayed(int level, Board board, boolean won, int moves) {
		saveLevelPlayed(level, Util.serializeBoard(board), won, moves);
	}

	public boolean getAllLevelsWonShown() {
		return getPreferences().getBoolean("allLevelsWonShown", false);
	}

	public void setAllLevelsWonShown(boolean shown) {
		getPreferences().edit().putBoolean("allLevelsWonShown", shown).apply();
	}

	public boolean getMusicEnabled() {
		return getPreferences().getBoolean("musicEnabled", true);
	}

	public void setMusicEnabled(boolean enabled) {
		getPreferences().edit().putBoolean("musicEnabled", enabled).apply();
	}

	public int getAdWins() {
		return getPreferences().getInt("adWins", 0);
	}

	public void setAdWins(int adWins) {
		getPreferences().edit().putInt("adWins", adWins).apply();
	}

	public int getLockersLeft() {
		return getPreferences().getInt("lockersLeft", 0);
	}

	public int getMaxLives() {
		return MAX_LIVES;
	}
}
