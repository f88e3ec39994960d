/*
 * Checks ForegroundLinearLayout under Robolectric by building it from an AttributeSet that sets
 * the alphaa30 foreground, a gravity and foregroundInsidePadding, and then giving it 10 px padding
 * on every side. drawn lays the view out at 200 x 100 and draws it, because the foreground's
 * bounds are only set during a draw. The tests compare those bounds, check how gravity is
 * completed when only one axis is given, and check that a replaced drawable loses its callback
 * while a stateful one gets pressed state and hotspots.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import guru.producer.drumpadsafrobeat.Main2Activity;
import guru.producer.drumpadsafrobeat.R;

/** ForegroundLinearLayout: where it draws its foreground, and the states it passes on. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {

    private static ForegroundLinearLayout inflate(String gravity, String insidePadding) {
        // A set-up activity gives the themed resources needed to resolve the drawable reference.
        Activity context = Robolectric.buildActivity(Main2Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/alphaa30")
                .addAttribute(android.R.attr.foregroundGravity, gravity)
                .addAttribute(R.attr.foregroundInsidePadding, insidePadding)
                .build();
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, attrs);
        // With this padding the inner area is 10..190 by 10..90, which is what the "false" cases
        // must land in.
        layout.setPadding(10, 10, 10, 10);
        return layout;
    }

    /** Lays the view out at 200 x 100 and draws it; returns where the foreground went. */
    private static Rect drawn(ForegroundLinearLayout layout) {
        // Zero specs are UNSPECIFIED; the real size comes from layout.
        layout.measure(0, 0);
        layout.layout(0, 0, 200, 100);
        // Reading the bounds before this draw would give the drawable's bounds from before layout.
        layout.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    @Test
    public void foregroundIsPlacedByGravityInsideOrOutsideThePadding() {
        ForegroundLinearLayout overPadding = inflate("bottom|right", "true");
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, overPadding.getForegroundGravity());
        int size = overPadding.getForeground().getIntrinsicWidth();
        // With intrinsic size s and "true", the s x s box sits against the view's corner (200,
        // 100) and covers the padding.
        assertEquals(new Rect(200 - size, 100 - size, 200, 100), drawn(overPadding));
        // With "false" the same box stops at the padding corner (190, 90); fill stretches to the
        // whole inner area.
        assertEquals(new Rect(190 - size, 90 - size, 190, 90), drawn(inflate("bottom|right", "false")));
        assertEquals(new Rect(10, 10, 190, 90), drawn(inflate("fill", "false")));
    }

    @Test
    public void gravityWithoutAnAxisTakesStartOrTop() {
        ForegroundLinearLayout layout = inflate("center", "true");
        layout.setForegroundGravity(Gravity.RIGHT);
        // Only a horizontal gravity was given, so TOP is added.
        assertEquals(Gravity.RIGHT | Gravity.TOP, layout.getForegroundGravity());
        layout.setForegroundGravity(Gravity.BOTTOM);
        // Only a vertical gravity was given, so START is added.
        assertEquals(Gravity.START | Gravity.BOTTOM, layout.getForegroundGravity());
    }

    @Test
    public void foregroundFollowsStateAndHotspotAndIsReplacedCleanly() {
        ForegroundLinearLayout layout = inflate("fill", "true");
        final float[] hotspot = new float[2];
        // Claims to be stateful, so the layout forwards drawable state to it, and records the last
        // hotspot in the array.
        ColorDrawable stateful = new ColorDrawable() {
            @Override
            public boolean isStateful() {
                return true;
            }

            @Override
            public void setHotspot(float x, float y) {
                hotspot[0] = x;
                hotspot[1] = y;
            }
        };
        android.graphics.drawable.Drawable first = layout.getForeground();
        layout.setForeground(stateful);
        // The old drawable no longer has the layout as its callback, so it cannot invalidate it.
        assertEquals(null, first.getCallback());
        assertEquals(layout, stateful.getCallback());
        layout.setPressed(true);
        assertTrue(java.util.Arrays.stream(stateful.getState()).anyMatch(s -> s == android.R.attr.state_pressed));
        layout.drawableHotspotChanged(12f, 34f);
        assertArrayEquals(new float[]{12f, 34f}, hotspot, 0f);
        layout.setForeground(null);
        // With no foreground and no background set, the layout skips drawing.
        assertTrue(layout.willNotDraw());
    }
}
