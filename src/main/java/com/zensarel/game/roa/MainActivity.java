/*
 * Android entry activity that overrides the GSActivity hooks to build the root GameScene, load
 * assets, register ad, billing and save callbacks, and handle pause, resume, back and sign-in.
 * gameScene is package-visible so that LoadCompleteListener and RewardCallback can drive it.
 * Startup order matters: createGameScene must run before initGame, which shows the splash, loads
 * every pack, font, effect and sound, starts the settings task, and only then calls initScene.
 * releaseResources and onGameResume are the pause and resume pair for sound and saved state.
 */
package com.zensarel.game.roa;

import android.content.Intent;
import android.os.Bundle;

import com.gartenix.gems.nices.activity.GSActivity;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdColonyHelper;
import com.gartenix.gems.nices.promo.OfferListener;
import com.gartenix.gems.nices.promo.PromoListScene;
import com.gartenix.gems.nices.promo.TapjoyUtils;
import com.gartenix.gems.nices.promo.VungleHelper;
import com.zensarel.game.roa.billing.BillingManager;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.menu.SplashScene;
import com.zensarel.game.roa.revive.RewardOffersScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.Bootstrap;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.EffectFileLoader;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.SaveManager;
import com.zensarel.game.roa.util.SettingsLoadTask;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class MainActivity extends GSActivity {

    private PromoListScene loader;
    GameScene gameScene;

    private SignInListener signInListener;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // Bootstrap.init runs before the base onCreate, so it comes before any setup done there.
        Bootstrap.init();
        super.onCreate(pSavedInstanceState);
    }

    /**
     * A single callback, set through setListener, that runs after any pending sign-in action.
     */
    public interface SignInListener {
        void onSignedIn();
    }

    @Override
    public void releaseResources() {
        SoundManager.unloadAll();

        // The session is saved (sound is paused above) before any scene change below.
        GameSession session = GameSession.getInstance();
        if (session != null) {
            session.save();
        }

        // Nothing switches while the state is -1. Otherwise the pause dialog is shown when no child
        // scene is open, when the countdown is open, or when the tutorial overlay is open.
        if (gameScene != null && GameScene.getState() != GameScene.STATE_NONE) {
            Scene childScene = gameScene.getChildScene();
            if (childScene != null) {
                if (gameScene.isTutorialShown()
                        && gameScene.getTutorialScene() == childScene) {
                    gameScene.showPauseDialog();
                } else if (gameScene.getCountdownScene() == childScene) {
                    gameScene.showPauseDialog();
                }

            } else {
                gameScene.showPauseDialog();
            }
        }
        // Persists on every call, even when gameScene is null or the state is STATE_NONE.
        SaveManager.persist();
    }

    @Override
    public void onGameResume() {
        // Reverses releaseResources: sounds resume, saved state is restored, and then the current
        // reward offer is checked.
        SoundManager.resumeAll();
        SaveManager.restore();
        RewardOffersScene.checkCurrentOffer();
    }

    @Override
    public void createGameScene() {
        gameScene = new GameScene();
    }

    @Override
    public void loadSettings() {
        // Starts the settings task with one Integer argument of 0; a BannerCallback bound to this
        // activity receives its result.
        new SettingsLoadTask(new BannerCallback(this))
                .execute(new Integer[]{Integer.valueOf(0)});
    }

    @Override
    public Scene getRootScene() {
        return gameScene;
    }

    @Override
    public void onSignInFailed() {
        DebugLog.logInfo("MainActivity::onSignInFailed()");
    }

    @Override
    public void onSignInSucceeded() {
        // pendingAction, an inherited field, names what to open once signed in: 1 for achievements
        // and 2 for the leaderboard. It is cleared so the action runs only once, and then the
        // listener fires and all scores load.
        if (pendingAction == 1) {
            showAchievements();
        } else if (pendingAction == 2) {
            showLeaderboard("YOUR_LEADERBOARD_ID");
        }
        pendingAction = 0;
        if (signInListener != null) {
            signInListener.onSignedIn();
        }
        loadAllScores();
    }

    @Override
    public void onBackKeyPressed() {
        // Back is ignored until the scene is ready, and while the state is STATE_NONE.
        if (gameScene == null || !gameScene.isReady()) {
            return;
        }
        int state = GameScene.getState();
        if (state == GameScene.STATE_NONE) {
            return;
        }

        Scene scene = gameScene.getChildScene();

        if (scene != null) {
            // During revive, back does nothing while a child scene is open.
            if (state == GameScene.STATE_REVIVE) {
                return;
            }

            // At level select, with one open child and nothing above it, back saves the session
            // and closes the activity.
            if (!scene.hasChildScene() && state == GameScene.STATE_LEVEL_SELECT) {
                GameSession.getInstance().save();
                finish();
                return;
            }
            // Otherwise back goes to the top-most scene: with GameScene, then a shop, then a
            // dialog open, only the dialog receives back.
            while (scene.hasChildScene()) {
                scene = scene.getChildScene();
            }
            scene.back();
        } else {
            // With no child scene open, back shows the pause dialog.
            gameScene.showPauseDialog();
        }
    }

    private void loadResources(String path) {
        EffectFileLoader.init(this);
        EffectFileLoader.loadEffect("gfx/game/e0.json");
        EffectFileLoader.loadEffect("gfx/game/e1.json");
        EffectFileLoader.loadEffect("gfx/game/e2.json");
        EffectFileLoader.loadEffect("gfx/game/e5.json");
        EffectFileLoader.loadEffect("gfx/game/e6.json");
        EffectFileLoader.loadEffect("gfx/game/e7.json");
        EffectFileLoader.loadEffect("gfx/game/mc.json");

        FontManager.loadFont("an24.fnt");
        FontManager.loadFont("an28.fnt");
        FontManager.loadFont("an32.fnt");
        FontManager.loadFont("number42.fnt");
        FontManager.loadFont("number38.fnt");
        FontManager.loadFont("number72.fnt");


        TextureLoader.loadPack("mc.xml", TextureLoader.resolvePath(RGame.GAME, path, "mc.xml"));
        TextureLoader.loadPack("ingame2.xml", TextureLoader.resolvePath(RGame.GAME, path, "ingame2.xml"));
        TextureLoader.loadPack("menu.xml", TextureLoader.resolvePath(RGame.GAME, path, "menu.xml"));
        TextureLoader.loadPack("menu2.xml", TextureLoader.resolvePath(RGame.GAME, path, "menu2.xml"));
        TextureLoader.loadPack("menu3.xml", TextureLoader.resolvePath(RGame.GAME, path, "menu3.xml"));
        TextureLoader.loadPack("menu4.xml", TextureLoader.resolvePath(RGame.GAME, path, "menu4.xml"));

        TextureLoader.loadPack("ui0.xml", TextureLoader.resolvePath(RGame.GAME, path, "ui0.xml"));

        // sfx
        SoundManager.setBasePath("mfx/");

        SoundManager.loadSound(0, "click.ogg");
        SoundManager.loadSound(1, "jump.ogg");
        SoundManager.loadSound(2, "land.ogg");
        SoundManager.loadSound(3, "slash1.ogg");
        SoundManager.loadSound(4, "slash2.ogg");
        SoundManager.loadSound(5, "spear.ogg");

        SoundManager.loadSound(6, "die1.ogg");
        SoundManager.loadSound(7, "die2.ogg");
        SoundManager.loadSound(22, "die3.ogg");

        SoundManager.loadSound(8, "hurt1.ogg");
        SoundManager.loadSound(9, "hurt2.ogg");
        SoundManager.loadSound(10, "arrow.ogg");

        SoundManager.loadSound(12, "quest_complete.ogg");
        SoundManager.loadSound(13, "footsteps.ogg");
        SoundManager.loadSound(14, "hit1.ogg");
        SoundManager.loadSound(15, "hit2.ogg");

        SoundManager.loadSound(16, "powerup1.ogg");
        SoundManager.loadSound(17, "powerup2.ogg");

        SoundManager.loadSound(20, "gameover.ogg");
        SoundManager.loadSound(21, "die4.ogg");
        SoundManager.loadSound(23, "shield_on.ogg");
        SoundManager.loadSound(24, "shield_off.ogg");
        SoundManager.loadSound(33, "sky_fall.ogg");

        // music
        SoundManager.loadMusic(0, "theme.ogg");

        // load settings
        loadSettings();
    }

    @Override
    public void initGame() {
        String path = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath()
                + "pack/";

        // Only ingame1 is loaded before the loader and splash are set up; the other packs are
        // loaded later in loadResources.
        TextureLoader.loadPack("ingame1.xml", TextureLoader.resolvePath(
                RGame.GAME, path, "ingame1.xml"));

        loader = new PromoListScene();
        loader.setPlayListener(new LoadCompleteListener(this));

        // A splash is created twice: first it is scheduled for 3 s with the loader, and then, once
        // loadResources returns, it is switched again with the game scene and loader.
        SplashScene.create().showAfterDelay(3f, gameScene, loader);

        loadResources(path);

        SplashScene.create().switchTo(gameScene, loader);

        // initScene runs last, after every asset has been loaded and the settings task has been
        // started.
        gameScene.initScene();
    }

    @Override
    public void onGameUpdate() {
        // Runs on each update, so it depends on initGame having set loader; any pending save is
        // written on the spot.
        loader.hideAfterDelay(3f);
        if (SaveManager.getInstance().hasPendingSave()) {
            SaveManager.getInstance().saveNow();
        }
    }

    @Override
    public int getGameMode() {
        return 0;
    }

    @Override
    public OfferListener getSocialService() {
        return BillingManager.getInstance();
    }

    @Override
    public void registerCallbacks() {
        SaveManager.setSaveCallback(new SaveCallback(this));
        TapjoyUtils.connect(this);
        AdColonyHelper.init(this);
        VungleHelper.init(this);
        BillingManager.init(this);

        // One RewardCallback instance serves both Vungle and AdColony, so either ad grants coins
        // the same way.
        RewardCallback callback = new RewardCallback(this);
        VungleHelper.setCallback(callback);
        AdColonyHelper.setRewardCallback(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        // Billing gets the result first; the base class sees it only when handleResult returns
        // false.
        if (BillingManager.getInstance().handleResult(requestCode,
                responseCode, intent)) {
        } else {
            super.onActivityResult(requestCode, responseCode, intent);
        }
    }

    @Override
    public void finish() {
        // A failure in dispose is logged, so sound shutdown and the base finish still run.
        try {
            BillingManager.getInstance().dispose();
        } catch (Exception ex) {
            DebugLog.logError(ex.getMessage());
        }
        SoundManager.shutdown();
        super.finish();
    }

    public void setListener(SignInListener pSignInListener) {
        this.signInListener = pSignInListener;
    }

    // ///////////////////////////
    // ////////////LIFE CYCLE////
    // ///////////////////////////
    @Override
    protected void onPause() {
        // Each ad SDK is paused after the base onPause, and onResume resumes them in the same
        // order.
        super.onPause();
        TapjoyUtils.pause();
        AdColonyHelper.pause();
        VungleHelper.pause();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        TapjoyUtils.resume();
        AdColonyHelper.resume();
        VungleHelper.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only Tapjoy is shut down here.
        TapjoyUtils.shutDown();
    }
}
