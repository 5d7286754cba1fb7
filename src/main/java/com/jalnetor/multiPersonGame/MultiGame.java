/*
 * Application root that holds the state the screens share: one sprite batch, a font, two sounds,
 * the red and blue scores, a game id, and the ad toggle with its handler. create builds these
 * objects and opens the main menu. Each screen reads and writes these public fields directly and
 * passes this object on to the next screen.
 */
package com.jalnetor.multiPersonGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.multiPersonGame.Ads.AdHandler;
import com.jalnetor.multiPersonGame.States.MainMenuScreen;

public class MultiGame extends Game{

	public SpriteBatch batch;
	public BitmapFont font;
	public Sound blank;
	public Sound hit;
	public int redScore;
	public int blueScore;
	public int id;
	public boolean toggle;
	public AdHandler handler;

	public MultiGame(AdHandler _handler)
	{
		handler = _handler;
	}

	public void create()
	{
		batch = new SpriteBatch();

		blank = Gdx.audio.newSound(Gdx.files.internal("shooter/switch.wav"));
		hit = Gdx.audio.newSound(Gdx.files.internal("aero/airCut.mp3"));

		// The menu opens before the font exists. This works because the menu constructor uses
		// batch and does not touch font.
		this.setScreen(new MainMenuScreen(this));

		font = new BitmapFont();

		font.setColor(Color.WHITE);

	}

	@Override
	public void render(){
		super.render();

	}

	/**
	 * Frees only the objects made in create. Each screen frees its own stage and textures in its
	 * own dispose.
	 */
	public void dispose()
	{
		batch.dispose();
		font.dispose();
		blank.dispose();
		hit.dispose();
	}
}
