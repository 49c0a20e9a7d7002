// Stand-in for AndEngine's ParallelEntityModifier: runs modifiers side by side until all have finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private final IEntityModifierListener mListener;
	private boolean mStarted, mFinished;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pEntityModifiers) {
		this.mListener = pListener;
		this.mModifiers = pEntityModifiers;
	}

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
		boolean finished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.onUpdate(pSecondsElapsed, pItem);
			finished &= modifier.isFinished();
		}
		if (finished) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return pSecondsElapsed;
	}
}
