/*
 * Builds the wave-and-ellipses applet in a frame on the Swing event thread, fills its ten fields
 * and presses Run before each test. After each test it presses Stop and closes the frame. The
 * tests check the scene objects that Run puts in the sea canvas. Gui.moves decides whether the
 * animation runs by comparing the wave's samples across 400 milliseconds.
 */
package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WavesAndEllipsesAppletTest {
	WavesAndEllipsesApplet applet;
	JFrame frame;

	@Before
	public void open() throws Exception {
		Gui.edt(() -> {
			applet = new WavesAndEllipsesApplet();
			applet.init();
			frame = Gui.show(applet, 900, 600);
			Gui.fill(new JTextField[] {applet.tfa, applet.tfb, applet.tfc, applet.tfd, applet.tfe, applet.tff,
					applet.tfg, applet.tfh, applet.tfi, applet.tfj},
					"0.05", "0", "10", "9.81", "10", "1", "0", "20", "-2", "12");
			applet.runB.doClick();
		});
	}

	@After
	public void close() throws Exception {
		Gui.edt(() -> { applet.stopB.doClick(); frame.dispose(); });
	}

	@Test
	public void runAnimatesWaveWithOrbitsAndStopHaltsIt() throws Exception {
		Set objects = applet.scp.getSeaObjects();
		assertEquals(1, Gui.count(objects, Wave.class));
		assertEquals(1, Gui.count(objects, SeaFloor.class));
		// A run with amplitude 1 must build twelve ellipses and twelve particles.
		assertEquals(4 * 3, Gui.count(objects, SeaEllipse.class));
		assertEquals(4 * 3, Gui.count(objects, Particle.class));
		Wave wave = Gui.first(objects, Wave.class);
		assertTrue(Gui.moves(wave));

		Gui.edt(() -> applet.stopB.doClick());
		assertFalse(Gui.moves(wave));
	}

	@Test
	public void emptyFieldKeepsOldSceneAndLeavesRunnerOff() throws Exception {
		Set before = new HashSet(applet.scp.getSeaObjects());
		try {
			// Gui.edt unwraps the RuntimeException that wraps the action's exception, so the
			// NumberFormatException thrown by the click reaches this catch.
			Gui.edt(() -> { applet.tfc.setText(""); applet.runB.doClick(); });
			fail("Run with an empty field went through");
		} catch (NumberFormatException expected) {
		}
		// The failed run must leave the set from the earlier run untouched, and that wave must
		// stand still.
		assertEquals(before, applet.scp.getSeaObjects());
		assertFalse(Gui.moves(Gui.first(before, Wave.class)));
	}

	/**
	 * The timeout fails the test if Run with zero amplitude does not come back within 30 seconds.
	 */
	@Test(timeout = 30000)
	public void zeroAmplitudeShowsStillWaterWithoutOrbits() throws Exception {
		Gui.edt(() -> { applet.tff.setText("0"); applet.runB.doClick(); });
		Set objects = applet.scp.getSeaObjects();
		assertEquals(0, Gui.count(objects, SeaEllipse.class) + Gui.count(objects, Particle.class));
		assertEquals(1, Gui.count(objects, Wave.class));
		assertEquals(1, Gui.count(objects, SeaFloor.class));
	}
}
