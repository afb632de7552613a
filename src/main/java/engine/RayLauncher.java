/*
 * Ray-marches a square tile map to build a per-pixel depth buffer and draws it with legacy OpenGL
 * as dithered 4x4 quads. The constructor fills sine and cosine tables for whole-degree camera
 * angles and for each ray column and row offset, and computes screen offsets. GetDepth then casts
 * one ray per grid cell from cam, wrapping positions across the map (each tile is 100 units),
 * testing tile codes against Objects shape predicates and, in one overload, population members
 * through popmap. Blend, Paste and PasteLetter overlay images onto that buffer; Renderer turns it
 * into dither patterns, shifts the draw colour and decays noise_factor, which GetDepth reads on
 * the next call. shootTest and getCollision reuse the same wrapping and tile indexing for hit and
 * walk tests, and several methods rewrap cam's position in place.
 */
package engine;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class RayLauncher {

    /**
     * Size of the ray grid; every depth buffer here is row-major with index x + y * RAYWIDTH.
     */
    private int RAYWIDTH;
    private int RAYHEIGHT;
    /**
     * Screen units per ray cell, used for the centring offsets and for where each cell's quads
     * start.
     */
    private float RENDERSCALE;
    private int REALHEIGHT;

    /**
     * Screen offsets that centre the drawn grid, both computed once in the constructor.
     */
    private int YOFFSET;
    private int XOFFSET;
    /**
     * Maximum march distance, shared by every instance; it is also the "no hit" depth and the
     * divisor Renderer uses to turn depth into brightness.
     */
    private static int raylimit = 800;
    /**
     * Scales the random jitter added to each ray step in GetDepth; Renderer lowers it every frame
     * down to a floor of 0.001.
     */
    public float noise_factor = 0.0001f;

    /**
     * The camera's ang_x and ang_y are used directly as indexes into the 360-entry tables, so they
     * must stay in 0..359.
     */
    public Camera cam = new Camera(350, 350, 90, 0, 60f);

    // le tableau ou est stocke la profondeur calcule
    public float depth_tab[];

    // chaque angle de la camera est une division du cercle pour acceder au cos et
    // sin precalcule

    public float threeSixtyCos[] = new float[360];
    /**
     * With 360 entries, 360 / length is 1 in integer arithmetic, so index i holds the value for i
     * degrees.
     */
    public float threeSixtySin[] = new float[360];

    // chaque direction de tir est egalement une division du cercle couvert par le
    // champs de vision de la camera

    public float scanYCos[];
    /**
     * scanY arrays have one entry per column (horizontal offsets), scanX arrays one per row
     * (vertical offsets).
     */
    public float scanYSin[];
    public float scanXCos[];
    public float scanXSin[];
    /**
     * When true, Renderer paints unlit dither cells with a random light tint instead of black.
     */
    public boolean stop = false;
    /**
     * time counts Renderer calls within a colour phase; timestep (0..3) picks which colour target
     * the phase moves toward.
     */
    private float time = 0;
    private float timestep = 0;

    // couleurs successives vers lesquelles la couleur d'affichage evolue
    private static final float colora[] = { 25, 80, 115 };
    /**
     * Targets used in the order colorb, colorc, colord, colora for timestep 0, 1, 2, 3.
     */
    private static final float colorb[] = { 238, 145, 63 };
    private static final float colorc[] = { 242, 229, 189 };
    private static final float colord[] = { 159, 215, 199 };

    /**
     * Current draw colour on a 0..255 scale, starting at colora and moved 0.5 per channel per
     * Renderer call.
     */
    public float color[] = { 25, 80, 115 };

    public float colorback[] = { 0, 0, 0 };

    /**
     * 4x4 dither masks read row by row: 1 draws the cell in color, 0 draws background; grad0 sets
     * all 16 cells and grad15 none, so a lower index means a brighter pixel.
     */
    static final int[] grad0 = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    static final int[] grad1 = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1 };
    static final int[] grad2 = { 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };
    static final int[] grad3 = { 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 0, 1 };
    static final int[] grad4 = { 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1, 0, 1 };
    static final int[] grad5 = { 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 0, 1, 1, 1, 1, 0 };
    static final int[] grad6 = { 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1 };
    static final int[] grad7 = { 1, 0, 1, 0, 0, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1 };
    static final int[] grad8 = { 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 1 };
    static final int[] grad9 = { 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0 };
    static final int[] grad10 = { 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0 };
    static final int[] grad11 = { 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0 };
    static final int[] grad12 = { 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
    static final int[] grad13 = { 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
    static final int[] grad14 = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    static final int[] grad15 = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Dispx and Dispy are the display size; REALHEIGHT is the height of the drawing space the
     * offsets are computed in.
     */
    public RayLauncher(int raywidth, int rayheight, float renderscale, int realheight, int Dispx, int Dispy) {

        this.RAYWIDTH = raywidth;
        this.RAYHEIGHT = rayheight;
        this.RENDERSCALE = renderscale;
        this.REALHEIGHT = realheight;

        // Float division; for example Dispy 1080 with realheight 540 gives a ratio of 2.
        float ratio = (float) Dispy / this.REALHEIGHT;
        System.out.println(ratio);
        // Centres the grid horizontally: with Dispx 1920, ratio 2, RAYWIDTH 100 and RENDERSCALE 4
        // this is 480 - 199 = 281.
        XOFFSET = (int) (((Dispx / ratio) / 2) - ((this.RAYWIDTH * this.RENDERSCALE - 2) / 2));
        System.out.println(XOFFSET);
        // The cast applies to the difference before the integer halving: 540 - 100 * 4 = 140,
        // giving 70.
        YOFFSET = (int) (this.REALHEIGHT - this.RAYHEIGHT * this.RENDERSCALE) / 2;

        scanYCos = new float[this.RAYWIDTH];
        scanYSin = new float[this.RAYWIDTH];

        scanXCos = new float[this.RAYHEIGHT];
        scanXSin = new float[this.RAYHEIGHT];

        for (int x = 0; x < threeSixtySin.length; x++) {

            threeSixtyCos[x] = (float) Math.cos(Math.toRadians((360 / threeSixtyCos.length) * x));
            threeSixtySin[x] = (float) Math.sin(Math.toRadians((360 / threeSixtySin.length) * x));

        }

        // The horizontal fan spans cam.pov * 2 degrees; with pov 60 and RAYWIDTH 120 each column
        // is 1 degree apart.
        float angstep = (cam.pov * 2) / this.RAYWIDTH;

        // Starts at minus half the span, so column 0 is at -pov and the last column at pov -
        // angstep.
        float scanang = (((angstep * this.RAYWIDTH) / 2) * -1);

        for (int x = 0; x < scanYCos.length; x++) {

            scanYCos[x] = (float) Math.cos(Math.toRadians(scanang));
            scanYSin[x] = (float) Math.sin(Math.toRadians(scanang));

            scanang += angstep;
        }

        // The vertical fan spans only cam.pov degrees; with pov 60 and RAYHEIGHT 60 the rows run
        // from -30 in 1-degree steps.
        angstep = cam.pov / this.RAYHEIGHT;
        scanang = (((angstep * this.RAYHEIGHT) / 2) * -1);

        for (int x = 0; x < scanXCos.length; x++) {

            scanXCos[x] = (float) Math.cos(Math.toRadians(scanang));
            scanXSin[x] = (float) Math.sin(Math.toRadians(scanang));

            scanang += angstep;
        }

    }

    /**
     * Marches one fixed ray in steps of 5 and returns true once a population member's getShooted
     * accepts the sample point. popmap holds 1-based population indexes (a + 1) per tile, and both
     * maps are assumed square with the same side. The ray stops early at any tile whose code is
     * outside 0, 2, 3, 7, 10, 17, 18. With an empty population no tile is examined and the result
     * is false.
     */
    public boolean shootTest(int map[], int[] popmap, List<Budy> population) {
        boolean collisiontest = false;

        // Fixed ray-grid cell to shoot along; RAYWIDTH must exceed 32 and RAYHEIGHT 18 for the
        // scan arrays.
        int x = 32;
        int y = 18;

        int r_ray;

        int tab_pos;

        float posray_x;
        float posray_z;
        float posray_y;

        float inpos_x;
        float inpos_z;
        // Side of the square map in tiles, derived from the element count (256 entries give 16).
        int m_map_x = (int) Math.sqrt(popmap.length);

        for (r_ray = 1; r_ray < raylimit; r_ray += 5) {

            // cos(yaw)cos(col) - sin(yaw)sin(col) is cos(yaw + col), so x and z step back along
            // the combined yaw plus column angle, scaled by distance r_ray.
            posray_x = cam.pos_x - ((threeSixtyCos[cam.ang_y] * scanYCos[x])
                    - (threeSixtySin[cam.ang_y] * scanYSin[x])) * r_ray;
            // Height of the sample relative to the camera: sin(pitch + row) * r_ray.
            posray_y = (threeSixtyCos[cam.ang_x] * scanXSin[y] + threeSixtySin[cam.ang_x] * scanXCos[y]) * r_ray;
            posray_z = cam.pos_z - ((threeSixtyCos[cam.ang_y] * scanYSin[x])
                    + (threeSixtySin[cam.ang_y] * scanYCos[x])) * r_ray;

            // Wraps the sample into 0..side*100 so rays leaving one edge re-enter from the
            // opposite edge.
            while (posray_x > (m_map_x * 100)) {
                posray_x -= (m_map_x * 100);
            }
            while (posray_z > (m_map_x * 100)) {
                posray_z -= (m_map_x * 100);
            }
            while (posray_x < 0) {

                posray_x += (m_map_x * 100);
            }
            while (posray_z < 0) {
                posray_z += (m_map_x * 100);
            }

            // Position inside the current 100-unit tile, e.g. 1234.5 gives tile 12 and offset
            // 34.5.
            inpos_x = posray_x - (((int) (posray_x / 100)) * 100);
            inpos_z = posray_z - (((int) (posray_z / 100)) * 100);

            for (int a = 0; a < population.size(); a++) {
                Budy buddy = population.get(a);

                // Row-major tile index: with a 16-tile side, x 1234 and z 560 give 12 + 5 * 16 =
                // 92.
                tab_pos = (int) (posray_x * 0.01) + (int) (posray_z * 0.01) * m_map_x;

                if (map[tab_pos] != 0 && map[tab_pos] != 2 && map[tab_pos] != 3 && map[tab_pos] != 7
                        && map[tab_pos] != 10 && map[tab_pos] != 17 && map[tab_pos] != 18) {
                    // Setting r_ray to raylimit ends the march after this step; the population
                    // loop itself keeps running.
                    r_ray = raylimit;
                }

                if (popmap[tab_pos] == a + 1) {
                    if (buddy.getShooted(inpos_x, posray_y, inpos_z)) {
                        r_ray = raylimit;
                        collisiontest = true;
                    }

                }
            }

        }

        return collisiontest;
    }

    /**
     * Builds a fresh depth buffer (raylimit where nothing is hit) for every ray cell, also testing
     * population members placed via popmap. Step length grows with distance plus random noise, so
     * far samples are sparse. Tile codes 6 to 11 store raylimit - distance instead of distance,
     * which Renderer shows brighter the farther the hit; population hits store half the distance.
     * cam's position is rewrapped into the map in place.
     */
    public float[] GetDepth(int map[], int[] popmap, List<Budy> population) {

        cam.Shake();
        int y, x, r_ray;
        float ray_step;
        float posray_x;
        float posray_y;
        float way_x;
        int tab_pos;
        float posray_z;
        float inpos_x;
        float inpos_z;
        depth_tab = new float[this.RAYWIDTH * this.RAYHEIGHT];
        // Map side in tiles; map, popmap and the wrapping all assume a square map.
        int m_map_x = (int) Math.sqrt(map.length);
        ray_step = 5.0f;
        // Normalises the camera's stored position, so it stays within the map between frames.
        while (cam.pos_x > (m_map_x * 100)) {
            cam.pos_x -= (m_map_x * 100);
        }
        while (cam.pos_x < 0) {
            cam.pos_x += (m_map_x * 100);
        }
        while (cam.pos_z > (m_map_x * 100)) {
            cam.pos_z -= (m_map_x * 100);
        }
        while (cam.pos_z < 0) {
            cam.pos_z += (m_map_x * 100);
        }

        for (y = 0; y < this.RAYHEIGHT; y += 1) {

            // Vertical slope sin(pitch + row) depends only on the row, so it is computed once per
            // row.
            way_x = threeSixtyCos[cam.ang_x] * scanXSin[y] + threeSixtySin[cam.ang_x] * scanXCos[y];
            for (x = 0; x < this.RAYWIDTH; x += 1) {

                // Default for a ray that never hits anything within raylimit.
                depth_tab[x + y * this.RAYWIDTH] = raylimit;
                ray_step = 5.0f;
                for (r_ray = 1; r_ray < raylimit; r_ray += ray_step) {
                    // Step grows by r_ray / (3 * step) plus jitter. From r 1 and step 5: step
                    // 5.067, r becomes (int)6.067 = 6; then step about 5.46 and r 11. The compound
                    // += on the int r_ray truncates each time.
                    ray_step += (r_ray / (ray_step * 3)) + (float) Math.random() * 100 * noise_factor;

                    posray_x = cam.pos_x - ((threeSixtyCos[cam.ang_y] * scanYCos[x])
                            - (threeSixtySin[cam.ang_y] * scanYSin[x])) * r_ray;
                    posray_z = cam.pos_z - ((threeSixtyCos[cam.ang_y] * scanYSin[x])
                            + (threeSixtySin[cam.ang_y] * scanYCos[x])) * r_ray;
                    posray_y = way_x * r_ray;

                    while (posray_x > (m_map_x * 100)) {
                        posray_x -= (m_map_x * 100);
                    }
                    while (posray_z > (m_map_x * 100)) {
                        posray_z -= (m_map_x * 100);
                    }
                    while (posray_x < 0) {
                        posray_x += (m_map_x * 100);
                    }
                    while (posray_z < 0) {
                        posray_z += (m_map_x * 100);
                    }

                    inpos_x = posray_x - (((int) (posray_x / 100)) * 100);
                    inpos_z = posray_z - (((int) (posray_z / 100)) * 100);

                    tab_pos = (int) (posray_x * 0.01) + (int) (posray_z * 0.01) * m_map_x;

                    // Guards the array reads against an index outside the map.
                    if (tab_pos >= 0 && tab_pos < map.length) {
                        for (int a = 0; a < population.size(); a++) {
                            Budy buddy = population.get(a);

                            // Population members occupy tiles through popmap; a hit records half
                            // the distance (integer division).
                            if (popmap[tab_pos] == a + 1) {
                                if (buddy.getCollision(inpos_x, posray_y, inpos_z)) {
                                    depth_tab[x + y * this.RAYWIDTH] = (r_ray / 2);
                                    r_ray = raylimit;
                                }

                            }
                        }

                        // Code 1 is a solid block filling heights -50..50 relative to the camera;
                        // other codes delegate the in-tile shape test to Objects.
                        if (map[tab_pos] == 1 && posray_y > -50 && posray_y < 50) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        } else if (map[tab_pos] == 2 && Objects.dallegrosse(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 3 && Objects.grass(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 4 && Objects.tree1(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 5 && Objects.column(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 6 && Objects.tower(inpos_x, posray_y, inpos_z)) {

                            // Inverted depth: at r_ray 200 this stores 600, so Renderer's
                            // brightness is 0.25 instead of 0.75 for an ordinary hit.
                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 7 && Objects.towerdoor(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 8 && Objects.towerwindow(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 9 && Objects.wall(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 10 && Objects.door(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 11 && Objects.window(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 12 && Objects.semiblock(inpos_x, posray_y, inpos_z)) {

                            // Codes not listed in this chain (for example 0, 14 to 16) never stop
                            // the ray.
                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 13 && Objects.towerpsychosys(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 17 && Objects.dallepetite(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 18 && Objects.dallepetiteavecplafond(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 19 && Objects.tableroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 20 && Objects.chairroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 21 && Objects.chairroof2(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 22 && Objects.semiblockroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 98 && Objects.current(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }
                    }
                }

            }
        }

        return depth_tab;
    }

    /**
     * Combines a full-size image with a depth buffer: -1 keeps the depth, -2 inverts it to
     * raylimit - depth, and any other value v becomes (1 - v) * raylimit, so v 1 is depth 0 (fully
     * lit) and v 0.25 is 600. t_img must not be longer than t_depth.
     */
    public float[] Blend(float[] t_depth, float[] t_img) {

        // New array, so the input depth buffer is left unchanged.
        float[] temp = new float[t_depth.length];

        for (int x = 0; x < t_img.length; x++) {

            if (t_img[x] == -1) {

                temp[x] = t_depth[x];

            }

            else if (t_img[x] == -2) {
                // Inverted depth, so near hits appear dark and far ones bright.
                temp[x] = raylimit - t_depth[x];
            } else {
                temp[x] = (1 - t_img[x]) * raylimit;
            }

        }

        return temp;

    }

    /**
     * Overlays a square image, side sqrt(length) (64 entries give 8x8), with its top-left at posx,
     * posy, using the same -1 / -2 / value encoding as Blend. Columns past RAYWIDTH are skipped,
     * but rows are not clipped.
     */
    public float[] Paste(float[] t_depth, float[] t_img, int posx, int posy) {

        // temp is the same array as t_depth, so the buffer is changed in place and also returned.
        float[] temp = t_depth;
        int square = (int) Math.sqrt(t_img.length);

        for (int y = 0; y < square; y++) {
            for (int x = 0; x < square; x++) {
                if (posx + x < this.RAYWIDTH) {
                    if (t_img[x + y * square] == -1) {

                        // Writes the existing depth back onto itself, leaving the pixel as it was.
                        temp[(posx + x) + (y + posy) * this.RAYWIDTH] = t_depth[(posx + x) + (y + posy) * this.RAYWIDTH];

                    }

                    else if (t_img[x + y * square] == -2) {
                        temp[(posx + x) + (y + posy) * this.RAYWIDTH] = (raylimit
                                - t_depth[(posx + x) + (y + posy) * this.RAYWIDTH]);
                    } else {
                        temp[(posx + x) + (y + posy) * this.RAYWIDTH] = (1 - t_img[x + y * square]) * raylimit;
                    }
                }
            }
        }

        return temp;

    }

    /**
     * Same overlay as Paste but for a fixed 6x9 glyph of 54 entries and with no clipping, so posx
     * + 6 and posy + 9 must stay inside the grid. Writes into t_depth in place and returns it.
     */
    public float[] PasteLetter(float[] t_depth, float[] t_img, int posx, int posy) {

        float[] temp = t_depth;
        int length = 6;
        int height = 9;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < length; x++) {
                if (t_img[x + y * length] == -1) {

                    temp[(posx + x) + (y + posy) * this.RAYWIDTH] = t_depth[(posx + x) + (y + posy) * this.RAYWIDTH];

                }

                else if (t_img[x + y * length] == -2) {
                    temp[(posx + x) + (y + posy) * this.RAYWIDTH] = (raylimit
                            - t_depth[(posx + x) + (y + posy) * this.RAYWIDTH]);
                } else {
                    temp[(posx + x) + (y + posy) * this.RAYWIDTH] = (1 - t_img[x + y * length]) * raylimit;
                }

            }
        }

        return temp;

    }

    /**
     * Returns true when the camera stands on a tile whose code is outside 0, 2, 3, 7, 10, 13, 17,
     * 18. Unlike shootTest's list this one also lets code 13 through. The camera position is
     * wrapped in place first so the index stays in range.
     */
    public boolean getCollision(int map[]) {

        int tab_pos;
        int m_map_x = (int) Math.sqrt(map.length);

        while (cam.pos_x > (m_map_x * 100)) {
            cam.pos_x -= (m_map_x * 100);
        }
        while (cam.pos_x < 0) {
            cam.pos_x += (m_map_x * 100);
        }
        while (cam.pos_z > (m_map_x * 100)) {
            cam.pos_z -= (m_map_x * 100);
        }
        while (cam.pos_z < 0) {
            cam.pos_z += (m_map_x * 100);
        }

        // Camera tile index, e.g. x 350 and z 350 on a 16-tile map give 3 + 3 * 16 = 51.
        tab_pos = (int) (cam.pos_x * 0.01) + (int) (cam.pos_z * 0.01) * m_map_x;

        if (map[tab_pos] != 0 && map[tab_pos] != 2 && map[tab_pos] != 3 && map[tab_pos] != 7 && map[tab_pos] != 10
                && map[tab_pos] != 17 && map[tab_pos] != 18 && map[tab_pos] != 13) {
            return true;
        }

        return false;

    }

    /**
     * Draws a depth buffer as coloured dithered quads and advances per-frame state: noise decay
     * and the colour cycle. Each ray cell becomes a 4x4 block of 2-unit squares placed at x *
     * RENDERSCALE plus XOFFSET.
     */
    public void Renderer(float[] t_depth_map) {

        // Drops noise by 0.01 per call; once at or below 0.01 it jumps to the 0.001 floor.
        if (noise_factor > 0.01f) {
            noise_factor -= 0.01f;
        } else {
            noise_factor = 0.001f;
        }

        // Each channel moves 0.5 per call toward the current target; at the target the else branch
        // subtracts, so the colour then wobbles by 0.5 around it. From colora to colorb red needs
        // (238 - 25) / 0.5 = 426 calls.
        if (timestep == 0) {
            if (color[0] < colorb[0]) {
                color[0] += 0.5;
            } else {
                color[0] -= 0.5;
            }
            if (color[1] < colorb[1]) {
                color[1] += 0.5;
            } else {
                color[1] -= 0.5;
            }
            if (color[2] < colorb[2]) {
                color[2] += 0.5;
            } else {
                color[2] -= 0.5;
            }
        }

        else if (timestep == 1) {
            if (color[0] < colorc[0]) {
                color[0] += 0.5;
            } else {
                color[0] -= 0.5;
            }
            if (color[1] < colorc[1]) {
                color[1] += 0.5;
            } else {
                color[1] -= 0.5;
            }
            if (color[2] < colorc[2]) {
                color[2] += 0.5;
            } else {
                color[2] -= 0.5;
            }
        } else if (timestep == 2) {
            if (color[0] < colord[0]) {
                color[0] += 0.5;
            } else {
                color[0] -= 0.5;
            }
            if (color[1] < colord[1]) {
                color[1] += 0.5;
            } else {
                color[1] -= 0.5;
            }
            if (color[2] < colord[2]) {
                color[2] += 0.5;
            } else {
                color[2] -= 0.5;
            }
        } else if (timestep == 3) {
            if (color[0] < colora[0]) {
                color[0] += 0.5;
            } else {
                color[0] -= 0.5;
            }
            if (color[1] < colora[1]) {
                color[1] += 0.5;
            } else {
                color[1] -= 0.5;
            }
            if (color[2] < colora[2]) {
                color[2] += 0.5;
            } else {
                color[2] -= 0.5;
            }
        }

        time++;
        // A phase lasts 2001 calls before timestep advances, wrapping from 3 back to 0.
        if (time > 2000) {
            timestep++;
            if (timestep >= 4) {
                timestep = 0;
            }
            time = 0;
            System.out.println(timestep);
        }

        for (int y = 0; y < this.RAYHEIGHT; y++) {

            for (int x = 0; x < this.RAYWIDTH; x++) {

                // Brightness 1 at depth 0 and 0 at depth raylimit; depth 300 gives 0.625, which
                // selects grad6.
                float colo = 1 - t_depth_map[x + y * this.RAYWIDTH] / raylimit;

                GL11.glColor3f(color[0] / 255, color[1] / 255, color[2] / 255);

                // If colo is above 1 (a negative depth) no branch matches and this all-zero mask
                // draws every sub-cell as background.
                int[] compgrid = new int[16];

                if (colo <= 0.0625) {
                    compgrid = grad15;
                } else if (colo <= 0.125) {
                    compgrid = grad14;
                } else if (colo <= 0.1875) {
                    compgrid = grad13;
                } else if (colo <= 0.25) {
                    compgrid = grad12;
                } else if (colo <= 0.3125) {
                    compgrid = grad11;
                } else if (colo <= 0.375) {
                    compgrid = grad10;
                } else if (colo <= 0.4375) {
                    compgrid = grad9;
                } else if (colo <= 0.5) {
                    compgrid = grad8;
                } else if (colo <= 0.5625) {
                    compgrid = grad7;
                } else if (colo <= 0.625) {
                    compgrid = grad6;
                } else if (colo <= 0.6875) {
                    compgrid = grad5;
                } else if (colo <= 0.75) {
                    compgrid = grad4;
                } else if (colo <= 0.8125) {
                    compgrid = grad3;
                } else if (colo <= 0.875) {
                    compgrid = grad2;
                } else if (colo <= 0.9375) {
                    compgrid = grad1;
                } else if (colo <= 1) {
                    compgrid = grad0;
                }

                // Sub-cell ax, ay is a 2x2 square offset by 2 * ax, 2 * ay, so each ray cell
                // covers 8x8 units.
                for (int ay = 0; ay < 4; ay++) {

                    for (int ax = 0; ax < 4; ax++) {

                        if (compgrid[ax + ay * 4] == 1) {
                            GL11.glColor3f(color[0] / 255, color[1] / 255, color[2] / 255);
                        } else {
                            if (stop) {
                                // Red and green both derive from the red channel, lightened and
                                // jittered by up to 0.25.
                                GL11.glColor3f(
                                        (float) ((1 - ((color[0] / 255) * 0.75)) + ((Math.random()) / 4)),
                                        (float) ((1 - ((color[0] / 255) * 0.75)) + ((Math.random()) / 4)),
                                        (float) ((1 - ((Math.random()) / 4)) + 0.75));
                            } else {
                                GL11.glColor3f(0, 0, 0);
                            }
                        }

                        // Each sub-cell is its own glBegin/glEnd quad.
                        GL11.glBegin(GL11.GL_QUADS);

                        int top = 2;

                        GL11.glVertex2f((x * this.RENDERSCALE) + ax * top + XOFFSET,
                                (y * this.RENDERSCALE) + this.YOFFSET + ay * top);
                        GL11.glVertex2f((x * this.RENDERSCALE) + ax * top + top + XOFFSET,
                                (y * this.RENDERSCALE) + this.YOFFSET + ay * top);
                        GL11.glVertex2f((x * this.RENDERSCALE) + ax * top + top + XOFFSET,
                                (y * this.RENDERSCALE) + this.YOFFSET + ay * top + top);
                        GL11.glVertex2f((x * this.RENDERSCALE) + ax * top + XOFFSET,
                                (y * this.RENDERSCALE) + this.YOFFSET + ay * top + top);

                        GL11.glEnd();
                    }
                }

            }
        }

    }

    /**
     * Draws depth_tab from the last GetDepth as grey squares of RENDERSCALE units, brightness 1 -
     * depth / 1000, so an unhit raylimit pixel is 0.2 grey rather than black. It applies YOFFSET
     * but not XOFFSET, and depth_tab must already exist.
     */
    public void oldRenderer() {

        float colo;

        for (int y = 0; y < this.RAYHEIGHT; y++) {

            for (int x = 0; x < this.RAYWIDTH; x++) {

                colo = 1 - depth_tab[x + y * this.RAYWIDTH] / 1000;

                GL11.glColor3f(colo, colo, colo);
                GL11.glBegin(GL11.GL_QUADS);

                GL11.glVertex2f(x * this.RENDERSCALE, (y * this.RENDERSCALE) + this.YOFFSET);
                GL11.glVertex2f(((x + 1) * this.RENDERSCALE), (y * this.RENDERSCALE) + this.YOFFSET);
                GL11.glVertex2f((x + 1) * this.RENDERSCALE, ((y + 1) * this.RENDERSCALE) + this.YOFFSET);
                GL11.glVertex2f(x * this.RENDERSCALE, ((y + 1) * this.RENDERSCALE) + this.YOFFSET);
                GL11.glEnd();

            }
        }
    }

    /**
     * Same depth march as the population overload, using the same step growth, wrapping and tile
     * codes, but with no population tests. It also calls cam.Shake, rewraps cam in place and
     * replaces depth_tab.
     */
    public float[] GetDepth(int map[]) {

        cam.Shake();
        int y, x, r_ray;
        float ray_step;
        float posray_x;
        float posray_y;
        float way_x;
        int tab_pos;
        float posray_z;
        float inpos_x;
        float inpos_z;
        depth_tab = new float[this.RAYWIDTH * this.RAYHEIGHT];
        int m_map_x = (int) Math.sqrt(map.length);
        ray_step = 5.0f;
        while (cam.pos_x > (m_map_x * 100)) {
            cam.pos_x -= (m_map_x * 100);
        }
        while (cam.pos_x < 0) {
            cam.pos_x += (m_map_x * 100);
        }
        while (cam.pos_z > (m_map_x * 100)) {
            cam.pos_z -= (m_map_x * 100);
        }
        while (cam.pos_z < 0) {
            cam.pos_z += (m_map_x * 100);
        }

        for (y = 0; y < this.RAYHEIGHT; y++) {

            // Row slope computed once per row, as in the other overload.
            way_x = threeSixtyCos[cam.ang_x] * scanXSin[y] + threeSixtySin[cam.ang_x] * scanXCos[y];
            for (x = 0; x < this.RAYWIDTH; x++) {

                depth_tab[x + y * this.RAYWIDTH] = raylimit;
                ray_step = 5.0f;
                for (r_ray = 1; r_ray < raylimit; r_ray += ray_step) {
                    // Distance-growing step with noise_factor jitter; r_ray truncates to an int on
                    // each addition.
                    ray_step += (r_ray / (ray_step * 3)) + (float) Math.random() * 100 * noise_factor;

                    posray_x = cam.pos_x - ((threeSixtyCos[cam.ang_y] * scanYCos[x])
                            - (threeSixtySin[cam.ang_y] * scanYSin[x])) * r_ray;
                    posray_z = cam.pos_z - ((threeSixtyCos[cam.ang_y] * scanYSin[x])
                            + (threeSixtySin[cam.ang_y] * scanYCos[x])) * r_ray;
                    posray_y = way_x * r_ray;

                    while (posray_x > (m_map_x * 100)) {
                        posray_x -= (m_map_x * 100);
                    }
                    while (posray_z > (m_map_x * 100)) {
                        posray_z -= (m_map_x * 100);
                    }
                    while (posray_x < 0) {
                        posray_x += (m_map_x * 100);
                    }
                    while (posray_z < 0) {
                        posray_z += (m_map_x * 100);
                    }

                    inpos_x = posray_x - (((int) (posray_x / 100)) * 100);
                    inpos_z = posray_z - (((int) (posray_z / 100)) * 100);

                    // Row-major tile index from the wrapped position.
                    tab_pos = (int) (posray_x * 0.01) + (int) (posray_z * 0.01) * m_map_x;

                    if (tab_pos >= 0 && tab_pos < map.length) {

                        // Code 1 blocks only for heights -50..50 relative to the camera.
                        if (map[tab_pos] == 1 && posray_y > -50 && posray_y < 50) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 2 && Objects.dallegrosse(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 3 && Objects.grass(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 4 && Objects.tree1(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 5 && Objects.column(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 6 && Objects.tower(inpos_x, posray_y, inpos_z)) {

                            // Codes 6 to 11 store inverted depth, as in the population overload.
                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 7 && Objects.towerdoor(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 8 && Objects.towerwindow(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 9 && Objects.wall(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 10 && Objects.door(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 11 && Objects.window(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = raylimit - r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 12 && Objects.semiblock(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 13 && Objects.towerpsychosys(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 17 && Objects.dallepetite(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 18 && Objects.dallepetiteavecplafond(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 19 && Objects.tableroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 20 && Objects.chairroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 21 && Objects.chairroof2(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 22 && Objects.semiblockroof(inpos_x, posray_y, inpos_z)) {

                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }

                        else if (map[tab_pos] == 98 && Objects.current(inpos_x, posray_y, inpos_z)) {

                            // Code 98 is the last shape tested; any other code lets the ray
                            // continue.
                            depth_tab[x + y * this.RAYWIDTH] = r_ray;
                            r_ray = raylimit;

                        }
                    }
                }

            }
        }

        return depth_tab;
    }

}
