package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.storage.ui.StorageResourceBase;
import com.welralin.util.ui.ResourceBase;

/*
 * Resource base for the DPT UI, backed by the DefaultRB resource bundle
 * and chained to the storage resource base.
 */
public class DPTResourceBase extends StorageResourceBase {

  private static final String UI_RESOURCE_FILE_NAME = "DefaultRB";
	private static DPTResourceBase instance = null;

	/**
	 * Hidden constructor.
	 */
	protected DPTResourceBase(ResourceBase aResourceBase) {
		super(aResourceBase);
	}

	/**
	 * Returns the single instance of the resource base.
	 */
	public static ResourceBase getInstance() {
		// Created on first call, wrapping the storage resource base so lookups chain to it.
		if (instance == null)
			instance = new DPTResourceBase(StorageResourceBase.getInstance());
		return instance;
	}

	/**
	 * Returns the name of the default resource bundle.
	 */
	public String getResourceBundleName() {
		// Only the bundle name is returned; loading it is left to the resource base.
		return UI_RESOURCE_FILE_NAME;
	}

}
