package com.pelvavex.fruitrunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as its host would: the manifest's launcher activity, the clock running so the
 * engine ticks, and each activity the game asks for started in turn. Prints each screen as it opens.
 * Run with: mvn -q test -Dtest=Start -Dseconds=10
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		ActivityController<? extends Activity> screen = null;
		for (int second = 0; second < Integer.getInteger("seconds", 10); second++) {
			if (next != null) {
				if (screen != null) {
					screen.pause().stop();
				}
				System.out.println("Screen: " + next.getComponent().getShortClassName());
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			}
			Screens.run(1);
			next = shadowOf(screen.get()).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				System.out.println("Screen: outside the game (" + next + ")");
				return;
			}
		}
	}
}
