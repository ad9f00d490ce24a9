package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.crawler.util.Checksum;
import com.ibm.es.nuvo.crawler.util.io.ConvertedInputStream;
import com.ibm.es.nuvo.crawler.util.io.ReaderConverter;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A simple implementation of {@link Content}.
 *
 * 
 */
public final class SimpleContent extends Content {

    /** Copyright */
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * An initial value for the size of the byte buffer.
     * 
     */
    private static final int DEFAULT_BYTE_BUFFER_SIZE = 64 * 1024;

    /**
     * An initial value for the size of the char buffer.
     * 
     */
    private static final int DEFAULT_CHAR_BUFFER_SIZE = 1024;

    /**
     * Character encoding of bodies created from a {@link Reader}.
     */
    private static final String READER_BODY_ENCODING = "UTF-8"; //$NON-NLS-1$

    /**
     * An interface of the sub contents request handler.
     *
     */
    public interface SubContentsRequestHandler {
        /**
         * Constructs sub contents.
         *
         * @return Handled sub contents.
         * @throws AdapterException
         */
        ContentSet getSubContents() throws AdapterException;
    }

    /**
     * A field list.
     */
    private final List<Field> fields = new ArrayList<Field>();

    /**
     * A sub content request handler.
     */
    private SubContentsRequestHandler subcontents;

    /**
     * An estimated size of this content.
     */
    private long size = 0L;

    /**
     * A file content.
     */
    private ContentBodyImpl body = null;

    /**
     * A buffer for computing checksum.
     */
    private byte[] buffer = null;

    /**
     * A buffer for computing checksum.
     */
    private char[] charBuf = null;

    /**
     * This instance is checksum.
     */
    private Checksum checksum = new Checksum();

    private Acl acl;
    
    private Date docdate;
    
    /**
     * Actual content flag.
     */ 
    private boolean actualContent;
    
    /**
     * Attachments are kept apart from fields: they add nothing to the size or the checksum.
     */
    private ArrayList<ContentAttachment> attachments;
    
    /**
     * Constructs an empty content.
     *
     */
    SimpleContent() {
        this(null);
    }

    /**
     * Constructs an empty content with the sub content request handler.
     *
     * @param subcontents a sub content request handler.
     */
    SimpleContent(SubContentsRequestHandler subcontents) {
        this(subcontents, true);
    }

    /**
     * Constructs an empty content with the sub content request handler and the actual content flag.
     *
     * @param subcontents a sub content request handler.
     * @param actualContent actual content flag.
     */
    SimpleContent(SubContentsRequestHandler subcontents, boolean actualContent) {
        this.subcontents = subcontents;
        this.acl = null;
        this.actualContent = actualContent;
        this.attachments = new ArrayList<ContentAttachment>(); 
    }

    /**
     * Ensures the runtime type of the byte buffer.
     * 
     * @param minLength Minimum length
     */
    private void ensureByteBuffer(int minLength) {
        // The first allocation is at least 64 KiB. It is a scratch buffer, so old contents need
        // not survive growth.
        if (buffer == null) {
            buffer = new byte[minLength < DEFAULT_BYTE_BUFFER_SIZE ? DEFAULT_BYTE_BUFFER_SIZE : minLength];
        } else if (buffer.length < minLength) {
            // Grows to old length plus minLength, not to minLength. For example, 65536 and a need
            // of 70000 give 135536.
            buffer = new byte[buffer.length + minLength];
        }
    }

    /**
     * Ensures the runtime type of the character buffer.
     * 
     */
    private void ensureCharBuffer() {
        // Fixed at 1024 chars. updateChecksum(String) walks longer strings in chunks of this size.
        if (charBuf == null) {
            charBuf = new char[DEFAULT_CHAR_BUFFER_SIZE];
        }
    }

    /**
     * Close this instance. No more methods return the data of this instance.
     */
    @Override
    public void close() {
        // Clears fields, the sub content handler, the checksum and the body. After this, hasBody
        // and hasSubContents return false. Size, ACL, date and attachments are left unchanged.
        fields.clear();
        subcontents = null;
        checksum.reset();
        body = null;
    }

    /**
     * Returns the content body.
     *
     * @return Content body
     * @throws AdapterException
     */
    @Override
    public ContentBody getBody() throws AdapterException {
        return body;
    }

