/*
 * Draws a scrollable, zoomable K-line chart from a KLineAdapter whose candles already carry the
 * indicator fields. The screen configures it through the setters, and the adapter's observer calls
 * notifyChanged, which keeps the scroll position, re-clamps it and hides the spinner. Each onDraw
 * lays out the main, volume and child areas above a date strip, derives the visible index range
 * from scrollOffset and the point width, computes value ranges over only that range, then draws
 * series, axis values, dates, legends and any selection. Touches feed a scale detector and a
 * gesture detector that change scrollOffset, candleScale and selectedIndex, while an OverScroller
 * drives flings through computeScroll.
 */
package com.bradanor.bourse.cg.klinelib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.ProgressBar;

import com.bradanor.bourse.cg.klinelib.adapter.KLineAdapter;
import com.bradanor.bourse.cg.klinelib.draw.Status;
import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;
import com.bradanor.bourse.cg.klinelib.formatter.KLineDateFormatter;
import com.bradanor.bourse.cg.klinelib.utils.NumberUtils;

/**
 * K-line chart: the main chart (candles or a close-price line, with MA, BOLL or nothing over it),
 * the volume bars and one child chart (MACD, KDJ, RSI or WR, or none), over a grid, with the dates
 * along the bottom. The adapter's candles (oldest first) are scrolled horizontally and scaled with
 * two fingers; a long press selects a candle and shows its values. A spinner child shows the
 * loading state until the adapter's data changes.
 */
public class KLineChartView extends FrameLayout {

    /**
     * Values of childDraw; setChildDraw accepts only 0..3, and CHILD_NONE is set only by
     * hideSelectedItem.
     */
    private static final int CHILD_NONE = -1;
    private static final int CHILD_MACD = 0;
    private static final int CHILD_KDJ = 1;
    private static final int CHILD_RSI = 2;
    private static final int CHILD_WR = 3;

    // value selectors for drawSeries / value()
    private static final int F_CLOSE = 0;
    private static final int F_MA5 = 1;
    private static final int F_MA10 = 2;
    private static final int F_MA20 = 3;
    private static final int F_MA30 = 4;
    private static final int F_UP = 5;
    private static final int F_MB = 6;
    private static final int F_DN = 7;
    private static final int F_VOL_MA5 = 8;
    private static final int F_VOL_MA10 = 9;
    private static final int F_DIF = 10;
    private static final int F_DEA = 11;
    private static final int F_K = 12;
    private static final int F_D = 13;
    private static final int F_J = 14;
    private static final int F_RSI = 15;
    private static final int F_WR = 16;

    private static final int COLOR_BACKGROUND = 0xFF171B30;
    private static final int COLOR_GRID = 0xFF2A3049;
    private static final int COLOR_TEXT = 0xFF738EB1;
    /**
     * COLOR_UP marks rising candles and volume bars (close >= open), non-negative MACD bars and
     * non-negative changes; COLOR_DOWN marks the rest.
     */
    private static final int COLOR_UP = 0xFF12C532;
    private static final int COLOR_DOWN = 0xFFFF5E5E;
    private static final int COLOR_LINE = 0xFF4C86CD;
    private static final int COLOR_1 = 0xFFF6DC93;
    private static final int COLOR_2 = 0xFF61D1C0;
    private static final int COLOR_3 = 0xFFCB92FE;
    private static final int COLOR_4 = 0xFF4C86CD;
    /** The lines of the main and child charts take these in the order of their fields. */
    private static final int[] SERIES_COLORS = {COLOR_1, COLOR_2, COLOR_3, COLOR_4};
    private static final int COLOR_SELECT = 0xFFA5A5A5;
    private static final int COLOR_BOX = 0xE01E2440;

    /**
     * Bounds for candleScale: with basePointWidth at 6 dp, each candle takes from 3 dp to 24 dp.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 4f;

    private KLineAdapter adapter;
    private KLineDateFormatter dateTimeFormatter;
    private int gridRows = 4;
    private int gridColumns = 4;
    private boolean mainDrawLine = false;
    private float overScrollRange = 0;
    private Status mainStatus = Status.MA;
    /**
     * One of the CHILD_ values; with CHILD_NONE the volume area takes over the child chart's
     * space.
     */
    private int childDraw = CHILD_MACD;

    // xOf(i) = width - (count - i - 0.5) * pointWidth + scrollOffset; 0 puts the newest candle at
    // the right edge, positive values show older candles, negative ones leave room on the right.
    private float scrollOffset = 0;
    private float candleScale = 1f;
    /**
     * Index of the candle shown by the crosshair and value box, or -1 for none.
     */
    private int selectedIndex = -1;
    /**
     * While true, one-finger moves update the selection and scroll and fling are ignored.
     */
    private boolean longPressing = false;
    /**
     * True between onScaleBegin and onScaleEnd, and blocks scroll and fling meanwhile.
     */
    private boolean scaling = false;
    /**
     * Candle count seen by the last setAdapter or notifyChanged, used to tell how many candles
     * have been added since.
     */
    private int lastCount = 0;

