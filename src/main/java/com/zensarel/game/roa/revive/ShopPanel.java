/*
 * Abstract entity whose subclasses supply the refresh and hide behaviour their host calls.
 */
package com.zensarel.game.roa.revive;

import org.andengine.entity.Entity;

/**
 * Layer that its host can refresh and hide.
 */
public abstract class ShopPanel extends Entity
{
	public abstract void refresh();
	public abstract void hide();
}
