/*
 * One grid thumbnail: a sprite copied from the atlas region with a stored position and a size set
 * by the grid. setXY only records the position; it reaches the sprite when Update runs, so ImgGrid
 * calls Update before Draw.
 */
package com.ixviria.bills.helloworld;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class ImgGridItem {

	private Core _c;
	private Sprite sprite;
	private float _x;
	private float _y;
	private String texName;
	
	public ImgGridItem(Core c, String texName) {
		_c = c;
		this.texName = texName;
		// A separate Sprite per item, so resizing one thumbnail leaves other users of the region
		// untouched.
		sprite = new Sprite(c.atlas.createSprite(texName));
	}
	
	public float getX(){
		return _x;
	}
	
	public float getY(){
		return _y;
	}
	
	public float getSpriteHeight(){
		return sprite.getHeight();
	}
	
	public float getSpriteWidth(){
		return sprite.getWidth();
	}
	
	public String getTexName(){
		return texName;
	}
	
	public void SetSize(float Width, float Height) {
		sprite.setSize(Width, Height);
	}
	
	public void setXY(float x, float y) {
		_x = x;
		_y = y;
	}	
	
	public void Update() {
		sprite.setPosition(_x, _y);
	}
	
	public void Draw() {		
		sprite.draw(_c.batch);
	}
	
	public void Draw(float Alpha) {
		sprite.draw(_c.batch, Alpha);
	}
}
