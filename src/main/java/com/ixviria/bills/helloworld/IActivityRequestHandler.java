/*
 * Callback the game uses to ask its host platform to set a wallpaper from an image path, scaled to
 * the given width and height.
 */
package com.ixviria.bills.helloworld;

public interface IActivityRequestHandler
{
	public abstract void SetWallPaper(String imgPath, int width, int height);
}
