// Stand-in for AndEngine's LimitedFPSEngine: an engine ticking at most the given number of times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mTickMillis = 1000 / pFramesPerSecond;
	}
}
