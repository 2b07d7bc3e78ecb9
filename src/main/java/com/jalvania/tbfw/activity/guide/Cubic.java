/*
 * Cubic easing curves in which each method returns b when t is 0 and b + c when t equals d.
 */
package com.jalvania.tbfw.activity.guide;

public class Cubic {
	public static float easeIn(float t, float b, float c, float d) {
		return c * (t /= d) * t * t + b;
	}

	public static float easeOut(float t, float b, float c, float d) {
		return c * ((t = t / d - 1) * t * t + 1) + b;
	}

	/**
	 * The input is halved around d / 2: it accelerates before that point and decelerates after it.
	 */
	public static float easeInOut(float t, float b, float c, float d) {
		if ((t /= d / 2) < 1)
			return c / 2 * t * t * t + b;
		return c / 2 * ((t -= 2) * t * t + 2) + b;
	}
}
