/*
 * Tests BaseExample's options menu through a minimal portrait subclass. The menu must contain a
 * quit item, and any other item must reach the subclass's onOptionsItemSelected. Quit must call
 * System.exit with status 0; a security manager that throws instead of exiting catches this. The
 * previous security manager is put back in finally, so later tests run with the JVM's usual exit
 * handling.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.MenuItem;
import android.view.Window;

import java.security.Permission;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class BaseExampleTest {
	public static class Example extends BaseExample {
		/**
		 * Holds the item that reached onOptionsItemSelected, so the test can tell whether
		 * BaseExample passed it on.
		 */
		MenuItem mSelected;

		@Override
		public EngineOptions onCreateEngineOptions() {
			return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), new Camera(0, 0, 480, 720));
		}

		@Override
		protected void onCreateResources() {
		}

		@Override
		protected Scene onCreateScene() {
			return new Scene();
		}

		@Override
		public boolean onOptionsItemSelected(final MenuItem pItem) {
			mSelected = pItem;
			return true;
		}
	}

	/** Refuses System.exit. Not instrumented: Robolectric's instrumented checkPermission would recurse. */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager {
		/**
		 * Allows every other check, so that exit is the only thing refused.
		 */
		@Override
		public void checkPermission(final Permission pPermission) {
		}

		@Override
		public void checkExit(final int pStatus) {
			// The status goes into the message, so the test can assert that quit exited with 0.
			throw new SecurityException("exit " + pStatus);
		}
	}

	@Test
	public void theMenuHasQuitWhichExitsAndOtherItemsGoToTheSuperclass() {
		final Example example = Robolectric.buildActivity(Example.class).setup().get();
		final RoboMenu menu = new RoboMenu(example);
		example.onCreateOptionsMenu(menu);
		final MenuItem quit = menu.findItem(R.id.quit);
		assertNotNull(quit);
		// An item added with id 7 stands for any item other than quit.
		final MenuItem other = menu.add(0, 7, 0, "other");
		example.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, other);
		assertSame(other, example.mSelected);

		// Cleared, so the final check sees only what quit passed on.
		example.mSelected = null;
		final SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			example.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, quit);
			fail("quit did not exit");
		} catch (final SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// Quit must end in exit without also falling through to onOptionsItemSelected.
		assertNull(example.mSelected);
	}
}
