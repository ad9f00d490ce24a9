/*
 * Defines HTTP-style numeric status codes for documents and turns a stored code into search terms.
 * newStatusField stores the code as text in the $code field. When that field is analyzed,
 * PreDefinedFieldAnalyzer passes its reader to tokenStream, which emits the raw code plus one
 * category word chosen by isSuccess, isRedirect and isSystem. SUCCESS_TERM, REDIRECT_TERM and
 * ERROR_TERM then match every document in that category, whatever its exact code.
 */
package com.ibm.es.oze.indexservice.internal;

import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.lucene.ListedTokenStream;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;

/**
 * All status code fields will be suffixed with the following term entry for the purpose of numbered doc and
 * index cleaning.
 */
public class DocumentStatus
{
    public static final int SC_OK = 200;
    public static final int SC_TRUNCATED = 206; // Signal the document content has been truncated.

    public static final int SC_MULTIPLE_CHOICES = 300;
    public static final int SC_REDIRECT_PERMANENT = 301;
    public static final int SC_REDIRECT_TEMP = 302;

    public static final int SC_SKIP = 403;
    public static final int SC_ERROR = 404;
    public static final int SC_TIMEOUT = 408;
    public static final int SC_UNSUPPORTED_TYPE = 415;  // MIME Type is not supported
    public static final int SC_MALFORMED_ENCODING = 421;  // Character set is unkown
    /**
     * These four codes are offsets from 421, giving 422 through 425, so changing
     * SC_MALFORMED_ENCODING shifts all of them.
     */
    public static final int SC_MALFORMED_FORMAT = SC_MALFORMED_ENCODING + 1;  // Encoding is wrong
    public static final int SC_UNRECOGNIZED_FILE_TYPE = SC_MALFORMED_ENCODING + 2; // Cannot recongize the file 
    public static final int SC_PASSWORD_PROTECTED = SC_MALFORMED_ENCODING + 3; // Pdf file document is password protected
    public static final int SC_EMAIL_ENCRYPTED = SC_MALFORMED_ENCODING + 4; // Email document is encrypted.

    public static final int SC_NOINDEX = 740; // Exclude from indexing but not for deletion!

    public static final int SC_REBUILD_MARKER = 110; // Response indicating "Revalidation needed".

    /**
     * Compares exact strings, so only "200" or "206" count as success; null, "0200" or " 200" do
     * not.
     */
    public static final boolean isSuccess(String statusCode)
    {
        return STR_OK.equals(statusCode)
            || STR_TRUNCATED.equals(statusCode);
    }

    private static final String STR_OK = Integer.toString(DocumentStatus.SC_OK);
    private static final String STR_TRUNCATED = Integer.toString(DocumentStatus.SC_TRUNCATED);

    /**
     * System codes 110 and 740 get no category word in tokenStream, so they match none of the
     * success, redirect or error terms.
     */
    public static final boolean isSystem(String statusCode)
    {
        return STR_REBUILD_MARKER.equals(statusCode)
            || STR_NOINDEX.equals(statusCode);
    }

    private static final String STR_REBUILD_MARKER = Integer.toString(DocumentStatus.SC_REBUILD_MARKER);
    private static final String STR_NOINDEX = Integer.toString(DocumentStatus.SC_NOINDEX);

    public static final boolean isRedirect(String statusCode)
    {
        return STR_REDIRECT_PERMANENT.equals(statusCode)
            || STR_REDIRECT_TEMP.equals(statusCode)
            || STR_MULTIPLE_CHOICES.equals(statusCode);
    }

    private static final String STR_MULTIPLE_CHOICES =
        Integer.toString(DocumentStatus.SC_MULTIPLE_CHOICES);
    private static final String STR_REDIRECT_PERMANENT =
        Integer.toString(DocumentStatus.SC_REDIRECT_PERMANENT);
    private static final String STR_REDIRECT_TEMP =
        Integer.toString(DocumentStatus.SC_REDIRECT_TEMP);

    public static final String SUCCESS_STRING = "ok";
    /**
     * Matches the category word that tokenStream adds, so a query on this term finds every
     * document whose code was 200 or 206.
     */
    public static final Term SUCCESS_TERM = new Term(Constants.STATUS_CODE_FIELD_NAME, SUCCESS_STRING);

    public static final String ERROR_STRING = "error";
    public static final Term ERROR_TERM = new Term(Constants.STATUS_CODE_FIELD_NAME, ERROR_STRING);

    public static final String REDIRECT_STRING = "redirect";
    public static final Term REDIRECT_TERM = new Term(Constants.STATUS_CODE_FIELD_NAME, REDIRECT_STRING);

    /**
     * The stored value keeps the bare code; because the field is analyzed without norms, indexing
     * it with PreDefinedFieldAnalyzer also adds the category term through
     * DocumentStatus.tokenStream.
     */
    public static final Field newStatusField(int sc)
    {
        Field field =
            new Field(Constants.STATUS_CODE_FIELD_NAME, Integer.toString(sc), Field.Store.YES,
                Field.Index.ANALYZED_NO_NORMS);
        return field;
    }

    /**
     * Reads the whole value and lists it as the first token, followed by a category token. For
     * example, "200" gives ["200","ok"], "302" gives ["302","redirect"], "740" gives only ["740"],
     * and "404" or any unlisted or non-numeric text gives [value,"error"].
     */
    public static final TokenStream tokenStream(Reader rd)
    {
        List<String> l = new ArrayList<String>();
        try
        {
            String data = StringUtils.readerToString(rd);
            l.add(data);

            if (isSuccess(data))
            {
                l.add(SUCCESS_STRING);
            }
            else if (isRedirect(data))
            {
                l.add(REDIRECT_STRING);
            }
            else if (isSystem(data))
            {
                // nothing to add for system status codes
            }
            else
            {
                l.add(ERROR_STRING);
            }
        }
        catch (IOException e)
        {
            // print and continue with the terms collected so far
            e.printStackTrace();
        }

        return new ListedTokenStream(l);
    }
}
