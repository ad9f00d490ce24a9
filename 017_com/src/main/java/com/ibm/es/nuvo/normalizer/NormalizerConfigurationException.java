/*
 * Reports that a normalizer configuration file could not be loaded, carrying the file path as the
 * message argument and, optionally, the cause; MimetypeNormalizer logs it instead of throwing it.
 */
package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class NormalizerConfigurationException 
	extends ExtendedException
{
  private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static final long serialVersionUID = -3405009174885612755L;

	private final static String MSG_KEY = "P9000E.CANNOT_INITIALIZE_NORMALIZER";

	public NormalizerConfigurationException(String file)
	{
		super(new Message(MSG_KEY, file));
	}

	public NormalizerConfigurationException(String file, Throwable t)
	{
		super(new Message(MSG_KEY, file), t);
	}
}
