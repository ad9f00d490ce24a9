package com.ibm.ilel.tokenizer.handlers;

import com.ibm.ilel.tokenizer.TToken;
import com.ibm.ilel.tokenizer.TokenizerHandler;

/**
 * Interface for tokenizers that support generating token handlers. Not all tokenizers will support this type of this
 * type of processing.
 * 
 */

public interface TokenHandler extends TokenizerHandler {

	/**
	 * @param token TToken to be added to the save Tokenlist and which's information to be saved
	 * @param status type ILELConstants.POSITION_TYPE_TOKEN or ILELConstants.POSITION_TYPE_FIELD start = start of the
	 *            field token = a token of the field type= 'font" end = end of the field
	 * @param startPosition position in the index of this token. or position of the begin of this field
	 * @param endPosition if its a token its the same as startPosition, if its the start of a field it the the length of
	 *            the field content, if its the end of the field it the same as startPosition
	 */
	public void addToken(TToken token, int status, int startPosition, int endPosition);
}
