package com.ibm.es.control.casprocessor.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

/**
 * start appropriate number of cas processors.
 */

public class CtrlCasProcessor extends CtrlBase implements IComponentAPIConstants
{

	/**
	 * CtrlCasProcessor constructor.
	 * @param sessionConfig SessionConfig
	 * @exception BaseException
	 */
	public CtrlCasProcessor(SessionConfig sessionConfig)
		throws BaseException
	{
		super(sessionConfig);
	}

	/**
	 * This overload never sends the skipTAE flag.
	 */
	public CtrlMessageArrayNameValuePairs startProcessors(long howMany)
		throws BaseException
	{
		return startProcessors(howMany, false);
	}
	/**
	 * startProcessors - Start howMany CAS processors in background.
	 *
	 * @param howMany number of processor threads
	 * @param skipTAE whether to pass the skipTAE flag
	 * @return CtrlMessageArrayNameValuePairs
	 *
	 * @exception BaseException occurs on startup problems
	 */
	public CtrlMessageArrayNameValuePairs startProcessors(long howMany, boolean skipTAE)
		throws BaseException
	{
		int funcId = 855639992;
		CtrlMessageArrayNameValuePairs output = null;
		try
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			
			// The count is sent as a decimal string without checks, so zero or negative values go
			// through as is.
			input.setValue("numThreads", Long.toString(howMany));

			if(skipTAE) {
				// The key is present only when the flag is true. Otherwise it is absent, not
				// "false".
				input.setValue("skipTAE", "true");
			}
			
			// The reply is cast to the expected type. A mismatch lands in the Throwable handler
			// below.
			output =
				(CtrlMessageArrayNameValuePairs) apiRequest(
					"startProcessors",
					input);

		}
		catch (BaseException e)
		{
			// BaseException passes unchanged. Any other Throwable is wrapped with its stack trace
			// as text.
			throw e;
		}
		catch (Throwable e)
		{
			BaseException be = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw be;

		}
		return output;
	}


}
