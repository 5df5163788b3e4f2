/*
 * Draws a square grid of numbered cells, lets the user trace a path through neighbouring cells,
 * and checks that path against a target length. Either draw(int) fills a new random matrix until
 * Alogrithm reports a positive length, or draw(int[][], int) loads a matrix with a given target.
 * Each onDraw sizes the cells from the measured view, records every cell's centre and passes the
 * centres and cell size to the OnDrawed listener. Touches go through getLocation, which extends
 * the path and sums cell values, and checkWin compares that sum with the target. setOnDrawed must
 * come before draw(int) and the first layout pass, since both call the listener.
 */
package valdavex.com.pathgame.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Random;

import valdavex.com.pathgame.R;
import valdavex.com.pathgame.constant.Var;

public class MatrixView extends View {
    private int width, height, itemWidth, itemHeight;
    /**
     * Start and end are diagonal corners: both indices are used for row and column, so the path
     * runs from the top-left cell to the bottom-right cell.
     */
    int indexStart, indexEnd;
    private int padding = 1;
    /**
     * len stays -1 until a matrix is set; userLen is the running sum of the user's path, not
     * counting the start cell.
     */
    private int numColumn, len = -1, userLen = 0;
    private Paint textPaint, itemBackgroundPaint;
    private boolean[][] matrixPath;
    private int[][] matrix;
    private Point[][] centerPoint;
    private int bacgroundColor, textColor, startColor, endColor;
    private int typeGame;
    private OnDrawed onDrawed;
    /**
     * Last cell added to the path; clearPath puts it back at the start cell.
     */
    private int lastI, lastJ;


    /**
     * Rebuilds the paints because the text and end colours depend on the game type.
     */
    public void setTypeGame(int typeGame) {
        this.typeGame = typeGame;
        initPaint();
    }

    public MatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        startColor = getResources().getColor(R.color.blue);
        bacgroundColor = getResources().getColor(R.color.white);
        textColor = Var.getColorPrimary(getContext(), typeGame);
        endColor = Var.getColorAccent(getContext(), typeGame);

        //paint item background
        itemBackgroundPaint = new Paint();
        itemBackgroundPaint.setFakeBoldText(true);
        itemBackgroundPaint.setAntiAlias(true);
        itemBackgroundPaint.setColor(bacgroundColor);
        itemBackgroundPaint.setTextAlign(Paint.Align.CENTER);
        itemBackgroundPaint.setStyle(Paint.Style.FILL);

