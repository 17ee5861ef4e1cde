package art.colombia.artclub.api.strings;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

/**
 * Helpers to build bulleted text lists
 *
 */
public class BulletTextUtil {

    /**
     * Return a char sequence list
     *
     * @param bulletGapWidthDp bullet gap width (dp)
     * @param context          context
     * @param arrayStringResId array string resource id
     * @return char sequence
     */
    public static CharSequence makeBulletListFromStringArrayResource(int bulletGapWidthDp, Context context, @ArrayRes int arrayStringResId) {
        // getStringArray gives a String[], which passes straight in as the CharSequence varargs.
        return makeBulletList(bulletGapWidthDp, context.getResources().getStringArray(arrayStringResId));
    }

    /**
     * Return a char sequence list
     *
     * @param bulletGapWidthDp    bullet gap width (dp)
     * @param context             context
     * @param arrayIntegerStrings string resource ids
     * @return char sequence
     */
    public static CharSequence makeBulletListFromStringResources(int bulletGapWidthDp, Context context, @StringRes int... arrayIntegerStrings) {
        // Ids are resolved in the order given, so bullets keep that order; no ids gives an empty
        // result.
        CharSequence[] strings = new CharSequence[arrayIntegerStrings.length];
        for (int counter = 0; counter < strings.length; counter++) {
            strings[counter] = context.getString(arrayIntegerStrings[counter]);
        }
        return makeBulletList(bulletGapWidthDp, strings);
    }

    /**
     * Return a bullet char sequence list
     *
     * @param bulletGapWidthDp bullet gap width (dp)
     * @param textLines        text list
     * @return char sequence
     */
    public static CharSequence makeBulletList(final int bulletGapWidthDp, final CharSequence... textLines) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int counter = 0; counter < textLines.length; counter++) {
            // A newline goes only between lines, so the last bullet adds no trailing blank line;
            // e.g. "a", "b", "c" become "a\n", "b\n", "c".
            String separator = counter < textLines.length - 1 ? "\n" : "";
            Spannable spannable = new SpannableString(textLines[counter] + separator);
            // The span covers the text and its newline, so this paragraph-level BulletSpan applies
            // to the whole line. The gap is turned from dp into pixels.
            spannable.setSpan(new BulletSpan((int) (bulletGapWidthDp * Resources.getSystem().getDisplayMetrics().density)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannable);
        }
        // Returns the builder itself; empty input yields an empty sequence.
        return builder;
    }
}
