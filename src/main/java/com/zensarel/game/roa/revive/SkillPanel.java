/*
 * Shop tab showing the hero's skills as upgrade rows. The constructor hands a SkillItemFactory of
 * five icons to a SkillGrid and attaches the grid; refresh then places each of the hero's current
 * skills in the row with the same index before resetting the grid.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.scroll.AbstractShapeList;
import com.zensarel.game.roa.scroll.ScrollPanel;
import com.zensarel.game.roa.ads.UpgradeItemRow;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.types.Skill;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class SkillPanel extends ShopPanel
{
    /**
     * Package-visible so SkillGrid can reach rows by index when deselecting the previously open
     * one.
     */
    AbstractShapeList skillAdapter;
    private ScrollPanel skillGrid;

    public SkillPanel(ShopScene callback)
    {
        ITextureRegion[] icons = new ITextureRegion[]{TextureLoader.getRegion("i_attack_speed.png"), TextureLoader
                .getRegion("i_ghost_cloned.png"),              TextureLoader.getRegion("i_omnislash.png"), TextureLoader.getRegion("i_blade_fury.png"), TextureLoader.getRegion
                ("i_bounty_hunter.png"),};

        skillAdapter = new SkillItemFactory(this, icons, callback);
        skillGrid = new SkillGrid(this, 600f / ScreenScale.getScale(), 400f / ScreenScale.getScale(), RGame.vbo);
        {
            skillGrid.setPosition(10f / ScreenScale.getScale(), 40f / ScreenScale.getScale());
            skillGrid.bindToScene(callback);
            skillGrid.setShapeList(skillAdapter);
            skillGrid.initGestures(RGame.GAME);
        }
        attachChild(skillGrid);
    }

    @Override
    public void refresh()
    {
        // Skills are read from the game data on every refresh, so rows show levels saved since the
        // last display.
        Skill[] skills = GameData.getInstance().getHeroData().getSkills();
        // draw skills
        for (int i = 0, n = skills.length; i < n; i++)
        {
            // Skill i goes to row i, so getShape must return a row for every skill index; the
            // factory fixes the row count at five.
            setSkill(i, skills[i]);
        }
        skillGrid.reset();
    }

    /**
     * The row is cast to UpgradeItemRow because the shape list hands back plain shapes.
     */
    public void setSkill(int id, Skill item)
    {
        ((UpgradeItemRow) skillAdapter.getShape(id)).setItem(item);
    }

    @Override
    public void hide()
    {
    }
}
