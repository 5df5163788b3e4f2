/*
 * Holds the game's shared constants: draw-mode and game-type codes, string keys and values, player
 * messages and per-level tables. It also has four helpers that turn a game-type code into a theme
 * colour, colour list or drawable, each switching on VALUE_MIN_GAME or VALUE_NUM_GAME and taking a
 * fallback for any other code.
 */
package valdavex.com.pathgame.constant;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import valdavex.com.pathgame.R;

public class Var {
    /**
     * Draw-mode codes read by DragView.onDraw: 0 draws the live path, 1 the start point, 2 the
     * stored path with text.
     */
    public static final int VALUE_TYPE_DRAW_PLAY = 0;
    public static final int VALUE_TYPE_DRAW_START = 1;
    public static final int VALUE_TYPE_DRAW_HD = 2;

    /**
     * Game-type codes; Alogrithm runs Dijkstra for VALUE_MIN_GAME and a random walk for any other
     * value.
     */
    public static final int VALUE_MIN_GAME = 0;
    public static final int VALUE_NUM_GAME = 1;

    public static final String VALUE_NEW_GAME = "VALUE_NEW_GAME";
    public static final String VALUE_CONTINUE_GAME = "VALUE_CONTINUE_GAME";
    public static final String VALUE_SELECT_LEVER_GAME = "VALUE_SELECT_LEVER_GAME";

    public static final String VALUE_WIN = "Pass! Go to level ";
    public static final String VALUE_NOT_END = "Please drag to \"E\"!";
    public static final String VALUE_NOT_MIN = "This path haven't sum min";
    public static final String VALUE_NOT_SAME_NUM = "This path haven't sum same";
    /**
     * Order matches the game-type codes: index 0 (VALUE_MIN_GAME) holds the minimum-sum message
     * and index 1 (VALUE_NUM_GAME) the same-sum one.
     */
    public static final String[] VALUE_NOT_TRUE = {VALUE_NOT_MIN, VALUE_NOT_SAME_NUM};
    public static final int NUM_COLUMN_LEVER = 4;

    public static final String KEY_CURREN_MAP = "KEY_CURREN_MAP";
    public static final String KEY_TYPE_START_GAME = "KEY_TYPE_START_GAME";

    public static final String KEY_ACTION_PAUSE = "KEY_ACTION_PAUSE";
    public static final String VALUE_ACTION_PAUSE = "VALUE_ACTION_PAUSE";
    public static final String VALUE_ACTION_GMAE_OVER = "VALUE_ACTION_GMAE_OVER";
    public static final String VALUE_ACTION_QUIT = "VALUE_ACTION_QUIT";


    public static final String KEY_MAX_LEVER_UNLOCK = "KEY_MAX_LEVER_UNLOCK";
    public static final String KEY_MAX_MAP_UNLOCK = "KEY_MAX_MAP_UNLOCK";
    public static final String KEY_CURREN_LEVER = "KEY_CURREN_LEVER";

    /**
     * Also ordered by game-type code, MIN at index 0 and NUM at index 1.
     */
    public static final String[] KEY_MAX_SCORE = {"KEY_MAX_SCORE_MIN_GAME", "KEY_MAX_SCORE_NUM_GAME"};
    public static final String KEY_CURREN_SCORE = "KEY_CURREN_SCORE";

    /**
     * Each row of these tables has five entries, so one index from 0 to 4 lines up across them;
     * ARR_TIME has two rows, as many as there are game-type codes.
     */
    public static final int[] ARR_MAX_MAP = {3, 5, 8, 12, 50};
    public static final int[] ARR_SCORE = {16, 25, 36, 49, 64};
    public static final long[][] ARR_TIME = {{10000, 15000, 20000, 30000, 45000}
            , {15000, 20000, 25000, 35000, 50000}};


    /**
     * Returns a resolved colour int; any code other than the two game types gets the transparent
     * colour.
     */
    public static int getColorPrimary(Context context, int typeGame) {
        switch (typeGame) {
            case VALUE_MIN_GAME:
                return context.getResources().getColor(R.color.primary_min_500);
            case VALUE_NUM_GAME:
                return context.getResources().getColor(R.color.primary_num_500);
            default:
                return context.getResources().getColor(R.color.transparent);
        }
    }

    public static int getColorAccent(Context context, int typeGame) {
        switch (typeGame) {
            case VALUE_MIN_GAME:
                return context.getResources().getColor(R.color.accent_min_500);
            case VALUE_NUM_GAME:
                return context.getResources().getColor(R.color.accent_num_500);
            default:
                return context.getResources().getColor(R.color.transparent);
        }
    }

    /**
     * An unknown type loads the transparent colour as a ColorStateList, which Android allows for a
     * plain colour resource and returns as a single-colour list.
     */
    public static ColorStateList getSelectColorAccent(Context context, int typeGame) {
        switch (typeGame) {
            case VALUE_MIN_GAME:
                return context.getResources().getColorStateList(R.color.selector_text_view_min);
            case VALUE_NUM_GAME:
                return context.getResources().getColorStateList(R.color.selector_text_view_num);
            default:
                return context.getResources().getColorStateList(R.color.transparent);
        }
    }

    /**
     * Unlike the colour helpers, an unknown type falls back to the VALUE_MIN_GAME drawable, not
     * transparent.
     */
    public static Drawable getSelectDrawable(Context context, int typeGame) {
        switch (typeGame) {
            case VALUE_MIN_GAME:
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.tint_image_view_min, null);
            case VALUE_NUM_GAME:
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.tint_image_view_num, null);
        }
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.tint_image_view_min, null);
    }


}