    /**
     * Returns the field iterator.
     *
     * @return Field iterator.
     * @throws AdapterException
     */
    @Override
    public FieldIterator getFields() throws AdapterException {
        return new FieldIterator() {

            // Iterates the live list. Adding fields while iterating makes ArrayList's iterator
            // throw ConcurrentModificationException.
            private Iterator<Field> ite = fields.iterator();

            public boolean hasNext() throws AdapterException {
                return ite.hasNext( );
            }

			/*
			 * (非 Javadoc)
			 * @see com.ibm.es.nuvo.crawler.adapter.FieldIterator#next()
			 */
            public Field next() throws AdapterException {
                return ite.next();
            }

        };
    }

    /**
     * Returns true if this content has a body.
     *
     * @return Returns true if this content has a body.
     */
    @Override
    public boolean hasBody( ) {
        return body != null;
    }

    /**
     * Returns generated sub contents.
     *
     * @return Returns generated sub contents.
     */
    @Override
    public ContentSet getSubContents() throws AdapterException {
        // Only valid when hasSubContents is true. With no handler, the handler is dereferenced as
        // null.
        return subcontents.getSubContents();
    }

    /**
     * Returns true if this content is a container content.
     *
     * @return Returns true if this content is a container content.
     */
    @Override
    public boolean hasSubContents() {
        return subcontents != null;
    }

    @Override
    public boolean isActualContent() { return actualContent; }
    
    /**
     * Returns the checksum value for this content.
     * 
     * @return Checksum value
     */
    public long getChecksumValue() {
        return checksum.getValue();
    }

    /**
     * A rough byte estimate: 2 per char of strings and names, 8 per long, double or date, 1 per
     * boolean, plus every body byte.
     */
    public long getEstimatedSize() {
        return size;
    }

    /**
     * Computes the checksum value for a given string.
     * 
     * @param s Source string
     */
    private final void updateChecksum(final String s) {
        if (s != null) {
            ensureCharBuffer();
            final int total = s.length();
            // Feeds the string in charBuf-sized chunks. For example, 2500 chars go as 1024, 1024
            // and 452.
            for (int nprocessed = 0, remain = total; remain > 0;) {
                final int nread = remain > charBuf.length ? charBuf.length : remain;
                s.getChars(nprocessed, nprocessed + nread, charBuf, 0);
                updateChecksum(charBuf, 0, nread);
                remain -= nread;
                nprocessed += nread;
            }
        }
    }

    /**
     * Computes the checksum value for a given long value.
     * 
     * @param value A long value
     */
    private final void updateChecksum(final long value) {
        ensureByteBuffer(8);
        // Writes the value big-endian into 8 bytes, so 1 becomes seven zero bytes followed by
        // 0x01.
        for (int i = 0 ; i < 8; ++i)
            buffer[i] = (byte)((value >>> ((7 - i) * 8)) & 0xFF);
        checksum.update(buffer, 0, 8);
    }

    /**
     * Computes the checksum value for a given double value.
     * 
     * @param value A double value
     */
    private final void updateChecksum(final double value) {
        // doubleToLongBits maps every NaN to one bit pattern, so all NaN values give the same
        // checksum.
        updateChecksum(Double.doubleToLongBits(value));
    }

    /**
     * Computes the checksum value for a given boolean value.
     * 
     * @param value A boolean value
     */
    private final void updateChecksum(final boolean value) {
        checksum.update(value);
    }

    /**
     * Computes the checksum value for a range of a given char array.
     * 
     * @param charBuf A char array
     * @param offset Start position
     * @param nchars Number of chars
     */
    private final void updateChecksum(final char[] charBuf, final int offset, final int nchars) {
        // Each char takes two bytes, so the buffer needs nchars * 2. For example, 'A' (0x0041)
        // becomes 0x00, 0x41.
        ensureByteBuffer(nchars * 2);
        for (int i = 0, n = offset, end = offset + nchars; n < end; ++n) {
            final char c = charBuf[n];
            buffer[i++] = (byte)((c >>> 8) & 0xFF); // write MSB
            buffer[i++] = (byte)((c >>> 0) & 0xFF); // write LSB
        }
        checksum.update(buffer, 0, nchars * 2);
    }

