// Stand-in for AndEngine's IUpdateHandler: called with the seconds elapsed on each engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
