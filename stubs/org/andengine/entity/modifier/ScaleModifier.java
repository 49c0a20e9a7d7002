// Stand-in for AndEngine's ScaleModifier: scales an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends ValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale, 0, 0, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pA, final float pB) {
		pEntity.setScale(pA);
	}
}
