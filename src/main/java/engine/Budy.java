/*
 * Models a figure that wanders a wrapping square grid, can be hit by a point test, revives at a
 * random cell after a delay, and speaks lines taken from its own Budytext. makemewalk is meant to
 * be called repeatedly: it counts down a timer, then either turns or steps one cell. getShooted
 * and getCollision test the same six box-shaped volumes, chosen by the facing rot. getShooted also
 * clears life on a hit, while getCollision advances the respawn count of a dead instance. getVoice
 * may set the evil flag that getEvil reports.
 */
package engine;

public class Budy {
	public int posx, posy;
	/**
	 * Facing, 0 to 3: it picks the step direction in makemewalk and whether the x and z ranges are
	 * swapped in the hit tests.
	 */
	int rot;
	Budytext voices = new Budytext();
	public boolean life = true;
	public String voice;
	boolean evil = false;
	/**
	 * movetime counts makemewalk calls until the next action, deadtime counts getCollision calls
	 * while dead, and mapsize is the side length of the grid.
	 */
	int movetime = 0, deadtime = 0, mapsize;

	public Budy(int x, int y, int mapsize) {
		posx = x;
		posy = y;

		this.mapsize = mapsize;

		// The line is fixed at construction; getVoice returns it on most rolls when killnumb is 0.
		voice = voices.getText();

		rot = (int) (Math.random() * 4);
	}

	public void makemewalk(int map[]) {
		movetime--;
		if (movetime < 0) {
			// A roll below 30 out of 100 turns instead of stepping, so one action never both turns
			// and steps.
			int changedir = 30;

			if (Math.random() * 100 < changedir) {
				// Each of the four directions comes out equally often.
				rot = (int) (Math.random() * 4);
				if (rot < 0)
					rot = 0;
				if (rot > 3)
					rot = 3;
			} else {
				if (rot == 0)
					posy++;
				if (rot == 1)
					posx++;
				if (rot == 2)
					posy--;
				if (rot == 3)
					posx--;
			}
			// After each action the wait resets to 75 to 274 calls, since Math.random()*200+75
			// lies in [75, 275) and the cast truncates.
			movetime = (int) (Math.random() * 200 + 75);

		}
		// Wrapping runs on every call and shifts by mapsize-1: with mapsize 10, x = -1 becomes 8
		// and x = 10 becomes 1.
		if (posx < 0)
			posx += mapsize - 1;
		if (posy < 0)
			posy += mapsize - 1;
		if (posx >= mapsize)
			posx -= mapsize - 1;
		if (posy >= mapsize)
			posy -= mapsize - 1;

	}

	/**
	 * Checks the point against six axis-aligned boxes. Odd rot values swap the x and z ranges of
	 * even ones. The first box that holds the point kills this instance and returns true. A dead
	 * instance, or a rot outside 0 to 3, gives false. Bounds are strict, so y exactly 35 misses
	 * the first box.
	 */
	public boolean getShooted(float posray_x, float posray_y, float posray_z) {

		if (rot == 0 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_x > 35 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			// This box moves with facing: z 45 to 65 for rot 0 but 35 to 55 for rot 2, and x 45 to
			// 65 for rot 1 but 35 to 55 for rot 3.
			if (posray_y > -50 && posray_y < -35 && posray_x > 40 && posray_x < 60 && posray_z > 45 && posray_z < 65) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 35 && posray_x < 45 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 55 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 20 && posray_x < 30 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 70 && posray_x < 80 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			return false;
		} else if (rot == 1 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_z > 35 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_z > 40 && posray_z < 60 && posray_x > 45 && posray_x < 65) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 35 && posray_z < 45 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 55 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 20 && posray_z < 30 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 70 && posray_z < 80 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			return false;
		} else if (rot == 2 && life) {
			// The same boxes as rot 0 except the second, whose z range is shifted down by 10.
			if (posray_y > -30 && posray_y < 35 && posray_x > 35 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_x > 40 && posray_x < 60 && posray_z > 35 && posray_z < 55) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 35 && posray_x < 45 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 55 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 20 && posray_x < 30 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 70 && posray_x < 80 && posray_z > 40 && posray_z < 60) {
				life = false;
				return true;
			}
			return false;
		} else if (rot == 3 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_z > 35 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_z > 40 && posray_z < 60 && posray_x > 35 && posray_x < 55) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 35 && posray_z < 45 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 55 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 20 && posray_z < 30 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 70 && posray_z < 80 && posray_x > 40 && posray_x < 60) {
				life = false;
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Uses the boxes of getShooted but never changes life on a hit. Each call on a dead instance
	 * increments deadtime. On the 11th such call it moves to a random cell in [0, mapsize) and
	 * revives, so that same call already tests the boxes.
	 */
	public boolean getCollision(float posray_x, float posray_y, float posray_z) {
		if (!life) {
			deadtime++;
			if (deadtime > 10) {
				posx = (int) (Math.random() * mapsize);
				posy = (int) (Math.random() * mapsize);
				deadtime = 0;
				life = true;
			}
		}
		if (rot == 0 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_x > 35 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_x > 40 && posray_x < 60 && posray_z > 45 && posray_z < 65) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 35 && posray_x < 45 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 55 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 20 && posray_x < 30 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 70 && posray_x < 80 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			return false;
		} else if (rot == 1 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_z > 35 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_z > 40 && posray_z < 60 && posray_x > 45 && posray_x < 65) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 35 && posray_z < 45 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 55 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 20 && posray_z < 30 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 70 && posray_z < 80 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			return false;
		} else if (rot == 2 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_x > 35 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_x > 40 && posray_x < 60 && posray_z > 35 && posray_z < 55) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 35 && posray_x < 45 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_x > 55 && posray_x < 65 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 20 && posray_x < 30 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_x > 70 && posray_x < 80 && posray_z > 40 && posray_z < 60) {
				return true;
			}
			return false;
		} else if (rot == 3 && life) {
			if (posray_y > -30 && posray_y < 35 && posray_z > 35 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -50 && posray_y < -35 && posray_z > 40 && posray_z < 60 && posray_x > 35 && posray_x < 55) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 35 && posray_z < 45 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > 20 && posray_y < 50 && posray_z > 55 && posray_z < 65 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 20 && posray_z < 30 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			if (posray_y > -25 && posray_y < 35 && posray_z > 70 && posray_z < 80 && posray_x > 40 && posray_x < 60) {
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * For killnumb 0, a roll i from 0 to 99 picks the result. 0 to 69 gives the stored voice. 70
	 * to 84 gives a doubt line. 85 to 99 sets evil and returns the fear text. Any other killnumb
	 * returns an itwosyou line and leaves evil as it is.
	 */
	public String getVoice(int killnumb) {
		int i = (int) (Math.random() * 100);
		if (killnumb == 0) {
			if (i < 70)
				return voice;
			else if (i < 85)
				return voices.getDoubt();
			else {
				evil = true;
				return voices.getFear();
			}

		}
		return voices.getitwosyou();

	}

	/**
	 * The boolean field is autoboxed into a Boolean on return.
	 */
	public Boolean getEvil() {
		return evil;
	}
}
