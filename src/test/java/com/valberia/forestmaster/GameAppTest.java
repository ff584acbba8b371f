/*
 * Checks that launching GameApp through its full Robolectric lifecycle publishes the instance and
 * inflates a layout with both the top and bottom ad containers.
 */
package com.valberia.forestmaster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	@Test
	public void startsWithBothAdContainers() {
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();

		assertSame(app, GameApp.instance);
		assertNotNull(app.findViewById(R.id.ad_layout_top));
		assertNotNull(app.findViewById(R.id.ad_layout_bottom));
	}
}
