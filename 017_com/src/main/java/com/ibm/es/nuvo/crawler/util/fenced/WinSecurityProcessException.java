package com.ibm.es.nuvo.crawler.util.fenced;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.util.ArrayList;

/**
 * Exception thrown by ProcessManager's WinSecurityProcess calls. When only a cause is given, the
 * shared G0006E.CAUSED_BY message is used.
 */
public class WinSecurityProcessException extends ExtendedException {
	private static final Message staticMessage = new Message("G0006E.CAUSED_BY");
	private static final long serialVersionUID = 1L;
	private String methodName;
	private String win32APIName;
	private String win32err;
	private String localMessageForWindows;
	private static final String COPYRIGHT ="ExampleCo Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright ExampleCo Corp. 2006, 2008. All Rights Reserved."+
		"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	
/**
 * The constructor for WinSecurityProcessException
 * @param message - the message for the thrown exception
 * @param cause	- the inner exception
 */
public WinSecurityProcessException(Message message, Throwable cause) {
	super(message, cause);
}

/**
 * The constructor for WinSecurityProcessException
 * @param message the message for the thrown exception 
 */
public WinSecurityProcessException(Message message) {
	super(message);
}

/**
 * @param t cause
 */
public WinSecurityProcessException(Throwable t) {
	super(staticMessage, t);
}

/**
 * method stores all the 4 arguments in a class variable
 * @param _methodName
 * @param _win32APIName
 * @param _win32err
 * @param _localMessageForWindows
 */
public void setErrorMessage( String _methodName, String _win32APIName, String _win32err, String _localMessageForWindows) {
	// None of the constructors set these fields, so each stays null until a setErrorMessage call
	// fills it.
	this.methodName = _methodName;
	this.win32APIName = _win32APIName;
	this.win32err = _win32err;
	this.localMessageForWindows = _localMessageForWindows;
	
}

/**
 * method stores all the arguments of type arrayList in a class variable 
 * @param inputToErrorMessageForWinSecurity
 */
public void setErrorMessage( ArrayList<String> inputToErrorMessageForWinSecurity) {
	// The list must hold at least four entries in the order method name, API name, error code and
	// local message. Fewer entries throw IndexOutOfBoundsException, and extra entries are ignored.
	this.setErrorMessage(inputToErrorMessageForWinSecurity.get(0),inputToErrorMessageForWinSecurity.get(1),inputToErrorMessageForWinSecurity.get(2),inputToErrorMessageForWinSecurity.get(3));
}


/**
 * returns description of error for a win32 API failure
 * @return localMessageForWindows
 */
public String getLocalMessageForWindows() {
	return localMessageForWindows;
}
/**
 * returns name of win32 API method that encountered an error/problem
 * @return methodName
 */
public String getMethodName() {
	return methodName;
}
/**
 * returns name of win32,native API method that encountered an error/problem
 * @return win32APIName
 */
public String getWin32APIName() {
	return win32APIName;
}
/**
 * returns error code for a win32 API failure
 * @return win32err
 */
public String getWin32err() {
	return win32err;
}


}
