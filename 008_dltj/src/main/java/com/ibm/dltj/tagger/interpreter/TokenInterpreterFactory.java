/*
 * Maps a language to a token interpreter; Japanese and Chinese share one, and languages without a
 * case of their own get the simplified-tag interpreter.
 */
package com.ibm.dltj.tagger.interpreter;

/**
 * Creates the token interpreter of a language.
 */
public class TokenInterpreterFactory {

	protected TokenInterpreterFactory() {
	}

	public static TokenInterpreterFactory newInstance() {
		return new TokenInterpreterFactory();
	}

	/**
	 * The unchecked cast leaves it to the caller to pick a T that matches the interpreter's tag
	 * type.
	 */
	@SuppressWarnings("unchecked")
	public <T> TokenInterpreter<T> createInterpreter(TokenInterpreterType type) {
		switch (type) {
		case AR:
			return (TokenInterpreter<T>) new TokenInterpreterAr();
		case EN:
			return (TokenInterpreter<T>) new TokenInterpreterPenn();
		case ES:
			return (TokenInterpreter<T>) new TokenInterpreterEs();
		case FR:
			return (TokenInterpreter<T>) new TokenInterpreterFr();
		case JA:
		case ZH:
			return (TokenInterpreter<T>) new TokenInterpreterCJ();
		default:
			return (TokenInterpreter<T>) new TokenInterpreterSimplified();
		}
	}
}
