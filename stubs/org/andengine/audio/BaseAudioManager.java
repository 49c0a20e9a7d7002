// Stand-in for AndEngine's BaseAudioManager: tracks the sounds or music it made.
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {
	protected final List<T> mAudioEntities = new ArrayList<T>();

	public void add(final T pAudioEntity) { this.mAudioEntities.add(pAudioEntity); }
	public boolean remove(final T pAudioEntity) { return this.mAudioEntities.remove(pAudioEntity); }
}
