package com.ibm.es.nuvo.dataio.export;

/**
 * The result of an export by an ExportHandler. The handlers return none yet (FencedHandler returns
 * null), so it carries nothing.
 */
public class ExportResult {
}
