package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;

import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * Parses named formulas held in a Properties object and evaluates them as float. Parser position
 * and the cycle set live in instance fields, so one instance must not evaluate from two threads at
 * once.
 */
public class Calculator
{
    // Flag to turn on/off debugging.
    public boolean debug = false;

    // Cache of parsed expressions.
    private Hashtable formulaCache;

    // Used by eval() to find cyclic variable reference.
    private Properties variableUsed;

    // These are used by parse() and its descendants.
    private String variable;
    private String formula;
    private String token;
    private int    tokpos;
    private int	   pos;
    private int    ind;

    public
    Calculator()
    {
        formulaCache = new Hashtable();
        variableUsed = new Properties();

        return;
    }

    /**
     * Evaluate the formula assigned to a variable. A formula may use operands
     * that contain numeric constants or variables. A recursive call to
     * eval() will be used to evaluate variables.
     * Formulas are parsed once and cached for reuse.
     *
     * @param     var      The variable naming a formula.
     *
     * @param     props    The formula variable definitions.
     * 
     * @return    float The result of evaluating the formula assigned to
     *                   the variable.
     */
    public float 
    eval(Properties props, String var) throws BaseException
    {
        return eval(props, var, true); // Enable the cache by default.
    }

    public float
    eval(Properties props, String var, boolean enableCache) throws BaseException
    {
        // The set is cleared at each public call because an exception thrown partway through
        // leaves names in it that were never removed.
        variableUsed.clear();

        return eval(props, var, enableCache, variableUsed);
    }

    private float
    eval(Properties props, String var, boolean enableCache, Properties used)
        	throws BaseException
    {
	// If the Properties reference is not null, then detect cyclic use
	// of variables.
        if (used != null) {
            // A name already in the set is being evaluated further up the chain. For example, a =
            // b + 1 with b = a * 2 throws here when a is reached the second time. A null set turns
            // this check off.
            if (used.containsKey(var)) {
                BaseException be = new BaseException(16780381, Codes.ES_ERR_CALCULATOR_ENCOUNTERED_INFINITE_LOOP);
                be.getErrorMessage().addArgument(var);
                throw be;
            } else {
                used.setProperty(var, "used");
            }
        }

        // Get the formula associated with the variable name.
        String f = props.getProperty(var);
        if (f == null) {
            BaseException be = new BaseException(16780381, Codes.ES_ERR_CALCULATOR_VARIABLE_NOT_FOUND);
            be.getErrorMessage().addArgument(var);
            throw be;
        }

        // If the formula was previously parsed, get it from the cache.
        // Otherwise parse the formula and put the resulting expression
        // representation into the cache.
        Expression lxptr = (Expression)formulaCache.get(f);
        // The cache is keyed by formula text, not by variable name, so two variables with
        // identical formulas share one tree. Turning the cache off only skips the lookup: the
        // freshly parsed tree is still stored here and replaces any earlier entry.
        if (enableCache == false || lxptr == null) {
            String tmpvar = variable;
            // variable is read by parse() only as an error-message argument, so it must name the
            // formula being parsed while parse() runs.
            variable = var;
	
	        lxptr = this.parse(f);

            variable = tmpvar;

            formulaCache.put(f, lxptr);
        }

        // Evaluate the expression representation.
        float result = lxptr.eval(this, props, enableCache, used);

        // Remove the variable name from the list of cyclic references.
        if (used != null) {
            // Removing the name on the way out keeps only the current chain of pending variables
            // in the set. A variable used twice without a loop, as in a = b + b, passes. Only a
            // name reached again while it is still being evaluated counts as a cycle.
            used.remove(var);
        }

        return result;
    }

    /**
     * Purge all cached formulas.
     */
    public void
    purgeAllFormulaCache()
    {
        formulaCache.clear();
    }

    // Operator ids.
    private final int OP_UNK = 0;   // Unknown operand.
    private final int OP_ADD = 1;
    private final int OP_SUB = 2;
    private final int OP_MUL = 3;
    private final int OP_DIV = 4;

    private final int OP_MAX = 10;
    private final int OP_MIN = 11;


    /*
     * Parse a mathematical expression and build an expression
     * representation.
     */

