/*
 * Robolectric tests that drive GameActivity with synthetic touch events on the DragView and read
 * the caption from its private text field through reflection. Robolectric lays views out without
 * drawing them, so drawMatrix renders the MatrixView onto an offscreen bitmap to fill the cell
 * centres before every drag, and again after anything that makes a new grid. path reads the
 * private grid and len fields and searches for a route, so the pass tests work on whatever grid
 * the activity made. The tests cover a pass in each game type, a release short of the end cell,
 * and a wrong-sum path on a fixed grid.
 */
package valdavex.com.pathgame;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valdavex.com.pathgame.constant.Var;
import valdavex.com.pathgame.draw.DragView;
import valdavex.com.pathgame.draw.MatrixView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;
    private MatrixView matrixView;
    private DragView dragView;

    @Before
    public void setUp() {
        // setup() creates, starts and resumes the activity and lays it out, so the views have the
        // sizes drawMatrix needs.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        matrixView = activity.findViewById(R.id.matrix_view);
        dragView = activity.findViewById(R.id.drag_view);
        drawMatrix();
    }

    @Test
    public void minGamePassesOnTheCheapestPathAndAsksForTheEndOnAShortRelease() throws Exception {
        drag(path());
        assertEquals("Pass! Go to level 2", field(dragView, "text"));

        // After a pass this press only starts a new grid, because the win flag is set, so no path
        // is begun.
        dragView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, matrixView.getCenterPoint()[0][0]));
        drawMatrix();
        // Releasing on (0, 1), short of the end cell, must give VALUE_NOT_END.
        drag(Arrays.asList(new Point(0, 0), new Point(0, 1)));
        assertEquals(Var.VALUE_NOT_END, field(dragView, "text"));
    }

    @Test
    public void numGamePassesOnAPathOfTheShownSum() throws Exception {
        // The click switches the game type and starts a new grid, which must be drawn before its
        // centres can be read.
        activity.findViewById(R.id.num_button).performClick();
        drawMatrix();
        drag(path());
        assertEquals("Pass! Go to level 2", field(dragView, "text"));
    }

    @Test
    public void aPathToTheEndWithTheWrongSumGetsTheGameTypesMessage() throws Exception {
        // a given 5x5 grid after the 4x4 one
        List<Point> path = Arrays.asList(new Point(0, 0), new Point(0, 1), new Point(0, 2), new Point(0, 3),
                new Point(0, 4), new Point(1, 4), new Point(2, 4), new Point(3, 4), new Point(4, 4));
        // The path enters eight cells of 1, so it sums to 8, which differs from the 7 passed to
        // draw with this grid.
        int[][] grid = {{1, 1, 1, 1, 1}, {1, 1, 1, 1, 1}, {1, 1, 1, 1, 1}, {1, 1, 1, 1, 1}, {1, 1, 1, 1, 1}};
        String[] expected = {Var.VALUE_NOT_MIN, Var.VALUE_NOT_SAME_NUM};
        int[] buttons = {R.id.min_button, R.id.num_button};
        // The loop index selects the button and expected message; it is not passed to the activity
        // as a game type.
        for (int typeGame = 0; typeGame < 2; typeGame++) {
            activity.findViewById(buttons[typeGame]).performClick();
            // Replaces the grid the click just generated, after the click so the click cannot
            // overwrite it.
            matrixView.draw(grid, 7);
            drawMatrix();
            drag(path);
            assertEquals(expected[typeGame], field(dragView, "text"));
        }
    }

    // Robolectric lays the views out but does not draw them; onDraw fills the cell centres.
    private void drawMatrix() {
        // The bitmap matches the laid-out view size, so the centres land where touches will be
        // sent.
        matrixView.draw(new Canvas(Bitmap.createBitmap(matrixView.getWidth(), matrixView.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Drags along the cells (row, column) from the first to the last. */
    private void drag(List<Point> cells) {
        Point[][] centers = matrixView.getCenterPoint();
        dragView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centers[0][0]));
        // Each move lands exactly on a cell centre, indexed [row][column] like the cells list.
        for (Point cell : cells) dragView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, centers[cell.x][cell.y]));
        Point last = cells.get(cells.size() - 1);
        // The release is sent on the last cell, so it is the cell checked for reaching the end.
        dragView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, centers[last.x][last.y]));
    }

    private static MotionEvent touch(int action, Point point) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with meta state 0.
        return MotionEvent.obtain(now, now, action, point.x, point.y, 0);
    }

    /** A path whose entered cells add up to the target shown by the grid. */
    private List<Point> path() throws Exception {
        int[][] grid = (int[][]) field(matrixView, "matrix");
        List<Point> cells = new ArrayList<>();
        cells.add(new Point(0, 0));
        // len is the sum the entered cells must reach; the start cell (0, 0) is not counted.
        find(grid, cells, (Integer) field(matrixView, "len"));
        return cells;
    }

    /**
     * Depth-first search with backtracking, trying down, right, up, then left (x is the row). It
     * skips cells already in the path and cells worth more than what is left, and succeeds only
     * when it stands on the end cell with nothing left. For {{0,1},{2,0}} with rest 1, it rejects
     * (1,0) at 2 > 1, takes (0,1) and leaves 0, then takes (1,1) at 0, giving the path
     * (0,0),(0,1),(1,1).
     */
    private static boolean find(int[][] grid, List<Point> cells, int rest) {
        int n = grid.length;
        Point last = cells.get(cells.size() - 1);
        if (last.x == n - 1 && last.y == n - 1) return rest == 0;
        for (int[] move : new int[][]{{1, 0}, {0, 1}, {-1, 0}, {0, -1}}) {
            Point next = new Point(last.x + move[0], last.y + move[1]);
            if (next.x >= 0 && next.y >= 0 && next.x < n && next.y < n && !cells.contains(next)
                    && grid[next.x][next.y] <= rest) {
                cells.add(next);
                if (find(grid, cells, rest - grid[next.x][next.y])) return true;
                // Undoes the step so the next direction starts from the same partial path.
                cells.remove(cells.size() - 1);
            }
        }
        return false;
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not on its
        // superclasses.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
