package com.jalnetor.multiPersonGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.multiPersonGame.Ads.AdHandler;
import com.jalnetor.multiPersonGame.States.GameOverScreen;

import org.junit.Before;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Runs the game on the headless backend with a mocked GL, on a 360x640 screen at 60 frames a
 * second. Frames are rendered and touches sent by the test itself, as a player would.
 */
public abstract class GameTest {

    public static final int WIDTH = 360;
    public static final int HEIGHT = 640;
    public static final float FRAME = 1 / 60f;

    protected MultiGame game;
    protected AdHandler ads;

    @Before
    public void startGame() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() {}, config);
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return WIDTH; }
                @Override public int getHeight() { return HEIGHT; }
                @Override public int getBackBufferWidth() { return WIDTH; }
                @Override public int getBackBufferHeight() { return HEIGHT; }
                @Override public float getDeltaTime() { return FRAME; }
            };
            Gdx.input = new MockInput() {
                private InputProcessor processor;
                @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
                @Override public InputProcessor getInputProcessor() { return processor; }
            };
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // A texture's handle turns 0 once it is disposed.
            when(gl.glGenTexture()).thenReturn(1);
            Answer<Void> compiled = call -> {
                int name = call.getArgument(1);
                call.<IntBuffer>getArgument(2).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            };
            doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
            doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
            Gdx.gl = Gdx.gl20 = gl;
            // A button counts as pressed while a finger is on it, not for a tenth of a second of
            // the wall clock after, so that no test depends on how fast it runs.
            ClickListener.visualPressedDuration = 0;
        }
        ads = mock(AdHandler.class);
        game = new MultiGame(ads);
        game.create();
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    protected InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** A touch and its lift at a point of the screen, y counted down from the top edge. */
    protected void tap(float x, float y) {
        input().touchDown((int) x, (int) y, 0, 0);
        input().touchUp((int) x, (int) y, 0, 0);
    }

    /** A tap on the middle of an actor of a stage whose units are screen pixels. */
    protected void tap(Actor actor) {
        hold(actor, 0);
    }

    /** A finger held on the middle of an actor for a number of frames, then lifted. */
    protected void hold(Actor actor, int count) {
        finger(actor, 0, true);
        frames(count);
        finger(actor, 0, false);
    }

    /** A finger of the given pointer put on (or lifted from) the middle of an actor. */
    protected void finger(Actor actor, int pointer, boolean down) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        if (down) {
            input().touchDown((int) point.x, (int) (HEIGHT - point.y), pointer, 0);
        } else {
            input().touchUp((int) point.x, (int) (HEIGHT - point.y), pointer, 0);
        }
    }

    /** The match is over: its scores and the game's id are stored on MultiGame and GameOverScreen shows. */
    protected void assertGameOver(int redScore, int blueScore, int id) {
        assertEquals(redScore, game.redScore);
        assertEquals(blueScore, game.blueScore);
        assertEquals(id, game.id);
        assertTrue(game.getScreen() instanceof GameOverScreen);
    }

    /** The screen was disposed: its stage holds no actor any more. */
    protected static void assertReleased(Object screen) {
        assertEquals(0, ((Stage) field(screen, "stage")).getActors().size);
    }

    /** A private part of a screen, read as the player sees it drawn. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
