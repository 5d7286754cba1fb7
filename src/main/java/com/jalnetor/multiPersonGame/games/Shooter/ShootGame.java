/*
 * Runs a two-player duel on one touch screen as a libGDX Screen. Red starts at the bottom and
 * moves sideways and up; blue starts near the top and moves sideways and down. The constructor
 * builds the audio, textures, walls, collision rectangles and buttons on one Stage, and its
 * listeners only set movement flags, record pointer ids or add bullets. Each render call advances
 * bullets and health bars, draws everything, keeps players on screen, ends the match, then applies
 * the flags scaled by wall multipliers. pause and resume flip buttonsDisabled, which render reads
 * to freeze input, bullets and movement.
 */
package com.jalnetor.multiPersonGame.games.Shooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.multiPersonGame.MultiGame;
import com.jalnetor.multiPersonGame.States.GameOverScreen;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

import java.util.ArrayList;

public class ShootGame implements Screen {
    private final MultiGame game;
    /**
     * Screen size in pixels, read once in the constructor; layout, edge clamping and the
     * end-of-match checks all use these values, and resize does not change them.
     */
    public float width, height;
    public Rectangle rectR;
    private Sound shot;
    private Music backMusic;
    /**
     * Scale from a 360 by 640 design layout to the real screen; on a 720 by 1280 screen both are
     * 2, so a design x of 300 lands at 600 px.
     */
    private float scX, scY;
    /**
     * Pixels moved per frame for each held direction, independent of frame time; it is scaled by
     * scY on both axes, so 1280 px of height gives 6 px per frame.
     */
    private float speed;
    /**
     * Button and player widths are divided by this, which turns width / n / aspectRatio into
     * height / n, so those widgets come out as tall as they are wide, or keep a fixed shape.
     */
    private float aspectRatio;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
  private  Image background;
    public  static int gdxHeight = Gdx.graphics.getHeight();

     //      red character animation
    private TextureAtlas animR;
    /**
     * Each atlas region becomes one frame lasting 1/8 s.
     */
    private Animation<TextureRegion> redAnim;
   /**
    * When red is not moving up, this holds the keyframe at 2 s, which NORMAL play mode clamps to
    * the last region if the atlas has 16 or fewer.
    */
   private TextureRegion currrentFrame;
    /**
     * Red's animation runs only while its up button is held, and blue's only while its down button
     * is held; touchDown sets these and touchUp clears them.
     */
    private boolean animationIsOn=false;
    private boolean BanimationIsOn=false;
    /**
     * Shared animation clock for both players; it only grows, so a looping animation resumes
     * wherever the clock has reached.
     */
    private float elapsedTime=0;

      //blue character animation
    private TextureAtlas animB;
    private Animation<TextureRegion> blueAnim;
    private TextureRegion currentBFrame;

    //    R-button
    private Skin left;
    /**
     * The left and right styles are reused for blue's buttons, so both players' side buttons draw
     * from the same two skins.
     */
    private ImageButton.ImageButtonStyle leftStyle;
    private ImageButton leftButtonR;

    private Skin right;
    private ImageButton.ImageButtonStyle rightStyle;
    private ImageButton rightButton;

    private Skin up;
    private ImageButton.ImageButtonStyle upStyle;
    private ImageButton upButtonR;

    /**
     * Only blue gets a button with this skin, because red moves up and blue moves down.
     */
    private Skin down;
    private ImageButton.ImageButtonStyle downStyle;

    //    B Button
    private ImageButton rightButtonB;
    /**
     * Blue's forward button; it drives BmoveUp, which render turns into a move toward the bottom
     * of the screen.
     */
    private ImageButton downButtonB;
    private ImageButton leftButtonB;

    //health
    private TextureAtlas hpBar;
    private Skin healthSkin;
    private Image healthBarR;
    private Image healthBarB;

    //shoot buttons, walls
    private TextureAtlas buttonAtlas;
    private Skin buttonSkin;
    private Texture brick;
    private Image wall1;
    /**
     * Hit box copied from wall1 when it is built; the shown code never moves the walls, so each
     * image and its rectangle stay matched.
     */
    private CollisionRect brick1;

