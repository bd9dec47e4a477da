package vfl;

import java.awt.Graphics;

/**
 * An Object in a SeaScape.
 */
public interface SeaObject {
	
	/**
	*
	*moves and displays the object in SeaScape
	*
	* @param double dt is the change time
	*
	*/
	public void move(double dt);
	
	/**
	*
	*moves and displays the object in SeaScape
	*
	* @param double time
	*
	*/

	public void moveTo(double time);
	
	/**
	 * Draws the object at its current time. SeaScape.paint calls it for every object.
	 */
	public void paint(Graphics g);
}
