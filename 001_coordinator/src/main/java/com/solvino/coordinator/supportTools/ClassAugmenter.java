/*
 * Walks the compiled class tree under the class manager's output directory and, for each top-level
 * class assignable to CoordinatedObject, writes its augmented class file beside it with an "X"
 * suffix. Startup sets batch mode, runs the recursive walk, prints how many files were written and
 * shuts the master node down.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.generator.ClassFile;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class ClassAugmenter extends Plugin
{
	transient int fileCount;
	transient Hashtable classToAugmentedFileMap;
	/**
	 * When false, an existing X.class file is left as is.
	 */
	transient boolean overwriteExisting = false;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error.
	 */
	static Class classForName(String className)
	{
		try
		{
			return(Class.forName( className ));
		}
	   	catch( ClassNotFoundException e )
		{
		   	throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	public void doStartupAction()
	{
		Pragma_neverForward();
		Node.batchMode = true;
		
		// Map from coordinated class to its ClassFile, read when writing each augmented file.
		classToAugmentedFileMap = ClassDescriptor.classToAugmentedFileMap;
	
		try
		{
			processClasses(new File(ClassManager.instance.outputDirectory));
		}
		catch( Exception e )
		{
			throw new CoordinatorRuntimeException(e);
		}
		
		System.out.println( "augmentation complete, processed a total of " + fileCount + " files" );

		masterNode.shutdown();
	}
	
	public void initializeType()
	{
		Pragma_neverForward();
	   	type.name        = "Class augmenter";
	   	type.description = "Offline augmented class generator.";
	   	type.addPackage( "com.solvino.coordinator.supportTools" );
	}	

	private void processClasses(File file) throws IOException
	{
		String filePath = file.getAbsolutePath();
		
		if (file.isDirectory())
		{
			String[] files = file.list();

			for (int i = 0; i < files.length; i++) processClasses(new File(file, files[i]));
			System.out.println( "processed package: " + filePath );
			// Clearing the descriptor cache and requesting GC after each directory keeps memory
			// from growing across a large tree.
			ClassDescriptor.coDescriptor.clearCache();
			Runtime.getRuntime().gc();
  		    return;
		}
		
		// Any path containing '$', such as a nested class file, is skipped.
		if (filePath.indexOf('$') != -1) return;
		
		// Searching from the output directory's length keeps a "com" inside the directory path
		// itself from matching.
		int index1 = filePath.indexOf( "com", new File(ClassManager.instance.outputDirectory).getAbsolutePath().length() );
		int index2 = filePath.indexOf( ".class" );

		if (index1 == -1) return;
		if (index2 == -1) return;
		
		// The class name runs from the first "com" below the output directory to ".class", e.g. com/a/B.class gives com.a.B.
		String className = filePath.substring(index1, index2).replace(File.separatorChar, '.');
		// classes ending in "X" are already augmented output
		if (className.endsWith("X")) return;

		Class base = null;
		ClassDescriptor cd = null;
		Class coordinatedClass = null;

		try
		{
			base = Class.forName(className);
			cd = ClassDescriptor.forClass(base);
			
			// Loads CoordinatedObject once and caches it in the static field.
			if ((coordinatedObjectClass != null ? coordinatedObjectClass : (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject"))).isAssignableFrom(base))
			{
				// For example, .../com/a/B.class gives .../com/a/BX.class.
				String ccPath = filePath.substring(0, index2) + "X.class";

				if (!new File(ccPath).exists() || overwriteExisting)
				{
					coordinatedClass = cd.getCoordinatedClass();

					// A descriptor returning the base class itself means there is nothing to
					// write.
					if (coordinatedClass == base) return;
				
					ClassFile cf = (ClassFile) classToAugmentedFileMap.get(coordinatedClass);
			
					cf.write( ccPath );
					cf.flush();
					fileCount++;
				}
			}
		}
		catch( Exception ex ) 
		{ 
			System.out.println( "error when attempting to augment " + className ); 
			ex.printStackTrace(); 
			// Any failure ends the whole process with status -1 instead of skipping the class.
			System.exit(- 1);
		}
	}

	static Class coordinatedObjectClass;
}
