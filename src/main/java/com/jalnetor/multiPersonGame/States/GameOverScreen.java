/*
 * End-of-round screen. It draws a full-screen result picture for the side with the higher score,
 * plus two buttons that fade in. One button restarts the game whose id is stored on the shared
 * game object; the other returns to the main menu. On entry it sets the shared ad toggle to false
 * and passes it to the ad handler, and either button sets it back to true before leaving. The
 * stage draws with the shared batch, so render must close its own batch block before calling
 * stage.draw.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.multiPersonGame.MultiGame;
import com.jalnetor.multiPersonGame.games.BounceGame;
import com.jalnetor.multiPersonGame.games.Shooter.ShootGame;
import com.jalnetor.multiPersonGame.games.airhockey.AirGame;

public class GameOverScreen implements Screen {

	final MultiGame game;

	private float width;
	private float height;
	private float scX;
	private float scY;
	private OrthographicCamera camera;
	private Viewport viewport;
	private float aspectRatio;

	private Skin skin;

	private ImageButtonStyle playStyle;
	private ImageButton playAgain;

	private ImageButtonStyle menuStyle;
	private ImageButton mainMenu;

	private Stage stage;

	private Texture overR;
	private Texture overB;

	public GameOverScreen(final MultiGame _game) {

		game = _game;
		width  = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		// Sizes are given for a 360 by 640 layout and stretched on each axis. On a 720x1280 screen
		// both factors are 2, so each button is 300 by 200 pixels, placed at (40, 300) and (400,
		// 300).
		scX = width/360f;
		scY = height/640f;

		camera = new OrthographicCamera(width,height);
		// Shifting the camera by half the screen puts world (0, 0) at the bottom-left corner, so
		// positions are pixels from that corner.
		camera.translate(width/2.0f,height/2.0f);
		camera.update();

		viewport = new ScreenViewport(camera);
		viewport.apply();

		aspectRatio = width/height;

		// Textures added to the skin are freed later by skin.dispose.
		skin = new Skin();
		skin.add("playNormal",new Texture("gameOv/playAgain1.png"));
		skin.add("playPressed",new Texture("gameOv/playAgain2.png"));
		skin.add("menuNormal",new Texture("gameOv/button2.png"));
		skin.add("menuPressed",new Texture("gameOv/menu1.png"));

		playStyle = new ImageButtonStyle();
		playStyle.up = skin.getDrawable("playNormal");
		playStyle.down = skin.getDrawable("playPressed");

		playAgain = new ImageButton(playStyle);
		playAgain.setSize(scX*150f,scY*100f);
		playAgain.setPosition(20*scX,150*scY);

		playAgain.addAction(Actions.alpha(0));
		// alpha(0) runs first in the same act call, so the button fades from invisible to opaque
		// over two seconds.
		playAgain.addAction(Actions.alpha(1, 2));

		menuStyle = new ImageButtonStyle();
		menuStyle.up = skin.getDrawable("menuNormal");
		menuStyle.down = skin.getDrawable("menuPressed");

		mainMenu = new ImageButton(menuStyle);
		mainMenu.setSize(scX*150f,scY*100f);
		mainMenu.setPosition(200*scX,150*scY);

		mainMenu.addAction(Actions.alpha(0));
		mainMenu.addAction(Actions.alpha(1, 2));

		// The stage is given the shared batch, so disposing the stage leaves that batch alive for
		// the next screen.
		stage = new Stage(viewport,game.batch);

		overR = new Texture("gameOv/gameOvR.png");
		overB = new Texture("gameOv/gameOvB.png");

		stage.addActor(playAgain);
		stage.addActor(mainMenu);

		Gdx.input.setInputProcessor(stage);

		game.toggle = false;
		game.handler.showAds(game.toggle);

		playAgain.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.toggle = true;
				game.handler.showAds(game.toggle);
				// Ids 1 to 3 rebuild the matching game screen. Any other id plays no sound and
				// stays on this screen, with the ad toggle already set to true.
				switch (game.id) {
					case 1: {
						game.blank.play(0.5f);
						// The screen is disposed before the switch because setScreen only hides
						// the old screen.
						GameOverScreen.this.dispose();
						game.setScreen(new BounceGame(game));
						break;
					}

					case 2: {
						game.blank.play(0.5f);
						GameOverScreen.this.dispose();
						game.setScreen(new ShootGame(game));
						break;
					}

					case 3: {
						game.blank.play(0.5f);
						GameOverScreen.this.dispose();
						game.setScreen(new AirGame(game));
						break;
					}
				}
			}
		});

		mainMenu.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y){
				game.blank.play(0.5f);
				GameOverScreen.this.dispose();
				game.toggle = true;
				game.handler.showAds(game.toggle);
				game.setScreen(new MainMenuScreen(game));
			}
		});
	}
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 4, 5, 0.7f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.batch.setProjectionMatrix(camera.combined);

		stage.act(delta);

		game.batch.begin();
		// On a tie neither picture is drawn, so only the clear colour shows behind the buttons.
		if(game.redScore > game.blueScore) {
			game.batch.draw(overR,0,0,width,height);
		}else if(game.blueScore > game.redScore){
			game.batch.draw(overB,0,0,width,height);
		}
		// The batch must end here because stage.draw begins the same batch and would fail if it
		// were still open.
		game.batch.end();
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
		stage.dispose();
		overB.dispose();
		overR.dispose();
		// The skin frees the four button textures. The shared batch is left untouched.
		skin.dispose();
	}
}