    private Image wall2;
    private CollisionRect brick2;

    private Image wall3;
    private CollisionRect brick3;

    private Image wall4;
    private CollisionRect brick4;

    private Image wall5;
    private CollisionRect brick5;

    // characters and bullets
    private ArrayList<Bullet> bullets;
    /**
     * The player sprites are drawn at these rectangles, and render moves them directly, so each
     * rectangle is the player's position, size and hit box at once.
     */
    private CollisionRect playerR; // red player
    private CollisionRect playerB; // blue player

    /**
     * One style is shared by both shoot buttons.
     */
    private ImageButton.ImageButtonStyle imageButtonStyle;
    private ImageButton imageButtonR;
    private ImageButton imageButtonB;

    private Skin pauseSkin;
    private ImageButton.ImageButtonStyle pauseStyle;
    private ImageButton pauseButton;

    private ImageButton.ImageButtonStyle resumeStyle;
    private ImageButton resume;

    private ImageButton.ImageButtonStyle homeStyle;
    private ImageButton home;

    private Window.WindowStyle windowStyle;
    private Window pauseWindow;


    private boolean RmoveLeft = false;
    private boolean RmoveUp = false;
    private boolean RmoveRight = false;


    private boolean BmoveLeft = false;
    private boolean BmoveUp = false;
    private boolean BmoveRight = false;

    /**
     * Finger id that last pressed each movement button, so touchUp can tell which movements a
     * lifted finger ends; all start at 0.
     */
    private int RpointerL,RpointerU,RpointerR;
    private int BpointerL,BpointerU,BpointerR;

    //movement multipliers, zeroed when blocked by a wall
    private float rX = 1;
    private float rY = 1;
    private float bX = 1;
    private float bY = 1;

    //bullet counter
    private int bulletR=0;
    /**
     * These count hits taken, not shots fired: bulletR for red and bulletB for blue. Each picks
     * its player's health bar image, and either one reaching 4 ends the match.
     */
    private int bulletB=0;

    //disable buttons
    private boolean buttonsDisabled = false;

