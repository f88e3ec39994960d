/*
 * Draws one extra drawable over the children of a LinearLayoutCompat, after the normal draw pass.
 * The drawable's bounds are worked out lazily. onLayout and onSizeChanged only raise
 * boundsChanged, and the next draw turns the view size, the foregroundGravity and the drawable's
 * intrinsic size into overlayBounds through Gravity.apply. The view size is taken with or without
 * padding. setForeground hooks the drawable into the view's callback, state and hotspot plumbing,
 * so its animations, pressed states and ripples follow the view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Null means nothing extra is drawn, and setForeground keeps willNotDraw in step with it.
     */
    private Drawable foreground;
    /**
     * Reused on each recompute so draw allocates nothing. selfBounds is the area the foreground
     * may use, and overlayBounds is the part Gravity.apply picks inside it.
     */
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    private int foregroundGravity = Gravity.FILL;
    /**
     * When true the foreground covers the whole view, padding included; when false it is inset by
     * the padding.
     */
    protected boolean foregroundInsidePadding = true;
    /**
     * Dirty flag raised by layout and size changes and cleared by draw.
     */
    boolean boundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        // The XML gravity is stored as is, without the start/top defaults that
        // setForegroundGravity adds, and it is read before the drawable so setForeground sees it.
        this.foregroundGravity = array.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = array.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            this.setForeground(drawable);
        }

        this.foregroundInsidePadding = array.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        array.recycle();
    }

    public void draw(Canvas canvas) {
        // Children are drawn first, so the foreground sits on top of them.
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable drawable = this.foreground;
            if (this.boundsChanged) {
                this.boundsChanged = false;
                // Size comes from the layout edges in the view's own coordinates, so the area
                // starts at 0,0 wherever the parent placed the view.
                int width = this.getRight() - this.getLeft();
                int height = this.getBottom() - this.getTop();
                if (this.foregroundInsidePadding) {
                    selfBounds.set(0, 0, width, height);
                } else {
                    // Example: a 200x100 view with 10 px padding on every side gives selfBounds
                    // 10,10,190,90.
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), width - this.getPaddingRight(), height - this.getPaddingBottom());
                }

                // Example: CENTER with a 20x20 drawable in 0,0,100,60 gives overlayBounds
                // 40,20,60,40. With FILL the drawable takes all of selfBounds.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), selfBounds, overlayBounds);
                drawable.setBounds(overlayBounds);
            }

            drawable.draw(canvas);
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Passes the touch point on so a ripple foreground spreads from the finger. setHotspot
        // needs API 21, hence the annotation.
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }

    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(this.getDrawableState());
        }

    }

    public Drawable getForeground() {
        return this.foreground;
    }

    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }

    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a pending recompute if a later layout reports no change before the next
        // draw.
        this.boundsChanged |= changed;
    }

    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.boundsChanged = true;
    }

    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable is detached and its scheduled frames dropped, so it can no
                // longer invalidate this view.
                this.foreground.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            if (drawable != null) {
                // A ViewGroup skips draw by default. Clearing willNotDraw makes draw run so the
                // foreground is painted, and setting it back for null restores the skip.
                this.setWillNotDraw(false);
                // With this view as callback, and verifyDrawable accepting the drawable, the
                // drawable's invalidations and animation frames reach this view.
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }

                if (this.foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }

            this.requestLayout();
            this.invalidate();
        }

    }

    public void setForegroundGravity(int gravity) {
        // The comparison uses the value as passed, before any default is added.
        if (this.foregroundGravity != gravity) {
            // Default to start horizontally and top vertically when no gravity is given on an axis
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                // Example: CENTER_HORIZONTAL alone has no vertical bits, so TOP is added and the
                // foreground is centred along the top edge.
                gravity |= Gravity.TOP;
            }

            this.foregroundGravity = gravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.requestLayout();
        }

    }

    protected boolean verifyDrawable(Drawable drawable) {
        // Claims the foreground as this view's own drawable, so its invalidate and schedule
        // requests are honoured.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }
}
