/*
 * Builds one styled string from an ordered list of text segments and shows it in this TextView.
 * Callers make each Segment through its nested builder and add or edit it in the list, then call
 * render. render joins all the texts and lays spans over each segment's character range. Changes
 * to the list or to a segment show only after the next render; setColorAll is the one mutator that
 * renders by itself. The builder's default size comes from a static field that every instance's
 * init writes.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that renders a list of individually styled text segments.
 */
public class BabushkaText extends TextView {

    /**
     * Static and overwritten by every BabushkaText that is constructed, so a new SegmentBuilder
     * reads the pixel text size of the instance created last; before any instance exists it is 0.
     */
    private static int defaultTextSize;
    /**
     * A multiplier of 1 leaves the absolute size unchanged, so the RelativeSizeSpan has no visible
     * effect unless a builder sets another value.
     */
    private static float defaultRelativeSize = 1f;
    private List<Segment> segments;

    public BabushkaText(Context context) {
        super(context);
        init();
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the TextView constructor, so getTextSize already reflects any size given through
     * XML attributes.
     */
    private void init() {
        segments = new ArrayList<>();
        defaultTextSize = (int) getTextSize();
    }

    /**
     * Like insert, set and remove, this only edits the list; nothing changes on screen until
     * render is called.
     */
    public void add(Segment segment) {
        segments.add(segment);
    }

    /**
     * A position equal to the current size appends; a larger one makes the list throw
     * IndexOutOfBoundsException, as set and remove do for any index outside the list.
     */
    public void insert(Segment segment, int position) {
        segments.add(position, segment);
    }

    public void set(int position, Segment segment) {
        segments.set(position, segment);
    }

    public void remove(int position) {
        segments.remove(position);
    }

    /**
     * Unlike set and remove, an out-of-range index yields null rather than an exception.
     */
    public Segment getSegment(int position) {
        if (position >= 0 && position < segments.size()) {
            return segments.get(position);
        }
        return null;
    }

    /**
     * Two passes in the same list order: the first concatenates the texts, and the second keeps a
     * running offset so each segment's spans cover exactly its own characters. For segments "ab"
     * and "cde" the string is "abcde", and the ranges are 0 to 2 and 2 to 5.
     */
    public void render() {
        StringBuilder builder = new StringBuilder();
        for (Segment segment : segments) {
            builder.append(segment.text);
        }
        SpannableString string = new SpannableString(builder.toString());
        int offset = 0;
        for (Segment segment : segments) {
            applySpans(segment, string, offset, offset + segment.text.length());
            offset += segment.text.length();
        }
        setText(string);
    }

    /**
     * Style, absolute size, relative size and text color are always applied. The four decorations
     * are applied only when flagged, and nothing stops subscript and superscript from both being
     * set. EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted at their edges.
     */
    private void applySpans(Segment segment, SpannableString string, int start, int end) {
        if (segment.subscript) {
            string.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (segment.superscript) {
            string.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (segment.strikethrough) {
            string.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (segment.underline) {
            string.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        string.setSpan(new StyleSpan(segment.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The one-argument AbsoluteSizeSpan treats the value as pixels, the same unit getTextSize
        // returns for the default.
        string.setSpan(new AbsoluteSizeSpan(segment.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new RelativeSizeSpan(segment.relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(segment.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White stands for no background: a segment explicitly set to white gets no
        // BackgroundColorSpan and shows the view's own background.
        if (segment.backgroundColor != Color.WHITE) {
            string.setSpan(new BackgroundColorSpan(segment.backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces the list rather than emptying it, and blanks the displayed text at once without
     * calling render.
     */
    public void clear() {
        segments = new ArrayList<>();
        setText("");
    }

    /**
     * Changes every segment's color in place, so later renders keep the new color too.
     */
    public void setColorAll(int color) {
        for (Segment segment : segments) {
            segment.setColor(color);
        }
        render();
    }

    /**
     * One run of text with its styling; only text and color can change after construction.
     */
    public static class Segment {

        private final int size;
        private int color;
        private final int backgroundColor;
        private final float relativeSize;
        private final int style;
        private final boolean underline;
        private final boolean superscript;
        private final boolean subscript;
        private final boolean strikethrough;
        private String text;

        public Segment(SegmentBuilder builder) {

            this.text = builder.text;
            this.size = builder.size;
            this.color = builder.color;
            this.backgroundColor = builder.backgroundColor;
            this.relativeSize = builder.relativeSize;
            this.style = builder.style;
            this.underline = builder.underline;
            this.superscript = builder.superscript;
            this.subscript = builder.subscript;
            this.strikethrough = builder.strikethrough;
        }

        /**
         * Takes effect at the next render, and a new length shifts the character ranges of every
         * later segment.
         */
        public void setText2(String text2) {

            this.text = text2;
        }

        public void setColor(int color) {

            this.color = color;
        }

        /**
         * Defaults are the shared default size, black text, white background (meaning no
         * background span), relative size 1, normal typeface and no decorations. Setters return
         * the builder for chaining, and build copies the current values into a new Segment.
         */
        public static class SegmentBuilder {

            private final String text;
            private int size;
            private int color;
            private int backgroundColor;
            private float relativeSize;
            private int style;
            private boolean underline;
            private boolean superscript;
            private boolean strikethrough;
            private boolean subscript;

            public SegmentBuilder(String text) {
                // Read when the builder is created, not at build, so it captures whatever
                // defaultTextSize holds at that moment.
                this.size = defaultTextSize;
                this.color = Color.BLACK;
                this.backgroundColor = Color.WHITE;
                this.relativeSize = defaultRelativeSize;
                this.style = Typeface.NORMAL;

                this.underline = false;
                this.superscript = false;
                this.strikethrough = false;
                this.subscript = false;

                this.text = text;
            }

            public SegmentBuilder setSize(int size) {
                this.size = size;
                return this;
            }

            public SegmentBuilder setColor(int color) {
                this.color = color;
                return this;
            }

            public SegmentBuilder setBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public SegmentBuilder setRelativeSize(float relativeSize) {
                this.relativeSize = relativeSize;
                return this;
            }

            public SegmentBuilder setStyle(int style) {
                this.style = style;
                return this;
            }

            public SegmentBuilder underline() {
                this.underline = true;
                return this;
            }

            public SegmentBuilder superscript() {
                this.superscript = true;
                return this;
            }

            public SegmentBuilder strikethrough() {
                this.strikethrough = true;
                return this;
            }

            public SegmentBuilder subscript() {
                this.subscript = true;
                return this;
            }

            public Segment build() {
                return new Segment(this);
            }
        }
    }
}
