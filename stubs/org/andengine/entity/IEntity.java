// Stand-in for the AndEngine game engine (no renderer): the members of an entity that others call.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	float[] convertLocalToSceneCoordinates(float pX, float pY, float[] pReuse);

	boolean detachSelf();
}
