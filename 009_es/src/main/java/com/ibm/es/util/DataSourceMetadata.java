package com.ibm.es.util;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.MalformedInputException;
import java.nio.charset.UnmappableCharacterException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Meta data specific for an index will be fed as input for indexing.
 */

public class DataSourceMetadata implements DataSourceXMLConstants {

    /**
     * @param datasource
     * @param crawlerId
     * @param datasourceName
     * @param scoreRef
     * @param date
     * @param language
     */
    public DataSourceMetadata(String datasource, String crawlerId, String datasourceName, int scoreRef, Date date,
            String language) {
        // date must be non-null before generateXML is called. A null language or datasource gets a
        // default only when the XML is generated.
        this.dataSource = datasource;
        this.crawlerId = crawlerId;
        this.datasourceName = datasourceName;
        this.scoreRef = scoreRef;
        this.date = date;
        this.language = language;
        this.nativeACL = null;
    }

    /*
     * Set the security token that will be used to secure ACLs.
     * 
     * @param tokenName The security token that will be used to secure ACLs.
     */
    public void setSecurityACLs(String tokenName) {
        this.securityToken = tokenName;
    }

    /**
     * Set what the language is from the crawler
     * 
     * @param language
     * 
     */
    public void setKnownLanguage(String language) {
        // separateContent is null only after setSeparateContent(null), and then the language is
        // dropped.
        if (separateContent != null) {
            separateContent.setKnownLanguage(language);
        }
    } // setKnownLanguage

    /**
     * Set the separate content descriptor for the file ID XML
     * 
     * @param scd
     */
    public void setSeparateContent(SeparateContentDescriptor scd) {
        // A known language set on the previous descriptor is not carried over, so call
        // setKnownLanguage after this.
        separateContent = scd;
    }

    /**
     * Add a field to be used for indexing
     * 
     * @param fd
     */
    public void addFieldDescriptor(FieldDescriptor fd) {
        // A copy is stored, so later changes to fd do not reach this metadata. Fields are written
        // in the order they were added.
        fields.addLast(fd.clone());
    }

    /**
     * Generate the XML string
     * 
     * @return
     */
    public String generateXML() {
        XMLCreator xml = new XMLCreator();
        xml.startElement(METADATA);
        xml.addAttribute(LANGUAGE, (language != null) ? language : "en");
        xml.startElement(COMMON_METADATA);
        xml.addAttribute(DATASOURCE, (dataSource != null) ? dataSource : "custom");
        xml.addAttribute(STATIC_SCORE, String.valueOf(scoreRef));
        xml.addAttribute(CRAWLER_ID, crawlerId);
        xml.addAttribute(DATASOURCE_NAME, datasourceName);
        // Written as whole seconds since 1970, truncated: 1500 ms gives "1". Earlier dates are
        // clamped, so -5000 ms gives "0".
        long seconds = date.getTime() / 1000;
        if (seconds < 0)
            seconds = 0;
        xml.addAttribute(DATE, String.valueOf(seconds));
        // HasSeparateContent goes inside CommonMetadata before SecurityACLs, and separateContent
        // must be non-null here.
        separateContent.generateXML(xml);
        xml.startElement(SECURITY_ACL);
        // With no token the document is public, Public="YES", and the element has no text.
        // Otherwise Public="NO" and the token is the element text.
        if (securityToken == null) {
            xml.addAttribute(SECURITY_PUBLIC, YES);
        } else {
            xml.addAttribute(SECURITY_PUBLIC, NO);
            xml.setValue(securityToken);
        }
        xml.endElement(); // </SecurityACLs>
        if (nativeACL != null) {
            xml.startElement(NATIVEACLS);
            xml.setValue(nativeACL, false);
            xml.endElement();
        }
        // Each endElement closes the most recently opened element, so the calls must mirror the
        // startElement order.
        xml.endElement(); // </CommonMetadata>
        xml.startElement(DATASOURCE_METADATA);
        Iterator fieldIt = fields.iterator();
        while (fieldIt.hasNext()) {
            FieldDescriptor fd = (FieldDescriptor) fieldIt.next();
            fd.generateXML(xml);
        }
        xml.endElement(); // </DatasourceSpecificMetadata>
        xml.endElement(); // </Metadata>
        return xml.getXML();
    }

