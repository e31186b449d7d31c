// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.Locale;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The game loop without a renderer. Frames are ticked on the Android main looper while started
 * (start()/stop()): about every 16 ms, each passing the real elapsed looper time to onUpdate, so under
 * Robolectric idling the main looper runs the game. Tests may also call onUpdate/onTouchEvent directly.
 * Instead of drawing, dumpScreen() lists what a frame would draw.
 */
public class Engine implements View.OnTouchListener {
    private static final long FRAME_MILLIS = 16;

    private final Camera mCamera;
    private Scene mScene;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager;
    private final MusicManager mMusicManager;
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

    private boolean mRunning;
    private Handler mHandler;
    private long mLastTickMillis;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Frames run on the main looper and are timed in uptime milliseconds; AndEngine runs
            // updates on its own update thread and times them in nanoseconds.
            final long now = SystemClock.uptimeMillis();
            final float secondsElapsed = (now - mLastTickMillis) / 1000f;
            mLastTickMillis = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
        mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
        mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    /** Only when the AudioOptions asked for sound, as in the engine. */
    public SoundManager getSoundManager() {
        if (mSoundManager == null) {
            throw new IllegalStateException("Sound not enabled in the EngineOptions' AudioOptions");
        }
        return mSoundManager;
    }

    /** Only when the AudioOptions asked for music, as in the engine. */
    public MusicManager getMusicManager() {
        if (mMusicManager == null) {
            throw new IllegalStateException("Music not enabled in the EngineOptions' AudioOptions");
        }
        return mMusicManager;
    }

    // ---- update ----

    /** Runs pRunnable at the start of the next frame (runnables queued meanwhile wait for the frame after). */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    /** One frame: queued runnables, the camera (and its HUD), the scene. */
    public void onUpdate(final float pSecondsElapsed) {
        // Takes elapsed seconds as a float; AndEngine's Engine.onUpdate takes elapsed nanoseconds
        // as a long and converts them itself.
        final Runnable[] runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = mUpdateThreadRunnables.toArray(new Runnable[mUpdateThreadRunnables.size()]);
            mUpdateThreadRunnables.clear();
        }
        for (final Runnable runnable : runnables) {
            runnable.run();
        }

