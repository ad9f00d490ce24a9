/*
 * Collects the tagged tokens of one segment into a pooled list while keeping the segment within
 * the processing unit's character limit. It then runs the language's tagger over that slice of the
 * document text and writes the chosen lemma entries and tag back through a
 * PartOfSpeechAnnotaionCreator. open(CAS, UimaContext) comes first for each document and fetches
 * the processing unit for the document language from the factory. For each segment, a caller fills
 * the current item from getTokenAllocator(), offers it to addToken, and then calls process, which
 * always empties the list and the segment range afterwards. When no unit exists for the language,
 * tokens are refused and process does nothing.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.tagger.TagHandler;
import com.ibm.dltj.tagger.Tagger;
import com.ibm.dltj.tagger.Token;
import com.ibm.dltj.tagger.feature.POSTag;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;
import com.ibm.dltj.uima_annotator.util.TypeSystemUtil;
import com.ibm.dltj.util.PooledItemAllocator;
import com.ibm.dltj.util.PooledList;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * 品詞解析器.<br>
 * 品詞解析器は、メインとなる処理である品詞解析のほか、以下の処理をおこなう.<br>
 * <ul>
 * <li>ロケールごとの品詞解析器のインスタンスの取得
 * <li>品詞解析対象のトークンのしぼりこみ
 * <li>品詞解析対象のセンテンスの絞り込み
 * <li>トークン情報(位置)からテキスト文字列(token text)の取得
 * <li>品詞解析結果を元にCAS上へLemmaEntryやPOSアノテーションを追加
 * </ul>
 * 
 * @param <T>
 *            品詞
 */
public class PartOfSpeechAnalyzer<T> {

    /**
     * Full document text. Each segment is cut from it by absolute offsets, so token positions
     * index into this string.
     */
    private String document;
    private CAS cas;
    private UimaContext context;

    /**
     * Low-level CAS, used to turn a token's address back into an annotation when FINER tracing is
     * on.
     */
    private LowLevelCAS ll_cas;
    private LowLevelTypeSystem ll_typesystem;

    private int ll_tcode_token;

    /**
     * 品詞解析器のインスタンス.<br>
     * nullになることがありうる.<br>
     */
    private ProcessingUnit<T> punit;

    /**
     * Supplies the processing unit for each language to open(CAS, UimaContext).
     */
    private final ProcessingUnitFactory<T> pfactory = ProcessingUnitFactory.newInstance();

    /**
     * Sized to the type system's type count in open and zero-filled by clear.
     */
    int[] ll_tcode_tokens;

    /**
     * Pooled tokens of the current segment. Only items committed by addToken are iterated in
     * process, in the order they were added.
     */
    private PooledList<TokenInfo> tokens = new PooledList<TokenInfo>(new TokenInfo());

    /**
     * 現在のセグメントの文書上の開始位置と終了位置.
     * tagger内の位置はsegment_begin_indexを差し引いて求める.
     */
    private int segment_begin_index;
    private int segment_end_index;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    /**
     * Starts a document: resets the segment state, binds the CAS and context, and obtains the unit
     * for the CAS's document language. Factory configuration errors and I/O errors are rethrown as
     * AnalysisEngineProcessException.
     */
    public void open(CAS _cas, UimaContext _context) throws AnalysisEngineProcessException {
        clear();

        cas = _cas;
        context = _context;
        ll_cas = cas.getLowLevelCAS();
        ll_typesystem = ll_cas.ll_getTypeSystem();

        TypeSystemUtil util = new TypeSystemUtil(ll_typesystem);
        ll_tcode_token = util.getTypeCode("uima.tt.TokenAnnotation", true); //$NON-NLS-1$

        try {
            String language = cas.getDocumentLanguage();

            punit = pfactory.get(context, language);
            // With no unit, the method returns before sizing ll_tcode_tokens or reading the text.
            // addToken, remaining and process each check for a null unit instead.
            if (null == punit) {
                return;
            }
        } catch (ResourceConfigurationException e) {
            throw new AnalysisEngineProcessException(e);
        }
        catch (IOException e) {
            throw new AnalysisEngineProcessException(e);
        }

        ll_tcode_tokens = new int[util.getTypesCount()];
        segment_begin_index = 0;
        segment_end_index = 0;

        document = cas.getDocumentText();
    }

