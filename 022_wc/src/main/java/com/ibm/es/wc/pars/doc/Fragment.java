/*
 * Describes a span of a shared character buffer, from start up to end, with a type code, a
 * sentence-end flag and optional searchable field names, and renders it as debug text. toString
 * builds the span's string, trims it and passes it through escape, so characters above 255 appear
 * as numeric codes.
 */
package com.ibm.es.wc.pars.doc;

public class Fragment
{
    /**
     * Stored without copying, so toString reads whatever the buffer holds when it runs.
     */
    private char[] text;
    private int start;
    private int end;
    private int type;
    private boolean sentenceEnded;
    private String[] searchableFields;
    
    public Fragment(char[] text, int start, int end, int type, boolean sentenceEnded)
    {
        this(text, start, end, type, sentenceEnded, null);
    }
    
	/**
	 * searchableFields may be null; both toString variants treat null and empty alike.
	 */
	public Fragment(char[] text, int start, int end, int type, boolean sentenceEnded, String[] searchableFields)
	{
	    this.text = text;
	    this.start = start;
	    this.end = end;
        this.type = type;
	    this.sentenceEnded = sentenceEnded;
        this.searchableFields = searchableFields;
	}
	
    public char[] getText()
    {
        return text;
    }
    
    public int getFragmentStart()
    {
        return start;
    }
    
    public int getFragmentEnd()
    {
        return end;
    }
    
    public int getType()
    {
        return type;
    }
    
    public boolean isSentenceEnded()
    {
        return sentenceEnded;
    }
    
    public String[] getSearchableFields()
    {
        return searchableFields;
    }
    
    /**
     * Each name becomes "[name] ," with the trailing separator kept, so {"a","b"} gives "[a] ,[b]
     * ,".
     */
    public String searchableFieldsToString() 
    {
        if(searchableFields == null || searchableFields.length == 0) {
            return "";
        }
        String s = "";
        for(int i=0; i<searchableFields.length; i++) {
            s += "[" + searchableFields[i] + "] ,";
        }
        return s;
    
    }
    
    public String toString() 
    {
        // end is exclusive: start 2 and end 5 take characters 2, 3 and 4.
        String s = new String(text , start , end - start);
        if(searchableFields == null || searchableFields.length == 0) {
            return "start: " + start + 
               " end: " + end + 
               " type: " + type +
               " ended: " + sentenceEnded + 
               " (searchableFields NONE)" +  
               " value: <<" + escape(s.trim()) + ">>";
        }
        return "start: " + start + 
               " end: " + end + 
               " type: " + type +
               " ended: " + sentenceEnded + 
               " searchableFields[len=" + searchableFields.length + "]:" + searchableFieldsToString() +  
               " value: <<" + escape(s.trim()) + ">>";
            
    }

    public static String escape(String s) {
        StringBuffer sb = new StringBuffer();
        char[] text = s.toCharArray();
        for(int i=0; i<text.length; i++) {
            char c = text[i];
            // Characters below 256 are kept; others become '#' plus their decimal code, so U+20AC
            // becomes "#8364".
            if ( c < 256 ) {
                sb.append(c);
            } else {
                sb.append('#');
                sb.append((int)c);
            }
        }
        return sb.toString();
    }
    
}
