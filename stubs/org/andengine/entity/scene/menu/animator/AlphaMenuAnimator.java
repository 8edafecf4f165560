// Stand-in for the AndEngine game engine (no renderer): lays menu items out with a spacing (no fading is drawn).
package org.andengine.entity.scene.menu.animator;

public class AlphaMenuAnimator {
	private final float mMenuItemSpacing;

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public float getMenuItemSpacing() {
		return this.mMenuItemSpacing;
	}
}
