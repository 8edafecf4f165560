// Stand-in for the AndEngine game engine (no renderer): the sign-in game activity base; sign-in is not rebuilt.
package org.andengine.ui.activity;

public abstract class GBaseGameActivity extends SimpleBaseGameActivity {
}
