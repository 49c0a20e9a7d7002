// Stand-in for AndEngine's AnimatedSprite: steps through tiles of a tiled region by frame durations; no drawing.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning, mAnimationStarted, mLoop;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrameIndex, mAnimationCount;
	private long mFrameMillisElapsed;
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getTileCount() { return this.mTileCount; }
	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pTileIndex) { this.mCurrentTileIndex = pTileIndex; }

	public void animate(final long[] pFrameDurations) {
		this.animate(pFrameDurations, null, true, null);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pListener) {
		this.animate(pFrameDurations, null, pLoop, pListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	/** Every tile in turn, each shown for pFrameDurationEach milliseconds. */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pListener) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, null, pLoop, pListener);
	}

	private void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mListener = pListener;
		this.mFrameIndex = 0;
		this.mFrameMillisElapsed = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.mAnimationCount++;
		this.mCurrentTileIndex = this.tileOfFrame(0);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	private int tileOfFrame(final int pFrameIndex) {
		return this.mFrames == null ? pFrameIndex : this.mFrames[pFrameIndex];
	}

	/** Frames are stepped one at a time, so each frame index is reported even when an update spans several. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mListener;
		final int animationCount = this.mAnimationCount;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoop ? -1 : 0);
				listener.onAnimationFrameChanged(this, -1, 0);
			}
		}
		// Each update's time is rounded to whole milliseconds, so at 60 updates a second each
		// 16.67 ms step counts as 17 ms and frames change slightly early; AndEngine's
		// AnimatedSprite adds up elapsed time in nanoseconds.
		this.mFrameMillisElapsed += Math.round(pSecondsElapsed * 1000);
		while (this.mAnimationRunning && animationCount == this.mAnimationCount && this.mFrameMillisElapsed >= this.mFrameDurations[this.mFrameIndex]) {
			this.mFrameMillisElapsed -= this.mFrameDurations[this.mFrameIndex];
			final int oldFrameIndex = this.mFrameIndex;
			if (oldFrameIndex + 1 < this.mFrameDurations.length) {
				this.mFrameIndex++;
			} else if (this.mLoop) {
				this.mFrameIndex = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, -1, -1);
				}
			} else {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mCurrentTileIndex = this.tileOfFrame(this.mFrameIndex);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, this.mFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