    /**
     * Resets only the per-segment state; the CAS, context and unit stay bound.
     */
    public void open() {
        clear();
    }

    /**
     * Each nullable member is checked, so this can run before the first open(CAS, UimaContext).
     */
    public void clear() {
        if (punit != null) punit.clear();
        if (ll_tcode_tokens != null) Arrays.fill(ll_tcode_tokens, 0);
        tokens.clear();
        segment_begin_index = 0;
        segment_end_index = 0;
    }

    /**
     * Drops the document binding, clears the unit's tagger state and disposes the pooled token
     * list.
     */
    public void close() {
        cas = null;
        context = null;
        document = null;
        ll_cas = null;
        ll_typesystem = null;
        if (punit != null) punit.clear();
        punit = null;
        ll_tcode_tokens = null;
        segment_begin_index = 0;
        segment_end_index = 0;
        tokens.dispose();
    }

    public boolean isEmpty() {
        return tokens.isEmpty();
    }

    /**
     * Returns the characters still free in the current segment: the unit's limit minus the span
     * from the first begin to the last end. For example, a limit of 1000 and a range of 40..340
     * gives 700.
     */
    public int remaining() {
        return remaining(segment_begin_index, segment_end_index);
    }

    private int remaining(int begin, int end) {
        if (null == punit) {
            // Sentinel used when there is no unit, so any test for a negative remainder fails.
            return Integer.MIN_VALUE;
        }
        int consumed = end - begin;

        return punit.getMaxCharNumPerSentence() - consumed;
    }

    /**
     * Offers the pool's current, uncommitted item. It is committed only when a unit exists, its
     * type is tagged, and the segment still fits; on false, the item stays uncommitted.
     */
    public boolean addToken(TokenInfo token) {
        if (null == punit || !token.type.isTagged) {
            return false;
        }
        assert (token == tokens.getCurItem());
        if (checkRemains(token)) {
            tokens.commitItem();
            return true;
        }
        return false;
    }

    /**
     * The first token sets the range to its own span without a length check, so a single token
     * longer than the limit is still accepted.
     */
    private boolean checkRemains(TokenInfo token) {
        if (tokens.isEmpty()) {
            segment_begin_index = token.begin;
            segment_end_index = token.end;
            return true;
        }

        // Using min and max lets a token that lies before or inside the current range be accepted.
        // For example, with a limit of 1000 and a range of 0..990, a token at 995..1005 widens the
        // span to 0..1005, remaining is -5, and the token is refused with the range left
        // unchanged.
        int _segment_begin_index = Math.min(segment_begin_index, token.begin);
        int _segment_end_index = Math.max(segment_end_index, token.end);
        int remaining = remaining(_segment_begin_index, _segment_end_index);
        if (remaining < 0) {
            return false;
        }

        segment_begin_index = _segment_begin_index;
        segment_end_index = _segment_end_index;
        return true;
    }

