/*
 * Builds the five skills and five upgrade items, restores each one's saved level from preferences,
 * and hands them to the rest of the game by fixed index. The skill index constants serve as array
 * slots, and the Upgrade ID constants fill the item slots. Every slot must be filled before the
 * load loops run, or those loops would hit null. countAvailable combines the stored levels with
 * the saved coin total and the current quest set.
 */
package com.zensarel.game.roa.skills;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.types.AttackSpeedSkill;
import com.zensarel.game.roa.skills.types.BladeFurySkill;
import com.zensarel.game.roa.skills.types.BountyHunterSkill;
import com.zensarel.game.roa.skills.types.OmniSlashSkill;
import com.zensarel.game.roa.skills.types.ShadowCloneSkill;
import com.zensarel.game.roa.skills.types.Skill;
import com.zensarel.game.roa.skills.upgrades.BorrowedTimeItem;
import com.zensarel.game.roa.skills.upgrades.HeadStartItem;
import com.zensarel.game.roa.skills.upgrades.MegaHeadStartItem;
import com.zensarel.game.roa.skills.upgrades.NinjaSpiritItem;
import com.zensarel.game.roa.skills.upgrades.ScoreBoosterItem;
import com.zensarel.game.roa.skills.upgrades.Upgrade;

public class SkillManager {
    public static final int ATTACK_SPEED = 0;
    public static final int SHADOW_CLONES = 1;
    public static final int OMNISLASH = 2;
    public static final int BLADE_FURY = 3;
    public static final int BOUNTY_HUNTER = 4;
    private Upgrade[] items;
    private Skill[] skills;

    private int selected;
    private int baseX;
    private int baseY;

    public SkillManager() {
        items = new Upgrade[5];
        skills = new Skill[5];

        // setLevel ignores level 0, so each skill's real level comes from loadLevel below; a skill
        // with nothing saved stays at level 0.
        skills[ATTACK_SPEED] = new AttackSpeedSkill(0);
        skills[SHADOW_CLONES] = new ShadowCloneSkill(0);
        skills[OMNISLASH] = new OmniSlashSkill(0);
        skills[BLADE_FURY] = new BladeFurySkill(0);
        skills[BOUNTY_HUNTER] = new BountyHunterSkill(0);

        // With Integer.MAX_VALUE as the maximum level, an item stays below max in countAvailable
        // unless its level reaches that value.
        items[Upgrade.ID_HEAD_START] = new HeadStartItem(Integer.MAX_VALUE);
        items[Upgrade.ID_MEGA_HEAD_START] = new MegaHeadStartItem(Integer.MAX_VALUE);
        items[Upgrade.ID_SCORE_BOOSTER] = new ScoreBoosterItem(Integer.MAX_VALUE);
        items[Upgrade.ID_NINJA_SPIRIT] = new NinjaSpiritItem(Integer.MAX_VALUE);
        items[Upgrade.ID_BORROWED_TIME] = new BorrowedTimeItem(Integer.MAX_VALUE);
        for (Upgrade upgrade : items) {
            upgrade.load();
        }

        for (Skill skill : skills) {
            skill.loadLevel();
        }

        // Fixed origin values; getBaseX and getBaseY only return them.
        baseX = 250;
        baseY = 225;
    }

    public Skill[] getSkills() {
        return skills;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public Upgrade[] getItems() {
        return items;
    }

    /**
     * Items with a level above zero are the ones the player holds. They come back in ID-slot
     * order, and the Array is empty when none are owned.
     */
    public Array<Upgrade> getAvailableItems() {
        Array<Upgrade> results = new Array<Upgrade>();

        for (int i = 0; i < items.length; i++) {
            if (items[i].getLevel() > 0) {
                results.add(items[i]);
            }
        }
        return results;
    }

    /**
     * For attack speed the cooldown is the number of seconds between attacks: 0.6 with nothing
     * bought, and 0.52 at level 2.
     */
    public float getAttackSpeed() {
        return skills[ATTACK_SPEED].getCooldown();
    }

    public ShadowCloneSkill getShadowClones() {
        return (ShadowCloneSkill) skills[SHADOW_CLONES];
    }

    public OmniSlashSkill getOmniSlash() {
        return (OmniSlashSkill) skills[OMNISLASH];
    }

    public BladeFurySkill getBladeFury() {
        return (BladeFurySkill) skills[BLADE_FURY];
    }

    public int getBountyChance() {
        return ((BountyHunterSkill) skills[BOUNTY_HUNTER]).getBountyChance();
    }

    public int getMaxCoins() {
        return 1000;
    }

    public int getBaseY() {
        return baseY;
    }

    public int getBaseX() {
        return baseX;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Counts what the saved coins can pay for now: upgrades below max whose value is at most the
     * coins, unmaxed skills whose next cost is at most the coins, and uncompleted quests whose
     * value is strictly less. For example, with 1500 coins and every skill at level 0, each skill
     * costs 500 and adds one.
     */
    public int countAvailable() {
        int result = 0;
        int savedCoins = GameData.getInstance().getSavedCoins();

        for (Upgrade upgrade : items) {
            if (upgrade.isBelowMax() && upgrade.getValue() <= savedCoins) {
                result++;
            }
        }

        for (Skill skill : skills) {
            if (!skill.isMaxed() && skill.getCost() <= savedCoins) {
                result++;
            }
        }

        Array<Quest> qs = GameSession.getInstance().getCurrentReward().getQuestSet().getQuests();
        // A quest set without a quest list adds nothing.
        if (qs != null) {
            for (int i = 0; i < qs.size; i++) {
                if (!qs.get(i).isCompleted() && qs.get(i).getValue() < savedCoins) {
                    result++;
                }
            }
        }
        return result;
    }
}
