/*
 * Lets a listener decide, by vertical direction, whether a drag is taken from the children, then
 * streams that drag to it. onInterceptTouchEvent records the down position and asks onIntercept on
 * each move whose Y differs from it. Once onIntercept answers true, onTouchEvent gets the later
 * moves, passes each step's signed distance to onMove, and reports lift or cancel to onUp. With no
 * listener, both methods fall back to FrameLayout.
 */
package com.wellebex.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** FrameLayout that lets a listener take vertical drags away from its children. */
public class CustomTouchFrameLayout extends FrameLayout {

    public enum MoveState {
        UP, DOWN
    }

    public interface OnInterceptTouchEvent {
        void onDown();

        boolean onIntercept(MoveState moveState);

        boolean onMove(MoveState moveState, float distance);

        void onUp();
    }

    private OnInterceptTouchEvent listener;
    private float lastY;

    public CustomTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEvent(OnInterceptTouchEvent listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            listener.onDown();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() != lastY) {
            return listener.onIntercept(ev.getY() < lastY ? MoveState.UP : MoveState.DOWN);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // lastY holds the down Y for the first step and the previous move after that, so a
                // move from 100 to 90 gives distance -10 and UP.
                float distance = ev.getY() - lastY;
                lastY = ev.getY();
                listener.onMove(distance < 0 ? MoveState.UP : MoveState.DOWN, distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onUp();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
