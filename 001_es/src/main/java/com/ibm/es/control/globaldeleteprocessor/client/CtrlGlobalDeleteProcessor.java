/*
 * Sends global delete requests to a component through CtrlBase, bound to the session given at
 * construction. startProcessing packs a batch delete file path and an array of per-partition
 * descriptors into one name-value message and sends it as the startProcessing request. getStatus
 * sends an empty message and returns the component's state as a single long.
 */
package com.ibm.es.control.globaldeleteprocessor.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.globaldeleteprocessor.common.GlobalURLDeleteDescriptor;
import com.ibm.es.control.globaldeleteprocessor.common.IComponentGlobalDeleteProcessorConstants;

public class CtrlGlobalDeleteProcessor extends CtrlBase
        implements IComponentGlobalDeleteProcessorConstants, ICtrlErrorCodes {
    public CtrlGlobalDeleteProcessor(SessionConfig sessionConfig) throws CtrlException {
        super(sessionConfig);
    }

    public void startProcessing(String batchDeleteFilePath, GlobalURLDeleteDescriptor[] gdpDesc) throws CtrlException {

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue(PARAM_BATCH_DELETE_FILE_PATH, batchDeleteFilePath);

        // The count travels next to the numbered keys; with two descriptors it is "2" and the loop
        // below writes deletedesc0 and deletedesc1.
        input.setValue(PARAM_GDP_DESCRIPTOR_COUNT, Long.toString(gdpDesc.length));

        for (int i = 0; i < gdpDesc.length; i++) {

            String key = new StringBuffer().append(PARAM_BATCH_DELETE_DESCRIPTOR).append(Integer.toString(i)).toString();
            input.setValue(key, gdpDesc[i].toString());
        }

        apiRequest(API_START_PROCESSING, input);
        return;

    }

    public long getStatus() throws CtrlException {

        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        // The reply is cast to CtrlMessageLong, so a reply of any other type raises
        // ClassCastException rather than CtrlException.
        CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_GDP_STATUS, input);

        return output.getLong();
    }

}
