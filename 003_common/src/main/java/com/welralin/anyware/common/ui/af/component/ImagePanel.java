package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.ImageResourceManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {
  Image bgImage; // the background image
  int imageWidth;
  int imageHeight; // width and height of the background image
  int panelWidth;
  int panelHeight; // width and height of the panel

  Dimension panelSize; // size of the panel
  int yOffset;
  int xOffset; // running offsets

  public ImagePanel(Class resourceBaseClass, String imageName) {
    // Null layout, so callers must position any children themselves.
    super(null);
    ImageResourceManager imageMgr = ImageResourceManager.getInstance();
    bgImage = imageMgr.getImage(this, resourceBaseClass, imageName, 0, 1000);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (bgImage != null) {
      imageWidth = bgImage.getWidth(this);
      imageHeight = bgImage.getHeight(this);
      panelSize = getSize();
      panelWidth = panelSize.width;
      panelHeight = panelSize.height;
      yOffset = 0;
      xOffset = 0;
      // Tile the background image over the panel
      int yMax = (panelHeight / imageHeight) + 1;
      int xMax = (panelWidth / imageWidth) + 1;
      for (int y = 0 ; y<yMax ; y++) {
        for (int x = 0 ; x<xMax ; x++) {
          // Passing the panel as observer makes it repaint as image data arrives.
          g.drawImage(bgImage, xOffset, yOffset, this);
          xOffset += imageWidth;
        }
        yOffset += imageHeight;
        xOffset = 0;
      }
    }
  }
}
