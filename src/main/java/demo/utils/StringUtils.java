/*
 * Walks the text once, appending each character or its escape to one builder.
 */
package demo.utils;

public class StringUtils {

    /**
     * Escapes text for a JS string literal, so that the literal evaluates back to exactly the
     * text: backslash, line breaks and other control characters, and the literal's quote, the
     * single quote when singleQuoted is true, else the double quote.
     */
    public static String stringToJson(String s, boolean singleQuoted) {
        // The builder is sized with room for a few escapes, so it regrows less often.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                // E.g. with singleQuoted true, a"b'c becomes a"b\'c; with false, it becomes
                // a\"b'c.
                case '"': sb.append(singleQuoted ? "\"" : "\\\""); break;
                case '\'': sb.append(singleQuoted ? "\\'" : "'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    // U+2028 and U+2029 end a line inside older JS string literals.
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
