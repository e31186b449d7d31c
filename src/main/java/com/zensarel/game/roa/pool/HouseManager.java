/*
 * Keeps a fixed set of five house obstacle sprites that are created once, attached to a parent
 * entity, and then moved between a free list and a used list instead of being created or
 * destroyed. Acquiring a house takes one from the free list, shows it and records it as used.
 * Releasing a house parks it off screen, hides it and puts it back on the free list. Once all five
 * are out, the acquire calls return null, so callers must handle that. create must run before
 * getInstance returns anything but null, and each call to create replaces the shared instance.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.enemy.ObstacleSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

public class HouseManager
{
    private static HouseManager instance;

    // live attached but invisible objects
    private Array<ObstacleSprite> freeHouses = new Array<ObstacleSprite>();

    // pointer to live but visible objects
    private Array<ObstacleSprite> usedHouses = new Array<ObstacleSprite>();

    /**
     * Each house is built the same way: scaled by 2 around its top-left corner, tagged with a
     * distinct kind from 0 to 4, hidden, and attached to the parent once for the life of the
     * manager.
     */
    public HouseManager(IEntity parent)
    {
        ObstacleSprite sprite;

        sprite = new ObstacleSprite(TextureLoader.load("house_1.png"), RGame.vbo);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        sprite.setKind(0);
        sprite.setVisible(false);
        parent.attachChild(sprite);
        freeHouses.add(sprite);

        sprite = new ObstacleSprite(TextureLoader.load("house_5.png"), RGame.vbo);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        sprite.setKind(1);
        sprite.setVisible(false);
        parent.attachChild(sprite);
        freeHouses.add(sprite);

        sprite = new ObstacleSprite(TextureLoader.load("house_3.png"), RGame.vbo);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        sprite.setKind(2);
        sprite.setVisible(false);
        parent.attachChild(sprite);
        freeHouses.add(sprite);

        sprite = new ObstacleSprite(TextureLoader.load("house_4.png"), RGame.vbo);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        sprite.setKind(3);
        sprite.setVisible(false);
        parent.attachChild(sprite);
        freeHouses.add(sprite);

        sprite = new ObstacleSprite(TextureLoader.load("house_2.png"), RGame.vbo);
        sprite.setScaleCenter(0, 0);
        sprite.setScale(2);
        sprite.setKind(4);
        sprite.setVisible(false);
        parent.attachChild(sprite);
        freeHouses.add(sprite);
    }

    public static HouseManager getInstance()
    {
        return instance;
    }

    public static HouseManager create(IEntity parent)
    {
        instance = new HouseManager(parent);
        return instance;
    }

    /**
     * Returns null when no house is free. Otherwise it picks a uniform random index from the free
     * list, so with three free houses MathUtils.random(0, 2) chooses among them.
     */
    public ObstacleSprite acquireRandom()
    {
        if (freeHouses.size == 0)
            return null;

        int index = MathUtils.random(0, freeHouses.size - 1);

        ObstacleSprite house = freeHouses.removeIndex(index);

        // The active flag is cleared before the sprite is shown, so a reused house does not keep
        // the flag from its previous use.
        house.setActive(false);

        // show up
        house.setVisible(true);

        usedHouses.add(house);

        return house;
    }

    /**
     * Returns the first free house whose kind equals type, and at most one can match because the
     * kinds are distinct here. If that kind is already in use, a random free house is returned
     * instead, so callers must check getKind on the result.
     */
    public ObstacleSprite acquireByType(int type)
    {
        int size = freeHouses.size;
        if (size == 0)
            return null;

        ObstacleSprite house = null;

        for (int i = 0; i < size; i++)
        {
            if (freeHouses.get(i).getKind() == type)
            {
                // The method returns right after this removal, so the removal never disturbs
                // indices the loop still has to visit.
                house = freeHouses.removeIndex(i);

                house.setActive(false);

                // show up
                house.setVisible(true);

                usedHouses.add(house);

                return house;
            }
        }

        // or random
        int index = MathUtils.random(0, freeHouses.size - 1);
        house = freeHouses.removeIndex(index);

        house.setActive(false);

        // show up
        house.setVisible(true);

        usedHouses.add(house);

        return house;
    }

    public void release(ObstacleSprite house)
    {
        // The sprite is parked far to the left before it is hidden, so it stays off screen until
        // the caller repositions it.
        house.setX(-1000);

        // fully hide
        house.setVisible(false);

        freeHouses.add(house);

        // Removal is by identity, so only this exact sprite instance leaves the used list.
        usedHouses.removeValue(house, true);
    }

    /**
     * Returns the live list itself, so releasing houses while iterating it changes its contents.
     */
    public Array<ObstacleSprite> getUsedHouses()
    {
        return usedHouses;
    }

    public void stopAll()
    {
        for (int i = usedHouses.size - 1; i >= 0; i--)
        {
            // This only halts scrolling; the houses stay visible and remain in the used list.
            usedHouses.get(i).setScrollSpeed(0);
        }
    }

    public void releaseAll()
    {
        // The loop walks backwards because release removes each house from this same list.
        for (int i = usedHouses.size - 1; i >= 0; i--)
        {
            release(usedHouses.get(i));
        }
    }
}
