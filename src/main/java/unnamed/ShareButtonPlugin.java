/*
 * Lets the page share content through a sheet of targets, using the WeChat, QQ and Weibo SDKs or a
 * mail app. share parses data into a Share, keeps the raw data in shareText and the call in
 * callbackContext. It then shows an AlertDialog of five TextViews, each tagged with a platform
 * key. ShareClickListener passes the tapped tag to shareTo, which parses shareText again and sends
 * the content. Whichever path ends the share, answer sends the result once and clears
 * callbackContext. onCreate must run before share, since it makes the click listener.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.syteno.activity.SocialActivity;
import com.syteno.model.Share;
import com.syteno.stencil.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import android.view.View;

import com.ali.fixHelper;

public class ShareButtonPlugin extends WebPlugin {
	
	private PermissionChecker2 shareContext;
	
	/**
	 * The pending share call, null once it has been answered.
	 */
	private CallBackContext callbackContext;
	
	/**
	 * Raw JSON of the pending share. shareTo rebuilds the Share from it, so the transaction sent
	 * is a fresh timestamp.
	 */
	private String shareText;
	
	private View.OnClickListener clickListener;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{25548, 25549, 25550, 25551});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static String shareTextOf(ShareButtonPlugin owner) {
		return owner.shareText;
	}

	static PermissionChecker2 shareContextOf(ShareButtonPlugin owner) {
		return owner.shareContext;
	}

	static CallBackContext callbackContextOf(ShareButtonPlugin owner) {
		return owner.callbackContext;
	}

	public ShareButtonPlugin() {
	}
	
	/** The sheet of targets, while it is on screen. */
	private AlertDialog sheet;

	@Override 
	public void onCreate() {
		super.onCreate();
		shareContext = new PermissionChecker2(context);
		clickListener = new ShareClickListener(this);
	}

	/**
	 * Shows the share sheet (WeChat, WeChat moments, QQ, Weibo, mail) for data: {"title", "text",
	 * "url", "imageUrl", "mailTo": [...]}. The call is answered when the user chose a target and it
	 * took the share ({"platform": ...}), declined it (TY_CLOSED) or the sheet was cancelled.
	 */
	public void share(CallBackContext callbackContext, String data) {
		Share content = toShare(data);
		if (content == null) {
			callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
			return;
		}
		// A share still pending is answered CLOSED before this one takes its place.
		if (this.callbackContext != null) {
			this.callbackContext.sendPluginResult(PluginResult.CLOSED);
		}
		this.callbackContext = callbackContext;
		this.shareText = data;
		LinearLayout targets = new LinearLayout(context);
		targets.setOrientation(LinearLayout.VERTICAL);
		String[][] entries = {
				{"wechat", context.getString(R.string.share_wechat)},
				{"wechat_moments", context.getString(R.string.share_wechat_moments)},
				{"qq", context.getString(R.string.share_qq)},
				{"weibo", context.getString(R.string.share_weibo)},
				{"mail", context.getString(R.string.share_mail)}};
		// 16 dp in pixels, so a density of 2.0 gives 32 px on each side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		for (String[] entry : entries) {
			TextView target = new TextView(context);
			target.setText(entry[1]);
			// The tag is the key shareTo matches; the second entry is only the visible label.
			target.setTag(entry[0]);
			target.setPadding(pad, pad, pad, pad);
			target.setOnClickListener(clickListener);
			targets.addView(target);
		}
		sheet = new AlertDialog.Builder(context).setTitle(R.string.share_to).setView(targets)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Back or an outside tap answers CLOSED. Choosing a target dismisses the
						// sheet instead, and dismissing does not trigger onCancel.
						answer(PluginResult.CLOSED);
					}
				}).create();
		sheet.show();
	}

	/**
	 * "share".
	 */
	@Override
	public boolean execute(String action, String data,
			CallBackContext callbackContext) {
		if ("share".equals(action)) {
			share(callbackContext, data);
			return true;
		}
		return false;
	}

	/**
	 * The user chose a target on the sheet (ShareClickListener): the pending content goes to it.
	 */
	void shareTo(String platform) {
		// Dismissed rather than cancelled, so the sheet's cancel listener does not answer CLOSED
		// here.
		if (sheet != null) {
			sheet.dismiss();
			sheet = null;
		}
		final Share content = toShare(shareText);
		// Nothing is sent once the call has already been answered.
		if (content == null || callbackContext == null) {
			return;
		}
		if ("mail".equals(platform)) {
			mail(content);
		} else if ("wechat".equals(platform) || "wechat_moments".equals(platform)) {
			// The WeChat app id is read from the network settings.
			IWXAPI api = WXAPIFactory.createWXAPI(context, TuyaSmartNetWork.getSetting(SocialActivity.SETTING_WX_APP_ID, ""), true);
			api.registerApp(TuyaSmartNetWork.getSetting(SocialActivity.SETTING_WX_APP_ID, ""));
			// With no url, a text message of the description is sent; with one, a web page.
			WXMediaMessage message = TextUtils.isEmpty(content.getWebpageUrl())
					? new WXMediaMessage(new WXTextObject(content.getDescription()))
					: new WXMediaMessage(new WXWebpageObject(content.getWebpageUrl()));
			message.title = content.getTitle();
			message.description = content.getDescription();
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = content.getTransaction();
			req.message = message;
			// "wechat" goes to a chat, "wechat_moments" to the timeline.
			req.scene = "wechat".equals(platform) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			// The boolean from sendReq decides the answer: true gives {"platform":...}, false
			// gives CLOSED.
			shared(platform, api.sendReq(req));
		} else if ("qq".equals(platform)) {
			Bundle params = new Bundle();
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
			params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
			params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getDescription());
			params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, content.getWebpageUrl());
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, content.getImageUrl());
			Tencent tencent = Tencent.createInstance(TuyaSmartNetWork.getSetting(LoginManager.SETTING_QQ_APP_ID, ""), context);
			// The cast needs an Activity context. QQ answers later, through the listener below.
			tencent.shareToQQ((Activity) context, params, new IUiListener() {
				@Override
				public void onComplete(Object response) {
					shared("qq", true);
				}

				@Override
				public void onError(UiError error) {
					// A QQ error answers FAILURE, while a cancel goes through shared as CLOSED.
					answer(PluginResult.FAILURE);
				}

				@Override
				public void onCancel() {
					shared("qq", false);
				}
			});
		} else if ("weibo".equals(platform)) {
			IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context, TuyaSmartNetWork.getSetting(LoginManager.SETTING_WEIBO_APP_KEY, ""));
			api.registerApp();
			WeiboMultiMessage message = new WeiboMultiMessage();
			message.textObject = new TextObject();
			// A topic of "news" with text "hi" gives "#news# hi"; without a topic, only the
			// description is used.
			message.textObject.text = TextUtils.isEmpty(content.getTopic()) ? content.getDescription()
					: "#" + content.getTopic() + "# " + content.getDescription();
			if (!TextUtils.isEmpty(content.getWebpageUrl())) {
				WebpageObject page = new WebpageObject();
				page.title = content.getTitle();
				page.description = content.getDescription();
				page.actionUrl = content.getWebpageUrl();
				message.mediaObject = page;
			}
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = content.getTransaction();
			request.multiMessage = message;
			// As with WeChat, the returned boolean picks between the platform answer and CLOSED.
			shared(platform, api.sendRequest((Activity) context, request));
		}
	}

	/**
	 * A mail to the share's addresses with its title as subject, its text and address as body.
	 */
	private void mail(Share content) {
		// The mailto: URI means only mail apps match ACTION_SENDTO.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		if (content.getMailTo() != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, content.getMailTo());
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
		String body = content.getDescription() == null ? "" : content.getDescription();
		if (!TextUtils.isEmpty(content.getWebpageUrl())) {
			// A description "hi" with url "u" gives "hi\nu"; with no description the body is just
			// "u".
			body = body.isEmpty() ? content.getWebpageUrl() : body + "\n" + content.getWebpageUrl();
		}
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			answer(PluginResult.NO_HANDLER);
			return;
		}
		// Success means the mail app opened, not that a mail was sent.
		shared("mail", true);
	}

	/**
	 * taken false, meaning the target declined or the send failed to start, answers CLOSED.
	 */
	private void shared(String platform, boolean taken) {
		if (!taken) {
			answer(PluginResult.CLOSED);
			return;
		}
		PluginResult result = new PluginResult();
		result.setKeyValue("platform", platform);
		answer(result);
	}

	/**
	 * Every answer leaves through here. Clearing the call makes later answers no-ops, so each
	 * share is answered once.
	 */
	private void answer(PluginResult result) {
		if (callbackContext != null) {
			callbackContext.sendPluginResult(result);
			callbackContext = null;
		}
	}

	/**
	 * The Share that data describes; null when it holds nothing to share.
	 */
	private static Share toShare(String data) {
		// Empty data is nothing to share.
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		JSONObject json = JSONObject.parseObject(data);
		Share share = new Share();
		share.setTitle(json.getString("title"));
		// The title is used both as the title and as the share title.
		share.setShareTitle(json.getString("title"));
		share.setDescription(json.getString("text"));
		share.setWebpageUrl(json.getString("url"));
		share.setIsWebpage(!TextUtils.isEmpty(json.getString("url")));
		share.setImageUrl(json.getString("imageUrl"));
		share.setTopic(json.getString("topic"));
		// The current milliseconds serve as the transaction id, made anew on each parse.
		share.setTransaction(String.valueOf(System.currentTimeMillis()));
		if (json.getJSONArray("mailTo") != null) {
			share.setMailTo(json.getJSONArray("mailTo").toArray(new String[0]));
		}
		// topic and mailTo alone do not count; at least one of title, text, url or imageUrl is
		// needed.
		if (TextUtils.isEmpty(share.getTitle()) && TextUtils.isEmpty(share.getDescription())
				&& TextUtils.isEmpty(share.getWebpageUrl()) && TextUtils.isEmpty(share.getImageUrl())) {
			return null;
		}
		return share;
	}
}
