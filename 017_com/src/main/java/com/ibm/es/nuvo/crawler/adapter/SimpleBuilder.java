package com.ibm.es.nuvo.crawler.adapter;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A factory class of {@link SimpleContent}.
 *
 * {@link SimpleContent} builder.
 */
public final class SimpleBuilder {

    /** Copyright */
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * The locator class of the reader.
     *
     */
    public interface ReaderFieldLocator {
        /**
         * Returns the reader of the field.
         *
         * @return a reader
         * @throws IOException I/O error.
         */
        public Reader getReader() throws IOException;
    }
    
    /**
     * Private constructor.
     */
    private SimpleBuilder() {
    }

    /**
     * Creates an empty {@link Content}.
     *
     * @return Empty content
     */
    public static final SimpleContent newContent() {
        // Every factory method returns a new instance, and nothing is shared or cached between
        // calls.
        return new SimpleContent();
    }

    /**
     * Creates an empty {@link Content} having sub contents.
     *
     * @param subcontents Sub contents
     * @return Empty content
     */
    public static final SimpleContent newContent(final SimpleContent.SubContentsRequestHandler subcontents) {
        return new SimpleContent(subcontents);
    }

    /**
     * Creates an empty {@link Content} having sub contents.
     *
     * @param subcontents Sub contents
     * @param actualContent True if the content is actual content.
     * @return Empty content
     */
    public static final SimpleContent newContent(final SimpleContent.SubContentsRequestHandler subcontents, boolean actualContent) {
        return new SimpleContent(subcontents, actualContent);
    }

    /**
     * Creates a null field.
     *
     * @param name Field name.
     * @param type Field type.
     * @return {@link Field}
     */
    public static final Field newNullField(String name, FieldType type) {
        return new NullField(name, type);
    }

    /**
     * Creates a new string field.
     *
     * @param name Field name.
     * @param value Field String value. If null value, the field is null field.
     * @return {@link Field}
     */
    public static final Field newStringField(String name, String value) {
        return new StringField(name, value);
    }

    /**
     * Creates a new long field.
     *
     * @param name Field name.
     * @param value Field long value
     * @return {@link Field}
     */
    public static final Field newLongField(String name, long value) {
        return new LongField(name, value);
    }
    
    /**
     * Creates a new long field.
     *
     * @param name Field name.
     * @param value Field long value
     * @param text Field text value
     * @return {@link Field}
     */
    public static final Field newLongField(String name, long value, String text) {
        return new LongField(name, value, text);
    }

    /**
     * Creates a new double field.
     *
     * @param name Field name.
     * @param value Field double value
     * @return {@link Field}
     */
    public static final Field newDoubleField(String name, double value) {
        return new DoubleField(name, value);
    }
    
    /**
     * Creates a new double field.
     *
     * @param name Field name.
     * @param value Field double value
     * @param text Field text value
     * @return {@link Field}
     */
    public static final Field newDoubleField(String name, double value, String text) {
        return new DoubleField(name, value, text);
    }

    /**
     * Creates a new date field.
     *
     * @param name Field name.
     * @param date Field date value
     * @return {@link Field}
     */
    public static final Field newDateField(String name, Date date) {
        // Passes a null text, so getString on the result returns null.
        return new DateField(name, date, null);
    }
    
    /**
     * Creates a new date field.
     *
     * @param name Field name.
     * @param date Field date value
     * @param text Field text value
     * @return {@link Field}
     */
    public static final Field newDateField(String name, Date date, String text) {
        return new DateField(name, date, text);
    }

    /**
     * Creates a new boolean field.
     *
     * @param name Field name.
     * @param value Field boolean value
     * @return {@link Field}
     */
    public static final Field newBooleanField(String name, boolean value) {
        return new BooleanField(name, value);
    }
    
    /**
     * Creates a new boolean field.
     *
     * @param name Field name.
     * @param value Field boolean value
     * @param text Field text value
     * @return {@link Field}
     */
    public static final Field newBooleanField(String name, boolean value, String text) {
        return new BooleanField(name, value, text);
    }

    /**
     * Creates a new reader field.
     *
     * @param name Field name.
     * @param value A char array value of this field. If null value, the field becomes a null field.
     * @return {@link Field}
     */
    public static final Field newReaderField(String name, char[] value) {
        // A null array gives a ReaderField with no locator. That field reports isNull and hands
        // out a null reader.
        return newReaderField(name, value != null ? new CharArrayReaderLocator(value) : null);
    }
    
