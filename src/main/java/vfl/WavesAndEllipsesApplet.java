/*
 * Builds a control form of ten numeric fields with Run and Stop buttons beside a drawing panel,
 * and fills a scene from those fields when Run is pressed. The Run handler parses every field,
 * derives pixel scales, a layer count, a wave number and an angular frequency, and then adds
 * ellipses, particles, a wave and a floor to the shared SeaScape shown by the EditPanel. The
 * SeaRun built at the end of init is shared by both handlers. Run turns its mode off first and on
 * only after the scene, interval and start time are set, while Stop just turns it off.
 */
package vfl;

import JSci.maths.ExtraMath;

import java.awt.BorderLayout;
import java.awt.Color;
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

public class WavesAndEllipsesApplet extends JApplet {
    JLabel tfal, tfbl, tfcl, tfdl, tfel, tffl, tfgl, tfhl, tfil, tfjl;
    JTextField tfa, tfb, tfc, tfd, tff, tfe, tfg, tfh, tfi, tfj;
    JButton runB, stopB;
    EditPanel ep;
    JPanel right, west, east, north, south;
    Container main;
    /**
     * Created as the last step of init, so both button handlers depend on init having finished
     * before any click.
     */
    SeaRun sr;
    SeaScape scp;

    /**
     * Values parsed by the Run handler; height here is the water depth from the form, which the
     * handler's local pixel height shadows.
     */
    double ti, ts, lambda, gravity, height, amp, xstart, xend, ystart, yend;

    /**
     * Sets a Swing client property on the root pane before init builds any component.
     */
    public WavesAndEllipsesApplet() {
        getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
    }

