package data;

import java.util.Arrays;

/**
 * Placeholder for missing art: a blank 18x18 square of -1, which Paste leaves as the scene.
 */
public class GunA {
	private static final float img []=new float[18*18];
	static {
		Arrays.fill(img, -1);
	}
	/**
	 * Returns the shared static array, so a caller's writes change it for every user.
	 */
	public float[] getimg (){
		return img;
	}
}
