/*
 * Moves the product's recorded install location to the current INSTALL_ROOT while keeping every
 * installer variable and the "active" flag of four product beans as they were. It compares the
 * normalized "installLocation" of the "OmniFind" bean in /product.xml with the normalized
 * INSTALL_ROOT. If they differ, it saves the variable values and the flags, writes the new
 * location, then writes the saved values back. The "productService" that execute looks up by name
 * is declared as required in build.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.database.designtime.ISVariableDef;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UpdateInstallRoot extends WizardAction {
	
	/**
	 * Product beans whose "active" property is saved before the install location is changed and
	 * restored after it.
	 */
	private static final String[] PRODUCT_PROPS = {"fController", "fCrawler", 
		"fSearchServer", "fInfoCenter"};
	
	public UpdateInstallRoot() {
		super();
	}
	
	public void execute(WizardBeanEvent evt) {		
		try {
			ISDatabase isDb = getServices().getISDatabase();
			ISVariableDef[] vars = isDb.getVariables();		
			ProductService productService = (ProductService) getService("productService");
			String old = null;
			
			old = (String) productService.getProductBeanProperty(
				"/product.xml", "OmniFind", "installLocation");
			// Both sides go through $N(...) before the plain string comparison below, so they are
			// compared in the same normalized form.
			old = "$N(" + old + ")";
			old = resolveString(old);
			String n = resolveString("$N($V(INSTALL_ROOT))");
			logEvent(this, "dbg", "current : " + old);
			logEvent(this, "dbg", "new     : " + n);
			
			if (!old.equals(n)) {		
				// Backup variables
				HashMap vars2 = new HashMap();
				// Only variables with a non-null value are saved, so only those are written back.
				for (int i = 0; i < vars.length; i++) { 
					String var = isDb.getVariableValue(vars[i].getName());			
					if (var != null) {
						vars2.put(vars[i].getName(), var);
					}
				}
				
				// Backup product.xml
				HashMap prod = new HashMap();
				Object status = null;
				for (int i = 0; i < PRODUCT_PROPS.length; i++) {
					status = productService.getProductBeanProperty(
							"/product.xml", PRODUCT_PROPS[i], "active");
					prod.put(PRODUCT_PROPS[i], status);
				}
				
				// Update product.xml
				logEvent(this, "dbg", "Backupped  " +  vars2.size() + " " + prod.size());
				// The saved variables and flags are written back after this call, so they keep the
				// values they had before it.
				productService.setProductBeanProperty(
						"/product.xml", "OmniFind", "installLocation", n);
				
				// Update variables
				for (Iterator iter = vars2.entrySet().iterator(); iter.hasNext();) {
					Map.Entry element = (Map.Entry) iter.next();
					isDb.setVariableValue((String)element.getKey(), (String)element.getValue());
				}
				
				// Update product.xml
				for (int i = 0; i < PRODUCT_PROPS.length; i++) {
					productService.setProductBeanProperty("/product.xml", 
						PRODUCT_PROPS[i], "active", prod.get(PRODUCT_PROPS[i]));
				}
			}
		} catch (Exception e) {
			// An exception at any step skips the steps after it and is only logged, so the
			// location may already be changed while the values are not yet restored.
			logEvent(this, "err.internal", e);
		}
	}
	
    public void build(WizardBuilderSupport support) {
    	support.putRequiredService("productService");
    }
}
