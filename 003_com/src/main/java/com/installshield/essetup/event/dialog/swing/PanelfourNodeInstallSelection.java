/*
 * Checks, when the user leaves a wizard panel, that one of three radio buttons is selected, and
 * records the choice as "active" flags on beans in /product.xml. The check runs only when the
 * VALIDATION variable resolves to "true", and its result goes back through the context's return
 * value. A failed check shows and logs a localized message, but the bean flags are still written
 * afterwards from whatever is selected. Any exception is only logged.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;

public class PanelfourNodeInstallSelection
{
  public static final String COPYRIGHT =
    "IBM ConfidentialOCO Source Materials" + " " +
    "WebSphere Information Integrator OmniFind Edition" + " " +
    "Version 8.2 (Program Number:  5724-C74)" +
    "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this" +  " " +
    "program is not published or otherwise divested of its trade secrets," +  " " +
    "irrespective of what has been deposited with the U.S. Copyright Office.";

public PanelfourNodeInstallSelection() {}

  /**
   * setReturnValue(true) lets the wizard move on; false keeps it on the panel. The status string
   * is both the success marker and, on failure, the resource key for the message text.
   */
  public void queryExitfourNodeInstallSelection ( ISDialogQueryContext context ) {
    final String OK = "ok";
    String message  = "";
    String status   = OK;
    // Dialog title, from the same bundle that later supplies the message text.
    String title = 
      LocalizedStringResolver.resolve(
        "com.ibm.es.install.EsInstallResourceBundle", 
        "validation.error.title");

    try {
      // A control of another type makes the cast throw, which lands in the catch and leaves the
      // return value unset.
      ISRadioButton fController = (ISRadioButton)
                context.getISPanel().getControl("fourNodeController");
      ISRadioButton fCrawler = (ISRadioButton)
                context.getISPanel().getControl("fourNodeCrawler");
      ISRadioButton fSearchServer = (ISRadioButton)
                context.getISPanel().getControl("fourNodeSS");

      // Validation should be "partial" validation in this case
      // meaning really only verifying that something is selected.

      String validate = context.resolveString("$V(VALIDATION)");

      // Make sure at least one is selected
      if ( validate.equalsIgnoreCase( "true" ) ) {
        // Status is always OK here, so this test never blocks. Because of the nested null checks,
        // the rule applies only when all three controls were found; if any is missing, validation
        // passes.
        if ( status.equalsIgnoreCase( OK ) ) {
          if ( null != fController )
          {
            if ( null != fCrawler )
            {
              if ( null != fSearchServer )
              {
                if ( fController.isSelected() == false 
                     && fCrawler.isSelected() == false
                     && fSearchServer.isSelected() == false )
                {
                   status = "install.option.none.selected";
                }
              }
            }
          }

        }
      }

      if ( status.equalsIgnoreCase( OK ) ) {
          context.setReturnValue( true );
      }else {
          // Wraps the status key in a $L(bundle, key) expression, e.g.
          // install.option.none.selected, for the context to resolve.
          message = context.resolveString(
          "$L(com.ibm.es.install.EsInstallResourceBundle, "+ status+ ")");

          // write error message to log file
          LogUtils.getLog().logEvent(this,"msg1",
          "Validation failed on controller hostname panel with message "+message);

          // message that indicates why we couldn't go
          // to the next panel
          context.getWizard().getServices().
            displayUserMessage( 
              title, 
              message, 
              4 );
          // The code still falls through to update the product beans below.
          context.setReturnValue( false );

      } // if OK
    
      // Set the appropriate 'active' bits according to which choice is selected

      ProductService prodSvc = (ProductService)context.getService( "productService" );            
      
      
            // Buttons are tested in the order controller, crawler, search server, and the first
            // selected one wins. Each branch writes all four flags, so no earlier true value
            // survives. If none is selected, nothing is written. Example: crawler selected gives
            // fController false, fCrawler true, fSearchServer false, fInfoCenter false.
            if ( null != fController 
              && fController.isSelected() == true )
            {
              prodSvc.setProductBeanProperty("/product.xml", "fController",
                             "active", "true"); 
                            
              prodSvc.setProductBeanProperty("/product.xml", "fCrawler",
                             "active", "false");
              
              prodSvc.setProductBeanProperty("/product.xml", "fSearchServer",
                             "active", "false");
                             
              prodSvc.setProductBeanProperty("/product.xml", "fInfoCenter",
                             "active", "false");
                                                                        
            }
            else
            {
              if ( null != fCrawler 
                && fCrawler.isSelected() == true )
              {
                prodSvc.setProductBeanProperty("/product.xml", "fController",
                             "active", "false"); 
                            
                prodSvc.setProductBeanProperty("/product.xml", "fCrawler",
                             "active", "true");
              
                prodSvc.setProductBeanProperty("/product.xml", "fSearchServer",
                             "active", "false");
                            
                prodSvc.setProductBeanProperty("/product.xml", "fInfoCenter",
                             "active", "false");
                                                         
                                                                  
              }
              else
              {
                if ( null != fSearchServer 
                  && fSearchServer.isSelected() == true )
                {
                  prodSvc.setProductBeanProperty("/product.xml", "fController",
                             "active", "false"); 
                            
                  prodSvc.setProductBeanProperty("/product.xml", "fCrawler",
                             "active", "false");
              
                  prodSvc.setProductBeanProperty("/product.xml", "fSearchServer",
                             "active", "true");
                             
                  // Only the search server choice also turns fInfoCenter on.
                  prodSvc.setProductBeanProperty("/product.xml", "fInfoCenter",
                             "active", "true");                                                                                   
                }
              }
            }                  
          
    
      

    } catch (Exception e) {
        // A null productService with a selection, or a failed property write, ends here with only
        // a log entry; the return value stays as set before the failure.
        LogUtils.getLog().logEvent(this,"msg1",
          "Validation failed on four node install selection panel with message "+ e.getMessage());
    }
  }

}
