/*
 * Keeps a Lucene query node tree for a SIAPI searchable and edits it in place. Each edit also
 * updates two maps: a UUID per node and a cached hit count per node. Query text is filtered,
 * parsed, stripped of group nodes and has its modifiers collapsed before it joins the tree through
 * setRootNode, addNode or setNode; removeNode, reverseNode, reverseBooleanQueryNode, setNodeValue
 * and the view methods rewrite the tree around a target located by getParent. New nodes get UUIDs
 * through putUUID and counts through count, after which countParent recounts every ancestor up to
 * the root, so a single edit can run several searches. setRootNode resets both maps, while
 * setQuery only recounts the tree already present, so calling it before any root exists counts
 * nothing.
 */
package com.ibm.es.oze.search.query.builders;

import com.ibm.es.oze.api.siapi.search.query.filter.SiapiQueryTextFilter;
import com.ibm.es.oze.search.query.nodes.DefaultBooleanQueryNode;
import com.ibm.es.oze.search.query.nodes.LinguisticFieldQueryNode;
import com.ibm.es.oze.search.query.nodes.SameGroupAsQueryNode;
import com.ibm.es.oze.search.query.nodes.SyntaxErrorQueryNode;
import com.ibm.es.oze.search.query.nodes.TaxonomyQueryNode;
import com.ibm.es.oze.search.query.nodes.ViewQueryNode;
import com.ibm.es.oze.search.query.parser.QueryParserUtil;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.facets.FacetsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.nodes.AndQueryNode;
import org.apache.lucene.queryParser.core.nodes.AnyQueryNode;
import org.apache.lucene.queryParser.core.nodes.BooleanQueryNode;
import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.nodes.GroupQueryNode;
import org.apache.lucene.queryParser.core.nodes.ModifierQueryNode;
import org.apache.lucene.queryParser.core.nodes.ModifierQueryNode.Modifier;
import org.apache.lucene.queryParser.core.nodes.OpaqueQueryNode;
import org.apache.lucene.queryParser.core.nodes.OrQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricRangeQueryNode;
import org.apache.lucene.queryParser.core.nodes.PathQueryNode;
import org.apache.lucene.queryParser.core.nodes.PathQueryNode.QueryText;
import org.apache.lucene.queryParser.core.nodes.ProximityQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 * クエリ構文木構築アクセサー
 * 
 * クエリ構文木を構築するサービスを呼び出す際に使用する
 * 最上位のクエリ構文木を保持する
 */
