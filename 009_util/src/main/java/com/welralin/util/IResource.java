package com.welralin.util;

// -----------------------------------------------------------------------
//
//  Public Interface Declaration
//
// -----------------------------------------------------------------------

public interface IResource {}
