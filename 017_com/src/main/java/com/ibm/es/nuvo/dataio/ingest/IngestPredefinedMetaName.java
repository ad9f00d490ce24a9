/*
 * Names of the metadata fields that ingestion writes; PSTResult maps MAPI property names onto
 * these values. Recipient and sender fields come in pairs, a display name and an email form, such
 * as to and toemailaddress.
 */
package com.ibm.es.nuvo.dataio.ingest;

public interface IngestPredefinedMetaName {
	// Predefined Metadata names
	String INGEST_TO = "to";
	String INGEST_TO_EMAIL = "toemailaddress";
	String INGEST_CC = "cc";
	String INGEST_CC_EMAIL = "ccemailaddress";
	String INGEST_BCC = "bcc";
	String INGEST_BCC_EMAIL = "bccemailaddress";
	String INGEST_FROM = "from";
	String INGEST_FROM_EMAIL = "fromemailaddress";
	String INGEST_RECV = "receivedby";
	String INGEST_RECV_EMAIL = "receivedbyemailaddress";
	String INGEST_SUBJECT = "subject";
	/**
	 * Not among the names that PSTResult's tables map to.
	 */
	String INGEST_MSGID = "messageid";
	String INGEST_PR_MSGID = "parentmessageid";
	String INGEST_IMP = "importance";
	String INGEST_PRIORITY = "priority";
	String INGEST_SENSE = "sensitivity";
	String INGEST_MSG_SIZE = "messagesize";
	String INGEST_HAS_ATTACH = "hasattach";
	String INGEST_OBJ_TYPE = "objecttype";
	String INGEST_INITIAL_SUBJECT = "initialsubjectinthread";
	String INGEST_CREATE_DATE = "createdtime";
	String INGEST_POST_DATE = "postedtime";
	String INGEST_DELIV_TIME = "deliveredtime";
	String INGEST_LAST_MOD = "lastmodifiedtime";
	/**
	 * PR_ATTACH_LONG_FILENAME is mapped here.
	 */
	String INGEST_ATTC_FNAME = "filename";		// Attachment file name
	String INGEST_ATTC_PATH = "uri";
	/**
	 * PR_ATTACH_SIZE is mapped here.
	 */
	String INGEST_ATTC_SIZE = "contentsize";
	String INGEST_SENT_REP = "sentrepresenting";
	String INGEST_SENT_REP_EMAIL = "sentrepresentingemailaddress";
	String INGEST_RCEV_REP = "receivedrepresenting";
	String INGEST_RCEV_REP_EMAIL = "receivedrepresentingemailaddress";

	
	
}
