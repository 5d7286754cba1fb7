/*
 * Checks that the game opens on MainMenuScreen and that, once its play button has slid in, a tap
 * at that spot opens GameChooseScreen.
 */
package com.jalnetor.multiPersonGame;

import static org.junit.Assert.assertTrue;

import com.jalnetor.multiPersonGame.States.GameChooseScreen;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void theMainMenuShowsFirstAndItsPlayButtonOpensTheGameChooser() {
        assertTrue(game.getScreen() instanceof MainMenuScreen);

        frames(180); // the play button slides in for two seconds
        // (180, 420) is counted from the top edge, so this is a little below the middle of the
        // 360x640 screen.
        tap(180, 420);

        assertTrue(game.getScreen() instanceof GameChooseScreen);
    }
}
