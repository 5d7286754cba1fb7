/*
 * Tests Bullet and Tubes on their own, outside any screen. A bullet moves by its speed times the
 * step time and sets its remove flag once past the top or bottom. A tube's collision is checked
 * against rectangles placed relative to its position, and dispose() is checked against the texture
 * handle that the mocked GL sets to 0.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.jalnetor.multiPersonGame.GameTest;

import org.junit.Test;

public class BulletAndTubesTest extends GameTest {

    @Test
    public void aBulletMovesBySpeedTimesFrameTimeAndGoesPastTheTopOrBottom() {
        // 600 + 500 × 0.05 = 625 after the first step; x does not change.
        Bullet up = new Bullet(100, 600, 500);
        up.update(0.05f);
        assertEquals(100, up.getCollisionRect().x, 0);
        assertEquals(625, up.getCollisionRect().y, 0.001f);
        assertFalse(up.remove);
        // A second step takes the bullet to 650, past the 640-pixel screen, and remove must then
        // be set.
        up.update(0.05f);
        assertTrue(up.remove);

        Bullet down = new Bullet(100, 10, -500);
        // 10 − 500 × 0.01 = 5, still on screen. A further 0.02 s reaches −5, below the bottom.
        down.update(0.01f);
        assertFalse(down.remove);
        down.update(0.02f);
        assertTrue(down.remove);
    }

    @Test
    public void aTubeCollidesWithAPlayerOverItOnly() {
        Tubes tubes = new Tubes(100);
        Vector2 tube = tubes.getPosRightTube();
        // A 20x20 box starting 5 above the tube's corner overlaps it. One 40 above does not, and
        // neither does one ending 10 to its left.
        assertTrue(tubes.collides(new CollisionRect(tube.x + 10, tube.y + 5, 20, 20)));
        assertFalse(tubes.collides(new CollisionRect(tube.x + 10, tube.y + 40, 20, 20)));
        assertFalse(tubes.collides(new CollisionRect(tube.x - 30, tube.y, 20, 20)));
    }

    @Test
    public void theLeftTubeStandsBesideTheRightOneAndDisposeFreesTheTexture() {
        Tubes tubes = new Tubes(300);
        Vector2 left = tubes.getPosLeftTube();
        // Expected left x: the right tube's x of 300, minus GAP, minus the tube's width. Both
        // tubes share a y.
        assertEquals(300 - Tubes.GAP - tubes.getLeftTube().getWidth(), left.x, 0);
        assertEquals(tubes.getPosRightTube().y, left.y, 0);

        tubes.dispose();
        // The mocked GL in GameTest makes a disposed texture's handle read 0.
        assertEquals(0, tubes.getRightTube().getTextureObjectHandle());
    }
}
