package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * <p>English (en message locale) resource bundle; it holds only a
 * placeholder entry.</p>
 */
public class FFQUserMsgs_en extends ListResourceBundle
{
    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Holds only a placeholder pair, so every message key is resolved through the parent bundle
     * chain.
     */
    static final Object[][] contents =
    {
		{"ZZZZZZZZZZZZZZZZZZZ", " "}
    };
}
