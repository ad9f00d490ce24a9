package com.ibm.es.nuvo.tokenizer.service;

/**
 * Has no fields or methods, so it carries no state or behaviour.
 */
class DefaultTokenizerPool$1 {}
