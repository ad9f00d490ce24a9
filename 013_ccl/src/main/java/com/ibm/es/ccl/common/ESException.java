package com.ibm.es.ccl.common;

import com.ibm.es.oss.BaseException;

/**
 * This class represents a session pool related exception. This class is not
 * intended to be created by programmers.
 */
public class ESException extends BaseException {
	/**
	 * All codes except OKAY and NOT_SET share the 0x0f000000 prefix. SESSION_SOCKET_COMM_FAILED
	 * and SOCKET_COMM_FAILED both equal 0x0f0000fd, so getRc cannot tell them apart and one switch
	 * cannot list both.
	 */
	public static final int NICE_SESSION_CONTRONL_FALID = 0x0f0000ff;
	public static final int LOGDIR_INVALID = 0x0f000109;
	public static final int UNKNOWN_SESSION_PROCESSING = 0x0f00010a;
	public static final int JVM_BOOTPATH_ENV_MISSING = 0x0f0000f8;
	public static final int KILL_SESSION_CONTRONL_FALID = 0x0f000101;
	public static final int COULD_NOT_FIND_ASYNC_CALL_RECORD = 0x0f000104;
	public static final int SESSION_PROCESS_DOWN_PENDING = 0x0f000117;
	public static final int SESSION_PROCESS_START_FAILED = 0x0f000108;
	public static final int COULD_NOT_LOAD_RESPONDER = 0x0f000105;
	public static final int SESSION_SOCKET_COMM_FAILED = 0x0f0000fd;
	public static final int JVM_INITIALIZATION_FAILED = 0x0f0000fa;
	public static final int LICENSE_NODELOCK_FILE_NOT_FOUND = 0x0f000116;
	public static final int INVALID_SESSION_CONTRONL_MSG = 0x0f0000fe;
	public static final int SESSION_SHOULD_BE_CLOSED_FIRST = 0x0f000107;
	public static final int COULD_NOT_INSTANTIATE_OBJECT = 0x0f0000f5;
	public static final int OPERATION_TIMEDOUT = 0x0f000103;
	public static final int JVM_PATH_ENV_MISSING = 0x0f0000f9;
	public static final int RESTART_SESSION_CONTRONL_FALID = 0x0f000100;
	public static final int SESSION_PROCESS_DOWN = 0x0f000102;
	public static final int CLASS_NOT_FOUND = 0x0f0000f3;
	public static final int SOCKET_COMM_FAILED = 0x0f0000fd;
	public static final int COULD_NOT_LOAD_LIBRARY = 0x0f0000ed;
	public static final int COULD_NOT_GET_METHOD = 0x0f0000f7;
	public static final int NO_MORE_MEMORY = 0x0f0000eb;
	public static final int COULD_NOT_REDIRECT_STDIO = 0x0f0000f2;
	public static final int ES_INVALID_MSGHEADER = 0x0f0000fc;
	public static final int COULD_NOT_CHANGE_USER = 0x0f0000ee;
	public static final int INVALID_ARGS = 0x0f0000e9;
	public static final int METHOD_CALL_FAILED = 0x0f0000fb;
	public static final int PREMATURE_EOF = 0x0f0000f0;
	public static final int AUTH_FAILED = 0x0f0000ec;
	public static final int OKAY = 0x00000000;
	/**
	 * This is the value of rc until it is assigned. OKAY (zero) is a distinct value.
	 */
	public static final int NOT_SET = -1;
	public static final int METHODCALL_EXCEPTION = 0x0f0000f6;
	public static final int INVALID_USER_IDENTITY = 0x0f0000ea;
	public static final int FUNCTION_NOT_FOUND = 0x0f0000ef;
	public static final int SESSION_NOT_CREATED_YET = 0x0f000106;

	/**
	 * This is kept apart from the error code passed to the base class, and setRc changes only this
	 * field.
	 */
	private int rc = NOT_SET;

	/**
	 * The nested exception that causes this exception.
	 */
	private java.lang.Throwable nestedException = null;

	/**
	 * Creates a session pool related exception.
	 * 
	 * @param messageId
	 *            the unique message id of this exception
	 * @param errorCode
	 *            the unique return/error code of this exception
	 */
	public ESException(int messageId, int errorCode) {
		super(messageId, errorCode);
		this.rc = errorCode;
	}

	/**
	 * Creates a session pool related exception with a nested exception.
	 * 
	 * @param messageId
	 *            the unique message id of this exception
	 * @param errorCode
	 *            the unique return/error code of this exception
	 * @param nestedException
	 *            the original exception
	 */
	public ESException(int messageId, int errorCode,
			java.lang.Throwable nestedException) {
		// nestedException must not be null, since both the stack trace capture and the fallback
		// below dereference it.
		super(messageId, errorCode);
		this.rc = errorCode;
		this.nestedException = nestedException;

		String stackTrace = null;
		java.io.StringWriter sw = null;
		try {
			sw = new java.io.StringWriter();
			nestedException
					.printStackTrace(new java.io.PrintWriter(sw));
			stackTrace = sw.toString();
		}

		catch (Throwable t) {
			// If printing the trace fails, the nested exception's message becomes the argument
			// instead.
			stackTrace = nestedException.getMessage();
		}

		// exception nesting
		getErrorMessage().addArgument(stackTrace);
		sw = null;
		stackTrace = null;
	}

	/**
	 * Adds a runtime parameter to the exception.
	 * 
	 * @param param
	 *            a parameter of type String object to be added
	 */
	public void addMessageParam(String param) {
		getErrorMessage().addArgument(param);
	}

	/**
	 * Gets the original exception of this exception.
	 * 
	 * @return the original exception of this exception
	 */
	public java.lang.Throwable getNestedException() {
		return this.nestedException;
	}

	/**
	 * Gets the nested message (if any) for a given exception.
	 * 
	 * @return nestedMessage A string representing the nested message
	 */
	public String getNestedMessage() {
		// This returns an empty string without a nested exception, otherwise a newline followed by
		// the full stack trace.
		String nestedMessage = "";
		if (this.nestedException != null) {
			String myNewLine = "\n";
			java.io.StringWriter sw = new java.io.StringWriter();
			java.io.PrintWriter pw = null;
			this.nestedException.printStackTrace(pw = new java.io.PrintWriter(
					sw));
			// The flush puts the whole trace in the writer before it is read.
			pw.flush();
			nestedMessage = new StringBuffer().append(myNewLine).append(
					sw.toString()).toString();
		}
		return nestedMessage;
	}

	/**
	 * Gets the unique code of this exception.
	 * 
	 * @return the unique code of this exception
	 */
	public int getRc() {
		return this.rc;
	}

	/**
	 * Sets the original exception that contains the cause for this exception.
	 * 
	 * @param nestedException
	 *            the original exception object to contain the cause for this
	 *            exception
	 */
	public void setNestedException(java.lang.Throwable nestedException) {
		// Unlike the three-argument constructor, this does not add the stack trace to the message
		// arguments.
		this.nestedException = nestedException;
	}

	/**
	 * Sets the unique return/error code of this exception.
	 * 
	 * @param rc
	 *            the error/return code to be set
	 */
	public void setRc(int rc) {
		// The error code held by the base class is not changed.
		this.rc = rc;
	}
}
