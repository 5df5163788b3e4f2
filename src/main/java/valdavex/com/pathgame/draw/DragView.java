/*
 * A custom View that paints the player's traced path. The owner picks a mode with setTypeDraw and
 * feeds state through draw, drawStart, addFristCenterPoint and clear. Each of these stores fields
 * and calls invalidate, and onDraw then paints from listPoint, the finger position, the start
 * coordinates or the text, as the mode selects. Colours come from Var by game type, so setTypeGame
 * rebuilds every Paint.
 */
package valdavex.com.pathgame.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import valdavex.com.pathgame.constant.Var;

public class DragView extends View {
    private Paint linePaint, textPaint, startPointPaint;
    /**
     * Used both as circle radius and as stroke width for lines and the start point.
     */
    public static final int sizeR = 15;

    private int typeDraw;
    private int typeGame;
    /**
     * Flipped on every start-point draw to alternate its colour.
     */
    private boolean statusStartPointColor = false;

    private Point lastPoint;
    private String text = "";
    private int lineColor, textColor;
    /**
     * currenX/currenY are the loose end of the live line; indexText is the top y of the text in
     * the HD mode.
     */
    private int startX, startY, currenX, currenY, indexText;
    private ArrayList<Point> listPoint;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // typeGame is still 0 here, so the first paints use the VALUE_MIN_GAME colours until
        // setTypeGame is called.
        initPaint();
        listPoint = new ArrayList<Point>();
    }

    public void setTypeDraw(int typeDraw) {
        this.typeDraw = typeDraw;
    }

    public void setIndexText(int indexText) {
        this.indexText = indexText;
    }

    /**
     * Sets only the current textPaint; setTypeGame creates a new one, so calling this first loses
     * the size.
     */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setTypeGame(int typeGame) {
        this.typeGame = typeGame;
        // Paints keep the colours they were created with, so they must be rebuilt when the game
        // type changes.
        initPaint();
    }

    private void initPaint() {
        lineColor = Var.getColorPrimary(getContext(), typeGame);
        textColor = Var.getColorAccent(getContext(), typeGame);

        linePaint = new Paint();
        linePaint.setFakeBoldText(true);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(sizeR);

        //new paint for draw start
        startPointPaint = new Paint();
        startPointPaint.setFakeBoldText(true);
        startPointPaint.setAntiAlias(true);
        startPointPaint.setColor(lineColor);
        startPointPaint.setTextAlign(Paint.Align.CENTER);
        startPointPaint.setStyle(Paint.Style.FILL);
        startPointPaint.setStrokeWidth(sizeR);

        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any other typeDraw value draws nothing.
        switch (typeDraw) {
            case Var.VALUE_TYPE_DRAW_PLAY:
                drawMainPoint(canvas);
                break;
            case Var.VALUE_TYPE_DRAW_START:
                drawStartPoint(canvas);
                break;
            case Var.VALUE_TYPE_DRAW_HD:
                drawListPoint(canvas);
                break;
        }
    }


    private void drawMainPoint(Canvas canvas) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, p);
        int size = listPoint.size();
        // Each stored point but the last gets a dot and a segment to the next point.
        for (int i = 0; i < size - 1; i++) {
            canvas.drawCircle(listPoint.get(i).x, listPoint.get(i).y, sizeR, linePaint);
            canvas.drawLine(listPoint.get(i).x, listPoint.get(i).y, listPoint.get(i + 1).x, listPoint.get(i + 1).y, linePaint);
        }
        // The last point gets a dot and a line to the finger position; a current coordinate of 0
        // or less hides both, so a single point shows nothing.
        if (size > 0 && currenX > 0 && currenY > 0) {
            canvas.drawCircle(listPoint.get(size - 1).x, listPoint.get(size - 1).y, sizeR, linePaint);
            canvas.drawLine(listPoint.get(size - 1).x, listPoint.get(size - 1).y, currenX, currenY, linePaint);
        }
    }

    private void drawListPoint(Canvas canvas) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, p);
        int size = listPoint.size();
        Log.d("drawMainPoint", "size = " + size);
        for (int i = 0; i < size - 1; i++) {
            canvas.drawCircle(listPoint.get(i).x, listPoint.get(i).y, sizeR, linePaint);
            canvas.drawLine(listPoint.get(i).x, listPoint.get(i).y, listPoint.get(i + 1).x, listPoint.get(i + 1).y, linePaint);
        }
        if (size > 0) {
            canvas.drawCircle(listPoint.get(size - 1).x, listPoint.get(size - 1).y, sizeR, linePaint);
        }
        // Text sits at x=20 with its baseline one text size below indexText, so indexText marks
        // the text's top.
        canvas.drawText(text, 20, indexText + textPaint.getTextSize(), textPaint);
    }

    private void drawStartPoint(Canvas canvas) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, p);

        // The circle uses the colour chosen on the previous draw; the swap below shows on the next
        // frame, so blinking needs repeated invalidation by the owner.
        canvas.drawCircle(startX, startY, sizeR, startPointPaint);
        // alternate the colour on each draw so the start point blinks
        if (statusStartPointColor)
            startPointPaint.setColor(lineColor);
        else
            startPointPaint.setColor(textColor);
        statusStartPointColor = !statusStartPointColor;
    }

    /**
     * Adds a new path corner if one is given, otherwise only moves the loose end; either way the
     * view is redrawn.
     */
    public void draw(Point point, int curX, int curY) {
        Log.d("drawMainPoint", "draw");
        this.currenX = curX;
        this.currenY = curY;
        if (point != null) listPoint.add(point);
        invalidate();
    }

    /**
     * Like the other draw, but sets the text for the HD mode instead of the finger position.
     */
    public void draw(Point point, String text) {
        Log.d("drawMainPoint", "draw");
        this.text = text;
        if (point != null) listPoint.add(point);
        invalidate();
    }

    public void drawStart(int startX, int startY) {
        Log.d("drawMainPoint", "drawStart");

        this.startX = startX;
        this.startY = startY;
        invalidate();
    }

    public void addFristCenterPoint(Point point) {
        // Only adds to an empty list, so repeated calls keep just the first point.
        if (listPoint.size() == 0) listPoint.add(point);
    }

    public void clear() {
        Log.d("drawMainPoint", "clear");

        listPoint.clear();
        lastPoint = null;
        // With the list now empty, the play mode draws nothing until a point is added, and the
        // loose end restarts from the start point.
        currenX = startX;
        currenY = startY;
        invalidate();
    }
}