    /**
     * Builds the whole match at once: the music starts here, before show, and the input processor
     * is set last, after every listener is in place.
     */
    public ShootGame(MultiGame game) {
        this.game = game;
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        shot = Gdx.audio.newSound(Gdx.files.internal("shooter/poof.wav"));
        backMusic = Gdx.audio.newMusic(Gdx.files.internal("shooter/backPlay.mp3"));
        backMusic.setLooping(true);
        backMusic.setVolume(0.2f);
        // The track loops at 0.2 volume; render stops it every frame while paused and calls play
        // again every frame otherwise.
        backMusic.play();


        // Следуюший код для создания окна с заданным соотношением сторон (дизайн интерфейса)
        scX = width / 360f;
        scY = height / 640f;
        // Movement speed is the design speed of 3 scaled by the vertical factor.
        speed = 3 * scY;
        aspectRatio = width / height;
        //Scene
        camera = new OrthographicCamera();
        camera.update();
        viewport = new ScreenViewport(camera);
        viewport.apply();
        // The stage shares the game's SpriteBatch with the sprites drawn by hand in render, so the
        // stage has to finish drawing before render calls begin on that batch.
        stage = new Stage(viewport, game.batch);

        // No field keeps this Texture; dispose gets it back through the image's drawable.
        background=new Image(new Texture("shooter/back.png"));
        background.setFillParent(true);
        background.setSize(width,height);
        background.setPosition(0,0);


        animR = new TextureAtlas("shooter/AnimRed.atlas");
        redAnim = new Animation<TextureRegion>(1 / 8f, animR.getRegions());
        // Sets the idle frame before the first render.
        currrentFrame = redAnim.getKeyFrame(2f);

        animB = new TextureAtlas("shooter/AnimBlue.atlas");
        blueAnim = new Animation<TextureRegion>(1 / 8f, animB.getRegions());
        currentBFrame = blueAnim.getKeyFrame(2f);
//      MOVEMENT BUTTON
        //left
        left = new Skin();
        left.add("Normal", new Texture("shooter/buttonMoveLeft.png"));
        left.add("Pressed", new Texture("shooter/buttonMoveLeft2.png"));
        leftStyle = new ImageButton.ImageButtonStyle();
        leftStyle.up = left.getDrawable("Normal");
        leftStyle.down = left.getDrawable("Pressed");
        leftButtonR = new ImageButton(leftStyle);
        // On 720 by 1280, width / 12 / aspectRatio is 60 / 0.5625 = 106.67, which equals height /
        // 12, so the button is square.
        leftButtonR.setSize((width / 12f) /aspectRatio, height / 12f);
        leftButtonR.setPosition(5 * scX, 5 * scY);
        //right
        right = new Skin();
        right.add("Normal", new Texture("shooter/buttonMoveRight.png"));
        right.add("Pressed", new Texture("shooter/buttonMoveRight2.png"));
        rightStyle = new ImageButton.ImageButtonStyle();
        rightStyle.up = right.getDrawable("Normal");
        rightStyle.down = right.getDrawable("Pressed");
        rightButton = new ImageButton(rightStyle);
        rightButton.setSize((width / 12f)/aspectRatio, height / 12f);
        // Sits one button width plus 10 design units to the right of the left button, on the same
        // row.
        rightButton.setPosition(leftButtonR.getX() + rightButton.getWidth() + 10 * scX, leftButtonR.getY());
        //up
        up = new Skin();
        up.add("Normal", new Texture("shooter/buttonMoveUp.png"));
        up.add("Pressed", new Texture("shooter/buttonMoveUp2.png"));
        upStyle = new ImageButton.ImageButtonStyle();
        upStyle.up = up.getDrawable("Normal");
        upStyle.down = up.getDrawable("Pressed");
        upButtonR = new ImageButton(upStyle);
        upButtonR.setSize((width / 12f) /aspectRatio, height / 12f);
        // Sits one button height above the row, half a button width plus 5 design units in from
        // the left button.
        upButtonR.setPosition(leftButtonR.getX() + rightButton.getWidth() / 2 + 5 * scX, leftButtonR.getY() + leftButtonR.getHeight());

       //down
        down = new Skin();
        down.add("Normal", new Texture("shooter/buttonMoveDown.png"));
        down.add("Pressed", new Texture("shooter/buttonMoveDown2.png"));
        downStyle = new ImageButton.ImageButtonStyle();
        downStyle.up = down.getDrawable("Normal");
        downStyle.down = down.getDrawable("Pressed");
//FOR B
        //right
        rightButtonB = new ImageButton(rightStyle);
        rightButtonB.setSize((width / 12f) /aspectRatio, height / 12f);
        // Blue's controls sit near the top right at design point (300, 580), mirroring red's at
        // the bottom left.
        rightButtonB.setPosition(300 * scX, 580 * scY);

        //down
        downButtonB = new ImageButton(downStyle);
        downButtonB.setSize((width / 12f) /aspectRatio, height / 12f);
        // Goes one button height below the side buttons; the height stands in for the width here
        // because the button is square.
        downButtonB.setPosition(rightButtonB.getX() - rightButtonB.getHeight() / 2 - 5 * scX, rightButtonB.getY() - rightButtonB.getHeight());

        //left
        leftButtonB = new ImageButton(leftStyle);
        leftButtonB.setSize((width / 12f) /aspectRatio, height / 12f);
        // Blue's left button sits left of its right button, so the pair keeps the same order on
        // screen as red's.
        leftButtonB.setPosition(rightButtonB.getX() - rightButtonB.getWidth() - 10 *scX, rightButtonB.getY());
        // One listener serves all six movement buttons; each event is routed by comparing the
        // actor that owns the listener with each button.
        ActorGestureListener gestureListener=new ActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The listener is shared by all six buttons, so only the button this finger
                // touched starts its movement and keeps the finger's pointer.
                if (event.getListenerActor() == rightButton) {
                    RmoveRight = true;
                    RpointerR=pointer;
                } else if (event.getListenerActor() == leftButtonR) {
                    RmoveLeft = true;
                    RpointerL=pointer;
                }
                if (event.getListenerActor() == upButtonR) {
                    RmoveUp = true;
                    RpointerU=pointer;
                    animationIsOn=true;
                }
                // Blue's down button sets BmoveUp, and render then lowers blue's y.
                if (event.getListenerActor() == downButtonB){
                    BmoveUp = true;
                    BpointerU=pointer;
                    BanimationIsOn=true;
                }
                if(event.getListenerActor() == rightButtonB){
                    BmoveRight = true;
                    BpointerR=pointer;
                }
                if (event.getListenerActor() == leftButtonB){
                    BmoveLeft = true;
                    BpointerL=pointer;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp matches by pointer id only, across both players, so lifting a finger
                // clears every movement whose stored id equals it, including ids left over from
                // earlier presses.
                if (pointer == RpointerR) {
                    RmoveRight = false;
                }
                if (pointer == RpointerL) {
                    RmoveLeft = false;
                }
                if (pointer == RpointerU) {
                    RmoveUp = false;
                    animationIsOn=false;
                }
                if (pointer == BpointerU) {
                    BmoveUp = false;
                    BanimationIsOn=false;
                }
                if(pointer == BpointerR){
                    BmoveRight =false;
                }
                if (pointer == BpointerL){
                    BmoveLeft =false;
                }
            }
        };

