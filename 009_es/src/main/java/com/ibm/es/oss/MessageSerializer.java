/*
 * Turns a Message's fixed fields and substitution arguments into one text record and parses such a
 * record back into a Message. Each field ends with a double-quote. Numbers are written as plain
 * digits by shared DecimalFormat objects, and strings have quote, less-than and greater-than
 * replaced by a quote-led escape code. serialize appends the fields in a fixed order, and
 * deserialize reads them in that same order through a MutableInteger cursor advanced by
 * getTokenBeforeSeparator and getArgumentToken. Each substitution argument carries a one-character
 * type code and a space ahead of its value, so a record looks like <OFMsg>5"2"1000"7"8"9" c" s" h"
 * f.java"42"3 a"lt;b"0 3""</OFMsg>.
 */
package com.ibm.es.oss;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * MessageSerializer serializes message object into string.<br>
 * Singleton.
 * <p>
 */
public class MessageSerializer
{
    /* [ static constants [OPEN] ============================================ */
    private static final char TokenSeparatorChar = '"';
    /**
     * The angle brackets are escaped in string fields, so the <OFMsg> and </OFMsg> delimiters
     * can't appear inside a record body.
     */
    private static final char LessThanChar = '<';
    private static final char GreaterThanChar = '>';
    private static final String TokenSeparator = Character.toString(TokenSeparatorChar); // "
    private static final char ArgTypeValueSeparatorChar = ' ';
    /**
     * Every escape begins with the separator character, so any scanner must look at the characters
     * after a quote to tell an escape from the end of a field.
     */
    private static final String EscapedTokenSeparator = "\"quot;";
    private static final String EscapedLessThan = "\"lt;";
    private static final String EscapedGreaterThan = "\"gt;";

    /**
     * Type names passed as the second argument of the parse-failure exceptions.
     */
    private static final String CONSTANT_STRING_long = "long";
    private static final String CONSTANT_STRING_double = "double";

    /**
     * One-character type codes written before each argument value and checked by getArgumentToken
     * and deserialize to choose how the value is parsed.
     */
    private static final char ArgType_int64 = '0';
    private static final char ArgType_double = '1';
    private static final char ArgType_date = '2';
    private static final char ArgType_string = '3';

    /**
     * Eagerly created single instance; the constructor is private, so every caller shares these
     * formatters through getInstance.
     */
    private static final MessageSerializer instance = new MessageSerializer();
    /* ] static constants [CLOSE] =========================================== */



    /* [ constants [OPEN] =================================================== */
    public static final String SerializedMessageEndMarker = TokenSeparator + TokenSeparator;
    /* ] constants [CLOSE] ================================================== */



    /* [ properties [OPEN] ================================================== */
    private Locale formatterLocale = Locale.US;
    /**
     * Writes and parses integers, millisecond dates and argument longs; set up in the constructor
     * with the pattern "#" and no grouping.
     */
    private /*readonly*/ DecimalFormat integerFormatter = null;
    /**
     * Used only for Double, Float and BigDecimal arguments, in scientific notation with up to
     * twenty fraction digits.
     */
    private /*readonly*/ DecimalFormat doubleFormatter = null;

    /**
     * deserialize searches for these two markers and parses only the text between them when both
     * are found.
     */
    public final static String StartDelimiter = "<OFMsg>";
    public final static String EndDelimiter = "</OFMsg>";
    /* ] properties [CLOSE] ================================================= */


    /**
     * MessageSerializer constructor.
     * <p>
     **/
    private MessageSerializer()
    {
        /* [ initialize [OPEN] */
        integerFormatter = new DecimalFormat("#");
        // Scientific pattern, so very large or very small doubles keep their exponent instead of
        // being written out as long digit strings.
        doubleFormatter = new DecimalFormat("#.####################E0");

        // With grouping off, 1234567 is written as 1234567 rather than 1,234,567, which keeps
        // numeric fields free of separators that would stop parsing early.
        integerFormatter.setGroupingUsed(false); // integer formatting
        doubleFormatter.setGroupingUsed(false); // double formatting

        // Formats Double.MAX_VALUE before the US symbols are installed. Setting that text as the
        // infinity symbol means infinite doubles are written as digits in the largest-finite form
        // instead of as the infinity sign.
        String infinityString = doubleFormatter.format(Double.MAX_VALUE);
        // US symbols fix the decimal point and minus sign for doubleFormatter whatever the default
        // locale is; integerFormatter keeps the symbols it was built with.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(formatterLocale);
        dfs.setInfinity(infinityString);
        doubleFormatter.setDecimalFormatSymbols(dfs);
        /* ] initialize [CLOSE] */
    }

