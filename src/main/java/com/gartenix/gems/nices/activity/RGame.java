/*
 * Bridges AndEngine's BaseGameActivity to the game's abstract hooks. onCreate publishes the
 * instance and the vertex buffer manager in statics, and onCreateEngineOptions sizes the camera
 * from the screen and fills the size statics that layouts read. The scene callbacks finish at
 * once, while the game itself is loaded two update-thread frames later. The gameLoaded flag keeps
 * the resume and pause hooks from running before initGame. Links, restart and the store URL are
 * small services that the game calls on this activity.
 */
package com.gartenix.gems.nices.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.OfferListener;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.SplashScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The studio's game activity. It keeps the running game and the camera and screen sizes in statics,
 * offers links, restart and the purchase service to the game, and drives the game's hooks through
 * the engine's life cycle: registerCallbacks on create, createGameScene and getRootScene when the
 * scene is made, the logo splash and then initGame and onGameUpdate (once) when it is populated,
 * onGameResume and releaseResources on resume and pause (once loaded), and onBackKeyPressed on the
 * back key.
 */
public abstract class RGame extends BaseGameActivity {

    /** The layouts are written for this frame, in reference units. */
    private static final float REFERENCE_WIDTH = 960;
    private static final float REFERENCE_HEIGHT = 640;

    /** Store codes, as AdManager.getMarketUrl reads them. */
    public static final int PLATFORM_GOOGLE_PLAY = 0;

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /** The running game. Set first in onCreate, before anything needs a Context. */
    public static RGame GAME;
    /**
     * Taken from the engine in onCreate, after super.onCreate has created the engine.
     */
    public static VertexBufferObjectManager vbo;
    /** Camera size in scene units: the reference frame (widened to the screen) over ScreenScale. */
    public static float CAMERA_WIDTH, CAMERA_HEIGHT;
    /** Render surface size in pixels (landscape). */
    public static int DEVICE_WIDTH, DEVICE_HEIGHT;

    private Camera camera;
    private RelativeLayout rootLayout;
    /** initGame has run (it runs once the splash is on screen). */
    private boolean gameLoaded;

    public static RGame getGameContext() {
        return GAME;
    }

    // Hooks of the game.

    /** Sets up save, ad, billing and video callbacks; runs once in onCreate. */
    public abstract void registerCallbacks();

    public abstract void createGameScene();

    public abstract Scene getRootScene();

    /** Loads everything and builds the game; runs once the root scene exists. */
    public abstract void initGame();

    public abstract void loadSettings();

    /** Runs once, right after initGame. */
    public abstract void onGameUpdate();

    public abstract void onGameResume();

    public abstract void releaseResources();

    public abstract void onBackKeyPressed();

    public abstract int getGameMode();

    /** The purchase service. */
    public abstract OfferListener getSocialService();

