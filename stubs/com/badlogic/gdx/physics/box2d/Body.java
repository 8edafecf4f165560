// Stand-in for the libGDX Box2D physics library, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	/** Wraps a jbox2d body whose fixtures are made; each wrapper is kept in the jbox2d user data. */
	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
		for (org.jbox2d.dynamics.Fixture f = pBody.getFixtureList(); f != null; f = f.getNext()) {
			f.setUserData(new Fixture(f));
		}
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		this.mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public Vector2 getLinearVelocity() {
		return toVector2(this.mBody.getLinearVelocity());
	}

	/** jbox2d wakes a sleeping dynamic body before applying the impulse. */
	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	public Vector2 getWorldCenter() {
		return toVector2(this.mBody.getWorldCenter());
	}

	public Vector2 getPosition() {
		return toVector2(this.mBody.getPosition());
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setActive(final boolean pActive) {
		this.mBody.setActive(pActive);
	}

	private static Vector2 toVector2(final Vec2 pVec2) {
		return new Vector2(pVec2.x, pVec2.y);
	}
}
