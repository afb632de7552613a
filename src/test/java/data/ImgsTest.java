/*
 * Checks that Imgs returns the Letters glyph arrays themselves for sample characters, a space as
 * all -1, and 54-value glyphs.
 */
package data;

import static org.junit.Assert.*;

import org.junit.Test;

public class ImgsTest {

	@Test
	public void charactersFindTheirGlyphs() {
		Imgs imgs = new Imgs();
		Letters letters = new Letters();
		// assertSame needs the identical array, so a copied glyph fails.
		assertSame(letters.getLetter(0), imgs.getImg('a'));
		assertSame(letters.getLetter(25), imgs.getImg('Z'));
		assertSame(letters.getLetter(32), imgs.getImg('5'));
		assertSame(letters.getLetter(38), imgs.getImg('?'));
		assertSame(letters.getLetter(26), imgs.getImg('#'));
		for (float v : imgs.getImg(' '))
			assertEquals(-1, v, 0f);
		assertEquals(54, imgs.getImg('w').length);
	}
}
