package com.ibm.dltj.uima_annotator;

import com.ibm.dltj.parser.MWUParsingStream;

/**
 * Declares no members of its own; it exposes MWUParsingStream under this package.
 */
public interface LexicalParsingStream extends MWUParsingStream {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$
	
}