        mCamera.onUpdate(pSecondsElapsed);

        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    // ---- frame ticking on the main looper ----

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mLastTickMillis = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, FRAME_MILLIS);
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void onDestroy() {
        // Only stops the ticks; AndEngine's onDestroy also ends its update thread and frees its
        // textures, fonts and buffers.
        stop();
    }

    // ---- touch ----

    /** A touch in camera coordinates: the HUD gets it first, then the scene (in scene coordinates). */
    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        if (mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(pTouchEvent)) {
            return true;
        }
        if (mScene == null) {
            return false;
        }
        if (mCamera.getXMin() != 0 || mCamera.getYMin() != 0) {
            pTouchEvent.set(pTouchEvent.getX() + mCamera.getXMin(), pTouchEvent.getY() + mCamera.getYMin(),
                    pTouchEvent.getAction(), pTouchEvent.getPointerID(), pTouchEvent.getMotionEvent());
        }
        return mScene.onSceneTouchEvent(pTouchEvent);
    }

    /**
     * A touch on the surface view: pixels are scaled to camera units by camera size / view size
     * (unscaled while the view has no size), then dispatched by onTouchEvent(TouchEvent).
     */
    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
        final float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
        final int index = pMotionEvent.getActionIndex();
        onTouchEvent(TouchEvent.obtain(pMotionEvent.getX(index) * scaleX, pMotionEvent.getY(index) * scaleY,
                pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(index), pMotionEvent));
        return true;
    }

    // ---- the renderer's stand-in ----

    /**
     * What a frame would draw, one line per drawn entity, in drawing order: the scene's tree
     * (children in list order, then its child scene; a modal-draw child scene hides the scene's
     * own children), then the HUD. Invisible entities are skipped
     * with their children. Lines:
     * <pre>
     * Sprite "hero.png" at (x,y) size WxH          region: source name of a pack region, else texture[rect]
     * TiledSprite "b_on.png" #1 at (x,y) size WxH   current tile's region and index
     * Text "SCORE 10" at (x,y) size WxH
     * Rectangle at (x,y) size WxH
     * </pre>
     * (x,y) is the scene position of the local top-left corner; W and H are the scene lengths of the
     * top and left edges (scale included). " alpha=A" is appended when alpha is below 1.
     */
    public String dumpScreen() {
        final StringBuilder out = new StringBuilder();
        if (mScene != null) {
            dumpScene(mScene, out);
        }
        if (mCamera.hasHUD()) {
            dumpScene(mCamera.getHUD(), out);
        }
        return out.toString();
    }

    private void dumpScene(final Scene pScene, final StringBuilder pOut) {
        if (!pScene.isVisible()) {
            return;
        }
        if (!pScene.hasChildScene() || !pScene.isChildSceneModalDraw()) {
            dumpChildren(pScene, pOut);
        }
        if (pScene.hasChildScene()) {
            dumpScene(pScene.getChildScene(), pOut);
        }
    }

    private void dumpChildren(final IEntity pEntity, final StringBuilder pOut) {
        final int count = pEntity.getChildCount();
        for (int i = 0; i < count; i++) {
            dumpEntity(pEntity.getChildByIndex(i), pOut);
        }
    }

    private void dumpEntity(final IEntity pEntity, final StringBuilder pOut) {
        if (!pEntity.isVisible()) {
            return;
        }
        if (pEntity instanceof Scene) {
            dumpScene((Scene) pEntity, pOut);
            return;
        }
        if (pEntity instanceof TiledSprite) {
            final TiledSprite sprite = (TiledSprite) pEntity;
            final int tile = sprite.getCurrentTileIndex();
            line(pOut, "TiledSprite \"" + describe(sprite.getTiledTextureRegion().getTextureRegion(tile)) + "\" #" + tile, sprite);
        } else if (pEntity instanceof Sprite) {
            final Sprite sprite = (Sprite) pEntity;
            line(pOut, "Sprite \"" + describe(sprite.getTextureRegion()) + "\"", sprite);
        } else if (pEntity instanceof Text) {
            final Text text = (Text) pEntity;
            line(pOut, "Text \"" + String.valueOf(text.getText()).replace("\n", "\\n") + "\"", text);
        } else if (pEntity instanceof Rectangle) {
            line(pOut, "Rectangle", (Rectangle) pEntity);
        }
        dumpChildren(pEntity, pOut);
    }

    /** A pack region's source name; a tiled region's current tile; other regions' toString(). */
    private static String describe(final ITextureRegion pTextureRegion) {
        if (pTextureRegion instanceof ITiledTextureRegion) {
            final ITiledTextureRegion tiled = (ITiledTextureRegion) pTextureRegion;
            return describe(tiled.getTextureRegion(0));
        }
        return String.valueOf(pTextureRegion);
    }

    private static void line(final StringBuilder pOut, final String pWhat, final RectangularShape pShape) {
        final float[] topLeft = pShape.convertLocalToSceneCoordinates(0, 0);
        final float[] topRight = pShape.convertLocalToSceneCoordinates(pShape.getWidth(), 0);
        final float[] bottomLeft = pShape.convertLocalToSceneCoordinates(0, pShape.getHeight());
        final float width = (float) Math.hypot(topRight[0] - topLeft[0], topRight[1] - topLeft[1]);
        final float height = (float) Math.hypot(bottomLeft[0] - topLeft[0], bottomLeft[1] - topLeft[1]);
        pOut.append(pWhat).append(" at (").append(number(topLeft[0])).append(',').append(number(topLeft[1]))
                .append(") size ").append(number(width)).append('x').append(number(height));
        if (pShape.getAlpha() < 1) {
            pOut.append(" alpha=").append(number(pShape.getAlpha()));
        }
        pOut.append('\n');
    }

    /** Whole numbers without decimals, others with up to two. */
    private static String number(final float pValue) {
        final float rounded = Math.round(pValue * 100) / 100f;
        if (rounded == (int) rounded) {
            return Integer.toString((int) rounded);
        }
        return String.format(Locale.US, "%.2f", rounded).replaceAll("0+$", "");
    }
}
