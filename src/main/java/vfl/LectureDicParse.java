/*
 * Swing tool that builds a glossary of terms stored as serialized Hashtables, one bucket file per
 * first character of the term. A term is saved from the editor with the Input button, either as
 * raw HTML or as LaTeX run through latex2html, or in bulk from a LaTeX file of \item entries. The
 * LaTeX routes store a "latexlink" reference to the converted page, not the text. Every save loads
 * the bucket if readable, puts the entry and rewrites the whole file, so the DB directory must be
 * set first; status and errors go to the read-only field at the bottom.
 */
package vfl;

import com.stevesoft.pat.RegexTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class LectureDicParse extends JFrame {

	/** 
	 * Definition Manager - Dictionary manager for a fluid mechanics course
	 * takes LaTeX file, converts its definitions to HTML with latex2html and stores links to them
	 *
	 */
	
	// web location of the converted definitions
	private final String webhost = "http://defs.example/fluids-modules/www/potential_flows/WavesDef/DefWeb/";
	
	// local temporary files
	private final String localtmp = "/tmp/";
	
	// initial directory for the file choosers
	private final File initialDB = new File("/afs/defs.example/course/other/fluids-modules/www/potential_flows/WavesDef/DefWeb");

	/**
	 * Stays null until Set DB Directory is used, so any save before that throws a
	 * NullPointerException, which the handler's catch shows in the status field.
	 */
	File file;
	
	JTextField ss;  // text-field for the term
	JTextField comment; // BottomPanel, comment text-field
	JButton input; // button to save the term and its definition
	JEditorPane answerbox; // box for definition
	Container main; // MainPanel I'll have two panels CenterPanels for input and output
	
	/**
	 * True while the HTML radio button is selected; Input then stores the editor text itself
	 * rather than a link to converted LaTeX.
	 */
	boolean htmlInput = false;
	String acpt="pt";
	String acht="ht";
	
	
	public LectureDicParse() {
		
		super("Input Definition Service");
		
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		JMenu fileMenu =new JMenu("File"); 
		menuBar.add(fileMenu);
		
		// Set directory of the definition database
		JMenuItem setfileMenuItem = new JMenuItem("Set DB Directory");
		setfileMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				
				JFileChooser jfc = new JFileChooser(initialDB);
				jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int result = jfc.showOpenDialog(null);
				
				try {
					// Only an approved choice replaces the directory; cancelling keeps the
					// previous one.
					if(result==JFileChooser.APPROVE_OPTION) {	
						file = jfc.getSelectedFile();
						comment.setText("Set "+file.getAbsolutePath()+" as DB directory");
					}
				} catch (Exception e) {}
					
			}
		});
		fileMenu.add(setfileMenuItem);
		
		// Load HTML or LaTeX file into the editor
		JMenuItem loadfileMenuItem = new JMenuItem("Load HTML/LaTeX File");
		// Reads the chosen file character by character into the editor for manual editing; nothing
		// is converted or saved here.
		loadfileMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				
				JFileChooser jfc =new JFileChooser(initialDB);
				int result=jfc.showOpenDialog(null);
				
				try {
					if(result==JFileChooser.APPROVE_OPTION) {
						
						File selectedFile=jfc.getSelectedFile();
						
						FileReader reader=new FileReader(selectedFile);
						int c;
						StringWriter writer=new StringWriter();
						
						while((c=reader.read())!=-1)
							writer.write(c);
						reader.close();
						String content = writer.getBuffer().toString();
						writer.close();
						answerbox.setText(content);
						comment.setText("Got "+selectedFile.getAbsolutePath()+"for LaTeX editing");
					}
				} catch (Exception e) {
					comment.setText("Problem: "+e.toString());
				}
			}
		});
		fileMenu.add(loadfileMenuItem);
		
		// Load LaTeX file, create folders, convert to html, put link to appropriate letter.tdb
		JMenuItem loadandconvertfileMenuItem = new JMenuItem("Load'n'Convert LaTeX {Itemize} File");
		// Bulk import: each \item becomes one term, converted to its own HTML folder and linked in
		// its bucket file.
		loadandconvertfileMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				
				JFileChooser jfc =new JFileChooser(initialDB);
				int result=jfc.showOpenDialog(null);
				
				try {
					if(result==JFileChooser.APPROVE_OPTION) {
						
						File selectedFile=jfc.getSelectedFile();
						
						FileReader reader=new FileReader(selectedFile);
						int c;
						StringWriter writer=new StringWriter();
						
						while((c=reader.read())!=-1)
							writer.write(c);
						reader.close();
						String content = writer.getBuffer().toString();
						writer.close();
						
						// parsing string by latex commands						
						RegexTokenizer items = new RegexTokenizer(content,"\\\\item");
						String word="";
						
						String item="";
						item = items.nextToken();// skip text before the first item
						while(items.hasMoreTokens()) {
							item=items.nextToken();
							// Each item splits at its first period: before it is the term, after
							// it the definition body. For "\item Phase speed. The speed of a
							// crest", t is " Phase speed", word is "Phase speed" and tex is "The
							// speed of a crest".
							RegexTokenizer itemParts = new RegexTokenizer(item,"\\.");
							String t=itemParts.nextToken();
							String tex=item.substring(t.length()+1).trim();
							word=t.trim();
							// This try covers a single item, so a failing item posts its error and
							// the loop goes on; only the last status message stays visible.
							try {
								// word1 is the term with all whitespace removed, e.g.
								// "Phasespeed"; it names the .tex file, both output folders and
								// the linked page.
								StringTokenizer tokens=new StringTokenizer(t);
								String word1="";
								while(tokens.hasMoreTokens()) { 
									String part=tokens.nextToken();
									word1=word1+part; 
								}
								
								/***********************************************
								 * create temporary folders etc..
								 * create output path for latex2html
								 * convert latex to html in from definition 
								 */
								
								//create latex file of the definition
								File newlatex=new File(file.getAbsolutePath()+File.separator+word1+".tex");
								FileWriter wr=new FileWriter(newlatex);
								wr.write("\\documentclass{article}\\begin{document}\n"+tex+"\n\\end{document}\n");
								wr.flush();
								wr.close();
								
								
								Runtime runtime = Runtime.getRuntime();
								// latex2html writes into a temporary folder named after word1;
								// waitFor blocks until it finishes, so the copy below sees its
								// output.
								Process process = runtime.exec("latex2html -no_math -split 0 -info 0 -no_navigation -image_type png -mkdir -dir "+localtmp+
																word1+" "+
																file.getAbsolutePath()+File.separator+word1+".tex");
								process.waitFor();
								
								
								// Creates the term's folder in the DB directory and then copies
								// the temporary output into it, each command waiting for the one
								// before.
								Process process2 = runtime.exec("mkdir "+
										file.getAbsolutePath()+File.separator+word1);
								process2.waitFor();
								
								String copyCommand="cp -r "+localtmp+word1+File.separator+". "+file.getAbsolutePath()+File.separator+word1;
								System.out.println(copyCommand);
								Process process3 = runtime.exec(copyCommand);
								process3.waitFor();
								
								// save word web reference to file char.tdb
								// get first char of the word
								char bs=word.charAt(0);
								
								File tdbfile=new File(file.getAbsolutePath()+File.separator+bs+".tdb");
								// An existing readable bucket is loaded, the entry added or
								// replaced, and the whole table written back; otherwise a new
								// table holding only this entry is created.
								if(tdbfile.canRead()) {
//									 read hash table frsm the file char.tdb 
									FileInputStream fis=new FileInputStream(tdbfile);									
									ObjectInputStream is=openTermTable(fis);
									// openTermTable lets only Hashtable and String through, so a
									// bucket holding any other class fails here with
									// InvalidClassException and this entry is not saved.
									Hashtable termRef=(Hashtable)is.readObject();
									fis.close();
								
									// put word and its reference in hash table and write down into file char.tdb
									// put the webhost url in latexlink
									termRef.put(t.trim(),"latexlink " +
											webhost+"/"+
											word1+"/"+word1+".html");
									//rewrite hash table
									FileOutputStream fos=new FileOutputStream(tdbfile);
									ObjectOutputStream os=new ObjectOutputStream(fos);
									os.writeObject(termRef);
									os.flush();
									fos.close();
									comment.setText("The word '"+t.trim()+"' and its definition saved");
								} else {
									FileOutputStream fos=new FileOutputStream(tdbfile);
									ObjectOutputStream os=new ObjectOutputStream(fos);
									Hashtable termRef=new Hashtable();
									termRef.put(t.trim(),"latexlink " +
											webhost+"/"+
											word1+"/"+word1+".html");
									os.writeObject(termRef);
									os.flush();
									fos.close();
									comment.setText("The word '"+t.trim()+"' and its definition saved");
								}
										
							}catch (Exception e) {
								comment.setText("Problem: "+e.toString());
							}
						}					
					}
				} catch (Exception e) {
					comment.setText("Problem: "+e.toString());
				}
			}
		});
		fileMenu.add(loadandconvertfileMenuItem);
		
		
		main=getContentPane();
		input=new JButton("Input");
		input.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				
				String term=ss.getText();
				// '%' is a sentinel: if charAt(0) throws for an empty term, bs still holds it and
				// the catch asks for a term instead of showing the exception.
				char bs='%';
				
				if(htmlInput) {
					try{
						bs=term.charAt(0);
						File tdbfile=new File(file.getAbsolutePath()+File.separator+bs+".tdb");
						if(tdbfile.canRead()) {
//							 read hash table frsm the file char.tdb 
							FileInputStream fis=new FileInputStream(tdbfile);								
							ObjectInputStream is=openTermTable(fis);
							Hashtable termRef=(Hashtable)is.readObject();
							fis.close();
						
						
							// put word and its definition in hash table and write down into file char.tdb
							termRef.put(term,answerbox.getText());
							//rewrite hash table
							FileOutputStream fos=new FileOutputStream(tdbfile);
							ObjectOutputStream os=new ObjectOutputStream(fos);
							os.writeObject(termRef);
							os.flush();
							fos.close();
							comment.setText("The word '"+term+"' and its definition saved");
						} else {
							FileOutputStream fos=new FileOutputStream(tdbfile);
							ObjectOutputStream os=new ObjectOutputStream(fos);
							Hashtable termRef=new Hashtable();
							termRef.put(term,answerbox.getText());
							os.writeObject(termRef);
							os.flush();
							fos.close();
							comment.setText("The word '"+term+"' and its definition saved");
						}    
					}catch(Exception e){
						if((bs=='%')) {
							comment.setText("Problem: Enter term please");
						} else {
							comment.setText("Problem "+e);	
						}
					}
					
				} else {
				try{
					// parse term name
					StringTokenizer tokens=new StringTokenizer(term);
					String word="";
					while(tokens.hasMoreTokens()) { 
						String part=tokens.nextToken();
						word=word+part; 
					}
					
					/***********************************************
					 * create temporary folders etc..
					 * create output path for latex2html
					 * convert latex to html in from definition 
					 */
					
					//create latex file of the definition
					File newlatex=new File(file.getAbsolutePath()+File.separator+word+".tex");
					FileWriter wr=new FileWriter(newlatex);
					wr.write("\\documentclass{article}\\begin{document}\n"+answerbox.getText()+"\n\\end{document}\n");
					wr.flush();
					wr.close();
					
					
					Runtime runtime = Runtime.getRuntime();
					// Here latex2html writes straight into the term's DB folder, and the process
					// is not waited on, so the table entry below is saved while conversion may
					// still be running.
					Process process = runtime.exec("latex2html -no_math -split 0 -info 0 -no_navigation -image_type png -mkdir -dir "+
											file.getAbsolutePath()+
											File.separator+
											word+" "+
											file.getAbsolutePath()+
											File.separator+
											word+".tex");
					
					// save word web reference to file char.tdb
					// get first char of the word
					char bt=term.charAt(0);
					
					File tdbfile=new File(file.getAbsolutePath()+File.separator+bt+".tdb");
					if(tdbfile.canRead()) {
//							 read hash table frsm the file char.tdb 
						FileInputStream fis=new FileInputStream(tdbfile);									
						ObjectInputStream is=openTermTable(fis);
						Hashtable termRef=(Hashtable)is.readObject();
						fis.close();
					
						// put word and its reference in hash table and write down into file char.tdb
						// put the webhost url in latexlink
						termRef.put(term,"latexlink " +
								webhost+"/"+
								word+"/"+word+".html");
						//rewrite hash table
						FileOutputStream fos=new FileOutputStream(tdbfile);
						ObjectOutputStream os=new ObjectOutputStream(fos);
						os.writeObject(termRef);
						os.flush();
						fos.close();
						comment.setText("The word '"+term+"' and its definition saved");
					} else {
						FileOutputStream fos=new FileOutputStream(tdbfile);
						ObjectOutputStream os=new ObjectOutputStream(fos);
						Hashtable termRef=new Hashtable();
						termRef.put(term,"latexlink " +
								webhost+"/"+
								word+"/"+word+".html");
						os.writeObject(termRef);
						os.flush();
						fos.close();
						comment.setText("The word '"+term+"' and its definition saved");
					}
							
				}catch (Exception e) {
						comment.setText("Problem: "+e.toString());
				}
				}
			}
		});		
				
		ss=new JTextField();
		ss.setColumns(30); 
		
		// LaTeX is preselected to match htmlInput's initial false; the two listeners keep the flag
		// in step with the selection.
		JRadioButton pt=new JRadioButton("LaTeX");
		pt.setActionCommand(acpt);
		pt.setSelected(true);
		JRadioButton ht=new JRadioButton("HTML");
		ht.setActionCommand(acht);
		
		
		ButtonGroup bg=new ButtonGroup();
		bg.add(pt);
		bg.add(ht);
		
		pt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				htmlInput=false;
			}
		});
		
		ht.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				htmlInput=true;
			}
		});
		
		answerbox=new JEditorPane();
		answerbox.setEditable(true);
		JScrollPane scrollpane = new JScrollPane(answerbox);
		scrollpane.setPreferredSize(new Dimension(600,200));
		scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		JPanel topPanel=new JPanel();
		 
		JPanel centerPanel=new JPanel(); 
		centerPanel.setLayout(new FlowLayout());
		centerPanel.add(ss);
		centerPanel.add(pt);
		centerPanel.add(ht);
		centerPanel.add(input);
		
		JPanel RightPanel=new JPanel();
		JPanel LeftPanel=new JPanel();
		JPanel TopPanel=new JPanel();
		JPanel BottPanel=new JPanel();
		
		topPanel.setLayout(new BorderLayout());
		// The empty side panels pad the input row on all four sides.
		topPanel.add(RightPanel,BorderLayout.EAST);
		topPanel.add(LeftPanel,BorderLayout.WEST);
		topPanel.add(TopPanel,BorderLayout.NORTH);
		topPanel.add(BottPanel,BorderLayout.SOUTH);
		topPanel.add(centerPanel,BorderLayout.CENTER);
		
		// Pinning the minimum to the preferred size stops the split-pane divider from squeezing
		// this half below its laid-out size.
		topPanel.setMinimumSize(topPanel.getPreferredSize());
		
		JPanel bottomPanel=new JPanel();
		
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.add(new JPanel(),BorderLayout.EAST);
		bottomPanel.add(new JPanel(),BorderLayout.WEST);
		bottomPanel.add(new JPanel(),BorderLayout.NORTH);
		// comment text field
		comment=new JTextField();
		// Read-only status line that every handler writes its result or error into.
		comment.setEditable(false);
		comment.setBorder(BorderFactory.createLoweredBevelBorder());
		bottomPanel.add(comment,BorderLayout.SOUTH);
		bottomPanel.add(scrollpane,BorderLayout.CENTER);
		
		bottomPanel.setMinimumSize(bottomPanel.getPreferredSize());
		
		// Input row above, editor and status line below, with a movable divider between them.
		JSplitPane splitPane=new JSplitPane(JSplitPane.VERTICAL_SPLIT,topPanel,bottomPanel);
		
		main.add(splitPane);
		
		main.setBackground(Color.black);
	}
	
		
	/**
	 * Returns a stream whose resolveClass accepts only Hashtable and String by name and throws
	 * InvalidClassException for anything else, so readObject succeeds only on a stream made of
	 * those classes.
	 */
	private ObjectInputStream openTermTable(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName())) {
					throw new InvalidClassException(name, "Unexpected class in term table");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Fixed-size window sized by pack; closing it ends the process.
	 */
	public static void main(String args[]) {
		LectureDicParse frame=new LectureDicParse();
		frame.setResizable(false);
		frame.pack();
		frame.setVisible(true);
		frame.addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent event) {
					System.exit(0);
				}
			}
		);
		
	}

}