public class SiapiQueryTreeBuilder
    implements Cloneable {

    /**
     * Logger whose name carries an "audit." prefix; used only when parsing query text fails in
     * toQueryTree and when a count fails while cloning.
     */
    private final static Logger audit =
            Logger.getLogger("audit." + SiapiQueryTreeBuilder.class.getName());

    /**
     * オペレーター
     * 
     * クエリ構文木構築の対象となるクエリ構文木とこれから新たに追加するノードのクエリ構文木を結合する際に
     * ブール論理演算子が不明な場合にこのオペレーターにより意味付けを行う
     *
     */
    public static enum Operator {
        /**
         * DEFAULT joins through a DefaultBooleanQueryNode in addNodeDefault, and addNode's switch
         * also falls back to that method.
         */
        DEFAULT,
        /**
         * AND appends to an existing AndQueryNode target or parent, otherwise wraps the target and
         * the new node in a new AndQueryNode (addNodeAnd).
         */
        AND,
        /**
         * OR mirrors AND with OrQueryNode (addNodeOr).
         */
        OR;
    }

    /**
     * The public constructors set exactly one of the two factories; count and countParent use
     * facetsFactory when no base query is set and it is non-null, otherwise searchFactory.
     */
    private SearchFactory searchFactory;
    private FacetsFactory facetsFactory;

    /**
     * When null, count and countParent return at once, so no counts are cached and getCount
     * returns 0.
     */
    private Searchable searchable;
    /**
     * Optional base query; when set, each count clones it and replaces only its text, so the other
     * settings of the base query apply to every node count.
     */
    private Query query;

    /**
     * Top of the edited tree, or null when the tree is empty; getParent treats it as having no
     * parent even when a GroupQueryNode has been created above it.
     */
    private QueryNode root;

    /**
     * Node-to-UUID map; setNode, reverseBooleanQueryNode and setNodeValue copy the old node's UUID
     * onto its replacement, so a caller holding a UUID keeps finding the same position after those
     * edits.
     */
    private final HashMap<QueryNode, UUID> uuidMap;
    /**
     * Node-to-hit-count cache filled by count and countParent and read by getCount, which counts
     * on demand when an entry is missing.
     */
    private final HashMap<QueryNode, Integer> countMap;

    /**
     * 検索データクエリ文字列に対するフィルター
     */
    private final SiapiQueryTextFilter filter = new SiapiQueryTextFilter();

    /**
     * ノードカウントのON/OFFフラグ
     * 
     * true: カウント（する）
     * false: カウント（しない）
     */
    private boolean counts = true;

    /**
     * デフォルトコンストラクター
     * 
     * 通常はこのコンストラクターを使用しない
     * このためプライベートにする
     */
    private SiapiQueryTreeBuilder() {
        // Used only by clone, which fills the factories, searchable, query and root itself; the
        // maps must still be created here because they are final.
        this.uuidMap = new HashMap<>();
        this.countMap = new HashMap<>();
    }

    /**
     * コンストラクター
     * 
     * 通常はこのコンストラクターを使用する
     * 
     * @param searchFactory SIAPI検索ファクトリー
     * @param searchable SIAPI検索データソース
     */
    public SiapiQueryTreeBuilder(SearchFactory searchFactory, Searchable searchable) {
        this.searchFactory = searchFactory;
        this.facetsFactory = null;
        this.searchable = searchable;

        // No base query until setQuery, so counts are built from fresh factory queries.
        this.query = null;

        // The tree starts empty; the first setRootNode call, or an addNode or setNode call with no
        // target, supplies it.
        this.root = null;

        this.uuidMap = new HashMap<>();
        this.countMap = new HashMap<>();
    }

    /**
     * コンストラクター
     * 
     * 通常はこのコンストラクターを使用する
     * 
     * @param facetsFactory SIAPIファセット検索ファクトリー
     * @param searchable SIAPI検索データソース
     */
    public SiapiQueryTreeBuilder(FacetsFactory facetsFactory, Searchable searchable) {
        this.searchFactory = null;
        this.facetsFactory = facetsFactory;
        this.searchable = searchable;

        this.query = null;

        this.root = null;

        this.uuidMap = new HashMap<>();
        this.countMap = new HashMap<>();
    }

    public Query getQuery() {
        return this.query;
    }

    public void setQuery(Query query)
        throws SiapiException {
        // Each node of the current tree is recounted against the new base query and its entry
        // overwritten; UUIDs are kept, entries of nodes no longer in the tree are left as they
        // are, and with a null root nothing is counted.
        this.query = query;

        // root は設定済みの想定で count のみここで実行する
        count(this.root, true);
    }

    /**
     * ルートノード取得
     * 
     * 構文木のルートノードを取得する
     * 
     * @return 構文木のルートノード
     */
    public QueryNode getRootNode() {
        return this.root;
    }

    /**
     * ルートノード設定
     * 
     * 検索データクエリ文字列から構文木のルートノードを設定する
     * 
     * @param queryText 検索データクエリ文字列
     * @return ルートノード
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     * @throws SiapiException SIAPI例外
     */
    public QueryNode setRootNode(String queryText)
        throws QueryNodeParseException, SiapiException {
        // Filtering happens before parsing, so the parser and the syntax-error fallback both see
        // the filtered text.
        queryText = filter.apply(queryText);

        // Groups are removed before modifiers are collapsed so that a modifier over a
        // parenthesised modifier becomes directly nested and can collapse: NOT over a group over
        // NOT a becomes NOT over NOT a, which then reduces to a. The normalised node, not the raw
        // parse, becomes the root and is returned.
        final QueryNode queryNode = removeUnnecessaryModifierQueryNode(removeGroupQueryNode(toQueryTree(queryText)));
        setRootNode(queryNode);

        return queryNode;
    }

    /**
     * Luceneクエリ構文木に変換
     * 
     * 検索データクエリ文字列からLuceneクエリ構文木に変換する
     * 
     * @param queryText 検索データクエリ文字列
     * @return クエリノード
     */
    private QueryNode toQueryTree(CharSequence queryText) {
        // Never throws: a parse error is logged as a warning and any other throwable as severe,
        // and in both cases the text is kept in a SyntaxErrorQueryNode so the caller still gets a
        // node to place in the tree.
        QueryNode queryNode = null;

        try {
            queryNode = QueryParserUtil.toQueryTree(null, queryText);
        }
        catch (QueryNodeParseException e) {
            audit.log(Level.WARNING, null, e);

            queryNode = new SyntaxErrorQueryNode(queryText);
        }
        catch (Throwable e) {
            audit.log(Level.SEVERE, null, e);

            queryNode = new SyntaxErrorQueryNode(queryText);
        }

        return queryNode;
    }

    /**
     * Replaces the whole tree: entries of the old tree are dropped, every node of the new tree
     * gets a fresh UUID and is counted, one search per node while counting is on. Passing null
     * empties the tree and both maps.
     */
    private void setRootNode(QueryNode queryNode)
        throws SiapiException {
        this.root = queryNode;

        if (queryNode != null) {
            // rootのみグループでラップしておく
            if (queryNode.getParent() != null) {
                // Only a node that already has a parent is wrapped; the GroupQueryNode is not kept
                // in any field, and getParent returns null for the root anyway, so lookups from
                // the root never reach it.
                new GroupQueryNode(this.root);
            }
        }

        // Clearing first drops entries of the previous tree; the recursive put then gives the new
        // root and all its descendants fresh random UUIDs.
        this.uuidMap.clear();
        putUUID(queryNode, true);

        this.countMap.clear();
        count(queryNode, true);
    }

    /**
     * ノードを追加
     * 
     * このクエリ構文木の特定のクエリ構文木に対しノードを追加する
     *
     * @param target クエリ構文
     * @param operator ブール論理演算子
     * @param queryText 追加クエリ文字列
     * @return 追加されたノードのクエリ構文木
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     * @throws SiapiException SIAPI例外
     */
    public QueryNode addNode(QueryNode target, Operator operator, String queryText)
        throws QueryNodeParseException, SiapiException {
        // Same filtering as setRootNode; a parse failure arrives as a SyntaxErrorQueryNode, which
        // the overload below always ANDs onto the root.
        queryText = filter.apply(queryText);

        return addNode(target, operator, toQueryTree(queryText));
    }

    /**
     * ノードを追加
     * 
     * このクエリ構文木の特定のクエリ構文木に対しノードを追加する
     *
     * @param target クエリ構文
     * @param operator ブール論理演算子
     * @param queryNode 追加Luceneクエリ構文木
     * @return 追加されたノードのクエリ構文木
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     * @throws SiapiException SIAPI例外
     */
    public QueryNode addNode(QueryNode target, Operator operator, QueryNode queryNode)
        throws QueryNodeParseException, SiapiException {
        // Parsed text and caller-built trees go through the same group removal and modifier
        // collapse before insertion; both steps rewrite the given tree's child lists in place.
        final QueryNode source = removeUnnecessaryModifierQueryNode(removeGroupQueryNode(queryNode));

        // A syntax-error node ignores target and operator: it is ANDed onto the root, or becomes
        // the root of an empty tree, so the unparsable text ends up in the tree either way.
        if (source instanceof SyntaxErrorQueryNode) {
            if (this.root != null) {
                addNodeAnd(this.root, source);
            }
            else {
                setRootNode(source);
            }
        }
        else if (target == null && this.root == null) {
            setRootNode(source);
        }
        else {
            // A null target means the root. A null operator throws NullPointerException at this
            // switch, as Java does for any switch on a null enum.
            switch (operator) {
                case DEFAULT:
                    addNodeDefault((target != null) ? target : this.root, source);
                break;
                case AND:
                    addNodeAnd((target != null) ? target : this.root, source);
                break;
                case OR:
                    addNodeOr((target != null) ? target : this.root, source);
                break;
                default:
                    addNodeDefault((target != null) ? target : this.root, source);
                break;
            }
        }

        // The normalised node is returned, but when its children were spliced into an existing
        // node (an AND source added with AND, an OR source with OR, a non-aggregating boolean
        // source with DEFAULT) the returned node itself is not in the tree and has no UUID.
        return source;
    }

    /**
     * Joins source to target without an explicit operator. The aggregating kinds here are Any,
     * Proximity, Or and And nodes. The source goes in whole when it is aggregating or not boolean
     * at all; any other BooleanQueryNode is dissolved and its direct children go in instead. Where
     * the target must be replaced, it and the source parts become children of a new
     * DefaultBooleanQueryNode; where the target already sits in a non-aggregating boolean node,
     * the parts join that node. The target's own UUID and count are kept in every branch.
     */
    private void addNodeDefault(QueryNode target, QueryNode source)
        throws SiapiException {
        if (!(target instanceof BooleanQueryNode)) {

            // ターゲットがBooleanQueryNode以外の場合は既存のターゲットクエリ構文木とともに
            // 追加ソースのクエリ構文木をDefault（デフォルトデータベースAND演算子）のOperatorのElementにする

            // 親を取得
            final QueryNode targetParent = getParent(target);
            // Placement of a non-boolean target depends on its nearest non-group parent; a null
            // parent means the target is the root.
            if (targetParent != null) {

                // Under an aggregating parent the target's slot is replaced by a Default node;
                // under any other boolean parent the parts are appended to the parent beside the
                // target. Example: target b in OR(a, b) with source c gives OR(a, DEFAULT(b, c)).
                if (targetParent instanceof BooleanQueryNode) {
                    // 親クエリ構文木がBooleanQueryNode（ORの場合はBooleanQueryNodeの拡張OrQueryNode）
                    // ターゲットの置換が目的なので置換前にクエリ集約する
                    // 集約対象でない場合は置換前にDefaultで結合する
                    if ((targetParent instanceof AnyQueryNode)
                        || (targetParent instanceof ProximityQueryNode) || (targetParent instanceof OrQueryNode)
                        || (targetParent instanceof AndQueryNode)) {
                        // 新しい親クエリ構文木を作成
                        final List<QueryNode> targetParentList = targetParent.getChildren();
                        final List<QueryNode> newTargetParentList = new ArrayList<>();
                        for (QueryNode targetParentChild : targetParentList) {
                            // Rebuilding the child list swaps each child equal to the target for
                            // the new Default node and keeps the others in their order; set then
                            // installs the list on the parent.
                            if (targetParentChild.equals(target)) {
                                // 新しい子クエリ構文木をDefaultで作成
                                final List<QueryNode> defaultQueryList = new ArrayList<>();
                                defaultQueryList.add(target);
                                if (source instanceof BooleanQueryNode) {
                                    if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                        || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                        defaultQueryList.add(source);
                                        // The recursive put and count give the source and all its
                                        // descendants UUIDs and counts, one search per node.
                                        putUUID(source, true);
                                        count(source, true);
                                    }
                                    else {
                                        // クエリ集約のため直下のクエリ構文木を追加
                                        final List<QueryNode> sourceChildList = source.getChildren();
                                        // A non-aggregating boolean source with no children adds
                                        // nothing, leaving a Default node that holds only the
                                        // target.
                                        if (sourceChildList != null) {
                                            for (QueryNode sourceChild : sourceChildList) {
                                                defaultQueryList.add(sourceChild);
                                                putUUID(sourceChild, true);
                                                count(sourceChild, true);
                                            }
                                        }
                                    }
                                }
                                else {
                                    defaultQueryList.add(source);
                                    putUUID(source, true);
                                    count(source, true);
                                }
                                // Default
                                final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                                // Non-recursive because the target already has a UUID and count
                                // and the source parts were just handled; a recursive put here
                                // would replace the target's UUID.
                                putUUID(defaultQueryNode, false);
                                count(defaultQueryNode, false);

                                newTargetParentList.add(defaultQueryNode);
                            }
                            else {
                                newTargetParentList.add(targetParentChild);
                            }
                        }
                        targetParent.set(newTargetParentList);
                        // The parent's text now includes the source, so countParent recounts it
                        // and every ancestor up to the root.
                        countParent(targetParent, true);
                    }
                    else {
                        // ターゲットノードの置き換え部分のみ
                        // クエリ集約のソース処理を行う
                        if (source instanceof BooleanQueryNode) {
                            // Here the parent is not rebuilt: the target stays where it is and
                            // each part goes to the end of the parent's children. Example: target
                            // a in a plain BooleanQueryNode(a, b) with source c gives (a, b, c).
                            if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                // ソースがBooleanQueryNode系のクエリ構文木
                                // クエリ集約なので置き換えには含めない
                                targetParent.add(source);
                                putUUID(source, true);
                                count(source, true);
                                countParent(targetParent, true);
                            }
                            else {
                                // クエリ集約のため直下のクエリ構文木を追加
                                final List<QueryNode> sourceChildList = source.getChildren();
                                if (sourceChildList != null) {
                                    for (QueryNode sourceChild : sourceChildList) {
                                        targetParent.add(sourceChild);
                                        putUUID(sourceChild, true);
                                        count(sourceChild, true);
                                    }
                                }
                                countParent(targetParent, true);
                            }
                        }
                        else {
                            targetParent.add(source);
                            putUUID(source, true);
                            count(source, true);
                            countParent(targetParent, true);
                        }
                    }
                }
                else {
                    // 親クエリ構文木がBooleanQueryNode以外
                    // ターゲットと新しく追加したクエリ構文木をDefault（デフォルトデータベースAND演算子）のOperatorのElementにしてターゲットと置き換える

                    final List<QueryNode> targetParentList = targetParent.getChildren();
                    // A non-boolean parent, such as a ModifierQueryNode, gets the same slot
                    // replacement as an aggregating parent. Example: target a under NOT with
                    // source b gives NOT(DEFAULT(a, b)).
                    final List<QueryNode> newTargetParentList = new ArrayList<>();
                    for (QueryNode targetParentChild : targetParentList) {
                        if (targetParentChild.equals(target)) {
                            // 新しい子クエリ構文木をDefaultで作成
                            final List<QueryNode> defaultQueryList = new ArrayList<>();
                            defaultQueryList.add(target);
                            if (source instanceof BooleanQueryNode) {
                                if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                    || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                    defaultQueryList.add(source);
                                    putUUID(source, true);
                                    count(source, true);
                                }
                                else {
                                    // クエリ集約のため直下のクエリ構文木を追加
                                    final List<QueryNode> sourceChildList = source.getChildren();
                                    if (sourceChildList != null) {
                                        for (QueryNode sourceChild : sourceChildList) {
                                            defaultQueryList.add(sourceChild);
                                            putUUID(sourceChild, true);
                                            count(sourceChild, true);
                                        }
                                    }
                                }
                            }
                            else {
                                defaultQueryList.add(source);
                                putUUID(source, true);
                                count(source, true);
                            }
                            // Default
                            final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                            putUUID(defaultQueryNode, false);
                            count(defaultQueryNode, false);

                            newTargetParentList.add(defaultQueryNode);
                        }
                        else {
                            newTargetParentList.add(targetParentChild);
                        }
                    }
                    targetParent.set(newTargetParentList);
                    countParent(targetParent, true);
                }
            }
            else {
                // 親クエリ構文木がnull（ターゲットがルートクエリ構文木）の場合
                // 新しく追加したクエリ構文木をDefault（デフォルトデータベースAND演算子）のOperatorのElementにしてルートにする

                final List<QueryNode> defaultQueryList = new ArrayList<>();
                // The target is the root: the Default node of target and source parts becomes the
                // new root, is counted by itself, and is not wrapped in a group here.
                defaultQueryList.add(target);
                if (source instanceof BooleanQueryNode) {
                    if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                        || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                        defaultQueryList.add(source);
                        putUUID(source, true);
                        count(source, true);
                    }
                    else {
                        // クエリ集約のため直下のクエリ構文木を追加
                        final List<QueryNode> sourceChildList = source.getChildren();
                        if (sourceChildList != null) {
                            for (QueryNode sourceChild : sourceChildList) {
                                defaultQueryList.add(sourceChild);
                                putUUID(sourceChild, true);
                                count(sourceChild, true);
                            }
                        }
                    }
                }
                else {
                    defaultQueryList.add(source);
                    putUUID(source, true);
                    count(source, true);
                }
                // Default
                final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                putUUID(defaultQueryNode, false);
                count(defaultQueryNode, false);

                this.root = defaultQueryNode;
            }
        }
        else {
            // ターゲットがBooleanQueryNodeの場合は追加ソースのクエリ構文木も集約条件を満たす場合は
            // 既存のターゲットクエリ構文木とソースのクエリ構文木を結合して体裁をDefault（デフォルトデータベースAND演算子）のOperatorのElementにする

            if ((target instanceof AnyQueryNode) || (target instanceof ProximityQueryNode)
                || (target instanceof OrQueryNode) || (target instanceof AndQueryNode)) {
                // ターゲットノードを置き換える
                final QueryNode targetParent = getParent(target);
                // An aggregating boolean target is treated like a leaf: it is wrapped with the
                // source in a Default node, following the same parent cases as a non-boolean
                // target. Example: root OR(a, b) with source c becomes DEFAULT(OR(a, b), c).
                if (targetParent != null) {

                    if (targetParent instanceof BooleanQueryNode) {
                        // 親クエリ構文木がBooleanQueryNode（ORの場合はBooleanQueryNodeの拡張OrQueryNode）
                        // ターゲットの置換が目的なので置換前にクエリ集約する
                        // 集約対象でない場合は置換前にDefaultで結合する

                        if ((targetParent instanceof AnyQueryNode)
                            || (targetParent instanceof ProximityQueryNode) || (targetParent instanceof OrQueryNode)
                            || (targetParent instanceof AndQueryNode)) {
                            // 新しい親クエリ構文木を作成
                            final List<QueryNode> targetParentList = targetParent.getChildren();
                            final List<QueryNode> newTargetParentList = new ArrayList<>();
                            for (QueryNode targetParentChild : targetParentList) {
                                if (targetParentChild.equals(target)) {
                                    // 新しい子クエリ構文木をDefaultで作成
                                    final List<QueryNode> defaultQueryList = new ArrayList<>();
                                    defaultQueryList.add(target);
                                    if (source instanceof BooleanQueryNode) {
                                        if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                            || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                            defaultQueryList.add(source);
                                            putUUID(source, true);
                                            count(source, true);
                                        }
                                        else {
                                            // クエリ集約のため直下のクエリ構文木を追加
                                            final List<QueryNode> sourceChildList = source.getChildren();
                                            if (sourceChildList != null) {
                                                for (QueryNode sourceChild : sourceChildList) {
                                                    defaultQueryList.add(sourceChild);
                                                    putUUID(sourceChild, true);
                                                    count(sourceChild, true);
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        defaultQueryList.add(source);
                                        putUUID(source, true);
                                        count(source, true);
                                    }
                                    // Default
                                    final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                                    putUUID(defaultQueryNode, false);
                                    count(defaultQueryNode, false);

                                    newTargetParentList.add(defaultQueryNode);
                                }
                                else {
                                    newTargetParentList.add(targetParentChild);
                                }
                            }
                            targetParent.set(newTargetParentList);
                            countParent(targetParent, true);
                        }
                        else {
                            // ターゲットノードの置き換え部分のみ
                            // クエリ集約のソース処理を行う
                            if (source instanceof BooleanQueryNode) {
                                if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                    || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                    // ソースがBooleanQueryNode系のクエリ構文木
                                    // クエリ集約なので置き換えには含めない
                                    targetParent.add(source);
                                    putUUID(source, true);
                                    count(source, true);
                                    countParent(targetParent, true);
                                }
                                else {
                                    // クエリ集約のため直下のクエリ構文木を追加
                                    final List<QueryNode> sourceChildList = source.getChildren();
                                    if (sourceChildList != null) {
                                        for (QueryNode sourceChild : sourceChildList) {
                                            targetParent.add(sourceChild);
                                            putUUID(sourceChild, true);
                                            count(sourceChild, true);
                                        }
                                    }
                                    countParent(targetParent, true);
                                }
                            }
                            else {
                                targetParent.add(source);
                                putUUID(source, true);
                                count(source, true);
                                countParent(targetParent, true);
                            }
                        }
                    }
                    else {
                        // 親クエリ構文木がBooleanQueryNode以外
                        // ターゲットと新しく追加したクエリ構文木をDefault（デフォルトデータベースAND演算子）のOperatorのElementにしてターゲットと置き換える

                        final List<QueryNode> targetParentList = targetParent.getChildren();
                        final List<QueryNode> newTargetParentList = new ArrayList<>();
                        for (QueryNode targetParentChild : targetParentList) {
                            if (targetParentChild.equals(target)) {
                                // 新しい子クエリ構文木をDefaultで作成
                                final List<QueryNode> defaultQueryList = new ArrayList<>();
                                defaultQueryList.add(target);
                                if (source instanceof BooleanQueryNode) {
                                    if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                                        || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                                        defaultQueryList.add(source);
                                        putUUID(source, true);
                                        count(source, true);
                                    }
                                    else {
                                        // クエリ集約のため直下のクエリ構文木を追加
                                        final List<QueryNode> sourceChildList = source.getChildren();
                                        if (sourceChildList != null) {
                                            for (QueryNode sourceChild : sourceChildList) {
                                                defaultQueryList.add(sourceChild);
                                                putUUID(sourceChild, true);
                                                count(sourceChild, true);
                                            }
                                        }
                                    }
                                }
                                else {
                                    defaultQueryList.add(source);
                                    putUUID(source, true);
                                    count(source, true);
                                }
                                // Default
                                final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                                putUUID(defaultQueryNode, false);
                                count(defaultQueryNode, false);

                                newTargetParentList.add(defaultQueryNode);
                            }
                            else {
                                newTargetParentList.add(targetParentChild);
                            }
                        }
                        targetParent.set(newTargetParentList);
                        countParent(targetParent, true);
                    }
                }
                else {
                    // 親クエリ構文木がnull（ターゲットがルートクエリ構文木）の場合
                    // 新しく追加したクエリ構文木をDefault（デフォルトデータベースAND演算子）のOperatorのElementにしてルートにする

                    final List<QueryNode> defaultQueryList = new ArrayList<>();
                    defaultQueryList.add(target);
                    if (source instanceof BooleanQueryNode) {
                        if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                            || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                            defaultQueryList.add(source);
                            putUUID(source, true);
                            count(source, true);
                        }
                        else {
                            // クエリ集約のため直下のクエリ構文木を追加
                            final List<QueryNode> sourceChildList = source.getChildren();
                            if (sourceChildList != null) {
                                for (QueryNode sourceChild : sourceChildList) {
                                    defaultQueryList.add(sourceChild);
                                    putUUID(sourceChild, true);
                                    count(sourceChild, true);
                                }
                            }
                        }
                    }
                    else {
                        defaultQueryList.add(source);
                        putUUID(source, true);
                        count(source, true);
                    }
                    // Default
                    final QueryNode defaultQueryNode = new DefaultBooleanQueryNode(defaultQueryList);
                    putUUID(defaultQueryNode, false);
                    count(defaultQueryNode, false);

                    this.root = defaultQueryNode;
                }
            }
            else {
                // ターゲットノードの置き換え部分のみ
                // クエリ集約のソース処理を行う
                if (source instanceof BooleanQueryNode) {
                    // A non-aggregating boolean target absorbs the source parts directly as its
                    // last children. Example: target BooleanQueryNode(a, b) with source c gives
                    // (a, b, c), and a source BooleanQueryNode(c, d) adds c and d individually.
                    if ((source instanceof ProximityQueryNode) || (source instanceof AndQueryNode)
                        || (source instanceof OrQueryNode) || (source instanceof AnyQueryNode)) {
                        // ソースがBooleanQueryNode系のクエリ構文木
                        target.add(source);
                        putUUID(source, true);
                        count(source, true);
                        countParent(target, true);
                    }
                    else {
                        // クエリ集約のため直下のクエリ構文木を追加
                        final List<QueryNode> sourceChildList = source.getChildren();
                        if (sourceChildList != null) {
                            for (QueryNode sourceChild : sourceChildList) {
                                target.add(sourceChild);
                                putUUID(sourceChild, true);
                                count(sourceChild, true);
                            }
                        }
                        countParent(target, true);
                    }
                }
                else {
                    target.add(source);
                    putUUID(source, true);
                    count(source, true);
                    countParent(target, true);
                }
            }
        }
    }

    /**
     * Joins with AND and never nests an AND directly in an AND: an AND source is dissolved into
     * its children wherever it lands. An AND target takes the parts at its end; otherwise an AND
     * parent takes them at its end, leaving the target in place; otherwise the target is replaced
     * by a new AndQueryNode of target and parts, which becomes the root when the target was the
     * root. Example: root a with source AND(b, c) becomes AND(a, b, c).
     */
    private void addNodeAnd(QueryNode target, QueryNode source)
        throws SiapiException {
        if (target instanceof AndQueryNode) {
            // 既存の子クエリ構文木の並びに追加する

            if (source instanceof AndQueryNode) {
                // ANDの直下のクエリ構文木を追加
                final List<QueryNode> sourceChildList = source.getChildren();
                if (sourceChildList != null) {
                    for (QueryNode sourceChild : sourceChildList) {
                        target.add(sourceChild);
                        putUUID(sourceChild, true);
                        count(sourceChild, true);
                    }
                }
                // The target's own text changed, so it is recounted together with all its
                // ancestors.
                countParent(target, true);
            }
            else {
                // 末尾に追加
                target.add(source);
                putUUID(source, true);
                count(source, true);
                countParent(target, true);
            }
        }
        else {
            // ターゲットがAND以外の場合は既存のターゲットクエリ構文木とともにAndQueryNodeの子に
            // 追加ソースのクエリ構文木を追加する

            // 親を取得
            final QueryNode targetParent = getParent(target);
            if (targetParent != null) {

                // Example: target b in AND(a, b) with source c gives AND(a, b, c) rather than
                // AND(a, AND(b, c)).
                if (targetParent instanceof AndQueryNode) {
                    // 既存の子クエリ構文木の並びに新しく追加したクエリ構文木を追加する

                    if (source instanceof AndQueryNode) {
                        // ANDの直下のクエリ構文木を追加
                        final List<QueryNode> sourceChildList = source.getChildren();
                        if (sourceChildList != null) {
                            for (QueryNode sourceChild : sourceChildList) {
                                targetParent.add(sourceChild);
                                putUUID(sourceChild, true);
                                count(sourceChild, true);
                            }
                        }
                        countParent(targetParent, true);
                    }
                    else {
                        // 末尾に追加
                        targetParent.add(source);
                        putUUID(source, true);
                        count(source, true);
                        countParent(targetParent, true);
                    }
                }
                else {
                    // 親クエリ構文木がANDでない場合
                    // 新しくAndQueryNodeを作ってターゲットと新しく追加したクエリ構文木をその子にし、
                    // 親クエリ構文木のターゲットと置き換える

                    final List<QueryNode> targetParentList = targetParent.getChildren();
                    // Example: target b in OR(a, b) with source c gives OR(a, AND(b, c)); siblings
                    // other than the target keep their positions.
                    final List<QueryNode> newTargetParentList = new ArrayList<>();
                    for (QueryNode targetParentChild : targetParentList) {
                        if (targetParentChild.equals(target)) {
                            // 新しい子クエリ構文木をANDで作成
                            final List<QueryNode> andQueryList = new ArrayList<>();
                            andQueryList.add(target);
                            if (source instanceof AndQueryNode) {
                                // ANDの直下のクエリ構文木を追加
                                final List<QueryNode> sourceChildList = source.getChildren();
                                if (sourceChildList != null) {
                                    for (QueryNode sourceChild : sourceChildList) {
                                        andQueryList.add(sourceChild);
                                        putUUID(sourceChild, true);
                                        count(sourceChild, true);
                                    }
                                }
                            }
                            else {
                                andQueryList.add(source);
                                putUUID(source, true);
                                count(source, true);
                            }
                            // AND
                            final QueryNode andQueryNode = new AndQueryNode(andQueryList);
                            // Only the new AND wrapper is put non-recursively, so the target keeps
                            // its UUID and count.
                            putUUID(andQueryNode, false);
                            count(andQueryNode, false);

                            newTargetParentList.add(andQueryNode);
                        }
                        else {
                            newTargetParentList.add(targetParentChild);
                        }
                    }
                    targetParent.set(newTargetParentList);
                    countParent(targetParent, true);
                }
            }
            else {
                // 親クエリ構文木がnull（ターゲットがルートクエリ構文木）の場合
                // ターゲットと新しく追加したクエリ構文木をANDの子にしてルートにする

                final List<QueryNode> andQueryList = new ArrayList<>();
                // With the target as root, the new AND starts with the target so it renders first,
                // followed by the source parts.
                andQueryList.add(target);
                if (source instanceof AndQueryNode) {
                    // ANDの直下のクエリ構文木を追加
                    final List<QueryNode> sourceChildList = source.getChildren();
                    if (sourceChildList != null) {
                        for (QueryNode sourceChild : sourceChildList) {
                            andQueryList.add(sourceChild);
                            putUUID(sourceChild, true);
                            count(sourceChild, true);
                        }
                    }
                }
                else {
                    andQueryList.add(source);
                    putUUID(source, true);
                    count(source, true);
                }
                // AND
                final QueryNode andQueryNode = new AndQueryNode(andQueryList);
                putUUID(andQueryNode, false);
                count(andQueryNode, false);

                this.root = andQueryNode;
            }
        }
    }

    /**
     * Mirror of addNodeAnd using OrQueryNode: an OR source is dissolved, an OR target or OR parent
     * takes the parts at its end, and otherwise the target is wrapped with them in a new OR.
     * Example: target a in AND(a, b) with source c gives AND(OR(a, c), b).
     */
    private void addNodeOr(QueryNode target, QueryNode source)
        throws SiapiException {
        if (target instanceof OrQueryNode) {
            // ソースがORの場合は直下のクエリ構文木を、それ以外はそのまま末尾に追加する

            if (source instanceof OrQueryNode) {
                // ORの直下のクエリ構文木を追加
                final List<QueryNode> sourceChildList = source.getChildren();
                if (sourceChildList != null) {
                    for (QueryNode sourceChild : sourceChildList) {
                        target.add(sourceChild);
                        putUUID(sourceChild, true);
                        count(sourceChild, true);
                    }
                }
                countParent(target, true);
            }
            else {
                target.add(source);
                putUUID(source, true);
                count(source, true);
                countParent(target, true);
            }
        }
        else {
            // ターゲットがOR以外の場合は既存のターゲットクエリ構文木とともにOrQueryNodeの子に
            // 追加ソースのクエリ構文木を追加する

            // 親を取得
            final QueryNode targetParent = getParent(target);
            if (targetParent != null) {

                // An OR parent keeps the target in place and takes the parts after its existing
                // children, so OR(a, b) with target a and source c becomes OR(a, b, c).
                if (targetParent instanceof OrQueryNode) {
                    // 既存の子クエリ構文木の並びに新しく追加したクエリ構文木を追加する

                    if (source instanceof OrQueryNode) {
                        // ORの直下のクエリ構文木を追加
                        final List<QueryNode> sourceChildList = source.getChildren();
                        if (sourceChildList != null) {
                            for (QueryNode sourceChild : sourceChildList) {
                                targetParent.add(sourceChild);
                                putUUID(sourceChild, true);
                                count(sourceChild, true);
                            }
                        }
                        countParent(targetParent, true);
                    }
                    else {
                        // 末尾に追加
                        targetParent.add(source);
                        putUUID(source, true);
                        count(source, true);
                        countParent(targetParent, true);
                    }
                }
                else {
                    // 親クエリ構文木がORでない場合
                    // 新しくOrQueryNodeを作ってターゲットと新しく追加したクエリ構文木をその子にし、
                    // 親クエリ構文木のターゲットと置き換える

                    final List<QueryNode> targetParentList = targetParent.getChildren();
                    final List<QueryNode> newTargetParentList = new ArrayList<>();
                    for (QueryNode targetParentChild : targetParentList) {
                        if (targetParentChild.equals(target)) {
                            // 新しい子クエリ構文木をORで作成
                            final List<QueryNode> orQueryList = new ArrayList<>();
                            orQueryList.add(target);
                            if (source instanceof OrQueryNode) {
                                // ORの直下のクエリ構文木を追加
                                final List<QueryNode> sourceChildList = source.getChildren();
                                if (sourceChildList != null) {
                                    for (QueryNode sourceChild : sourceChildList) {
                                        orQueryList.add(sourceChild);
                                        putUUID(sourceChild, true);
                                        count(sourceChild, true);
                                    }
                                }
                            }
                            else {
                                orQueryList.add(source);
                                putUUID(source, true);
                                count(source, true);
                            }
                            // OR
                            final QueryNode orQueryNode = new OrQueryNode(orQueryList);
                            putUUID(orQueryNode, false);
                            count(orQueryNode, false);

                            newTargetParentList.add(orQueryNode);
                        }
                        else {
                            newTargetParentList.add(targetParentChild);
                        }
                    }
                    targetParent.set(newTargetParentList);
                    countParent(targetParent, true);
                }
            }
            else {
                // 親クエリ構文木がnull（ターゲットがルートクエリ構文木）の場合
                // ターゲットと新しく追加したクエリ構文木をORの子にしてルートにする

                final List<QueryNode> orQueryList = new ArrayList<>();
                // With the target as root, the new OR becomes the root, is counted by itself, and
                // is not wrapped in a group.
                orQueryList.add(target);
                if (source instanceof OrQueryNode) {
                    // ORの直下のクエリ構文木を追加
                    final List<QueryNode> sourceChildList = source.getChildren();
                    if (sourceChildList != null) {
                        for (QueryNode sourceChild : sourceChildList) {
                            orQueryList.add(sourceChild);
                            putUUID(sourceChild, true);
                            count(sourceChild, true);
                        }
                    }
                }
                else {
                    orQueryList.add(source);
                    putUUID(source, true);
                    count(source, true);
                }
                // OR
                final QueryNode orQueryNode = new OrQueryNode(orQueryList);
                putUUID(orQueryNode, false);
                count(orQueryNode, false);

                this.root = orQueryNode;
            }
        }
    }

    /**
     * ノードを設定
     * 
     * このクエリ構文木に設定された特定のクエリ構文木を検索データクエリ文字列で置換する
     * 
     * 
     * @param target クエリ構文木
     * @param queryText 追加クエリ文字列
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     * @throws SiapiException SIAPI例外
     */
    public void setNode(QueryNode target, String queryText)
        throws QueryNodeParseException, SiapiException {
        // Same filtering and parse fallback as addNode; a parse failure does not replace the
        // target.
        queryText = filter.apply(queryText);

        setNode(target, toQueryTree(queryText));
    }

    /**
     * ノードを設定
     * 
     * このクエリ構文木に設定された特定のクエリ構文木をクエリ構文木で置換する
     * 
     * 
     * @param target クエリ構文木
     * @param queryNode 追加Luceneクエリ構文木
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     * @throws SiapiException SIAPI例外
     */
    public void setNode(QueryNode target, QueryNode queryNode)
        throws QueryNodeParseException, SiapiException {
        // Same normalisation as addNode, applied to the replacement before it goes into the tree.
        final QueryNode source = removeUnnecessaryModifierQueryNode(removeGroupQueryNode(queryNode));

        // A syntax-error result is ANDed onto the root like in addNode, so the target stays in the
        // tree unchanged.
        if (source instanceof SyntaxErrorQueryNode) {
            if (this.root != null) {
                addNodeAnd(this.root, source);
            }
            else {
                setRootNode(source);
            }
        }
        else if (target == null && this.root == null) {
            // An empty tree with no target: the replacement simply becomes the root.
            setRootNode(source);
        }
        else {
            // 親を取得
            final QueryNode parent = getParent((target != null) ? target : this.root);
            // A null target stands for the root, whose parent is always null here, so that case
            // takes the root-replacement branch.
            if (parent != null) {
                // 親クエリ構文木がnullでない場合はそのまま置き換える

                final List<QueryNode> parentChildList = parent.getChildren();
                final List<QueryNode> newParentChildList = new ArrayList<>();
                for (QueryNode parentChild : parentChildList) {
                    if (parentChild.equals(target)) {
                        newParentChildList.add(source);
                        // The recursive put gives the source subtree fresh UUIDs; the next step
                        // overwrites the source's own UUID with the target's, so the slot keeps
                        // its identity while new descendants get new ones. The target's UUID has
                        // to be read before remove drops it.
                        putUUID(source, true);

                        // 置換前UUIDを設定
                        putUUID(source, getUUID(target));

                        count(source, true);
                        // The target and all its descendants leave both maps; the source was
                        // already counted recursively, and countParent after the loop recounts the
                        // parent and its ancestors.
                        remove(target, true);
                    }
                    else {
                        newParentChildList.add(parentChild);
                    }
                }
                parent.set(newParentChildList);
                countParent(parent, true);
            }
            else {
                // The old UUID is read before setRootNode, because that call clears the map and
                // issues new UUIDs; it is then written onto the new root, so the root keeps the
                // previous root's UUID.
                final UUID uuid = getUUID((target != null) ? target : this.root);

                // 親クエリ構文木がnull（ターゲットがルートクエリ構文木）の場合
                setRootNode(source);

                // 置換前UUIDを設定
                putUUID(source, uuid);
            }
        }
    }

    /**
     * ノードを削除
     * 
     * このクエリ構文木に設定された特定のクエリ構文木を削除する
     * 
     * 
     * @param target クエリ構文木
     * @throws SiapiException SIAPI例外
     */
    public void removeNode(QueryNode target)
        throws SiapiException {
        // A null target is ignored. A target for which getParent returns null, the root, empties
        // the whole tree and both maps.
        if (target == null) {
            // target無し
            return;
        }

        // 親を取得
        final QueryNode parent = getParent(target);
        if (parent != null) {
            // 親クエリ構文木がnullでない場合
            // 対象クエリ構文木を削除して親クエリ構文木の子クエリ構文木を縮退させる

            final List<QueryNode> parentChildList = parent.getChildren();
            List<QueryNode> newParentChildList = new ArrayList<>();
            for (QueryNode parentChild : parentChildList) {
                if (!parentChild.equals(target)) {
                    newParentChildList.add(parentChild);
                }
            }
            parent.set(newParentChildList);

            // The target and its descendants leave both maps; siblings keep theirs.
            remove(target, true);

            // What happens to the parent depends on how many children remain: with one it may
            // collapse, with none it is removed itself through a recursive removeNode, with more
            // it is just recounted upward. Example: removing b from AND(a, OR(b, c)) leaves OR(c),
            // which collapses, giving AND(a, c).
            if (newParentChildList.size() == 1) {
                // AnyQueryNode・ProximityQueryNode 以外の Boolean系クエリ構文木ならば集約条件に合致する
                if (((parent instanceof BooleanQueryNode) && !(parent instanceof AnyQueryNode) && !(parent instanceof ProximityQueryNode))
                    || (parent instanceof ParametricRangeQueryNode)) {
                    // 親クエリ構文木がBooleanQueryNodeの場合は唯一の子のクエリ構文木で入れ替える

                    // 親の親を取得
                    final QueryNode grandParent = getParent(parent);
                    // Collapse applies to BooleanQueryNodes other than Any and Proximity, and to
                    // ParametricRangeQueryNode; the sole survivor takes the parent's slot among
                    // the grandparent's children.
                    if (grandParent != null) {
                        // 祖父が存在
                        final List<QueryNode> grandParentChildList = grandParent.getChildren();
                        List<QueryNode> newGrandParentChildList = new ArrayList<>();
                        for (QueryNode grandParentChild : grandParentChildList) {
                            if (grandParentChild.equals(parent)) {
                                newGrandParentChildList.add(newParentChildList.get(0));
                            }
                            else {
                                newGrandParentChildList.add(grandParentChild);
                            }
                        }
                        grandParent.set(newGrandParentChildList);

                        // Only the collapsed parent's own entries are dropped; the survivor keeps
                        // its UUID and count, which still match because its query text is
                        // unchanged.
                        remove(parent, false);

                        countParent(grandParent, true);
                    }
                    else {
                        // 祖父なし
                        this.root = newParentChildList.get(0);
                        new GroupQueryNode(this.root);

                        remove(parent, false);
                    }
                }
                else {
                    // The parent stays with its one child, so it and its ancestors are recounted.
                    countParent(parent, true);
                }
            }
            else if (newParentChildList.size() == 0) {
                // 兄弟なし
                removeNode(parent);
            }
            else {
                countParent(parent, true);
            }
        }
        else {
            // 親クエリ構文木がnullの場合はルートクエリ構文木なので消す
            this.root = null;
            // The maps are emptied together with the root; the next addNode or setNode with no
            // target starts a new root.
            this.countMap.clear();
            this.uuidMap.clear();
        }
    }

    /**
     * ノードを転置
     * 
     * このクエリ構文木に設定された特定のクエリ構文木を反転する
     * 
     * 
     * @param target クエリ構文木
     * @throws SiapiException SIAPI例外
     */
    public void reverseNode(QueryNode target)
        throws SiapiException {
        // Toggles the negation of the target. A NOT directly above it, or the target itself being
        // a NOT, is removed; otherwise a new NOT wraps the target. A non-NOT modifier directly
        // above it is replaced by the NOT, and when two modifiers are stacked above it both are
        // dropped and the bare target takes their place. Example: on root NOT(a), reverseNode(a)
        // leaves root a; in AND(a, b) it gives AND(NOT(a), b).
        if (target == null) {
            // target無し
            return;
        }

        // 親を取得
        final QueryNode parent = getParent(target);
        if (parent != null) {

            if (parent instanceof ModifierQueryNode) {
                // 親に対して+,-で修飾されている場合

                final ModifierQueryNode modifierParent = (ModifierQueryNode) parent;
                // A NOT parent is removed, so the target moves up into the parent's slot, or
                // becomes the root when there is no grandparent.
                if (modifierParent.getModifier().equals(Modifier.MOD_NOT)) {
                    // -修飾の場合は逆転すると修飾なしになる
                    // 親の親クエリ構文木の親を修飾の子で置き換える

                    // 親の親を取得
                    final QueryNode grandParent = getParent(parent);
                    if (grandParent != null) {
                        // 祖父が存在
                        final List<QueryNode> grandParentChildList = grandParent.getChildren();
                        List<QueryNode> newGrandParentChildList = new ArrayList<>();
                        for (QueryNode grandParentChild : grandParentChildList) {
                            if (grandParentChild.equals(parent)) {
                                // 親クエリ構文木の対象を直接参照
                                newGrandParentChildList.add(modifierParent.getChild());

                                // Only the NOT wrapper's entries are dropped; the target keeps its
                                // UUID and count.
                                remove(parent, false);
                            }
                            else {
                                newGrandParentChildList.add(grandParentChild);
                            }
                        }
                        grandParent.set(newGrandParentChildList);

                        // The grandparent and everything above it are recounted because the
                        // negation is gone.
                        countParent(grandParent, true);
                    }
                    else {
                        // 祖父なし
                        this.root = modifierParent.getChild();
                        new GroupQueryNode(this.root);

                        remove(parent, false);
                    }
                }
                else {
                    // +修飾の場合は逆転すると-修飾になる

                    // 親の親を取得
                    final QueryNode grandParent = getParent(parent);
                    // A non-NOT modifier sits above the target, so one more level is checked for a
                    // second modifier.
                    if (grandParent != null) {

                        // Two modifiers stacked above the target: both go and the bare target
                        // takes the grandparent's slot, so NOT over REQ over a becomes a.
                        if (grandParent instanceof ModifierQueryNode) {
                            // 二重修飾の場合は両方の修飾を外してターゲットで置き換える

                            // 祖父の祖父を取得
                            final QueryNode grandGrandParent = getParent(grandParent);
                            if (grandGrandParent != null) {
                                // 祖父の祖父が存在
                                final List<QueryNode> grandGrandParentChildList = grandGrandParent.getChildren();
                                List<QueryNode> newGrandGrandParentChildList = new ArrayList<>();
                                for (QueryNode grandGrandParentChild : grandGrandParentChildList) {
                                    if (grandGrandParentChild.equals(grandParent)) {
                                        // 親クエリ構文木の対象を直接参照
                                        newGrandGrandParentChildList.add(target);

                                        // Both wrappers leave the maps while the target keeps its
                                        // entries.
                                        remove(parent, false);
                                        remove(grandParent, false);
                                    }
                                    else {
                                        newGrandGrandParentChildList.add(grandGrandParentChild);
                                    }
                                }
                                grandGrandParent.set(newGrandGrandParentChildList);

                                countParent(grandGrandParent, true);
                            }
                            else {
                                // 祖父の祖父なし
                                this.root = target;
                                if (target != null) {
                                    if (target.getParent() != null) {
                                        new GroupQueryNode(this.root);
                                    }
                                }

                                remove(parent, false);
                                remove(grandParent, false);
                            }
                        }
                        else {
                            // 祖父が存在
                            final List<QueryNode> grandParentChildList = grandParent.getChildren();
                            List<QueryNode> newGrandParentChildList = new ArrayList<>();
                            for (QueryNode grandParentChild : grandParentChildList) {
                                if (grandParentChild.equals(parent)) {
                                    // 親クエリ構文木の対象を-修飾をかぶせて置き換え
                                    final ModifierQueryNode modifierQueryNode =
                                            new ModifierQueryNode(target, Modifier.MOD_NOT);
                                    // The old modifier is swapped for a fresh NOT around the
                                    // target, so REQ over a becomes NOT over a; only the new NOT
                                    // is put and counted, since the target's entries are
                                    // unchanged.
                                    putUUID(modifierQueryNode, false);
                                    count(modifierQueryNode, false);
                                    newGrandParentChildList.add(modifierQueryNode);

                                    remove(parent, false);
                                }
                                else {
                                    newGrandParentChildList.add(grandParentChild);
                                }
                            }
                            grandParent.set(newGrandParentChildList);

                            countParent(grandParent, true);
                        }
                    }
                    else {
                        // 祖父なし
                        final ModifierQueryNode modifierQueryNode = new ModifierQueryNode(target, Modifier.MOD_NOT);
                        putUUID(modifierQueryNode, false);
                        count(modifierQueryNode, false);
                        this.root = modifierQueryNode;

                        remove(parent, false);
                    }
                }
            }
            else {
                // 対象クエリ構文木を-修飾をかぶせて置き換える
                // 親クエリ構文木に設定されている対象クエリ構文木のみ置き換える

                final List<QueryNode> parentChildList = parent.getChildren();
                List<QueryNode> newParentChildList = new ArrayList<>();
                for (QueryNode parentChild : parentChildList) {
                    if (parentChild.equals(target)) {
                        // Under a non-modifier parent, a target that is itself a NOT is replaced
                        // by its child; any other target, a REQ modifier included, is wrapped in a
                        // new NOT.
                        if ((target instanceof ModifierQueryNode)
                            && ((ModifierQueryNode) target).getModifier().equals(Modifier.MOD_NOT)) {
                            // 対象クエリ構文木が-修飾の場合は反転すると修飾なしになる
                            newParentChildList.add(((ModifierQueryNode) target).getChild());

                            remove(target, false);
                        }
                        else {
                            // 対象クエリ構文木を-修飾をかぶせて置き換え
                            final ModifierQueryNode modifierQueryNode = new ModifierQueryNode(target, Modifier.MOD_NOT);
                            putUUID(modifierQueryNode, false);
                            count(modifierQueryNode, false);
                            newParentChildList.add(modifierQueryNode);
                        }
                    }
                    else {
                        newParentChildList.add(parentChild);
                    }
                }
                parent.set(newParentChildList);

                // The parent and its ancestors are recounted, since their text now includes or
                // loses the negation.
                countParent(parent, true);
            }
        }
        else {
            // 親クエリ構文木がnullの場合はルートクエリ構文木

            if ((target instanceof ModifierQueryNode)
                && ((ModifierQueryNode) target).getModifier().equals(Modifier.MOD_NOT)) {
                // 対象クエリ構文木が-修飾の場合は反転すると修飾なしになる
                this.root = ((ModifierQueryNode) target).getChild();
                // A NOT root is replaced by its child, which keeps its UUID and count; only the
                // NOT's entries are dropped.
                new GroupQueryNode(this.root);

                remove(target, false);
            }
            else {
                // 対象クエリ構文木を-修飾をかぶせて置き換え
                final ModifierQueryNode modifierQueryNode = new ModifierQueryNode(target, Modifier.MOD_NOT);
                // Any other root gets a new NOT above it, counted alone, with the old root's
                // entries untouched.
                putUUID(modifierQueryNode, false);
                count(modifierQueryNode, false);
                this.root = modifierQueryNode;
            }
        }
    }

    /**
     * ブール条件ノードを転置
     * 
     * このクエリ構文木に設定された特定のブール条件演算子のクエリ構文木AND、ORを反転する
     * 
     * 
     * @param target クエリ構文木
     * @throws SiapiException SIAPI例外
     */
    public void reverseBooleanQueryNode(QueryNode target)
        throws SiapiException {
        // Swaps AND for OR and back at the target, keeping its children and moving its UUID to the
        // new node; null and any other node kind are ignored. Example: AND(a, b) becomes OR(a, b)
        // with the same UUID.
        if (target == null) {
            // target無し
            return;
        }

        if (!(target instanceof AndQueryNode) && !(target instanceof OrQueryNode)) {
            // ブール条件クエリ構文木ではないので返す
            return;
        }

        // 親を取得
        final QueryNode parent = getParent(target);
        if (parent != null) {
            // 親クエリ構文木がnullでない場合

            final List<QueryNode> parentChildList = parent.getChildren();
            final List<QueryNode> newParentChildList = new ArrayList<>();
            for (QueryNode parentChild : parentChildList) {
                if (parentChild.equals(target)) {
                    final QueryNode node;
                    if (target instanceof AndQueryNode) {
                        // ターゲットクエリ構文木をORとして置き換え
                        node = new OrQueryNode(target.getChildren());
                    }
                    else {
                        // ターゲットクエリ構文木をANDとして置き換え
                        node = new AndQueryNode(target.getChildren());
                    }

                    // The new node takes the old UUID and is counted alone, because its children
                    // are the same nodes with unchanged counts; remove then drops only the old
                    // node's entries.
                    putUUID(node, getUUID(target));
                    count(node, false);
                    newParentChildList.add(node);

                    remove(target, false);
                }
                else {
                    newParentChildList.add(parentChild);
                }
            }
            parent.set(newParentChildList);

            countParent(parent, true);
        }
        else {
            // 親クエリ構文木がnullの場合はルートクエリ構文木

            final QueryNode node;
            if (target instanceof AndQueryNode) {
                // ターゲットクエリ構文木をORとして置き換え
                node = new OrQueryNode(target.getChildren());
            }
            else {
                // ターゲットクエリ構文木をANDとして置き換え
                node = new AndQueryNode(target.getChildren());
            }

            putUUID(node, getUUID(target));
            count(node, false);
            // At the root, the swapped node becomes the new root without a group wrapper.
            this.root = node;

            remove(target, false);
        }
    }

    /**
     * ノード値を取得
     * 
     * このクエリ構文木に設定された特定のクエリ構文木から値を文字列として取得する
     * 
     * 
     * @param target クエリ構文木
     * @return 値文字列
     */
    public String getNodeValue(QueryNode target) {
        // Reads the editable value for each node kind: field text, the value of the second path
        // element, the opaque value, the group URI, the taxonomy ID, or the child field's text of
        // a linguistic node. Any other kind, and null, gives null.
        CharSequence value = null;
        if (target instanceof FieldQueryNode) {
            value = ((FieldQueryNode) target).getText();
        }
        else if (target instanceof PathQueryNode) {
            value = ((PathQueryNode) target).getPathElement(1).getValue();
        }
        else if (target instanceof OpaqueQueryNode) {
            value = ((OpaqueQueryNode) target).getValue();
        }
        else if (target instanceof SameGroupAsQueryNode) {
            value = ((SameGroupAsQueryNode) target).getUri();
        }
        else if (target instanceof TaxonomyQueryNode) {
            value = ((TaxonomyQueryNode) target).getTaxonomyId();
        }
        else if (target instanceof LinguisticFieldQueryNode) {
            value = ((LinguisticFieldQueryNode) target).getChildFieldQueryNode().getText();
        }
        return (value != null) ? value.toString() : null;
    }

    /**
     * ノード値を設定
     * 
     * このクエリ構文木に設定された特定のクエリ構文木に文字列から値を設定する
     * 
     * 
     * @param target クエリ構文木
     * @param value 値文字列
     * @throws SiapiException SIAPI例外
     */
    public void setNodeValue(QueryNode target, String value)
        throws SiapiException {
        // Writes a value back to the kinds getNodeValue reads. Field, linguistic and path nodes
        // are changed in place, keep their UUID, and are recounted with their ancestors. Opaque,
        // same-group and taxonomy nodes are replaced by a new node of the same kind carrying the
        // old UUID. Other kinds are ignored.
        if (target instanceof FieldQueryNode) {
            ((FieldQueryNode) target).setText(value);
            countParent(target, true);
        }
        else if (target instanceof LinguisticFieldQueryNode) {
            final FieldQueryNode child = ((LinguisticFieldQueryNode) target).getChildFieldQueryNode();
            child.setText(value);
            countParent(target, true);
        }
        else if (target instanceof PathQueryNode) {
            final PathQueryNode pathQueryNode = (PathQueryNode) target;
            final List<QueryText> pathElements = new ArrayList<>();
            // The new path holds only element 0 and a new element 1 with the given text at the old
            // element's begin and end offsets, so any elements after the second are not carried
            // over.
            pathElements.add(pathQueryNode.getPathElement(0));
            final QueryText pathElement = pathQueryNode.getPathElement(1);
            pathElements.add(new QueryText(value, pathElement.getBegin(), pathElement.getEnd()));
            pathQueryNode.setPathElements(pathElements);
            countParent(target, true);
        }
        else if ((target instanceof OpaqueQueryNode) || ((target instanceof SameGroupAsQueryNode))
            || (target instanceof TaxonomyQueryNode)) {

            final QueryNode parent = getParent(target);
            if (parent != null) {
                // 親クエリ構文木がnullでない場合はそのまま置き換える

                final List<QueryNode> parentChildList = parent.getChildren();
                final List<QueryNode> newParentChildList = new ArrayList<>();
                for (QueryNode parentChild : parentChildList) {
                    if (parentChild.equals(target)) {
                        QueryNode newQueryNode = null;
                        if (target instanceof OpaqueQueryNode) {
                            final OpaqueQueryNode opaqueQueryNode = (OpaqueQueryNode) target;
                            newQueryNode = new OpaqueQueryNode(opaqueQueryNode.getSchema(), value);
                        }
                        else if (target instanceof SameGroupAsQueryNode) {
                            newQueryNode = new SameGroupAsQueryNode(value);
                        }
                        else if (target instanceof TaxonomyQueryNode) {
                            final TaxonomyQueryNode taxonomyQueryNode = (TaxonomyQueryNode) target;
                            newQueryNode =
                                    new TaxonomyQueryNode(taxonomyQueryNode.getType(),
                                            taxonomyQueryNode.getInputTaxonomyId(), value);
                        }

                        // The replacement takes the old node's UUID and gets its own count; remove
                        // then drops the old node's entries, and the parent and its ancestors are
                        // recounted after the loop.
                        putUUID(newQueryNode, getUUID(target));
                        count(newQueryNode, false);
                        newParentChildList.add(newQueryNode);

                        remove(target, false);
                    }
                    else {
                        newParentChildList.add(parentChild);
                    }
                }
                parent.set(newParentChildList);
                countParent(parent, true);
            }
            else {
                // At the root the replacement becomes the new root directly, carrying the old
                // UUID.
                QueryNode newQueryNode = null;
                if (target instanceof OpaqueQueryNode) {
                    final OpaqueQueryNode opaqueQueryNode = (OpaqueQueryNode) target;
                    newQueryNode = new OpaqueQueryNode(opaqueQueryNode.getSchema(), value);
                }
                else if (target instanceof SameGroupAsQueryNode) {
                    newQueryNode = new SameGroupAsQueryNode(value);
                }
                else if (target instanceof TaxonomyQueryNode) {
                    final TaxonomyQueryNode taxonomyQueryNode = (TaxonomyQueryNode) target;
                    newQueryNode =
                            new TaxonomyQueryNode(taxonomyQueryNode.getType(), taxonomyQueryNode.getTaxonomyId(), value);
                }

                putUUID(newQueryNode, getUUID(target));
                count(newQueryNode, false);
                this.root = newQueryNode;

                remove(target, false);
            }
        }
    }

    /**
     * クエリ文字列を取得
     * 
     * このクエリ構文木に設定された特定のクエリ構文木から検索実行用のクエリ文字列を取得する
     * 
     * 
     * @param queryNode クエリ構文木
     * @return クエリ文字列
     */
    public String getQueryText(QueryNode queryNode) {
        // A null argument renders the whole tree; the text comes from
        // QueryParserUtil.toSiapiQueryString, the same form count sends to the searchable.
        return (queryNode != null) ? QueryParserUtil.toSiapiQueryString(queryNode) : QueryParserUtil
                        .toSiapiQueryString(this.root);
    }

    /**
     * 件数を取得
     * 
     * 特定のクエリ構文木の検索結果件数を返す
     * 
     * @param queryNode クエリ構文木
     * @return 検索結果件数
     * @throws SiapiException SIAPI例外
     */
    public int getCount(QueryNode queryNode)
        throws SiapiException {
        // A cached count is returned first; on a miss only the node itself is counted and cached,
        // not its children. While counting is off, with no searchable or for empty text the result
        // is 0 and nothing is cached, so a later call tries again.
        final Integer count = (queryNode != null) ? this.countMap.get(queryNode) : this.countMap.get(this.root);
        if (count != null) {
            return count;
        }
        return count((queryNode != null) ? queryNode : this.root, false);
    }

    /**
     * UUIDを取得
     * 
     * 特定のクエリ構文木のUUIDを取得する
     * 
     * @param queryNode クエリ構文木
     * @return UUID
     */
    public UUID getUUID(QueryNode queryNode) {
        // A null argument returns the root's UUID; a node with no entry gives null.
        return (queryNode != null) ? this.uuidMap.get(queryNode) : this.uuidMap.get(this.root);
    }

    /**
     * 親ノードを取得
     * 
     * @param queryNode クエリ構文木
     * @return 親クエリ構文木
     */
    private QueryNode getParent(QueryNode queryNode) {
        // The root has no parent here even if a GroupQueryNode exists above it, and group nodes
        // between a node and its real parent are skipped, so edits always rebuild the nearest
        // non-group ancestor. Example: for a under a group under OR, the OR is returned.
        if (queryNode != null) {
            if (queryNode.equals(this.root)) {
                return null;
            }
            final QueryNode parent = queryNode.getParent();
            if (parent instanceof GroupQueryNode) {
                // 親がGroupQueryNodeの場合は、さらにその親を取得して返す
                return getParent(parent);
            }

            return parent;
        }

        return null;
    }

    /**
     * Groupクエリ構文木を取り除く
     * 
     * @param queryNode Luceneクエリ構文木
     * @return 置換された Luceneクエリ構文木
     * @throws QueryNodeParseException Luceneクエリ構文木エラー
     */
    private QueryNode removeGroupQueryNode(QueryNode queryNode)
        throws QueryNodeParseException {
        // 元クエリ構文の子クエリ構文
        final List<QueryNode> childList = queryNode.getChildren();
        // Children are handled first, so nested groups collapse fully: in a group over a group
        // over a, the inner group yields a, and the outer group, whose child is now a, yields a
        // too. Each parent's child list is rewritten in place with set.
        if (childList != null) {
            // 子クエリ構文リスト生成
            final List<QueryNode> newChildList = new ArrayList<>();
            for (QueryNode child : childList) {
                newChildList.add(removeGroupQueryNode(child));
            }

            // 元クエリ構文の子クエリ構文と子クエリ構文リストを入れ替え
            queryNode.set(newChildList);
        }

        if (queryNode instanceof GroupQueryNode) {
            // GroupQueryNodeの子クエリ構文を昇格
            return ((GroupQueryNode) queryNode).getChild();
        }

        return queryNode;
    }

    /**
     * 不要なModifierクエリ構文木を取り除く
     * 
     * @param queryNode Luceneクエリ構文木
     * @return 置換された Luceneクエリ構文木
     */
    private QueryNode removeUnnecessaryModifierQueryNode(QueryNode queryNode) {
        // 元クエリ構文の子クエリ構文
        final List<QueryNode> childList = queryNode.getChildren();
        // Works bottom-up, so nesting resolves from the inside: NOT over NOT over NOT a first
        // cancels the inner pair to a, leaving NOT a.
        if (childList != null) {
            // 子クエリ構文リスト生成
            final List<QueryNode> newChildList = new ArrayList<>();
            for (QueryNode child : childList) {
                newChildList.add(removeUnnecessaryModifierQueryNode(child));
            }

            // 元クエリ構文の子クエリ構文と子クエリ構文リストを入れ替え
            queryNode.set(newChildList);
        }

        if (queryNode instanceof ModifierQueryNode) {
            // NOT NOT は 肯定に戻す
            // REQ は子がModifierならば子を優先する

            final ModifierQueryNode modifier = (ModifierQueryNode) queryNode;
            // A NOT keeps itself unless its child is also a NOT, in which case both cancel to the
            // grandchild; NOT over REQ stays as it is.
            if (modifier.getModifier().equals(Modifier.MOD_NOT)) {
                QueryNode child = ((ModifierQueryNode) queryNode).getChild();
                if (child instanceof ModifierQueryNode) {
                    // -があって-は肯定に戻す
                    ModifierQueryNode modifierChild = (ModifierQueryNode) child;
                    if (modifierChild.getModifier().equals(Modifier.MOD_NOT)) {
                        return modifierChild.getChild();
                    }
                    return queryNode;
                }
                return queryNode;
            }

            // REQ over any modifier yields that modifier, so REQ over NOT a becomes NOT a; REQ
            // over anything else stays.
            if (modifier.getModifier().equals(Modifier.MOD_REQ)) {
                QueryNode child = ((ModifierQueryNode) queryNode).getChild();
                if (child instanceof ModifierQueryNode) {
                    // 子の修飾を優先する
                    return child;
                }
                return queryNode;
            }

            // A modifier that is neither NOT nor REQ is dropped and its child used.
            return modifier.getChild();
        }

        return queryNode;
    }

    /**
     * Booleanクエリ構文木を Andクエリ構文木に置き換える
     * 
     * @param queryNode Luceneクエリ構文木
     * @return 置換された Luceneクエリ構文木
     */
    @SuppressWarnings("unused")
    private QueryNode replaceBooleanQueryNode(QueryNode queryNode) {
        // 元クエリ構文の子クエリ構文
        final List<QueryNode> childList = queryNode.getChildren();
        if (childList != null) {
            // 子クエリ構文リスト生成
            final List<QueryNode> newChildList = new ArrayList<>();
            for (QueryNode child : childList) {
                newChildList.add(replaceBooleanQueryNode(child));
            }

            // 元クエリ構文の子クエリ構文と子クエリ構文リストを入れ替え
            queryNode.set(newChildList);
        }

        if ((queryNode instanceof BooleanQueryNode) && !(queryNode instanceof AnyQueryNode)
            && !(queryNode instanceof OrQueryNode) && !(queryNode instanceof ProximityQueryNode)) {

            final AndQueryNode andQueryNode = new AndQueryNode(queryNode.getChildren());

            return andQueryNode;
        }

        return queryNode;
    }

    /**
     * UUIDを設定
     * 
     * UUIDの対象クエリ構文木に指定された時は再起呼び出ししてセットする
     * 
     * @param queryNode
     *            対象クエリ構文木
     * @param putChildren
     *            再帰フラグ（true=再帰、false=非再起）
     */
    private void putUUID(QueryNode queryNode, boolean putChildren) {
        // Each call issues a new random UUID and overwrites any existing entry, so calling it on a
        // node already in the tree changes that node's identity; the edits that must keep an
        // identity use the UUID overload afterwards.
        if (queryNode == null) {
            // ターゲット無し
            return;
        }

        // UUID生成
        final UUID uuid = UUID.randomUUID();
        this.uuidMap.put(queryNode, uuid);

        if (putChildren) {
            // true = 子クエリ構文木も再起的に対象

            final List<QueryNode> childList = queryNode.getChildren();
            if (childList != null) {
                for (QueryNode child : childList) {
                    // 再起的にセット
                    putUUID(child, putChildren);
                }
            }

        }
    }

    /**
     * UUIDを設定
     * 
     * パラメータとして渡されたUUIDを設定する
     * （主に置換前のUUIDを引き継ぐときに使う）
     * 
     * @param queryNode
     *            対象クエリ構文木
     * @param uuid
     *            UUID
     */
    private void putUUID(QueryNode queryNode, UUID uuid) {
        // Stores the given UUID for this node only, not its children; a null UUID is stored as
        // null.
        if (queryNode == null) {
            // ターゲット無し
            return;
        }

        this.uuidMap.put(queryNode, uuid);
    }

    private int count(QueryNode queryNode, boolean countChildren)
        throws SiapiException {
        // Returns 0 without caching while counting is off, with no searchable, for a null node or
        // when the node renders to empty text; a SiapiException from the search propagates and
        // stops the recursion.
        if (!this.counts) {
            // 集計処理ΟＦＦ
            return 0;
        }

        if (this.searchable == null) {
            // 検索対象ノード無し
            return 0;
        }

        if (queryNode == null) {
            // クエリ構文木無し
            return 0;
        }

        final String queryText = QueryParserUtil.toSiapiQueryString(queryNode);
        if ((queryText == null) || (queryText.length() == 0)) {
            // クエリ無し

            return 0;
        }

        Query countQuery = null;
        // The base query is cloned so that the stored base keeps its own text and can be reused
        // for every node.
        if (this.query != null) {
            // ベースクエリをコピー
            countQuery = (Query) this.query.clone();
            countQuery.setText(queryText);
        }
        else {
            // Without a base query the facets factory takes precedence over the search factory;
            // the public constructors set only one of them.
            if (this.facetsFactory != null) {
                countQuery = this.facetsFactory.createFacetedQuery(queryText);
            }
            else {
                countQuery = this.searchFactory.createQuery(queryText);
            }
        }

        final int count = this.searchable.count(countQuery);

        // The node's entry is written before its children are counted, so a failure in a child
        // leaves the parent's count cached.
        this.countMap.put(queryNode, count);

        // Recursive counting runs one search per node of the subtree, so a subtree of 5 nodes
        // costs 5 searches.
        if (countChildren) {
            // true = 子クエリ構文木も再起的に対象

            final List<QueryNode> childList = queryNode.getChildren();
            if (childList != null) {
                for (QueryNode child : childList) {
                    // 再起的にカウント
                    count(child, true);
                }
            }

        }

        return count;
    }

    /**
     * Recounts the node when countSelf is true, then each ancestor found by getParent until the
     * root, whose parent is null; a node three levels below the root costs four searches.
     */
    private void countParent(QueryNode queryNode, boolean countSelf)
        throws SiapiException {
        if (!this.counts) {
            // 集計処理ΟＦＦ
            return;
        }

        if (this.searchable == null) {
            // 検索対象ノード無し
            return;
        }

        if (queryNode == null) {
            // クエリ構文木無し
            return;
        }

        if (countSelf) {
            // true = 自分もカウント対象

            final String queryText = QueryParserUtil.toSiapiQueryString(queryNode);

            Query countQuery = null;
            if (this.query != null) {
                // ベースクエリをコピー
                countQuery = (Query) this.query.clone();
                countQuery.setText(queryText);
            }
            else {
                if (this.facetsFactory != null) {
                    countQuery = this.facetsFactory.createFacetedQuery(queryText);
                }
                else {
                    countQuery = this.searchFactory.createQuery(queryText);
                }
            }

            final int count = this.searchable.count(countQuery);

            this.countMap.put(queryNode, count);

        }

        // 親を追跡
        countParent(getParent(queryNode), true);
    }

    /**
     * Drops map entries only; the node stays attached in the tree, so callers detach it by
     * rebuilding the parent's child list. With removeChildren false, descendants keep their
     * entries, which lets an unwrapped child keep its UUID and count.
     */
    private void remove(QueryNode queryNode, boolean removeChildren) {
        if (queryNode == null) {
            // ターゲット無し
            return;
        }

        this.uuidMap.remove(queryNode);
        this.countMap.remove(queryNode);

        if (removeChildren) {
            // true = 子クエリ構文木も再起的に対象

            final List<QueryNode> childList = queryNode.getChildren();
            if (childList != null) {
                for (QueryNode child : childList) {
                    // 再起的に削除
                    remove(child, removeChildren);
                }
            }

        }
        queryNode = null;
    }

    /**
     * ビューを追加
     * 
     * 
     * @param target クエリ構文木
     * @param view ビューID
     * @throws SiapiException SIAPI例外
     */
    public void addView(QueryNode target, String view)
        throws SiapiException {
        // A null target, a null view or an empty view is ignored.
        if (target == null) {
            // ターゲット無し
            return;
        }

        if (view == null) {
            // ビューID無し
            return;
        }

        if (view.length() <= 0) {
            // ビューID無し
            return;
        }

        // 親を取得
        final QueryNode parent = getParent(target);
        if (parent != null) {
            // 親クエリ構文木がnullでない場合はターゲットのクエリ構文木だけを置き換え

            final List<QueryNode> parentChildList = parent.getChildren();
            final List<QueryNode> newParentChildList = new ArrayList<>();
            for (QueryNode parentChild : parentChildList) {
                // The target's slot gets a ViewQueryNode with the given ID around the target; only
                // the wrapper is newly put and counted, and the parent and its ancestors are
                // recounted afterwards.
                if (parentChild.equals(target)) {
                    // ビューで修飾
                    final ViewQueryNode viewQueryNode = new ViewQueryNode(target, view);
                    putUUID(viewQueryNode, false);
                    count(viewQueryNode, false);
                    newParentChildList.add(viewQueryNode);
                }
                else {
                    newParentChildList.add(parentChild);
                }
            }
            parent.set(newParentChildList);

            countParent(parent, true);
        }
        else {
            // 親クエリ構文木がnullの場合
            // クエリ構文木をViewでラップ

            // ビューで修飾
            final ViewQueryNode viewQueryNode = new ViewQueryNode(target, view);
            // At the root the view wrapper becomes the new root, counted alone, without a group
            // wrapper.
            putUUID(viewQueryNode, false);
            count(viewQueryNode, false);
            this.root = viewQueryNode;
        }
    }

    /**
     * ビューを設定
     * 
     * @param target クエリ構文木
     * @param view ターゲットに設定された新しい View ID 文字列
     * @throws SiapiException SIAPI例外
     */
    public void setViewNodeValue(QueryNode target, String view)
        throws SiapiException {
        // Only ViewQueryNode targets are handled. A non-empty ID is set in place and counted
        // upward; a null or empty ID unwraps the view, putting its child in its slot or making
        // that child the root.
        if (target instanceof ViewQueryNode) {

            if ((view != null) && (view.length() > 0)) {
                // View IDをViewQueryNodeにセットする
                ((ViewQueryNode) target).setView(view);
                countParent(target, true);
            }
            else {
                // View IDが空の場合
                // 対象のViewQueryNodeの子を取り出してターゲットの位置で置き換える

                // 親を取得
                final QueryNode parent = getParent(target);
                if (parent != null) {
                    // 親クエリ構文木がnullでない場合はそのまま置き換える

                    final List<QueryNode> parentChildList = parent.getChildren();
                    final List<QueryNode> newParentChildList = new ArrayList<>();
                    for (QueryNode parentChild : parentChildList) {
                        if (parentChild.equals(target)) {
                            // The view's child takes the view's place and keeps its own UUID and
                            // count.
                            newParentChildList.add(((ViewQueryNode) target).getChild());
                        }
                        else {
                            newParentChildList.add(parentChild);
                        }
                    }
                    parent.set(newParentChildList);
                    countParent(parent, true);
                }
                else {

                    this.root = ((ViewQueryNode) target).getChild();
                    new GroupQueryNode(this.root);

                    remove(target, false);
                }
            }
        }
    }

    /**
     * ノードカウントON/OFFフラグを取得
     * 
     * @return true=カウント（する）、false=カウント（しない）
     */
    public boolean counts() {
        return this.counts;
    }

    /**
     * ノードカウントON/OFFを設定
     * 
     * @param count カウントON/OFFフラグ（true=カウント（する）、false=カウント（しない））
     */
    public void setCount(boolean count) {
        // Turning counting off stops all searches; turning it back on does not recount nodes added
        // meanwhile, but getCount counts any node missing from the cache on demand.
        this.counts = count;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public SiapiQueryTreeBuilder clone()
        throws CloneNotSupportedException {
        // The copy shares the factories and the searchable, gets its own clone of the base query,
        // and gets a copied tree whose nodes map to the same UUIDs and counts as the originals;
        // the counting flag is not copied, so the copy starts with the field's default.
        final SiapiQueryTreeBuilder clone = new SiapiQueryTreeBuilder();

        clone.searchFactory = this.searchFactory;
        clone.facetsFactory = this.facetsFactory;
        clone.searchable = this.searchable;
        clone.query = (this.query != null ? (Query) this.query.clone() : null);
        clone.root = clone(clone, this.root);

        return clone;
    }

    /**
     * For each node, cloneTree copies it and its children are then replaced by recursive copies,
     * so the map keys are exactly the nodes in the new tree. The original's UUID is reused; the
     * count comes from getCount, which may search for a missing entry, and a failed search is
     * logged and leaves that copy without a count.
     */
    private QueryNode clone(SiapiQueryTreeBuilder clone, QueryNode queryNode)
        throws CloneNotSupportedException {
        if (queryNode == null) {
            return null;
        }

        final QueryNode cloneTree = queryNode.cloneTree();
        clone.uuidMap.put(cloneTree, getUUID(queryNode));
        try {
            clone.countMap.put(cloneTree, getCount(queryNode));
        }
        catch (SiapiException e) {
            audit.log(Level.WARNING, null, e);
        }

        final List<QueryNode> childList = queryNode.getChildren();
        if (childList != null) {
            final List<QueryNode> newChildList = new ArrayList<>();
            for (QueryNode child : childList) {
                newChildList.add(clone(clone, child));
            }
            // Installing the recursively copied children discards the children made by cloneTree,
            // whose copies have no map entries.
            cloneTree.set(newChildList);
        }
        return cloneTree;
    }

}
