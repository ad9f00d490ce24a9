/*
 * Stand-in for the application server's work-manager exception (com.ibm.hrl.workmanager),
 * which no registry serves.
 */
package com.ibm.hrl.workmanager;

public class ThreadAdapterException extends Exception {

    public ThreadAdapterException(String message) {
        super(message);
    }
}
