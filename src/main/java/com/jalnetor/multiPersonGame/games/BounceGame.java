/*
 * Runs a two-player touch game on one screen in which each player slides a paddle, one along the
 * bottom and one along the top, to keep a ball in play. The constructor builds every texture,
 * image and hit rectangle plus a hidden pause window, and routes input through a multiplexer that
 * puts this screen ahead of its stage. Touches in the four screen quadrants set movement flags
 * tied to a pointer, touchUp clears them, and render applies them, moves the ball, resolves
 * collisions and counts goals. When either side reaches 7, both scores go to the game and the
 * game-over screen takes over. The pause button hands input to the stage alone until resume or
 * home is clicked.
 */
package com.jalnetor.multiPersonGame.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.multiPersonGame.MultiGame;
import com.jalnetor.multiPersonGame.States.GameOverScreen;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

public class BounceGame implements Screen,InputProcessor {


    /**
     * Pointer ids of the touches that last set each quadrant's movement flag; touchUp clears a
     * flag only when the lifted pointer matches. A quadrant not yet touched keeps the default 0,
     * which is also the first finger's id.
     */
    private int leftBotCorn,leftTopCorn,rightBotCorn,rightTopCorn;
    /**
     * Set in touchDown, cleared in touchUp or on pause, and read once per frame in render to slide
     * the top or bottom paddle.
     */
    private boolean TopMoveLeft,TopMoveRight,BotMoveLeft,BotMoveRight;
    /**
     * score1 rises when the ball reaches the top strip and score2 when it reaches the bottom
     * strip; render ends the match when either equals 7.
     */
    private int score1=0,score2=0;

    private final MultiGame game;
    public float width, height;

    private Sound bounce;
    private float aspectRatio;
    /**
     * SCx and SCy map a 400 by 700 layout onto the real screen, so every position below is written
     * in layout units times these factors. For example, an 800 by 1400 screen gives SCx = SCy = 2,
     * so layout y 650 lands at pixel 1300.
     */
    private float SCALE, SCx, SCy;
    private OrthographicCamera camera;
    private Viewport viewport;

    private Texture plat, plat2, circle, back;


    private Image iBack,Fplatform,Splatform , ball;
    private Actor actor;

    /**
     * platform is the bottom paddle and platform2 the top one, and the Images only mirror their x.
     * backRect, rightRect, TleftRect and TrightRect are 5-pixel strips at the paddles' ends that
     * turn the ball sideways. sphere is the ball's hit box.
     */
    private Rectangle platform,backRect,rightRect,platform2,TleftRect,TrightRect, sphere;


    private Stage stage;

    private InputMultiplexer multiplexer;

    private float ySpeed;
    private float xSpeed;

    private Rectangle boundR, boundL, boundB, boundT;


