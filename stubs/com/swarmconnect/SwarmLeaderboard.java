// Stand-in for the Swarm leaderboard and sign-in service (a game server, not rebuilt): logs each call under the tag Swarm.
package com.swarmconnect;

import android.util.Log;

public class SwarmLeaderboard {
	public static void submitScoreAndShowLeaderboard(final int pLeaderboardId, final float pScore) {
		Log.i(Swarm.TAG, "submitScoreAndShowLeaderboard " + pLeaderboardId + " " + pScore);
	}
}
