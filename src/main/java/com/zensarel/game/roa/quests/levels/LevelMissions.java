/*
 * Fixed quest table for a level-based mission mode. buildLevel adds three quests for each level
 * from 0 to 31, and uses the default case for any other index. It then resets the set's multiplier
 * and coins and gives every quest a reward based on the level. selectLevel sends indexes inside
 * getLevelCount to the base class and all others to loadCycledLevel, which rebuilds one of levels
 * 27 to 31 and then overrides the multiplier, coins and rewards. Each quest kind keeps the same
 * negative id in every level where it appears, for example -1 for ScoreMission and -19 for
 * MissLimitQuest.
 */
package com.zensarel.game.roa.quests.levels;

import android.content.Context;

import com.gartenix.gems.nices.quest.Quest;
import com.gartenix.gems.nices.quest.RewardInfo;
import com.zensarel.game.roa.quests.ClimbQuest;
import com.zensarel.game.roa.quests.CollectCoinsQuest;
import com.zensarel.game.roa.quests.DailyHuntQuest;
import com.zensarel.game.roa.quests.DefeatFriendsQuest;
import com.zensarel.game.roa.quests.HitQuest;
import com.zensarel.game.roa.quests.JumpQuest;
import com.zensarel.game.roa.quests.MissLimitQuest;
import com.zensarel.game.roa.quests.MultiKillQuest;
import com.zensarel.game.roa.quests.NoHurtQuest;
import com.zensarel.game.roa.quests.ReachDistanceQuest;
import com.zensarel.game.roa.quests.ReachScoreQuest;
import com.zensarel.game.roa.quests.RoofToRoofQuest;
import com.zensarel.game.roa.quests.ScoreMission;
import com.zensarel.game.roa.quests.SkillKillQuest;
import com.zensarel.game.roa.quests.SkillMission;
import com.zensarel.game.roa.quests.SpendCoinsMission;
import com.zensarel.game.roa.quests.TotalScoreQuest;
import com.zensarel.game.roa.quests.UseItemMission;

public class LevelMissions extends RewardInfo
{
	/**
	 * levelCount goes to the base class and is read back through getLevelCount in selectLevel and
	 * loadCycledLevel.
	 */
	public LevelMissions(Context context, int levelCount)
	{
		super(context, levelCount);
	}

	/**
	 * Always false; indexes beyond the table are mapped by loadCycledLevel instead.
	 */
	@Override
	public boolean isCycling()
	{
		return false;
	}

	@Override
	protected void selectLevel(int levelIndex)
	{
		// The check covers both ends, so a negative index also goes to loadCycledLevel, not only
		// an index past the last level.
		if (levelIndex >= 0 && levelIndex < getLevelCount())
		{
			super.selectLevel(levelIndex);
		}
		else
		{
			// Any index at or past getLevelCount, or below 0, is built from the cycled range with
			// flat rewards.
			loadCycledLevel(levelIndex);
		}
	}

