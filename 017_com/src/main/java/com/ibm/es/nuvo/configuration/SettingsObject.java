package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A settings file that SettingsConfigurationManager reads, caches and writes back.
 */
public interface SettingsObject {

	void writeTo(OutputStream out) throws IOException, ExtendedException;

	void loadFrom(InputStream in) throws ExtendedException;

	/** The full path of the settings file. */
	String getPersistantFileName();
}
