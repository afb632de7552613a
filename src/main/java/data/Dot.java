/*
 * Returns one static 16-value float array; every call gives that same reference.
 */
package data;

public class Dot {	
	private static final float img []={
		-1,-2,-2,-1,	
		-2,-1,-1,-2,
		-2,-1,-1,-2,		
		-1,-2,-2,-1};
	public float[] getimg (){
		return img;
	}
}
