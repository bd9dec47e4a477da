/*
 * Runs the dictionary viewer as an applet inside a frame, with a hand-made stub whose codebase is
 * a temporary folder. Before each test it writes serialized term tables into DefWeb under that
 * folder, plus an index page for a LaTeX-linked term. The stub's context is a proxy that records
 * every showDocument call in shown, so link clicks can be checked without a browser. press types a
 * term and clicks Search or Index in a single event-thread task and returns the answer pane's
 * text.
 */
package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LectureDictTest {
	@Rule
	public TemporaryFolder codebase = new TemporaryFolder();

	LectureDict applet;
	JFrame frame;
	/**
	 * Each entry holds the argument list of one showDocument call, for example the URL and
	 * "_blank".
	 */
	List<List<Object>> shown = new ArrayList<>();

	@Before
	public void open() throws Exception {
		File defWeb = codebase.newFolder("DefWeb");
		writeDict(new File(defWeb, "w.tdb"),
				"wave", "A <b>wave</b>, see <a href=\"http://localhost/orbits.html\">orbits</a>.",
				"wavelength", "The distance between crests.",
				"wave height", "From trough to crest.",
				"water", "A fluid.");
		// The stored link URL points elsewhere, yet the search test expects the page to load from
		// DefWeb/phasespeed/index.html under the codebase.
		writeDict(new File(defWeb, "p.tdb"), "phase speed", "latexlink http://example/phasespeed.html");
		new File(defWeb, "phasespeed").mkdir();
		Files.write(new File(defWeb, "phasespeed/index.html").toPath(), "<html><body>Crest speed.</body></html>".getBytes());

		// The host's part: the codebase and the context that opens documents.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
					// Every other context method returns null.
					if (method.getName().equals("showDocument")) shown.add(Arrays.asList(args));
					return null;
				});
		URL base = codebase.getRoot().toURI().toURL();
		AppletStub stub = new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return context; }
			public void appletResize(int width, int height) {}
		};
		Gui.edt(() -> {
			applet = new LectureDict();
			applet.setStub(stub);
			applet.init();
			frame = Gui.show(applet, 700, 500);
		});
	}

	@After
	public void close() throws Exception {
		Gui.edt(() -> frame.dispose());
	}

	private static void writeDict(File file, String... termsAndEntries) throws Exception {
		Hashtable<String, String> dict = new Hashtable<>();
		// Arguments come in term and entry pairs: even indexes are keys, each followed by its
		// entry.
		for (int i = 0; i < termsAndEntries.length; i += 2) dict.put(termsAndEntries[i], termsAndEntries[i + 1]);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(dict);
		}
	}

	private String press(String text, boolean index) throws Exception {
		String[] answer = new String[1];
		Gui.edt(() -> {
			applet.ss.setText(text);
			(index ? applet.index : applet.search).doClick();
			// The pane is read in the same task as the click, so the answer is the text the click
			// left in place.
			answer[0] = applet.answerbox.getText();
		});
		return answer[0];
	}

	@Test
	public void searchShowsStoredEntryAndKeepsItForUnknownTerm() throws Exception {
		String answer = press("wave", false);
		assertTrue(answer, answer.contains("<b>wave</b>"));
		// "wavy" is stored nowhere, so the pane must still show the entry for "wave".
		assertEquals(answer, press("wavy", false));
	}

	@Test
	public void searchFollowsLatexlinkToTheTermsIndexPage() throws Exception {
		// the page loads in the background: read the text once the pane says it has loaded
		boolean[] loaded = new boolean[1];
		Gui.edt(() -> {
			// The listener is added before the click so that the page-load event cannot fire
			// unseen.
			applet.answerbox.addPropertyChangeListener("page", e -> loaded[0] = true);
			applet.ss.setText("phase speed");
			applet.search.doClick();
		});
		assertTrue(Gui.await(() -> loaded[0], 5000));
		Gui.edt(() -> assertTrue(applet.answerbox.getText().contains("Crest speed.")));
		assertEquals(new URL(codebase.getRoot().toURI().toURL(), "DefWeb/phasespeed/index.html"), applet.answerbox.getPage());
	}

	@Test
	public void indexListsTermsWithThePrefixSorted() throws Exception {
		// Only "wave", "wave height" and "wavelength" start with "wave". "water" and the p table
		// stay out, and the list comes in sorted order.
		assertEquals("List of Words Starting With 'wave':\n\nwave\nwave height\nwavelength\n", press("wave", true));
	}

	@Test
	public void clickedLinkOpensThroughTheAppletContext() throws Exception {
		press("wave", false);
		Gui.edt(() -> {
			int offset = applet.answerbox.getDocument().getText(0, applet.answerbox.getDocument().getLength()).indexOf("orbits");
			// Offset + 1 falls inside the link text, and the click goes to the vertical middle of
			// that character's box.
			Rectangle r = applet.answerbox.modelToView(offset + 1);
			applet.answerbox.dispatchEvent(new MouseEvent(applet.answerbox, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		// Exactly one document must open, in a new window named "_blank".
		assertEquals(Arrays.asList(Arrays.asList(new URL("http://localhost/orbits.html"), "_blank")), shown);
	}
}
