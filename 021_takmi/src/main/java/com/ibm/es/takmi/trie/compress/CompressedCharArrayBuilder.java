/*
 * Builds a CharArray by compressing the first data.size() chars of the buffer's inner array with
 * the default block size.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.succinct.prim.CharArray;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.CharBuffer;

public class CompressedCharArrayBuilder implements CharArrayBuilder {

    @Override
    public CharArray build(CharBuffer data) {
        return new CompressedCharArray(data.innerBuffer(), data.size());
    }


}