    /**
     * Parse a formula.
     *
     * @param    f   The formula to parse.
     *
     * @return    The expression representation tree root.
     */
    private Expression
    parse(String f) throws BaseException
    {
        stddbg("parse: start f=[" + f + "]");
        formula = f;
        pos     = 0;
        // ind only controls the indentation of debug output.
        ind     = 2;

        // Prime the token getter.
        getToken();

        // Each level returns with token holding the first token it could not use, which its caller
        // then inspects.
        Expression lxptr = expr(null); // Top level has no FollowOp.

        // Ensure that we reached the end of the string.
        if (token.length() > 0) {
            // Anything left over, such as the 2 in "1 2" or a stray ')', is rejected. The position
            // reported is 1-based.
            BaseException be = new BaseException(16780384, Codes.ES_ERR_CALCULATOR_SYNTAX_ERROR);
            Message m = be.getErrorMessage();
            m.addArgument(variable);
            m.addArgument(formula);
            m.addArgument(tokpos + 1);
	        throw be;
        }

        ind -= 2;
        stddbg("parse: end pos=[" + pos + "]");
        return lxptr;
    }

    /**
     * Parse an expr.
     *
     * expr : term '+' expr
     *      | term '-' expr
     *      | term
     *      ;
     *
     * @param     followOp If the caller already know the operator that
     *                     the expression will follow, then pass it in here.
     *                     This is necessary to allow 5-4+3 to be
     *                     evaluated as (5-4)+3 rather than 5-(4+3).
     *
     * @return    The expression representation tree root.
     */
    private Expression
    expr(Operator followOp) throws BaseException
    {
        stddbg("expr: start pos=[" + pos + "]");
        ind += 2;

        // Calling term() first makes * and / bind tighter than + and -. So 2-3*4 becomes SUB(2,
        // MUL(3,4)) = -10, and 2*3-4 becomes SUB(MUL(2,3),4) = 2.
        Expression lxptr = term(null);

        // The pending operator takes the finished term as its right side and then becomes the new
        // left side, which builds left-associative trees. For 5-4+3, SUB(5,4) is built here first
        // and then passed as the left of ADD, giving (5-4)+3 = 4 rather than 5-(4+3) = -2.
        if (followOp != null) {
            // Get the right operand for the followOp.  The left operand is
            // the lxptr returned from term().
            followOp.setRight(lxptr);
            lxptr = followOp;
        }

        // Check the next token to see if it is an operator.
        if (token.length() == 0) {
            ind -= 2;
            stddbg("expr: found EOL pos=[" + pos + "]");
            return lxptr;
        } else if (token.equals("+") || token.equals("-")) {
            stddbg("expr: found " + token + " pos=[" + pos + "]");
            int opType = (token.charAt(0) == '+') ? OP_ADD : OP_SUB;

            // Prime the token getter.
            getToken();

            // Get the right operand for the current operator.
            Expression rxptr = expr(new Operator(opType, lxptr));

            ind -= 2;
            stddbg("expr: build OPER pos=[" + pos + "]");
            return rxptr;
        } else {
            // If it was not an operator, then the caller will expect
            // to see the next expected operator in the token stream.
            ind -= 2;
            stddbg("expr: TERM pos=[" + pos + "]");
            return lxptr;
        }
    }

    /**
     * Parse a term.
     * 
     * term : factor '*' term
     *      | factor '/' term
     *      | factor
     *      ;
     *
     * @param     followOp If the caller already know the operator that
     *                     the expression will follow, then pass it in here.
     *                     This is necessary to allow 5/4*3 to be
     *                     evaluated as (5/4)*3 rather than 5/(4*3).
     * @return    The expression representation tree root.
     */
    private Expression
    term(Operator followOp) throws BaseException
    {
        stddbg("term: start pos=[" + pos + "]");
        ind += 2;

        Expression lxptr = factor();

        // Same scheme as in expr(): 8/4*2 builds DIV(8,4) here and then MUL(DIV(8,4),2) = 4.
        if (followOp != null) {
            // Get the right operand for the followOp.  The left operand is
            // the one passed in with followOp.
            followOp.setRight(lxptr);
            lxptr = followOp;
        }

        // Check the next token to see if it is an operator.
        if (token.length() == 0) {
            ind -= 2;
            stddbg("term: found EOL pos=[" + pos + "]");
            return lxptr;
        } else if (token.equals("*") || token.equals("/")) {
            stddbg("term: found " + token + " pos=[" + pos + "]");
            int opType = (token.charAt(0) == '*') ? OP_MUL : OP_DIV;

            // Prime the token getter.
            getToken();

            // Get the right operand for the current operator.
            Expression rxptr = term(new Operator(opType, lxptr));

            ind -= 2;
            stddbg("term: built OPER pos=[" + pos + "]");
            return rxptr;
        } else {
            // If it was not an operator, then the caller will expect
            // to see the next expected operator in the token stream.
            ind -= 2;
            stddbg("term: found TERM pos=[" + pos + "]");
            return lxptr;
        }
    }

