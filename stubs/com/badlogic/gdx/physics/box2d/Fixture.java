// Stand-in for the libGDX Box2D physics library, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
