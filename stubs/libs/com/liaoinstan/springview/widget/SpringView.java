// Stand-in for a spring list container library that no registry serves here.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Wraps a list: a pull down while the list is at its top calls onRefresh, a pull up while it is
 * at its bottom calls onLoadmore. The header or footer shows until onFinishFreshAndLoad.
 */
public class SpringView extends FrameLayout {
    private final int touchSlop;
    private final int pullDistance;
    private View header;
    private View footer;
    private OnFreshListener listener;
    private float downY;

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setHeader(DefaultHeader header) {
        this.header = place(header, Gravity.TOP);
    }

    public void setFooter(DefaultFooter footer) {
        this.footer = place(footer, Gravity.BOTTOM);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void onFinishFreshAndLoad() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private View place(View view, int gravity) {
        view.setVisibility(GONE);
        view.setBackgroundColor(0xfff2f6fa);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, pullDistance, gravity));
        return view;
    }

    /** The wrapped list: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean atTop() {
        return !content().canScrollVertically(-1);
    }

    private boolean atBottom() {
        return !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && ((dy > touchSlop && atTop()) || (dy < -touchSlop && atBottom()));
    }

    /**
     * While the finger is down, this stub moves nothing. It shows the header or footer only after
     * the finger lifts at least pullDistance from where it went down, and then calls the listener.
     * The library's SpringView instead drags its header or footer along with the finger during the
     * pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy >= pullDistance && atTop()) {
                header.setVisibility(VISIBLE);
                listener.onRefresh();
            } else if (dy <= -pullDistance && atBottom()) {
                footer.setVisibility(VISIBLE);
                listener.onLoadmore();
            }
        }
        return true;
    }
}