    /**
     * Parse a factor.
     *
     * factor : '(' expr ')'
     *        | get_operand
     * @return    The expression representation of the factor.
     */
    private Expression
    factor() throws BaseException
    {
        stddbg("factor: start pos=[" + pos + "]");
        ind += 2;

        Expression lxptr = null;
        if (token.equals("(")) {
            stddbg("factor: found LPAR pos=[" + pos + "]");

            // Prime the token getter.
            getToken();

            // Expression start token.
            lxptr = expr(null);
            stddbg("factor: found EXPR pos=[" + pos + "]");
            // A ')' must close the group. If it is absent, or the input ends, the position of
            // whatever token was found instead is reported.
            if (!token.equals(")")) {
                stddbg("factor: error: missing LPAR pos=[" + pos + "]");
                BaseException be = new BaseException(16780387, Codes.ES_ERR_CALCULATOR_SYNTAX_ERROR);
                Message m = be.getErrorMessage();
                m.addArgument(variable);
                m.addArgument(formula);
                m.addArgument(tokpos + 1);
                throw be;
            }
            stddbg("factor: found RPAR pos=[" + pos + "]");
    
            // Prime the token getter.
            getToken();
            stddbg("factor: done EXPR pos=[" + pos + "]");
        } else {
            stddbg("factor: no LPAR pos=[" + pos + "]");
            lxptr = getOperand();
            stddbg("factor: found OPND pos=[" + pos + "]");
        }

        ind -= 2;
        stddbg("factor: end pos=[" + pos + "]");
        return lxptr;
    }

