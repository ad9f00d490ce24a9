package com.ibm.dltj;

/**
 * Transforms a gloss, for example when glosses of one dictionary are copied into another.
 * Composite glosses hand their parts to the processor first, then themselves.
 */
public interface GlossProcessor {
	Gloss process(Gloss gloss) throws DLTException;
}
