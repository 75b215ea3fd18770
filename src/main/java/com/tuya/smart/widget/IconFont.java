/*
 * A TextView that uses a typeface loaded from the font file at the path UiFileManager gives, when
 * that file exists. If the file is missing or unreadable, it keeps the default typeface. The
 * static block sets the horizontal text scale that every instance uses, and each constructor then
 * runs init.
 */
package com.tuya.smart.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;

import java.io.File;

import unnamed.UiFileManager;

public class IconFont extends TextView {
    /**
     * Set to 1 in initStaticFields, which means no horizontal stretch.
     */
    private static float DEFAULT_SCALEX;

    static {
        fixHelper.fixfunc(new int[]{11375, 11376, 11377, 11378});
        initStaticFields();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initStaticFields() {
        IconFont.DEFAULT_SCALEX = 1f;
    }

    public IconFont(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public IconFont(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public IconFont(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init(ctx);
    }

    /**
     * Draws the text with the panels' icon font once it has been downloaded; until then the
     * default typeface stays.
     */
    private void init(Context context) {
        setTextScaleX(DEFAULT_SCALEX);
        // In layout previews the file lookup is skipped, and only the scale is applied.
        if (isInEditMode()) {
            return;
        }
        File font = new File(UiFileManager.getIconFontPath());
        // isFile is false both for a missing path and for a directory, so no load is attempted in
        // either case.
        if (font.isFile()) {
            try {
                setTypeface(Typeface.createFromFile(font));
            } catch (RuntimeException e) {
                L.e("IconFont", "can't read " + font + ": " + e);
            }
        }
    }
}
