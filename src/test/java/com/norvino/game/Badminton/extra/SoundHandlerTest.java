/*
 * Tests SoundHandler's pause flags through window focus changes on the activity, which the tests
 * expect to pause and resume music. A last test checks that every public call returns without
 * throwing when all audio fields are null.
 */
package com.norvino.game.Badminton.extra;

import static com.norvino.game.Badminton.GameLauncher.*;
import static org.junit.Assert.*;

import com.norvino.game.Badminton.manager.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SoundHandler's rules, seen through window focus (the pause and resume of music). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundHandlerTest {
	private final ResourceManager rm = ResourceManager.getInstance();

	@Test
	public void focusDoesNotResumeMusicTheExitDialogPaused() {
		start();
		// The exit dialog pauses menu music and sets state 0 without the handler's flag, so focus
		// loss skips the track and focus regained must leave it paused.
		back();
		assertEquals(0, SoundHandler.getInstance().getMenuMusicState());
		activity.onWindowFocusChanged(false);
		activity.onWindowFocusChanged(true);
		assertFalse(rm.menuMusic.isPlaying());
		assertEquals(0, SoundHandler.getInstance().getMenuMusicState());
	}

	@Test
	public void focusLostPausesAndRegainedResumesMenuMusic() {
		start();
		activity.onWindowFocusChanged(false);
		assertFalse(rm.menuMusic.isPlaying());
		assertEquals(0, SoundHandler.getInstance().getMenuMusicState());
		activity.onWindowFocusChanged(true);
		assertTrue(rm.menuMusic.isPlaying());
		assertEquals(2, SoundHandler.getInstance().getMenuMusicState());
	}

	@Test
	public void callsBeforeAudioIsLoadedDoNotFail() {
		SoundHandler h = SoundHandler.getInstance();
		// Clears any flags left by earlier tests in the same process before the fields are nulled.
		h.resumeMusic();
		rm.menuMusic = rm.galleryMusic = rm.resultMusic = null;
		rm.corkHitSound = rm.positiveSound = rm.negativeSound = rm.gameExitSound = rm.confirmSound = null;
		rm.btnClickSound = rm.keyPressedSound = rm.clapSound = rm.applauseSound = null;
		// State 2 on every track makes pauseAllMusic test the null check rather than stop at the
		// state check.
		h.setMenuMusicState(2);
		h.setGalleryMusicState(2);
		h.setResultMusicState(2);
		h.pauseAllSound();
		h.stopAllSound();
		h.pauseAllMusic();
		h.resumeMusic();
		h.playBtnClickSound();
		h.playKeyPressedSound();
		// States go back to 1, the starting value, because the singleton outlives this test.
		h.setMenuMusicState(1);
		h.setGalleryMusicState(1);
		h.setResultMusicState(1);
	}
}
