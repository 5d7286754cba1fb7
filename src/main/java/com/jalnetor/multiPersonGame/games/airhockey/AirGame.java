/*
 * Runs a two-player air hockey match on Box2D with no gravity, where every world coordinate is a
 * pixel value divided by PPM. Sizes are scaled from a 360 by 640 layout through scX and scY.
 * create builds two static side borders with goal gaps, two paddles, a puck and a sensor midline.
 * Each render steps the world, draws the textures, resets the puck after a goal, pushes each
 * paddle back into its half, and passes both scores to GameOverScreen once either counter reaches
 * 7. Up to two touches each grab a paddle through a world query and drag it with their own
 * MouseJoint.
 */
package com.jalnetor.multiPersonGame.games.airhockey;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.jalnetor.multiPersonGame.MultiGame;
import com.jalnetor.multiPersonGame.States.GameOverScreen;

public class AirGame extends Game implements Screen, InputProcessor {
    /**
     * Divisor from pixels to world units: the field spans WIDTH / 2 / PPM by HEIGHT / 2 / PPM,
     * matching the camera's viewport.
     */
    public static final float PPM = 32;
    public World world;
    private Box2DDebugRenderer b2dr;
    private Fixture bell, mainB, mainR, lineMid, leftBorder;
    private OrthographicCamera camera;
    public float WIDTH, HEIGHT;
    private Sound airGoal;
    private Texture back, puck, redPuddle, bluePuddle;
    public ScreenViewport vp;
    private Body ground1;
    /**
     * Screen size over the 360 by 640 reference, for example 2 and 2 on a 720 by 1280 screen.
     */
    private float scX, scY;
    /**
     * counterD grows when the puck leaves past the top edge and becomes redScore; counterU grows
     * when it leaves past the bottom and becomes blueScore.
     */
    int counterD = 0;
    int counterU = 0;
    /**
     * Indexed by touch pointer; a slot is null while that pointer holds no paddle.
     */
    private MouseJoint[] mouseJoint = new MouseJoint[2];
    private Body hitBody[] = new Body[2];
    /**
     * Set by the query callback during touchDown, read right after QueryAABB returns, then
     * cleared.
     */
    private Body tempBody;
    /**
     * Touch point in world units, shared by touchDown, touchDragged and the query callback.
     */
    Vector3 testPoint = new Vector3();
    /**
     * Skips ground1 and the puck and keeps searching, so the puck can never be grabbed and a
     * paddle that the puck touches can still be. Otherwise it takes the first fixture that
     * contains the touch point.
     */
    QueryCallback callback = new QueryCallback() {
        @Override
        public boolean reportFixture(Fixture fixture) {
            if (fixture.getBody() == ground1)
                return true;
            if (fixture.getBody().getUserData() == "BALL")
                return true;

            if (fixture.testPoint(testPoint.x, testPoint.y)) {
                tempBody = fixture.getBody();
                // Returning false ends the query, so the first matching fixture wins.
                return false;
            } else
                return true;

        }
    };
    Vector2 target = new Vector2();
    final MultiGame game;

    public AirGame(MultiGame game) {
        this.game = game;
        // The whole world, camera and textures are built during construction.
        create();
    }

