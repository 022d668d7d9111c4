/*
 * Walks a directory tree and compares each file with the file at the same relative path in a
 * sibling tree whose root name has '0' appended, printing the first differing byte or a size
 * mismatch.
 */
package com.solvino.coordinator.supportTools;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileComparator
{
private static char fileSep = File.separatorChar;


static String root;
int rootLength;

public FileComparator(String root)
{
	// root is static, so constructing another comparator replaces it for every instance.
	this.root = root;
	rootLength = root.length();
	// Trailing separators are dropped from the length so the '0' lands right after the root name;
	// a lone "/" is kept.
	while(rootLength > 1 && root.charAt(rootLength - 1) == fileSep)
		rootLength--;
}

public void compare()
{
	compare(root);
	System.out.println("DONE");
}

private void compare(String source)
{
	String[] list = new File(source).list();
	// list() gives null for a path that is not a readable directory, which is skipped silently.
	if(list == null)
		return;
	for(int i=0; i<list.length; i++)
	{
		String fname = list[i];
		String path = source + fileSep + fname;
		File file = new File(path);
		if(file.isDirectory()) {
			compare(path + fileSep);
		} else
		{
			try {
				RandomAccessFile f1 = new RandomAccessFile(file,"r");
				try {
				StringBuffer path2 = new StringBuffer(path);
				// E.g. root "/data/" gives rootLength 5, so "/data/a.txt" maps to "/data0/a.txt".
				path2.insert(rootLength, '0');
				RandomAccessFile f2 = new RandomAccessFile(path2.toString(),"r");
				try {
				System.out.println("comparing " + path);
				// Lengths are cast to int and each file is read whole into memory.
				int size = (int)f1.length();
				int size2 = (int)f2.length();
				if(size == size2)
				{
					byte[] buf1 = new byte[size];
					f1.readFully(buf1);
					byte[] buf2 = new byte[size];
					f2.readFully(buf2);
					
					for(int i1=0; i1<size; i1++)
					{
						if(buf1[i1] != buf2[i1])
						{
							System.out.println("\t########## " + path + " differs at i=" + i1);
							// Only the first differing offset is reported per file.
							break;
						}
					}
				} else
				{
					System.out.println("\t########## " + path + " size = " + size + ", size2=" + size2);
				}
				
				} finally { f2.close(); }
				} finally { f1.close(); }
			}
			catch(IOException e)
			{
				e.printStackTrace();
				// An IO error on one file is printed and the walk goes on with the next entry.
				System.out.println(path);
			}
		}
	}
}

public static void main(String[] args)
{
	new FileComparator(args[0]).compare();
}
}
