/*
 * Drives a RecyclerView of messages, drawing each MessageFacadeBean as a row with an icon, text, a
 * time, an optional picture and either a tick box or an arrow that leads on to the message's
 * action. mMode switches between normal and choose mode: openSelectMode and closeSelectMode set it
 * and redraw every row, and onBindViewHolder reads it to decide which of the two controls a row
 * shows. Each bind builds fresh click listeners around that row's bean. Static accessors expose
 * the listener fields and the holder's views to other code in the package. The list is never null,
 * because the constructor and setData both fall back to an empty one.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.squareup.picasso.Picasso;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.MessageFacadeBean;

import java.util.ArrayList;
import java.util.List;

public class Message2Adapter extends RecyclerView.Adapter {

    private List<MessageFacadeBean> messageFacadeBeen;

    /**
     * MODE_CHOOSE shows tick boxes; MODE_NORMAL, the starting mode, shows the action arrow
     * instead.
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
     * Gives code in the same package read access to the two listener fields; either one is null
     * until its setter runs.
     */
    static OnItemSelectedListener selectedListenerOf(Message2Adapter adapter) {
        return adapter.mOnItemSelectedListener;
    }

    static OnItemGoNextClickListener goNextClickListenerOf(Message2Adapter adapter) {
        return adapter.mOnItemGoNextClickListener;
    }

    public Message2Adapter(Context mContext) {
        mMode = MODE_NORMAL;
        this.mContext = mContext;
        this.messageFacadeBeen = new ArrayList<>();
    }

    public void setData(List<MessageFacadeBean> messageFacadeBeen) {
        // Null becomes a fresh empty list, so getItemCount and the loop in closeSelectMode need no
        // null check; a non-null list is kept as it is, not copied.
        this.messageFacadeBeen = messageFacadeBeen == null ? new ArrayList<MessageFacadeBean>() : messageFacadeBeen;
        notifyDataSetChanged();
    }

    public List<MessageFacadeBean> getData() {
        return messageFacadeBeen;
    }

    /**
     * Back to the normal list; the ticks are dropped.
     */
    public void closeSelectMode() {
        mMode = MODE_NORMAL;
        // Ticks live on the beans themselves, so they are cleared here; otherwise onBindViewHolder
        // would draw them again at the next openSelectMode.
        for (MessageFacadeBean bean : messageFacadeBeen) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Each row gets a tick box; a tap on a row ticks it.
     */
    public void openSelectMode() {
        mMode = MODE_CHOOSE;
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored: every row uses item_message, and its six views are looked up once here.
     */
    public ViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.chooseStatus = (ImageView) itemView.findViewById(R.id.iv_msg_choose);
        holder.msgTypeImageView = (ImageView) itemView.findViewById(R.id.iv_msg_type);
        holder.msgTitleTextView = (TextView) itemView.findViewById(R.id.tv_msg_title);
        holder.msgTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
        holder.msgContentImage = (ImageView) itemView.findViewById(R.id.iv_msg_pic);
        holder.goNext = itemView.findViewById(R.id.tv_msg_go_next);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageFacadeBean bean = messageFacadeBeen.get(position);
        // The title stands alone when the content is empty; otherwise the two go on separate
        // lines, so "Alarm" and "Door open" give "Alarm\nDoor open".
        CharSequence text = TextUtils.isEmpty(bean.getMsgContent()) ? bean.getMsgTitle()
                : bean.getMsgTitle() + "\n" + bean.getMsgContent();
        holder.msgTitleTextView.setText(text);
        // A ready-made date string wins, and getTime is formatted only when that string is empty.
        holder.msgTime.setText(!TextUtils.isEmpty(bean.getDateTime()) ? bean.getDateTime()
                : DateFormat.format("yyyy-MM-dd HH:mm", bean.getTime()));

        if (!TextUtils.isEmpty(bean.getIcon())) {
            Picasso.with(mContext).load(bean.getIcon()).into(holder.msgTypeImageView);
        } else {
            // Cancelling first keeps a load still pending from the previous bean from replacing
            // the fallback icon; type 0 gets the info icon and any other type the mail icon.
            Picasso.with(mContext).cancelRequest(holder.msgTypeImageView);
            holder.msgTypeImageView.setImageResource(bean.getMsgType() == 0
                    ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_email);
        }
        // Without a picture the image is set to GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(bean.getAttachPic())) {
            holder.msgContentImage.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(bean.getAttachPic()).into(holder.msgContentImage);
        } else {
            holder.msgContentImage.setVisibility(View.GONE);
        }

        // The two controls exclude each other: choose mode always hides the arrow, normal mode
        // hides the tick box and shows the arrow only for beans that have an action URL.
        if (mMode == MODE_CHOOSE) {
            holder.chooseStatus.setVisibility(View.VISIBLE);
            holder.chooseStatus.setImageResource(bean.isSelected()
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            holder.goNext.setVisibility(View.GONE);
        } else {
            holder.chooseStatus.setVisibility(View.GONE);
            holder.goNext.setVisibility(TextUtils.isEmpty(bean.getActionURL()) ? View.GONE : View.VISIBLE);
        }
        // New listeners on every bind carry the bean now in this row, so a recycled holder never
        // acts on the item it showed before.
        holder.itemView.setOnClickListener(new MessageRowClickListener(this, bean, holder));
        holder.goNext.setOnClickListener(new MessageGoNextClickListener(this, bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_2(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messageFacadeBeen.size();
    }

    public interface OnItemGoNextClickListener {
        void onGoNextClick(MessageFacadeBean messageFacadeBean);
    }

    public void setmOnItemGoNextClickListener(OnItemGoNextClickListener onItemGoNextClickListener) {
        this.mOnItemGoNextClickListener = onItemGoNextClickListener;
    }

    public interface OnItemSelectedListener {

    }

    public void setmOnItemSelectedListener(OnItemSelectedListener mOnItemSelectedListener) {
        this.mOnItemSelectedListener = mOnItemSelectedListener;
    }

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
         * Same-package read access to the holder's private views.
         */
        static TextView msgTimeOf(ViewHolder holder) {
            return holder.msgTime;
        }

        static ImageView contentImageOf(ViewHolder holder) {
            return holder.msgContentImage;
        }

        static TextView titleViewOf(ViewHolder holder) {
            return holder.msgTitleTextView;
        }

        static ImageView typeImageOf(ViewHolder holder) {
            return holder.msgTypeImageView;
        }

        static ImageView chooseStatusOf(ViewHolder holder) {
            return holder.chooseStatus;
        }

        static View goNextOf(ViewHolder holder) {
            return holder.goNext;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
