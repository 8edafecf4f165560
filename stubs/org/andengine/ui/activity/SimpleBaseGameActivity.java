// Stand-in for the AndEngine game engine (no renderer): the game activity base the game extends.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
