/*
 * Backs the repeat-day picker with a seven-character loops string, one '0' or '1' per day in
 * dayResIds order starting from Sunday. Each tap toggles one character, and onConfirm returns the
 * string as extra_choose_day with an OK result. setOption must run before bindAdapter or any tap,
 * since both read repeatMode.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syteno.stencil.adapter.AlarmOptionAdapter;

import java.util.ArrayList;

public class ChooseDayPresenter extends OptionPresenter
{
    private static final int[] dayResIds =
            {
                    R.string.sunday,
                    R.string.monday,
                    R.string.tuesday,
                    R.string.wednesday,
                    R.string.thursday,
                    R.string.friday,
                    R.string.saturday,
            };

    private String repeatMode;
    private ArrayList<Integer> dayOptionList;
    private Activity activity;

    public ChooseDayPresenter(Activity activity)
    {
        super(activity);
        this.activity = activity;
        initDayIds();
    }

    private void initDayIds()
    {
        dayOptionList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dayOptionList.add(dayResIds[i]);
        }
    }

    @Override
    public void setOption(String option)
    {
        repeatMode = option;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The clicked view's tag holds the day's marker view, hidden when the day is switched off
        // and shown when switched on.
        View dayView = (View) view.getTag();

        char value = repeatMode.charAt(position);
        dayView.setVisibility(value == '1' ? View.GONE : View.VISIBLE);

        // update value
        String left = repeatMode.substring(0, position);
        String right = "";
        if (position < 7) {
            right = repeatMode.substring(position + 1, 7);
        }
        // The string is rebuilt around the toggled character: "0000000" tapped at position 2 gives
        // "00" + '1' + "0000" = "0010000".
        repeatMode = left + ((value == '1') ? '0' : '1') + right;
    }

    @Override
    public void onConfirm()
    {
        StencilLog.info("ChooseDayPresenter", new Object[]{"option"});
        Intent intent = new Intent();
        intent.putExtra("extra_choose_day", repeatMode);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void bindAdapter(AlarmOptionAdapter alarmOptionAdapter)
    {
        alarmOptionAdapter.setOptionList(dayOptionList, repeatMode);
        alarmOptionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupToolbar(Toolbar view)
    {
        view.setTitle(R.string.repeat);
    }
}
