/*
 * Builds a bottom-sheet date and time picker entirely in code. show() creates an overlay once,
 * holding a button bar and one WheelView per field enabled in the builder's type array. Each
 * show() sets the wheels to the builder date, clamped into the start and end range, and adds the
 * overlay to the decor view or the activity content. The wheels array, indexed by the YEAR to
 * SECOND constants, and the base Calendar are the shared state; fields with no wheel take their
 * value from base, which is reset on each show. The year and month wheels call updateDayRange so
 * the day wheel's upper bound follows the month. Submit reads the wheels through chosenDate before
 * dismissing and calling the listener.
 */
package com.sylator.xhouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.sylator.xhouse.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker that slides over the bottom of a screen: a bar with Cancel and Submit over
 * one scrolling wheel per shown field (year, month, day, hour, minute, second). Built with
 * {@link Builder}; {@link #show()} puts it over the screen, Submit passes the chosen moment to
 * {@link OnTimeSelectListener#onTimeSelect(Date, View)} and closes it, Cancel, Back or a tap on the
 * dimmed part above it just close it.
 */
public class UserTimePickerView {

    /**
     * Called once per Submit tap, after the picker has already been removed from its parent.
     */
    public interface OnTimeSelectListener {
        /** date: the chosen moment; v: the Submit button. */
        void onTimeSelect(Date date, View v);
    }

    /**
     * Indexes into wheels, Builder.type, Builder.labels and the ranges and values arrays; all of
     * them use the same order, year to second.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    /**
     * The builder is kept, not copied. Date and range are read again on each show() and Submit,
     * while texts, colours, types and labels are read only when the views are first created.
     */
    private final Builder builder;
    private final Context context;
    /**
     * The dimmed overlay. It is created on the first show() and reused, so later shows keep the
     * same wheels.
     */
    private ViewGroup root;
    /**
     * One slot per field. A slot stays null when that field's type flag is false, and every reader
     * checks for null.
     */
    private final WheelView[] wheels = new WheelView[6];
    /** Values of the fields that have no wheel come from here. */
    private final Calendar base = Calendar.getInstance();

    private UserTimePickerView(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    /**
     * Collects settings through chainable setters. By default it shows year, month and day wheels
     * with no unit labels, 18 sp text and 1.6 row spacing.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Flags in YEAR to SECOND order; by default only the date fields get wheels.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private int contentSize = 18;
        /**
         * Null means the current time, taken again at each show().
         */
        private Calendar date;
        private int titleBgColor = 0xFFF5F5F5;
        /**
         * Either bound may be null. A null start gives the year wheel 1900 as its first year and
         * no lower clamp; a null end gives 2100 and no upper clamp.
         */
        private Calendar startDate;
        private Calendar endDate;
        private float lineSpacingMultiplier = 1.6f;
        private ViewGroup decorView;
        private String cancelText;
        private int cancelColor = 0xFF057DFF;
        private String submitText;
        private int submitColor = 0xFF057DFF;

        /**
         * The listener may be null; Submit then only closes the picker. The default button texts
         * come from string resources.
         */
        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            cancelText = context.getString(R.string.dialog_cancel);
            submitText = context.getString(R.string.dialog_ok);
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            // Arrays of any other length are ignored and the previous flags stay. The clone keeps
            // later changes to the caller's array from reaching the picker.
            if (type != null && type.length == 6) {
                this.type = type.clone();
            }
            return this;
        }

        /** Unit text after the value of each field (year, month, day, hour, minute, second). */
        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            // Entries may be null; WheelView treats a null label as empty.
            labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        /** true: the unit is shown once beside the selected row; false: after every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** Colour of the lines above and below the selected row. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Text size of the wheel values, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The moment shown when the picker opens (now if not set). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /** Earliest and latest moment that can be chosen. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Row height as a multiple of the text height. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            // Values below 1 are raised to 1, so a row is at least one line of text high; for
            // example 0.8 becomes 1.
            this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
            return this;
        }

        /** The view the picker is laid over; null means the content of the screen (an Activity). */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /**
         * Nothing is created or shown until show() is called.
         */
        public UserTimePickerView build() {
            return new UserTimePickerView(this);
        }
    }

    /**
     * True only while the overlay is attached to a parent; dismiss detaches it but keeps it for
     * the next show.
     */
    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    /** Lays the picker over the screen, opened on the builder's date. */
    public void show() {
        // ViewGroup.addView throws when the child already has a parent, so a second show() while
        // shown returns early.
        if (isShowing()) {
            return;
        }
        ViewGroup parent = builder.decorView;
        if (parent == null) {
            // Without a decor view the context must be an Activity; the picker then covers its
            // content frame.
            parent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        if (root == null) {
            root = createViews();
        }
        // Runs on every show, so each opening starts from the builder date or the current time,
        // not from where the wheels were last scrolled.
        setWheelsTo(builder.date != null ? builder.date : Calendar.getInstance());
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus lets the overlay's key listener receive Back.
        root.requestFocus();
    }

    public void dismiss() {
        // Does nothing when the picker is not shown, so Cancel, Back, overlay taps and Submit can
        // each call it.
        if (root != null && root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private ViewGroup createViews() {
        FrameLayout overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        // Clickable, so a tap on the dimmed area closes the picker and does not reach the views
        // underneath.
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.setFocusableInTouchMode(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        overlay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the up event closes the picker.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    dismiss();
                    return true;
                }
                // Back is also consumed on its down event while shown, so the activity does not
                // handle it as well.
                return keyCode == KeyEvent.KEYCODE_BACK && isShowing();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel must not reach the overlay, which would close the picker.
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(builder.titleBgColor);
        int padding = dp(16);
        TextView cancel = barButton(builder.cancelText, builder.cancelColor, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView submit = barButton(builder.submitText, builder.submitColor, padding);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read before dismiss; dismiss only detaches the overlay and leaves
                // the wheel values as they are.
                Date chosen = chosenDate();
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(chosen, submit);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // A spacer with weight 1 pushes Submit to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        panel.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setPadding(dp(8), dp(8), dp(8), dp(8));
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        int firstYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int lastYear = end != null ? end.get(Calendar.YEAR) : 2100;
        // An end year before the start year collapses the year wheel to the single start year.
        if (lastYear < firstYear) {
            lastYear = firstYear;
        }
        // Months are 1-based here, while Calendar.MONTH is 0-based. The day range of 1 to 31 is
        // narrowed by updateDayRange once year and month are known.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int field = 0; field < 6; field++) {
            if (!builder.type[field]) {
                continue;
            }
            // The year is unpadded; the other fields use two digits, so 5 shows as "05".
            WheelView wheel = new WheelView(context, builder, field == YEAR ? "%d" : "%02d", builder.labels[field]);
            wheel.setRange(ranges[field][0], ranges[field][1]);
            // Changing the year or month recomputes the days. For example, moving from March to
            // February 2023 shrinks the day wheel to 1 to 28, and a selected 31 becomes 28 through
            // the clamping in setRange.
            if (field == YEAR || field == MONTH) {
                wheel.setOnValueChangedListener(new Runnable() {
                    @Override
                    public void run() {
                        updateDayRange();
                    }
                });
            }
            wheels[field] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                    field == YEAR ? 1.4f : 1f));
        }
        panel.addView(wheelRow);

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        overlay.addView(panel, panelParams);
        return overlay;
    }

    /**
     * The button's height comes from the 44 dp layout params given by the caller; only horizontal
     * padding is set here.
     */
    private TextView barButton(String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private void setWheelsTo(Calendar date) {
        // Clamping first keeps the opening moment inside the range; a date before startDate opens
        // on startDate itself.
        base.setTimeInMillis(clamp(date.getTimeInMillis()));
        int[] values = {base.get(Calendar.YEAR), base.get(Calendar.MONTH) + 1, base.get(Calendar.DAY_OF_MONTH),
                base.get(Calendar.HOUR_OF_DAY), base.get(Calendar.MINUTE), base.get(Calendar.SECOND)};
        for (int field = 0; field < 6; field++) {
            if (wheels[field] != null) {
                wheels[field].setValue(values[field]);
            }
        }
        // Called explicitly because the year and month listeners fire only when their value
        // changes, and not at all when those wheels are absent; the day range must still follow
        // the month in base.
        updateDayRange();
        // The day is set again because its first setValue was clamped to the old range; for
        // example, day 31 against a 30-day range had become 30.
        if (wheels[DAY] != null) {
            wheels[DAY].setValue(values[DAY]);
        }
    }

    /** The day wheel only offers the days of the chosen month. */
    private void updateDayRange() {
        if (wheels[DAY] == null) {
            return;
        }
        // A cleared calendar with only year and month set, so getActualMaximum gives that month's
        // length. For example, year 2024 and month wheel 2 give MONTH 1 and 29 days.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, wheels[YEAR] != null ? wheels[YEAR].getValue() : base.get(Calendar.YEAR));
        // The base month is raised to the wheel's 1-based form and then lowered again, so both
        // sources go through the same subtraction.
        c.set(Calendar.MONTH, (wheels[MONTH] != null ? wheels[MONTH].getValue() : base.get(Calendar.MONTH) + 1) - 1);
        // setRange keeps the current day, clamped to the new length.
        wheels[DAY].setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date chosenDate() {
        // Starts from base, so fields with no wheel keep the values of the opening moment.
        int[] values = {base.get(Calendar.YEAR), base.get(Calendar.MONTH) + 1, base.get(Calendar.DAY_OF_MONTH),
                base.get(Calendar.HOUR_OF_DAY), base.get(Calendar.MINUTE), base.get(Calendar.SECOND)};
        for (int field = 0; field < 6; field++) {
            if (wheels[field] != null) {
                values[field] = wheels[field].getValue();
            }
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, values[YEAR]);
        c.set(Calendar.MONTH, values[MONTH] - 1);
        // Caps the day to the month's length. With no day wheel, a base day of 31 and April chosen
        // on the month wheel, this gives 30.
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[DAY], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, values[HOUR]);
        c.set(Calendar.MINUTE, values[MINUTE]);
        c.set(Calendar.SECOND, values[SECOND]);
        // The result is clamped again, so a wheel combination outside the range is replaced by the
        // start or end moment itself. An example is the first allowed year with a month before the
        // start month.
        return new Date(clamp(c.getTimeInMillis()));
    }

    /**
     * A null bound is ignored. When start is after end, the start check is made first and wins.
     */
    private long clamp(long millis) {
        if (builder.startDate != null && millis < builder.startDate.getTimeInMillis()) {
            return builder.startDate.getTimeInMillis();
        }
        if (builder.endDate != null && millis > builder.endDate.getTimeInMillis()) {
            return builder.endDate.getTimeInMillis();
        }
        return millis;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * One column of numbers min..max that scrolls vertically and settles on a row; the row in
     * the middle, between the two divider lines, is the selected value.
     */
    static class WheelView extends View {

        /**
         * The wheel is seven rows tall; a settle to the nearest row takes 250 ms.
         */
        private static final int VISIBLE_ROWS = 7;
        private static final int SETTLE_MILLIS = 250;

        private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dividerPaint = new Paint();
        private final String format;
        private final String label;
        private final boolean centerLabel;
        /**
         * Fixed in the constructor; every scroll position and target is measured in multiples of
         * it.
         */
        private final float rowHeight;
        private final OverScroller scroller;
        private final GestureDetector gestures;
        private int min;
        private int max;
        /** Scroll position in pixels: row i is centred at position i * rowHeight. */
        private float position;
        /**
         * Finger Y at the previous touch event; the drag moves by the difference.
         */
        private float lastY;
        /** A finger is on the wheel: it follows the finger and does not settle. */
        private boolean touching;
        private Runnable onValueChanged;
        /**
         * The last value passed on. It starts at Integer.MIN_VALUE so the first setValue always
         * counts as a change.
         */
        private int reportedValue = Integer.MIN_VALUE;

        WheelView(Context context, Builder builder, String format, String label) {
            super(context);
            this.format = format;
            this.label = label == null ? "" : label;
            this.centerLabel = builder.centerLabel;
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                    context.getResources().getDisplayMetrics());
            centerPaint.setTextSize(textSize);
            centerPaint.setColor(0xFF2A2A2A);
            centerPaint.setTextAlign(Paint.Align.CENTER);
            // Rows other than the selected one are drawn grey at 85% of the text size.
            outerPaint.setTextSize(textSize * 0.85f);
            outerPaint.setColor(0xFFA8A8A8);
            outerPaint.setTextAlign(Paint.Align.CENTER);
            dividerPaint.setColor(builder.dividerColor);
            // The divider is one density unit thick, and at least 1 px.
            dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
            Paint.FontMetrics fm = centerPaint.getFontMetrics();
            // Row height is the font's line height (at least the text size) times the spacing; for
            // example, a 40 px line with 1.6 gives 64 px rows.
            rowHeight = Math.max(fm.descent - fm.ascent, textSize) * builder.lineSpacingMultiplier;
            scroller = new OverScroller(context);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true makes the detector follow the rest of the gesture, so flings
                    // and taps are recognised.
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The velocity is negated because an upward swipe (negative velocityY) must
                    // move to later rows. The fling is bounded to 0 to maxPosition, and
                    // computeScroll snaps its end to a row.
                    scroller.fling(0, Math.round(position), 0, Math.round(-velocityY), 0, 0,
                            0, Math.round(maxPosition()));
                    postInvalidateOnAnimation();
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap on a row above or below the middle selects that row.
                    int rows = Math.round((e.getY() - getHeight() / 2f) / rowHeight);
                    settleTo(getIndex() + rows);
                    return true;
                }
            });
        }

        void setOnValueChangedListener(Runnable listener) {
            onValueChanged = listener;
        }

        /**
         * Keeps the current value across the new bounds. getValue is read under the old min and
         * then placed again, clamped; a max below min is raised to min.
         */
        void setRange(int min, int max) {
            int value = getValue();
            this.min = min;
            this.max = Math.max(min, max);
            setValue(value);
        }

        void setValue(int value) {
            // Stops any fling or settle so it cannot move the wheel off the new value.
            scroller.forceFinished(true);
            int clamped = Math.max(min, Math.min(max, value));
            position = (clamped - min) * rowHeight;
            invalidate();
            // May run the change listener straight away, so setting a year or month value
            // recomputes the day range.
            report();
        }

        int getValue() {
            return min + getIndex();
        }

        private int getIndex() {
            // Nearest row, clamped so a position past either end still gives a valid index.
            int index = Math.round(position / rowHeight);
            return Math.max(0, Math.min(max - min, index));
        }

        private float maxPosition() {
            return (max - min) * rowHeight;
        }

        private void settleTo(int index) {
            int target = Math.round(Math.max(0, Math.min(max - min, index)) * rowHeight);
            scroller.forceFinished(true);
            // Scrolls by the pixel difference to the target row; computeScroll applies each step.
            scroller.startScroll(0, Math.round(position), 0, target - Math.round(position), SETTLE_MILLIS);
            postInvalidateOnAnimation();
        }

        private void report() {
            int value = getValue();
            // Only real changes run the listener, and this covers changes during drags and
            // animations too.
            if (value != reportedValue) {
                reportedValue = value;
                if (onValueChanged != null) {
                    onValueChanged.run();
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Height is seven rows unless the parent forces otherwise; width comes from the
            // parent, here the row's weights.
            int height = (int) Math.ceil(rowHeight * VISIBLE_ROWS);
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector sees every event first, so onFling and onSingleTapUp run before the up
            // event is handled below.
            gestures.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Touching stops any animation, and the touching flag keeps computeScroll from
                    // snapping mid-drag.
                    scroller.forceFinished(true);
                    touching = true;
                    lastY = event.getY();
                    if (getParent() != null) {
                        // Stops scrolling parents from taking over the vertical drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger up increases the position, showing later rows; the clamp
                    // means dragging has no overscroll.
                    position = Math.max(0, Math.min(maxPosition(), position + lastY - event.getY()));
                    lastY = event.getY();
                    invalidate();
                    report();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touching = false;
                    // A fling or tap has already started the scroller on this up event and is left
                    // to run; otherwise the wheel snaps to the nearest row.
                    if (scroller.isFinished()) {
                        settleTo(getIndex());
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public void computeScroll() {
            // Advances a fling or settle on each frame; a fling that stops between rows is
            // followed by a settle.
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY();
                invalidate();
                report();
                if (scroller.isFinished() && Math.abs(position - getIndex() * rowHeight) > 0.5f) {
                    settleTo(getIndex());
                }
            } else if (!touching && Math.abs(position - getIndex() * rowHeight) > 0.5f) {
                settleTo(getIndex());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float centerY = getHeight() / 2f;
            float centerX = getWidth() / 2f;
            // Draws the rows within half the visible count, plus one, on each side of the
            // position. For example, position 640 with 64 px rows gives rows 6 to 14.
            int first = (int) Math.floor(position / rowHeight) - VISIBLE_ROWS / 2 - 1;
            int last = (int) Math.ceil(position / rowHeight) + VISIBLE_ROWS / 2 + 1;
            int selected = getIndex();
            for (int i = Math.max(0, first); i <= Math.min(max - min, last); i++) {
                // A row's centre is offset from the view centre by its distance from the scroll
                // position.
                float rowCenter = centerY + i * rowHeight - position;
                Paint paint = i == selected ? centerPaint : outerPaint;
                // Locale.US keeps the digits ASCII whatever the device locale.
                String text = String.format(Locale.US, format, min + i);
                if (!centerLabel) {
                    text += label;
                }
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centres the text vertically
                // on the row.
                canvas.drawText(text, centerX, rowCenter - (fm.ascent + fm.descent) / 2f, paint);
            }
            float half = rowHeight / 2f;
            canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
            canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
            // The unit is drawn once, left-aligned just right of the selected value, at 80% size.
            if (centerLabel && label.length() > 0) {
                Paint.FontMetrics fm = centerPaint.getFontMetrics();
                float valueWidth = centerPaint.measureText(String.format(Locale.US, format, min + selected));
                float labelSize = centerPaint.getTextSize();
                // The shared paint is changed for the label and restored afterwards, because the
                // rows are drawn with it.
                centerPaint.setTextAlign(Paint.Align.LEFT);
                centerPaint.setTextSize(labelSize * 0.8f);
                canvas.drawText(label, centerX + valueWidth / 2f + 4, centerY - (fm.ascent + fm.descent) / 2f, centerPaint);
                centerPaint.setTextSize(labelSize);
                centerPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
