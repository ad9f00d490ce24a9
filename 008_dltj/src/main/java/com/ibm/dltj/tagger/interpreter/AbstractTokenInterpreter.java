package com.ibm.dltj.tagger.interpreter;

/**
 * Base of the token interpreters of one tag set T.
 */
abstract class AbstractTokenInterpreter<T> implements TokenInterpreter<T> {
}
