package com.ibm.dltj.fst;

/**
 * A node of a dictionary network that tells its own layout type for the binary node format
 * ({@link NodeHashIndex}): 1 a character state (characters, then targets), 5 a final state (its
 * gloss collection), 6 a final state continued by one character state.
 */
public interface PolymorphicNode {

	int getType();
}
