// Stand-in for the AndEngine game engine (no renderer): a camera scene of menu items in a centred column; a press
// selects an item, and releasing it there clicks it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private AlphaMenuAnimator mMenuAnimator = new AlphaMenuAnimator(0);
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
	}

	public int getMenuItemCount() {
		return this.mMenuItems.size();
	}

	public IMenuItem getMenuItem(final int pIndex) {
		return this.mMenuItems.get(pIndex);
	}

	public void setMenuAnimator(final AlphaMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Places the items in a column, each centred, the column centred on the camera. */
	public void buildAnimations() {
		// Only positions are set; AndEngine's buildAnimations also has the alpha animator fade
		// each item in, which does not happen here.
		final float spacing = this.mMenuAnimator.getMenuItemSpacing();
		float height = -spacing;
		for (final IMenuItem item : this.mMenuItems) {
			height += item.getHeight() + spacing;
		}
		float y = (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition((this.mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight() + spacing;
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		for (final IMenuItem item : this.mMenuItems) {
			if (((Entity) item).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				if (!pSceneTouchEvent.isActionUp()) {
					this.unselectAll();
					item.onSelected();
					return true;
				}
				item.onUnselected();
				final float[] itemLocal = ((Entity) item).convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return this.mOnMenuItemClickListener != null
						&& this.mOnMenuItemClickListener.onMenuItemClicked(this, item, itemLocal[0], itemLocal[1]);
			}
		}
		this.unselectAll();
		return false;
	}

	private void unselectAll() {
		for (final IMenuItem item : this.mMenuItems) {
			item.onUnselected();
		}
	}
}
