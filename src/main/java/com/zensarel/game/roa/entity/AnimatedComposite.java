/*
 * Plays multi-part sprite animations: a template supplies part names, sizes and named sequences,
 * and each part is a pooled sprite attached to the pool's scene parent rather than to this entity.
 * setTemplate fills children so that a child's index equals the part index used by frames.
 * playAnimation selects a sequence, and onManagedUpdate steps frames by elapsed time, calling
 * applyFrame to hide every part and then place, rotate, scale and fade the listed ones relative to
 * this entity. Because the parts are not attached here, the overrides push position, color, z
 * index, flips and visibility to them. Collision tests, a decaying shake and PhysicsHandler motion
 * are included.
 */
package com.zensarel.game.roa.entity;

import android.graphics.Color;
import android.graphics.PointF;

import com.badlogic.gdx.utils.Array;

import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class AnimatedComposite extends Entity {

	/**
	 * Callbacks from playAnimation and onManagedUpdate: onStart fires before the new sequence is
	 * installed, onFrame before each stepped frame is applied, and onEnd once the repeat count
	 * runs out.
	 */
	public interface AnimationListener {
		public abstract void onStart(AnimatedComposite pAnimatedComposite);

		public abstract void onFrame(AnimatedComposite pAnimatedComposite, int frameIndex);

		public abstract void onEnd(AnimatedComposite pAnimatedComposite);
	}

	/**
	 * loopMode is only ever compared with LOOP_PING_PONG, so any value other than 1 behaves as a
	 * restart; these two constants share their values with the pair below.
	 */
	public final static int LOOP_NONE = 0;
	public final static int LOOP_ONCE = 1;

	public final static int LOOP_RESTART = 0;
	public final static int LOOP_PING_PONG = 1;

	private int category;
	private boolean flippedHorizontal;
	private boolean flippedVertical;
	/**
	 * Shake state: restX and restY hold the position the shake jitters around and returns to, and
	 * shakeIntensity is the current largest offset, which decays over shakeDuration.
	 */
	private boolean shaking;
	private float shakeDuration;
	private float shakeIntensity;
	private float shakeElapsed;
	private float restX;
	private float restY;
	/**
	 * playAnimation resets this to LOOP_NONE, so setLoopMode must be called after playAnimation to
	 * take effect.
	 */
	private int loopMode = LOOP_NONE;

	/**
	 * While this is null, getFrameWidth and getFrameHeight return -1 and findAnimation returns
	 * null.
	 */
	public EffectTemplate template;

	private AnimationSequence animation;

	/**
	 * Collision outline in local coordinates; null means getSceneVertices rebuilds the frame
	 * rectangle on its next call. customVertices keeps setTemplate from discarding a polygon given
	 * through setVertices.
	 */
	private float[] localVertices;
	private float[] sceneVertices;
	private boolean customVertices;
	/**
	 * Local point transformed by getSceneCenter, set to half the frame size by setTemplate or to
	 * the vertex mean by setVertices; sceneCenter is the buffer it is transformed into.
	 */
	private float[] rotationCenter = { 0.0f, 0.0f };
	private float[] sceneCenter = { 0.0f, 0.0f };

	/**
	 * Frame count of the current sequence; onManagedUpdate keeps frameIndex within 0 to frameCount
	 * - 1.
	 */
	protected int frameCount;
	/**
	 * Slot i holds the sprite for template part i, or null where the varargs setTemplate left that
	 * part out.
	 */
	protected Array<PooledSprite> children;
	protected EntityPool spritePool;
	/**
	 * -2 means stopped and -1 loops without end; a positive count is decremented each time the end
	 * frame is reached, until 0 finishes the sequence.
	 */
	protected int repeatsLeft;
	public int frameIndex;
	private float frameTimer;
	/**
	 * Frames per second: 24 gives 1/24, about 0.042 s per frame.
	 */
	private float frameRate;
	/**
	 * +1 steps forwards and -1 backwards; playAnimation forces it positive and ping-pong flips it
	 * at each end.
	 */
	private int direction;
	/**
	 * Ratio of the loaded region width to the template base width, computed in setTemplate; it
	 * scales frame size and part offsets.
	 */
	private float scale;

	/**
	 * Last velocities passed to setVelocityX and setVelocityY, kept beside the physics handler's
	 * own values.
	 */
	protected float velocityX;
	protected float velocityY;

	protected PhysicsHandler physics;
	protected TexturePackTextureRegionLibrary textureLibrary;
	protected AnimationListener listener;

	public String name;

	/**
	 * Starts stopped with no template, so the rotation center begins at (-0.5, -0.5) from the -1
	 * frame size until setTemplate recomputes it.
	 */
	public AnimatedComposite(EntityPool pooledEntities) {
		super();
		this.spritePool = pooledEntities;
		scale = -1.0f;
		direction = 1;
		children = new Array<PooledSprite>();
		frameRate = 24.0f;
		scale = 1.0f;
		repeatsLeft = -2;
		frameIndex = 0;
		frameTimer = 0.0f;

		// Once registered, the handler moves the entity on each update from the velocity,
		// acceleration and angular velocity set below.
		physics = new PhysicsHandler(this);
		this.registerUpdateHandler(physics);
		
		rotationCenter[0] = getFrameWidth() * 0.5f;
		rotationCenter[1] = getFrameHeight() * 0.5f;
		
		name = "";
	}

	public void setCategory(int pCategory) {
		category = pCategory;
	}

	public int getCategory() {
		return category;
	}

	/**
	 * Loads a region from textureLibrary if it is set, otherwise from the
	 * shared texture loader.
	 */
	protected ITextureRegion loadRegion(String pRegionName) {
		if (textureLibrary != null)
			return textureLibrary.get(pRegionName + ".png");
		else
			return TextureLoader.getRegion(pRegionName + ".png");
	}

	/**
	 * Loads a region from the shared texture loader, ignoring textureLibrary.
	 * 
	 * @param pRegionName
	 *            name of TextureRegion without extension.
	 */
	private ITextureRegion loadSharedRegion(String pRegionName) {
		return TextureLoader.getRegion(pRegionName + ".png");
	}

	public String getName() {
		return name;
	}

	public float getPositionX() {
		return getX();
	}

	public float getPositionY() {
		return getY();
	}

	/**
	 * Example: template width 200 with scale 0.5 gives 100.
	 */
	public float getFrameWidth() {
		return template != null ? template.width * scale : -1.0f;
	}

	public float getFrameHeight() {
		return template != null ? template.height * scale : -1.0f;
	}

	/**
	 * Returns the first part whose name equals pName, skipping null slots, or null if none
	 * matches.
	 */
	public PooledSprite getChildByName(String pName) {
		PooledSprite result = null;
		for (int i = 0; i < children.size; i++) {
			PooledSprite child = children.get(i);
			if (child != null && child.getPartName().equals(pName)) {
				result = child;
				break;
			}
		}

		return result;
	}

	public PooledSprite getChild(int pIndex) {
		if (pIndex >= 0 && pIndex < children.size)
			return children.get(pIndex);
		else
			return null;
	}

	/**
	 * Builds a new array on every call, in child order.
	 */
	public Array<PooledSprite> getChildrenByPrefix(String prefix) {
		Array<PooledSprite> result = new Array<PooledSprite>();
		for (int i = 0; i < children.size; i++) {
			PooledSprite child = children.get(i);
			if (child != null && child.getPartName().startsWith(prefix)) {
				result.add(child);
			}
		}

		return result;
	}

	/**
	 * The rotation center becomes the mean of the x,y pairs: (0,0),(4,0),(4,4),(0,4) has length 8
	 * and sums 8 and 8, giving 8 * 2 / 8 = 2 on each axis.
	 */
	public void setVertices(float[] vertices) {
		this.localVertices = vertices;
		this.customVertices = true;

		int dataLength = localVertices.length;
		int sumX = 0;
		int sumY = 0;

		for (int i = 0; i < dataLength / 2; i++) {
			sumX += localVertices[i * 2 + 0];
			sumY += localVertices[i * 2 + 1];
		}

		rotationCenter[0] = sumX * 2 / dataLength;
		rotationCenter[1] = sumY * 2 / dataLength;

		// Sized to match, so getSceneVertices can copy the custom polygon into it.
		sceneVertices = new float[this.localVertices.length];
	}

	/**
	 * Without custom vertices, a frame-sized rectangle centered on the local origin is built on the
	 * first call after each template change and reused. The returned array is shared and
	 * overwritten on every call.
	 */
	public float[] getSceneVertices() {
		if (localVertices == null) {
			localVertices = new float[8];
			sceneVertices = new float[8];
			float minX = -getFrameWidth() * 0.5f;
			float minY = -getFrameHeight() * 0.5f;
			float maxX = getFrameWidth() * 0.5f;
			float maxY = getFrameHeight() * 0.5f;

			localVertices[0] = minX;
			localVertices[1] = minY;
			localVertices[2] = maxX;
			localVertices[3] = minY;
			localVertices[4] = maxX;
			localVertices[5] = maxY;
			localVertices[6] = minX;
			localVertices[7] = maxY;
		}

		// Copies first because transform overwrites the array in place, which keeps localVertices
		// in local coordinates.
		for (int i = 0, length = localVertices.length; i < length; i++) {
			sceneVertices[i] = localVertices[i];
		}

		this.getLocalToSceneTransformation().transform(sceneVertices);
		return sceneVertices;
	}

	/**
	 * Returns a shared buffer that the next call overwrites.
	 */
	public float[] getSceneCenter() {
		for (int i = 0; i < 2; i++) {
			sceneCenter[i] = rotationCenter[i];
		}

		this.getLocalToSceneTransformation().transform(sceneCenter);
		return sceneCenter;
	}

	/**
	 * The alpha bits are ignored and each channel maps 0..255 to 0..1, so 0xFF8000 gives (1, about
	 * 0.5, 0).
	 */
	public void setColorFromInt(int color) {
		setColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
	}
	
	public void setLoopMode(int pLoopMode) {
		this.loopMode = pLoopMode;
	}

	@Override
	public void setColor(float red, float green, float blue) {
		super.setColor(red, green, blue);
		// Parts whose names contain "chem" or "choc" keep their own color.
		for (int i = 0; i < children.size; i++) {
			PooledSprite child = children.get(i);
			if (child != null && !(child.getPartName().contains("chem") || child.getPartName().contains("choc"))) {
				child.setColor(red, green, blue);
			}
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// At most one frame is advanced per update however long the elapsed time; leftover time
		// stays in frameTimer and carries into later updates.
		if (repeatsLeft > -2) {
			frameTimer += pSecondsElapsed;
			
			float timePerFrame = 1.0f / frameRate;
			if (frameTimer >= timePerFrame) {
				frameTimer -= timePerFrame;
				frameIndex += direction;
				int endFrame = direction < 0 ? 0 : frameCount - 1;
				// A step past either end restarts at the opposite end: forwards with 5 frames goes
				// from 4 to 0, backwards from 0 to 4.
				if (frameIndex < 0 || frameIndex >= frameCount) {
					frameIndex = frameCount - endFrame - 1;
				}
				if (frameIndex < frameCount) {
				    if (listener != null) {
                        listener.onFrame(this, frameIndex);
                    }
				    applyFrame(frameIndex);
				}
				
				// Example with 5 frames forwards from 0 and pRepeats 2: the first arrival at frame
				// 4 takes the count to 1, the second to 0, and the third ends the sequence, so it
				// plays three times.
				if (frameIndex == endFrame) {
					if (repeatsLeft > 0) {
						repeatsLeft--;
						// Ping-pong turns here; restart leaves the end frame shown until the
						// next step passes it.
						if (loopMode == LOOP_PING_PONG) {
							direction = -direction;
						}
						if (frameIndex < 0) {
							frameIndex = 0;
						}
					} else if (repeatsLeft == 0) {
						frameIndex -= direction;
						repeatsLeft = -2;
						if (listener != null) {
							listener.onEnd(this);
						}
					} else {
						if (loopMode == LOOP_PING_PONG) {
							direction = -direction;
						}
						if (frameIndex < 0) {
							frameIndex = 0;
						}
					}
				}
			}
		} else {
			// While stopped, the current frame is re-applied every update so parts follow this
			// entity's position, scale and alpha.
			applyFrame(frameIndex);
		}

		if (shaking) {
			shakeElapsed += pSecondsElapsed;
			// The decay is proportional: with duration 0.5 s and 0.05 s updates, each update keeps
			// 90% of the intensity.
			if (shakeIntensity > 0) {
				shakeIntensity -= shakeIntensity * pSecondsElapsed
						/ shakeDuration;
			}
			// On finishing, the entity snaps back to the rest position and its rotation and
			// rotation center are cleared.
			if (shakeElapsed > shakeDuration) {
				shaking = false;
				shakeElapsed = 0.0f;
				setPosition(restX, restY);
				setRotationCenter(0.0f, 0.0f);
				setRotation(0.0f);
			} else {
				// Each update picks a fresh offset of up to shakeIntensity on each axis, with a
				// random sign, around the rest position.
				int xSign = Math.random() < 0.5 ? -1 : 1;
				int ySign = Math.random() < 0.5 ? -1 : 1;
				float shakeX = (float) (xSign * (Math.random() * shakeIntensity) + restX);
				float shakeY = (float) (ySign * (Math.random() * shakeIntensity) + restY);
				setPosition(shakeX, shakeY);
			}
		}

		// Runs the registered update handlers, including the physics handler, after this update's
		// animation and shake.
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void setZIndex(int pZIndex) {
		// Writes mZIndex directly and gives every part the same index, since the parts sort among
		// the scene parent's children, not under this entity.
		super.mZIndex = pZIndex;
		int length = children.size;
		for (int i = 0; i < length; i++) {
			PooledSprite child = children.get(i);
			if (child != null) {
				child.setZIndex(pZIndex);
			}
		}
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		// Hiding also stops updates, so animation and shake freeze until the entity is shown
		// again.
		this.setIgnoreUpdate(!pVisible);

		if (!pVisible) {
			int size = children.size;
			for (int i = 0; i < size; i++) {
				PooledSprite child = children.get(i);
				if (child != null) {
				    child.setPosition(-500, -500);
				    child.setVisible(false);
				}
			}
			// Hiding stops motion and the sequence; showing again restarts neither.
			this.setVelocity(0.0f, 0.0f);
			this.repeatsLeft = -2;
		}
	}
	
	/**
	 * Set z index of the composite and sorting scene if sorted is true
	 * @param sorted if true sort scene before and after setZIndex
	 */
	public void setZIndexSorted(int pZIndex, boolean sorted) {
	    if (sorted) {
			getSpritePool().sortEntities();
		    setZIndex(pZIndex);
			getSpritePool().sortEntities();
		} else {
			setZIndex(pZIndex);
		}
	}

	/**
	 * After the base reset, flips are cleared on this entity and on every part.
	 */
	@Override
	public void reset() {
		super.reset();
		this.setFlippedHorizontal(false);
		this.setFlippedVertical(false);
	}

	/**
	 * Tests the scene outlines as polygons; only this composite's visibility is checked, not that
	 * of other.
	 */
	public boolean collidesWithSprite(AnimatedComposite other) {
		boolean collides = false;

		if (this.isVisible()) {
			float[] vertices1 = getSceneVertices();
			if (vertices1.length == 0) {
				return false;
			}

			float[] vertices2 = other.getSceneVertices();

			if (vertices2.length == 0) {
				return false;
			}

			// Each array holds x,y pairs, so the vertex count is half its length.
			collides = ShapeCollisionChecker.checkCollision(vertices1,
					vertices1.length / 2, vertices2, vertices2.length / 2);
		}

		return collides;
	}

	public boolean collidesWithShape(IShape shape) {
		boolean collides = false;

		if (!this.isVisible()) {
			return false;
		}

		float[] vertices1 = getSceneVertices();

		if (vertices1.length == 0) {
			return false;
		}

		float[] vertices2 = null;

		// Particles supply their own outline, rectangles are turned into four corner points, and
		// any other shape reports no collision.
		if (shape instanceof Particle) {
			vertices2 = ((Particle) shape).getParticleVertices();
		} else if (shape instanceof RectangularShape) {
			RectangularShape rect = (RectangularShape) shape;
			vertices2 = new float[8];
			RectangularShapeCollisionChecker.fillVertices(rect, vertices2);
		} else {
			// unknown shape
			return false;
		}

		if (vertices2.length == 0) {
			return false;
		}

		collides = ShapeCollisionChecker.checkCollision(vertices1,
				vertices1.length / 2, vertices2, vertices2.length / 2);

		return collides;
	}

	/**
	 * Play animation with specific name in a loop. Be aware that it will stop
	 * playing the former animation if any
	 * 
	 * @param pName
	 *            name of the animation.
	 */
	public void playAnimation(String pName) {
		// Plays from frame 0 with -1 repeats, so it loops without end.
		playAnimation(pName, 0, -1, null);
	}

	/**
	 * Play animation with specific name in a loop. Be aware that it will stop
	 * playing the former animation if any
	 * @param pName name of the animation
	 * @param pListener listener invoked on start, end and frame to frame
	 */
	public void playAnimation(String pName, AnimationListener pListener) {
		playAnimation(pName, 0, -1, pListener);
	}

	/**
	 * Play animation with specific name n times. Be aware that it will stop
	 * playing the former animation if any
	 * 
	 * @param pName
	 *            name of the animation.
	 * @param pRepeats
	 *            number of repeat count. -1 if looping
	 */
    public void playAnimation(String pName, int pRepeats) {
		playAnimation(pName, 0, pRepeats, null);
	}

	/**
	 * Play animation with specific name n times. Be aware that it will stop
	 * playing the former animation if any
	 * @param pName name of the animation
	 * @param pRepeats number of repeat count. -1 if looping
	 * @param pListener listener invoked on start, end and frame to frame
	 */
    public void playAnimation(String pName, int pRepeats, AnimationListener pListener) {
		playAnimation(pName, 0, pRepeats, pListener);
	}

	/**
	 * Play animation with specific name n times. Be aware that it will stop
	 * playing the former animation if any
	 * 
	 * @param pName
	 *            name of the animation
	 * @param pStartFrame
	 *            starting frame number: 0...frameCount-1
	 * @param pRepeats
	 *            number of repeat count. -1 if looping
	 */
	public void playAnimation(String pName, int pStartFrame, int pRepeats) {
		playAnimation(pName, pStartFrame, pRepeats, null);
	}

	/**
	 * Play animation with specific name n times. Be aware that it will stop
	 * playing the former animation if any
	 * @param name name of the animation
	 * @param pStartFrame starting frame: range 0 to (frame count - 1)
	 * @param pRepeats number of repeat count. -1 if looping. Values below -1 are ignored.
	 * @param pListener listener invoked on start, end and frame to frame
	 */
	public void playAnimation(String name, int pStartFrame, int pRepeats, AnimationListener pListener) {
		// Does nothing when the name is unknown or pRepeats is below -1, leaving the current
		// sequence running.
		AnimationSequence anim = findAnimation(name);
		if (anim != null && pRepeats >= -1) {
			this.name = name;
			this.listener = pListener;
			// onStart fires before the new state is set, so the listener still sees the previous
			// frame index, count and repeats.
			if (listener != null) {
			    listener.onStart(this);
			}
			repeatsLeft = pRepeats;
			animation = anim;	
			frameCount = animation.frames.length;
			if (pStartFrame >= 0 && pStartFrame < frameCount) {
				frameIndex = pStartFrame;
			} else {
				frameIndex = 0;
			}
			frameTimer = 0.0f;
			// Every call resets the loop mode and points the direction forwards; a start frame out
			// of range has already fallen back to 0.
			loopMode = LOOP_NONE;
			direction = direction < 0 ? -direction : direction;
			// The start frame is shown at once; the first step follows after one frame time, 1 /
			// frameRate seconds.
			applyFrame(frameIndex);
		}
	}

	public EntityPool getSpritePool() {
		return this.spritePool;
	}

	/**
	 * Requires a name present in the template, since findAnimation returns null otherwise.
	 */
	public int getFrameCount(String name) {
		AnimationSequence anim = findAnimation(name);
		return anim.frames.length;
	}
	
	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public int getDirection() {
		return this.direction;
	}
	
	public float getFrameRate() {
		return frameRate;
	}

	public void setFrameRate(float pFrameRate) {
		this.frameRate = pFrameRate;
	}

	public void resetFrameRate() {
		frameRate = getDefaultFrameRate();
	}
	
	public float getDefaultFrameRate() {
		return template!=null ? template.frameRate : 24.0f;
	}
	
	/**
	 * For the first key that names a part, loads the new region, clears that part's offset and
	 * returns, so at most one part changes per call; arrays of different lengths change nothing.
	 */
	public void swapRegions(String[] regionKeys, String[] regionNames) {
		if (regionKeys.length == regionNames.length) {
			for (int i = 0; i < regionKeys.length; i++) {
				for (int j = 0; j < children.size; j++) {
					if (children.get(j) != null && regionKeys[i].equals(children.get(j).getPartName())) {
						children.get(j).setRegion(loadRegion(regionNames[i]));
						children.get(j).setOffset(0.0f, 0.0f);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Same lookup and single swap as swapRegions, but the offset is kept; when flipped
	 * horizontally the new region is flipped and the current frame re-applied.
	 */
	public void swapRegionsWithPoints(String[] regionKeys, String[] regionNames, PointF[] points) {
		if (regionKeys.length == regionNames.length) {
			for (int i = 0; i < regionKeys.length; i++) {
				for (int j = 0; j < children.size; j++) {
					if (children.get(j) != null && regionKeys[i].equals(children.get(j).getPartName())) {
						children.get(j).setRegion(loadRegion(regionNames[i]));
						if (flippedHorizontal) {
							children.get(j).setFlippedHorizontal(this.flippedHorizontal);
							applyFrame(frameIndex);
						}
						return;
					}
				}
			}
		}
	}
	
	public float getVelocityX() {
		return velocityX;
	}

	public float getVelocityY() {
		return velocityY;
	}
	
	/**
	 * Stores each value and hands it to the physics handler, which moves the entity on each
	 * update.
	 */
	public void setVelocity(float pVelocityX, float pVelocityY) {
		this.setVelocityX(pVelocityX);
		this.setVelocityY(pVelocityY);
	}

	public void setVelocityX(float pVelocityX) {
		this.velocityX = pVelocityX;
		physics.setVelocityX(pVelocityX);
	}

	public void setVelocityY(float pVelocityY) {
		this.velocityY = pVelocityY;
		physics.setVelocityY(pVelocityY);
	}
	
	public void setAcceleration(float ax, float ay) {
	    physics.setAcceleration(ax, ay);
	}

	public void setAngularVelocity(float pAngularVelocity) {
		physics.setAngularVelocity(pAngularVelocity);
	}

	/**
	 * Hides every part, then shows and places only those listed in frame index; an out-of-range
	 * index leaves all parts hidden, and with no sequence chosen nothing changes.
	 */
	public void applyFrame(int index) {
		if (animation != null) {
			for (int i = 0; i < children.size; i++) {
				PooledSprite comp = children.get(i);
				if (comp != null) {
					comp.setVisible(false);
				}
			}

			if(index >=0 && index < animation.frames.length) {
				AnimationFrame[] newFrame = animation.frames[index];
				for (int j = 0, length = newFrame.length; j < length; j++) {
					applyFramePart(newFrame[j]);
				}
			}
		}
	}
	
	/**
	 * Replaces the current sequence without touching repeatsLeft or frameTimer; an unknown name
	 * sets animation to null, after which applyFrame does nothing.
	 */
	public void showFrame(int index, String animName) {
		animation = findAnimation(animName);
		if(animation != null) {
			for (int i = 0; i < children.size; i++) {
				PooledSprite comp = children.get(i);
				if (comp != null) {
					comp.setVisible(false);
				}
			}

			if (index >= 0 && index < animation.frames.length) {
				frameIndex = index;
				AnimationFrame[] newFrame = animation.frames[frameIndex];
				for (int j = 0, length = newFrame.length; j < length; j++) {
					applyFramePart(newFrame[j]);
				}
			}
		}
	}

	/**
	 * part.partIndex selects the child, which relies on children following template.partNames
	 * order. Offsets are scaled by the template scale and this entity's scale and placed from its
	 * position; alpha is multiplied by this entity's, and the part's update handlers are cleared
	 * first.
	 */
	private void applyFramePart(AnimationFrame part) {
		PooledSprite child = children.get(part.partIndex);
		if (child != null) {
			child.clearUpdateHandlers();
			child.setVisible(true);
			child.placeAt(mX, mY, part.offsetX * scale * getScaleX(), part.offsetY * scale * getScaleY());
			child.setRotation(part.rotation);
			child.setScaleX(part.scaleX * getScaleX());
			child.setScaleY(part.scaleY * getScaleY());
			child.setAlpha(this.getAlpha() * part.alpha);
		}
	}

	/**
	 * Returns the first sequence with a matching name, or null when no template is set or none
	 * matches.
	 */
	private AnimationSequence findAnimation(String name) {
		if (template != null) {
			for (int i = 0; i < template.animations.length; i++) {
				if (template.animations[i].name.equals(name)) {
					return template.animations[i];
				}
			}

		}

		return null;
	}

	/**
	 * Same search as findAnimation, answering only whether a match exists.
	 */
	public boolean hasAnimation(String name) {
		boolean result = false;

		if (template != null) {
			for (int i = 0; i < template.animations.length; i++) {
				if (template.animations[i].name.equals(name)) {
					return true;
				}
			}

		}

		return result;
	}
	
	/**
	 * Parts are not attached to this entity, so a playing sequence re-applies its frame to move
	 * them along; when stopped, onManagedUpdate re-applies it instead.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		if (repeatsLeft > -2) {
			applyFrame(frameIndex);
		}
	}
	
	/**
	 * The flag is kept so setTemplate can push it to newly obtained parts.
	 */
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		this.flippedHorizontal = pFlippedHorizontal;
		for (int i = 0; i < children.size; i++) {
			PooledSprite child = children.get(i);
			if (child != null) {
				child.setFlippedHorizontal(pFlippedHorizontal);
			}
		}
	}
	
	public void setFlippedVertical(boolean pFlippedVertical) {
		this.flippedVertical = pFlippedVertical;
		for (int i = 0; i < children.size; i++) {
			PooledSprite child = children.get(i);
			if (child != null) {
				child.setFlippedVertical(pFlippedVertical);
			}
		}
	}

	/**
	 * Rebuilds only when the template id differs: every part returns to the pool, one new part is
	 * obtained per part name in order so child index equals part index, and the sequence is
	 * stopped.
	 */
	public void setTemplate(EffectTemplate pTemplate, TexturePackTextureRegionLibrary textureLibrary) {
		if (template == null || !template.id.equals(pTemplate.id)) {
			animation = null;
			scale = -1;
			direction = 1;

			template = pTemplate;
			this.textureLibrary = textureLibrary;
			if (!customVertices) {
				localVertices = null;
			}
			String[] names = template.partNames;
			// Walks from the end so removeIndex never shifts entries still to be visited.
			for (int i = children.size - 1; i >= 0; i--) {
				PooledSprite spr = children.get(i);
				if (spr != null) {
					spr.resetPart();
					spritePool.releaseItem(spr);
				}

				children.removeIndex(i);
			}

			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				PooledSprite child = spritePool.obtainItem();
				children.add(child);
				// The region is loaded by the name with any variant suffix removed, while the part
				// keeps its full name for lookups.
				child.setRegion(loadRegion(stripVariant(name)));
				child.setPartName(name);
				child.resetPart();
				child.setVisible(false);
			}

			frameRate = template.frameRate;
			// scale was set to -1 above, so it is always recomputed: a first region 128 wide with
			// baseWidth 256 gives 0.5. The shared loader is used here even when a texture library
			// was passed.
			if (scale < 0) {
				ITextureRegion checkRegion = loadSharedRegion(stripVariant(names[0]));
				scale = checkRegion.getWidth() / template.baseWidth;
			}
			repeatsLeft = -2;
			frameIndex = 0;
			frameTimer = 0.0f;
			
			// Computed after scale, so the center is half the new frame size.
			rotationCenter[0] = getFrameWidth() * 0.5f;
			rotationCenter[1] = getFrameHeight() * 0.5f;
			
			// New parts come from the pool unflipped, so the stored flip state is pushed to them.
			setFlippedHorizontal(flippedHorizontal);
			setFlippedVertical(flippedVertical);
			// obtainItem gave the new parts rising z indices, so the scene parent is re-sorted.
			getSpritePool().sortEntities();
		}
	}
	
	/**
	 * Java picks the two-argument overload for a call with no extra arguments, so this runs only
	 * with explicit indices or an explicit null. With an array, all parts are released and only
	 * listed part indices get sprites, the rest becoming null slots; with null, existing slots are
	 * reused in place and only missing ones are obtained.
	 */
	public void setTemplate(EffectTemplate pTemplate, TexturePackTextureRegionLibrary textureLibrary, int... visIndex) {
        // Compares templates with equals rather than by id, and does not re-sort the scene.
        if (template == null || !template.equals(pTemplate)) {
            animation = null;
            scale = -1;
            direction = 1;

            template = pTemplate;
            this.textureLibrary = textureLibrary;
            if (!customVertices) {
                localVertices = null;
            }
            if(visIndex != null) {
            	for (int i = children.size - 1; i >= 0; i--) {
    			    PooledSprite spr = children.get(i);
    			    if (spr != null) {
    			        spr.resetPart();
    			        spritePool.releaseItem(spr);
    			    }

    			    children.removeIndex(i);
    			}
            }
            String[] names = template.partNames;

            for (int i = 0; i < names.length; i++) {
            	boolean visible = true;
            	if(visIndex != null) {
            		visible = false;
            		for (int j = 0; j < visIndex.length; j++) {
            			if(i == visIndex[j]) {
            				visible = true;
            				break;
            			}
					}
            	}
            	
            	if(visible) {
            		PooledSprite child = null;
            		// Existing slots only remain when visIndex was null; a reused sprite keeps its
            		// z index.
            		if(i < children.size) {
            			child = children.get(i);
            			if (child == null) {
            				child = spritePool.obtainItem();
            				children.set(i, child);
            			}
            		} else {
	                    child = spritePool.obtainItem();
            			children.add(child);
            		}
	                String name = names[i];
	                child.setRegion(loadRegion(stripVariant(name)));
	                child.setPartName(name);
	                child.resetPart();
	                child.setVisible(false);
            	} else {
            		// The null slot keeps later parts at their template index; the loops over
            		// children skip it.
            		children.add(null);
            	}
            }

            // Drops slots beyond the new part count, which exist only when visIndex was null and
            // the previous template had more parts.
            for (int i = children.size - 1; i >= names.length; i--) {
                if (children.get(i) != null) {
                    children.get(i).resetPart();
                    spritePool.releaseItem(children.get(i));
                }
                children.removeIndex(i);
            }

            frameRate = template.frameRate;
            if (scale < 0) {
                ITextureRegion checkRegion = loadSharedRegion(stripVariant(names[0]));
                scale = checkRegion.getWidth() / template.baseWidth;
            }
            repeatsLeft = -2;
            frameIndex = 0;
            frameTimer = 0.0f;
            rotationCenter[0] = getFrameWidth() * 0.5f;
            rotationCenter[1] = getFrameHeight() * 0.5f;
            setFlippedHorizontal(flippedHorizontal);
            setFlippedVertical(flippedVertical);
        }
    }
	
	/**
	 * Returns the text before the first '#', or the whole name when there is none: "arm#2" becomes
	 * "arm".
	 */
	public static String stripVariant(String nameWithVariant) {
		int markerPos = nameWithVariant.indexOf("#");
		int length = markerPos >= 0 ? markerPos : nameWithVariant.length();
		return nameWithVariant.substring(0, length);
	}

	/**
	 * Same as reset, which also clears both flips.
	 */
	public void recycle() {
		this.reset();
	}
	
	public boolean isFlippedHorizontal() {
		return this.flippedHorizontal;
	}
	
	public boolean isFlippedVertical() {
		return this.flippedVertical;
	}
	
	/**
	 * A shake started during another first snaps back to the stored rest position, which stays
	 * that of the first shake; otherwise the current position becomes the rest point.
	 */
	public void startShake(float pDuration, float pIntensity) {
		if (shaking) {
			setPosition(restX, restY);
		} else {
			restX = getX();
			restY = getY();
		}
		shaking = true;
		shakeDuration = pDuration;
		shakeIntensity = pIntensity;
		shakeElapsed = 0.0f;
	}

}
