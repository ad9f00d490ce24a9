/*
 * main prints the text, then the pattern indented to where it first matches with a caret under its
 * start, or else "Not found.". indexOf returns the first match at or after an optional start
 * position, or -1.
 */
package com.ibm.es.takmi.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Boyer-Moore(-Horspool) search. */
public class SearchBMTest {

    @Test
    public void mainMarksTheMatch() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            SearchBM.main(new String[] {"the cat sat on the mat", "the mat"});
            SearchBM.main(new String[] {"hello", "xyz"});
        } finally {
            System.setOut(old);
        }
        // main ends its lines with the platform separator, so the expected text is built with it.
        String nl = System.lineSeparator();
        // "the mat" first matches at index 15, hence the 15 spaces before both the pattern and the
        // caret.
        assertEquals("the cat sat on the mat" + nl + "               the mat" + nl + "               ^" + nl
                + "hello" + nl + "Not found." + nl, buf.toString("UTF-8"));
    }

    @Test
    public void findsFirstMatchFromTheStartPosition() {
        SearchBM bm = new SearchBM("abcabc");
        // a partial match "abcab" + 'd' must not hide the real match at 6
        assertEquals(6, bm.indexOf("abcabdabcabc".toCharArray()));
        // Starting at 1 skips the match at 0, so the next one, at 2, is found.
        assertEquals(2, new SearchBM("ab").indexOf("abab".toCharArray(), 1));
        assertEquals(2, new SearchBM("ab").indexOf(new StringBuffer("abab"), 1));
        // non-ASCII chars index the skip table too
        assertEquals(2, new SearchBM("京都").indexOf("東京京都".toCharArray()));
        // From 3 only one char remains, which is shorter than the pattern.
        assertEquals(-1, new SearchBM("ab").indexOf("abab".toCharArray(), 3));
        assertEquals(-1, new SearchBM("abcd").indexOf("abc".toCharArray()));
    }
}