        // Only the six movement buttons get this listener; the shoot, pause and pause-window
        // buttons have their own click listeners.
        rightButton.addListener(gestureListener);
        leftButtonR.addListener(gestureListener);
        upButtonR.addListener(gestureListener);
        rightButtonB.addListener(gestureListener);
        leftButtonB.addListener(gestureListener);
        downButtonB.addListener(gestureListener);

        hpBar = new TextureAtlas("shooter/health1.atlas");
        healthSkin = new Skin(hpBar);
        healthBarR=new Image(healthSkin.getDrawable("hp1"));
        // Width is height / 5 once aspectRatio is divided out, and height is height / 7.
        healthBarR.setSize((width/5f)/aspectRatio, height /7f);
        // healthBarR shows red's health at the bottom and healthBarB blue's at the top. Both start
        // at hp1.
        healthBarR.setPosition(220 * scX, -30 * scY);
        healthBarB=new Image(healthSkin.getDrawable("hp1"));
        healthBarB.setSize((width/5f)/aspectRatio, height /7f);
        healthBarB.setPosition(15 * scX, 580 * scY);

        buttonAtlas = new TextureAtlas("shooter/button.atlas");
        buttonSkin = new Skin(buttonAtlas);

        // All five walls share this one texture, so it is disposed once.
        brick = new Texture("shooter/tube.png");
        wall1=new Image(brick);
        // Each wall is height / 6 wide and height / 20 tall; on a 1280 px tall screen that is
        // 213.3 by 64 px.
        wall1.setSize((width/6f)/aspectRatio,height/20);
        wall1.setPosition(260 * scX, 200 * scY);
        // The int casts cut the size down, so 213.3 px becomes a 213 px wide hit box.
        brick1 = new CollisionRect(wall1.getX(),wall1.getY(),(int)wall1.getWidth(),(int)wall1.getHeight());
        wall2=new Image(brick);
        wall2.setSize((width/6f)/aspectRatio,height/20);
        wall2.setPosition(170 * scX, 330 * scY);
        brick2 = new CollisionRect(wall2.getX(),wall2.getY(),(int)wall2.getWidth(),(int)wall2.getHeight());

         wall3=new Image(brick);
        wall3.setSize((width/6f)/aspectRatio,height/20);
        wall3.setPosition(60*scX, 440 * scY);
        brick3 = new CollisionRect(wall3.getX(),wall3.getY(),(int)wall3.getWidth(),(int)wall3.getHeight());

        wall4=new Image(brick);
        wall4.setSize((width/6f)/aspectRatio,height/20);
        wall4.setPosition(50 *scX, 150 * scY);
        brick4 = new CollisionRect(wall4.getX(),wall4.getY(),(int)wall4.getWidth(),(int)wall4.getHeight());

