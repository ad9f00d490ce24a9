package com.ibm.dltj.tagger.interpreter;

/**
 * The languages (tag set families) a token interpreter is made for.
 */
public enum TokenInterpreterType {
	AR, DA, DE, EN, ES, FR, IT, JA, NL, PT, ZH
}
