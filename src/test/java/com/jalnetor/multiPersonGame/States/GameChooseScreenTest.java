/*
 * Checks that each card of the game chooser starts its own game. Each round builds a fresh
 * GameChooseScreen, pages it with full-width swipes sent as raw touch events, and then taps the
 * screen centre. The expected order of cards follows from the asserts: the shooter first, then air
 * hockey, then bounce.
 */
package com.jalnetor.multiPersonGame.States;

import static org.junit.Assert.assertTrue;

import com.jalnetor.multiPersonGame.GameTest;
import com.jalnetor.multiPersonGame.games.BounceGame;
import com.jalnetor.multiPersonGame.games.Shooter.ShootGame;
import com.jalnetor.multiPersonGame.games.airhockey.AirGame;

import org.junit.Test;

public class GameChooseScreenTest extends GameTest {

    /** Opens the chooser, swipes left as often as asked and taps the card in the middle. */
    private void choose(int swipes) {
        game.setScreen(new GameChooseScreen(game));
        frames(1);
        for (int i = 0; i < swipes; i++) {
            // The swipe starts one pixel inside the right edge, at mid-height.
            input().touchDown(WIDTH - 1, HEIGHT / 2, 0, 0);
            // Steps of 20 pixels go 359, 339 … 19 and stop there, because the next value, -1,
            // fails the loop test.
            for (int x = WIDTH - 1; x >= 0; x -= 20) {
                input().touchDragged(x, HEIGHT / 2, 0);
            }
            // This last drag carries the finger from 19 to the left edge.
            input().touchDragged(0, HEIGHT / 2, 0);
            input().touchUp(0, HEIGHT / 2, 0, 0);
            // One second of frames lets the swipe's effect finish before the next swipe or the
            // tap.
            frames(60);
        }
        tap(WIDTH / 2f, HEIGHT / 2f);
    }

    @Test
    public void aTapOnEachCardStartsItsGame() {
        choose(0);
        assertTrue(game.getScreen() instanceof ShootGame);
        choose(1);
        assertTrue(game.getScreen() instanceof AirGame);
        choose(2);
        assertTrue(game.getScreen() instanceof BounceGame);
    }
}
