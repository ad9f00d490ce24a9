/*
 * Shows modal JOptionPane dialogs for warnings, errors, information and yes/no questions; each
 * call blocks until the dialog closes. Message text goes into a read-only, word-wrapped text area
 * of 10 rows by 30 columns inside a scroll pane, so long text scrolls instead of stretching the
 * dialog. Overloads without a parent pass null, which leaves JOptionPane to pick its default
 * frame. The Throwable overloads turn the exception into text and pass it to error(Component,
 * String).
 */
package com.ibm.es.ccl.monitor;

import java.awt.Component;
import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

/**
 *  Utility class for displaying modal messages.
 *
 */
public class ESMonitorUtilModalMessage
{
    public static void warning(String message)
    {
    	warning(null, message);
    	}
    	
    public static void warning(Component parent, String message)
    {
        JTextArea jtextarea = new JTextArea(10, 30);
        jtextarea.append(message);
        jtextarea.setEditable(false);
        jtextarea.setLineWrap(true);
        jtextarea.setWrapStyleWord(true);
        jtextarea.setHighlighter(null);
        jtextarea.setEditable(false);
        // Given the look and feel's label border, colours and font, and no highlighter, so the
        // warning reads as plain label text.
        LookAndFeel.installBorder(jtextarea, "Label.border");
        LookAndFeel.installColorsAndFont(jtextarea, "Label.background", "Label.foreground", "Label.font");
        JScrollPane jpanel = new JScrollPane(jtextarea);
        // Option type -1 is DEFAULT_OPTION and message type 2 is WARNING_MESSAGE; error passes 0
        // (ERROR_MESSAGE) and information passes 1 (INFORMATION_MESSAGE).
        JOptionPane.showOptionDialog(parent, jpanel, null, -1, 2, null, null, null);
    }

    public static void error(Throwable throwable)
    {
    	error(null, throwable);
    }

    public static void error(Component parent, Throwable throwable)
    {
    	error(parent, throwable.getLocalizedMessage());
    }

    public static void debug(Throwable throwable)
    {
    	debug(null, throwable);
    }

    public static void debug(Component parent, Throwable throwable)
    {
    	// The whole stack trace is printed into memory, which grows past 4096 chars if needed, and
    	// is shown as an error.
    	CharArrayWriter caw = new CharArrayWriter(4096);
    	PrintWriter pw = new PrintWriter(caw);
    	throwable.printStackTrace(pw);
    	error(parent, caw.toString());
    }

    public static void error(String message)
    {
    	error((Component)null, message);
    }

    public static void error(Component parent, String message)
    {
	JTextArea jtextarea = new JTextArea(10, 30);
	jtextarea.append(message);
	jtextarea.setEditable(false);
	jtextarea.setLineWrap(true);
	jtextarea.setWrapStyleWord(true);
	JScrollPane jpanel = new JScrollPane(jtextarea);
	JOptionPane.showOptionDialog(parent, jpanel, null, -1, 0, null, null, null);
    }

    public static void information(String message)
    {
    	information(null, message);
    }

    public static void information(Component parent, String message)
    {
	JTextArea jtextarea = new JTextArea(10, 30);
	jtextarea.setEditable(false);
	jtextarea.append(message);
	jtextarea.setLineWrap(true);
	jtextarea.setWrapStyleWord(true);
	JScrollPane jpanel = new JScrollPane(jtextarea);
	JOptionPane.showOptionDialog(parent, jpanel, null, -1, 1, null, null, null);
    }

    public static int confirmation(String message)
    {
    	return confirmation(null, message);
    }

    public static int confirmation(Component parent, String message)
    {
	JTextArea jtextarea = new JTextArea(10, 30);
	jtextarea.setEditable(false);
	jtextarea.append(message);
	jtextarea.setLineWrap(true);
	jtextarea.setWrapStyleWord(true);
	JScrollPane jpanel = new JScrollPane(jtextarea);
	// Option type 0 is YES_NO_OPTION; the result is 0 for yes, 1 for no, or -1 when the dialog is
	// closed.
	return JOptionPane.showConfirmDialog(parent, message, null, 0);
    }
} /* end of class ESMonitorUtilModalMessage */
