/*
 * Exercises one person at cell (3, 5) of a 28-cell map: its rotation-dependent body collision,
 * that walking reaches all four rotations, and what getVoice says.
 */
package engine;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class BudyTest {

	@Test
	public void collisionBlocksInsideTheBodyOnly() {
		Budy budy = new Budy(3, 5, 28);
		budy.rot = 0;
		assertTrue(budy.getCollision(50, 0, 50));
		assertFalse(budy.getCollision(5, 0, 5));
		// At rot 1 the footprint turns: (50, 0, 25) now blocks while (25, 0, 50) does not.
		budy.rot = 1;
		assertTrue(budy.getCollision(50, 0, 25));
		assertFalse(budy.getCollision(25, 0, 50));
	}

	@Test
	public void peopleWalkEveryWay() {
		Budy budy = new Budy(3, 5, 28);
		boolean[] turned = new boolean[4];
		for (int i = 0; i < 2000; i++) {
			budy.movetime = 0;
			budy.makemewalk(null);
			turned[budy.rot] = true;
		}
		assertArrayEquals(new boolean[] { true, true, true, true }, turned);
	}

	@Test
	public void afterAKillEveryoneAccuses() {
		Budy budy = new Budy(3, 5, 28);
		for (int i = 0; i < 50; i++)
			assertTrue(Arrays.asList(budy.voices.itwosyou).contains(budy.getVoice(1)));
		assertFalse(budy.getEvil());
	}

	@Test
	public void theKillersTextSetsEvil() {
		Budy budy = new Budy(3, 5, 28);
		// Until evil is set, getVoice(0) gives the own voice or a doubt line; the loop stops once
		// killertxt has been said.
		for (int i = 0; i < 1000 && !budy.getEvil(); i++) {
			String said = budy.getVoice(0);
			if (budy.getEvil())
				assertEquals(budy.voices.killertxt, said);
			else
				assertTrue(said.equals(budy.voice) || Arrays.asList(budy.voices.doubt).contains(said));
		}
		assertTrue(budy.getEvil());
	}
}
