/*
 * A plain implementation of the installer's Progress interface: each property has a getter and a
 * setter that store and return a private field, with no checks and no derived values.
 */
package com.ibm.es.install.util;

import com.installshield.util.Progress;

public class CustomProgress implements Progress {

	/**
	 * Backs isCancelableOperation and stays false until setCancelableOperation is called.
	 */
	private boolean CancelableOperation;

	public boolean isCancelableOperation() {
		return CancelableOperation;
	}

	public void setCancelableOperation(boolean cancelableOperation) {
		CancelableOperation = cancelableOperation;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public int getPercentComplete() {
		return percentComplete;
	}

	public void setPercentComplete(int percentComplete) {
		this.percentComplete = percentComplete;
	}

	public boolean getRedisplayProgress() {
		return redisplayProgress;
	}

	public void setRedisplayProgress(boolean redisplayProgress) {
		this.redisplayProgress = redisplayProgress;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public String getStatusDetail() {
		return statusDetail;
	}

	public void setStatusDetail(String statusDetail) {
		this.statusDetail = statusDetail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Until set, the strings are null, percentComplete is 0 and redisplayProgress is false;
	 * percentComplete is stored as given, with no range check.
	 */
	private String lastMessage;
	private int percentComplete;
	private boolean redisplayProgress;
	private String statusDescription;
	private String statusDetail;
	private String title;

}
