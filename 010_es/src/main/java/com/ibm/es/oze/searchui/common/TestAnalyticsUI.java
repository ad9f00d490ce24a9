/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.es.oze.searchui.common;

public class TestAnalyticsUI {
}
