/*
 * Holds a count together with a timestamp, a title and a clickable URL as public mutable fields,
 * which the constructor sets initially.
 */
package com.ibm.es.nuvo.logging;

public class CountAndTimeStamp {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public int count;
	public long timestamp;
	public String title;
	public String clickableUrl;

	public CountAndTimeStamp(int count, long timestamp, String title, String clickableUrl) {
		this.count = count;
		this.timestamp = timestamp;
		this.title = title;
		this.clickableUrl = clickableUrl;
	}

}
