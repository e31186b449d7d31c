// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.ui.activity;

import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * An activity hosting the engine, without a GL surface.
 * <ul>
 * <li>onCreate: onCreateEngineOptions() → a new Engine → onSetContentView() (the game's layout, with a
 * RenderSurfaceView whose touches reach the engine in camera coordinates).</li>
 * <li>first onResume: the game is created synchronously on the main thread: onCreateResources →
 * onCreateScene → engine.setScene(scene) → onPopulateScene (each step runs when the previous one calls
 * its callback); then, and on every later onResume, onResumeGame() (starts the engine's frames on the
 * main looper).</li>
 * <li>onPause → onPauseGame() (stops the frames); onDestroy → the engine's onDestroy.</li>
 * </ul>
 * A hook that throws makes the lifecycle call throw (as an IllegalStateException wrapping it).
 */
public abstract class BaseGameActivity extends BaseActivity implements IGameInterface, IRendererListener {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGamePaused;
    private boolean mGameCreated;
    private boolean mCreateGameCalled;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mGamePaused = true;
        // AndEngine builds the engine through its onCreateEngine hook and starts the engine's
        // update thread here; this stub constructs Engine directly and starts no thread.
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
    }

    /** Shows the RenderSurfaceView (the game puts it in its own layout). */
    protected abstract void onSetContentView();

    @Override
    protected synchronized void onResume() {
        super.onResume();
        if (mRenderSurfaceView != null) {
            mRenderSurfaceView.onResume();
        }
        if (!mCreateGameCalled) {
            mCreateGameCalled = true;
            // The game is created here, synchronously on the main thread at the first onResume;
            // AndEngine starts creation from onSurfaceCreated on the GL thread instead.
            onCreateGame();
        }
        if (mGameCreated && mGamePaused) {
            onResumeGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRenderSurfaceView != null) {
            mRenderSurfaceView.onPause();
        }
        if (!mGamePaused) {
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AndEngine also calls onDestroyResources and onGameDestroyed here; this stub only
        // destroys the engine.
        mEngine.onDestroy();
    }

    /** Resources, scene, engine.setScene, populate, onGameCreated — chained through the callbacks. */
    protected void onCreateGame() {
        final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
            @Override
            public void onPopulateSceneFinished() {
                mGameCreated = true;
            }
        };
        final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
            @Override
            public void onCreateSceneFinished(final Scene pScene) {
                mEngine.setScene(pScene);
                try {
                    onPopulateScene(pScene, onPopulateSceneCallback);
                } catch (final Exception e) {
                    throw new IllegalStateException("onPopulateScene failed", e);
                }
            }
        };
        final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                try {
                    onCreateScene(onCreateSceneCallback);
                } catch (final Exception e) {
                    throw new IllegalStateException("onCreateScene failed", e);
                }
            }
        };
        try {
            onCreateResources(onCreateResourcesCallback);
        } catch (final Exception e) {
            // AndEngine logs a hook that fails and carries on; this stub rethrows the failure, so
            // the lifecycle call fails.
            throw new IllegalStateException("onCreateResources failed", e);
        }
    }

    @Override
    public synchronized void onResumeGame() {
        mEngine.start();
        mGamePaused = false;
    }

    @Override
    public synchronized void onPauseGame() {
        mGamePaused = true;
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public SoundManager getSoundManager() {
        return mEngine.getSoundManager();
    }

    public MusicManager getMusicManager() {
        return mEngine.getMusicManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    /** Runs pRunnable at the start of the engine's next frame. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }
}
