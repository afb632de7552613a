/*
 * Returns one static four-value float array; every call gives that same reference.
 */
package data;

public class Dot2 {	
	private static final float img []={		
		-2,-2,
		-2,-2};
	public float[] getimg (){
		return img;
	}
}
