/*
 * First screen. A full-screen background fades in while a logo and a play button grow from a tenth
 * of their size and swing into place. Tapping the button plays the click sound, frees this screen
 * and opens the game picker. The stage uses a one-pixel-per-unit screen viewport on the shared
 * batch. Actors draw in the order they are added, so the logo sits over the button and both sit
 * over the background.
 */
package com.jalnetor.multiPersonGame.States;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.multiPersonGame.MultiGame;

public class MainMenuScreen extends Image implements Screen{

	private float GAME_WIDTH = 90f;
	private float GAME_HEIGHT = 160f;

	private final MultiGame game;
	public float width;
	public float height;

	private OrthographicCamera camera;
	private Viewport viewport;
	private float aspectRatio;

	private float scX;
	private float scY;

	private Image background;
	private Image logo;
	private Stage stage;

	private Skin skin;
	private ImageButtonStyle style;
	private ImageButton playButton;

	public MainMenuScreen(final MultiGame _game)
	{
		game = _game;
		width  = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		camera = new OrthographicCamera(width,height);
		camera.translate(width/2,height/2);
		camera.update();

		viewport = new ScreenViewport(camera);
		viewport.apply();
		aspectRatio = width/height;

		scX = width/360f;
		// This is the same 360 by 640 reference layout as GameOverScreen. On a 720x1280 screen scX
		// and scY are both 2.
		scY = height/640f;

		background = new Image(new Texture("mainMenu/backgr.png"));
		background.setSize(width,height);
		background.setPosition(0,0);
		background.addAction(Actions.alpha(0));
		background.addAction(Actions.alpha(1, 2));

		logo = new Image(new Texture("mainMenu/logo.png"));
		// The logo's height also scales with aspectRatio. On 720x1280 it is 500 by 250*2*0.5625 =
		// 281.25 pixels.
		logo.setSize(250*scX,250*scY*aspectRatio);
		// The logo starts just off the left edge of the screen, so only its move action brings it
		// into view.
		logo.setPosition(0-logo.getWidth(), height-logo.getHeight()*2-10f);

		// The sequence first sets alpha 0 and scale 0.1 at once. It then runs three parts
		// together: a 2 s fade-in, a 2.5 s growth back to full scale, and a 2 s swing to the
		// centred x with the logo's top 30*scY below the screen top. On 720x1280 the end point is
		// (110, 938.75).
		logo.addAction(sequence(alpha(0), scaleTo(0.1f, 0.1f), parallel(fadeIn(2, Interpolation.pow2), scaleTo(1f,1f,2.5f,Interpolation.pow5),
			moveTo(width/2-logo.getWidth()/2, height-logo.getHeight()-30*scY,2f, Interpolation.swing))));

		stage = new Stage(viewport,game.batch);

		Gdx.input.setInputProcessor(stage);

		skin = new Skin();
		skin.add("Normal",new Texture("mainMenu/buttonMain2.png"));
		skin.add("Pressed",new Texture("mainMenu/buttonMain.png"));

		style = new ImageButtonStyle();
		style.up = skin.getDrawable("Normal");
		style.down = skin.getDrawable("Pressed");

		playButton = new ImageButton(style);
		playButton.setSize(150*scX,150*scY);
		// The button starts with its bottom edge at the top of the screen, so it stays out of
		// sight until its move action runs.
		playButton.setPosition(width/2-playButton.getWidth()/2, height);

		playButton.addAction(Actions.alpha(0));
		// This follows the logo's pattern but scales to 2. On 720x1280 the 300-pixel button moves
		// to x 210, y 640 - 150 - 200 = 290.
		playButton.addAction(sequence(alpha(0), scaleTo(0.1f, 0.1f), parallel(fadeIn(2, Interpolation.pow2), scaleTo(2f,2f,2.5f,Interpolation.pow5),
			moveTo(width/2-playButton.getWidth()/2, height / 2 - playButton.getHeight() / 2 -100*scY,2f, Interpolation.swing))));

		stage.addActor(background);
		stage.addActor(playButton);
		stage.addActor(logo);

		playButton.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.blank.play(0.5f);
				// This dispose resolves to the screen's own dispose, since the listener has none.
				// It runs before setScreen because setScreen only hides the old screen.
				dispose();
				game.setScreen(new GameChooseScreen(game));
			}

		});
	}
	@Override
	public void show() {

	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor( 1, 4, 5 , 0 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

		stage.act(delta);
		stage.draw();

		game.batch.setProjectionMatrix(camera.combined);

		game.batch.begin();
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// ScreenViewport keeps one world unit per pixel, so a resize changes the visible area but
		// not the actor sizes, which were fixed from the size at construction.
		viewport.update(width,height);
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
		// The stage shares the game's batch, so that batch is not freed here. The skin frees the
		// button textures. The background and logo textures have no fields, so the next lines
		// reach them through their drawables.
		stage.dispose();
		skin.dispose();
		((TextureRegionDrawable) background.getDrawable()).getRegion().getTexture().dispose();
		((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
	}
}
