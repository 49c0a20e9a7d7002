// Stand-in for AndEngine's IEntity: the entity calls that the game makes through this type.
package org.andengine.entity;

public interface IEntity {
	public int getZIndex();
	public void setZIndex(int pZIndex);
	public float[] getSceneCenterCoordinates();
}
