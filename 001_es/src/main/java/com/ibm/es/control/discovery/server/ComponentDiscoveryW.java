/*
 * Unpacks a discovery request into an API name and a parameter map, passes both to the registered
 * component's discover method, and writes either the text result or a serialized CtrlException
 * into the response. The response code carries the outcome, while the method itself returns 0 in
 * every case.
 */
package com.ibm.es.control.discovery.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;

import java.util.HashMap;
import java.util.Map;
import com.ibm.es.oss.message.Codes;

/**
 * Handles API requests sent from a controller to a component.
 */
public class ComponentDiscoveryW extends ComponentBaseW
{
	private static final String PARAM_API           = "api";

	public int discover(ESRequest req, ESResponse resp)
	{
        int            funcId = 855638852;
		try{
            // Get named-values from request content.
			CtrlMessageNameValuePairs 		input  = new CtrlMessageNameValuePairs();
			input.fromBytes(req.getContent());

            // Get "api" name.
            String api = input.getValue(PARAM_API);

            // Get other parameters.
            Map 	params = new HashMap();
            // Every key is copied into the map, including "api" itself, so the component also sees
            // the API name among its parameters.
            String[] keys = input.keys();
            for (int i = 0; i < keys.length; ++i)
            {
                String value = input.getValue(keys[i]);
                params.put(keys[i], value);
            }

            // Invoke real component object.
			String		apiRC = ((IComponentDiscovery)getComponent()).discover(api,params);
			ICtrlMessage out = new CtrlMessageText(apiRC);

			// Prepare response message.
			resp.setRc(0);
			resp.setContent(out.toBytes());
		}catch(BaseException be){
            // Keeps the component's own messages so the caller gets its error text; rc 1001 marks
            // failure, against 0 on success.
            CtrlException ctrlEx = new CtrlException(be.getMessages());
			resp.setRc(1001);
			resp.setContent(ctrlEx.toBytes());

        }catch (Throwable e){
			resp.setRc(1001);
            // Any other throwable is reported with the uncaught-exception code and its stack trace
            // as a message argument.
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			resp.setContent(ctrlEx.toBytes());
		}

		return 0;
	}
}
