/*
 * Starts or stops WAS during install by passing the start flag to PrereqUtil.controlWAS;
 * exceptions are logged, not rethrown.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.util.PrereqUtil;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;

public class WASControl extends ProductAction {

    /**
     * Defaults to false, so install stops WAS unless setStart(true) was called.
     */
    private boolean start;

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }

    public void install(ProductActionSupport support) throws ProductException {
        try  {
            new PrereqUtil(this, support).controlWAS(start);
        }
        catch (Exception e) {
            logEvent(this, "err.internal", e);
        }
    }

    /**
     * Gives "start WAS" or "stop WAS", following the same flag.
     */
    public String getDisplayName() {
        return (start ? "start" : "stop") + " WAS";
    }
}
