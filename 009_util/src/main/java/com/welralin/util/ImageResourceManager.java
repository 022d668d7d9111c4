package com.welralin.util;

import com.welralin.anyware.common.ui.af.view.Application;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Singleton that loads icons from the class path or from jar files and caches them in a Hashtable.
 */
public class ImageResourceManager {

  // Default read buffer size
  private static final int BUFFER_SIZE = 8196;
  public static final int TOP_LEFT = 0;
  public static final int TOP_RIGHT = 0;
  public static final int BOTTOM_LEFT = 0;
  public static final int BOTTOM_RIGHT = 0;
  // Offsets for Error messages
  private static final int JAR_READ_ERROR = 1;
  private static final int FILE_NOT_FOUND = 2;
  private static final int BUFFER_TOO_SMALL = 3;
  // Icon Manager is a singleton.
  static ImageResourceManager instance;
  static Component badgedImageComponent;
  MediaTracker imageTracker;
  // Contains the location of the install directory
  String idiomInstallDir = null;
  // keep track of the images we've retrieved so far
  Hashtable images = null;
  // Expected size of images in a Jar file.  Each Image can then be read without the need
  // to buffer and dynamically grow the return stream.
  int readBufferSize;
  // Image data returned when a requested image cannot be loaded
  private static final byte defaultIconBytes[] = {
      71, 73, 70, 56, 55, 97, 8, 0, 8, 0,
      -77, 0, 0, 4, 2, 4, -60, -62, -60, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 44, 0, 0, 0, 0, 8, 0, 8, 0,
      0, 4, 16, 16, -56, 57, -125, -67, -14, 98,
      -96, 109, -18, -97, 22, 110, -44, 20, 1, 0,
      59, 91, 20, 2, 104, 44, 25, 2, 0, 0};

  // -----------------------------------------------------------------------
  //
  //  Constructors
  //
  // -----------------------------------------------------------------------

    private ImageResourceManager () {

        // install.root is the directory used by getIcon(jarFilename, imageFilename).
        idiomInstallDir = System.getProperty("install.root");

        // Create a Hashtable for images we've retreive
        images = new Hashtable();
        // Jar entries larger than this many bytes are rejected. Change it with setReadBufferSize
        // before loading jar images.
        readBufferSize = BUFFER_SIZE;
    }

  // -----------------------------------------------------------------------
  //
  //  Public/Protected Methods
  //
  // -----------------------------------------------------------------------

  public Icon getBadgedIcon (Class anIconResourceBase, String anIconFilename, Class aBadgeResourceBase, String aBadgeFilename, Color aBackgroundColor, int aPosition) {

    ImageIcon baseIcon = getIcon(anIconResourceBase, anIconFilename);

    // A missing base image arrives here as the default icon, never as null.
    return getBadgedIcon(baseIcon, aBadgeResourceBase, aBadgeFilename, aBackgroundColor, aPosition);
  }

  /**
   * Builds a new composed image on every call; the result is not cached.
   */
  public Icon getBadgedIcon (ImageIcon aBaseIcon, Class aBadgeResourceBase, String aBadgeFilename, Color aBackgroundColor, int aPosition) {

    // Extract the base icon and it's dimensions from aBaseIcon
    ImageIcon baseIcon = aBaseIcon;
    Image baseIconImage = baseIcon.getImage();
    int baseIconWidth = baseIcon.getIconWidth();
    int baseIconHeight = baseIcon.getIconHeight();
    // Get badge icon and it's dimensions
    ImageIcon badgeIcon = getIcon(aBadgeResourceBase, aBadgeFilename);
    Image badgeIconImage = badgeIcon.getImage();
    int badgeIconWidth = badgeIcon.getIconWidth();
    int badgeIconHeight = badgeIcon.getIconHeight();
    // get a context to display the icon
    if (badgedImageComponent == null) {
      // The desktop window is fetched once and reused as the image factory for all later calls.
      // createImage returns null until that component is displayable.
      badgedImageComponent = Application.getDesktopWindow();
    }
    /**
   * Grab calculate the dimensions of the merged image. The width is determined by
   * the width of the base icon and the offset for the position of the badge icon. Only handle
   * right justified badges at this time
   */
    int mergedIconWidth = baseIconWidth + 4;
    // height is that of the base icon
    int mergedIconHeight = baseIconHeight;
    // get a buffered image to compose the merged image
    Image imageBuffer = badgedImageComponent.createImage(mergedIconWidth, mergedIconHeight);
    // Example: a 16x16 base with an 8x8 badge gives a 20x16 buffer with the badge at x=10, y=6.
    // The badge ends 2 pixels above the bottom and reaches 2 pixels past the base's right edge.
    Graphics g = imageBuffer.getGraphics();
    // Copy the base icon into the image buffer starting at the top left corner
    g.drawImage(baseIconImage, 0, 0, baseIcon.getImageObserver());
    // Copy the badge image into the lower right corner but offset 2 pixels horizontally and vertically
    g.drawImage(badgeIconImage, mergedIconWidth - badgeIconWidth - 2, mergedIconHeight - badgeIconHeight - 2, badgeIcon.getImageObserver());
    // Now create an icon from the image buffer
    return new ImageIcon(imageBuffer);
  }

