/*
 * Runs a whole LWJGL game from a single class. The constructor opens a window, sets an
 * orthographic OpenGL view, starts OpenAL and loads six sounds, then loops until the window is
 * closed. Each frame it measures elapsed time and branches on gamestate (0 menu, 1 intro, 2 play,
 * 3 lose, 5 psycho ending). It builds a float array from the RayLauncher depth pass, stamps text
 * and HUD images onto it, and hands it to render.Renderer. check_input reads keys and mouse, moves
 * the camera, shoots, toggles fullscreen and plays sounds, while game_init resets the shared round
 * state before each new round.
 */
package game;

import data.Imgs;

import engine.Budy;
import engine.MapGen;
import engine.RayLauncher;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.IntBuffer;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.WaveData;

public class Spectra3 {

	/**
	 * These constants are passed to every RayLauncher built in this class, both here and when the
	 * display is rebuilt for fullscreen.
	 */
	private static final int RENDERWIDTH = 64;
	private static final int RENDERHEIGHT = 36;
	private static final float SCREENSCALE = 8f;
	private static final int REALHEIGHT = 383;

	/**
	 * Not final: F11 sets it to REALHEIGHT times the display aspect ratio, leaving fullscreen
	 * restores 512, and init_Ogl reads it for the projection.
	 */
	private int SCREENWIDTH = 512;
	private int SCREENHEIGHT = 384;
	private int OFFSETX = 0;
	/**
	 * Escape quits only while windowed. In fullscreen, escape_held lets check_input leave
	 * fullscreen on the frame Escape is released.
	 */
	private boolean fullscreen = false;
	private boolean escape_held = false;
	boolean shoot = false;
	/**
	 * Rises by one per hit in check_input. It scales walking speed, noise and shake, and ten kills
	 * before meeting the evil budy ends the round in state 5.
	 */
	private int kill_number = 0;
	/**
	 * Frame countdown used by lifediminuator: it is reset to 150 after each life is lost.
	 */
	private int timer = 0;
	/**
	 * Drawn as one dot per point, and the round is lost once it reaches 0 or less during play.
	 */
	private int life = 6;
	/**
	 * Set when the evil budy is met. It freezes budy walking and player movement until updateTxt
	 * clears it.
	 */
	private boolean stop = false;
	/**
	 * Stays true for the rest of the round once the evil budy has been met; it turns on psychotime
	 * counting and life drain.
	 */
	private boolean evil = false;
	/**
	 * txt_s is the scrolling text still to show, and txt_to_print is the up-to-seven-character
	 * window drawn this frame.
	 */
	private String txt_s = " ";
	private String txt_to_print = " ";
	private float txt_delay;
	/**
	 * popmap id of the last budy that spoke, so standing in the same cell does not restart its
	 * line.
	 */
	private int lastbudy;

	/**
	 * Milliseconds at the previous getDelta call.
	 */
	private long last_f;//lastfps
	/**
	 * Elapsed milliseconds divided by 10; at 60 fps it is about 1.67.
	 */
	private float delta;
	/**
	 * Threshold txt_delay must pass before the text shifts one character.
	 */
	private int textlimit = 25;
	/**
	 * Shared phase counter for all screens. Most states add 1 per frame, but the intro adds delta.
	 */
	float timer_endblink;
	/**
	 * Frames in a row with noise_factor above 0.002 after the evil budy was met.
	 */
	public int psychotime;
	public static final String NAME = "  SPECTRA-3  ";

	private RayLauncher render = new RayLauncher(RENDERWIDTH, RENDERHEIGHT,
			SCREENSCALE, REALHEIGHT, SCREENWIDTH, REALHEIGHT);
	private Imgs imgs = new Imgs();

	/**
	 * Read each frame by the main loop: 0 menu, 1 intro, 2 play, 3 lose, 5 psycho ending.
	 */
	private int gamestate = 0;
	private boolean editor = false;
	private boolean psychosystate;
	/**
	 * editor is declared above, so it is already false when passed here.
	 */
	private MapGen map = new MapGen(28, 16,editor);