    private final float density;
    /**
     * Horizontal space per candle in px at scale 1.
     */
    private final float basePointWidth;
    private final float textSize;
    /**
     * Height of the legend strip at the top of each area and of the date strip at the bottom.
     */
    private final float legendHeight;

    // layout of the current frame
    private float mainTop, mainBottom, volTop, volBottom, childTop, childBottom, chartBottom;
    /**
     * Set by computeRanges for the visible candles on each frame; volMax starts at 0, so the
     * volume axis is always based at zero.
     */
    private float mainMax, mainMin, volMax, childMax, childMin;

    /**
     * Shared paints; helpers that change textPaint's colour or alignment set them back to
     * COLOR_TEXT and LEFT when done.
     */
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path and one RectF are reused by the drawing helpers, which reset or set them before
     * each use, instead of allocating per candle.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final OverScroller scroller;
    private final ProgressBar loadingView;

    /**
     * Both callbacks go through notifyChanged, so every adapter change re-clamps the scroll, hides
     * the spinner and redraws.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyChanged();
        }

        @Override
        public void onInvalidated() {
            notifyChanged();
        }
    };

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout, as a ViewGroup, skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        basePointWidth = 6 * density;
        // Given in sp, so the labels follow the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        legendHeight = textSize * 1.8f;

        gridPaint.setColor(COLOR_GRID);
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(textSize);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        areaPaint.setStyle(Paint.Style.FILL);

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; returning true from onDown keeps the detector
                // reporting the rest of the gesture.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap anywhere clears the selection.
                if (selectedIndex >= 0) {
                    selectedIndex = -1;
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false leaves the offset unchanged while a long press or a pinch owns
                // the gesture.
                if (longPressing || scaling) return false;
                // The parent keeps mostly vertical drags; it is told to keep out only when the
                // move is mostly horizontal.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    disallowParentIntercept(true);
                }
                // distanceX is the previous x minus the current x, so dragging right makes it
                // negative and raises the offset toward older candles.
                scrollOffset -= distanceX;
                clampScroll();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (longPressing || scaling) return false;
                // The fling runs in the same offset space and limits as dragging; computeScroll
                // copies its position into scrollOffset each frame.
                scroller.fling((int) scrollOffset, 0, (int) velocityX, 0,
                        (int) minScroll(), (int) maxScroll(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // From here on onTouchEvent moves the selection with the finger until the finger
                // lifts or a second finger lands.
                longPressing = true;
                disallowParentIntercept(true);
                selectAt(e.getX());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                disallowParentIntercept(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float old = candleScale;
                // The factor accumulates across scale events but stays within
                // MIN_SCALE..MAX_SCALE.
                candleScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, candleScale * detector.getScaleFactor()));
                // Scaling the offset with the point width keeps the same candle at the right edge,
                // since the index there is count - 0.5 - offset / pointWidth and both terms change
                // by the same ratio. Example: scale 1 to 2 turns an offset of 120 px into 240 px.
                scrollOffset = scrollOffset * candleScale / old;
                clampScroll();
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
            }
        });

        // The spinner is the only child; it is centred and hidden until showLoading.
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A background set through XML attributes is kept; otherwise the chart's own background
        // colour is used.
        if (getBackground() == null) {
            setBackgroundColor(COLOR_BACKGROUND);
        }
    }

    // ---------------------------------------------------------------- setters called by the screen

    public void setAdapter(KLineAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter has to stop notifying this view before the new one is observed.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Taking the new count first makes notifyChanged see no growth, so new data does not shift
        // the scroll offset.
        lastCount = getCount();
        notifyChanged();
    }

    public void setDateTimeFormatter(KLineDateFormatter formatter) {
        this.dateTimeFormatter = formatter;
        invalidate();
    }

    public void setGridRows(int rows) {
        // At least 1, since drawGrid and drawAxisValues divide by the row count.
        this.gridRows = Math.max(1, rows);
        invalidate();
    }

    public void setGridColumns(int columns) {
        // At least 1, since drawGrid and drawDates divide by the column count.
        this.gridColumns = Math.max(1, columns);
        invalidate();
    }

    /** true draws the close prices as a line, false draws candles. */
    public void setMainDrawLine(boolean drawLine) {
        this.mainDrawLine = drawLine;
        invalidate();
    }

