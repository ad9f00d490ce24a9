package com.ibm.es.util;

import com.ibm.es.oss.BaseException;

/**
 * A BaseException identified only by its bundle id and message code.
 */
public class PropertiesException extends BaseException
{
			/**
			 * Constructs the exception for the given bundle id and message code.
			 *
			 * @param   bundleId  the id of the message bundle
			 * @param   msgCode   the code of the message
			 */
			public PropertiesException(int bundleId, int msgCode)
			{
					super (bundleId, msgCode);
			}
}
