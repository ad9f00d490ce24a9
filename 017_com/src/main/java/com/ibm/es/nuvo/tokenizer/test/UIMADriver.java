/*
 * Runs a command-line pass through the indexing pipeline. It loads the global configuration named
 * by the first argument, sets up release info, the dictionaries under the configured data path and
 * a tokenizer pool, then sends three fixed sentences through parsing and tokenization for the
 * "default" collection. For each sentence, processDocument builds crawler and parser metadata and
 * streams the UTF-8 bytes through the parser manager into a new DocumentWriter. It then prints the
 * resulting token fields and Lucene fields. All of main's setup must finish before processDocument
 * runs, because the writer and parser share the pool and collection configuration that main
 * creates.
 */
package com.ibm.es.nuvo.tokenizer.test;

import com.ibm.dltj.DLT;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.TeeStreamDocument;
import com.ibm.es.nuvo.indexer.SpecialSimilarity;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserManager;
import com.ibm.es.nuvo.tokenizer.DocumentWriter;
import com.ibm.es.nuvo.tokenizer.IndexableDocument;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.service.TokenizerManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class UIMADriver
{
    public static void main(String[] args)
    {
        try
        {
            // With no argument, the usage line is printed and the JVM exits with status 1 before
            // any configuration is read.
            if ( args.length < 1 ) {
                System.out.println("Usage: UIMADriver <config-file>");
                System.exit(1);
            }
            
            System.out.println("Loading configuration file...");
            String globalConfigPath = args[0];
            System.out.println("Config: " + globalConfigPath);
            GlobalConfiguration globalConfig = null;
            
            // initialize must run before getConfiguration returns the loaded object; any exception
            // from loading or validate reaches the general handler below, which prints it and
            // returns from main.
            GlobalConfiguration.initialize(globalConfigPath);
            globalConfig = GlobalConfiguration.getConfiguration();
            globalConfig.validate();
            
            ReleaseInfo.initialize(globalConfig.getInstallPath(), globalConfig.getConfigPath());
            
            System.out.println("Initializing LanguageWare...");
            String uimaDataPath = globalConfig.getUimaDataPath();
            String uimaDictionaries = uimaDataPath + File.separator + "*Lex.dic";
            DLT.init(uimaDictionaries);
            System.out.println("uimaDictionaries = " + uimaDictionaries);
            
            System.out.println("Initializing TokenizerManager...");
            TokenizerManager tokenizerManager = new TokenizerManager();
            IndexingTokenizerPool tokenizerPool = tokenizerManager.getTokenizerPool();
            
            // Get CollectionConfiguration object for "default" collection
            String collectionId = "default";
            ConfigurationManager myConfigurationManager = new ConfigurationManager();
            CollectionConfiguration config = myConfigurationManager.getCollection(collectionId);
            
            System.out.println("Initializing ParserRegistry...");
            ParserManager pr = new ParserManager(config);
            
            // The three calls run in turn on the same pool and parser manager; an exception from
            // any of them skips the remaining calls and goes to the handlers below.
            processDocument(config, tokenizerPool, pr, "cat dog singing horses on a carriage by the seaside");
            processDocument(config, tokenizerPool, pr, "Para bailar la bamba Se necesita una poca de gracia");
            processDocument(config, tokenizerPool, pr, "Ne me quitte pas Il faut oublier Tout peut s'oublier Qui s'enfuit deja");
            // Closes the pooled tokenizers, so that their worker threads end and the program exits.
            tokenizerPool.clear();
        }
        catch (TokenizerException e)
        {
            // TokenizerException is caught before the general handler so that its chained messages
            // are printed as well.
            System.out.println("TokenizerException: " + e);
            System.out.println("Exception Chained messages: " + e.getChainedMessages());
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e);
        }
    }
    
    public static void processDocument(CollectionConfiguration config, IndexingTokenizerPool tokenizerPool, ParserManager pr,
        String documentContents)
        throws ParserException, TokenizerException, IOException
    {
        // The same URI string is both the _binary_key crawler metadata value and the identifier of
        // the TeeStreamDocument passed to parse.
        String dummyUri = "base64:MA==";
        
        Metadata metadata = new Metadata();
        metadata.add(Metadata.Type.CrawlerMetadata, "_binary_key", dummyUri);
        // Charset and content type are given as known crawler fields, and doctype as parser
        // metadata, all describing the UTF-8 plain text built below.
        metadata.add(Metadata.Type.CrawlerFields, "KnownCharset", "UTF-8");
        metadata.add(Metadata.Type.CrawlerFields, "KnownContentType", "text/plain");
        metadata.add(Metadata.Type.ParserMetadata, "doctype", "text/plain");
        
        // getBytes with a charset name can throw UnsupportedEncodingException, which is an
        // IOException and so is covered by the throws clause.
        InputStream is = new ByteArrayInputStream(documentContents.getBytes("UTF-8"));
        
        SpecialSimilarity similarity = null;
        // No anchors are extracted, and the similarity is passed as null.
        DocumentWriter documentWriter = new DocumentWriter(config, tokenizerPool, false, similarity);
        // The writer is reset before parsing so it starts empty. Parser output reaches it through
        // the registry's wrapper, which the parser manager puts around it.
        documentWriter.resetDocument();
        
        System.out.println("Invoking parser...");
        // The writer runs the tokenizer when the parser ends the document; a tokenizer failure
        // comes back from parse as a ParserException.
        System.out.println("Invoking tokenizer...");
        pr.parse(new TeeStreamDocument(dummyUri, is), metadata, documentWriter);
        
        // finalizeDocument runs only after parse has returned, turning what the writer collected
        // into an IndexableDocument.
        IndexableDocument indexableDocument = documentWriter.finalizeDocument();
        
        Set<String> fieldNames = indexableDocument.getFieldNames();
        System.out.println("Document: " + documentContents);
        System.out.println("Metadata:");
        System.out.println("---------");
        System.out.println(metadata.toString());
        System.out.println("Results:");
        System.out.println("--------");
        System.out.println("Field names: " + fieldNames);
        // Each field's token vector is printed under its name, in the order the field-name set
        // iterates.
        Iterator<String> iter = fieldNames.iterator();
        while ( iter.hasNext() ) {
            String fieldName = iter.next();
            TokenVector fieldValue = indexableDocument.getField(fieldName);
            System.out.println(fieldName + " = " + fieldValue.toString());
        }
        
        Document doc = indexableDocument.getDocument();
        // getFields returns a raw List here, so each element is cast to Field before its name and
        // string value are printed.
        List fields = doc.getFields();
        ListIterator fieldsIter = fields.listIterator();
        System.out.println("Lucene fields:");
        while ( fieldsIter.hasNext() ) {
            Field field = (Field)fieldsIter.next();
            System.out.println(field.name() + " = " + field.stringValue());
        }
    }
}
