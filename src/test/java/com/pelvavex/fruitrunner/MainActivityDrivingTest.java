package com.pelvavex.fruitrunner;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stage 1 race driven by touches on the analog control (centre 366, 556; radius 80); the race starts 5 s in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDrivingTest {
	private MainActivity mGame;
	private Scene mScene;

	/** Starts the race; returns its car, the one tiled sprite without user data (enemies carry an Enemy). */
	private TiledSprite start() {
		mGame = Screens.start(MainActivity.class, new Intent());
		mScene = mGame.getEngine().getScene();
		for (int i = 0;; i++) {
			final IEntity e = mScene.getChildByIndex(i);
			if (e instanceof TiledSprite && ((TiledSprite) e).getUserData() == null) {
				return (TiledSprite) e;
			}
		}
	}

	private void stick(final int pAction, final float pX, final float pY) {
		Screens.touch(mGame, pAction, 366 + 80 * pX, 556 + 80 * pY);
	}

	/** A HUD child: 3 is the score, 5 the time, 6 to 15 the speed bars (as their colour). */
	private String hud(final int pIndex) {
		final Entity e = (Entity) mGame.hud.getChildByIndex(pIndex);
		return e instanceof Text ? ((Text) e).getText().toString() : e.getColor().getRed() + "," + e.getColor().getGreen() + "," + e.getColor().getBlue();
	}

	@Test
	public void holdingTheStickDrivesTheCarTurnsItAndShowsSpeedAndTime() {
		final TiledSprite car = start();
		Screens.run(10); // the enemies drive off ahead
		assertEquals("1.0,1.0,1.0", hud(6));
		stick(ACTION_DOWN, 0, -1);
		Screens.run(2);
		assertTrue(car.getY() < 1180 - 300);
		assertEquals(370, car.getX(), 0.5);
		assertEquals(0, car.getRotation() % 360, 0.5);
		assertEquals(0, car.getCurrentTileIndex());
		assertEquals("0.9,0.1,0.1", hud(6));
		assertEquals("1.0,1.0,1.0", hud(15));
		assertTrue(hud(5).startsWith("0:06."));
		stick(ACTION_MOVE, 1, 0);
		Screens.run(0.2);
		assertEquals(1, car.getCurrentTileIndex());
		assertEquals(90, car.getRotation(), 0.5);
		stick(ACTION_MOVE, -1, 0);
		Screens.run(0.2);
		assertEquals(2, car.getCurrentTileIndex());
		assertEquals(270, car.getRotation(), 0.5);
		stick(ACTION_UP, -1, 0);
		Screens.run(0.2);
		assertEquals(0, car.getCurrentTileIndex());
		Screens.run(5); // the car comes to rest
		for (int i = 6; i <= 15; i++) {
			assertEquals("1.0,1.0,1.0", hud(i));
		}
	}

	/** How far the car moves in the first physics step after the stick is pushed right from rest. */
	private float firstStepRight(final IEntity pCar) {
		final float x = pCar.getX();
		stick(ACTION_DOWN, 1, 0);
		for (int i = 0; i < 8 && pCar.getX() - x < 0.1f; i++) {
			Screens.run(0.025);
		}
		return pCar.getX() - x;
	}

	@Test
	public void pushesScaleWithTheTerrainAndStopAtTheMapEdge() {
		final TiledSprite car = start();
		Screens.run(5.2);
		final float road = firstStepRight(car);
		stick(ACTION_MOVE, -1, 0);
		Screens.run(5); // over the margin and the grass, past the left edge
		assertTrue(mGame.playerFootCordinates[0] < 48);
		final float x = car.getX(), y = car.getY();
		stick(ACTION_MOVE, -0.7f, -0.7f);
		Screens.run(1);
		assertEquals(x, car.getX(), 1);
		assertEquals(y, car.getY(), 1);
		stick(ACTION_UP, 0, 0);
		final float none = firstStepRight(car); // the probe is still off the map
		Screens.run(0.5);
		stick(ACTION_UP, 0, 0);
		Screens.run(3);
		assertTrue(mGame.playerFootCordinates[0] > 0 && mGame.playerFootCordinates[0] < 256);
		final float grass = firstStepRight(car);
		assertEquals(0.75f / 4, none / road, 0.01);
		assertEquals(3f / 4, grass / road, 0.01);
	}

	@Test
	public void enemiesDriveUpTheMapAtTheirLevelsSpeed() {
		start();
		Screens.run(5);
		final List<IEntity> enemies = new ArrayList<IEntity>();
		for (int i = 0; i < mScene.getChildCount(); i++) {
			if (((Entity) mScene.getChildByIndex(i)).getUserData() instanceof Enemy) {
				enemies.add(mScene.getChildByIndex(i));
			}
		}
		assertEquals(9, enemies.size());
		final float[] y = new float[9];
		for (int i = 0; i < 9; i++) {
			y[i] = enemies.get(i).getY();
		}
		for (int i = 0; i < 20 && enemies.get(0).getY() == y[0]; i++) {
			Screens.run(0.025);
		}
		// The first physics step after the start: 1/30 s at 32 px a metre, less the body's damping of 2/s, is
		// close to 1 px per m/s. Enemies touch one another only later.
		final float[] speed = { 3, 6, 8 };
		for (int i = 0; i < 9; i++) {
			assertEquals(speed[((Enemy) ((Entity) enemies.get(i)).getUserData()).getLevel()], y[i] - enemies.get(i).getY(), 0.1);
		}
	}

	@Test
	public void drivingIntoAFruitScoresItOnceWithAFadingPointsText() {
		final TiledSprite car = start();
		Entity fruit = null; // the type-3 fruit, centred on (384, 1248) just below the car
		for (int i = 0; i < mScene.getChildCount(); i++) {
			if (mScene.getChildByIndex(i).getX() == 384 - 17 && mScene.getChildByIndex(i).getY() == 1248 - 17) {
				fruit = (Entity) mScene.getChildByIndex(i);
			}
		}
		Screens.run(5.2);
		stick(ACTION_DOWN, 0, 1);
		Screens.run(1.5); // through the fruit and below it
		assertEquals("00300", hud(3));
		assertNull(fruit.getParent());
		final IEntity points = mScene.getChildByIndex(mScene.getChildCount() - 1);
		assertEquals("300", ((Text) points).getText().toString());
		assertEquals(0.55, points.getAlpha(), 0.15); // about 1.3 s into its 3 s fade
		stick(ACTION_MOVE, 0, -1);
		Screens.run(4); // back up over the fruit's place
		assertTrue(car.getY() < 1180);
		assertEquals("00300", hud(3));
		assertEquals(0, points.getAlpha(), 0);
	}
}
