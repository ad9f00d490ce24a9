/*
 * A list-backed stack of open FSEntry items whose last element is the top; pop and top report an
 * empty stack with AnnotateException instead of the list's index error.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.generic;

import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.langware.annotator.Messages;

import java.util.ArrayList;

class FSStack extends ArrayList<FSEntry> {

    private static final long serialVersionUID = 1L;

    public static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }

    void push(FSEntry entry) {
        add(entry);
    }

    FSEntry pop() throws AnnotateException {
        if (isEmpty()) {
            throw new AnnotateException(Messages.getMessage("error.stackempty"));
        }
        return remove(this.size() - 1);
    }
    
    FSEntry top() throws AnnotateException {
        if (isEmpty()) {
            throw new AnnotateException(Messages.getMessage("error.stackempty"));
        }
        return get(this.size() - 1);
    }
    
}
