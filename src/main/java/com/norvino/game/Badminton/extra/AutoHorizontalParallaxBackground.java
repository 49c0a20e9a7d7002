/*
 * A 2D parallax background whose horizontal offset advances each update by rate times elapsed
 * seconds: a rate of 30 over a 0.5-second frame adds 15.
 */
package com.norvino.game.Badminton.extra;

public class AutoHorizontalParallaxBackground extends ParallaxBackground2D {

	private final float mParallaxChangePerSecond;

	public AutoHorizontalParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond){
		super(pRed,pGreen,pBlue);
		this.mParallaxChangePerSecond=pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed){
		super.onUpdate(pSecondsElapsed);
		this.mParallaxValueX+=this.mParallaxChangePerSecond*pSecondsElapsed;
	}
}
