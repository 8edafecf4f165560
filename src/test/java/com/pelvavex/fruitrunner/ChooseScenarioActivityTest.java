/*
 * Tests the scenario picker. Its leaderboard setup is seen as log lines under the "Swarm" tag and
 * must run once per process. The HUD holds a bar and a centred title, and the scene stacks a
 * centred label over each of three images. A tap on an image shrinks it, and a second later
 * MainActivity starts with that stage. The thumbnail adapter is also checked. Screens starts the
 * activities, taps entities and advances the engine clock.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChooseScenarioActivityTest {
	@Test
	public void setsUpTheLeaderboardOnceAndLaysOutTitleLabelsAndImages() {
		// swarmInit is static and lasts for the process, so when an earlier test has already set
		// it up, no setup calls are expected here; otherwise each call is expected once, even
		// though two pickers start.
		final int setUps = ChooseScenarioActivity.swarmInit ? 0 : 1;
		final ChooseScenarioActivity picker = Screens.start(ChooseScenarioActivity.class, null);
		Screens.start(ChooseScenarioActivity.class, null);
		assertTrue(ChooseScenarioActivity.swarmInit);
		for (final String call : new String[] { "enableAlternativeMarketCompatability", "setAllowGuests true", "init 0", "setActive ChooseScenarioActivity" }) {
			int count = 0;
			for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Swarm")) {
				count += item.msg.equals(call) ? 1 : 0;
			}
			assertEquals(call, setUps, count);
		}

		final HUD hud = picker.getEngine().getCamera().getHUD();
		final Rectangle bar = (Rectangle) hud.getChildByIndex(0);
		final Text title = (Text) hud.getChildByIndex(1);
		assertEquals("Choose scenario", title.getText().toString());
		// Centring on the 480-wide camera: x = (480 - width) / 2.
		assertEquals((480 - title.getWidth()) / 2, title.getX(), 0.001);
		assertEquals(20, title.getY(), 0);
		assertEquals(0, bar.getX(), 0);
		assertEquals(0, bar.getY(), 0);
		assertEquals(480, bar.getWidth(), 0);
		// The bar spans the whole camera width and is 30 taller than the title, which sits 20
		// down.
		assertEquals(title.getHeight() + 30, bar.getHeight(), 0);

		final Scene scene = picker.getEngine().getScene();
		final String[] names = { "The Forest", "The Beach", "The Bridge" };
		final Sprite[] images = { picker.scenario1, picker.scenario2, picker.scenario3 };
		// The first label sits 60 below the bar, whose height uses the title height cut to whole
		// pixels. Each image is 30 below its label at x 80, and the next label is 35 below that
		// image.
		float y = 30 + (int) title.getHeight() + 60;
		for (int i = 0; i < 3; i++) {
			final Text label = (Text) scene.getChildByIndex(2 * i);
			assertEquals(names[i], label.getText().toString());
			assertEquals((480 - label.getWidth()) / 2, label.getX(), 0.001);
			assertEquals(y, label.getY(), 0);
			assertSame(images[i], scene.getChildByIndex(2 * i + 1));
			assertEquals(80, images[i].getX(), 0);
			assertEquals(y + 30, images[i].getY(), 0);
			y += 30 + images[i].getHeight() + 35;
		}
	}

	@Test
	public void aTapOnTheSecondImageShrinksItThenStartsStageTwoWithinASecond() {
		final ChooseScenarioActivity picker = Screens.start(ChooseScenarioActivity.class, null);
		final Sprite image = picker.scenario2;
		Screens.tap(picker, image);
		// Right after the tap the image is scaled to 0.6, before any clock runs.
		assertEquals(0.6f, image.getScaleX(), 0);
		// One engine step of slack: 40 steps of 0.025f add up to just under 1 s.
		Screens.run(1.025);
		final Intent started = shadowOf(picker).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("stage", 0));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		assertEquals(1, image.getScaleX(), 0);
		// A single tap must start exactly one activity.
		assertNull(shadowOf(picker).getNextStartedActivity());

		final View view = picker.getRenderSurfaceView();
		// A move with no down, 60 below the image's top and scaled from the 720-high camera to
		// view pixels, must not count as a tap: nothing starts and the scale stays at 1.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, (image.getY() + 60) * view.getHeight() / 720, 0));
		Screens.run(1.025);
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertEquals(1, image.getScaleX(), 0);
	}

	@Test
	public void theThumbnailAdapterGivesTwoSquareImagesAndReusesAPassedView() {
		final ChooseScenarioActivity picker = Screens.start(ChooseScenarioActivity.class, null);
		// ImageAdapter is an inner class, so it is created through the picker instance.
		final ChooseScenarioActivity.ImageAdapter adapter = picker.new ImageAdapter(picker);
		final GridView parent = new GridView(picker);
		assertEquals(2, adapter.getCount());
		final ImageView first = (ImageView) adapter.getView(0, null, parent);
		final AbsListView.LayoutParams params = (AbsListView.LayoutParams) first.getLayoutParams();
		assertEquals(85, params.width);
		assertEquals(85, params.height);
		assertEquals(R.drawable.scenario_1, shadowOf(first.getDrawable()).getCreatedFromResId());
		// When a view is passed in for reuse, the adapter returns that same view and gives it the
		// second position's drawable.
		assertSame(first, adapter.getView(1, first, parent));
		assertEquals(R.drawable.scenario_2, shadowOf(first.getDrawable()).getCreatedFromResId());
	}
}