  public ImageIcon getDefaultIcon () {

    // Each call builds a new icon from the built-in bytes; it is never cached.
    return new ImageIcon(defaultIconBytes);
  }

  /**
   * aFilename must be non-empty, because charAt(0) throws otherwise. A leading '/' resolves from
   * the class path root; any other name resolves under "images/" relative to the class.
   */
  public ImageIcon getIcon (Class theClass, String aFilename) {

    // try to get the icon resource for the class we pass in
    URL url = null;
    ImageIcon icon = null;
    String filename = null;
    Class baseClass = theClass;
    boolean done = false;
    // Only checkSuperclass if the class implements the IResource interface
    boolean checkSuperclass = IResource.class.isAssignableFrom(baseClass);
    while (!done) {
      // If the file begins with a '/', assume user gave fully qualified path to image
      filename = ((aFilename.charAt(0) == '/') ? aFilename : /*given path*/
          /*default path*/new StringBuffer("images/").append(aFilename).toString());
      try {
        url = baseClass.getResource(filename);
        if (url != null) {
          // The key is the URL's file part, so the same image reached through different classes is
          // loaded once.
          String hashKey = url.getFile();
          if (images.containsKey(hashKey)) return (ImageIcon) images.get(hashKey);
          icon = new ImageIcon(url);
          images.put(hashKey, icon);
          break;
        }
      } catch (NullPointerException e) {
      }
      if (icon == null) {
        if (checkSuperclass) {
          // if we didn't find image, try superclass
          baseClass = baseClass.getSuperclass();
          // The search stops at the first superclass that does not implement IResource; that class
          // is not searched.
          done = !IResource.class.isAssignableFrom(baseClass);
        } else {
          done = true;
        }
      }
    }
    if (icon == null) {
      System.out.println(new StringBuffer("Missing Image File(Class : file) =").append(theClass).append(" : ").append(filename).toString());
      // The default icon is not cached, so each later call for a missing image searches again.
      icon = getDefaultIcon();
    }
    return icon;
  }
  public ImageIcon getIcon (Object obj, String aFilename) {

    // Resolves against the object's runtime class, so subclasses are searched first.
    return getIcon(obj.getClass(), aFilename);
  }

  public ImageIcon getIcon (String fullFilename) {

    // The added '/' makes the name absolute from the class path root and skips the "images/"
    // prefix.
    return getIcon(ImageResourceManager.class, new String(new StringBuffer("/").append(fullFilename).toString()));
  }

  /**
    * Retrieve an image from a Jar file
    * @param jarFilename Filename of Jar file that contains image
    * @param imageFilename Filename of image
    * @return ImageIcon representation for image
    */
  public ImageIcon getIcon (String jarFilename, String imageFilename) {

    return getIcon(idiomInstallDir, jarFilename, imageFilename);
  }

