/*
 * Lets the user rename teams and players and change player nationalities in the running game, then
 * saves those edits to a private file. onCreate gathers teams from the league, the domestic cup
 * and European competitions into three name-sorted lists. The top spinner picks a list, the arrow
 * buttons step through its teams and each team's players, and the text fields, nationality spinner
 * and buttons all share the chosenTeam and chosenPlayer indexes. Edits go straight into the live
 * team and player objects held by the application's game data. The save button merges them into a
 * serialized record and writes it on a background thread behind a progress dialog, which handler2
 * closes.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EditActivity extends Activity {

	/**
	 * Created by the save button and dismissed through handler2, so it is only set once a save has
	 * started.
	 */
	ProgressDialog dialog;
	AdView mAdView;
	boolean userDestroyed = false;
	
	/**
	 * Index into the selected list and into the current team's players. Player indexes 0 to 10
	 * address the first team, and 11 and above address the reserve team at chosenPlayer - 11. Both
	 * are -1 until the team spinner first reports a selection.
	 */
	private int chosenTeam = -1, chosenPlayer = -1;
	
	/**
	 * Holds the record being saved: the click handler fills it and the background thread writes
	 * it, which is why it is a field rather than a local.
	 */
	SavedNamesInfo sni = null;
	
	/**
	 * Any ad load failure, whatever its code, hides the ad view so it takes no space.
	 */
	void initAds(){
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                                switch (errorCode) {
                                        default:
                                                mAdView.setVisibility(View.GONE);
                                                break;
                                }
                        }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

	/**
	 * mAdView is set in onCreate before the early restart return, so these lifecycle forwards
	 * always find an ad view.
	 */
	@Override
	protected void onDestroy() {
	  	mAdView.destroy();
	  	super.onDestroy();
	}

	@Override
	public void onResume() {
	  super.onResume();
	  mAdView.resume();
	}
	
	@Override
	protected void onPause() {
      mAdView.pause();
	  super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editor);
		initAds();
		
		
		TextView skillTV1 = (TextView)findViewById(R.id.skillTV1);
		TextView positionTV1 = (TextView)findViewById(R.id.positionTV1);
		TextView ageTV1 = (TextView)findViewById(R.id.ageTV1);
		skillTV1.setText(R.string.teamSkill);
		positionTV1.setText(R.string.preferredPosition2);
		ageTV1.setText(R.string.age2);
		// gData is the application object, so the teams edited below are the same objects the game
		// itself uses.
		SGameData gData = ((SGameData)getApplication());
    	DataBaseHelper dbh = new DataBaseHelper(this);
    	// Failures while copying or opening the database are ignored, and the nation list is still
    	// read afterwards.
    	try{
    		dbh.copyDataBase();
            dbh.open();
    	}catch(Exception e){
    	}
		// The same list backs the nationality spinner, so a spinner position is also an index into
		// nations.
		final ArrayList<String> nations = dbh.getAllNations();
    	dbh.close();
		// lists[0] holds league teams, lists[1] domestic cup teams outside the league, and
		// lists[2] European teams found in neither. Every listener below captures these lists.
		@SuppressWarnings("unchecked")
		final ArrayList<STeam> lists[] = new ArrayList[]{new ArrayList<STeam>(), new ArrayList<STeam>(), new ArrayList<STeam>()};

		// A missing league throws NullPointerException here, which is taken as lost game data.
		try{
			for (int i = 0; i < gData.getLeague().getTeams().length; i++){
				STeam t = gData.getLeague().getTeams()[i];
				lists[0].add(t);
			}
		}catch (NullPointerException npe){
			// Game data is gone, so start the app over
			Log.d("True Football", "Restarting app...");
			// Relaunches the app's launch activity and returns before any view is wired.
			Intent restartIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(restartIntent);
			return;
		}
		if (gData.getDomesticCup() != null){
			for (int i = 0; i < gData.getDomesticCup().getTeams().size(); i++){
				STeam t = gData.getDomesticCup().getTeams().get(i);
				if (!lists[0].contains(t)) lists[1].add(t);
			}
		}
		if (gData.getEuropaCup() != null){
			for (int i = 0; i < gData.getEuropaCup().getPlayingTeams().size(); i++){
				STeam t = gData.getEuropaCup().getPlayingTeams().get(i);
				// Teams without a name are skipped, and a team goes only into a list when no
				// earlier list holds it, so no team appears in two lists.
				if (t.getName() != null & !lists[0].contains(t) & !lists[1].contains(t)) lists[2].add(t);
			}
		}
		if (gData.getChampionsCup() != null){
			for (int i = 0; i < gData.getChampionsCup().getPlayingTeams().size(); i++){
				STeam t = gData.getChampionsCup().getPlayingTeams().get(i);
				if (t.getName() != null & !lists[0].contains(t) & !lists[1].contains(t) & !lists[2].contains(t)) lists[2].add(t);
			}
		}
		if (gData.getEuropeanTeams() != null){
			for (int i = 0; i < gData.getEuropeanTeams().size(); i++){
				STeam t = gData.getEuropeanTeams().get(i);
				if (t.getName() != null & !lists[0].contains(t) & !lists[1].contains(t) & !lists[2].contains(t)) lists[2].add(t);
			}
		}

		// Each list is sorted by team name, so the arrow buttons step through teams
		// alphabetically.
		Collections.sort(lists[0], new Comparator<Object>(){
			public int compare(Object p1, Object p2) {
				STeam t1 = (STeam)p1;
				STeam t2 = (STeam)p2;
				return t1.getName().compareTo(t2.getName());
			}
		});
		Collections.sort(lists[1], new Comparator<Object>(){
			public int compare(Object p1, Object p2) {
				STeam t1 = (STeam)p1;
				STeam t2 = (STeam)p2;
				return t1.getName().compareTo(t2.getName());
			}
		});
		Collections.sort(lists[2], new Comparator<Object>(){
			public int compare(Object p1, Object p2) {
				STeam t1 = (STeam)p1;
				STeam t2 = (STeam)p2;
				return t1.getName().compareTo(t2.getName());
			}
		});
		
		// The spinner shows three entries only when a European team exists, and otherwise just
		// one. An ArrayAdapter's item id equals its position, so spinner.getSelectedItemId() is
		// used throughout as the index into lists.
		String[] teamLists = new String[lists[2].size() > 0 ? 3 : 1];
		teamLists[0] = getResources().getString(Util.getCountry(gData));
		if (teamLists.length == 3){
			teamLists[1] = getResources().getString(Util.getCountry(gData)) + " (" + getResources().getString(R.string.lower) + ")";
			teamLists[2] = getResources().getString(R.string.europe);
		}
		
		final Spinner spinner = (Spinner) findViewById(R.id.editorSpinner);
        final Spinner playerSpinner = (Spinner) findViewById(R.id.playerNationality);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, teamLists);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);

	    final Activity activity1 = this;
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	        	
	        	// Choosing a list restarts at its first team and that team's first first-team
	        	// player.
	        	chosenTeam = 0;
	        	chosenPlayer = 0;
	   
	        	EditText eText1 = (EditText)findViewById(R.id.teamName);
	        	EditText eText2 = (EditText)findViewById(R.id.playerName);

	        	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	    		SPlayer p = t.getFirstTeam().get(chosenPlayer);
	        	eText1.setText(t.getName());
	        	eText2.setText(p.getName());
	        	
	        	ImageView emblemIV = (ImageView) findViewById(R.id.teamEmblem);
	        	// The emblem name is looked up as a drawable resource of this package.
	        	int resId = getResources().getIdentifier(t.getEmblem(), "drawable", getPackageName());
				emblemIV.setImageResource(resId);
				

	    		// chosenPlayer is already updated here, so if this selection fires the nationality
	    		// listener it writes back to the player being shown.
	    		playerSpinner.setSelection(nations.indexOf(p.getNationality()));

	    		TextView skillTV2 = (TextView)findViewById(R.id.skillTV2);
	    		TextView positionTV2 = (TextView)findViewById(R.id.positionTV2);
	    		TextView ageTV2 = (TextView)findViewById(R.id.ageTV2);
	    		
	    		// Skill is shown for the player's own position.
	    		skillTV2.setText(p.getSkill(p.getPosition())+"");
	        	positionTV2.setText(Util.positionToString(p.getPosition(), activity1));
	        	ageTV2.setText(p.getAge()+"");
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {}
	    });
		
	    

	    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, nations);
	    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    playerSpinner.setAdapter(adapter2);
	    
	    // Touching the nationality spinner sets the current team's short name to "e" before the
	    // spinner acts. Returning false leaves the touch unconsumed, so the dropdown still opens.
	    playerSpinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
    			t.setShortName("e");
                return false;
            }
	    });
	    
	    playerSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	    		SPlayer p = null;
	    		// Same index rule as chosenPlayer: 11 and above map into the reserve team.
	    		if (chosenPlayer >= 11) p = t.getReserveTeam().get(chosenPlayer - 11);
	    		else p = t.getFirstTeam().get(chosenPlayer);
	    		// The selected position indexes nations directly, because that list is the
	    		// adapter's data.
	    		p.setNationality(nations.get((int) playerSpinner.getSelectedItemId()).toString());
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {}
	    });
	    
        ImageButton button1 = (ImageButton)findViewById(R.id.teamPrevButton);
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back and wraps to the last team of the selected list. The player index
				// restarts at 0.
				chosenTeam--;
				chosenPlayer = 0;
				if (chosenTeam < 0) chosenTeam = lists[(int)spinner.getSelectedItemId()].size() - 1;
				
				STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	        	SPlayer p = t.getFirstTeam().get(chosenPlayer);
				EditText eText1 = (EditText)findViewById(R.id.teamName);
	        	EditText eText2 = (EditText)findViewById(R.id.playerName);

	        	eText1.setText(t.getName());
	        	eText2.setText(p.getName());
	        	
	        	ImageView emblemIV = (ImageView) findViewById(R.id.teamEmblem);
	        	int resId = getResources().getIdentifier(t.getEmblem(), "drawable", getPackageName());
				emblemIV.setImageResource(resId);
				

	    		playerSpinner.setSelection(nations.indexOf(p.getNationality()));

	    		TextView skillTV2 = (TextView)findViewById(R.id.skillTV2);
	    		TextView positionTV2 = (TextView)findViewById(R.id.positionTV2);
	    		TextView ageTV2 = (TextView)findViewById(R.id.ageTV2);
	    		
	    		skillTV2.setText(p.getSkill(p.getPosition())+"");
	        	positionTV2.setText(Util.positionToString(p.getPosition(), activity1));
	        	ageTV2.setText(p.getAge()+"");
			}
		});
        ImageButton button2 = (ImageButton)findViewById(R.id.teamNextButton);
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps forward and wraps to 0 past the last team; for example, with 5 teams index
				// 4 goes to 0.
				chosenTeam++;
				chosenPlayer = 0;
				if (chosenTeam > lists[(int)spinner.getSelectedItemId()].size() - 1) chosenTeam = 0;
				
				STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	        	SPlayer p = t.getFirstTeam().get(chosenPlayer);
				EditText eText1 = (EditText)findViewById(R.id.teamName);
	        	EditText eText2 = (EditText)findViewById(R.id.playerName);

	        	eText1.setText(t.getName());
	        	eText2.setText(p.getName());
	        	
	        	ImageView emblemIV = (ImageView) findViewById(R.id.teamEmblem);
	        	int resId = getResources().getIdentifier(t.getEmblem(), "drawable", getPackageName());
				emblemIV.setImageResource(resId);
				

	    		playerSpinner.setSelection(nations.indexOf(p.getNationality()));

	    		TextView skillTV2 = (TextView)findViewById(R.id.skillTV2);
	    		TextView positionTV2 = (TextView)findViewById(R.id.positionTV2);
	    		TextView ageTV2 = (TextView)findViewById(R.id.ageTV2);
	    		
	    		skillTV2.setText(p.getSkill(p.getPosition())+"");
	        	positionTV2.setText(Util.positionToString(p.getPosition(), activity1));
	        	ageTV2.setText(p.getAge()+"");
			}
		});
        
        ImageButton button3 = (ImageButton)findViewById(R.id.playerPrevButton);
		button3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	        	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	        	SPlayer p = null;
	    		chosenPlayer--;
	    		// Wraps to the last reserve. With 7 reserves the range is 0 to 17, so stepping
	    		// back from 0 gives 11 + 7 - 1 = 17, which reads reserve index 6.
	    		if (chosenPlayer < 0){
					chosenPlayer = 11 + t.getReserveTeam().size() - 1; 
				}
	    		if (chosenPlayer >= 11) p = t.getReserveTeam().get(chosenPlayer - 11);
	    		else p = t.getFirstTeam().get(chosenPlayer);
				
	        	EditText eText2 = (EditText)findViewById(R.id.playerName);
	        	eText2.setText(p.getName());
	        	
				playerSpinner.setSelection(nations.indexOf(p.getNationality()));

	    		TextView skillTV2 = (TextView)findViewById(R.id.skillTV2);
	    		TextView positionTV2 = (TextView)findViewById(R.id.positionTV2);
	    		TextView ageTV2 = (TextView)findViewById(R.id.ageTV2);
	    		
	    		skillTV2.setText(p.getSkill(p.getPosition())+"");
	        	positionTV2.setText(Util.positionToString(p.getPosition(), activity1));
	        	ageTV2.setText(p.getAge()+"");
			}
		});
        ImageButton button4 = (ImageButton)findViewById(R.id.playerNextButton);
		button4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	        	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	        	SPlayer p = null;
	    		chosenPlayer++;
				// Past the last reserve (17 with 7 reserves) the index wraps to 0, the first
				// first-team player.
				if (chosenPlayer > 11 + t.getReserveTeam().size() - 1){
					chosenPlayer = 0;
				}
				if (chosenPlayer >= 11) p = t.getReserveTeam().get(chosenPlayer - 11);
				else p = t.getFirstTeam().get(chosenPlayer);
				
	        	EditText eText2 = (EditText)findViewById(R.id.playerName);
	        	eText2.setText(p.getName());
	        	
				playerSpinner.setSelection(nations.indexOf(p.getNationality()));

	    		TextView skillTV2 = (TextView)findViewById(R.id.skillTV2);
	    		TextView positionTV2 = (TextView)findViewById(R.id.positionTV2);
	    		TextView ageTV2 = (TextView)findViewById(R.id.ageTV2);
	    		
	    		skillTV2.setText(p.getSkill(p.getPosition())+"");
	        	positionTV2.setText(Util.positionToString(p.getPosition(), activity1));
	        	ageTV2.setText(p.getAge()+"");
			}
		});
		
		EditText eText1 = (EditText)findViewById(R.id.teamName);
		// Any key press on the team name field sets the team's short name to "e". Returning false
		// lets the key still reach the field.
		eText1.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
				t.setShortName("e");
				return false;
			}
		});
		// Also fires when the arrow buttons call setText, which then writes the same name back to
		// the newly chosen team.
		eText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
            	// Rivalries of the user's league team that point at the old name are renamed
            	// first, because after t.setName the old name could no longer be matched.
            	for (Rivalry r : gData.getLeague().getTeams()[gData.getChosenTeam()].getRivalries())
            		if (r.getSecondTeamName().equals(t.getName())) r.setSecondTeamName(""+s);
            	t.setName(""+s);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
		});
		EditText eText2 = (EditText)findViewById(R.id.playerName);
		eText2.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
				t.setShortName("e");
				
				return false;
			}
		});
		// Writes each change straight into the current player, chosen by the same first-team or
		// reserve index rule.
		eText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            	STeam t = lists[(int)spinner.getSelectedItemId()].get(chosenTeam);
	    		SPlayer p = null;
	    		if (chosenPlayer >= 11) p = t.getReserveTeam().get(chosenPlayer - 11);
	    		else p = t.getFirstTeam().get(chosenPlayer);
            	p.setName(""+s);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
		});
		
		
		Button saveButton = (Button)findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure reading the saved file, including its absence, leads to a fresh
				// record built from gData. An existing record is updated instead.
				try{
					FileInputStream fis = openFileInput("customData");
	            	ObjectInputStream is = new ObjectInputStream(fis);
	            	sni = (SavedNamesInfo) is.readObject();
	    			is.close();
	    			fis.close();
				}catch (Exception e){
					sni = null;
				}
				if (sni != null){
					sni.update(gData);
				}
				else sni = new SavedNamesInfo(gData);
				
				// The non-cancelable dialog stays until handler2 dismisses it after the write.
				dialog = new ProgressDialog(activity1);
    			dialog.setMessage(getResources().getString(R.string.saving));
    			dialog.setCancelable(false);
    			dialog.show(); 
    			// Serialization runs off the main thread; only the error dialog and the dismissal
    			// go back to it.
    			Thread thread = new Thread(){
    				public void run(){
    					try {
        					FileOutputStream fos = openFileOutput("customData", Context.MODE_PRIVATE);
        			            ObjectOutputStream os = new ObjectOutputStream(fos);
        			            os.writeObject(sni);
        					fos = openFileOutput("customDataSaved", Context.MODE_PRIVATE);
        			            os.close();
        					fos.close();
    					}catch (Throwable t){
    						// Any failed write (no memory, a full storage) is told to the user. The
    						// dialog can only be built on the main thread.
    						activity1.runOnUiThread(new Runnable(){ public void run(){
    						AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity1);
    				        alt_bld.setMessage(getResources().getString(R.string.noMemory)).setCancelable(false)
    				        .setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
    				        	public void onClick(DialogInterface dialog, int id) {
    				        		dialog.cancel();
    				        	}
    				        });
    				        AlertDialog alert = alt_bld.create();
    				        alert.show();
    						}});
    					}
    					 
    					// Sent on both success and failure, so the progress dialog is closed
    					// either way.
    					handler2.sendEmptyMessage(0);
    				}
    			};
    			thread.start();						
			}
		});
	}
	
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch the dialog. The message content is ignored.
	 */
	private Handler handler2 = new Handler(){
		public void handleMessage(android.os.Message msg) {
			dialog.dismiss();
			super.handleMessage(msg);
		}
	};
}
