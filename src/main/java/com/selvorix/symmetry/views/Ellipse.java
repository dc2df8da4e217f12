/*
 * Holds an ellipse's centre, axis lengths and angle, and returns the points x = centerX + lengthX
 * cos t, y = centerY + lengthY sin t at t = angle plus 0, 90, 180 and 270 degrees.
 */
package com.selvorix.symmetry.views;

public class Ellipse {

	public float centerX;
	public float centerY;
	
	public float lengthX;
	public float lengthY;
	public double angle;
	
	/**
	 * Example: centre (0,0), lengths 5 and 3 and angle 0 give right (5,0), top near (0,3), left
	 * near (-5,0) and bottom near (0,-3).
	 */
	public float getRightX() {
		return centerX + lengthX * (float)Math.cos(angle);
	}
	
	public float getRightY() {
		return centerY + lengthY * (float)Math.sin(angle);
	}
	
	public float getTopX() {
		return centerX + lengthX * (float)Math.cos(angle + Math.PI / 2);
	}
	
	public float getTopY() {
		return centerY + lengthY * (float)Math.sin(angle + Math.PI / 2);
	}
	
	public float getLeftX() {
		return centerX + lengthX * (float)Math.cos(angle + Math.PI);
	}
	
	public float getLeftY() {
		return centerY + lengthY * (float)Math.sin(angle + Math.PI);
	}
	
	public float getBottomX() {
		return centerX + lengthX * (float)Math.cos(angle + 3 * Math.PI / 2);
	}
	
	public float getBottomY() {
		return centerY + lengthY * (float)Math.sin(angle + 3 * Math.PI / 2);
	}
}
