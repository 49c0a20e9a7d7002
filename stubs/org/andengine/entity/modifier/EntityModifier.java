// Stand-in for AndEngine's BaseModifier: tells its listener when it starts and when it has finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private boolean mStarted, mFinished;

	protected EntityModifier(final IEntityModifierListener pListener) {
		this.mListener = pListener;
	}

	/** Moves the modifier on by the seconds elapsed; true once it has finished. */
	protected abstract boolean onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	public boolean isFinished() { return this.mFinished; }

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		if (this.onManagedUpdate(pSecondsElapsed, pItem)) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return pSecondsElapsed;
	}
}
