/*
 * Plain JUnit tests of Alogrithm's getLength. In the min game it must return the cheapest cost
 * from the first cell to the last, counting each entered cell but not the start, and -1 for a
 * one-cell grid. In the num game the constructor rewrites the passed grid in place, and the length
 * must equal the sum along some right/down walk.
 */
package valdavex.com.pathgame.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import valdavex.com.pathgame.constant.Var;

public class AlogrithmTest {
    @Test
    public void minGameCostsTheCheapestPathAndAOneCellGridHasNone() {
        // the cheapest path winds round the walls of 50: right, down, left, down, right
        int[][] grid = {
                {1, 1, 1, 1, 1},
                {50, 50, 50, 50, 1},
                {1, 1, 1, 1, 1},
                {1, 50, 50, 50, 50},
                {1, 1, 1, 1, 1}};
        // The winding route enters sixteen cells of 1 and no 50, so the cost is 16.
        assertEquals(16, new Alogrithm(grid, Var.VALUE_MIN_GAME).getLength());
        assertEquals(-1, new Alogrithm(new int[][]{{1}}, Var.VALUE_MIN_GAME).getLength());
    }

    @Test
    public void numGameRefillsTheGridAndSumsARightDownWalk() {
        int[][] grid = new int[5][5];
        // The all-zero grid is filled in by the constructor, which the checks below read back.
        int len = new Alogrithm(grid, Var.VALUE_NUM_GAME).getLength();

        assertEquals(0, grid[0][0]);
        assertEquals(0, grid[4][4]);
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                if (i + j != 0 && i + j != 8) assertTrue(grid[i][j] >= 1 && grid[i][j] <= 5);
        assertTrue(walks(grid, 0, 0, len));
    }

    /** Whether a right/down walk from (i, j) to the end cell adds up to rest. */
    private static boolean walks(int[][] grid, int i, int j, int rest) {
        int n = grid.length;
        // Tries down before right and subtracts each entered cell, so the start is not counted; a
        // walk that overshoots only fails at the end cell, where the remainder must be exactly 0.
        if (i == n - 1 && j == n - 1) return rest == 0;
        return (i < n - 1 && walks(grid, i + 1, j, rest - grid[i + 1][j]))
                || (j < n - 1 && walks(grid, i, j + 1, rest - grid[i][j + 1]));
    }
}
