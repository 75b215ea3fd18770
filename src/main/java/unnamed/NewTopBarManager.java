/*
 * Manages "TYRCTNewTopBar", a top bar inflated from a layout, with a back button, a center title
 * and a right area that shows text or an image. The prop setters show or hide these child views
 * and attach click listeners. Each click goes through emitClickedAction, which sends a "topChange"
 * event to JS with a clickedAction of "back", "center" or "right". The React context saved when a
 * view is inflated is used for dp conversion, drawable lookup and event delivery.
 */
package unnamed;

import com.syteno.stencil.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class NewTopBarManager extends ViewGroupManager {

    /**
     * One field is shared by every bar this manager creates; each inflation overwrites it with the
     * latest context.
     */
    private ReactContext reactContext;

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return inflateLayout(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTNewTopBar";
    }

    /**
     * The context must be stored here, before any prop setter runs, because setIsLeftBack,
     * setRightImage and emitClickedAction read it.
     */
    protected RelativeLayout inflateLayout(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        // The layout is inflated with no parent, and the cast requires its root to be a
        // RelativeLayout.
        return (RelativeLayout) LayoutInflater.from(reactContext).inflate(R.layout.tabs_toolbar,null);
    }

    @ReactProp(name = "isLeftBack")
    public void setIsLeftBack(final RelativeLayout layout, boolean isShow) {
        // The left button is cast to ViewGroup, so the layout's left_button must be a container
        // view.
        ViewGroup backButton = (ViewGroup) layout.findViewById(R.id.left_button);
        View title = layout.findViewById(R.id.title);
        if (isShow) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emitClickedAction(layout, "back");
                }
            });
            // When the back button shows, the title is inset 5dp, and 16dp when it is hidden, so
            // the title stays clear of the button or the bar edge. For example, at density 2.0
            // that is 10px versus 32px.
            title.setPadding(DisplayUtils.dpToPx(reactContext, 5.0F), 0, 0, 0);
        } else {
            backButton.setVisibility(View.GONE);
            title.setPadding(DisplayUtils.dpToPx(reactContext, 16.0F), 0, 0, 0);
        }
    }

    @ReactProp(name = "centerText")
    public void setCenterText(RelativeLayout layout, String name) {
        TextView textView = (TextView) layout.findViewById(R.id.title);
        textView.setText(name);
        // Every centerText update sets a new listener; the title's click always reports "center".
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emitClickedAction(layout, "center");
            }
        });
    }

    @ReactProp(name = "rightText")
    public void setRightText(RelativeLayout layout, String text) {
        TextView textView = (TextView) layout.findViewById(R.id.right_text);
        textView.setText(text);
        // The text container becomes visible, but the click is attached to right_button, the
        // shared parent area that the image path also uses.
        layout.findViewById(R.id.right_text_button).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emitClickedAction(layout, "right");
            }
        });
    }

    @ReactProp(name = "rightImage")
    public void setRightImage(RelativeLayout layout, String path) {
        // A null or empty path only hides the image view. The image button's visibility and the
        // right_button listener stay as they were.
        if (TextUtils.isEmpty(path)) {
            layout.findViewById(R.id.right_image).setVisibility(View.GONE);
        } else {
            // The image is only set when the context is live; otherwise a non-empty path leaves
            // the right image unchanged.
            if (this.reactContext != null && this.reactContext.hasActiveCatalystInstance()) {
                // The path is looked up as a drawable resource name in the app package. An unknown
                // name gives resource id 0, and nothing else checks it.
                int resID = this.reactContext.getResources().getIdentifier(path, "drawable", this.reactContext.getPackageName());
                ((ImageView) layout.findViewById(R.id.right_image)).setImageResource(resID);
                layout.findViewById(R.id.right_image).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.right_image_button).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitClickedAction(layout, "right");
                    }
                });
            }
        }
    }

    /**
     * Sends the action name as a "topChange" event for the given view, which JS receives as
     * onChange with {clickedAction}.
     */
    private void emitClickedAction(View view,String text) {
        WritableMap event = Arguments.createMap();
        event.putString("clickedAction",text);
        // Events are dropped silently if no context was stored or the JS runtime is gone, for
        // example after a reload.
        if (this.reactContext != null && this.reactContext.hasActiveCatalystInstance()) {
            this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    view.getId(),
                    "topChange",
                    event);
        }
    }
}
