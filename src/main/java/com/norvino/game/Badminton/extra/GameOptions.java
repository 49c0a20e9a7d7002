/*
 * Persists player settings and high scores in one private SharedPreferences file behind a single
 * shared instance. initGameData must run before the other getters and setters, because it opens
 * the file and creates the one editor every setter reuses; each setter commits at once. On first
 * launch it seeds defaults for audio toggles, shuttle and court indices, difficulty, per-mode high
 * scores and the first-play flag. It writes only keys that are absent, so existing values survive.
 */
package com.norvino.game.Badminton.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvino.game.Badminton.GameActivity;

public class GameOptions {

	/**
	 * Created eagerly when the class loads; gamePrefs and editor stay null until initGameData
	 * runs.
	 */
	private static final GameOptions INSTANCE = new GameOptions();
	private static final String GAME_PREFS = "GAME_BRALEMEX_BADMINTON_GAME";
	public SharedPreferences gamePrefs;
	public SharedPreferences.Editor editor;
	
	public static GameOptions getInstance() {
		return INSTANCE;
	}
	
	// some global variable for data manipulation 
	
	//game mode easy,medium,hard
	private final int EASY_MODE = 1; 
	private final int MEDIUM_MODE = 2; 
	private final int HARD_MODE = 3; 
	
	
	// music 
	public boolean getMusicPrefs()
	{
		// Unlike the other getters, this one tolerates being called before initGameData and
		// returns false (music off) rather than the stored default of true.
		return gamePrefs != null ? gamePrefs.getBoolean("music",true):false;
		
	}
	public void setMusicPrefs(boolean isMusicEnabled)
	{
		editor.putBoolean("music", isMusicEnabled);
		editor.commit();
	}
	
	// vibration 
	public boolean getVibrationPrefs()
	{
		return gamePrefs.getBoolean("vibration",true);
	}
	public void setVibrationPrefs(boolean vibration_status)
	{
		editor.putBoolean("vibration", vibration_status);
		editor.commit();
	}
	// sound 
	public boolean getSoundPrefs()
	{
		return gamePrefs.getBoolean("sound",true);
	}
	public void setSoundPrefs(boolean isSoundEnabled)
	{
		editor.putBoolean("sound", isSoundEnabled);
		editor.commit();
	}
	
	// shuttle model 
	
	public int getShuttleIndexPrefs()
	{
		return gamePrefs.getInt("shuttle_index",0);
	}
	public void setShuttleIndexPrefs(int index)
	{
		editor.putInt("shuttle_index", index);
		editor.commit();
	}
	
	// court model 
	
	public int getCourtIndexPrefs()
	{
		// Default court index 2 and shuttle index 0 match the values seeded in initGameData.
		return gamePrefs.getInt("court_index",2);
	}
	public void setCourtIndexPrefs(int index)
	{
		editor.putInt("court_index", index);
		editor.commit();
	}

	// easy, medium and hard
	public int getGameModePrefs()
	{
		return gamePrefs.getInt("game_mode",EASY_MODE);
	}
	public void setGameModePrefs(int game_mode)
	{
		editor.putInt("game_mode", game_mode);
		editor.commit();
	}
	// get high score
	public String getHighScorePrefs(int game_mode)
	{
		String score = "0-0";
		// Modes other than 1, 2 or 3 fall through and return "0-0", which differs from the "0   -
		// 0" default used for real modes.
		switch(game_mode)
		{
			case EASY_MODE:
				score =  gamePrefs.getString("easy_high_score","0   -   0");
				break;
			case MEDIUM_MODE:
				score =  gamePrefs.getString("medium_high_score","0   -   0");
				break;
			case HARD_MODE:
				score =  gamePrefs.getString("hard_high_score","0   -   0");
				break;
		}
		return score;
	}
	// set high score
	public void setHighScorePrefs(int game_mode,String val)
	{
		// Unknown modes are ignored and nothing is written.
		switch(game_mode)
		{
			case EASY_MODE:
				editor.putString("easy_high_score",val);
				editor.commit();	
				break;
			case MEDIUM_MODE:
				editor.putString("medium_high_score",val);
				editor.commit();
				break;
			case HARD_MODE:
				editor.putString("hard_high_score",val);
				editor.commit();
				break;
		}	
	}
	
	// first play flag 
	public Boolean getFirstPlayFlag()
	{
		return gamePrefs.getBoolean("first_play",true);
	}
	public void setFirstPlayFlag(Boolean isItFirstPlay)
	{
		editor.putBoolean("first_play", isItFirstPlay);
		editor.commit();
	}
	
	public void initGameData(GameActivity gameActivity)
	{
		// MODE_PRIVATE restricts the file to this app; the editor created here is shared by every
		// setter.
		gamePrefs = gameActivity.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
		editor = gamePrefs.edit();
		
		// initilizing audio
		if (gamePrefs.contains("sound") == false && gamePrefs.contains("vibration") == false && gamePrefs.contains("music") == false)
		{
			editor.putBoolean("sound", true);
			editor.putBoolean("music", true);
			editor.putBoolean("vibration", true);
			editor.commit();
		}
		
		// initilizing court and shuttle model index
		if (gamePrefs.contains("shuttle_index") == false && gamePrefs.contains("court_index") == false)
		{
			editor.putInt("shuttle_index", 0);
			editor.putInt("court_index", 2);
			editor.commit();
		}
		
		// initilizing game mode preferences
		if (gamePrefs.contains("game_mode") == false)
		{
			editor.putInt("game_mode", EASY_MODE);
			editor.commit();
		}
		
		// initilizing high score information for easy, medium and hard
		initHighScore();
		
		// initilizing is it first time play flag
		initFirstTimePlayFlag();
	}
	
	private void initHighScore()
	{
		if (gamePrefs.contains("easy_high_score") == false)
		{
			editor.putString("easy_high_score", "0   -   0");
			editor.commit();
		}
		if (gamePrefs.contains("medium_high_score") == false)
		{
			editor.putString("medium_high_score", "0   -   0");
			editor.commit();
		}
		if (gamePrefs.contains("hard_high_score") == false)
		{
			editor.putString("hard_high_score", "0   -   0");
			editor.commit();
		}
	}
	private void initFirstTimePlayFlag()
	{
		if (gamePrefs.contains("first_play") == false)
		{
			editor.putBoolean("first_play", true);
			editor.commit();
		}
	}

}
