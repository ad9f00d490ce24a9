package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;

import java.util.Iterator;

/**
 * This convenience class provides an implementation for the type-2
 * {@link #process(NormalizedResultHandler, CharSequence, String, String) process(h, s, lang, defLang)}
 * method, by copying the input string to a type-1 normalized text buffer and then calling the type-1
 * {@link #process(ResultHandler, TokenizerProcessInput) process(h,tpi)} method. The result tokens
 * are immediately copied to type-2 normalized tokens and passed to the client's
 * {@link NormalizedResultHandler}.
 * <p>
 * Extending tokenizers are responsible for implementing the
 * actual {@link #process(ResultHandler, TokenizerProcessInput) process(h,tpi)} method.
 */
public abstract class AbstractTokenizer implements Tokenizer
{
    private static final String copyright = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Both buffers are fields reused on every call, so one instance must not tokenize two texts at
     * the same time.
     */
    private NormalizedStringBuffer type1Normalizer;
    private NormalizedStringBuffer type2Normalizer;

    /**
     * Creates the type-1 and type-2 normalization buffers.
     */
    public AbstractTokenizer()
    {
        type1Normalizer=new NormalizedStringBufferType1();
        type2Normalizer=new NormalizedStringBufferType2();
    }

    /**
     * Default type-1 processing; extending tokenizers are expected to override this.
     * This implementation only reports an error on standard error.
     *
     * @param h a <code>ResultHandler</code> value
     * @param tpi a <code>TokenizerProcessInput</code> value
     * @exception TokenizerException if a tokenization error occurs
     */
    public void process(ResultHandler h,TokenizerProcessInput tpi) throws TokenizerException
    {
        System.err.println("AbstractTokenizer.process(h,t): should never happen.");
    }

    /**
     * Copies the text to a type-1 buffer, runs the type-1 process method and passes
     * type-2 copies of the resulting tokens to the given handler.
     *
     * @param h a <code>NormalizedResultHandler</code> value
     * @param textToAnalyze a <code>CharSequence</code> value
     * @param knownLanguage a <code>String</code> value
     * @param defaultLanguage a <code>String</code> value
     * @exception TokenizerException if a tokenization error occurs
     */
    public void process(NormalizedResultHandler h,CharSequence textToAnalyze,String knownLanguage,String defaultLanguage) throws TokenizerException
    {
        // The shared buffer is cleared first so text from the previous call does not stay in front
        // of the new text.
        type1Normalizer.setLength(0);
        type1Normalizer.append(textToAnalyze);
        // The wrapper turns each type-1 token into a type-2 token before the client handler sees
        // it.
        process(new Type2NormalizedResultHandler(h),new TokenizerProcessInput(type1Normalizer,knownLanguage,defaultLanguage));
    }

    private final class Type2NormalizedResultHandler implements RuntimeResultHandler
    {
        private final NormalizedResultHandler handler;
        private Type2NormalizedResultHandler(NormalizedResultHandler h)
        {
            this.handler=h;
        }
        /**
         * The begin and end offsets are not passed on; the client handler gets only the token.
         */
        public void addToken(TToken t1, int begin, int end)
        {
            if (t1!=null)
            {
                // This shared buffer is cleared so it holds only the current token's text before
                // the new token is built from it.
                type2Normalizer.setLength(0);
                type2Normalizer.append(t1);
                TToken t2=TToken.newToken(type2Normalizer,t1.getType());
                // Properties are copied one by one so the type-2 token carries the same properties
                // as the type-1 token.
                Iterator<TToken.Property> props=t1.getProperties().iterator();
                while (props.hasNext()) t2.addProperty(props.next());
                handler.addToken(t2);
            }
            else
            {
                // A null token is passed on as null rather than dropped.
                handler.addToken(null);
            }
        }
        public void addXMLToken(XMLToken t)
        {
            System.err.println("Type2 handler got XML token: should never happen.");
        }
        public void reset()
        {
        }
        public void addField(String name,String value)
        {
        }
        public void close()
        {
        }
    }

    /**
     * The tokenizers built on this class keep no per-collection state, so there is nothing to
     * refresh.
     */
    public void refreshCollection(String id)
    {
    }

    /**
     * The normalization buffers hold nothing to release; a closed tokenizer only reports so.
     */
    public void close() throws TokenizerException
    {
        closed=true;
    }

    public boolean isClosed()
    {
        return closed;
    }

    private boolean closed;
}
