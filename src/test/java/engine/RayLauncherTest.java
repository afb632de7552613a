/*
 * Drives RayLauncher's depth buffer, pasting, camera collision and shooting on a 28-cell world;
 * cells are 100 units and wrap at the edges, so the camera at (550, 550) looking along -x sits mid
 * cell (5, 5).
 */
package engine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RayLauncherTest {

	static final int SIZE = 28;
	/**
	 * Column 32, row 18: the middle of the 64 by 36 buffer, straight ahead.
	 */
	static final int CENTER = 32 + 18 * 64;

	/** The renderer as Spectra3 builds it, at (x, z), level and looking along -x. */
	static RayLauncher render(float x, float z) {
		return render(36, x, z);
	}

	static RayLauncher render(int rows, float x, float z) {
		RayLauncher render = new RayLauncher(64, rows, 8f, 383, 512, 383);
		render.cam.SetPos(x, z);
		render.cam.RotateY(0);
		render.cam.RotateX(0);
		return render;
	}

	@Test
	public void depthFindsAWallAheadAndLeavesTheLimitOnAnOpenMap() {
		int[] map = new int[SIZE * SIZE];
		// An empty map hits nothing, so the straight-ahead depth stays at the 800 limit.
		assertEquals(800f, render(550, 550).GetDepth(map)[CENTER], 0f);

		// Cell (3, 5): its near face at x 400 is 150 units ahead of x 550.
		map[3 + 5 * SIZE] = 1;
		float depth = render(550, 550).GetDepth(map)[CENTER];
		assertTrue("wall 150 units ahead, got " + depth, depth > 150 && depth < 200);
	}

	@Test
	public void codesSixToElevenStoreTheLimitLessTheDistance() {
		int[] map = new int[SIZE * SIZE];
		map[3 + 5 * SIZE] = 6;
		float depth = render(550, 550).GetDepth(map, new int[SIZE * SIZE], new ArrayList<Budy>())[CENTER];
		// So a tower 150 to 200 ahead stores between 600 and 650.
		assertTrue("tower 150 units ahead, got " + depth, depth > 800 - 200 && depth < 800 - 150);
	}

	@Test
	public void pasteKeepsInvertsAndDrawsValues() {
		RayLauncher render = render(550, 550);
		float[] depth = new float[64 * 36];
		java.util.Arrays.fill(depth, 200);
		float[] glyph = new float[54];
		java.util.Arrays.fill(glyph, -1);
		glyph[1] = -2;
		glyph[2] = 0.5f;
		// Over a scene of 200, a -1 keeps it, -2 gives 600 and 0.5 gives 400.
		render.PasteLetter(depth, glyph, 10, 3);
		assertEquals(200, depth[10 + 3 * 64], 0f);
		assertEquals(600, depth[11 + 3 * 64], 0f);
		assertEquals(400, depth[12 + 3 * 64], 0f);

		// a 2x2 image at the right edge: the column past it is skipped, not wrapped
		render.Paste(depth, new float[] { -2, 1, 0.25f, -1 }, 63, 0);
		assertEquals(600, depth[63], 0f);
		assertEquals(200, depth[64], 0f);
		assertEquals(600, depth[63 + 64], 0f);
		assertEquals(200, depth[64 + 64], 0f);
	}

	@Test
	public void collisionWrapsTheCameraAndBlocksOnlySolidCodes() {
		int[] map = new int[SIZE * SIZE];
		map[2 + 3 * SIZE] = 5;
		map[3 + 3 * SIZE] = 13;
		// One world width, 2800, off on each axis; collision wraps the camera back to (250, 350)
		// in cell (2, 3), code 5, while code 13 in cell (3, 3) does not block.
		RayLauncher render = render(250 + SIZE * 100, 350 - SIZE * 100);
		assertTrue(render.getCollision(map));
		assertEquals(250, render.cam.pos_x, 0f);
		assertEquals(350, render.cam.pos_z, 0f);

		render.cam.SetPos(350, 350);
		assertFalse(render.getCollision(map));
	}

	/** A person facing rot 0 in cell (px, 5), and popmap holding its id. */
	static List<Budy> person(int[] popmap, int px) {
		Budy budy = new Budy(px, 5, SIZE);
		budy.rot = 0;
		popmap[px + 5 * SIZE] = 1;
		List<Budy> population = new ArrayList<>();
		population.add(budy);
		return population;
	}

	@Test
	public void aShotKillsThePersonAheadWhoComesBackLater() {
		int[] map = new int[SIZE * SIZE];
		int[] popmap = new int[SIZE * SIZE];
		List<Budy> population = person(popmap, 3);
		Budy budy = population.get(0);

		// The ray along -x from cell 5 reaches the person in cell 3 and kills it; a second shot
		// passes the dead person.
		assertTrue(render(550, 550).shootTest(map, popmap, population));
		assertFalse(budy.life);
		assertFalse(render(550, 550).shootTest(map, popmap, population));

		// Each of ten getCollision calls leaves the dead person unblocking and lifeless; the
		// eleventh brings it back.
		for (int i = 0; i < 10; i++)
			assertFalse(budy.getCollision(50, 0, 50) || budy.life);
		budy.getCollision(50, 0, 50);
		assertTrue(budy.life);
	}

	@Test
	public void aShotRisesOrFallsWithItsDistance() {
		int[] popmap = new int[SIZE * SIZE];
		List<Budy> population = person(popmap, 2);
		// with 24 rows, row 18 looks 15 degrees down: 300 units ahead the shot is below the feet
		assertFalse(render(24, 550, 550).shootTest(new int[SIZE * SIZE], popmap, population));
	}

	@Test
	public void aWallStopsTheShot() {
		int[] map = new int[SIZE * SIZE];
		int[] popmap = new int[SIZE * SIZE];
		List<Budy> population = person(popmap, 3);
		map[4 + 5 * SIZE] = 1;
		assertFalse(render(550, 550).shootTest(map, popmap, population));
		assertTrue(population.get(0).life);
	}

	@Test
	public void aShotAcrossTheWorldsEdgeHits() {
		int[] map = new int[SIZE * SIZE];
		int[] popmap = new int[SIZE * SIZE];
		List<Budy> population = person(popmap, SIZE - 1);
		// From x 50 in cell 0 the ray crosses x 0 and wraps into cell 27.
		assertTrue(render(50, 550).shootTest(map, popmap, population));
	}
}
