package com.ibm.ilel.parser;

/**
 * This interface must be implemented by a class that encapsulates parser selection policy.
 * 
 */
public interface ParserSelecter {

	/**
	 * Select an appropriate parser ID using the given selection hint.
	 * @param hint information to select a parser.
	 * @return ID of the selected parser that can be used as a key in an indexed list of parsers.
	 * This method should return <code>null</code> if none is appropriate.
	 */
    String getParserId(ParserSelectionHint hint);

}
