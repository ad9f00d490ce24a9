/*
 * Analyzes the predefined internal fields, choosing a token stream from the field name alone and
 * yielding no tokens for any other field. Status codes go to DocumentStatus.tokenStream and
 * languages to LanguageNormalizer. Security fields are split at the security delimiter, the two
 * parametric date fields become one token whose payload holds a Decimal, and the link count
 * becomes one literal token. The static factories build the prefixed parametric fields that the
 * date branch recognizes.
 */
package com.ibm.es.oze.indexservice.internal;

import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.lucene.ListedTokenStream;
import com.ibm.es.nuvo.util.lucene.SinglePayloadTokenStream;
import com.ibm.es.oze.util.lucene.FieldUtil;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Fieldable;

public class PreDefinedFieldAnalyzer extends Analyzer
{
    /**
     * This name equals DECIMAL_PARAMETRIC_FIELD_PREFIX plus the date field name. So
     * newDecimalParametricField(UPSERT_DATE_FIELD_NAME, 5) produces exactly this name, and its
     * text "5" is parsed back into a payload here.
     */
    private static final String PARAMETRIC_UPSERT_DATE_FIELD_NAME = "$#%" + Constants.UPSERT_DATE_FIELD_NAME;
    private static final String PARAMETRIC_INDEXED_DATE_FIELD_NAME = "$#%" + Constants.INDEXED_DATE_FIELD_NAME;

    @Override   
    public final TokenStream reusableTokenStream(String fieldName, Reader reader) throws IOException
    {
         // Delegates to the base Analyzer, which in this Lucene version calls tokenStream, so no
         // stream is reused across calls.
         return super.reusableTokenStream(fieldName, reader);
    }

    public final TokenStream tokenStream(String fieldName, Reader reader)
    {
        try
        {
            // common fields first

            if (Constants.STATUS_CODE_FIELD_NAME.equals(fieldName))
            {
                return DocumentStatus.tokenStream(reader);
            }
            else if (Constants.LANGUAGE_FIELD_NAME.equals(fieldName))
            {
                return new ListedTokenStream(LanguageNormalizer.list(StringUtils.readerToString(reader)));
            }
            else if (fieldName != null && fieldName.startsWith(Constants.SECURITY_FIELD_PREFIX))
            {
                return securityTokens(StringUtils.readerToString(reader));
            }
            else if (PARAMETRIC_UPSERT_DATE_FIELD_NAME.equals(fieldName)
                || PARAMETRIC_INDEXED_DATE_FIELD_NAME.equals(fieldName))
            {
                String val = StringUtils.readerToString(reader);
                try
                {
                    // A value that is not a plain decimal long, such as "12.5" or an empty reader,
                    // is indexed as 0 rather than skipped.
                    long date = Long.parseLong(val);
                    return parametricTokens(date);
                }
                catch (NumberFormatException nfe)
                {
                    return parametricTokens(0);
                }
            }
            else if (Constants.LINKCOUNT_FIELD_NAME.equals(fieldName))
            {
                // put the number of links into the analyzed field
                return new SingleTermTokenStream(StringUtils.readerToString(reader));
            }
        }
        catch (IOException e)
        {
            // no processing will be required for this document
        }

        // Reached for any other field name, including null, and after an IOException while reading
        // the value, so those fields are indexed with no tokens.
        return nullTokenStream;
    }

    /**
     * Returns one token per entry of the value split at the security delimiter.
     * @param value the security tokens, joined by the security delimiter.
     * @return the listed tokens, or an empty stream for a null or empty value.
     */
    private static final TokenStream securityTokens(String value)
    {
        if (value != null && value.length() > 0)
        {
            ArrayList<String> listed = new ArrayList<String>();
            // StringTokenizer drops empty pieces, so doubled delimiters produce no empty tokens,
            // and a value made only of delimiters gives an empty list.
            StringTokenizer tokenizer = new StringTokenizer(value, Constants.SECURITY_DELIMITER);
            while (tokenizer.hasMoreTokens())
            {
                String tk = tokenizer.nextToken();
                listed.add(tk);
            }

            return new ListedTokenStream(listed);
        }

        return nullTokenStream;
    }

    private static final TokenStream parametricTokens(long val)
    {
        // Emits one token that carries the value's Decimal byte form as its payload, so the number
        // is read from the payload rather than from the term text.
        return new SinglePayloadTokenStream(Constants.TERM_TEXT_FOR_PARAMETRIC, 0, new Decimal(val).toByteArray());
    }

    static final Field newDecimalParametricField(String fieldName, long value)
    {
        Field field =
            new Field(Constants.DECIMAL_PARAMETRIC_FIELD_PREFIX + fieldName, Long.toString(value), Field.Store.NO,
                Field.Index.ANALYZED_NO_NORMS);

        return field;
    }

    static final Fieldable newLuceneParametricField(String fieldName, long value)
    {
        // Uses LUCENE_PARAMETRIC_FIELD_PREFIX, which differs from the decimal prefix, so these
        // fields never reach the date branch of tokenStream.
        return FieldUtil.createNumericField(Constants.LUCENE_PARAMETRIC_FIELD_PREFIX + fieldName, value);
    }

    private static final TokenStream nullTokenStream = new TokenStream()
    {
        public boolean incrementToken() throws IOException
        {
            // always return false to indicate empty tokenstream
            return false;
        }       
    };

    private static final class SingleTermTokenStream extends TokenStream
    {
        private String term;
        private final CharTermAttribute termAttr;

        SingleTermTokenStream(String term)
        {
            this.term = term;
            this.termAttr = (CharTermAttribute) addAttribute(CharTermAttribute.class);
        }

        /**
         * Emits the whole value as one token on the first call, then clears term so later calls
         * end the stream; a null value gives no token. For example, a link count of "12" is
         * indexed as the single term "12".
         */
        public boolean incrementToken() throws IOException
        {
            if (term != null)
            {
                termAttr.append(term);
                term = null;
                return true;
            }

            return false;
        }
    }
}
