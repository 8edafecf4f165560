package com.pelvavex.fruitrunner;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.VerticalAlign;

/**
 * A Text placed inside the box (x, y, width, height) by its horizontal and vertical alignment. It
 * keeps that alignment when its text changes; its capacity is the first text's length.
 */
public class AlignedText extends Text {
	private HorizontalAlign horizontalAlign;
	private VerticalAlign verticalAlign;
	private float boxX;
	private float boxY;
	private float boxWidth;
	private float boxHeight;

	public AlignedText(float x, float y, Font font, CharSequence text, HorizontalAlign horizontalAlign, VerticalAlign verticalAlign,
			float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, font, text, vertexBufferObjectManager);
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		this.boxX = x;
		this.boxY = y;
		this.boxWidth = width;
		this.boxHeight = height;
		align();
	}

	@Override
	public void setText(CharSequence text) {
		super.setText(text);
		// The superclass constructor sets the first text before the box is known.
		if (horizontalAlign != null) {
			align();
		}
	}

	private void align() {
		float x = boxX;
		if (horizontalAlign == HorizontalAlign.CENTER)
			x += (boxWidth - getWidth()) / 2;
		if (horizontalAlign == HorizontalAlign.RIGHT)
			x += boxWidth - getWidth();
		float y = boxY;
		if (verticalAlign == VerticalAlign.CENTER)
			y += (boxHeight - getHeight()) / 2;
		if (verticalAlign == VerticalAlign.BOTTOM)
			y += boxHeight - getHeight();
		setPosition(x, y);
	}
}