    /** How far (px) the newest candle may be scrolled away from the right edge. */
    public void setOverScrollRange(float range) {
        // Offsets down to -range leave empty space right of the newest candle; the current offset
        // is re-clamped at once.
        this.overScrollRange = Math.max(0, range);
        clampScroll();
        invalidate();
    }

    public void setMainStatus(Status status) {
        // null counts as NONE, so no overlay is drawn.
        this.mainStatus = status == null ? Status.NONE : status;
        invalidate();
    }

    /** 0 MACD, 1 KDJ, 2 RSI, 3 WR. */
    public void setChildDraw(int position) {
        // Values outside 0..3 are ignored, so CHILD_NONE can only come from hideSelectedItem.
        if (position < CHILD_MACD || position > CHILD_WR) return;
        this.childDraw = position;
        invalidate();
    }

    /** Hides the selected child chart (MACD/KDJ/RSI/WR) until setChildDraw picks one again. */
    public void hideSelectedItem() {
        this.childDraw = CHILD_NONE;
        this.selectedIndex = -1;
        invalidate();
    }

    /** Clears the selection and goes back to the newest candle at the normal scale. */
    public void reset() {
        // The fling is stopped first so computeScroll cannot overwrite the zeroed offset on the
        // next frame.
        scroller.forceFinished(true);
        selectedIndex = -1;
        longPressing = false;
        candleScale = 1f;
        scrollOffset = 0;
        invalidate();
    }

    /** Empties the adapter and the selection. */
    public void clearData() {
        selectedIndex = -1;
        scrollOffset = 0;
        // With lastCount at 0, the next notifyChanged sees no earlier data and applies no offset
        // shift.
        lastCount = 0;
        if (adapter != null) {
            adapter.setData(null);
        } else {
            invalidate();
        }
    }

    /** Takes in the adapter's current data: keeps the scroll position and hides the loading spinner. */
    public void notifyChanged() {
        int count = getCount();
        // When candles are added at the newest end while the user is scrolled back (offset > 0),
        // every existing candle's x would move left by one point width per new candle, so the
        // offset grows by the same amount to keep the view still. Example: 3 new candles at 18 px
        // add 54 px. At offset 0 or below the view stays pinned to the newest candle.
        if (lastCount > 0 && count > lastCount && scrollOffset > 0) {
            scrollOffset += (count - lastCount) * pointWidth();
        }
        lastCount = count;
        // A selection past the new end is dropped rather than moved to the last candle.
        if (selectedIndex >= count) {
            selectedIndex = -1;
        }
        // The scroll limits depend on the count, so they are applied again.
        clampScroll();
        hideLoading();
        invalidate();
    }