    /**
     * A locator of {@link java.io.CharArrayReader}.
     * 
     */
    private static final class CharArrayReaderLocator implements ReaderFieldLocator {
        
        private final char[] value;
        
        CharArrayReaderLocator(char[] value) {
            this.value = value;
        }
        /**
         * Returns a new reader on every call, so the value can be read any number of times. The
         * locator holds the array itself, so later changes to it show through.
         */
        public Reader getReader() { return new CharArrayReader(value); };
    }
    
    /**
     * Creates a new reader field for file.
     *
     * @param name Field name.
     * @param file A text file. If null value, the field becomes a null field.
     * @param enc Character encoding.
     * @return {@link Field}
     */
    public static final Field newReaderField(String name, File file, String enc) {
        // A null file gives a null field. The encoding is only used when a reader is requested,
        // not here.
        return newReaderField(name, file != null ? new FileReaderLocator(file, enc) : null);
    }
    
    /**
     * A locator of a buffered reader over a file.
     * 
     */
    private static final class FileReaderLocator implements ReaderFieldLocator {
        
        private final File file;
        private final String enc;
        
        FileReaderLocator(File file, String enc) {
            this.file = file;
            this.enc = enc;
        }
        /**
         * Opens the file again on every call, so the caller must close each reader it gets. The
         * file is only touched at read time, not when the field is built.
         */
        public Reader getReader() throws IOException{ return new BufferedReader(new InputStreamReader(new FileInputStream(file), enc)); };
    }

    /**
     * Creates a new reader field.
     *
     * @param name Field name.
     * @param locator Reader locator
     * @return {@link Field}
     */
    public static final Field newReaderField(String name, ReaderFieldLocator locator) {
        return new ReaderField(name, locator);
    }
    
    /**
     * Creates a {@link SimpleAttachment}.
     *
     * @return SimpleAttachment
     */
    public static final SimpleAttachment newAttachment() {
        return new SimpleAttachment();
    }

    /**
     * The value is read lazily through the locator, and the field is null exactly when there is no
     * locator.
     */
    private static class ReaderField extends Field {

        private final ReaderFieldLocator locator;
        
        ReaderField(String name, ReaderFieldLocator locator) {
            super(name, FieldType.READER);
            this.locator = locator;
        }
        public boolean isNull() {
            return locator == null;
        }
        // a null field has no locator and therefore no reader
        public Reader getReader() throws IOException { return locator != null ? locator.getReader() : null; };

        @Override
        public String toString() {
            // Reads the whole value into memory on each call, through a new reader that is always
            // closed afterwards.
            final StringBuilder sb = new StringBuilder();
            final char[] b = new char[4096];
            Reader r = null;
            try {
                r = this.getReader();
                // A null field prints as the marker text rather than throwing.
                if (r == null)
                    return "<null>";
                for (int nread = 0; (nread = r.read(b)) > 0; )
                    sb.append(b, 0, nread);
            } catch (IOException e) {
                // On a read error, any text read so far is kept and the message is appended. The
                // method returns normally.
                sb.append("cannot read the value of this reader field " + this.getName());
            } finally {
                if (r != null)
                    try { r.close(); } catch (IOException e2) {};
            }
            return sb.toString();
        }
    }

    /**
     * Holds a double and an optional text. It is never null, even when the text is null.
     */
    private static class DoubleField extends Field {

        private final double value;
        private final String textValue;

        /**
         * Constructor of {@link DoubleField}
         *
         * @param name Field name
         * @param value Field double value
         */
        DoubleField(String name, double value) {
            this(name, value, null);
        }
        
        /**
         * Constructor of {@link DoubleField}
         * 
         * @param name Field name
         * @param value Field double value
         * @param text Field text value
         */
        DoubleField(String name, double value, String text) {
            super(name, FieldType.DOUBLE);
            this.value = value;
            this.textValue = text;
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            return false;
        }

        /** {@inheritDoc} */
        public double getDouble() {
            return value;
        }
        
        /** {@inheritDoc} */
        public String getString() {
	        return textValue;
    	}

