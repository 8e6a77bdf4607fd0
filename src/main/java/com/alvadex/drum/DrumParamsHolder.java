/*
 * Fixed drawing positions for each drum item. The arguments are x and y for HDPI, then for MDPI,
 * then for LDPI. For example, the snare sits at 217,224 on HDPI and at 57,99 on LDPI.
 */
package com.alvadex.drum;

public class DrumParamsHolder {
	/**DrumItem param holder*/
	public static final DrumPositionData pStick = 		new DrumPositionData(-100, -100, -100, -100, -100, -100);
	
	public static final DrumPositionData pSnare = 		new DrumPositionData(217, 224, 117, 155, 57, 99);
	public static final DrumPositionData pKick = 		new DrumPositionData(352, 204, 181, 110, 125, 88);
	public static final DrumPositionData pLowTom = 		new DrumPositionData(511, 219, 317, 138, 213, 107);
	public static final DrumPositionData pMidTom = 		new DrumPositionData(405, 45, 222, 28, 163, 21);
	public static final DrumPositionData pHiTom = 		new DrumPositionData(253, 65, 122, 43, 85, 22);
	public static final DrumPositionData pHihat = 		new DrumPositionData(100, 183, 14, 134, -15, 106);
	/**
	 * Negative values, such as the crash's HDPI y of -7, start the bitmap slightly past the screen
	 * edge.
	 */
	public static final DrumPositionData pCrash = 		new DrumPositionData(62, -7, 12, 1, -6, 1);
	public static final DrumPositionData pRide =		new DrumPositionData(565, 49, 322, 28, 229, 9);
	
	public static final DrumPositionData pSplash1 = 	new DrumPositionData(131, 132, 119, 93, 70, 53);
	public static final DrumPositionData pCowbell1 = 	new DrumPositionData(105, 13, 253, 83, 179, 47);
	public static final DrumPositionData pBell1 = 		new DrumPositionData(270, 6, 242, 165, 179, 115);
	public static final DrumPositionData pSplash2 = 	new DrumPositionData(635, 107, 93, 365, 116,  259);
	public static final DrumPositionData pSnare1 = 	new DrumPositionData(172, 393, -10, 182, -34, 88);
	
	/**
	 * All zeros puts a new item at the top-left corner in every bucket.
	 */
	public static final DrumPositionData NEW_ITEM = 	new DrumPositionData(0, 0, 0, 0, 0, 0);
}
