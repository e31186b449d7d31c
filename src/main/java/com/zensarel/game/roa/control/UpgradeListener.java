package com.zensarel.game.roa.control;

import com.zensarel.game.roa.skills.upgrades.Upgrade;

/**
 * Receives an item used during a run (implemented by HeroCharacter).
 */
public interface UpgradeListener {

	/**
	 * A null upgrade is a revive paid with coins.
	 */
	public void applyUpgrade(Upgrade pUpgrade);
}