    /**
     * MessageSerializer static getInstance().
     * <p>
     **/
    public static final MessageSerializer getInstance()
    { return instance; }



    /**
     * serialize(StringBuffer, Message).
     * <p>
     **/
    public void serialize(StringBuffer serializedMessage,Message message)
    {
        // The appending format overload needs a FieldPosition; its recorded position is never
        // read, so one object serves every field.
        FieldPosition numberPos = new FieldPosition(0);
        // Same text as StartDelimiter; the record body starts right after it.
        serializedMessage.append("<OFMsg>");

        // [ store messageID, messageLevel, createDate

        // [ MessageID
        integerFormatter.format(message.getMessageCode(),serializedMessage,numberPos);
        // Numeric fields go straight into the caller's buffer, followed by the quote that closes
        // the field; deserialize reads these six numbers back in this exact order.
        serializedMessage.append(TokenSeparatorChar);

        // ] MessageID

        // [ MessageLevel
        integerFormatter.format(message.getMessageLevel().value,serializedMessage,numberPos);
        serializedMessage.append(TokenSeparatorChar);
        // ] MessageLevel

        // [ CreateDate
        integerFormatter.format(message.getCreateDate().getTime(),serializedMessage,numberPos);
        // The create date is stored as Date.getTime milliseconds. For example, a date one second
        // after the epoch is written as 1000".
        serializedMessage.append(TokenSeparatorChar);
        // ] CreateDate

        // [ FunctionID
        integerFormatter.format(message.getFunctionID(),serializedMessage,numberPos);
        serializedMessage.append(TokenSeparatorChar);
        // ] FunctionID

        // [ ProcessID
        integerFormatter.format(message.getProcessID(),serializedMessage,numberPos);
        serializedMessage.append(TokenSeparatorChar);
        // ] ProcessID

        // [ ThreadID
        integerFormatter.format(message.getThreadID(),serializedMessage,numberPos);
        serializedMessage.append(TokenSeparatorChar);
        // ] ThreadID
        // ] store messageID, messageLevel, createDate

        // [ store collectionID, sessionID, hostName
        serializedMessage.append(' ');

        // [ CollectionID
        escapeString(serializedMessage,message.getCollectionID());
        // String fields are escaped so that no bare quote can end them early, and they are
        // preceded by one space that deserialize removes with substring(1). Because of that space
        // the token is never empty, even for an empty string.
        serializedMessage.append(TokenSeparatorChar);
        // ] CollectionID

        // [ SessionID
        serializedMessage.append(' ');
        escapeString(serializedMessage,message.getSessionID());
        serializedMessage.append(TokenSeparatorChar);
        // ] SessionID

        // [ Hostname
        serializedMessage.append(' ');
        escapeString(serializedMessage,message.getHostName());
        serializedMessage.append(TokenSeparatorChar);
        // ] Hostname
        // ] store collectionID, sessionID, hostName

        // [ store fileName, lineNumber
        serializedMessage.append(' ');

        // [ FileName
        escapeString(serializedMessage,message.getFileName());
        serializedMessage.append(TokenSeparatorChar);
        // ] FileName

        // [ LineNumber
        integerFormatter.format(message.getLineNumber(),serializedMessage,numberPos);
        // The line number follows the file name with no leading space, and deserialize reads it
        // without stripping anything.
        serializedMessage.append(TokenSeparatorChar);
        // ] LineNumber
        // ] store fileName, lineNumber

        // [ substitution arguments
        int argCount = message.getMessageArgsCount();
        // Only the first getMessageArgsCount entries of the array are written.
        Object[] args = message.getMessageArgs();

        Object arg = null;
        for (int x = 0; x < argCount; ++x) {
            arg = args[x];

            // Each argument must be non-null. Dates are written as milliseconds with type code
            // '2', for example 2 1000".
            if (arg instanceof Date) {
                serializedMessage.append(ArgType_date);
                serializedMessage.append(ArgTypeValueSeparatorChar);

                integerFormatter.format(((Date) arg).getTime(),serializedMessage,numberPos);
                serializedMessage.append(TokenSeparatorChar);
            }
            else if (arg instanceof Number) {
                // Double, Float and BigDecimal all go through doubleValue under type '1', so
                // BigDecimal digits beyond double precision are lost and all three come back from
                // deserialize as double.
                if (arg instanceof Double || arg instanceof Float || arg instanceof BigDecimal) {
                    Number doubleValue = (Number) arg;

                    serializedMessage.append(ArgType_double);
                    serializedMessage.append(ArgTypeValueSeparatorChar);

                    doubleFormatter.format(doubleValue.doubleValue(),serializedMessage,numberPos);
                    serializedMessage.append(TokenSeparatorChar);
                } else {
                    // Any other Number, such as Integer, Short or Long, is narrowed with longValue
                    // and written under type '0'; for example Integer -5 becomes 0 -5".
                    Number longValue = (Number) arg;

                    serializedMessage.append(ArgType_int64);
                    serializedMessage.append(ArgTypeValueSeparatorChar);

                    integerFormatter.format(longValue.longValue(),serializedMessage,numberPos);
                    serializedMessage.append(TokenSeparatorChar);
                }
            }
            else { // string, binary, unicode, etc
                // Everything else, including byte-oriented or custom objects, is written as its
                // toString text under type '3' and is read back only as a String.
                String val = null;

                if (arg instanceof String)
                    val = (String) arg;
                else
                    val = arg.toString();

                serializedMessage.append(ArgType_string);
                serializedMessage.append(ArgTypeValueSeparatorChar);
                escapeString(serializedMessage,val);
                serializedMessage.append(TokenSeparatorChar);
            }
        } // for each arg
        // ] substitution arguments

        serializedMessage.append(TokenSeparatorChar);
        serializedMessage.append(EndDelimiter);
        return;
    }

