/*
 * Plays the real HelloWorld game on the JVM with libGDX graphics and input as Mockito mocks, every
 * Texture and SpriteBatch intercepted at construction, and real files read through LwjglFiles.
 * Each touch takes two render calls: one frame where justTouched is true at a window point, then
 * one where it is false. Tests read the game's current puzzle and its tiles from private fields by
 * reflection. They solve a puzzle by swapping tiles until each tile's ID matches its index. Rnd's
 * generator is seeded with 1 so the shuffle repeats across runs.
 */
package com.ixviria.bills.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedConstruction;

/**
 * Plays the game as the desktop window does (480x854), touch by touch, with mocks at the GL
 * boundary instead of libGDX natives. The real Core reads data/font.fnt and data/pack.
 */
public class HelloWorldTest {
	private static final int H = 854;
	/**
	 * Window pixels per unit of a 512-high tile space: 854 / 512 ≈ 1.668.
	 */
	private static final float SCALE = H / 512f;

	private final Input input = mock(Input.class);
	private final IActivityRequestHandler handler = mock(IActivityRequestHandler.class);
	private MockedConstruction<Texture> textures;
	private MockedConstruction<SpriteBatch> batches;
	private HelloWorld game;

	@Before
	public void setUp() {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(H);
		when(Gdx.graphics.getGL10()).thenReturn(mock(GL10.class));
		Gdx.input = input;
		Gdx.files = new LwjglFiles();
		// Each intercepted Texture reports the real width and height of its page image, read
		// through ImageIO; a bare mock would return 0 for both.
		textures = mockConstruction(Texture.class, (texture, context) -> {
			BufferedImage page = ImageIO.read(((FileHandle) context.arguments().get(0)).read());
			when(texture.getWidth()).thenReturn(page.getWidth());
			when(texture.getHeight()).thenReturn(page.getHeight());
		});
		// A real Matrix4 is returned, because a mock would otherwise return null for it.
		batches = mockConstruction(SpriteBatch.class,
				(batch, context) -> when(batch.getProjectionMatrix()).thenReturn(new Matrix4()));
		// Set before create so the shuffle, and with it the order of swaps in solve, is the same
		// on every run.
		Rnd._rnd = new Random(1);
		game = start(handler);
	}

	@After
	public void tearDown() {
		// Ends the construction interception; an open one would make the next test's
		// mockConstruction of the same class fail on this thread.
		textures.close();
		batches.close();
	}

	/**
	 * One create and one render, so the first frame is drawn before any touch.
	 */
	private static HelloWorld start(IActivityRequestHandler handler) {
		HelloWorld game = new HelloWorld(handler);
		game.create();
		game.render();
		return game;
	}

