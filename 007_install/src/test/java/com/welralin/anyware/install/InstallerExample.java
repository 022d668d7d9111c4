package com.welralin.anyware.install;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Plays the installer's part for ASMProCodeAction and AnyWareProductSelectionPanel: keeps the
 * installer variables in a table, replaces $NAME$ tokens from it, keeps what an action logs and
 * hands it back on uninstall. main() installs into a temporary folder, uninstalls, then drives the
 * product selection panel (AWT: it needs a display).
 */
public class InstallerExample implements InstallerProxy, UninstallerProxy, CustomCodePanelProxy
{
    Hashtable variables = new Hashtable();
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    DataOutputStream logOut = new DataOutputStream(log);

    // "$NAME$" and "NAME" name the same variable.
    static String key(String name)
    {
        if(name.length() > 1 && name.startsWith("$") && name.endsWith("$"))
            return name.substring(1, name.length() - 1);
        return name;
    }

    public String substitute(String text)
    {
        StringBuffer out = new StringBuffer();
        int from = 0;
        int start;
        int end;
        while((start = text.indexOf('$', from)) != -1 &&
              (end = text.indexOf('$', start + 1)) != -1)
        {
            Object value = variables.get(text.substring(start + 1, end));
            out.append(text.substring(from, start));
            out.append(value == null ? "" : value.toString());
            from = end + 1;
        }
        out.append(text.substring(from));
        return out.toString();
    }

    public void setVariable(String name, Object value)
    {
        variables.put(key(name), value);
    }

    public Object getVariable(String name)
    {
        return variables.get(key(name));
    }

    public DataOutput getLogOutput()
    {
        return logOut;
    }

    public DataInput getLogInput()
    {
        return new DataInputStream(new ByteArrayInputStream(log.toByteArray()));
    }

    // What a user's click does: flip the box and tell its listeners.
    static void click(Checkbox box)
    {
        box.setState(!box.getState());
        box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
                                        box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    public static void main(String[] args) throws IOException
    {
        File instDir = File.createTempFile("asmpro", "");
        instDir.delete();
        instDir.mkdirs();
        // stpath.txt holds the install folder's short name; this file system has none, so the
        // folder's own path stands for it.
        FileWriter stpath = new FileWriter(new File(instDir, "stpath.txt"));
        stpath.write(instDir.getPath() + "\n");
        stpath.close();

        InstallerExample installer = new InstallerExample();
        installer.setVariable("USER_INSTALL_DIR", instDir.getPath());
        installer.setVariable("EXTRACTOR_DIR", System.getProperty("java.io.tmpdir"));
        installer.setVariable("AAC_REG_WAIT", "30");

        ASMProCodeAction action = new ASMProCodeAction();
        System.out.println("== " + action.getInstallStatusMessage());
        action.install(installer);
        System.out.println("== variables after install: " + installer.variables);
        System.out.println("== log: " + installer.log.size() + " bytes");

        System.out.println("== " + action.getUninstallStatusMessage());
        action.uninstall(installer);

        AnyWareProductSelectionPanel panel = new AnyWareProductSelectionPanel();
        System.out.println("== " + panel.getTitle());
        panel.setupUI(installer);
        panel.panelIsDisplayed();
        System.out.println("== okToContinue with no click: " + panel.okToContinue());
        Component[] boxes = panel.getComponents();
        // The user leaves the drivers checked, unchecks the management software, checks SNMP.
        click((Checkbox)boxes[1]);
        click((Checkbox)boxes[2]);
        for(int i = 0; i < boxes.length; i++)
        {
            Checkbox box = (Checkbox)boxes[i];
            System.out.println("== [" + (box.getState() ? "x" : " ") + "] " + box.getLabel());
        }
        System.out.println("== okToContinue: " + panel.okToContinue());
        System.out.println("== variables after the panel: " + installer.variables);

        new File(instDir, "stpath.txt").delete();
        instDir.delete();
        System.exit(0);
    }
}
