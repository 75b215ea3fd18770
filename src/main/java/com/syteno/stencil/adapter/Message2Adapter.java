package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.MessageFacadeBean;

import java.util.ArrayList;
import java.util.List;

public class Message2Adapter extends RecyclerView.Adapter {

    private List<MessageFacadeBean> messageFacadeBeen;

    /**
     * These are the two display modes. Neither is 0, so an mMode left unset would match neither.
     */
    private static final int MODE_CHOOSE = 1;
    private static final int MODE_NORMAL = 2;
    private int mMode;
    private Context mContext;
    private OnItemGoNextClickListener mOnItemGoNextClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{12807, 12808, 12809, 12810, 12811, 12812, 12813, 12814, 12815, 12816, 12817, 12818});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static reader of a private listener field, used by the click listener classes in this
     * package.
     */
    static OnItemSelectedListener access$500(Message2Adapter adapter) {
        return adapter.mOnItemSelectedListener;
    }

    static OnItemGoNextClickListener access$600(Message2Adapter adapter) {
        return adapter.mOnItemGoNextClickListener;
    }

    public Message2Adapter(Context mContext) {
        // This is needed because an int field defaults to 0, which is not a valid mode. The
        // adapter starts in normal mode.
        mMode = MODE_NORMAL;
        this.mContext = mContext;
        // The list starts empty rather than null.
        this.messageFacadeBeen = new ArrayList<>();
    }

    public native void setData(List<MessageFacadeBean> messageFacadeBeen);

    public native List<MessageFacadeBean> getData();

    public native void closeSelectMode();

    public native void openSelectMode();

    public native ViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType);

    /**
     * Overload taking this adapter's own holder type. RecyclerView calls the override that takes
     * RecyclerView.ViewHolder. This one is reached only by a call whose argument is statically
     * typed as ViewHolder.
     */
    public native void onBindViewHolder(ViewHolder holder, int position);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public native int getItemCount();

    public interface OnItemGoNextClickListener {
        void onGoNextClick(MessageFacadeBean messageFacadeBean);
    }

    public native void setmOnItemGoNextClickListener(OnItemGoNextClickListener onItemGoNextClickListener);

    public interface OnItemSelectedListener {

    }

    public native void setmOnItemSelectedListener(OnItemSelectedListener mOnItemSelectedListener);

    /**
     * Static nested class, so a holder can be made without an adapter instance and keeps no
     * reference to one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView msgTitleTextView;
        private TextView msgTime;
        private ImageView msgTypeImageView;
        private ImageView msgContentImage;
        private ImageView chooseStatus;
        private View goNext;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{3206, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Static readers for the private views, used from the listener classes in this package.
         */
        static TextView access$000(ViewHolder holder) {
            return holder.msgTime;
        }

        static ImageView access$100(ViewHolder holder) {
            return holder.msgContentImage;
        }

        static TextView access$200(ViewHolder holder) {
            return holder.msgTitleTextView;
        }

        static ImageView access$300(ViewHolder holder) {
            return holder.msgTypeImageView;
        }

        static ImageView access$400(ViewHolder holder) {
            return holder.chooseStatus;
        }

        static View access$700(ViewHolder holder) {
            return holder.goNext;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
