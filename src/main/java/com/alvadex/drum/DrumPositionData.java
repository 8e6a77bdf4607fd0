/*
 * Plain holder for one drum's x and y in each of three screen-size buckets; the no-argument
 * constructor leaves all six fields at zero.
 */
package com.alvadex.drum;

/**A simple data-holder class for drum positions*/
public class DrumPositionData {
	public int HDPI_X;
	public int HDPI_Y;
	public int MDPI_X;
	public int MDPI_Y;	
	public int LDPI_X;
	public int LDPI_Y;
	
	public DrumPositionData() {};
	
	public DrumPositionData(int h_x, int h_y, int m_x, int m_y, int l_x, int l_y) {
		this.HDPI_X = h_x;
		this.HDPI_Y = h_y;
		this.MDPI_X = m_x;
		this.MDPI_Y = m_y;
		this.LDPI_X = l_x;
		this.LDPI_Y = l_y;
	}
}
