package vfl;

import java.awt.Color;
import java.awt.Graphics;

public class SeaFloor implements SeaObject
{
   private int floorXstart, floorYstart, floorXend, floorYend;

/**
*
* Constructor for the floor object
*
* @param int floorXstart is the floor's x-coordinate at the start
* @param int floorXend is the floor's x-coordinate at the end
* @param int floorYstart is the floor's y-coordiante at the start
* @param int floorYend is the floor's y-coordiante at the end
*
*/
   public SeaFloor(int floorXstart, int floorXend, int floorYstart, int floorYend) {
      this.floorXstart = floorXstart;
      this.floorXend = floorXend;
      this.floorYstart = floorYstart;
      this.floorYend = floorYend;
   }

   /**
    * The floor is static, so time changes have no effect.
    */
   public void move(double dt) { }

   public void moveTo(double time) { }

   /**
    * A floor whose end lies before its start gives a negative width or height, and then nothing is
    * drawn.
    */
   public void paint(Graphics g) {
      g.setColor(Color.gray);
      g.fillRect(floorXstart, floorYstart, floorXend-floorXstart, floorYend-floorYstart);
   }
}