    @Override
    public void create() {
        WIDTH = Gdx.graphics.getWidth();
        HEIGHT = Gdx.graphics.getHeight();

        scX = WIDTH / 360;
        scY = HEIGHT / 640;

        airGoal = Gdx.audio.newSound(Gdx.files.internal("aero/airGoal.mp3"));

        world = new World(new Vector2(0, 0), true);
        b2dr = new Box2DDebugRenderer();
        camera = new OrthographicCamera((WIDTH / PPM), (HEIGHT / PPM));
        // The viewport is half the screen size in world units, so one world unit covers 2 * PPM =
        // 64 screen pixels; resize repeats this with the new size.
        camera.setToOrtho(false, (WIDTH / 2) / PPM, (HEIGHT / 2) / PPM);
        camera.translate(WIDTH / 2 / PPM, HEIGHT / 2 / PPM);
        camera.update();

        Gdx.input.setInputProcessor(this);
        // The listener plays the hit sound when the puck touches a paddle or a border.
        world.setContactListener(new MyContactListenter(game));

        vp = new ScreenViewport(camera);
        // -----------BODY DEF to border/bell/main
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(0, 0);
        def.fixedRotation = false;
        // This overrides the DynamicBody set above, so both border bodies are static.
        def.type = BodyDef.BodyType.StaticBody;

        // -----------Basic Shape
        ChainShape borderShape = new ChainShape();
        // Bottom, left and top runs of the left border, inset 3 * scY (3 * scX for the wall) from
        // the field's edges. The top and bottom stop 40 * scX left of the centre x WIDTH / 4,
        // leaving an 80 * scX goal mouth; at 360 wide that is x from 50 to 130 before dividing by
        // PPM.
        borderShape.createChain(new Vector2[]{new Vector2((WIDTH / 4 - 40 * scX) / PPM, 3 * scY / PPM),
                new Vector2((3 * scX) / PPM, (3 * scY) / PPM),
                new Vector2((3 * scX) / PPM, (HEIGHT / 2) / PPM - 3 * scY / PPM),
                new Vector2((WIDTH / 4 - 40 * scX) / PPM, (HEIGHT / 2) / PPM - 3 * scY / PPM)});
        FixtureDef fed = new FixtureDef();
        fed.restitution = 0f;
        fed.density = 1;
        fed.friction = 0.1f;
        fed.shape = borderShape;
        leftBorder = world.createBody(def).createFixture(fed);
        leftBorder.getBody().setUserData("BORDER");
        // createFixture copies the shape, so the shape can be freed right away.
        borderShape.dispose();

        ChainShape rightBorder = new ChainShape();
        rightBorder.createChain(new Vector2[]{new Vector2((WIDTH / 4 + 40 * scX) / PPM, 3 * scY / PPM),
                new Vector2((WIDTH / 2 - 3 * scX) / PPM, (3 * scY) / PPM),
                new Vector2((WIDTH / 2 - 3 * scX) / PPM, (HEIGHT / 2) / PPM - 3 * scY / PPM),
                new Vector2((WIDTH / 4 + 40 * scX) / PPM, (HEIGHT / 2) / PPM - 3 * scY / PPM)});
        fed.shape = rightBorder;
        // The right border's body doubles as the static bodyA of every mouse joint and is skipped
        // by the touch query.
        ground1 = world.createBody(def);
        ground1.createFixture(fed);
        ground1.setUserData("BORDER");
        rightBorder.dispose();


        CircleShape ballShape = new CircleShape();
        ballShape.setRadius((20 * scX) / PPM);

        def.type = BodyDef.BodyType.DynamicBody;
        // Red paddle below the midline: at 640 high, 5 - 2.5 - 20 / 64 gives y = 2.1875; 20 / 64
        // is 20 screen pixels in world units.
        def.position.set((WIDTH / 4) / PPM, (((HEIGHT / 4) / PPM - ((HEIGHT) / 4 / 2) / PPM) - 20f / 64));
        def.fixedRotation = true;
        // The blue paddle below gets twice this density with the same radius, so it is twice as
        // heavy.
        mainR = world.createBody(def).createFixture(ballShape, 0.15625f);
        mainR.getBody().setUserData("DOWN");

        def.position.set((WIDTH / 4) / PPM, (((HEIGHT / 4) / PPM + ((HEIGHT) / 4 / 2) / PPM) + 20f / 64));
        mainB = world.createBody(def).createFixture(ballShape, 0.3125f);
        mainB.getBody().setUserData("UPPER");

        // Shrinking the shared CircleShape only affects fixtures created after this, since the
        // paddles hold their own copies.
        ballShape.setRadius((8 * scX) / PPM);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.friction = 0.1f;
        fixtureDef.shape = ballShape;
        fixtureDef.density = 1;
        // Restitution 1 lets the puck rebound from paddles and borders without losing speed on
        // impact.
        fixtureDef.restitution = 1f;
        def.position.set((WIDTH / 4) / PPM, (HEIGHT / 4) / PPM);
        bell = world.createBody(def).createFixture(fixtureDef);
        bell.getBody().setUserData("BALL");

        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(((WIDTH / 4) - 125) / PPM, 10f / PPM);
        EdgeShape lines = new EdgeShape();
        lines.set((WIDTH / 4 - 50) / PPM, 0f, (WIDTH / 4 + 50) / PPM, 0);
        fixtureDef.filter.maskBits = 1;
        fixtureDef.shape = lines;
        fixtureDef.isSensor = false;
        def.position.set((WIDTH / 4) - 125, (HEIGHT / 2) / PPM - (20f / 64));
        def.position.set(0, 0);
        // The midline crosses the field at half its height, 10 / PPM in from each side.
        lines.set(10f / PPM, (HEIGHT / 4) / PPM, (WIDTH / 2) / PPM - (10f / PPM), (HEIGHT / 4) / PPM);
        fixtureDef.shape = lines;
        // As a sensor the midline reports contacts but stops nothing, so render keeps the paddles
        // in their halves.
        fixtureDef.isSensor = true;
        lineMid = world.createBody(def).createFixture(fixtureDef);
        lineMid.getBody().setUserData("MIDDLELINE");

        ballShape.dispose();
        lines.dispose();


        back = new Texture("aero/aero.png");
        puck = new Texture("aero/puck.png");
        redPuddle = new Texture("aero/redPuddle.png");
        bluePuddle = new Texture("aero/bluePaddle.png");

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The delta only reaches cameraUpdate; the physics always advances a fixed 1/60 s per
        // frame.
        update(Gdx.graphics.getDeltaTime());

        game.batch.begin();
        game.batch.draw(back, 0, 0, (WIDTH / PPM) / 2, (HEIGHT / PPM) / 2);
        // Each texture is drawn as a square of side 2r around its body's centre, in world units
        // because the batch uses the camera's matrix.
        game.batch.draw(puck, bell.getBody().getPosition().x - bell.getShape().getRadius(), bell.getBody().getPosition().y - bell.getShape().getRadius(),
                bell.getShape().getRadius() * 2, bell.getShape().getRadius() * 2);

        game.batch.draw(redPuddle, mainR.getBody().getPosition().x - mainR.getShape().getRadius(), mainR.getBody().getPosition().y - mainR.getShape().getRadius(),
                mainR.getShape().getRadius() * 2, mainR.getShape().getRadius() * 2);

        game.batch.draw(bluePuddle, mainB.getBody().getPosition().x - mainB.getShape().getRadius(), mainB.getBody().getPosition().y - mainB.getShape().getRadius(),
                mainB.getShape().getRadius() * 2, mainB.getShape().getRadius() * 2);

        game.batch.end();

        // A puck centre past the top edge (y above HEIGHT / 2 / PPM) or below 0 counts as a goal.
        // The puck is then stopped and moved back to the centre; setTransform's angle is in
        // radians.
        if (bell.getBody().getPosition().y > (HEIGHT / 2) / PPM) {
            airGoal.play(0.5f);

            counterD++;
            bell.getBody().setLinearVelocity(0, 0);
            bell.getBody().setTransform(WIDTH / 4 / PPM, HEIGHT / 4 / PPM, 90);

        } else if (bell.getBody().getPosition().y < 0) {
            airGoal.play(0.5f);
            counterU++;
            bell.getBody().setLinearVelocity(0, 0);
            bell.getBody().setTransform(WIDTH / 4 / PPM, HEIGHT / 4 / PPM, 90);
        }

//------------- KEEP MAIN IN IT's GAME AREA
        if (mainR.getBody().getPosition().y + mainR.getShape().getRadius() / 2 > HEIGHT / 4 / PPM) {
            // The red paddle is snapped back when its centre plus half its radius crosses the
            // midline. At 640 high: midline 5, radius 0.625, so y above 4.6875 is set to 5 - 0.625
            // = 4.375 and stopped.
            mainR.getBody().setTransform(mainR.getBody().getPosition().x, HEIGHT / 4 / PPM - (20 * scY) / PPM, 90);
            mainR.getBody().setLinearVelocity(0, 0);
        }
        // Mirror rule for the blue paddle in the upper half.
        if (mainB.getBody().getPosition().y - mainB.getShape().getRadius() / 2 < HEIGHT / 4 / PPM) {
            mainB.getBody().setTransform(mainB.getBody().getPosition().x, (HEIGHT) / 4 / PPM + 20 * scY / PPM, 90);
            mainB.getBody().setLinearVelocity(0, 0);
        }

        // A paddle whose edge passes the 3 * scY wall inset is moved 28 * scY pixels (in world
        // units) from that wall, keeping its velocity and angle.
        if (mainR.getBody().getPosition().y - mainR.getShape().getRadius() < scY * 3 / PPM)
            mainR.getBody().setTransform(mainR.getBody().getPosition().x, 3 * scY / PPM + 25 * scY / PPM, mainR.getBody().getAngle());
        if (mainB.getBody().getPosition().y + mainB.getShape().getRadius() > HEIGHT / 2 / PPM - scY * 3 / PPM)
            mainB.getBody().setTransform(mainB.getBody().getPosition().x, HEIGHT / 2 / PPM - scY * 3 / PPM - 25 * scY / PPM, mainB.getBody().getAngle());
        // Scores are copied into the game before dispose frees this screen, and game.id is set to
        // 3 before switching.
        if (counterD == 7 || counterU == 7) {
            game.blueScore = counterU;
            game.redScore = counterD;
            game.id = 3;
            dispose();
            game.setScreen(new GameOverScreen(game));
        }


    }

