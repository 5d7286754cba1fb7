/*
 * Checks that two CollisionRects collide only while they overlap by more than a shared edge, and
 * that move() places a box at a new position. Rectangle.overlaps uses strict comparisons, so boxes
 * that only meet at an edge do not collide.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionRectTest {

    @Test
    public void collidesOnlyWhileTheRectanglesOverlap() {
        CollisionRect player = new CollisionRect(0, 0, 40, 60);
        // Bullet x 20–23 and y 50–62 lie inside the player's 0–40 and 0–60, so the two overlap.
        CollisionRect bullet = new CollisionRect(20, 50, 3, 12);
        CollisionRect wall = new CollisionRect(100, 200, 60, 30);

        assertTrue(player.collidesWith(bullet));
        assertTrue(bullet.collidesWith(player));
        assertFalse(player.collidesWith(wall));

        // The bullet now starts at y 61, above the player's top at 60, so they no longer overlap
        // even though x still does.
        bullet.move(20, 61);
        assertFalse(bullet.collidesWith(player));

        // Player 90–130 × 190–250 now overlaps the wall's 100–160 × 200–230.
        player.move(90, 190);
        assertTrue(player.collidesWith(wall));
    }
}
