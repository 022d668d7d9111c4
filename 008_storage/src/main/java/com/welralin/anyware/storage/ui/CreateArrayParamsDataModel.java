/*
 * Holds the create-array choices as plain protected fields with no methods, so only subclasses or
 * code in the same package read or set them.
 */
package com.welralin.anyware.storage.ui;

import java.util.Vector;

public class CreateArrayParamsDataModel  
{
  protected int raidType;
  protected long arraySize;
  protected Vector selectedDisks;
  protected boolean readCacheSetting;
  protected int writeCacheSetting;
  protected int stripeSizeIndex;
  protected int fileSystemType;
  protected boolean isDriveLetter;
  protected String fileSystemLabel;
}
