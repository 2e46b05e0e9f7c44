/*
 * Static random helpers over one shared Random instance.
 */
package com.ixviria.bills.helloworld;

import java.util.Random;

public class Rnd {
	
	static Random _rnd = new Random();
	
	public static int GetInt(int min, int max) {
		// Both ends inclusive: GetInt(0, 3) scales [0, 1) by 4 and truncates to 0..3.
		return (int) ((max - min + 1) * _rnd.nextDouble()) + min;
	}
	
	public static boolean GetBinary() {
		// True for values from 0.5 up, so about half the calls.
		return _rnd.nextDouble() >= .5;
	}
	
	public static double GetDouble() {
		return _rnd.nextDouble();		
	}
	
	public static double GetDouble(double min, double max) {
		// Result lies in [min, max), since nextDouble never returns 1.
		return ((max - min) * _rnd.nextDouble()) + min;		
	}	
}
