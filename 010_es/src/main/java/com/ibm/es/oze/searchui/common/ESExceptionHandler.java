/*
 * Collects localized error and warning messages and renders them as plain text or as a JSON-like
 * string. Callers push either a message key with arguments, or a caught exception plus a key. The
 * key is resolved through ResourceBundleManager for the handler's locale, and the entry goes into
 * one of two lists. Exception entries also carry their stack trace as detail and are logged at
 * SEVERE. hasError, toString and toJson then read both lists.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class ESExceptionHandler extends Exception {

	private Logger logger = LogUtil.getLogger(ESExceptionHandler.class.getName());

	/**
	 * One message, its detail text and a warning flag. It is an inner, non-static class, so each
	 * instance belongs to an enclosing handler.
	 */
	public class ErrorInfo {
		public ErrorInfo(String message, String detail) {
			this.message = message;
			this.detail = detail;
			this.warning = false;
		}

		public ErrorInfo(String message, String detail, boolean warning) {
			this.message = message;
			this.detail = detail;
			this.warning = warning;
		}

		public String message;
		public String detail;
		public boolean warning;
	}

	/**
	 * Error entries in push order; toJson emits them only when the warnings list is empty.
	 */
	private List<ErrorInfo> exceptions = new ArrayList<ErrorInfo>();

	private List<ErrorInfo> warnings = new ArrayList<ErrorInfo>();

	private Locale locale;

	public ESExceptionHandler(Locale locale) {
		this.locale = locale;
	}

	public void push(String msgKey, Object[] values) {
		push(msgKey, values, false);
	}

	/**
	 * A null values array becomes an empty one, so getMessage returns the raw bundle text
	 * unformatted. These entries have empty detail and are not logged, and their warning flag
	 * stays false even when they go to the warnings list.
	 */
	public void push(String msgKey, Object[] values, boolean isWarning) {
		if (values == null) {
			values = new Object[0];
		}
		String msg = ResourceBundleManager.getMessage(msgKey, locale, values);
		if (isWarning) {
			warnings.add(new ErrorInfo(msg, ""));
		} else {
			exceptions.add(new ErrorInfo(msg, ""));
		}
	}

	/**
	 * For a SiapiException, each localized SIAPI message fills the {0} slot of msgKey's pattern,
	 * and each result gets a trailing "<br/>", so two messages A and B give "A<br/>B<br/>". Any
	 * other exception passes its toString() as the argument. isWarning chooses the list, and both
	 * branches log the entry at SEVERE.
	 */
	public void push(Exception e, String msgKey) {
		String msg = "";
		if (e instanceof SiapiException) {
			List messages = ((SiapiException) e).getMessages();
			String[] msgs = SiapiMessage.getMessages(true, locale, messages);
			for (int i = 0; i < msgs.length; i++) {
				msg += ResourceBundleManager.getMessage(msgKey, locale, new Object[] { msgs[i] }) + "<br/>";
			}
		} else {
			msg = ResourceBundleManager.getMessage(msgKey, locale, new Object[] { e.toString() });
		}

		if (isWarning(e)) {
			ErrorInfo info = new ErrorInfo(msg, getStack(e), true);
			warnings.add(info);
			logger.severe(info.message + "\n" + info.detail);
		} else {
			ErrorInfo info = new ErrorInfo(msg, getStack(e));
			exceptions.add(info);
			logger.severe(info.message + "\n" + info.detail);
		}
	}

	/**
	 * Warnings count here too: a handler holding only warnings still reports true.
	 */
	public boolean hasError() {
		return !(exceptions.isEmpty() && warnings.isEmpty());
	}

	public boolean hasWarning() {
		return !warnings.isEmpty();
	}

	/**
	 * Captures the full printStackTrace output as a string, for use as an entry's detail.
	 */
	public static String getStack(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Warnings come first, then errors, each written as a message line followed by a detail line.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < warnings.size(); i++) {
			ErrorInfo err = warnings.get(i);
			sb.append(err.message).append("\n");
			sb.append(err.detail).append("\n");
		}
		for (int i = 0; i < exceptions.size(); i++) {
			ErrorInfo err = exceptions.get(i);
			sb.append(err.message).append("\n");
			sb.append(err.detail).append("\n");
		}
		return sb.toString();
	}

	/*
	 * return 
	 * {error:{message:"description",
	 * 	       details:"java stack"
	 * }}
	 * OR
	 * return {warning:{
	 * 		   message:"description",
	 * 		   details:"java stack"
	 * }}
	 */
	public String toJson() {
		// If any warning exists, errors are left out entirely. Warning text goes through
		// normalizeForHTML and error text through normalize, so each "\n" separator becomes "<br
		// />". With both lists empty the result is {error:{message:"",details:""}}.
		StringBuffer message = new StringBuffer();
		StringBuffer detail = new StringBuffer();
		if (hasWarning()) {
			for (int i = 0; i < warnings.size(); i++) {
				ErrorInfo err = warnings.get(i);
				message.append(err.message).append("\n");
				detail.append(err.detail).append("\n");
			}
			StringBuffer sb = new StringBuffer("{warning:{");
			sb.append("message:\"").append(JsonBuilder.normalizeForHTML(message.toString())).append("\",");
			sb.append("details:\"").append(JsonBuilder.normalizeForHTML(detail.toString())).append("\"");
			sb.append("}}");
			return sb.toString();
		} else {
			for (int i = 0; i < exceptions.size(); i++) {
				ErrorInfo err = exceptions.get(i);
				message.append(err.message).append("\n");
				detail.append(err.detail).append("\n");
			}
			StringBuffer sb = new StringBuffer("{error:{");
			sb.append("message:\"").append(JsonBuilder.normalize(message.toString())).append("\",");
			sb.append("details:\"").append(JsonBuilder.normalize(detail.toString())).append("\"");
			sb.append("}}");
			return sb.toString();
		}
	}

	// SIAPI exception types that are reported as warnings
	private boolean isWarning(Exception e) {
		// Only a SiapiException whose type is 6, 15, 20, 23, 25 or 27 counts; every other type,
		// and every other exception class, falls through to false.
		if (e instanceof SiapiException) {
			int type = ((SiapiException) e).getType();
			switch (type) {
			case 6: {
				return true;
			}
			case 25: {
				return true;
			}
			case 27: {
				return true;
			}
			case 20: {
				return true;
			}
			case 15: {
				return true;
			}
			case 23: {
				return true;
			}
			}
		}
		return false;

	}

}
