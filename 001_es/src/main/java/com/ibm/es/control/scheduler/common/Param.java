package com.ibm.es.control.scheduler.common;

import com.ibm.es.control.common.Env;

/**
 * One Param element of a Schedule: its Key attribute and its text value, written back by
 * serialize in the layout SAXSchedulesFactory reads.
 */
public class Param implements IParam {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Writes one indented Param element followed by a line separator.
	 */
	public String serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append("\t\t<Param Key=\"");
		sb.append(escape(key));
		sb.append("\">");
		sb.append(escape(value));
		sb.append("</Param>");
		sb.append(Env.line_separator);
		return sb.toString();
	}

	static String escape(String s) {
		if (s == null) return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