    /**
     * 1つのセンテンスの形態素解析処理を行う.
     * 
     * @param annotation_creator
     * @throws AnalysisEngineProcessException
     */
    public void process(
        PartOfSpeechAnnotaionCreator annotation_creator) throws AnalysisEngineProcessException {
        if (tokens.isEmpty()) {
            return;
        }
        assert (cas != null);
        assert (context != null);

        Logger logger = context.getLogger();

        // Every exit below, including the early return, runs the finally block.
        try {
            if (null == punit) {
                return;
            }
            Tagger<T, T> tagger = punit.getTagger();
            TagHandler<T> handler = punit.getHandler();
            TokenInterpreter<T> interpreter = punit.getInterpreter();
            // The tagger sees only the segment slice, so each position handed to it is shifted by
            // segment_begin_index. For example, with a segment starting at 120, a token at
            // 125..130 becomes 5..10.
            tagger.setText(document.substring(segment_begin_index, segment_end_index));
            ((Tagger) tagger).setAnnotation(0, 0, handler.getStartTag());
            {
                // NOTE : 直前のトークンと重なるトークンはskippedフラグを立て、処理しないようにする.
                int last_token_end_index = 0;
                for (TokenInfo token : tokens) {
                    int ll_addr_token = token.addr;
                    int token_begin_index = token.begin;
                    int token_end_index = token.end;
                    // Only the end of the last accepted token counts, so any token beginning
                    // before it is skipped, whether it overlaps or arrives out of order. For
                    // example, after 10..15, a token at 12..18 is skipped.
                    if (token_begin_index < last_token_end_index) {
                        token.skipped = true;
                        continue;
                    }

                    if (logger.isLoggable(Level.FINER)) {
                        AnnotationFS fs = (AnnotationFS) ll_cas.ll_getFSForRef(ll_addr_token);
                        logger.log(Level.FINER, Messages.getString("info.trace.input-annotation", //$NON-NLS-1$
                            fs.getCoveredText(), fs.getType()));
                    }
                    boolean first = tagger.isEmpty();
                    T tag = interpreter.toTag(document, token_begin_index, token_end_index, token, first);
                    // Falling back to the unknown tag keeps one tagger annotation for each
                    // non-skipped token, which the result loop below relies on to stay aligned.
                    if (null == tag) {
                        tag = (T) handler.getUnknownTag();
                    }
                    tagger.setAnnotation(token_begin_index - segment_begin_index, token_end_index - segment_begin_index, tag);
                    last_token_end_index = token_end_index;
                }
                ((Tagger) tagger).setAnnotation(last_token_end_index - segment_begin_index, last_token_end_index - segment_begin_index, handler.getFinalTag());
            }
            // Runs once the final tag has been set at the end of the last accepted token.
            tagger.process();
            Iterator<Token<T, T>> tag_iterator = tagger.iterator();
            // Discards the first result, which belongs to the start tag set at offset 0.
            tag_iterator.next();
            // Walks the list in the same order as the loop above, taking one result for each
            // non-skipped token. Skipped tokens are annotated with a null tag.
            for (TokenInfo tokenInfo : tokens) {
                T tag = null;
                if (!tokenInfo.skipped) {
                    Token<T, T> token = tag_iterator.next();
                    tag = token.getTag();
                    if (tag == null) {
                        // Falls back to the gloss when the result carries no tag.
                        tag = token.getGloss();
                    }
                    // An ambiguous tag is reduced according to the unit's PostTagHandling.
                    if (handler.isAmbiguous(tag)) {
                        tag = selectTag(tag);
                    }
                }
                annotate(annotation_creator, tokenInfo, tag);
            }
            // One result remains, the one for the final tag.
            assert (tag_iterator.hasNext() == true);
            tagger.clear();
        } catch (DLTException e) {
            throw new AnalysisEngineProcessException(e);
        } finally {
            // Runs on success, failure and early return, so the next segment starts with an empty
            // list, a cleared tagger and a range of 0..0.
            tokens.clear();
        	if (punit != null) punit.clear();
            segment_begin_index = 0;
            segment_end_index = 0;
        }
    }

    /**
     * A null tag, as for skipped tokens, passes the entries unchanged with a null tag string.
     * Otherwise, when there are several lemma entries, the entry matching the tag is moved to the
     * front before post-handling, and the tag is passed in string form.
     */
    private void annotate(PartOfSpeechAnnotaionCreator annotation_creator, TokenInfo token, T tag) {
        if (null == tag) {
            annotation_creator.annotateLemmaEntriesAndPOSTag(token.addr, token, null);
        } else {
            if (token.size() > 1) {
                int lemma_entry_index = findLemmaEntry(token, tag);
                token.moveToStart(lemma_entry_index);
                postLemmaEntryHandling(token);
            }
            annotation_creator.annotateLemmaEntriesAndPOSTag(token.addr, token, tag.toString());
        }

    }