        wall5=new Image(brick);
        wall5.setSize((width/6f)/aspectRatio,height/20);
        wall5.setPosition(300*scX, 480 * scY);
        brick5 = new CollisionRect(wall5.getX(),wall5.getY(),(int)wall5.getWidth(),(int)wall5.getHeight());


        // Shoot listeners add to this list and render updates, draws and removes from it.
        bullets = new ArrayList<Bullet>();
        // Red starts on the bottom edge 20 design units left of center, and blue starts at the
        // same x at design height 550; both are height / 14 wide and height / 11 tall.
        playerR = new CollisionRect(width/2 - 20 * scX, 0, width / 14.0f /aspectRatio, height / 11.0f);
        playerB = new CollisionRect(playerR.x, (550) * scY, width / 14.0f /aspectRatio, height / 11.0f);


        imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = buttonSkin.getDrawable("shoot1");
        imageButtonStyle.down = buttonSkin.getDrawable("shoot2");
        imageButtonR = new ImageButton(imageButtonStyle);
        imageButtonR.setSize((width / 10f) /aspectRatio, height / 10f);
       // Red's shoot button takes its x from blue's down button and sits 30 design units above
       // red's movement row.
       imageButtonR.setPosition(downButtonB.getX(), rightButton.getY() + 30 * scY);

        imageButtonR.addListener(new ClickListener() {
                                     @Override
                                     public void clicked(InputEvent event, float x, float y) {
                                         // The bullet spawns just above red's top edge, a little
                                         // right of center; its third argument is positive here
                                         // and negative for blue's bullets, matching the direction
                                         // each player faces.
                                         bullets.add(new Bullet(playerR.x + playerR.width / 2 + 5*scX, playerR.y + playerR.height+ 5*scY, 500* scY));
                                         shot.play(0.5f);
                                     }
                                 }
        );
        imageButtonB = new ImageButton(imageButtonStyle);
        imageButtonB.setSize((width / 10f) /aspectRatio, height / 10f);
        // Blue's shoot button takes its x from red's up button and sits 40 design units below
        // blue's left button.
        imageButtonB.setPosition(upButtonR.getX(), leftButtonB.getY() - 40*scY);
        imageButtonB.addListener(new ClickListener() {
                                     @Override
                                     public void clicked(InputEvent event, float x, float y) {
                                         // Blue's bullet spawns 10 design units below blue's
                                         // bottom edge, a little left of center.
                                         bullets.add(new Bullet(playerB.x + playerB.width / 2 - 7*scX, playerB.y -10*scY, -500* scY));
                                         shot.play(0.5f);
                                     }
                                 }
        );
        //pause button
        pauseSkin = new Skin();
        pauseSkin.add("Normal", new Texture("pause/radio.png"));
        pauseSkin.add("Pressed", new Texture("pause/radio1.png"));
        pauseStyle = new ImageButton.ImageButtonStyle();
        pauseStyle.up = pauseSkin.getDrawable("Normal");
        pauseStyle.down = pauseSkin.getDrawable("Pressed");
        pauseButton = new ImageButton(pauseStyle);
        pauseButton.setSize((width / 15f) /aspectRatio, height / 15f);
        // Pinned to the right edge and centered vertically.
        pauseButton.setPosition(width - pauseButton.getWidth(), (height / 2) - pauseButton.getHeight() / 2);

        //pause menu
        pauseSkin.add("playNorm", new Texture("pause/play.png"));
        pauseSkin.add("playPress", new Texture("pause/play2.png"));
        pauseSkin.add("menuNorm", new Texture("pause/back1.png"));
        pauseSkin.add("menuPress", new Texture("pause/back2.png"));
        pauseSkin.add("back", new Texture("pause/windowBack1.png"));
        resumeStyle = new ImageButton.ImageButtonStyle();
        resumeStyle.up = pauseSkin.getDrawable("playNorm");
        resumeStyle.down = pauseSkin.getDrawable("playPress");
        resume = new ImageButton(resumeStyle);
        resume.setSize((width / 10f) /aspectRatio, height / 10f);
        resume.setPosition(70 * scX, 50 * scY);


