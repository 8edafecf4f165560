package com.pelvavex.fruitrunner;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityEndTest {
	/** Starts the race on a stage and runs the 5 s countdown out. */
	private static MainActivity race(final int pStage) {
		final MainActivity race = Screens.start(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("stage", pStage));
		Screens.run(5.1);
		return race;
	}

	/** Holds the analog stick at (pX, pY) of its radius from the base centre (camera 366, 556; radius 80). */
	private static void stick(final MainActivity pRace, final int pAction, final float pX, final float pY) {
		Screens.touch(pRace, pAction, 366 + 80 * pX, 556 + 80 * pY);
	}

	/** The HUD child at pIndex (3 the score, 5 the time) as text. */
	private static String hud(final MainActivity pRace, final int pIndex) {
		return ((Text) pRace.getEngine().getCamera().getHUD().getChildByIndex(pIndex)).getText().toString();
	}

	private static boolean shows(final MainActivity pRace, final int pStringId) {
		final Entity hud = pRace.getEngine().getCamera().getHUD();
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChildByIndex(i) instanceof Text && pRace.getString(pStringId).equals(hud(pRace, i))) {
				return true;
			}
		}
		return false;
	}

	/** Runs the clock an engine step at a time until the HUD shows the string, at most pSeconds. */
	private static boolean until(final MainActivity pRace, final int pStringId, final double pSeconds) {
		for (double t = 0; t < pSeconds && !shows(pRace, pStringId); t += 0.025) {
			Screens.run(0.025);
		}
		return shows(pRace, pStringId);
	}

	/** "m:ss.t " as milliseconds. */
	private static long millis(final String pTime) {
		final String[] parts = pTime.trim().split("[:.]");
		return Long.parseLong(parts[0]) * 60000 + Long.parseLong(parts[1]) * 1000 + Long.parseLong(parts[2]) * 100;
	}

	/** Waits for the enemies to pull ahead, steers up at pX for 0.5 s, then straight up onto the end line. */
	private static MainActivity finish(final int pStage, final double pWait, final float pX) {
		final MainActivity race = race(pStage);
		Screens.run(pWait);
		stick(race, ACTION_DOWN, pX, -1);
		Screens.run(0.5);
		stick(race, ACTION_MOVE, 0, -1);
		assertTrue(until(race, R.string.goal, 10));
		return race;
	}

	/** Runs a finish out to the end menu; returns the final score. */
	private static int end(final MainActivity pRace) {
		final Scene scene = pRace.getEngine().getScene();
		for (int i = 0; i < 100 && scene.getChildScene() == null; i++) {
			Screens.run(0.1);
		}
		assertTrue(scene.getChildScene() instanceof MenuScene);
		return Integer.parseInt(hud(pRace, 3));
	}

	/** Drives left from the start onto the water at the side of stage 3. */
	private static MainActivity sink() {
		final MainActivity race = race(3);
		stick(race, ACTION_DOWN, -1, 0);
		assertTrue(until(race, R.string.game_over, 5));
		return race;
	}

	private static String positions(final Scene pScene) {
		final StringBuilder positions = new StringBuilder();
		for (int i = 0; i < pScene.getChildCount(); i++) {
			positions.append(pScene.getChildByIndex(i).getX()).append(',').append(pScene.getChildByIndex(i).getY()).append(' ');
		}
		return positions.toString();
	}

	private static String label(final MenuScene pMenu, final int pIndex) {
		return ((Text) ((Entity) pMenu.getMenuItem(pIndex)).getChildByIndex(0)).getText().toString();
	}

	private static List<String> submissions() {
		final List<String> submissions = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Swarm")) {
			if (item.msg.startsWith("submitScore")) {
				submissions.add(item.msg);
			}
		}
		return submissions;
	}

	@Test
	public void finishDrainsTimeAndScoreEachTenthThenShowsTheEndMenuOverAStoppedRace() {
		// After 40 s the enemies are gone; the straight path takes the 400-point fruit, and the long
		// race drains the score to 0 before the time.
		final MainActivity race = finish(1, 40, 0);
		final Scene scene = race.getEngine().getScene();
		long time = millis(hud(race, 5));
		int score = Integer.parseInt(hud(race, 3));
		assertTrue(score > 0 && time > 100 * score);
		while (time > 0) {
			assertNull(scene.getChildScene());
			Screens.run(0.1);
			time = Math.max(0, time - 2000);
			score = Math.max(0, score - 20);
			assertEquals(time, millis(hud(race, 5)));
			assertEquals(score, Integer.parseInt(hud(race, 3)));
		}
		Screens.run(0.1);
		assertFalse(shows(race, R.string.goal));
		final MenuScene menu = (MenuScene) scene.getChildScene();
		assertEquals(2, menu.getMenuItemCount());
		assertEquals(race.getString(R.string.play_again_end) + "\n", label(menu, 0));
		assertEquals(race.getString(R.string.quit_end), label(menu, 1));
		// The race behind the menu neither moves nor takes the stick.
		final String stopped = positions(scene);
		stick(race, ACTION_DOWN, 0, -1);
		Screens.run(1);
		assertEquals(stopped, positions(scene));
	}

	@Test
	public void leaderboardGetsTheStageScoreOnlyOnlineAndOnlyWhenItBeatsTheBest() {
		final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		final ShadowConnectivityManager network = shadowOf(connectivity);
		final NetworkInfo online = connectivity.getActiveNetworkInfo();
		// The best lasts for the process: other tests may have raised it.
		final int best = MainActivity.maxScore2;
		network.setActiveNetworkInfo(null);
		end(finish(2, 8, -0.4f));
		assertEquals(best, MainActivity.maxScore2);
		assertEquals(0, submissions().size());

		network.setActiveNetworkInfo(online);
		final int score = end(finish(2, 8, -0.4f));
		final List<String> sent = new ArrayList<String>();
		if (score > best) {
			sent.add("submitScoreAndShowLeaderboard 12546 " + (float) score);
		}
		assertEquals(sent, submissions());
		assertEquals(Math.max(best, score), MainActivity.maxScore2);

		// Straight up takes fewer fruit: a score not above the best.
		assertTrue(end(finish(2, 8, 0)) <= MainActivity.maxScore2);
		assertEquals(sent, submissions());
	}

	@Test
	public void waterStopsTheCarWithGameOverAndTheEndMenuComesSixSecondsLater() {
		final MainActivity race = sink();
		final Scene scene = race.getEngine().getScene();
		final IEntity car = ((BoundCamera) race.getEngine().getCamera()).getChaseEntity();
		final float x = car.getX();
		final float y = car.getY();
		Screens.run(5);
		assertEquals(x, car.getX(), 0.5);
		assertEquals(y, car.getY(), 0.5);
		assertTrue(shows(race, R.string.game_over));
		assertNull(scene.getChildScene());
		Screens.run(1);
		assertTrue(scene.getChildScene() instanceof MenuScene);
		assertFalse(shows(race, R.string.game_over));
	}

	@Test
	public void twoMinutesOfRaceShowTwoMinutesAndEndInGameOver() {
		final MainActivity race = race(1);
		Screens.run(119.5);
		assertTrue(hud(race, 5).startsWith("1:59."));
		assertFalse(shows(race, R.string.game_over));
		Screens.run(1);
		assertEquals("2:00.0 ", hud(race, 5));
		assertTrue(shows(race, R.string.game_over));
		assertNull(race.getEngine().getScene().getChildScene());
	}

	@Test
	public void playAgainTearsTheRaceDownAndOpensTheScenarioPicker() {
		final MainActivity race = sink();
		Screens.run(6);
		final Scene scene = race.getEngine().getScene();
		Screens.tap(race, ((MenuScene) scene.getChildScene()).getMenuItem(0));
		assertEquals(ChooseScenarioActivity.class.getName(), shadowOf(race).getNextStartedActivity().getComponent().getClassName());
		// The torn-down race is finished, so back in the picker can't return to it.
		assertTrue(race.isFinishing());
		assertEquals(0, scene.getChildCount());
		assertNull(scene.getChildScene());
		Screens.run(1);
	}

	@Test
	public void quitFinishesTheRace() {
		final MainActivity race = sink();
		Screens.run(6);
		Screens.tap(race, ((MenuScene) race.getEngine().getScene().getChildScene()).getMenuItem(1));
		assertTrue(race.isFinishing());
		assertNull(shadowOf(race).getNextStartedActivity());
	}
}
