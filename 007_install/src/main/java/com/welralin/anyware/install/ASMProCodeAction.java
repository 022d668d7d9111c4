/*
 * Installer custom action. On install it works out where shortcuts go on Windows NT, reads a
 * directory from stpath.txt in the install directory, logs it, and on Windows NT stops and
 * reinstalls a service with service.exe. On uninstall it reads that logged directory back and runs
 * the stop, removal and cleanup programs found there. install and uninstall share only that log
 * entry: install writes one UTF string with writeUTF and uninstall reads it with readUTF. Every
 * external program runs through Runtime.exec and is waited for, and a failure is printed without
 * stopping later steps. editAnyIni and dipsRebootMsg are not called by install or uninstall.
 */
package com.welralin.anyware.install;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ASMProCodeAction extends CustomCodeAction
implements ActionListener
{
    /**
     * Set by getShortDirName to a copy of each non-null line it reads, and null until then.
     */
    String shortPathName = null;

    /**
     * Only the Close button built in dipsRebootMsg registers this listener. The casts assume the
     * event comes from a Button whose parent is a Frame, and any other source throws
     * ClassCastException.
     */
    public void actionPerformed(ActionEvent ae)
    {
        //Get the source button. 
        Button source = (Button)ae.getSource();
        //get the source container (Frame)
        Frame parent = (Frame)source.getParent();
        //dispose of the frame
        parent.dispose();
    }

    /**
     * Builds and shows a frame asking for a restart, with a Close button handled by
     * actionPerformed. The centering uses the 600x400 bounds set before pack, so a 1024x768 screen
     * gives the location (212, 184).
     */
    public void dipsRebootMsg()
    {
        Label l1 = new Label("To Reinstall ASMPro");
        Label l2 = new Label("You must restart the computer");
        TextArea txt = new TextArea("To Reinstall ASMPro You must restart the computer", 
                                    2,
                                    1);
        Button b = new Button("Close");
        b.addActionListener(this);
        //Create a Frame
        Frame myFrame = new Frame("Restart the Computer");
        //Prepare the Frame
        myFrame.setBounds(0, 0, 600, 400);
        myFrame.setLayout(new BorderLayout());
        //Create a Dialog
        Dialog dia = new Dialog(myFrame, "Restart the Computer", true);
        dia.setSize(600, 400);
        //Place the widgets
        myFrame.add(l1, BorderLayout.NORTH);
        myFrame.add(l2, BorderLayout.CENTER);
        myFrame.add(txt, BorderLayout.SOUTH);
        myFrame.add(b, BorderLayout.SOUTH);
        //Center the Frame
        Dimension bounds = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle abounds = myFrame.getBounds();
        myFrame.setLocation((bounds.width - abounds.width)/ 2,
                            (bounds.height - abounds.height)/2);
        //Show the Frame
        myFrame.pack();
        myFrame.show();
    }
    
    /**
     * Copies the anyware.ini under the apps folder to anyDir\anyware.ini, trimming every line.
     * Each line that starts with "Path=", ignoring case, is replaced by "Path=" plus anyDir, so
     * with anyDir "D:\Any", "  path=C:\old" becomes "Path=D:\Any" and "  Name=x" becomes "Name=x".
     * Returns false if the source is missing, the destination cannot be opened, or reading throws,
     * and true otherwise.
     */
    public boolean editAnyIni(String extrDir, String anyDir)
    {
        String aacStatus = null;
        PrintWriter out = null;
        BufferedReader in = null;
        String rawLine = null;
        String line = null;
        // The source is found relative to extrDir, so extrDir "E:\x\ext" gives
        // "E:\x\ext\..\apps\anyware.ini", which resolves to "E:\x\apps\anyware.ini".
        File aacIniFile = new File(extrDir + "\\..\\apps\\anyware.ini");
        if(!aacIniFile.exists())
        {
            System.out.println("File does not exist:" + aacIniFile.toString());
            return false;
        }
        else
        {
            System.out.println(aacIniFile.toString());
        }

        File anyIniFile = new File(anyDir + "\\anyware.ini");
        System.out.println(anyIniFile.toString());

        try
        {
            // Opening the FileWriter creates or truncates the destination here, before any source
            // line is read.
            out = new PrintWriter(new FileWriter(anyIniFile));
        }
        catch(Exception e)
        {
            System.out.println(e.getLocalizedMessage());
            return false;
        }

        //Copy the AnyWare file, replacing the Path entry
        try
        {
            in = new BufferedReader(new FileReader(aacIniFile));
            while((rawLine = in.readLine()) != null)
            {
                line = rawLine.trim(); 
                // With ignoreCase true, only the first five characters are compared, so "PATH="
                // and "path=x" match. A trimmed line shorter than five characters never matches.
                if(line.regionMatches(true, 0, "Path=", 0, 5))
                {
                    out.println("Path=" + anyDir);
                    System.out.println("Path=" + anyDir);
                }
                else
                {
                    out.println(line);
                    System.out.println(line);
                }
            }
            out.close();
            in.close();
        }
        catch(Exception e)
        {
            System.out.println(e.getLocalizedMessage());
            return false;
        }

        System.out.println("Anyware file successfully edited");
        return true;
    }

    /**
     * Runs cmd through "cmd /x /c" and waits for it to end. Going through cmd lets shell built-ins
     * such as del, which uninstallProgs passes in, run at all. Returns false only when starting or
     * waiting throws, so a non-zero exit code is printed but still gives true. id only labels the
     * printed lines.
     */
    public boolean execCmd(String id, String cmd)
    {
        String command = cmd;
        String idName = id;
        String status = null;

        try
        {
            System.out.println(idName + "-executing: " + command); 
            Process proc = 
                Runtime.getRuntime().exec("cmd /x /c " +
                                          command);
            proc.waitFor();
            System.out.println(idName + "-proc exit value: " + 
                               proc.exitValue());
        }
        catch(InterruptedException io)
        {
            status = io.getLocalizedMessage();
            System.out.println(idName + "-interruption message:" + 
                               status);
            io.printStackTrace();
            return false;
        }
        catch(IOException io)
        {
            status = io.getLocalizedMessage();
            System.out.println(idName + "-IOException message:" + 
                               status);
            io.printStackTrace();
            return false;
        }

        return true;
    }

    public String getInstallStatusMessage()
    {
        return "ASMPro Installation";
    }

    /**
     * Returns the first line of stpath.txt in anyDir, or null if the file is missing, empty or
     * unreadable. The file must already exist in anyDir when this runs.
     */
    private String getShortDirName(String anyDir)
    {
        String spStatus = null;
        BufferedReader in = null;
        String shortPath = null;
        PrintWriter anyPw = null;
        String shortFile = "stpath.txt";

        String exeStr = "cmd /c  \"" + anyDir + "\\" + "stpath.exe\"";

        System.out.println("executing: " + exeStr);

        //Read the short path from the file in the install directory
        File anyShortFile = new File(anyDir, shortFile);

        try
        {
            in = new BufferedReader(new FileReader(anyShortFile));
            // Only the first line is used, and readLine gives null for an empty file, which
            // install treats as no directory.
            shortPath = in.readLine();
            if(shortPath != null)
                System.out.println("getShortDirName returns: " + shortPath);
        }
        catch(FileNotFoundException io)
        {
            io.printStackTrace();
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        finally
        {
            // Runs whether or not reading succeeded. A close failure is only printed and does not
            // change the returned value.
            if(in != null)
            {
                try
                {
                    in.close();
                }
                catch(IOException io)
                {
                    io.printStackTrace();
                }
            }
        }

        if(shortPath != null)
            shortPathName = new String(shortPath);

        return shortPath;
    }

    public String getUninstallStatusMessage()
    {
        return "Uninstalling ASMPro";
    }

    /**
     * Reads installer variables, on Windows NT points the shortcut location at the All Users start
     * menu, then resolves a directory from stpath.txt. Only if that yields a value is it set as
     * $USER_SHORT_INSTALL_DIR$ and written to the log for uninstall. On Windows NT that value is
     * also used to stop and reinstall the service.
     */
    public void install(InstallerProxy ip)
    {
        String instDir = null;
        String extrDir = null;
        String shortInstDir = null;
        String aacRegWait = null;
        String userShortDir = null;

        DataOutput datOut = ip.getLogOutput();

        // get Install Dir
        instDir = ip.substitute("$USER_INSTALL_DIR$");
        System.out.println("User Install Directory: " + instDir);

        // get Extractor Dir
        extrDir = ip.substitute("$EXTRACTOR_DIR$");
        System.out.println("Extractor Directory: " + extrDir);

        //get AAC Registry Wait value
        aacRegWait = ip.substitute("$AAC_REG_WAIT$");
        System.out.println("AAC Registry Wait Value: " + aacRegWait);

        //Point the shortcuts at the All Users start menu folder
        if(System.getProperty("os.name").equalsIgnoreCase("Windows NT"))
        {
            StringBuffer allUserDir = new StringBuffer(256);

            String osVersion = System.getProperty("os.version");
            System.out.println("Os Version: " + osVersion.toString());

            // An os.version such as "5.0" or "5.1" uses the system drive root plus "\Documents and
            // Settings". Any other version, such as "4.0", uses $WIN_WINDOWS$ plus "\Profiles".
            if(osVersion.startsWith("5"))
            {
                String winRootDrive = ip.substitute("$SYSTEM_DRIVE_ROOT$");
                System.out.println("Windows Root Directory: " +
                                   winRootDrive);
                allUserDir.append(winRootDrive.toString() +
                                  "\\Documents and Settings");
            }
            else
            {
                String winInstDir = ip.substitute("$WIN_WINDOWS$");
                System.out.println("Windows Install Directory: " +  
                                   winInstDir.toString());
                allUserDir.append(winInstDir.toString());
                allUserDir.append("\\Profiles");
            }
            allUserDir.append("\\All Users\\Start Menu\\Programs\\Welralin Storage Manager Pro");
            System.out.println("AllUserDir: " +  
                               allUserDir);

            // Both variables get the same folder, so later substitution of either returns it, as
            // the print below shows.
            ip.setVariable("$USER_MAGIC_FOLDER_1$", allUserDir.toString());
            ip.setVariable("$USER_SHORTCUTS$", allUserDir.toString());

            System.out.println("UserShortCuts : " +
                               ip.substitute("$USER_SHORTCUTS$"));
        }

        // stpath.txt is looked up in the full install directory, instDir.
        shortInstDir = getShortDirName(instDir);

        if(shortInstDir != null)
        {
            System.out.println("ASMPro Install Directory :" + 
                               shortInstDir +
                               ", Length :" +
                               instDir.length());
            //Set short Install Dir
            ip.setVariable("$USER_SHORT_INSTALL_DIR$", 
                           shortInstDir.toString());
            userShortDir = ip.substitute("$USER_SHORT_INSTALL_DIR$");
            System.out.println("User Short Install Dir: " + userShortDir);
            //Store the user short install dir in the log file
            try
            {
                // uninstall reads this string back with readUTF. A write failure is only printed,
                // and install goes on without the log entry.
                datOut.writeUTF(shortInstDir);
            }
            catch(IOException e)
            {
                System.out.println("DataOutput IOException: " + 
                                   e.getLocalizedMessage());
            }

            if(System.getProperty("os.name").equalsIgnoreCase("Windows NT"))
            {
                //Stop ASMPro Service
                String srvcStopStr = "cmd /x /c net stop ASMProService";
                String stopStatus = null;
                try
                {
                    System.out.println("Stop ASMPro Service: " + 
                                       srvcStopStr);
                    Process rem = 
                        Runtime.getRuntime().exec(srvcStopStr);
                    rem.waitFor();
                    System.out.println("service stop returns: " + 
                                       rem.exitValue());
                }
                catch(InterruptedException io) 
                {
                    stopStatus = io.getLocalizedMessage();
                    System.out.println("interrupted.stop service failed:" + 
                                       io.getMessage());
                    io.printStackTrace();
                }
                catch(IOException io) 
                {
                    stopStatus = io.getLocalizedMessage();
                    System.out.println("IOException.stop service failed:" + 
                                       io.getMessage());
                    io.printStackTrace();
                }

                // Runtime.exec(String) splits on whitespace, so shortInstDir must contain no
                // spaces for service.exe to get its path and argument intact. With "C:\ASM" the
                // tokens are cmd.exe, /x, /c, C:\ASM\service.exe, -i, C:\ASM.
                String instCmd = "cmd.exe /x /c  " + shortInstDir + "\\service.exe -i  " + shortInstDir;

                if(!installProg(instCmd, "ASMPro Service"))
                {
                    System.out.println("ASMProService Install failed");
                }

            }// if Windows NT
        } // shortInstDir != null
        else
        {
            System.out.println("ASMPro Install Directory is null");
        }
    }

    /**
     * Runs instCmd and copies the child's standard output byte by byte to System.out until end of
     * stream, then waits. Reading the output before waitFor keeps the child from blocking on a
     * full output pipe. Returns false only on an exception, and the exit code is just printed.
     */
    private boolean installProg(String instCmd, String prog)
    {
        String aacStatus = null;

        System.out.println("Install Command: " + instCmd + "," + prog);
        try
        {
            Process instProc = Runtime.getRuntime().exec(instCmd);
            BufferedInputStream procIn =
                new BufferedInputStream(instProc.getInputStream());

            int ch = -1;
            while((ch = procIn.read()) != -1)
            {
                System.out.write(ch);
            }

            instProc.waitFor();
            System.out.println(prog + ":Returns:" + instProc.exitValue());
        }
        catch(InterruptedException io)
        {
            aacStatus = io.getLocalizedMessage();
            System.out.println(prog + ":Failed:" + io.getMessage());
            io.printStackTrace();
            return false;
        }
        catch(IOException io)
        {
            aacStatus = io.getLocalizedMessage();
            System.out.println(prog + ":IOException:" + io.getMessage());
            io.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The unused locals aside, this only passes on the directory that install logged.
     */
    public void uninstall(UninstallerProxy up)
    {
        String anyDir = null;
        DataInput datIn = up.getLogInput();
        char[] inst = new char[512];
        int i = 0;

        try
        {
            // This reads the string install wrote with writeUTF. If the read fails, anyDir stays
            // null and uninstallProgs still runs with it.
            anyDir = datIn.readUTF();
        }
        catch(IOException e)
        {
            System.out.println("DataInput IOException: " + 
                               e.getLocalizedMessage());
            e.printStackTrace();
        }

        System.out.println("Uninstaller. Installed Dir: " + anyDir);

        uninstallProgs(anyDir);
    }

    /**
     * Runs cleanup in a fixed order: ServerStop.exe on every OS, then service.exe -r and
     * rmalluser.bat on Windows NT, then on 9x names a second ServerStop.exe and the autorun
     * removal, and last the deletion of anyDir\data\*.csd. Each failure is printed and the next
     * step still runs.
     */
    public void uninstallProgs(String anyDir)
    {
        String remStatus = null;
        String aacStatus = null;
        String uplgStatus = null;
        String osName = System.getProperty("os.name");

        String osVersion = System.getProperty("os.version");
        
        System.out.println("uninstallAAC dir: " + anyDir);
        // anyDir is joined unquoted, so the exec split on whitespace needs a path without spaces.
        String stopSrvrStr = 
            "cmd /x /c " + anyDir + "\\" + "ServerStop.exe";
        
        try
        {
            System.out.println("Removing ASMPro Service: " +
                               stopSrvrStr);
            Process rem = 
                Runtime.getRuntime().exec(stopSrvrStr);
            rem.waitFor();
            System.out.println("server stop returns: " + 
                               rem.exitValue());
        }
        catch(InterruptedException io) 
        {
            remStatus = io.getLocalizedMessage();
            System.out.println("interrupted.server stop failed:" + 
                               io.getMessage());
            io.printStackTrace();
        }
        catch(IOException io) 
        {
            remStatus = io.getLocalizedMessage();
            System.out.println("IOException.server stop failed:" + 
                               io.getMessage());
            io.printStackTrace();
        }

        if(System.getProperty("os.name").equalsIgnoreCase("Windows NT"))
        {
            //Remove Service
            String srvcRmStr = 
                "cmd /x /c " + anyDir + "\\" + "service.exe" + " " + "-r";
        
            try
            {
                System.out.println("Removing ASMPro Service: " +
                                   srvcRmStr);
                Process rem = 
                    Runtime.getRuntime().exec(srvcRmStr);
                rem.waitFor();
                System.out.println("service remove returns: " + 
                                   rem.exitValue());
            }
            catch(InterruptedException io) 
            {
                remStatus = io.getLocalizedMessage();
                System.out.println("interrupted.remove service failed:" + 
                                   io.getMessage());
                io.printStackTrace();
            }
            catch(IOException io) 
            {
                remStatus = io.getLocalizedMessage();
                System.out.println("IOException.remove service failed:" + 
                                   io.getMessage());
                io.printStackTrace();
            }

            String dirRmStr =
                "cmd /x /c " + anyDir + "\\" + "rmalluser.bat";

            try
            {
                System.out.println("remove all user dir: " +
                                   dirRmStr);
                Process rem =
                    Runtime.getRuntime().exec(dirRmStr);
                rem.waitFor();
                System.out.println("remove all user dir: " +
                                   rem.exitValue());
            }
            catch(InterruptedException io)
            {
                remStatus = io.getLocalizedMessage();
                System.out.println("interrupted.remove all user dir failed:" +
                                   io.getMessage());
                io.printStackTrace();
            }
            catch(IOException io)
            {
                remStatus = io.getLocalizedMessage();
                System.out.println("IOException.remove all user dir failed:" +
                                   io.getMessage());
                io.printStackTrace();
            }

        }

        // The name must start with "Windows", ignoring case, and contain a '9' anywhere. "Windows
        // 98" and "Windows 95" match, and "Windows NT" has no '9', so this block and the NT block
        // never both run.
        if(osName.regionMatches(true, 0, "Windows", 0, 7) &&
           osName.indexOf('9', 0) != -1)
        {
            System.out.println("Uninstalling in Windows 9x");

            // Runs ServerStop.exe directly, without cmd, in addition to the cmd-based run at the
            // start of this method.
            String stopSrvr = anyDir + "\\" + "ServerStop.exe";
            
            try
            {
                System.out.println("ServerStop: " + stopSrvr);
                Process stp = 
                    Runtime.getRuntime().exec(stopSrvr);
                stp.waitFor();
                System.out.println("server stop: " + 
                                   stp.exitValue());
            }
            catch(InterruptedException io) 
            {
                System.out.println("interrupted.server stop failed:" + 
                                   io.getMessage());
                io.printStackTrace();
            }
            catch(IOException io) 
            {
                System.out.println("IOException.server stop failed:" + 
                                   io.getMessage());
                io.printStackTrace();
            }

            // execCmd wraps this in "cmd /x /c", and the tokens after the program name reach
            // rmAutoRun9x.exe as two arguments.
            execCmd("AutoRunRemove9x",
                    anyDir + "\\" + "rmAutoRun9x.exe SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Run ASMProServer");
        }

        // del is a cmd built-in, so it must go through execCmd. It runs on every OS and is always
        // the last step.
        execCmd("RemoveCsdFiles",
                "del " + anyDir + "\\data\\*.csd");
    }
}
