package org.andengine.extension.multiplayer;

public final class R {
    public static final class attr {
    }

    public static final class color {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class string {
    }

    public static final class styleable {
    }
}
