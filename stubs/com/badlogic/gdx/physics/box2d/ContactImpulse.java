// Stand-in for the libGDX Box2D physics library, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
