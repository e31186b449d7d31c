/*
 * Calls refresh(true) on the LeaderboardScene reached through the SignInButtonListener that posts
 * it.
 */
package com.zensarel.game.roa.menu;

class SignInRunnable implements Runnable {
	final SignInButtonListener owner;

	SignInRunnable(SignInButtonListener controller) {
		owner = controller;
	}

	@Override
	public void run() {
		owner.owner.refresh(true);
	}
}
