// Stand-in for the AndEngine game engine (no renderer): the camera's heads-up display.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
