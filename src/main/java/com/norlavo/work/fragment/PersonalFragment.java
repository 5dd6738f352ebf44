/*
 * Drives the personal page: onAttach builds one reusable bind/invite dialog, and onActivityCreated
 * reads the "setting" preferences, binds the page's views to this fragment's click handling, then
 * loads the profile. refreshProfile is the central step, run from onActivityCreated, onResume and
 * refreshState: it fills name and avatar by login type, queries gold and, while the stored flag
 * allows, queries the equipment id. Replies return through the Handler fields, which call back
 * into package-private members such as showToast, progressDialog, showInviteDialog and
 * goldDialogFlag. onAttach must run before onActivityCreated, because context, mApp and the dialog
 * widgets are set there.
 */
package com.norlavo.work.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.ActionRequest;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.base.database.ReplyParser;
import com.norlavo.base.database.PrivateMessageStore;
import com.norlavo.base.database.NetworkChecker;
import com.norlavo.base.database.PersonHelper;
import com.norlavo.base.util.PersonSync;
import com.norlavo.base.database.RequestQueue;
import com.norlavo.base.database.UserSession;
import com.norlavo.base.view.BadgeView;
import com.norlavo.base.view.CircleImageView;
import com.norlavo.base.view.EditTextWithDel;
import com.norlavo.work.activity.AboutActivity;
import com.norlavo.work.activity.AdviceActivity;
import com.norlavo.work.activity.GoldManageActivity;
import com.norlavo.work.activity.MobileRegistActivity;
import com.norlavo.work.activity.MyDetailActivity;
import com.norlavo.work.activity.QuestionSurveyActivity;
import com.norlavo.work.activity.RelationInfosActivity;
import com.norlavo.work.activity.SettingActivity;
import com.norlavo.work.activity.UserLoginActivity;
import com.norlavo.work.model.UserInfo;
import com.norlavo.work.store.ApkDownloader;
import com.norlavo.work.store.DialogUtils;
import com.norlavo.work.store.ShareHelper;
import com.norlavo.work.store.UserPrefs;
import com.norlavo.work.store.VersionHelper;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.List;

/**
 * Clicks from every view wired in bindViews arrive at the single onClick below and are dispatched
 * by view id.
 */
public class PersonalFragment extends Fragment implements android.view.View.OnClickListener {

	/**
	 * For "mailLogin" users the avatar URL is this prefix followed by the session's head file
	 * name; "qqLogin" and "weixinLogin" use full URLs taken from the session instead.
	 */
	private String avatarUrlPrefix = ApiUrls.FILE_URL
			+ "filePath=person&fileName=";
	private UserPrefs userPrefs;
	
	/**
	 * These three buttons belong to the shared bind/invite dialog; showBindDialog and
	 * showInviteDialog each replace their listeners, so whichever ran last decides what they do.
	 */
	private ImageButton cancelImageButton;
	private Button cancelButton;
	private Button okButton;
	
	private TextView relationView;
	private TextView adviceView;
	private TextView versionUpdateView;
	private TextView aboutUsView;
	private ImageView directorView;
	private TextView questionView;
	private TextView registerView;
	private TextView settingView;

	// My status button
	
	private TextView loginView;
	private TextView goldTextView;
	CircleImageView headView;
	private RelativeLayout headLayout;
	
	private LinearLayout messageLayout;

	/**
	 * Fixed once per fragment instance from the current time in milliseconds, so a clock value of
	 * 12345 yields "12345.jpg".
	 */
	String photoFileName = String.valueOf(System.currentTimeMillis())
			+ ".jpg";
	private String loginType;
	private Boolean unbindFlag;
	/**
	 * Loaded from preference "unequipmentid" with default true; refreshProfile calls
	 * checkEquipmentId only while it is true.
	 */
	Boolean equipmentIdFlag;
	private ShareHelper shareHelper;
	private String extraName;
	private String extraHead;
	private String extraId;
	private String extraType;
	private CityNameHelper cityNameHelper = new CityNameHelper();
	private AlertDialog.Builder alertBuilder = null;
	// Context
	Context context;