    /**
     * tokenの中のレンマエントリのうちtagに含まれるレンマエントリのインデックスを返す.<br>
     * tagに含まれるレンマエントリが複数ある場合はその中で最初のものを返す.<br>
     * レンマエントリが見つからなかった場合-1を返す.<br>
     * 
     * @param token
     * @param tag
     * @return レンマエントリのインデックス、見つからなかった場合は-1
     */
    private int findLemmaEntry(TokenInfo token, T tag) {
        assert (punit != null);
        assert (tag != null);
        TagHandler<T> handler = punit.getHandler();
        int index = -1;
        // Searches in three passes, in order. First: entries with a non-zero pos code whose own
        // tag is contained in the given tag. Then, if the unknown tag is contained in it: the
        // first entry with no tag. Finally, for POSTag tags only: the first entry whose pos code
        // the tag matches, which may include code 0.
        for (TokenInfo.LemmaEntry lemma_entry : token) {
            ++index;
            int pos_code = lemma_entry.pos;
            if (0 == pos_code) {
                continue; // 品詞コードが0のレンマエントリは後回しにする
            }
            T candidate = (T) lemma_entry.tag;
            if (null != candidate && handler.contains(candidate, tag)) {
                return index;
            }
        }
        // 未知タグが指定タグに含まれる場合、タグを持たないレンマエントリを返す
        T unknown = (T) handler.getUnknownTag();
        if (handler.contains(unknown, tag)) {
            index = -1;
            for (TokenInfo.LemmaEntry lemma_entry : token) {
                ++index;
                T candidate = (T) lemma_entry.tag;
                if (null == candidate) {
                    return index;
                }
            }
        }
        // 指定タグがtoken内のレンマエントリの品詞にマッチする場合そのインデックスを返す
        index = -1;
        for (TokenInfo.LemmaEntry lemma_entry : token) {
            ++index;
            int pos_code = lemma_entry.pos;
            if (tag instanceof POSTag) {
                if (((POSTag) tag).matches(pos_code)) {
                    return index;
                }
            }
        }
        return -1; // nothing found
    }

    /**
     * レンマエントリの後処理.<br>
     * BEST_ONLYの場合はレンマエントリを絞り込み、それ以外の場合は重複したレンマエントリを取り除く.
     */
    private void postLemmaEntryHandling(TokenInfo token) {
        assert (punit != null);
        assert (token != null);
        assert (token.size() > 1);

        // BEST_ONLY relies on annotate having just moved the chosen entry to the start.
        if (PostLemmaEntryHandling.BEST_ONLY == punit.getPostLemmaEntryHandling()) {
            token.clear();
            token.commitItem();
        } else {
            scanDuplicatedLemmaEntry(token);
        }
    }

    private int scanDuplicatedLemmaEntry(TokenInfo token) {
        assert (punit != null);

        Comparator<TokenInfo.LemmaEntry> comparator = punit.getComparator();
        // No comparator exists for BEST_ONLY, so nothing is removed and 0 is returned.
        if (null == comparator) {
            return 0;
        }

        return token.removeDuplicates(comparator);
    }

    private T selectTag(T tags) {
        TagHandler<T> handler = punit.getHandler();
        // NONE, and any value not listed, keeps the ambiguous tag unchanged.
        switch (punit.getPostTagHandling()) {
            case FIRST:
                return (T) handler.first(tags);
            case RANDOM:
                return (T) handler.selectRandom(tags);
            case NONE:
            default:
                return tags;
        }
    }

    /**
     * Exposes the token pool so that a caller can fill its current item before passing that same
     * object to addToken.
     */
    public PooledItemAllocator<TokenInfo> getTokenAllocator() {
        return tokens;
    }

}
