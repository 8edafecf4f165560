package com.pelvavex.fruitrunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Test helpers: start a screen as the system would, run the engine's clock, touch in camera units. */
final class Screens {
	private Screens() {
	}

	static <T extends Activity> T start(final Class<T> pClass, final Intent pIntent) {
		return Robolectric.buildActivity(pClass, pIntent).setup().get();
	}

	static void run(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Dispatches a touch to the activity's window at camera coordinates (cx, cy). */
	static boolean touch(final BaseGameActivity pActivity, final int pAction, final float pCameraX, final float pCameraY) {
		final View view = pActivity.getRenderSurfaceView();
		final Camera camera = pActivity.getEngine().getCamera();
		final float x = pCameraX * view.getWidth() / camera.getWidth();
		final float y = pCameraY * view.getHeight() / camera.getHeight();
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, x, y, 0);
		return pActivity.dispatchTouchEvent(event);
	}

	/** Presses and releases at the centre of an entity shown in camera coordinates. */
	static void tap(final BaseGameActivity pActivity, final IEntity pEntity) {
		final float[] c = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2, new float[2]);
		touch(pActivity, MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(pActivity, MotionEvent.ACTION_UP, c[0], c[1]);
	}
}