    public void refreshView() {
        invalidate();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed every event so it can track both pointers; the gesture
        // detector gets the same event after the flags below are updated.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends long-press selection so the pinch can take over.
                longPressing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressing && event.getPointerCount() == 1) {
                    selectAt(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressing = false;
                // Interception is handed back to the parent when the gesture ends, since onScroll,
                // onLongPress and onScaleBegin may have blocked it.
                disallowParentIntercept(false);
                break;
        }
        gestureDetector.onTouchEvent(event);
        // Always true, so this view receives the rest of every gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; invalidating on each step keeps frames coming
        // until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
            clampScroll();
            invalidate();
        }
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void selectAt(float x) {
        int count = getCount();
        if (count == 0) return;
        // Inverse of xOf. Example: width 1000, offset 0, point width 18, 100 candles, touch at x
        // 991: (1000 - 991) / 18 = 0.5, so index 99.5 - 0.5 = 99, the newest candle.
        int index = Math.round(count - 0.5f - (getWidth() + scrollOffset - x) / pointWidth());
        // Touches beyond either end select the nearest candle.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
        }
    }

    // ---------------------------------------------------------------- geometry

    private int getCount() {
        return adapter == null ? 0 : adapter.getSize();
    }

    private float pointWidth() {
        return basePointWidth * candleScale;
    }

    private float minScroll() {
        return -overScrollRange;
    }

    private float maxScroll() {
        // At the maximum the oldest candle's centre sits half a point width from the left edge;
        // when all candles fit in the width the maximum is 0.
        return Math.max(0, getCount() * pointWidth() - getWidth());
    }

    private void clampScroll() {
        scrollOffset = Math.max(minScroll(), Math.min(maxScroll(), scrollOffset));
    }

    private float xOf(int index) {
        return getWidth() - (getCount() - index - 0.5f) * pointWidth() + scrollOffset;
    }

    private static float yOf(float value, float max, float min, float top, float bottom) {
        // Equal bounds put every value in the middle instead of dividing by zero. Otherwise max
        // maps to top and min to bottom linearly, e.g. max 110, min 90, top 0, bottom 200 puts 100
        // at y 100.
        if (max == min) return (top + bottom) / 2;
        return top + (max - value) / (max - min) * (bottom - top);
    }

    private void layoutAreas(int height) {
        // The date strip of legendHeight is kept below all areas, and chartBottom marks where it
        // starts.
        float usable = height - legendHeight;
        mainTop = 0;
        if (childDraw == CHILD_NONE) {
            // Without a child chart the split is main 75 % and volume 25 %; with one it is main 60
            // %, volume 18 % and child the remaining 22 %. When hidden, the child bounds collapse
            // onto the bottom.
            mainBottom = usable * 0.75f;
            volTop = mainBottom;
            volBottom = usable;
            childTop = usable;
            childBottom = usable;
        } else {
            mainBottom = usable * 0.6f;
            volTop = mainBottom;
            volBottom = volTop + usable * 0.18f;
            childTop = volBottom;
            childBottom = usable;
        }
        chartBottom = usable;
    }

    private float plotTop(float areaTop) {
        // Each area's first legendHeight holds its legend text, so plotting starts below it.
        return areaTop + legendHeight;
    }

    private float plotBottom(float areaBottom) {
        // A 2 dp gap keeps the lowest value off the area's bottom line.
        return areaBottom - 2 * density;
    }

    /**
     * Maps an F_ selector to its candle field; an unknown selector gives NaN, which callers skip.
     */
    private static float value(KLineEntity e, int field) {
        switch (field) {
            case F_CLOSE: return e.close;
            case F_MA5: return e.ma5;
            case F_MA10: return e.ma10;
            case F_MA20: return e.ma20;
            case F_MA30: return e.ma30;
            case F_UP: return e.up;
            case F_MB: return e.mb;
            case F_DN: return e.dn;
            case F_VOL_MA5: return e.volMa5;
            case F_VOL_MA10: return e.volMa10;
            case F_DIF: return e.dif;
            case F_DEA: return e.dea;
            case F_K: return e.k;
            case F_D: return e.d;
            case F_J: return e.j;
            case F_RSI: return e.rsi;
            case F_WR: return e.wr;
        }
        return Float.NaN;
    }

    private int[] mainFields() {
        // Order matters: drawMain gives the k-th field SERIES_COLORS[k], and the legends use
        // matching colours.
        if (mainStatus == Status.MA) return new int[]{F_MA5, F_MA10, F_MA20, F_MA30};
        if (mainStatus == Status.BOLL) return new int[]{F_UP, F_MB, F_DN};
        return new int[0];
    }

    private int[] childFields() {
        switch (childDraw) {
            case CHILD_MACD: return new int[]{F_DIF, F_DEA};
            case CHILD_KDJ: return new int[]{F_K, F_D, F_J};
            case CHILD_RSI: return new int[]{F_RSI};
            case CHILD_WR: return new int[]{F_WR};
        }
        return new int[0];
    }

    private void computeRanges(int start, int end) {
        // Starting from opposite extremes lets the first visible value set each bound.
        mainMax = -Float.MAX_VALUE;
        mainMin = Float.MAX_VALUE;
        volMax = 0;
        childMax = -Float.MAX_VALUE;
        childMin = Float.MAX_VALUE;
        int[] mains = mainFields();
        int[] childs = childFields();
        for (int i = start; i <= end; i++) {
            KLineEntity e = adapter.getItem(i);
            // Line mode scales the main chart to closes only; candle mode to the full high-low
            // range.
            if (mainDrawLine) {
                mainMax = Math.max(mainMax, e.close);
                mainMin = Math.min(mainMin, e.close);
            } else {
                mainMax = Math.max(mainMax, e.high);
                mainMin = Math.min(mainMin, e.low);
            }
            for (int f : mains) {
                float v = value(e, f);
                if (!Float.isNaN(v)) {
                    mainMax = Math.max(mainMax, v);
                    mainMin = Math.min(mainMin, v);
                }
            }
            volMax = Math.max(volMax, e.volume);
            if (!Float.isNaN(e.volMa5)) volMax = Math.max(volMax, e.volMa5);
            if (!Float.isNaN(e.volMa10)) volMax = Math.max(volMax, e.volMa10);
            for (int f : childs) {
                float v = value(e, f);
                if (!Float.isNaN(v)) {
                    childMax = Math.max(childMax, v);
                    childMin = Math.min(childMin, v);
                }
            }
            // MACD bars are drawn from zero, so the child range is widened to always include 0.
            if (childDraw == CHILD_MACD && !Float.isNaN(e.macd)) {
                childMax = Math.max(childMax, Math.max(e.macd, 0));
                childMin = Math.min(childMin, Math.min(e.macd, 0));
            }
        }
        // When no child value was seen (child hidden or all NaN), both bounds become 0 so labels
        // stay finite and yOf draws at the middle.
        if (childMax < childMin) {
            childMax = 0;
            childMin = 0;
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing can be laid out before the view has a size.
        if (width == 0 || height == 0) return;
        layoutAreas(height);
        // The grid is drawn even when there is no data.
        drawGrid(canvas, width);

        int count = getCount();
        if (count == 0) return;
        float pw = pointWidth();
        // First and last indexes whose centre can fall in 0..width, from inverting xOf at x = 0
        // and x = width. Example: 100 candles, width 1000, point width 20, offset 0: start =
        // floor(99.5 - 50) = 49, end = ceil(99.5) = 100, clamped to 99.
        int start = (int) Math.floor(count - 0.5f - (width + scrollOffset) / pw);
        int end = (int) Math.ceil(count - 0.5f - scrollOffset / pw);
        start = Math.max(0, start);
        end = Math.min(count - 1, end);
        // Happens only when scrolled so far right that no candle is on screen.
        if (start > end) return;
        // Ranges must be set before any drawing helper runs, since all of them map values through
        // mainMax/mainMin, volMax and childMax/childMin.
        computeRanges(start, end);

        canvas.save();
        // Clipping keeps the extra points drawn one candle beyond each side, and the area fills,
        // inside the chart and out of the date strip.
        canvas.clipRect(0, 0, width, chartBottom);
        drawMain(canvas, start, end);
        drawVolume(canvas, start, end);
        drawChild(canvas, start, end);
        canvas.restore();

        drawAxisValues(canvas, width);
        drawDates(canvas, width, start, end);
        // Legends show the selected candle, or the newest visible one when nothing is selected.
        int legendIndex = selectedIndex >= 0 ? selectedIndex : end;
        drawLegends(canvas, adapter.getItem(legendIndex));
        if (selectedIndex >= 0 && selectedIndex < count) {
            drawSelection(canvas, width, height, selectedIndex);
        }
    }

    private void drawGrid(Canvas canvas, int width) {
        float mainH = mainBottom - mainTop;
        for (int r = 0; r <= gridRows; r++) {
            // Horizontal rows divide only the main area; volume and child get just a bottom line
            // each.
            float y = mainTop + mainH * r / gridRows;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        canvas.drawLine(0, volBottom, width, volBottom, gridPaint);
        if (childDraw != CHILD_NONE) {
            canvas.drawLine(0, childBottom, width, childBottom, gridPaint);
        }
        for (int c = 0; c <= gridColumns; c++) {
            float x = (float) width * c / gridColumns;
            canvas.drawLine(x, 0, x, chartBottom, gridPaint);
        }
    }

    private void drawMain(Canvas canvas, int start, int end) {
        float top = plotTop(mainTop);
        float bottom = plotBottom(mainBottom);
        float pw = pointWidth();
        if (mainDrawLine) {
            path.reset();
            float firstX = 0;
            float lastX = 0;
            // Includes one candle beyond each visible end so the line reaches the screen edges.
            for (int i = Math.max(0, start - 1); i <= Math.min(getCount() - 1, end + 1); i++) {
                float x = xOf(i);
                float y = yOf(adapter.getItem(i).close, mainMax, mainMin, top, bottom);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                    firstX = x;
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
            }
            // The fill copies the price line, closes it down to the plot bottom and shades it from
            // the line colour at the top to transparent at the bottom.
            Path area = new Path(path);
            area.lineTo(lastX, bottom);
            area.lineTo(firstX, bottom);
            area.close();
            areaPaint.setShader(new LinearGradient(0, top, 0, bottom,
                    Color.argb(0x66, Color.red(COLOR_LINE), Color.green(COLOR_LINE), Color.blue(COLOR_LINE)),
                    Color.argb(0x00, Color.red(COLOR_LINE), Color.green(COLOR_LINE), Color.blue(COLOR_LINE)),
                    Shader.TileMode.CLAMP));
            canvas.drawPath(area, areaPaint);
            linePaint.setColor(COLOR_LINE);
            canvas.drawPath(path, linePaint);
        } else {
            // Bodies fill 80 % of the point width; the wick is 1 dp wide.
            float bodyHalf = pw * 0.4f;
            for (int i = start; i <= end; i++) {
                KLineEntity e = adapter.getItem(i);
                float x = xOf(i);
                float openY = yOf(e.open, mainMax, mainMin, top, bottom);
                float closeY = yOf(e.close, mainMax, mainMin, top, bottom);
                float highY = yOf(e.high, mainMax, mainMin, top, bottom);
                float lowY = yOf(e.low, mainMax, mainMin, top, bottom);
                // close >= open counts as rising, so an unchanged candle uses COLOR_UP.
                fillPaint.setColor(e.close >= e.open ? COLOR_UP : COLOR_DOWN);
                rect.set(x - density / 2, highY, x + density / 2, lowY);
                canvas.drawRect(rect, fillPaint);
                float bodyTop = Math.min(openY, closeY);
                // A body at least 1 dp tall keeps a candle whose open equals its close visible.
                float bodyBottom = Math.max(Math.max(openY, closeY), bodyTop + density);
                rect.set(x - bodyHalf, bodyTop, x + bodyHalf, bodyBottom);
                canvas.drawRect(rect, fillPaint);
            }
        }
        int[] fields = mainFields();
        for (int k = 0; k < fields.length; k++) {
            // Overlay lines are drawn after the candles so they stay on top.
            drawSeries(canvas, fields[k], SERIES_COLORS[k], start, end, mainMax, mainMin, top, bottom);
        }
    }

    private void drawVolume(Canvas canvas, int start, int end) {
        float top = plotTop(volTop);
        float bottom = plotBottom(volBottom);
        float bodyHalf = pointWidth() * 0.4f;
        for (int i = start; i <= end; i++) {
            KLineEntity e = adapter.getItem(i);
            float x = xOf(i);
            fillPaint.setColor(e.close >= e.open ? COLOR_UP : COLOR_DOWN);
            // Bars grow up from the plot bottom on a 0..volMax scale.
            rect.set(x - bodyHalf, yOf(e.volume, volMax, 0, top, bottom), x + bodyHalf, bottom);
            canvas.drawRect(rect, fillPaint);
        }
        drawSeries(canvas, F_VOL_MA5, COLOR_1, start, end, volMax, 0, top, bottom);
        drawSeries(canvas, F_VOL_MA10, COLOR_2, start, end, volMax, 0, top, bottom);
    }

    private void drawChild(Canvas canvas, int start, int end) {
        if (childDraw == CHILD_NONE) return;
        float top = plotTop(childTop);
        float bottom = plotBottom(childBottom);
        if (childDraw == CHILD_MACD) {
            // Bars run from the zero line to the value; computeRanges made sure zero lies inside
            // the child range.
            float zeroY = yOf(0, childMax, childMin, top, bottom);
            // 60 % of the point width, narrower than candle bodies.
            float bodyHalf = pointWidth() * 0.3f;
            for (int i = start; i <= end; i++) {
                KLineEntity e = adapter.getItem(i);
                if (Float.isNaN(e.macd)) continue;
                float x = xOf(i);
                float y = yOf(e.macd, childMax, childMin, top, bottom);
                fillPaint.setColor(e.macd >= 0 ? COLOR_UP : COLOR_DOWN);
                rect.set(x - bodyHalf, Math.min(y, zeroY), x + bodyHalf, Math.max(y, zeroY));
                canvas.drawRect(rect, fillPaint);
            }
        }
        int[] fields = childFields();
        for (int k = 0; k < fields.length; k++) {
            drawSeries(canvas, fields[k], SERIES_COLORS[k], start, end, childMax, childMin, top, bottom);
        }
    }

    /** Connects the field's values of the visible candles (one more on each side); NaN breaks the line. */
    private void drawSeries(Canvas canvas, int field, int color, int start, int end,
                            float max, float min, float top, float bottom) {
        // The shared path is reset for each series. A NaN value, such as on the first candles of
        // an MA, ends the current piece and the next valid value starts a new one with moveTo.
        path.reset();
        boolean drawing = false;
        for (int i = Math.max(0, start - 1); i <= Math.min(getCount() - 1, end + 1); i++) {
            float v = value(adapter.getItem(i), field);
            if (Float.isNaN(v)) {
                drawing = false;
                continue;
            }
            float x = xOf(i);
            float y = yOf(v, max, min, top, bottom);
            if (drawing) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                drawing = true;
            }
        }
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);
    }

    private void drawAxisValues(Canvas canvas, int width) {
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float right = width - 2 * density;
        float top = plotTop(mainTop);
        float bottom = plotBottom(mainBottom);
        for (int r = 0; r <= gridRows; r++) {
            // gridRows + 1 labels run evenly from mainMax down to mainMin over the plot area,
            // between the legend strip and the 2 dp gap.
            float v = mainMax - (mainMax - mainMin) * r / gridRows;
            float y = top + (bottom - top) * r / gridRows;
            // The top label hangs below its position and the others sit just above theirs, so all
            // stay inside the main area.
            float baseline = r == 0 ? y + textSize : y - 2 * density;
            canvas.drawText(formatPrice(v), right, baseline, textPaint);
        }
        canvas.drawText(formatVolume(volMax), right, plotTop(volTop) + textSize, textPaint);
        if (childDraw != CHILD_NONE) {
            canvas.drawText(formatPrice(childMax), right, plotTop(childTop) + textSize, textPaint);
            canvas.drawText(formatPrice(childMin), right, plotBottom(childBottom) - 2 * density, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDates(Canvas canvas, int width, int start, int end) {
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = chartBottom + (legendHeight + textSize) / 2 - density;
        float pw = pointWidth();
        int count = getCount();
        for (int c = 0; c <= gridColumns; c++) {
            float x = (float) width * c / gridColumns;
            // Candle under each grid column, found the same way as in selectAt; a column with no
            // visible candle under it gets no date.
            int index = Math.round(count - 0.5f - (width + scrollOffset - x) / pw);
            if (index < start || index > end) continue;
            String text = dateText(adapter.getItem(index));
            float w = textPaint.measureText(text);
            // Keeps the whole label inside the width at the first and last columns.
            float left = Math.max(0, Math.min(width - w, x - w / 2));
            canvas.drawText(text, left, baseline, textPaint);
        }
    }

    private void drawLegends(Canvas canvas, KLineEntity e) {
        // Baseline that centres the text in the legend strip at the top of the area.
        float mainBaseline = mainTop + (legendHeight + textSize) / 2 - density;
        if (mainStatus == Status.MA) {
            drawLegend(canvas, mainBaseline,
                    new String[]{"MA5:" + formatPrice(e.ma5), "MA10:" + formatPrice(e.ma10),
                            "MA20:" + formatPrice(e.ma20), "MA30:" + formatPrice(e.ma30)},
                    new int[]{COLOR_1, COLOR_2, COLOR_3, COLOR_4});
        } else if (mainStatus == Status.BOLL) {
            // Colours match the series colours of up, mb and dn (COLOR_1, COLOR_2, COLOR_3), even
            // though the middle band is listed first.
            drawLegend(canvas, mainBaseline,
                    new String[]{"BOLL:" + formatPrice(e.mb), "UB:" + formatPrice(e.up), "LB:" + formatPrice(e.dn)},
                    new int[]{COLOR_2, COLOR_1, COLOR_3});
        }
        drawLegend(canvas, volTop + (legendHeight + textSize) / 2 - density,
                new String[]{"VOL:" + formatVolume(e.volume), "MA5:" + formatVolume(e.volMa5),
                        "MA10:" + formatVolume(e.volMa10)},
                new int[]{COLOR_TEXT, COLOR_1, COLOR_2});
        float childBaseline = childTop + (legendHeight + textSize) / 2 - density;
        switch (childDraw) {
            case CHILD_MACD:
                // DIF and DEA take the first two series colours as in drawChild; the MACD value
                // takes the bar colour of its sign.
                drawLegend(canvas, childBaseline,
                        new String[]{"MACD(12,26,9)", "DIF:" + formatPrice(e.dif), "DEA:" + formatPrice(e.dea),
                                "MACD:" + formatPrice(e.macd)},
                        new int[]{COLOR_TEXT, COLOR_1, COLOR_2, e.macd >= 0 ? COLOR_UP : COLOR_DOWN});
                break;
            case CHILD_KDJ:
                drawLegend(canvas, childBaseline,
                        new String[]{"KDJ(9,3,3)", "K:" + formatPrice(e.k), "D:" + formatPrice(e.d),
                                "J:" + formatPrice(e.j)},
                        new int[]{COLOR_TEXT, COLOR_1, COLOR_2, COLOR_3});
                break;
            case CHILD_RSI:
                drawLegend(canvas, childBaseline, new String[]{"RSI(14):" + formatPrice(e.rsi)}, new int[]{COLOR_1});
                break;
            case CHILD_WR:
                drawLegend(canvas, childBaseline, new String[]{"WR(14):" + formatPrice(e.wr)}, new int[]{COLOR_1});
                break;
        }
    }

    /**
     * texts and colors are parallel arrays; entries run left to right, each starting 8 dp after
     * the previous text's measured width.
     */
    private void drawLegend(Canvas canvas, float baseline, String[] texts, int[] colors) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = 4 * density;
        float gap = 8 * density;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(colors[i]);
            canvas.drawText(texts[i], x, baseline, textPaint);
            x += textPaint.measureText(texts[i]) + gap;
        }
        textPaint.setColor(COLOR_TEXT);
    }

    private void drawSelection(Canvas canvas, int width, int height, int index) {
        KLineEntity e = adapter.getItem(index);
        float x = xOf(index);
        // The crosshair meets at the candle's centre and its close, on the main chart's scale.
        float y = yOf(e.close, mainMax, mainMin, plotTop(mainTop), plotBottom(mainBottom));

        linePaint.setColor(COLOR_SELECT);
        canvas.drawLine(x, 0, x, chartBottom, linePaint);
        canvas.drawLine(0, y, width, y, linePaint);

        float pad = 3 * density;
        // price tag on the right edge
        String price = formatPrice(e.close);
        float priceW = textPaint.measureText(price) + 2 * pad;
        rect.set(width - priceW, y - textSize / 2 - pad, width, y + textSize / 2 + pad);
        drawTag(canvas, price, rect, pad);
        // date tag at the bottom
        String date = dateTimeFormatter != null ? dateTimeFormatter.format(e.time) : dateText(e);
        float dw = textPaint.measureText(date) + 2 * pad;
        float left = Math.max(0, Math.min(width - dw, x - dw / 2));
        // The date tag sits in the date strip under the candle, is clamped to the width and is cut
        // at the view height.
        rect.set(left, chartBottom, left + dw, Math.min(height, chartBottom + legendHeight));
        drawTag(canvas, date, rect, pad);

        // value box on the side away from the selection
        float base = index > 0 ? adapter.getItem(index - 1).close : e.open;
        float change = e.close - base;
        String[] labels = {"Time", "Open", "High", "Low", "Close", "Chg", "Chg%", "Vol"};
        String[] values = {date, formatPrice(e.open), formatPrice(e.high), formatPrice(e.low),
                formatPrice(e.close), formatPrice(change),
                base == 0 ? "--" : NumberUtils.format(change / base * 100, 2) + "%",
                formatVolume(e.volume)};
        float labelW = 0;
        float valueW = 0;
        for (int i = 0; i < labels.length; i++) {
            labelW = Math.max(labelW, textPaint.measureText(labels[i]));
            valueW = Math.max(valueW, textPaint.measureText(values[i]));
        }
        float lineH = textSize * 1.4f;
        float boxW = labelW + valueW + 4 * pad;
        float boxH = lineH * labels.length + 2 * pad;
        // The box goes to the half away from the crosshair: left when the candle is in the right
        // half, right otherwise.
        float boxLeft = x > width / 2f ? 4 * density : width - boxW - 4 * density;
        float boxTop = plotTop(mainTop);
        rect.set(boxLeft, boxTop, boxLeft + boxW, boxTop + boxH);
        fillPaint.setColor(COLOR_BOX);
        canvas.drawRect(rect, fillPaint);
        linePaint.setColor(COLOR_SELECT);
        canvas.drawRect(rect, linePaint);
        for (int i = 0; i < labels.length; i++) {
            float baseline = boxTop + pad + lineH * i + (lineH + textSize) / 2 - density;
            textPaint.setColor(COLOR_TEXT);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(labels[i], boxLeft + pad, baseline, textPaint);
            // Only Chg and Chg% (rows 5 and 6) are coloured by the sign of the change; the other
            // values are white.
            textPaint.setColor(i == 5 || i == 6 ? (change >= 0 ? COLOR_UP : COLOR_DOWN) : Color.WHITE);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(values[i], boxLeft + boxW - pad, baseline, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(COLOR_TEXT);
    }

    private void drawTag(Canvas canvas, String text, RectF box, float pad) {
        fillPaint.setColor(COLOR_BOX);
        canvas.drawRect(box, fillPaint);
        linePaint.setColor(COLOR_SELECT);
        canvas.drawRect(box, linePaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The baseline roughly centres the text vertically in the box.
        canvas.drawText(text, box.left + pad, box.centerY() + textSize / 2 - density, textPaint);
        textPaint.setColor(COLOR_TEXT);
    }

    private String dateText(KLineEntity e) {
        // A preformatted date wins; otherwise the formatter is used, and without one the raw
        // milliseconds are shown.
        if (e.date != null && e.date.length() > 0) return e.date;
        return dateTimeFormatter != null ? dateTimeFormatter.format(e.time) : String.valueOf(e.time);
    }

    private static String formatPrice(float v) {
        // Four decimals from 1 upward and eight below, so small prices keep their digits; e.g.
        // 0.000123456789 shows as 0.00012346, and NaN shows as --.
        return NumberUtils.format(v, Math.abs(v) >= 1 ? 4 : 8);
    }

    private static String formatVolume(float v) {
        // Two decimals with trailing zeros dropped, e.g. 1500.50 shows as 1500.5.
        return NumberUtils.format(v, 2);
    }
}
