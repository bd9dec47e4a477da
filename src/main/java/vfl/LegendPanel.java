/*
 * A fixed-size black panel whose paint hands its stored width and height to a DynaPressure's
 * drawLegend; until setLegend is called, only the background is painted.
 */
package vfl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/*
    Legend panel
*/

class LegendPanel extends JPanel
{
   private int w, h;
   private DynaPressure dynamicPressure;

   public LegendPanel(int w, int h)
   {
      setBackground(Color.black);
      setPreferredSize(new Dimension(w, h));
      setMaximumSize(new Dimension(w, h));
      setMinimumSize(new Dimension(w, h));
      dynamicPressure = null;
   }

   /**
    * Only records the size passed to drawLegend; the fields stay 0 until this is called.
    */
   public void setSize(int w, int h)
   {
      this.w = w;
      this.h = h;
   }

   public void setLegend(DynaPressure dp)
   {
      dynamicPressure = dp;
   }

   public void paint(Graphics g)
   {
      super.paint(g);

      if(dynamicPressure != null)
         dynamicPressure.drawLegend(g, w, h);
   }
}
