/*
 * Signals that a tokenizer could not be initialized, wrapping the given description and numeric id
 * in a Message under one fixed key. The two constructors differ only in whether an underlying
 * cause is attached. TokenizerManager catches this type around loading its configuration and falls
 * back to defaults.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.TokenizerException;

public class TokenizerConfigurationException extends TokenizerException {
    private static final String COPYRIGHT = "Acme Confidential " +
            "OCO Source Materials " +
            "Program Number: 5724-V36 " +
            "(c) Copyright Acme Corp. 2006, 2008." +
            " All Rights Reserved." +
            "The source code for this program is not published or " +
            "otherwise divested of its trade secrets, "+
            "irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final String MSG_KEY="P5005E.CANNOT_INITIALIZE_TOKENIZER";
	private static final long serialVersionUID = 2625335567759338447L;

	public TokenizerConfigurationException(String desc, int id) {
		super(new Message(MSG_KEY, desc, id));
	}
	
	public TokenizerConfigurationException(String desc,Throwable e, int id) {
		super(new Message(MSG_KEY, desc, id),e);
	}
}
