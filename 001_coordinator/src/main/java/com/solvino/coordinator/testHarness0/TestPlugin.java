/*
 * Base class for test plugins. On startup it runs the subclass's testBody on a bound coordinator
 * thread. When testBody returns, the thread releases every semaphore that getSemaphore has handed
 * out, so callers can wait for the test to end. Results collect as TestReport objects in a
 * ReportBinder, and parseLogFile can add one failed report for each exception line in the node
 * log. showReport renders the binder together with a TestSpec, usually one found by findSpec. It
 * writes an HTML page, also rewriting a shared index.html, or falls back to a plain text file, and
 * then opens the result in a viewer.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.agent.AgentClient;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TempFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class TestPlugin extends Plugin {

/**
 * Filled on the first call to getTestDirectory from the type's install root plus "tests", then
 * reused; the HTML report and index paths are built on it.
 */
public String testsDirectory = null;

/**
 * Semaphores from getSemaphore that the test thread has not released yet; it is read and cleared
 * only while holding lock.
 */
public Sequence semaphores = new Sequence();

/**
 * Holds the test's reports and its overall success flag. It is created at startup only when null,
 * and it is deleted together with the plugin in doDeleteAction.
 */
public com.solvino.coordinator.testHarness0.ReportBinder binder = null;

/**
 * Monitor shared by getSemaphore and the test thread's release block, so adding a semaphore cannot
 * interleave with the loop that releases and clears the list.
 */
public Object lock = new Object();

/**
 * Reset to false at startup and set true once testBody returns; getSemaphore reads it to release
 * late callers at once, and doShutdownAction reads it to warn.
 */
public boolean testComplete = false;

/**
 * Each of these Class caches is resolved on first use through classForName and then reused by the
 * ternary expressions at each use site.
 */
private static Class testPluginClass = null;

private static Class reportBinderClass = null;

private static Class semaphoreClass = null;

private static Class testSpecClass = null;

private static Class testReportClass = null;

/**
 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the class lookups can sit
 * inside expressions without a try block.
 */
private static Class classForName(String name) {
    try {
        return Class.forName(name);
    } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}


