/*
 * Lays out named thumbnails in a col×row grid below the menu bar and reports which one was tapped.
 * Only the first _actives items can be picked; the rest are drawn faded. The caller reads
 * getSelected each frame and clears it with setSelected("") once handled.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.Gdx;

public class ImgGrid {

	/**
	 * Fixed capacity; a nineteenth Add overruns the array.
	 */
	private ImgGridItem[] items = new ImgGridItem[18];	
	private Core _c;
	/**
	 * Number of unlocked thumbnails counted from index 0; starts at one.
	 */
	private int _col, _row, _count, _actives = 1;

	private float _scrollX = 0f;
	private float _scrollY = 0f;
	
	private String texSelected;
		
	public ImgGrid(Core c, int col, int row) {		
		_col = col;
		_row = row;
		_c = c;
		_count = 0;
		texSelected = "";
	}
	
	public int getActives(){
		return _actives;
	}
	
	public void setActives(int a){
		_actives = a;
	}
	
	public void Add(String texName) {
		items[_count] = new ImgGridItem(_c, texName);
		_count++;
	}
	
	public void setSelected(String ts) {
		texSelected = ts;
	}
	
	public String getSelected() {
		return texSelected;
	}
		
	public void Update() {
		// Cell width is virtual width over columns; cell height is the space under the menu over
		// rows, e.g. (512 − 64) / 5 = 89.6.
		float tamX = ((Gdx.graphics.getWidth() / _c.scale) / _col); 
		float tamY = ((Gdx.graphics.getHeight() / _c.scale) - (_c.atlas.findRegion("menu").getRegionHeight())) / _row;
		int precalc = _c.atlas.findRegion("menu").getRegionHeight();
		
		int aux = 0;
		
		for (int h = 0; h < _row; h++) {
			for (int w = 0; w < _col; w++) {
				if (aux < _count) {
					// Rows are placed top-down starting just under the menu; positions beyond
					// _count are skipped but aux still advances.
					items[aux].setXY((w * tamX), ((Gdx.graphics.getHeight() / _c.scale) - ((h+1) * tamY)) + _scrollY - precalc);
					items[aux].SetSize(tamX, tamY);					
				}
				aux++;
			}			
		}
		
		for (int i = 0; i < _count; i++) {
			items[i].Update();
			
			if (Gdx.input.justTouched()) {
				if ((_c.iX() > items[i].getX()) && 
					(_c.iX() < items[i].getX() + items[i].getSpriteWidth()) &&
					(_c.iY() > items[i].getY()) &&
					(_c.iY() < items[i].getY() + items[i].getSpriteHeight())) {
					// A locked thumbnail ignores the tap; the selection persists until the caller
					// clears it.
					if (i < _actives ) {
						texSelected = items[i].getTexName();
					}
				}
			}
		}
	}
		
	public void Draw() {
		for (int i = 0; i < _count; i++) {
			if (i < _actives) {
				items[i].Draw();
			} else {
				// Locked items are drawn at 30% opacity.
				items[i].Draw(0.3f);				
			}
		}
	}	
}
