package com.jalreto.game.BubbleBlastSports.utils;

public class maths {
	
	// Lagrange interpolation through three points; writes (x, y) into tab
	public static void interpol(
			float x1,float y1,float x2,float y2,float x3,float y3,
			float coef,
			float[] tab) 
	{
		float x,y;
		// coef 0 gives x1 and coef 1 gives x3; x1, x2 and x3 must all differ or the divisions
		// produce Infinity or NaN.
		x = x1 + (x3-x1)*coef;

	    y = y1*(x-x2)*(x-x3)/((x1-x2)*(x1-x3))
	       + y2*(x-x1)*(x-x3)/((x2-x1)*(x2-x3))
	       + y3*(x-x1)*(x-x2)/((x3-x1)*(x3-x2));

	    
	    // tab needs at least two slots.
	    tab[0] = x;
	    tab[1] = y;
	}


}
