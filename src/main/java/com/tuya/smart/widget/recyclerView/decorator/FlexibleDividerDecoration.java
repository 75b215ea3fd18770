/*
 * The decoration reserves room after each item in getItemOffsets and paints a divider into it in
 * onDraw. The constructor fixes the divider type once from the builder: a colour provider gives
 * painted rectangles; otherwise a drawable is used, either the builder's or the theme's
 * listDivider wrapped in a provider. Both passes skip the last item unless showLastDivider was
 * set, and skip positions the visibility provider hides, so reserved space and drawing stay in
 * step. Subclasses supply the geometry.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration whose dividers are set per position through providers: a drawable, a painted
 * line of a colour, or the theme's list divider when neither is given. The size and the
 * visibility of each divider come from providers too. Subclasses say where a divider goes
 * ({@link #getDividerBound}) and how much room it takes ({@link #setItemOffsets}).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels for colour dividers when no size was given.
     */
    private static final int DEFAULT_SIZE = 2;
    /**
     * The theme attribute read when neither a colour nor a drawable was given.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    /**
     * Set once in the constructor; onDraw draws the drawable for DRAWABLE and fills a rectangle
     * for any other type.
     */
    protected DividerType mDividerType = DividerType.DRAWABLE;
    /**
     * May be null if the builder was given null; onDraw and getItemOffsets then treat every
     * position as visible.
     */
    protected VisibilityProvider mVisibilityProvider;
    protected ColorProvider mColorProvider;
    protected DrawableProvider mDrawableProvider;
    protected SizeProvider mSizeProvider;
    protected boolean mShowLastDivider;
    /**
     * Shared by all painted dividers; its colour and width are set again for each divider before
     * drawing.
     */
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        // A colour provider wins when both are set, and any drawable provider is then ignored.
        if (builder.mColorProvider != null) {
            mDividerType = DividerType.COLOR;
            mColorProvider = builder.mColorProvider;
            mSizeProvider = builder.mSizeProvider;
            if (mSizeProvider == null) {
                // With no size given, colour dividers fall back to a provider built with
                // DEFAULT_SIZE.
                mSizeProvider = new FlexibleDividerDecorationSizeProvider(builder, DEFAULT_SIZE);
            }
        } else {
            mDividerType = DividerType.DRAWABLE;
            if (builder.mDrawableProvider == null) {
                // Reads listDivider from the builder's context theme; the TypedArray is recycled
                // straight away, since it must be returned after use.
                TypedArray a = builder.mContext.obtainStyledAttributes(ATTRS);
                Drawable divider = a.getDrawable(0);
                a.recycle();
                // The theme drawable may be null; getDrawable then gives null, onDraw skips the
                // divider and getDrawableSize reports 0.
                mDrawableProvider = new FlexibleDividerDecorationDrawableProvider(this, divider);
            } else {
                mDrawableProvider = builder.mDrawableProvider;
            }
            // Without a size provider the drawable's own size is used.
            mSizeProvider = builder.mSizeProvider != null ? builder.mSizeProvider : new FlexibleDividerDecorationDrawableSizeProvider(this);
        }
        // The visibility and last-divider settings apply to both divider types.
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // With the last divider hidden, positions from itemCount − 1 on are skipped: 5 items get
        // dividers after positions 0 to 3, or 0 to 4 with showLastDivider. Children with
        // NO_POSITION are skipped too.
        int lastDividerOffset = mShowLastDivider ? 0 : 1;
        int validChildCount = parent.getChildCount();
        for (int i = 0; i < validChildCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == RecyclerView.NO_POSITION || childPosition >= itemCount - lastDividerOffset) {
                continue;
            }
            // The same visibility test as in getItemOffsets, so nothing is drawn where no room was
            // reserved.
            if (mVisibilityProvider != null && !mVisibilityProvider.isVisible(childPosition, parent)) {
                continue;
            }
            // Both branches below draw into this rectangle from the subclass.
            Rect bounds = getDividerBound(childPosition, parent, child);
            // if/else rather than a switch: a switch on the enum would make javac emit a
            // synthetic FlexibleDividerDecoration$1 (once the file name of the drawable provider class).
            if (mDividerType == DividerType.DRAWABLE) {
                // A null drawable is skipped, and that position shows only its reserved gap.
                Drawable drawable = mDrawableProvider.getDrawable(childPosition, parent);
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                }
            } else {
                // The paint keeps its default fill style, so drawRect fills the whole bounds in
                // the provider's colour; the painted thickness is the size of the bounds.
                mPaint.setColor(mColorProvider.getColor(childPosition, parent));
                mPaint.setStrokeWidth(mSizeProvider.getSize(childPosition, parent));
                c.drawRect(bounds, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view with no adapter position, or a list with no adapter, takes no room.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        // With 5 items, position 4 is the last; it gets a zero rectangle unless showLastDivider is
        // set. Hidden positions get one as well.
        boolean last = position == adapter.getItemCount() - 1;
        if ((last && !mShowLastDivider)
                || (mVisibilityProvider != null && !mVisibilityProvider.isVisible(position, parent))) {
            rect.set(0, 0, 0, 0);
            return;
        }
        // Only positions that will get a divider reach the subclass.
        setItemOffsets(rect, position, parent);
    }

    /**
     * Size of the divider after the item at position, from the drawable provider's drawable.
     */
    protected int getDrawableSize(int position, RecyclerView parent, boolean vertical) {
        // A null provider or drawable gives 0, so a missing theme divider reserves no room.
        Drawable drawable = mDrawableProvider == null ? null : mDrawableProvider.getDrawable(position, parent);
        if (drawable == null) {
            return 0;
        }
        // Height for a vertical list, where the divider is a horizontal line; width for a
        // horizontal one.
        return vertical ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
    }

    /**
     * Called from onDraw only for positions that passed the last-item and visibility checks.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /**
     * Called from getItemOffsets only for positions that get a divider.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * Whether the divider after the item at position is drawn.
     */
    public interface VisibilityProvider {
        boolean isVisible(int position, RecyclerView parent);
    }

    /**
     * Colour of the divider after the item at position.
     */
    public interface ColorProvider {
        int getColor(int position, RecyclerView parent);
    }

    /**
     * Drawable of the divider after the item at position.
     */
    public interface DrawableProvider {
        Drawable getDrawable(int position, RecyclerView parent);
    }

    /**
     * Thickness in pixels of the divider after the item at position.
     */
    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    /**
     * Collects the providers of a decoration; the subclasses' builders add {@code build()}.
     */
    public static class Builder<T extends Builder> {

        protected Context mContext;
        protected Resources mResources;
        private ColorProvider mColorProvider;
        private DrawableProvider mDrawableProvider;
        private SizeProvider mSizeProvider;
        /**
         * Starts out set, so the decoration has no visibility provider only when
         * visibilityProvider(null) is called.
         */
        private VisibilityProvider mVisibilityProvider = new FlexibleDividerDecorationVisibilityProvider(this);
        private boolean mShowLastDivider = false;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        /**
         * Wraps one colour in a provider; like colorProvider, it makes the decoration paint colour
         * dividers and ignore any drawable.
         */
        public T color(int color) {
            return colorProvider(new FlexibleDividerDecorationColorProvider(this, color));
        }

        public T colorResId(int colorId) {
            // Resolves the colour resource now, when the builder is set up, without a theme.
            return color(mResources.getColor(colorId));
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            return self();
        }

        /**
         * The same drawable serves every position; the parameter is final so the anonymous
         * provider can capture it.
         */
        public T drawable(final Drawable drawable) {
            return drawableProvider(new DrawableProvider() {
                @Override
                public Drawable getDrawable(int position, RecyclerView parent) {
                    return drawable;
                }
            });
        }

        public T drawableProvider(DrawableProvider provider) {
            mDrawableProvider = provider;
            return self();
        }

        /**
         * A fixed thickness in pixels; with drawable dividers it replaces the drawable's own size.
         */
        public T size(int size) {
            return sizeProvider(new FlexibleDividerDecorationSizeProvider(this, size));
        }

        public T sizeResId(int sizeId) {
            // The dimension resource is converted to whole pixels.
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return self();
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return self();
        }

        /**
         * Also reserves room after the last item and draws its divider; this is off by default.
         */
        public T showLastDivider() {
            mShowLastDivider = true;
            return self();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            // The unchecked cast holds as long as each subclass's builder names itself as T.
            return (T) this;
        }
    }
}
