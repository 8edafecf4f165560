// Stand-in for the AndEngine game engine (no renderer): constructed by the splash, never run.
package org.andengine.entity.modifier;

public class SequenceEntityModifier {
	public SequenceEntityModifier(final Object... pModifiers) {
	}
}
