package com.jalnetor.multiPersonGame.games.Shooter;

import com.badlogic.gdx.math.Rectangle;

/**
 * The hit box of a player, a bullet, a wall or a tube. Rectangle holds x, y, width and height.
 */
public class CollisionRect extends Rectangle {

    public CollisionRect(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public void move(float x, float y) {
        setPosition(x, y);
    }

    public boolean collidesWith(CollisionRect rect) {
        return overlaps(rect);
    }
}
