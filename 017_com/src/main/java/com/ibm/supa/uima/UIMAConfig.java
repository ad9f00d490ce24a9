package com.ibm.supa.uima;

/**
 * The UIMA settings of an analysis scope, a bean of the Spring analysis-scope configuration.
 */
public interface UIMAConfig {
}