    /*
     * Set an additional ACL in native format, that will be stored in the user
     * token, for reference.
     */
    public void setNativeACL(String nativeACL) {
        this.nativeACL = nativeACL;
    }

    /**
     * Inner class to describe the separate content of the file ID
     * @ibm-api 
     */
    public class SeparateContentDescriptor {
        private boolean hasContent;
        private String contentType;
        private String charset;
        private boolean truncated;
        private String knownLanguage;
        private String knownCharset;
        private String fileName;

        /**
         * Constructor to a descriptor
         * 
         * @param hasContent
         */
        public SeparateContentDescriptor(boolean hasContent) {
            this.hasContent = hasContent;
        }

        /**
         * Set the file type of this separate content
         * 
         * @param contentType
         */
        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        /**
         * Set whether or not this separate content has been truncated.
         * 
         * @param truncated
         */
        public void setTruncated(boolean truncated) {
            this.truncated = truncated;
        }

        /**
         * Set the character set of the separate file
         * 
         * @param charset
         */
        public void setCharset(String charset) {
            this.charset = charset;
        }

        /**
         * Set the character set the crawler knows the source is in.
         * 
         * @param knownCharset
         */
        public void setKnownCharset(String knownCharset) {
            this.knownCharset = knownCharset;
        }

        /**
         * Set what the crawler says the language of the document is
         * 
         * @param language
         */
        public void setKnownLanguage(String language) {
            this.knownLanguage = language;
        }

        /**
         * Generate the HasSeparateContent element of the document's XML.
         */
        private void generateXML(XMLCreator xml) {
            xml.startElement(HAS_SEPARATE_CONTENT);
            if (contentType != null)
                xml.addAttribute(CONTENT_TYPE, contentType);
            if (knownCharset != null)
                xml.addAttribute(CONTENT_KNOWN_CHAR_SET, knownCharset);
            if (charset != null)
                xml.addAttribute(CONTENT_CHAR_SET, charset);
            // KnownLanguage takes precedence. Without it, the outer raw language is written as
            // Language (not the "en" default), and when both are null no language attribute is
            // written.
            if (knownLanguage != null)
                xml.addAttribute(CONTENT_KNOWN_LANGUAGE, knownLanguage);
            else if (language != null)
                xml.addAttribute(LANGUAGE, language);
            xml.addAttribute(CONTENT_TRUNCATED, truncated ? YES : NO);
            if (fileName != null) {
                xml.addAttribute(CONTENT_FILENAME, fileName);
            }
            xml.setValue(hasContent ? YES : NO);
            xml.endElement(); // </HasSeparateContent>
        }

        /**
         * Set the file name.
         * 
         * @param fileName The file name.
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Inner class to describe the field meta data
     */
    public class FieldDescriptor implements Cloneable {

        private String fieldName;
        private String fieldValue;
        private boolean isParametricSearchable;
        private boolean isSearchable;
        private boolean isFieldSearchable;
        private boolean isMetadata;
        private boolean isContent;
        private String encoding;

        /**
         * Constructor for the field descriptor
         * 
         * @param fieldName field name
         * @param fieldValue field value
         */
        public FieldDescriptor(String fieldName, String fieldValue) {
            this(fieldName);
            this.fieldValue = fieldValue;
        }

