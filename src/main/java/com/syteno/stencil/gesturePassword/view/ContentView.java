/*
 * Builds a gesture grid. It is a ViewGroup that adds nine PhotoGridItem cells from
 * PhotoGridItem.getList, then a Drawl that covers its whole area and draws and tracks the gesture.
 * Cell size is the screen width less DISPLAY_WIDTH_MARGIN, split into thirds. onLayout places the
 * cells in three rows of three and spreads the Drawl over them. Error display, clearing and
 * callback changes are passed straight to the Drawl.
 */
package com.syteno.stencil.gesturePassword.view;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import unnamed.PhotoGridItem;

public class ContentView extends ViewGroup {
    private Context context;
    private List<PhotoGridItem> list;
    private Drawl drawl;
    /**
     * Pixels taken off the display width before it is split into three columns.
     */
    public static final int DISPLAY_WIDTH_MARGIN = 52;

    private int screenDispalyWidth;

    /**
     * Remainder of screenDispalyWidth divided by 3; onLayout turns it into the left offset of each
     * row.
     */
    private int baseNum;

    public ContentView(Context paramContext, Drawl.GestureCallBack paramGestureCallBack) {
        super(paramContext);
        this.context = paramContext;
        this.setPadding(0, 0, 0, 0);
        // Example: a 1080-pixel-wide display gives 1028, so pointGap is 342 and baseNum is 2.
        this.screenDispalyWidth = (this.context.getResources().getDisplayMetrics().widthPixels - DISPLAY_WIDTH_MARGIN);
        this.list = PhotoGridItem.getList(this.context);
        this.drawl = new Drawl(this.context, this.list, paramGestureCallBack);
        // addChild needs list and drawl to be set first. It reads only screenDispalyWidth, so it
        // can run before pointGap is assigned.
        addChild();
        this.pointGap = (this.screenDispalyWidth / 3);
        this.baseNum = (this.screenDispalyWidth % 3);
    }

    /**
     * Column and row pitch in pixels, a third of screenDispalyWidth; it equals each cell's
     * laid-out size.
     */
    private int pointGap;

    private void addChild() {
        // The list must hold at least nine items, because get(8) is read. The Drawl is added last,
        // so it is drawn above the cells and is the first child offered touches.
        int base = 10200;
        for (int i = 0; i < 9; i++) {
            PhotoGridItem se = list.get(i);
            se.setId(base + i + 1);//set id from 10201 to 10209
            LayoutParams layoutParams = new LayoutParams(screenDispalyWidth / 3, screenDispalyWidth / 3);
            this.addView(se, layoutParams);
        }
        // -1 is MATCH_PARENT in both directions, so the Drawl spans the whole view.
        this.addView(this.drawl, new LayoutParams(-1, -1));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int margin = 0;
        // margin ends up equal to baseNum, and left starts at twice that. With baseNum 2 and
        // pointGap 342, the columns start at x 4, 346 and 688.
        if (baseNum == 1 || baseNum == 2) {
            margin = (baseNum == 1 ? 1 : 2);
        }
        int left = margin * 2;
        int top = 0;
        int i = 0;
        while (i < list.size()) {
            PhotoGridItem se = list.get(i);
            // A null entry is skipped without advancing left, so the next cell takes its slot.
            if (se != null) {
                int w = screenDispalyWidth / 3;
                int h = screenDispalyWidth / 3;

                // w and h equal pointGap, so dix and diy are 0 and each cell fills its pitch
                // exactly.
                int dix = pointGap / 2 - w / 2;
                int diy = pointGap / 2 - h / 2;
                se.layout(left + dix,
                        top + diy,
                        left + w + dix,
                        top + h + diy);

                left = left + pointGap;
                // After every third cell a new row starts: left goes back to its start and top
                // grows by pointGap, giving rows at 0, 342 and 684 in the example.
                if ((i + 1) % 3 == 0) {
                    left = margin * 2;
                    top = top + pointGap;
                }
            }
            i++;
        }
        // The Drawl is laid out at the parent's origin, so its touch coordinates match the cell
        // bounds it tests.
        this.drawl.layout(0, 0, r, (b - this.getPaddingTop()) - this.getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The constructor zeroes padding, so these equal the spec sizes unless padding is set
        // later.
        int mwidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int mheight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();


        this.setMeasuredDimension(
                mwidth,
                mheight);
        int mWidth = this.getMeasuredWidth();
        int tempDefaultSize = mWidth / 3;

        // Cells are measured at a third of the measured width, but onLayout sizes them from
        // screenDispalyWidth.
        for (int i = 0; i < 9; i++) {
            PhotoGridItem sed = (PhotoGridItem) list.get(i);
            sed.measure(MeasureSpec.makeMeasureSpec(tempDefaultSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tempDefaultSize, MeasureSpec.EXACTLY));
        }
        this.drawl.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mheight, MeasureSpec.EXACTLY));
        // View's default onMeasure sets the measured dimension again from the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setParentView(ViewGroup paramViewGroup) {
        paramViewGroup.addView(this);
    }

    public void setInputError() {
        // After this the Drawl ignores touches until clearScreen runs.
        this.drawl.setError();
    }

    public void clearScreen() {
        this.drawl.clearScreen();
    }

    /**
     * Replaces the callback that receives each finished gesture.
     */
    public void setDrawlCallBack(Drawl.GestureCallBack callBack) {
        this.drawl.setCallBack(callBack);
    }
}
