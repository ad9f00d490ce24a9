/*
 * Holds the objects shared by the lexical analyzer and adds mPassType, the counter that tells
 * which query pass is running. Its factory methods supply the OF variants of the dictionaries,
 * configuration, result specification and type system managers.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.ConfigurationManager;
import com.ibm.dltj.uima_annotator.ResultSpecManager;
import com.ibm.dltj.uima_annotator.TypeSystemManager;
import com.ibm.dltj.uima_annotator.lex_analysis.LanguageDictionaries;
import com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzerContext;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Provides shared objects for DLT Analyzer, such as the ConfigurationManager,
 * ResultSpecification, LanguageDictionaries, etc.
 *
 */

public class LexicalAnalyzerOFContext extends LexicalAnalyzerContext
{
    /**
     * The analyzer runs passes downward from BOOST to SYN; reaching DEFAULT ends the query passes.
     */
    static final int PASSTYPE_DEFAULT = 0;
    static final int PASSTYPE_SYN = 1;
    static final int PASSTYPE_STOP = 2;
    static final int PASSTYPE_BOOST = 3;

    public static String getCopyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }

    /**
     * Public and mutable. LexicalAnalyzerOF sets and decrements it during its pass loops, which
     * leave it at PASSTYPE_DEFAULT when they finish.
     */
    public int mPassType = PASSTYPE_DEFAULT;

    public LexicalAnalyzerOFContext(UimaContext uimaContext) throws ResourceInitializationException
    {
        super(uimaContext);
    }

    //
    // Element Allocators (Factories)
    protected LanguageDictionaries getNewLanguageDictionariesInstance(AnalyzerContext context) throws DLTException
    {
        // Returns LanguageDictionariesOF, whose boost, stopword and query synonym dictionary types
        // the analyzer's passes look up.
        return new LanguageDictionariesOF(context);
    }
    protected ConfigurationManager getNewConfigMgrInstance(UimaContext uimaContext)
    {
        return new ConfigurationMgrOF(uimaContext);
    }
    
    protected ResultSpecManager getNewResultSpecMgrInstance()
    {
        return new ResultSpecMgrOF();
    }
    protected TypeSystemManager getNewTypeSystemMgrInstance()
    {
        return new TypeSystemMgrOF();
    }
}
