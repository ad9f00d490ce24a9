package com.ibm.es.oze.message;

/**
 * Message entries of the codes in {@link Codes}: the program's one message catalogue, reached
 * through com.ibm.es.util.Lookup.
 */
public class Lookup extends com.ibm.es.util.Lookup
{
}
