// Stand-in for MaterialSmoothRefreshLayout (me.dkzwm.smoothrefreshlayout): pull-down refresh and pull-up load-more around one content view.
package me.dkzwm.smoothrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Takes over a drag that passes the touch slop, is more vertical than horizontal and meets a first
 * child that cannot scroll that way, then shifts that child by half the drag. Releasing after at
 * least 60dp in the locked direction calls the listener, true for down; otherwise the spinner is
 * hidden.
 */
public class MaterialSmoothRefreshLayout extends FrameLayout {
    private final int slop;
    private final int threshold;
    private RefreshingListenerAdapter listener;
    private ProgressBar header;
    private float downX, downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dir;

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void materialStyle() {
        if (header != null) return;
        header = new ProgressBar(getContext());
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshingListenerAdapter l) {
        listener = l;
    }

    public void refreshComplete() {
        if (header != null) header.setVisibility(GONE);
    }

    /** Starts a pull once a mostly vertical drag passes the slop where the content cannot scroll that way. */
    private boolean pull(MotionEvent e) {
        float dy = e.getY() - downY;
        if (dir == 0 && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(e.getX() - downX)
                && !getChildAt(0).canScrollVertically(dy > 0 ? -1 : 1)) {
            dir = dy > 0 ? 1 : -1;
        }
        return dir != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dir = 0;
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull(e)) {
                    getChildAt(0).setTranslationY(dy / 2);
                    if (header != null) header.setVisibility(dir > 0 && dy > 0 ? VISIBLE : GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                boolean fire = e.getActionMasked() == MotionEvent.ACTION_UP && dir != 0 && dir * dy >= threshold;
                int d = dir;
                dir = 0;
                if (fire && listener != null) {
                    if (header != null) header.setVisibility(d > 0 ? VISIBLE : GONE);
                    listener.onRefreshBegin(d > 0);
                } else {
                    refreshComplete();
                }
                break;
        }
        return true;
    }
}