    /**
     * Adds a string field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final String value) {
        // A null value adds nothing to size or checksum; only the field name is counted later.
        if (value != null) {
            size += value.length() * 2;
            updateChecksum(value);
        }
        // The value is hashed before the name, which addField(Field) adds. Order matters, since
        // the checksum depends on sequence.
        return addField(SimpleBuilder.newStringField(name, value));
    }

    /**
     * Adds a long field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final long value) {
        size += 8L;
        updateChecksum(value);
        return addField(SimpleBuilder.newLongField(name, value));
    }
    
    /**
     * Adds a long field with text to this content.
     * 
     * @param name Field name
     * @param value Field value
     * @param text Text value
     */
    public final Field addField(final String name, final long value, final String text) {
        // A null text is counted and hashed as empty, but the field still stores the original null
        // text.
        String wrk = text;
        if (null == text) { wrk = ""; }
    	// For example, value 5 with text "abc" adds 8 + 3 * 2 = 14 to the size.
    	size += 8 + wrk.length() * 2;
        // The number is hashed before the text, so both orders must stay as they are for checksums
        // to stay comparable.
        updateChecksum(value);
        updateChecksum(wrk);
        return addField(SimpleBuilder.newLongField(name, value, text));
    }

    /**
     * Adds a double field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final double value) {
        size += 8L;
        updateChecksum(value);
        return addField(SimpleBuilder.newDoubleField(name, value));
    }
    
    /**
     * Adds a double field with text to this content.
     * 
     * @param name Field name
     * @param value Field value
     * @param text Text value
     */
    public final Field addField(final String name, final double value, final String text) {
        String wrk = text;
        if (null == text) { wrk = ""; }
    	size += 8 + wrk.length() * 2;
        updateChecksum(value);
        updateChecksum(wrk);
        return addField(SimpleBuilder.newDoubleField(name, value, text));
    }
    
    /**
     * Adds a date field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final Date value) {
        // A null date adds nothing here and gives a null date field.
        if (value != null) {
            size += 8L;
            updateChecksum(value.getTime());
        }
        return addField(SimpleBuilder.newDateField(name, value));
    }
    
    public final Field addField(final String name, final Date date, final String text) {
        String wrk = text;
        if (null == text) { wrk = ""; }
        // When the date is null, the text is neither counted nor hashed, even if it is given.
        if (date != null) {
            size += 8 + wrk.length() * 2;
            updateChecksum(date.getTime());
            updateChecksum(wrk);
        }
        return addField(SimpleBuilder.newDateField(name, date, text));
    }

    /**
     * Adds a boolean field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final boolean value) {
        size += 1L;
        updateChecksum(value);
        return addField(SimpleBuilder.newBooleanField(name, value));
    }
    
    /**
     * Adds a boolean field with text to this content.
     * 
     * @param name Field name
     * @param value Field value
     * @param text Text value
     */
    public final Field addField(final String name, final boolean value, final String text) {
        String wrk = text;
        if (null == text) { wrk = ""; }
    	size += 1 + wrk.length() * 2;
        updateChecksum(value);
        updateChecksum(wrk);
        return addField(SimpleBuilder.newBooleanField(name, value, text));
    }

    /**
     * Adds a string char array field to this content.
     *
     * @param name Field name
     * @param value Field value
     */
    public final Field addField(final String name, final char[] value) {
        // A null array becomes a null STRING field, which is unlike the String overload that
        // stores a null StringField.
        if (value != null) {
            size += (value.length * 2);
            updateChecksum(value, 0, value.length);
            return addField(SimpleBuilder.newStringField(name, new String(value)));
        }
        return addNullField(name, FieldType.STRING);
    }

    /**
     * Adds a reader field to this content.
     *
     * @param name Field name
     * @param reader Field value
     */
    public final Field addField(final String name, final Reader reader) throws IOException {
        // Reads the reader fully into memory and closes it. The chars read are hashed, but they do
        // not add to size.
        final StringBuilder sb = new StringBuilder(4096);
        ensureCharBuffer();
        for (int nprocessed = 0, remain = 0; (remain = reader.read(charBuf)) > 0; nprocessed += remain) {
            updateChecksum(charBuf, 0, remain);
            sb.append(charBuf, 0, remain);
        }
        reader.close();
        return addField(SimpleBuilder.newStringField(name, sb.toString()));
    }

