/*
 * Creates the wave-and-vector applet on the first call to run and reuses it for later calls. Each
 * call fills its twelve fields, with the amplitude and the two grid steps as arguments, and
 * presses Run. The tests count velocity vectors, ellipses and particles in the sea canvas and look
 * for magenta pixels in the drawing pane. close presses Stop and closes the frame.
 */
package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class WavesAndVectorAppletTest {
	WavesAndVectorApplet applet;
	JFrame frame;

	@After
	public void close() throws Exception {
		Gui.edt(() -> { applet.stopB.doClick(); frame.dispose(); });
	}

	/** Fills the form with the amplitude and grid steps given and presses Run. */
	private void run(String amp, String gridWidth, String gridHeight) throws Exception {
		Gui.edt(() -> {
			// Later calls reuse this applet, so a second run replaces or keeps the scene of the
			// first.
			if (applet == null) {
				applet = new WavesAndVectorApplet();
				applet.init();
				frame = Gui.show(applet, 900, 600);
			}
			Gui.fill(new JTextField[] {applet.tfa, applet.tfb, applet.tfc, applet.tfd, applet.tfe, applet.tff,
					applet.tfg, applet.tfh, applet.tfi, applet.tfj, applet.tfm, applet.tfn},
					"0.05", "0", "10", "9.81", "10", amp, "0", "20", "-2", "12", gridWidth, gridHeight);
			applet.runB.doClick();
		});
	}

	@Test
	public void runDrawsVelocityVectorsOnTheGrid() throws Exception {
		run("1", "1", "1");
		Set objects = applet.scp.getSeaObjects();
		// x 0..20 and y -1..12 in steps of 1
		assertEquals(21 * 14, Gui.count(objects, VelocityVector.class));
		assertEquals(4 * 3, Gui.count(objects, SeaEllipse.class));
		assertEquals(4 * 3, Gui.count(objects, Particle.class));
		assertTrue(Gui.moves(Gui.first(objects, Wave.class)));

		int[] vectorPixels = new int[1];
		Gui.edt(() -> {
			BufferedImage image = new BufferedImage(applet.ep.getWidth(), applet.ep.getHeight(), BufferedImage.TYPE_INT_RGB);
			applet.ep.paint(image.getGraphics());
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (image.getRGB(x, y) == Color.magenta.getRGB()) vectorPixels[0]++;
		});
		assertTrue(vectorPixels[0] > 0);
	}

	@Test(timeout = 30000)
	public void zeroGridStepKeepsTheOldSceneAndZeroAmplitudeShowsStillWater() throws Exception {
		run("1", "1", "1");
		Set before = new HashSet(applet.scp.getSeaObjects());
		// A zero grid step must not throw, since Gui.edt would rethrow it and fail the test. It
		// must also keep the earlier objects and leave that wave still.
		run("1", "0", "1");
		assertEquals(before, applet.scp.getSeaObjects());
		assertFalse(Gui.moves(Gui.first(before, Wave.class)));

		run("0", "1", "1");
		Set objects = applet.scp.getSeaObjects();
		assertEquals(0, Gui.count(objects, SeaEllipse.class) + Gui.count(objects, Particle.class));
		// y 0..12: the grid starts at -amp
		assertEquals(21 * 13, Gui.count(objects, VelocityVector.class));
	}
}
