package vfl;

import JSci.maths.ExtraMath;

import java.awt.Color;
import java.awt.Graphics;

public class SeaEllipse implements SeaObject
{
   private double a, b, cx, cy;
/**
*
* Constructor for the ellipse shape
* @param double x is the x-coordinate of the ellipse centre
* @param double y is the y-coordinate of the ellipse centre
* @param double wavelength is the wavelength of the wave
* @param double height is the depth of the wave
* @param double amp is the amplitude
* @param double xfactor is the zoom factor in x-direction
* @param double yfactor is the zoom factor in y-direction
* @param double xstart is the start of the frame x-coordinate
* @param double ystart is the start of the frame y-coordinate
*
*/

   public SeaEllipse(double x, double y, double wavelength, double height, double amp, double xfactor, double yfactor, double xstart, double ystart)
   {
      // The semi-axes are the particle orbit sizes at depth y. Near the floor b tends to 0, so the
      // ellipse flattens into a line.
      double k = 2*Math.PI/wavelength;

      a = amp*ExtraMath.cosh(k*(-y + height))/ExtraMath.cosh(k*height);
      b = amp*ExtraMath.sinh(k*(-y + height))/ExtraMath.sinh(k*height);

      // drawOval takes the top-left corner of the bounding box, so the centre is moved back by one
      // semi-axis. The width and height drawn are 2a and 2b.
      cx = x - a;
      cy = y - b;

      // convert to fake pixel coordinates

      cx = cx * xfactor;
      cy = cy * yfactor;
      a = a * xfactor;
      b = b * yfactor;

      // Shifting by the frame start puts the ellipse in panel pixels.
      cx = cx - xstart*xfactor;
      cy = cy - ystart*yfactor;
   }

/**
*
* move to the dt step of graph
* @param double dt the step
*
*/
   public void move(double dt)
   {
   }
/**
*
* Moves to certain timestamp on the graph
* @param double time the time stamp
*
*/
   public void moveTo(double time)
   {
   }

   public void paint(Graphics g)
   {
      g.setColor(Color.red);
      g.drawOval((int) Math.round(cx), (int) Math.round(cy), (int) Math.round(2*a), (int) Math.round(2*b));
   }
}
