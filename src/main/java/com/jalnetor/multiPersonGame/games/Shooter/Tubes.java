/*
 * Places a pair of tubes that share one texture: the right tube at the given x and a random
 * height, and the left tube GAP plus its own width further left at that height. The collides
 * method tests a player's rectangle against the right tube's rectangle only, and dispose frees the
 * shared texture once.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Tubes {
    public static int GAP = 100;
    private static int SCREEN = 600;

    private Texture rightTube, leftTube;

    private Vector2 posRightTube, posLeftTube;

    private Random rand;

    private CollisionRect leftRect, rightRect;

    public Texture getRightTube() {
        return rightTube;
    }

    public Texture getLeftTube() {
        return leftTube;
    }

    public Vector2 getPosRightTube() {
        return posRightTube;
    }

    public Vector2 getPosLeftTube() {
        return posLeftTube;
    }

    public Tubes(float x) {
        rightTube = new Texture("shooter/tube.png");
        leftTube = rightTube;
        rand = new Random();


        // nextInt(SCREEN) returns 0 to 599, so the tube's y falls between 100 and 699.
        posRightTube = new Vector2(x, rand.nextInt(SCREEN) + 100);
        // The left tube stands GAP to the left of the right tube, at the same height.
        posLeftTube = new Vector2(posRightTube.x - GAP - leftTube.getWidth(), posRightTube.y);

        // The rectangle takes the right tube's position truncated to int and the texture's full
        // width and height.
        rightRect = new CollisionRect((int) posRightTube.x, (int) posRightTube.y, rightTube.getWidth(), rightTube.getHeight());

    }

    public boolean collides(CollisionRect player) {
        return player.collidesWith(rightRect);
    }



    public void dispose() {
        // leftTube is the same texture.
        rightTube.dispose();
    }

}