    /**
     * Parse an operand.
     *
     *   get_operand : alpha_token
     *               | numeric_token
     *               | fcnname '(' expr ')'
     * @return    The expression representation of the operand.
     */
    private Expression
    getOperand() throws BaseException
    {
        stddbg("getOperand: start token=[" + token + "]");
        ind += 2;

        boolean negative = false;

        // Each '-' flips the sign and each '+' is dropped, so "--3" is 3 and "-+-x" is x. This
        // loop is also what lets a sign follow a binary operator: "2*-3" gives -6 and "2--3" gives
        // 5.
        while (token.equals("+") || token.equals("-")) {

            // If there are innocuous plus or an odd number of minus signs,
            // handle them.
            if (token.equals("+")) {
                getToken(); // ignore plus
            } else {
                negative = !negative;
                getToken(); // odd numbered minus
            }
        }

        // A negative number constant takes the sign directly.
        if (negative && isNumeric()) {
            // Just add it to the token.
            token = "-" + token;
            // A number carries its sign in its text, so "-.5" parses straight to -0.5. Clearing
            // the flag prevents a second negation below. A name keeps the flag and gets a unary
            // minus instead.
            negative = false;
        }

        Operand opnd = new Operand();

        Expression lxptr = null;

        // A name starts with a letter or underscore, and a number starts with a digit, '.' or the
        // '-' added above. Any other token here, including end of input or an operator, is an
        // error.
        if (isAlpha()) {
            opnd.setName(token);
        } else if (isNumeric()) {

            float val = 0;
            try
            {
                // Tokens that start like a number but do not parse, such as "3x" or "1.2.3", fail
                // here.
                val = Float.parseFloat(token);
            }
            catch (NumberFormatException  nfe)
            {
                BaseException be = new BaseException(16780388, Codes.ES_ERR_CALCULATOR_INVALID_CONSTANT);
                Message m = be.getErrorMessage();
                m.addArgument(token);
                m.addArgument(variable);
                m.addArgument(formula);
                m.addArgument(tokpos + 1);
                throw be;
            }

            opnd.setValue(token, val);
        } else {
            BaseException be = new BaseException(16780388, Codes.ES_ERR_CALCULATOR_INVALID_OPERAND);
            Message m = be.getErrorMessage();
            m.addArgument(token);
            m.addArgument(variable);
            m.addArgument(formula);
            m.addArgument(tokpos + 1);
            throw be;
        }

        lxptr = opnd;

        // If it is followed by a '(', then it must be a max() or min().
        String symbolUsed = token.toLowerCase();
        // The operand text is saved before the next token overwrites it. The match is
        // case-insensitive, so MAX( and Max( also work. A name like max without a following '('
        // stays a variable named max. Any other name followed by '(' stays a plain operand, and
        // the '(' is then rejected as an unexpected token.
        getToken(); // Prime the token getter.
        if (token.equals("(") &&
            (symbolUsed.equals("max") || symbolUsed.equals("min"))) {

            // Expression start token.
            int opType = (symbolUsed.equals("max")) ? OP_MAX : OP_MIN;

            // Prime the token getter.
            getToken();

            // Expression start token.
            Expression rxptr = expr(null);

            // Extra arguments are folded to the left, so max(1,5,3) becomes MAX(MAX(1,5),3) = 5.
            // With one argument, as in max(7), the loop never runs and the result is 7.
            while (token.equals(",")) {
                // Prime the token getter.
                getToken();

                Expression sxptr = expr(null);

                lxptr = new Operator(opType, rxptr, sxptr);
                rxptr = lxptr;
            }
            if (!token.equals(")")) {
                BaseException be = new BaseException(16780388, Codes.ES_ERR_CALCULATOR_SYNTAX_ERROR);
                Message m = be.getErrorMessage();
                m.addArgument(variable);
                m.addArgument(formula);
                m.addArgument(tokpos + 1);
                throw be;
            }

            // Prime the token getter;
            getToken();

            lxptr = rxptr;
	}

        // If the number was negative, create a unary minus.
        if (negative) {
            // A sign left on a name or on a max()/min() call becomes an operator with no right
            // operand. Operator.eval() treats that as negation, so -x with x = 4 gives -4.
            lxptr = new Operator(OP_SUB, lxptr);
        }

        ind -= 2;
        stddbg("getOperand: end pos=[" + pos + "]");
        return lxptr;
    }

    /**
     * Get a token.  This routine must handle the following forms:
     * 
     * token is: abcdef  return: abcdef
     *	  	 + a     return: +
     *		 -abcd   return: -
     *		 *abc    return: *
     *		 12345   return: 12345
     *
     * Leading whitespace is skipped.
     * Parentheses are token separators that are 
     * included in the returned token.
     * 1+(2-3) is "1","+","(","2","-","3",")"
     *
     * Grab operand until whitespace or an operator is encountered.
     * This may be:
     *	 abc		identifier and variable name.
     *	 12345		integer or floating point number.
     *	 123.456	floating point number.
     * 
     * If we encounter whitespace by itself, skip it.
     * If we encounter an operator or parentheses by itself, grab it.
     * A '#' starts a comment that runs to the end of the string.
     * Stop at the end of the string.
     */
    private void
    getToken()
    {
        stddbg(" ");
        stddbg("getToken: start pos=[" + pos + "]");

        char c;
        // tokpos is taken before leading whitespace is skipped, so an error position may point at
        // a blank in front of the token.
        tokpos = pos;

        StringBuffer token_buffer = new StringBuffer();
        while (pos < formula.length()) {

            // Get next character.
            c = formula.charAt(pos);

            switch (c) {
                case '+': case '-': case '*':
                case '/': case '(': case ')':
                case ',': 
                    // An operator, parenthesis or comma becomes its own token only when nothing
                    // has been collected yet. Otherwise pos is left on it so the next call returns
                    // it, e.g. "ab+c" gives "ab", "+", "c".
                    if (token_buffer.length() == 0) {
                        token_buffer.append(c);
                        pos += 1;
                    }
                    // Don't increment pointer.
                    break;

                // '.' is collected like any operand character, so "1.5" and "a.b" each form one
                // token.
                case '.':
                    token_buffer.append(c);
                    pos += 1;
                    break;

                // Skip whitespace.
                case ' ': case '\t':
                    // Leading blanks are skipped with continue, which bypasses the stop check
                    // below.
                    if (token_buffer.length() == 0) {
                        pos += 1;
                        continue;
                    }

                    // Whitespace ends the token and is consumed.
                    pos += 1;
                    break;

                // '#' drops the rest of the formula, but whatever was already collected is still
                // returned: "a+b#note" ends with the token "b".
                case '#':
                    pos = formula.length();
                    break;

                // Operand character.
                default:
                    token_buffer.append(c);
                    pos += 1;
                    break;
            }

            // Any separator ends the scan; only operand characters and '.' keep the loop going. An
            // empty token means end of formula, and every caller tests for it with length() == 0.
            if ((c == '+') || (c == '-') || (c == '*') || (c == '/') ||
                  (c == '(') || (c == ')') || (c == ',') || (c == ' ') || (c == '\t') || (c == '#')) {
                break;
            }
        }

        token = token_buffer.toString();

        stddbg("getToken: end pos=[" + pos + "] token=[" + token + "]");
        stddbg(" ");

        return;
    }

