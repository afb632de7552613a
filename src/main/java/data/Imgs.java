/*
 * Maps a string key or a single character to a float array held by one of several holder objects,
 * each created once per Imgs instance. The string overload compares five exact, case-sensitive
 * keys and returns null for anything else. The char overload folds upper and lower case letters
 * onto indices 0 to 25, sends digits to 27 to 36 and six punctuation marks to 37 to 42. It sends
 * the space and any other character to index 26.
 */
package data;

public class Imgs {
	
	GunA guna = new GunA();
	GunB gunb = new GunB();
	/**
	 * Dot and Dot2 keep their arrays in static fields, so separate Imgs instances still return the
	 * same arrays for "dot" and "dot2".
	 */
	Dot dot = new Dot();
	Dot2 dot2 = new Dot2();
	Heart heart = new Heart();
	Letters letters = new Letters();
	
	/**
	 * The name is compared with equals, so "GunA" or "DOT" returns null, and a null name throws
	 * NullPointerException.
	 */
	public float[] getImg(String name){						
		if( name.equals("gunA") ) return guna.getimg();
		if( name.equals("gunB") ) return gunb.getimg();
		if( name.equals("dot") ) return dot.getimg();
		if( name.equals("dot2") ) return dot2.getimg();
		if( name.equals("heart") ) return heart.getimg();
		// Callers must be ready for null when the key matches none of the five names.
		return null;
	}
	/**
	 * Example: 'C' and 'c' both give index 2, '7' gives 34 and '\'' gives 42.
	 */
	public float[] getImg (char name){						
		if( name=='a' || name=='A' ) return letters.getLetter(0);
		if( name=='b' || name=='B' ) return letters.getLetter(1);
		if( name=='c' || name=='C' ) return letters.getLetter(2);
		if( name=='d' || name=='D' ) return letters.getLetter(3);
		if( name=='e' || name=='E' ) return letters.getLetter(4);
		if( name=='f' || name=='F' ) return letters.getLetter(5);
		if( name=='g' || name=='G' ) return letters.getLetter(6);
		if( name=='h' || name=='H' ) return letters.getLetter(7);
		if( name=='i' || name=='I' ) return letters.getLetter(8);
		if( name=='j' || name=='J' ) return letters.getLetter(9);
		if( name=='k' || name=='K' ) return letters.getLetter(10);
		if( name=='l' || name=='L' ) return letters.getLetter(11);
		if( name=='m' || name=='M' ) return letters.getLetter(12);
		if( name=='n' || name=='N' ) return letters.getLetter(13);
		if( name=='o' || name=='O' ) return letters.getLetter(14);
		if( name=='p' || name=='P' ) return letters.getLetter(15);
		if( name=='q' || name=='Q' ) return letters.getLetter(16);
		if( name=='r' || name=='R' ) return letters.getLetter(17);
		if( name=='s' || name=='S' ) return letters.getLetter(18);
		if( name=='t' || name=='T' ) return letters.getLetter(19);
		if( name=='u' || name=='U' ) return letters.getLetter(20);
		if( name=='v' || name=='V' ) return letters.getLetter(21);
		if( name=='w' || name=='W' ) return letters.getLetter(22);
		if( name=='x' || name=='X' ) return letters.getLetter(23);
		if( name=='y' || name=='Y' ) return letters.getLetter(24);
		if( name=='z' || name=='Z' ) return letters.getLetter(25);
		if( name==' ' ) return letters.getLetter(26);
		if( name=='0' ) return letters.getLetter(27);
		if( name=='1' ) return letters.getLetter(28);
		if( name=='2' ) return letters.getLetter(29);
		if( name=='3' ) return letters.getLetter(30);
		if( name=='4' ) return letters.getLetter(31);
		if( name=='5' ) return letters.getLetter(32);
		if( name=='6' ) return letters.getLetter(33);
		if( name=='7' ) return letters.getLetter(34);
		if( name=='8' ) return letters.getLetter(35);
		if( name=='9' ) return letters.getLetter(36);
		if( name=='!' ) return letters.getLetter(37);
		if( name=='?' ) return letters.getLetter(38);
		if( name=='-' ) return letters.getLetter(39);
		if( name=='.' ) return letters.getLetter(40);
		if( name==',' ) return letters.getLetter(41);
		if( name=='\'' ) return letters.getLetter(42);
		// The fallback reuses the space index, so an unknown character such as '#' gets the same
		// array as ' '.
		return letters.getLetter(26);
	}
}
