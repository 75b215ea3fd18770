/*
 * Installs a scale-in-from-bottom item animator on a RecyclerView, and can also mark the list as
 * fixed-size.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;

public class RecyclerAnimHelper {
  public static void applyAnimatorWithFixedSize(RecyclerView mRecyclerView) {
    // A fixed size tells RecyclerView that adapter changes don't alter the view's own dimensions,
    // so it can skip relayout when items change.
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.getItemAnimator().setAddDuration(300);
    mRecyclerView.getItemAnimator().setRemoveDuration(300);
    mRecyclerView.getItemAnimator().setMoveDuration(300);
    mRecyclerView.getItemAnimator().setChangeDuration(300);
    mRecyclerView.setItemAnimator(new ScaleInBottomAnimator());
  }

  /**
   * Same animator setup as above, but without the fixed-size flag.
   */
  public static void applyAnimator(RecyclerView mRecyclerView) {
    mRecyclerView.getItemAnimator().setAddDuration(300);
    mRecyclerView.getItemAnimator().setRemoveDuration(300);
    mRecyclerView.getItemAnimator().setMoveDuration(300);
    mRecyclerView.getItemAnimator().setChangeDuration(300);
    mRecyclerView.setItemAnimator(new ScaleInBottomAnimator());
  }
}
