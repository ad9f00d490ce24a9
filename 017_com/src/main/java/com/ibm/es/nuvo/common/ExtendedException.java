package com.ibm.es.nuvo.common;

import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The root checked exception of the server. It carries a {@link Message} (a message key with
 * its arguments) that is localized only when the text is asked for; a plain string given in
 * place of a message becomes the key of a message, which the formatting wraps as an external
 * message. The causes chained below it give their messages through {@link #getChainedMessages()}.
 */
public class ExtendedException extends Exception {

	private static final long serialVersionUID = 3279361425164937617L;

	/** the message of this exception, never null */
	protected Message message;

	public ExtendedException() {
		super();
		message = new Message();
	}

	public ExtendedException(Message message) {
		super();
		this.message = message == null ? new Message() : message;
	}

	public ExtendedException(Message message, Throwable cause) {
		super(cause);
		this.message = message == null ? new Message() : message;
	}

	public ExtendedException(String message) {
		this(new Message(message));
	}

	public ExtendedException(String message, Throwable cause) {
		this(new Message(message), cause);
	}

	/**
	 * @param key the message key
	 * @param args the message arguments, or null
	 * @param cause the cause, or null
	 */
	public ExtendedException(String key, Object[] args, Throwable cause) {
		this(new Message(key, args == null ? new Object[0] : args), cause);
	}

	public ExtendedException(Throwable cause) {
		super(cause);
		if (cause instanceof ExtendedException) {
			message = new Message(((ExtendedException) cause).getNonLocalizedMessage());
		} else {
			message = new Message(cause);
		}
	}

	/**
	 * @return the message (key and arguments) of this exception, not localized.
	 */
	public Message getNonLocalizedMessage() {
		return message;
	}

	/**
	 * @return the message key, which the logger writes as the record's message
	 */
	public String getMessage() {
		return message.getKey();
	}

	public String getLocalizedMessage() {
		return getFormattedText();
	}

	public String getFormattedText() {
		return message.getFormattedText(Locale.getDefault());
	}

	public String getFormattedText(Locale locale) {
		return message.getFormattedText(locale);
	}

	/**
	 * @param withCauses true to add the texts of the chained causes, one a line
	 */
	public String getFormattedText(boolean withCauses) {
		return getFormattedText(Locale.getDefault(), withCauses);
	}

	public String getFormattedText(Locale locale, boolean withCauses) {
		if (!withCauses) {
			return message.getFormattedTextWithDisplayKey(locale);
		}
		StringBuilder sb = new StringBuilder();
		for (Message m : getChainedMessages()) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(m.getFormattedTextWithDisplayKey(locale));
		}
		return sb.toString();
	}

	/**
	 * The formatted text with the characters that are special in HTML escaped, the causes on
	 * lines of their own when asked for.
	 */
	public String getHTMLFormattedText(Locale locale, boolean withCauses) {
		String text = getFormattedText(locale, withCauses);
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\n': sb.append("<br/>"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return the message of this exception followed by those of its causes, outermost first;
	 *         a cause that is no ExtendedException gives an external error message.
	 */
	public ArrayList<Message> getChainedMessages() {
		ArrayList<Message> list = new ArrayList<Message>();
		list.add(message);
		Throwable t = getCause();
		while (t != null && t != this) {
			if (t instanceof ExtendedException) {
				list.add(((ExtendedException) t).getNonLocalizedMessage());
			} else {
				list.add(new Message(t));
			}
			Throwable next = t.getCause();
			if (next == t) {
				break;
			}
			t = next;
		}
		return list;
	}

	/**
	 * @return true if this exception or one of its causes is an instance of the given class.
	 */
	public boolean isACause(Class<?> type) {
		for (Throwable t = this; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (type.isInstance(t)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return this exception or the first of its causes that is an instance of the given class,
	 *         or null
	 */
	public Throwable getCauseOfType(Class<?> type) {
		for (Throwable t = this; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (type.isInstance(t)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Appends the text of a throwable and of its causes, one a line: the message with its
	 * display key for an ExtendedException, the throwable's own text for others; with
	 * <code>stackTrace</code> each is followed by its stack frames.
	 */
	public static void appendFormattedText(StringBuilder sb, Throwable t, Locale locale, boolean stackTrace) {
		String lineSeparator = System.getProperty("line.separator");
		for (Throwable cur = t; cur != null; cur = cur.getCause() == cur ? null : cur.getCause()) {
			if (cur != t) {
				sb.append(lineSeparator);
			}
			if (cur instanceof ExtendedException) {
				sb.append(((ExtendedException) cur).getNonLocalizedMessage().getFormattedTextWithDisplayKey(locale));
			} else {
				sb.append(new Message(cur).getFormattedTextWithDisplayKey(locale));
			}
			if (stackTrace) {
				for (StackTraceElement e : cur.getStackTrace()) {
					sb.append(lineSeparator).append("\tat ").append(e);
				}
			}
		}
	}

	/**
	 * @return true if the message of this exception or of one of its causes has the given key.
	 */
	public boolean isACause(String messageKey) {
		for (Message m : getChainedMessages()) {
			if (m.getKey().equals(messageKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return a SEVERE log record holding the message key, its arguments and this exception.
	 */
	public LogRecord toLogRecord() {
		LogRecord record = new LogRecord(Level.SEVERE, message.getKey());
		record.setParameters(message.getArguments());
		record.setThrown(this);
		return record;
	}

	public String toString() {
		return getClass().getName() + ": " + message.toString();
	}
}
