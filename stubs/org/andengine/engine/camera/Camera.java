// Stand-in for AndEngine's Camera: the visible area of the scene, in scene units.
package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

public class Camera {
	private float mXMin, mXMax, mYMin, mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getYMin() { return this.mYMin; }
	public float getWidth() { return this.mXMax - this.mXMin; }
	public float getHeight() { return this.mYMax - this.mYMin; }
	public float getCenterX() { return (this.mXMin + this.mXMax) / 2; }
	public float getCenterY() { return (this.mYMin + this.mYMax) / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX(), dY = pCenterY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	/**
	 * Empty here, so the camera never follows the entity; AndEngine's camera re-centres on the
	 * chase entity each update.
	 */
	public void setChaseEntity(final IEntity pChaseEntity) {
	}

	public void updateChaseEntity() {
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.updateChaseEntity();
	}
}
