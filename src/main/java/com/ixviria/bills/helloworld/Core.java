/*
 * Shared rendering helper holding the font, texture atlas and sprite batch that the other game
 * classes draw through. It also keeps a scale factor that maps the real screen onto a virtual
 * screen of fixed height, and converts touch input into that virtual space, so
 * SetCorrectScreenSize must run before any drawing or hit testing in a frame.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Core {
	
	public SpriteBatch batch;
	
	public BitmapFont font;
	public ParticleEffect effect;
	public TextureAtlas atlas;

	/**
	 * Real pixels per virtual unit; for example, a 1024-pixel-high screen with texSize 512 gives
	 * 2.
	 */
	float scale;
	
	public Core() {				
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
		font.setScale(0.8f);
		
		atlas = new TextureAtlas(Gdx.files.internal("data/pack"), Gdx.files.internal("data"));		
		batch = new SpriteBatch() ;
		
	}
	
	public void SaveFile(String File, String values) {
	}
	
	/**
	 * Incoming coordinates are in real pixels and are divided by scale; y is treated as the top
	 * edge, so the region hangs down from it.
	 */
	public void DrawTexture(String tex, float x, float y) {

		x /= scale;
		y /= scale;
		
		TextureRegion trAux = atlas.findRegion(tex);
		batch.draw(trAux, x, y - trAux.getRegionHeight());
		
	}
	
	public float iX() {
		return Gdx.input.getX() / scale;
	}
	
	public float iY() {
		// Flips y because touch input counts from the top while the batch counts from the bottom.
		return (Gdx.graphics.getHeight() - Gdx.input.getY()) / scale;
	}
	
	public void SetCorrectScreenSize(float texSize) {
		scale = Gdx.graphics.getHeight() / texSize;
		
		// Sets the camera to the virtual size, e.g. 480x1024 at scale 2 becomes 240x512.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth() / scale, Gdx.graphics.getHeight() / scale);		
	}
	
	public void beginBatch(Color c) {
		batch.begin();
		batch.setColor(c);
	}
	
	public void EndBatch() {
		batch.end();		
	}
}
