/*
 * Drives the dictionary editor window through its menus and buttons on the Swing event thread and
 * checks what it writes into a temporary DefWeb folder. The choose helper opens a File menu item
 * and answers the file chooser it shows, and input picks a mode, fills the term and definition and
 * presses the input button. The table helper then reads back the serialized Hashtable for a first
 * character. Most tests must set the DB directory first and wait until the manager's file field
 * holds it, because the stores and conversions go into that folder.
 */
package vfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LectureDicParseTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	LectureDicParse manager;
	File db;

	@Before
	public void open() throws Exception {
		// Each test gets a fresh empty folder, which the tests pass to "Set DB Directory" as the
		// dictionary location.
		db = tmp.newFolder("DefWeb");
		Gui.edt(() -> {
			manager = new LectureDicParse();
			manager.pack();
			manager.setVisible(true);
		});
	}

	@After
	public void close() throws Exception {
		Gui.edt(() -> manager.dispose());
	}

	/** Clicks the File menu's item and answers its file chooser with the file. */
	private void choose(String item, File file) throws Exception {
		JMenu menu = manager.getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem menuItem = menu.getItem(i);
			// The click is queued with invokeLater, not run through Gui.edt, because the chooser
			// dialog is modal and would block an invokeAndWait call until it closes. The modal
			// dialog keeps dispatching events, so the later Gui.edt call can still reach it. If no
			// item has that text, nothing opens and the wait below fails after 10 seconds.
			if (menuItem.getText().equals(item)) SwingUtilities.invokeLater(menuItem::doClick);
		}
		JFileChooser[] chooser = new JFileChooser[1];
		// The wait polls every showing dialog for a JFileChooser anywhere in its component tree,
		// because the dialog may not be up yet when the click is queued.
		assertTrue(Gui.await(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) chooser[0] = Gui.find((JDialog) w, JFileChooser.class, null);
			return chooser[0] != null;
		}, 10000));
		// Selecting and approving on the event thread closes the modal dialog and hands the file
		// to the menu action that opened it.
		Gui.edt(() -> { chooser[0].setSelectedFile(file); chooser[0].approveSelection(); });
	}

	private void input(String mode, String term, String text) throws Exception {
		Gui.edt(() -> {
			// The radio button is found by its label, for example "HTML" or "LaTeX", so the mode
			// must match a button's text exactly or find returns null.
			Gui.find(manager.getContentPane(), JRadioButton.class, mode).doClick();
			manager.ss.setText(term);
			manager.answerbox.setText(text);
			manager.input.doClick();
		});
	}

	private Hashtable table(char first) throws Exception {
		// Each table file is named after the term's first character and keeps its case. For
		// example, 'w' reads w.tdb and "Wave height" is looked up with 'W' in W.tdb.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(db, first + ".tdb")))) {
			return (Hashtable) in.readObject();
		}
	}

	private boolean statusIs(String text) {
		return text.equals(manager.comment.getText());
	}

	/** Whether the converted page names a PNG image of its math and the image is not empty. */
	private boolean showsMathImage(File page) {
		try {
			// Only the first SRC="imgN.png" match is checked, and the image is looked for in the
			// page's own folder.
			Matcher src = Pattern.compile("SRC=\"(img\\d+\\.png)\"").matcher(new String(Files.readAllBytes(page.toPath())));
			return src.find() && new File(page.getParentFile(), src.group(1)).length() > 0;
		} catch (IOException e) {
			// A page that is not written yet reads as false, so Gui.await keeps polling instead of
			// failing.
			return false;
		}
	}

	@Test
	public void setDbDirectoryChoosesTheDictionaryFolder() throws Exception {
		choose("Set DB Directory", db);
		assertTrue(Gui.await(() -> statusIs("Set " + db.getAbsolutePath() + " as DB directory"), 5000));
		assertEquals(db, manager.file);
	}

	@Test
	public void htmlInputStoresTermsInTheFirstCharactersTable() throws Exception {
		choose("Set DB Directory", db);
		assertTrue(Gui.await(() -> db.equals(manager.file), 5000));
		input("HTML", "wave", "A <b>wave</b>.");
		input("HTML", "wavelength", "Crest to crest.");
		// The table is read right after input returns, so this test relies on the click writing
		// w.tdb before the event-thread task ends.
		Hashtable w = table('w');
		assertEquals("A <b>wave</b>.", w.get("wave"));
		assertEquals("Crest to crest.", w.get("wavelength"));

		// An empty term must not be stored, and the status label reports the problem instead.
		input("HTML", "", "No term.");
		assertEquals("Problem: Enter term please", manager.comment.getText());
	}

	@Test
	public void latexInputConvertsTheDefinitionAndLinksIt() throws Exception {
		choose("Set DB Directory", db);
		assertTrue(Gui.await(() -> db.equals(manager.file), 5000));
		input("LaTeX", "phase speed", "The speed $c = \\omega / k$ at which a wave crest travels.");
		// The source file's name is the term with its space removed, "phase speed" becoming
		// phasespeed.tex.
		assertTrue(new File(db, "phasespeed.tex").isFile());
		assertTrue(((String) table('p').get("phase speed")).startsWith("latexlink"));
		assertTrue(Gui.await(() -> showsMathImage(new File(db, "phasespeed/index.html")), 60000));
	}

	@Test
	public void loadFilePutsItsTextInTheEditor() throws Exception {
		File tex = tmp.newFile("def.tex");
		Files.write(tex.toPath(), "\\item Wave. A disturbance.\n".getBytes());
		choose("Load HTML/LaTeX File", tex);
		assertTrue(Gui.await(() -> "\\item Wave. A disturbance.\n".equals(manager.answerbox.getText()), 5000));
	}

	@Test
	public void loadAndConvertMakesAPageAndLinkForEachItem() throws Exception {
		File tex = tmp.newFile("defs.tex");
		Files.write(tex.toPath(), ("\\begin{itemize}\n\\item Wave height. From trough to crest.\n"
				+ "\\item Group velocity. The speed $c_g$ at which the energy of a group of waves travels.\n"
				+ "\\end{itemize}\n").getBytes());
		choose("Load'n'Convert LaTeX {Itemize} File", tex);
		// This first load runs before any DB directory is set and must end with a status beginning
		// "Problem: ".
		assertTrue(Gui.await(() -> manager.comment.getText().startsWith("Problem: "), 5000));

		// the manager converts each item in /tmp/<term> and latex2html reuses the images it finds there
		new ProcessBuilder("rm", "-rf", "/tmp/Waveheight", "/tmp/Groupvelocity").start().waitFor();
		choose("Set DB Directory", db);
		assertTrue(Gui.await(() -> db.equals(manager.file), 5000));
		choose("Load'n'Convert LaTeX {Itemize} File", tex);
		// "Group velocity" is the last item in the file, so its saved message shows that both
		// items went through. The wait is long because each item is converted in turn.
		assertTrue(Gui.await(() -> statusIs("The word 'Group velocity' and its definition saved"), 120000));
		assertTrue(new File(db, "Waveheight/index.html").isFile());
		assertTrue(showsMathImage(new File(db, "Groupvelocity/index.html")));
		assertTrue(((String) table('W').get("Wave height")).startsWith("latexlink"));
		assertTrue(((String) table('G').get("Group velocity")).startsWith("latexlink"));
	}
}
