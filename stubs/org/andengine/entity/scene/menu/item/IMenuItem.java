// Stand-in for the AndEngine game engine (no renderer): an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	void onSelected();

	void onUnselected();
}
