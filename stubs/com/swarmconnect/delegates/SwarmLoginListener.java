// Stand-in for the Swarm leaderboard and sign-in service (a game server, not rebuilt): logs each call under the tag Swarm.
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener {
	void loginStarted();

	void loginCanceled();

	void userLoggedIn(SwarmActiveUser pUser);

	void userLoggedOut();
}