    /**
     * deserialize().
     * <p>
     **/
    public void deserialize(Message message,String serializedMessage)
        throws MessageSerializerException
    {
        // Shared cursor into the body. Each token reader starts at it and moves it just past the
        // quote it consumed, so the fields must be read in the order serialize wrote them.
        MutableInteger pos = new MutableInteger(0);
        MutableInteger end = new MutableInteger(0);
        String serializedMessagePiece = null;
        int sIndex = 0;
        int eIndex = 0;
        sIndex = serializedMessage.indexOf(StartDelimiter);
        eIndex = serializedMessage.indexOf(EndDelimiter);
        if(sIndex != -1 && eIndex != -1)
        {
            // Keeps only the text between the first <OFMsg> and the first </OFMsg>; without both
            // markers the whole input is treated as the body.
            serializedMessagePiece = serializedMessage.substring(sIndex + StartDelimiter.length(),eIndex);
        }
        else
            serializedMessagePiece = serializedMessage;

        // [ 1. MessageID
        String numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece).trim();
        // Leading or trailing whitespace around the first number is removed before parsing; later
        // numeric tokens are parsed as they are.
        int messageID = parseAsInt32(numberStr);
        // ] 1. MessageID

        // [ 2. MessageLevel
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        int msgLevel = parseAsInt32(numberStr);

        // A level value with no matching Message.Level gives null, which is reported with the
        // number and the type name.
        Message.Level messageLevel = Message.Level.valueOf(msgLevel);

        if (null == messageLevel) {
            MessageSerializerException e = new MessageSerializerException(16780093,251658258);
            e.getErrorMessage().addArgument(msgLevel);
            e.getErrorMessage().addArgument("Message.Level");
            throw e;
        } // if (null == MessagerLevel
        // ] 2. MessageLevel

        // [ 3. CreateDate
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        Date createDate = new Date();
        // The stored milliseconds are parsed as a 64-bit value; parseAsInt32 would cut off
        // ordinary current timestamps.
        createDate.setTime(parseAsInt64(numberStr));
        // ] 3. CreateDate

