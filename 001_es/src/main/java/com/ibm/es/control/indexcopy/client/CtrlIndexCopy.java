/*
 * Sends index copy, status, progress and prune requests to the index copy component through
 * CtrlBase.apiRequest on the given session. copyIndex sends a message the caller fills in,
 * getCopyStatus and getCopyProgress send an empty message and return the long reply, and
 * pruneDeletedURLsFile joins its file list into one delimited value.
 */
package com.ibm.es.control.indexcopy.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.indexcopy.common.IComponentIndexCopyConstants;

public class CtrlIndexCopy extends CtrlBase
        implements
            IComponentIndexCopyConstants,
            ICtrlErrorCodes
{
    public CtrlIndexCopy(SessionConfig sessionConfig)
            throws CtrlException
    {
        super(sessionConfig);
    }
    
    /**
     * Unlike the other methods this one does not throw CtrlException: a failed request returns the
     * exception's code in place of the reply's long, so both outcomes share one return value. A
     * reply that is not a CtrlMessageLong still raises ClassCastException.
     */
    public long copyIndex(CtrlMessageNameValuePairs input)
    {
        long rc;
        try {
            CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_COPY_INDEX,
                                                                 input);
            rc = output.getLong();
        } catch (CtrlException e) {
            rc = e.getCode();
        }
        return rc;
    }
    
    public long getCopyStatus() throws CtrlException
    {        
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_GET_COPY_STATUS,
                                                             input);
        return output.getLong();
    }
    
    public long getCopyProgress() throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        CtrlMessageLong output = (CtrlMessageLong)apiRequest(API_GET_COPY_PROGRESS,
                                                             input);
        return output.getLong();
    }
    
    /**
     * Wrapper method. Calls the full variant with an empty destination file name.
     * @param srcDeletedURLsFile Input file. The file whose URLs need to be pruned.
     * @param pruneFileList List of files with delete URLs.
     */

     public void pruneDeletedURLsFile(String srcDeletedURLsFile, String[] pruneFileList)
		throws CtrlException
    {
	pruneDeletedURLsFile(srcDeletedURLsFile, pruneFileList, "");
    }
    
    public void pruneDeletedURLsFile(String srcDeletedURLsFile, String[] pruneFileList, String destDeletedURLsFile)
		throws CtrlException
    {
        CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
	String CONSTANT_Delimiter = "|";
        
        input.setValue("srcFile", srcDeletedURLsFile);
	input.setValue("destFile", destDeletedURLsFile);

	StringBuffer sb = new StringBuffer();
	// Each name is followed by "|", including the last: {"a.txt","b.txt"} becomes "a.txt|b.txt|"
	// and an empty array gives an empty string.
	for(int i = 0; i < pruneFileList.length; i++){
	    sb.append(pruneFileList[i]);
	    sb.append(CONSTANT_Delimiter);
	}
        input.setValue("pruneFiles", sb.toString());

        // The request name and the keys here are literals, not constants from
        // IComponentIndexCopyConstants.
        apiRequest("pruneDeletedURLsFile", input);
    }
}
