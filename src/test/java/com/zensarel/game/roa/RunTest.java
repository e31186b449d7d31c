package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.enemy.ObstacleSprite;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.obstacle.Obstacle;
import com.zensarel.game.roa.pool.ArrowManager;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.SkillManager;
import com.zensarel.game.roa.spawn.EnemySpawner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A run after the tutorial: controls, knife kills, score and coins, skills, items, arrows, hits and death. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    /** A run with the tutorial done earlier; the hero has rolled in. */
    private static HeroCharacter startRun(GameDriver game) {
        game.idle(1);
        return game.activity.gameScene.getPlayer();
    }

    /** Taps the knife every 0.4 s for the given time. */
    private static void fight(GameDriver game, float seconds) {
        for (float t = 0; t < seconds; t += 0.4f) {
            game.idle(0.25f);
            game.tap("b_knife");
        }
    }

    @Test
    public void aRunScrollsTheHeroJumpsAndTheKnifeKills() {
        GameDriver game = GameDriver.startRun(false);
        HeroCharacter hero = startRun(game);
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());
        assertTrue(GameData.getInstance().getSpeed() > 500);

        float ground = hero.getY();
        game.touch(MotionEvent.ACTION_DOWN, 480, 300);
        game.idle(0.4f);
        assertTrue(hero.isJumping() && hero.getY() < ground - 150);
        game.touch(MotionEvent.ACTION_UP, 480, 300);
        game.idle(1.5f);
        assertEquals(ground, hero.getY(), 1);

        GameSession session = GameSession.getInstance();
        for (int i = 0; i < 60 && session.getKills() < 2; i++) {
            fight(game, 0.4f);
        }
        assertTrue(session.getKills() >= 2);
        assertTrue(session.getScore() >= 50 * session.getKills());
        assertTrue(session.getCoins() >= 5 * session.getKills());
        assertTrue(game.shows("Text \"" + session.getScore() + "\""));
        assertTrue(game.shows("Text \"" + session.getCoins() + "\""));
    }

    /** Idles in small steps, as a player waits, until a house's roof is over the hero. */
    private static void waitForRoofOver(GameDriver game, HeroCharacter hero) {
        for (int i = 0; i < 400 && !roofOver(hero); i++) {
            game.idle(0.05f);
        }
        assertTrue(roofOver(hero));
    }

    private static boolean roofOver(HeroCharacter hero) {
        for (ObstacleSprite house : HouseManager.getInstance().getUsedHouses()) {
            if (house.isInsideTrimmed(hero.getX())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSwipeUpUnderARoofSlamsOntoItAndASwipeDownDivesFromIt() {
        GameDriver game = GameDriver.startRun(false);
        HeroCharacter hero = startRun(game);
        float ground = hero.getY();
        waitForRoofOver(game, hero);
        game.swipe(480, 400, 480, 200);
        game.idle(0.2f);
        assertFalse(hero.isOnGround());
        assertTrue(hero.getY() < ground - 100);
        float roof = hero.getY();
        game.idle(0.3f);
        assertEquals(roof, hero.getY(), 1);

        game.swipe(480, 200, 480, 400);
        game.idle(0.2f);
        assertTrue(hero.isOnGround());
        assertEquals(ground, hero.getY(), 1);
    }

    @Test
    public void anArrowThatLeavesTheScreenGoesBackToItsPoolAndIsShotAgain() throws ReflectiveOperationException {
        GameDriver game = GameDriver.startRun(false);
        startRun(game);
        // Kunai throwers (type 2) come from level 10 on; the spawner raises its level as a run goes on.
        Field spawnerField = GameScene.class.getDeclaredField("difficultyHandler");
        spawnerField.setAccessible(true);
        EnemySpawner spawner = (EnemySpawner) spawnerField.get(game.activity.getEngine().getScene());
        while (GameData.getInstance().getLevel() < 10) {
            spawner.advanceLevel();
        }

        Array<Obstacle> arrows = ArrowManager.getInstance().getArrows();
        Obstacle out = null;
        for (int i = 0; i < 600 && out == null; i++) {
            game.idle(0.05f);
            for (Obstacle arrow : arrows) {
                if (arrow.getX() < 0) {
                    out = arrow;
                }
            }
        }
        assertNotNull(out);
        game.idle(0.2f);
        assertFalse(arrows.contains(out, true));
        assertFalse(out.isVisible());

        for (int i = 0; i < 600 && arrows.size == 0; i++) {
            game.idle(0.05f);
        }
        assertTrue(arrows.contains(out, true));
        assertTrue(out.isVisible() && out.getX() > 0);
    }

    @Test
    public void theSkillButtonsAndAnOwnedItemWork() {
        RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("NINJAI_SHOW_TUTORIAL", false).commit();
        GameDriver game = GameDriver.startToMenu();
        SkillManager skills = GameData.getInstance().getHeroData();
        for (int i = SkillManager.SHADOW_CLONES; i <= SkillManager.BLADE_FURY; i++) {
            skills.getSkills()[i].addLevelAndSave(1, true);
        }
        for (int i = 1; i <= 3; i++) {
            skills.getItems()[i].addLevelAndSave(1, true);
        }
        game.tap("button_start1.png");
        game.idle(1);
        game.tap("b_skip.png");
        game.idle(2);
        HeroCharacter hero = startRun(game);
        // Mega head start and living armor keep the hero alive through the skills' first cooldown.
        game.tap("i_mega_headstart.png");
        game.tap("i_living_armor.png");

        // The score booster from the item bar: +5 to the multiplier, one used.
        game.tap("i_score_booster.png");
        assertTrue(GameData.getInstance().hasPowerUp());
        assertEquals(0, skills.getItems()[2].getLevel());
        assertTrue(game.shows("Text \"x6\""));
        GameSession session = GameSession.getInstance();
        for (int i = 0; i < 60 && session.getKills() == 0; i++) {
            fight(game, 0.4f);
        }
        assertTrue(session.getKills() > 0 && session.getScore() % 300 == 0);

        // The skills start on a half cooldown.
        fight(game, 42);
        game.tap("i_skill1.png");
        assertTrue(hero.isShielded());
        fight(game, 8);
        game.tap("i_skill3.png");
        assertTrue(GameData.getInstance().isBladeFury());
        fight(game, 10);
        game.idle(1);
        assertTrue(hero.getState() < HeroCharacter.STATE_ATTACK);
        assertFalse(game.shows("\"skill3.png\""));
        // Omni slash starts its countdown; the hero stays in the skill state only while an enemy is in reach.
        game.tap("i_skill2.png");
        assertTrue(game.shows("\"skill3.png\""));
    }

    @Test
    public void hitsTakeHealthAndDeathOffersTheRevive() {
        GameDriver game = GameDriver.startRun(false);
        HeroCharacter hero = startRun(game);
        int health = hero.getHealth();
        boolean hurt = false;
        for (int i = 0; i < 1200 && GameScene.getState() != GameScene.STATE_REVIVE; i++) {
            game.idle(0.1f);
            hurt |= hero.getHealth() > 0 && hero.getHealth() < health;
        }
        assertTrue(hurt);
        assertEquals(0, hero.getHealth());
        assertEquals(GameScene.STATE_REVIVE, GameScene.getState());
        assertTrue(game.shows("b_reviv.png"));
    }
}
