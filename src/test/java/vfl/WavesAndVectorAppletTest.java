package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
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

	@Test
	public void runDrawsVelocityVectorsOnTheGrid() throws Exception {
		Gui.edt(() -> {
			applet = new WavesAndVectorApplet();
			applet.init();
			frame = Gui.show(applet, 900, 600);
			Gui.fill(new JTextField[] {applet.tfa, applet.tfb, applet.tfc, applet.tfd, applet.tfe, applet.tff,
					applet.tfg, applet.tfh, applet.tfi, applet.tfj, applet.tfm, applet.tfn},
					"0.05", "0", "10", "9.81", "10", "1", "0", "20", "-2", "12", "1", "1");
			applet.runB.doClick();
		});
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
}
