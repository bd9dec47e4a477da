/*
 * Runs an interactive Swing applet that draws a water wave together with dynamic pressure readings
 * at three points. init builds a control column of labelled text fields and Run/Stop buttons
 * beside a drawing panel, and it creates the SeaRun object last. The Run handler first pauses sr,
 * then parses all eleven fields into the double fields and rebuilds the SeaScape. It adds a Wave,
 * three DynaPressure probes and a SeaFloor, then hands sr the new timing and resumes it. Stop only
 * pauses sr, and scp is the scene that both ep and sr are given.
 */
package vfl;

import JSci.maths.ExtraMath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * Title: WavesAndPressure
 * Description: This demonstrates a way of combining a wave and a
 * dynamic pressure function together in a single program.
 */




public class WavesAndPressureApplet extends JApplet  {

   JLabel tfal; // Time inteval
   JLabel tfbl; // Time start
   JLabel tfcl; // Distance between wave peaks
   JLabel tfdl; // Gravity
   JLabel tfel; // Height
   JLabel tffl; // Amplitude
   JLabel tfgl; // screen xstart
   JLabel tfhl; // screen xend
   JLabel tfil; // screen ystart
   JLabel tfjl; // screen yend
   JLabel tfkl; // Water density

   JTextField tfa; // Time inteval
   JTextField tfb; // Time start
   JTextField tfc; // Distance between wave peaks
   JTextField tfd; // Gravity
   JTextField tfe; // Height
   JTextField tff; // Amplitude
   JTextField tfg; // screen xstart
   JTextField tfh; // screen xend
   JTextField tfi; // screen ystart
   JTextField tfj; // screen yend
   JTextField tfk; // Water density


   JButton runB;
   JButton stopB;

   EditPanel ep;
   LegendPanel legendBox;

   JPanel right;
   JPanel west;
   JPanel east;
   JPanel north;
   JPanel south;


   Container main;
   SeaRun sr; // Run thread.







   /**
    * Scene container that the Run handler clears and refills, and that ep and sr receive at
    * construction.
    */
   SeaScape scp;
   /**
    * The fields from ti to waterden are written only by the Run handler, so they stay 0.0 until
    * the first successful Run.
    */
   double ti;
   double ts;
   double lambda;
   double gravity;
   double height;
   double amp;
   double xstart;
   double xend;
   double ystart;
   double yend;
   double waterden;

   public WavesAndPressureApplet() {
      getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
   }

