/*
 * Plays game.hit at half volume when a contact begins between the body tagged "BALL" and a body
 * tagged "DOWN", "UPPER" or "BORDER". Both orders are checked because either fixture of the pair
 * may be the ball. Tags are compared with ==, which matches here because the bodies were tagged
 * with the same string literals. Contacts with the "MIDDLELINE" sensor match no tag and make no
 * sound. The other three callbacks do nothing.
 */
package com.jalnetor.multiPersonGame.games.airhockey;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalnetor.multiPersonGame.MultiGame;

public class MyContactListenter implements ContactListener {
    private final MultiGame game;

    public MyContactListenter(MultiGame game) {
        this.game = game;
    }


    @Override
    public void beginContact(Contact contact) {

        Fixture fa = contact.getFixtureA();
        Fixture fb = contact.getFixtureB();
        // Only the start of a contact plays the sound, so a puck resting against a border is heard
        // once.
        if (fa.getBody().getUserData() == "BALL") {
            if (fb.getBody().getUserData() == "DOWN" || fb.getBody().getUserData() == "UPPER") {
                game.hit.play(0.5f);
            } else if (fb.getBody().getUserData() == "BORDER") {
                game.hit.play(0.5f);
            }
        } else if (fb.getBody().getUserData() == "BALL") {
            if (fa.getBody().getUserData() == "DOWN" || fa.getBody().getUserData() == "UPPER") {
                game.hit.play(0.5f);
            } else if (fa.getBody().getUserData() == "BORDER") {
                game.hit.play(0.5f);
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
