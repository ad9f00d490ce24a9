/*
 * Adds one response-file option for each product feature. genopt loads the software tree from
 * /product.xml with the active, displayName and visible properties and walks its features with a
 * feature iterator. For each feature it builds a localized title and documentation from the
 * display name and bean id, plus a "-P <beanId>.active=" value. If the product service fails, the
 * error is logged and no entries are added.
 */
package com.installshield.essetup.event.dialog.common;

import com.installshield.event.ISOptionsContext;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.ProductTreeIteratorFactory;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.service.ServiceException;

import java.util.Vector;

public class Feature extends PanelBase {

  protected void genopt(ISOptionsContext ctx) {
    ProductTreeIterator treeIter = null;
    ProductTree tree = null;
    
    try {
      ProductService     productService = (ProductService)
                                          ctx.getService("productService");
      tree = productService.getSoftwareObjectTree("/product.xml",
                               new String[] { "active", "displayName","visible"});            
    }
    catch(ServiceException se) {
      ctx.logEvent(this, "err", se);
      return;
    }
    Vector optionEntries = ctx.getOptionEntries();
    
    ProductTreeIterator treeIter2 =
      ProductTreeIteratorFactory.createFeatureIterator(tree.getRoot());
    
    // getNext(begin()) gives the first feature, and the loop stops when the iterator returns its
    // end marker.
    ProductBean current =treeIter2.getNext(treeIter2.begin());
    
    
    while(current != treeIter2.end()) {
      
      ProductFeature feature = (ProductFeature)current;
      String displayName = ctx.resolveString("$P(" +
      feature.getBeanId() + ".displayName" + ")");
      String oteTitle = LocalizedStringResolver.resolve(
      "com.installshield.product.i18n.ProductResources",
      "FeaturePanel.oteTitle", new String[] {displayName});
      String oteDoc = LocalizedStringResolver.resolve(
      "com.installshield.product.i18n.ProductResources",
      "FeaturePanel.oteDoc", new String[] {displayName,
      feature.getBeanId()});
      // For an active feature with bean id featureA, a value type other than 1 yields "-P
      // featureA.active=true".
      String oteVal = "-P " + feature.getBeanId() + ".active=";
      // Value type 1 writes the wizard's generic placeholder text instead of the feature's current
      // state.
      if(ctx.getValueType() == 1)
      {
        oteVal += LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
      }
      else
      {
        oteVal += feature.isActive();
      }
      // Entries are appended to the context's shared vector in tree order.
      optionEntries.addElement(new OptionsTemplateEntry(oteTitle, oteDoc,
      oteVal));
      
      current = treeIter2.getNext(current);
    }
    
  }

}
