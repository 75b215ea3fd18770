/*
 * Backs a two-choice picker for turning the device on or off, kept as a two-character string: "10"
 * selects the first option, "01" the second. onConfirm returns the string as extra_on_off.
 * setOption and bindAdapter must run before any tap, because onItemClick reads option and redraws
 * through the stored adapter.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syteno.stencil.adapter.AlarmOptionAdapter;

import java.util.ArrayList;

public class DeviceOnOffPresenter extends OptionPresenter {
    public ArrayList<Integer> optionList = new ArrayList<>();
    private String option;
    private final Activity activity2;
    private AlarmOptionAdapter adapter;

    public DeviceOnOffPresenter(Activity activity) {
        super(activity);
        this.activity2 = activity;
        optionList.add(R.string.open_device);
        optionList.add(R.string.close_device);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("extra_on_off", option);
        activity2.setResult(Activity.RESULT_OK, intent);
        activity2.finish();
    }

    @Override
    public void bindAdapter(AlarmOptionAdapter adapter) {
        this.adapter = adapter;
        adapter.setOptionList(optionList, option);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupToolbar(Toolbar toolbarTopView) {
        toolbarTopView.setTitle(R.string.device_on_off);
    }

    @Override
    public void setOption(String option) {
        this.option = option;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the already selected option only redraws; tapping the other makes it the only
        // selected one.
        if (option.charAt(position) == '0') {
            if (position == 0) {
                option = "10";
            } else {
                option = "01";
            }
        }
        adapter.setOptionList(optionList, option);
        adapter.notifyDataSetChanged();

    }

}
