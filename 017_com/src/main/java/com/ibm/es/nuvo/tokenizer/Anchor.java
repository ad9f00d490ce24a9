package com.ibm.es.nuvo.tokenizer;

import org.apache.lucene.analysis.Token;

/**
 * This class is used to define anchor's information 
 */
public class Anchor {

    private static final String copyright =
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested " +
        "of its trade secrets, irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";    

    /** target URI */
    public String target;
    /** first pos of anchor */
    public int begin;        
    /** last pos of anchor */
    public int end;
    /**
     * Stays null until setTokenVector is called; toString prints "<empty anchor>" in that case.
     */
    TokenVector tokens; 
    
    /**
     * Constructs an Anchor with given target, begin, end
     * 
     * @param target target URI
     * @param begin first pos of anchor
     * @param end last pos of anchor
     */
    public Anchor(String target, int begin, int end){
        this.target = target;
        this.begin = begin;
        this.end = end;            
        this.tokens = null;
    }
    
    /**
     * Set anchor's TokenVector
     * 
     * @param tokens the tokens of this anchor
     */
    public void setTokenVector(TokenVector tokens) {
        this.tokens = tokens;
    }
    
    /**
     * Get anchor's TokenVector
     * 
     * @return tokens
     */
    public TokenVector getTokenVector() {
        return tokens;
    }

    /**
     * Prints out the target and all token's info of this anchor.
     * Used mainly for debugging.
     * 
     * @return token info of this anchor
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Platform line separator, so the line breaks in this output differ between systems.
        final String NEWLINE = System.getProperty("line.separator");
        buffer.append("Anchor -> ");
        if (target == null) {
            buffer.append("<no target>");
        } else {
            buffer.append(target);
        }
        buffer.append(":");
        buffer.append(NEWLINE);
        if (tokens == null) {
            buffer.append(" <empty anchor>");
            buffer.append(NEWLINE);
        } else {
            // This changes the read mode of the anchor's own TokenVector and calls begin() and
            // close() on it, restoring no earlier read state; avoid calling toString while that
            // vector is being read elsewhere.
            tokens.setReadMode(TokenVector.MODE_PRINT);
            tokens.begin();
            int i = 0;
            Token t = new Token();
            // The same Token object is passed back on each call; the loop ends when next returns
            // null, and tokens are numbered from 1.
            while ((t = tokens.next(t)) != null) {
                i++;
                buffer.append("  #").append(i).append(" (+").append(t.getPositionIncrement()).append(' ')
                .append(t.startOffset()).append('-').append(t.endOffset()).append(" '")
                .append(t.termBuffer(), 0, t.termLength()).append("') [")
                .append(t.type()).append(']').append(NEWLINE);
            }
            tokens.close();
        }
        return buffer.toString();
    }


    public static void main(String[] args) {
    }

}
