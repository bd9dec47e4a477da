/*
 * Builds a form of twelve numeric text fields, Run and Stop buttons, and a drawing panel inside a
 * split pane. Pressing Run reads every field, empties the shared SeaScape, and fills it with
 * ellipses, particles, one wave, a grid of velocity vectors and a sea floor, all scaled to the
 * panel's size at that moment. It then passes the time values to SeaRun and switches its mode on.
 * Stop only switches that mode off. Both handlers use sr, scp, ep and right, which exist only
 * after init has run.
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

public class WavesAndVectorApplet extends JApplet{
		JLabel tfal,tfbl,tfcl,tfdl,tfel,tffl,tfgl,tfhl,tfil,tfjl,tfml,tfnl;
		JTextField tfa;
		JTextField tfb;
		JTextField tfc;
		JTextField tfd;
		JTextField tff;
		JTextField tfe;
		JTextField tfg;
		JTextField tfh;
		JTextField tfi;
		JTextField tfj;
		JTextField tfm;
		JTextField tfn;
		JButton runB,stopB;
	    EditPanel ep;
		JPanel right, west,east, north, south;
	    Container main;
		SeaRun sr;
		SeaScape scp;
	
		/**
		 * Set by the Run handler on each press from the text fields; gx and gy are the grid steps
		 * taken from the "Width:" and "Height:" fields under GridSize.
		 */
		double ti, ts, lambda,gravity, height, amp;
		double xstart,xend,ystart,yend;
		double gx,gy;
		/**
		 * Sets a root pane client property before any component is added.
		 */
		public WavesAndVectorApplet() {
			//disable the system event queue check
			getRootPane().putClientProperty("defeatSystemEventQueueCheck",Boolean.TRUE);
			
		}
		/**
		 * Creates the handlers first and the components they use later; this works because the
		 * handlers read sr, scp and the fields only when a button is pressed.
		 */
		public void init() {
			main = getContentPane();

			//set up button and its action
			runB= new JButton("Run");
			stopB = new JButton("Stop");
			stopB.setAlignmentX(Component.CENTER_ALIGNMENT);
			runB.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					int numparticles;
					// The mode stays off while the scene is rebuilt. If parseDouble throws on an
					// empty or non-numeric field, or the grid check returns early, the handler
					// ends with the mode off and the old scene left in place.
					sr.setMode(false);
					ti = Double.parseDouble(tfa.getText());
					ts = Double.parseDouble(tfb.getText());
					lambda= Double.parseDouble(tfc.getText());
					gravity = Double.parseDouble(tfd.getText());
					height = Double.parseDouble(tfe.getText());
					amp = Double.parseDouble(tff.getText());
					xstart = Double.parseDouble(tfg.getText());
					xend = Double.parseDouble(tfh.getText());
					ystart = Double.parseDouble(tfi.getText());
					yend = Double.parseDouble(tfj.getText());
					gx= Double.parseDouble(tfm.getText());
					gy= Double.parseDouble(tfn.getText());
					// A grid step of 0 or less would never end the vector loops below: stop the same way.
					if (gx <= 0 || gy <= 0) return;
					Particle particle;
					scp.removeAll();
					// The size is read at press time, so moving the split-pane divider changes the
					// scale on the next Run.
					Dimension sd=right.getSize();
					double sh = sd.getHeight();
					double sw = sd.getWidth();
					// Pixels per world unit, for example a 500-pixel width over xstart 0 to xend
					// 10 gives 50.
					double sxscale = sw/(xend-xstart);
					double syscale = sh/(yend-ystart);
					// Rows sit at depths 2·amp, 4·amp, … and the loop makes numparticles-1 of
					// them. With height 10 and amp 1, numparticles is 5, giving rows at 2, 4, 6
					// and 8. If height is under 4·amp, or amp is 0, no ellipses or particles are added.
					numparticles = amp == 0 ? 0 : (int)(height/(2*amp));
					// k is the wavenumber and omega comes from the linear water-wave dispersion
					// relation; λ = 2π gives k = 1, and with a large height tanh is near 1, so
					// gravity 9.81 gives omega ≈ 3.13.
					double k= 2*Math.PI/lambda;
					double omega = Math.sqrt(gravity*k*ExtraMath.tanh(k*height));
					
					// Each row places three columns at a quarter, half and three quarters of the x
					// range (xstart 0, xend 8 gives 2, 4, 6), with an ellipse and a particle at
					// each point.
					for (int i=0; i<numparticles-1; i++){
					scp.addSeaObject(new SeaEllipse(xstart +(xend-xstart)/4 ,(2+i*2)*amp,lambda,height,amp,
							sxscale, syscale, xstart, ystart));
					scp.addSeaObject(new SeaEllipse(xstart +(xend-xstart)/2 ,(2+i*2)*amp,lambda,height,amp,
							sxscale, syscale, xstart, ystart));
					scp.addSeaObject(new SeaEllipse(xstart + 3*(xend-xstart)/4 ,(2+i*2)*amp,lambda,height,amp,
							sxscale, syscale, xstart, ystart));
					particle = new Particle(xstart +(xend-xstart)/4 ,(2+i*2)*amp,lambda,height,
							omega, amp, sxscale, syscale, xstart, ystart);
					scp.addSeaObject(particle);
					particle = new Particle(xstart +(xend-xstart)/2 ,(2+i*2)*amp,lambda,height,
							omega, amp, sxscale, syscale, xstart, ystart);
					scp.addSeaObject(particle);
					particle = new Particle(xstart + 3*(xend-xstart)/4,(2+i*2)*amp,lambda,height,
							omega, amp, sxscale, syscale, xstart, ystart );
					scp.addSeaObject(particle);
				}
					// The wave is built before the vectors because its y array is handed to every
					// VelocityVector.
					Wave wave = new Wave(height,amp, gravity, lambda,xstart, xend, ts,sxscale,syscale,ystart);
					scp.addSeaObject(wave);
					double [] wy = wave.getY();
										
					
					// gx and gy are positive here, so these loops end.
					for (double x=xstart; x<= xend; x+=gx){
						for(double y=-amp; y<=yend ; y+=gy){
							VelocityVector vv =new VelocityVector(x,y,amp,gravity,k,omega,height,ts,sxscale, syscale,
									xstart,ystart, wy);
							scp.addSeaObject(vv);
						}
					}
				   
				   // (xend-xstart)*sxscale equals the panel width sw, truncated to an int; the
				   // depth and lower edge go through the same ystart shift and y scale as the
				   // other objects.
				   SeaFloor floor = new SeaFloor(0, (int) ((xend-xstart)*sxscale),(int)((height-ystart)*syscale), (int)((yend-ystart)*syscale));
				   scp.addSeaObject(floor);
				   // ts goes both to SeaRun and to the wave and vectors built above, so they start
				   // from the same time.
				   sr.setInterval(ti);
				   sr.setTimeStart(ts);
				   // The edit panel is resized to the size read above and placed at the origin.
				   ep.setSize(new Dimension((int)sw, (int)sh));
				   ep.setLocation(new Point(0,0));
				   // The mode is switched on last, only after the scene is complete.
				   sr.setMode(true);
				}
			});
			stopB.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					
					// The scene is kept; a later Run press empties and rebuilds it.
					sr.setMode(false);
				}
			});
				
			//set up textfields and their labels
			tfal =new JLabel("Time Interval:");
			// Each label is paired with the field created next to it, and the Run handler reads
			// the fields by these names.
			tfa=new JTextField();
			tfbl = new JLabel("Time Start:");
			tfb=new JTextField();
			tfcl = new JLabel("Lambda:");
			tfc=new JTextField();
			tfdl = new JLabel("Gravity:");
			tfd=new JTextField();
			tfel = new JLabel("Height:");
			tfe=new JTextField();
			tffl = new JLabel("Amplitude:");
			tff=new JTextField();
			tfgl= new JLabel("Xstart:");
			tfg = new JTextField();
			tfhl = new JLabel("Xend:");
			tfh=new JTextField();
			tfil= new JLabel("Ystart:");
			tfi = new JTextField();
			tfjl = new JLabel("Yend:");
			tfj=new JTextField();
			// tfm and tfn hold the grid steps gx and gy; tfn's label repeats the "Height:" text of
			// tfel.
			tfml=new JLabel("Width:");
			tfm= new JTextField();
			tfnl=new JLabel("Height:");
			tfn=new JTextField();
			
		    
			// A fixed 40 by 20 preferred, maximum and minimum size stops the vertical boxes from
			// stretching the fields.
			final int tfwidth = 40;
		    final int tfheight = 20;
		    
		  //setting sizes for text fields
			tfa.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfb.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfc.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfd.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfe.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tff.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfg.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfh.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfi.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfj.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfm.setPreferredSize(new Dimension ( tfwidth,tfheight ));
			tfn.setPreferredSize(new Dimension ( tfwidth,tfheight ));
				
			tfa.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfb.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfc.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfd.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfe.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tff.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfg.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfh.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfi.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfj.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfm.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			tfn.setMaximumSize(new Dimension ( tfwidth,tfheight ));
			
			tfa.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfb.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfc.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfd.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfe.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tff.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfg.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfh.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfi.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfj.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfm.setMinimumSize(new Dimension ( tfwidth,tfheight ));
			tfn.setMinimumSize(new Dimension ( tfwidth,tfheight ));
				
			
			// Labels go in this column and fields in rightBox, so rows line up only through the
			// struts and glue. Adding or moving a field means changing both boxes.
			Box leftBox = Box.createVerticalBox();
			leftBox.add(Box.createRigidArea(new  Dimension (2,2)));
			leftBox.add(runB);
			leftBox.add(Box.createVerticalStrut(15));
			leftBox.add(tfal);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfbl);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfcl);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfdl);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfel);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tffl);
			leftBox.add(Box.createVerticalStrut(14));
			leftBox.add(new JLabel("               Sizing"));
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfgl);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfhl);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfil);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfjl);
			leftBox.add(Box.createVerticalStrut(14));
			leftBox.add(new JLabel("               GridSize"));
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfml);
			leftBox.add(Box.createVerticalStrut(4));
			leftBox.add(tfnl);
			leftBox.add(Box.createVerticalGlue());

			
			
			Box rightBox = Box.createVerticalBox();
			rightBox.add(Box.createRigidArea(new  Dimension (2,2)));
			rightBox.add(stopB);
			rightBox.add(Box.createVerticalStrut(15));
			rightBox.add(tfa);
			rightBox.add(tfb);
			rightBox.add(tfc);
			rightBox.add(tfd);
			rightBox.add(tfe);
			rightBox.add(tff);
			rightBox.add(Box.createVerticalStrut(30));
			rightBox.add(tfg);
			rightBox.add(tfh);
			rightBox.add(tfi);
			rightBox.add(tfj);
			rightBox.add(Box.createVerticalStrut(30));
			rightBox.add(tfm);
			rightBox.add(tfn);
			rightBox.add(Box.createVerticalGlue());
			
			
			//create scape and set it to a panel
			scp = new SeaScape(50,50);
			ep= new EditPanel(scp);
			
			Box tfbox = Box.createHorizontalBox();
			tfbox.add(Box.createRigidArea(new  Dimension (2,2)));
			tfbox.add(leftBox);
			tfbox.add(rightBox);
			
			west = new JPanel();
			east = new JPanel();
			north = new JPanel();
			south = new JPanel();
			
			
			
			//panel to contain the SeaScape panel (ep)
			right = new JPanel();
			right.setLayout(new BorderLayout());
			right.add(ep, BorderLayout.CENTER);
			
			// Form on the left, drawing panel on the right; the size of right sets the scale used
			// by Run.
			JSplitPane maincont = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tfbox, right);
			maincont.setBorder(BorderFactory.createRaisedBevelBorder());
			main.add(maincont);
			main.setBackground(Color.black);
			
			// Built last because it takes both scp and ep; the interval given here is replaced by
			// setInterval(ti) on each Run.
			sr = new SeaRun(0.1,scp, ep);
			
		}
			
		/**
		 * Does nothing, so nothing is shown or animated until Run is pressed.
		 */
		public void start() {
			
		}		
			
			
	
}
