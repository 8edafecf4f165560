// Stand-in for the AndEngine game engine (no renderer): a typeface at a size; measures text with it.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	/**
	 * Gives the point size, whereas AndEngine measures line height from the typeface's ascent and
	 * descent.
	 */
	public float getLineHeight() {
		return this.mSize;
	}

	public float getTextWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
