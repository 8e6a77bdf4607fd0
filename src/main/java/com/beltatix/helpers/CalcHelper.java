/*
 * Returns true with about the given percentage chance, by drawing 0 to 99 and comparing.
 */
package com.beltatix.helpers;

import java.util.Random;

public class CalcHelper {

	
	public static boolean getRandomBoolean(int percentage) {
		// return random between min-max
		int min = 0;
		int max = 99;
		int random = new Random().nextInt((max - min) + 1) + min;
		
		return (random < percentage) ? true : false;		
	}
	
}
