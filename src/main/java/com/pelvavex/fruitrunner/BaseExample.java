/*
 * Gives the game's activities a shared options menu. It inflates the game menu resource, and
 * choosing the quit item ends the whole process. Every other item goes to the superclass handler.
 */
package com.pelvavex.fruitrunner;

import android.view.Menu;
import android.view.MenuItem;

import org.andengine.ui.activity.GBaseGameActivity;

public abstract class BaseExample extends GBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final int MENU_TRACE = 1;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		this.getMenuInflater().inflate(R.menu.game_menu, pMenu);
		return super.onCreateOptionsMenu(pMenu);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
		switch (pItem.getItemId()) {


			case R.id.quit:
				// System.exit stops the whole process rather than finishing only this activity, so
				// control never comes back and the return below is never reached.
				System.exit(0);
				return true;

			default:
				return super.onMenuItemSelected(pFeatureId, pItem);
		}
	}

}
