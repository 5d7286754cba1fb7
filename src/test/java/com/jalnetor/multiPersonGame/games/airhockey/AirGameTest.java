/*
 * Tests the air hockey screen through its Box2D world. body() finds the puck and the two paddles
 * by their user-data tags. A touch on a paddle adds one joint to the world, a drag moves the
 * paddle, and a lift removes the joint. Goals are forced by placing the puck past an edge, and the
 * hit sound is checked with a mocked Sound stored on MultiGame.
 */
package com.jalnetor.multiPersonGame.games.airhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.multiPersonGame.GameTest;

import org.junit.Before;
import org.junit.Test;

public class AirGameTest extends GameTest {

    private AirGame air;
    private Body puck;
    private Vector2 centre;

    @Before
    public void openAirGame() {
        air = new AirGame(game);
        game.setScreen(air);
        frames(1);
        puck = body("BALL");
        // The copy keeps the start point fixed, because Body.getPosition returns a vector that
        // changes as the body moves.
        centre = puck.getPosition().cpy();
    }

    private Body body(String tag) {
        Array<Body> bodies = new Array<Body>();
        air.world.getBodies(bodies);
        for (Body body : bodies) {
            if (tag.equals(body.getUserData())) {
                return body;
            }
        }
        // A missing tag fails the test, naming that tag.
        throw new AssertionError(tag);
    }

    @Test
    public void aTouchGrabsAPaddleAndADragMovesItButThePuckCannotBeGrabbed() {
        Body red = body("DOWN");
        float x = red.getPosition().x;
        // (180, 500) is in screen pixels from the top. The one joint shows the paddle was grabbed.
        input().touchDown(180, 500, 0, 0); // the red paddle
        assertEquals(1, air.world.getJointCount());
        input().touchDragged(100, 560, 0);
        frames(30);
        // Thirty frames must carry the paddle more than one world unit toward the drag point.
        assertTrue(red.getPosition().x < x - 1);
        input().touchUp(100, 560, 0, 0);
        assertEquals(0, air.world.getJointCount());

        Body blue = body("UPPER");
        x = blue.getPosition().x;
        // The puck sits 0.88 world units below the blue paddle, where the next touch lands on the
        // puck and not on the paddle.
        puck.setTransform(x, blue.getPosition().y - 0.88f, 0); // at rest against the blue paddle
        frames(1);
        input().touchDown(180, 196, 0, 0); // the puck
        // Touching the puck must add no joint.
        assertEquals(0, air.world.getJointCount());
        input().touchUp(180, 196, 0, 0);
        input().touchDown(180, 140, 0, 0); // the blue paddle
        assertEquals(1, air.world.getJointCount());
        input().touchDragged(260, 140, 0);
        frames(30);
        assertTrue(blue.getPosition().x > x + 1);
    }

    @Test
    public void thePuckPastAnEdgeIsAGoalAndSevenEndTheMatch() {
        for (int goal = 1; goal <= 6; goal++) {
            // y 10.2 is past the top edge, which the test counts as red's goal in counterD.
            puck.setTransform(centre.x, 10.2f, 0); // past the top edge: red's goal
            puck.setLinearVelocity(0, 3);
            frames(1);
            assertEquals(goal, air.counterD);
            assertEquals(centre.x, puck.getPosition().x, 0.001f);
            assertEquals(centre.y, puck.getPosition().y, 0.001f);
            // A goal puts the puck back at the centre with zero velocity.
            assertEquals(0, puck.getLinearVelocity().len(), 0);

            // y −0.2 is past the bottom edge, which counts as blue's goal in counterU.
            puck.setTransform(centre.x, -0.2f, 0); // past the bottom edge: blue's goal
            frames(1);
            assertEquals(goal, air.counterU);
        }
        assertSame(air, game.getScreen());

        puck.setTransform(centre.x, 10.2f, 0);
        frames(1);
        assertGameOver(7, 6, 3);
        // After the seventh goal (7:6, game id 3) the background texture is disposed, so its
        // handle reads 0.
        assertEquals(0, ((Texture) field(air, "back")).getTextureObjectHandle());
    }

    @Test
    public void thePuckMeetingAPaddleOrABorderPlaysTheHitSound() {
        // A mocked Sound lets the test count plays at volume 0.5.
        game.hit = mock(Sound.class);
        frames(10); // on the middle line, which is silent
        verify(game.hit, never()).play(0.5f);

        // Velocity −5 sends the puck down onto the red paddle.
        puck.setLinearVelocity(0, -5); // down onto the red paddle
        frames(30);
        verify(game.hit, atLeastOnce()).play(0.5f);

        reset(game.hit);
        puck.setTransform(centre, 0);
        // Back at the centre, the puck is sent left toward the side border.
        puck.setLinearVelocity(-5, 0); // to the left border
        frames(40);
        verify(game.hit, atLeastOnce()).play(0.5f);
    }
}
