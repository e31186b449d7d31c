/*
 * Starts a seeded run without the tutorial and reads the hero body's screen y after each 16 ms
 * step. It checks that the run animation moves by small steps and keeps moving.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The figures' looping animations, as the screen shows their parts. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    /**
     * The hero's run moves the body down 2.4 at most from one frame to the next and back up; a
     * pass that skips its first frame shows a bigger jump when it starts again.
     */
    @Test
    public void theRunLoopShowsEveryFrameOnEachPass() {
        GameDriver game = GameDriver.startRun(false);
        // One second lets the run get going before sampling starts.
        game.idle(1);
        float last = game.find("hero_body")[1];
        int moves = 0;
        for (int i = 0; i < 100; i++) {
            game.idle(0.016f);
            float y = game.find("hero_body")[1];
            if (y != last) {
                // The 2.5 bound leaves a small margin over the 2.4 step, and a skipped frame's
                // jump would exceed it.
                assertTrue("the body went from " + last + " to " + y, Math.abs(y - last) < 2.5f);
                last = y;
                moves++;
            }
        }
        // 100 steps of 16 ms cover about 1.6 s. More than 20 changes shows the body really moved,
        // so the step check above was actually exercised.
        assertTrue(moves > 20);
    }
}
