/*
 * Steps through annotation spans; next reports whether another span exists.
 */
package com.ibm.es.nuvo.tokenizer.uima;

public interface CASIterator {

	public abstract boolean next();

	public abstract int getBegin();

	public abstract int getEnd();

}
