// Stand-in for AnimateHorizontalProgressBar (com.daasuu.ahp): horizontal bar that animates to a progress value.
package com.daasuu.ahp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    public interface AnimateProgressListener {
        void onAnimationStart(int progress, int maxProgress);

        void onAnimationEnd(int progress, int maxProgress);
    }

    private AnimateProgressListener listener;
    private ValueAnimator animator;

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Colors here are fixed and attrs is only passed to ProgressBar, whereas the library lets
        // the layout set its colors through its own XML attributes.
        LayerDrawable d = new LayerDrawable(new Drawable[]{new ColorDrawable(0xFFE6E6E6),
                new ClipDrawable(new ColorDrawable(0xFF4A90E2), Gravity.LEFT, ClipDrawable.HORIZONTAL)});
        d.setId(0, android.R.id.background);
        d.setId(1, android.R.id.progress);
        setProgressDrawable(d);
    }

    public void setAnimateProgressListener(AnimateProgressListener l) {
        listener = l;
    }

    public void setProgressWithAnim(int progress) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setProgress((Integer) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                if (listener != null) listener.onAnimationStart(getProgress(), getMax());
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (listener != null) listener.onAnimationEnd(getProgress(), getMax());
            }
        });
        animator.start();
    }
}
