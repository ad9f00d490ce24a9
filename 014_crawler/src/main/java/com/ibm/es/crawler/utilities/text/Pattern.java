package com.ibm.es.crawler.utilities.text;

/** <p>Simple wildcard matching, similar in spirit to <code>java.util.regex.Pattern</code>.</p> 
 *  <p>The first argument of <code>matches()</code> holds the wildcard symbols, e.g. 
 *  "LotusNotesDB://NotesCluster/servername!!mypath/hah*"; the second argument is the 
 *  string tested against it.</p>
 * <p>e.g. </p> 
 * <p> <code>boolean result = Pattern.matches(wildcard, file name) </code> </p>  
 * <pre> 
 * <em>wildcard...</em>   <em>filename...</em>          <em>result...</em>  
 * *.doc              report.doc                true 
 * *.doc              C:\report.doc             true 
 * C:\*.doc           C:\report.doc             true 
 * C:\*.doc           C:\temp\report.doc        true 
 * </pre> 
 * 
*/ 
public final class Pattern
{   

    private static final boolean DEBUG=false;
    
    /** for our matches() function, we can switch-on a bit mask with <b>OR</b> operator */ 
    public static final int DEFAULT_FLAGS = 0;
    /** for our matches() function, we can switch-on a bit mask with <b>OR</b> operator */ 
    public static final int CASE_INSENSITIVE = 1;
    /** for our matches() function, we can switch-on a bit mask with <b>OR</b> operator */ 
    public static final int DISABLE_SINGLE_WILDCARD = 2;
    /** for our matches() function, we can switch-on a bit mask with <b>OR</b> operator */ 
    public static final int DISABLE_MULTIPLE_WILDCARD = 4;
    
    /** uses wildcard symbols "*" and "?" where "*"=zero or more characters, "?"=one character 
     *  @param input    the wildcard expression; an empty or null value matches everything
     *  @param pattern  the string value tested against the wildcard expression
     */ 
    
    public static boolean matches(String input, String pattern) { return matches(input, pattern, DEFAULT_FLAGS); }
    public static boolean matches(String input, String pattern, int flags)
     {
       // Here "input" is the wildcard and "pattern" is the tested string. An empty wildcard
       // matches anything, even a null string.
       if ((input==null)||(input.length()==0)) return true;
       // A non-empty wildcard never matches an empty string, not even "*".
       if ((pattern==null)||(pattern.length()==0)) return false;
       if ((flags&CASE_INSENSITIVE)==CASE_INSENSITIVE)  // ignore case
        {
         input=input.toLowerCase(); pattern=pattern.toLowerCase();
         // The bit is cleared so the index computed below only ever covers the two DISABLE flags.
         flags=flags^CASE_INSENSITIVE;  // remove this bit
        }
       // Indexes specialChars: +1 disables '?' and +2 disables '*'. For example, both flags select
       // entry 3.
       return matches(input.toCharArray(), 0,  pattern.toCharArray(), 0, 0, specialChars[((flags&DISABLE_SINGLE_WILDCARD)==DISABLE_SINGLE_WILDCARD?1:0)+((flags&DISABLE_MULTIPLE_WILDCARD)==DISABLE_MULTIPLE_WILDCARD?2:0)]);
     }     
    
    private Pattern(){}
    /** two wildcard symbols "?" and "*". "?" matches exactly one character. "*" matches zero or more characters. */   
    private static boolean matches(char[] string, int sIdx, char[] pattern, int pIdx, int level, SpecialChars chars)
     {
       if (string.length<=sIdx)
        {
         return (pattern.length==pIdx);     
        }                      
       // The string is used up but the wildcard is not. This matches only if exactly one '*'
       // remains, so "ab*" matches "ab" but "ab**" does not.
       if (pattern.length<=pIdx) 
        {
         if (string.length==sIdx) return true;
         if (string.length==sIdx+1) return string[sIdx]==chars.getMultipleWildCard();
         return false;    
        } 
        
       char sChar = string[sIdx];
       char pChar = pattern[pIdx];
        
       if (sChar==chars.getMultipleWildCard())
        {
         // The '*' tries matching the rest at every string position. The call after the loop lets
         // it take the whole remainder, e.g. "*.doc" against "report.doc" succeeds at position 6.
         for (int j=pIdx; j<pattern.length; j++)if (matches(string, sIdx+1, pattern, j, level+1, chars)) return true;
         return matches(string, sIdx+1, pattern, pattern.length, level+1, chars);
        }        
       // The '?' takes exactly one character, so "a?" never matches "a".
       if (sChar==chars.getSingleWildCard()) return matches(string, sIdx+1, pattern, pIdx+1, level+1, chars);
       if (sChar==pChar) return matches(string, sIdx+1, pattern, pIdx+1, level+1, chars); 
       return false; 
     }

    private static class SpecialChars
    {
    	/** "?" a single character*/
        private final char singleWildCard;
        /** "*" zero or more arbitrary character*/
        private final char multipleWildCard;
        public SpecialChars(){this('?', '*');}
        public SpecialChars(char singleWildCard, char multipleWildCard){this.singleWildCard=singleWildCard; this.multipleWildCard=multipleWildCard;}
        public char getSingleWildCard(){return this.singleWildCard;}
        public char getMultipleWildCard(){return this.multipleWildCard;}
    }
    
    /**
     * Disabled wildcards are replaced by (char)0.
     */
    private static SpecialChars[] specialChars = new SpecialChars[4];
    static
     {
      specialChars[0] = new SpecialChars();
      specialChars[1] = new SpecialChars((char)0, '*');
      specialChars[2] = new SpecialChars('?', (char)0);
      specialChars[3] = new SpecialChars((char)0, (char)0); 
     }
    
}