    /**
     * Adds a null field to this content.
     *
     * @param name Field name
     * @param type Field type
     */
    public final Field addNullField(final String name, final FieldType type) {
        return addField(SimpleBuilder.newNullField(name, type));
    }

    /**
     * Every add path ends here. The name adds 2 bytes per char and is hashed after the value, in
     * the order fields are added.
     */
    private final Field addField(final Field field) {
        final String name = field.getName();
        size += name != null ? name.length() * 2 : 0L;
        updateChecksum(name);
        fields.add(field);
        return field;
    }

    /**
     * Creates a body.
     * This method automatically closes body after created.
     *
     * @param file A file.
     * @return A body object.
     * @throws IOException I/O error.
     */
    public final ContentBody createBody(File file) throws IOException {
        // The file's own name becomes the body file name. The stream is closed by createBody.
        return createBody(new FileInputStream(file), file.getName(), null, false, null, false);
    }
    
    /**
     * Creates a body.
     * This method automatically closes body after created.
     *
     * @param in Input stream
     * @param filename File name of this binary.
     * @return A body object.
     * @throws IOException I/O error.
     */
    public final ContentBody createBody(InputStream in, String filename) throws IOException {
        return createBody(in, filename, null, false, null, false);
    }
    
    /**
     * Creates a body.
     * This method automatically closes body after created.
     *
     * @param in Reader
     * @return A body object.
     * @throws IOException I/O error.
     */
    public final ContentBody createBody(Reader in) throws IOException {
        return createBody(in, null, false);
    }

    /**
     * Creates a body.
     * This method automatically closes body after created.
     *
     * @param in Reader
     * @param bodyType MIME type of this body (<tt>null</tt> permitted).
     * @param isKnownType Is the case that the MIME type is decided.
     * @return A body object.
     * @throws IOException I/O error.
     */
    public final ContentBody createBody(Reader in, String bodyType, boolean isKnownType) throws IOException {
        // Converts the reader's text to UTF-8 bytes and marks the encoding as known, so the body
        // is always UTF-8.
        return createBody(
                new ConvertedInputStream(
                        new ReaderConverter(in, new ReaderConverter.Plugin() {
                            public Writer createWriter(
                                    OutputStream out) throws IOException {
                                return new OutputStreamWriter(out, READER_BODY_ENCODING);
                            }
                        })
                )
                , null, bodyType, isKnownType, READER_BODY_ENCODING, true
        );
    }

    /**
     * Creates a body.
     * This method automatically closes body after created.
     *
     * @param in Input stream
     * @param filename File name of this binary.
     * @param bodyType MIME type of this body (<tt>null</tt> permitted).
     * @param isKnownType Is the case that the MIME type is decided.
     * @param enc Character encoding the this body.
     * @param isKnownEnc Is the case that the character encoding is decided.
     * @return A body object.
     * @throws IOException I/O error.
     */
    public final ContentBody createBody(
            final InputStream in
            , final String filename
            , final String bodyType
            , final boolean isKnownType
            , final String enc
            , final boolean isKnownEnc
    ) throws IOException {
        // With a null stream, nothing changes and the existing body, possibly null, is returned.
        if (in != null) {
            // Replaces any earlier body; only one body is kept per content.
            body = new ContentBodyImpl(filename, bodyType, isKnownType, enc, isKnownEnc);
            try {
                //
                // copy body.
                //
                ensureByteBuffer(DEFAULT_BYTE_BUFFER_SIZE);
                // Each chunk adds to size, and through body.write also to the body length and this
                // content's checksum.
                for (int nprocessed = 0, remain = 0; (remain = in.read(buffer)) > 0; nprocessed += remain) {
                    size += remain;
                    body.write(buffer, 0, remain);
                }
            } catch (IOException ioe) {
                // On an I/O error, the body is dropped and null is returned instead of throwing.
                // Bytes already read stay in size and checksum.
                try {
                    body.close();
                } catch (Throwable e) { }
                body = null;
            } finally {
                try {
                    // The input is closed on every path. The body is closed only when it survived
                    // the copy.
                    in.close();
                } catch (Throwable e) { }
                if (body != null)
                    body.close();
            }
        }
        return body;
    }

