// Stand-in for the Swarm leaderboard and sign-in service (a game server, not rebuilt): logs each call under the tag Swarm.
package com.swarmconnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Swarm {
	static final String TAG = "Swarm";

	public static void enableAlternativeMarketCompatability() {
		Log.i(TAG, "enableAlternativeMarketCompatability");
	}

	public static void setAllowGuests(final boolean pAllowGuests) {
		Log.i(TAG, "setAllowGuests " + pAllowGuests);
	}

	public static void init(final Context pContext, final int pAppId, final String pAppKey) {
		Log.i(TAG, "init " + pAppId);
	}

	public static void setActive(final Activity pActivity) {
		Log.i(TAG, "setActive " + pActivity.getClass().getSimpleName());
	}

	public static void setInactive(final Activity pActivity) {
		Log.i(TAG, "setInactive " + pActivity.getClass().getSimpleName());
	}
}
