/*
 * Builds a square grid of integer cell codes stored row by row (cell x, y at index x + y*size),
 * then places Budy agents on free cells. In normal mode generateMap fills the ground at random,
 * stamps four randomly chosen prefab buildings, and scatters pop agents. In test mode it uses the
 * fixed 7*7 testmap instead. Each agent's list index + 1 is written into popmap at its cell.
 * generateMap must run before the getters, because map is unset until it does.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public class MapGen
{
	/**
	 * Each agent's list position + 1 is the value written for it in popmap.
	 */
	public List<Budy> population = new ArrayList<>();

	private int[] map;

	/**
	 * One entry per cell: 0 means empty, otherwise the index + 1 of the agent on that cell in
	 * population.
	 */
	public int[] popmap;
	/**
	 * Allocated zeroed and with the same length as map, and never written in the code shown here.
	 */
	public int[] blankpopmap;
	/**
	 * Used as-is when test is true, and size is then recomputed from its length: sqrt(49) = 7.
	 */
	private static final int[] testmap = new int[] {
				 1,1,1,1,1,1,1,
				 1,2,0,2,0,2,1,
				 1,0,2,0,2,0,1,
				 1,2,0,98,0,2,1,
				 1,0,2,0,2,0,1,
				 1,2,0,2,0,2,1,
				 1,1,1,1,1,1,1 };     //MAP DE TEST 7*7

	/**
	 * The constructor sets a 7*7 pattern here; random generation replaces it with a size*size
	 * array of 13s, while test mode keeps the constructor's pattern.
	 */
	private int[] strangemap;

	//BUILDINGS
	// 1 = mur 2 = pas de bouffe 3=bouffe & pas de maison 4=maison & pas de bouffe 5=wall(pas occupable)
	//99 null 6=oven 7.8=fridge 9=table 10=chair 11=chair2 12=fourchette 13=plante 14=witness 15=PIED 16=tele 17=ACROCHET 18paragrapheouvert19,20 parenteses
	private static int[] building1 = new int[] {99,2,2,2,2,2,99,
											   2,5,5,0,5,5,2,
											   2,5,0,0,0,5,2,
											   2,0,0,6,0,0,2,
											   2,5,0,0,0,5,2,
											   2,5,5,0,5,5,2,
											   99,2,2,2,2,2,99}; //size 7*7
	/**
	 * Buildings are square with side sqrt(length), here sqrt(81) = 9; cells holding 99 are skipped
	 * when stamping, so the terrain beneath them stays.
	 */
	private static int[] building2 = new int[] {99,99,2,2,2,2,2,99,99,
											   99,2,2,6,8,6,2,2,5, //size 9*9
											   2,2,8,17,17,17,8,2,5,
											   2,6,17,17,17,17,6,2,5,
											   2,8,17,17,17,17,7,2,0,
											   2,6,17,17,17,17,6,2,5,
											   2,2,8,17,17,17,8,2,5,
											   99,2,2,6,8,6,2,2,5,
											   99,99,2,2,2,2,2,99,99};//RUINE CENTRALE

	private static int[] building3 = new int[] {2,2,2,2,2,2,2,
											    2,9,11,9,11,9,2,
											    2,9,22,18,18,10,2,
												2,9,18,18,18,9,2,
												2,9,21,19,20,9,2, //FROMAGERIE
												2,9,11,9,11,9,2,
												2,2,2,2,2,2,2};

	/**
	 * Side length of the grid; test mode overwrites it with 7.
	 */
	public int size;
	/**
	 * Number of agents to place; test mode forces it to 0.
	 */
	private int pop;
	private boolean test; // true=testmap

	/**
	 * Only stores settings; nothing is generated until generateMap is called.
	 */
	public MapGen(int size,int pop,boolean test)
	{
		strangemap = new int[] {13,0,13,0,13,0,13,
							    0,13,0,13,0,13,0,
							    13,0,13,0,13,0,13,
							    0,13,0,13,0,13,0,
							    13,0,13,0,13,0,13,
							    0,13,0,13,0,13,0,
							    13,0,13,0,13,0,13};  //MAP DE TEST 7*7
		this.size=size;
		this.pop=pop;
		this.test=test;
	}

	/**
	 * Draws an integer 0..99: 0..32 gives building1, 33..65 gives building2, and 66..99 gives
	 * building3.
	 */
	private int[] getbuilding()
	{
		int test =(int) ((Math.random()) * (100));
		if (test<33)return(building1);
			else if (test<66)return(building2);
				else return(building3);
	}

	/**
	 * A fresh zeroed array is built on each call, so stale positions vanish; if two agents share a
	 * cell, the later index wins.
	 */
	public void updateBudymap()
	{
		popmap = new int[size*size];
		for(int i=0;i<population.size();i++)
		{
			Budy budy=population.get(i);
			popmap[budy.posx+(budy.posy)*size]=i+1;
		}
	}

	public void generateMap()
	{
		if (test==false)
		{
			map = new int[size*size];
			strangemap = new int[size*size];

			for (int x=0; x< strangemap.length;x++)
			{
				strangemap[x]=13;
			}

			// Each cell independently becomes 3 with 60% chance, else 0.
			for (int x=0; x<map.length; x++)
			{
			    //SOL
				if (((Math.random()) * (100)) < 60)
				{
					map[x]=3;
				}
				else
				{
					map[x]=0;
				}
			}
			// A second independent pass turns about 5% of cells into 4, overriding the first pass.
			for (int x=0; x<map.length; x++)
			{
			    //MAISON
				if (((Math.random()) * (100)) < 5)
				{
					map[x]=4;
				}
			}

			int[] t_building;
			int buildingsize=(int)Math.sqrt(building1.length);
			int xp;
			int yp;
			// The terrain check accepts only cells coded 0, 3 or 4, so a new building cannot cover
			// cells an earlier one set to other codes.
			for (int i=0; i<4; i++)
			{
				t_building = getbuilding();
				buildingsize= (int)Math.sqrt(t_building.length);
				// The offset stays in 0..size-buildingsize-1, so the footprint fits: size 20 with
				// a 9-wide building gives xp in 0..10, and the last column used is 18.
				xp = (int)((Math.random()) * (size-buildingsize));
				yp = (int)((Math.random()) * (size-buildingsize));

				boolean goodterrain=false;
				// Random positions are redrawn until every footprint cell passes the check.
				while(goodterrain==false)
				{
				    //TEST DE POSITION
					xp = (int)((Math.random()) * (size-buildingsize));
					yp = (int)((Math.random()) * (size-buildingsize));
					System.out.println(xp+"   "+yp);
					goodterrain=true; //BOOLEEN DE  BON TERRAIN
					for(int y=0;y<buildingsize;y++)
					{
						for(int x=0;x<buildingsize;x++)
						{
                            if (map[x+xp+(y+yp)*size]!=0 && map[x+xp+(y+yp)*size]!=3 && map[x+xp+(y+yp)*size]!=4)
                            {
							    goodterrain=false;
                            }
                        }
					}
				}

                for(int y=0;y<buildingsize;y++)
                {
                    //POSE DU BATIMENT SI BON TERRAIN
					for(int x=0;x<buildingsize;x++)
					{
					    if (t_building[x+y*buildingsize]!=99)
					    {
                            map[x+xp+(y+yp)*size]=t_building[x+y*buildingsize];
                        }
					}
				}
			}
		}
		else
		{
			map=testmap;
			size=(int)Math.sqrt(map.length);
			pop=0;
		}
		// Sized from map so the test branch gets 49 cells; population is cleared so that a
		// repeated call starts over.
		popmap = new int[map.length];
		blankpopmap = new int[map.length];
		population.clear();

		for(int i=1;i<pop+1;i++)
		{
			int x = (int)(((Math.random()) * (size))-1);
			int y = (int)(((Math.random()) * (size))-1);
			// Only cells coded 0 that hold no agent yet are accepted, so agents never start on 3
			// or 4 cells.
			while(map[x+y*size]!=0 || popmap[x+y*size]!=0) //AVOID WALL
			{
				x  = (int)(((Math.random()) * (size))-1);
				y  = (int)(((Math.random()) * (size))-1);
				System.out.println("buddy");
			}
			population.add(new Budy(x,y,size));
			// Marking the cell here makes later agents in this loop reject it.
			popmap[x+y*size]=i; //NECESSAIRE SI COLISION ,A REVOIR
		}
		System.out.println("map gen done");
	}
	/**
	 * Returns the internal array itself, so callers see later changes.
	 */
	public int[] getmap()
	{
		return(map);
	}
	public int[] getpopmap()
	{

		return(popmap);
	}
	public List<Budy> getbudylist()
	{
		return(population);
	}
	public int[] getstrangemap()
	{
		return(strangemap);
	}

}
