/*
 * Converts dp to pixels for the context's display: 16 dp at density 2 gives 32 px.
 */
package art.colombia.artclub.api;

import android.content.Context;
import android.util.TypedValue;

public class Pixels {

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
