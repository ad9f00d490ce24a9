package com.ibm.es.nuvo.facet.demo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;

/**
 * This class reads records from a set of gzipped book data files. Those files
 * have a format similar to the following example:
 * 
 <pre>
 * isbn: 1931180523 
 * salesrank: 494218
 * author: &lt;name&gt;
 * author: &lt;name&gt;
 * price: $90.00
 * pages: 240
 * grams: 500
 * date: 2003-02
 * binding: Hardcover
 * publisher: American College of Cardiology Foundation
 * rating: 5.0
 * title: American College of Cardiology Foundation Guide to Rotational Atherectomy (R-A) for PCI
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Business, Business Other &amp; Related Professions Business &amp; Office - Continued Office Administration &amp; Management Hospitals
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Business, Business Other &amp; Related Professions Medical Business &amp; Reference
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Nursing, Professional Guidance
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Other, Nursing &amp; Related Specialties Medical Service/Medical Diagnostics &amp; Treatment
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Nursing, Nursing Specialties Other, Nursing &amp; Related Specialties Nursing, Professional Guidance
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Management
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Accounting Office Skills 
 * category: Subjects, Vocations &amp; Sciences Vocational &amp; Technical Professional/Tradesman Professional, Career &amp; Occupational Business, Business Other &amp; Related Professions Medical
 * reviews: &lt;review text&gt;
 </pre>
 * 
 * The line following the blank line that ends a record is taken as the
 * reviews of that record.
 */
public class CollectionReader {
	
	private static final String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

    /**
     * BufferedReader from which records are being read
     */
    BufferedReader in;

    /**
     * queue of files yet to be read, head of queue has first to be read next
     */
    LinkedList<File> fileQueue;

    /**
     * @param f is a file of books records or a directory containing a number
     * of such files.
     * @throws IOException 
     */
    public CollectionReader(File f) throws IOException {

        // A single file is opened directly, so a non-gzipped file here makes the constructor
        // throw. The queue stays empty, so reading ends with this file.
        if (!f.isDirectory()) {
            in = new BufferedReader(
                    new InputStreamReader(
                            new GZIPInputStream(
                                    new FileInputStream(f)), "ISO-8859-1"));
            fileQueue = new LinkedList<File>();
        } else {
            // Files are read in the order listFiles returns them, and java.io.File does not sort
            // that order.
            File fArray[] = f.listFiles();
            fileQueue = new LinkedList<File>();
            for (int i = 0; i < fArray.length; i++) {
                fileQueue.add(fArray[i]);
            }
            // Opens the first readable file, and the boolean result is not used.
            nextFile();
        }
    }

    /**
     * Opens the next file in the queue that is not hidden and is gzipped.
     * 
     * @return true if there was another file to open
     * @throws IOException
     * @throws FileNotFoundException
     * @throws UnsupportedEncodingException
     */
    public boolean nextFile() throws UnsupportedEncodingException,
            FileNotFoundException, IOException {
        boolean ok = false;
        // Hidden files and files that fail to open are dropped from the queue. The loop ends at
        // the first file that opens or when the queue is empty.
        while (!ok && !fileQueue.isEmpty()) {
            File f = fileQueue.getFirst();
            fileQueue.removeFirst();
            // The blank line separates the log lines of one file from the next.
            System.err.println();
            if (f.getName().startsWith(".")) {
                System.err.println("Ignoring hidden file " + f.getPath());
            } else {
                // The GZIPInputStream constructor reads the gzip header, so a file that is not
                // gzipped fails here. A missing file also lands in this catch, since
                // FileNotFoundException is an IOException.
                try {
                    in = new BufferedReader(new InputStreamReader(
                            new GZIPInputStream(new FileInputStream(f)),
                                    "ISO-8859-1"));
                    ok = true;
                    System.err.println("Reading from file " + f.getPath());
                } catch (IOException e) {
                    System.err.println("Ignoring non-gzipped file " + f.getPath());
                }
            }
        }
        return ok;
    }

    /**
     * @return next book record or null if we reached end of collection
     * @throws IOException
     */
    public BookRecord next() throws IOException {
        if (in == null) {
            return null;
        }
        // Lines before an "isbn: " line are skipped without a message. At end of file the reader
        // is closed and the next file is opened, so a record never spans two files.
        while (true) {
            String line = in.readLine();
            if (line == null) {
                in.close();
                if (!nextFile()) {
                    return null;
                }
                continue;
            }
            if (line.startsWith("isbn: ")) {
                // we have a new book record to parse
                BookRecord book = new BookRecord();
                // Each substring offset equals the length of its prefix ("isbn: " is 6
                // characters), so a changed prefix needs a changed offset.
                book.setIsbn(line.substring(6));
                while (true) {
                    line = in.readLine();
                    // The file ended inside a record. The record is returned without reviews, and
                    // the next call sees end of file again and moves on.
                    if (line == null) {
                        // strange but we take this to mean we are done
                        return book;
                    }
                    // A blank line ends the fields of a record.
                    if (line.equals("")) {
                        break;
                    }
                    if (line.startsWith("salesrank: ")) {
                        book.setSalesrank(line.substring(11));
                    } else if (line.startsWith("author: ")) {
                        book.addAuthor(line.substring(8));
                    } else if (line.startsWith("price: ")) {
                        book.setPrice(line.substring(7));
                    } else if (line.startsWith("pages: ")) {
                        book.setPages(line.substring(7));
                    } else if (line.startsWith("grams: ")) {
                        book.setGrams(line.substring(7));
                    } else if (line.startsWith("date: ")) {
                        book.setDate(line.substring(6));
                    } else if (line.startsWith("binding: ")) {
                        book.setBinding(line.substring(9));
                    } else if (line.startsWith("publisher: ")) {
                        book.setPublisher(line.substring(11));
                    } else if (line.startsWith("rating: ")) {
                        book.setRating(line.substring(8));
                    } else if (line.startsWith("title: ")) {
                        book.setTitle(line.substring(7));
                    } else if (line.startsWith("category: ")) {
                        book.addCategory(line.substring(10));
                    } else if (line.startsWith("subject: ")) {
                        book.addSubject(line.substring(9));
                    } else {
                        // Unknown keys are logged and parsing of the record continues.
                        System.err.println("unrecognized line: " + line);
                    }
                }
                // The line after the blank line is stored whole as the reviews, with any "reviews:
                // " prefix left in place.
                line = in.readLine();
                if (line != null) {
                    book.setReviews(line);
                }
                return book;
            }
        }
    }

}
