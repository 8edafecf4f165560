// Stand-in for the AndEngine game engine (no renderer): a tiled sprite that steps through its tiles over time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mTotalMillis;
	private long mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Shows tiles pFirstTileIndex..pLastTileIndex, each for its duration in ms. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is not read, so the tile count comes from pFrameDurations alone;
		// AndEngine checks the durations against the tile range.
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mTotalMillis = 0;
		for (final long duration : pFrameDurations) {
			this.mTotalMillis += duration;
		}
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mFrameDurations == null) {
			return;
		}
		this.mAnimationMillis += (long) (pSecondsElapsed * 1000);
		if (this.mAnimationMillis >= this.mTotalMillis && !this.mLoop) {
			this.mFrameDurations = null;
			return;
		}
		long time = this.mAnimationMillis % this.mTotalMillis;
		int frame = 0;
		while (time >= this.mFrameDurations[frame]) {
			time -= this.mFrameDurations[frame++];
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
