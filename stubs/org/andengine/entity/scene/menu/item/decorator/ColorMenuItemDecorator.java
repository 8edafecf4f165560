// Stand-in for the AndEngine game engine (no renderer): colours the item it wraps (its only child) while selected
// and while not.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;

/**
 * Holds the item as its child at its own position, whereas AndEngine's decorator passes every
 * entity call, position included, to the item.
 */
public class ColorMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor;
	private final Color mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		this.attachChild(pMenuItem);
		this.onUnselected();
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	@Override
	public void onSelected() {
		((Entity) this.mMenuItem).setColor(this.mSelectedColor);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		((Entity) this.mMenuItem).setColor(this.mUnselectedColor);
		this.mMenuItem.onUnselected();
	}
}
