/*
 * A React Native view manager that exposes a line chart view to JS as "TYRCTLineChartView". Each
 * chart prop goes straight to the matching setter on the chart view. Array props (x-axis titles
 * and points) are first turned into String arrays by toStringArray. The chart itself is built in
 * createChart, so a subclass can supply its own chart by overriding that one method.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.syteno.stencil.model.reactnative.view.TYRCTSimpleLineChart;

import java.util.ArrayList;

public class LineChartManager extends SimpleViewManager<TYRCTSimpleLineChart>{

    @Override
    protected TYRCTSimpleLineChart createViewInstance(ThemedReactContext reactContext) {
        return createChart(reactContext);
    }

    @Override
    public String getName() {
        // JS must use this exact name to create the view, so renaming it breaks every JS caller.
        return "TYRCTLineChartView";
    }

    /**
     * createViewInstance calls this, so a subclass can return a configured or derived chart
     * without touching the framework hook.
     */
    protected TYRCTSimpleLineChart createChart(ThemedReactContext reactContext) {
        return new TYRCTSimpleLineChart(reactContext);
    }

    @ReactProp(name = "index")
    public void setIndex(TYRCTSimpleLineChart chat,int index) {
        chat.setIndex(index);
    }

    /**
     * defaultFloat = 0 means that removing the prop from JS calls this setter again with 0, not
     * with the chart's previous value.
     */
    @ReactProp(name = "yAxisHeight",defaultFloat = 0)
    public void setYAxisHeight(TYRCTSimpleLineChart chat,float index) {
        chat.setYAxisHeight(index);
    }

    @ReactProp(name = "yAxisMax",defaultFloat = 0)
    public void setYAxisMax(TYRCTSimpleLineChart chat,float index) {
        chat.setYAxisMax(index);
    }

    @ReactProp(name = "yAxisNum")
    public void setYAxisNum(TYRCTSimpleLineChart chat,int index) {
        chat.setYAxisNum(index);
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(TYRCTSimpleLineChart chat,String index) {
        chat.setYTextColor(index);
    }

    @ReactProp(name = "yTextFontSize",defaultFloat = 0)
    public void setYTextFontSize(TYRCTSimpleLineChart chat,float index) {
        chat.setYTextFontSize(index);
    }

    @ReactProp(name = "xAxisWidth",defaultFloat = 0)
    public void setXAxisWidth(TYRCTSimpleLineChart chat,float index) {
        chat.setXAxisWidth(index);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(TYRCTSimpleLineChart chat,ReadableArray index) {
        // A null or missing array reaches the chart as an empty String array, never as null.
        chat.setXAxisTitleArray(toStringArray(index));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(TYRCTSimpleLineChart chat,String index) {
        chat.setXTextColor(index);
    }

    @ReactProp(name = "xTextFontSize",defaultFloat = 0)
    public void setXTextFontSize(TYRCTSimpleLineChart chat,float index) {
        chat.setXTextFontSize(index);
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(TYRCTSimpleLineChart chat,String index) {
        chat.setPointColor(index);
    }

    @ReactProp(name = "pointArray")
    public void setPointArray(TYRCTSimpleLineChart chat,ReadableArray index) {
        // Points arrive as strings, so numeric JS entries are dropped by toStringArray; JS must
        // send each point as a string.
        chat.setPointArray(toStringArray(index));
    }

    @ReactProp(name = "pointTextColor")
    public void setPointTextColor(TYRCTSimpleLineChart chat,String index) {
        chat.setPointTextColor(index);
    }

    @ReactProp(name = "pointTextFontSize",defaultFloat = 0)
    public void setPointTextFontSize(TYRCTSimpleLineChart chat,float index) {
        chat.setPointTextFontSize(index);
    }

    @ReactProp(name = "shadowColor")
    public void setShadowColor(TYRCTSimpleLineChart chat,String index) {
        chat.setShadowColor(index);
    }

    /**
     * Unlike the other float props this one sets no defaultFloat explicitly, so it relies on the
     * annotation's own default.
     */
    @ReactProp(name = "shadowColorOpacity")
    public void setShadowColorOpacity(TYRCTSimpleLineChart chat,float index) {
        chat.setShadowColorOpacity(index);
    }

    /**
     * A null array gives a zero-length result. Entries whose type is not String are not added to the result.
     */
    private String[] toStringArray(ReadableArray readableArray) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (readableArray == null) {
            return new String[0];
        }
        for (int i=0;i<readableArray.size();i++) {
            ReadableType type = readableArray.getType(i);
            // Only the String case adds an entry. Its missing break just falls into default, which
            // breaks, so no other type is ever added.
            switch (type) {
                case String:
                    arrayList.add(readableArray.getString(i));
                default:
                    break;
            }
        }
        // For example, ["Mon", 3, null, "Tue"] keeps only the two String entries and gives {"Mon",
        // "Tue"}. An empty list gives a new zero-length array.
        return arrayList.size() == 0 ? new String[0] : arrayList.toArray(new String[arrayList.size()]);
    }
}
