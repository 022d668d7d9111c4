package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.FileNameFilter;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.OsType;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TempFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;

/**
 * FileHandle defines a Coordinated view of a local file. FileHandles are very different
 * than java.io.File objects, in that more attention is paid to file access for reading
 * rather than file system traversal.
 */
public class FileHandle extends CoordinatedObject implements IHostAgentConstants {
  /**
   * cache is a local store of all the FileHandles that are attached to the local VM.
   * This allows rapid access while also guaranteeing that there is only one handle
   * with a given path defined.
   */
  public static HashMap cache = new HashMap();
  
  /**
   * Joins a directory path and a listed name in refreshCache.
   */
  private static char fileSep = File.separatorChar;

  /**
   * A list of filename extensions that indicate the file is ascii text.
   */
  private static final String[] asciiExtensions = 
    {".xos", ".txt", ".java", ".dat", ".lax", ".def", ".bat", ".html", ".htm",
     ".mib", ".cpp", ".c", ".me", "readme", "Readme"};
  
  /**
   * A list of filename extensions that indicate the file is binary.
   */
  private static final String[] binaryExtensions = 
    {".class", ".jar", ".dll", ".exe", ".gif", ".jpeg", ".csd", ".ico", ".zip", ".cab",
     ".css"};
  
  /**
   * The java.io.File accessor for this handles path
   */
  transient protected File file;
  
  /**
   * The absolute path of the file
   */
  public String path;
  
  /**
   * The host where the file resides
   */
  public HostSystem host;
  
  /**
   * The type of the file contents (e.g. "binary" or "ascii")
   */
  public String type;
  
  /**
   * The last known modification time of the file (may be inaccurate)
   */
  public long lastModified;

  /**
   * The modification time of the contents data last loaded from the file
   */
  public long lastSource;

  /**
   * The modification time of the last successfully written contents
   */
  public long lastWritten;

  /**
   * true if this file was locally written ahead of its transaction
   */
  transient public boolean locallyModified;
  
  /**
   * The local copy of this file's contents, loaded on demand.
   */
  public byte[] contents;
  

  /**
   * Creates a handle without a path.
   */
  public FileHandle()  {
  }
  
  /**
   * This is the constructor used for creating FileHandles.
   */
  public FileHandle(String path) {
    setPath(path);
  }
  
  /**
   * Determines the type of file based on its name. A file is categorized as text
   * or binary by testing with String.endsWith() against the ascii and binary extensions.
   * If the extension does not match anything, the default type is assumed to be binary.
   */
  private String determineType() {
    // if ends in an ascii extension -> ascii
    // if ends in a binary extension -> binary else
    // default to binary
    for (int i = 0; i < binaryExtensions.length; i++) {
      if (path.endsWith(asciiExtensions[i])) return FILE_TYPE_ASCII;
      if (path.endsWith(binaryExtensions[i])) return FILE_TYPE_BINARY;
    }
    for (int i = asciiExtensions.length - binaryExtensions.length - 1; i < asciiExtensions.length; i++) {
      if (path.endsWith(asciiExtensions[i])) return FILE_TYPE_ASCII;
    }
    return FILE_TYPE_BINARY;
  }
  
  /**
   * This is a utility that flushes held contents of all the cached handles.
   */
  public static void flushContents() {
    // Only the in-memory bytes are dropped. Handles stay cached, and the next readContents loads
    // from disk again.
    Iterator fh = cache.values().iterator();
    while (fh.hasNext())
      ((FileHandle) fh.next()).contents = null;
  }

  /**
   * Returns a File accessor for the file path. Not available on remote proxies.
   */
  public File getFile() {
    Pragma_neverForward();
    if (isRemoteProxy()) throw new CoordinatorRuntimeException("files not accessible via proxies");

    // Built once per handle and then kept. The field is transient, so a transported copy builds
    // its own from path.
    if (file == null) file = new File(path);
    return file;
  }

  /**
   * Returns a FileStamp for this FileHandle, a light-weight tuple of the path and lastModified
   */
  public FileStamp getFileStamp() {
    return new FileStamp(path, lastModified);
  }
  
