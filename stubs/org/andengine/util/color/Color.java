// Stand-in for the AndEngine game engine (no renderer): an RGBA colour with components in [0, 1].
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color YELLOW = new Color(1, 1, 0);

	/**
	 * Fields are final in this stub, so a colour never changes, unlike AndEngine's Color, which
	 * has setters.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public int getABGRPackedInt() {
		return ((int) (this.mAlpha * 255) << 24) | ((int) (this.mBlue * 255) << 16) | ((int) (this.mGreen * 255) << 8) | (int) (this.mRed * 255);
	}
}
