/*
 * Splits one CSV line into fields, handling double-quoted fields with doubled-quote escapes by
 * recursing on the text before and after the first quoted field. writeToCsv does the reverse,
 * joining strings with commas and quoting them where needed. Malformed input raises
 * InvalidCSVException, or its subclass InvalidLineException when a quote is never closed.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple CSV parsing utility
 *
 */
public class CSVUtil
{

    public static class InvalidCSVException extends Exception {
        public InvalidCSVException(){};
        public InvalidCSVException(String message, Throwable cause) {
            super(message,cause);
        }
        public InvalidCSVException(String message) {
            super(message);
        }
        public InvalidCSVException(Throwable cause) {
            super(cause);
        }

    }

    /**
     * As a subclass, this is caught by any handler for InvalidCSVException.
     */
    public static class InvalidLineException extends InvalidCSVException {
        public InvalidLineException(){};
        public InvalidLineException(String message) {
            super(message);
        }
    }

    public static String[] parseLine(String line) throws InvalidCSVException {
        // The first double quote decides whether the plain split or the quoted-field path is used.
        int quoteIndex = line.indexOf('"');
        // if there are no quotes, get the terms
        if (quoteIndex == -1) {
            // A negative limit keeps trailing empty fields, so "a,b,," yields [a, b, "", ""].
            String[] elements = line.split(",", -1);
            for (int i = 0; i < elements.length; i++) {
                elements[i] = elements[i].trim();
            }

            return elements;
        }

        // if there are quotes, parse the front, then the quoted entry, then the rest
        ArrayList<String> entryArray = new ArrayList<String>();
        String front = line.substring(0, quoteIndex).trim();
        if (front.length() > 0) {
            // Text before a quote must end with a comma: "a, \"b\"" is valid, while "a\"b\""
            // throws.
            if (front.charAt(front.length()-1) != ',') {
                throw new InvalidCSVException();
            }
            // The trailing comma is removed before recursing, so the front "a,b," yields [a, b]
            // with no extra empty field.
            String[] entries = parseLine(front.substring(0, front.length()-1));
            entryArray.addAll(Arrays.asList(entries));
        }

        int quoteEnd = line.indexOf('"', quoteIndex + 1);
        if (quoteEnd == -1)
            throw new InvalidLineException("Incomplete line");
        // A quote followed by another quote is an escaped quote, so the search skips both; for
        // "\"x\"\"y\"" the field ends at the last quote.
        while ((quoteEnd+1) < line.length() && line.charAt(quoteEnd+1) == '"') {
            quoteEnd = line.indexOf('"', quoteEnd + 2);
            if (quoteEnd == -1)
                throw new InvalidLineException("Incomplete line");
        }
        // The quoted content is not trimmed, and each doubled quote becomes one quote.
        String entry = line.substring(quoteIndex+1, quoteEnd);
        entry=entry.replace("\"\"", "\"");
        entryArray.add(entry);
        // Any text between the closing quote and the next comma is dropped; if no comma follows,
        // this field is the last.
        int comma = line.indexOf(',', quoteEnd+1);
        if (comma != -1) {
            String[] remaining = parseLine(line.substring(comma+1));
            entryArray.addAll(Arrays.asList(remaining));
        }

        return entryArray.toArray(new String[1]);
    }

    /**
     * For example, the entry say "hi" is written as "say ""hi""", and an entry with a comma or
     * with leading or trailing spaces is wrapped in quotes.
     */
    public static String writeToCsv(List<String> entryList)
    {
        StringBuilder sb = new StringBuilder();
        for (String entry : entryList) {
            if (sb.length() > 0) sb.append(",");
            boolean needQuotes = false;

            // Are there any quotes?
            if (entry.contains("\"")) {
                entry = entry.replace("\"", "\"\"");
                needQuotes = true;
            }

            // if there is white space in front or back, use quotes
            if (entry.trim().length() != entry.length()) {
                needQuotes = true;
            }
            else if (entry.contains(",")) {
                needQuotes = true;
            }
            
            if (needQuotes) sb.append("\"");
            sb.append(entry);
            if (needQuotes) sb.append("\"");
        }
        return sb.toString();
    }

    public static String writeToCsv(String[] entryList) {
        return writeToCsv(Arrays.asList(entryList));
    }
}