        /**
         * Constructor for the field descriptor
         * 
         * @param fieldName field name
         * @param fieldValue field value
         */
        public FieldDescriptor(String fieldName, byte[] fieldValue) {
            // Decoded UTF-8 text is kept unless it holds control characters. The printable-ASCII
            // check runs only when the UTF-8 charset itself is unavailable; malformed UTF-8 goes
            // straight to base64.
            this(fieldName);
            // First try to see if the field can be handled as UTF-8
            try {
                // A fresh decoder reports malformed or unmappable input by throwing instead of
                // substituting characters.
                CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
                this.fieldValue = decoder.decode(ByteBuffer.wrap(fieldValue)).toString();
                // Values containing control characters other than CR, LF and
                // tab are not kept as text
                int i;
                for (i = 0; i < this.fieldValue.length(); i++) {
                    char ch = this.fieldValue.charAt(i);
                    // For example, bytes "a", 0x01, "b" decode fine, but 0x01 forces base64. An
                    // empty array passes the check and yields "".
                    if (ch < ' ' && ch != '\r' && ch != '\n' && ch != '\t') {
                        break;
                    }
                }
                // If the for loop was broken by a low character, then this i won't have the string length. We will
                // fall through to doing a base64
                if (i == this.fieldValue.length()) {
                    return;
                }
            } catch (UnmappableCharacterException ex) {
            } catch (MalformedInputException ex) {
            } catch (CharacterCodingException ex) {
            } catch (IllegalCharsetNameException ex) {
            } catch (UnsupportedCharsetException ex) {
                // And if that is not ok, then check if the bytes are all
                // printable ASCII; if so use them as they are
                int i;
                // Accepts only bytes 32 to 126, so any byte outside that range leads to base64.
                for (i = 0; i < fieldValue.length && fieldValue[i] >= 32 && fieldValue[i] <= 126; i++) {
                }

                if (i == fieldValue.length) {
                    this.fieldValue = new String(fieldValue);
                    return;
                }
            }
            // If all this fails, then report the value as base64 encoded
            this.fieldValue = Base64.encode(fieldValue).toString();
            // The Encoding attribute marks the value as base64 in the generated XML.
            this.encoding = ENCODING_BASE64;
        }

        /**
         * Constructor for the field descriptor
         * 
         * @param fieldName field name
         */
        private FieldDescriptor(String fieldName) {
            // By default a field is searchable, field-searchable and metadata. It is not
            // parametric, content, exact-match or sortable, and conflicts resolve as
            // MetadataPreferred.
            this.fieldName = fieldName;
            isSearchable = true;
            isFieldSearchable = true;
            isMetadata = true;
            exactMatch = false;
            sortable = false;
        }

        /**
         * Set searchable
         * 
         * @param searchable the searchable value
         */
        public void setSearchable(boolean searchable) {
            this.isSearchable = searchable;
        }

        /**
         * Set field search
         * 
         * @param fieldSearchable field searchable value
         */
        public void setFieldSearchable(boolean fieldSearchable) {
            this.isFieldSearchable = fieldSearchable;
        }

        /**
         * Set metadata
         * 
         * @param metadata metadata
         */
        public void setMetadata(boolean metadata) {
            this.isMetadata = metadata;
        }

        /**
         * Set isContent
         * 
         * @param isContent is content value
         */
        public void setIsContent(boolean isContent) {
            this.isContent = isContent;
        }

        /**
         * Set resolve conflict for this fieldName
         * 
         * @param resolveConflictType required resolve conflict type
         */
        public void setResolveConflict(ResolveConflictType resolveConflictType) {
            resolveConflict = resolveConflictType;
        }

        /**
         * Set parametric search
         * 
         * @param isParametricSearch the parametric search value
         */
        public void setParametricSearch(boolean isParametricSearch) {
            isParametricSearchable = isParametricSearch;
        }

        /**
         * @param b
         */
        public void setExactMatch(boolean b) {
            this.exactMatch = b;
        }

        /**
         * @param b
         */
        public void setSortable(boolean b) {
            this.sortable = b;
        }

