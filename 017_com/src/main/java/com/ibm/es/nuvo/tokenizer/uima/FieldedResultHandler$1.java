package com.ibm.es.nuvo.tokenizer.uima;

/**
 * Empty package-private class with no fields or methods.
 */
class FieldedResultHandler$1 {}
