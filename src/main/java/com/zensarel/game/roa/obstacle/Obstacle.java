/*
 * Keeps a flight angle next to the Particle state. Each update first lets Particle move the
 * projectile, then returns it to the shared ArrowManager once it is moving leftward and its right
 * edge has passed x 0.
 */
package com.zensarel.game.roa.obstacle;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.pool.ArrowManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An arrow or kunai shot by an archer. Its lives are the damage it deals; it goes back to
 * ArrowManager once it has left the screen on the left.
 */
public class Obstacle extends Particle {

	/**
	 * Flight speed in units per second, shared by every projectile. Each constructor call rewrites
	 * it from the unscaled value.
	 */
	public static float flightSpeed = 600;

	/**
	 * Flight angle in degrees.
	 */
	private float angle;

	public Obstacle(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
		// Every new projectile rewrites the shared speed, and existing projectiles see the change
		// too. For example, a scale of 2 gives 300.
		flightSpeed = 600 / ScreenScale.getScale();
	}

	/**
	 * Stores the flight angle in degrees.
	 */
	public void setAngle(float pAngle) {
		angle = pAngle;
	}

	public float getAngle() {
		return angle;
	}

	public int getDamage() {
		return getLives();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// The check runs after the parent's update, so it uses the new position. Only a negative
		// speed qualifies. With a scaled width of 40, recycling happens once mX drops below -40.
		if (speed < 0 && mX + getWidthScaled() < 0) {
			ArrowManager.getInstance().recycle(this);
		}
	}
}
