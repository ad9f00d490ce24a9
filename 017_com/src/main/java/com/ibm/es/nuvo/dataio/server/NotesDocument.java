/*
 * Reads a Domino document once, at construction, into plain Java state: a string table of item
 * values, the Body text, and a list of embedded file attachments with their dates. parseFields
 * walks every item, turning lists, numbers, dates and address names into strings, and calls
 * addAttachment for each embedded file, so the list is complete before any caller can iterate it.
 * Callers then step through attachments with nextAttachment, which sets the current attachment
 * that the metadata, stream, name and size getters read. recycle releases the native objects;
 * after it the attachment list is gone but the copied fields stay readable.
 */
package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.dataio.ingest.IngestPredefinedMetaName;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;

import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.EmbeddedObject;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.Session;

/*
 *  Class: NotesDocument
 *  A representation of a notes document
 *  Includes metadata of document as well as attachment streams and metadata  of attachments
 */
public class NotesDocument implements ProcessConstants, NotesConstants, IngestPredefinedMetaName {

    private final static String COPYRIGHT =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) "
                    + "Copyright Acme Corp. 2006, 2008. All Rights Reserved."
                    + "The source code for this program is not published or otherwise divested of its "
                    + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Item values keyed by item name, filled only by parseFields; a later item with the same name
     * overwrites an earlier one.
     */
    Hashtable<String, String> fields = null;
    Vector<Attachment> attachmentList = null;
    /**
     * Created lazily on the first hasMoreAttachments call and never reset, so the attachments can
     * be walked only once per instance.
     */
    Iterator<Attachment> attachmentIter = null;
    /**
     * Cache of the current attachment's metadata; nextAttachment clears it so it is rebuilt for
     * the new attachment.
     */
    Hashtable<String, String> attachMetadata = null;
    Attachment currentAttachment = null;
    /**
     * Used only to abbreviate hierarchical names; may be null, in which case getAbbreviatedName
     * falls back to splitting the string itself.
     */
    Session session;

    /**
     * Pairs an embedded object with the date and time-zone text to report for it, as computed in
     * addAttachment.
     */
    static public class Attachment {
        EmbeddedObject attachment = null;
        Date date = null;
        String timeZone = null;

        public Attachment(EmbeddedObject embAttach, Date docDate,
                          String docTimeZone) {
            attachment = embAttach;
            // Stores a copy so later changes to the caller's Date cannot reach this object; a null
            // date becomes the current time.
            if (docDate != null) {
                date = new Date(docDate.getTime());
            } else {
                date = new Date();
            }
            timeZone = docTimeZone;
        }

        public EmbeddedObject getAttachment()
        {
            return attachment;
        }


        public Date getDate()
        {
            // Returns a copy so callers cannot change the stored date.
            return new Date(date.getTime());
        }


        public String getTimeZone()
        {
            return timeZone;
        }


        public String getName()
        {
            String fname = null;

            // Yields null if the source name cannot be read, and getAttachmentMetadata then leaves
            // out the filename key.
            try {
                fname = attachment.getSource();
            } catch (NotesException e) {
            }
            return fname;
        }


        public int getFileSize()
        {
            int fsize = 0;

            // Reports 0 when the size cannot be read.
            try {
                fsize = attachment.getFileSize();
            } catch (NotesException e) {
            }
            return fsize;
        }
    }

    Document origDocument = null;
    /**
     * Text of the Body item; stays empty when the document has no non-empty Body.
     */
    String content = "";

    public NotesDocument(Document doc, Session con) {
        origDocument = doc;
        fields = new Hashtable<String, String>();
        attachmentList = new Vector<Attachment>();
        this.session = con;
        // Runs last, after fields and attachmentList exist, because it fills both.
        parseFields();
    }

    public Hashtable<String, String> getFields() {
        // Returns a copy, so callers can change it without touching this document's fields.
        return new Hashtable<String, String>(fields);
    }


    public Document getDocument()
    {
        return origDocument;
    }


    public String getContent()
    {
        return content;
    }

    public boolean hasMoreAttachments() {
        // The list is null after recycle, which ends iteration.
        if (attachmentList == null) {
            return false;
        }

        // Creating the iterator here cannot be invalidated later, because addAttachment is reached
        // only from the constructor.
        if (attachmentIter == null) {
            attachmentIter = attachmentList.iterator();
        }
        if (attachmentIter == null) {
            return false;
        }

        return attachmentIter.hasNext();
    }


    public boolean nextAttachment() {
        if (!hasMoreAttachments()) {
            return false;
        }
        // Changing the current attachment invalidates the cached metadata.
        currentAttachment = attachmentIter.next();
        attachMetadata = null;
        if (currentAttachment != null) {
            return true;
        }
        return false;
    }


    public int getAttachmentCount() {
        if (attachmentList != null) {
            return attachmentList.size();
        }
        return 0;
    }


    public Hashtable<String, String> getAttachmentMetadata() {
        if (currentAttachment == null) {
            return null;
        }

        // Built once per current attachment; Hashtable rejects null values, hence the check before
        // storing the name, while the time zone is always set by addAttachment.
        if (attachMetadata == null) {
            attachMetadata = new Hashtable<String, String>();
            String attachName = currentAttachment.getName();
            if (attachName != null) {
                attachMetadata.put("filename", attachName);
            }
            attachMetadata.put("contentsize",
                    Integer.toString(currentAttachment.getFileSize()));
            // docdate is milliseconds since the epoch as a decimal string.
            attachMetadata.put("docdate", 
            		Long.toString(currentAttachment.getDate().getTime()));
            attachMetadata.put("docdateTimeZone", 
            		currentAttachment.getTimeZone());
        }
        // A copy, so callers cannot alter the cache.
        return new Hashtable<String, String>(attachMetadata);
    }


    public InputStream getAttachmentStream() {
        // Returns null when no attachment is current or when the stream cannot be opened.
        if (currentAttachment == null) {
            return null;
        }

        InputStream attachStream = null;

        try {
            attachStream = currentAttachment.getAttachment().getInputStream();
        } catch (NotesException e) {
        }
        return attachStream;
    }

    /**
     * Precondition: nextAttachment must have returned true, otherwise currentAttachment is null
     * and this throws NullPointerException; the same holds for getAttachmentName.
     */
    public int getAttachmentFilesize() {
        return currentAttachment.getFileSize();
    }

    public String getAttachmentName() {
        return currentAttachment.getName();
    }

    private String getAbbreviatedName(String cname) {
        // lookingAt matches only a prefix, and the pattern needs CN= at the start and O= right
        // after a slash that is at least the second one, so CN=X/OU=Y/O=Z matches; any other name
        // is returned unchanged.
        Pattern pattern = Pattern.compile("CN=.*?/(?:.*/)O=\\w*");
        Matcher matcher = pattern.matcher(cname);
        String abbrevName = cname;
        // Only canonical hierarchical names (CN=.../O=...) are abbreviated
        if (matcher.lookingAt()) {
            // Use Notes call
            boolean abbrevFailed = false;

            // The session's name service is tried first; a NotesException switches to the string
            // fallback below with abbrevName still holding the input.
            if (session != null) {
                try {
                    abbrevName = session.createName(abbrevName).getAbbreviated();
                } catch (NotesException e1) {
                    abbrevFailed = true;
                }
            }

            // Backup method

            if (session == null || abbrevFailed) {

                String fixNamePath = "";
                int lastequals = -1;
                // Keeps the text after the first '=' of each slash-separated part, so
                // CN=X/OU=Y/O=Z becomes X/Y/Z; if any part has no '=', the loop stops with
                // lastequals at -1 and the name is left as it was.
                String[] namebits = abbrevName.split("/");
                for (String namebit : namebits) {
                    lastequals = namebit.indexOf('=');
                    if (lastequals < 0) {
                        break;
                    }
                    if (fixNamePath.length() > 0) {
                        fixNamePath = fixNamePath + "/"
                                + namebit.substring(lastequals + 1);
                    } else {
                        fixNamePath = namebit.substring(lastequals + 1);
                    }
                }
                if (lastequals >= 0) {
                    abbrevName = fixNamePath;
                }
            }
        }
        return abbrevName;
    }


    private void parseFields() {
        // An exception from the document-level calls ends parsing early, keeping whatever fields
        // were already stored.
        try {

            // Uniquely identify document
            fields.put("$DocUNID", origDocument.getUniversalID());

            fields.put("messagesize", Integer.toString(origDocument.getSize()));

            try {
                fields.put("createdtime", Long.toString(origDocument.getCreated().toJavaDate().getTime()));
                // createdtime is epoch milliseconds and is always labelled GMT+0; a failure here
                // or in lastmodified skips just that key.
                fields.put("createdtimeTimeZone", "GMT+0");

            } catch (NotesException ne) {
            }

            try {
                fields.put("lastmodified", Long.toString(origDocument.getLastModified().toJavaDate().getTime()));
            } catch (NotesException ne) {
            }

            Item nextitem;
            Vector<?> nextitems = origDocument.getItems();
            for (Iterator<?> items = nextitems.iterator(); items.hasNext(); ) {
                nextitem = (Item) items.next();
                // A NotesException while reading one item drops only that item; the item is still
                // recycled below.
                try {
                String fieldname = nextitem.getName();
                String fieldvalue = "";

                switch (nextitem.getType()) {

                    // Rich text - treated as a string at this point
                    case 1:
                        fieldvalue = nextitem.getText();
                        break;

                    // Name and text lists
                    case 21:
                    case 1074:
                    case 1075:
                    case 1076:
                    case 1280:

                        Vector<?> fieldlist = nextitem.getValues();
                        if (fieldlist != null) {
                            Iterator<?> iter = fieldlist.iterator();
                            // For these address fields each value is also passed through
                            // getAbbreviatedName; the raw comma-joined list is kept under $$Real
                            // plus the field name, and the escaped abbreviated list becomes the
                            // field value.
                            boolean handleAbbrev = (fieldname
                                    .equalsIgnoreCase("BlindCopyTo")
                                    || fieldname.equalsIgnoreCase("CopyTo")
                                    || fieldname.equalsIgnoreCase("From")
                                    || fieldname.equalsIgnoreCase("SendTo") || fieldname
                                        .equalsIgnoreCase("Principal"));

                            boolean handleInet = (fieldname
                                    .equalsIgnoreCase("InetBlindCopyTo")
                                    || fieldname.equalsIgnoreCase("InetCopyTo")
                                    || fieldname.equalsIgnoreCase("INetFrom")
                                    || fieldname.equalsIgnoreCase("InetSendTo") || fieldname
                                        .equalsIgnoreCase("$InetPrincipal"));

                            String actualvaluestore = "";
                            String delimitedvalue;
                            String inetlookup;
                            Iterator<?> inetiter = null;

                            if (handleInet) {
                                // The partner item name is the text after "inet", found without
                                // regard to case, so InetSendTo pairs with SendTo and
                                // $InetPrincipal with Principal.
                                inetlookup = fieldname.substring(fieldname
                                        .toLowerCase().indexOf("inet") + "Inet".length());
                                // Walked in step with the Inet values: when an Inet value is ".",
                                // the Notes name at the same position is abbreviated and used
                                // instead, so InetSendTo ["x", "."] with SendTo ["P",
                                // "CN=X/OU=Y/O=Z"] stores "x, " followed by the abbreviated name.
                                inetiter = origDocument.getItemValue(inetlookup).iterator();
                            }

                            while (iter.hasNext()) {

                                delimitedvalue = (String) iter.next();

                                // fieldvalue gathers the raw values joined by ", " for every list
                                // item, whatever its name.
                                if (fieldvalue.length() > 0) {
                                    fieldvalue = fieldvalue + ", " + delimitedvalue;
                                } else {
                                    fieldvalue = delimitedvalue;
                                }

                                if (handleAbbrev) {

                                    String cname = getAbbreviatedName(delimitedvalue);

                                    // Escape \ and , for metadata element list parsing
                                    cname = cname.replace("\\", "\\\\");
                                    cname = cname.replace(",", "\\,");
                                    if (actualvaluestore.length() > 0) {
                                        actualvaluestore = actualvaluestore + ", "
                                                + cname;
                                    } else {
                                        actualvaluestore = cname;
                                    }
                                } else {
                                    if (handleInet) {
                                        String inetvalue = delimitedvalue;

                                        // If the Notes list is shorter, the remaining Inet values
                                        // are kept as they are.
                                        if (inetiter.hasNext()) {
                                            String mapvalue = (String) inetiter
                                                    .next();
                                            if (".".equals(delimitedvalue)) {
                                                inetvalue = getAbbreviatedName(mapvalue);
                                            }
                                        }
                                        // Same escaping as the abbreviated names, so a value "a,b"
                                        // is stored as "a\,b".
                                        inetvalue = inetvalue.replace("\\",
                                                "\\\\");
                                        inetvalue = inetvalue.replace(",", "\\,");
                                        if (actualvaluestore.length() > 0) {
                                            actualvaluestore = actualvaluestore
                                                    + ", " + inetvalue;
                                        } else {
                                            actualvaluestore = inetvalue;
                                        }
                                    } // end handleInet check
                                } // end handleAbbrev check
                            } // end while (iter.hasNext())
                            // Lists that are neither address nor Inet fields keep the plain joined
                            // text.
                            if (handleAbbrev || handleInet) {
                                fields.put("$$Real" + fieldname, fieldvalue);
                                fieldvalue = actualvaluestore;
                            }
                        }
                        break;


                    // Numbers
                    case 768:
                        fieldvalue = Integer.toString(nextitem.getValueInteger());
                        break;

                    // Date/Time
                    case 1024:
                        DateTime fielddate;
                        int fieldtimeZone;

                        fielddate = nextitem.getDateTimeValue();
                        fieldtimeZone = fielddate.getTimeZone();

                        // The offset drops by one during daylight saving and is then negated, with
                        // an explicit plus for zero or below: a zone of 5 gives GMT-5, 5 with DST
                        // gives GMT-4, and -1 gives GMT+1.
                        if (fielddate.isDST()) {
                            fieldtimeZone--;
                        }

                        try {
                            fieldvalue = Long.toString(fielddate.toJavaDate().getTime());
                            fields.put(fieldname + "TimeZone", "GMT" + ((fieldtimeZone <= 0) ? "+" : "") + (-fieldtimeZone));
                        } catch (NotesException ne2) {
                            // On failure the item is skipped without storing a value; the finally
                            // block still releases the DateTime.
                            continue;
                        } finally {
                            try {
                                fielddate.recycle();
                            } catch (NotesException ne5) {
                            }
                        }
                        break;

                    // File attachments
                    case Item.ATTACHMENT:
                        // The item value is the attachment name used to look up the embedded
                        // object; only embedded file attachments are listed, dated by the item's
                        // last change.
                        String attachname = nextitem.getValueString();
                        if (attachname != null) {
                            EmbeddedObject attach = origDocument.getAttachment(attachname);
                            if (attach != null) {
                                // Embedded file attachment
                                if (attach.getType() == EmbeddedObject.EMBED_ATTACHMENT) {
                                    addAttachment(attach, nextitem.getLastModified());
                                }
                            }
                        }
                        break;

                    // RFC822 text
                    case 1282:
                        // Only PostedDate is read as a date; the break below leaves the switch
                        // just on success, so a null list or a first value that is not a DateTime
                        // falls through to plain text.
                        if ("PostedDate".equalsIgnoreCase(fieldname)) {
                            try {
                                Vector<?> values = nextitem.getValues();
                                if (values != null) {
                                    DateTime datetime = (DateTime) values.get(0);
                                    fieldtimeZone = datetime.getTimeZone();
                                    if (datetime.isDST()) {
                                        fieldtimeZone--;
                                    }

                                    try {
                                        fieldvalue = Long.toString(datetime.toJavaDate().getTime());
                                        fields.put(fieldname + "TimeZone", "GMT" + ((fieldtimeZone <= 0) ? "+" : "") + (-fieldtimeZone));
                                    } catch (NotesException ne2) {
                                        continue;
                                    } finally {
                                        try {
                                            datetime.recycle();
                                        } catch (NotesException ne5) {
                                        }
                                    }
                                    break;  //For "PostedDate"
                                }  // if (values != null)
                            }
                            catch (ClassCastException cce) {
                                // ignore
                            }
                        }
                        // otherwise fall through
                    default:
                        fieldvalue = nextitem.getText();
                        break;
                }

                // Empty values are never stored; Body, compared without case, goes to content
                // instead of the table.
                if (fieldvalue.length() > 0) {
                    if (!fieldname.equalsIgnoreCase("Body")) {
                        fields.put(fieldname, fieldvalue);
                    } else {
                        content = fieldvalue;
                    }
                }
                } catch (NotesException ne6) {
                }
                try {
                    // Called even when reading the item failed, releasing the native item once its
                    // value has been copied.
                    nextitem.recycle();
                } catch (NotesException ne4) {
                }
            } // *** End loop ***
            // Set after the loop because attachments are added only while the items are walked.
            fields.put("hasattach", (getAttachmentCount() > 0) ? "Y" : "N");

        } // *** End try ***
        catch (NotesException ne3) {
        }
    }

    /**
     * Chooses the attachment date in order: the item's last change, else the document's last
     * change, else the current time labelled GMT+0.
     */
    private void addAttachment(EmbeddedObject embAttachment, DateTime itemdate) {

        Date attachdate = new Date();
        int attachTimezone = 0;
        String timeZone = "GMT+0";

        DateTime datedoc = itemdate;

        if (itemdate == null) {
            try {
                if (origDocument != null) {
                    datedoc = origDocument.getLastModified();
                }
            } catch (NotesException ne) {

            }
        }

        if (datedoc != null) {
            try {
                // If toJavaDate fails, the current time and GMT+0 stay; if only the zone calls
                // fail, the date is kept with GMT+0; the zone text is built as in parseFields, so
                // 5 with DST gives GMT-4.
                attachdate = datedoc.toJavaDate();
                attachTimezone = datedoc.getTimeZone();
                if (datedoc.isDST()) {
                    attachTimezone--;
                }

                timeZone = "GMT" + ((attachTimezone <= 0) ? "+" : "") + (-attachTimezone);
            } catch (NotesException ne2) {
            }
        }
        Attachment attach = new Attachment(embAttachment, attachdate, timeZone);
        attachmentList.add(attach);
    }

    /*
     * Recycle native Notes elements leveraged from this domino document. Cycle through attachment array as well to recycle.
     */
    public void recycle() {
        // Each embedded object is released on its own, so one failure does not stop the rest;
        // nulling the list makes hasMoreAttachments false and getAttachmentCount 0 afterwards.
        if (attachmentList != null) {


            for (int i = 0; i < attachmentList.size(); i++) {
                try {
                    (attachmentList.get(i)).getAttachment().recycle();
                } catch (NotesException e) {
                }
            }
            attachmentList = null;
        }
        try {
            if (origDocument != null) {
                origDocument.recycle();
            }
        } catch (NotesException ne2) {

        } finally {
            // Cleared even when release fails, so a second recycle call does not touch the
            // document again.
            origDocument = null;
        }
    }

}
