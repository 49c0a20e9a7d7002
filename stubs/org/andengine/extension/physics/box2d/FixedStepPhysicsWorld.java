// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld: steps the world in fixed steps, as many as the elapsed time holds.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int MAXIMUMSTEPSPERUPDATE_DEFAULT = 5;

	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < MAXIMUMSTEPSPERUPDATE_DEFAULT) {
			this.mWorld.step(this.mTimeStep, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
