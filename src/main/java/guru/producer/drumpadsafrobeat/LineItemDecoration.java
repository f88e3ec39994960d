/*
 * Draws a divider drawable under each visible row of a RecyclerView, spanning the list's width
 * inside its horizontal padding.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LineItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;


    public LineItemDecoration(Context context) {
        // The drawable is loaded once and reused for every row, with only its bounds reset before
        // each draw.
        divider = context.getResources().getDrawable(R.drawable.line);
    }


    // Draws the divider line below every child of the list.
    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The right edge excludes right padding, so the line lines up with padded content.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin; a child with bottom 200,
            // bottomMargin 0 and a 2px line drawable gets bounds 200 to 202.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
