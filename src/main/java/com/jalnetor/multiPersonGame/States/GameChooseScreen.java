/*
 * Game picker: three game images sit side by side in a table that scrolls only sideways, and the
 * table fades in over two seconds. Tapping an image plays the click sound, frees this screen and
 * switches to that game's screen. All input goes to this screen's stage.
 */
package com.jalnetor.multiPersonGame.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.multiPersonGame.MultiGame;
import com.jalnetor.multiPersonGame.games.BounceGame;
import com.jalnetor.multiPersonGame.games.Shooter.ShootGame;
import com.jalnetor.multiPersonGame.games.airhockey.AirGame;

public class GameChooseScreen implements Screen {

	private int gameNum;
	private float GAME_WIDTH = 100f;
	private float GAME_HEIGHT = 160f;

	final MultiGame game;
	public float width;
	public float height;
	private float aspectRatio;

	private OrthographicCamera camera;
	private Viewport viewport;

	private float SCALE;

	private Texture fight;
	private Texture airhockey;

	private Image game1;
	private Image game2;
	private Image game3;

	private Stage stage;

	private Table container;
	private Table table;

	private ScrollPane scrollPane;

	public GameChooseScreen(final MultiGame _game) {

		game = _game;

		width = Gdx.graphics.getWidth();
		// On a 1080x1920 screen the height becomes 1830, so aspectRatio is about 0.59 and the
		// viewport world is about 59 by 160 units.
		height = Gdx.graphics.getHeight()-90;
		aspectRatio = width/height;

		//Назначаем камеру
		camera = new OrthographicCamera();
		viewport = new FitViewport(GAME_WIDTH * aspectRatio, GAME_HEIGHT, camera);
		viewport.apply();

		// SCALE averages the two axis ratios against a 400 by 700 layout. With width 800 and
		// height 700 it is (2 + 1) / 2 = 1.5.
		SCALE = ((width/400f) + (height/700f))/2.0f;

		//Создаем картинки
		fight = new Texture("GameChose/Fight.png");
		airhockey = new Texture("GameChose/airhockey.png");

		//Инициализируем картинку
		game1 = new Image(new Texture("GameChose/pingPong.png"));
		game1.setSize(GAME_WIDTH,GAME_HEIGHT);
		game1.setPosition(0*SCALE, 0*SCALE);

		game2 = new Image(fight);
		game2.setSize(GAME_WIDTH,GAME_HEIGHT);

		game3 = new Image(airhockey);
		game3.setSize(GAME_WIDTH,GAME_HEIGHT);

		// The table places its cells itself, so these positions are replaced at layout time. The
		// visible order comes from the add calls below.
		game3.setPosition(400*SCALE, 150*SCALE);
		game2.setPosition(200*SCALE, 150*SCALE);
		game1.setPosition(0*SCALE, 150*SCALE);


		// The no-argument stage makes its own viewport and batch. That batch is freed when the
		// stage is disposed.
		stage = new Stage();
		Gdx.input.setInputProcessor(stage);

		container = new Table();

		table = new Table();

		// Each cell is one screen width wide, so the sideways scroll pane shows one game per
		// screen width: shooter, then air hockey, then bounce.
		table.add(game2).width(width);
		table.add(game3).width(width);
		table.add(game1).width(width);

		table.addAction(Actions.alpha(0));
		// Both actions run in the same act call. alpha(0) comes first, so the two-second fade to 1
		// starts from invisible.
		table.addAction(Actions.alpha(1, 2));

		scrollPane = new ScrollPane(table);

		container.setFillParent(true);
		container.add(scrollPane).fill().expand();

		scrollPane.setScrollingDisabled(false, true);

		stage.addActor(container);

		game1.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.blank.play(0.5f);
				// The screen is disposed before the switch because setScreen only calls hide on
				// the old screen, and hide does nothing here.
				dispose();
				game.setScreen(new BounceGame(game));
				gameNum = 1;
			}
		});

		game2.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.blank.play(0.5f);
				dispose();
				game.setScreen(new ShootGame(game));
				gameNum = 2;
			}
		});

		game3.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.blank.play(0.5f);
				dispose();
				game.setScreen(new AirGame(game));
				gameNum = 3;
			}
		});
	}
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		// act() with no argument uses the frame's delta time, which the stage caps at 1/30 s.
		stage.act();

		Gdx.gl.glClearColor( 1, 4, 5, 0 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );

		stage.draw();

	}

	@Override
	public void resize(int width, int height) {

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
		// The ping pong texture has no field of its own, so the next line reaches it through the
		// image's drawable.
		stage.dispose();
		fight.dispose();
		airhockey.dispose();
		((TextureRegionDrawable) game1.getDrawable()).getRegion().getTexture().dispose();
	}
}
