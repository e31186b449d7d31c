/*
 * Shop tab listing the hero's upgrade items followed by every quest of the current reward not yet
 * completed. refresh counts both groups, clears any selection left on existing rows, sets the
 * adapter count and redraws the grid, and only after that binds each row: hero items first at
 * their own indexes, then each open quest wrapped as a CoinUpgrade in the slots after them.
 * Binding reads rows back through missionAdapter.getShape by index.
 */
package com.zensarel.game.roa.revive;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.quest.Quest;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.gartenix.gems.nices.ui.list.RecyclingGrid;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.MissionRow;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.upgrades.CoinUpgrade;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class MissionPanel extends ShopPanel
{
    RecyclingAdapter<MissionRow> missionAdapter;
    RecyclingGrid<MissionRow> missionGrid;

    public MissionPanel(ShopScene callback)
    {
        ITextureRegion[] imageRegions = new ITextureRegion[]{TextureLoader.getRegion("i_head_start.png"), TextureLoader
                .getRegion("i_mega_headstart.png"), TextureLoader.getRegion("i_score_booster.png"), TextureLoader.getRegion(
                "i_living_armor.png"), TextureLoader.getRegion("i_borrow_time.png"), TextureLoader.getRegion(
                "i_mission_abort1.png"), TextureLoader.getRegion("i_mission_abort2.png"), TextureLoader.getRegion(
                "i_mission_abort3.png"),};

        missionAdapter = new MissionItemAdapter(this, imageRegions, callback);
        missionGrid = new ItemSelectionList(this, 600f / ScreenScale.getScale(), 400f / ScreenScale.getScale(), RGame.vbo);
        {
            missionGrid.setPosition(10f / ScreenScale.getScale(), 40f / ScreenScale.getScale());
            missionGrid.bindToScene(callback);
            missionGrid.setAdapter(missionAdapter);
            missionGrid.initGestures(RGame.GAME);
        }
        attachChild(missionGrid);
    }

    @Override
    public void refresh()
    {
        Upgrade[] heroItems = GameData.getInstance().getHeroData().getItems();
        // The quest list may be null, in which case only hero items are counted and shown.
        Array<Quest> dynamicMissions = GameSession.getInstance().getCurrentReward().getQuestSet().getQuests();
        // For example 5 hero items and quests [done, open, open] give itemCount 7.
        int itemCount = heroItems.length;
        if (dynamicMissions != null)
        {
            for (int i = 0; i < dynamicMissions.size; i++)
            {
                if (!dynamicMissions.get(i).isCompleted())
                {
                    itemCount++;
                }
            }
        }

        // Rows from an earlier refresh may still be marked selected; clearing them keeps that
        // selection from carrying over to the new contents.
        for (int i = 0; i < missionAdapter.getShapeCount(); i++)
        {
            missionAdapter.getShape(i).setSelected(false);
        }

        missionAdapter.setCount(itemCount);
        missionGrid.refresh();

        // index runs across both groups, so quest rows start right after the last hero item.
        int index = 0;
        for (int i = 0; i < heroItems.length; i++, index++)
        {
            bindMission(index, heroItems[i]);
        }

        if (dynamicMissions != null)
        {
            for (int i = 0; i < dynamicMissions.size; i++)
            {
                Quest quest = dynamicMissions.get(i);
                if (!quest.isCompleted())
                {
                    CoinUpgrade item = new CoinUpgrade(quest);
                    // The mission number is the quest's position in the full quest list, completed
                    // ones included, so with quests [done, open] the open quest becomes number 2
                    // and gets i_mission_abort2.png.
                    item.setMissionNumber(i + 1);
                    bindMission(index, item);

                    // Replaces the icon the adapter picked by row position, so a quest row's icon
                    // follows its mission number rather than its row.
                    missionAdapter.getShape(index).setIcon(index, TextureLoader.getRegion("i_mission_abort" +
                            item.getMissionNumber() + ".png"));
                    index++;
                }

            }
        }
    }

    public void bindMission(int localIndex, Upgrade upgrade)
    {
        missionAdapter.getShape(localIndex).setMission(upgrade);
    }

    @Override
    public void hide()
    {
    }
}
