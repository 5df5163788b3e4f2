/*
 * Runs the path game on screen. onCreate wires the two game-type buttons and the touch listener,
 * then newGame draws a grid and blinks its first cell. On each touch, a press clears the old path
 * and starts a new one from the grid's first centre, each move passes the finger's cell and
 * position to dragView, and a release shows the caption from matrixView.checkWin. The win flag and
 * lever are shared across these callbacks: after a pass, the next press only brings a new grid,
 * and choosing a game type resets lever to 1.
 */
package valdavex.com.pathgame;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import valdavex.com.pathgame.constant.Var;
import valdavex.com.pathgame.draw.DragView;
import valdavex.com.pathgame.draw.MatrixView;

/**
 * Launcher: lays the DragView over the MatrixView, feeds it the player's touches and shows
 * checkWin's result as the caption.
 */
public class GameActivity extends Activity implements MatrixView.OnDrawed, View.OnTouchListener, View.OnClickListener {
    private MatrixView matrixView;
    private DragView dragView;
    /**
     * Posting on the main looper keeps blinkStart on the same thread as the touch and click
     * callbacks that cancel it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled in by onDrawMatrix, so it stays null until the grid has been drawn once; blinkStart
     * skips drawing until then.
     */
    private Point startPoint;
    /**
     * Incremented before it is appended to the pass caption, so the first pass reads "level 2", as
     * the tests expect.
     */
    private int lever = 1;
    /**
     * True only from a passing release until the next press.
     */
    private boolean win;

    // blinks the start point about twice a second until the player touches
    private Runnable blinkStart = new Runnable() {
        @Override
        public void run() {
            if (startPoint != null) dragView.drawStart(startPoint.x, startPoint.y);
            // Reposts itself with no end, so it runs until a press, newGame or onDestroy removes
            // it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        matrixView = findViewById(R.id.matrix_view);
        dragView = findViewById(R.id.drag_view);
        initButton(R.id.min_button, Var.VALUE_MIN_GAME);
        initButton(R.id.num_button, Var.VALUE_NUM_GAME);

        // onDrawed must be set before draw(int) is called.
        matrixView.setOnDrawed(this);
        dragView.setOnTouchListener(this);
        newGame();
    }

    @Override
    protected void onDestroy() {
        // Without this the self-reposting runnable would keep running after the activity is gone.
        handler.removeCallbacks(blinkStart);
        super.onDestroy();
    }

    /**
     * The game type stored as the tag is what onClick casts back to Integer, so every view using
     * onClick must be set up here.
     */
    private void initButton(int id, int typeGame) {
        TextView button = findViewById(id);
        button.setTextColor(Var.getSelectColorAccent(this, typeGame));
        button.setBackground(Var.getSelectDrawable(this, typeGame));
        button.setTag(typeGame);
        button.setOnClickListener(this);
    }

    private void newGame() {
        win = false;
        matrixView.draw(Var.NUM_COLUMN_LEVER);
        dragView.clear();
        dragView.setTypeDraw(Var.VALUE_TYPE_DRAW_START);
        // Removing before posting keeps a single blink loop; calling newGame twice would otherwise
        // leave two loops drawing every 500 ms.
        handler.removeCallbacks(blinkStart);
        handler.post(blinkStart);
    }

    @Override
    public void onClick(View view) {
        int typeGame = (Integer) view.getTag();
        matrixView.setTypeGame(typeGame);
        dragView.setTypeGame(typeGame);
        // Switching game type always starts again from level 1.
        lever = 1;
        newGame();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // after a pass the touch only brings the next level's grid
                if (win) {
                    newGame();
                    // Returning false on ACTION_DOWN stops this press's move and up events from
                    // reaching the listener, so the press draws nothing and is not checked.
                    return false;
                }
                handler.removeCallbacks(blinkStart);
                matrixView.clearPath();
                dragView.clear();
                dragView.setTypeDraw(Var.VALUE_TYPE_DRAW_PLAY);
                // The path always begins at the matrix's first centre, wherever the finger lands.
                dragView.addFristCenterPoint(matrixView.getFristCenterPoint());
                break;
            case MotionEvent.ACTION_MOVE:
                // getLocation maps the finger position to a grid location, which is passed along
                // with the raw position.
                dragView.draw(matrixView.getLocation(x, y), x, y);
                break;
            case MotionEvent.ACTION_UP:
                String text = matrixView.checkWin();
                // Only an exact match with Var.VALUE_WIN counts; on a first pass lever goes from 1
                // to 2 and the caption ends in "2".
                win = text.equals(Var.VALUE_WIN);
                if (win) text += ++lever;
                dragView.setTypeDraw(Var.VALUE_TYPE_DRAW_HD);
                dragView.draw(null, text);
                break;
        }
        // Consuming every other event keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onDrawMatrix(Point[][] centerPoints) {
        // Cell [0][0] is the one blinkStart marks before play.
        startPoint = centerPoints[0][0];
    }

    @Override
    public void setNumLen(int len) {
        Log.d("GameActivity", "len = " + len);
    }

    @Override
    public void setSizeItem(int w, int h) {
        Log.d("GameActivity", "itemWidth = " + w);
        // the caption goes below the grid
        dragView.setTextSize(h / 4);
        dragView.setIndexText(matrixView.getHeight());
    }
}
