/*
 * One puzzle tile: a sprite cropped to a rectangle of the atlas page, drawn at a scale and moved
 * by touch. A touch inside its bounds picks it up and records where it was; while held and
 * catchable it follows the pointer centred on it, and the next touch drops it. Its ID records
 * which grid slot it currently occupies, which PoolPiece compares against array order to detect
 * completion.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Piece {
	
	/**
	 * _height and _width are unscaled texture pixels; getHeight and getWidth return them times the
	 * scale.
	 */
	private int _height;
	private int _width;
	private float _x;
	private float _y;
	/**
	 * Position at pickup time, used as the home for snapping back and for swaps.
	 */
	private float _auxX;
	private float _auxY;
	private Sprite tregion;
	private Core _c;
	private float scaleX;
	private float scaleY;
	/**
	 * Grid slot the piece stands in; -1 until the pool assigns one.
	 */
	private int _ID;
	private boolean canCatch;
	private boolean selected;
	
	private void init(Core c) {
		canCatch = false;
		selected = false;
		setXY(0, 0);
		_c = c;
		_ID = -1;
		scaleX = 1f;
		scaleY = 1f;
	}
	
	
	public void setID(int ID) {
		_ID = ID;
	}
	
	public int getID() {
		return _ID;
	}
	
	/**
	 * x and y are pixel offsets on the atlas page; -1 for width or height keeps the full region
	 * size.
	 */
	public Piece(Core c, String tex, int x, int y, int width, int height) { 	
		init(c);
		tregion = new Sprite(_c.atlas.createSprite(tex)); 	
		
		if (height == -1) {
			_height = tregion.getRegionHeight();
		} else {
			_height = height;
		}
		
		if (width == -1) {
			_width = tregion.getRegionWidth();			
		} else{
			_width = width;
		}
		tregion.setRegion(x, y, _width, _height);
	}
	
	public void setScale(float x, float y){
		scaleX = x;
		scaleY = y;
	}
	
	public int getHeight() {
		return (int)(_height * scaleY);
	}
	public int getWidth() {
		return (int)(_width * scaleX);
	}

	public void setXY(float x, float y) {
		_x = x;
		_y = y;
	}	
	
	public float getX() {
		return _x;
	}
	
	public float getY() {
		return _y;
	}
	
	public void Update() {
		
		// A touch while held drops the piece; otherwise a touch inside its scaled bounds picks it
		// up and remembers its position.
		if (Gdx.input.justTouched()) {
			if (selected) {
				setSelected(false);				
			} else {
				if ((_c.iX() > getX()) && (_c.iX() < getX() + (tregion.getRegionWidth() * scaleX)) &&
						(_c.iY() > getY()) && (_c.iY() < getY() + (tregion.getRegionHeight() * scaleY))) {
					setSelected(true);
					_auxX = _x;
					_auxY = _y;	
				}				
			}
		}
		
		if (selected && canCatch) {
			// Subtracting half the scaled size keeps the pointer at the tile's centre.
			setXY(_c.iX() - (tregion.getRegionWidth() * scaleX) / 2, _c.iY() - (tregion.getRegionHeight() * scaleY) / 2);
		}
		
		// Size and position are re-applied every frame so scale and movement changes show up on
		// the next Draw.
		tregion.setSize(_width * scaleX, _height * scaleY);			
		tregion.setPosition(_x, _y);	
	}

	public float getOrigX(){ return _auxX;}
	public float getOrigY(){ return _auxY;}
	public void CanCatch(boolean c) { canCatch = c; }
	public boolean getCanCatchState() { return canCatch; }
	public boolean getSelectedState() { return selected; }
	public void setSelected(boolean s) { selected = s; }
	
	public void Draw() {
		tregion.draw(_c.batch);
	}
	
	public void Draw(float Alpha) {
		tregion.draw(_c.batch, Alpha);
	}
	
	/**
	 * Moves the sprite itself; the stored _x and _y are untouched and restored on the next Update.
	 */
	public void Draw(int x, int y) {
		tregion.setPosition(x, y);
		tregion.draw(_c.batch);
	}
}
