/*
 * Computes and draws a vertical profile of wave-induced dynamic pressure at one horizontal
 * position, with one value per pixel row from the surface down to the bottom. Each value is the
 * amplitude terms times the depth decay cosh(k(height−y))/cosh(k·height) times the phase cos(k·ox
 * − w·time). The constructor fixes the screen geometry and the width and color scales. move and
 * moveTo refill the array for a new time, paint turns it into an outline with colored bars, and
 * drawLegend labels the color scale.
 */
package vfl;

import JSci.maths.ExtraMath;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class DynaPressure implements SeaObject {
	private double ox; // initial x coordinate in spatial units
	private int cx; // 'initial' position
	private double xfactor; // pixels per unit
	private int yend; // end screen point in pixels
	private int sy;
	private double height;
	private int yjump;
	private double[] pressure;
	private double amp;
	private double w; 
	private double k;
	private double wd; 
	private double gravity;
	private double time;
	private double max;
	private double xnormalize;
	private double colornormalize;
	private final double linenum=80;          // num of lines as a seed
	public  DynaPressure(double ox, double wd, double gravity, double amp, double k, 
						double height, double w, double time, double xfactor, double scale,
						double x0, double y0, double xmax, double depth) {
		// Width in pixels that the peak pressure is stretched to, one eighth of the horizontal
		// span; for example x0=0, xmax=16, xfactor=10 gives 20 pixels.
		double xsize=(xmax-x0)/8*xfactor;
		cx = (int)((ox-x0)*xfactor);
		this.ox = ox;
		this.wd = wd;
		this.gravity = gravity;
		this.amp = amp;
		this.k = k;
		this.w = w;
		this.height=height;
		this.time = time;
		this.xfactor = xfactor;
		sy=(int)(-y0*scale);
		yend=(int)(height*scale);
		depth=depth*scale;
		pressure=new double[yend+1];
		// at least 1: a drawing under linenum pixels tall gets a line on every pixel row
		yjump=Math.max(1,(int)((depth+sy)/linenum));
		
		double y=0;
        // Row iy stands for depth iy·height/yend, so row 0 is the surface and row yend lies at
        // height.
        double yfactor = height/yend;
        max=0;
        // This first pass uses phase 0, so each row holds its peak value; it exists only to find
        // max before the real phase is filled in below.
        for(int iy=0;iy<=yend;iy++) {
          pressure[iy]=xfactor*wd*gravity*amp*
           ExtraMath.cosh(k*(-y+height))*Math.cos(0)/ExtraMath.cosh(k*height);
          y+=yfactor;
        }
        
        // Since the cosh ratio is 1 at y=0 and falls with depth, the largest magnitude comes from
        // the top row.
        for(int iy=0;iy<=yend;iy++) {
              if(max<Math.abs(pressure[iy]))
              max=Math.abs(pressure[iy]); 
            }
        
         y=0;   
         // no pressure at all (e.g. amplitude 0) leaves the profile on its axis
         xnormalize=max==0 ? 0 : xsize/max;
         // Scales a channel to 0..254, so a row at full pressure gets green 254 and red 1.
         colornormalize=max==0 ? 0 : 254/max;
         
         // Overwrites the peak profile with the values at the stored time; this is the array paint
         // draws.
         for(int iy=0;iy<=yend;iy++) {
		  pressure[iy]=xfactor*wd*gravity*amp*
		   ExtraMath.cosh(k*(-y+height))*Math.cos(k*this.ox-this.w*time)/ExtraMath.cosh(k*height);
		  y+=yfactor;
         }
	}	
	/**
	 * Draws round(h/15) rows 15 pixels apart, each a value label and a bar in that value's color.
	 * Dividing by xfactor undoes the scaling inside the pressure formula, so labels step from 0
	 * toward max/xfactor; for h=150 there are 10 rows, stepping by (max/xfactor)/9 truncated.
	 */
	public void drawLegend(Graphics g, int w, int h) {
		g.setColor(Color.white);
        int y=0;
        int legendnum=(int)Math.round(h/15.0);
        int ypress=(int)(max/xfactor/(legendnum-1));
        double colornormalize=254/(max/xfactor);
		for(int i=1;i<=legendnum;i++){
			String str1=""+y;
			g.setColor(Color.white);
			g.drawString(str1,3,i*15);
			g.setColor(new Color(255-(int)Math.abs(y*colornormalize),(int)Math.abs(y*colornormalize),0));
            g.drawLine((int)(w/1.75),i*15-5,(int)(w-7),i*15-5);
			y+=ypress;
		}
	}
	
	/**
	 * Adds dt to the time and recomputes every row with the same depth loop as the constructor, so
	 * the next paint shows the new phase.
	 */
	public void move(double dt){
        this.time+=dt;
        double y=0;
        double yfactor=height/yend;
        for(int i=0;i<=yend;i++){
          pressure[i]=xfactor*wd*gravity*amp*
           ExtraMath.cosh(k*(-y+height))*Math.cos(k*this.ox-this.w*this.time)/ExtraMath.cosh(k*height);
          y+=yfactor;
        }
    }
    
    /**
     * Same recomputation as move, but sets an absolute time instead of adding to it.
     */
    public void moveTo(double time){
        this.time=time;
        double y=0;
        double yfactor=height/yend;
        for(int i=0;i<=yend;i++){
          pressure[i]=xfactor*wd*gravity*amp*
           ExtraMath.cosh(k*(-y+height))*Math.cos(k*this.ox-this.w*this.time)/ExtraMath.cosh(k*this.height);
          y+=yfactor;
        }

    }
	
	/**
	 * Traces the curve as a path offset from the axis at cx, starting at screen y sy. Every
	 * yjump-th row also gets a bar from the axis to the curve, colored from red at zero pressure
	 * to green at max. The gray outline and axis are drawn last, over the bars.
	 */
	public void paint(Graphics myGraphics) {
		GeneralPath myPath = new GeneralPath();
		myPath.moveTo((float)(pressure[0]*xnormalize)+cx,sy);
        Graphics2D myGraphics2 = (Graphics2D)myGraphics;
        for(int i=1;i<=yend;i++) {
            myPath.lineTo((float)(pressure[i]*xnormalize+cx),(float)(i)+sy);
            if(i%yjump==0){
                myGraphics2.setColor(new Color(255-(int)Math.abs(pressure[i]*colornormalize),(int)Math.abs(pressure[i]*colornormalize),0));
                myGraphics2.drawLine(cx,i+sy,(int)(pressure[i]*xnormalize+cx),i+sy);
            }  
        }
        myGraphics2.setColor(Color.gray);
        myGraphics2.draw(myPath);
        myGraphics2.drawLine(cx,sy,cx,yend+sy); 
    }
}
