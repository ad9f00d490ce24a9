/*
 * Struts form holding three on/off switches for a collection's scoring weights: age, depth and
 * link count. loadFromConfig reads the stored ScoringWeights, and saveValues writes each switch
 * back as a weight of 1.0 or 0.0 and then updates the collection. The constructor and setDefault
 * turn all three on, while reset clears them before Struts fills the form from a request.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.configuration.ScoringWeights;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class CustomRankingBean extends ActionForm {
    private static final long serialVersionUID = -2103192423574536958L;
    private static final String copyright =
            "Example Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
                    + "(c) Copyright Example Corp. 2006, 2008. " + "All Rights Reserved."
                    + "The source code for this program is not published or otherwise "
                    + "divested of its trade secrets, irrespective of what has been "
                    + "deposited with the U.S. Copyright Office.";
    protected boolean ageWeight;
    protected boolean depthWeight;
    protected boolean linkCountWeight;

    public CustomRankingBean() {
        this.ageWeight = true;
        this.depthWeight = true;
        this.linkCountWeight = true;
    }
    
    public void loadFromConfig(String collectionName)throws ExtendedException {
        ConfigurationManager configManager = ConfigurationUtils.getConfiguration();
        // Reads the stored configuration, not the for-update one, so nothing is written back by
        // this method.
        CollectionConfiguration colConfig = configManager.getCollection(collectionName);
        ScoringWeights sw = colConfig.getScoringWeights();
        if(sw.getAgeWeight() > 0.0){
            this.ageWeight = true;
        }
        if(sw.getDepthWeight() > 0.0){
            this.depthWeight = true;
        }
        if(sw.getLinkCountWeight() > 0.0){
            this.linkCountWeight = true;
        }
    }
    
    public void saveValues(String colId) throws ConfigurationManagerException,
            ConfigurationObjectNotExistsException {
        ConfigurationManager configManager = ConfigurationUtils.getConfiguration();
        // Weight changes are made on the for-update configuration and take effect only when
        // updateCollection writes it back at the end.
        CollectionConfiguration colConfig = configManager.getCollectionForUpdate(colId);
        ScoringWeights sw = colConfig.getScoringWeights();
        // Each weight is all or nothing: a set switch becomes 1.0 and a cleared one 0.0, so any
        // fractional weight stored earlier is overwritten on save. For example, ageWeight true and
        // depthWeight false store age 1.0 and depth 0.0.
        if(ageWeight){
            sw.setAgeWeight(1.0);
        }
        else{
            sw.setAgeWeight(0.0);
        }
        
        if(depthWeight){
            sw.setDepthWeight(1.0);
        }
        else{
            sw.setDepthWeight(0.0);
        }
        
        if(linkCountWeight){
            sw.setLinkCountWeight(1.0);
        }
        else{
            sw.setLinkCountWeight(0.0);
        }
        
        configManager.updateCollection(colConfig);
        
    }

    /**
     * Clears all weight flags.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Struts calls reset before populating the form, and an unchecked checkbox sends no
        // parameter, so clearing here is what lets an unchecked box end up false.
        this.ageWeight = false;
        this.depthWeight = false;
        this.linkCountWeight = false;
    }
    
    /**
     * Turns all three switches back on, matching the constructor's initial state.
     */
    public void setDefault(){
         this.ageWeight = true;
         this.depthWeight = true;
         this.linkCountWeight = true;
    }

    public boolean isAgeWeight() {
        return ageWeight;
    }

    public void setAgeWeight(boolean ageWeight) {
        this.ageWeight = ageWeight;
    }

    public boolean isDepthWeight() {
        return depthWeight;
    }

    public void setDepthWeight(boolean depthWeight) {
        this.depthWeight = depthWeight;
    }

    public boolean isLinkCountWeight() {
        return linkCountWeight;
    }

    public void setLinkCountWeight(boolean linkCountWeight) {
        this.linkCountWeight = linkCountWeight;
    }
}
