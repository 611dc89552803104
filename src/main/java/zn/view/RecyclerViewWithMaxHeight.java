/*
 * A RecyclerView whose measured height is capped at a pixel limit, read from the maxHeight styled
 * attribute or set later through setMaxHeight. When the limit is nonzero, onMeasure swaps the
 * parent's height spec for an AT_MOST spec of that limit, so the parent's own height constraint is
 * not consulted.
 */
package zn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

import zn.app.R;

public class RecyclerViewWithMaxHeight extends RecyclerView {
    private int maxHeight = 0;
    private Context context;

    public RecyclerViewWithMaxHeight(Context context) {
        this(context, null);
    }

    public RecyclerViewWithMaxHeight(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithMaxHeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        // Converting 0 dp always yields 0, so a layout without the attribute gets no cap.
        int defaultValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        TypedArray typedArray = this.context.getTheme().obtainStyledAttributes(attrs, R.styleable.RecyclerViewWithMaxHeight, defStyleAttr, 0);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.RecyclerViewWithMaxHeight_maxHeight, defaultValue);
        // The TypedArray must not be read after recycling.
        typedArray.recycle();
    }

    private void setContext(Context context) {
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A max height of 0 means no limit
        int newHeightSpec = heightSpec;
        if (maxHeight != 0) {
            // With maxHeight 300 and a parent spec of EXACTLY 1000, the view measures under
            // AT_MOST 300, so it may take up to 300 px.
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }


    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A new measure pass is needed for the changed cap to take effect.
        requestLayout();
        invalidate();
    }

}
