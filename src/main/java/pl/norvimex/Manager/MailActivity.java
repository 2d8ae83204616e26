/*
 * Builds a messages screen from the application's SGameData. onCreate sorts the stored messages by
 * id, highest first, and turns each one into a map of author, title and read flag for MailAdapter.
 * It also loads a banner ad. Tapping a row highlights it, fills the author and content views from
 * the matching SMessage and shows the detail layout. A row position also indexes
 * gData.getMessages(), so the in-place sort must run before the maps are built. The ad view from
 * initAds is paused, resumed and destroyed along with the activity.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MailActivity extends Activity {

	ViewFlipper flipper;
	AdView mAdView;
	private MailAdapter mailAdapter;


	boolean userDestroyed = false;

	/**
	 * Backing list handed to MailAdapter, with one map per message in the same order as the sorted
	 * message list.
	 */
	private ArrayList<HashMap<String, String>> mailList = new ArrayList<HashMap<String, String>>();


	@Override
	public void onResume() {
		super.onResume();
		// mAdView is assigned in initAds, which onCreate calls, so it is set before the first
		// onResume.
		mAdView.resume();
	}
	void initAds()
	{
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.setAdListener(new AdListener(){
			@Override
			public void onAdFailedToLoad(int error)
			{
				// Every error code falls into the default branch, so any failed load hides the
				// banner and frees its layout space.
				switch (error)
				{
				default:
				{
					mAdView.setVisibility(View.GONE);
					break;
				}
				}
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
	}
	@Override
	protected void onDestroy() {
		LinearLayout mainLL = (LinearLayout) findViewById(R.id.mainLinearLayout);
		// Clearing the background drawable's callback stops the drawable from keeping a reference
		// to the layout view after the activity ends.
		mainLL.getBackground().setCallback(null);
		mAdView.destroy();
		super.onDestroy();
	}
	@Override
	protected void onPause(){
		mAdView.pause();
		super.onPause();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is added, so this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mailmenu);
		initAds();
		TextView tv = (TextView) findViewById(R.id.titleTV1);
		tv.setText(R.string.messages);

		tv = (TextView) findViewById(R.id.inboxTV);
		tv.setText(R.string.inbox);


		final SGameData gData = (SGameData) getApplication();

		try {
			// Sorts the shared list in place by descending id, e.g. ids 2, 9, 5 become 9, 5, 2;
			// the click handler later reads this same list by position.
			Collections.sort(gData.getMessages(), new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					SMessage m1 = (SMessage) o1;
					SMessage m2 = (SMessage) o2;
					if (m1.getId() > m2.getId())
						return -1;
					else if (m1.getId() < m2.getId()) {
						return 1;
					} else
						return 0;
				}
			});
			for (SMessage m : gData.getMessages()) {
				Map<String, String> map = new HashMap<String, String>();
				// With parameters present, the first one is substituted into the author format
				// string; if formatting throws, the plain string resource is used instead.
				if (m.getAuthorStringParams() != null)
					try{
						map.put("author",
								String.format(
										getResources().getString(
												m.getAuthorStringId()), m
										.getAuthorStringParams().get(0)));
					}catch (Exception e)
					{
						map.put("author", getResources().getString(
								m.getAuthorStringId()));
					}
				else
					map.put("author", getResources().getString(
							m.getAuthorStringId()));
				if (m.getTitleStringParams() != null)
					try {
						map.put("title",
								String.format(
										getResources().getString(
												m.getTitleStringId()), m.getTitleStringParams
														().get(0))
						);
				}catch (Exception e)
					{
						map.put("title",
								getResources().getString(
										m.getTitleStringId()));
					}
				else
					map.put("title",
							getResources().getString(m.getTitleStringId()));
				// The flag is stored as text because the adapter's maps hold only strings;
				// MailAdapter shows a title in bold when this is "true".
				if (m.isRead())
					map.put("read", "true");
				else
					map.put("read", "false");
				mailList.add((HashMap<String, String>) map);
			}
		}catch (NullPointerException e)
		{
			// A NullPointerException in the sort or mapping relaunches the app's launch intent
			// with CLEAR_TOP, and the rest of onCreate still runs.
			Log.d("True Football", "Restarting app...");
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage( getBaseContext().getPackageName() );
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		// utworzenie podstawowej listy wiadomości
		final ListView mailListView = (ListView) findViewById(R.id.mailList);

		mailAdapter = new MailAdapter(this, 0, mailList);
		// With notify-on-change on, ArrayAdapter edits refresh the list; setRead and
		// setSelectedPosition also call notifyDataSetChanged themselves.
		mailAdapter.setNotifyOnChange(true);
		mailListView.setAdapter(mailAdapter);


		mailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
									long id) {
				mailAdapter.setSelectedPosition(pos);
				TextView tv = (TextView) findViewById(R.id.mailAuthor);
				TextView tv2 = (TextView) findViewById(R.id.mailContent);
				TextView tv3 = (TextView) findViewById(R.id.mailAuthorLabel);

				// This relies on mailList and the message list sharing order and length, which
				// holds because both come from the same sorted list.
				SMessage m = gData.getMessages().get(pos);
				if (m.getAuthorStringParams() != null)
					tv.setText(String.format(
							getResources().getString(m.getAuthorStringId()),
							m.getAuthorStringParams().get(0)));
				else
					tv.setText(getResources().getString(m.getAuthorStringId()));
				// Content is formatted with one, two or three parameters, picked by list size;
				// with no list the plain string is used, and with four or more parameters
				// mailContent stays empty.
				String mailContent = "";
				// zczytywanie parametrów maila
				if (m.getContentStringParams() == null)
					mailContent = getResources().getString(
							m.getContentStringId());
				else if (m.getContentStringParams().size() < 2) {
					mailContent = String.format(
							getResources().getString(m.getContentStringId()),
							m.getContentStringParams().get(0));
				} else if (m.getContentStringParams().size() < 3) {
					mailContent = String.format(
							getResources().getString(m.getContentStringId()),
							m.getContentStringParams().get(0), m
									.getContentStringParams().get(1));
				} else if (m.getContentStringParams().size() < 4) {
					mailContent = String.format(
							getResources().getString(m.getContentStringId()),
							m.getContentStringParams().get(0), m
									.getContentStringParams().get(1), m
									.getContentStringParams().get(2));
				}
				tv2.setText(mailContent);

				// Clears both the message's flag and the row map's "read" entry, so the title is
				// drawn in normal weight once the row is not selected.
				m.setRead(false);
				mailAdapter.setRead(pos);

				tv3.setText(R.string.from);

				// The detail panel becomes visible on the first tap.
				LinearLayout tl = (LinearLayout) findViewById(R.id.linearLayout11);
				tl.setVisibility(View.VISIBLE);


			}

		});


	}

	}
