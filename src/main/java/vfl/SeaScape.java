package vfl;

import java.awt.Graphics;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SeaScape {

	private int width, height, depthOfWater;
	private Set seaObjects;

/**
*
* constructor for graphical space of the simulation
* @param int w is the width of the space
* @param int h is the height of the space
*
*/
	public SeaScape(int w, int h){
		this.width = w;
		this.height = h;
		// The objects sit in a HashSet. Adding the same object twice keeps one copy, and the paint
		// order between objects is not fixed.
		seaObjects = new HashSet();
	}
/**
*
* Method for adding the SeaObject to the graphical display
* @param SeaObject so is the new object
*/
	public void addSeaObject(SeaObject so){
		seaObjects.add(so);
	}

/**
*
* Removes a SeaObject from the SeaScape
* @param SeaObject so is the object to remove
*
*/
	public void removeSeaObject(SeaObject so){
		seaObjects.remove(so);
	}
/**
*
* Removes all the SeaOject in SeaScape
*
*/
	public void removeAll(){
		seaObjects.clear();
	}

	/**
	 * This returns the live set itself. Adding or removing objects while move, moveTo or paint is
	 * iterating ends that loop with ConcurrentModificationException.
	 */
	public Set getSeaObjects(){
		return seaObjects;
	}

/**

*
* Accessor for the width
* @return int width of the space
*
*/
	public int getWidth(){
		return width;
	}

/**

*
* Accessor for the height
* @return int height of the space
*
*/
	public int getHeight(){
		return height;
	}

/**
*
* moves the simulation to the start of the time intervals
*@param double time
*
*/
	public void moveTo(double time){
		// Every object is set to the same absolute time, so a scene stays in step after a jump.
		Iterator itr = seaObjects.iterator();
		while(itr.hasNext()){
			SeaObject so = ((SeaObject)itr.next());
			so.moveTo(time);
		}
	}

/**
*
* Moves the waves in SeaScape by a factor of time step
* @param double dt is the time that has passed
*/
	public void move(double dt){
		Iterator itr = seaObjects.iterator();
		while(itr.hasNext()){
			SeaObject so = ((SeaObject)itr.next());
			so.move(dt);
		}
	}

/**
*
* paints the simulation
*
*@param g is graphics
*/
	public void paint(Graphics g){
		Iterator itr = seaObjects.iterator();
		while(itr.hasNext()){
			SeaObject so = ((SeaObject)itr.next());
			so.paint(g);
		}
	}
}
