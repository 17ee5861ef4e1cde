package art.colombia.artclub.api;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Makes an artwork's comma-separated tags clickable, one span a tag.
 */
public class TagsAPI {

    private static TagsAPI instance = null;
    private Context context;

    public static TagsAPI getInstance() {
        if (instance == null) {
            instance = new TagsAPI();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * "oil, blue sky" gives "oil  blue sky" with a span on each tag that calls onClick with it.
     */
    public CharSequence addClickableTags(String tags, CallableOnClick callable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags.split(",")) {
            final String text = tag.trim();
            if (text.isEmpty()) {
                continue;
            }
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    callable.onClick(text);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("  ");
        }
        return builder;
    }
}
