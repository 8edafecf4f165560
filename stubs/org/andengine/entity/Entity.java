// Stand-in for the AndEngine game engine (no renderer): an entity tree with position (top-left), size,
// rotation and scale about the centre, colour, z-index, user data, update handlers and modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity implements IEntity, ITouchArea {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private int mZIndex;
	private Object mUserData;
	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		// Only red, green and blue are copied, so this entity's alpha stays as it was; AndEngine's
		// setColor(Color) copies the alpha as well.
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public Color getColor() {
		// A new Color is built on each call, so changing the returned object does not change this
		// entity; AndEngine hands back the entity's own Color object.
		return new Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
	}

	/**
	 * Nothing is drawn here, so the blend factors are dropped; in AndEngine a shape keeps them for
	 * its draw calls.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public IEntity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final IEntity pEntity) {
		if (((Entity) pEntity).mParent != null) {
			throw new IllegalStateException("Entity already has a parent");
		}
		((Entity) pEntity).mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			((Entity) child).mParent = null;
		}
		this.mChildren.clear();
	}

	public boolean detachSelf() {
		return this.mParent != null && ((Entity) this.mParent).detachChild(this);
	}

	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<IEntity>() {
			@Override
			public int compare(final IEntity pA, final IEntity pB) {
				return Integer.compare(((Entity) pA).mZIndex, ((Entity) pB).mZIndex);
			}
		});
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/** Runs the update handlers, then the modifiers, then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			((Entity) child).onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		// Only the update handlers are reset; AndEngine's reset also restores the entity's
		// rotation, scale and colour and resets its modifiers and children.
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
	}

	public void dispose() {
	}

	/** Local point to parent space: scaled and rotated (clockwise, degrees) about the centre, then moved. */
	private void toParent(final float[] pPoint) {
		final float cx = this.mWidth / 2;
		final float cy = this.mHeight / 2;
		final float dx = (pPoint[0] - cx) * this.mScaleX;
		final float dy = (pPoint[1] - cy) * this.mScaleY;
		final double rad = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(rad);
		final float sin = (float) Math.sin(rad);
		pPoint[0] = this.mX + cx + dx * cos - dy * sin;
		pPoint[1] = this.mY + cy + dx * sin + dy * cos;
	}

	private void toLocal(final float[] pPoint) {
		final float cx = this.mWidth / 2;
		final float cy = this.mHeight / 2;
		final float dx = pPoint[0] - this.mX - cx;
		final float dy = pPoint[1] - this.mY - cy;
		final double rad = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(rad);
		final float sin = (float) Math.sin(rad);
		pPoint[0] = cx + (dx * cos + dy * sin) / this.mScaleX;
		pPoint[1] = cy + (-dx * sin + dy * cos) / this.mScaleY;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY, final float[] pReuse) {
		pReuse[0] = pX;
		pReuse[1] = pY;
		for (Entity entity = this; entity != null; entity = (Entity) entity.mParent) {
			entity.toParent(pReuse);
		}
		return pReuse;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		return this.convertLocalToSceneCoordinates(pX, pY, new float[2]);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final List<Entity> chain = new ArrayList<Entity>();
		for (Entity entity = this; entity != null; entity = (Entity) entity.mParent) {
			chain.add(0, entity);
		}
		final float[] point = { pX, pY };
		for (final Entity entity : chain) {
			entity.toLocal(point);
		}
		return point;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= this.mWidth && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
