// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Stand-in for the installer runtime's console display (another maker's host program): prints
 * lines and pages, and reads answers from the input stream.
 */
public class TTYDisplay {
    private final BufferedReader in;
    private final PrintWriter out;

    /** The console input ended: the wizard stops (an Error, so that panels' own catch blocks
     * do not keep asking). */
    public static class EndOfInput extends Error {
        public EndOfInput() {
            super("end of console input");
        }
    }

    public TTYDisplay() {
        this(new BufferedReader(new InputStreamReader(System.in)), new PrintWriter(System.out, true));
    }

    public TTYDisplay(BufferedReader in, PrintWriter out) {
        this.in = in;
        this.out = out;
    }

    public PrintWriter getWriter() {
        return out;
    }

    public void printLine() {
        out.println();
        out.flush();
    }

    public void printLine(String s) {
        out.println(s == null ? "" : s);
        out.flush();
    }

    public void printPage(String s) {
        printLine(s);
    }

    public void printHRule() {
        printLine("-------------------------------------------------------------------------------");
    }

    /** Reads one line; end of input counts as an empty answer. */
    public String readLine() {
        try {
            String s = in.readLine();
            if (s == null)
                throw new EndOfInput();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String prompt(String prompt) {
        out.print(prompt + " ");
        out.flush();
        return readLine().trim();
    }

    /** Shows the default in brackets; an empty answer takes it. */
    public String prompt(String prompt, String def) {
        out.print(prompt + (def == null ? "" : " [" + def + "]") + " ");
        out.flush();
        String s = readLine().trim();
        return s.length() == 0 && def != null ? def : s;
    }

    public String promptPassword(String prompt) {
        out.print(prompt + " ");
        out.flush();
        return readLine();
    }

    public int promptInt(String prompt, int min, int max, int def) {
        while (true) {
            String s = prompt(prompt, String.valueOf(def));
            try {
                int i = Integer.parseInt(s.trim());
                if (i >= min && i <= max)
                    return i;
            } catch (NumberFormatException e) {
                // asked again
            }
        }
    }

    /** Shows the prompt's description and its options numbered from 1; returns the number
     * entered, or the prompt's default on an empty answer. */
    public int promptInt(TTYPrompt p) {
        if (p.getDescription() != null)
            printLine(p.getDescription());
        String[] o = p.getOptions();
        for (int i = 0; i < o.length; i++)
            printLine("  " + (i + 1) + ". " + o[i]);
        while (true) {
            String s = prompt(p.getText() == null ? "" : p.getText(), String.valueOf(p.getDefaultValue()));
            try {
                int i = Integer.parseInt(s.trim());
                if (o.length == 0 || (i >= 0 && i <= o.length))
                    return i;
            } catch (NumberFormatException e) {
                // asked again
            }
        }
    }
}
