/*
 * Checks where the game-over buttons lead and how they drive the ad handler. open() stores an id
 * on MultiGame and shows a fresh GameOverScreen. It checks that showing that screen makes exactly
 * one ad call, showAds(false). Each test then taps a private button, read by reflection, and
 * checks the next screen and the showAds(true) call.
 */
package com.jalnetor.multiPersonGame.States;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.multiPersonGame.GameTest;
import com.jalnetor.multiPersonGame.games.BounceGame;
import com.jalnetor.multiPersonGame.games.Shooter.ShootGame;
import com.jalnetor.multiPersonGame.games.airhockey.AirGame;

import org.junit.Test;

public class GameOverScreenTest extends GameTest {

    private GameOverScreen open(int id) {
        // Clearing the calls from earlier screens lets the two checks below see only what this
        // opening does.
        clearInvocations(ads);
        game.id = id;
        GameOverScreen over = new GameOverScreen(game);
        game.setScreen(over);
        frames(1);
        verify(ads).showAds(false);
        // Any other call to the ad handler here, such as showAds(true) too early, fails the test.
        verifyNoMoreInteractions(ads);
        return over;
    }

    @Test
    public void playAgainRestartsTheGameOfTheIdAndAsksForAds() {
        // Index 0 is an unused slot, so the array can be indexed by id: 1 bounce, 2 shooter, 3 air
        // hockey.
        Class<?>[] games = {null, BounceGame.class, ShootGame.class, AirGame.class};
        for (int id = 1; id <= 3; id++) {
            tap((Actor) field(open(id), "playAgain"));
            assertTrue(games[id].isInstance(game.getScreen()));
            // Each loop round starts with open(), which clears earlier calls, so this finds the
            // call made by this tap.
            verify(ads).showAds(true);
        }
    }

    @Test
    public void mainMenuLeavesWithAds() {
        tap((Actor) field(open(2), "mainMenu"));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        verify(ads).showAds(true);
    }

    @Test
    public void playAgainWithAnyOtherIdStaysHere() {
        // Id 0 matches none of the three games, and the test expects the tap to leave
        // GameOverScreen in place.
        tap((Actor) field(open(0), "playAgain"));
        assertTrue(game.getScreen() instanceof GameOverScreen);
    }
}
