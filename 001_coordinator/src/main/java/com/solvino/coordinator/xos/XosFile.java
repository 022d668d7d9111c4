package com.solvino.coordinator.xos;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.Sequence;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public class XosFile extends BasicObject {

    public String url;              // File designator (path or url)
    public long lastModified;       // Time of last modification, if known. Used for caching.
    public String creator;          // Author or tool creating the file
    public String sourceNodeId;     // ID of node from which the file was exported, if any
    public int formatVersion;       // # of Xos format in which this file is written

    public XosFile(File file) {
        setUrl(file.getPath());
    }

    public XosFile(String url) {
        setUrl(url);
    }

    public boolean exists() {
        return new File(url).exists();
    }

    public String getUrl() {
        return url;
    }

    public static int currentFormatVersion = 1;

    /**
     * Each call opens a new writer, so every store or write call starts its own writer.
     */
    public XosWriter getWriter() throws IOException {
        XosWriter w = new XosWriter();
        w.open(this);
        return w;
    }

    public XosReader iterator() throws IOException {
        XosReader reader = new XosReader();
        reader.open(this);
        return reader;
    }

    public long lastModified() {
        // Zero means unknown. The file's time is read once and then cached, so later changes on
        // disk are not seen. File.lastModified gives 0 for a missing file, so the lookup repeats
        // until the file exists.
        if (lastModified == 0)
            lastModified = new File(url).lastModified();
        return lastModified;
    }

    /**
     * Reads every item eagerly into one Sequence.
     */
    public Sequence read() throws IOException {
        Sequence contents = new Sequence();
        contents.addAll(iterator());
        return contents;
    }

    public void setUrl(String newUrl) {
        url = newUrl;
    }

    public void store(Object object) throws IOException {
        getWriter().store(object);
    }

    public void write(Collection contents) throws IOException {
        getWriter().write(contents);
    }

    public void write(Iterator source) throws IOException {
        getWriter().write(source);
    }
}