    /**
     * An implementation.
     *
     */
    public final class ContentBodyImpl extends ContentBody {

        /**
         * MIME encoding.
         */
        private String encoding;

        /**
         * File name of this body.
         */
        private String filename;

        /**
         * MIME type.
         */
        private String mimetype;

        /**
         * MIME encoding was decided or not.
         */
        private boolean isKnownEncoding;

        /**
         * MIME type was decided or not.
         */
        private boolean isKnownMimetype;

        /**
         * Body length.
         */
        private long length;

        /**
         * The output stream used to write file content into.
         */
        private final DataBufferOutputStream dataBuffer;

        /**
         * Constructs an empty body.
         *
         * @param filename File name of this binary.
         * @param mimetype MIME type.
         * @param isKnownMimetype Is the case that the MIME type is decided.
         * @param encoding MIME encoding.
         * @param isKnownEncoding Is the case that the MIME encoding is decided.
         */
        private ContentBodyImpl(final String filename, final String mimetype, final boolean isKnownMimetype, final String encoding, final boolean isKnownEncoding) {
            this.dataBuffer  = new DataBufferOutputStream();
            this.filename    = filename;
            this.mimetype    = mimetype;
            this.isKnownMimetype = isKnownMimetype;
            this.encoding    = encoding;
            this.isKnownEncoding = isKnownEncoding;
            this.length      = 0L;
        }

        /**
         * Returns the MIME encoding of this body.
         *
         * @return The MIME encoding.
         */
        @Override
        public String getEncoding() {
            return encoding;
        }

        /**
         * Is the encoding of this body decided?
         *
         * @return the boolean flag to show whether the encoding of this body is decided.
         */
        @Override
        public boolean isKnownEncoding() {
            return isKnownEncoding;
        }

        /**
         * Returns the file name of this body.
         *
         * @return The file name.
         */
        @Override
        public String getFilename() {
            return filename;
        }

        /**
         * Returns the body length.
         *
         * @return The body length.
         */
        @Override
        public long getLength() {
            return length;
        }

        /**
         * Returns the MIME type of this body.
         *
         * @return The MIME type.
         */
        @Override
        public String getMimetype() {
            return mimetype;
        }

        /**
         * Is the MIME type of this body decided?
         *
         * @return the boolean flag to show whether the mime type of this body is decided.
         */
        @Override
        public boolean isKnownMimetype() {
            return isKnownMimetype;
        }

        /**
         * Returns the input stream of this body.
         *
         * @return The input stream.
         */
        @Override
        public InputStream getStream() throws AdapterException, IOException {
            try {
                return dataBuffer.getInputStream();
            } catch (DataBufferException dbe) {
                throw new AdapterException(dbe);
            }
        }

        /**
         * Writes a buffer.
         *
         * @param buf Byte array.
         * @param offset start position of the data to write.
         * @param nbytes size of the data to write.
         * @throws IOException
         */
        private void write(final byte[] buf, int offset, int nbytes) throws IOException {
            length += nbytes;
            // Uses the enclosing content's checksum, so body bytes and field values end up in one
            // checksum.
            checksum.update(buf, offset, nbytes);
            dataBuffer.write(buf, offset, nbytes);
        }

        /**
         * Close this body.
         *
         * @throws IOException
         */
        private void close() throws IOException {
            dataBuffer.close();
        }

        public DataBufferOutputStream getDataBuffer() {
            return dataBuffer;
        }
    }
    
    @Override
    public Acl getAcl() {
    	return acl;
	}

    public void setAcl(Acl acl) {
    	this.acl = acl;
	}

    /**
     * Returns the stored Date object itself; the suppression covers exposing that internal object.
     */
    @Override
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "For performance")
    public Date getDate() { return docdate; }
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI2", justification = "For performance")
    public void setDate(Date date) { this.docdate = date; }
    
    @Override
    public boolean hasAttachment() { return !attachments.isEmpty(); }
    
    /**
     * Returns the live list, so changes by callers affect this content.
     */
    @Override
    public List<ContentAttachment> getAttachments() { return attachments; }

    /**
     * Accepts only SimpleAttachment, although the list holds any ContentAttachment.
     */
    public void addAttachements(SimpleAttachment element) { attachments.add(element); }
}
