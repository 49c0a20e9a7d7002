// Stand-in for AndEngine's Box2D extension PhysicsWorld: steps a real Box2D world on each update, then moves the connected entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 8;

	static {
		// libGDX loads the Box2D native code here; AndEngine's PhysicsWorld loads its own bundled
		// native library instead.
		Box2D.init();
	}

	protected final World mWorld;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(pGravity, pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() { return this.mPhysicsConnectorManager; }
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectorManager.add(pPhysicsConnector); }
	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectorManager.remove(pPhysicsConnector); }
	public void setContactListener(final ContactListener pListener) { this.mWorld.setContactListener(pListener); }
	public Body createBody(final BodyDef pDef) { return this.mWorld.createBody(pDef); }
	public void destroyBody(final Body pBody) { this.mWorld.destroyBody(pBody); }
}
