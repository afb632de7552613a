/*
 * Static yes/no tests that describe solid shapes inside one grid cell. Each method takes a point's
 * x, y and z and returns true when the point lies inside one of its axis-aligned boxes or slabs.
 * Every comparison is strict, so a point exactly on a face counts as outside. All x and z bounds
 * fall between 0 and 100. Methods that test only y fill the whole horizontal extent of the cell.
 * No state is shared, and only noise and noiseblock give different answers for the same point,
 * because each call draws a fresh random number.
 */
package engine;

public class Objects
{
    /**
     * Returns true in the slab y -80..-70 or in six boxes: a plate at y 20..30 over x and z
     * 10..90, a tall box at x 10..30 reaching y -40..20, and four corner boxes at y 20..50. The
     * boxes are the same as chairroof2's.
     */
    public static boolean current(float posray_x, float posray_y, float posray_z)
    {
        // Checked first, so a point in this slab is inside whatever its x and z are.
        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        if (posray_y>20 && posray_y<30 && posray_x>10 && posray_x<90 && posray_z>10 && posray_z<90 )
        {
            return(true);
        }
        else
        {
                if(posray_y>-40 && posray_y<20 && posray_x>10 && posray_x<30 && posray_z>10 && posray_z<90)
                {
                    return(true);
                }
                else
                {
                    if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>70 && posray_z<90)
                    {
                        return(true);
                    }
                    else
                    {
                        if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>10 && posray_z<30)
                        {
                            return(true);
                        }
                        else
                        {
                                if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>70 && posray_z<90)
                                {
                                    return(true);
                                }
                                else
                                {
                                        if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>10 && posray_z<30)
                                        {
                                            return(true);
                                        }
                                }
                        }
                }
            }
        }


            return(false);

    }
    //SEMI2


    public static boolean semiblockroof(float posray_x, float posray_y, float posray_z)
    {
        // Two disjoint slabs, y -80..-70 and y 0..50; x and z are ignored.
        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        else
        {
            if (posray_y>0 && posray_y<50 )
            {
                return(true);
            }
        }
        return(false);

    }
    /**
     * Only y is tested: any point with 0 < y < 50 is inside.
     */
    public static boolean semiblock(float posray_x, float posray_y, float posray_z)
    {
        if (posray_y>0 && posray_y<50 )
        {
            return(true);
        }
        return(false);
    }
    //STANDARD
    public static boolean tableroof(float posray_x, float posray_y, float posray_z){
        // Slab y -80..-70, a plate at y 0..10 over x and z 10..90, and a centre box at x and z
        // 40..60 spanning y 0..50 that overlaps the plate.
        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        else
        {
            if (posray_y>0 && posray_y<10 && posray_x>10 && posray_x<90 && posray_z>10 && posray_z<90 )
            {
                return(true);
            }
            else
            {
                if (posray_y>0 && posray_y<50 && posray_x>40 && posray_x<60 && posray_z>40 && posray_z<60 )
                {
                    return(true);
                }
            }
        }
        return(false);
    }

    /**
     * Same shapes as chairroof2, except the tall box covering y -40..20 sits at x 70..90 rather
     * than 10..30; for example, point (80, 0, 50) is inside here but not there.
     */
    public static boolean chairroof(float posray_x, float posray_y, float posray_z)
    {

        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        else
        {
            if (posray_y>20 && posray_y<30 && posray_x>10 && posray_x<90 && posray_z>10 && posray_z<90 )
            {
                return(true);
            }
            else
            {
                if(posray_y>-40 && posray_y<20 && posray_x>70 && posray_x<90 && posray_z>10 && posray_z<90)
                {
                    return(true);
                }
                else
                {
                    if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>70 && posray_z<90)
                    {
                        return(true);
                    }
                    else
                    {
                        if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>10 && posray_z<30)
                        {
                            return(true);
                        }
                        else
                        {
                            if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>70 && posray_z<90)
                            {
                                return(true);
                            }
                            else
                            {
                                if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>10 && posray_z<30)
                                {
                                    return(true);
                                }
                            }
                        }
                    }
                }
            }
        }


            return(false);
    }

    /**
     * Slab y -80..-70, plate y 20..30 over x and z 10..90, tall box at x 10..30 for y -40..20, and
     * four corner boxes of 20*20 at y 20..50.
     */
    public static boolean chairroof2(float posray_x, float posray_y, float posray_z)
    {
        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        else
        {
            if (posray_y>20 && posray_y<30 && posray_x>10 && posray_x<90 && posray_z>10 && posray_z<90 )
            {
                return(true);
            }
            else
            {
                if(posray_y>-40 && posray_y<20 && posray_x>10 && posray_x<30 && posray_z>10 && posray_z<90)
                {
                    return(true);
                }
                else
                {
                    if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>70 && posray_z<90)
                    {
                        return(true);
                    }
                    else
                    {
                        if(posray_y>20 && posray_y<50 && posray_x>10 && posray_x<30 && posray_z>10 && posray_z<30)
                        {
                            return(true);
                        }
                        else
                        {
                            if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>70 && posray_z<90)
                            {
                                return(true);
                            }
                            else
                            {
                                if(posray_y>20 && posray_y<50 && posray_x>70 && posray_x<90 && posray_z>10 && posray_z<30)
                                {
                                    return(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        return(false);
    }





    /**
     * Six boxes, all within z 45..65: a central box (x 35..65, y -30..35), a smaller one at y
     * -50..-35, two at y 20..50 at x 35..45 and 55..65, and two at y -25..35 at x 23..33 and
     * 67..77, mirrored about x = 50.
     */
    public static boolean guy(float posray_x, float posray_y, float posray_z){
        if (posray_y>-30 && posray_y<35 && posray_x>35 && posray_x<65 && posray_z>45 && posray_z<65 ){
            return(true);
        }
        else{
            if(posray_y>-50 && posray_y<-35 && posray_x>40 && posray_x<60 && posray_z>45 && posray_z<65 ){
                return(true);
            }
            else{
                if(posray_y>20 && posray_y<50 && posray_x>35 && posray_x<45 && posray_z>45 && posray_z<65 ){
                    return(true);
                }
                else{
                    if(posray_y>20 && posray_y<50 && posray_x>55 && posray_x<65 && posray_z>45 && posray_z<65 ){
                        return(true);
                    }
                    else{
                        if(posray_y>-25 && posray_y<35 && posray_x>23 && posray_x<33 && posray_z>45 && posray_z<65 ){
                            return(true);
                        }
                        else{
                            if(posray_y>-25 && posray_y<35 && posray_x>67 && posray_x<77 && posray_z>45 && posray_z<65 ){
                                return(true);
                            }
                        }
                    }
                }
            }
        }
        return(false);
    }



    //STRUC
    public static boolean towerwindow(float posray_x, float posray_y, float posray_z){
        // y is only raised, in steps of 100, until it is at least -50. For example, -180 becomes
        // -80 and then 20, which is outside both bands, while -140 becomes -40, which is inside.
        // Values above 50 are left as they are.
        while (posray_y<-50){
            posray_y+=100;
        }
        // && binds tighter than ||, so this reads as two separate y bands.
        if (posray_y>-50 && posray_y<-30 || posray_y>30 && posray_y<50)
        {
            return(true);
        }
        return(false);
    }

    public static boolean towerpsychosys(float posray_x, float posray_y, float posray_z){
        // The two loops wrap y into -50..50, repeating the pattern every 100. For example, y =
        // -230 becomes -30, which is inside when x and z are within 25..75, and y = 140 becomes
        // 40, which is outside.
        while (posray_y<-50){
            posray_y+=100;
        }
		while (posray_y>50){
            posray_y-=100;
        }
        if (posray_y>-50 && posray_y<-25 && posray_x>25 && posray_x<75 && posray_z>25 && posray_z<75)
        {
            return(true);
        }
        return(false);
    }

    public static boolean towerdoor(float posray_x, float posray_y, float posray_z){
        // Only y is tested; the slab reaches far below the usual bounds, down to -800.
        if (posray_y>-800 && posray_y<-70 )
        {
            return(true);
        }
        return(false);
    }

    public static boolean tower(float posray_x, float posray_y, float posray_z)
    {
        // Same -800 floor as towerdoor, but open up to y 50, so it contains towerdoor's slab.
        if (posray_y>-800 && posray_y<50)
        {
            return(true);
        }
        return(false);
    }

    public static boolean substract(float posray_x, float posray_y, float posray_z)
    {
        // Outer box x and z 10..90, y -40..40. Inside it, the middle band (y -25..25, z 25..75)
        // counts only where it also meets the inner band (y -15..15, z 35..65). For example, (50,
        // 30, 50) is inside, (50, 20, 50) is outside, and (50, 0, 50) is inside. The wide x bounds
        // of 0..100 in the bands add nothing, because the outer box already limits x to 10..90.
        if (posray_y>-40 && posray_y<40 && posray_x>10 && posray_x<90 && posray_z>10 && posray_z<90 )
        {
            if (posray_y>-25 && posray_y<25 && posray_x>0 && posray_x<100 && posray_z>25 && posray_z<75)
            {
                if (posray_y>-15 && posray_y<15 && posray_x>0 && posray_x<100 && posray_z>35 && posray_z<65)
                {
                    return(true);
                }
            }
            else
            {
                return(true);
            }
        }
        return(false);

    }
    public static boolean noiseblock(float posray_x, float posray_y, float posray_z)
    {
        // test is in 0..999, and only 999 passes the check below, so about 1 call in 1000 returns
        // true inside the y range.
        int test = (int) ((Math.random()) * (1000));
        if (posray_y>-50 && posray_y<50 && test>998)
        {
            return(true);
        }
        return(false);
    }
    public static boolean noise(float posray_x, float posray_y, float posray_z)
    {
        // Same 1-in-1000 draw as noiseblock, over the taller range y -800..50.
        int test = (int) ((Math.random()) * (1000));
        if (posray_y>-800 && posray_y<50 && test>998)
        {
            return(true);
        }
        return(false);
    }
    // PETITE BABY

    public static boolean grass(float posray_x, float posray_y, float posray_z)
    {
        // Three small boxes reaching down to y 50 at different spots in x and z; only the first
        // one is centred at 45..55.
        if(posray_y>35 && posray_y<50 && posray_x>45 && posray_x<55 && posray_z>45 && posray_z<55){return(true);}
        else
        {
            if(posray_y>30 && posray_y<50 && posray_x>10 && posray_x<20 && posray_z>50 && posray_z<60){return(true);}
            else
                {
                    if(posray_y>35 && posray_y<50 && posray_x>65 && posray_x<75 && posray_z>5 && posray_z<15){return(true);}
                }
        }
        return (false);

    }

        //grosse baby
    public static boolean tree1(float posray_x, float posray_y, float posray_z)
    {
        // A column at x and z 40..60 spanning y -50..50, plus a wider box at 20..80 over y -90..0;
        // the two overlap for y -50..0.
        if(posray_y>-50 && posray_y<50 && posray_x>40 && posray_x<60 && posray_z>40 && posray_z<60){return(true);}

        else
            {
                if(posray_y>-90 && posray_y<0 && posray_x>20 && posray_x<80 && posray_z>20 && posray_z<80){return(true);}
            }
        return (false);
    }


    //INDUS
    public static boolean column(float posray_x, float posray_y, float posray_z)
    {
        // A shaft at x and z 40..60 for y -90..50, a wider 30..70 cap at y -100..-90, and a 30..70
        // base at y 30..50 that overlaps the shaft.
        if (posray_y>-90 && posray_y<50 && posray_x>40 && posray_x<60 && posray_z>40 && posray_z<60 )
        {
            return(true);
        }
         else
         {
            if (posray_y>-100 && posray_y<-90 && posray_x>30 && posray_x<70 && posray_z>30 && posray_z<70 )
            {
                return(true);
            }
            else
            {
                if (posray_y>30 && posray_y<50 && posray_x>30 && posray_x<70 && posray_z>30 && posray_z<70 )
                {
                    return(true);
                }
            }
        }
        return(false);
    }

    public static boolean route(float posray_x, float posray_y, float posray_z)
    {
        // A strip at y 50..60, limited to x 35..65 but open across all z; it lies past the y = 50
        // bound where wall, tower and column stop.
        if (posray_y>50 && posray_y<60 && posray_x>35 && posray_x<65 )
        {
            return(true);
        }
                return(false);
    }

    public static boolean route2(float posray_x, float posray_y, float posray_z)
    {
        // Same strip as route, but limited in z and open in x, so it runs the other way.
        if (posray_y>50 && posray_y<60 && posray_z>35 && posray_z<65 )
        {
            return(true);
        }
        return(false);
    }



    public static boolean dallepetite(float posray_x, float posray_y, float posray_z)
    {

        if (posray_y>40 && posray_y<50)
        {
            // Keeps two diagonal quadrants: for example, (70, 45, 80) and (20, 45, 10) are inside,
            // (70, 45, 10) is outside, and any point with x or z exactly 50 is outside.
            if (posray_x>50 && posray_z>50 || posray_x<50 && posray_z<50)
            {
            return(true);
            }
        }
        return(false);
    }
    public static boolean dallepetiteavecplafond(float posray_x, float posray_y, float posray_z)
    {

        // Same checkered slab as dallepetite, with the extra y -80..-70 slab tested only when y is
        // outside 40..50; the two ranges do not overlap anyway.
        if (posray_y>40 && posray_y<50)
        {
            if (posray_x>50 && posray_z>50 || posray_x<50 && posray_z<50)
            {
            return(true);
            }
        }
        else
        {
            if (posray_y>-80 && posray_y<-70 )
            {
                return(true);
            }
        }
        return(false);
    }




    //GROSSE BABY

    public static boolean wall(float posray_x, float posray_y, float posray_z)
    {
        // Only y is tested; the slab fills the cell from y -80 to 50.
        if (posray_y>-80 && posray_y<50 )
        {
            return(true);
        }
        return(false);
    }
    public static boolean window(float posray_x, float posray_y, float posray_z)
    {

        // Two bands of y, -80..-60 and 20..50, leaving a gap in between.
        if (posray_y>-80 && posray_y<-60 )
        {
            return(true);
        }
        else
            {
                if (posray_y>20 && posray_y<50 )
                {
                    return(true);
                }
            }
        return(false);
    }
    public static boolean door(float posray_x, float posray_y, float posray_z)
    {
        // Only the single slab y -80..-70.
        if (posray_y>-80 && posray_y<-70 )
        {
            return(true);
        }
        return(false);
    }

    public static boolean dallegrosse(float posray_x, float posray_y, float posray_z)
    {
        // The full slab y 40..50 with no split into quadrants.
        if (posray_y>40 && posray_y<50)
        {
            {
            return(true);
            }
        }
        return(false);
    }


}