        homeStyle = new ImageButton.ImageButtonStyle();
        homeStyle.up = pauseSkin.getDrawable("menuNorm");
        homeStyle.down = pauseSkin.getDrawable("menuPress");
        home = new ImageButton(homeStyle);
        home.setSize((width / 10f) /aspectRatio, height / 10f);
        home.setPosition(170 * scX, 50 * scY);

        windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = game.font;
        windowStyle.titleFontColor = Color.BLACK;
        windowStyle.background = pauseSkin.getDrawable("back");
        // Gives the window background a minimum size of 300 by 200 design units.
        windowStyle.background.setMinWidth(300 * scX);
        windowStyle.background.setMinHeight(200 * scY);

        pauseWindow = new Window("", windowStyle);
        pauseWindow.setRound(true);
        pauseWindow.setSize(300 * scX, 200 * scY);
        pauseWindow.addActor(resume);
        pauseWindow.addActor(home);
        pauseWindow.setMovable(false);
        pauseWindow.setPosition(width / 2 - pauseWindow.getWidth() / 2, height / 2 - pauseWindow.getHeight() / 2);
        pauseWindow.pack();


        // The window is hidden before resume is called, because resume returns early while the
        // window is visible.
        resume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.blank.play(0.5f);
                pauseWindow.setVisible(false);
                resume();

            }
        });
        // Stops the music and frees this screen's resources before the main menu takes over, so
        // nothing on this screen may be used after this click.
        home.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.blank.play(0.5f);
                backMusic.stop();
                dispose();
                game.setScreen(new MainMenuScreen(game));
            }
        });


        stage.addActor(background);
        stage.addActor(healthBarR);
        stage.addActor(healthBarB);
        stage.addActor(imageButtonR);
        stage.addActor(imageButtonB);
        stage.addActor(rightButton);
        stage.addActor(leftButtonR);
        stage.addActor(upButtonR);
        stage.addActor(rightButtonB);
        stage.addActor(leftButtonB);
        stage.addActor(downButtonB);
        stage.addActor(wall1);
        stage.addActor(wall2);
        stage.addActor(wall3);
        stage.addActor(wall4);
        stage.addActor(wall5);
        stage.addActor(pauseButton);
        pauseWindow.setVisible(false);
        // The window starts hidden and fully transparent; the pause click shows it and adds a fade
        // to full opacity over 2 s.
        pauseWindow.addAction(Actions.alpha(0));
        stage.addActor(pauseWindow);
        //pause window
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.blank.play(0.5f);
                pauseWindow.setVisible(true);
                pauseWindow.addAction(Actions.alpha(1, 2));
                pause();

            }
        });
        // The stage receives all input, so every listener above depends on this call.
        Gdx.input.setInputProcessor(stage);

    }
    // Method called when this screen starts
    @Override
    public void show() {



    }

    // The game loop
    @Override
    public void render(float delta) {

        // Touchability is set again every frame from the flag. While paused, all game buttons, the
        // pause button included, ignore touches; only the pause window's buttons respond.
        if (buttonsDisabled){
            leftButtonB.setTouchable(Touchable.disabled);
          leftButtonR.setTouchable(Touchable.disabled);
            rightButtonB.setTouchable(Touchable.disabled);
            rightButton.setTouchable(Touchable.disabled);
            upButtonR.setTouchable(Touchable.disabled);
            downButtonB.setTouchable(Touchable.disabled);
            imageButtonB.setTouchable(Touchable.disabled);
            imageButtonR.setTouchable(Touchable.disabled);
            pauseButton.setTouchable(Touchable.disabled);

           backMusic.stop();
        }else {
            leftButtonB.setTouchable(Touchable.enabled);
            leftButtonR.setTouchable(Touchable.enabled);
            rightButtonB.setTouchable(Touchable.enabled);
            rightButton.setTouchable(Touchable.enabled);
            upButtonR.setTouchable(Touchable.enabled);
            downButtonB.setTouchable(Touchable.enabled);
            imageButtonB.setTouchable(Touchable.enabled);
            imageButtonR.setTouchable(Touchable.enabled);
            pauseButton.setTouchable(Touchable.enabled);
            backMusic.play();
        }
        // Hits are collected and removed after the loop, because removing from an ArrayList during
        // a for-each loop throws ConcurrentModificationException.
        ArrayList<Bullet> bulletsToRemove = new ArrayList<Bullet>();
        for (Bullet bullet : bullets) {
            // While paused, bullets stand still and hit nothing.
            if (buttonsDisabled) break;
            bullet.update(delta);
            // Bullets that flag themselves as finished are dropped too.
            if (bullet.remove) {
                bulletsToRemove.add(bullet);
            }
            // A hit on blue raises bulletB, which sets healthBarB to hp2, hp3 or hp4 for 1,
            // 2 or 3 hits. The fourth hit is handled by the end-of-match check below.
            if (playerB.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
                bulletB++;
                switch (bulletB) {
                    case 1: healthBarB.setDrawable(healthSkin.getDrawable("hp2"));
                        break;
                    case 2: healthBarB.setDrawable(healthSkin.getDrawable("hp3"));
                        break;
                    case 3: healthBarB.setDrawable(healthSkin.getDrawable("hp4"));
                        break;
                }
            }
        // A hit on red advances healthBarR the same way, driven by bulletR.
        if (playerR.collidesWith(bullet.getCollisionRect())) {
            // A bullet can be added to the list more than once in a frame; removeAll removes every
            // occurrence, so duplicates do no harm.
            bulletsToRemove.add(bullet);
            bulletR++;
            switch (bulletR) {
                case 1: healthBarR.setDrawable(healthSkin.getDrawable("hp2"));
                    break;
                case 2: healthBarR.setDrawable(healthSkin.getDrawable("hp3"));
                    break;
                case 3: healthBarR.setDrawable(healthSkin.getDrawable("hp4"));
                    break;
            }
        }
            // Walls stop bullets, but the bricks themselves are not damaged.
            if (brick1.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            if (brick2.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            if (brick2.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            if (brick3.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            if (brick4.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            if (brick5.collidesWith(bullet.getCollisionRect())) {
                bulletsToRemove.add(bullet);
            }
            // Checked after each bullet, so the match ends on the exact hit. If blue takes a
            // fourth hit while red has taken 2, redScore becomes 4 and blueScore 2; each score
            // counts the hits a player landed.
            if (bulletR == 4 || bulletB == 4) {
                game.blueScore = bulletR;
                game.redScore = bulletB;
                game.id=2;
                backMusic.stop();
                dispose();
                game.setScreen(new GameOverScreen(game));
                // This screen is disposed and left, so the other bullets and the drawing stop here.
                return;
            }
        }
        // Removal happens only once the loop has run to its end without leaving the screen.
        bullets.removeAll(bulletsToRemove);

        Gdx.gl.glClearColor(1, 4, 5, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // stage.draw opens and closes the shared batch itself, so the players and bullets are
        // drawn in a separate begin and end, on top of the background and walls.
        game.batch.setProjectionMatrix(camera.combined);
        stage.draw();
        game.batch.begin();
        // Frame time from Gdx.graphics, the same value render receives as delta.
        elapsedTime+=Gdx.graphics.getDeltaTime(); //timer
        // While moving, the animation loops on the shared clock; once stopped it switches to
        // NORMAL and shows the fixed 2 s frame.
        if(animationIsOn) {
            currrentFrame = redAnim.getKeyFrame(elapsedTime);
            redAnim.setPlayMode(Animation.PlayMode.LOOP);
        }
        else { redAnim.setPlayMode(Animation.PlayMode.NORMAL); currrentFrame=redAnim.getKeyFrame(2f); }
        if(BanimationIsOn) {
            currentBFrame = blueAnim.getKeyFrame(elapsedTime);
            blueAnim.setPlayMode(Animation.PlayMode.LOOP);
        }
        else { blueAnim.setPlayMode(Animation.PlayMode.NORMAL); currentBFrame=blueAnim.getKeyFrame(2f); }

        // Sprites stretch to their collision rectangles, so what is drawn always matches the hit
        // box.
        game.batch.draw(currrentFrame, playerR.x, playerR.y, playerR.width, playerR.height);
        game.batch.draw(currentBFrame, playerB.x, playerB.y, playerB.width, playerB.height);

        for (Bullet bullet : bullets) {
            bullet.render(game.batch);
        }
        game.batch.end();
        // While paused, nothing moves and no edge is reached.
        if (buttonsDisabled) return;

        // Limit player movement
        if (playerR.x < 0) {
            playerR.x = 0;
        } else if (playerR.x > width - playerR.width) {
            playerR.x = width - playerR.width;
        }
        else if (playerR.y > height - playerR.height) {
            playerR.y = height - playerR.height;
            backMusic.stop();
            game.blueScore = bulletR;
            game.redScore = bulletB + 1;
            game.id=2;
            dispose();
            game.setScreen(new GameOverScreen(game));
        }
        // The same rule applies mirrored for blue: reaching the bottom edge gives blue its hits
        // landed plus one point.
        if (playerB.x < 0) {
            playerB.x = 0;
        } else if (playerB.x > width - playerB.width) {
            playerB.x = width - playerB.width;
        }
        else if (playerB.y < 0) {
            playerB.y = 0;
            backMusic.stop();
            game.blueScore = bulletR + 1;
            game.redScore = bulletB ;
            game.id=2;
            dispose();
            game.setScreen(new GameOverScreen(game));
        }
        // Move
        if (RmoveLeft) {
            playerR.move(playerR.x - speed*rX, playerR.y);
        } else if (RmoveRight) {
            playerR.move(playerR.x + speed*rX, playerR.y);
        }
        if (RmoveUp) {
            playerR.move(playerR.x, playerR.y + speed*rY);
        }
        if (BmoveLeft) {
            playerB.move(playerB.x - speed*bX, playerB.y);
        } else if (BmoveRight) {
            playerB.move(playerB.x + speed*bX, playerB.y);
        }
        if (BmoveUp) {
            // Blue's forward move lowers y, because blue faces down the screen.
            playerB.move(playerB.x, playerB.y - speed*bY);
        }
        // Wall collision
        if (playerB.collidesWith(brick1)||playerB.collidesWith(brick2)||playerB.collidesWith(brick3)||playerB.collidesWith(brick4)||playerB.collidesWith(brick5)){
            bY=0;
        }
        else { bY=1;
        bX=1;}
        if (playerR.collidesWith(brick1)||playerR.collidesWith(brick2)||playerR.collidesWith(brick3)||playerR.collidesWith(brick4)||playerR.collidesWith(brick5)) {
            // Red's vertical multiplier is set to 0 only while its up button is pressed; leaving
            // every wall sets speed and both of red's multipliers back to their defaults.
            if(upButtonR.isPressed()) {
                rY = 0;}
        }else
        { speed=3*scY;
            rX=1;
            rY=1;
        }


    }

    // Called when the screen was resized
    @Override
    public void resize(int width, int height) {
        // Only the viewport follows the new size; the layout worked out from the old width and
        // height stays the same.
        viewport.update(width, height);
        stage.getViewport().update(width,height,false);
    }

    @Override
    public void pause() {
        // render picks up the flag on its next frame, disabling the buttons, stopping the music
        // and freezing bullets and players.
        buttonsDisabled=true;
    }

    @Override
    public void resume() {
        // libGDX also calls this when the app itself resumes; while the pause window is open, the
        // game stays paused.
        if (pauseWindow.isVisible()) return;
        // Clearing the flag lets the next render call enable the buttons and restart the music.
        buttonsDisabled=false;
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
   // Each Skin disposes the resources it holds, including the atlas it was built from, so hpBar
   // and buttonAtlas are freed through healthSkin and buttonSkin.
   shot.dispose();
   backMusic.dispose();

   stage.dispose();
   buttonSkin.dispose();
   healthSkin.dispose();
   pauseSkin.dispose();
   ((TextureRegionDrawable) background.getDrawable()).getRegion().getTexture().dispose();
   // The shared wall texture is freed once here, not once for each wall.
   brick.dispose();
   // The animation atlases belong to no skin, so they are disposed directly.
   animR.dispose();
   animB.dispose();
   left.dispose();
   right.dispose();
   up.dispose();
   down.dispose();
    }
}