   public void init() {
      main = getContentPane();



      // Deal with the buttons
      runB = new JButton("Run");
      stopB = new JButton("Stop");
      stopB.setAlignmentX(Component.CENTER_ALIGNMENT);

      //Buttons
      runB.addActionListener(
         (new ActionListener() {
      public void actionPerformed(ActionEvent e) {
         // Pausing before the scene is cleared and rebuilt means sr is not told to run while scp
         // is half filled.
         sr.setMode(false); // Ensure that the thread stops if it happens to be running.



         // Every field must hold a number, because parseDouble throws NumberFormatException on
         // empty or non-numeric text. The fields start empty, so a failed parse ends the handler
         // here, before removeAll, which leaves the old scene in place and sr paused.
         ti = Double.parseDouble(tfa.getText());
         ts = Double.parseDouble(tfb.getText());
         lambda = Double.parseDouble(tfc.getText());
         gravity = Double.parseDouble(tfd.getText());
         height = Double.parseDouble(tfe.getText());
         amp = Double.parseDouble(tff.getText());
         xstart = Double.parseDouble(tfg.getText());
         xend = Double.parseDouble(tfh.getText());
         ystart = Double.parseDouble(tfi.getText());
         yend = Double.parseDouble(tfj.getText());
         waterden = Double.parseDouble(tfk.getText());
         // Clear the SeaScape objects
         scp.removeAll();

         // Convert sizes
         Dimension sizer = right.getSize();
         // The drawing area is taken from the right panel's current size, so resizing the split
         // pane changes the scale only on the next Run.
         double screenHeight = sizer.getHeight();
         double screenWidth = sizer.getWidth();
         // These are pixels per world unit. For example, a width of 600 with xstart 0 and xend 300
         // gives 2.0. Equal start and end values divide by zero in double arithmetic and produce
         // Infinity rather than an exception.
         double mappingx = screenWidth/(xend-xstart);
         double mappingy = screenHeight/(yend-ystart);
         // Wavenumber from wavelength: lambda 100 gives k of about 0.0628.
         double k = 2.0*Math.PI/lambda;



         // Angular frequency from the dispersion relation omega = sqrt(g k tanh(k h)). With g
         // 9.81, k 0.0628 and h 10, tanh(0.628) is about 0.557, g k is about 0.616, and omega is
         // about 0.586.
         double omega = Math.sqrt(gravity * k*ExtraMath.tanh(k * height));
         // First add the wave system

         Wave seaS = new Wave(height,
                              amp,
                              gravity,
                              lambda,
                              xstart,
                              xend,
                              ts,
                              mappingx,
                              mappingy,
                              ystart);
         scp.addSeaObject(seaS);

         // The three probes differ only in their x position, placed at one quarter, one half and
         // three quarters of the range. With xstart 0 and xend 300 they sit at 75, 150 and 225.
         DynaPressure dy = new DynaPressure(
         xstart+((xend-xstart)/4.0),
         waterden,
         gravity,
         amp,
         k,
         height,
         omega,
         ts,
         mappingx,
         mappingy,
         xstart,
         ystart,
         xend,
         yend);

         scp.addSeaObject(dy);

         DynaPressure dy2 = new DynaPressure(
         xstart+((xend-xstart)/2.0),
         waterden,
         gravity,
         amp,
         k,
         height,
         omega,
         ts,
         mappingx,
         mappingy,
         xstart,
         ystart,
         xend,
         yend);

         scp.addSeaObject(dy2);

         DynaPressure dy3 = new DynaPressure(
         xstart+(3.0*(xend-xstart)/4.0),
         waterden,
         gravity,
         amp,
         k,
         height,
         omega,
         ts,
         mappingx,
         mappingy,
         xstart,
         ystart,
         xend,
         yend);

         scp.addSeaObject(dy3);

         Dimension legendSize = legendBox.getSize();
         legendBox.setSize((int)legendSize.getWidth(),
                           (int)legendSize.getHeight());
         // The legend is given the three-quarter probe, dy3.
         legendBox.setLegend(dy3);
         legendBox.repaint();


         // The sea floor rectangle is computed in pixels from the screen's left edge. With ystart
         // 0, height 10, yend 20 and mappingy 20, the top fyt is 200 and the bottom fyb is 400.
         // The int casts truncate any fractions.
         int fxl = 0;
         int fxr = (int)((xend-xstart)*mappingx);
         int fyt = (int)((height-ystart)*(mappingy));
         int fyb = (int)((yend-ystart)*(mappingy));
         SeaFloor seaB = new SeaFloor(fxl,fxr,fyt,fyb);
         scp.addSeaObject(seaB);
         // Interval and start time are set before setMode(true) so that sr resumes with the values
         // just parsed.
         sr.setInterval(ti);
         sr.setTimeStart(ts);
         // The EditPanel is resized to fill the right panel at its top-left corner, matching the
         // size used for the mappings.
         ep.setSize(new Dimension((int)screenWidth,
                                  (int)screenHeight));
         ep.setLocation(new Point(0,0));
         sr.setMode(true); // let the thread continue to run
      }
   }));

   stopB.addActionListener(
      (new ActionListener() {
   public void actionPerformed(ActionEvent e) {
      sr.setMode(false); // Block the thread.
   }
}));

// Build layout

// Build labels and text fields
tfal = new JLabel("Time Interval:");
tfa = new JTextField();
tfbl = new JLabel("Time Start:");
tfb = new JTextField();
tfcl = new JLabel("Lambda:");
tfc = new JTextField();
tfdl = new JLabel("Gravity:");
tfd = new JTextField();
tfel = new JLabel("Height:");
tfe = new JTextField();
tffl = new JLabel("Amplitude:");
tff = new JTextField();
tfkl = new JLabel("Water Density:");
tfk = new JTextField();
tfgl = new JLabel("Xstart:");
tfg = new JTextField();
tfhl = new JLabel("Xend:");
tfh = new JTextField();
tfil = new JLabel("Ystart:");
tfi = new JTextField();
tfjl = new JLabel("Yend:");
tfj = new JTextField();
// One fixed 40 by 20 size is used for every field. Setting preferred, maximum and minimum sizes
// together keeps the box layouts from stretching the fields.
int ox = 40;
int oy = 20;
tfa.setPreferredSize(new Dimension(ox,oy));
tfb.setPreferredSize(new Dimension(ox,oy));
tfc.setPreferredSize(new Dimension(ox,oy));
tfd.setPreferredSize(new Dimension(ox,oy));
tfe.setPreferredSize(new Dimension(ox,oy));
tff.setPreferredSize(new Dimension(ox,oy));
tfg.setPreferredSize(new Dimension(ox,oy));
tfh.setPreferredSize(new Dimension(ox,oy));
tfi.setPreferredSize(new Dimension(ox,oy));
tfj.setPreferredSize(new Dimension(ox,oy));
tfk.setPreferredSize(new Dimension(ox,oy));

tfa.setMaximumSize(new Dimension(ox,oy));
tfb.setMaximumSize(new Dimension(ox,oy));
tfc.setMaximumSize(new Dimension(ox,oy));
tfd.setMaximumSize(new Dimension(ox,oy));
tfe.setMaximumSize(new Dimension(ox,oy));
tff.setMaximumSize(new Dimension(ox,oy));
tfg.setMaximumSize(new Dimension(ox,oy));
tfh.setMaximumSize(new Dimension(ox,oy));
tfi.setMaximumSize(new Dimension(ox,oy));
tfj.setMaximumSize(new Dimension(ox,oy));
tfk.setMaximumSize(new Dimension(ox,oy));

tfa.setMinimumSize(new Dimension(ox,oy));
tfb.setMinimumSize(new Dimension(ox,oy));
tfc.setMinimumSize(new Dimension(ox,oy));
tfd.setMinimumSize(new Dimension(ox,oy));
tfe.setMinimumSize(new Dimension(ox,oy));
tff.setMinimumSize(new Dimension(ox,oy));
tfg.setMinimumSize(new Dimension(ox,oy));
tfh.setMinimumSize(new Dimension(ox,oy));
tfi.setMinimumSize(new Dimension(ox,oy));
tfj.setMinimumSize(new Dimension(ox,oy));
tfk.setMinimumSize(new Dimension(ox,oy));

// Labels and fields sit in two separate vertical boxes, so their rows line up only through the
// struts in each box. Changing a strut or field height in one column shifts it out of line with
// the other.
Box vBox = Box.createVerticalBox(); // Vertical box

vBox.add(Box.createRigidArea( new Dimension(2,2)));
vBox.add(runB);

vBox.add(Box.createVerticalStrut(15));
vBox.add(tfal);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfbl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfcl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfdl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfel);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tffl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfkl);
vBox.add(Box.createVerticalStrut(14));
vBox.add(new JLabel("               Sizing"));
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfgl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfhl);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfil);
vBox.add(Box.createVerticalStrut(4));
vBox.add(tfjl);
vBox.add(Box.createVerticalStrut(14));
vBox.add(new JLabel("               Legend"));
vBox.add(Box.createVerticalStrut(8));
vBox.add( Box.createVerticalGlue());


