/*
 * Applies the selected installation type to the product's features and exposes that type as a
 * response-file option. getType finds the definition whose name matches the selected type and
 * records it in IS_SELECTED_INSTALLATION_TYPE. It then walks every product and feature in
 * /product.xml and sets each bean's active flag by whether the type lists it.
 * collectFeatureProperties and addFeature recurse together to flatten the bean tree. The two
 * filters they pass are created once and then reused for each later call on the same instance.
 */
package com.installshield.essetup.event.dialog.common;

import com.installshield.database.designtime.ISDatabaseDef;
import com.installshield.database.designtime.ISInstallationTypeDef;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.Product;
import com.installshield.product.ProductFeature;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;
import java.util.Vector;

public class InstallType extends PanelBase {

  /**
   * Built lazily by the getters below.
   */
  private Properties featureFilter = null;
  private Properties productFilter = null;

  protected Properties getProductFilter() {
    if (productFilter == null) {
      productFilter = new Properties();
      productFilter.put("filter.class", Product.class.getName());
    }
    return productFilter;
  }

  protected Properties getFeatureFilter() {
    if (featureFilter == null) {
      featureFilter = new Properties();
      featureFilter.put("filter.class", ProductFeature.class.getName());
    }
    return featureFilter;
  }

  protected void genopt(ISOptionsContext oc) {
    try {
      ISDatabase iSDatabase = oc.getWizard().getServices().getISDatabase();
      ISDatabaseDef iSDatabaseDef = iSDatabase.getDatabaseDef();

      //If there are no Installation Types defined, no user option.
      if (iSDatabaseDef.getInstallationTypes().length == 0) {
        return;
      }
      String nm = "The Installation Type to be used when installing the product.  Stored as a Variable";
      nm += " and must be set with -V.";
      //add the option entry for choosing the installation type
      String desc = iSDatabaseDef
          .getSelectedInstallationTypeVariable().getName();
      // For a type variable named T with the selected type Typical, the value becomes "-V
      // T=Typical"; value type 1 puts the placeholder text after "=" instead.
      String val = "-V "+ desc+"=";
      if(oc.getValueType() == 1)
      {
        val += LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
      }
      else
      {
        val += iSDatabaseDef.getSelectedInstallationType();
      }
      String disName = oc.getPanel().getName();
      disName = "Custom Dialog: " + disName;
      oc.getOptionEntries()
      .addElement(new OptionsTemplateEntry(disName, nm, val ));
    } catch (ServiceException se) {
      oc.logEvent(this, "err", se);
    }
  }

  protected void getType(ISDialogQueryContext session) {
    try {
      ISDatabaseDef type = session.getWizard().getServices(
          ).getISDatabase().getDatabaseDef();
      String selectedType = (String) type.getSelectedInstallationType();
      ISInstallationTypeDef[] tDef =
          (ISInstallationTypeDef[]) type.getInstallationTypes();

      ISDatabase iSDatabase = session.getServices().getISDatabase();

      int current = 0;
      ISInstallationTypeDef installTypeDef = null;
      // The linear search stops at the first name equal to the selected type, so any later entry
      // with the same name is never used.
      while (installTypeDef == null && current < tDef.length) {
        String thisType = (String) tDef[current].getName();
        if (thisType.equals(selectedType)) {
          installTypeDef = tDef[current];
          iSDatabase.setVariableValue("IS_SELECTED_INSTALLATION_TYPE",
              thisType);
        } else {
          current++;
        }
      }

      // When there is no match, every feature's active flag is left unchanged.
      if (installTypeDef == null) {
        session.logEvent(this, "err.internal",
            "selected type not found : " + selectedType);
        return;
      }

      String[] beanIds = (String[]) installTypeDef.getFeatures();
      Vector props = null;
      ProductService ps = (ProductService) session.getService("productService");
      Properties[] toExamine = collectFeatureProperties(null, ps);

      for (int i = 0; i < toExamine.length; i++) {
        boolean toSelect = false;
        String name = toExamine[i].getProperty("beanId");
        // A type that lists features activates exactly those beans and deactivates all the others.
        if (beanIds.length > 0) {
          //select it if the installation type lists it
          for (int j = 0; !toSelect && j < beanIds.length; j++) {
            if (name.equals(beanIds[j])) {
              toSelect = true;
            }
          }
        }
        else {
          // A type listing no features activates every bean and also passes each one to
          // updatFeaturesForInstallType.
          toSelect = true;
          type.updatFeaturesForInstallType(name, toSelect);
        }
        session.logEvent(this, "dbg",
            name + " " + toSelect);
        // This runs for every collected bean, products included, so each active flag is written as
        // either true or false.
        ps.setProductBeanProperty("/product.xml", name, "active", new Boolean(toSelect));
      }
    } catch (Exception e) {
      session.logEvent(this, "err", e);
    }
  }

  /**
   * Starting below featureId (null means the top level), returns products and then features, each
   * one followed by its own descendants depth-first. For a top product P whose feature F contains
   * G, the result is [P, F, G].
   */
  private Properties[] collectFeatureProperties(String featureId,
      ProductService ps) throws ServiceException {
    Vector vector = new Vector();
    //Add products
    addFeature(featureId, ps, vector, getProductFilter());
    addFeature(featureId, ps, vector, getFeatureFilter());

    int size = vector.size();
    return (Properties[]) vector.toArray(new Properties[size]);
  }

  private void addFeature(String featureId, ProductService ps,
      Vector vector, Properties filter) throws ServiceException {
    // Only beanId is requested, so each Properties object carries just that key, which getType
    // reads.
    String beanPropNames[] = new String[] {"beanId"};
    Properties[] arrayOfProps = ps.getProductBeanChildren(
            "/product.xml", featureId, beanPropNames, filter);

    for (int i = 0; i < arrayOfProps.length; i++) {
      vector.addElement(arrayOfProps[i]);
      String parent = arrayOfProps[i].getProperty("beanId");

      Properties[] children = collectFeatureProperties(parent, ps);
      for (int j = 0; j < children.length; j++) {
        vector.addElement(children[j]);
      }
    }
  }
}
