/*
 * Converts a quick-links XML file into two output files: a data file of URL-encoded title, summary
 * and URL records, and an index file with one line per keyword that points back into the data
 * file. convert reads the whole input as UTF-8 and parses it through QuickLinksFactory. It then
 * walks the quick links in order, appending each record to the data file and recording the
 * record's start offset and byte length, so every keyword line for that link can locate it. main
 * only checks the argument count and passes the three paths to convert.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.quicklinks.IKeyword;
import com.ibm.es.admin.xmls.quicklinks.IKeywords;
import com.ibm.es.admin.xmls.quicklinks.IPageLanguage;
import com.ibm.es.admin.xmls.quicklinks.IPageLanguages;
import com.ibm.es.admin.xmls.quicklinks.IQuickLink;
import com.ibm.es.admin.xmls.quicklinks.IQuickLinks;
import com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory;
import com.ibm.es.control.xmls.saxutils.Utils;
import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import com.ibm.es.oss.message.Codes;

/**
 * QuickLinks file converter from XML format to UNICODE based ASCII line-item format
 */
public class ConvertQuickLinks {


    /**
     * convert
     *
     * @param  qlFile    the path to the QuickLinks.xml file to convert
     * @param  iFile     the path to the output index file to create
     * @param  dFile     the path to the output data file to create
     */
    public static void convert( String qlFile, String iFile, String dFile )
        throws BaseException, FileNotFoundException, IOException
    {

        final int functionId = 855638554;

        File f = new File( qlFile );
        long len = f.length();
        FileInputStream fis = new FileInputStream( f );
        // The whole input is read into one buffer sized from File.length, then decoded as UTF-8
        // into a single string for the parser.
        byte[] bytes = new byte[(int)len];
        String xmlContents = null;

        try
        {
            fis.read( bytes );
            xmlContents = new String( bytes, "UTF-8" );

            // Closing inside the try and nulling the reference means the finally block closes the
            // stream only when reading or decoding threw first.
            fis.close();
            fis = null;
        }
        finally
        {
            if ( fis != null )
            {
                fis.close();
                fis = null;
            }
        }

        System.out.println( "Got QuickLink file, len=" + len );

        FileOutputStream indexFile = null;
        RandomAccessFile dataFile = null;

        try
        {
            // FileOutputStream truncates the index file on open, but RandomAccessFile in rw mode
            // keeps an existing data file's bytes; writing starts at offset 0 and the setLength
            // call after the loop trims whatever an older, longer file left behind.
            indexFile = new FileOutputStream( new File( iFile ) );
            dataFile = new RandomAccessFile( dFile, "rw" );

            // Empty or whitespace-only input skips parsing, so both outputs end up empty: the
            // index was truncated on open and the data file is cut to length 0 because nothing
            // moved its pointer.
            if ( xmlContents != null && ! xmlContents.trim().equals( "" ) )
            {
                QuickLinksFactory factory = QuickLinksFactory.getQuickLinksFactory();
                IQuickLinks qls = factory.createFromXML( xmlContents );

                // A null result from createFromXML is treated as a parse failure and reported with
                // the input path as the message argument.
                if ( qls == null )
                {
                    BaseException be = new BaseException( functionId, Codes.ES_ERR_READING_FILE ); // parsing failed
                    be.getErrorMessage().addArgument( qlFile );
                    throw be;
                }

                IQuickLink[] quickLinks = qls.getQuicklinks();

                // A document that parses but holds no quick links is an error rather than a pair
                // of empty outputs.
                if ( quickLinks == null ||
                     quickLinks.length <= 0 )
                {
                    BaseException be = new BaseException( functionId, 50337349 ); // content missing
                    be.getErrorMessage().addArgument( qlFile );
                    throw be;
                }

                for ( int i = 0; i < quickLinks.length; i++ )
                {
                    // Env.line_separator ends every field line, every record and every index line.
                    String nl = new String( Env.line_separator );
                    StringBuffer tmp = new StringBuffer();
                    IQuickLink ql = quickLinks[i];

                    // Null entries are skipped, producing neither a data record nor index lines.
                    if ( ql != null )
                    {
                        // Write to general data file
                        long startOffset = dataFile.getFilePointer();

                        // Each record is three labelled lines, T:, S: and U:, then a blank line.
                        // Values are trimmed and URL-encoded as UTF-8, so a line break inside a
                        // value cannot split the record. A missing field still writes its label
                        // with an empty value. The start offset is read before the write, so it
                        // names the first byte of this record.
                        tmp.append( "T: " );

                        if ( ql.getTitle() != null )
                            tmp.append( URLEncoder.encode( ql.getTitle().trim(), "UTF-8" ) );

                        tmp.append( nl );
                        tmp.append( "S: " );

                        if ( ql.getSummary() != null )
                            tmp.append( URLEncoder.encode( ql.getSummary().trim(), "UTF-8" ) );

                        tmp.append( nl );
                        tmp.append( "U: " );

                        if ( ql.getURL() != null )
                            tmp.append( URLEncoder.encode( ql.getURL().trim(), "UTF-8" ) );

                        // The doubled separator leaves the blank line that ends the record.
                        tmp.append( nl + nl );

                        String s = tmp.toString();

                        // The record is written as UTF-8 bytes, so the offset and length stored in
                        // the index are byte counts rather than character counts.
                        dataFile.write( s.getBytes("UTF-8") );

                        long endOffset = dataFile.getFilePointer();

                        // Write to index file(s)
                        StringBuffer dataLoc = new StringBuffer();

                        // Each index line begins with offset, length and rank. For example, a
                        // first record of 40 bytes gives "0 40 " followed by the rank, and the
                        // next record's lines start with 40.
                        dataLoc.append( startOffset );
                        dataLoc.append( " " );
                        dataLoc.append( endOffset - startOffset );
                        dataLoc.append( " " );

                        if ( ql.getRank() != null )
                        {
                            dataLoc.append( ql.getRank() );
                        }
                        else
                        {
                            // A quick link without a rank is indexed with rank 1000.
                            dataLoc.append( "1000" ); // default value
                        }

                        dataLoc.append( " " );

                        StringBuffer languages = new StringBuffer();
                        // The leading space separates the keyword from the language list and lets
                        // the length() <= 1 test detect that no language was appended.
                        languages.append( " " );

                        IPageLanguages pageLangs = ql.getPageLanguages();

                        if ( pageLangs != null &&
                             pageLangs.getPageLanguages() != null )
                        {
                            IPageLanguage[] pls = pageLangs.getPageLanguages();

                            if ( pls != null &&
                                 pls.length > 0 )
                            {
                                for( int j = 0; j < pls.length; j++ )
                                {
                                    languages.append( pls[j].getValue() );

                                    // Languages are joined by commas with no trailing comma, e.g.
                                    // " en,fr".
                                    if ( j+1 < pls.length )
                                        languages.append( "," );
                                }
                            }
                        }

                        if ( languages.length() <= 1 )
                        {
                            // When the link has no page languages, "en,??" is used so every index
                            // line still carries a language field.
                            languages.append( "en,??" ); // value for missing language
                        }

                        // The " /ql" marker plus the line separator closes each index line.
                        languages.append( " /ql" + nl );

                        IKeywords keywords = ql.getKeywords();

                        if ( keywords != null )
                        {
                            IKeyword[] kw = keywords.getKeywords();

                            if ( kw != null )
                            {
                                for( int j = 0; j < kw.length; j++ )
                                {
                                    // Keywords are entity-decoded, trimmed and lower-cased, then
                                    // prefixed with their UTF-8 byte length. For example, "Café"
                                    // becomes "café" with 5 bytes, giving "5 café".
                                    String value = Utils.entityDecode( kw[j].getValue() ).trim().toLowerCase();
                                    String key = value.getBytes("UTF-8").length + " " + value;

                                    // Every keyword repeats the same location, rank and
                                    // lower-cased language suffix, so a link with three keywords
                                    // yields three index lines pointing at one data record, e.g.
                                    // "0 40 1000 5 café en,?? /ql". A link with no keywords gets a
                                    // data record but no index line.
                                    indexFile.write( dataLoc.toString().getBytes("UTF-8") );
                                    indexFile.write( key.toString().getBytes("UTF-8") );
                                    indexFile.write( languages.toString().toLowerCase().getBytes("UTF-8") );
                                }
                            }
                        }
                    }
                }
            }

            // Truncating at the current pointer drops any bytes beyond the last record written in
            // this run.
            dataFile.setLength( dataFile.getFilePointer() ); // make sure no trailing garbage exists

            // Closing and nulling here lets the finally block close only the streams still open
            // after an exception.
            indexFile.close();
            indexFile = null;

            dataFile.close();
            dataFile = null;

        }
        finally
        {
            if ( indexFile != null )
            {
                indexFile.close();
                indexFile = null;
            }

            if ( dataFile != null )
            {
                dataFile.close();
                dataFile = null;
            }
        }
    }

    /**
     * Entry point
     *
     * @param  args[0]  The path to the QuickLinks.xml file to convert (input)
     * @param  args[1]  The path to the index file to create (output)
     * @param  args[2]  The path to the data file to create (output)
     */
    public static void main(String[] args)
    {
        // Fewer than three arguments prints usage and exits with status -1 before any file is
        // opened.
        if ( args.length < 3 )
        {
            System.out.println( "USAGE:  java com.ibm.es.control.configmanager.server.ConvertQuickLinks fileNameIn.xml fileNameOut.i2 fileNameOut.dat" );
            System.exit(-1);
        }

        try
        {
            // Any exception from the conversion is printed and ends the process with status -1.
            convert( args[0], args[1], args[2] ); // qlFile, iFile, dFile
        }
        catch( Exception e )
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }
}
