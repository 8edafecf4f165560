// Stand-in for the AndEngine game engine (no renderer): a digital pad, only declared by the game.
package org.andengine.engine.camera.hud.controls;

public class DigitalOnScreenControl {
}
