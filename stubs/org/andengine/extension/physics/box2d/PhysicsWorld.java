// Stand-in for the AndEngine Box2D physics extension, handing on to jbox2d.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private final ArrayList<Body> mBodiesToDestroy = new ArrayList<Body>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.step(pSecondsElapsed);
	}

	/** One world step, then the bodies destroyed during it go, then the connectors update their shapes. */
	protected void step(final float pSeconds) {
		this.mWorld.step(pSeconds, this.mVelocityIterations, this.mPositionIterations);
		for (final Body body : new ArrayList<Body>(this.mBodiesToDestroy)) {
			this.destroyBody(body);
		}
		this.mBodiesToDestroy.clear();
		for (final PhysicsConnector connector : this.mPhysicsConnectors) {
			connector.update();
		}
	}

	@Override
	public void reset() {
	}

	public void setContactListener(final ContactListener pContactListener) {
		// preSolve and postSolve hand the listener these two fixed, empty objects, not each
		// contact's real old manifold and impulse as libgdx Box2D does, so their values carry
		// nothing.
		final Manifold manifold = new Manifold();
		final ContactImpulse impulse = new ContactImpulse();
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), manifold);
			}

			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), impulse);
			}
		});
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectors.clear();
	}

	/** A snapshot, so bodies may be destroyed while iterating. */
	public Iterator<Body> getBodies() {
		final ArrayList<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body b = this.mWorld.getBodyList(); b != null; b = b.getNext()) {
			bodies.add((Body) b.getUserData());
		}
		return bodies.iterator();
	}

	/** During a step (a contact callback) the body is destroyed right after the step. */
	public void destroyBody(final Body pBody) {
		// While the world is locked, destruction waits until the step ends, and the body's
		// connectors are dropped too; AndEngine's own destroyBody passes the body straight to
		// Box2D without either.
		if (this.mWorld.isLocked()) {
			if (!this.mBodiesToDestroy.contains(pBody)) {
				this.mBodiesToDestroy.add(pBody);
			}
			return;
		}
		if (pBody.getJBox2DBody().getWorld() != this.mWorld || pBody.getJBox2DBody().getUserData() != pBody) {
			return;
		}
		for (final Iterator<PhysicsConnector> it = this.mPhysicsConnectors.iterator(); it.hasNext();) {
			if (it.next().getBody() == pBody) {
				it.remove();
			}
		}
		this.mWorld.destroyBody(pBody.getJBox2DBody());
		pBody.getJBox2DBody().setUserData(null);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	public void dispose() {
		for (final Iterator<Body> it = this.getBodies(); it.hasNext();) {
			this.destroyBody(it.next());
		}
		this.mPhysicsConnectors.clear();
	}

	Body createBody(final BodyType pType, final float pX, final float pY, final float pAngle, final Shape pShape, final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pType.ordinal()];
		bodyDef.position.set(pX, pY);
		bodyDef.angle = pAngle;
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		final org.jbox2d.dynamics.Body body = this.mWorld.createBody(bodyDef);
		body.createFixture(fixtureDef);
		return new Body(body);
	}
}