  /**
   * Takes one path and lastModified snapshot per cached handle, in HashMap iteration order, which
   * is unspecified.
   */
  public static Sequence getFilestamps() {
	  Sequence filestamps = new Sequence();
	  Iterator fh = cache.values().iterator();
	  while (fh.hasNext())
		  filestamps.add(((FileHandle) fh.next()).getFileStamp()); 
	  return filestamps;
  }

  /**
   * This gives direct access to the FileHandle cache, creating and caching
   * a handle for the path if none exists yet.
   */
  public static FileHandle getHandle(String path)  {
    // Keyed by the exact path string, so two spellings of one file give two separate handles.
    FileHandle h = (FileHandle) cache.get(path);
    if (h == null) {
      cache.put(path, h = new FileHandle(path));
    }
    return h;
  }
  
  /**
   * Returns the host where the file resides.
   */
  public HostSystem getHost() {
    return host;
  }
  
  /**
   * Returns the modification time of the last written contents. Returns 0
   * to indicate that no write is known.
   */
  public long getLastWritten() {
    Pragma_neverForward();
    return lastWritten;
  }

  /**
   * Returns the absolute pathname for referenced file. This path must be
   * accessible to the host agent VM's file system.
   */
  public String getPath() {
    return path;
  }

  /**
   * Returns the FileHandle on the destination host that corresponds to this
   * source file. The base implementation has none and returns null.
   */
  public FileHandle getPeerOn(HostSystem destination) {
    return null;
  }

  /**
   * Returns the type of the file contents (e.g. "binary" or "ascii").
   */
  public String getType() {
    return type;
  }
  
  /**
   * This determines whether the handle represents a binary (byte-oriented) file
   * or an ascii (character-oriented) file. The contents will be stored respectively.
   */
  public boolean isAscii() {
    return FILE_TYPE_ASCII.equals(getType());
  }

  /**
   * Returns an indication of whether the path has been locally modified since it was last written.
   */
  public boolean isLocallyModified() {
    Pragma_neverForward();
    // Once true, this stays true. With lastWritten at 0, any existing file counts as modified.
    // File.lastModified gives 0 for a missing file, so a missing file does not.
    if (!locallyModified && getFile().lastModified() > lastWritten) 
      locallyModified = true;
    return locallyModified;
  }
  
  public boolean printState(DisplayStream stream)  {
    stream.startToken();
    stream.print(this.path);
    super.printState(stream);
    return true;
  }

  /**
   * Reads the contents of the file into local memory.
   */
  public synchronized byte[] readContents() throws IOException {
    // Cached bytes are returned as they are, even if the file changed since, until flushContents
    // clears them. Synchronized so that two first callers do not both load the file.
    if (contents != null) return contents;
    File file = new File(path);
    long size = file.length();

    // on Windows 95 a .log file may read as empty until some operation
    // forces it current, so copy it to a temp file and read that instead
    String temp = null;
    // The workaround applies only to an empty .log file whose path passes isPlainPath, because the
    // path is placed in quotes on a command line.
    if (size == 0L && path.endsWith(".log") && OsType.isWindows95() && isPlainPath(path)) {
      temp = TempFile.getUniquePath(null, null, ".txt");
      try {
        // The drive letter is the first character of user.home, so user.home must start with one.
        char drive = System.getProperty("user.home").charAt(0);
        String[] command = {drive + ":\\command.com", "/C", "copy", "\"" + path + "\"", "\"" + temp + "\""};
        Runtime.getRuntime().exec(command).waitFor();
      }
      catch (InterruptedException e) {}
      // From here on, file names the temp copy, which is what gets read and then deleted.
      file = new File(temp);
      size = file.length();
    }

    // check for file size > 2G
    if (size > Integer.MAX_VALUE) throw new IOException(path + " is too big.");
    
    // Text is decoded and re-encoded with the platform default charset, so contents hold bytes in
    // that encoding. A short binary read throws instead of keeping a partial array.
    if (isAscii()) {
      // read as chars, store as bytes
      char[] text = new char[(int) size];
      int count = 0;
      BufferedReader reader = new BufferedReader(new FileReader(file));
      try {
        int n;
        while (count < text.length && (n = reader.read(text, count, text.length - count)) != -1) count += n;
      }
      finally {
        reader.close();
      }

      ByteArrayOutputStream stream = new ByteArrayOutputStream((int) size);
      OutputStreamWriter writer = new OutputStreamWriter(stream);
      writer.write(text, 0, count);
      writer.close();
      contents = stream.toByteArray();
    }
    else {
      // read bytes

      contents = new byte[(int) size];

      // readFully throws EOFException if the file shrank after its length was taken.
      RandomAccessFile raf = new RandomAccessFile(file, "r");
      try {
        raf.readFully(contents);
      }
      finally {
        raf.close();
      }
    }

    // now, if we did windows stuff, delete the temp file.
    if (temp != null) file.delete();

    return contents;
  }

