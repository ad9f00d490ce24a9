/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.es.ccl.server.utils;

class ESSharedQueue$1 {
}
