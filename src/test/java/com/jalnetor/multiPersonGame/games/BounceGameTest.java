/*
 * Plays the bounce game through raw touches and checks its paddles, ball, scores and pause window.
 * A touch in the lower half of the screen drives the bottom paddle, and one in the upper half
 * drives the top paddle. The left or right half of the screen sets the direction, and each pointer
 * keeps acting until it lifts. Private fields are read by reflection and the ball's rectangle is
 * moved by hand, to set up bounces and goals in a single frame. Expected positions are given in a
 * 400-wide layout and scaled by SCX.
 */
package com.jalnetor.multiPersonGame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.multiPersonGame.GameTest;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

import org.junit.Before;
import org.junit.Test;

public class BounceGameTest extends GameTest {

    /**
     * 360 / 400 = 0.9, so the paddle bounds 6 and 294 from the layout become 5.4 and 264.6 screen
     * pixels.
     */
    private static final float SCX = WIDTH / 400f;

    private BounceGame bounce;
    private Image bottom;
    private Image top;
    private Rectangle ball;

    @Before
    public void openBounceGame() {
        bounce = new BounceGame(game);
        game.setScreen(bounce);
        bottom = field(bounce, "Fplatform");
        top = field(bounce, "Splatform");
        ball = field(bounce, "sphere");
    }

    private void touch(int x, int y, int pointer) {
        // Every touch here is sent with button 0.
        input().touchDown(x, y, pointer, 0);
    }

    private void lift(int pointer) {
        // Only the pointer matters for a lift, so the point is left at the origin.
        input().touchUp(0, 0, pointer, 0);
    }

    @Test
    public void eachQuarterMovesItsPaddleUntilTheFingerLifts() {
        float bottomX = bottom.getX();
        float topX = top.getX();

        // Touch y counts down from the top: 600 is the lower half and 90 the left half of the
        // 360-wide screen.
        touch(90, 600, 0); // lower left
        frames(5);
        assertTrue(bottom.getX() < bottomX);
        // A delta of 0 demands that the other paddle does not move at all.
        assertEquals(topX, top.getX(), 0);
        lift(0);
        bottomX = bottom.getX();
        frames(5);
        // Five more frames with no finger must leave the paddle exactly where it stopped.
        assertEquals(bottomX, bottom.getX(), 0);

        touch(270, 600, 0); // lower right
        frames(5);
        assertTrue(bottom.getX() > bottomX);
        lift(0);

        // Pointer 1 is used so the top player's finger is a separate touch from pointer 0.
        touch(90, 100, 1); // upper left
        frames(5);
        assertTrue(top.getX() < topX);
        lift(1);
        topX = top.getX();
        touch(270, 100, 1); // upper right
        frames(5);
        assertTrue(top.getX() > topX);
        lift(1);
        topX = top.getX();
        frames(5);
        assertEquals(topX, top.getX(), 0);
    }

    @Test
    public void aPaddleStaysBetween6And294() {
        touch(90, 600, 0);
        // One second of holding is long enough for the paddle to reach its bound, where it must
        // stop.
        frames(60);
        lift(0);
        assertEquals(6 * SCX, bottom.getX(), 0.01f);

        touch(270, 100, 1);
        frames(60);
        lift(1);
        assertEquals(294 * SCX, top.getX(), 0.01f);
    }

    @Test
    public void aPaddleSideTurnsTheBallBackAfterThePaddleMoved() {
        touch(270, 100, 1); // upper right
        // Both paddles are held at once with two pointers, moving away from their starting spots
        // in opposite directions.
        touch(90, 600, 0); // lower left
        frames(5);
        lift(1);
        lift(0);

        // The ball is set 10 pixels right of the top paddle's moved position. A larger x two
        // frames later means it bounced off the paddle's side.
        ball.setPosition(top.getX() + top.getWidth() + 10, top.getY()); // heading left
        frames(1);
        float x = ball.x;
        frames(1);
        assertTrue(ball.x > x);

        // The ball is set 2 pixels left of the bottom paddle, so it meets that paddle's left side.
        ball.setPosition(bottom.getX() - ball.width - 2, bottom.getY()); // heading right
        frames(1);
        x = ball.x;
        frames(1);
        assertTrue(ball.x < x);
    }

    @Test
    public void aBallDeepInsideAPaddleLeavesIt() {
        // The ball starts 2 pixels inside the bottom paddle. Within eight frames it must be fully
        // above the paddle's top.
        ball.setPosition(150, bottom.getY() + 2); // heading up
        frames(8);
        assertTrue(ball.y > bottom.getY() + bottom.getHeight());

        ball.setPosition(150, top.getY() + 2);
        frames(8);
        assertTrue(ball.y + ball.height < top.getY());
    }

    @Test
    public void theBallPastTheTopScoresForPlayerOneAndPastTheBottomForPlayerTwo() {
        for (int point = 1; point <= 6; point++) {
            // The ball's top is 3 pixels under the top edge, so one frame is enough for it to
            // cross.
            ball.setPosition(50, HEIGHT - ball.height - 3); // rising to the top edge
            frames(1);
            // The two scores go up together, so at the end of each round the score is point:point.
            assertEquals(point, (int) field(bounce, "score1"));
            ball.setPosition(50, 3); // falling to the bottom edge
            frames(1);
            assertEquals(point, (int) field(bounce, "score2"));
        }
        // At 6:6 the screen is still the bounce game.
        assertSame(bounce, game.getScreen());

        ball.setPosition(50, HEIGHT - ball.height - 3);
        frames(1);
        // The seventh point for player one ends the match at 7:6 with game id 1.
        assertGameOver(7, 6, 1);
        assertReleased(bounce);
    }

    @Test
    public void pauseStopsTheBallResumeMovesItAndHomeLeaves() {
        Actor window = field(bounce, "pauseWindow");
        // Pointer 1 holds the lower-left quarter while pointer 0 taps the pause button at (350,
        // 320).
        touch(90, 600, 1); // a paddle held while the other player pauses
        tap(WIDTH - 10, HEIGHT / 2f); // the pause button, right middle
        assertTrue(window.isVisible());
        float y = ball.y;
        float x = bottom.getX();
        // The app coming back from the background must not unpause the game.
        game.resume(); // the app comes back from the background
        frames(10);
        lift(1);
        // Ten frames with the game paused and a finger held must leave the ball and the held
        // paddle exactly where they were.
        assertEquals(y, ball.y, 0);
        assertEquals(x, bottom.getX(), 0);

        tap(field(bounce, "resume"));
        assertFalse(window.isVisible());
        frames(1);
        // One frame after resume is enough for the ball to have moved.
        assertNotEquals(y, ball.y, 0);

        tap(WIDTH - 10, HEIGHT / 2f);
        tap(field(bounce, "home"));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }
}
