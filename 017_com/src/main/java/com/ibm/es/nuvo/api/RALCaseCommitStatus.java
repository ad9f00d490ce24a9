package com.ibm.es.nuvo.api;

import java.util.List;

/** How far the commit of a case to the case-management layer has got: per folder, and for the audit records. */
public interface RALCaseCommitStatus {

	List<RALFolder> getFolderCommitProgress();

	int getAuditCommitProgress();
}
