/*
 * Exposes TYRCTMultiLineChart to React Native as "TYRCTMultiLineChartView" and passes each prop to
 * the matching chart setter, turning array props into string arrays with toStringArray. After
 * every prop batch, onAfterUpdateTransaction gives the chart the style width and height held by
 * the layout shadow node that createShadowNodeInstance keeps. The field holds only the most
 * recently created node, so every chart of this manager reads its sizes from that one node.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.syteno.stencil.model.reactnative.view.TYRCTMultiLineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiLineChartViewManager extends SimpleViewManager {

    /**
     * Set only by createShadowNodeInstance; applyAxisSize reads it, so a shadow node must exist
     * before the first update transaction.
     */
    private LayoutShadowNode shadowNode;

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createChart(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(View view) {
        applyAxisSize((TYRCTMultiLineChart) view);
    }

    @Override
    public String getName() {
        return "TYRCTMultiLineChartView";
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        shadowNode = super.createShadowNodeInstance();
        return shadowNode;
    }

    protected TYRCTMultiLineChart createChart(ThemedReactContext reactContext) {
        TYRCTMultiLineChart chart = new TYRCTMultiLineChart(reactContext);
        return chart;
    }

    protected void applyAxisSize(TYRCTMultiLineChart chart) {

        // Style width becomes the x-axis width and style height the y-axis height, taken as
        // written in the style, not as measured layout.
        chart.setXAxisWidth(shadowNode.getStyleWidth());
        chart.setYAxisHeight(shadowNode.getStyleHeight());
    }

    @ReactProp(name = "index")
    public void setIndex(TYRCTMultiLineChart chat, int index) {
        chat.setIndex(index);
    }

    @ReactProp(name = "isShowGrid")
    public void setIsShowGrid(TYRCTMultiLineChart chat, boolean isShowGrid) {
        chat.setIsShowGrid(isShowGrid);
    }

    @ReactProp(name = "gridColor")
    public void setGridColor(TYRCTMultiLineChart chat, String gridColor) {
        chat.setGridColor(gridColor);
    }

    @ReactProp(name = "axisLineColor")
    public void setAxisLineColor(TYRCTMultiLineChart chat, String axisLineColor) {
        chat.setAxisLineColor(axisLineColor);
    }

    @ReactProp(name = "yAxisTitleArray")
    public void setYAxisTitleArray(TYRCTMultiLineChart chat, ReadableArray yAxisTitleArray) {
        String[] yTitles = toStringArray(yAxisTitleArray);
        chat.setYAxisTitleArray(yTitles);
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(TYRCTMultiLineChart chat, String yTextColor) {
        chat.setYTextColor(yTextColor);
    }

    /**
     * When the prop is removed, the default of 0 is applied instead of the last value being kept.
     */
    @ReactProp(name = "yTextFontSize", defaultFloat = 0)
    public void setYTextFontSize(TYRCTMultiLineChart chat, float yTextFontSize) {
        chat.setYTextFontSize(yTextFontSize);
    }

    @ReactProp(name = "xAxisPerWidth", defaultFloat = 0)
    public void setXAxisPerWidth(TYRCTMultiLineChart chat, float xAxisPerWidth) {
        chat.setXAxisPerWidth(xAxisPerWidth);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(TYRCTMultiLineChart chat, ReadableArray xAxisTitleArray) {
        chat.setXAxisTitleArray(toStringArray(xAxisTitleArray));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(TYRCTMultiLineChart chat, String xTextColor) {
        chat.setXTextColor(xTextColor);
    }

    @ReactProp(name = "xTextFontSize", defaultFloat = 0)
    public void setXTextFontSize(TYRCTMultiLineChart chat, float xTextFontSize) {
        chat.setXTextFontSize(xTextFontSize);
    }

    @ReactProp(name = "dataList")
    public void setDataList(TYRCTMultiLineChart chat, ReadableMap dataList) {
        // A removed or null map clears all lines by handing the chart an empty map.
        if (dataList == null) { chat.setPointsMap(new HashMap<String, String[]>()); return; }
        ReadableMapKeySetIterator iterator = dataList.keySetIterator();
        Map<String, String[]> map = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = dataList.getType(key);
            // Only array values are kept. For example, {"temp": ["1","2"], "unit": "C"} yields a
            // map holding just "temp".
            switch (readableType) {
                case Array:
                    map.put(key, toStringArray(dataList.getArray(key)));
                    break;
            }
        }
        chat.setPointsMap(map);
    }

    @ReactProp(name = "lineColors")
    public void setLineColors(TYRCTMultiLineChart chat, ReadableMap lineColors) {
        ReadableMapKeySetIterator iterator = lineColors.keySetIterator();
        Map<String, String> map = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = lineColors.getType(key);
            // Keys whose value is not a string are left out of the colour map.
            switch (readableType) {
                case String:
                    map.put(key, lineColors.getString(key));
                    break;
            }
        }
        chat.setPointsColorMap(map);
    }

    private String[] toStringArray(ReadableArray readableArray) {

        ArrayList<String> list = new ArrayList<>();
        if (readableArray == null) {
            return new String[0];
        }
        // Entries are added in the order they have in the source array.
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            // Non-string entries are skipped and the rest close up, so ["a", 1, "b"] becomes {"a",
            // "b"} and later indexes shift down.
            switch (type) {
                case String:
                    list.add(readableArray.getString(i));
                    break;
            }
        }

        // Null input, an empty array and an array with no strings all give a new zero-length
        // array.
        return list.size() == 0
                ? new String[0]
                : list.toArray(new String[list.size()]);
    }
}