Box vBox2 = Box.createVerticalBox();
vBox2.add(Box.createRigidArea( new Dimension(2,2)));
vBox2.add(stopB);
vBox2.add(Box.createVerticalStrut(15));
vBox2.add(tfa);
vBox2.add(tfb);
vBox2.add(tfc);
vBox2.add(tfd);
vBox2.add(tfe);
vBox2.add(tff);
vBox2.add(tfk);
vBox2.add(Box.createVerticalStrut(30));
vBox2.add(tfg);
vBox2.add(tfh);
vBox2.add(tfi);
vBox2.add(tfj);
vBox2.add(Box.createVerticalGlue());



// Don't forget the window.

scp = new SeaScape(50,50);
ep = new EditPanel(scp);

Box hBox = Box.createHorizontalBox(); // Horizontal box.
hBox.add(Box.createRigidArea( new Dimension(2,2)));
hBox.add(vBox);
hBox.add(vBox2);

// Build the legend box
legendBox = new LegendPanel(135,200);
// The left side stacks the two control columns above the legend panel.
Box leftBox = Box.createVerticalBox();
leftBox.add(hBox);

leftBox.add(legendBox);
leftBox.add(Box.createVerticalGlue()); // Filler


// Right pane, with edit panel for simulaiton

right = new JPanel();
right.setLayout(new BorderLayout());
right.add( ep, BorderLayout.CENTER);

// The horizontal split puts the controls on the left and the drawing panel on the right.
JSplitPane splitPaneVer = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
   leftBox,
   right);

splitPaneVer.setBorder(BorderFactory.createRaisedBevelBorder());

// Add splitPaneVer to main container
main.add(splitPaneVer);
main.setBackground(Color.black);

// Create the run thread.

sr = new SeaRun(0.1,scp,ep);

}
/**
 * Nothing starts here; the animation begins only when Run succeeds.
 */
public void start() {
}

}