	private PersonHelper personHelper = new PersonHelper();
	private String userId;
	private String userAccount;
	SharedPreferences prefs;
	String mobile;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ApkDownloader apkDownloader = null;
	private ReplyParser loginInfoHelper = new ReplyParser();
	public TextView nameView;
	TextView goldView;
	String headUrl = "";
	public View rootView;
	private PersonSync personLoader = null;
	public AppApplication mApp;
	private UserLoginActivity loginActivity;
	public List messages ;
	private ImageView messageIconView;
	BadgeView messageBadge;
	PrivateMessageStore messageStore = new PrivateMessageStore();

	/**
	 * Created in onActivityCreated and shown by queryGold, so queryGold must not run earlier;
	 * GoldDialogHandler dismisses it after a parsed equipment-id reply.
	 */
	ProgressDialog progressDialog;
	EditTextWithDel mobileInput, shareCodeInput;
	/**
	 * A single dialog built in onAttach around bindMobileView and reused for both the
	 * mobile-binding and invite-code forms.
	 */
	AlertDialog inviteDialog;
	private TextView dialogTitleView;
	private TextView note1View;
	private TextView note2View;
	private LinearLayout shareLayout;
	String androidId;
	private View bindMobileView;
	/**
	 * Starts true for each fragment instance and is cleared by GoldDialogHandler after it shows
	 * the gold prompt, so that prompt appears at most once per instance.
	 */
	Boolean goldDialogFlag = true;

	/**
	 * Each handler holds this fragment so replies can update its views; built with the no-argument
	 * Handler constructor, they bind to the Looper of the thread that creates the fragment.
	 */
	Handler goldDialogHandler = new GoldDialogHandler(this);
	Handler mobileHandler = new MobileQueryHandler(this);
	Handler inviteCodeHandler = new ShareCodeResultHandler(this);
	Handler bindMobileHandler = new BindResultHandler(this);
	Handler goldQueryHandler = new PointsResultHandler(this);
	Handler avatarHandler = new AvatarImageHandler(this);

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// progressDialog and prefs are created before refreshProfile runs, since it uses both,
		// through queryGold and the login-type lookup.
		progressDialog = new ProgressDialog(getActivity());
		userPrefs = new UserPrefs(getActivity(), ApiUrls.USER_PREFS);
		prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		loginType = prefs.getString("logintype", "");
		unbindFlag = prefs.getBoolean("unbind", true);
		equipmentIdFlag = prefs.getBoolean("unequipmentid", true);
		personLoader = new PersonSync(getActivity(),
				personHelper);
		shareHelper = new ShareHelper(getActivity());
		// bindViews must come before initMessageBadge, which dereferences messageLayout assigned
		// there.
		bindViews();
		refreshProfile();
		
