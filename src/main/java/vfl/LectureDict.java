/*
 * A dictionary applet. The Search and Index buttons each fetch a serialized Hashtable from DefWeb
 * under the code base, picking the file by the first character typed. Search shows the stored HTML
 * for the exact term, or loads the term's own index.html when the entry begins with latexlink.
 * Index lists the sorted keys that start with the typed text. Both read ss and write answerbox,
 * whose activated hyperlinks open in a new browser window; any exception in a lookup leaves the
 * pane as it was.
 */
package vfl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLEditorKit;

public class LectureDict extends JApplet{

    JTextField ss; //text field to search in
    JButton search; //search button
    JButton index; //button to list the stored terms starting with the search text
    /**
     * Shows either an HTML definition, a loaded page or the plain-text index list, depending on
     * which editor kit the last action set.
     */
    JEditorPane answerbox;

    //You need to get the applet's content pane in order to access it.
    Container main;

    public LectureDict(){
		// Set in the constructor, so the root pane carries the property before init adds any
		// components.
		getRootPane().putClientProperty
			("defeatSystemEventQueueCheck", Boolean.TRUE);
    }

    /**
     * All setup happens in init, so there is nothing to restart here.
     */
    public void start(){}//do nothing here

    //Opens a dictionary stream that only reads a Hashtable of Strings.
    private static ObjectInputStream openDict(InputStream in) throws IOException {
        // Accepts only Hashtable and String during deserialization: any other class fails
        // resolveClass and any proxy fails resolveProxyClass with InvalidClassException, which the
        // button listeners catch and ignore.
        return new ObjectInputStream(in) {
            protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName())) {
                    throw new InvalidClassException(name, "unexpected class in dictionary");
                }
                return super.resolveClass(desc);
            }

            protected Class<?> resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "unexpected class in dictionary");
            }
        };
    }

    //Use the init() method to initialize this program.
    public void init(){
        main = getContentPane();

        search = new JButton("Search");
        search.addActionListener
            (new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae){
                        String s = ss.getText(); //the string searched for...
                        try{
                            // An empty field makes charAt throw, so the click does nothing; for
                            // "phase speed" the file read is DefWeb/p.tdb, and case matters, so
                            // "Phase" reads DefWeb/P.tdb.
                            char firstC = s.charAt(0);
                            URL udict = new URL(getCodeBase() + ("DefWeb/" + firstC + ".tdb"));
                            ObjectInputStream ois = openDict(udict.openStream());
                            // Each .tdb holds a map from term to an answer string; an unknown term
                            // gives null, and the startsWith call below then throws and is
                            // swallowed.
                            Hashtable dict = (Hashtable)(ois.readObject());
                            ois.close();

                            //look up the stored entry; it may be a latexlink redirect
                            String ans = (String)(dict.get(s));

                            //First, strip off whitespace:
                            StringTokenizer stk = new StringTokenizer(s);
                            // The term with all whitespace removed names its folder, so "phase
                            // speed" names DefWeb/phasespeed.
                            String word = "";
                            while(stk.hasMoreTokens()) {  word += stk.nextToken(); }

                            //Here, we can check to see if the latexlink flag was used
                            if(ans.startsWith("latexlink")){
                                // The page replaces the pane content directly, and the return
                                // skips the HTML kit and setText below.
                                answerbox.setPage(new URL(getCodeBase() +
                                                          ("DefWeb/" + word + "/" + "index.html")));
                                return;
                            }

                            // The kit is reset on every search because Index switches it to
                            // StyledEditorKit, and setText only renders the answer as HTML under
                            // HTMLEditorKit.
                            answerbox.setEditorKit(new HTMLEditorKit());
                            answerbox.setText(ans);
                        }
                        catch(Exception e) {}
                    }
                }
                );//end add Action Listener
        index = new JButton("Index");
        index.addActionListener
            (new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae){
                        String s = ss.getText(); //the string searched for...
                        try{
                            char firstC = s.charAt(0);
                            URL udict = new URL(getCodeBase() + ("DefWeb/" + firstC + ".tdb"));
                            ObjectInputStream ois = openDict(udict.openStream());
                            Hashtable dict = (Hashtable)(ois.readObject());
                            ois.close();

                            // The TreeSet sorts the keys in case-sensitive natural String order,
                            // so the list comes out alphabetical.
                            Iterator ditr = new TreeSet(dict.keySet()).iterator();

                            // Plain styled text keeps the newline separators, which HTML rendering
                            // would collapse.
                            answerbox.setEditorKit(new StyledEditorKit());

                            String title = "List of Words Starting With '" + s + "':\n\n";

                            while(ditr.hasNext()){
                                String term = (String)(ditr.next());
                                // Prefix match: typing "ph" lists "phase" and "phase speed" but
                                // not "Phase".
                                if (term.startsWith(s)) { title += (term + "\n");}  //add on to the string
                            }
                            answerbox.setText(title);  //place the string title in the answer box
                        }
                        catch(Exception e){}//end try
                    }
                } );//end addActionListener


        // Created after the listeners are attached; this works because the listeners read ss only
        // when a button is clicked.
        ss = new JTextField();
        ss.setColumns(30);

        answerbox = new JEditorPane();
        answerbox.setEditable(false);

        //Add a hyperlink listener:
        answerbox.addHyperlinkListener
            (new HyperlinkListener()
                {
                    public void hyperlinkUpdate(HyperlinkEvent e){
                        // Only clicks are handled; ENTERED and EXITED hover events are ignored.
                        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
                            try {
                                getAppletContext().showDocument(e.getURL(),"_blank");
                            }
                            catch(Exception ex) {}
                        }
                    }

                }
                );

        JScrollPane jsp = new JScrollPane(answerbox);
        jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        JPanel jp = new JPanel();
        JPanel jp2 = new JPanel();
        jp2.setLayout(new FlowLayout());
        jp2.add(ss);
        jp2.add(search);
        jp2.add(index);

        // The four empty panels fill the border regions of jp, leaving a margin around the search
        // controls; jp7 below does the same for the answer pane.
        JPanel jp3 = new JPanel();
        JPanel jp4 = new JPanel();
        JPanel jp5 = new JPanel();
        JPanel jp6 = new JPanel();

        jp.setLayout(new BorderLayout());
        jp.add(jp3, BorderLayout.EAST);
        jp.add(jp4, BorderLayout.WEST);
        jp.add(jp5, BorderLayout.NORTH);
        jp.add(jp6, BorderLayout.SOUTH);
        jp.add(jp2, BorderLayout.CENTER);

        JPanel jp7 = new JPanel();
        jp7.setLayout(new BorderLayout());
        jp7.add(new JPanel(), BorderLayout.EAST);
        jp7.add(new JPanel(), BorderLayout.WEST);
        jp7.add(new JPanel(), BorderLayout.NORTH);
        jp7.add(new JPanel(), BorderLayout.SOUTH);
        jp7.add(jsp, BorderLayout.CENTER);

        // Search controls go on top and the answer pane below, with a draggable divider between
        // them.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, jp, jp7);
        splitPane.setBorder(BorderFactory.createRaisedBevelBorder());

        main.add(splitPane);

        main.setBackground(Color.black);
    }
}
