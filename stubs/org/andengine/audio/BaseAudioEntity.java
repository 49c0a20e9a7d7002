// Stand-in for AndEngine's BaseAudioEntity: keeps a sound's or music's playing state; no sound is output.
package org.andengine.audio;

/**
 * isPlaying stays true until pause, stop or release; AndEngine's Music turns false once a
 * non-looping track ends.
 */
public abstract class BaseAudioEntity {
	private boolean mPlaying, mLooping, mReleased;
	private float mVolume = 1;
	private int mPosition;

	public boolean isPlaying() { return this.mPlaying; }

	protected void assertNotReleased() {
		if (this.mReleased) {
			throw new IllegalStateException(this.getClass().getSimpleName() + " already released!");
		}
	}

	public void play() { this.assertNotReleased(); this.mPlaying = true; }
	public void resume() { this.assertNotReleased(); this.mPlaying = true; }
	public void pause() { this.assertNotReleased(); this.mPlaying = false; }
	public void stop() { this.assertNotReleased(); this.mPlaying = false; this.mPosition = 0; }
	public void seekTo(final int pMilliseconds) { this.assertNotReleased(); this.mPosition = pMilliseconds; }
	public void setLooping(final boolean pLooping) { this.assertNotReleased(); this.mLooping = pLooping; }
	public void setVolume(final float pVolume) { this.assertNotReleased(); this.mVolume = pVolume; }
	public void release() { this.assertNotReleased(); this.mPlaying = false; this.mReleased = true; }
}
