package com.ibm.es.nuvo.normalizer.map;

/**
 * The character maps of a {@link MapNormalizer}: the type-I rules (type1_rules.dat) and the
 * type-II rules (type2_rules.dat).
 */
public enum NormType {
	TYPE1,
	TYPE2
}
