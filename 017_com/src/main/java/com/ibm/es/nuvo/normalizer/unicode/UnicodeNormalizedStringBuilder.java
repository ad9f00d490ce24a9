package com.ibm.es.nuvo.normalizer.unicode;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedWriter;

import java.io.Writer;

public class UnicodeNormalizedStringBuilder extends NormalizedStringBuffer {
    private static final String copyright = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Constructs a NormalizedStringBuilder with a normalization form
     * constraint and the specified initial capacity.
     *
     * @param   form  the Unicode normalization form.
     * @param   capacity  the capacity of the buffer.
     */
    public UnicodeNormalizedStringBuilder(final Form form, int capacity) {
      // The anonymous plugin captures form, hence final, and wraps whatever Writer the superclass
      // supplies in a UnicodeNormalizedWriter.
      super(new Plugin() {
          public NormalizedWriter createWriter(Writer writer) {
              return new UnicodeNormalizedWriter(writer, form);
          }
      }, capacity);
    }

    /**
     * Constructs a NormalizedStringBuilder with a normalization form
     * constraint.
     *
     * @param   form  the Unicode normalization form.
     */
    public UnicodeNormalizedStringBuilder(final Form form) {
        // Default capacity is 16.
        this(form, 16);
    } // constructor

}
