// Stand-in for the AndEngine game engine (no renderer): a looping modifier, named by listeners only.
package org.andengine.util.modifier;

public abstract class LoopModifier<T> implements IModifier<T> {
}
