/*
 * Tests how MainActivity sets up a race. For each stage it checks the ground and object layers,
 * and the fruit, trees, player car and nine enemies placed from the map's marker tiles. It also
 * checks the chasing bound camera, the HUD's time, score and ten speed bars, the analog control
 * and the ad at the bottom. It then checks the countdown, the race clock, and the "Swarm" log
 * lines on pause and resume. Expected placements come from loading the same TMX asset again, and
 * both sides are compared as sorted description strings.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRaceSetupTest {
	/** Ground at column 5 that only that stage's map has: grass, sand, water. */
	private static final String[] GROUND = { null, "isGrass", "isSand", "isWater" };

	@Test
	public void buildsEachStagesMapFruitTreesCarsCameraHudControlAndAd() throws Exception {
		// Extra 0 means no "stage" extra at all, and the race must then fall back to stage 1.
		for (final int extra : new int[] { 0, 1, 2, 3 }) {
			final Intent intent = new Intent();
			if (extra > 0) {
				intent.putExtra("stage", extra);
			}
			final int stage = Math.max(extra, 1);
			final MainActivity race = Screens.start(MainActivity.class, intent);
			// The map is loaded again only to read tile properties, which need the TMXTiledMap.
			final TMXTiledMap map = new TMXLoader(race.getAssets(), race.getTextureManager(), TextureOptions.BILINEAR,
					race.getVertexBufferObjectManager(), null).loadFromAsset("tmx/scenario" + stage + ".tmx");
			final Scene scene = race.getEngine().getScene();
			final TMXLayer ground = race.tmxLayer;
			final TMXLayer objects = race.tmxLayerObjects;
			assertSame(ground, scene.getChildByIndex(0));
			assertSame(objects, scene.getChildByIndex(1));
			assertEquals("768.0x1280.0", ground.getWidth() + "x" + ground.getHeight());
			// The tile at column 5, row 0 tells the stages apart: only the expected stage has its
			// GROUND property there.
			assertTrue(ground.getTMXTile(5, 0).getTMXTileProperties(map).containsTMXProperty(GROUND[stage], "true"));

			final List<String> expected = new ArrayList<String>();
			for (int column = 0; column < objects.getTileColumns(); column++) {
				for (int row = 0; row < objects.getTileRows(); row++) {
					final TMXTile tile = objects.getTMXTile(column, row);
					final TMXProperties<TMXTileProperty> marker = tile.getTMXTileProperties(map);
					// A marker whose first property is named fruit gives a 34-pixel fruit centred
					// on the tile's x and y. A tree marker gives a tree 100 pixels square, placed
					// the same way.
					if (marker != null && marker.get(0).getName().equals("fruit")) {
						expected.add(describe("fruit", tile.getTileX() - 17, tile.getTileY() - 17, 34));
					} else if (marker != null && marker.containsTMXProperty("isTree", "true")) {
						expected.add(describe("tree", tile.getTileX() - 50, tile.getTileY() - 50, 100));
					}
				}
			}
			// Makes sure the map has markers, so the comparison below cannot pass on empty lists.
			assertFalse(expected.isEmpty());
			final float h = ground.getHeight();
			// The car is 48 pixels square at x 370, 100 above the bottom of the map.
			final String car = describe("car", 370, h - 100, 48);
			expected.add(car);
			for (int i = 0; i < 9; i++) {
				// The enemies form a 3 by 3 grid 58 apart; for example, i = 4 gives column 1, row
				// 1, at (428, h - 216).
				expected.add(describe("enemy", 370 + i % 3 * 58, h - 274 + i / 3 * 58, 48));
			}
			final List<String> actual = new ArrayList<String>();
			// Every child after the two layers must be one of these entities; sorting both lists
			// makes the order of children irrelevant.
			for (int i = 2; i < scene.getChildCount(); i++) {
				actual.add(describe((Entity) scene.getChildByIndex(i)));
			}
			Collections.sort(expected);
			Collections.sort(actual);
			assertEquals(expected, actual);

			final BoundCamera camera = (BoundCamera) race.getEngine().getCamera();
			assertEquals(car, describe((Entity) camera.getChaseEntity()));
			// One engine step lets the camera follow its chase entity before its bounds are read.
			Screens.run(0.1);
			// Horizontally centred on the car's centre (370 plus half of 48), and vertically
			// clamped so that the camera's bottom meets the map's bottom.
			assertEquals(370 + 24 - camera.getWidth() / 2, camera.getXMin(), 0.01);
			assertEquals(h - camera.getHeight(), camera.getYMin(), 0.01);

			final HUD hud = camera.getHUD();
			assertEquals("0:00.0 ", text(hud, "0:").getText());
			assertEquals("00000", text(hud, "00").getText());
			int bars = 0;
			for (int i = 0; i < hud.getChildCount(); i++) {
				// Speed bars are told apart from other rectangles by their width of 10.
				bars += hud.getChildByIndex(i) instanceof Rectangle && hud.getChildByIndex(i).getWidth() == 10 ? 1 : 0;
			}
			assertEquals(10, bars);
			assertTrue(scene.getChildScene() instanceof AnalogOnScreenControl);

			// isPro is static and false in these tests, so the ad must be present.
			assertFalse(MainActivity.isPro);
			final ViewGroup frame = (ViewGroup) ((ViewGroup) race.findViewById(android.R.id.content)).getChildAt(0);
			// The ad is the last child of the content frame, so it is drawn over the game view.
			final View ad = frame.getChildAt(frame.getChildCount() - 1);
			assertTrue(ad instanceof AdView);
			assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		}
	}

	@Test
	public void countsDownASecondApartThenDropsTheTextAndRunsTheRaceClock() {
		final HUD hud = Screens.start(MainActivity.class, new Intent()).getEngine().getCamera().getHUD();
		final Text countdown = text(hud, "3!");
		final Text time = text(hud, "0:");
		// Starting half a second in puts each reading midway between the one-second changes.
		Screens.run(0.5);
		// From 0.5 s to 4.5 s it reads 3! twice, then 2!, 1! and GO!, while the clock stays at
		// zero; trim drops the padding.
		for (final String shown : new String[] { "3!", "3!", "2!", "1!", "GO!" }) {
			assertEquals(shown, countdown.getText().toString().trim());
			assertSame(hud, countdown.getParent());
			assertEquals("0:00.0 ", time.getText());
			Screens.run(1);
		}
		// By 5.5 s the countdown text has been detached from the HUD.
		assertNull(countdown.getParent());
		Screens.run(1);
		// At 6.5 s the clock shows 1.3 to 1.6 s, so it started about 5 s in, give or take the
		// engine step.
		assertTrue(time.getText().toString(), time.getText().toString().matches("0:01\\.[3-6] "));
	}

	@Test
	public void tellsSwarmInactiveOnPauseAndActiveOnResume() {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		// setup() has already logged setActive; clearing leaves only the messages from pause and
		// resume.
		ShadowLog.clear();
		controller.pause();
		assertEquals(Arrays.asList("setInactive MainActivity"), swarm());
		controller.resume();
		assertEquals(Arrays.asList("setInactive MainActivity", "setActive MainActivity"), swarm());
	}

	private static List<String> swarm() {
		final List<String> messages = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Swarm")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String describe(final String pKind, final float pX, final float pY, final float pSize) {
		return pKind + " " + pX + "," + pY + " " + pSize + "x" + pSize;
	}

	/** Kind from the entity's class, size and user data (an enemy has a level of EASY to HARD). */
	private static String describe(final Entity pEntity) {
		final Object data = pEntity.getUserData();
		// Anything other than an enemy of level EASY to HARD is reported as "?", so it can never
		// match an expected entry.
		final String kind = !(pEntity instanceof TiledSprite) ? (pEntity.getWidth() == 34 ? "fruit" : "tree")
				: data == null ? "car" : data instanceof Enemy && ((Enemy) data).getLevel() <= Enemy.HARD ? "enemy" : "?";
		// Every placed entity is square, so one size stands for both sides.
		assertEquals(pEntity.getWidth(), pEntity.getHeight(), 0);
		return describe(kind, pEntity.getX(), pEntity.getY(), pEntity.getWidth());
	}

	private static Text text(final HUD pHUD, final String pStart) {
		for (int i = 0; i < pHUD.getChildCount(); i++) {
			if (pHUD.getChildByIndex(i) instanceof Text && ((Text) pHUD.getChildByIndex(i)).getText().toString().startsWith(pStart)) {
				return (Text) pHUD.getChildByIndex(i);
			}
		}
		// Throwing instead of returning null makes a missing text fail with its prefix named.
		throw new AssertionError("no text " + pStart);
	}
}
