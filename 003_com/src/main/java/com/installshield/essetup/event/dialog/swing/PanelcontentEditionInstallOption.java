/*
 * Adds one options-template entry for the content-edition install flag to the option list held by
 * the given context. It picks the entry's value, fetches its localized label and description, and
 * appends the entry to the context's vector.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelcontentEditionInstallOption {
    public final static String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

     
     /**
      * The entry is appended to the shared vector from the context, so the caller sees the change
      * in that same list.
      */
     public void generateOptionsEntriescontentEditionInstallOption( ISOptionsContext context ){
         OptionsTemplateEntry newEntry = null;
         String displayName = null;
         String panelName = context.getPanel().getName();
         Vector vt = context.getOptionEntries();
         try {
            String valueStr = "";
            // When the value type is 1, a localized placeholder text is used; otherwise the live
            // INSTALL_CE_FLAG value is resolved through the context.
            if(context.getValueType() == 1) {
               valueStr = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                "WizardBean.valueStr");
            } else {
               // get value of the install flag and use it
               valueStr = "$V(INSTALL_CE_FLAG)";
               valueStr = context.resolveString(valueStr);
            }
            
            displayName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "content.edition.option.desc");
            String desc = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle", "content.edition.skip.installation");
            // For example, a resolved value of true gives -V INSTALL_CE_FLAG="true".
            String valueArgument = "-V INSTALL_CE_FLAG=\"" + valueStr + "\"";
            newEntry = new OptionsTemplateEntry(displayName,desc,valueArgument );
            vt.addElement(newEntry);
         } 
         catch (Exception e) {
             // Failures inside the try are logged and not rethrown, so no entry is added and the
             // caller gets no exception.
             LogUtils.getLog().logEvent(this,"err",e);
         }
    }

}