		initMessageBadge();
		// The login and register buttons are hidden only for a logged-in user; otherwise they keep
		// the visibility from the layout.
		if(mApp.isLoggedIn()){
			hideLoginButtons();
		}
		DialogUtils.showTipDialog(getActivity(), "unpersonprompt",
				ApiUrls.PERSONAL_PROMPT);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mApp is set here and read in onActivityCreated, which the lifecycle runs after onAttach.
		context = activity;
		mApp = AppApplication.getInstance();
		loginActivity = new UserLoginActivity();
		// The bind/invite layout is inflated once without a parent, and every widget below is
		// looked up inside it, so both dialog forms share the same widgets.
		bindMobileView = LayoutInflater.from(context)
        		.inflate(R.layout.dialog_bind_mobile, null);
		alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setView(bindMobileView);
		inviteDialog = alertBuilder.create();
		mobileInput = 
				(EditTextWithDel)bindMobileView.findViewById(R.id.et_mobile);
		shareCodeInput =
				(EditTextWithDel)bindMobileView.findViewById(R.id.et_sharecode);
		dialogTitleView = (TextView)bindMobileView.findViewById(R.id.customviewtvTitle);
		cancelImageButton = (ImageButton)bindMobileView.findViewById(R.id.imgCancel);
		cancelButton = (Button)bindMobileView.findViewById(R.id.btnCancel);
		okButton = (Button)bindMobileView.findViewById(R.id.btnOK);
		note1View = (TextView)bindMobileView.findViewById(R.id.tv_note1);
		note2View = (TextView)bindMobileView.findViewById(R.id.tv_note2);
		// ANDROID_ID is read on each attach and sent by checkEquipmentId as the equipmentId query
		// parameter.
		androidId = Settings.Secure.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID); 
	}

	void showToast(String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	private void refreshProfile() {
		// Views are looked up in the activity on each call, so this works only once the fragment's
		// layout is attached to the activity.
		nameView = (TextView) getActivity().findViewById(R.id.My_name);
		headView = (CircleImageView) getActivity().findViewById(R.id.My_head);
		goldView = (TextView) getActivity().findViewById(R.id.My_gold);
		
		if (!mApp.isLoggedIn()) {
			nameView.setText("");
			headView.setImageResource(R.drawable.person_head);
		}
		// When logged out, userId and userAccount stay as they were (null before any sign-in). A
		// null userId still counts as non-empty in onResume.
		if(mApp.isLoggedIn()){
	    	userId = UserSession.getUser().getUserId();
	    	userAccount= UserSession.getUser().getAccount();
	    }
		if (new NetworkChecker(getActivity())
				.isConnected()) {
			if (mApp.isLoggedIn()) {
				UserInfo userInfo = UserSession.getUser();
				
				// The login type is re-read from prefs on each refresh: "mailLogin" shows the
				// email, "qqLogin" and "weixinLogin" the nickname, and any other type leaves the
				// name as it was.
				String type = prefs.getString("logintype", "");
				if ("mailLogin".equals(type))
					nameView.setText(userInfo.getEmail());
				else if ("qqLogin".equals(type))
					nameView.setText(userInfo.getNickName());
				else if ("weixinLogin".equals(type))
					nameView.setText(userInfo.getNickName());

				if (userInfo != null) {

					// headUrl is chosen by the same type; for an unrecognised type it keeps its
					// previous value, which starts as the empty string.
					if ("qqLogin".equals(type))
						headUrl = userInfo.getQqHeadUrl();
					else if ("weixinLogin".equals(type)) {
						headUrl = userInfo.getWeixinHeadUrl();
					} else if ("mailLogin".equals(type))
						headUrl = avatarUrlPrefix + userInfo.getHeadFileName();

					// A new loading thread starts on every connected, logged-in refresh, including
					// each onResume.
					new AvatarLoadThread(this).start();
				} else {
					headView.setBackgroundResource(R.drawable.person_head);
				}
			}
		}
		
		// Runs whatever the connection state above; queryGold does its own network check and shows
		// a toast when offline.
		queryGold();
		
		if(equipmentIdFlag)
			checkEquipmentId();
		

	}

	/**
	 * Queries the equipment id when the user has none stored.
	 */
	private void checkEquipmentId() {
		// Only a logged-in, connected user whose session equipment id is null or empty triggers
		// the query; goldDialogHandler then chooses between the invite form and the gold prompt.
		if(new NetworkChecker(getActivity()).isConnected()
				&& mApp.isLoggedIn()){
			String equipmentId = UserSession.getUser().getEquipmentId();
			if(equipmentId == null || equipmentId.isEmpty()){
				// With androidId "abc" the URL is QUERY_URL followed by
				// "queryid=query_equipmentId&equipmentId=abc".
				String queryUrl = ApiUrls.QUERY_URL
						+ "queryid=query_equipmentId&"
						+ "equipmentId=" + androidId;
				RequestQueue.add(new ActionRequest(
						goldDialogHandler, queryUrl, null));
			}
		}
	}



	/**
	 * Queries the mobile number bound to the user.
	 */
	final void queryMobile() {
		// The path is relative and carries only the user id: for userId "u1" it is
		// "queryMobile.action?userid=u1". The reply goes to mobileHandler.
		if(new NetworkChecker(getActivity()).isConnected()
				&& mApp.isLoggedIn()){
		// userId was read from the session in refreshProfile.
		String queryUrl = "queryMobile.action?userid=" + userId;
		RequestQueue.add(new ActionRequest(mobileHandler, queryUrl,
						null));
		}
	}
	
	/**
	 * Queries the user's gold.
	 */
	final void queryGold() {
		// Offline, only a toast is shown and neither goldView nor the progress dialog is touched;
		// logged out, goldView is cleared; logged in, the progress dialog is shown and the query
		// goes to goldQueryHandler.
		if(new NetworkChecker(getActivity()).isConnected()){
			if(mApp.isLoggedIn()){
				progressDialog.setMessage("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e...");
				progressDialog.show();
				String queryGoldUrl = "hslogin/queryGold.action?";
				RequestQueue.add(new ActionRequest(goldQueryHandler,
								queryGoldUrl, null));
			}else {
				goldView.setText("");
			}
		  }else {
			showToast("\u4eb2\uff0c\u60a8\u8fd8\u6ca1\u6709\u8054\u7f51!");
		}
		
	}

	/**
	 * Shows the invite-code fields, hides the mobile fields and replaces all three listeners, so
	 * OK submits the code.
	 */
	final void showInviteDialog() {
		// These visibility changes are the exact inverse of showBindDialog, so either form can
		// follow the other on the one shared dialog.
		dialogTitleView.setText("\u586b\u5199\u9080\u8bf7\u7801");
		okButton.setText("\u786e\u5b9a");
		mobileInput.setVisibility(View.GONE);
		note1View.setVisibility(View.GONE);
		shareCodeInput.setVisibility(View.VISIBLE);
		note2View.setVisibility(View.VISIBLE);
		cancelImageButton.setOnClickListener(new InviteCloseIconListener(this));
		cancelButton.setOnClickListener(new InviteCancelButtonListener(this));
		okButton.setOnClickListener(new ShareCodeSubmitListener(this));
		inviteDialog.show();
	}

	/**
	 * Switches the shared dialog to the mobile form and routes all three of its buttons to the
	 * bind listeners before showing it.
	 */
	final void showBindDialog() {
		dialogTitleView.setText("\u7ed1\u5b9a\u624b\u673a");
		note2View.setVisibility(View.GONE);
		shareCodeInput.setVisibility(View.GONE);
		mobileInput.setVisibility(View.VISIBLE);
		note1View.setVisibility(View.VISIBLE);
		cancelImageButton.setOnClickListener(new BindCloseIconListener(this));
	    cancelButton.setOnClickListener(new BindNotNowListener(this));
		okButton.setOnClickListener(new BindMobileListener(this));
		inviteDialog.show();
	}

	private void openRelations() {
		// The relations screen opens for any extraId other than the empty string, null included,
		// and its result returns to the host activity under request code 272.
		if (!"".equals(extraId)) {
			Intent intent = new Intent(getActivity(), RelationInfosActivity.class);
			getActivity().startActivityForResult(
					intent, 272);
		}
		// The login alert appears only when extraId is exactly the empty string, and it reuses
		// alertBuilder, the builder that also made inviteDialog.
		if ("".equals(extraId) && extraId.length()==0) {
			alertBuilder.setMessage("\u4f60\u8fd8\u6ca1\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55").show();
		}
	}

	
	
	private void checkVersionUpdate() {
		// The installed version code of package "com.yp.hens.activity" is posted as "vcode" to
		// VERSION_URL, and VersionCheckCallback receives the reply; offline, only a toast is
		// shown.
		int versionCode = VersionHelper
						.getVersionCode(context, "com.yp.hens.activity");
		if(new NetworkChecker(getActivity()).isConnected()){
			net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
		    params.put("vcode", String.valueOf(versionCode));
		    new net.tsz.afinal.http.FinalHttp().post(ApiUrls.VERSION_URL, params,
		    		new VersionCheckCallback(this));
		}else {
			showToast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u7ed9\u529b!");
		}
	}
	
	/**
	 * The badge is created once, then updated on each call; it is shown only for a non-zero unread
	 * count.
	 */
	public void initMessageBadge(){
		if (messageBadge == null) {
			messageIconView = (ImageView)getActivity().findViewById(R.id.img_message);
			messageBadge = new BadgeView(getActivity(),messageIconView);
		}
		int msgCount = messageStore.getUnreadCount(getActivity());
		// A zero count leaves the badge as it was; for 3 unread messages the badge text is "3" at
		// size 10.
		if(msgCount != 0){
			messageBadge.setText(new StringBuilder(String.valueOf(msgCount)).toString());
			messageBadge.setTextSize(10.0F);
			messageBadge.show();
		}
		// setOnClickListener replaces any earlier listener, so repeated calls do not stack
		// listeners.
		messageLayout.setOnClickListener(new JPushClickListener(this));
	}
	
	
	public void bindViews() {
		// load the messages
		try {
			// A ParseException only prints its trace and leaves messages unchanged, which is null
			// on the first call.
			messages = personHelper.queryAll(getActivity());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		loginView = (TextView)getActivity().findViewById(R.id.My_login);
		headView = (CircleImageView)getActivity().findViewById(R.id.My_head);
		goldTextView = (TextView)getActivity().findViewById(R.id.tv_gold);
		relationView = (TextView)getActivity().findViewById(R.id.tv_myRelation);   // my relation
		adviceView = (TextView)getActivity().findViewById(R.id.tv_advice);  // my advice
		versionUpdateView = (TextView)getActivity().findViewById(R.id.tv_versionUpdate);
		aboutUsView = (TextView)getActivity().findViewById(R.id.tv_aboutUs);
		directorView = (ImageView)getActivity().findViewById(R.id.iv_director);
		questionView = (TextView)getActivity().findViewById(R.id.tv_question); // question and survey
		settingView = (TextView)getActivity().findViewById(R.id.tv_setting);
		registerView = (TextView)getActivity().findViewById(R.id.My_register);
		headLayout = (RelativeLayout)getActivity().findViewById(R.id.rl_head);
		shareLayout = (LinearLayout)getActivity().findViewById(R.id.ll_share);
		messageLayout = (LinearLayout)getActivity().findViewById(R.id.lay_myMessage);
		// This fragment is the listener for every view below; My_head and iv_director have no case
		// in onClick, so their clicks reach the default branch.
		loginView.setOnClickListener(this);
		headView.setOnClickListener(this);
		goldTextView.setOnClickListener(this);
		relationView.setOnClickListener(this);
		adviceView.setOnClickListener(this);
		versionUpdateView.setOnClickListener(this);
		aboutUsView.setOnClickListener(this);
		directorView.setOnClickListener(this);
		questionView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	/**
	 * Unlike onActivityCreated, this hides the login and register buttons without checking the
	 * login state.
	 */
	public void refreshState() {
		refreshProfile();
		hideLoginButtons();
	}

	public void hideLoginButtons() {
		TextView loginTextView = (TextView)getActivity().findViewById(R.id.My_login);
		TextView loginRegister = (TextView)getActivity().findViewById(R.id.My_register);
		// INVISIBLE keeps the space the buttons take, so the header layout does not shift.
		loginTextView.setVisibility(View.INVISIBLE);
		loginRegister.setVisibility(View.INVISIBLE);
	}

	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Screens that need a login send logged-out users to UserLoginActivity with request code 20;
	 * because the activity's startActivityForResult is called, results are delivered to the host
	 * activity.
	 */
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()){
				case R.id.rl_head: {
					if(mApp.isLoggedIn()){
						intent = new Intent();
						intent.setClass(getActivity(), MyDetailActivity.class);
						// The four extras are passed exactly as they stand in their fields, and
						// the result comes back under request code 275.
						intent.putExtra("type", extraType);
						intent.putExtra("head", extraHead);
						intent.putExtra("id", extraId);
						intent.putExtra("name", extraName);
						getActivity().startActivityForResult(intent,
								275);
					}else {
						intent = new Intent();
						intent.setClass(getActivity(), UserLoginActivity.class);
						getActivity().startActivityForResult(intent,
								20);
					}
						
				}
				  break;
				case R.id.tv_gold: {
					if(mApp.isLoggedIn()){
						intent = new Intent(getActivity(), GoldManageActivity.class);
						getActivity().startActivity(intent);
					}else {
						intent = new Intent();
						intent.setClass(getActivity(), UserLoginActivity.class);
						getActivity().startActivityForResult(intent,
								20);
					}
				}
				break;
				case R.id.My_register: {
					intent = new Intent();
					intent.setClass(getActivity(), MobileRegistActivity.class);
					getActivity().startActivity(intent);	
				}
				break;
				case R.id.My_login: {
					intent = new Intent();
					intent.setClass(getActivity(), UserLoginActivity.class);
					getActivity().startActivityForResult(intent,
							20);
				}
				break;
				case R.id.tv_myRelation: {
					if(mApp.isLoggedIn()){
						openRelations();
					}else {
						intent = new Intent();
						intent.setClass(getActivity(), UserLoginActivity.class);
						getActivity().startActivityForResult(intent,
								20);
					}
				}
				break;
			case R.id.ll_share: {
				if(mApp.isLoggedIn()){
					// The tip dialog is requested before sharing. Sharing uses the account read in
					// refreshProfile.
					DialogUtils.showTipDialog(getActivity(), "uninvitationprompt",
							ApiUrls.INVITATION_PROMPT);
					shareHelper.init();
					shareHelper.share(userAccount);
				}else {
					intent = new Intent();
					intent.setClass(getActivity(), UserLoginActivity.class);
					getActivity().startActivityForResult(intent,
							20);
				}
			}
			  break;
				case R.id.tv_advice: {
					intent = new Intent();
					intent.setClass(getActivity(), AdviceActivity.class);
					getActivity().startActivity(intent);
				}
				break;
				case R.id.tv_versionUpdate: {
					checkVersionUpdate();	
				}
				break;
				case R.id.tv_question: {
					intent = new Intent();
					intent.setClass(getActivity(), QuestionSurveyActivity.class);
					getActivity().startActivity(intent);
				}
				break;
				case R.id.tv_setting: {
					intent = new Intent();
					intent.setClass(getActivity(), SettingActivity.class);
					getActivity().startActivity(intent);
				}
				break;
				case R.id.tv_aboutUs: {
					intent = new Intent();
					intent.setClass(getActivity(), AboutActivity.class);
					getActivity().startActivity(intent);
				}
				break;
				default:
				break;
		}
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to container; the other methods find views through
		// getActivity(), so they can reach them only after this view is added to the activity.
		rootView = inflater.inflate(
				R.layout.fragment_personal, container, false);
		return rootView;
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-runs refreshProfile, which queries gold again and, while equipmentIdFlag
		// holds, the equipment id.
		refreshProfile();
		
		if(!"".equals(userId)){ 
			// personLoader was created in onActivityCreated, which runs before the first onResume.
			personLoader.upload();
		}
	}

	public void onStart() {
		super.onStart();
	}

}
