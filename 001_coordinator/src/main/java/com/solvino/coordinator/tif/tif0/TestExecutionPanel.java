/*
 * Provides a Swing window where the user picks a test definition file, parses it into a list of
 * test sequences and runs the one selected. Open, or a chosen file, runs parse; a successful parse
 * saves the file name to data/TestExecutionPanel.ser under the installRoot directory, and the
 * constructor reloads that name and parses it again. Running hands a Command naming execute0 to
 * the local node's command processor. While a run is in progress, setEnabledAll disables every
 * control except Cancel, which sets the executor's canceled flag.
 */
package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.uif.LoopFocusManager;
import com.solvino.coordinator.uif.WarningDialog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * This class provides the graphical user interface control panel for the test 
 * execution.
 * 
 */
public class TestExecutionPanel extends JFrame
{
	/** Browse button. */
	private JButton browseButton = new JButton("...");

	/** Execute button. */
	private JButton executeButton;

	/** Close button. */
	private JButton closeButton;

	/** Cancel button. */
	private JButton cancelButton;

	/** Test definition file name. */
	JTextField fileNameTextField;

	/** Open button. */
	JButton openButton = new JButton("Open");

	/** Test sequence list. */
	JList testSequencesList;

	/** Test sequence executor. */
	private TestSequenceExecutor executor;

	/** Loop focus manager is in use. */
	private boolean isLoopFocusManager = false;


