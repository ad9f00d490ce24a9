package com.ibm.es.pearinstaller;

import com.ibm.es.oss.MessageList;

/**
 * What installing a PEAR yields: its class path, its main component descriptor and the messages of
 * its verification.
 */
public interface IPearSettings {
	public String getPearClasspath();

	public String getMainComponentDesc();

	public MessageList getVerificationMessages();
}
