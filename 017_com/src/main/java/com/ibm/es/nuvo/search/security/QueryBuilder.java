package com.ibm.es.nuvo.search.security;

import com.ibm.es.nuvo.common.ConstantsLucene;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformation;
import com.ibm.es.nuvo.search.query.lucene.NegatedQuery;

import java.util.List;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

public class QueryBuilder {

	private final static String copyright = 
		"Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise" +
		" divested of its trade secrets, irrespective of what has been" +
		" deposited with the U.S. Copyright Office.";
//	Builds the security query that is conjoined with the
	//	user query to form the Lucene query
	public static Query buildSecurity(UserSecurityContext buc) {
		boolean old_way = false;    // use full tokens rather than partial ones
		
		BooleanQuery bqSecurity = new BooleanQuery(true);
		bqSecurity.setBoost(0.0f);
	//	1. Documents without the security-on term always match
		bqSecurity.add(new BooleanClause(new NegatedQuery(new TermQuery(ConstantsLucene.SECURITY_ON_TERM)),BooleanClause.Occur.SHOULD));
	
		if (buc == null)
			return bqSecurity;	// here is a no-identity situation
		
	//	2. There can be multiple identities
		List<Identity> ids = buc.getIdentities();
		if (ids == null)
			return bqSecurity; // here is a no-identity situation
		
		for (Identity id : ids) {
			String user = id.getCredential().getUsername();

			for(UserGroupInformation ugi : id.getUserGroupInformationList().getUserGroups()) {
				int        level   = ugi.getACLLevel();
				String securityDomainId = ugi.getSecurityDomainId();
				List <String > grps = ugi.getGroupNames();
					
				String field = "_sec_" + securityDomainId;

				// build a clause for every acl level of this user group information
				BooleanQuery bqGC = new BooleanQuery(true);
				
			//	3. ACL levels are 1 to N contiguous. That is, if ACL N is present, then ACL 1 through N-1
			//  levels are present. If 5 is true then 1,2,3,4 are included in the query of 5
				for(int lcv = 1; lcv <= level; lcv++) {
					// build the clause for the acl level
					BooleanQuery bqAcls= new BooleanQuery(true);
				
			//	4. Add acl for the user to query
					String token = UserSecurityContext.generateACLToken(user, lcv, old_way);
					Term t = new Term(field, token);
					bqAcls.add(new BooleanClause(new TermQuery(t),BooleanClause.Occur.SHOULD));

				//	5. Add acl for each group to query
					for(String grp : grps) {
						// token for the group name
						String token2= UserSecurityContext.generateACLToken(grp, lcv, old_way);
						Term gt = new Term(field, token2);
						bqAcls.add(new BooleanClause(new TermQuery(gt),BooleanClause.Occur.SHOULD));
					}
                    // at least one per acl level
                    // add group level into the overall group query holder
					bqGC.add(new BooleanClause(bqAcls,BooleanClause.Occur.MUST));
                }
			// only add when ACLs were added
			if (bqGC.clauses().size() > 0)
				bqSecurity.add(new BooleanClause(bqGC,BooleanClause.Occur.SHOULD));
			}		
		}
		return bqSecurity;
	
		}
}
