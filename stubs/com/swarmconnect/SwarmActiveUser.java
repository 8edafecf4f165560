// Stand-in for the Swarm leaderboard and sign-in service (a game server, not rebuilt): logs each call under the tag Swarm.
package com.swarmconnect;

public class SwarmActiveUser {
}
