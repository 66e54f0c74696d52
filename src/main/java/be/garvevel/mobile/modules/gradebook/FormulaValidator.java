/*
 * Checks a formula over named columns. validate() tokenizes it, checks each adjacent token pair
 * against MATRIX, rejects bad starts and ends, unknown columns and unbalanced parentheses, and
 * rebuilds the text with every column replaced by 1. That text is evaluated with the operators and
 * brackets registered in the constructor, so a result of infinity or NaN is rejected as division
 * by zero. Detected failures throw a ValidatorException with a localized message.
 */
package be.garvevel.mobile.modules.gradebook;

import android.content.Context;

import be.albatroz.utils.Tokenizer;
import be.garvevel.mobile.R;

import com.fathzer.soft.javaluator.BracketPair;
import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Parameters;

import java.util.List;
import java.util.TreeSet;

public class FormulaValidator {
    // Allowed transitions: MATRIX[current token type][next token type]
    public static final boolean[][] MATRIX = {
            {false, false, false, false, false, false, false},
            {false, false, false, true, true, true, true},
            {false, false, false, false, true, true, true},
            {false, true, true, true, false, false, true},
            {false, true, true, true, true, true, true},
            {false, true, true, true, false, false, true},
            {false, true, true, true, true, true, true}
    };

    /**
     * These public fields are rewritten by each validate call, so one instance holds a single
     * formula's tokens and parenthesis depth at a time.
     */
    public Context context;
    public Tokenizer tokenizer;
    public List<Tokenizer.Token> tokens;
    public int checkParenthesis;
    public TreeSet<String> colNames;
    public Parameters evalParams;
    public DoubleEvaluator evaluator;

    public FormulaValidator(Context context, TreeSet<String> colNames) {
        this.context = context;

        // The type numbers given here are the MATRIX indices: 1 numbers, 2 uppercase column names,
        // 3 and 4 open and close parentheses, 5 the four arithmetic operators, 6 whitespace.
        tokenizer = new Tokenizer();
        tokenizer.add("\\d+\\.\\d*|^\\d+", 1);
        tokenizer.add("[A-Z]+", 2);
        tokenizer.add("\\(", 3);
        tokenizer.add("\\)", 4);
        tokenizer.add("\\+|-|\\*|/", 5);
        tokenizer.add("\\s", 6);

        this.colNames = colNames;

        evalParams = new Parameters();
        evalParams.add(DoubleEvaluator.PLUS);
        evalParams.add(DoubleEvaluator.MINUS);
        evalParams.add(DoubleEvaluator.MULTIPLY);
        evalParams.add(DoubleEvaluator.DIVIDE);
        evalParams.addExpressionBracket(BracketPair.PARENTHESES);

        evaluator = new DoubleEvaluator(evalParams);
    }

    public void validate(String formula) throws ValidatorException {
        try {
            tokens = tokenizer.tokenize(formula);
        } catch (Tokenizer.ParserException e) {
            throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_EXPRESSION), e);
        }

        checkParenthesis = 0;
        StringBuilder sb = new StringBuilder();

        int i = 0;
        while (i < tokens.size()) {
            Tokenizer.Token token = tokens.get(i);

            // The last token has no successor, so its position at the end is checked in the switch
            // instead.
            if (i < tokens.size() - 1) {
                Tokenizer.Token tokenNext = tokens.get(i + 1);

                if (!MATRIX[token.token][tokenNext.token]) {
                    throw new ValidatorException(context.getString(R.string.GRADEBOOK_FORMULA_INVALID_ORDER, tokenNext.sequence, token.sequence));
                }
            }

            switch (token.token) {
                case 2:
                    // Column names are replaced by a dummy value for the trial evaluation
                    sb.append("1");

                    // The lookup is exact against colNames, and the message names the offending
                    // column.
                    if (!colNames.contains(token.sequence)) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_FORMULA_INVALID_COLUMN, token.sequence));
                    }

                    break;
                case 3:
                    // An opening parenthesis can't end the formula, so "A+(" fails here.
                    if (i == tokens.size() - 1) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_END, token.sequence));
                    }

                    sb.append(token.sequence);
                    checkParenthesis++;
                    break;
                case 4:
                    if (i == 0) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_START, token.sequence));
                    }

                    sb.append(token.sequence);

                    // A close with no open one pending, as in "A)+(B", fails here rather than
                    // letting the depth go negative.
                    if (checkParenthesis == 0) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_BRACES));
                    }

                    checkParenthesis--;
                    break;
                case 5:
                    // Operators are only binary here, so a leading minus such as "-A" is rejected.
                    if (i == 0) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_START, token.sequence));
                    }

                    if (i == tokens.size() - 1) {
                        throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_END, token.sequence));
                    }

                    sb.append(token.sequence);
                    break;
                default:
                    sb.append(token.sequence);
                    break;
            }

            i++;
        }

        // For example, "A+(B" passes every pairwise check but leaves the depth at 1, so it fails
        // here.
        if (checkParenthesis > 0) {
            throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_BRACES));
        }

        String expression = sb.toString();
        Double result;

        try {
            // Malformed expressions make the evaluator throw IllegalArgumentException, which is
            // reported as an invalid expression.
            result = evaluator.evaluate(expression);
        } catch (IllegalArgumentException e) {
            throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_EXPRESSION));
        }

        // With columns at 1, "A/(B-B)" becomes "1/(1-1)", which evaluates to infinity and is
        // reported as division by zero; Double.equals compares bit patterns, so the NaN test
        // matches.
        if (result.equals(Double.POSITIVE_INFINITY) || result.equals(Double.NEGATIVE_INFINITY) || result.equals(Double.NaN)) {
            throw new ValidatorException(context.getString(R.string.GRADEBOOK_EVALUATION_FORMULA_INVALID_DIVISION_BY_ZERO));
        }
    }

    /**
     * As a non-static inner class it is built through a FormulaValidator instance, and as a
     * RuntimeException callers aren't forced to catch it.
     */
    public class ValidatorException extends RuntimeException {
        public ValidatorException(String message) {
            super(message);
        }

        public ValidatorException(Throwable cause) {
            super(cause);
        }

        public ValidatorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