	/**
	 * Four zeros, passed as both map and popmap so GetDepth draws an empty scene behind the intro
	 * and end-screen text.
	 */
	int blankmap[] = new int[4];
	int roadmap[] = { 7, 7, 0, 4, 0, 7, 6, 7, 7, 7, 0, 0, 0, 7, 7, 7, 7, 7, 0,
			4, 0, 7, 7, 7, 7, 7, 0, 0, 0, 7, 7, 7, 7, 7, 0, 4, 0, 7, 7, 7, 7, 7,
			0, 0, 0, 6, 7, 7, 6, 7, 0, 4, 0, 7, 7, 7, 7, 7, 0, 0, 0, 7, 7, 7 };

	
	// sound flags
	boolean s_amb = false;
	/**
	 * Each want flag pairs with a trig flag so that a sound starts once per trigger rather than
	 * every frame.
	 */
	boolean s_gun = false;
	boolean s_trig_gun = false;
	boolean s_step1 = false;
	boolean s_step2 = false;
	boolean s_trig_step1 = false;
	boolean s_trig_step2 = false;
	/**
	 * Menu orbit angle in degrees, advanced by check_input.
	 */
	public float ang = 0;
	/**
	 * Set once "space" has first been shown; from then on space is accepted, even while the word
	 * is blinked off.
	 */
	boolean takewait = false;
	/**
	 * Sums delta; past 9000 (about 90 seconds) it clears s_amb so check_input replays the
	 * ambiance.
	 */
	float s_timer;
	/**
	 * Counts movement frames for footsteps. game_init sets 11 so the first sound waits for the
	 * counter to pass 20 and wrap to 0.
	 */
	int step;
	
	
	/**
	 * Fills six OpenAL buffers and binds source i to buffer i. Index 0 is ambiance, 1 is the
	 * gunshot, and 2 to 5 are the footsteps check_input picks from. It returns AL_FALSE on an
	 * OpenAL error after generating or binding, otherwise AL_TRUE.
	 */
	int loadALData() {
		// Load wav data into buffers.
		AL10.alGenBuffers(buffer);
		if (AL10.alGetError() != AL10.AL_NO_ERROR)
			return AL10.AL_FALSE;

		try {
			WaveData waveFile = WaveData
					.create(new BufferedInputStream(new FileInputStream("sound/ambiance.wav")));
			AL10.alBufferData(buffer.get(0), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();

			waveFile = WaveData.create(new BufferedInputStream(new FileInputStream("sound/gunshot.wav")));
			AL10.alBufferData(buffer.get(1), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();
			
			waveFile = WaveData.create(new BufferedInputStream(new FileInputStream("sound/sa.wav")));
			AL10.alBufferData(buffer.get(2), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();
			
			waveFile = WaveData.create(new BufferedInputStream(new FileInputStream("sound/sb.wav")));
			AL10.alBufferData(buffer.get(3), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();
			
			waveFile = WaveData.create(new BufferedInputStream(new FileInputStream("sound/sc.wav")));
			AL10.alBufferData(buffer.get(4), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();
			
			waveFile = WaveData.create(new BufferedInputStream(new FileInputStream("sound/sd.wav")));
			AL10.alBufferData(buffer.get(5), waveFile.format, waveFile.data,
					waveFile.samplerate);
			waveFile.dispose();
			
		} catch (FileNotFoundException e) {
			// A missing file jumps past the remaining loads, but sources are still generated and
			// bound.
			e.printStackTrace();
		}
		// Bind buffers into audio sources.
		AL10.alGenSources(source);
		if (AL10.alGetError() != AL10.AL_NO_ERROR)
			return AL10.AL_FALSE;

		// check_input plays by these indices, so buffer order and source order must match.
		AL10.alSourcei(source.get(0), AL10.AL_BUFFER, buffer.get(0));
		AL10.alSourcei(source.get(1), AL10.AL_BUFFER, buffer.get(1));
		AL10.alSourcei(source.get(2), AL10.AL_BUFFER, buffer.get(2));
		AL10.alSourcei(source.get(3), AL10.AL_BUFFER, buffer.get(3));
		AL10.alSourcei(source.get(4), AL10.AL_BUFFER, buffer.get(4));
		AL10.alSourcei(source.get(5), AL10.AL_BUFFER, buffer.get(5));
		if (AL10.alGetError() != AL10.AL_NO_ERROR)
			return AL10.AL_FALSE;

		return AL10.AL_TRUE;
	}

	//buffers de sonido
	IntBuffer buffer = BufferUtils.createIntBuffer(6);
	/**
	 * Field initializers run before the constructor body, so both buffers exist when loadALData is
	 * called, despite being declared after it.
	 */
	IntBuffer source = BufferUtils.createIntBuffer(6);
	
	/**
	 * The whole game runs inside this constructor. The display must exist before init_Ogl issues
	 * GL calls, and if OpenAL cannot be created the constructor returns before the loop.
	 */
	public Spectra3() {
		init_Display();
		init_Ogl();

		try {
			AL.create();
		} catch (LWJGLException le) {
			le.printStackTrace();
			return;
		}
		// Clears any pending OpenAL error so loadALData's first check reports only its own.
		AL10.alGetError();

		game_init();
		loadALData();
		
		//fps timer
		last_f = getTime();

		while (!Display.isCloseRequested()) {
			delta = getDelta();
			
			// restart the ambiance periodically
			s_timer+=delta;
			if(s_timer > 9000){
				s_amb = false;
				s_timer = 0;
			}
			System.out.println(s_timer);
			
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

			// ============================	MAIN MENU  ===================================
		
			if (gamestate == 0) {
				// A new random tint every menu frame.
				render.color[0] = (int) (Math.random() * 255);
				render.color[1] = (int) (Math.random() * 255);
				render.color[2] = (int) (Math.random() * 255);

				// Counts frames: 0 to 49 show the title alone, 50 to 99 add "space", and 100 wraps
				// to 0.
				timer_endblink++;
				
				
				//main back render
				float[] renders = render.GetDepth(map.getmap());
				renders = pasteTEXT(renders, "SPECTRA-3", 5, 12);

				if (timer_endblink < 50)
					;
				else if (timer_endblink < 100) {
					renders = pasteTEXT(renders, "space",17, 25);
					takewait = true;
				}
				else
					timer_endblink = 0;
				
				render.Renderer(renders);
				
				// check_input also orbits the menu camera, so it runs each frame once takewait is
				// set.
				if (takewait)
					if (check_input()) {
						gamestate = 1;
						timer_endblink = 0;
					}
			}

			// ===========================	  INTRO  ===================================
			if (gamestate == 1) {
				// Adds delta, so each caption lasts 50 delta units, about half a second regardless
				// of frame rate.
				timer_endblink += delta;
				float[] renders = render.GetDepth(blankmap, blankmap, map.getbudylist());

				if (timer_endblink < 50) {
					renders = pasteTEXT(renders, "INTRO", 5, 12);
				} 
				
				else if(timer_endblink < 100){
					renders = pasteTEXT(renders, "you are a", 5, 12);
				}
				else if(timer_endblink < 150){
					renders = pasteTEXT(renders, "detective.", 5, 12);
				}
				else if(timer_endblink < 200){
					renders = pasteTEXT(renders, "you went ", 5, 12);
				}
				else if(timer_endblink < 250){
					renders = pasteTEXT(renders, "to this", 5, 12);
				}
				else if(timer_endblink < 300){
					renders = pasteTEXT(renders, "city to", 5, 12);
				}
				else if(timer_endblink < 350){
					renders = pasteTEXT(renders, "find the ", 5, 12);
				}
				else if(timer_endblink < 400){
					renders = pasteTEXT(renders, "killer", 5, 12);
				}
				else if(timer_endblink < 450){
					// An empty string stamps nothing, leaving a blank pause between captions.
					renders = pasteTEXT(renders, "", 5, 12);
				}
				else if(timer_endblink < 500){
					renders = pasteTEXT(renders, "questions", 5, 12);
				}
				else if(timer_endblink < 550){
					renders = pasteTEXT(renders, "the people", 2, 12);
				}
				else {
					// After 550 units play starts with the tint reset to black.
					gamestate = 2;
					timer_endblink = 0;
					render.color[0] = 0;
					render.color[1] = 0;
					render.color[2] = 0;
				}

				render.Renderer(renders);
			}

//========================  GAME PLAY    =========================================	
			
			if (gamestate == 2) {
				// psycho picks the strange map for single frames inside three psychotime windows.
				// For example, psychotime 10 shows it and 20 does not, and past 160 psychosystate
				// stays on until game_init.
				boolean psycho = false;
				if (evil) {
					// Each hit adds 0.75 times the kill count over 3 (0 for the first hit, 0.25
					// for the second), so after two hits this counter keeps running.
					if (render.noise_factor > 0.002)
						psychotime++;
					else
						psychotime = 0;
					
					if(( psychotime> 8 && psychotime<15) 
						|| ( psychotime>65 && psychotime<80)
							||( psychotime>100 && psychotime<150))
						psycho=true;
					else
						psycho=false;
							
						
					if(psychotime>160)
						psychosystate=true;

					
				}
				if(!psychosystate){
					// Walking and speech detection are skipped once psychosystate is on. Meeting a
					// living evil budy freezes everyone, marks it dead and starts the evil phase;
					// once stop is set, budies later in the list stop walking too.
					List<Budy> population = map.getbudylist();
					for (int i = 0; i < population.size(); i++) {
						Budy budy = population.get(i);

						if (budy.getEvil())
							if (budy.life == true) {
								stop = true;
								evil = true;
								budy.life = false;
								render.stop=true;
							}
						if (!stop)
							budy.makemewalk(map.getmap());
					}
					// Rebuilds the budy map after the moves so later lookups this frame see new
					// positions.
					map.updateBudymap();
				}
				// Called for movement, turning and shooting; its space result is not used here.
				check_input();

				float[] renders ;
				if((psycho==false && psychosystate==false))
					 renders = render.GetDepth(map.getmap(), map.getpopmap(),map.getbudylist());
				else
					renders = render.GetDepth(map.getstrangemap(), map.blankpopmap, map.getbudylist());
				

				if (editor == false) {
					updateTxt(renders);
					if(psychosystate==false){
						//life just red blocks
						for (int i = 0; i < life; i++) {
							renders = render.Paste(renders, imgs.getImg("dot2"),
									10 + i * 3, 1);
						}
						
						//HUD
						renders = render.Paste(renders, imgs.getImg("heart"), 1,
								0);
						// crosshair
						renders = render.Paste(renders, imgs.getImg("dot"), 30,
							16);

						// The gun sprite is offset by the camera shake; gunB is the firing pose
						// shown while the button is held.
						if(!shoot)
							renders = render.Paste(renders, imgs.getImg("gunA"),
									(int) (46 + render.cam.shake), 18);
	
						if (shoot)
							renders = render.Paste(renders, imgs.getImg("gunB"),
									(int) (37 + render.cam.shake), 10);
					}


				}
				
				// Life drains only after the evil budy is met, and not while frozen or in
				// psychosystate.
				if (evil == true) {
					if (stop != true && psychosystate==false) {
						lifediminuator();
					}
				}

				render.Renderer(renders);
				
				if(psychosystate==true)
				{
					// Frames 0 to 100 show no text. 101 to 199 show "You killed", then the count,
					// then two more pages, and at 700 the sequence restarts; this is drawn as a
					// second pass over the same frame.
					timer_endblink++;
					if(timer_endblink>100 || (timer_endblink>500 && timer_endblink<600))
					{
						if(timer_endblink<200)
							renders = pasteTEXT(renders, "You killed", 2, 10);
						else if(timer_endblink<300)
						{
							renders = pasteTEXT(renders, kill_number+"", 2, 10);
							renders = pasteTEXT(renders, "innocents", 2, 18);
						}
						else if(timer_endblink<400)
						{
							renders = pasteTEXT(renders, "took one", 2, 2);
							renders = pasteTEXT(renders, "life for a", 2, 10);
							renders = pasteTEXT(renders, "second ", 2, 18);
							renders = pasteTEXT(renders, "yours. ", 2, 26);
						}
						else if(timer_endblink<700)
						{
							renders = pasteTEXT(renders, "''you are", 2, 2);
							renders = pasteTEXT(renders, "a killer,", 2, 10);
							renders = pasteTEXT(renders, "just like", 2, 18);
							renders = pasteTEXT(renders, "me.''", 2, 26);
						}
						else
							timer_endblink = 0;
					}
					render.Renderer(renders);
				}
			}

			// =================================  LOSE  ==================================
			if (gamestate == 3) {
				// Two pages of 100 frames each, then back to the first.
				timer_endblink++;
				float[] renders = render.GetDepth(blankmap, blankmap, map.getbudylist());

				if (timer_endblink < 100) {
					renders = pasteTEXT(renders, "it's over", 2, 2);
					renders = pasteTEXT(renders, "You killed", 2, 10);
					renders = pasteTEXT(renders, kill_number+" ", 2, 18);
					renders = pasteTEXT(renders, "innocents", 2, 26);
				} else if(timer_endblink < 200){
					renders = pasteTEXT(renders, "You died", 2, 2);
					renders = pasteTEXT(renders, "you didn't", 2, 10);
					renders = pasteTEXT(renders, "found the", 2, 18);
					renders = pasteTEXT(renders, "killer.", 2, 26);
				}
				else 
					timer_endblink = 0;
				render.Renderer(renders);
			}
			
			// ==================================  PSYCHO ==================================	
			if (gamestate == 5) {
				// Three pages of 100 frames each, then back to the first.
				timer_endblink++;
				float[] renders = render.GetDepth(blankmap, blankmap, map.getbudylist());

				if (timer_endblink < 100) {
					renders = pasteTEXT(renders, "PSYCHO!", 2, 2);
					renders = pasteTEXT(renders, "You killed", 2, 10);
					renders = pasteTEXT(renders, kill_number+" ", 2, 18);
					renders = pasteTEXT(renders, "innocents.", 2, 26);
				} else if(timer_endblink < 200){
					renders = pasteTEXT(renders, "you were", 2, 2);
					renders = pasteTEXT(renders, "arrested,", 2, 10);
					renders = pasteTEXT(renders, "put in", 2, 18);
					renders = pasteTEXT(renders, "asylum.", 2, 26);
				}
				else if (timer_endblink < 300){
					renders = pasteTEXT(renders, "the only", 2, 2);
					renders = pasteTEXT(renders, "killer you", 2, 10);
					renders = pasteTEXT(renders, "found was", 2, 18);
					renders = pasteTEXT(renders, "yourself. ", 2, 26);
				}
				else
					timer_endblink = 0;
				render.Renderer(renders);
			}
	
			// Checked after drawing; the counter is zeroed so the end screen starts on its first
			// page.
			if (life <= 0 && gamestate == 2) {
				timer_endblink = 0;
				gamestate = 3;
			}

			// Reaching exactly ten kills before the evil budy was met sends play to the psycho
			// ending. kill_number grows by at most one per frame, so the value 10 is always seen.
			if (evil == false)
				if (kill_number == 10 && gamestate == 2) {
					timer_endblink = 0;
					gamestate = 5;
				}

			// Space on an end screen resets the round and returns to the menu.
			if (gamestate == 3 || gamestate ==5)
				if (check_input()) {
					game_init();
					gamestate = 0;
				}

			Display.update();

			// Caps the loop at 60 frames per second.
			Display.sync(60);
		}
		
		//clean
		AL10.alDeleteSources(source);
		AL10.alDeleteBuffers(buffer);
		AL.destroy();
		Display.destroy();
		// Releases OpenAL and the display before exiting.
		System.exit(1);
	}

	/**
	 * Regenerates the map and then calls the camera's collision routine with it, before clearing
	 * round counters and flags. It is called at start and after each end screen.
	 */
	public void game_init() {
		map.generateMap();
		render.cam.checkifnotcollide(map.getmap());
		shoot = false;
		kill_number = 0;
		psychotime = 0;
		timer = 0;
		life = 6;
		stop = false;
		evil = false;
		psychosystate=false;
		render.stop = false;
		step = 11;
		takewait = false;
	}

	/**
	 * Picks up a speech line when the camera enters a cell holding a living budy other than the
	 * last speaker, then scrolls it one character each time txt_delay passes textlimit. It draws
	 * the current window on the bottom text row.
	 */
	public float[] updateTxt(float[] renders) {

		if (evil == true) {
			// Once the scrolling text is down to under five characters, the freeze set on meeting
			// the evil budy is lifted.
			if (txt_s.length() < 5)
				stop = false;
		}

		// Cells are 100 units wide: a position of 350 falls in cell 3, and the popmap index is x +
		// z * map.size.
		int x = (int) (render.cam.pos_x / 100);
		int z = (int) (render.cam.pos_z / 100);

		if (map.popmap[x + (z * map.size)] != 0
				&& map.popmap[x + (z * map.size)] != lastbudy && !stop && !psychosystate) {
			// popmap stores a 1-based population index, with 0 meaning an empty cell.
			Budy budy = map.population
					.get(map.popmap[x + (z * map.size)] - 1);
			if (budy.life) {
				// Seven leading spaces match the seven-character window, so the line scrolls in
				// from the right.
				txt_s = "       " + budy.getVoice(kill_number);
				lastbudy = map.popmap[x + (z * map.size)];
			}
		}

		// With textlimit 25 the text shifts about every 12.5 delta units (about 125 ms); with 2 it
		// shifts about every frame.
		txt_delay += 2 * delta;

		if (txt_delay > textlimit) {
			txt_delay = 0;

			String temp = "";
			txt_to_print = "";
			// drop the first character and keep the next seven visible
			for (int i = 1; i < txt_s.length(); i++) {
				
				// For "abcdefghij" temp becomes "bcdefghij" and the window becomes "bcdefgh".
				temp += txt_s.charAt(i);
				if (i < 8) {
					txt_to_print += txt_s.charAt(i);
				}

			}
			txt_s = temp;
		}
		
	
		return pasteTEXT(renders, txt_to_print);
	}

	/**
	 * Draws at row 27 from x 0; see the positioned overload.
	 */
	public float[] pasteTEXT(float[] t_depth, String Txt) {

		float[] temp = t_depth;

		for (int x = 0; x < Txt.length(); x++) {
			char letter = Txt.charAt(x);
			if (imgs.getImg(letter) != null)
				temp = render.PasteLetter(temp, imgs.getImg(letter), x * 6, 27);

		}
		return temp;
	}

/**
 * Each character sits 6 units to the right of the previous one. Characters with no glyph draw
 * nothing but still take up their slot, so spaces leave gaps.
 */
public float[] pasteTEXT(float[] t_depth, String Txt, int posx, int posy) {

		float[] temp = t_depth;

		for (int x = 0; x < Txt.length(); x++) {
			char letter = Txt.charAt(x);
			if (imgs.getImg(letter) != null)
				temp = render.PasteLetter(temp, imgs.getImg(letter), posx + (x * 6), posy);

		}
		return temp;
	}
	
	private long getTime() {
	    // Converts timer ticks to milliseconds.
	    return (Sys.getTime() * 1000) / Sys.getTimerResolution();
	}

	private float getDelta() {
	    long currentTime = getTime();
	    // Milliseconds divided by 10, so 16 ms gives 1.6.
	    float delta = (float) (currentTime - last_f)/10; 
	    last_f = getTime();
	    return delta;
	}

	/**
	 * Called each frame of the evil phase. The first call drops timer from 0 to -1 and costs a
	 * life at once, then one every 151 frames, about 2.5 seconds at 60 fps; each loss adds shake.
	 */
	private void lifediminuator() {

		timer--;
		if (timer < 0 && life>=0) {
			render.cam.shaket += 2;
			life--;
			timer = 150;
		}
	}

	/**
	 * Returns whether space is down. It also quits, toggles fullscreen, moves the camera, handles
	 * shots, orbits the menu camera and starts sounds, depending on gamestate and flags.
	 */
	private boolean check_input() {

		// Keyboard
		boolean keyUp = Keyboard.isKeyDown(Keyboard.KEY_UP)
				|| Keyboard.isKeyDown(Keyboard.KEY_W);
		boolean keyDown = Keyboard.isKeyDown(Keyboard.KEY_DOWN)
				|| Keyboard.isKeyDown(Keyboard.KEY_S);
		boolean keyLeft = Keyboard.isKeyDown(Keyboard.KEY_LEFT)
				|| Keyboard.isKeyDown(Keyboard.KEY_A);
		boolean keyRight = Keyboard.isKeyDown(Keyboard.KEY_RIGHT)
				|| Keyboard.isKeyDown(Keyboard.KEY_D);
		boolean keySpace = Keyboard.isKeyDown(Keyboard.KEY_SPACE);
		boolean keyEscape = Keyboard.isKeyDown(Keyboard.KEY_ESCAPE);
		boolean keyShift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT);
		boolean keyF11 = Keyboard.isKeyDown(Keyboard.KEY_F11);

		// Mouse
		boolean clic = Mouse.isButtonDown(0);

		// Action
		boolean action = keySpace;

		// Escape
		if (keyEscape == true && fullscreen == false) {
			
			// Same release order as the end of the constructor.
			AL10.alDeleteSources(source);
			AL10.alDeleteBuffers(buffer);
			AL.destroy();
			Display.destroy();
			System.exit(1);
		}

		// F11
		if (keyF11 == true && fullscreen == false) {
			// Set before the attempt, so a failed switch still counts as fullscreen.
			fullscreen = true;
			try {

				Display.destroy();
				Display.setFullscreen(true);
				System.out.println("resolution: " + Display.getWidth() + "x"
						+ Display.getHeight());
				float ratio = (float) Display.getWidth() / Display.getHeight();
				// For example, a 1920x1080 display gives ratio 1.78 and a width of 680.
				SCREENWIDTH = (int) (REALHEIGHT * ratio);

				// The renderer is rebuilt for the new size, carrying over camera, freeze, noise
				// and tint so play continues unchanged.
				RayLauncher old = render;
				render = new RayLauncher(RENDERWIDTH, RENDERHEIGHT,
						SCREENSCALE, REALHEIGHT, Display.getWidth(),
						Display.getHeight());
				render.cam = old.cam;
				render.stop = old.stop;
				render.noise_factor = old.noise_factor;
				render.color = old.color;

				Display.create();
				// A new display needs the projection and blending set again.
				init_Ogl();
			} catch (LWJGLException e) {

				e.printStackTrace();
			}
		}
		// Fullscreen is left when Escape is let go, so a held Escape cannot also quit the window.
		if (keyEscape == false && escape_held == true && fullscreen == true) {
			try {
				Display.destroy();
				SCREENWIDTH = 512;
				Display.setDisplayMode(new DisplayMode(SCREENWIDTH,
						SCREENHEIGHT));
				
				RayLauncher old = render;
				render = new RayLauncher(RENDERWIDTH, RENDERHEIGHT,
						SCREENSCALE, REALHEIGHT, SCREENWIDTH, REALHEIGHT);
				render.cam = old.cam;
				render.stop = old.stop;
				render.noise_factor = old.noise_factor;
				render.color = old.color;
				Display.setFullscreen(false);
				Display.create();
				init_Ogl();
			} catch (LWJGLException e) {

				e.printStackTrace();
			}
			fullscreen = false;

		}
		// Remembers this frame's Escape for the release check above.
		escape_held = keyEscape;
		
		// ---------------------  MOVE KEYS  ---------------------------
		float speed;
		// kill_number / 4 is integer division: 0 to 3 kills give x1, 4 to 7 give x2, and 8 to 11
		// give x3.
		if (keyShift) {
			speed = 2.5f * delta*(1+ kill_number/4);

		} else
			speed = 1.5f * delta*(1+ kill_number/4);

		textlimit = 25;
		// Holding space in the evil phase speeds the text up.
		if (evil == true && keySpace) {
			textlimit = 2;
		}

		if (editor == false && gamestate == 2 && !stop) {
			
			// In psychosystate the camera drifts forward every frame, ignoring keys and
			// collisions.
			if(psychosystate){
				 render.cam.pos_z-=render.threeSixtySin[render.cam.ang_y] * speed;
				 render.cam.pos_x-=render.threeSixtyCos[render.cam.ang_y] * speed;
			}
			
			
			if(psychosystate)
				;
			else if (keyUp && !render.getCollision(map.getmap()) && !getBuddyCollision()) {
				render.cam.pos_z -= render.threeSixtySin[render.cam.ang_y]
						* speed;
				render.cam.pos_x -= render.threeSixtyCos[render.cam.ang_y]
						* speed;
				step++;
			}
			if(psychosystate)
				;
			else if (render.getCollision(map.getmap()) || getBuddyCollision()) {
				render.cam.pos_z += render.threeSixtySin[render.cam.ang_y]
						* speed;
				render.cam.pos_x += render.threeSixtyCos[render.cam.ang_y]
						* speed;
			}
			if(psychosystate)
				;
			else if (keyDown && !render.getCollision(map.getmap()) && !getBuddyCollision()) {
				render.cam.pos_z += render.threeSixtySin[render.cam.ang_y]
						* speed;
				render.cam.pos_x += render.threeSixtyCos[render.cam.ang_y]
						* speed;
				step++;
			}
			if(psychosystate)
				;
			else if (render.getCollision(map.getmap()) || getBuddyCollision()) {
				render.cam.pos_z -= render.threeSixtySin[render.cam.ang_y]
						* speed;
				render.cam.pos_x -= render.threeSixtyCos[render.cam.ang_y]
						* speed;
			}
			if(psychosystate)
				;
			else if (keyLeft && !render.getCollision(map.getmap()) && !getBuddyCollision()) {
				// Strafing swaps sin and cos, moving at right angles to the facing.
				render.cam.pos_z += render.threeSixtyCos[render.cam.ang_y]
						* speed;
				render.cam.pos_x -= render.threeSixtySin[render.cam.ang_y]
						* speed;
				step++;
			}
			if(psychosystate)
				;
			else if (render.getCollision(map.getmap()) || getBuddyCollision()) {
				render.cam.pos_z -= render.threeSixtyCos[render.cam.ang_y]
						* speed;
				render.cam.pos_x += render.threeSixtySin[render.cam.ang_y]
						* speed;

			}
			if(psychosystate)
				;
			else if (keyRight && !render.getCollision(map.getmap()) && !getBuddyCollision()) {
				render.cam.pos_z -= render.threeSixtyCos[render.cam.ang_y]
						* speed;
				render.cam.pos_x += render.threeSixtySin[render.cam.ang_y]
						* speed;
				step++;
			}
			if(psychosystate)
				;
			else if (render.getCollision(map.getmap()) || getBuddyCollision()) {
				render.cam.pos_z += render.threeSixtyCos[render.cam.ang_y]
						* speed;
				render.cam.pos_x -= render.threeSixtySin[render.cam.ang_y]
						* speed;
			}
			
			// ---------------------  MOUSE EVENTS ---------------------------
			speed = delta;
			int t_ang = (int) (render.cam.ang_y + Mouse.getDX() / speed);
			while (t_ang < 0)
				t_ang += 360;
			while (t_ang > 359)
				t_ang -= 360;
			render.cam.ang_y = t_ang;

			t_ang = (int) (render.cam.ang_x - Mouse.getDY() / speed);
			while (t_ang < 0)
				t_ang += 360;
			while (t_ang > 359)
				t_ang -= 360;
			// Pitch is clamped to 0 to 68 and 292 to 359, i.e. at most 68 degrees up or down.
			if (t_ang > 68 && t_ang < 180)
				t_ang = 68;
			if (t_ang < 292 && t_ang > 180)
				t_ang = 292;
			render.cam.ang_x = t_ang;

			// A click that shootTest reports as a hit tints the screen red, raises noise and
			// shake, and counts a kill; in the evil phase it also restores a life.
			if (clic && render.shootTest(map.getmap(), map.getpopmap(),
					map.getbudylist())) {
				if (evil)
					life++;
				s_gun = true;
				shoot = true;
				render.color[0] = 100;
				render.color[1] = 0;
				render.color[2] = 0;
				render.noise_factor += .75f * kill_number / 3;
				render.cam.shaket = 1 + kill_number / 3;
				kill_number++;
				System.out.println(kill_number);
			} else if(clic){
				shoot=true;
				s_gun=true;
			}
			else{
					shoot=false;
					s_gun=false;
					// Releasing the button re-arms the shot sound, so holding it plays the sound
					// once.
					s_trig_gun = false;
			}
		}
		// The camera circles (350, 350) at radius 150, adding half a degree per call, so one lap
		// takes 720 calls (12 seconds at 60 fps).
		if (editor == true || gamestate == 0) {
			ang += .5;
			if (ang >= 360)
				ang = 0;

			render.cam.pos_x = (float) (350 - Math.cos(Math.toRadians(ang
					+ 180)) * 150);
			render.cam.pos_z = (float) (350 - Math.sin(Math.toRadians(ang
					+ 180)) * 150);

			render.cam.ang_y = (int) ang;
		}
		
		
		if(s_gun==true && s_trig_gun==false){
			AL10.alSourcePlay(source.get(1));
			s_trig_gun=true;
		}
		
		// Restarted whenever the constructor clears s_amb.
		if(s_amb==false){
			AL10.alSourcePlay(source.get(0));
			s_amb=true;
		}
		
		if (gamestate != 0) {
			// Random 0 to 3, selecting footstep source 2 to 5.
			int stepc = (int) (Math.random() * 4);
			// When the counter passes 20 it wraps to 0 and re-arms, and the next call plays one
			// footstep.
			if (step < 10) {
				s_step1 = true;
			} else if(step >20) {
				step = 0;
				s_step1 = false;
				s_trig_step1 = false;
			}
			
			if (s_step1 == true && s_trig_step1 == false) {
				AL10.alSourcePlay(source.get(2+stepc));
				s_trig_step1 = true;
			}
			
		}
		
		return action;
	}

	/**
	 * Tests only the budies standing in the camera's cell, using the camera's offset inside that
	 * cell. For example, pos_x 350 gives cell 3 and offset 50; the height is passed as 0. It
	 * returns true if any budy reports a hit.
	 */
	private boolean getBuddyCollision() {
		boolean collision = false;

		List<Budy> population = map.getbudylist();
		for (int i = 0; i < population.size(); i++) {
			Budy budy = population.get(i);

			float inpos_x = render.cam.pos_x
					- ((int) (render.cam.pos_x / 100)) * 100;
			float inpos_z = render.cam.pos_z
					- ((int) (render.cam.pos_z / 100)) * 100;
			float inpos_y = 0;

			if ((int) (render.cam.pos_x / 100) == budy.posx
					&& (int) (render.cam.pos_z / 100) == budy.posy)
				if (budy.getCollision(inpos_x, inpos_y, inpos_z))
					collision = true;
		}
		return collision;

	}

	private void init_Ogl() {
		
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// Top and bottom are swapped so y grows downward, matching screen pixels.
		GL11.glOrtho(0, SCREENWIDTH, SCREENHEIGHT, 0, 1, -1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		GL11.glLineWidth(0);
	}

	/**
	 * Opens a 512x384 window. Grabbing the mouse outside the editor gives the relative motion that
	 * check_input turns into camera angles.
	 */
	private void init_Display() {
		try {

			Display.setDisplayMode(new DisplayMode(SCREENWIDTH, SCREENHEIGHT));

			Display.setTitle(NAME);
			Display.create();
		} catch (LWJGLException e) {
			e.printStackTrace();
		}

		if (editor == false)
			Mouse.setGrabbed(true);
	}

	public static void main(String[] args) {
		new Spectra3();
	}
}
