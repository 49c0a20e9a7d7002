package com.norvino.game.Badminton.extra;

import org.andengine.entity.scene.background.Background;

/**
 * Background whose parallax offsets the auto-scrolling subclasses advance on each update.
 */
public class ParallaxBackground2D extends Background {

	protected float mParallaxValueX;
	protected float mParallaxValueY;

	public ParallaxBackground2D(final float pRed, final float pGreen, final float pBlue){
		super(pRed,pGreen,pBlue);
	}
}
