/*
 * Validates a two-node install choice when the wizard leaves a panel, then switches product
 * features on or off to match it. The exit handler reads two radio buttons, "twoNodeFull" and
 * "twoNodeSS", from the panel. A message is shown and the panel is kept when validation is on and
 * neither button is selected. The product service then records which features are active.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;

public class PaneltwoNodeInstallSelection   {

	public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public PaneltwoNodeInstallSelection(){
	}

	/**
	 * Whether the wizard may leave the panel is reported only through the context's return value.
	 * Any exception is logged and swallowed, so the return value keeps whatever was set before the
	 * failure.
	 */
	public void queryExittwoNodeInstallSelection(ISDialogQueryContext context){
    // Holds "ok" on success, or the resource key of the failure message.
    String returnBool = "ok";
    String panelHelpMessage = "";
    String validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");

				try {
					ISRadioButton fullInstallRadioButton= ( ISRadioButton ) context.getISPanel().getControl("twoNodeFull");
					ISRadioButton slaveInstallRadioButton= ( ISRadioButton ) context.getISPanel().getControl("twoNodeSS");

					// The check runs only when $V(VALIDATION) resolves to "true", ignoring case,
					// and both buttons exist on the panel.
					if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true") && returnBool.equalsIgnoreCase("ok") && ((fullInstallRadioButton != null) && (slaveInstallRadioButton != null)))  {
						if ((fullInstallRadioButton.isSelected() == false) && (slaveInstallRadioButton.isSelected() == false) )
							returnBool = "install.option.none.selected";
					}

					if (returnBool.equalsIgnoreCase("ok"))
						context.setReturnValue(true);  		 //Set return to true
					else
					{
						// The failure key is wrapped in a $L(...) expression. For example,
						// "install.option.none.selected" is looked up in the install resource
						// bundle.
						panelHelpMessage = context.resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, " + returnBool +")" );
						LogUtils.getLog().logEvent( this, "msg1", "Validation failed on controller hostname panel with message " + panelHelpMessage );
						context.getWizard().getServices().displayUserMessage( validationErrorTitle, panelHelpMessage, 4 );
						context.setReturnValue(false); 		// validation failed, stay on the panel
					}
					// Feature flags are written even when validation failed. If neither button is
					// selected, no flags change.
					ProductService productService = (ProductService) context.getService( "productService" );
					if ( fullInstallRadioButton!=null && fullInstallRadioButton.isSelected() ) {
					            productService.setProductBeanProperty( "/product.xml", "fController", "active", "true" );
					            productService.setProductBeanProperty( "/product.xml", "fCrawler", "active", "true" );
					            productService.setProductBeanProperty( "/product.xml", "fSearchServer", "active", "true" );
					            productService.setProductBeanProperty( "/product.xml", "fInfoCenter", "active", "true" );
					}
					else if ( slaveInstallRadioButton!=null && slaveInstallRadioButton.isSelected() ) {
					            productService.setProductBeanProperty( "/product.xml", "fController", "active", "false" );
					            productService.setProductBeanProperty( "/product.xml", "fCrawler", "active", "false" );
					            productService.setProductBeanProperty( "/product.xml", "fSearchServer", "active", "true" );
					            productService.setProductBeanProperty( "/product.xml", "fInfoCenter", "active", "true" );
					}

				} catch (Exception e) {
					LogUtils.getLog().logEvent( this, "msg1", "Validation failed on two node install selection panel with message " + e.getMessage() );
				}

			}

}
