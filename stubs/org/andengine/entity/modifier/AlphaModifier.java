// Stand-in for AndEngine's AlphaModifier: fades an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends ValueSpanEntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pListener) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, pListener);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pA, final float pB) {
		pEntity.setAlpha(pA);
	}
}
