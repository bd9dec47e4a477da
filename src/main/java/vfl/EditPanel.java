/*
 * Black Swing panel sized to the SeaScape's width and height at construction; each paint clears it
 * and then lets the current SeaScape draw, and redraw only requests a repaint.
 */
package vfl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class EditPanel extends JPanel implements SeaGUI{
  SeaScape ss;

  public EditPanel(SeaScape ss){
    super();
    this.ss=ss;
    setBackground(Color.black);
    setPreferredSize(new Dimension(ss.getWidth(),ss.getHeight()));
    setMaximumSize(new Dimension(ss.getWidth(),ss.getHeight()));
    setMinimumSize(new Dimension(ss.getWidth(),ss.getHeight()));
  }
  public void setSeaScape(SeaScape ss){
    this.ss=ss;
  }

  public void redraw(){
    repaint();
  }
  public void paint(Graphics g){
    super.paint(g);
    ss.paint(g);
  }
}
