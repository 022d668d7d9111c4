/*
 * Package-private contract for building an object from a class name and an argument array,
 * returned as Object; the second form also passes an ILocation to the creator.
 */
package com.welralin.util;

// -----------------------------------------------------------------------
//
//  Public Interface Declaration
//
// -----------------------------------------------------------------------

interface IFactory {

  // -----------------------------------------------------------------------
  //
  //  Public Methods
  //
  // -----------------------------------------------------------------------

  public Object create (String aClassName, Object[] someArguments);
  public Object create (String aClassName, Object[] someArguments, ILocation aLocation);
}