	/**
	 * The closing loop sets every quest in the set to levelIndex * 250 + 1500, which replaces the
	 * per-case rewards. Level 20 passes 6500, 6500 and 6750, and each quest ends at 6500.
	 */
	@Override
	protected void buildLevel(int levelIndex)
	{
		// Indexes above 31 fall to default, as do negative ones; cycled levels reach only 27 to
		// 31.
		switch (levelIndex)
		{
		// For level 0 the reward formula gives 1500, the same value passed to each quest here.
		case 0:
			addQuest(-1,
					new ScoreMission().setTarget(750).setReward(1500).setSlot(0));
			addQuest(-2,
					new ReachScoreQuest().setTarget(100).setReward(1500).setSlot(1));
			addQuest(-16,
					new TotalScoreQuest().setTarget(250).setReward(1500).setSlot(1));
			break;
		case 1:
			addQuest(-3,
					new CollectCoinsQuest().setTarget(100).setReward(1750).setSlot(1));
			addQuest(-14,
					new ReachDistanceQuest().setTarget(20).setReward(1750).setSlot(0));
			// There is no setSkillType call, so this SkillMission counts uses of any skill.
			addQuest(-4,
					new SkillMission().setTarget(5).setReward(1750).setSlot(1));
			break;
		case 2:
			addQuest(-12, new ClimbQuest().setTarget(50).setReward(2000).setSlot(1));
			addQuest(-6,
					new NoHurtQuest().setTarget(2500).setReward(2000).setSlot(0));
			// UseItemMission forces slot 1 whatever the argument is; across the table setItemType
			// takes values from 0 to 4.
			addQuest(-5,
					new UseItemMission().setItemType(0).setTarget(2)
							.setReward(2000).setSlot(1));
			break;
		case 3:
			// setSlot is not called here, so this quest keeps whatever slot the base class gives
			// it; SpendCoinsMission's fixed slot 1 applies only when setSlot runs.
			addQuest(-7,
					new SpendCoinsMission().setTarget(2000).setReward(2250));
			addQuest(-15, new HitQuest().setTarget(15).setReward(2250).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(1).setTarget(20).setReward(2250).setSlot(1));
			break;
		case 4:
			addQuest(-17,
					new JumpQuest().setTarget(50).setReward(2500).setSlot(0));
			addQuest(-13,
					new RoofToRoofQuest().setTarget(25).setReward(2500).setSlot(1));
			addQuest(-9,
					new DefeatFriendsQuest().setTarget(1).setReward(2500).setSlot(0));
			break;
		case 5:
			addQuest(-18, new DailyHuntQuest().setTarget(1).setReward(2750).setSlot(1));
			addQuest(-2,
					new ReachScoreQuest().setTarget(75).setReward(2750).setSlot(0));
			addQuest(-3,
					new CollectCoinsQuest().setTarget(500).setReward(2750).setSlot(1));
			break;
		case 6:
			// MissLimitQuest always has target 10; only its point threshold rises, from 10000 here
			// to 125000 at level 31.
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(10000).setReward(3000)
							.setSlot(0));
			addQuest(-14,
					new ReachDistanceQuest().setTarget(100).setReward(3000).setSlot(1));
			addQuest(-15, new HitQuest().setTarget(30).setReward(3000).setSlot(0));
			break;
		case 7:
			addQuest(-16,
					new TotalScoreQuest().setTarget(500).setReward(3250).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(0).setTarget(20).setReward(3250).setSlot(1));
			addQuest(-12, new ClimbQuest().setTarget(75).setReward(3250).setSlot(1));
			break;
		case 8:
			addQuest(-1,
					new ScoreMission().setTarget(30000).setReward(3500).setSlot(0));
			addQuest(-11,
					new SkillKillQuest().setSkillType(2).setTarget(100)
							.setReward(3500).setSlot(1));
			addQuest(-5,
					new UseItemMission().setItemType(1).setTarget(1)
							.setReward(3500).setSlot(1));
			break;
		case 9:
			addQuest(-8,
					new MultiKillQuest().setComboLevel(2).setTarget(20).setReward(3750).setSlot(1));
			addQuest(-4,
					new SkillMission().setTarget(9).setReward(3750).setSlot(0));
			addQuest(-6,
					new NoHurtQuest().setTarget(20000).setReward(3750).setSlot(0));
			break;
		case 10:
			addQuest(-7,
					new SpendCoinsMission().setTarget(7500).setReward(4000).setSlot(1));
			addQuest(-15, new HitQuest().setTarget(45).setReward(4000).setSlot(0));
			addQuest(-2,
					new ReachScoreQuest().setTarget(500).setReward(4000).setSlot(1));
			break;
		case 11:
			addQuest(-18, new DailyHuntQuest().setTarget(2).setReward(4250).setSlot(1));
			addQuest(-17,
					new JumpQuest().setTarget(300).setReward(4250).setSlot(1));
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(25000).setReward(4250)
							.setSlot(0));
			break;
		case 12:
			addQuest(-5,
					new UseItemMission().setItemType(2).setTarget(1)
							.setReward(4500).setSlot(1));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(3).setTarget(10).setReward(4500).setSlot(1));
			addQuest(-3,
					new CollectCoinsQuest().setTarget(100).setReward(4500).setSlot(0));
			break;
		case 13:
			addQuest(-9,
					new DefeatFriendsQuest().setTarget(2).setReward(4750).setSlot(0));
			addQuest(-11,
					new SkillKillQuest().setSkillType(3).setTarget(150)
							.setReward(4750).setSlot(1));
			addQuest(-13,
					new RoofToRoofQuest().setTarget(50).setReward(4750).setSlot(1));
			break;
		case 14:
			addQuest(-6,
					new NoHurtQuest().setTarget(45000).setReward(5000).setSlot(0));
			addQuest(-14,
					new ReachDistanceQuest().setTarget(200).setReward(5000).setSlot(1));
			addQuest(-16,
					new TotalScoreQuest().setTarget(5000).setReward(5000).setSlot(1));
			break;
		case 15:
			addQuest(-1,
					new ScoreMission().setTarget(90000).setReward(5250).setSlot(0));
			addQuest(-4,
					new SkillMission().setTarget(50).setReward(5250).setSlot(1));
			addQuest(-12, new ClimbQuest().setTarget(100).setReward(5250).setSlot(1));
			break;
		case 16:
			addQuest(-7,
					new SpendCoinsMission().setTarget(15000).setReward(5500).setSlot(1));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(1).setTarget(75).setReward(5500).setSlot(1));
			addQuest(-17,
					new JumpQuest().setTarget(75).setReward(5500).setSlot(0));
			break;
		case 17:
			addQuest(-18, new DailyHuntQuest().setTarget(2).setReward(5750).setSlot(1));
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(50000).setReward(5750)
							.setSlot(0));
			addQuest(-11,
					new SkillKillQuest().setSkillType(2).setTarget(150)
							.setReward(5750).setSlot(1));
			break;
		case 18:
			addQuest(-9,
					new DefeatFriendsQuest().setTarget(3).setReward(6000).setSlot(0));
			addQuest(-2,
					new ReachScoreQuest().setTarget(1000).setReward(6000).setSlot(1));
			addQuest(-13,
					new RoofToRoofQuest().setTarget(75).setReward(6000).setSlot(1));
			break;
		case 19:
			addQuest(-3,
					new CollectCoinsQuest().setTarget(1000).setReward(6250).setSlot(1));
			addQuest(-5,
					new UseItemMission().setItemType(3).setTarget(2)
							.setReward(6250).setSlot(1));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(2).setTarget(50).setReward(6250).setSlot(0));
			break;
		case 20:
			addQuest(-4,
					new SkillMission().setTarget(75).setReward(6500).setSlot(1));
			addQuest(-15, new HitQuest().setTarget(60).setReward(6500).setSlot(0));
			addQuest(-6,
					new NoHurtQuest().setTarget(75000).setReward(6750).setSlot(0));
			break;
		case 21:
			addQuest(-1,
					new ScoreMission().setTarget(150000).setReward(6750).setSlot(0));
			addQuest(-16,
					new TotalScoreQuest().setTarget(1000).setReward(6500).setSlot(0));
			addQuest(-14,
					new ReachDistanceQuest().setTarget(300).setReward(6750).setSlot(1));
			break;
		case 22:
			addQuest(-12, new ClimbQuest().setTarget(150).setReward(7000).setSlot(1));
			addQuest(-7,
					new SpendCoinsMission().setTarget(30000).setReward(7000).setSlot(1));
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(75000).setReward(7000)
							.setSlot(0));
			break;
		case 23:
			addQuest(-17,
					new JumpQuest().setTarget(500).setReward(7250).setSlot(1));
			addQuest(-18, new DailyHuntQuest().setTarget(3).setReward(7250).setSlot(1));
			addQuest(-11,
					new SkillKillQuest().setSkillType(3).setTarget(50)
							.setReward(7250).setSlot(0));
			break;
		case 24:
			addQuest(-9,
					new DefeatFriendsQuest().setTarget(4).setReward(7500).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(3).setTarget(25).setReward(7500).setSlot(1));
			addQuest(-16,
					new TotalScoreQuest().setTarget(15000).setReward(7500).setSlot(1));
			break;
		case 25:
			addQuest(-2,
					new ReachScoreQuest().setTarget(250).setReward(7750).setSlot(0));
			addQuest(-13,
					new RoofToRoofQuest().setTarget(100).setReward(7750).setSlot(1));
			addQuest(-5,
					new UseItemMission().setItemType(4).setTarget(2)
							.setReward(7500).setSlot(1));
			break;
		case 26:
			addQuest(-6,
					new NoHurtQuest().setTarget(100000).setReward(8000).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(0).setTarget(50).setReward(8000).setSlot(1));
			addQuest(-7,
					new SpendCoinsMission().setTarget(75000).setReward(8000).setSlot(1));
			break;
		case 27:
			addQuest(-1,
					new ScoreMission().setTarget(250000).setReward(8250).setSlot(0));
			addQuest(-18, new DailyHuntQuest().setTarget(3).setReward(8250).setSlot(1));
			addQuest(-4,
					new SkillMission().setTarget(100).setReward(8250).setSlot(1));
			break;
		case 28:
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(100000).setReward(8500)
							.setSlot(0));
			addQuest(-11,
					new SkillKillQuest().setSkillType(2).setTarget(250)
							.setReward(8500).setSlot(1));
			addQuest(-5,
					new UseItemMission().setItemType(1).setTarget(5)
							.setReward(8500).setSlot(1));
			break;
		case 29:
			addQuest(-15, new HitQuest().setTarget(75).setReward(8750).setSlot(0));
			addQuest(-14,
					new ReachDistanceQuest().setTarget(400).setReward(8750).setSlot(1));
			addQuest(-9,
					new DefeatFriendsQuest().setTarget(5).setReward(8750).setSlot(0));
			break;
		case 30:
			addQuest(-6,
					new NoHurtQuest().setTarget(125000).setReward(9000).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(3).setTarget(50).setReward(9000).setSlot(1));
			addQuest(-2,
					new ReachScoreQuest().setTarget(300).setReward(9000).setSlot(0));
			break;
		case 31:
			addQuest(-19,
					new MissLimitQuest().setTarget(10).setPointThreshold(125000).setReward(9000)
							.setSlot(0));
			addQuest(-11,
					new SkillKillQuest().setSkillType(3).setTarget(300)
							.setReward(9000).setSlot(1));
			addQuest(-5,
					new UseItemMission().setItemType(2).setTarget(4)
							.setReward(9000).setSlot(1));
			break;
		// Reached by indexes outside 0 to 31. The reward formula keeps growing, so index 40 would
		// give 40 * 250 + 1500 = 11500.
		default:
			addQuest(-6,
					new NoHurtQuest().setTarget(125000).setReward(9000).setSlot(0));
			addQuest(-8,
					new MultiKillQuest().setComboLevel(3).setTarget(50).setReward(9000).setSlot(1));
			addQuest(-7,
					new SpendCoinsMission().setTarget(50000).setReward(9000).setSlot(1));
			break;
		}
		// Runs after every case, so a rebuilt level always starts at multiplier 1 and 0 coins;
		// loadCycledLevel sets its own values after this.
		getQuestSet().setMultiplier(1);
		getQuestSet().setCoins(0);
		for (Quest quest : getQuestSet().getQuests())
		{
			// Level 3 gives 3 * 250 + 1500 = 2250; level 31 gives 9250, even though that case
			// passes 9000.
			quest.setReward((levelIndex * 250) + 1500);
		}
	}

	// levels past the defined range repeat the last five levels with a fixed reward
	private void loadCycledLevel(int levelIndex)
	{
		// With a getLevelCount of 32, index 32 builds level 27, index 36 builds 31 and index 37
		// wraps back to 27. Java's remainder keeps the sign, so a negative index lands lower: -1
		// gives (-33 % 5) + 27 = -3 + 27 = 24.
		buildLevel((((levelIndex - getLevelCount()) % 5)) + 27);
		// This must come after buildLevel, which resets multiplier, coins and rewards. Cycled
		// levels use multiplier 0, coins 5000 and a flat 9000.
		getQuestSet().setMultiplier(0);
		getQuestSet().setCoins(5000);
		for (Quest quest : getQuestSet().getQuests())
		{
			quest.setReward(9000);
		}
	}
}
