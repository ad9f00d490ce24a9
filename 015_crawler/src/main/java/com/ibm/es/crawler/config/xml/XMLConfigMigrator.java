/*
 * Declares one preprocessing hook that takes a handler and an input path.
 */
package com.ibm.es.crawler.config.xml;

public interface XMLConfigMigrator {
    String preprocess(ExtendedConfigHandler handler, String inputPath) throws ExtendedConfigException;
}
