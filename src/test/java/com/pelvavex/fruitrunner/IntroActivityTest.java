/*
 * Tests the intro screen. A title is centred over a menu scene of two items. Play opens the
 * scenario picker with FLAG_ACTIVITY_CLEAR_TOP, and quit starts a home intent. A press outside the
 * items also opens the picker. Each test starts a fresh IntroActivity and reads the menu as the
 * scene's child scene.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
	private IntroActivity mIntro;
	private MenuScene mMenu;

	@Before
	public void setUp() {
		mIntro = Screens.start(IntroActivity.class, new Intent());
		// The menu is attached as the scene's child scene, not as an ordinary child entity.
		mMenu = (MenuScene) mIntro.getEngine().getScene().getChildScene();
	}

	private Intent started() {
		final Intent intent = shadowOf(mIntro).getNextStartedActivity();
		// Also asserts that no second activity was started, so a tap that launched twice fails
		// here.
		assertNull(shadowOf(mIntro).getNextStartedActivity());
		return intent;
	}

	/** The text of menu item i: the decorator wraps its TextMenuItem as its child. */
	private String text(final int i) {
		return ((Text) ((Entity) mMenu.getMenuItem(i)).getChildByIndex(0)).getText().toString();
	}

	@Test
	public void showsTheCentredTitleOverAMenuOfPlayAndQuit() {
		final Scene scene = mIntro.getEngine().getScene();
		final IEntity title = scene.getChildByIndex(0);
		assertEquals(291, title.getWidth(), 0);
		// In int arithmetic (480 - 291) / 2 is 94, so the title must sit at x 94, not 94.5.
		assertEquals((480 - 291) / 2, title.getX(), 0);
		assertEquals(100, title.getY(), 0);
		assertEquals(2, mMenu.getMenuItemCount());
		assertEquals(mIntro.getString(R.string.play), text(0));
		assertEquals(mIntro.getString(R.string.quit), text(1));
	}

	@Test
	public void playOpensTheScenarioPickerClearingTheTop() {
		Screens.tap(mIntro, mMenu.getMenuItem(0));
		final Intent intent = started();
		assertEquals(ChooseScenarioActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void quitShowsTheHomeScreen() {
		Screens.tap(mIntro, mMenu.getMenuItem(1));
		final Intent intent = started();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		// Quit starts the home screen as a new task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void aPressAwayFromTheItemsOpensTheScenarioPickerOnce() {
		// The point (20, 20) lies away from both items; the picker must open on the down event
		// itself.
		Screens.touch(mIntro, MotionEvent.ACTION_DOWN, 20, 20);
		assertEquals(ChooseScenarioActivity.class.getName(), started().getComponent().getClassName());
		Screens.touch(mIntro, MotionEvent.ACTION_MOVE, 30, 30);
		Screens.touch(mIntro, MotionEvent.ACTION_UP, 30, 30);
		// The move and up of the same press start nothing more, so one press opens the picker only
		// once.
		assertNull(shadowOf(mIntro).getNextStartedActivity());
	}
}
