/*
 * Game loop for a picture-slide puzzle with two modes. In level mode a grid of thumbnails is
 * shown; tapping an unlocked one builds a PoolPiece split into the chosen N×N size and switches to
 * ingame. A menu bar along the top, split into three equal thirds, returns to level mode, cycles
 * the size, or shuffles and starts play. Solving a shuffled puzzle unlocks the next thumbnail on
 * return and offers to set the picture as wallpaper through the activity handler.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;

public class HelloWorld implements ApplicationListener {
	
	@SuppressWarnings("unused")
	private enum Option { level, setting, ingame, exitGame };
	/**
	 * Index 0..3 into the parallel arrays level, levelCol and levelRow.
	 */
	private int levelActual;
	private String[] level = new String[4];
	private int[] levelCol = new int[4];
	private int[] levelRow = new int[4];
	private static Core c;
	float xText;
	private Option option;

	private PoolPiece pieces;
	
	public HelloWorld(IActivityRequestHandler mainActivity) {
		   _mainActivity = mainActivity;
	}

	private ImgGrid grid;

	@Override
	public void create() {
		tempWallpaper = "";
		levelActual = 0;
		level[0] = "Lvl. 3x3";
		level[1] = "Lvl. 4x4";
		level[2] = "Lvl. 5x5";
		level[3] = "Lvl. 6x6";
		levelCol[0] = 3; levelCol[1] = 4; levelCol[2] = 5; levelCol[3] = 6;
		levelRow[0] = 3; levelRow[1] = 4; levelRow[2] = 5; levelRow[3] = 6;
		
		option = Option.level;

		c = new Core();
		// Three columns by five rows, filled exactly by the fifteen images added below.
		grid = new ImgGrid(c, 3, 5);
		grid.Add("img1");
		grid.Add("img2");
		grid.Add("img3");
		grid.Add("img4");
		grid.Add("img5");
		grid.Add("img6");
		grid.Add("img7");
		grid.Add("img8");
		grid.Add("img9");
		grid.Add("img10");
		grid.Add("img11");
		grid.Add("img12");
		grid.Add("img13");
		grid.Add("img14");
		grid.Add("img15");

	}

	@Override
	public void dispose() {
		c.batch.dispose();
		c.font.dispose();
		c.atlas.dispose();
	}

	@Override
	public void render() {
		xText += 0.1f;
		// Recomputed each frame, so the virtual screen is always 512 units high.
		c.SetCorrectScreenSize(512);
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
		c.beginBatch(Color.WHITE);
		
		switch(option) {
		case level:
			grid.Update(); grid.Draw();
			// A non-empty name means a thumbnail was tapped; e.g. levelActual 2 builds a 5x5 pool
			// of 25 pieces.
			if (grid.getSelected() != "") {
				pieces = null;
				pieces = new PoolPiece(c,grid.getSelected(),levelCol[levelActual],levelRow[levelActual]);
				tempWallpaper = grid.getSelected();
				// Pieces stay locked until Play is pressed.
				pieces.CanCatchAll(false);
				grid.setSelected("");
				option = Option.ingame;
			} 
			break;
		case ingame:
			pieces.Update(); pieces.Draw();
		if (pieces.LevelComplete()) {
			// A fresh pool is already in order, so LevelComplete is true before shuffling; playing
			// tells a solved puzzle apart from an unstarted one.
			if (pieces.getPlaying()) {
				
				if (Gdx.input.justTouched()) {
					// The wallpaper tap zone is the bottom fifth of the virtual screen.
					if (c.iY() < Gdx.graphics.getHeight() / c.scale / 5) {
						if (_mainActivity != null) {
							_mainActivity.SetWallPaper("data/" + tempWallpaper + ".jpg", c.atlas.findRegion(tempWallpaper).getRegionWidth(), c.atlas.findRegion(tempWallpaper).getRegionHeight());							
						}
					}
				}
				
				c.font.draw(c.batch, "Set as Wallpaper!", 45 + (float)(Math.sin(xText) * 15), 80);
    		    c.font.draw(c.batch, "Level Complete!", 50+ (float)(Math.sin(xText) * 7), 100);	
    		    pieces.CanCatchAll(false);
			} else {
				c.font.draw(c.batch, "Press Play when ready", 15 + (float)(Math.sin(xText) * 7), 100);				
			}			
		}
		
			    break;

		}
		
		// Menu hit tests run after the mode logic; the band is the top strip as tall as the menu
		// texture.
		if (Gdx.input.justTouched()) {
		    if (c.iX() > 0 && c.iX() < (Gdx.graphics.getWidth() / 3) / c.scale && c.iY() > (Gdx.graphics.getHeight())/ c.scale - (c.atlas.findRegion("menu").getRegionHeight()) && c.iY() < (Gdx.graphics.getHeight() / c.scale)) {
			option = Option.level;
			if (pieces != null) {
				if (pieces.LevelComplete() && pieces.getPlaying()) {
					// Solving a started puzzle unlocks one more thumbnail.
					grid.setActives(grid.getActives() + 1);					
				}					
			}
			pieces = null;
		}
		if (c.iX() > (Gdx.graphics.getWidth() / 3) / c.scale && c.iX() < ((Gdx.graphics.getWidth() / c.scale) - ((Gdx.graphics.getWidth() / 3) / c.scale)) && 
			c.iY() > (Gdx.graphics.getHeight()) / c.scale - (c.atlas.findRegion("menu").getRegionHeight()) && 	c.iY() < (Gdx.graphics.getHeight() / c.scale)) {
			levelActual++;
			// Wraps so the size cycles 3x3, 4x4, 5x5, 6x6 and back.
			if (levelActual == 4) levelActual = 0;
		}
		if (c.iX() > (Gdx.graphics.getWidth() / c.scale)-((Gdx.graphics.getWidth() / 3) / c.scale) && c.iX() < (Gdx.graphics.getWidth() / c.scale) && 
			c.iY() > (Gdx.graphics.getHeight()) / c.scale - (c.atlas.findRegion("menu").getRegionHeight()) && 	c.iY() < (Gdx.graphics.getHeight() / c.scale)) {
			if (pieces != null) {
				// Shuffle first, then mark playing and unlock pieces, so the ordered layout is
				// never playable.
				pieces.Mezclar();
				pieces.setPlaying(true);
				pieces.CanCatchAll(true);				
			}
		}
		}
		// DrawTexture divides by scale, so passing the real height puts the menu's top edge at the
		// top of the virtual screen.
		c.DrawTexture("menu", 0, Gdx.graphics.getHeight());		
		c.font.draw(c.batch, ".menu", 10, (Gdx.graphics.getHeight() / c.scale) - 3); 	
		if (option == Option.level) {
		c.font.draw(c.batch, level[levelActual],(Gdx.graphics.getWidth() / c.scale)/2 - 72/c.scale,(Gdx.graphics.getHeight() / c.scale) - 3);				
		}
		c.font.draw(c.batch, ".play", Gdx.graphics.getWidth() / c.scale - 112/c.scale,(Gdx.graphics.getHeight() / c.scale) - 3);
		
		c.EndBatch();	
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
	
	/**
	 * Null on desktop; checked before any wallpaper request.
	 */
	IActivityRequestHandler _mainActivity = null;	
	private String tempWallpaper;	
}
