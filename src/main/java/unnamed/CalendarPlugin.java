/*
 * Hands calendar work to the phone. "addEvent" builds an ACTION_INSERT intent, so the calendar app
 * shows a prefilled new event for the user to save. "deleteEvent" removes an event row directly
 * through the calendar content provider, after a write-permission check. Both parse data as a JSON
 * object and answer PARAM_ERR when data is empty or lacks the required key. Neither keeps state
 * between calls.
 */
package unnamed;

import a.does.not.Exists0;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.ali.fixHelper;

public class CalendarPlugin extends WebPlugin {

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26376, 26377, 26378, 26379});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public CalendarPlugin(){
		
	}
	
	/**
	 * Takes data before the callback, like execute. It is final, so subclasses cannot replace it.
	 * Hands the event (data's "title", "description", "location", "startTime" and "endTime" in
	 * milliseconds, "allDay") to the phone's calendar to add.
	 */
	public final void addEvent(String data, CallBackContext callbackContext) {
		JSONObject json = TextUtils.isEmpty(data) ? null : JSONObject.parseObject(data);
		// title and startTime are required. description, location and endTime may be absent;
		// getString then gives null for those extras.
		if (json == null || TextUtils.isEmpty(json.getString("title")) || !json.containsKey("startTime")) {
			callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
			return;
		}
		long start = json.getLongValue("startTime");
		// Without endTime the event lasts one hour: a startTime of 0 gives an end of 3,600,000.
		long end = json.containsKey("endTime") ? json.getLongValue("endTime") : start + 60 * 60 * 1000L;
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.Events.TITLE, json.getString("title"))
				.putExtra(CalendarContract.Events.DESCRIPTION, json.getString("description"))
				.putExtra(CalendarContract.Events.EVENT_LOCATION, json.getString("location"))
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
				.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, json.getBooleanValue("allDay"));
		// A context that is not an Activity can only start an activity in a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			// success below only means the calendar screen opened, not that the user saved the
			// event.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No installed app handles the insert intent.
			callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
			return;
		}
		callbackContext.success();
	}
	
	/**
	 * "addEvent" and "deleteEvent".
	 */
	@Override
	public boolean execute(String action, String data, CallBackContext callbackContext) {
		if ("addEvent".equals(action)) {
			addEvent(data, callbackContext);
			return true;
		}
		if ("deleteEvent".equals(action)) {
			deleteEvent(data, callbackContext);
			return true;
		}
		return false;
	}
	
	/**
	 * Deletes the calendar event with data's "eventId"; answers {"deleted": rows}. Needs the
	 * calendar write permission.
	 */
	public final void deleteEvent(String data, CallBackContext callbackContext) {
		JSONObject json = TextUtils.isEmpty(data) ? null : JSONObject.parseObject(data);
		if (json == null || !json.containsKey("eventId")) {
			callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
			return;
		}
		// Only deletion checks a permission here; addEvent writes nothing itself.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			callbackContext.sendPluginResult(PluginResult.NO_PERMISSION);
			return;
		}
		// eventId is the row id appended to the events URI; for example, 42 gives the events URI
		// ending in /42.
		Uri event = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, json.getLongValue("eventId"));
		// rows is 0 when no event has that id, and that is still answered as a normal result
		// rather than an error.
		int rows = context.getContentResolver().delete(event, null, null);
		PluginResult result = new PluginResult();
		result.setKeyValue("deleted", String.valueOf(rows));
		callbackContext.sendPluginResult(result);
	}
}
