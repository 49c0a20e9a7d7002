// Stand-in for AndEngine's MoveXModifier: moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends ValueSpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, 0, 0, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pA, final float pB) {
		pEntity.setX(pA);
	}
}
