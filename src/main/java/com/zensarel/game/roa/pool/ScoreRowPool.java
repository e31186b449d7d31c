/*
 * Pool that makes score rows for LeaderboardManager. Each new row is attached to the given parent
 * entity once, when it is created, and reused rows stay attached.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.entity.ScoreRow;

import org.andengine.entity.IEntity;

class ScoreRowPool extends Pool<ScoreRow>
{
    final LeaderboardManager manager;
    private final IEntity entity;

    ScoreRowPool(LeaderboardManager manager, IEntity entity)
    {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    protected ScoreRow newObject()
    {
        ScoreRow row = new ScoreRow();
        row.attachTo(entity);
        return row;
    }
}
