/*
 * Runs a BSF script once per token that the chained tokenizer produces. The script sees the call
 * parameters, the output list, the token and its index as registered beans. The script must add to
 * the accumulator itself, because the base behaviour of adding each token is overridden. The
 * scripting language and script can be set in either order; compiling runs once both are present.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.config.ConfigException;

import java.util.List;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;
import org.apache.bsf.util.CodeBuffer;

public class BSFTokenizer extends ChainedDelegateTokenizer {
    /**
     * Names under which the script finds its inputs; changing them breaks existing scripts.
     */
    private static final String PARAMS = "params";
    private static final String ACCUMULATOR = "accumulator";
    private static final String TOKEN = "token";
    private static final String TOKEN_NUMBER = "tokenNum";

    private BSFManager manager;
    private String script;
    private BSFEngine engine;

    public BSFTokenizer(){
        this.manager = new BSFManager();
    }

    public void setScriptingLanguage(String language) {
        try {
            this.engine = manager.loadScriptingEngine(language);
        } catch (BSFException e) {
            throw new ConfigException(e);
        }
        compile();
    }

    public void setScript(String script) {
        this.script = script;
        compile();
    }

    private void compile() {
        // Does nothing until both the engine and the script exist, so whichever setter comes
        // second triggers the compile.
        if(this.engine != null && this.script != null) {
            try {
                engine.compileScript("param", 1, 1, script, new CodeBuffer());
            } catch (BSFException e) {
                throw new ConfigException("Compiling script failed: " + script, e);
            }
        }
    }

    @Override
    protected synchronized void postChain(TokenizationParams params, List<TToken> accumulator) {
        manager.unregisterBean(PARAMS);
        manager.unregisterBean(ACCUMULATOR);
        super.postChain(params, accumulator);
    }

    @Override
    protected synchronized void tokenize(TokenizationParams params, TToken token,
            int tokenNumber, List<TToken> accumulator) {
       manager.registerBean(PARAMS, params);
       manager.registerBean(ACCUMULATOR, accumulator);
       manager.registerBean(TOKEN, token);
       manager.registerBean(TOKEN_NUMBER, tokenNumber);
       try {
           engine.exec("run", 1, 1, this.script);
       } catch (BSFException e) {
           // A failing script is only printed. That token then adds nothing to the output, and
           // tokenizing goes on.
           e.printStackTrace();
       } finally {
           // Per-token beans are removed even when the script throws.
           manager.unregisterBean(TOKEN);
           manager.unregisterBean(TOKEN_NUMBER);
       }
    }
}