	/** One frame with a touch at a window point, then one without. */
	private void touch(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) y);
		when(input.justTouched()).thenReturn(true);
		game.render();
		// getX and getY keep the last point, but the second frame sees no new touch.
		when(input.justTouched()).thenReturn(false);
		game.render();
	}

	private void touch(Piece tile) {
		// Window y grows downward and tile y upward, so the centre is flipped: a tile at y 0 and
		// 100 high gives 854 − 50 × 1.668 ≈ 770.6.
		touch((tile.getX() + tile.getWidth() / 2f) * SCALE, H - (tile.getY() + tile.getHeight() / 2f) * SCALE);
	}

	private void play() {
		// (80, 180) opens the first picture and (400, 30), right on the bar at the top, starts
		// play.
		touch(80, 180);
		touch(400, 30);
	}

	/** Drops each tile on the one that stands in its place. */
	private void solve() throws Exception {
		// For each index k whose tile has the wrong ID, the tile holding ID k is dropped onto it;
		// the swap exchanges IDs, so index k then holds ID k and the inner check stays false.
		Piece[] tiles = tiles();
		for (int k = 0; k < tiles.length; k++) {
			for (Piece other : tiles) {
				if (tiles[k].getID() != k && other.getID() == k) {
					touch(tiles[k]);
					touch(other);
				}
			}
		}
	}

	/**
	 * Looks only at fields declared on owner's own class, not inherited ones.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private PoolPiece puzzle() throws Exception {
		return (PoolPiece) field(game, "pieces");
	}

	private Piece[] tiles() throws Exception {
		// The piece array is cut to _count entries.
		return Arrays.copyOf((Piece[]) field(puzzle(), "piece"), (int) field(puzzle(), "_count"));
	}

	@Test
	public void pickingTheFirstPictureOpensA3x3PuzzleThatWaitsForPlay() throws Exception {
		touch(80, 180);
		assertEquals(9, tiles().length);
		assertFalse(puzzle().getPlaying());
		for (Piece tile : tiles()) assertFalse(tile.getCanCatchState());
	}

	@Test
	public void theMiddleOfTheBarSizesTheNextPuzzleAndWrapsFrom6x6To3x3() throws Exception {
		// One step from the default turns the next puzzle into 4x4 = 16 tiles.
		touch(240, 30);
		touch(80, 180);
		assertEquals(16, tiles().length);
		touch(80, 30);
		// Three more steps from 4x4 go to 5x5, then 6x6, then wrap to 3x3.
		for (int i = 0; i < 3; i++) touch(240, 30);
		touch(80, 180);
		assertEquals(9, tiles().length);
	}

	@Test
	public void playShufflesAndUnlocksTheTiles() throws Exception {
		play();
		assertTrue(puzzle().getPlaying());
		assertFalse(puzzle().LevelComplete());
		for (Piece tile : tiles()) assertTrue(tile.getCanCatchState());
	}

	@Test
	public void aTileDroppedOnAnotherSwapsWithItAndOnNoTileGoesBack() throws Exception {
		play();
		Piece a = tiles()[0], b = tiles()[1];
		float ax = a.getX(), ay = a.getY(), bx = b.getX(), by = b.getY();
		int aId = a.getID(), bId = b.getID();
		touch(a);
		touch(b);
		assertEquals(bx, a.getX(), 0);
		assertEquals(by, a.getY(), 0);
		assertEquals(bId, a.getID());
		assertEquals(ax, b.getX(), 0);
		assertEquals(ay, b.getY(), 0);
		assertEquals(aId, b.getID());

		// (476, 400) is near the right edge where no tile lies, so b returns to its last place.
		touch(b);
		touch(476, 400);
		assertEquals(ax, b.getX(), 0);
		assertEquals(ay, b.getY(), 0);
		assertEquals(aId, b.getID());
	}

	@Test
	public void everyTileBackInPlaceAfterAShuffleCompletesTheLevelAndLocksTheTiles() throws Exception {
		play();
		solve();
		assertTrue(puzzle().LevelComplete());
		for (Piece tile : tiles()) assertFalse(tile.getCanCatchState());
	}

	@Test
	public void aTouchInTheBottomFifthOfACompletedLevelAsksForThePictureAsWallpaper() throws Exception {
		play();
		solve();
		// Clears calls made while playing, so only the wallpaper request is verified.
		clearInvocations(handler);
		touch(240, 800);
		verify(handler).SetWallPaper("data/img1.jpg", 320, 448);
	}

	@Test
	public void theLeftOfTheBarReturnsToTheGridAndUnlocksTheNextPictureOnlyAfterASolvedShuffle() throws Exception {
		touch(80, 180);
		touch(80, 30);
		// Back on the grid no puzzle is open, and with nothing solved the second picture stays
		// locked.
		assertNull(puzzle());
		touch(240, 180);
		assertNull(puzzle());

		play();
		solve();
		touch(80, 30);
		touch(240, 180);
		assertEquals("img2", field(game, "tempWallpaper"));
	}

	@Test
	public void touchesThatDoNothing() throws Exception {
		// A locked (dimmed) picture.
		touch(400, 180);
		assertNull(puzzle());
		// The bottom fifth of a board that was never shuffled.
		touch(80, 180);
		touch(240, 800);
		verifyNoInteractions(handler);
		// The bottom fifth of a completed level on the desktop, which has no handler.
		game = start(null);
		play();
		solve();
		touch(240, 800);
	}
}
