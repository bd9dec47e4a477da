package vfl;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Test helper: runs code on the event thread and finds what the frames show. */
class Gui {
	interface Action { void run() throws Exception; }

	/** Runs the action on the event thread and rethrows what it threw. */
	static void edt(Action action) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try { action.run(); } catch (Exception e) { throw new RuntimeException(e); }
			});
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException && t.getCause() instanceof Exception) throw (Exception) t.getCause();
			throw (Exception) t;
		}
	}

	/** Shows the component in a frame of the given size, laid out. Call on the event thread. */
	static JFrame show(Component c, int w, int h) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(c);
		frame.setSize(w, h);
		frame.setVisible(true);
		frame.validate();
		return frame;
	}

	static void fill(JTextField[] fields, String... values) {
		for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
	}

	static int count(Collection<?> objects, Class<?> kind) {
		int n = 0;
		for (Object o : objects) if (kind.isInstance(o)) n++;
		return n;
	}

	static <T> T first(Collection<?> objects, Class<T> kind) {
		for (Object o : objects) if (kind.isInstance(o)) return kind.cast(o);
		return null;
	}

	/** The first component of that kind below c whose text, if given, matches. */
	static <T extends Component> T find(Container c, Class<T> kind, String text) {
		for (Component child : c.getComponents()) {
			if (kind.isInstance(child) && (text == null || text.equals(textOf(child)))) return kind.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, kind, text);
				if (t != null) return t;
			}
		}
		return null;
	}

	private static String textOf(Component c) {
		return c instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) c).getText() : null;
	}

	/** Whether the wave's samples change within a few timer ticks. */
	static boolean moves(Wave wave) throws Exception {
		double[][] before = new double[1][];
		edt(() -> before[0] = wave.getY().clone());
		Thread.sleep(400);
		boolean[] changed = new boolean[1];
		edt(() -> changed[0] = !Arrays.equals(before[0], wave.getY()));
		return changed[0];
	}

	/** Waits up to ms milliseconds for the condition. */
	static boolean await(BooleanSupplier condition, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			Thread.sleep(100);
		}
		return true;
	}
}
