package com.ibm.es.nuvo.crawler.util.fenced;

/**
 * Empty class with no members or behaviour.
 */
class ProcessManager$1 {
}