        /**
         * Clone the object
         */
        public Object clone() {
            // Goes through the String constructor, so the value is copied as is without
            // re-decoding. encoding is copied too, so a base64 value stays marked.
            FieldDescriptor clone = new FieldDescriptor(fieldName, fieldValue);
            clone.isParametricSearchable = isParametricSearchable;
            clone.isSearchable = isSearchable;
            clone.isFieldSearchable = isFieldSearchable;
            clone.isMetadata = isMetadata;
            clone.isContent = isContent;
            clone.encoding = encoding;
            clone.resolveConflict = resolveConflict;
            clone.exactMatch = exactMatch;
            clone.sortable = sortable;
            return clone;
        }

        /**
         * generate the XML.
         * 
         * @param xml the generated XML string
         */
        private void generateXML(XMLCreator xml) {
            xml.startElement(FIELD);
            xml.addAttribute(FIELD_NAME, fieldName);
            xml.addAttribute(SEARCHABLE, isSearchable ? YES : NO);
            xml.addAttribute(FIELD_SEARCHABLE, isFieldSearchable ? YES : NO);
            xml.addAttribute(ASMETADATA, isMetadata ? YES : NO);
            xml.addAttribute(PARAMETRIC_SEARCH, isParametricSearchable ? YES : NO);
            // resolveConflict must be non-null here; setResolveConflict(null) makes this throw.
            xml.addAttribute(RESOLVE_CONFLICT, resolveConflict.toString());
            xml.addAttribute(IS_CONTENT, isContent ? YES : NO);
            xml.addAttribute(EXACTMATCH, exactMatch ? YES : NO);
            xml.addAttribute(SORTABLE, sortable ? YES : NO);
            if (encoding != null)
                xml.addAttribute(ENCODING, encoding);
            xml.setValue(fieldValue);
            xml.endElement(); // </Field>
        }

        // default Resolve conflict behavior is metadata preferred. It can be
        // overridden for a specific field id.
        private ResolveConflictType resolveConflict = METADATA_PREFERRED;
        private boolean exactMatch;
        private boolean sortable;
    }

    /**
     * @ibm-api
     * 
     */
    public static class ResolveConflictType {
        private final static int METADATA_PREFERRED_INDEX = 0;
        private final static int CONTENT_PREFERRED_INDEX = 1;
        private final static int COEXIST_INDEX = 2;

        private int resolveConflictType;

        private ResolveConflictType(int type) {
            this.resolveConflictType = type;
        }

        /**
         * Instances with the same index are equal.
         */
        public boolean equals(Object obj) {
            if (obj instanceof ResolveConflictType)
                return resolveConflictType == ((ResolveConflictType) obj).resolveConflictType;
            return this == obj;
        }

        public String toString() {
            switch (resolveConflictType) {
            case CONTENT_PREFERRED_INDEX:
                return DataSourceXMLConstants.CONTENT_PREFERRED;
            case COEXIST_INDEX:
                return DataSourceXMLConstants.COEXIST;
            default:
                return DataSourceXMLConstants.METADATA_PREFERRED;
            }
        }
    }

    /**
     * These indices must match the private index constants, or toString returns the wrong value.
     */
    public static final ResolveConflictType METADATA_PREFERRED = new ResolveConflictType(0);
    public static final ResolveConflictType CONTENT_PREFERRED = new ResolveConflictType(1);
    public static final ResolveConflictType COEXIST = new ResolveConflictType(2);

    private String dataSource;
    private String crawlerId;
    private String datasourceName;
    private int scoreRef;
    private Date date;
    private String language;
    private String securityToken;
    /**
     * By default the document declares no separate content.
     */
    private SeparateContentDescriptor separateContent = new SeparateContentDescriptor(false);
    /**
     * Holds FieldDescriptor copies in insertion order.
     */
    private LinkedList fields = new LinkedList();
    private static final String ENCODING_BASE64 = "base64";
    private String nativeACL;

    /**
     * @ibm-api
     * @return SeparateContentDescriptor
     */
    public SeparateContentDescriptor getSeparateContent() {
        return separateContent;
    }
}
