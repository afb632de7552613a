/*
 * adjustcamRot wraps angles into one turn: -10 becomes 350, and 725 minus two turns becomes 5.
 */
package engine;

import static org.junit.Assert.*;

import org.junit.Test;

public class CameraTest {

	@Test
	public void anglesComeBackIntoOneTurn() {
		Camera cam = new Camera(350, 350, -10, 725, 60f);
		cam.adjustcamRot();
		assertEquals(350, cam.ang_y);
		assertEquals(5, cam.ang_x);
	}
}