        // [ 4. FunctionID
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        int functionID = parseAsInt32(numberStr);
        // ] 4. FunctionID

        // [ 5. ProcessID
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        int processID = parseAsInt32(numberStr);
        // ] 5. ProcessID

        // [ 6. ThreadID
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        int threadID = parseAsInt32(numberStr);
        // ] 6. ThreadID

        // [ 7. CollectionID
        String collectionID = unescapeString(getTokenBeforeSeparator(pos,end,serializedMessagePiece).substring(1));
        // ] 7. CollectionID

        // [ 8. SessionID
        String sessionID = unescapeString(getTokenBeforeSeparator(pos,end,serializedMessagePiece).substring(1));
        // ] 8. SessionID

        // [ 9. HostName
        String hostName = unescapeString(getTokenBeforeSeparator(pos,end,serializedMessagePiece).substring(1));
        // ] 9. HostName

        // [ 10. FileName
        String fileName = unescapeString(getTokenBeforeSeparator(pos,end,serializedMessagePiece).substring(1));
        // ] 10. FileName

        // [ 11. LineNumber
        numberStr = getTokenBeforeSeparator(pos,end,serializedMessagePiece);
        // The four string fields before this one each drop their leading space with substring(1)
        // and are then unescaped. The line number, like the other numbers, has no space to drop.
        int lineNumber = parseAsInt32(numberStr);
        // ] 11. LineNumber

        // [ set new message with stored values
        message.setMessage(messageLevel,functionID,messageID,fileName,lineNumber);
        // The fixed fields are applied to the caller's Message before any argument is added to it.
        message.setCreateDate(createDate);
        message.setProcessID(processID);
        message.setThreadID(threadID);
        message.setCollectionID(collectionID);
        message.setSessionID(sessionID);
        message.setHostName(hostName);
        // ] set new message with stored values

        // [ process substitution arguments
        long longArg = 0L;
        double doubleArg = 0.0;
        Date dateArg = null;
        String stringArg = null;

        // Out-parameter through which getArgumentToken reports the type code of the argument it
        // just read.
        MutableCharacter argTypeMC = new MutableCharacter('0');
        char argType = 0;
        boolean anArgumentExists = false;
        // Reused buffer; getArgumentToken clears it before each value, so it always holds only the
        // current argument text.
        StringBuffer argString = new StringBuffer();