        //paint item text
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
    }

    public void draw(int numColumn) {
        this.numColumn = numColumn;
        this.indexEnd = numColumn - 1;
        this.indexStart = 0;
        initMatrix();
        invalidate();
    }

    /**
     * The matrix must be square, because matrixPath and centerPoint are sized from its row count
     * alone.
     */
    public void draw(int[][] matrix, int num) {
        this.numColumn = matrix.length;
        this.indexEnd = numColumn - 1;
        this.matrix = matrix;
        matrixPath = new boolean[numColumn][numColumn];
        centerPoint = new Point[numColumn][numColumn];
        this.len = num;
        invalidate();
    }

    private void initMatrix() {
        matrixPath = new boolean[numColumn][numColumn];
        matrix = new int[numColumn][numColumn];
        centerPoint = new Point[numColumn][numColumn];
        Random rand = new Random();


        len = 0;

        // regenerate until the algorithm finds a path
        while (len <= 0) {
            for (int i = 0; i < numColumn; i++)
                for (int j = 0; j < numColumn; j++)
                    matrix[i][j] = rand.nextInt(numColumn) + 1;
            Alogrithm alogrithm = new Alogrithm(matrix, typeGame);
            clearPath();
            len = alogrithm.getLength();
            onDrawed.setNumLen(len);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMatrix(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        Log.d("MatrixView - onMeasure", "itemHeight = " + itemHeight);
        Log.d("MatrixView - onMeasure", "itemWidth = " + itemWidth);
        Log.d("MatrixView - onMeasure", "numColumn = " + numColumn);
    }

    private void drawMatrix(Canvas canvas) {
        // Cells split the view evenly less one padding pixel, so a height of 400 over 4 columns
        // gives 99 and a text size of 33.
        itemHeight = height / numColumn - padding;
        itemWidth = width / numColumn - padding;

        textPaint.setTextSize(itemHeight / 3);
        Log.d("MatrixView - drawMatrix", "itemHeight = " + itemHeight);
        Log.d("MatrixView - drawMatrix", "itemWidth = " + itemWidth);
        Log.d("MatrixView - drawMatrix", "numColumn = " + numColumn);
        // Rows (i) move down by itemHeight and columns (j) move right by itemWidth.
        int top = padding, left = padding;
        for (int i = 0; i < numColumn; i++) {
            for (int j = 0; j < numColumn; j++) {
                drawItem(canvas, i, j, top, left);
                left += itemWidth + padding;
            }
            top += itemHeight + padding;
            left = padding;
        }
        // Runs after every cell is drawn, so the listener gets a fully filled centre array.
        onDrawed.setSizeItem(itemWidth, itemHeight);
        onDrawed.onDrawMatrix(centerPoint);
    }

    private void drawItem(Canvas canvas, int i, int j, int top, int left) {

        canvas.drawRect(left, top, itemWidth + left, itemHeight + top, itemBackgroundPaint);
        // The centre is shifted 7 left and 7 down. drawText adds these back for the end cell. For
        // example, itemWidth 100 and left 1 give x 44, and the end text lands at 51, the true centre.
        centerPoint[i][j] = new Point(itemWidth / 2 + left - 7, itemHeight / 2 + top + 7);



        String text = matrix[i][j] + "";
        // The paint is shared by all cells, so its colour is reset for each cell.
        textPaint.setColor(textColor);
        // The start cell shows no number, only the start colour.
        if (i == indexStart && j == indexStart) {
            text = "";
            textPaint.setColor(startColor);
        }

        // The end cell shows "MIN" or the target length, depending on the game type; for other
        // types it keeps its own value.
        if (i == indexEnd && j == indexEnd) {
            if (typeGame == Var.VALUE_MIN_GAME)
                text = "MIN";
            else if (typeGame == Var.VALUE_NUM_GAME)
                text = "" + len;

            textPaint.setColor(endColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, centerPoint[i][j].x + 7, centerPoint[i][j].y - 7, textPaint);

        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Other values start 8 px right of the true centre with their baseline 8 px above it:
            // x - 7 + 15 and y + 7 - 15.
            canvas.drawText(text, centerPoint[i][j].x + 15, centerPoint[i][j].y - 15, textPaint);
        }
    }

    /**
     * Maps touch coordinates to a cell by dividing by the cell pitch, so x 250 with itemWidth 99
     * gives column 2. It accepts only an unvisited cell one step (up, down, left or right) from
     * the last one, returning its centre, and null otherwise. Java division truncates, so values
     * from -pitch to 0 map to index 0.
     */
    public Point getLocation(int x, int y) {
        Point point = null;
        int i = y / (itemHeight + padding);
        int j = x / (itemWidth + padding);



        if (i >= 0 && j >= 0 && i <= indexEnd && j <= indexEnd) {
            int distance = Math.abs(i - lastI) + Math.abs(j - lastJ);
            if (!matrixPath[i][j] && distance == 1) {
                matrixPath[i][j] = true;
                if (i != indexStart || j != indexStart) {
                    userLen += matrix[i][j];
                    System.out.println(i + "," + j + " - " + matrix[i][j]);
                }
                lastI = i;
                lastJ = j;
                point = centerPoint[i][j];
            }
        }

        return point;
    }

    /**
     * Marks the start as visited so the path cannot come back to it; call it after clearPath and
     * before the first getLocation.
     */
    public Point getFristCenterPoint() {
        matrixPath[0][0] = true;
        return centerPoint[0][0];
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * A win needs both that the end cell is reached and that the sum matches the target; reaching
     * the end with another sum returns the message for the current game type.
     */
    public String checkWin() {
        Log.d("check win", "len = " + len + " - userLen = " + userLen);

        //if user passed
        if (len == userLen && matrixPath[indexEnd][indexEnd])
            return Var.VALUE_WIN;
        else if(matrixPath[indexEnd][indexEnd] == false)
            return Var.VALUE_NOT_END;
        else {
            return Var.VALUE_NOT_TRUE[typeGame];
        }
    }

    /**
     * Needs matrixPath to be allocated, so it works only after one of the draw methods has run.
     */
    public void clearPath() {
        userLen = 0;
        for (int i = 0; i < numColumn; i++)
            for (int j = 0; j < numColumn; j++)
                matrixPath[i][j] = false;

        lastI = 0;
        lastJ = 0;
    }

    public Point[][] getCenterPoint() {
        return centerPoint;
    }

    public void setOnDrawed(OnDrawed onDrawed) {
        this.onDrawed = onDrawed;
    }

    public interface OnDrawed {
        void onDrawMatrix(Point[][] centerPoints);

        void setNumLen(int len);

        void setSizeItem(int w, int h);
    }
}
