/*
 * Builds the wave-and-pressure applet at a chosen frame height, fills its eleven fields with the
 * given amplitude and presses Run. It then checks the scene objects and renders panels off screen
 * to inspect pixels. probePixels counts pixels with no blue and some red or green in the drawing
 * pane. legendHasMarks looks for any pixel in the legend that is not black. Each test opens its
 * own applet, and close stops it and closes the frame.
 */
package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class WavesAndPressureAppletTest {
	WavesAndPressureApplet applet;
	JFrame frame;

	@After
	public void close() throws Exception {
		Gui.edt(() -> { applet.stopB.doClick(); frame.dispose(); });
	}

	private void open(int height) throws Exception {
		Gui.edt(() -> {
			applet = new WavesAndPressureApplet();
			applet.init();
			frame = Gui.show(applet, 900, height);
		});
	}

	private void run(String amp) throws Exception {
		Gui.edt(() -> {
			Gui.fill(new JTextField[] {applet.tfa, applet.tfb, applet.tfc, applet.tfd, applet.tfe, applet.tff,
					applet.tfk, applet.tfg, applet.tfh, applet.tfi, applet.tfj},
					"0.05", "0", "10", "9.81", "10", amp, "1000", "0", "20", "-2", "12");
			applet.runB.doClick();
		});
	}

	@Test
	public void runAnimatesPressureProbesAndDrawsLegend() throws Exception {
		open(600);
		// Before Run the legend must be blank black.
		assertFalse(legendHasMarks());

		run("1");
		Set objects = applet.scp.getSeaObjects();
		// With three pressure probes, one sea floor and a moving wave found, a total of 5 leaves
		// room for no other objects.
		assertEquals(5, objects.size());
		assertEquals(3, Gui.count(objects, DynaPressure.class));
		assertEquals(1, Gui.count(objects, SeaFloor.class));
		assertTrue(Gui.moves(Gui.first(objects, Wave.class)));
		assertTrue(legendHasMarks());
	}

	@Test
	public void probesAreDrawnInAPaneUnder80PixelsTallAndStayOnTheirAxesForZeroAmplitude() throws Exception {
		// A 60-pixel-tall frame forces the drawing pane below 80 pixels, the case this test
		// covers.
		open(60);
		run("1");
		assertTrue(applet.ep.getHeight() < 80);
		assertTrue(probePixels() > 0);
		// With amplitude 0 no pixel may have zero blue and some red or green.
		run("0");
		assertEquals(0, probePixels());
	}

	/** Paints the drawing pane into an image and counts the pixels of the probes' lines. */
	private int probePixels() throws Exception {
		int[] probePixels = new int[1];
		Gui.edt(() -> {
			BufferedImage image = new BufferedImage(applet.ep.getWidth(), applet.ep.getHeight(), BufferedImage.TYPE_INT_RGB);
			applet.ep.paint(image.getGraphics());
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++) {
					// the probes' lines run from red to green, with no blue
					Color c = new Color(image.getRGB(x, y));
					// A black pixel has red plus green equal to 0 and is not counted, so the
					// background never adds to the total.
					if (c.getBlue() == 0 && c.getRed() + c.getGreen() > 0) probePixels[0]++;
				}
		});
		return probePixels[0];
	}

	/** Paints the legend panel into an image and looks for anything beside its background. */
	private boolean legendHasMarks() throws Exception {
		boolean[] marks = new boolean[1];
		Gui.edt(() -> {
			LegendPanel legend = applet.legendBox;
			BufferedImage image = new BufferedImage(legend.getWidth(), legend.getHeight(), BufferedImage.TYPE_INT_RGB);
			legend.paint(image.getGraphics());
			int background = Color.black.getRGB();
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (image.getRGB(x, y) != background) marks[0] = true;
		});
		return marks[0];
	}
}
