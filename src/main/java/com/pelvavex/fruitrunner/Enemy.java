package com.pelvavex.fruitrunner;

/**
 * An enemy car's data, kept as the sprite's user data. Its level sets how fast it drives up the
 * map.
 */
public class Enemy {
	public static final int EASY = 0;
	public static final int MEDIUM = 1;
	public static final int HARD = 2;
	public static final int PRO = 3;

	private int level = EASY;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
