/*
 * Turns a numeric fenced-mode error code and a list of insert strings into a Message. Two
 * unmodifiable maps, built once in the static initializer, hold the message ids: the ingest map
 * has codes 1000, 1060-1062, 1080 and 1082, and the export map has only 1000.
 * getFencedErrorMessaage picks one map by its flag, rejects any code missing from that map, and
 * passes up to five strings to the Message constructor.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.common.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps fenced-mode error codes to message ids.
 */
public final class FencedErrorMessage implements ProcessConstants {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
							 "OCO Source Materials " +
							 "Program Number: 5724-V36 " +
							 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
							 "The source code for this program is not published or otherwise divested " +
							 "of its trade secrets, irrespective of what has been deposited with the " +
							 "U.S. Copyright Office.";

	
	/**
	 * Mapping of the error code to the corresponding error message code
	 */
	public static final java.util.Map<Integer,String> ingestMessageMap;
	public static final java.util.Map<Integer,String> exportMessageMap;
	
	/** 1000: generic fenced error */
	private static final String INGEST_MSG_ID_1000 = "C8150E.INGEST_FENCED_GENERIC_ERR";
	
	/** 1060-1062: FencedNSFDataIO error */
	private static final String INGEST_MSG_ID_1060 = "C8160E.INGEST_NSF_CANNOT_CONNECT";
	private static final String INGEST_MSG_ID_1061 = "C8161E.INGEST_NSF_CANNOT_CREATE_DB";
	private static final String INGEST_MSG_ID_1062 = "C8162E.INGEST_NSF_CANNOT_ACCESS_DB";
	
	/** 1080, 1082: FencedPstDataIO error */
	private static final String INGEST_MSG_ID_1080 = "C8180E.INGEST_PST_INIT_LIB_ERR";
	private static final String INGEST_MSG_ID_1082 = "C8182E.INGEST_PST_INVALID_FILE_ERR";
	
	private static final String EXRPOT_MSG_ID_1000 = "C8250E.EXPORT_FENCED_GENERIC_ERR";

	static
	{
		/** 1000: generic fenced error */
		Map<Integer,String> map = new HashMap<Integer,String>();
		
		map.put(Integer.valueOf(1000), INGEST_MSG_ID_1000);
		
		/** 1080, 1082: FencedPstDataIO error */
		map.put(Integer.valueOf(1080), INGEST_MSG_ID_1080);
		map.put(Integer.valueOf(1082), INGEST_MSG_ID_1082);
		
		/** 1060-1062: FencedNSFDataIO error */
		map.put(Integer.valueOf(1060), INGEST_MSG_ID_1060);
		map.put(Integer.valueOf(1061), INGEST_MSG_ID_1061);
		map.put(Integer.valueOf(1062), INGEST_MSG_ID_1062);

		// The unmodifiable view makes later put calls throw UnsupportedOperationException, so the
		// maps are fixed after class load. The view wraps this same HashMap, which is why the next
		// step assigns a new map instead of clearing this one.
		ingestMessageMap = Collections.unmodifiableMap(map);
		
		
		/** 1000: generic fenced error */
		map = new HashMap<Integer,String>();
		
		map.put(Integer.valueOf(1000), EXRPOT_MSG_ID_1000);
		exportMessageMap = Collections.unmodifiableMap(map);

	}
	
	/**
	 * strList must not be null, since its size is read once the id is found. When isInject is true
	 * the ingest map is searched, otherwise the export map.
	 */
	public static Message getFencedErrorMessaage(int resourceId, ArrayList<String> strList, boolean isInject){
		String msgId;
		
		if (isInject) {
			// resourceId is boxed to Integer for the lookup, and a code with no entry, such as
			// 1081, yields null.
			msgId = ingestMessageMap.get(resourceId);
		}
		else {
			msgId = exportMessageMap.get(resourceId);
		}
		
		Message msg;
		// Example: isInject false with resourceId 1060 finds no export entry and throws here, even
		// though 1060 has an ingest message.
		if (msgId == null)
			throw new IllegalArgumentException("resource id (" + resourceId +") is not defiend.");
		
		// Sizes 0 to 4 pass that many strings; any other size takes the default branch, which
		// reads five entries, so entries past the fifth are ignored.
		switch (strList.size()) {
		case 0:
			msg = new Message(msgId);
			break;
		case 1:
			msg = new Message(msgId, strList.get(0));
			break;
		case 2:
			msg = new Message(msgId, strList.get(0), strList.get(1));
			break;
		case 3:
			msg = new Message(msgId, strList.get(0), strList.get(1), strList.get(2));
			break;
		case 4:
			msg = new Message(msgId, strList.get(0), strList.get(1), strList.get(2), strList.get(3));
			break;
		default:
			msg = new Message(msgId, strList.get(0), strList.get(1), strList.get(2), strList.get(3), strList.get(4));
		}
		
		
		return msg;
		
	}
	
}
