/*
 * A sprite that moves itself by its own velocity each frame. It carries a kind and a lives count
 * for other code, and turns a local collision polygon into scene coordinates on request. Hiding it
 * also stops its updates.
 */
package com.zensarel.game.roa.entity;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pooled sprite that moves by its own velocity: explosion particles, houses, stones, bridges,
 * arrows. It keeps a kind, a number of lives and a local collision polygon.
 */
public class Particle extends RegionSprite {

	/**
	 * Horizontal speed in units per second; negative moves left.
	 */
	protected float speed;
	/**
	 * Vertical speed in units per second; only setVelocity changes it.
	 */
	protected float velocityY;
	/**
	 * A tag for the caller; this class only stores it.
	 */
	protected int kind;
	/**
	 * Stored only; nothing in this class decreases it.
	 */
	private int lives;

	/**
	 * Local collision polygon.
	 */
	private float[] localVertices;
	/**
	 * Scratch buffer sized by setVertices and reused by getParticleVertices, so that method does
	 * not allocate.
	 */
	private float[] sceneVertices;

	public Particle(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * A null shader program keeps the default one.
	 */
	public Particle(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
			ShaderProgram pShaderProgram) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	public void setKind(int pKind) {
		kind = pKind;
	}

	public int getKind() {
		return kind;
	}

	/**
	 * Sets the horizontal speed (units per second) and keeps the vertical one.
	 */
	public void setScrollSpeed(float pSpeed) {
		speed = pSpeed;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		speed = pVelocityX;
		velocityY = pVelocityY;
	}

	public void setLives(int pLives) {
		lives = pLives;
	}

	public int getLives() {
		return lives;
	}

	/**
	 * The array is kept by reference, so later changes to it show up in collision checks.
	 * setVertices must run before getParticleVertices.
	 */
	public void setVertices(float[] pVertices) {
		localVertices = pVertices;
		sceneVertices = new float[pVertices.length];
	}

	/**
	 * The collision polygon in scene coordinates. The returned array is shared and overwritten on
	 * every call.
	 */
	public float[] getParticleVertices() {
		// The copy comes first because transform works in place and would otherwise overwrite the
		// local polygon.
		System.arraycopy(localVertices, 0, sceneVertices, 0, localVertices.length);
		getLocalToSceneTransformation().transform(sceneVertices);
		return sceneVertices;
	}

	/**
	 * Hidden particles also skip updates, so a parked particle neither moves nor releases itself
	 * again.
	 */
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		setIgnoreUpdate(!pVisible);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Example: speed -300 over 0.016 s moves 4.8 units left. When both speeds are 0 the call
		// to setPosition is skipped.
		if (speed != 0 || velocityY != 0) {
			setPosition(mX + speed * pSecondsElapsed, mY + velocityY * pSecondsElapsed);
		}
		// The position changes before modifiers and children update.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
