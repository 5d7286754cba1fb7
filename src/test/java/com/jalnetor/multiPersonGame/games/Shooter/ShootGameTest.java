/*
 * Drives the shooter with fingers on its on-screen buttons and checks movement, bullets, the
 * health bars, the win conditions and pausing. Buttons, players, bars and the bullet list are
 * private fields read by reflection. Holding a move button steps the player 3 pixels a frame. Red
 * fires with imageButtonR and blue with imageButtonB. Red's bullets travel up and blue's travel
 * down.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.jalnetor.multiPersonGame.GameTest;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class ShootGameTest extends GameTest {

    private ShootGame shoot;
    private CollisionRect red;
    private CollisionRect blue;

    @Before
    public void openShootGame() {
        shoot = new ShootGame(game);
        game.setScreen(shoot);
        // One frame is rendered before the fields are read.
        frames(1);
        red = field(shoot, "playerR");
        blue = field(shoot, "playerB");
    }

    private void hold(String button, int count) {
        hold((Actor) field(shoot, button), count);
    }

    /** Both players walk to the left edge, where no wall stands between them. */
    private void faceEachOtherOnTheLeft() {
        // Sixty frames at 3 pixels a frame are enough to reach the left edge from either player's
        // start.
        hold("leftButtonR", 60);
        hold("leftButtonB", 60);
        frames(1); // the edge holds a player back at the next frame
        assertEquals(0, red.x, 0);
        assertEquals(0, blue.x, 0);
    }

    private void finger(String button, int pointer, boolean down) {
        finger((Actor) field(shoot, button), pointer, down);
    }

    private void shootAndWait(String button) {
        tap((Actor) field(shoot, button));
        frames(80);
    }

    /**
     * Bars are checked by drawable identity, so the skin region names hp1–hp4 must match the bar's
     * current image.
     */
    private void assertBar(String bar, String region) {
        Skin health = field(shoot, "healthSkin");
        assertSame(health.getDrawable(region), ((Image) field(shoot, bar)).getDrawable());
    }

    @Test
    public void theMoveButtonsMoveTheirPlayer() {
        float redX = red.x, redY = red.y, blueX = blue.x, blueY = blue.y;
        hold("leftButtonR", 5);
        // Five frames at 3 pixels a frame give 15. Ten frames the other way then give +15 from the
        // start.
        assertEquals(redX - 15, red.x, 0.01f);
        hold("rightButton", 10);
        assertEquals(redX + 15, red.x, 0.01f);
        hold("upButtonR", 5);
        assertEquals(redY + 15, red.y, 0.01f);

        hold("rightButtonB", 5);
        assertEquals(blueX + 15, blue.x, 0.01f);
        hold("leftButtonB", 10);
        assertEquals(blueX - 15, blue.x, 0.01f);
        hold("downButtonB", 5);
        // Blue moves down the screen, so its y drops by 15.
        assertEquals(blueY - 15, blue.y, 0.01f);
    }

    @Test
    public void aSecondFingerLeavesTheFirstPlayersMoveAlone() {
        // Pointer 0 holds red's right button while pointer 1 presses and releases one of blue's.
        finger("rightButton", 0, true);
        finger("leftButtonB", 1, true);
        frames(5);
        finger("leftButtonB", 1, false);
        float x = red.x;
        frames(5);
        // Red must still move 3 pixels a frame after the second finger lifts.
        assertEquals(x + 15, red.x, 0.01f);

        finger("rightButton", 0, false);
        x = red.x;
        frames(5);
        // Lifting pointer 0 must stop red at once.
        assertEquals(x, red.x, 0);
    }

    @Test
    public void aWallStopsABullet() {
        tap((Actor) field(shoot, "imageButtonR")); // wall2 stands between red and blue at the start
        // Forty frames is roughly half of the 80 that shootAndWait allows for a bullet's full
        // flight.
        frames(40); // the bullet would be mid-screen, below blue, had nothing stopped it
        assertTrue(((List<?>) field(shoot, "bullets")).isEmpty());
        frames(40);
        // Eighty more frames later blue's bar still shows hp1, so the wall took the bullet.
        assertBar("healthBarB", "hp1");
    }

    @Test
    public void hitsStepTheBarsAndFourHitsEndTheMatch() {
        faceEachOtherOnTheLeft();

        // Each hit advances the struck player's bar by one region: hp2, then hp3, then hp4.
        for (int hits = 1; hits <= 3; hits++) {
            shootAndWait("imageButtonB");
            assertBar("healthBarR", "hp" + (hits + 1));
            shootAndWait("imageButtonR");
            assertBar("healthBarB", "hp" + (hits + 1));
        }
        assertSame(shoot, game.getScreen());

        shootAndWait("imageButtonR");
        // A player's score is its hits: red 4, blue 3, with shooter id 2.
        assertGameOver(4, 3, 2);
        assertReleased(shoot);
    }

    @Test
    public void redReachingTheTopWinsByOneMorePoint() {
        faceEachOtherOnTheLeft();
        shootAndWait("imageButtonB");

        // Two hundred frames at 3 pixels a frame cover 600 pixels. Red's top-edge point makes 1,
        // against blue's one hit.
        hold("upButtonR", 200);
        assertGameOver(1, 1, 2);
        assertReleased(shoot);
    }

    @Test
    public void blueReachingTheBottomWinsByOneMorePoint() {
        faceEachOtherOnTheLeft();

        hold("downButtonB", 200);
        // Blue has no hits, so reaching the bottom gives 0 to 1.
        assertGameOver(0, 1, 2);
        assertReleased(shoot);
    }

    @Test
    public void pauseLocksTheControlsResumeFreesThemAndHomeLeaves() {
        Actor window = field(shoot, "pauseWindow");
        tap((Actor) field(shoot, "pauseButton"));
        frames(1);
        assertTrue(window.isVisible());
        // Returning from the background must keep the pause, so a held move button does nothing.
        game.resume(); // the app comes back from the background
        frames(1);
        float x = red.x;
        hold("leftButtonR", 5);
        assertEquals(x, red.x, 0);

        tap((Actor) field(shoot, "resume"));
        frames(1);
        assertFalse(window.isVisible());
        hold("leftButtonR", 5);
        // After resume, the same hold moves red by the usual 15.
        assertEquals(x - 15, red.x, 0.01f);

        tap((Actor) field(shoot, "pauseButton"));
        frames(1);
        tap((Actor) field(shoot, "home"));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void pauseHoldsAFlyingBulletAndAHeldMoveUntilResume() {
        // Pointer 1 keeps red's left button down while pointer 0 fires blue's shot and taps pause.
        finger("leftButtonR", 1, true);
        tap((Actor) field(shoot, "imageButtonB"));
        tap((Actor) field(shoot, "pauseButton"));
        frames(1);
        // The unchecked cast is needed because field() is generic.
        Bullet bullet = ((List<Bullet>) field(shoot, "bullets")).get(0);
        float y = bullet.getCollisionRect().y;
        float x = red.x;
        frames(30);
        // Thirty paused frames must leave both the bullet and red exactly in place.
        assertEquals(y, bullet.getCollisionRect().y, 0);
        assertEquals(x, red.x, 0);

        tap((Actor) field(shoot, "resume"));
        frames(1);
        // Blue's bullet falls, so its y drops. Red's held move continues without a new touch.
        assertTrue(bullet.getCollisionRect().y < y);
        assertTrue(red.x < x);
        finger("leftButtonR", 1, false);
    }
}
