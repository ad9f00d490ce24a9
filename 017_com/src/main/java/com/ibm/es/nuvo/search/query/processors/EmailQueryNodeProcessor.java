/*
 * Rewrites leaf field nodes on email name fields into searches over the configured name and
 * address fields. process first walks the tree depth first through replaceIteration, which
 * rebuilds each parent's child list. It then passes the result through any processors queued on
 * this one. replaceNode selects field nodes whose field the collection's email rules report as a
 * name field, and processEmailNode expands them. processNode does nothing.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.configuration.EmailFields;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EmailQueryNodeProcessor extends
		DiscoveryQueryNodeProcessor {
	
	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	public EmailQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
		super(queryConfig);
	}

	@Override
	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		QueryNode qnode = queryTree;
		qnode = replaceIteration(qnode);

		for (QueryNodeProcessor processor : processorQueue) {
			qnode = processor.process(qnode);
		}
		return qnode;
	}
	
	/**
	 * Only leaves are candidates for replacement. An inner node keeps its identity and is given a
	 * new list, sized to match, that holds each child's replacement in the original order.
	 */
	protected QueryNode replaceIteration(QueryNode queryTree) throws QueryNodeException {
		List<? extends QueryNode> children = queryTree.getChildren();
		if (children == null || children.size() == 0) {
			return replaceNode(queryTree);
		}
		List<QueryNode> sub = new ArrayList<QueryNode>(children.size());
		for (QueryNode child : children) {
			sub.add(replaceIteration(child));
		}
		queryTree.set(sub);
		return queryTree;
	}
	
	public QueryNode replaceNode(QueryNode queryTree)
			throws QueryNodeException {
		if (queryTree instanceof FieldQueryNode) {
			FieldQueryNode node = (FieldQueryNode) queryTree;
			// Nodes without a field, and field nodes on any other field, are returned unchanged.
			if (node.getField() != null && EmailFields.isEmailNameFieldName(node.getField().toString(), 
					queryConfig.options.getCollectionConfig()))
				return processEmailNode(node);
		}
		return queryTree;
	}

	/**
	 * process an email name field specified.
	 * "toccbcc" is expanded into an OR of the "to", "cc" and "bcc" fields.
	 * If the term contains an "@" symbol, it is only searched on the
	 * address field.  Otherwise, the term is searched on both the name
	 * and the address field, ORed together.
	 * 
	 * @param queryTree starting node
	 * @return QueryNode
	 */
	private QueryNode processEmailNode(FieldQueryNode queryTree) throws QueryNodeException {
		FieldQueryNode cc = null, bcc = null;
		String field = queryTree.getFieldAsString();
		try {
			// "toccbcc" becomes three clones set to "to", "cc" and "bcc". Each clone is expanded
			// again by a recursive call that takes the branch below. For a term "smith", this
			// yields an OR of three ORs, each over a name node and an address node.
			if (field.equals("toccbcc")) {
				List<QueryNode> lst = new LinkedList<QueryNode>();
				FieldQueryNode to = (FieldQueryNode)queryTree.cloneTree();
				to.setField("to");
				lst.add(processEmailNode(to));
				cc = (FieldQueryNode)queryTree.cloneTree();
				cc.setField("cc");
				lst.add(processEmailNode(cc));
				bcc = (FieldQueryNode)queryTree.cloneTree();
				bcc.setField("bcc");
				lst.add(processEmailNode(bcc));
				return new OrQueryNode(lst);
			} else {
				// As used here, index 0 is the name field and index 1 is the address field. A
				// field with no pair throws IllegalArgumentException, which is not wrapped in
				// QueryNodeException.
				String[] fnames = EmailFields.getEmailFieldNamePair(field, queryConfig.options.getCollectionConfig());
				if (fnames == null)
					throw new IllegalArgumentException("Invalid field " + field);

				// if the term contains an "@", it is only searched on the address field
				if (queryTree.getTermAsString().contains("@")) {
					// A term such as "a@b" becomes a single quoted node. It is built from the
					// original field, term and start and end positions, and then moved to the
					// address field.
					QuotedFieldQueryNode fnode = new QuotedFieldQueryNode
								(queryTree.getField(), queryTree.getTerm(), 
									queryTree.getStart(), queryTree.getEnd());
					fnode.setField(fnames[1]);
					return fnode;
				} else {
					// Without "@", the two clones keep the same term and positions and differ only
					// in their field.
					List<QueryNode> lst = new LinkedList<QueryNode>();
					FieldQueryNode name = (FieldQueryNode)queryTree.cloneTree();
					name.setField(fnames[0]);
					lst.add(name);
					FieldQueryNode addr = (FieldQueryNode)queryTree.cloneTree();
					addr.setField(fnames[1]);
					lst.add(addr);
					return new OrQueryNode(lst);
				}
			}
		} catch (CloneNotSupportedException e) {
			// A clone failure is rethrown as QueryNodeException, the exception type this method
			// declares.
			throw new QueryNodeException(e);
		}
	}

	@Override
	public void processNode(QueryNode queryTree) throws QueryNodeException {
		//no op
	}

}