    private void update(float deltaTime) {

        // Fixed step with 8 velocity and 3 position iterations.
        world.step(1 / 60f, 8, 3);
        cameraUpdate(deltaTime);
        // Set every frame so the batch draws in world units.
        game.batch.setProjectionMatrix(camera.combined);

    }

    private void cameraUpdate(float deltaTime) {
        Vector3 position = camera.position;
        camera.position.set(position);
        // The position is set to itself, so only the matrix recomputation changes anything.
        camera.update();
    }

    @Override
    public void resize(int width, int height) {
        // setToOrtho also recentres the camera on the new half-size area.
        camera.setToOrtho(false, (width / 2) / PPM, (height / 2) / PPM);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        b2dr.dispose();
        // The fixtures' shapes belong to the world, which frees them.
        world.dispose();
        airGoal.dispose();
        back.dispose();
        puck.dispose();
        redPuddle.dispose();
        bluePuddle.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // only two simultaneous touches are tracked
        if (pointer >= hitBody.length)
            return false;
        // unproject turns screen pixels, whose y points down, into world units with y up.
        testPoint.set(screenX, screenY, 0);
        camera.unproject(testPoint);
        hitBody[pointer] = null;
        // Looks for fixtures overlapping a 2 by 2 unit box around the touch; the callback narrows
        // this with an exact point test and leaves any hit in tempBody.
        world.QueryAABB(callback, testPoint.x - 1, testPoint.y - 1, testPoint.x + 1, testPoint.y + 1);
        hitBody[pointer] = tempBody;

        if (hitBody[pointer] != null) {
            MouseJointDef def = new MouseJointDef();
            def.bodyA = ground1;
            def.bodyB = hitBody[pointer];
            def.collideConnected = true;
            def.target.set(hitBody[pointer].getPosition().x, hitBody[pointer].getPosition().y);
            // The force scales with mass and scX, so both paddles get the same pull per unit of
            // mass.
            def.maxForce = 20000.0f * scX * hitBody[pointer].getMass();
            mouseJoint[pointer] = (MouseJoint) world.createJoint(def);
            hitBody[pointer].setAwake(true);
        }
        // Clearing it keeps a later touch on empty space from grabbing the last paddle again.
        tempBody = null;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer >= mouseJoint.length)
            return false;
        if (mouseJoint[pointer] != null) {
            Body body = mouseJoint[pointer].getBodyB();
            // The paddle is stopped on release so it does not keep sliding, then the joint is
            // destroyed and its slot freed.
            body.setLinearVelocity(0, 0);
            world.destroyJoint(mouseJoint[pointer]);
            mouseJoint[pointer] = null;

        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer >= mouseJoint.length)
            return false;
        if (mouseJoint[pointer] != null) {
            camera.unproject(testPoint.set(screenX, screenY, 0));
            // The joint pulls its paddle toward the finger's world position, limited by maxForce.
            mouseJoint[pointer].setTarget(target.set(testPoint.x, testPoint.y));
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
