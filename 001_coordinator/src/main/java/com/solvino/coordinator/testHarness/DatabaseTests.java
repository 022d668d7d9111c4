/*
 * Times raw file writes in 2 KB blocks filled with random bytes. startup must run before either
 * test, because it sets the data file path, a count of 1000 blocks, the random generator and the
 * reusable buffer. writeRandomlyUT opens the file read-write and writes 100 blocks at randomly
 * chosen block offsets. writeSequentiallyUT writes every block in order from offset 0.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.tif.TestModule;

import java.io.RandomAccessFile;
import java.util.Random;

public class DatabaseTests extends TestModule {// A portion of a test class; this test module tests characteristics of the local environment/platform
  static public int OneK = 1024;
  static public int OneMeg = OneK * OneK;
  /**
   * Each block is 2048 bytes, so 1000 blocks make a file of 2,048,000 bytes.
   */
  static public int BlockSize = OneK * 2;
  transient private RandomAccessFile fileAccessor;
  transient private String fileName;
  transient private int totalBlocks;
  transient private Random generator;
  transient private byte[] buffer;
public void startup() {
  fileName = SpecElement.pathForDataFile("DatabaseTest.csd");
  totalBlocks = 1000;
  generator = new Random();
  buffer = new byte[BlockSize];
	}
public void writeRandomlyUT() {
// test a desired number of random writes to a file
  try {
    fileAccessor = new RandomAccessFile(fileName,"rw");
    fileAccessor.seek(0);
    for (int i = 0;i<100;i++) {
	    // nextFloat lies in [0,1), so scaling it by 1000 gives 0..999, and the min caps the index
	    // at totalBlocks-1 so the seek stays inside the block range.
	    int randomIndex = (int)(generator.nextFloat() * totalBlocks);
	    int blockNumber = Math.min(totalBlocks-1,randomIndex);
	    // Offsets are block-aligned: block 999 starts at 999*2048 = 2,045,952, well inside int
	    // range.
	    fileAccessor.seek(blockNumber*BlockSize);
	    generator.nextBytes(buffer);
	    fileAccessor.write(buffer);
      }
    fileAccessor.close();
    } catch (Exception cause) {
      cause.printStackTrace();
      throw new RuntimeException(cause);
    } finally {
      // This runs again after the normal close, and closing a RandomAccessFile a second time has
      // no effect.
      if (fileAccessor != null) try { fileAccessor.close(); } catch (Exception ignored) {}
      }
  }
public void writeSequentiallyUT() {
// test a desired number of sequential writes to a file
  try {
    fileAccessor = new RandomAccessFile(fileName,"rw");
    fileAccessor.seek(0);
    for (int i = 0;i<totalBlocks;i++) {
	    generator.nextBytes(buffer);
	    fileAccessor.write(buffer);
      }
    fileAccessor.close();
    } catch (Exception cause) {
      cause.printStackTrace();
      throw new RuntimeException(cause);
    } finally {
      if (fileAccessor != null) try { fileAccessor.close(); } catch (Exception ignored) {}
      }
  }
}
