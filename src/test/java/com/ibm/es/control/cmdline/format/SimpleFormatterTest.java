/*
 * Formats three things: a BaseException with one argument, a Message built from the same two
 * numeric ids, and an InvocationTargetException wrapping the exception. It checks that the message
 * id and the argument appear, and that the wrapper's class name does not.
 */
package com.ibm.es.control.cmdline.format;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;

/**
 * esadmin prints every result through SimpleFormatter: a message whose text the bundles do not
 * hold still prints, as its id and arguments.
 */
public class SimpleFormatterTest {

    @Test
    public void messageWithoutTextPrintsItsIdAndArguments() {
        // The same two ids go to both constructors, so the exception and the Message share one
        // message id.
        BaseException e = new BaseException(855638056, 285212677);
        e.getErrorMessage().addArgument("node1");
        String out = new SimpleFormatter().format(e);
        assertTrue(out, out.contains(e.getErrorMessage().getMessageID()));
        assertTrue(out, out.contains("node1"));
        // A Message with no arguments still has to print its id.
        Message m = new Message(Message.LevelInformational, 855638056, 285212677, null, 0);
        assertTrue(new SimpleFormatter().format(m).contains(m.getMessageID()));
    }

    @Test
    public void invocationTargetExceptionPrintsItsCause() {
        BaseException e = new BaseException(855638056, 285212677);
        e.getErrorMessage().addArgument("node1");
        // The formatter is expected to report the cause: its argument node1 shows, and the
        // wrapper's class name is absent.
        String out = new SimpleFormatter().format(new InvocationTargetException(e));
        assertTrue(out, out.contains("node1"));
        assertFalse(out, out.contains("InvocationTargetException"));
    }
}
