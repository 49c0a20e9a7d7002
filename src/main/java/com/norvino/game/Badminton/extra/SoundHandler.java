/*
 * Plays, pauses and stops the sounds and music tracks held by ResourceManager through one shared
 * instance, and skips any field that is still null. Other code reads and sets each track's int
 * state. pauseAllMusic pauses only tracks in state 2 and flags them. resumeMusic resumes only
 * tracks that are flagged and still in state 0, and then clears every flag. A track that another
 * caller paused and set to 0 therefore stays paused through a focus pause and resume, and
 * resumeMusic with no earlier pauseAllMusic resumes nothing, because the flags start false.
 */
package com.norvino.game.Badminton.extra;

import com.norvino.game.Badminton.manager.ResourceManager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * Singleton over ResourceManager's music and sounds. Music state per track: 1 = not started,
 * 2 = playing, 0 = paused. Every call is safe before loadAudios has run.
 */
public class SoundHandler {

	private static final SoundHandler INSTANCE = new SoundHandler();
	/**
	 * Fetched when INSTANCE is built during class initialisation; every method reads its audio
	 * fields at call time, never caching them.
	 */
	private ResourceManager resourceManager = ResourceManager.getInstance();

	private int menuMusicState = 1;
	private int galleryMusicState = 1;
	private int resultMusicState = 1;
	// Tracks that pauseAllMusic paused, so that resumeMusic brings back only those.
	private boolean isMenuMusicPausedByHandler, isGalleryMusicPausedByHandler, isResultMusicPausedByHandler;

	public static SoundHandler getInstance() {
		return INSTANCE;
	}

	public int getMenuMusicState() {
		return menuMusicState;
	}

	public void setMenuMusicState(int state) {
		menuMusicState = state;
	}

	public int getGalleryMusicState() {
		return galleryMusicState;
	}

	public void setGalleryMusicState(int state) {
		galleryMusicState = state;
	}

	public int getResultMusicState() {
		return resultMusicState;
	}

	public void setResultMusicState(int state) {
		resultMusicState = state;
	}

	public void playBtnClickSound() {
		playSound(resourceManager.btnClickSound);
	}

	public void playKeyPressedSound() {
		playSound(resourceManager.keyPressedSound);
	}

	private void playSound(Sound sound) {
		if (sound != null) {
			sound.play();
		}
	}

	/**
	 * A new array is built on every call, so fields reassigned in ResourceManager after start,
	 * including to null, are seen by the next pause or stop.
	 */
	private Sound[] getAllSounds() {
		return new Sound[] { resourceManager.corkHitSound, resourceManager.positiveSound, resourceManager.negativeSound,
				resourceManager.gameExitSound, resourceManager.confirmSound, resourceManager.btnClickSound,
				resourceManager.keyPressedSound, resourceManager.clapSound, resourceManager.applauseSound };
	}

	public void pauseAllSound() {
		for (Sound sound : getAllSounds()) {
			if (sound != null) {
				sound.pause();
			}
		}
	}

	public void stopAllSound() {
		for (Sound sound : getAllSounds()) {
			if (sound != null) {
				sound.stop();
			}
		}
	}

	public void pauseAllMusic() {
		if (pauseMusic(resourceManager.menuMusic, menuMusicState)) {
			menuMusicState = 0;
			isMenuMusicPausedByHandler = true;
		}
		if (pauseMusic(resourceManager.galleryMusic, galleryMusicState)) {
			galleryMusicState = 0;
			isGalleryMusicPausedByHandler = true;
		}
		if (pauseMusic(resourceManager.resultMusic, resultMusicState)) {
			resultMusicState = 0;
			isResultMusicPausedByHandler = true;
		}
	}

	/**
	 * Returns whether it paused. The caller sets state 0 and the flag only for a track that was
	 * really playing, and leaves a null track or any state other than 2 alone.
	 */
	private boolean pauseMusic(Music music, int state) {
		if (music != null && state == 2) {
			music.pause();
			return true;
		}
		return false;
	}

	public void resumeMusic() {
		// Needs both the flag and state 0. If the state was changed after the pause, for example
		// set to 2 or 1 by other code, the track is not resumed.
		if (isMenuMusicPausedByHandler && menuMusicState == 0) {
			resourceManager.menuMusic.resume();
			menuMusicState = 2;
		}
		if (isGalleryMusicPausedByHandler && galleryMusicState == 0) {
			resourceManager.galleryMusic.resume();
			galleryMusicState = 2;
		}
		if (isResultMusicPausedByHandler && resultMusicState == 0) {
			resourceManager.resultMusic.resume();
			resultMusicState = 2;
		}
		// Cleared in every case, so a second resumeMusic in a row resumes nothing.
		isMenuMusicPausedByHandler = isGalleryMusicPausedByHandler = isResultMusicPausedByHandler = false;
	}
}
