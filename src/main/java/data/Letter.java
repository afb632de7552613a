/*
 * Wraps the given float array; its 54-slot default is replaced on construction.
 */
package data;

public class Letter {
	private float [] letter =new float[54];
	public Letter(float [] img){
		letter=img;
	}
	public float[] returnLetter(){
		return letter;
	}
	
}
