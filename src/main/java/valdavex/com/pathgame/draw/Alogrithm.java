/*
 * Computes a target path length for a square grid of cell values. For VALUE_MIN_GAME the
 * constructor turns the grid into an adjacency matrix and getLength runs Dijkstra from the
 * top-left cell to the bottom-right cell. For any other type getLength refills the grid with
 * random values and sums the cells along one random right/down walk. Both ways change the matrix
 * field, which for the non-min type is the caller's own array, and debug output goes to standard
 * output.
 */
package valdavex.com.pathgame.draw;

import java.util.Random;

import valdavex.com.pathgame.constant.Var;

public class Alogrithm {
    /**
     * Adjacency matrix of n*n nodes for VALUE_MIN_GAME, otherwise the grid itself; size is its row
     * count.
     */
    private int[][] matrix;
    private int size;
    private int typeGame;

    public Alogrithm(int[][] matrixShow, int typeGame) {
        this.typeGame = typeGame;

        if (typeGame == Var.VALUE_MIN_GAME) convertMatrix(matrixShow);
        else {
            this.matrix = matrixShow;
            size = matrixShow.length;
        }
    }

    public int getLength() {
        // Node 0 is cell (0,0) and node size-1 is the bottom-right cell, because convertMatrix
        // numbers cells row by row.
        return typeGame == Var.VALUE_MIN_GAME ? dijkstra(0, size - 1) : numPath();
    }

    private int numPath() {
        Random rand = new Random();
        int len = 0;
        int currenRow = 0, currenCol = 0;

        // Every cell gets a value from 1 to size, then both corners become 0 so start and end add
        // nothing.
        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                matrix[i][j] = rand.nextInt(size) + 1;

        matrix[0][0] = matrix[size - 1][size - 1] = 0;


        // border of true cells around the grid keeps the walk inside
        boolean[][] checkMatrix = new boolean[size + 2][size + 2];
        int[] vectorRow = {0, 1};
        int[] vectorCol = {1, 0};

        // checkMatrix is shifted by one, so (1,1) is grid cell (0,0) and (size,size) the last
        // cell; marking the start first means a 1x1 grid skips the loop and returns 0.
        currenRow = 1;
        currenCol = 1;
        checkMatrix[currenRow][currenCol] = true;

        for (int i = 0; i < checkMatrix.length; i++)
            checkMatrix[i][checkMatrix.length - 1] = checkMatrix[i][0] = true;
        for (int i = 0; i < checkMatrix.length; i++)
            checkMatrix[checkMatrix.length - 1][i] = checkMatrix[0][i] = true;


        // Only right or down moves exist, so every accepted step reaches a new cell and the walk
        // takes exactly 2*(size-1) steps, with border hits simply retried. For size 3 it adds four
        // cells, the last being the 0 corner, so len is the sum of three cells.
        while (!checkMatrix[size][size]) {
            int random = rand.nextInt(vectorRow.length);
            int nextRow = currenRow + vectorRow[random];
            int nextCol = currenCol + vectorCol[random];

            if (!checkMatrix[nextRow][nextCol]) {
                currenRow = nextRow;
                currenCol = nextCol;
                System.out.println(nextRow + "," + nextCol + " - " + matrix[currenRow - 1][currenCol - 1]);
                checkMatrix[currenRow][currenCol] = true;
                len += matrix[currenRow - 1][currenCol - 1];
            }
        }

        return len;
    }

    private void convertMatrix(int[][] matrixShow) {
        // Cell (i,j) of an n x n grid becomes node n*i+j; for n=3, cell (1,1) is node 4 and its
        // right neighbour node 5.
        size = matrixShow.length * matrixShow.length;
        matrix = new int[size][size];

        for (int i = 0; i < matrixShow.length; i++)
            for (int j = 0; j < matrixShow.length; j++) {
                int index = matrixShow.length * i + j;

                // Each edge weighs the value of the cell being entered, so the start cell's own
                // value never counts. Non-neighbours stay 0, as does an edge into a cell whose
                // value is 0, and dijkstra reads both as no edge.
                if (j < matrixShow.length - 1)
                    matrix[index][matrixShow.length * i + (j + 1)] = matrixShow[i][j + 1];
                if (i < matrixShow.length - 1)
                    matrix[index][(i + 1) * matrixShow.length + j] = matrixShow[i + 1][j];
                if (j > 0)
                    matrix[index][matrixShow.length * i + (j - 1)] = matrixShow[i][j - 1];
                if (i > 0)
                    matrix[index][(i - 1) * matrixShow.length + j] = matrixShow[i - 1][j];


            }

        outMatrix(matrix);
    }


    /**
     * Returns the least total weight from begin to end, or -1. Example grid [[1,2],[3,4]]: edges
     * 0->1=2, 0->2=3, 1->3=4, 2->3=4 plus reverse ones give sum=20; via node 1 costs 6 and via
     * node 2 costs 7, so it returns 6.
     */
    private int dijkstra(int begin, int end) {
        int sum = 0;
        boolean[] visited;
        int[] length;
        int[] previous;

        visited = new boolean[size];
        length = new int[size];
        previous = new int[size];
        int i, j, k = 0;

        for (i = 0; i < size; i++)
            for (j = 0; j < size; j++)
                sum += matrix[i][j];

        // missing edges get the total weight, used as "infinity"
        for (i = 0; i < size; i++)
            for (j = 0; j < size; j++)
                if (i != j && matrix[i][j] == 0)
                    matrix[i][j] = sum;

        // Every real length stays below sum, so length[k] plus a filled-in sum never beats a
        // current length and missing edges never relax anything.
        for (i = 0; i < size; i++) {
            length[i] = sum;
            visited[i] = false;
            previous[i] = begin;
        }

        length[begin] = 0;
        while (!visited[end]) {
            // Finds any unvisited node already reached; if none exists, end is unreachable and the
            // else branch stops the loop.
            for (k = 0; k < size; k++)
                if (!visited[k] && length[k] < sum)
                    break;

            if (k < size) {
                // From that first candidate, picks the unvisited node with the smallest length,
                // settles it and relaxes its neighbours.
                for (j = 0; j < size; j++)
                    if (!visited[j] && length[k] > length[j])
                        k = j;

                visited[k] = true;
                for (j = 0; j < size; j++)
                    if (!visited[j] && length[k] + matrix[k][j] < length[j]) {
                        length[j] = length[k] + matrix[k][j];
                        previous[j] = k;
                    }
            } else {
                System.out.println("done dijkstra");
                break;
            }

        }
        System.out.println("done dijkstra");
        // The check length[end] > 0 also rejects begin == end, so a 1×1 grid returns -1.
        if (length[end] > 0 && length[end] < sum) {
            System.out.println("min = " + length[end]);

            // k is the last settled node, which is end when the loop ended by visiting it, so this
            // walks previous[] back to begin for the debug print.
            i = k;
            while (i != begin) {
                System.out.println(i + " <--" + length[i] + "-- ");
                i = previous[i];
            }
            System.out.println(begin);
            return length[end];
        } else {
            System.out.println("don't have path");
            return -1;
        }
    }

    /**
     * Prints a square matrix row by row, using matrix.length for both dimensions.
     */
    public void outMatrix(int matrix[][]) {
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix.length; j++)
                System.out.print(matrix[i][j] + " ");
            System.out.println();
        }
    }
}
