package vfl;

import JSci.maths.ExtraMath;

import java.awt.Color;
import java.awt.Graphics;

public class VelocityVector implements SeaObject
{
   private int cx, cy, ex, ey;
   private double amp, g, k, w, h, time, xfactor, yfactor, ox, oy, ystart;
   private double[] wavey;
/**
*
* Velocity vector
* @param double ox is the x-coordinate
* @param double oy is the y-coordinate
* @param double amp is the amplitude
* @param double g is the force of gravity
* @param double k is the wave number
* @param double w is the angular speed
* @param double h is the depth of the wave
* @param double time
* @param double xfactor is x factor to fit on the frame
* @param double yfactor is y factor to fit on the frame
* @param double startX is the starting x points
* @param double startY is the starting y point
* @param double[] wavey is the array of y values for the wave
*
*/
   public VelocityVector(double ox, double oy, double amp, double g, double k, double w, double h, double time, double xfactor, double yfactor, double startX, double startY, double[] wavey)
   {
	      this.wavey = wavey;
	      this.ox = ox;
	      this.oy = oy;
	      cx = (int)Math.round((this.ox - startX)* xfactor);
	      cy = (int)Math.round((this.oy - startY)* yfactor);
	      this.amp = amp;
	      this.g = g;
	      this.k = k;
	      this.w = w;
	      this.h = h;
	      this.time = time;
	      this.xfactor = xfactor;
	      this.yfactor = yfactor;

	      ystart = startY*yfactor;

	      // The arrow shows linear-wave orbital velocity at (ox, oy): the horizontal part uses the
	      // cosh ratio and the vertical part the sinh ratio, both scaled to pixels. The vertical
	      // part is negated because screen y grows downward.
	      ex = cx + (int)Math.round(amp*g*k/this.w*ExtraMath.cosh(k*(-this.oy + h))*Math.cos(k*this.ox - this.w*time)/ExtraMath.cosh(k*h)*xfactor);
	      ey = cy + (int)Math.round(-(amp*g*k/this.w*ExtraMath.sinh(k*(-this.oy + h))*Math.sin(k*this.ox - this.w*time)/ExtraMath.cosh(k*h))*yfactor);
   }

/**
*
* @param double dt sets the change for the graph in a time step
*
*/
   public void move(double dt)
   {
      time = time + dt;
      ex = cx + (int)Math.round(amp*g*k/w*ExtraMath.cosh(k*(-oy + h))*Math.cos(k*ox - w*time)/ExtraMath.cosh(k*h)*xfactor);
      ey = cy + (int)Math.round(-(amp*g*k/w*ExtraMath.sinh(k*(-oy + h))*Math.sin(k*ox - w*time)/ExtraMath.cosh(k*h))*yfactor);
   }

/**
*
* moves the desired simulation to stated time
* @param double time is the desired amount of time
*
*/
   public void moveTo(double time)
   {
      this.time = time;
      ex = cx + (int)Math.round(amp*g*k/w*ExtraMath.cosh(k*(-oy + h))*Math.cos(k*ox - w*this.time)/ExtraMath.cosh(k*h)*xfactor);
      ey = cy + (int)Math.round(-(amp*g*k/w*ExtraMath.sinh(k*(-oy + h))*Math.sin(k*ox - w*this.time)/ExtraMath.cosh(k*h))*yfactor);
   }

/**
*
* paints the simulation
*
*@param g is graphics
*/
   public void paint(Graphics g)
   {
      g.setColor(Color.magenta);

      // only draw vectors that lie between the wave surface and the floor
      if (!((-wavey[cx] - ystart <= cy) && (cy < -ystart + h*yfactor))) return;

      g.drawLine(cx, cy, ex, ey);

      // arrow head for the vector

      // pythagorus

      double diffy = cy - ey;
      double diffx = ex - cx;

      double d = Math.sqrt(diffy*diffy + diffx*diffx);

      // Below one pixel the direction is not meaningful; both differences at 0 would give NaN. So
      // the head is skipped.
      if (d < 1) return;

      // atan alone returns only -π/2..π/2. Adding π when diffx < 0 gives the true direction. diffy
      // is cy - ey, so an upward arrow has a positive angle.
      double theta = Math.atan(diffy/diffx);
      if ((diffx < 0) && (diffy >= 0)) theta = theta + Math.PI;
      else if ((diffx < 0) && (diffy < 0)) theta = theta + Math.PI;

      // The first barb points 135° away from the arrow direction. The second, after a further π/2,
      // points 225° away, so the two lie symmetric about the shaft. Each barb is 4 pixels long.
      theta = theta + 3 * Math.PI / 4;

      double scale = 4;
      int ix = (int)Math.round(ex + scale*Math.cos(theta));
      // Subtracting here flips the math angle back into screen y, which grows downward.
      int iy = (int)Math.round(ey - scale*Math.sin(theta));

      g.drawLine(ex, ey, ix, iy);

      theta = theta + Math.PI / 2;
      ix = (int)Math.round(ex + scale*Math.cos(theta));
      iy = (int)Math.round(ey - scale*Math.sin(theta));

      g.drawLine(ex, ey, ix, iy);
   }
}
