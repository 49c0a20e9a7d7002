// Stand-in for AndEngine's value-span entity modifiers: moves up to two values from their start to their end over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class ValueSpanEntityModifier extends EntityModifier {
	private final float mDuration, mFromA, mToA, mFromB, mToB;
	private float mSecondsElapsed;

	protected ValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEntityModifierListener pListener) {
		super(pListener);
		this.mDuration = pDuration;
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
	}

	protected abstract void onSetValues(Entity pEntity, float pA, float pB);

	@Override
	protected boolean onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		// The span here is always linear in elapsed time; AndEngine's value-span modifiers pass
		// the fraction through an ease function, linear only by default.
		final float percent = this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValues((Entity) pItem, this.mFromA + (this.mToA - this.mFromA) * percent, this.mFromB + (this.mToB - this.mFromB) * percent);
		return this.mSecondsElapsed >= this.mDuration;
	}
}
