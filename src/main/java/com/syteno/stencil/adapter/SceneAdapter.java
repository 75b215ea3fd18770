/*
 * Shows scenes as cards in a RecyclerView, each with a name, an initial letter and a line that
 * counts its actions and notes when it has no conditions. The constructor builds three listeners
 * once, for a tap on the card, a long press and a tap on the execute text, and
 * onCreateViewHolder_2 attaches them to every new view. onBindViewHolder then tags both clickable
 * views with the current SceneMenuBean. Rows bound beyond the furthest position reached so far
 * scale up from 80%, tracked in mLastPosition. add and remove change the list and notify the exact
 * position, while updateData replaces it without notifying.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter {
        /**
         * The length of the scale-up in milliseconds, passed to setDuration.
         */
        public static final int mDuration = 300;
        private Context mContext;
        /**
         * Highest position animated so far; it starts at 0, so row 0 never animates, and
         * updateData does not reset it.
         */
        private int mLastPosition;
        private View.OnClickListener mOnItemClickListener;
        private View.OnClickListener mOnExecuteClickListener;
        private List<SceneMenuBean> mDataList;
        private LayoutInflater mLayoutInflater;
        private Interpolator mInterpolator;
        private OnSceneOperateListener mOnSceneOperateListener;
        private int mTitleColor;
        private View.OnLongClickListener mOnLongClickListener;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{7526, 7527, 7528, 7529, 7530, 7531, 7532, 7533, 7534, 7535, 7536});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Static accessors give code in the same package read access to the listeners, the context
         * and the title color.
         */
        static OnSceneOperateListener operateListenerOf(SceneAdapter adapter) {
            return adapter.mOnSceneOperateListener;
        }

        static Context contextOf(SceneAdapter adapter) {
            return adapter.mContext;
        }

        static View.OnClickListener itemClickListenerOf(SceneAdapter adapter) {
            return adapter.mOnItemClickListener;
        }

        static int titleColorOf(SceneAdapter adapter) {
            return adapter.mTitleColor;
        }

        static View.OnClickListener executeClickListenerOf(SceneAdapter adapter) {
            return adapter.mOnExecuteClickListener;
        }

        static View.OnLongClickListener longClickListenerOf(SceneAdapter adapter) {
            return adapter.mOnLongClickListener;
        }

        public SceneAdapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
            mLayoutInflater = LayoutInflater.from(context);
            mInterpolator = new DecelerateInterpolator();
            mOnItemClickListener = new SceneEditClickListener(this);

            mOnExecuteClickListener = new SceneExecuteClickListener(this);

            mOnLongClickListener = new SceneLongClickListener(this);
        }

        /**
         * Returns the internal list, not a copy; changing it bypasses add and remove and sends no
         * notification.
         */
        public List<SceneMenuBean> getmDataList() {
            return mDataList;
        }

        /**
         * Replaces the rows; null empties the list. The caller tells the RecyclerView what changed.
         */
        public void updateData(List<SceneMenuBean> datas) {
            // The list is copied, so later changes to the caller's list do not reach the adapter,
            // and add or remove leave the caller's list as it was.
            mDataList = datas == null ? new ArrayList<SceneMenuBean>() : new ArrayList<>(datas);
        }

        public void add(SceneMenuBean sceneMenuBean) {
            mDataList.add(sceneMenuBean);
            // After adding to a list of three, the size is 4 and index 3 is reported as inserted.
            notifyItemInserted(mDataList.size() - 1);
        }

        /**
         * Removes the row of the scene with the same id.
         */
        public void remove(SceneMenuBean sceneMenuBean) {
            if (sceneMenuBean == null) {
                return;
            }
            // Only the first row with a matching id is removed; a row with a null id never
            // matches, and a scene whose id is null matches no row, since equals(null) is false.
            for (int i = 0; i < mDataList.size(); i++) {
                String id = mDataList.get(i).getId();
                if (id != null && id.equals(sceneMenuBean.getId())) {
                    mDataList.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }

        /**
         * Puts a card back to full scale, as when a recycled view was left at 0.8 by an earlier
         * bind, and sets its animator's interpolator to null.
         */
        public static void clearAnimation(View v) {
            ViewCompat.setScaleY(v, 1.0f);
            ViewCompat.setScaleX(v, 1.0f);
            ViewCompat.animate(v).setInterpolator(null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((SceneViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public SceneViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.item_scene, parent, false);
            SceneViewHolder holder = new SceneViewHolder(view);
            // The listeners are attached once per created view, not per bind, which is why the
            // clicked scene must come from the tags set in onBindViewHolder.
            view.setOnClickListener(mOnItemClickListener);
            view.setOnLongClickListener(mOnLongClickListener);
            holder.tvFunc.setOnClickListener(mOnExecuteClickListener);
            return holder;
        }

        public void onBindViewHolder(SceneViewHolder holder, int position) {
            SceneMenuBean bean = mDataList.get(position);
            // The listeners find the row's scene through the tags.
            holder.content.setTag(bean);
            holder.tvFunc.setTag(bean);
            holder.update(bean);
            // Rows appearing for the first time below the last one seen grow into place.
            if (position > mLastPosition) {
                ViewCompat.setScaleX(holder.content, 0.8f);
                ViewCompat.setScaleY(holder.content, 0.8f);
                ViewCompat.animate(holder.content).scaleX(1.0f).scaleY(1.0f).setDuration(mDuration)
                        .setInterpolator(mInterpolator).start();
                mLastPosition = position;
            } else {
                clearAnimation(holder.content);
            }
        }


        public interface OnSceneOperateListener {
            void onSceneSelected(SceneMenuBean menuBean);

            void onSceneEdited(SceneMenuBean menuBean);

            void onSceneDeleted(SceneMenuBean menuBean);
        }


        public void setOnSceneOperateListener(OnSceneOperateListener onSceneOperateListener) {
            mOnSceneOperateListener = onSceneOperateListener;
        }

        /**
         * It is an inner class, not a static one, so update can read the adapter's mContext for
         * its strings.
         */
        public class SceneViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivIcon;
            private TextView tvIcon;
            private TextView tvTitle;
            private TextView tvDescribe;
            private View content;
            private TextView tvFunc;

            static {
                // Registers the hotfix-backed native methods of this class.
                fixHelper.fixfunc(new int[]{18799, 18800});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            public SceneViewHolder(View itemView) {
                super(itemView);
                // content is the card itself, the view that carries the tap and long-press
                // listeners.
                content = itemView;
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_scene_icon);
                tvIcon = (TextView) itemView.findViewById(R.id.tv_scene_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_scene_title);
                tvDescribe = (TextView) itemView.findViewById(R.id.tv_scene_describe);
                tvFunc = (TextView) itemView.findViewById(R.id.tv_scene_func);
            }

            /**
             * Shows the scene's name, its first letter on the icon, and how many actions it runs
             * and on what.
             */
            public void update(SceneMenuBean bean) {
                String name = bean.getName() == null ? "" : bean.getName();
                tvTitle.setText(name);
                // A non-empty name shows its first character upper-cased, so "kitchen" gives "K";
                // an empty or null name leaves the icon text blank.
                tvIcon.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
                SceneReqBean sceneReq = bean.getSceneReq();
                // A missing request or a missing action list counts as 0 actions.
                int actions = sceneReq == null || sceneReq.getActions() == null ? 0 : sceneReq.getActions().size();
                // A scene with no request, no condition list or an empty one is treated as manual
                // and gets the extra note.
                boolean manual = sceneReq == null || sceneReq.getConditions() == null
                        || sceneReq.getConditions().isEmpty();
                // scene_task_count is filled with the action count; 2 actions and no conditions
                // give that text, then " · " and scene_no_condition.
                String describe = mContext.getString(R.string.scene_task_count, actions);
                if (manual) {
                    describe += " · " + mContext.getString(R.string.scene_no_condition);
                }
                tvDescribe.setText(describe);
            }

        }
    }
