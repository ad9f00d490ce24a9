package com.ibm.es.nuvo.crawler.adapter;

/**
 * Data types of a content field.
 */
public enum FieldType {

    /**
     * Each constant except UNKNOWN pairs with a getter on Field, for example READER with
     * getReader.
     */
    STRING, BOOLEAN, LONG, DOUBLE, DATE, READER, UNKNOWN;
}
