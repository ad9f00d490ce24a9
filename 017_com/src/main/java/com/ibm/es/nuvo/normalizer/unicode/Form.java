package com.ibm.es.nuvo.normalizer.unicode;

/**
 * The Unicode normalization forms that a {@link UnicodeNormalizer} produces: canonical or
 * compatibility decomposition, with or without recomposition.
 */
public enum Form {
	NFC,
	NFD,
	NFKC,
	NFKD
}