    /**
     * Is the current token a valid variable name?
     * It must start with a letter or an underscore.
     *
     * @return true if token is valid variable.
     * @return false if token isn't valid variable.
     */
    private boolean
    isAlpha()
    {
        boolean isalpha = false;

        stddbg("isAlpha: start token=[" + token + "]");

        if (token.length() > 0) {
            char c = token.charAt(0);

            // A variable must start with an alpha.
            if ( (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))) || (c == '_')) {
                isalpha = true;
            }
        }

        stddbg("isAlpha: end ret=[" + isalpha + "]");
        return isalpha;
    }

    /**
     * Is the current token a number?
     * It must start with a digit, '.' or '-'.
     *
     * @return true if token is a number.
     * @return false if token isn't a number.
     */
    private boolean
    isNumeric()
    {
        boolean isNumeric = false;

        stddbg("isNumeric: start token=[" + token + "]");

        if (token.length() > 0) {
            char c = token.charAt(0);

            // '-' is accepted because getOperand() prefixes the sign to a number token before this
            // check runs the second time.
            if (((c >= '0') && (c <= '9')) || (c == '.') || (c == '-')) {
                isNumeric = true;
            }
        }

        stddbg("isNumeric: end ret=[" + isNumeric + "]");
        return isNumeric;
    }


    // ---------------------------------------------------------------------
    // Code for debugging.
    // ---------------------------------------------------------------------

    public void
    debugInfo(Properties       props,
	          String           var) throws BaseException
    {
        // Only a tree already in the cache is printed, so eval() must have run first with caching
        // on; otherwise "Expression is null" is printed. The else branch is reached when props has
        // no entry for var.
        String f = props.getProperty(var);
        if (f != null) {
            stdout(var + ": [" + f + "]");

            // Find the expression representation.
            Expression lxptr = (Expression)formulaCache.get(f);
            if (lxptr == null) {
                stdout("Expression is null");
            } else {
                variableUsed.clear();
                lxptr.debugInfo(this, props, variableUsed);
            }
        } else {
            stdout("Variable " + var + " not found in cache.");
        }

        return;
    }

    private static void
    stdout(String msg)
    {
        System.out.println(msg);
    }

    // Self-indent
    private void
    stddbg(String msg)
    {
        if (debug == true) {
            // Self-indent.
            StringBuffer self = new StringBuffer();
            for (int i = 0; i < ind; self.append(" "), i++) {
                ;
            }
            self.append(msg);

            stdout(self.toString());
        }
    }


    // ---------------------------------------------------------------------
    // Main is used for testing.
    // ---------------------------------------------------------------------
    public static void
    main(String[] args)
    {
        final String usage =
            "Usage: Calculator [-t] [-d] <properties_file> <variable>";

        if (args.length < 2) {
            stdout(usage);
            System.exit(1);
        }

        // Process the option arguments.
        int    ai    = 0;
        boolean trace = false;
        boolean isDbgEnabled = false;
        // Options must come before the two positional arguments. Any other word starting with '-'
        // prints the usage line and exits with 4.
        while (args[ai].charAt(0) == '-') {
            if (args[ai].equals("-t")) {
                trace = true;
                ai += 1; // Get the next parameter.
            } else if (args[ai].equals("-d")) {
                isDbgEnabled = true;
                ai += 1; // Get the next parameter.
            } else {
                stdout(usage);
                System.exit(4);
            }
        }

        String propertyFile  = args[ai+0];
        String variableName  = args[ai+1];

        // Read the properties of formulas into a properties object.
        Properties props = new Properties();
        FileInputStream propsFile;
        // A file that cannot be read leaves props empty, so eval() then fails for the missing
        // variable and the program exits with 8.
        try {
            propsFile = new FileInputStream(propertyFile);
            props.load(propsFile);
            propsFile.close();
        } catch (Exception e) {
        
        }

        // Create and instance of Caculator to evaluate the contents of the
        // properties file.
        float val = 0;
        Calculator  c = new Calculator();
        if (isDbgEnabled == true) {
            c.debug = true;
        }

        try {
            val = c.eval(props, variableName);
        } catch (BaseException  be) {
            // 8 means an evaluation error and 9 means the message itself could not be formatted;
            // 10 and 11 are the same cases under -t.
            try {
                stdout(MessageFormatter.format(be.getErrorMessage(), 
                                                   Locale.getDefault()));
                System.exit(8);
            } catch (NLSException nlse) {
                stdout(nlse.toString());
                System.exit(9);
            }
        }

        // -t prints the parsed tree with the value of each node instead of the single result. It
        // depends on the tree that eval() has just cached.
        if (trace == false) {
            stdout("Var=[" + variableName + "] eval()   is " + "[" + val + "]");
        } else {
            try {
                c.debugInfo(props, variableName);
            } catch (BaseException be) {
                try {
                    stdout(MessageFormatter.format(be.getErrorMessage(), 
                                                       Locale.getDefault()));
                    System.exit(10);
                } catch (NLSException nlse) {
                    stdout(nlse.toString());
                    System.exit(11);
                }
            }
        }
    }
    // ---------------------------------------------------------------------
    // End of debug code.
    // ---------------------------------------------------------------------


    // ---------------------------------------------------------------------
    // Lexical expression tree support.
    // ---------------------------------------------------------------------
    /**
     * Lexical Expression derived classes provide for the
     * evaluation of a user-provided formula.
     *
     * 1/(1+(3.2/10))
     *
     * Oper(/)
     *   /   \
     *  O(1) O(+)
     *        /  \
     *       O(1) O(/)
     *               /  \
     *              O(3.2) O(10) 
     *
     *
     * 1+(2-3)
     *
     * O(+)
     *   /   \
     *  O(1) O(-)
     *        /   \
     *      O(2) O(3)
     *
     * The eval() method evaluates the Operand or Operator and returns
     * the result.
     */

    public abstract class 
    Expression
    {
        /**
         * These are inner classes, so nodes can only be created from a Calculator instance;
         * Operator reads the OP_ constants from it.
         */
        public abstract float 
        eval(Calculator calc, 
             Properties props, 
             boolean    enableCache,
             Properties used) throws BaseException;

        public abstract void
        debugInfo(Calculator calc, Properties props, Properties used, int ind)
            throws BaseException;

        public void
        debugInfo(Calculator calc, Properties props, Properties used)
            throws BaseException
        {
            debugInfo(calc, props, used, 0);

            return;
        }

        public void
        stdout(String msg)
        {
            System.out.println(msg);
        }

        public StringBuffer
        indent(int ind)
        {
            StringBuffer self = new StringBuffer();
            for (int i = 0; i < ind; self.append(" "), i++) {
                ;
            }

            return self;
        }
    }

    public class 
    Operand extends Expression
    {
        /**
         * string holds the variable name or the original number text, for debug output. value is
         * used only when isName is false.
         */
        boolean isName = false; // Name or value.
        String  string = "0";
        float   value  = 0;

        public
        Operand()
        {
            // Nothing for now.
        }

        public void
        setName(String name)
        {
            this.isName = true;
            this.string = name;
            this.value  = 0;
        }

        public void
        setValue(String string, float value)
        {
            this.isName = false;
            this.string = string;
            this.value  = value;
        }

        public float
        eval(Calculator calc, 
             Properties props, 
             boolean    enableCache,
             Properties used) throws BaseException
        {
            float val = 0;

            // A name is resolved through Calculator.eval() each time, so edits to props are seen
            // even when the enclosing tree comes from the cache.
            if (isName) {
                val = calc.eval(props, string, enableCache, used);
            } else {
                val = value;
            }

            return val;
        }

        public void
        debugInfo(Calculator calc, Properties props, Properties used, int ind)
            throws BaseException
        {
            float val = eval(calc, props, true, used);

            StringBuffer self = indent(ind);

            if (isName) {
                self.append("Operand:  name=[" + string + "], value=[" + val + "]");
            } else {
                self.append("Operand:  value=[" + string + "], value=[" + val + "]");
            }

            stdout(self.toString());
        }
    }

    public class 
    Operator extends Expression
    {
        int opcode = OP_UNK; // operator type id.
        Expression left = null;
        Expression right = null;

        /**
         * The one-operand form is used for unary minus, and by expr()/term() where setRight()
         * supplies the right side once it has been parsed.
         */
        public
        Operator(int opcode, Expression left)
        {
            this.opcode = opcode;
            this.left   = left;
            this.right  = null;
        }

        public
        Operator(int opcode, Expression left, Expression right)
        {
            this.opcode = opcode;
            this.left   = left;
            this.right  = right;
        }

        public void
        setRight(Expression right)
        {
            this.right = right;
            return;
        }

        public float
        eval(Calculator calc, 
             Properties props, 
             boolean    enableCache,
             Properties used) throws BaseException
        {
            // Initialize left and right operand values.
            float left  = 0;
            float right = 0;

            // If either operand was missing, then use 0.
            // This is necessary for unary minus.
            if (this.left != null) {
        	    // Both sides are evaluated before the operator is applied. So every variable
        	    // inside max()/min() is resolved and checked for cycles even if it does not decide
        	    // the result.
        	    left = this.left.eval(calc, props, enableCache, used);
            }
            if (this.right != null) {
                right = this.right.eval(calc, props, enableCache, used);
            }

            switch (opcode) {
            case OP_ADD:
        	left = left + right;
        	break;

            case OP_SUB:
                if (this.right == null) {
                    left = -left;
                } else {
                    left = left - right;
                }
                break;

            case OP_MUL:
                left = left * right;
                break;

            case OP_DIV:
                // This is float division, so dividing by zero yields a value instead of an
                // exception: 1/0 gives Infinity and 0/0 gives NaN.
                left = left / right;
                break;

            case OP_MAX:
                // A NaN on either side makes the comparison false, so the right operand is
                // returned.
                left = (left > right) ? left : right;
                break;

            case OP_MIN:
                left = (left < right) ? left : right;
                break;

            default:
                // Do nothing.
            }

            return left;
        }

        public void
        debugInfo(Calculator calc, Properties props, Properties used, int ind)
            throws BaseException
        {
            // Every node re-evaluates its whole subtree, so a deep node is evaluated once for each
            // of its ancestors.
            float val = eval(calc, props, true, used);

            StringBuffer self = indent(ind);
            StringBuffer sLeft = new StringBuffer(self.toString());
            StringBuffer sRight = new StringBuffer(self.toString());

            self.append("Operator op=[");
            switch (opcode) {
            case OP_ADD:
        		self.append("+");
        		break;

            case OP_SUB:
                self.append("-");
                break;

            case OP_MUL:
                self.append("*");
                break;

            case OP_DIV:
                self.append("/");
                break;

            case OP_MAX:
                self.append("max");
                break;

            case OP_MIN:
                self.append("min");
                break;

            default:
                self.append("unk");
            }

            self.append("], v=[").append(val).append("]");
            sLeft.append(" Left:");
            sRight.append(" Right:");

            stdout(self.toString());

            if (left == null) {
                sLeft.append("null");
            }
            stdout(sLeft.toString());
            if (left != null) {
                // Children get a null set, so no cycle check runs while printing. This relies on
                // eval() having already succeeded with the same props.
                left.debugInfo(calc, props, null, ind+2);
            }

            if (right == null) {
                sRight.append("null");
            }
            stdout(sRight.toString());
            if (right != null) {
                right.debugInfo(calc, props, null, ind+2);
            }
        }
    }
} // class Calculator
