/*
 * Cuts one atlas image into a cX×cY set of Piece tiles laid out top-down below the menu at 89%
 * scale, shuffles them and handles drag-and-swap. Each piece's ID is the grid slot it occupies,
 * starting equal to its array index, so LevelComplete holds exactly when every ID matches its
 * index again. Update, Draw and the caller's CanCatchAll decide whether pieces can be picked up.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class PoolPiece {
	
	private int _cX;
	private int _cY;
	private float oX;
	private float oY;
	private float _scaleX;
	private float _scaleY;
	
	private boolean _playing;	
	private Core _c;	
	/**
	 * Fixed capacity of 500 tiles; the 6x6 maximum uses 36.
	 */
	private Piece[] piece = new Piece[500];
	private int _count;
	
	public PoolPiece(Core c, String tex, int cX, int cY) {
			
		_playing = false;
		_count = 0;
		_cX = cX;
		_cY = cY; 
		_c = c;		
		_scaleX = .89f;
		_scaleY = .89f;
		
		TextureAtlas.AtlasRegion auxRegion = c.atlas.findRegion(tex);
		// Integer division drops leftover pixels, e.g. a 256-wide image in 3 columns gives
		// 85-pixel tiles and one unused column.
		int _wPiece = auxRegion.getRegionWidth() / _cX;
		int _hPiece = auxRegion.getRegionHeight() / _cY;
		
		float precalc = c.atlas.findRegion("menu").getRegionHeight() * (_c.scale * _scaleY);			
		
		// Atlas origin of the image, added to each tile's crop so it lands on the right part of
		// the page.
		oX = c.atlas.findRegion(tex).getRegionX();
		oY = c.atlas.findRegion(tex).getRegionY();
		
	for (int h = 0; h < _cY; h++) {
		for (int w = 0; w < _cX; w++) {
			piece[_count] = new Piece(c,tex,(int)(w*_wPiece + oX),(int)(h*_hPiece + oY),_wPiece,_hPiece);
			piece[_count].setXY(w*_wPiece * _scaleX, (int)((Gdx.graphics.getHeight() / (_c.scale * _scaleY)) - ((h+1) * _hPiece) - precalc) * _scaleY);
			// IDs start equal to array indices, so a fresh pool is already complete.
			piece[_count].setID(_count);
			piece[_count].setScale(_scaleX, _scaleY);
			piece[_count].CanCatch(true);
			_count++;
		}
	}
	};
	
	public boolean getPlaying(){
		return _playing;
	}
	
	public void CanCatchAll(boolean p) {
		for (int i = 0; i < _count; i++) {
			piece[i].CanCatch(p);
		}
	}
	
	public void setPlaying(boolean p){
		_playing = p;
	}
	
	/**
	 * Fisher–Yates style pass: each step swaps position and ID with a random slot from 0..i
	 * inclusive; num may equal i, leaving that piece in place. Tiles keep their texture and array
	 * slot and only move.
	 */
	public void Mezclar() {
		for (int i = _count-1; i > 0; i--) {
				int num = Rnd.GetInt(0, i);					
				float xTemp = piece[i].getX();
				float yTemp = piece[i].getY();
				int idTemp = piece[i].getID();
				
				piece[i].setXY(piece[num].getX(), piece[num].getY());
				piece[i].setID(piece[num].getID());
				
				piece[num].setXY(xTemp, yTemp);
				piece[num].setID(idTemp);				
		};				
	}
	
	/**
	 * Uses stored pickup positions because the held piece is following the pointer and its current
	 * position is not its slot.
	 */
	public void Intercamba(int ID1, int ID2) {
		float xTemp = piece[ID1].getOrigX();
		float yTemp = piece[ID1].getOrigY();
		int idTemp = piece[ID1].getID();
		
		piece[ID1].setXY(piece[ID2].getOrigX(), piece[ID2].getOrigY());
		piece[ID1].setID(piece[ID2].getID());
		
		piece[ID2].setXY(xTemp, yTemp);
		piece[ID2].setID(idTemp);		
	}
	
	/**
	 * Returns the highest index that is both held and catchable, or -1 if none.
	 */
	public int getSelected() {
		int _somethingSelected = -1;
		for (int i = 0; i < _count; i++) {
			if (piece[i].getSelectedState() && piece[i].getCanCatchState()) {
				_somethingSelected = i;
			}
		}
		return _somethingSelected;
	}
	
	public void Update() {
		int overImage = -1;
		// Snapshot taken before the pieces update, so a drop during this frame can still be
		// detected below.
		int selected = getSelected();
		
		for (int i = 0; i < _count; i++) {
			piece[i].Update();
			
			if (selected >= 0 && piece[i].getCanCatchState() && i != selected &&
				_c.iX() > piece[i].getX() ) {
				if (_c.iX() < piece[i].getX() + piece[i].getWidth() && 
				_c.iY() > piece[i].getY()) {
					if (_c.iY() < piece[i].getY() + piece[i].getHeight()) {
						// Previews the hovered tile at the held piece's home while the pointer is
						// over it.
						piece[i].Draw((int)piece[selected].getOrigX(), (int)piece[selected].getOrigY());			
						overImage = i;
					}					
				}
			}
			
		}
		
		// A piece held at frame start but not now was dropped outside a swap and snaps back home.
		if (getSelected() == -1) {
			if (selected >= 0){
				piece[selected].setXY(piece[selected].getOrigX(), piece[selected].getOrigY());
			}
		} else {
			if (selected >= 0 && overImage >= 0) {
				if (Gdx.input.justTouched()) {
					// Catching is disabled around the swap and every selection cleared, then
					// catching is turned back on.
					CanCatchAll(false);
					Intercamba(selected, overImage);					
					DeselectAll();
					CanCatchAll(true);
				}
			}
		}
	
	}
	
	public void DeselectAll() {
		for (int i = 0; i < _count; i++) {
			piece[i].setSelected(false);
		}
	}
	
	/**
	 * True when every ID equals its index; an empty pool counts as complete.
	 */
	public boolean LevelComplete(){
		boolean complete = true;
		
		for (int i = 0; i < _count; i++) {
			if (piece[i].getID() != i) {
				complete = false;
			}
		}
		
		return complete;
	}
	
	public void Draw() {		
		
		int pieceSelected = getSelected();
		
		for (int i = 0; i < _count; i++) {
			if (i != pieceSelected) piece[i].Draw();
		}
		
		if (pieceSelected >= 0) {
			// effTemp cycles from 0 to 3, so the held piece's alpha rises to 1 near 1.57 and falls
			// to about 0.14 before resetting.
			effTemp += .05f;
			if (effTemp > 3) effTemp = 0;
			piece[pieceSelected].Draw((float)(Math.sin(effTemp)));
		}
	}
	
	int id1;
	int id2;
	float effTemp;

}
