package com.ibm.es.nuvo.configuration;

/**
 * Empty class with no fields or methods; it holds no state.
 */
class ExcludedTextsManager$1 {}
