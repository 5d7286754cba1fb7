/*
 * A bullet moves vertically by Speed units per second on each update and keeps its CollisionRect
 * at its new position. It sets remove once y leaves the range 0 to ShootGame.gdxHeight. All
 * bullets share one texture held in a static field.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Bullet {

    public int WIDTH = 3;
    public int HEIGHT = 12;
    public boolean remove = false;
    float x;
    float y;

    public float Speed;

    private static Texture texture;
    CollisionRect rect;

    public Bullet(float x, float y, float speed) {
        this.x = x;
        this.y = y;
        this.Speed = speed;

        rect = new CollisionRect(x, y, WIDTH, HEIGHT);
        // The texture is static, so only the first bullet ever built loads it and every later one
        // reuses it.
        if (texture == null)
            texture = new Texture("shooter/bullet.png");
    }

    public void update(float dt) {
        y += Speed * dt;
        if (this.y > ShootGame.gdxHeight || this.y < 0) {
            remove = true;
        }

        rect.move(this.x, this.y);

    }

    public void render(SpriteBatch sb) {
        sb.draw(texture, x, y, WIDTH, HEIGHT);
    }

    public CollisionRect getCollisionRect() {
        return rect;
    }
}
