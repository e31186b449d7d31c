/*
 * Boots the game to the main menu through GameDriver and prints its screen dump, as a manual way
 * to see what the game draws.
 */
package com.zensarel.game.roa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric (Android's host here), taps the loader's play button as a player
 * would, and prints what the screen shows once the main menu is open. Not part of the test run:
 * {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void play() {
        // screen() returns one text line per drawn item, so this prints the menu as text.
        System.out.print(GameDriver.startToMenu().screen());
    }
}
