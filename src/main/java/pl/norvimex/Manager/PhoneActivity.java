/*
 * Drives an in-game phone screen. It lists the contacts held by the application-wide SGameData,
 * lets the player highlight one, and when the call button is pressed builds a reply text from game
 * state based on the chosen contact's id. Replies appear in a three-page ViewFlipper whose current
 * page is mirrored in flipperView, so each page change calls showNext and advances flipperView
 * modulo 3 together. Ids 1 and 3 first show an intermediate page and install listeners on the OK
 * or pay buttons; those listeners later copy the intermediate text to callTextView and return to
 * page 0. Paying the id-3 contact writes back to SGameData: it sets a fixed-match flag, takes 100
 * from the team's money, adds a finance entry and raises the fixed-match count.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhoneActivity extends Activity{
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	boolean userDestroyed = false;
	AdView mAdView;
	ViewFlipper flipper;
	private ArrayList mailList = new ArrayList();
	private ArrayList contactList = new ArrayList();
	/**
	 * Position of the highlighted row, or -1 while none is chosen, in which case the call button
	 * does nothing. contactList is filled in the order of gData.getContacts(), so this position
	 * also indexes that list.
	 */
	private int checkedContact = -1;
	private View selectedView;
	private View selectedPhoneView;
	private int selectedTopic = 0;
	/**
	 * Page buttonFlipper is showing, assuming it starts on page 0 and has three children. It stays
	 * correct only while each showNext is paired with (flipperView+1)%3. For example, going from
	 * page 2 to page 0 takes one showNext, and going from 0 to 2 takes two.
	 */
	private int flipperView = 0;
	/**
	 * Sets mAdView, which onResume, onPause and onDestroy use without a null check. onCreate calls
	 * this method, and Android runs onCreate before those callbacks.
	 */
	void initAds(){
		//ads
		mAdView = (AdView) findViewById(R.id.adView);
		 mAdView.setAdListener(new AdListener(){
 	       	@Override
 	       	public void onAdFailedToLoad(int errorCode) {
 	       		// The switch has only a default branch, so every error code hides the banner and
 	       		// releases its space in the layout.
 	       		switch(errorCode){
 	       		default:
 	 	       		mAdView.setVisibility(View.GONE);
 	       			break;
 	       		}
 	       	}
		 });
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
	}
	public void onResume(){
		super.onResume();
		mAdView.resume();
	}
	@Override
	protected void onDestroy() {
			LinearLayout main = (LinearLayout)findViewById(R.id.mainLinearLayout);
			// Clearing the background drawable's callback means the drawable no longer refers back
			// to the layout view once the activity is destroyed.
			main.getBackground().setCallback(null);
		mAdView.destroy();
		
		super.onDestroy();
	}
	@Override
	protected void onPause() {
			mAdView.pause();
		super.onPause();
	}
	@SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// This call must come before setContentView, because Android rejects window feature
    	// requests made after content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.phonemenu);
    	

		//ads 
		initAds();
		
    	//Text names
    	TextView titleTextView1 = (TextView)findViewById(R.id.titleTV1);
		titleTextView1.setText(R.string.phone);
		// The same variable serves both answer buttons: the pay button is labelled yes and the
		// don't-pay button no.
		Button answerButton = (Button)findViewById(R.id.payButton);
		answerButton.setText(R.string.yes);
		answerButton = (Button)findViewById(R.id.dontPayButton);
		answerButton.setText(R.string.no);
		TextView contactListLabel = (TextView)findViewById(R.id.contactListTV);
		contactListLabel.setText(R.string.contactList);
		
		//Get game data
		final SGameData gData = ((SGameData)getApplication());
        Resources res = getResources();
        //Contacts to contact list
        try {
        	Map<String, String> m;
        	 // Each contact becomes a one-key map so SimpleAdapter can bind the localized name
        	 // stored under "name" to the contact TextView of its row.
        	 for(SContact n : gData.getContacts()){
        		 m = new HashMap<String, String>();
         		m.put("name", res.getString(n.getNameStringId()));
        		contactList.add(m);
        	}
        	}catch(Exception e){
				// Any failure while reading contacts starts the app's launch activity with
				// CLEAR_TOP. This method still runs to the end afterwards with whatever contacts
				// were already added.
				Log.d("True Football", "Restarting app...");
			    Intent i = getBaseContext().getPackageManager()
			             .getLaunchIntentForPackage( getBaseContext().getPackageName() );
			    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			}
        ListView listV =(ListView)findViewById(R.id.contactList);
        //Set adapters
        SimpleAdapter adapter = new SimpleAdapter(this, contactList, R.layout.contact_list_item, 
                new String[]{"name"}, new int[]{R.id.contact});
        listV.setAdapter(adapter);
		listV.setOnTouchListener(gestureListener);
		//Set listener
		//contact list
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Paints the tapped row orange with black text and returns the previously highlighted
			// row to a transparent background with white text. Tapping the row that is already
			// chosen changes nothing.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				//select contact
					if(checkedContact != position){
						//checked option
						//set props
						view.setBackgroundColor(Color.rgb(255,127,0));
						TextView txt = (TextView)view.findViewById(R.id.contact);
						txt.setTextColor(Color.BLACK);
						if(checkedContact > -1){
							//dismiss last option
							selectedPhoneView.setBackgroundColor(Color.argb(0,52,79,12));
							txt = (TextView)selectedPhoneView.findViewById(R.id.contact);
							txt.setTextColor(Color.WHITE);
						}
						// Both fields must change together: selectedPhoneView is the row the next
						// tap restores, and checkedContact is what the call button reads.
						checkedContact = position;
						selectedPhoneView = view;
					}
			}
			
		});
    	//mail topics
		Spinner typeSpinner = (Spinner) findViewById(R.id.mailSpinner);
		   
		 // The order of the topics array defines the positions stored in selectedTopic, which the
		 // assistant's switch maps to answers 0 to 10.
		 ArrayAdapter typeAdapter = ArrayAdapter.createFromResource(
		   this, R.array.topics, R.layout.spinner_item);
		 typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item );
		 
		typeSpinner.setAdapter(typeAdapter);
		// The assistant's OK listener reads selectedTopic when OK is pressed, not when the call
		// starts, so changing the spinner between the two changes the answer.
		typeSpinner.setSelection(selectedTopic);
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				selectedTopic = position;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		//buttons
		final Button okButton = (Button)findViewById(R.id.okButton);
		final ViewFlipper buttonFlipper = (ViewFlipper) findViewById( R.id.viewFlipper9000 );
		Button callButton = (Button)findViewById(R.id.callButton);
		callButton.setText(R.string.call);
		callButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// With no contact chosen, the click is ignored and the flipper keeps its page and
				// visibility.
				if(checkedContact>-1){
					//call
					ViewFlipper vf = (ViewFlipper)findViewById(R.id.viewFlipper9000);
					vf.setVisibility(View.VISIBLE);
					final TextView callTextView = (TextView)findViewById(R.id.call);
					final TextView call2TextView = (TextView)findViewById(R.id.call2);
					final TextView call3TextView = (TextView)findViewById(R.id.call3);
					final Button payButton = (Button)findViewById(R.id.payButton);
					final Button dontPayButton = (Button)findViewById(R.id.dontPayButton);
					// The reply depends on the contact's id, not its list position. Ids other than
					// 0 to 3 make the flipper visible without changing any text.
					if(gData.getContacts().get(checkedContact).getId()==0){
						//chairman call
						while(flipperView!=0){
							buttonFlipper.showNext();
							flipperView=(flipperView+1)%3;
						}
						callTextView.setText("");
						if(!gData.isEndGame()){
						if(gData.getCurrentWeek()!=0){
							// Weeks 0 to 5 get the same two sentences; team form picks the second
							// sentence only from week 6 onward.
							if(gData.getCurrentWeek()>5){
								callTextView.append(getResources().getString(R.string.chairmanCall1));
								// Form bands are tested top down: below -2, below -1, below 1,
								// below 3, then the rest. For example, a form of -2 fails the
								// first test and selects chairmanCall3, while 0 selects
								// chairmanCall4.
								if(gData.getTeamForm()<-2){
									callTextView.append(getResources().getString(R.string.chairmanCall2));
								}else if(gData.getTeamForm()<-1){
									callTextView.append(getResources().getString(R.string.chairmanCall3));
								}else if(gData.getTeamForm()<1){
									callTextView.append(getResources().getString(R.string.chairmanCall4));
								}else if(gData.getTeamForm()<3){
									callTextView.append(getResources().getString(R.string.chairmanCall5));
								}else{
									callTextView.append(getResources().getString(R.string.chairmanCall6));
								}
							}else{
								callTextView.append(getResources().getString(R.string.chairmanCall1));
								callTextView.append(getResources().getString(R.string.chairmanCall7));
							}
						}else{
							callTextView.append(getResources().getString(R.string.chairmanCall1));
							callTextView.append(getResources().getString(R.string.chairmanCall7));
						}
						}else{
							callTextView.setText("");
							callTextView.append(getResources().getString(R.string.notAnswering));
						}
					}else if(gData.getContacts().get(checkedContact).getId()==1){
						//assistant call
						while(flipperView!=2){
							buttonFlipper.showNext();
							flipperView=(flipperView+1)%3;
						}
						call3TextView.setText("");
						if(!gData.isEndGame()){
							call3TextView.append(getResources().getString(R.string.assistantCall1));
							// Each assistant call replaces the OK button's listener. The new
							// listener starts from the question text in call3TextView and then
							// moves to page 0.
							okButton.setOnClickListener(new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									//get topic
									callTextView.setText(call3TextView.getText());
									while(flipperView!=0){
										buttonFlipper.showNext();
										flipperView=(flipperView+1)%3;
									}
									// Topics 0 to 10 each map to one string; any other index
									// appends nothing after the copied question.
									switch(selectedTopic){
									case 0:
										callTextView.append(getResources().getString(R.string.assistantCall2));
										break;
									case 1:
										callTextView.append(getResources().getString(R.string.assistantCall3));
										break;
									case 2:
										callTextView.append(getResources().getString(R.string.assistantCall4));
										break;
									case 3:
										callTextView.append(getResources().getString(R.string.assistantCall5));
										break;
									case 4:
										callTextView.append(getResources().getString(R.string.assistantCall6));
										break;
									case 5:
										callTextView.append(getResources().getString(R.string.assistantCall7));
										break;
									case 6:
										callTextView.append(getResources().getString(R.string.assistantCall8));
										break;
									case 7:
										callTextView.append(getResources().getString(R.string.assistantCall9));
										break;
									case 8:
										callTextView.append(getResources().getString(R.string.assistantCall10));
										break;
									case 9:
										//number depends on the league
										String number = getResources().getString(R.string.three);
										// A symbol in none of these lists keeps "three". The three
										// lists do not overlap, so at most one if changes the
										// word; for example, SC gives "one" and RO gives "four".
										if((gData.getLeagueSymbol().equals("PL")|gData.getLeagueSymbol().equals("PT")
												|gData.getLeagueSymbol().equals("UA")|gData.getLeagueSymbol().equals("BE")|gData.getLeagueSymbol().equals("SE")
												|gData.getLeagueSymbol().equals("HU")|gData.getLeagueSymbol().equals("SV")|gData.getLeagueSymbol().equals("CZ"))){
											number = getResources().getString(R.string.two);
										}
										if((gData.getLeagueSymbol().equals("SC")|gData.getLeagueSymbol().equals("AT")|gData.getLeagueSymbol().equals("CH"))){
											number = getResources().getString(R.string.one);
										}
										if(gData.getLeagueSymbol().equals("RO")){
											number = getResources().getString(R.string.four);
										}
										// The chosen number word fills the placeholder in
										// assistantCall11.
										callTextView.append(String.format(getResources().getString(R.string.assistantCall11),number));
										break;
									case 10:
										callTextView.append(getResources().getString(R.string.assistantCall13));
										break;
									}
								}
								
							});
						}else{
							call3TextView.setText("");
							call3TextView.append(getResources().getString(R.string.assistantCall12));
						}
					}else if(gData.getContacts().get(checkedContact).getId()==2){
						//fans call
						callTextView.setText("");
						while(flipperView!=0){
							buttonFlipper.showNext();
							flipperView=(flipperView+1)%3;
						}
						// Week 0 instead introduces the club's biggest rival, in the else branch
						// below.
						if(gData.getCurrentWeek()!=0){
							// More than three recorded matches lead to a satisfaction-specific
							// sentence; with three or fewer, only fansCall6 is added.
							if(gData.getMatchesHistory().size()>3){
								callTextView.append(String.format(getResources().getString(R.string.fansCall1), Util.getWordForForm(gData.getFanSatisfaction(), PhoneActivity.this)));
								// Satisfaction bands are below -5, below 1, below 7, then the
								// rest. For example, 0 selects fansCall3 and 6 selects fansCall4.
								if(gData.getFanSatisfaction()<-5){
									callTextView.append(getResources().getString(R.string.fansCall2));
								}else if(gData.getFanSatisfaction()<1){
									callTextView.append(getResources().getString(R.string.fansCall3));
								}else if(gData.getFanSatisfaction()<7){
									callTextView.append(getResources().getString(R.string.fansCall4));
								}else{
									callTextView.append(getResources().getString(R.string.fansCall5));
								}
							}else{
								callTextView.append(String.format(getResources().getString(R.string.fansCall6), Util.getWordForForm(gData.getFanSatisfaction(), PhoneActivity.this)));
							}
							// The most recent match is the last entry in the history list.
							MatchInfo mInfo = gData.getMatchesHistory().get(gData.getMatchesHistory().size()-1);
							// A rivalry above 0 marks a match against a rival, and levels 1, 2 and
							// 3 each have their own strings.
							if(mInfo.rivalry>0){
								//last match was against a rival
								callTextView.append("\n\n");
								// For results 1 or 11, the b variant is used when satisfaction is
								// at least 1. For results 2 or 22, further down, the b variant is
								// used when satisfaction is 0 or lower.
								if(mInfo.result==1 | mInfo.result==11){
									if(mInfo.rivalry==1){
										if(gData.getFanSatisfaction()<1){
											callTextView.append(String.format(getResources().getString(R.string.fansCall7), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall7b), mInfo.rivalName));
										}
									}else if(mInfo.rivalry==2){
										if(gData.getFanSatisfaction()<1){
											callTextView.append(String.format(getResources().getString(R.string.fansCall8), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall8b), mInfo.rivalName));
										}
									}else if(mInfo.rivalry==3){
										if(gData.getFanSatisfaction()<1){
											callTextView.append(String.format(getResources().getString(R.string.fansCall9), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall9b), mInfo.rivalName));
										}
									}
								}else if(mInfo.result==0){
									// With result 0, rivalry level 1 adds only the blank line and
									// no sentence.
									if(mInfo.rivalry==2){
										callTextView.append(String.format(getResources().getString(R.string.fansCall10), mInfo.rivalName));
									}else if(mInfo.rivalry==3){
										callTextView.append(String.format(getResources().getString(R.string.fansCall11), mInfo.rivalName));
									}
								}else if(mInfo.result==2 | mInfo.result==22){
									if(mInfo.rivalry==1){
										if(gData.getFanSatisfaction()>0){
											callTextView.append(String.format(getResources().getString(R.string.fansCall12), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall12b), mInfo.rivalName));
										}
									}else if(mInfo.rivalry==2){
										if(gData.getFanSatisfaction()>0){
											callTextView.append(String.format(getResources().getString(R.string.fansCall13), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall13b), mInfo.rivalName));
										}
									}else if(mInfo.rivalry==3){
										if(gData.getFanSatisfaction()>0){
											callTextView.append(String.format(getResources().getString(R.string.fansCall14), mInfo.rivalName));
										}else{
											callTextView.append(String.format(getResources().getString(R.string.fansCall14b), mInfo.rivalName));
										}
									}
								}
							}
						}else{
							// Keeps the rivalry with strictly the highest importance above 0, so
							// the first one wins on a tie. If none exceeds 0, the name stays empty
							// and fansCall16 is skipped.
							int mainRivalImportance = 0;
							String mainRivalName = "";
							for(Rivalry r : gData.getLeague().getTeams()[gData.getChosenTeam()].getRivalries()){
								if(r.importance>mainRivalImportance){
									mainRivalName = r.getSecondTeamName();
									mainRivalImportance = r.getImportance();
								}
							}
							callTextView.append(getResources().getString(R.string.fansCall15));
							if(!mainRivalName.equals("")){
								callTextView.append(String.format(getResources().getString(R.string.fansCall16),mainRivalName));
							}
							callTextView.append(getResources().getString(R.string.fansCall17));
						}
					}else if(gData.getContacts().get(checkedContact).getId()==3){
						//set buttons
						while(true){
						//dealer call
						if(flipperView==1){
							// The last week is two rounds of the league size minus one; for
							// example, 18 teams give 34. The fixed values for RU, SC, AT, CH and
							// HR replace that result.
							int lastWeek = (gData.getLeague().getLeagueSize()-1)*2;
							if(gData.getLeagueSymbol().equals("RU")){
								lastWeek = 44;
							}
							if(gData.getLeagueSymbol().equals("SC")){
								lastWeek = 38;
							}
							if(gData.getLeagueSymbol().equals("AT")){
								lastWeek = 36;
							}
							if(gData.getLeagueSymbol().equals("CH")){
								lastWeek = 36;
							}
							if(gData.getLeagueSymbol().equals("HR")){
								lastWeek = 33;
							}
							// An offer is made only before the game ends, outside the last week,
							// and when none of match types 0, 1 and 2 report both flags for the
							// next match. Every other case falls through to notAnswering below.
							if(!gData.isEndGame()){
							if(gData.getCurrentWeek()!=lastWeek){
							if(!(Util.isNextMatchType(0,gData)[0] & Util.isNextMatchType(0,gData)[1])
							& !(Util.isNextMatchType(1,gData)[0] & Util.isNextMatchType(1,gData)[1])
							& !(Util.isNextMatchType(2,gData)[0] & Util.isNextMatchType(2,gData)[1])){
								int homeTeamId = 0;
								int awayTeamId = 0;
								boolean home = true;
								STeam rivalTeam = null;
								// Scans the current week's leagueSize/2 fixtures for the chosen
								// team. Fixture team ids are 1-based, hence the -1, and home
								// records which side the chosen team plays.
								for(int i=0; i<gData.getLeague().getLeagueSize()/2; i++){
									homeTeamId = 
											gData.getLeague().fixtures.fixtureWeeks[gData.getCurrentWeek()].
													fixtureMatches[i].getHomeTeam()-1;
									awayTeamId = 
											gData.getLeague().fixtures.fixtureWeeks[gData.getCurrentWeek()].
													fixtureMatches[i].getAwayTeam()-1;
									if(homeTeamId==gData.getChosenTeam()){
										rivalTeam=gData.getLeague().getTeams()[awayTeamId];
										home=true;
									}
									if(awayTeamId==gData.getChosenTeam()){
										rivalTeam=gData.getLeague().getTeams()[homeTeamId];
										home=false;
									}
								}
							// Copied into a final local so the pay listener can capture it.
							final boolean homeMatch = home;
							call2TextView.setText("");
							// Once either fixed-match flag is set, no new offer is made: the view
							// returns to page 0 with richieCall1 and the loop ends.
							if(gData.isAwayFixedMatch() | gData.isHomeFixedMatch()){
								while(flipperView!=0){
									buttonFlipper.showNext();
									flipperView=(flipperView+1)%3;
								}
								callTextView.setText("");
								callTextView.append(getResources().getString(R.string.richieCall1));
								break;
							}else{
							// The first offer names the opponent; later offers use richieCall3.
							if(gData.getFixedMatchesCount()==0){
								call2TextView.append(String.format(getResources().getString(
										R.string.richieCall2),rivalTeam.getName()));
							}else{
								call2TextView.append(getResources().getString(
										R.string.richieCall3));
							}
								// Both listeners are replaced on each dealer call. Each copies the
								// offer text to callTextView and returns to page 0 before
								// appending its answer.
								dontPayButton.setOnClickListener(new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										callTextView.setText(call2TextView.getText());
										while(flipperView!=0){
											buttonFlipper.showNext();
											flipperView=(flipperView+1)%3;
										}
										if(gData.getFixedMatchesCount()==0){
											callTextView.append(getResources().getString(R.string.richieCall4));
										}else{
											callTextView.append(getResources().getString(R.string.richieCall5));
										}
									}
									
								});
								payButton.setOnClickListener(new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										callTextView.setText(call2TextView.getText());
										while(flipperView!=0){
											buttonFlipper.showNext();
											flipperView=(flipperView+1)%3;
										}
										// Which flag is set depends on whether the match is at
										// home; either flag blocks further offers at the check
										// above.
										if(homeMatch){
											gData.setHomeFixedMatch(true);
										}else{
											gData.setAwayFixedMatch(true);
										}
										// The price of 100 is taken from the chosen team's money
										// and recorded as a finance entry of -100.
										gData.getLeague().getTeams()[gData.getChosenTeam()].setMoney(gData.getLeague().getTeams()[gData.getChosenTeam()].getMoney() - 100);
										gData.getFinances().add(new SFinance(R.string.fixingMatch, - 100));
										// The reply is chosen from the count before it is
										// incremented, so the first payment gets richieCall6 and
										// later ones get richieCall7.
										if(gData.getFixedMatchesCount()==0){
											callTextView.append(getResources().getString(R.string.richieCall6));
										}else{
											callTextView.append(getResources().getString(R.string.richieCall7));
										}
										gData.setFixedMatchesCount(gData.getFixedMatchesCount()+1);
										
									}
									
								});
								// Leaves the while loop; without this break, control would
								// continue to the notAnswering text below.
								break;
							}
						}
							}
							}
							// Reached when no offer is made: the view returns to page 0 with
							// notAnswering, and the loop ends.
							while(flipperView!=0){
								buttonFlipper.showNext();
								flipperView=(flipperView+1)%3;
							}
							callTextView.setText("");
							callTextView.append(getResources().getString(R.string.notAnswering));
							break;
						}
						//else go to next flipper view
						buttonFlipper.showNext();
						flipperView=(flipperView+1)%3;
					}
					}
				}
			}
			
		});
	}
        
}
