/*
 * Launches the splash screen as the launcher would, checks a white background and a camera-centred
 * picture, then advances the clock to check that the intro screen opens only after four seconds.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
	@Test
	public void showsThePictureCentredOnWhiteThenOpensTheTitleAfterFourSeconds() {
		final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final SplashScreenActivity splash = Screens.start(SplashScreenActivity.class, launch);
		final Scene scene = splash.getEngine().getScene();
		final Color background = scene.getBackground().getColor();
		// With channels at most 1, a product of 1 needs each channel to be 1, so the background is
		// white.
		assertEquals(1f, background.getRed() * background.getGreen() * background.getBlue(), 0);
		final Sprite picture = (Sprite) scene.getChildByIndex(0);
		final float cameraWidth = splash.getEngine().getCamera().getWidth();
		final float cameraHeight = splash.getEngine().getCamera().getHeight();
		// The offset is truncated: a camera 480 wide and a picture 301 wide give 89.5, so the
		// picture must sit at 89.
		assertEquals((int) ((cameraWidth - picture.getWidth()) / 2), picture.getX(), 0);
		assertEquals((int) ((cameraHeight - picture.getHeight()) / 2), picture.getY(), 0);

		// Idling 3.9 and then 0.2 seconds brackets the four-second delay from both sides.
		Screens.run(3.9);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		Screens.run(0.2);
		assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