    // Life cycle.

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // AndEngine's onCreate calls onCreateEngineOptions and onSetContentView, so GAME has to be
        // set before super.onCreate.
        GAME = this;
        super.onCreate(pSavedInstanceState);
        vbo = getVertexBufferObjectManager();
        AdManager.init(this);
        registerCallbacks();
    }

    /**
     * Sizes the camera so that the 960x640 reference frame, divided by ScreenScale, fits: the height
     * is 640 reference units, the width follows the screen's aspect but is at least 960.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Taking the long side as the width gives landscape sizes even when the activity is
        // created in portrait.
        DEVICE_WIDTH = Math.max(metrics.widthPixels, metrics.heightPixels);
        DEVICE_HEIGHT = Math.min(metrics.widthPixels, metrics.heightPixels);

        float scale = ScreenScale.getScale();
        // REFERENCE_HEIGHT is a float, so the aspect math is not truncated. At 1920x1080 the width
        // is 640*1920/1080 ≈ 1137.8, wider than 960. At 1024x768 it is ≈ 853.3, so 960 is used and
        // the ratio policy letterboxes the sides.
        float referenceWidth = Math.max(REFERENCE_WIDTH, REFERENCE_HEIGHT * DEVICE_WIDTH / DEVICE_HEIGHT);
        CAMERA_WIDTH = referenceWidth / scale;
        CAMERA_HEIGHT = REFERENCE_HEIGHT / scale;

        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Fullscreen, with the landscape orientation fixed. RatioResolutionPolicy keeps the
        // camera's aspect, so any space left over becomes letterbox bars.
        EngineOptions options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        // Both are requested so that the engine creates its sound and music managers.
        options.getAudioOptions().setNeedsSound(true);
        options.getAudioOptions().setNeedsMusic(true);
        return options;
    }

    /** Puts the render view in a RelativeLayout root, so that ad views can be laid over it. */
    @Override
    protected void onSetContentView() {
        rootLayout = new RelativeLayout(this);
        // The base reads mRenderSurfaceView, so the view built here has to be stored in that
        // field; this activity is passed as the renderer listener.
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Centering matters when the ratio policy measures the view smaller than the screen,
        // because the letterbox bars then split evenly.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(mRenderSurfaceView, params);
        setContentView(rootLayout);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pCallback) {
        // Nothing is loaded here; all loading happens in initGame after the splash is shown.
        pCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pCallback) {
        createGameScene();
        // createGameScene has to build the scene that getRootScene returns, because the engine
        // shows that scene.
        pCallback.onCreateSceneFinished(getRootScene());
    }

    /**
     * Shows the logo splash over the root scene, then loads the game behind it on the update
     * thread: the first frame draws the splash, the next one runs initGame, onGameUpdate and the
     * resume hook that the game missed while loading.
     */
    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) {
        SplashScene.create().show(pScene);
        // The outer runnable only posts the inner one, so the loading waits one more update than a
        // single post would.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        initGame();
                        onGameUpdate();
                        // The flag is set before the hook so that pause and resume, which check
                        // it, run the hooks from here on.
                        gameLoaded = true;
                        onGameResume();
                    }
                });
            }
        });
        // Returns before the game is loaded; the engine runs meanwhile, which is why the resume
        // and pause hooks check gameLoaded.
        pCallback.onPopulateSceneFinished();
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        // A resume that arrives during loading is skipped, because the loading runnable calls
        // onGameResume itself.
        if (gameLoaded) {
            onGameResume();
        }
    }

    /** The engine is stopped by the base first, so the game may change scenes. */
    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
        if (gameLoaded) {
            releaseResources();
        }
    }

    /** Back never finishes by itself: the game decides, on the update thread. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity is never finished by the back key
        // here.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                onBackKeyPressed();
            }
        });
    }

    // Services.

    public Camera getCamera() {
        return camera;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /** Opens a URL. */
    public void gotoLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the viewer open in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** This app's page on the store it was built for. */
    public String getMarketLink() {
        return AdManager.getMarketUrl(getPlatform(), getPackageName());
    }

    /** Opens the page in the Facebook app when there is a page id and the app is installed, else the URL. */
    public void likeFacebookPage(String pageId, String url) {
        // A null or empty page id, or a missing app, falls back to the plain URL.
        if (pageId != null && pageId.length() > 0 && AdManager.isAppInstalled(FACEBOOK_PACKAGE, this)) {
            gotoLink("fb://page/" + pageId);
        } else {
            gotoLink(url);
        }
    }

    /** Starts this activity again (e.g. after the graphics option changed). */
    public void restartActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The launch intent is read before finish, so the new instance starts with the
                // same extras.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
    }

    /** The purchase service; null before billing is set up. */
    public OfferListener getOfferListener() {
        return getSocialService();
    }

    /** The store this build is for (0 Google Play, 1 Amazon, 2 Samsung). */
    public int getPlatform() {
        return PLATFORM_GOOGLE_PLAY;
    }
}
