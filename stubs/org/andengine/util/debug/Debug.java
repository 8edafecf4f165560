// Stand-in for the AndEngine game engine (no renderer): logs errors under the tag AndEngine.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Error", pThrowable);
	}
}