  /**
    * Retrieve an image from a Jar file
    * @param jarPath Directory path of Jar file 
    * @param jarFilename Filename of Jar file that contains image
    * @param imageFilename Filename of image
    * @return ImageIcon representation for image
    */
  public ImageIcon getIcon (String jarPath, String jarFilename, String imageFilename) {

    // Buffer to hold input data
    byte buffer[] = new byte[readBufferSize];
    ImageIcon icon = null;
    boolean foundFile = false;
    // The jar file is directory path plus name of Jar
    String jarFile = new String(new StringBuffer(String.valueOf(jarPath)).append("/").append(jarFilename).toString());
    // Example key: "dir/a.jar:img/b.gif", kept separate from the class-path keys.
    String hashKey = new String(new StringBuffer(jarFile).append(":").append(imageFilename).toString());
    // Check to see if we alreay have a copy of this image
    // Image already exists, return it without re-reading from Jar.
    if (images.containsKey(hashKey)) return (ImageIcon) images.get(hashKey);
    ZipInputStream zipIn = null;
    try {
      // Entries are scanned in stream order until the name matches.
      zipIn = new ZipInputStream(new FileInputStream(jarFile));
      ZipEntry entry;
      // Loop through each entry until we find filename
      while (((entry = zipIn.getNextEntry()) != null) && (!foundFile)) {
        // Get entry filename and test to see if it matches imageFilename
        if (entry.getName().equals(imageFilename)) {
          // Entry names are compared exactly, so imageFilename must match the stored name
          // character for character.
          foundFile = true;
          // index into buffer
          // Number of bytes read
          int index = 0;
          int bytesRead = 0;
          while (bytesRead != -1) {
            // Buffer is full, check to see if there is data left
            if (index == readBufferSize) {
              // A full buffer is ambiguous. One extra byte is read to tell an entry of exactly
              // readBufferSize bytes from a larger one.
              byte test[] = new byte[1];
              if (zipIn.read(test, 0, 1) != -1) {
                // bytesRead stays non-negative here, so no icon is built and the default icon is
                // returned.
                printErrorMessage(jarFile, imageFilename, BUFFER_TOO_SMALL);
              } else {
                // No more data to read, the buffer holds the whole entry
                bytesRead = -1;
              }
              break;
            }
            // read can return fewer bytes than requested, so the loop runs until -1 or a full
            // buffer.
            bytesRead = zipIn.read(buffer, index, readBufferSize - index);
            if (bytesRead != -1) index += bytesRead;
          }
          // Only build an icon if data was read and the whole entry fit in the buffer
          if ((index > 0) && (bytesRead == -1)) {
            // Need to get rid off unused bytes in buffer
            byte fileBuffer[] = new byte[index];
            // The trimmed copy hands ImageIcon exactly the entry's bytes, without trailing unused
            // buffer space.
            for (int i = 0; i < index; i++) {
              fileBuffer[i] = buffer[i];
            }
            // Store the bytes in an ImageIcon
            icon = new ImageIcon(fileBuffer);
            images.put(hashKey, icon);
          }
        }
        zipIn.closeEntry();
      }
      zipIn.close();
    } catch (IOException e) {
      e.printStackTrace();
      printErrorMessage(jarFile, imageFilename, JAR_READ_ERROR);
      if (zipIn != null) {
        try {
          zipIn.close();
        } catch (IOException closeError) {
        }
      }
      // Read failures are not cached, so a later call reads the jar again.
      return getDefaultIcon();
    }
    // The scan ends right after the matching entry, so a false flag means no entry had this name.
    if (!foundFile) printErrorMessage(jarFile, imageFilename, FILE_NOT_FOUND);
    // If we didn't make an image, make sure one is defined on error
    if (icon == null) {
      icon = getDefaultIcon();
    }
    return icon;
  }

    /**
     * Loads through the Toolkit and blocks up to aTimeout milliseconds for the image. The result
     * is null if the resource is missing. The tracker is bound to the first aParent ever passed.
     */
    public Image getImage (Component aParent, Class aBaseClass, String anImagePath, int anID, int aTimeout) {

        // if the image tracker hasn't been created, create it.
        if (imageTracker == null) {
            imageTracker = new MediaTracker(aParent);
        }
        // Get the image to be loaded
        Image image = null;

        // If the file begins with a '/', assume user gave fully qualified path to image
        String imagePath = ((anImagePath.charAt(0) == '/') ? anImagePath : /*given path*/
                /*default path*/new StringBuffer("images/").append(anImagePath).toString());

        // Now get the actual URL of the image.
        URL url = null;
        try {
            url = aBaseClass.getResource(imagePath);
            if (url != null) {
                image = Toolkit.getDefaultToolkit().getImage(url);
            }
        } catch (NullPointerException e) {
        }

        // if an image was produced, add it to the Media tracker
        if (image != null) {
            // waitForID waits on every image added with this ID, including images from earlier
            // calls.
            imageTracker.addImage(image, anID);
        }

        try {
            // An interrupt ends the wait early, and the image is returned whatever its load state.
            imageTracker.waitForID(anID, aTimeout);
        } catch (InterruptedException e) {

        }
        return image;
    }

  /**
   * The instance is created on the first call.
   */
  public static ImageResourceManager getInstance () {

    if (instance == null) {
      instance = new ImageResourceManager();
    }
    return instance;
  }

  private void printErrorMessage (String jarFile, String imageFile, int errorType) {

    String msgFormat;
    String args[] = {jarFile, imageFile};
    switch (errorType) {
      case JAR_READ_ERROR:
        msgFormat = new String("Error reading Jar File:  <{0}>");
      break;
      case FILE_NOT_FOUND:
        msgFormat = new String("Image File <{1}> not found in <{0}>");
      break;
      case BUFFER_TOO_SMALL:
        msgFormat = new String("Image File <{1}> in jar file <{0}> is too big for buffer");
      break;
      default:
        msgFormat = new String("");
    }
    // {0} is the jar path and {1} is the image name.
    System.out.println(MessageFormat.format(msgFormat, args));
  }

  public void setReadBufferSize (int bufferSize) {
    // Must not be negative, since each jar read allocates a buffer of this size. Entries larger
    // than this size are rejected.
    readBufferSize = bufferSize;
  }
}
