// Stand-in for the AndEngine game engine (no renderer): a scene in camera coordinates, fixed on the screen.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** The parent's scene coordinates less the camera's position. */
	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pParentSceneTouchEvent) {
		return this.onSceneTouchEvent(pParentSceneTouchEvent.offset(-this.mCamera.getXMin(), -this.mCamera.getYMin()));
	}
}
