/*
 * Search form for shared medical-care experiences. Four rows fill TextViews with a city, care
 * type, illness category and treatment result. Two buttons turn those labels into codes and open a
 * web page in TribeUrlDetailActivity. Helpers created in onCreate supply the current city,
 * dictionary names and codes, and city codes. onCreateView binds the views and routes every click
 * to onClick, which switches on the view id; the city chooser answers through onActivityResult.
 */
package com.norlavo.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavo.app.AppApplication;
import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.database.CityCodeHelper;
import com.norlavo.base.database.CityNameHelper;
import com.norlavo.base.database.SickHelper;
import com.norlavo.base.database.UserSession;
import com.norlavo.work.activity.CityChooseActivity;
import com.norlavo.work.activity.TribeUrlDetailActivity;
import com.norlavo.work.model.CityInfo;
import com.norlavo.work.store.DialogUtils;
import com.yp.hens.activity.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SickToolFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button goButton;

	private RelativeLayout layCity;// ------所在地域
	private RelativeLayout layCureType; // -------所在医院
	private RelativeLayout layDiseaseType;// -------病症类别
	private RelativeLayout layDiseaseResult;// -------治疗效果
	private RelativeLayout layMySick;// -------查看就医经验
	private TextView cureTypeText;// -------所在医院
	private TextView diseaseTypeText;// -------病症类别
	private TextView diseaseResultText;// -------治疗效果
	private TextView cityText;// -------所在地域

	private SickHelper dictionary;// -----------数据字典
	private CityNameHelper locationService;// 所在地域
	private CityCodeHelper cityCodeResolver;// 城市编码

	/**
	 * Pairs of code and label for care type: onClick shows the labels in a picker and maps the
	 * chosen label back to its code, for example 社区门诊 becomes 2202.
	 */
	private String[][] cureTypes = { { "2201", "医院" }, { "2202", "社区门诊" } };

	private void showToast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The city chooser answers with result 1 and the chosen name under "city".
		if (resultCode == 1 && data != null) {
			cityText.setText(data.getStringExtra("city"));
		}
	}

	/**
	 * Each click first converts the current labels to codes, even for picker rows that only open a
	 * dialog; only the two search actions use the converted values.
	 */
	@Override
	public void onClick(View view) {
		String diseaseResult = diseaseResultText.getText().toString();
		String diseaseType = diseaseTypeText.getText().toString();
		String cureType = cureTypeText.getText().toString();
		String city = cityText.getText().toString();// -------所在城市
		if ("全部".equals(diseaseResultText.getText())) {// -----疗效自评为全部
			diseaseResult = "";
		}
		if ("全部".equals(diseaseTypeText.getText())) {// ----病症类别为全部
			diseaseType = "";
		}
		String cityCode = "";
		try {

			// A label not found in cureTypes is left as it is, and an empty one stays empty, which
			// both search actions reject with a toast.
			if (!cureType.equals("")) {
				for (int i = 0; i < cureTypes.length; i++) {
					if (cureType.equals(cureTypes[i][1])) {
						cureType = cureTypes[i][0];
						break;
					}
				}
			}

			// Results are looked up in dictionary group "17" and illness categories in group "20",
			// the same groups the two pickers list names from.
			if (!diseaseResult.equals("")) {
				diseaseResult = dictionary.getCode(getActivity(), "17", diseaseResult);
			}
			if (!diseaseType.equals("")) {
				diseaseType = dictionary.getCode(getActivity(), "20", diseaseType);
			}
			// The city code is looked up even when the city text is empty. Any exception in this
			// block is printed and keeps the values converted so far, with cityCode still "" if
			// the failure came earlier.
			cityCode = cityCodeResolver.getCityCode(getActivity(), city);

		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (view.getId()) {
		// This search sends only the city, care type and the user id twice, with diseasetype and
		// treateffect blank and personid=1. btn_go sends every filter but leaves userid and
		// personid blank.
		case R.id.lay_my_sick:// ---------查看就医经验
			if (AppApplication.getInstance().isLoggedIn()) {
				if (!cureType.equals("")) {
					String url = ApiUrls.SERVER_URL + "manage/webapp/sickexperindex.jsp?city=" + cityCode + "&userid=" + UserSession.getInstance().getUserId()
							+ "&personid=1&diseasetype=&treateffect=" + "&curetype=" + cureType + "&comuserid=" + UserSession.getInstance().getUserId();
					Intent intent = new Intent(getActivity(), TribeUrlDetailActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("toptitle", "就医分享");
					startActivity(intent);
				} else {
					showToast("请选择治疗类型！");
				}
			} else {
				showToast("您还没登录！");
			}
			break;
		case R.id.rl_diseaseresult:
			String dictionaryResults = null;
			try {
				dictionaryResults = dictionary.getNames(getActivity(), "17");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The list starts with 全部 followed by the split names; for example, names "A,B" give
			// the items 全部, A and B.
			String[] itemResults = ("全部," + dictionaryResults).split(",");
			DialogUtils.showListDialog(getActivity(), itemResults, diseaseResultText, "选择治疗效果自评");
			break;
		case R.id.rl_diseasetype:
			String diseaseTypeNames = null;
			try {
				diseaseTypeNames = dictionary.getNames(getActivity(), "20");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Built the same way as the result picker, but from the group "20" names.
			String[] diseaseTypeItems = ("全部," + diseaseTypeNames).split(",");
			DialogUtils.showListDialog(getActivity(), diseaseTypeItems, diseaseTypeText, "选择伤病类别");
			break;
		case R.id.lay_city:
			// onActivityResult does not check this request code 1; it relies only on result code 1
			// and the "city" extra.
			startActivityForResult(new Intent(getActivity(), CityChooseActivity.class), 1);
			break;
		case R.id.rl_curetype:
			List<String> cureTypeName = new ArrayList<String>();
			// Labels are taken in table order, so the dialog lists 医院 and then 社区门诊.
			for (int i = 0; i < cureTypes.length; i++) {
				cureTypeName.add(cureTypes[i][1]);
			}
			String[] cureTypeItems = cureTypeName.toArray(new String[1]);
			DialogUtils.showListDialog(getActivity(), cureTypeItems, cureTypeText, "选择治疗类型");
			break;
		case R.id.btn_go:
			// Like the row above, this requires a login and a chosen care type before any URL is
			// built.
			if (AppApplication.getInstance().isLoggedIn()) {
				if (!cureType.equals("")) {
					String url = ApiUrls.SERVER_URL + "manage/webapp/sickexperindex.jsp?city=" + cityCode + "&userid=" + "&personid=" + "&diseasetype="
							+ diseaseType + "&treateffect=" + diseaseResult + "&curetype=" + cureType + "&comuserid=" + UserSession.getInstance().getUserId();
					Intent intent = new Intent(getActivity(), TribeUrlDetailActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("toptitle", "就医分享");
					startActivity(intent);
				} else {
					showToast("请选择治疗类型！");
				}
			} else {
				showToast("您还没登录！");
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dictionary = new SickHelper();
		locationService = new CityNameHelper();
		cityCodeResolver = new CityCodeHelper();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_sick_tool, container, false);

		layMySick = (RelativeLayout) view.findViewById(R.id.lay_my_sick);// ------查看就医经验
		layCity = (RelativeLayout) view.findViewById(R.id.lay_city);// ------所在地域
		layDiseaseType = (RelativeLayout) view.findViewById(R.id.rl_diseasetype);// ------疾病类别
		layDiseaseResult = (RelativeLayout) view.findViewById(R.id.rl_diseaseresult);// ------治疗效果
		layCureType = (RelativeLayout) view.findViewById(R.id.rl_curetype);// ------治疗类型

		goButton = (Button) view.findViewById(R.id.btn_go);// -------查询
		cityText = (TextView) view.findViewById(R.id.tv_city);// ----------城市
		// The current city prefills the city row; if it is null or the lookup throws, the text is
		// left unchanged.
		try {
			CityInfo cityInfo = null;
			cityInfo = locationService.getCity(getActivity());
			if (cityInfo != null) {
				cityText.setText(cityInfo.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		diseaseTypeText = (TextView) view.findViewById(R.id.tv_diseasetype);// ------疾病类别
		diseaseResultText = (TextView) view.findViewById(R.id.tv_diseaseresult);// ------治疗效果
		cureTypeText = (TextView) view.findViewById(R.id.tv_curetype);// ------治疗类型

		// The fragment itself listens to all six views, so onClick's switch must cover each of
		// their ids.
		goButton.setOnClickListener(this);
		layDiseaseResult.setOnClickListener(this);
		layDiseaseType.setOnClickListener(this);
		layCureType.setOnClickListener(this);
		layCity.setOnClickListener(this);
		layMySick.setOnClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

}
