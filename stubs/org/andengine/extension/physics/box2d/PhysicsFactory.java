// Stand-in for the AndEngine Box2D physics extension, handing on to jbox2d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;

/** Bodies centred on the shape's centre, in metres of PIXEL_TO_METER_RATIO_DEFAULT scene pixels. */
public class PhysicsFactory {
	static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() / 2 / pPixelToMeterRatio, pShape.getHeight() / 2 / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, pPixelToMeterRatio, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, PIXEL_TO_METER_RATIO_DEFAULT, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final Shape pBox2DShape) {
		// This stub takes the body centre from the entity's own x, y, width and height, which
		// ignores any parent transform, unlike AndEngine, which uses the shape's scene centre
		// coordinates.
		final float centerX = pShape.getX() + pShape.getWidth() / 2;
		final float centerY = pShape.getY() + pShape.getHeight() / 2;
		return pPhysicsWorld.createBody(pBodyType, centerX / pPixelToMeterRatio, centerY / pPixelToMeterRatio, (float) Math.toRadians(pShape.getRotation()), pBox2DShape, pFixtureDef);
	}
}
