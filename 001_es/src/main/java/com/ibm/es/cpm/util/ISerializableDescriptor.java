package com.ibm.es.cpm.util;

/**
 * A descriptor file generated for a collection's parser driver: its file name in the specifiers
 * directory and its contents.
 */
public interface ISerializableDescriptor {
	public String getFileName();

	public byte[] getFileContent();
}
