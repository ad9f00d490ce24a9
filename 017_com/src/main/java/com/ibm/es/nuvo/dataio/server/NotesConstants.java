/*
 * Holds string item names for Notes mail documents, for example "SendTo" and "Subject", plus the
 * keys used in attachment metadata. Fields declared in an interface are implicitly public, static
 * and final, so any implementing class reads them unqualified.
 */
package com.ibm.es.nuvo.dataio.server;

public interface NotesConstants {
	
	/**
	 * Each recipient and sender item has a companion item whose name starts with "Inet" or "INet".
	 * Item names are given here exactly as the strings are spelled.
	 */
	static final String NOTES_INGEST_TO = "SendTo";
	static final String NOTES_INGEST_TO_EMAIL = "InetSendTo";
	static final String NOTES_INGEST_CC = "CopyTo";
	static final String NOTES_INGEST_CC_EMAIL = "InetCopyTo";
	static final String NOTES_INGEST_BCC = "BlindCopyTo";
	static final String NOTES_INGEST_BCC_EMAIL = "InetBlindCopyTo";
	static final String NOTES_INGEST_FROM = "From";
	static final String NOTES_INGEST_FROM_EMAIL = "INetFrom";
	static final String NOTES_INGEST_SUBJECT = "Subject";
	static final String NOTES_INGEST_IN_REPLY_TO = "In_Reply_To";
	static final String NOTES_INGEST_IMP = "Importance";
	static final String NOTES_INGEST_PRIORITY = "DeliveryPriority";
	static final String NOTES_INGEST_CLASS = "Classification";
	static final String NOTES_INGEST_MSG_SIZE = "messagesize";
	static final String NOTES_INGEST_HAS_ATTACH = "hasattach";
	static final String NOTES_INGEST_FORM = "Form";
	static final String NOTES_INGEST_CREATE_DATE = "createdtime";
	static final String NOTES_INGEST_POSTED_DATE = "PostedDate";
	static final String NOTES_INGEST_DELIV_DATE = "DeliveredDate";
	static final String NOTES_INGEST_LAST_MOD = "lastmodified";
	static final String NOTES_INGEST_PRINCIPAL = "Principal";
	static final String NOTES_INGEST_PRINCIPAL_EMAIL = "$InetPrincipal";
	static final String NOTES_INGEST_TIMEZONE = "TimeZone";
	static final String NOTES_INGEST_MESSAGEID = "$MessageID";

	/**
	 * These are attachment metadata keys rather than document items. The value "filename" is the
	 * key that NotesAccessor.main looks up in getAttachmentMetadata().
	 */
	static final String NOTES_ATTACH_DOCDATE = "docdate";
	static final String NOTES_ATTACH_FILENAME = "filename";
	static final String NOTES_ATTACH_FILESIZE = "contentsize";
	
	/**
	 * The item that holds the mail body.
	 */
	static final String NOTES_MAILBODY = "Body";

}
