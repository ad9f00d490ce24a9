package com.ibm.es.nuvo.util.threadpool;

/**
 * Has no fields or methods, and TaskPool does not refer to it.
 */
class TaskPool$1 {
}
