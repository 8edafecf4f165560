// Stand-in for the AndEngine Box2D physics extension, handing on to jbox2d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

/** After each world step, centres the shape on its body and, when asked, turns it with it. */
public class PhysicsConnector {
	private final IEntity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	Body getBody() {
		return this.mBody;
	}

	void update() {
		final org.jbox2d.dynamics.Body body = this.mBody.getJBox2DBody();
		if (this.mUpdatePosition) {
			final float ratio = PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mShape.setPosition(body.getPosition().x * ratio - this.mShape.getWidth() / 2, body.getPosition().y * ratio - this.mShape.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation((float) Math.toDegrees(body.getAngle()));
		}
	}
}
