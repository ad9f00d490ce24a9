package com.ibm.es.nuvo.inyo.util;

/**
 * The debug and profile line sink of the inyo handlers under the name they call it by; the lines go
 * to InyoLogger's stream (the file named by the debugFile system property, else standard output).
 */
public class DB2Logger extends InyoLogger {
}
