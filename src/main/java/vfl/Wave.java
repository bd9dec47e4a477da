package vfl;

import JSci.maths.ExtraMath;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class Wave implements SeaObject
{
   private double ystart, amp, k, w, time;
   private double[] xarray, yarray;
   private int x1, x2, resolution;

/**
*
* Constructor for the simulation wave
* @param double h is the depth of the wave
* @param double amp is the amplitude
* @param double g is the force of gravity
* @param double wavelength is the wavelength of the wave
* @param double xstart is the starting x coordinate
* @param double xend is the ending x coordinate
* @param double time is the start time
* @param double xfactor is the x factor to fit in a frame
* @param double yfactor is the y factor to fit in a frame
* @param double ystart is the starting y coordinate
*
*/
   public Wave(double h, double amp, double g, double wavelength, double xstart, double xend, double time, double xfactor, double yfactor, double ystart)
   {
      // y offset of image start
      this.ystart = ystart * yfactor;
      this.amp = amp * yfactor;
      x1 = (int) Math.round(xstart * xfactor);
      // x1 and x2 are pixel columns, and the arrays hold one sample for every column from x1 to x2
      // inclusive. Example: xstart 0, xend 10, xfactor 50 gives x1 = 0, x2 = 500, and 501 samples.
      x2 = (int) Math.round((xend - xstart) * xfactor + x1);
      resolution = x2 - x1;
      k = 2*Math.PI/wavelength;
      // ω comes from the dispersion relation ω = √(g·k·tanh(k·h)). It must use the physical k, so
      // it is computed before k is rescaled to act on pixel x.
      w = Math.sqrt(g*k*ExtraMath.tanh(k*h));
      k = k / xfactor;

      this.time = time;

      xarray = new double [resolution+1];
      yarray = new double [resolution+1];

      int i = 0;
      double x = x1, y = 0;

      while(x<=x2){
         xarray [i] = x;
         // The sample step is one pixel, so the loop fills exactly resolution + 1 entries.
         y = this.amp * Math.cos(k*(x) - w*time);
         yarray [i] = y;
         i++;
         x = x + 1;
      }
   }

/**
*
* @param double dt will create the change in time step
*
*/
   public void move(double dt)
   {
      double y;
      time = time + dt;
      int i=0;

      double x = x1;
      while(x<=x2){
         y = amp*Math.cos(k*(x) - w*time);
         yarray [i]=y;
         i++;
         x = x + 1;
      }
   }

/**
*
* Method of moving simulation to certain time
* @param double time is the desired time to display
*
*/
   public void moveTo(double time)
   {
      double y;
      this.time = time;
      int i = 0;

      double x = x1;
      while(x<=x2){
         y = amp*Math.cos(k*(x) - w*this.time);
         yarray [i]=y;
         i++;
         x = x + 1;
      }
   }

   /**
    * This returns the live array, which each move and moveTo overwrites in place.
    */
   public double[] getY() { return yarray; }

/**
*
* paints the simulation
* @param g is graphics param
*/
   public void paint(Graphics g)
   {
      GeneralPath path = new GeneralPath();
      // Subtracting x1 starts the curve at the panel's left edge. y is negated because screen y
      // grows downward, then shifted by the frame's y start.
      path.moveTo((float)xarray[0] - x1,(float)(-yarray[0] - ystart));
      Graphics2D g2 = (Graphics2D) g;

      g2.setColor(Color.white);

      int i=1;
      while(i<=resolution){
         path.lineTo((float)xarray[i] - x1,(float)(-yarray[i] - ystart));
         i++;
      }

      g2.draw(path);
   }
}
