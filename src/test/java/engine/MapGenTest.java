package engine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MapGenTest {

	static void assertPopulation(MapGen map) {
		assertEquals(16, map.getbudylist().size());
		// each person starts on an open ground cell of its own
		for (int i = 0; i < 16; i++) {
			Budy budy = map.getbudylist().get(i);
			assertEquals(0, map.getmap()[budy.posx + budy.posy * 28]);
			assertEquals(i + 1, map.getpopmap()[budy.posx + budy.posy * 28]);
		}
	}

	@Test
	public void eachMapHoldsBuildingsAndItsOwnSixteenPeople() {
		MapGen map = new MapGen(28, 16, false);
		map.generateMap();
		assertEquals(28 * 28, map.getmap().length);
		// ground is 0, 3 or 4; every building has 2 around it
		assertTrue(java.util.Arrays.stream(map.getmap()).anyMatch(c -> c == 2));
		assertPopulation(map);

		List<Budy> first = new ArrayList<>(map.getbudylist());
		map.generateMap();
		assertPopulation(map);
		for (Budy budy : first)
			assertFalse(map.getbudylist().contains(budy));
	}
}
