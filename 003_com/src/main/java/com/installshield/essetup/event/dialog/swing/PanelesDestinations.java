/*
 * Validates the product install and configuration directories chosen on the destination panel, and
 * points the product tree at the chosen install directory. It also emits INSTALL_ROOT and
 * NODE_ROOT as response-file options. When VALIDATION is "true", the query exit checks
 * esInstallRoot and then esNodeRoot with validatePathSymLink, stopping at the first failure. On
 * success it calls updateProductTree, which snapshots nine wizard variables, sets the OmniFind
 * bean's installLocation in /product.xml, writes the snapshot back, and derives IS_DESTINATION and
 * INSTALL_JRE from INSTALL_ROOT. The options handler reads INSTALL_ROOT and NODE_ROOT from the
 * wizard rather than from the browse controls.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class PanelesDestinations {
    public static final String COPYRIGHT = "Examplesoft Confidential" + "OCO Source Materials " + 
    "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
    "(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not " + 
    "published or otherwise divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

    public void queryExitesDestinations(ISDialogQueryContext context) {
        String validate = "ok";
        String usage = "";
        String validateCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
      
        try 
        {
          com.installshield.ui.controls.ISBrowseControl iSBrowse = (com.installshield.ui.controls.ISBrowseControl)context.getISPanel().getBrowseControl("esInstallRoot");
          // Both browse values are resolved before checking, so validation and the product tree
          // see expanded text.
          String installDir = context.resolveString(iSBrowse.getFile());
          com.installshield.ui.controls.ISBrowseControl configDir = (com.installshield.ui.controls.ISBrowseControl)context.getISPanel().getBrowseControl("esNodeRoot");
          String configDirName = context.resolveString(configDir.getFile());
          if(context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
            {
              // The install directory is checked first; if it fails, the configuration directory
              // is never checked and focus stays on the install control.
              if(validate.equalsIgnoreCase("ok"))
              {
                validate = EsValidations.validatePathSymLink(installDir);
                iSBrowse.setDefaultFocus(true);
              }
              
              if(validate.equalsIgnoreCase("ok"))
              {
                validate = EsValidations.validatePathSymLink(configDirName);
                configDir.setDefaultFocus(true);
              }
            }
          if(validate.equalsIgnoreCase("ok"))
          {   
                // The product tree is updated only after both checks pass, or when validation is
                // off, and before the return value is set. Exceptions inside it are caught there,
                // so the panel still reports true.
                updateProductTree((ProductService)context.getService("productService"), 
                 installDir,context);
                context.setReturnValue(true);
          }
          else
          {
            // The failing check's result is the bundle key for the message text.
            String msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validate+")");
            LogUtils.getLog().logEvent(this,"msg1","Validation failed on es dest panel with message "+msg);
            context.getWizard().getServices().displayUserMessage(validateCaption, msg,
                            4);
            context.setReturnValue(false);
          }
      }
      catch (Exception e)
      {
                // An exception here is logged, and this method then sets no return value.
                LogUtils.getLog().logEvent(this,"err",e);
      }

    }

    /**
     * Snapshot and restore: all nine variables are read before setProductBeanProperty, so any
     * value that call leaves in them is overwritten afterwards with what they held before. The
     * installLocation given to the bean comes from the browse control, while IS_DESTINATION and
     * INSTALL_ROOT are written from the INSTALL_ROOT variable read at the start.
     */
    private void updateProductTree(ProductService productService, String installLocation,ISDialogQueryContext context) {
      try{
        // These reads must stay ahead of the product bean update below, or the restore would write
        // back values taken after it.
        String INSTALL_ROOT = context.getServices().getISDatabase().getVariableValue("INSTALL_ROOT");
        String NODE_ROOT = context.getServices().getISDatabase().getVariableValue("NODE_ROOT");
        String OF_UID = context.getServices().getISDatabase().getVariableValue("OF_UID");
        String OF_PW = context.getServices().getISDatabase().getVariableValue("OF_PW");
        String OF_CONFIRM = context.getServices().getISDatabase().getVariableValue("OF_CONFIRM");
        String OF_CREATE_UID = context.getServices().getISDatabase().getVariableValue("OF_CREATE_UID");
        String OF_DO_NOT_CREATE_UID = context.getServices().getISDatabase().getVariableValue("OF_DO_NOT_CREATE_UID");
        String INSTALL_SELECT_NEW = context.getServices().getISDatabase().getVariableValue("INSTALL_SELECT_NEW");
        String INSTALL_SELECT_EXISTING = context.getServices().getISDatabase().getVariableValue("INSTALL_SELECT_EXISTING");
        //product.xml
        productService.setProductBeanProperty("/product.xml","OmniFind","installLocation",installLocation);  
        // restore the variables read before the product bean was updated
        context.getServices().getISDatabase().setVariableValue("IS_DESTINATION", INSTALL_ROOT);
        context.getServices().getISDatabase().setVariableValue("INSTALL_ROOT", INSTALL_ROOT);
        context.getServices().getISDatabase().setVariableValue("NODE_ROOT", NODE_ROOT);
        context.getServices().getISDatabase().setVariableValue("OF_UID", OF_UID);
        context.getServices().getISDatabase().setVariableValue("OF_PW", OF_PW);
        context.getServices().getISDatabase().setVariableValue("OF_CONFIRM", OF_CONFIRM);
        context.getServices().getISDatabase().setVariableValue("OF_CREATE_UID", OF_CREATE_UID);
        context.getServices().getISDatabase().setVariableValue("OF_DO_NOT_CREATE_UID", OF_DO_NOT_CREATE_UID);
        context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_NEW", INSTALL_SELECT_NEW);
        context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_EXISTING", INSTALL_SELECT_EXISTING);
        // Computed after INSTALL_ROOT is written back, so the path is built from the restored
        // root: INSTALL_ROOT, then /_jvm, then the defaults.jreAddedDir value, all passed through
        // $N. A root of /opt/es and a jreAddedDir of /jre give /opt/es/_jvm/jre before $N.
        String jreAddedDir = context.resolveString("$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))");
        context.getServices().getISDatabase().setVariableValue("INSTALL_JRE",jreAddedDir);
      }catch (Exception e){
        // A failure at any step is logged and swallowed, which can leave some variables restored
        // and others not.
        LogUtils.getLog().logEvent(this,"err",e);
      }
    }

    public void generateOptionsEntriesesDestinations(ISOptionsContext context) {
        String INSTALL_ROOT = null;
        String NODE_ROOT = null;
        
        String panelName = context.getPanel().getName();
        
        Vector options = context.getOptionEntries();
       
        try 
        {
            // Value type 1 writes the localized placeholder for both directories instead of the
            // current variables.
            if (context.getValueType() ==1)
            {
              INSTALL_ROOT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
              NODE_ROOT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
            } else {
              INSTALL_ROOT=context.resolveString("$V(INSTALL_ROOT)");
              NODE_ROOT=context.resolveString("$V(NODE_ROOT)");
            }
            
            String usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.details");
            String promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.esInstallDirectory");
            // Both entries share the panel.destinations.details usage text; an INSTALL_ROOT of
            // /opt/es gives -V INSTALL_ROOT="/opt/es".
            String propVal = "-V INSTALL_ROOT=\"" + INSTALL_ROOT+ "\""; 
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
                     
            usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.details");
            promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.destinations.esConfigDirectory");
            propVal = "-V NODE_ROOT=\"" + NODE_ROOT+ "\""; 
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
            
        }catch(Exception e){
                    // If the first entry was added before an exception, it stays in the vector
                    // without the second.
                    LogUtils.getLog().logEvent(this,"err",e);
        }

    }

}