	/** Constructor. */
	public TestExecutionPanel()
	{
		// The window title includes the local node's name.
		super(new StringBuffer("TEP: ").append(Node.local().getName()).append(
				" - Test Execution Panel").toString());

		fileNameTextField = new JTextField();
		testSequencesList = new JList();
		// A single executor serves every run from this panel; Cancel signals this instance.
		executor = new TestSequenceExecutor();

		executeButton = new JButton("Execute");
		cancelButton = new JButton("Cancel");
		closeButton = new JButton("Close");

		// Make layout.
		makeLayout();

		// Closing is handled by the window listener.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// Disable buttons.
		openButton.setEnabled(false);
		// Execute stays off until a parsed sequence is selected, and Cancel stays off until a run
		// starts.
		executeButton.setEnabled(false);
		cancelButton.setEnabled(false);

		// Set tool tips.
		browseButton.setToolTipText("Browse source file.");
		openButton.setToolTipText("Open source file");
		executeButton.setToolTipText("Execute selected test sequence.");
		cancelButton.setToolTipText("Cancel execution.");
		closeButton.setToolTipText("Close panel.");

		// Initialize loop focus manager.
		if (FocusManager.getCurrentManager() instanceof LoopFocusManager)
		{
			// Registers these components with the LoopFocusManager under this frame; close uses
			// this flag to know whether to remove the registration.
			isLoopFocusManager = true;
			((LoopFocusManager) FocusManager.getCurrentManager()).addLoop(this,
					new JComponent[] { fileNameTextField, openButton,
							testSequencesList, executeButton, cancelButton,
							closeButton });
		}

		// Add window listener.
		addWindowListener(new WindowAdapter()
		{
			/** Closes the panel when the user closes the window. */         
			public void windowClosing(WindowEvent evt)
			{
				// Because the default close action is disabled, closing the window also goes
				// through close(), which removes the focus registration.
				close();
			}

			/** Set initial focus on the file name text field. */
			public void windowOpened(WindowEvent evt)
			{
				fileNameTextField.requestFocus();
				// Pressing Enter then triggers Open.
				getRootPane().setDefaultButton(openButton);
			}
		});

		//-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-
		// Add buttons.
		//-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-

		// Add close button.
		closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				close();
			}
		});

		// Add browse button.
		browseButton.addActionListener(new ActionListener()
		{
			// The chooser starts in installRoot/testing, or ./testing when the property is unset.
			public void actionPerformed(ActionEvent e)
			{
				// Get the file

				JFileChooser fileChooser = new JFileChooser(
						new StringBuffer(
								System.getProperty("installRoot", "."))
								.append(File.separator).append("testing")
								.toString());
				fileChooser.setDialogTitle("Open IDIOM Test Definition File");
				fileChooser.setFileFilter(new FileFilter()
				{
					public boolean accept(File f)
					{
						// Directories pass so the user can navigate. Files pass when ".tdf"
						// appears anywhere in the name, so "a.tdf.bak" is also listed.
						return f.isDirectory()
							|| f.getName().indexOf(".tdf") != -1;
					}

					public String getDescription()
					{
						return "IDIOM Test Definition";
					}
				});

				int status = fileChooser.showOpenDialog(TestExecutionPanel.this);
				if (status == JFileChooser.APPROVE_OPTION)
				{
					fileNameTextField.setText(fileChooser.getSelectedFile().getPath());

					fileNameTextField.requestFocus();
					// Choosing a file parses it at once, as if Open had been clicked.
					openButton.doClick();
				}
			}
		});

		// Add open button.
		fileNameTextField.getDocument().addDocumentListener(
				new DocumentListener()
				{
					public void changedUpdate(DocumentEvent e)
					{
						openButton.setText("Open");
						openButton.setToolTipText("Open source file.");
					}

					public void insertUpdate(DocumentEvent e)
					{
						// Open is usable only when the field has text, and any edit turns a
						// "Reload" label back into "Open".
						openButton.setEnabled(e.getDocument().getLength() > 0);
						openButton.setText("Open");
						openButton.setToolTipText("Open source file.");
					}

					public void removeUpdate(DocumentEvent e)
					{
						// Deletions are handled the same way as insertions, so clearing the field
						// disables Open.
						insertUpdate(e);
					}
				});
		openButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The name is saved only after a successful parse, so the saved file is one that
				// parsed at that time.
				if (parse()) 
					store();
			}
		});

		// Add test sequences list.
		testSequencesList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Execute is enabled only while a sequence is selected.
				executeButton.setEnabled((testSequencesList.getModel().getSize() > 0)
						&& (testSequencesList.getSelectedIndex() != -1));
			}
		});
		testSequencesList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int index = testSequencesList.locationToIndex(e.getPoint());
				// A double-click on an item runs it directly; clicks outside the items give -1 and
				// are ignored.
				if (index != -1 && e.getClickCount() == 2)
				{
					execute((TestSequence) testSequencesList.getModel().
							getElementAt(index));
				}
			}
		});

		// Add execute button.
		executeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				execute((TestSequence) testSequencesList.getSelectedValue());
			}
		});

		// Add cancel button.
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Disabling Cancel stops repeated requests; setEnabledAll re-enables it at the
				// start of the next run.
				executor.setCanceled(true);
				cancelButton.setEnabled(false);
			}
		});

		//-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-	-

		// Try to restore from the previous session.
		restore();

		// Register this node as a UI client.
		Node.local().beUiClient();
	}

	/** Adds the component to the panel. */
	private void addComponent(JComponent component, int x, int y, int width,
			int height)
	{
		if (component instanceof JLabel || component instanceof JButton)
		{
			component.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		component.setBounds(x, y, width, height);
		getContentPane().add(component);
	}


	/** Close the panel. */
	final void close()
	{
		// Remove the panel from the loop focus manager.
		if (isLoopFocusManager)
			((LoopFocusManager) FocusManager.getCurrentManager()).removeLoop(this);

		// Hide the panel.
		setVisible(false);
		
		// Dispose the panel.
		dispose();
	}
	
	/** Executes the test sequence through the command processor. */
	final void execute(TestSequence testSequence)
	{
		// The run is not started here: the command processor receives this panel, the method name
		// execute0 and the sequence.
		Node.local().getCommandProcessor().execute(new Command(this,
													"execute0", testSequence));
	}
	
	/** Executes the test sequence. */
	public void execute0(TestSequence testSequence)
	{
		// Only Cancel stays usable during the run; a TestExecutionException is shown in a dialog
		// before the controls come back.
		setEnabledAll(false);
		
		// Execute the test sequence.
		try
		{
			executor.execute(testSequence);
		}
		catch (TestExecutionException e)
		{
			WarningDialog.warn(this, "Test Execution Error", e.getMessage());
		}
		
		// Enable all components.
		setEnabledAll(true);
	}

	/** Prepares the layout of the main panel without any layout manager. */
	private void makeLayout()
	{
		// With no layout manager, each component is placed by the absolute bounds given below
		// inside a 330 by 287 window.
		getContentPane().setLayout(null);
		setSize(330, 287);

		//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

		// File name label.
		addComponent(new JLabel("File Name:"), 15, 10, 96, 12);

		// File name text field.
		addComponent(fileNameTextField, 15, 24, 160, 24);

		// Test sequences list label.
		addComponent(new JLabel("Test Sequences:"), 15, 58, 108, 12);

		// Test sequences list.
		addComponent(new JScrollPane(testSequencesList), 
				15, 72, 182, 175);

		//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		
		// Browse button.
		addComponent(browseButton, 173, 24, 24, 24);

		// Open button.
		addComponent(openButton, 212, 24, 94, 25);

		//- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

		// Execute button.
		addComponent(executeButton, 212, 72, 94, 25);
		
		// Cancel button.
		addComponent(cancelButton, 212, 102, 94, 25);

		// Close button.
		addComponent(closeButton, 212, 222, 94, 25);
	}

	/** Parses the test definition file. */
	private boolean parse()
	{
		// The list is cleared first, so a failed parse leaves it empty rather than showing stale
		// sequences.
		setEnabledAll(false);

		testSequencesList.setListData(new Object[0]);
		testSequencesList.repaint();

		// A new parser each time means a reload starts from empty tables and does not report
		// duplicate names from the previous parse.
		TestDefinitionParser testDefinitionParser = new TestDefinitionParser();
		try
		{
			testDefinitionParser.parse(fileNameTextField.getText());

			Vector listData = new Vector();
			// A Hashtable enumerates in no particular order, so the list need not follow the order
			// of the file.
			for (Enumeration e = testDefinitionParser.getTestSequences().elements(); 
				 e.hasMoreElements();)
			{
				listData.addElement(e.nextElement());
			}
			testSequencesList.setListData(listData);
			testSequencesList.repaint();
		}
		catch (ParserException e)
		{
			// The message already carries the file and line added by the parser.
			WarningDialog.warn(this, "Parser Error", e.getMessage());
			return false;
		}
		finally
		{
			// This runs on both outcomes. setEnabledAll(true) turns Execute on, so it is switched
			// off again until a selection is made.
			setEnabledAll(true);

			executeButton.setEnabled(false);
			openButton.setText("Reload");
			openButton.setToolTipText("Reload source file.");
		}
		return true;
	}

	/** Restore necessary session information. */
	private void restore()
	{
		String fileName;
		try
		{
			// Any failure here, such as a missing file or an object that is not a String, makes
			// restore return silently with an empty panel.
			FileInputStream fileIn = new FileInputStream(
							new StringBuffer(System.getProperty("installRoot",
									"."))
									.append(File.separator).append("data")
									.append(File.separator).append(
											"TestExecutionPanel.ser").toString());
			try
			{
				ObjectInputStream in = new ObjectInputStream(fileIn);

				fileName = (String) in.readObject();
				in.close();
			}
			finally
			{
				fileIn.close();
			}
		}
		catch (Exception e)
		{
			return;
		}
		// A saved name is reparsed only if it is not blank and the file still exists.
		if (fileName.trim().length() > 0 && new File(fileName).exists())
		{
			fileNameTextField.setText(fileName);
			if (parse()) 
				store();
		}
	}
	
	/** Enables or disables all components. */
	private void setEnabledAll(boolean b)
	{
        fileNameTextField.setEnabled(b);
        testSequencesList.setEnabled(b);
        // Disables the container around the list as well as the list itself.
        testSequencesList.getParent().setEnabled(b);
        browseButton.setEnabled(b);
        openButton.setEnabled(b);
        executeButton.setEnabled(b);
        // Cancel is always in the opposite state from the other controls, so it is usable only
        // during a run.
        cancelButton.setEnabled(!b);
        closeButton.setEnabled(b);
        repaint();
	}

	/** Store necessary session information. */
	private void store()
	{
		try
		{
			// Overwrites the previous session file; IO failures, such as a missing data directory,
			// are ignored.
			FileOutputStream fileOut = new FileOutputStream(
							new StringBuffer(System.getProperty("installRoot",
									".")).append(File.separator).append("data")
									.append(File.separator).append(
											"TestExecutionPanel.ser").toString());
			try
			{
				ObjectOutputStream out = new ObjectOutputStream(fileOut);

				// Saves the field text as it is at the time store is called, right after a
				// successful parse.
				out.writeObject(fileNameTextField.getText());
				out.flush();
				out.close();
			}
			finally
			{
				fileOut.close();
			}
		}
		catch (IOException e)
		{
		}
	}
}
