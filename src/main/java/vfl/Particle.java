package vfl;

import JSci.maths.ExtraMath;

import java.awt.Color;
import java.awt.Graphics;

public class Particle implements SeaObject
{
   private double cx, cy, height, k, w, amp, time, xfactor, yfactor, xstart, ystart;

/**
*
* Constructor for a particle
* @param double cx represents x coordinate of particle
* @param double cy represents y coordinate of particle
* @param double wavelength is the wavelength of the wave
* @param double height is the depth of the wave
* @param double w the angular speed of the wave
* @param double amp the amplitude of the wave
* @param double xfactor is the zoom factor in x-direction
* @param double yfactor is the zoom factor in y-direction
* @param double xstart is the start of the frame x-coordinate
* @param double ystart is the start of the frame y-coordinate
*
*/
   public Particle(double cx, double cy, double wavelength, double height, double w, double amp, double xfactor, double yfactor, double xstart, double ystart)
   {
      this.cx = cx;
      this.cy = cy;
      this.height = height;
      // Wave number k = 2π/wavelength. A wavelength of 10 gives k ≈ 0.628.
      k = 2*Math.PI/wavelength;
      this.amp = amp;
      this.w = w;
      this.xfactor = xfactor;
      this.yfactor = yfactor;
      this.xstart = xstart;
      this.ystart = ystart;
   }

/**
*
* Moves simulation by dt
* @param double dt is increment of moving the graph
*
*/
   public void move(double dt)
   {
      time = time + dt;
   }

/**
*
* displays the simulation at the time
* @param double time is the time to display
*
*/
   public void moveTo(double time)
   {
	 this.time = time;
   }

/**
*Paints the graphic in the frame
*@param g is the Graphics param
*/
   public void paint(Graphics g)
   {
      double i, j;

      i = cx;
      j = cy;
      // The height is now measured up from the floor. At the floor (j = 0) the sinh ratio makes
      // the vertical motion 0. At the surface (j = height) both ratios are 1, so the particle
      // moves with the full amplitude.
      j = -j + height;
      // Horizontal and vertical offsets of linear-wave particle motion, already scaled to pixels.
      // The vertical offset is negated when drawn, because screen y grows downward.
      i = -amp*xfactor*ExtraMath.cosh(k*j)/ExtraMath.cosh(k*height)*Math.sin(k*cx - w*time);
      j = amp*yfactor*ExtraMath.sinh(k*j)/ExtraMath.sinh(k*height)*Math.cos(k*cx - w*time);

      g.setColor(Color.blue);
      // The -2 centres the 4x4 dot on the particle's position.
      int ii = (int) Math.round(i + cx*xfactor - 2 - xstart*xfactor);
      int jj = (int) Math.round(-j - 2 + cy*yfactor - ystart*yfactor);
      g.fillOval(ii, jj, 4, 4);
   }
}
