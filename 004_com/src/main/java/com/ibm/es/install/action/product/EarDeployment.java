/*
 * Calls EarUtil to deploy or undeploy depending on the deploy property, and runs that same choice
 * on install, replace and uninstall alike.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.util.EarUtil;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

public class EarDeployment extends ProductAction{
  private boolean deploy;

  public void install(ProductActionSupport support) {
    perform(support);
  }

  private void perform(ProductActionSupport support) {
    EarUtil util=new EarUtil(this,support);
    if(deploy) {
      if(skip()){
        return;
      }
      util.deploy();
    }else{
      util.undeploy();
    }
  }

  /**
   * Boolean.valueOf is true only for "true" in any case, so unset or empty variables count as
   * false; only deployment is skipped, never undeployment.
   */
  private boolean skip() {
    return Boolean.valueOf(resolveString("$V(UNINSTALL_OMNIFIND)")).booleanValue() && Boolean.valueOf(resolveString("$V(UNINSTALL_FLAG)")).booleanValue();
  }

  public void replace(ProductAction orgBean, ProductActionSupport support) {
    install(support);
  }

  public void uninstall(ProductActionSupport support) throws ProductException {
    perform(support);
  }

  public boolean isDeploy() {
    return deploy;
  }

  public void setDeploy(boolean deploy) {
    this.deploy=deploy;
  }
}
