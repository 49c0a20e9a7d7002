package com.norvino.game.Badminton.extra;

/**
 * Singleton that carries the last match score from the game scene to the result scene.
 */
public class TempData {

	private static final TempData INSTANCE = new TempData();
	private String lastScore = "0   -   0";

	public static TempData getInstance() {
		return INSTANCE;
	}

	public String getLastScore() {
		return lastScore;
	}

	public void setLastScore(String lastScore) {
		this.lastScore = lastScore;
	}
}
