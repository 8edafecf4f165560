// Stand-in for the AndEngine game engine (no renderer): a sound, only declared by the game.
package org.andengine.audio.sound;

public class Sound {
}
