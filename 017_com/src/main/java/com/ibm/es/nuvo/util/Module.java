package com.ibm.es.nuvo.util;

/**
 * The identification string that the classes of this package carry.
 */
final class Module {

	static final String copyright = "Licensed Materials. (c) Copyright 2006, 2008. All Rights Reserved.";

	private Module() {
	}
}
