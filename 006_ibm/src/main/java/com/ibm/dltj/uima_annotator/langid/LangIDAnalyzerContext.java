package com.ibm.dltj.uima_annotator.langid;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.uima_annotator.ConfigurationManager;
import com.ibm.dltj.uima_annotator.ResultSpecManager;
import com.ibm.dltj.uima_annotator.TypeSystemManager;
import com.ibm.dltj.uima_annotator.implBase.AnalyzerContext_ImplBase;

import java.io.File;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * This is the LangID engine specific analyzer context. It supplies the
 * LangID specific configuration, type system and result specification
 * managers.
 */
public final class LangIDAnalyzerContext extends AnalyzerContext_ImplBase {
    /* CLASS FUNCTIONS */
    public static String getCopyright() {
        return "\n\n" + "(C) Copyright Sample Corp. 2003, 2009.\n\n";
    }

    public LangIDAnalyzerContext(UimaContext aUimaContext)
            throws ResourceInitializationException {
        super(aUimaContext);
    }

    /* EXTERNAL METHODS */
    /**
     * Looks up the LangID dictionary entry in the capability matrix, by file
     * if the name denotes an existing file, otherwise by file name.
     */
    public CapMatrix.Entry getLangIDDictEntry(String dictFilename) throws DLTException {
        // A null name makes new File throw NullPointerException. A name that denotes an existing
        // regular file is looked up by file; anything else, including a directory or a missing
        // path, is looked up by name.
        File dictFile = new File(dictFilename);
        if (dictFile.isFile()) {
            return getConfigurationManager().getjFrostCapabilityMatrix().getEntryByFile(
                dictFile);
        }
        return getConfigurationManager().getjFrostCapabilityMatrix().getEntryByFilename(
            dictFilename);
    }

    @Override
    protected ConfigurationManager getNewConfigMgrInstance(UimaContext aUimaContext) {
        // These factories supply the LangID subclasses that LangIDAnalyzer casts its managers to.
        return new ConfigurationMgr(aUimaContext);
    }

    @Override
    protected TypeSystemManager getNewTypeSystemMgrInstance() {
        return new TypeSystemMgr();
    }

    @Override
    protected ResultSpecManager getNewResultSpecMgrInstance() {
        return new ResultSpecMgr();
    }
}
