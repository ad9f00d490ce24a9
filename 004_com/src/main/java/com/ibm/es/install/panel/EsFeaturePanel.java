/*
 * Extends the feature-selection panel to hide four internal features from the user. On leaving the
 * panel, it reads each component's active property, copies it into the retained product bean
 * properties and keeps it as a boolean flag. build registers productService so that queryExit can
 * look it up with getService. The four flags start true and change only once queryExit has run, so
 * callers of the getters before that see every component as selected.
 */
package com.ibm.es.install.panel;

import com.installshield.product.service.product.ProductService;
import com.installshield.product.wizardbeans.FeaturePanel;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.WizardServices;

public class EsFeaturePanel extends FeaturePanel {

	public static final String COPYRIGHT =
		"IBM ConfidentialOCO Source Materials "
			+ "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
			+ "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
			+ " The source code for this program is not published"
			+ " or otherwise divested of its trade secrets,"
			+ " irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Holds an unresolved string; isBeanVisible resolves it on each call and hides the bean whose
	 * id equals the result.
	 */
	private String wasSuiteId;
	private boolean controllerFlag = true;
	private boolean crawlerFlag = true;
	private boolean searchServerFlag = true;
	private boolean infoCenterFlag = true;

	public EsFeaturePanel() {
		super();
	}

	public void setWasSuiteId(String wasSuiteId) {
		this.wasSuiteId = wasSuiteId;
	}

	public String getWasSuiteId() {
		return(wasSuiteId);
	}

	public void setControllerFlag(boolean controllerFlag) {
		this.controllerFlag = controllerFlag;
	}

	public boolean getControllerFlag() {
		return(controllerFlag);
	}

	public void setCrawlerFlag(boolean crawlerFlag) {
		this.crawlerFlag = crawlerFlag;
	}

	public boolean getCrawlerFlag() {
		return(crawlerFlag);
	}

	public void setSearchServerFlag(boolean searchServerFlag) {
		this.searchServerFlag = searchServerFlag;
	}

	public boolean getSearchServerFlag() {
		return(searchServerFlag);
	}

	public void setInfoCenterFlag(boolean infoCenterFlag) {
		this.infoCenterFlag = infoCenterFlag;
	}

	public boolean getInfoCenterFlag() {
		return(infoCenterFlag);
	}

   /***
	* Override of super to hide the fCommon, fCMES, WAS suite
	* and laptool features.
	*/
	protected boolean isBeanVisible(String beanId)
	{

		// Any of these four ids returns false without asking the parent; every other id falls
		// through to the inherited visibility rule.
		if (  (beanId.equals("fCommon"))
			||(beanId.equals("fCMES"))
			||(beanId.equals(resolveString (wasSuiteId)))
			||(beanId.equals("laptool_laptool"))
		   )
			return(false);
		else
			return(super.isBeanVisible(beanId));

	}

	/**
	 * The position of each id must match the case numbers in queryExit's switch: index 0 sets no
	 * flag, and indexes 1 to 4 set the controller, crawler, search server and info center flags in
	 * that order.
	 */
	private static final String[] COMPNENTS = {"fCommon", "fController", "fCrawler", "fSearchServer", "fInfoCenter"};
	public boolean queryExit(WizardBeanEvent event)
	{
		try
		{

			WizardServices ws = event.getWizard().getServices();

			//
			// Get productService for later
			//
			Object obj = getService ("productService");
			ProductService ps = (ProductService) obj;

			String compActive = null;
			boolean active;

			for ( int i = 0; i < COMPNENTS.length; ++i)
			{


				// The property text is built at runtime, e.g. "$P(fCrawler.active)"; a result such
				// as "TRUE" makes active true, while anything else, including null, makes it
				// false.
				compActive = ws.resolveString("$P(" +COMPNENTS[i]+".active)");

				// copy the value into the retainedProperties
				ps.setRetainedProductBeanProperty("/product.xml", COMPNENTS[i],"active", compActive);

				active = "true".equalsIgnoreCase(compActive);

				// Set the class boolean values
				switch(i)
				{
					case 0:
						// fCommon has no flag
						break;
					case 1:
						controllerFlag = active;
						break;
					case 2:
						crawlerFlag = active;
						break;
					case 3:
						searchServerFlag = active;
						break;
					case 4:
						infoCenterFlag = active;
						break;
					default:
						logEvent(this, "err", "Unknown index " +i);
				}

				logEvent(this, "msg1","" +COMPNENTS[i] +" " + compActive);

			}

		}
		catch(Exception x)
		{
			// An exception ends the loop early: flags already set keep their new values, the rest
			// keep their old ones, and the panel still exits through super.queryExit.
			logEvent(this, "err", "Error attempting to setRetainedProperties " +x.getMessage());
		}

		return super.queryExit(event);
	}

	/***
	 * Override of super to SetRequiredService productService.
	 */
	public void build(WizardBuilderSupport support)
	{
		super.build(support);
		support.putRequiredService("productService");
	}

}
