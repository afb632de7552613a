/*
 * Holds a camera's floor position, two integer angles in degrees, a field-of-view value and a
 * decaying shake. Shake lowers shaket by 0.01 per call and, while shaket stays positive, jitters
 * both angles and sets shake. It then wraps the angles into 0 to 359 through adjustcamRot.
 * checkifnotcollide places the camera on a random grid cell whose tile value is in a fixed free
 * set.
 */
package engine;

public class Camera {
	public float pos_x=0f,pos_z=0f;
	public int ang_y=0,ang_x=0;
	public float pov=90;
	public float shaket=0.0f,shake=0.0f;
	
	public Camera(float x,float z,int y,int ax,float p){
		pos_x=x;
		pos_z=z;
		ang_y=y;
		ang_x=ax;
		pov=p;
	}
	public void SetPos(float x,float z){
		pos_x=x;
		pos_z=z;
	}
	public void RotateY(int y){
		ang_y=y;
	}
	public void RotateX(int x){
		ang_x=x;
	}
	public void Shake(){
		shaket-=0.01;
		
		if(shaket>0){
						
		
			shake=(float) (Math.random()-0.5)*4*shaket;
						
			// The compound assignment casts back to int, truncating the jitter; it stays within
			// ±2*shaket for y and ±2.5*shaket for x.
			ang_y+= (Math.random()-0.5)*4*shaket;
			ang_x+= (Math.random()-0.5)*5*shaket;
			adjustcamRot();
		}
	}
	public void adjustcamRot(){
		while( ang_y < 0 ) ang_y += 360;			
		while( ang_x < 0 ) ang_x += 360;
		while( ang_y > 359 ) ang_y -= 360;		
		while( ang_x > 359 ) ang_x -= 360;
	}
	public void checkifnotcollide(int map[]){
		// The map is read as square: a length of 100 gives a 10 by 10 grid. The loop repeats until
		// it hits a free cell, so the map needs at least one.
		int size = (int) Math.sqrt(map.length);
		boolean collide = true;
		// pick random cells until one of the free tile types is hit
		while(collide){
			pos_x = (int)(Math.random()*size);
			pos_z = (int)(Math.random()*size);
			int tab_pos = (int) (pos_x+(pos_z*size));
			if ( map[tab_pos] == 0 || map[tab_pos] == 2 || map[tab_pos] == 3 || map[tab_pos] == 7
			|| map[tab_pos] == 10 || map[tab_pos] == 17 || map[tab_pos] == 18 ) collide = false;
		}
	}
}
