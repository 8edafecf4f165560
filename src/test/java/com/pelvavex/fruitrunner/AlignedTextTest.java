/*
 * Checks that AlignedText keeps a right-aligned, top-aligned text against the right edge of its
 * box, both when it is built and after setText shortens it.
 */
package com.pelvavex.fruitrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.VerticalAlign;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlignedTextTest {
	@Test
	public void rightAlignedTextKeepsItsRightEdgeInTheBoxWhenItsTextChanges() {
		final Font font = new Font(new FontManager(), null, Typeface.DEFAULT, 22, true, 0);
		// The box starts at x 10 and is 455 wide, so its right edge is 465 and the text's x must
		// be 465 less its own width.
		final AlignedText time = new AlignedText(10, 12, font, "0:00.0 ", HorizontalAlign.RIGHT, VerticalAlign.TOP, 455, 720, null);
		assertEquals(465 - time.getWidth(), time.getX(), 0.001);
		assertEquals(12, time.getY(), 0);
		final float x = time.getX();
		time.setText("1:05");
		// "1:05" is narrower than "0:00.0 ", so the left edge must move right for the right edge
		// to stay at 465.
		assertTrue(time.getX() > x);
		assertEquals(465 - time.getWidth(), time.getX(), 0.001);
		assertEquals(12, time.getY(), 0);
	}
}
