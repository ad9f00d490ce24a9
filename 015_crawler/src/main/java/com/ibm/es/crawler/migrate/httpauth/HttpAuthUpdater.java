/*
 * Loads a UTF-8 text file into memory as one entry per line, then rewrites entries and writes them
 * out. Each update call splits every line on commas into 5 or 6 fields and lets the function edit
 * the array. It rejoins the fields into a new line. The new lines replace the old ones only after
 * every line has been handled. The expected order is the constructor, then any number of update
 * calls, then toFile.
 */
package com.ibm.es.crawler.migrate.httpauth;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class HttpAuthUpdater {

    /**
     * Raw lines without their line terminators, in file order; update replaces this whole list at
     * once.
     */
    private Vector entries = new Vector(0);

    public HttpAuthUpdater(String path) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(path);
        InputStreamReader inputStreamReader = null;
        try {
            try {
                inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            } catch (UnsupportedEncodingException e) {}
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = reader.readLine()) != null) {
                this.entries.add(line);
            }
        } finally {
            // Closing the reader also closes the underlying file stream.
            if (inputStreamReader != null)
                inputStreamReader.close();
        }

    }

    public void update(HttpAuthUpdateFunction function) throws Exception {
        Vector newEntries = new Vector(0);
        for (Iterator iter = this.entries.iterator(); iter.hasNext();) {
            String entry = (String) iter.next();
            StringTokenizer st = new StringTokenizer(entry, ",");
            // StringTokenizer merges adjacent commas and drops empty tokens, so an empty middle
            // field lowers the count and the entry is rejected. A trailing comma stands for an
            // empty sixth field: "h,r,u,p,x," gives 5 tokens and passes, and "h,r,u,p,x,y" gives 6
            // tokens and also passes.
            if ((entry.endsWith(",") && st.countTokens() != 5)
                    || (!entry.endsWith(",") && st.countTokens() != 6)) {
                throw new HttpAuthUpdateException(
                        "An entry is not valid. Each entry must includes 5 or 6 fields. Entry: "
                                + entry);
            }
            // No token has been taken yet, so countTokens still returns the full count.
            String[] values = new String[st.countTokens()];
            for (int i = 0; i < values.length; i++) {
                values[i] = st.nextToken();
            }
            function.update(values);
            StringBuffer newEntry = new StringBuffer();
            for (int i = 0; i < values.length; i++) {
                newEntry.append(values[i]);
                // A comma follows every field except index 5. A 5-field entry therefore regains
                // its trailing comma: a,b,c,d,e becomes "a,b,c,d,e,". A 6-field entry ends without
                // one.
                if (i != 5) {
                    newEntry.append(",");
                }
            }
            newEntries.add(newEntry.toString());
        }
        // The swap happens only here, so an exception on any entry leaves the loaded lines
        // unchanged.
        this.entries = newEntries;
    }

    public void toFile(String path) throws IOException {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            BufferedWriter buffer = new BufferedWriter(outputStreamWriter);
            for (Iterator iter = this.entries.iterator(); iter.hasNext();) {
                String entry = (String) iter.next();
                buffer.write(entry);
                buffer.newLine();
            }
            buffer.flush();
            // Closing the buffer closes the writer and the file stream. The finally block closes
            // the stream again only as cleanup when writing fails.
            buffer.close();
        } finally {
            if (fileOutputStream != null)
                fileOutputStream.close();

        }
    }

}
