// Stand-in for AndEngine's ParallelEntityModifier: runs modifiers side by side until all have finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pEntityModifiers) {
		super(pListener);
		this.mModifiers = pEntityModifiers;
	}

	@Override
	protected boolean onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// With no modifiers this finishes at once; AndEngine's constructor throws instead.
		boolean finished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.onUpdate(pSecondsElapsed, pItem);
			finished &= modifier.isFinished();
		}
		return finished;
	}
}
