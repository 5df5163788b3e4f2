/*
 * Checks that Var's four resource lookups each return the resource of the given game type,
 * compared against values loaded straight from the application context. An unknown type (-1) is
 * expected to fall back to the transparent colour for the colours and state list, and to the
 * min-game drawable.
 */
package valdavex.com.pathgame.constant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valdavex.com.pathgame.R;

@RunWith(RobolectricTestRunner.class)
public class VarTest {
    @Test
    public void eachGameTypeGetsItsOwnResourcesAndAnUnknownOneFallsBack() {
        Context context = RuntimeEnvironment.getApplication();
        // game type, primary, accent, state list, drawable
        int[][] expected = {
                {Var.VALUE_MIN_GAME, R.color.primary_min_500, R.color.accent_min_500, R.color.selector_text_view_min, R.drawable.tint_image_view_min},
                {Var.VALUE_NUM_GAME, R.color.primary_num_500, R.color.accent_num_500, R.color.selector_text_view_num, R.drawable.tint_image_view_num},
                {-1, R.color.transparent, R.color.transparent, R.color.transparent, R.drawable.tint_image_view_min}};
        for (int[] e : expected) {
            assertEquals(context.getColor(e[1]), Var.getColorPrimary(context, e[0]));
            assertEquals(context.getColor(e[2]), Var.getColorAccent(context, e[0]));
            // Two separately loaded ColorStateList objects are compared through their text form,
            // not by reference.
            assertEquals(context.getColorStateList(e[3]).toString(), Var.getSelectColorAccent(context, e[0]).toString());
            // The Robolectric shadow reveals which drawable resource id the returned drawable was
            // built from.
            assertEquals(e[4], shadowOf(Var.getSelectDrawable(context, e[0])).getCreatedFromResId());
        }
    }
}