        // pos now sits just past the line number's quote. With no arguments that position holds
        // the final quote, no space follows it, and the call returns false.
        anArgumentExists = getArgumentToken(argTypeMC,argString,pos,serializedMessagePiece); // init value
        try {
            while (anArgumentExists) {
                stringArg = argString.toString();
                argType = argTypeMC.charValue();

                if (argType == ArgType_int64) {
                    // Integer arguments come back as long regardless of their original Number
                    // type; a ParseException here jumps to the catch below.
                    longArg = integerFormatter.parse(stringArg).longValue();
                    message.addArgument(longArg);
                }
                else if (argType == ArgType_double) {
                    doubleArg = doubleFormatter.parse(stringArg).doubleValue();
                    message.addArgument(doubleArg);
                }
                else if (argType == ArgType_date) {
                    // Date arguments are rebuilt from their millisecond value, as the create date
                    // is.
                    longArg = integerFormatter.parse(stringArg).longValue();
                    dateArg = new Date();
                    dateArg.setTime(longArg);
                    message.addArgument(dateArg);
                }
                else if (argType == ArgType_string) {
                    // String values were already unescaped by getStringArgumentUnescaped, so they
                    // are added as they are.
                    message.addArgument(stringArg);
                }
                else { // unknown argType
                    MessageSerializerException e = new MessageSerializerException(16780093,251658258);
                    e.getErrorMessage().addArgument(argType);
                    e.getErrorMessage().addArgument("ArgType");
                    throw e;
                }

                anArgumentExists = false; // init value
                // After an argument, pos is just past its closing quote. A second quote there is
                // the end marker written by serialize, so the loop stops. For example, in 0 3""
                // the character after 3" is a quote, so reading ends.
                if (serializedMessagePiece.charAt(pos.intValue()) != TokenSeparatorChar)
                    anArgumentExists = getArgumentToken(argTypeMC,argString,pos,serializedMessagePiece); // next argument
            } // next argType, arg
        } // try
        catch(ParseException e) {
            // A value that the formatter can't parse is reported with its text and its type code.
            MessageSerializerException parseException = new MessageSerializerException(16780093,251658258);
            parseException.getErrorMessage().addArgument(stringArg);
            parseException.getErrorMessage().addArgument(argType);
            throw parseException;
        }
        // ] process substitution arguments
        return;
    }
    /* ] public interface [CLOSE] ======================================== */


    /* [ private implementation [OPEN] =================================== */
    /**
     * parseAsInt32().
     * <p>
     **/
    private int parseAsInt32(String entityStr)
        throws MessageSerializerException
    {
        Number entity = null;
        try {
            // DecimalFormat.parse reads the longest numeric prefix and ignores any trailing text.
            // It throws ParseException when no digits start the string, and that failure leaves
            // entity null.
            entity = integerFormatter.parse(entityStr);
        }
        catch(Throwable e) {}

        // Any parse failure becomes a MessageSerializerException that carries the offending text.
        if (null == entity) {
            MessageSerializerException e = new MessageSerializerException(16780095,251658258);
            e.getErrorMessage().addArgument(entityStr);
            e.getErrorMessage().addArgument(CONSTANT_STRING_long);
            throw e;
        }

        // intValue narrows the parsed Long, so values outside int range wrap; for example
        // 4294967297 comes back as 1.
        return entity.intValue();
    }

    /**
     * parseAsInt64().
     * <p>
     **/
    private long parseAsInt64(String entityStr)
        throws MessageSerializerException
    {
        Number entity = null;
        try {
            // Same parsing as parseAsInt32, but the full 64-bit value is kept.
            entity = integerFormatter.parse(entityStr);
        }
        catch(Throwable e) {}

        if (null == entity) {
            MessageSerializerException e = new MessageSerializerException(16780096,251658258);
            e.getErrorMessage().addArgument(entityStr);
            e.getErrorMessage().addArgument(CONSTANT_STRING_long);
            throw e;
        }

        return entity.longValue();
    }

    /**
     * parseAsDouble().
     * <p>
     **/
    private double parseAsDouble(String entityStr)
        throws MessageSerializerException
    {
        Number entity = null;
        try {
            entity = integerFormatter.parse(entityStr);
        }
        catch(Throwable e) {}

        if (null == entity) {
            MessageSerializerException e = new MessageSerializerException(16780097,251658258);
            e.getErrorMessage().addArgument(entityStr);
            e.getErrorMessage().addArgument(CONSTANT_STRING_double);
            throw e;
        }

        return entity.doubleValue();
    }

    /**
     * getTokenBeforeSeparator().
     * <p>
     **/
    private String getTokenBeforeSeparator(MutableInteger start,MutableInteger index,String stringToExtract)
        throws MessageSerializerException
    {
        // The token runs from the cursor up to the next quote that does not begin an escape; the
        // caller handles unescaping.
        int startPos = start.intValue();
        int idx = stringToExtract.indexOf(TokenSeparatorChar,startPos);
        // A quote that begins "quot;, "lt; or "gt; belongs to an escaped character, so the search
        // resumes after it. For example, scanning a"lt;b" from a skips the first quote and stops
        // at the one after b, returning a"lt;b.
        while (idx >= 0 && (stringToExtract.startsWith(EscapedTokenSeparator,idx)
                || stringToExtract.startsWith(EscapedLessThan,idx)
                || stringToExtract.startsWith(EscapedGreaterThan,idx)))
            idx = stringToExtract.indexOf(TokenSeparatorChar,idx + 1);
        // Fails when no closing quote remains or when the token would be empty, that is, when the
        // cursor already sits on a quote.
        if (idx < 0 || idx == startPos) {
            MessageSerializerException e = new MessageSerializerException(16780098,117440518);
            e.getErrorMessage().addArgument("stringToExtract");
            e.getErrorMessage().addArgument(stringToExtract);
            throw e;
        }

        String targetStr = stringToExtract.substring(startPos,idx);
        // Moves the caller's cursor past the closing quote so the next read starts at the
        // following field.
        start.setInt(idx + 1); // update index to param[start]
        return targetStr;
    }

    /**
     * getArgumentToken().
     * <p>
     **/
    private boolean getArgumentToken(MutableCharacter argType,StringBuffer argString,MutableInteger index,String stringToExtract)
        throws MessageSerializerException
    {
        // An argument starts with a type code followed by a space. If there is no room for both,
        // or the second character is not a space, there are no more arguments.
        int start = index.intValue();
        if ( (start + 1 >= stringToExtract.length())
                || (stringToExtract.charAt(start + 1) != ArgTypeValueSeparatorChar) )
            return false; // no more arguments

        int end = -1;
        MutableInteger chunkIndex = new MutableInteger(start + 2);
        char theArgType = stringToExtract.charAt(start);
        switch (theArgType) {
        case ArgType_int64:
        case ArgType_double:
        case ArgType_date:
            argType.setChar(theArgType);
            // Numeric and date values contain no quotes, so the first quote at or after the type
            // code closes the value. For example, with 0 42" at the cursor, the value is 42 and
            // the cursor moves to just past that quote.
            end = stringToExtract.indexOf(TokenSeparatorChar,start);
            if (end > 0) {
                argString.setLength(0);
                argString.append(stringToExtract.substring(chunkIndex.intValue(),end));
            }
            break;
        case ArgType_string:
            argType.setChar(theArgType);
            // String values may contain escaped quotes, so they are decoded character by
            // character. On success chunkIndex is one past the closing quote, so end is that
            // quote's position.
            if (getStringArgumentUnescaped(argString,chunkIndex,stringToExtract))
                end = chunkIndex.intValue() - 1;
            else
                end = -1;
            break;
        default:
            break;
        }

        // Either an unknown type code left end at -1, or a string argument had no closing quote.
        if (end < 0) { // bad stream
            MessageSerializerException e = new MessageSerializerException(16780099,117440518);
            e.getErrorMessage().addArgument("stringToExtract");
            e.getErrorMessage().addArgument(stringToExtract);
            throw e;
        }
        if (end == 0) return false; // no arguments

        // Moves the cursor just past the closing quote so that deserialize can check what follows.
        index.setInt(end + 1);
        return true;
    }

    /**
     * getStringArgumentUnescaped().
     * <p>
     **/
    private boolean getStringArgumentUnescaped(StringBuffer argString,MutableInteger index,String stringToExtract)
    {
        // Copies characters into argString and decodes escapes as it goes. Returns true at the
        // first quote that does not begin an escape, with index set just after that quote.
        int start = index.intValue();
        argString.setLength(0);
        char nextToken = '0';
        int prevTokenSequenceCount = 0;
        int strLen = stringToExtract.length();
        for (int i = start; i < stringToExtract.length(); ++i) {

            if (TokenSeparatorChar == stringToExtract.charAt(i)) { // "
                boolean tokenNotFound = true;
                // Reads the character after every quote, so the input must hold at least one more
                // character after a quote; in a well-formed body the end marker supplies it.
                nextToken = stringToExtract.charAt(i + 1);
                switch (nextToken) {
                // Two quotes in a row are not an escape, so the first one ends the value and is
                // treated as the terminator.
                case '"':
                        break;

                case 'g':
                        if (     (i + 3 < strLen)
                              && ('t' == stringToExtract.charAt(i + 2))
                              && (';' == stringToExtract.charAt(i + 3))) {
                            argString.append(GreaterThanChar); // >
                            // Moves i onto the semicolon of "gt; so that the loop increment
                            // continues after the escape.
                            i += EscapedGreaterThan.length() - 1;
                            tokenNotFound = false;
                        }
                        break;

                case 'l':
                        if (     (i + 3 < strLen)
                              && ('t' == stringToExtract.charAt(i + 2))
                              && (';' == stringToExtract.charAt(i + 3))) {
                            argString.append(LessThanChar); // <
                            i += EscapedLessThan.length() - 1;
                            tokenNotFound = false;
                        }
                        break;

                case 'q':
                        if (     (i + 5 < strLen)
                              && ('u' == stringToExtract.charAt(i + 2))
                              && ('o' == stringToExtract.charAt(i + 3))
                              && ('t' == stringToExtract.charAt(i + 4))
                              && (';' == stringToExtract.charAt(i + 5))) {
                            argString.append(TokenSeparatorChar); // "
                            // "quot; is six characters long, so i moves five places, onto its
                            // semicolon.
                            i += EscapedTokenSeparator.length() - 1;
                            tokenNotFound = false;
                        }
                        break;

                default:
                        break;
                } // switch

                // Any quote not consumed as an escape closes the value.
                if (tokenNotFound) {
                    index.setInt(i + 1);
                    return true;
                } // if end of argument found
            } // if token sequence found
            else
                argString.append(stringToExtract.charAt(i)); // copy chars until next token found
        } // for next char

        // Running out of input without a closing quote leaves the buffer empty and returns false,
        // which getArgumentToken reports as a bad stream.
        argString.setLength(0); // truncate
        return false;
    }

    /**
     * escapeString().
     * <p>
     **/
    private static void escapeString(StringBuffer buffer,String str)
    {
        // str must not be null, because its length is read at once.
        int strLen = str.length();
        char ch = 0;
        for (int i = 0; i < strLen; ++i) {
            ch = str.charAt(i);
            // Only the three characters used in the framing are replaced; everything else,
            // including spaces and line breaks, is copied as it is. For example, say "hi" <x>
            // becomes say "quot;hi"quot; "lt;x"gt;.
            switch (ch) {
            case '"':
                buffer.append(EscapedTokenSeparator);
                break;

            case '<':
                buffer.append(EscapedLessThan);
                break;

            case '>':
                buffer.append(EscapedGreaterThan);
                break;

            default:
                buffer.append(ch);
                break;
            } // switch
        } // next char

        return;
    }

    /**
     * unescapeString().
     * <p>
     **/
    private static String unescapeString(String str)
    {
        // Reverses escapeString for the fixed string fields, which getTokenBeforeSeparator returns
        // still escaped.
        StringBuffer buffer = new StringBuffer(str.length());
        int strLen = str.length();
        boolean escaped = false;
        char ch = 0;
        char nextToken = '0';
        for (int i = 0; i < strLen; ++i) {
            boolean copy = true;
            ch = str.charAt(i);

            // Escape codes are looked for only when at least three characters follow the quote; a
            // quote nearer the end is copied as it is.
            if (TokenSeparatorChar == ch && i + 3 < strLen) { // "
                nextToken = str.charAt(i + 1);
                switch (nextToken) {
                case 'g':
                        if (     ('t' == str.charAt(i + 2))
                              && (';' == str.charAt(i + 3))) {
                            buffer.append(GreaterThanChar); // >
                            // The loop increment then moves past the semicolon; "lt; and "gt; are
                            // four characters long, and "quot; needs five extra.
                            i += 3;
                            copy = false;
                            escaped = true;
                        }
                        break;

                case 'l':
                        if (     ('t' == str.charAt(i + 2))
                              && (';' == str.charAt(i + 3))) {
                            buffer.append(LessThanChar); // <
                            i += 3;
                            copy = false;
                            escaped = true;
                        }
                        break;

                case 'q':
                        if (     (i + 5 < strLen)
                              && ('u' == str.charAt(i + 2))
                              && ('o' == str.charAt(i + 3))
                              && ('t' == str.charAt(i + 4))
                              && (';' == str.charAt(i + 5))) {
                            buffer.append(TokenSeparatorChar); // "
                            i += 5;
                            copy = false;
                            escaped = true;
                        }
                        break;

                default:
                        break;
                } // switch
            } // if "
            if (copy)
                buffer.append(ch);
        }

        // When nothing was decoded, the original string is returned and the copy is dropped.
        if (escaped)
            return buffer.toString();

        return str;
    }




    /* ] private implementation [CLOSE] ================================= */

    /* [ private helper class [OPEN] ==================================== */
    // ==================================================================
    private static final class MutableInteger
    {
        /**
         * Holds an int that callee methods can update, so a single read position is shared between
         * deserialize and the token readers.
         */
        public MutableInteger()
        {
        }

        public MutableInteger(int val)
        {
            setInt(val);
        }

        public void setInt(int val) { _intValue = val; }

        public int intValue() { return _intValue; }

        private int _intValue = 0;
    }
    // ==================================================================
    private static final class MutableCharacter
    {
        /**
         * Lets getArgumentToken return the argument type code next to its boolean result.
         */
        public MutableCharacter()
        {
        }

        public MutableCharacter(char val)
        {
            setChar(val);
        }

        public void setChar(char val) { _charValue = val; }

        public char charValue() { return _charValue; }

        private char _charValue = '0';
    }



    /* ] private helper class [CLOSE] ================================== */


    /* [ main [OPEN] ==================================================== */
    public static void main(String[] args) {
        // Round-trip check: serialize a message built with mixed arguments, deserialize it into
        // another Message, serialize that message again, and compare the two strings.
        System.out.println(">MessageSerializer test begin...");
        try {
            MessageSerializer serializer = MessageSerializer.getInstance();
            StringBuffer serializedMessage = null;

            byte[] unicodeMarker = null;
            int shortMin = Short.MIN_VALUE;
            int shortMax = Short.MAX_VALUE;
            int intMin = Integer.MIN_VALUE;
            int intMax = Integer.MAX_VALUE;
            long longMin = Long.MIN_VALUE;
            long longMax = Long.MAX_VALUE;
            float floatMin = Float.MIN_NORMAL;
            float floatMax = Float.MAX_VALUE;
            double doubleMin = Double.MIN_NORMAL;
            double doubleMax = Double.MAX_VALUE;
            Date   currentDate = null;                      // don't care
            // Binary test data contains quotes and a carriage return.
            byte[] binaryData = ("\"This is \"binary\" \rdata" + "-jklmno\"").getBytes();
            byte[] binaryData_two = null;

            BaseException errorMessageObj = new BaseException(16780109, 251658387);
            Message details = errorMessageObj.getErrorMessage();
            // The first argument contains every escaped character as well as a line break, to
            // exercise the string escaping.
            details.addArgument("\"This\" is the<>?,./;!@#$%^&*()_+-= \nstring \"text\""); // string
            // Both of these int arguments come back as long values under type code '0'.
            details.addArgument(intMin); // int64
            details.addArgument(intMax); // int64
            details.addArgument(doubleMin); // double
            details.addArgument(doubleMax); // double
            details.addArgument(currentDate); // date
            details.addArgument(currentDate); // date
            details.addArgument(currentDate); // date
            details.addBinary(binaryData,binaryData.length);

            details.setSessionID("SessionID");
            Date cDate = new Date();
            // Sets the create date to Integer.MAX_VALUE milliseconds.
            cDate.setTime((long) intMax);
            details.setCreateDate(cDate);
            details.setProcessID(32767);
            details.setThreadID(intMax - 10);

            serializedMessage = new StringBuffer();
            serializer.serialize(serializedMessage,errorMessageObj.getErrorMessage());

            String message = serializedMessage.toString();
            System.out.println("output serialize:");
            System.out.println(message);

            // The target message is built separately, and deserialize then overwrites its fixed
            // fields and adds the arguments.
            Message msg = new Message(Message.LevelWarning,16780109,251658387,errorMessageObj.getErrorMessage().getFileName(), errorMessageObj.getErrorMessage().getLineNumber());
            Object dataObjOne = null;
            serializer.deserialize(msg,message);

            serializedMessage.setLength(0); // reuse serializedMessage
            serializer.serialize(serializedMessage,msg);

            String message_two = serializedMessage.toString();

            System.out.print("output serialize:\n");
            System.out.println(message_two);
            System.out.println();

            // The round trip counts as a match only when the second serialization is exactly equal
            // to the first.
            System.out.print("\n serialize and deserialize match: "
                                + message.equals(message_two) + "\n");
            System.out.print("\n*****************************************\n");
        }
        catch(Throwable te) {
            te.printStackTrace();
            return;
        }
        System.out.println("< MessageSerializer test end");
    } // main
    /* ] main [CLOSE] =================================================== */
}
