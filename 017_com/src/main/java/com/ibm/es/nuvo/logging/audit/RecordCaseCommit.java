package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.IOException;
import java.util.logging.Level;

// Record an exception that was thrown during a commit operation
public class RecordCaseCommit extends BaseAuditRecordSeqId {
    private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
            "The source code for this program is not published or otherwise " + //$NON-NLS-1$
            "divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
            "deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    // Used to create an empty instance that is filled in when the record is
	// read back from the log
	RecordCaseCommit() {
		super(0, null);
	}

	/**
	 * Constructor. 
	 * @param originator the name of the component generating this audit record
	 * @param error the exception that was thrown during the commit operation
	 * @throws IOException if the exception cannot be serialized to a string
	 */
	public RecordCaseCommit(String originator, ExtendedException error) throws IOException {
		// Set the timestamp automatically
		this(System.currentTimeMillis(), originator, error);
	}

	/**
	 * Constructor. Call if the timestamp is known when the class is
	 * being constructed.
	 * @param ts the timestamp associated with the audit record
	 * @param originator the name of the component generating this audit record
	 * @param error the exception that was thrown during the commit operation
	 * @throws IOException if the exception cannot be serialized to a string
	 */
	public RecordCaseCommit(long ts, String originator, ExtendedException error) throws IOException {
		super(ts, originator);

		mError = error;
		mData = StringUtils.serializeObjectAsString(mError);
	}

	@Override
	public ActionType getActionType() {
		return ActionType.CaseCommit;
	}

	public ExtendedException getException() {
		return this.mError;
	}
	
	@Override
	public void setActionData(String data) {
		super.setActionData(data);

		try {
			mError = (ExtendedException)StringUtils.restoreObjectFromString(mData);
		} catch (IOException e) {
			if(Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
			}
		} catch (ExtendedException e) {
			if(Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
			}
		} catch (ClassNotFoundException e) {
			if(Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
			}
		}
	}

	private ExtendedException mError = null;	
}