  /**
   * Returns true if the path holds none of the characters that Windows reserves
   * in file names and the command interpreter treats specially.
   */
  private static boolean isPlainPath(String p) {
    // Rejects characters below space, plus quote, less-than, greater-than and pipe. An empty
    // string passes.
    for (int i = 0; i < p.length(); i++) {
      char c = p.charAt(i);
      if (c < ' ' || c == '"' || c == '<' || c == '>' || c == '|') return false;
    }
    return true;
  }

  /**
   * Loads the cache with handles for every accepted file in the agent's file space,
   * and records the modification time for each of them.
   */
  public static void refreshCache(HostAgent agent) {
    // The agent's host must be listed in the file space. Otherwise the index is -1 and the
    // directoryPaths lookup throws.
    FileSpace filespace = agent.filespace;
    int hostIndex = filespace.getHostIndex(agent.getHost());
    
    // walk and cache all the handles as found
    Iterator i = filespace.directories.iterator();
    while (i.hasNext()) {
      FileSpaceDirectory d = (FileSpaceDirectory) i.next();
      refreshCache(d.directoryPaths[hostIndex], d.getFilter());
    }
    System.out.println("cache contains " + cache.size() + " handles");

  }
  
  private static void refreshCache(final String directoryPath, final FileNameFilter filter) {
    
    // list() gives null when the path is not a readable directory. That case is reported and
    // skipped.
    String[] list = new File(directoryPath).list();
    String path;
    String filename;
    String seq = directoryPath + fileSep;
    
    if (list == null) System.out.println("list is null for " + seq);
    else {
      System.out.println("refreshing timestamps in " + seq);

      // Only lastModified is set on each accepted handle. Contents already loaded are left in
      // place.
      for (int i = 0; i < list.length; i++) {
        filename = list[i];
        path = seq + filename;
        File file = new File(path);
        // Subdirectories are walked with the same filter, which sees only the bare file name, not
        // the relative path.
        if (file.isDirectory()) {
          refreshCache(path, filter);
        }
        else {
          // accept the file if it matches the filter, and load its cache
          if (filter.accepts(filename)) {
            // record the file's modification time on its handle
            getHandle(path).lastModified = file.lastModified();
          }
        }
        
      }
    }
  }
  
  /**
   * This sets the host where the file resides
   * @param host the host object
   */
  public void setHost(HostSystem host) {
    this.host = host;
  }
  
  /**
   * A new path resets lastWritten and lastSource to 0, so the file counts as never written and
   * isLocallyModified reports true for any existing file.
   */
  public void setPath(String path) {
    this.path = path;
    this.lastWritten = 0;
    this.lastSource = 0;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public void writeContents() throws IOException {
    // ensure the parent directory is in place
    File parent = new File(new File(path).getParent());
    if (!parent.exists()) parent.mkdirs();
    
    if (!isAscii()) {
      RandomAccessFile raf = new RandomAccessFile(path, "rw");
      try {
        raf.write(contents);
        raf.setLength(contents.length);
      }
      finally {
        raf.close();
      }
    }
    else {
      // read line by line, write line by line, using platform EOLs
      BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(contents)));
      // Every line, including the last, ends with the platform line separator, so a file without a
      // final newline gains one.
      BufferedWriter writer = new BufferedWriter(new FileWriter(path));
      try {
        String line = null;
        while ((line = reader.readLine()) != null) {
          writer.write(line, 0, line.length());
          writer.newLine();
        } 
      }
      finally {
        writer.flush();
        writer.close();
      }
    }
    
    // Only lastModified is refreshed from disk; lastWritten keeps its value. getFile throws on a
    // remote proxy.
    this.lastModified = getFile().lastModified();
  }
  
}