        /** {@inheritDoc} */
        @Override
        public String toString() {
            // Prints only the numeric value; the text value is not used here.
            return Double.toString(value);
        }
    }

    /**
     * Holds a long and an optional text. It is never null, whatever the text is.
     */
    private static class LongField extends Field {

        private final long value;
        private final String textValue;

        /**
         * Constructor of {@link LongField}
         *
         * @param name Field name
         * @param value Field long value
         */
        LongField(String name, long value) {
            this(name, value, null);
        }
        
        /**
         * Constructor of {@link LongField}
         * 
         * @param name Field name
         * @param value Field long value
         * @param text Field text value
         */
        LongField(String name, long value, String text) {
            super(name, FieldType.LONG);
            this.value = value;
            this.textValue = text;
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            return false;
        }

        /** {@inheritDoc} */
        public long getLong() {
            return value;
        }
        
        /** {@inheritDoc} */
        public String getString() {
        	return textValue;
    	}

        /** {@inheritDoc} */
        @Override
        public String toString() {
            // Prints only the numeric value, not the text value.
            return Long.toString(value);
        }
    }

    /**
     * Holds a boolean and an optional text. It is never null.
     */
    private static class BooleanField extends Field {

        private final boolean value;
        private final String textValue;

        /**
         * Constructor of {@link BooleanField}
         *
         * @param name Field name
         * @param value Field boolean value
         */
        BooleanField(String name, boolean value) {
	        this(name, value, null);
    	}

        /**
         * Constructor of {@link BooleanField}
         * @param name Field name
         * @param value Field boolean value
         * @param text Field text value
         */
        BooleanField(String name, boolean value, String text) {
            super(name, FieldType.BOOLEAN);
            this.value = value;
            this.textValue = text;
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            return false;
        }

        /** {@inheritDoc} */
        public boolean getBoolean() {
            return value;
        }
        
        /** {@inheritDoc} */
        public String getString() {
            return textValue;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            return Boolean.toString(value);
        }
    }

    private static class DateField extends Field {

        /**
         * Pattern fields in order: year.month.day, era, two spaces, 24-hour time and time zone
         * name.
         */
        private static final String DATE_STRING = "yyyy.MM.dd G  HH:mm:ss z"; //$NON-NLS-1$

        private final Date date;
        private final String textValue;
        
        /**
         * Constructor of {@link DateField}
         *
         * @param name Field name
         * @param date Field date value.
         * @param text Field text value
         */
        DateField(String name, Date date, final String text) {
            super(name, FieldType.DATE);
            this.date = date;
            this.textValue = text;
        }
        
        /**
         * Constructor of {@link DateField}
         *
         * @param name Field name
         * @param time Field date value in milliseconds.
         */
        DateField(String name, long time) {
            // Built from milliseconds, so this form can never produce a null field and has no
            // text.
            super(name, FieldType.DATE);
            this.date = new Date(time);
            this.textValue = null;
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            // A date field is null only when it was given a null Date.
            return date == null;
        }

        /** {@inheritDoc} */
        public Date getDate() {
	        return date;
    	}

        /** {@inheritDoc} */
        public String getString() throws AdapterException {
            return textValue;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            // A new formatter is built on each call, because SimpleDateFormat is not thread-safe.
            // It uses the default locale and time zone.
            if (this.getDate() == null)
                return "<null>";
            return new SimpleDateFormat(DATE_STRING).format(this.getDate());
        }
    }

    private static class StringField extends Field {

        private final String value;

        /**
         * Constructor of {@link StringField}
         *
         * @param name Field name
         * @param value Field String value. If null value, the field is null field.
         */
        StringField(String name, String value) {
            super(name, FieldType.STRING);
            this.value = value;
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            // A string field is null exactly when its value is null.
            return value == null;
        }

        /** {@inheritDoc} */
        public String getString() {
            return value;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            // A null string field prints as null, not as a marker.
            return value;
        }
    }

    /**
     * Carries only name and type. It always reports null, whatever type it is given.
     */
    private static class NullField extends Field {

        /**
         * Constructor of NullField.
         *
         * @param name Field name
         * @param type Field type
         */
        NullField(String name, FieldType type) {
            super(name, type);
        }

        /** {@inheritDoc} */
        public boolean isNull() {
            return true;
        }
    }
}
