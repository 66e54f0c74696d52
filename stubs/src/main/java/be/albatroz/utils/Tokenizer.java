// Stand-in for be.albatroz.utils.Tokenizer, a helper library that is not served by any registry:
// splits a string into tokens by an ordered list of regular expressions.
package be.albatroz.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tokenizer {

    public static class Token {
        public final int token;
        public final String sequence;

        public Token(int token, String sequence) {
            this.token = token;
            this.sequence = sequence;
        }
    }

    public static class ParserException extends Exception {
        public ParserException(String message) {
            super(message);
        }
    }

    private static class TokenInfo {
        final Pattern regex;
        final int token;

        TokenInfo(Pattern regex, int token) {
            this.regex = regex;
            this.token = token;
        }
    }

    private final List<TokenInfo> tokenInfos = new ArrayList<>();

    /** Adds a token type; the first added pattern that matches at the current position wins. */
    public void add(String regex, int token) {
        tokenInfos.add(new TokenInfo(Pattern.compile("^(" + regex + ")"), token));
    }

    public List<Token> tokenize(String str) throws ParserException {
        List<Token> tokens = new ArrayList<>();
        String s = str;
        while (!s.isEmpty()) {
            boolean match = false;
            for (TokenInfo info : tokenInfos) {
                Matcher m = info.regex.matcher(s);
                if (m.find() && m.end() > 0) {
                    match = true;
                    tokens.add(new Token(info.token, m.group()));
                    s = s.substring(m.end());
                    break;
                }
            }
            if (!match) {
                throw new ParserException("Unexpected character in input: " + s);
            }
        }
        return tokens;
    }
}
