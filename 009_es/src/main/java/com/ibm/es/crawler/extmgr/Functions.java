/*
 * Declares an empty public class with no fields, methods or constants.
 */
package com.ibm.es.crawler.extmgr;

public class Functions {

}
