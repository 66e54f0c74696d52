/*
 * A single SpannableStringBuilder collects the text while a stack records where each open span
 * began; popSpan closes the newest one, so nested spans end innermost first. build returns the
 * builder itself, not a copy, so later appends change the text already handed out.
 */
package be.garvevel.mobile.common.utils;

import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/** Builds styled text: spans pushed with pushSpan cover what is appended until the matching popSpan. */
public class Truss {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public Truss append(String string) {
        builder.append(string);
        return this;
    }

    public Truss append(CharSequence charSequence) {
        builder.append(charSequence);
        return this;
    }

    public Truss append(char c) {
        builder.append(c);
        return this;
    }

    public Truss append(int number) {
        builder.append(String.valueOf(number));
        return this;
    }

    public Truss pushSpan(Object span) {
        // The start is the current length, so the span covers only text appended after this call.
        stack.push(new Span(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        Span span = stack.pop();
        // Exclusive at both ends: text appended after the pop stays outside the span.
        builder.setSpan(span.span, span.start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The text; spans still open cover it to the end. */
    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
