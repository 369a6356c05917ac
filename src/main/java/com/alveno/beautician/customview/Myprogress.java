/*
 * Draws a rounded horizontal progress bar and animates it toward a target one step at a time.
 * setProgressValue stores the target and starts a Handler loop. Every 100 ms the loop advances the
 * step counter i by one, writes "step/value" into the linked TextView and redraws, stopping once i
 * reaches the target. onDraw paints a gray capsule track, then a pink capsule covering i/value of
 * the track. setValue and setTextView need to be called before a positive target is set, because
 * both the loop and the fill read them.
 */
package com.alveno.beautician.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class Myprogress extends View {
    /**
     * Steps already shown. setProgressValue does not reset it, so a new target continues from the
     * current step, and a target at or below i starts no animation.
     */
    private int i = 0;
    private int value;
    private TextView textView;
    private Paint paint;
    private int progressValue;
    private int sizeWidth;
    private int sizeHeight;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (i < progressValue) {
                    // Shows i+1 because i is incremented just after this, so the text matches the
                    // step that the following invalidate draws.
                    textView.setText((1 + i) + "/" + value);
                    i = i + 1;
                    invalidate();
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            }

        }
    };

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        handler.sendEmptyMessage(0);
    }

    public Myprogress(Context context) {
        this(context, null);
    }

    public Myprogress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Myprogress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec size whatever its mode and adds padding on both sides, so sizeWidth and
        // sizeHeight hold the bar's own size without padding.
        setMeasuredDimension(sizeWidth + getPaddingLeft() + getPaddingRight(), sizeHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setColor(Color.parseColor("#e6e6e6"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawCircle(sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2 + getPaddingTop(), sizeHeight / 2, paint);
        canvas.drawRect(sizeHeight / 2 + getPaddingLeft(), 0 + getPaddingTop(), sizeWidth - sizeHeight / 2 + getPaddingLeft(), sizeHeight + getPaddingTop(), paint);
        canvas.drawCircle(sizeWidth - sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2 + getPaddingTop(), sizeHeight / 2, paint);
        if (progressValue == 0) {
            if (textView != null) {
                textView.setText("0/" + value);
            }
        } else if (progressValue > 0) {
            paint.setColor(Color.parseColor("#e21088"));
            //绘制进度
            int progressleght = (sizeWidth - sizeHeight - getPaddingLeft() - getPaddingRight()) * i / value + sizeHeight / 2;
            canvas.drawCircle(sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2 + getPaddingTop(), sizeHeight / 2, paint);
            canvas.drawRect(sizeHeight / 2 + getPaddingLeft(), 0 + getPaddingTop(), getPaddingLeft() + progressleght, sizeHeight + getPaddingTop(), paint);
            canvas.drawCircle(getPaddingLeft() + progressleght, sizeHeight / 2 + getPaddingTop(), sizeHeight / 2, paint);
        }
    }
}
