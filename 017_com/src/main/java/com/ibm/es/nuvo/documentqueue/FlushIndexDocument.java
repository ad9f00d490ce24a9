/*
 * A queue marker that tells its creator when it is disposed: dispose calls the notifier's flushed
 * method. The base IndexNotifier does nothing, so a subclass supplies the reaction. A null
 * notifier fails only at disposal.
 */
package com.ibm.es.nuvo.documentqueue;

public class FlushIndexDocument extends UpdateIndexDocument {

    public static class IndexNotifier { public void flushed () { } }

	private final static String COPYRIGHT = "Example Confidential " +
	"OCO Source Materials " + "Program Number: 5724-V36 " +
	"(c) Copyright Example Co. 2006, 2008. " + "All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, " +
	"irrespective of what has been deposited with the " +
	"U.S. Copyright Office.";

    private final IndexNotifier notifier;

    public FlushIndexDocument ( final IndexNotifier notifier ) {
        this.notifier = notifier;
    }

    @Override
    public void dispose ( ) {
        notifier.flushed( );
    }
}