private boolean createHtmlReport(String htmlReportFile, TestSpec spec) {	
	Pragma_alwaysForward();
	PrintWriter writer = null;
	try {
		writer = new PrintWriter(new BufferedWriter(new FileWriter(htmlReportFile)));
	} catch (IOException e) {
		return false;
	}
	
	// Start
	writer.println("<html>");
	
	//Header section
	writer.println("<header>");
	writer.println("<meta name=\"keywords\" content=\"idiom, imanager, examplecorp, testing, coordinator\">");
	writer.println("<meta name=\"description\" content=\"IDIOM test report\">");
	// Class.toString puts "class " before the name, so the title keeps only the text after the
	// last dot: "class a.b.MyTest" becomes "MyTest".
	final String className = this.getType().getPluginClass().toString();
	writer.println("<title>" + className.substring(className.lastIndexOf('.') + 1)+ " test report</title>");
	writer.println("</header>");
	
	//Start body
	writer.println("<body bgcolor = \"white\" text=\"black\">");
	writer.println("<font size=\"2\" face =\"verdana\">");
	final String upper = "<font size=\"1\"> <a title=\"IDIOM web site\" href=\"http://tests.example\">Home</a> | <a title=\"Sorted report index\" href=\"index.html\">Index</a> | <a title=\"feedback@mail.example\""
		+ "href=\"mailto:feedback@mail.example\">Comments</a></font>";
	writer.println("<p><a name=\"up\">" + upper + "</a></p>");

	//General test information
	writer.println("<p>");
	writer.println("<table border cellspacing=\"2\" cellpadding=\"3\">");
	writer.println("<tr>");
	writer.println("<td><font face =\"verdana\" size=\"2\">date</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">" + new Date(System.currentTimeMillis()) + "</font></td>");
	writer.println("</tr>");
	writer.println("<tr>");
	writer.println("<td><font face =\"verdana\" size=\"2\">test status</font></td>");
	writer
		.println("<td><font face =\"verdana\" size=\"2\"><b>" + (binder.isSuccessful() ? "SUCCEEDED" : "<font color=\"red\">FAILED</font>") + "</b>" + "</font></td>");
	writer.println("</tr>");
	writer.println("</table>");
	writer.println("</p>");

	//Description section
	writer.println("<p>");
	writer.println("<a title=\"Description\" href=\"#description\">Description</a><br>");
	writer.println("<a title=\"Test spec\" href=\"#spec\">Test spec</a><br>");
	// Each anchor joins the link text and a running count, so two reports from the same node and
	// port still differ, for example "...:80" with 0 and "...:80" with 1; the report section
	// starts the count again at zero.
	int reportCount = 0;
	for (java.util.Iterator iterator = binder.getReports().iterator(); iterator.hasNext();) {
		final TestReport report = (TestReport)iterator.next();		
		final NodeSpec nodeSpec = report.getTimestamp().getNodeSpec();
		final String lnk = "Report from " + nodeSpec.getSubject().getName() + ", " + nodeSpec.getHostName() + ":" + nodeSpec.getPort();
		writer.print("<a title=\"" + lnk + "\" href=\"#" + lnk + reportCount + "\">" + lnk + "</a>");	
		// A red asterisk marks each report that holds an "exception" entry, matching the legend
		// printed after the list.
		writer.println((report.get("exception") == null ? "" : "<b><font color=\"red\">&#032*</font></b>") + "<br>");
		reportCount++;
	}
	writer.println("<font color=\"red\"><b>*</b></font> - failed reports.<br>");
	writer.println("</p>");
	
	//Plugin description
	final String upLink = "&#032;&#032;&#032;<sup><a title=\"...back the top\" href=\"#up\">...up</a></sup>";
	writer.println("<p>");
	writer.println("<a name=\"description\"><b>Test description</b></a>" + upLink + "<br>");
	writer.println("<table border cellspacing=\"2\" cellpadding=\"3\">");

	writer.println("<tr>");
	writer.println("<td><font face =\"verdana\" size=\"2\">plugin class</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">" + className + "</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">revision</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">" + getType().getRevision().getDisplayString() + "</font></td>");
	writer.println("</tr>");

	writer.println("</table>");
	writer.println("</p>");

	//Spec section
	writer.println("<p>");
	writer.println("<a name=\"spec\"><b>Test spec</b></a>" + upLink + "<br>");
	writer.println("<table border cellspacing=\"2\" cellpadding=\"3\">");
	for (java.util.Iterator iterator = spec.getKeys().iterator(); iterator.hasNext();) {
		String key = (String)iterator.next();
		String val = (String)spec.get(key);
		// Only the "spec path" entry becomes a file link; all other spec values are printed as
		// they are.
		if (key.equals("spec path")) val = "<a type=\"text/plain\" title=\"" + val + "\" href=\"file://" + val + "\">" + val + "</a>";
		writer.println("<tr><td><font face =\"verdana\" size=\"2\">" + key + "</font></td><td><font face =\"verdana\" size=\"2\">" + val + "</font></td></tr>");
	}
	writer.println("</table>");
	writer.println("</p>");

	//Report section
	HashMap localCopies = new HashMap();
	reportCount = 0;
	for (java.util.Iterator iterator = binder.getReports().iterator(); iterator.hasNext();) {
		final TestReport report = (TestReport)iterator.next();
		final NodeSpec reportSpec = report.getTimestamp().getNodeSpec();
		final com.solvino.coordinator.systemMgr.HostSystem hostSystem = reportSpec.getHostSystem();
		final String lnk = "Report from " + reportSpec.getSubject().getName() + ", " + hostSystem.getName() + ':' + reportSpec.getPort();
		writer.println("<p>");
		if (report.get("exception") != null) writer.print("<b><font color=\"red\">*&#032</font></b>");

		writer.println("<a name=\"" + lnk + reportCount + "\"><b>" + lnk + "</b></a>" + upLink + "<br>");
		writer.println("<table border cellspacing=\"2\" cellpadding=\"3\">");
		Hashtable properties = report.getProperties();

		writer.println("<tr>");
		writer.println("<td><font face =\"verdana\" size=\"2\">creation time</font></td>");
		writer.println("<td><font face =\"verdana\" size=\"2\">" + new Date(report.getTimestamp().getTime()) + "</font></td>");
		writer.println("</tr>");

		writer.println("<tr>");
		writer.println("<td><font face =\"verdana\" size=\"2\">OS environment</font></td>");
		writer.println("<td><font face =\"verdana\" size=\"2\">" + properties.get("os.name") + ' ' + properties.get("os.version") + ", " + properties.get("os.arch")
			+ "</font></td>");
		writer.println("</tr>");

		writer.println("<tr>");
		writer.println("<td><font face =\"verdana\" size=\"2\">java environment</font></td>");
		writer.println("<td><font face =\"verdana\" size=\"2\">" + properties.get("java.vendor") + ", " + properties.get("java.version") + ", "
			+ properties.get("java.class.version") + "</font></td>");
		writer.println("</tr>");
	
		//Reports description
		for (Iterator reportIter = report.getKeys().iterator(); reportIter.hasNext();) {
			String key = (String)reportIter.next();
			// Keys starting with '@', such as "@html path" and "@anchor", are metadata for
			// building links and are not shown as rows.
			if (key.charAt(0) == '@') continue;
			Object val = report.get(key);
			// An exception row becomes a link only when the report names an HTML file; the
			// "@anchor" fragment is the log line number that parseLogFile recorded.
			if (key.equals("exception") && (report.get("@html path") != null)) {
				String remotePath = (String)report.get("@html path");
				final String anchor = (String)report.get("@anchor");
				String fileKey = hostSystem.getName() + remotePath;
				String localPath = (String)localCopies.get(fileKey);
				if (localPath == null) {
					// Each new copy gets a unique .html name in the html tests directory, so
					// copies never overwrite each other or the reports.
					localPath = TempFile.getUniquePath(getHtmlTestDirectory(), null, ".html");
					// A file on the local host is copied directly in 1024-character chunks; a file
					// on another host is fetched through an AgentClient.
					if (hostSystem.isLocal()) {
						BufferedReader fileReader = null;
						PrintWriter fileWriter = null;
						try {
							fileReader = new BufferedReader(new FileReader(remotePath));
							fileWriter = new PrintWriter(new BufferedWriter(new FileWriter(localPath)));
							int bytesRead = 0;
							char buffer[] = new char[1024];
							while((bytesRead = fileReader.read(buffer, 0, 1024)) != -1) fileWriter.write(buffer, 0, bytesRead);
							// The path is cached only after a successful copy, so a failed copy is
							// tried again for the next report that points at the same file.
							localCopies.put(fileKey, localPath);
							val = "<a type=\"text/plain\" title=\"" + localPath + "\" href=\"file://" + localPath + '#' + anchor + "\">" + val + "</a>";
						} catch(IOException e) {
							// On failure the row keeps its plain value, with the error text added
							// instead of a link.
							val += "<br>Unable to make a local copy: " + e;
						} finally {
							if (fileReader != null) try{ fileReader.close(); } catch (IOException e1) { }
							if (fileWriter != null) fileWriter.close();
						}
					} else {
						AgentClient client = new AgentClient(hostSystem);
						try {
							client.connect();
							client.getFile(remotePath, localPath, true);
							localCopies.put(fileKey, localPath);
							val = "<a type=\"text/plain\" title=\"" + localPath + "\" href=\"file://" + localPath + '#' + anchor + "\">" + val + "</a>";
						} catch (IOException e1) {
							val += "Unable to make a local copy: " + e1;
						} finally {
							// Disconnects in finally, whether or not getFile succeeded.
							client.disconnect();
						}
					}
				} else {
					// Cached copy: the link reuses the earlier local file and only changes the
					// anchor.
					val = "<a type=\"text/plain\" title=\"" + localPath + "\" href=\"file://" + localPath + '#' + anchor + "\">" + val + "</a>";
				}
				// Exception rows are shown in red whether or not the link could be made.
				val = "<font color=\"red\">" +  val + "</font>";
			}
			writer.println("<tr><td><font face =\"verdana\" size=\"2\">" + key + "</font></td><td><font face =\"verdana\" size=\"2\">" + val + "</font></td></tr>");
		}
		writer.println("</table>");
		writer.println("</p>");
		reportCount++;
	}
	
	//Finish
	writer.println("<p>" + upper + "</p>");
	//End body
	writer.println("</font>");
	writer.println("</body>");
	writer.println("</html>");
	writer.close();
	// PrintWriter does not throw on write errors, so checkError after close is the only sign that
	// writing the report failed.
	return !writer.checkError();
	
}


/**
 * Writes the same content as the HTML report in plain text, with no links and no local file
 * copies. A null spec skips the spec section. Unlike the HTML version, it also prints where and
 * when the spec was created. It returns false if the file cannot be opened or the writer has
 * recorded an error.
 */
private boolean createTextReport(String fileName, TestSpec spec) {
	Pragma_alwaysForward();
	PrintWriter writer = null;
	try {
		writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
	} catch (IOException e) {
		return false;
	}
	
	//Plugin information
	writer.println("revision: " + getType().getRevision().getDisplayString());
	writer.println();
	writer.println("Date: " + new Date(System.currentTimeMillis()));
	writer.println("Test status: " + (binder.isSuccessful() ? "SUCCEEDED" : "FAILED"));

	//Test spec information
	if (spec != null) {
		writer.println();
		writer.println("Test spec:");
		writer.println();
		com.solvino.coordinator.systemMgr.NodeSpec nodeSpec = spec.getTimestamp().getNodeSpec();
		writer.println("spec has been created on: " + nodeSpec.getSubject().getName() + " , " + nodeSpec.getHostName() + ":" + nodeSpec.getPort());
		writer.println("creation time: " + new Date(spec.getTimestamp().getTime()));
		for (java.util.Iterator iterator = spec.getKeys().iterator(); iterator.hasNext();) {
			String key = (String)iterator.next();
			writer.println(key + ": " + spec.get(key));
		}
	}
	
	writer.println();
	Iterator iterator = binder.getReports().iterator();
	// The do-while prints the heading only when there is at least one report; with none, a single
	// notice line is written instead.
	if (iterator.hasNext()) {
		writer.println("Detailed Node(s) Under Test reports:");
		do {
			final TestReport report = (TestReport)iterator.next();
			final NodeSpec reportSpec = report.getTimestamp().getNodeSpec();
			writer.println();
			writer.println("report from: " + reportSpec.getSubject().getName() + ", " + reportSpec.getHostName() + ":" + reportSpec.getPort());
			writer.println("creation time: " + new Date(report.getTimestamp().getTime()));
	
			Hashtable properties = report.getProperties();
			writer.println("OS environment: " + properties.get("os.name") + ' ' + properties.get("os.version") + ", " + properties.get("os.arch"));
			writer.println("java environment: " + properties.get("java.vendor") + ", " + properties.get("java.version") + ", " + properties.get("java.class.version"));
	
			for (Iterator reportIter = report.getKeys().iterator(); reportIter.hasNext();) {
				String key = (String)reportIter.next();
				// Skips metadata keys just as the HTML report does, so link paths and anchors do
				// not show up in the text.
				if (key.charAt(0) == '@') continue;
				Object val = report.get(key);
				writer.println(key + ": " + val);
			}
		} while(iterator.hasNext());
	} else {
		writer.println("There are no detail Node(s) Under Test reports.");
	}
	writer.close();
	return !writer.checkError();
}


public TestPlugin() {
	super();
}

/**
 * Deletes the binder before the parent's delete step, so the reports are not left behind when the
 * plugin goes away.
 */
public void doDeleteAction() {
	Pragma_neverForward();
	if (binder != null) binder.delete();
	super.doDeleteAction();
}

public void doShutdownAction() {
	Pragma_neverForward();
	// Warns only while testBody is still running; after it has returned, shutdown is silent.
	if (testComplete == false) {
		showMessage("Node shutdown during test execution may cause ghost threads and hanging.", JOptionPane.ERROR_MESSAGE);
	}
}

public void doStartupAction() {
	Pragma_alwaysForward();
// On Windows, sets the "idiom.html.viewer" system property to a fixed executable path before
// anything else runs.
if (com.solvino.coordinator.utilities.OsType.isWindows()) {
	final java.util.Properties p = System.getProperties();
	p.put("idiom.html.viewer", "C:\\Program Files\\Plus!\\Microsoft Internet\\Iexplore.exe");
}

	// Reset before the test thread starts, so a getSemaphore call made before the thread runs is
	// not released at once.
	testComplete = false;

	// An existing binder is kept rather than replaced when the plugin starts again.
	if (binder == null) {
		binder = (ReportBinder)CoordinatedObject.newInstance((reportBinderClass != null) ? reportBinderClass : (reportBinderClass = classForName("com.solvino.coordinator.testHarness0.ReportBinder")));
	}

	// Adds a "Stop test" item to the local test shell's "Test harness" menu that calls stopTest by
	// name.
	Node.local().testShell.addMenuItem("Test harness", "Stop test", this, "stopTest");

	// The thread runs testBody, marks the test complete and then releases the waiting semaphores,
	// in that order.
	CoordinatorThread thread = new CoordinatorThread(new Runnable() {
		public void run() {
			testComplete = false;
			testBody();
			testComplete = true;
			// Under lock, each waiting semaphore proceeds and the list is emptied. A semaphore
			// requested after this point sees testComplete as true in getSemaphore and proceeds
			// there instead.
			synchronized(lock) {
				for(int i = 0; i < semaphores.size(); i++) {
					((CoordinatedSemaphore)semaphores.at(i)).proceed();
				}
				semaphores.clear();
			}
		}
	});
	thread.bind();
	thread.start();
}

/**
 * Walks every TestSpec in the node's global directory and returns the first one whose mediator has
 * the same plugin class name as this plugin. It returns null when nothing matches or the directory
 * returns no iterator.
 */
protected TestSpec findSpec() {
	Pragma_alwaysForward();
	final String className = this.getType().getPluginClass().getName();
	if (className == null) return null;
	// Find the spec whose mediator has this plugin class
	Iterator reports = Node.local().getGlobalDirectory().iterator((testSpecClass != null) ? (testSpecClass) : (testSpecClass = classForName("com.solvino.coordinator.testHarness0.TestSpec")));
	if (reports == null) return null;
	while(reports.hasNext()) {
		final TestSpec spec = (TestSpec)reports.next();
		if (spec.getMediator().getType().getPluginClass().getName().equals(className)) {
			return spec;
		}
	}
	return null;
}

public ReportBinder getBinder() {
	Pragma_alwaysForward();
	return binder;
}

protected String getHtmlTestDirectory() {
	Pragma_alwaysForward();
	// For example, install root "/opt/c" gives "/opt/c/tests/html"; the HTML reports, local log
	// copies and index.html all go there.
	return getTestDirectory() + File.separator + "html";
}

/**
 * Each call creates a new CoordinatedSemaphore and adds it to the waiting list. If the test has
 * already completed, proceed is called on it right away, so a caller who asks late is not left
 * waiting.
 */
public com.solvino.coordinator.utilities.CoordinatedSemaphore getSemaphore() {
	Pragma_alwaysForward();
	com.solvino.coordinator.utilities.CoordinatedSemaphore semaphore = null;
	synchronized(lock) {
		semaphore = (com.solvino.coordinator.utilities.CoordinatedSemaphore)com.solvino.coordinator.CoordinatedObject.newInstance((semaphoreClass != null) ? semaphoreClass : (semaphoreClass = classForName("com.solvino.coordinator.utilities.CoordinatedSemaphore")));
		semaphores.add(semaphore);
		if (testComplete) semaphore.proceed();
	}
	return semaphore;
}

protected String getTestDirectory() {
	Pragma_alwaysForward();
	if (testsDirectory == null) {
		testsDirectory = this.getType().getInstallRoot() + File.separator + "tests";
	}
	return testsDirectory;
}

/**
 * Fills in the type's name, description, placeholder revision strings, plugin class and package;
 * the plugin class set here is TestPlugin itself.
 */
public void initializeType() {
	Pragma_neverForward();
	type.setName("Test plugin.");
	type.setDescription("Abstract test plugin.");
	type.setRevision("#major#", "#minor#", "#dash#", "#build#");
	type.setPluginClass((testPluginClass != null) ? testPluginClass : (testPluginClass = classForName("com.solvino.coordinator.testHarness0.TestPlugin")));
	type.addPackage("com.solvino.coordinator.testHarness0");
}

/**
 * Converts the node log at <install.root>/data/<node name>.log into an HTML page with a unique
 * name. It adds one failed report to the given binder for each exception line, with the page path
 * and the line number as anchor. Failing to open, read or write also adds a failed report and
 * marks the binder unsuccessful.
 */
protected void parseLogFile(ReportBinder binder) {
	Pragma_alwaysForward();
	Node thisNode = Node.local();
	// The temp name uses the node name followed by "log" as its prefix, with an .html suffix; no
	// directory is passed.
	String reportFile = TempFile.getUniquePath(null ,new StringBuffer().append(thisNode.getName()).append("log").toString(), ".html");
	// For example, install.root "/opt/c" and node "n1" give "/opt/c/data/n1.log".
	String logFile = System.getProperty("install.root") + File.separator + "data" + File.separator + thisNode.getName() + ".log";
	PrintWriter writer = null;
	BufferedReader reader = null;
	try {
		writer = new PrintWriter(new BufferedWriter(new FileWriter(reportFile)));
		reader = new BufferedReader(new FileReader(logFile));
	} catch(IOException e) {
		// The writer may have opened before the reader failed, so it is closed here; the reader
		// was never opened, so nothing else needs closing.
		if (writer != null) writer.close();
		TestReport report = (TestReport)CoordinatedObject.newInstance((testReportClass != null) ? (testReportClass) : (testReportClass = classForName("com.solvino.coordinator.testHarness0.TestReport")));
		report.add("description", "Cannot parse local log file");
		report.add("exception", e);
		binder.add(report);
		binder.setSuccessful(false);
		return;
	}
	writer.println("<html>");
	//Header section
	writer.println("<header>");
	writer.println("<meta name=\"keywords\" content=\"idiom, imanager, log, examplecorp, testing, coordinator\">");
	writer.println("<meta name=\"description\" content=\"Coordinator log file\">");
	writer.println("<title>" + thisNode.getName() + " log file</title>");
	writer.println("</header>");

	//Start body
	writer.println("<body bgcolor = \"white\" text=\"black\">");
	writer.println("<font size=\"2\" face =\"verdana\">");
	final String upper = "<font size=\"1\"> <a title=\"IDIOM web site\" href=\"http://tests.example\">Home</a> | <a title=\"Sorted report index\" href=\"index.html\">Index</a> | <a title=\"feedback@mail.example\""
		+ "href=\"mailto:feedback@mail.example\">Comments</a></font>";
	writer.println("<p><a name=\"up\">" + upper + "</a></p>");
	writer.println("<p>");

	writer.println("<b>Log description</b><br>");
	writer.println("<table border cellspacing=\"2\" cellpadding=\"3\">");
	writer.println("<tr>");
	writer.println("<td><font face =\"verdana\" size=\"2\">Originated host</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">" + thisNode.getSpec().getHostSystem().getName() + "</font></td>");
	writer.println("</tr>");

	writer.println("<tr>");
	writer.println("<td><font face =\"verdana\" size=\"2\">Node</font></td>");
	writer.println("<td><font face =\"verdana\" size=\"2\">" + thisNode.getName() + ':' + thisNode.getPort() + "</font></td>");
	writer.println("</tr>");

	writer.println("</table>");
	writer.println("</p>");

	//Log data
	writer.println("<p>");
	String strLine = null;
	// Counts every line read, blank ones included, so each anchor equals the 1-based line number
	// in the log file.
	long lineCount = 0;
	try { 
		while ((strLine = reader.readLine()) != null) {
			lineCount++;
			strLine = strLine.trim();
			if (strLine.length() == 0) continue;
			if ((strLine.startsWith("com.") || strLine.startsWith("java.")) && ((strLine.indexOf("Exception") != -1) || (strLine.indexOf("Error") != -1))) {
				TestReport report = (TestReport)CoordinatedObject.newInstance((testReportClass != null) ? (testReportClass) : (testReportClass = classForName("com.solvino.coordinator.testHarness0.TestReport")));
				report.add("exception", strLine);
				report.add("@html path", reportFile);
				report.add("@anchor", Long.toString(lineCount));
				binder.add(report);
				binder.setSuccessful(false);
				writer.println("<b><a name=\"" + lineCount + "\"><font color=\"red\">" + strLine + "</font></a></b><br>");
			} else if (strLine.startsWith("at ")) {
				writer.println("<font color=\"red\">" + strLine + "</font><br>");
			} else {
				// A leading "[...]" prefix is printed small and grey. If there is no ']', indexOf
				// returns -1, pos stays 0, and the whole line is printed as normal text.
				int pos = 0;
				if (strLine.charAt(0) == '[') {
					pos = strLine.indexOf(']') + 1;
					if (pos > 0) writer.print("<font color=\"gray\" size=\"1\">" + strLine.substring(0, pos) + "</font>");
				}
				writer.println(strLine.substring(pos)+"<br>");
			}
		}
		writer.println("</p>");
		writer.println("<p><a title=\"...back to top\" href=\"#up\">...back to up</a></p>");
		writer.println("<p>" + upper + "</p>");
		writer.println("</font>");
		writer.println("</body>");
		writer.println("</html>");
		// This return still runs the finally block, which closes the writer and checks it for
		// errors.
		return;
	} catch(IOException e) {
		TestReport report = (TestReport)CoordinatedObject.newInstance((testReportClass != null) ? (testReportClass) : (testReportClass = classForName("com.solvino.coordinator.testHarness0.TestReport")));
		report.add("description", "Cannot read local log file");
		report.add("exception", e);
		binder.add(report);
		binder.setSuccessful(false);
	} finally {
		writer.close();
		// Checked after close, so write errors from the normal path and from the read-failure path
		// both become a failed report.
		if (writer.checkError()) {
			TestReport report = (TestReport)CoordinatedObject.newInstance((testReportClass != null) ? (testReportClass) : (testReportClass = classForName("com.solvino.coordinator.testHarness0.TestReport")));
			report.add("exception", "Error during generation of HTML log file version");
			binder.add(report);
			binder.setSuccessful(false);
		}
		// The reader is non-null here, because a failure to open it returned earlier.
		try { reader.close(); } catch (IOException e1) { }
	}
}

protected void showMessage(Object message, int messageType) {
	Pragma_alwaysForward();
	// The dialog is parented to the local test shell and titled "<node name>: <type name>".
	JOptionPane.showMessageDialog(Node.local().getTestShell(), message.toString(), Node.local().getName() + ": " + this.getType().getName(), messageType);
}


/**
 * Prefers an HTML report when FileViewer says HTML viewing is available and a non-empty HTML path
 * is obtained. Otherwise it falls through to a text report in the tests directory. A null spec
 * only shows an error.
 */
protected void showReport(TestSpec spec) {
	Pragma_alwaysForward();
	if (spec == null) {
		showMessage("Cannot create report: no Test Spec.", JOptionPane.ERROR_MESSAGE);
		return;
	}
	  
	if (com.solvino.coordinator.utilities.FileViewer.isHtmlAvailable()) {
	  //Create HTML report version
	  final String htmlFile = com.solvino.coordinator.utilities.TempFile.getUniquePath(getHtmlTestDirectory(), null, ".html");
	  if ((htmlFile != null) && (htmlFile.length() > 0)) {
	  	if (createHtmlReport(htmlFile, spec) == false) {
	  		showMessage("Cannot create HTML report: " + htmlFile, JOptionPane.ERROR_MESSAGE);
	  		return;
	  	}
	  
	  	// A failed index update only warns; the new report is still shown.
	  	if (updateHtmlIndex(htmlFile) == false) {
	  		showMessage("Cannot udpate report (HTML) index file.", JOptionPane.WARNING_MESSAGE);
	  	}
	  
	  	com.solvino.coordinator.utilities.FileViewer.viewHtml(htmlFile);
	  	return;
	  }
	}
	//Create TEXT report version
	final String textReport = com.solvino.coordinator.utilities.TempFile.getUniquePath(getTestDirectory(), null, ".txt");
	if ((textReport == null) || (textReport.length() < 1)) {
		showMessage("Cannot determine Text Report Path.", JOptionPane.ERROR_MESSAGE);
		return;
	}
	if (createTextReport(textReport, spec) == false) {
		showMessage("Cannot create text report: " + textReport, JOptionPane.ERROR_MESSAGE);
		return;
	}	  
	//Show report
	com.solvino.coordinator.utilities.FileViewer.view(textReport);
}

/**
 * Shows a modal start dialog and returns true only when OK is chosen. Cancel returns false, and so
 * does closing the window, which leaves a null value. The optional "Edit Spec" button opens the
 * spec file through SpecViewListener without closing the dialog.
 */
protected boolean showStartTestMessage(Object message, String specPath) {
	JOptionPane pane = new JOptionPane();
	pane.setMessage(message);
	pane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
	pane.setInitialValue("OK");
	if (specPath != null) {
		JButton editButton = new JButton("Edit Spec");
		editButton.addActionListener(new SpecViewListener(specPath));
		pane.setOptions(new Object[]{ "OK", "Cancel", editButton });
	} else pane.setOptions(new Object[]{ "OK", "Cancel" });
	JDialog dialog = pane.createDialog(Node.local().getTestShell(), Node.local().getName() + ": " + this.getType().getName());
	dialog.show();
	final String pushedButton = (String)pane.getValue();
	return (pushedButton == null) ? (false) : pushedButton.equals("OK");
}

protected void stopTest() {
Pragma_alwaysForward();
showMessage("Not implemented.", JOptionPane.ERROR_MESSAGE);
}

public void testBody() {
	Pragma_alwaysForward();
	//TO BE OVERRIDDEN
}

/**
 * Rebuilds index.html in the html tests directory. It reads back the date-column cells from the
 * previous index, puts the new report's cell first, and writes two columns: one in date order,
 * newest first, and one sorted by link text. It returns false when the index cannot be read or
 * opened, or when the writer has recorded an error.
 */
private boolean updateHtmlIndex(String newReportFile) {
	Pragma_alwaysForward();
	//Parse current report info; lines marked with <!----> hold the by-date index cells
	String indexFile = getHtmlTestDirectory() + File.separator + "index.html";
	Vector byDateReports = new Vector();
	if (new File(indexFile).exists()) { 
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(indexFile));
			String line = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// substring(7) strips the seven-character "<!---->" marker and keeps the saved
				// cell markup.
				if (line.startsWith("<!---->")) byDateReports.add(line.substring(7));
			}
		} catch (IOException e1) {
			return false;
		} finally { 
			if (reader != null) try{ reader.close(); } catch (IOException e1){ }
		}
	}
	//Add new report info to list
	final String className = this.getType().getPluginClass().toString();
	// The link text starts with the plugin's simple class name and then the date. A red asterisk
	// marks a run whose binder is unsuccessful.
	final String newLine = "<td><font face =\"verdana\" size=\"2\"><a href=\"file://" + newReportFile + "\">"
		+ className.substring(className.lastIndexOf('.') + 1) + ", " + new Date(System.currentTimeMillis()) + "</a>"+(binder.isSuccessful() ? "" : "<font color=\"red\"><b>*</b></font>") + "</font></td>";
	// Inserting at index 0 keeps the date column newest first, because the older cells were read
	// back in their saved order.
	byDateReports.insertElementAt(newLine, 0);
	
	//Sort data
	Vector sorted = new Vector(byDateReports);
	// The sorted copy orders cells by their link text, which groups reports by plugin class name
	// and then by date string.
	Collections.sort(sorted, new ReportIndexComparator());
	
	//Create index file;
	PrintWriter indexWriter = null;
	try {
		indexWriter = new PrintWriter(new BufferedWriter(new FileWriter(indexFile)));
	} catch (IOException e1) {
		return false;
	}

	final String lnk = "<font size=\"1\"> <a title=\"IDIOM web site\" href=\"http://tests.example\">Home</a> | <a title=\"feedback@mail.example\" href=\"mailto:feedback@mail.example\">Comments</a></font>";
	final String warning = "<!-- DO NOT modify this file. This file is modified AUTOMATICALLY. -->";
	indexWriter.println("<html>");
	indexWriter.println(warning);
	indexWriter.println("<header>");
	indexWriter.println("<meta name=\"keywords\" content=\"idiom, imanager, examplecorp, testing, coordinator" + "index\">");
	indexWriter.println("<meta name=\"description\" content=\"IDIOM test reports index\">");
	indexWriter.println("<title>Test reports index</title>");
	indexWriter.println("</header>");
	//Start body
	indexWriter.println("<body bgcolor=\"white\" text=\"black\">");
	indexWriter.println("<font size=\"2\" face =\"verdana\">");
	indexWriter.println("<p><a name=\"up\">"+ lnk + "</a></p>");
	indexWriter.println("<p>");
	indexWriter.println("Total reports - "+byDateReports.size()+"<br>");
	indexWriter.println("<font color=\"red\"><b>*</b></font> - failed reports.<br>");
	indexWriter.println("</p>");
	indexWriter.println("<p>");
	indexWriter.println("<table border cellspacing=\"2\" cellpadding=\"3\">");
	indexWriter.println("<tr><th><font face =\"verdana\" size=\"2\">Reports sorted by date</font></th><th><font face =\"verdana\" size=\"2\">Reports sorted by type</font></th></tr>");
	for (int i = 0; i < byDateReports.size(); i++) {
		indexWriter.println("<tr>");
		// Only the date-column cell carries the marker, so the next run reads each report back
		// once and does not also read the sorted cell.
		indexWriter.println("<!---->"+byDateReports.elementAt(i));
		indexWriter.println(sorted.elementAt(i));
		indexWriter.println("</tr>");
	}
	indexWriter.println("</table>");
	indexWriter.println("</p>");
	indexWriter.println("<p><a title=\"...back to top\" href=\"#up\">...back to up</a></p>");
	indexWriter.println("<p>" + lnk + "</p>");
	indexWriter.println("</font>");
	indexWriter.println("</body>");
	indexWriter.println(warning);
	indexWriter.println("</html>");
	indexWriter.close();

	return !indexWriter.checkError();
}

}
