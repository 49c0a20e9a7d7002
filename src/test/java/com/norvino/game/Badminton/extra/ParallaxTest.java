/*
 * Checks that the auto-scrolling parallax backgrounds move their offset by rate times elapsed
 * seconds along one axis only. A rate of 10 for 3 s gives X about 30, and -10 gives Y about -30,
 * each within 1, while the other axis stays exactly 0.
 */
package com.norvino.game.Badminton.extra;

import static com.norvino.game.Badminton.GameLauncher.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The auto parallax backgrounds advance by rate x seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ParallaxTest {

	@Test
	public void offsetsAdvanceWithTheClock() {
		start();
		AutoHorizontalParallaxBackground horizontal = new AutoHorizontalParallaxBackground(0, 0, 0, 10);
		// Set on the current scene so that the scene's updates drive the background as the clock
		// passes.
		scene().setBackground(horizontal);
		pass(3);
		assertEquals(30, horizontal.mParallaxValueX, 1);
		assertEquals(0, horizontal.mParallaxValueY, 0);

		AutoVerticalParallaxBackground vertical = new AutoVerticalParallaxBackground(0, 0, 0, -10);
		scene().setBackground(vertical);
		pass(3);
		assertEquals(-30, vertical.mParallaxValueY, 1);
		assertEquals(0, vertical.mParallaxValueX, 0);
	}
}