    public void init() {
        main = getContentPane();

        runB = new JButton("Run");
        stopB = new JButton("Stop");
        stopB.setAlignmentX(JLabel.CENTER_ALIGNMENT);

        runB.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sr.setMode(false);
                        /**
                         * Get the parameters from the text fields.
                         */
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

                        // Called before anything is added, so the scene is rebuilt from the
                        // current fields on each Run.
                        scp.removeAll();

                        // The panel's size is read at click time, so the scales follow the current
                        // split-pane layout rather than a fixed size.
                        Dimension size = right.getSize();
                        double height = size.getHeight();
                        double width = size.getWidth();

                        // Pixels per world unit; e.g. width 600 over xstart 0 to xend 20 gives 30.
                        // Equal start and end give an infinite double rather than an exception.
                        double xscale = width/(xend-xstart);
                        double yscale = height/(yend-ystart);
                        // The local height above is the panel's pixel height; the qualified field
                        // is the water depth read from the form. Layer count is that depth over
                        // 2*amp, truncated; e.g. depth 10, amp 1 gives 5. amp 0 gives none.
                        int lines = amp == 0 ? 0 : (int)(WavesAndEllipsesApplet.this.height/(2*amp));
                        double k = (2*Math.PI)/lambda;
                        // k is the wave number 2*PI/lambda, and omega is
                        // sqrt(gravity*k*tanh(k*depth)). E.g. lambda 2*PI, gravity 9.81
                        // and a large depth make tanh near 1, so omega is about 3.13.
                        double omega = Math.sqrt(gravity * k *
                                ExtraMath.tanh(k * WavesAndEllipsesApplet.this.height));
                        int index;
                        for(int i = 0; i < lines-1; i++){
                            index = 2+i*2;
                            scp.addSeaObject(new SeaEllipse(xstart+
                                    (xend-xstart)/4, index*amp, lambda,
                                    WavesAndEllipsesApplet.this.height,
                                    amp, xscale, yscale, xstart, ystart));
                            scp.addSeaObject(new SeaEllipse(xstart+
                                    (xend-xstart)/2, index*amp, lambda,
                                    WavesAndEllipsesApplet.this.height,
                                    amp, xscale, yscale, xstart, ystart));
                            scp.addSeaObject(new SeaEllipse(xstart+
                                    3*(xend-xstart)/4, index*amp, lambda,
                                    WavesAndEllipsesApplet.this.height,
                                    amp, xscale, yscale, xstart, ystart));

                            // Particles share the centres of the ellipses above but also receive
                            // omega, which the ellipses are not given.
                            scp.addSeaObject(new Particle(xstart+
                                    (xend-xstart)/4, index * amp, lambda,
                                    WavesAndEllipsesApplet.this.height, omega,
                                    amp, xscale, yscale, xstart, ystart));
                            scp.addSeaObject(new Particle(xstart+
                                    (xend-xstart)/2, index * amp, lambda,
                                    WavesAndEllipsesApplet.this.height, omega,
                                    amp, xscale, yscale, xstart, ystart));
                            scp.addSeaObject(new Particle(xstart+
                                    3*(xend-xstart)/4, index * amp, lambda,
                                    WavesAndEllipsesApplet.this.height, omega,
                                    amp, xscale, yscale, xstart, ystart));
                        }

                        // The wave is given gravity and the start time instead of the omega
                        // computed above, and is added after all layer objects.
                        Wave w = new Wave(WavesAndEllipsesApplet.this.height,
                                amp, gravity, lambda, xstart, xend,
                                ts, xscale, yscale, ystart);
                        scp.addSeaObject(w);

                        // In pixels: x from 0 across (xend-xstart)*xscale, which equals the panel
                        // width. Then depth measured from ystart, e.g. depth 10, ystart 0, yscale
                        // 20 gives 200, followed by the full panel height.
                        SeaFloor floor = new SeaFloor(0, (int) ((xend-xstart)*xscale),
                                (int)((WavesAndEllipsesApplet.this.height-ystart)*yscale),
                                (int) ((yend-ystart)*yscale));
                        scp.addSeaObject(floor);
                        // The interval and start time are handed to the runner before its mode is
                        // switched back on.
                        sr.setInterval(ti);
                        sr.setTimeStart(ts);
                        // Uses the local pixel height, not the depth field, so the edit panel
                        // matches the right panel exactly.
                        ep.setSize(new Dimension((int)width,(int)height));
                        ep.setLocation(new Point(0,0));
                        sr.setMode(true);
                    }
                }
        );
        stopB.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Only switches the runner's mode off; the scene and the field values stay
                        // as the last Run left them.
                        sr.setMode(false);
                    }
                }
        );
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
        tfgl = new JLabel("Xstart:");
        tfg = new JTextField();
        tfhl = new JLabel("Xend:");
        tfh = new JTextField();
        tfil = new JLabel("Ystart:");
        tfi = new JTextField();
        tfjl = new JLabel("Yend:");
        tfj = new JTextField();

        // Preferred, maximum and minimum are all set to 40 by 20, so the vertical boxes cannot
        // stretch or shrink the fields.
        int x_size = 40;
        int y_size = 20;
        tfa.setPreferredSize(new Dimension(x_size,y_size));
        tfb.setPreferredSize(new Dimension(x_size,y_size));
        tfc.setPreferredSize(new Dimension(x_size,y_size));
        tfd.setPreferredSize(new Dimension(x_size,y_size));
        tfe.setPreferredSize(new Dimension(x_size,y_size));
        tff.setPreferredSize(new Dimension(x_size,y_size));
        tfg.setPreferredSize(new Dimension(x_size,y_size));
        tfh.setPreferredSize(new Dimension(x_size,y_size));
        tfi.setPreferredSize(new Dimension(x_size,y_size));
        tfj.setPreferredSize(new Dimension(x_size,y_size));

        tfa.setMaximumSize(new Dimension(x_size,y_size));
        tfb.setMaximumSize(new Dimension(x_size,y_size));
        tfc.setMaximumSize(new Dimension(x_size,y_size));
        tfd.setMaximumSize(new Dimension(x_size,y_size));
        tfe.setMaximumSize(new Dimension(x_size,y_size));
        tff.setMaximumSize(new Dimension(x_size,y_size));
        tfg.setMaximumSize(new Dimension(x_size,y_size));
        tfh.setMaximumSize(new Dimension(x_size,y_size));
        tfi.setMaximumSize(new Dimension(x_size,y_size));
        tfj.setMaximumSize(new Dimension(x_size,y_size));

        tfa.setMinimumSize(new Dimension(x_size,y_size));
        tfb.setMinimumSize(new Dimension(x_size,y_size));
        tfc.setMinimumSize(new Dimension(x_size,y_size));
        tfd.setMinimumSize(new Dimension(x_size,y_size));
        tfe.setMinimumSize(new Dimension(x_size,y_size));
        tff.setMinimumSize(new Dimension(x_size,y_size));
        tfg.setMinimumSize(new Dimension(x_size,y_size));
        tfh.setMinimumSize(new Dimension(x_size,y_size));
        tfi.setMinimumSize(new Dimension(x_size,y_size));
        tfj.setMinimumSize(new Dimension(x_size,y_size));

        // Labels sit in this column with 4-pixel struts between them, and the fields sit unspaced
        // in the next column. The 14-pixel strut and the Sizing heading on this side face a
        // 30-pixel strut on the field side.
        Box box = Box.createVerticalBox();
        box.add(Box.createRigidArea(new Dimension(2,2)));
        box.add(runB);
        box.add(Box.createVerticalStrut(15));
        box.add(tfal);
        box.add(Box.createVerticalStrut(4));
        box.add(tfbl);
        box.add(Box.createVerticalStrut(4));
        box.add(tfcl);
        box.add(Box.createVerticalStrut(4));
        box.add(tfdl);
        box.add(Box.createVerticalStrut(4));
        box.add(tfel);
        box.add(Box.createVerticalStrut(4));
        box.add(tffl);
        box.add(Box.createVerticalStrut(14));
        box.add(new JLabel("               Sizing"));
        box.add(Box.createVerticalStrut(4));
        box.add(tfgl);
        box.add(Box.createVerticalStrut(4));
        box.add(tfhl);
        box.add(Box.createVerticalStrut(4));
        box.add(tfil);
        box.add(Box.createVerticalStrut(4));
        box.add(tfjl);
        box.add(Box.createVerticalGlue());

        Box box1 = Box.createVerticalBox();
        box1.add(Box.createRigidArea(new Dimension(2,2)));
        box1.add(stopB);
        box1.add(Box.createVerticalStrut(15));
        box1.add(tfa);
        box1.add(tfb);
        box1.add(tfc);
        box1.add(tfd);
        box1.add(tfe);
        box1.add(tff);
        box1.add(Box.createVerticalStrut(30));
        box1.add(tfg);
        box1.add(tfh);
        box1.add(tfi);
        box1.add(tfj);
        box1.add(Box.createVerticalGlue());

        // The scene is created before the EditPanel that wraps it, and both exist before the
        // runner that takes them.
        scp = new SeaScape(50, 50) ;
        ep = new EditPanel(scp);
        Box box2 = Box.createHorizontalBox();
        box2.add(Box.createRigidArea(new Dimension(2,2)));
        box2.add(box);
        box2.add(box1);

        right = new JPanel();
        west = new JPanel();
        east = new JPanel();
        north = new JPanel();
        south = new JPanel();

        right.setLayout(new BorderLayout());
        right.add(ep, BorderLayout.CENTER);

        // The form boxes go on the left of the split and the drawing panel on the right; the right
        // panel's size later drives the scales.
        JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, box2, right);
        jsp.setBorder(BorderFactory.createRaisedBevelBorder());
        main.add(jsp);
        main.setBackground(Color.black);
        // The runner is given 0.1 along with the scene and the panel; Run later replaces the
        // interval with the parsed field value.
        sr = new SeaRun(0.1, scp, ep);
    }

    /**
     * Left empty, so nothing is drawn or animated until Run is pressed.
     */
    public void start(){
    }
}
