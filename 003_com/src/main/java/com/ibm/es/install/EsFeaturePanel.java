/*
 * Customizes the installer's feature-selection panel by hiding several internal features and, when
 * the user leaves the panel, storing each feature's active state for a later pass and mirroring it
 * into boolean flags. build registers the product service that queryExit later looks up, so build
 * must run before the panel is exited. The flags start true and change only in queryExit, and
 * other beans read them through the getters.
 */
package com.ibm.es.install;

import com.installshield.product.service.product.ProductService;
import com.installshield.product.wizardbeans.FeaturePanel;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;

public class EsFeaturePanel extends FeaturePanel {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Holds an expression that isBeanVisible resolves on every call, so it can point at a value
     * that is set after this field is assigned.
     */
    private String wasSuiteId; //feature id (resolved) that is hidden from the feature panel
    /**
     * All four flags default to true, so every feature counts as selected until queryExit has run.
     */
    private boolean controllerFlag=true;
    private boolean crawlerFlag=true;
    private boolean searchServerFlag=true;  
    private boolean infoCenterFlag = true;  

    public void setWasSuiteId(String wasSuiteId){
        this.wasSuiteId = wasSuiteId;
    }

    public String getWasSuiteId(){
        return this.wasSuiteId;
    }

    public void setControllerFlag(boolean controllerFlag){
        this.controllerFlag = controllerFlag;
    }

    public boolean getControllerFlag(){
        return this.controllerFlag;
    }

    public void setCrawlerFlag(boolean crawlerFlag){
        this.crawlerFlag = crawlerFlag;
    }

    public boolean getCrawlerFlag(){
        return this.crawlerFlag;
    }

    public void setSearchServerFlag(boolean searchServerFlag){
        this.searchServerFlag = searchServerFlag;
    }

    public boolean getSearchServerFlag(){
        return this.searchServerFlag;
    }

    public void setInfoCenterFlag(boolean infoCenterFlag){
        this.infoCenterFlag = infoCenterFlag;
    }

    public boolean getInfoCenterFlag(){
        return this.infoCenterFlag;
    }

    /**
     * A bean is shown only if its name matches none of the four hidden names and the superclass
     * also allows it, and beanName must be non-null because equals is called on it. For example,
     * if wasSuiteId resolves to X, a feature named X is hidden, while fCrawler is shown when the
     * superclass agrees.
     */
    protected boolean isBeanVisible(String beanName) {
	//common is a special parent feature that should not be seen on the feature panel
		return (!beanName.equals("fCommon") && !beanName.equals("fCMES") && !beanName.equals(resolveString(wasSuiteId)) && !beanName.equals("laptool_laptool") && super.isBeanVisible(beanName));
    }

    //saves the selected features as retained product bean properties and records them in the flags
    public boolean queryExit(WizardBeanEvent event){
        try{ 
             WizardServices services = event.getWizard().getServices();
             ProductService service = (ProductService)getService("productService");
                    // save for the next pass
             service.setRetainedProductBeanProperty("/product.xml", "fCommon", "active", services.resolveString("$P(fCommon.active)"));
             setControllerFlag(services.resolveString("$P(fCommon.active)").equalsIgnoreCase("false"));
             logEvent(this, "msg1", "Common " + services.resolveString("$P(fCommon.active)"));
                    // save for the next pass
             service.setRetainedProductBeanProperty("/product.xml", "fController", "active", services.resolveString("$P(fController.active)"));
             // The retained property keeps the resolved string as it is, but the flag becomes true
             // only for a case-insensitive "true", so "TRUE" sets it and an empty or any other
             // value clears it.
             setControllerFlag(services.resolveString("$P(fController.active)").equalsIgnoreCase("true"));
             logEvent(this, "msg1", "Controller " + services.resolveString("$P(fController.active)"));
                    // save for the next pass
             service.setRetainedProductBeanProperty("/product.xml", "fCrawler", "active", services.resolveString("$P(fCrawler.active)"));
             setCrawlerFlag(services.resolveString("$P(fCrawler.active)").equalsIgnoreCase("true"));
             logEvent(this, "msg1", "Crawler " + services.resolveString("$P(fCrawler.active)"));
                    // save for the next pass
             service.setRetainedProductBeanProperty("/product.xml", "fSearchServer", "active", services.resolveString("$P(fSearchServer.active)"));
             setSearchServerFlag(services.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"));
             logEvent(this, "msg1", "SearchServer " + services.resolveString("$P(fSearchServer.active)"));

             	     // save for the next pass
             service.setRetainedProductBeanProperty("/product.xml", "fInfoCenter", "active", services.resolveString("$P(fInfoCenter.active)"));
             setInfoCenterFlag(services.resolveString("$P(fInfoCenter.active)").equalsIgnoreCase("true"));
             logEvent(this, "msg1", "InfoCenter " + services.resolveString("$P(fInfoCenter.active)"));

        } catch ( Exception e ) {
            // A failure is only logged: features handled before the exception keep their new
            // flags, the rest keep their previous values, and the panel still exits through the
            // superclass.
            logEvent(this, "err", "Error attempting to setRetainedProperties " + e.getMessage());
            }
        // The superclass's answer alone decides whether the wizard may leave the panel.
        return super.queryExit( event );
        }

    public void build(WizardBuilderSupport support) {
            super.build(support);
            // Declaring the service as required is what lets getService("productService") in
            // queryExit find it.
            support.putRequiredService("productService");
        }
}