    private Skin pauseSkin;
    private ImageButton.ImageButtonStyle pauseStyle;
    private ImageButton pauseButton;
    /**
     * Pause button area checked against raw touch coordinates in touchDown.
     */
    private Rectangle rect;
    private ImageButton.ImageButtonStyle resumeStyle;
    private ImageButton resume;
    private ImageButton.ImageButtonStyle homeStyle;
    private ImageButton home;
    private Window.WindowStyle windowStyle;
    private Window pauseWindow;
    public BounceGame (final MultiGame game) {

        this.game = game;

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        bounce = Gdx.audio.newSound(Gdx.files.internal("shooter/bounce.wav"));

        aspectRatio = width/height;
        SCALE = ((width / 400f) + (height / 700f)) / 2;
        SCx = (width / 400f);
        SCy = (height / 700f);


        camera = new OrthographicCamera();
        camera.update();

        viewport = new ScreenViewport(camera);



        plat = new Texture("BouncePl.png");
        plat2 = new Texture("blueone.png");
        circle = new Texture("ball1.png");
        back = new Texture("bounceback2.png");

        iBack = new Image(back);
        iBack.setHeight(back.getHeight() * SCy);
        iBack.setWidth(back.getWidth() * SCx);
        iBack.setPosition(0,0);


        actor =new Actor();
        actor.setBounds(0,0,200,350);
        actor.setColor(Color.BLUE);


        Fplatform = new Image(plat);
        Splatform = new Image(plat2);
        ball = new Image(circle);


        platform = new Rectangle();
        backRect = new Rectangle();
        rightRect = new Rectangle();


        platform2 = new Rectangle();

        // Both paddles take the plat texture's size, with the top one at layout y 650 and the
        // bottom one at y 20.
        platform2.set(150f * SCx, 650f * SCy, plat.getWidth() * SCx, plat.getHeight() * SCy);
        platform.set(150f * SCx, 20f * SCy, plat.getWidth() * SCx, plat.getHeight() * SCy);


        // End strips start at each paddle's left x and at its left x plus width, so render must
        // move them whenever the paddle moves.
        backRect.set(platform.getX(),platform.getY(),5,platform.getHeight());
        rightRect.set(platform.getX()+platform.getWidth(),platform.getY()+platform.getHeight(),5,platform.getHeight());

        TleftRect = new Rectangle();
        TleftRect.set(platform2.getX(),platform2.getY(),5,plat.getHeight()*SCy);
        TrightRect = new Rectangle();
        TrightRect.set(platform2.getX()+platform2.getWidth(),platform2.getY(),5,platform2.getHeight()*SCy);

        sphere = new Rectangle();
        // The ball starts near the middle of the 400 by 700 layout.
        sphere.set(180f * SCx, 340f * SCy, circle.getWidth() * SCx, circle.getHeight() * SCy);


        Fplatform.setPosition(platform.getX(), platform.getY());
        Fplatform.setSize(plat2.getWidth() * SCx, plat2.getHeight() * SCy);


        Splatform.setPosition(platform2.getX(), platform2.getY());
        Splatform.setSize(plat.getWidth() * SCx, plat.getHeight() * SCy);



        ball.setPosition(sphere.getX(), sphere.getY());
        ball.setSize(circle.getWidth() * SCx, circle.getHeight() * SCy);

        // The stage shares the game's batch, which render also uses for the score text after
        // stage.draw.
        stage = new Stage(viewport, game.batch);


        multiplexer = new InputMultiplexer();
        // This screen goes first. Because touchDown always returns true, the stage never gets
        // touch-downs while the multiplexer is active. Its buttons respond only after touchDown
        // makes the stage the sole processor.
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(multiplexer);
        stage.addActor(iBack);
        stage.addActor(ball);
        stage.addActor(Fplatform);
        stage.addActor(Splatform);
        stage.addActor(actor);
        // These are speeds per second, as the paddles' are; render multiplies them by the frame's
        // delta. Positive xSpeed moves the ball left, because render subtracts it.
        ySpeed = 500f  * SCy;
        xSpeed = 500f  * SCx;

        boundR = new Rectangle();
        // boundR covers layout x 0 to 10 on the left, and boundL starts at x 400, the right edge.
        // boundB and boundT are 2-unit strips along the bottom and top edges that count goals.
        boundR.set(0, 0, 10 * SCx, 700 * SCy);
        boundL = new Rectangle();
        boundL.set(400 * SCx, 0, 10 * SCx, 700 * SCy);
        boundB  = new Rectangle();
        boundB.set(0, 0, 400 * SCx, 2 * SCy);
        boundT = new Rectangle();
        boundT.set(0, 700 * SCy, 400 * SCx, 2 * SCy);


        pauseSkin = new Skin();

        pauseSkin.add("Normal", new Texture("pause/radio.png"));
        pauseSkin.add("Pressed", new Texture("pause/radio1.png"));

        pauseStyle = new ImageButton.ImageButtonStyle();
        pauseStyle.up = pauseSkin.getDrawable("Normal");
        pauseStyle.down = pauseSkin.getDrawable("Pressed");

        pauseButton = new ImageButton(pauseStyle);

        // Dividing by aspectRatio turns width/15 into height/15, so the button is square; on a 720
        // by 1280 screen it is about 85 pixels a side.
        pauseButton.setSize(width/15/aspectRatio,height/15);
        pauseButton.setPosition(width-pauseButton.getWidth(),height/2-pauseButton.getHeight()/2); //right middle

        rect = new Rectangle();
        // Touch y grows downward while stage y grows upward. Because the button is centred
        // vertically, its y is the same from either edge, so this rectangle matches the drawn
        // button.
        rect.set(pauseButton.getX(), pauseButton.getY(), pauseButton.getWidth(), pauseButton.getHeight());

        pauseSkin.add("playNorm", new Texture("pause/play.png"));
        pauseSkin.add("playPress", new Texture("pause/play2.png"));

        pauseSkin.add("menuNorm", new Texture("pause/back1.png"));
        pauseSkin.add("menuPress", new Texture("pause/back2.png"));


        pauseSkin.add("back", new Texture("pause/windowBack1.png"));


        resumeStyle = new ImageButton.ImageButtonStyle();
        resumeStyle.up = pauseSkin.getDrawable("playNorm");
        resumeStyle.down = pauseSkin.getDrawable("playPress");

        resume = new ImageButton(resumeStyle);
        resume.setSize(width/10/aspectRatio,height/10);
        // These positions are relative to the pause window, since both buttons are added to it as
        // children.
        resume.setPosition(70 * SCx, 50 * SCy);

        homeStyle = new ImageButton.ImageButtonStyle();
        homeStyle.up = pauseSkin.getDrawable("menuNorm");
        homeStyle.down = pauseSkin.getDrawable("menuPress");

        home = new ImageButton(homeStyle);
        home.setSize(width/10/aspectRatio,height/10);
        home.setPosition(170 * SCx, 50 * SCy);

        resume.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.blank.play(0.5f);
                // The window must be hidden before resume(), which returns early while it is
                // visible.
                pauseWindow.setVisible(false);
                resume();
            }
        });

        home.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.blank.play(0.5f);
                // Textures, sound, stage and skin are freed before the menu screen replaces this
                // one.
                dispose();
                game.setScreen(new MainMenuScreen(game));
            }
        });


        windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = game.font;
        windowStyle.titleFontColor = Color.BLACK;
        windowStyle.background = pauseSkin.getDrawable("back"); //background window


        // Giving the background a minimum size equal to the window's size keeps pack from
        // shrinking the window below 300 by 200 layout units, so the centring above still holds.
        windowStyle.background.setMinWidth(300 * SCx);
        windowStyle.background.setMinHeight(200 * SCy);

        pauseWindow =new Window("",windowStyle);
        pauseWindow.setRound(true);

        pauseWindow.setSize(300 * SCx, 200 * SCy);

        pauseWindow.addActor(resume);
        pauseWindow.addActor(home);

        pauseWindow.setMovable(false);

        pauseWindow.setPosition(width/2 - pauseWindow.getWidth()/2, height/2 - pauseWindow.getHeight()/2 );
        pauseWindow.pack();

        stage.addActor(pauseButton);

        pauseWindow.setVisible(false);
        stage.addActor(pauseWindow);

    }

    @Override
    public void show() {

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
        // Pause: show the window, give input to the stage alone so resume and home can be clicked,
        // and freeze the ball by zeroing both speeds.
        if(rect.contains(screenX,screenY)){
            game.blank.play(0.5f);
            pauseWindow.setVisible(true);
            Gdx.input.setInputProcessor(stage);
            pause();
            xSpeed = 0;
            ySpeed = 0;
            // The stage gets the lifts from now on, so a paddle held at this moment stops here.
            TopMoveLeft = TopMoveRight = BotMoveLeft = BotMoveRight = false;
        }else {
            // Touch y grows downward, so the upper half of the screen drives the top paddle. On a
            // 720 by 1280 screen, a touch at (100, 200) sets TopMoveLeft, and x = 360 counts as
            // the right half.
            if(screenX>=0 && screenX<width/2 && screenY>=0 && screenY <height/2){
                TopMoveLeft = true;
                leftTopCorn = pointer;
            }if(screenX<=width && screenX>=width/2 && screenY>=0 && screenY <height/2 ){
                TopMoveRight = true;
                rightTopCorn = pointer;
            }
            if(screenX>=0 && screenX<width/2 && screenY>=height/2 && screenY <height){
                BotMoveLeft = true;
                leftBotCorn = pointer;
            }if(screenX<=width && screenX>=width/2 && screenY>=height/2 && screenY <height ){
                BotMoveRight = true;
                rightBotCorn = pointer;
            }
        }
            return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Independent ifs, so a lift clears every quadrant whose stored pointer matches, including
        // untouched ones still holding 0, whose flags are already false.
        if(pointer==leftTopCorn){
            TopMoveLeft = false;
        }if(pointer==rightTopCorn){
            TopMoveRight = false;
        }if(pointer==leftBotCorn){
            BotMoveLeft = false;
        }if(pointer == rightBotCorn){
            BotMoveRight = false;
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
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

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 4, 5, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // The ball moves by speed times frame time; subtracting xSpeed means a positive value
        // moves it left.
        sphere.setY(sphere.getY() + ySpeed * delta);
        sphere.setX(sphere.getX() - xSpeed * delta);

        ball.setY(sphere.getY());
        ball.setX(sphere.getX());

        // The stage is drawn before this frame's paddle moves and bounces, so those changes appear
        // on the next frame.
        stage.draw();
        game.batch.begin();
        game.font.draw(game.batch,"" + score1,SCx * 20 , 340 * SCy);
        game.font.draw(game.batch,"" + score2,SCx * 20 , 365 * SCy);
        game.batch.end();


        if(TopMoveLeft){
            // Paddles move 500 layout units per second; with SCx = 2 at 60 frames per second that
            // is about 16.7 pixels per frame. The end strips are moved along so sideways bounces
            // follow the paddle.
            platform2.setX(platform2.getX() - SCx * 500 * Gdx.graphics.getDeltaTime());
            Splatform.setX(platform2.getX());
            TleftRect.setX(platform2.getX());
            TrightRect.setX(platform2.getX()+platform2.getWidth());
        }if(TopMoveRight){
            platform2.setX(platform2.getX() + SCx * 500 * Gdx.graphics.getDeltaTime());
            Splatform.setX(platform2.getX());
            TleftRect.setX(platform2.getX());
            TrightRect.setX(platform2.getX()+platform2.getWidth());
        }if(BotMoveLeft){
            platform.setX(platform.getX() - SCx * 500 * Gdx.graphics.getDeltaTime());
            Fplatform.setX(platform.getX());
            backRect.setX(platform.getX());
            rightRect.setX(platform.getX()+platform.getWidth());
        }if(BotMoveRight){
            platform.setX(platform.getX() + SCx * 500 * Gdx.graphics.getDeltaTime());
            Fplatform.setX(platform.getX());
            backRect.setX(platform.getX());
            rightRect.setX(platform.getX()+platform.getWidth());
        }

        // Touching either end strip of the bottom paddle reverses horizontal motion. These are
        // separate ifs, so touching both in one frame flips twice.
        if(sphere.overlaps(backRect)){
            xSpeed = -xSpeed;
            System.out.print("overlap");
        }
        if(sphere.overlaps(rightRect)){
            xSpeed = -xSpeed;
            System.out.println("rightREct");
        }

        // else-if, so the top paddle's end strips flip xSpeed at most once per frame.
        if(sphere.overlaps(TleftRect)){
            xSpeed = -xSpeed;
            System.out.println("*************");
        }else if(sphere.overlaps(TrightRect)){
            xSpeed = -xSpeed;
            System.out.println("________________");
        }

        // Keeps each paddle's left x between layout 6 and 294. The Images are re-synced afterwards
        // because the movement code above set them before clamping.
        if (platform.getX() < 6 * SCx) platform.setX( 6 * SCx);
        if (platform.getX() > 294 * SCx) platform.setX( 294 * SCx);

        if (platform2.getX() < 6 * SCx) platform2.setX( 6 * SCx);
        if (platform2.getX() > 294 * SCx) platform2.setX( 294 * SCx);
        Fplatform.setX(platform.getX());
        Splatform.setX(platform2.getX());



        // The speed flips only while the ball heads into a paddle, so a ball that a paddle's edge
        // pushed deep inside leaves it instead of flipping on every frame of overlap.
        if ((sphere.overlaps(platform) && ySpeed < 0) || (sphere.overlaps(platform2) && ySpeed > 0)) {
            bounce.play(0.5f);
            ySpeed = -ySpeed;

        }


        // The side walls reverse horizontal motion on every frame of overlap, with no direction
        // check.
        if (sphere.overlaps(boundL) || sphere.overlaps(boundR)) {
            bounce.play(0.5f);
            xSpeed = -xSpeed;
        }

        // A ball reaching the bottom edge scores for score2 and is reflected back into play rather
        // than reset to the centre.
        if (sphere.overlaps(boundB)) {
            bounce.play(0.5f);
            score2++;
            ySpeed = -ySpeed;
        }

        if (sphere.overlaps(boundT)) {
            bounce.play(0.5f);
            score1++;
            ySpeed = -ySpeed;
        }


        // The first side to reach 7 ends the match: both scores go to the game with id 1, then
        // this screen is disposed and the game-over screen is set.
        if(score2==7){
            game.redScore = score1;
            game.blueScore = score2;
            game.id = 1;
            dispose();
            game.setScreen(new GameOverScreen(game));
        }
        if(score1==7) {
            game.redScore = score1;
            game.blueScore = score2;
            game.id = 1;
            dispose();
            game.setScreen(new GameOverScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // Only disables the button; touchDown is what zeroes the speeds. After resume the stage
        // gets no input, so the button works through rect in touchDown instead.
        pauseButton.setTouchable(Touchable.disabled);
    }

    @Override
    public void resume() {
        // Input goes back to this screen alone, not to the multiplexer. Speeds restart positive
        // whatever direction the ball had, so the ball heads up and to the left. libGDX also calls
        // this when the app itself resumes; while the pause window is open, the game stays paused.
        if (pauseWindow.isVisible()) return;
        Gdx.input.setInputProcessor(this);
        ySpeed = SCy * 500f;
        xSpeed = SCx * 500f;

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The skin frees the pause textures added to it. The stage was built with the game's
        // shared batch, so disposing the stage does not free that batch.
        circle.dispose();
        plat.dispose();
        plat2.dispose();
        bounce.dispose();
        stage.dispose();
        back.dispose();
        pauseSkin.dispose();
    }
}
