package com.ibm.supa.docInfo;

/**
 * Empty package-private class that declares no fields or methods.
 */
class DocContents$1 {}
