/*
 * Runs the title screen of a football-management game. One ViewFlipper holds the menu (page 0),
 * the new-game setup (1), the save-slot list (2) and the about page (3), and currentView records
 * which page is showing so that onBackPressed and onResume can flip back by the right number of
 * steps. onCreate fills the fixed labels and the language-flag buttons, whose listeners restart
 * the activity in a new locale. onResume rebuilds the league and team spinners from the database
 * and installs the listeners for the start, load-slot and page buttons. Starting or loading a game
 * runs on a worker thread that fills the shared SGameData application object and then posts to
 * handler, which closes the shared progress dialog and opens MainMenuActivity; buildCups turns the
 * league and the per-nation top-team lists into domestic and European cup line-ups.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class StartView extends Activity 
{
	/**
	 * Interstitial ad that every onCreate creates and asks to load, replacing the previous one.
	 * Because it is static, it can be reached as StartView.iAd without an activity instance.
	 */
	public static InterstitialAd iAd;
	/**
	 * Source of the random starting form given to each player of the chosen squad when a new game
	 * begins.
	 */
	Random rand = new Random();
	/**
	 * Flipper page now on screen: 0 menu, 1 new game, 2 load, 3 about. The menu buttons call
	 * showNext that many times and then set it, and onBackPressed reads it to call showPrevious
	 * the same number of times.
	 */
	int currentView = 0;	 	
	/**
	 * Position in the sorted leagueNames list picked in the league spinner, not the league id. The
	 * start thread turns it into an id through leagueNames.
	 */
	int selectedLeague = 0;
	/**
	 * Position of the chosen team in the team spinner. It equals the team's index in that league's
	 * map array and is stored as the chosen-team index when a game starts.
	 */
	int selectedTeam = 0;
	/**
	 * Progress dialog shared by the start and load buttons. Each click replaces it before its
	 * worker thread starts, and handler dismisses whichever one is current.
	 */
	ProgressDialog dialog;
	
	protected void onDestroy()
	{
		super.onDestroy();
	} 
		
	protected void onPause()
	{
		super.onPause();
	}
			
	/**
	 * Fills the fixed texts once per activity instance and wires the language buttons. Everything
	 * that depends on league data or save files is set up in onResume instead, so it is refreshed
	 * each time the screen comes back.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		// The no-title feature has to be requested before setContentView; Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.titlescreen);
		
		// A new ad object is made for this activity. loadAd only starts fetching the ad, and
		// nothing in this method displays it.
		iAd = new InterstitialAd(this);	
		iAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		iAd.loadAd(new AdRequest.Builder().build());
		
		Button b1 = (Button) findViewById(R.id.newGameButton1);
		b1.setText(R.string.newGame); 
		
		Button b2 = (Button) findViewById(R.id.loadGameButton);
		b2.setText(R.string.loadGame); 
		
		Button b3 = (Button) findViewById(R.id.aboutButton);
		b3.setText(R.string.about);

		TextView t1 = (TextView) findViewById(R.id.chooseTeamTV);
		t1.setText(R.string.chooseTeam);
		
		TextView t2 = (TextView) findViewById(R.id.slot1TV);
		// slotEmpty is a format string with one placeholder that receives the slot number, for
		// example "2" for the second row. The load-page handler overwrites these texts for slots
		// whose info file can be read.
		t2.setText(String.format(getResources().getString(R.string.slotEmpty), "1"));
		TextView t3 = (TextView) findViewById(R.id.slot2TV);
		t3.setText(String.format(getResources().getString(R.string.slotEmpty), "2"));
		TextView t4 = (TextView) findViewById(R.id.slot3TV);
		t4.setText(String.format(getResources().getString(R.string.slotEmpty), "3"));
		TextView t5 = (TextView) findViewById(R.id.slot4TV);
		t5.setText(String.format(getResources().getString(R.string.slotEmpty), "4"));
		TextView t6 = (TextView) findViewById(R.id.slot5TV);
		t6.setText(String.format(getResources().getString(R.string.slotEmpty), "5"));
		TextView t7 = (TextView) findViewById(R.id.slot6TV);
		t7.setText(String.format(getResources().getString(R.string.slotEmpty), "6"));
		
		// All six load buttons start enabled with the same label. The load page later disables
		// those whose info file cannot be opened.
		Button b4 = (Button) findViewById(R.id.slot1Button);
		b4.setText(R.string.load); 
		Button b5 = (Button) findViewById(R.id.slot2Button);
		b5.setText(R.string.load); 
		Button b6 = (Button) findViewById(R.id.slot3Button);
		b6.setText(R.string.load);
		Button b10 = (Button) findViewById(R.id.slot4Button);
		b10.setText(R.string.load); 
		Button b11 = (Button) findViewById(R.id.slot5Button);
		b11.setText(R.string.load); 
		Button b12 = (Button) findViewById(R.id.slot6Button);
		b12.setText(R.string.load);
		
		TextView mailTV = (TextView) findViewById(R.id.emailTV);
		mailTV.setText("contact@mail.example");
		
		// Credit rows of the about page. The first column of each row gets literal text here, and
		// the matching TV2 view below gets a string resource for the same row.
		TextView info1TV = (TextView) findViewById(R.id.info4TV);
		info1TV.setText("Translator One");
		TextView info2TV = (TextView) findViewById(R.id.info5TV);
		info2TV.setText("Translator Two");
		TextView info3TV = (TextView) findViewById(R.id.info6TV);
		info3TV.setText("Translator Three");
		TextView info4TV = (TextView) findViewById(R.id.info7TV);
		info4TV.setText("Translator Four");
		TextView info5TV = (TextView) findViewById(R.id.info8TV);
		info5TV.setText("Translator Five");
		TextView info6TV = (TextView) findViewById(R.id.info9TV);
		info6TV.setText("Translator Six");
		TextView info7TV = (TextView) findViewById(R.id.info10TV);
		info7TV.setText("Translator Seven");
		TextView info8TV = (TextView) findViewById(R.id.info11TV);
		info8TV.setText("Translator Eight");
		TextView info9TV = (TextView) findViewById(R.id.info12TV);
		info9TV.setText("Translator Nine");
		TextView info10TV = (TextView) findViewById(R.id.info13TV);
		info10TV.setText("Translator Ten");
		TextView info11TV = (TextView) findViewById(R.id.info14TV);
		info11TV.setText("Translator Eleven");
		TextView info12TV = (TextView) findViewById(R.id.info15TV);
		info12TV.setText("Translator Twelve");
		TextView info13TV = (TextView) findViewById(R.id.info16TV);
		info13TV.setText("Translator Thirteen");
		
		TextView info1TV2 = (TextView) findViewById(R.id.info4TV2);
		info1TV2.setText(getResources().getString(R.string.dagostino));
		TextView info2TV2 = (TextView) findViewById(R.id.info5TV2);
		info2TV2.setText(getResources().getString(R.string.rosario));
		TextView info3TV2 = (TextView) findViewById(R.id.info6TV2);
		info3TV2.setText(getResources().getString(R.string.lehmann));
		TextView info4TV2 = (TextView) findViewById(R.id.info7TV2);
		info4TV2.setText(getResources().getString(R.string.stetsenko));
		TextView info5TV2 = (TextView) findViewById(R.id.info8TV2);
		info5TV2.setText(getResources().getString(R.string.ternoy));
		TextView info6TV2 = (TextView) findViewById(R.id.info9TV2);
		info6TV2.setText(getResources().getString(R.string.hupje));
		TextView info7TV2 = (TextView) findViewById(R.id.info10TV2);
		info7TV2.setText(getResources().getString(R.string.mwembe));
		TextView info8TV2 = (TextView) findViewById(R.id.info11TV2);
		info8TV2.setText(getResources().getString(R.string.szolnoki));
		TextView info9TV2 = (TextView) findViewById(R.id.info12TV2);
		info9TV2.setText(getResources().getString(R.string.mena));
		TextView info10TV2 = (TextView) findViewById(R.id.info13TV2);
		info10TV2.setText(getResources().getString(R.string.jayatama));
		TextView info11TV2 = (TextView) findViewById(R.id.info14TV2);
		info11TV2.setText(getResources().getString(R.string.sarid));
		TextView info12TV2 = (TextView) findViewById(R.id.info15TV2);
		info12TV2.setText(getResources().getString(R.string.kirazli));
		TextView info13TV2 = (TextView) findViewById(R.id.info16TV2);
		info13TV2.setText(getResources().getString(R.string.thang));
		
		// Captions for the skill, capacity and budget figures, which the team spinner's listener
		// writes into the matching TV2 views.
		TextView skillTV1 = (TextView) findViewById(R.id.skillTV1);
		TextView capacityTV1 = (TextView) findViewById(R.id.capacityTV1);
		TextView budgetTV1 = (TextView) findViewById(R.id.budgetTV1);
		skillTV1.setText(R.string.teamSkill);
		capacityTV1.setText(R.string.teamCapacity);
		budgetTV1.setText(R.string.teamBudget);
		
		// Thirteen language buttons, one per locale handler below.
		Button b7 = (Button) findViewById(R.id.plLang);
		Button b8 = (Button) findViewById(R.id.enLang);
		Button b9 = (Button) findViewById(R.id.itLang);
		Button b14 = (Button) findViewById(R.id.ptLang);
		Button b15 = (Button) findViewById(R.id.deLang);
		Button b16 = (Button) findViewById(R.id.frLang);
		Button b17 = (Button) findViewById(R.id.nlLang);
		Button b18 = (Button) findViewById(R.id.swLang);
		Button b19 = (Button) findViewById(R.id.esLang);
		Button b20 = (Button) findViewById(R.id.inLang);
		Button b21 = (Button) findViewById(R.id.elLang);
		Button b22 = (Button) findViewById(R.id.trLang);
		Button b23 = (Button) findViewById(R.id.viLang);
		
		// Every flag first gets its plain drawable. The chain below then replaces exactly one of
		// them with the drawable of the same name ending in h.
		b7.setBackgroundDrawable(getResources().getDrawable(R.drawable.pl));
		b8.setBackgroundDrawable(getResources().getDrawable(R.drawable.uk));
		b9.setBackgroundDrawable(getResources().getDrawable(R.drawable.it));
		b14.setBackgroundDrawable(getResources().getDrawable(R.drawable.pt));
		b15.setBackgroundDrawable(getResources().getDrawable(R.drawable.de));
		b16.setBackgroundDrawable(getResources().getDrawable(R.drawable.fr));
		b17.setBackgroundDrawable(getResources().getDrawable(R.drawable.nl));
		b18.setBackgroundDrawable(getResources().getDrawable(R.drawable.sw));
		b19.setBackgroundDrawable(getResources().getDrawable(R.drawable.es));
		b20.setBackgroundDrawable(getResources().getDrawable(R.drawable.in));
		b21.setBackgroundDrawable(getResources().getDrawable(R.drawable.el));
		b22.setBackgroundDrawable(getResources().getDrawable(R.drawable.tr));
		b23.setBackgroundDrawable(getResources().getDrawable(R.drawable.vi));
		
		// The chain compares Locale.getDefault().getLanguage() against twelve codes in turn. Any
		// other language, "en" included, falls through to the last branch and marks the
		// English-flag button b8; for example, a default locale of "ja" reaches that final else.
		if (Locale.getDefault().getLanguage().equals("pl"))
		{
			b7.setBackgroundDrawable(getResources().getDrawable(R.drawable.plh));
		}
		else if (Locale.getDefault().getLanguage().equals("it"))
		{
			b9.setBackgroundDrawable(getResources().getDrawable(R.drawable.ith));
		}
		else if (Locale.getDefault().getLanguage().equals("pt"))
		{
			b14.setBackgroundDrawable(getResources().getDrawable(R.drawable.pth));
		}
		else if (Locale.getDefault().getLanguage().equals("de"))
		{
			b15.setBackgroundDrawable(getResources().getDrawable(R.drawable.deh));
		}
		else if (Locale.getDefault().getLanguage().equals("fr"))
		{
			b16.setBackgroundDrawable(getResources().getDrawable(R.drawable.frh));
		}
		else if (Locale.getDefault().getLanguage().equals("nl"))
		{
			b17.setBackgroundDrawable(getResources().getDrawable(R.drawable.nlh));
		}
		else if (Locale.getDefault().getLanguage().equals("sw"))
		{
			b18.setBackgroundDrawable(getResources().getDrawable(R.drawable.swh));
		}
		else if (Locale.getDefault().getLanguage().equals("es"))
		{
			b19.setBackgroundDrawable(getResources().getDrawable(R.drawable.esh));
		}
		else if (Locale.getDefault().getLanguage().equals("in"))
		{
			b20.setBackgroundDrawable(getResources().getDrawable(R.drawable.inh));
		}
		else if (Locale.getDefault().getLanguage().equals("el"))
		{
			b21.setBackgroundDrawable(getResources().getDrawable(R.drawable.elh));
		}
		else if (Locale.getDefault().getLanguage().equals("tr"))
		{
			b22.setBackgroundDrawable(getResources().getDrawable(R.drawable.trh));
		}
		else if (Locale.getDefault().getLanguage().equals("vi"))
		{
			b23.setBackgroundDrawable(getResources().getDrawable(R.drawable.vih));
		}
		else b8.setBackgroundDrawable(getResources().getDrawable(R.drawable.ukh));
		
		// Tapping this text fires an ACTION_VIEW intent for a fixed web address, so whichever app
		// handles that URI opens the page.
		TextView ftv = (TextView) findViewById(R.id.facebookTV);
		ftv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://social.example/pages/team-manager"));
				startActivity(in);
			}});
		
		// Switches to Polish. It sets the process-wide default locale, applies a configuration
		// carrying that locale to the base context's resources, then finishes and restarts this
		// activity with its own intent, so onCreate reads every string again and the flag chain
		// marks the new language.
		b7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("pl"); 
				Locale.setDefault(l);
				// Only the locale field is set on this fresh Configuration. updateConfiguration is
				// what makes the resources resolve strings for the new locale, since
				// Locale.setDefault alone changes only Java's default.
				Configuration config = new Configuration();
    			config.locale = l;
    			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    			Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same restart sequence with "en". English is also the fallback branch of the flag chain,
		// so b8 ends up marked for every language that has no button of its own.
		b8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("en"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "it"; after the restart the chain finds "it" and marks b9.
		b9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("it"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "pt"; the next onCreate marks b14.
		b14.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("pt"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "de"; after the restart b15 shows the alternate drawable.
		b15.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("de"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "fr"; after the restart the chain marks b16.
		b16.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("fr"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "nl"; b16's handler and this one differ only in the code passed to
		// Locale, and the chain then marks b17.
		b17.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("nl"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "sw"; the chain compares the same code and marks b18.
		b18.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("sw"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "es", which leads to b19 being marked.
		b19.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("es"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "in". The code given to Locale here is the one the flag chain
		// compares against, so b20 is marked after the restart.
		b20.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("in"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "el"; the next onCreate marks b21.
		b21.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("el"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "tr"; the next onCreate marks b22.
		b22.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("tr"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
		// Same sequence with "vi", marking b23. This is the last of the thirteen handlers, which
		// differ only in the language code.
		b23.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Locale l = new Locale("vi"); 
				Locale.setDefault(l);
				Configuration config = new Configuration();
    			config.locale = l;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                Intent intent = getIntent();
	            finish();
	            startActivity(intent);
	            }});
	} 
	
	/**
	 * Each page is reached from the menu by a fixed number of showNext calls: 1 for new game, 2
	 * for load and 3 for about. Going back therefore calls showPrevious that many times and resets
	 * currentView to 0; for example, from about the steps go 3 to 2 to 1 to 0. On the menu itself
	 * the activity finishes.
	 */
	public void onBackPressed()
	{
		if (currentView == 1)
		{
			ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showPrevious();
			currentView = 0;
		}
		else if (currentView == 2)
		{
			ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showPrevious();
			flipper.showPrevious();
			currentView = 0;
		}
		else if (currentView == 3)
		{
			ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showPrevious();
			flipper.showPrevious();
			flipper.showPrevious();
			currentView = 0;
		}
		else
		{
			finish();
			super.onBackPressed();
		}
	}
	
	/**
	 * Created during construction on the UI thread, so its messages are handled there even when a
	 * worker thread sends them. It closes the progress dialog and opens MainMenuActivity with the
	 * boolean extra "loaded" set to true; dialog must already be assigned, which each button does
	 * before starting its thread.
	 */
	private Handler handler = new Handler() { @Override 
        public void handleMessage(Message msg) {   
        	dialog.dismiss();
        	super.handleMessage(msg);
        	Intent intent = new Intent(StartView.this, MainMenuActivity.class);
           	intent.putExtra("loaded", true);
           	startActivity(intent);
    }};
    
    /**
     * Dismisses the progress dialog, then shows msg.obj's text in an alert with a single OK
     * button. A message sent here needs a non-null obj, because its toString is called.
     */
    private Handler handler2 = new Handler() { @Override 
        public void handleMessage(Message msg) {   
        	dialog.dismiss();
        	super.handleMessage(msg);
    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(StartView.this);
    		
    		// With setCancelable(false), back does not close the alert; only OK, which calls
    		// cancel, does.
    		alt_bld.setMessage(msg.obj.toString()).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int id) {
    				dialog.cancel();
    			}});
    		
    		AlertDialog alert = alt_bld.create();
    		alert.show();
    }}; 
	
    /**
     * Runs on every return to the screen. It refreshes the custom-data option, returns the flipper
     * from the new-game or load page to the menu, reloads every league's team list from the
     * database, and installs the listeners of the spinners and all buttons again, replacing those
     * set by the previous call.
     */
    protected void onResume()
    {
    	super.onResume();
    	
    	try
		{
			// The file is opened only to test that it exists and is closed at once. If it opens,
			// the custom radio button is enabled; any exception, such as FileNotFoundException,
			// disables it.
			FileInputStream fis = openFileInput("customDataSaved");
			fis.close();
			RadioButton rb1 = (RadioButton) findViewById(R.id.customRB);
			rb1.setEnabled(true);
		}
		catch (Exception ex){ ex.printStackTrace(); RadioButton rb1 = (RadioButton) findViewById(R.id.customRB); rb1.setEnabled(false); }
    	
    	// The random option is checked on every resume, so a custom choice does not survive
    	// leaving and returning to the screen.
    	RadioButton rb2 = (RadioButton) findViewById(R.id.randomRB);
    	rb2.setChecked(true);
    	
    	// Only pages 1 and 2 are undone here, using the same step counts as onBackPressed.
    	if (currentView == 1)
    	{
    		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showPrevious();
			currentView = 0;
    	}
    	else if (currentView == 2)
    	{
    		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showPrevious();
			flipper.showPrevious(); 		
			currentView = 0;
    	}
    	// This Generator serves only as a database connection: getDBH supplies the team list of
    	// each league, and closeDB is called once all lists are read.
    	Generator PLgenerator = new Generator(this, false, 1, true, false);
    	// The application object holds the game state every screen shares. It is final so the
    	// start button's worker thread can capture it.
    	final SGameData gameData = (SGameData) getApplicationContext();
    	// leaguesMaps and leagueNames stay index-aligned: after sorting, entry i of each describes
    	// the same league. teamNames and adapters, built below, follow the same order.
    	final ArrayList<HashMap[]> leaguesMaps = new ArrayList<HashMap[]>();
    	final ArrayList<HashMap> leagueNames = new ArrayList<HashMap>();
    	
    	// Each entry holds the display name from resources, the flag drawable name, and the league
    	// id that getTeamsInfo and the start-game Generator take. The ids are not contiguous: 14,
    	// 17, 18, 24, 26, 27 and 30 to 34 are absent here and appear only in buildCups.
    	HashMap m1 = new HashMap();
    	m1.put("name", getResources().getString(R.string.poland));
    	m1.put("flag", "pol_big");
    	m1.put("id", 1);
    	leagueNames.add(m1);
    	HashMap m2 = new HashMap();
    	m2.put("name", getResources().getString(R.string.england));
    	m2.put("flag", "eng_big");
    	m2.put("id", 2);
    	leagueNames.add(m2);
    	HashMap m3 = new HashMap();
    	m3.put("name", getResources().getString(R.string.italy));
    	m3.put("flag", "ita_big");
    	m3.put("id", 3);
    	leagueNames.add(m3);
    	HashMap m4 = new HashMap();
    	m4.put("name", getResources().getString(R.string.spain));
    	m4.put("flag", "spa_big");
    	m4.put("id", 4);
    	leagueNames.add(m4);
    	HashMap m5 = new HashMap();
    	m5.put("name", getResources().getString(R.string.france));
    	m5.put("flag", "fra_big");
    	m5.put("id", 5);
    	leagueNames.add(m5);
    	HashMap m6 = new HashMap();
    	m6.put("name", getResources().getString(R.string.netherlands));
    	m6.put("flag", "ned_big");
    	m6.put("id", 6);
    	leagueNames.add(m6);
    	HashMap m7 = new HashMap();
    	m7.put("name", getResources().getString(R.string.germany));
    	m7.put("flag", "ger_big");
    	m7.put("id", 7);
    	leagueNames.add(m7);
    	HashMap m8 = new HashMap();
    	m8.put("name", getResources().getString(R.string.portugal));
    	m8.put("flag", "por_big");
    	m8.put("id", 8);
    	leagueNames.add(m8);
    	HashMap m9 = new HashMap();
    	m9.put("name", getResources().getString(R.string.turkey));
    	m9.put("flag", "tur_big");
    	m9.put("id", 9);
    	leagueNames.add(m9);
    	HashMap m10 = new HashMap();
    	m10.put("name", getResources().getString(R.string.russia));
    	m10.put("flag", "rus_big");
    	m10.put("id", 10);
    	leagueNames.add(m10);
    	HashMap m11 = new HashMap();
    	m11.put("name", getResources().getString(R.string.ukraine));
    	m11.put("flag", "ukr_big");
    	m11.put("id", 11);
    	leagueNames.add(m11);
    	HashMap m12 = new HashMap();
    	m12.put("name", getResources().getString(R.string.greece));
    	m12.put("flag", "gre_big");
    	m12.put("id", 12);
    	leagueNames.add(m12);
    	// From here the maps are added out of numeric id order, which has no effect because the
    	// list is sorted by name straight afterwards.
    	HashMap m19 = new HashMap();
    	m19.put("name", getResources().getString(R.string.scotland));
    	m19.put("flag", "sco_big");
    	m19.put("id", 19);
    	leagueNames.add(m19);
    	HashMap m28 = new HashMap();
    	m28.put("name", getResources().getString(R.string.bulgaria));
    	m28.put("flag", "bul_big");
    	m28.put("id", 28);
    	leagueNames.add(m28);
    	HashMap m29 = new HashMap();
    	m29.put("name", getResources().getString(R.string.hungary));
    	m29.put("flag", "hun_big");
    	m29.put("id", 29);
    	leagueNames.add(m29);
    	HashMap m22 = new HashMap();
    	m22.put("name", getResources().getString(R.string.romania));
    	m22.put("flag", "rom_big");
    	m22.put("id", 22);
    	leagueNames.add(m22);
    	HashMap m23 = new HashMap();
    	m23.put("name", getResources().getString(R.string.serbia));
    	m23.put("flag", "ser_big");
    	m23.put("id", 23);
    	leagueNames.add(m23);
    	HashMap m13 = new HashMap();
    	m13.put("name", getResources().getString(R.string.belgium));
    	m13.put("flag", "bel_big");
    	m13.put("id", 13);
    	leagueNames.add(m13);
    	HashMap m15 = new HashMap();
    	m15.put("name", getResources().getString(R.string.switzerland));
    	m15.put("flag", "sui_big");
    	m15.put("id", 15);
    	leagueNames.add(m15);
    	HashMap m16 = new HashMap();
    	m16.put("name", getResources().getString(R.string.austria));
    	m16.put("flag", "aut_big");
    	m16.put("id", 16);
    	leagueNames.add(m16);
    	HashMap m20 = new HashMap();
    	m20.put("name", getResources().getString(R.string.czechrepublic));
    	m20.put("flag", "cze_big");
    	m20.put("id", 20);
    	leagueNames.add(m20);
    	HashMap m21 = new HashMap();
    	m21.put("name", getResources().getString(R.string.croatia));
    	m21.put("flag", "cro_big");
    	m21.put("id", 21);
    	leagueNames.add(m21);
    	HashMap m25 = new HashMap();
    	m25.put("name", getResources().getString(R.string.sweden));
    	m25.put("flag", "swe_big");
    	m25.put("id", 25);
    	leagueNames.add(m25);
    	
    	// Sorts by the localized names with String.compareTo, which orders by UTF-16 code unit
    	// rather than by language collation. Position 0, and with it the default league, therefore
    	// depends on the current language.
    	Collections.sort(leagueNames, new Comparator() { public int compare(Object o1, Object o2) {
    		HashMap t1 = (HashMap)o1;
			HashMap t2 = (HashMap)o2;
			
			return t1.get("name").toString().compareTo(t2.get("name").toString());
    		}});
    	
    	// One database query per league, made after sorting so that leaguesMaps.get(i) is the team
    	// list of leagueNames.get(i). The id is stored as an Integer in the map and read back
    	// through toString and parseInt.
    	for (int i=0;i<leagueNames.size();i++)
    	{
    		leaguesMaps.add(PLgenerator.getDBH().getTeamsInfo(Integer.parseInt(leagueNames.get(i).get("id").toString())));
    	}
    	
    	// For each league, builds an array of team names in the same order as its maps, so spinner
    	// position j names maps[j].
    	ArrayList<String[]> teamNames = new ArrayList<String[]>();
    	for (int i=0;i<leaguesMaps.size();i++)
    	{
    		HashMap[] maps = leaguesMaps.get(i);
    		String[] names = new String[maps.length];
    		for (int j=0;j<maps.length;j++)
    		{
    			HashMap map = maps[j];
    			names[j] = map.get("name").toString();
    		}
    		teamNames.add(names);  		
    	}
    	
    	// Closed after the last query; the listeners below use only the in-memory maps.
    	PLgenerator.closeDB();
		
		final Spinner spinner = (Spinner) findViewById(R.id.spinner12);
		final Spinner spinnerLeagues = (Spinner) findViewById(R.id.spinner789);
		
		// One adapter per league is built up front, so a league change only swaps the team
		// spinner's adapter and runs no further query.
		final ArrayList<ArrayAdapter> adapters = new ArrayList<ArrayAdapter>();
    	   	
    	for (int i=0;i<leaguesMaps.size();i++)
    	{
    		ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, teamNames.get(i));
    		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		adapters.add(aa);
    	}
		
		// Shows the teams of the first league in sorted order, matching the league spinner's
		// starting position 0.
		spinner.setAdapter(adapters.get(0));
		
		// Runs for each team selection. ArrayAdapter reports an item's id as its position, so
		// getSelectedItemId serves as an index into both lists. The team's map supplies the emblem
		// drawable name (resolved with getIdentifier), the skill (passed through Util.getSkill),
		// the capacity, and the budget, which is shown with an M suffix; for example, a stored
		// "45" appears as 45M.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				selectedTeam = (int)spinner.getSelectedItemId();
				// The league index comes from the league spinner's current position, so after a
				// league change it points into the newly shown league's maps.
				HashMap[] teamMaps = leaguesMaps.get((int)spinnerLeagues.getSelectedItemId());
				HashMap selected = teamMaps[(int)spinner.getSelectedItemId()];
				final ImageView emblemIV = (ImageView) findViewById(R.id.teamEmblem);
				int resId = getResources().getIdentifier(selected.get("emblem").toString(), "drawable", getPackageName());
	    		emblemIV.setImageResource(resId);
	    		TextView skillTV = (TextView) findViewById(R.id.skillTV2);
	    		TextView capacityTV = (TextView) findViewById(R.id.capacityTV2);
				TextView budgetTV = (TextView) findViewById(R.id.budgetTV2);
	    		skillTV.setText(Util.getSkill(selected.get("skill").toString()));
	    		capacityTV.setText(selected.get("capacity").toString());
	    		budgetTV.setText(Integer.parseInt(selected.get("budget").toString())+"M");
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
        });
		
		// Sized for exactly the 23 leagues listed above; adding a league means enlarging this
		// array to match leagueNames.
		String[] leagues = new String[23];
    	for (int i=0;i<leagueNames.size();i++)
    	{
    		leagues[i] = leagueNames.get(i).get("name").toString();
    	}		
    	
    	final ImageView flagIV = (ImageView) findViewById(R.id.leagueFlag);
    	// Starts with the eng_big flag, which the league listener replaces with the selected
    	// league's flag once it reports a selection.
    	int resId = getResources().getIdentifier("eng_big", "drawable", getPackageName());
    	flagIV.setImageResource(resId);
		
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, leagues);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerLeagues.setAdapter(adapter);
		
		// Reset to agree with the league spinner's new adapter, which begins at position 0.
		selectedLeague = 0;
		
		// Kept because inside the anonymous listeners "this" refers to the listener, while
		// ProgressDialog needs the activity as its context.
		final StartView view = this;
		
		// On a league change, stores the position and swaps in that league's prebuilt team
		// adapter, so the team spinner shows that league's teams. It then sets the flag read from
		// the same sorted position of leagueNames.
		spinnerLeagues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				selectedLeague = (int)spinnerLeagues.getSelectedItemId();
				spinner.setAdapter(adapters.get((int)spinnerLeagues.getSelectedItemId()));
				int resId = getResources().getIdentifier(leagueNames.get((int)spinnerLeagues.getSelectedItemId()).get("flag").toString(), 
						"drawable", getPackageName());
	    		flagIV.setImageResource(resId);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
        });
		
		// Starts a new game. A non-cancelable progress dialog is shown on the UI thread, then
		// generation and all setup run on a worker thread, which ends by sending an empty message
		// to handler.
		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				dialog = new ProgressDialog(view);
				dialog.setMessage(getResources().getString(R.string.loadingNewGame));
				dialog.setCancelable(false);
				dialog.show();
				Thread thread = new Thread() {
				    @Override
				    public void run() {
				    	// The custom-data choice is read once, when the thread begins, and is
				    	// stored with the game data below.
				    	RadioButton rb1 = (RadioButton) findViewById(R.id.customRB);
						boolean useCustomData = rb1.isChecked();
						// The league is identified by its id, not the spinner position; position 0
						// after sorting can hold any id, depending on the language.
						Generator generator = new Generator(StartView.this, true, Integer.parseInt(leagueNames.get(selectedLeague).get("id").toString()),
								true, useCustomData);
			 			try
			 			{
			 				gameData.setData(generator.getGameData());		 			
			 			}
			 			catch (Exception e) { e.printStackTrace(); }	
			 			gameData.setCustomData(useCustomData);
			 			
			 			// The spinner position is used directly as the team index, so the
			 			// generated league must list its teams in the same order that getTeamsInfo
			 			// did.
			 			gameData.setChosenTeam(selectedTeam);
			 			
			 			// Random starting form for every player of the chosen team
			 			STeam playerTeam = gameData.getLeague().getTeams()[gameData.getChosenTeam()];		
			 			// Every first-team and reserve player gets a form of rand.nextInt(5) - 2,
			 			// which ranges from -2 to 2: a draw of 0 gives -2, 2 gives 0 and 4 gives
			 			// 2.
			 			for (int i=0;i<playerTeam.getFirstTeam().size();i++)
			 			{
			 				SPlayer p = playerTeam.getFirstTeam().get(i);
			 				p.setForm(rand.nextInt(5)-2);
			 			}
			 			for (int i=0;i<playerTeam.getReserveTeam().size();i++)
			 			{
			 				SPlayer p = playerTeam.getReserveTeam().get(i);
			 				p.setForm(rand.nextInt(5)-2);
			 			}
			 			
			 			float skill = gameData.getLeague().getTeams()[gameData.getChosenTeam()].getSkill();
			 			Util.getDestination(skill, gameData.getLeagueSymbol(), StartView.this);
			 			
			 			// Sets up a fresh career: no messages, season 0, week -1 and no contacts.
			 			// Util.nextWeek at the end of the thread starts from this state.
			 			gameData.setMessages(new ArrayList<SMessage>());
			 			gameData.setCurrentSeason(0);
			 			gameData.setCurrentWeek(-1);
			 			gameData.getContacts().clear();
			 			
			 			// Sums the salaries of both squads and sets the sponsor's weekly pay to 65
			 			// percent of the total, truncated by the int cast. For example, salaries
			 			// totalling 1250 give 0.65 * 1250 = 812.5, stored as 812.
			 			int salariesSum = 0;
			 			for (int i=0;i<gameData.getLeague().getTeams()[gameData.getChosenTeam()].getFirstTeam().size();i++)
			 			{
			 				SPlayer p = gameData.getLeague().getTeams()[gameData.getChosenTeam()].getFirstTeam().get(i);
			 				salariesSum += p.getSalary();
			 			}
			 			for (int i=0;i<gameData.getLeague().getTeams()[gameData.getChosenTeam()].getReserveTeam().size();i++)
			 			{
			 				SPlayer p = gameData.getLeague().getTeams()[gameData.getChosenTeam()].getReserveTeam().get(i);
			 				salariesSum += p.getSalary();
			 			}
			 			
			 			double newPay = 0.65 * salariesSum;
			 			
			 			gameData.getLeague().getTeams()[gameData.getChosenTeam()].getSponsor().setWeeklyPay((int)newPay);
			 			
			 			// Three values for the chairman's first message, in this order: the team's
			 			// money and the new weekly pay, both formatted by Util.format, then the
			 			// text Util.getDestination builds from the team's skill and the league
			 			// symbol.
			 			ArrayList<String> params = new ArrayList<String>();
			 			params.add(Util.format(gameData.getLeague().getTeams()[gameData.getChosenTeam()].getMoney(), gameData));
			 			params.add(Util.format(gameData.getLeague().getTeams()[gameData.getChosenTeam()].getSponsor().getWeeklyPay(), gameData)); 			
			 			params.add(Util.getDestination(gameData.getLeague().getTeams()[gameData.getChosenTeam()].getSkill(), gameData.getLeagueSymbol(), StartView.this));
			 			
			 			// The first three inbox messages, with ids 0, 1 and 2; only the chairman's
			 			// message carries parameters.
			 			gameData.addMessage(new SMessage(0, R.string.chairman, null, R.string.chairmanMail1Title, null, R.string.chairmanMail1Content, params));
			 			gameData.addMessage(new SMessage(1, R.string.assistant, null, R.string.assistantMail1Title, null, R.string.assistantMail1Content, null));
			 			gameData.addMessage(new SMessage(2, R.string.doctor, null, R.string.doctorMail1Title, null, R.string.doctorMail1Content, null));
			 			
			 			// Four contacts with ids 0 to 3, added after the clear above so none is
			 			// duplicated.
			 			gameData.getContacts().add(new SContact(0, R.string.chairman));
			 			gameData.getContacts().add(new SContact(1, R.string.assistant));
			 			gameData.getContacts().add(new SContact(2, R.string.spokesmanForFans));
			 			gameData.getContacts().add(new SContact(3, R.string.richie));
			 			
			 			// Arrays.asList is backed by the league's team array, so the shuffle
			 			// reorders the league itself and the stored chosen-team index may now
			 			// point at another club. The player's team is found again by name,
			 			// stopping at the first match.
			 			String playerTeamName = gameData.getLeague().getTeams()[gameData.getChosenTeam()].getName();
			 			Collections.shuffle(Arrays.asList(gameData.getLeague().getTeams()));
			 			for (int i=0;i<gameData.getLeague().getTeams().length;i++)
			 			{
			 				if (gameData.getLeague().getTeams()[i].getName().equals(playerTeamName))
			 				{
			 					gameData.setChosenTeam(i);
			 					break;
			 				}
			 			}
			 			
			 			// Cups are built only when none exist yet, and only after the chosen index
			 			// has been corrected, because buildCups finds the player's team by object
			 			// identity at that index.
			 			if (gameData.getDomesticCup() == null)
			 			{
			 				buildCups(StartView.this, gameData, useCustomData);
				 		}
			 			
			 			// Advances to the first week, then tells the UI thread to close the dialog
			 			// and open the main menu.
			 			Util.nextWeek(StartView.this, gameData);			 				 				
			 			
			 			handler.sendEmptyMessage(0);
				    }};
				    thread.start();
				}});
		
		//Load button actions
		Button slot1Button = (Button) findViewById(R.id.slot1Button);
		// Loads save slot 1 on a worker thread behind a non-cancelable progress dialog.
		slot1Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
		 			NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			// Records which save format was read: 2 for SGameData, 1 for NGameData, 0 for
		 			// GameData. It starts at 2 and is lowered only after an older-format read
		 			// succeeds.
		 			byte version = 2;
		 			// Try the newest save format first, then fall back to the older ones
		 			try
		 			{
		 				// The newest format is tried first. A ClassCastException or a stream error
		 				// moves on to the next older format.
		 				FileInputStream fis = openFileInput("slot1");
		 				ObjectInputStream is = new ObjectInputStream(fis);
           			    loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					// Each fallback opens the file again, because the previous stream has
		 					// already been read up to the point where it failed.
		 					FileInputStream fis = openFileInput("slot1");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot1");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				// The setData overload matching the format stores the loaded object in the
		 				// application state; the two older formats are also given the activity as
		 				// a Context.
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				// Sent only after setData returns, so MainMenuActivity starts with the
		 				// loaded data already in place.
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		Button slot2Button = (Button) findViewById(R.id.slot2Button);
		// Same three-format load as slot 1, reading the file slot2; the newest format is tried
		// first, and each fallback reopens the file.
		slot2Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
			    	NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			byte version = 2;	 			
		 			try
		 			{
		 				FileInputStream fis = openFileInput("slot2");
		 				ObjectInputStream is = new ObjectInputStream(fis);
		 				loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					FileInputStream fis = openFileInput("slot2");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot2");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		Button slot3Button = (Button) findViewById(R.id.slot3Button);
		// Same procedure for the file slot3, with version again tracking which format succeeded.
		slot3Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
			    	NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			byte version = 2;	 			
		 			try
		 			{
		 				FileInputStream fis = openFileInput("slot3");
		 				ObjectInputStream is = new ObjectInputStream(fis);
		 				loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					FileInputStream fis = openFileInput("slot3");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot3");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		Button slot4Button = (Button) findViewById(R.id.slot4Button);
		// Same procedure for the file slot4.
		slot4Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
			    	NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			byte version = 2;	 			
		 			try
		 			{
		 				FileInputStream fis = openFileInput("slot4");
		 				ObjectInputStream is = new ObjectInputStream(fis);
		 				loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					FileInputStream fis = openFileInput("slot4");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot4");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		Button slot5Button = (Button) findViewById(R.id.slot5Button);
		// Same procedure for the file slot5.
		slot5Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
			    	NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			byte version = 2;	 			
		 			try
		 			{
		 				FileInputStream fis = openFileInput("slot5");
		 				ObjectInputStream is = new ObjectInputStream(fis);
		 				loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					FileInputStream fis = openFileInput("slot5");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot5");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		Button slot6Button = (Button) findViewById(R.id.slot6Button);
		// Same procedure for the file slot6, the last of the six load buttons.
		slot6Button.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			dialog = new ProgressDialog(view);
			dialog.setMessage(getResources().getString(R.string.loading));
			dialog.setCancelable(false);
			dialog.show();
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			    	SGameData loadedNewData = null;
			    	NGameData loadedData = null;
		 			GameData loadedOldData = null;
		 			byte version = 2;	 			
		 			try
		 			{
		 				FileInputStream fis = openFileInput("slot6");
		 				ObjectInputStream is = new ObjectInputStream(fis);
		 				loadedNewData = (SGameData) is.readObject();
		 				is.close();
		 			}
		 			catch (Exception e)
		 			{
		 				try
	 					{
		 					FileInputStream fis = openFileInput("slot6");
			 				ObjectInputStream is = new ObjectInputStream(fis);
	           			    loadedData = (NGameData) is.readObject();
			 				is.close();
			 				version = 1;
	 					}
	 					catch (Exception e2)
	 					{
	 						try
	 						{
	 							FileInputStream fis = openFileInput("slot6");
				 				ObjectInputStream is = new ObjectInputStream(fis);
		           			    loadedOldData = (GameData) is.readObject();
				 				is.close();
				 				version = 0;
	 						}
	 						catch (Exception ex) { }
	 					}
		 			}
		 			
		 			try
                 	{
		 				SGameData gameData = (SGameData) getApplicationContext();
		 				if (version == 2)
		 				{
		 					gameData.setData(loadedNewData);
		 				} 
		 				else if (version == 1)
		 				{
		 					gameData.setData(loadedData, StartView.this);
		 				} 
		 				else if (version == 0)
		 				{
		 					gameData.setData(loadedOldData, StartView.this);
		 				} 		 			
		 				handler.sendEmptyMessage(0);		 			
                 	}
                 	catch(Exception ex) { }
		 			
			    }};
			    
			    thread.start();
		}});
		
		// One showNext moves from the menu to the new-game page, page 1.
		Button b13 = (Button) findViewById(R.id.newGameButton1);
		b13.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showNext();
			currentView = 1;
        }});
		
		Button b1Load = (Button) findViewById(R.id.loadGameButton);
		b1Load.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	// Two showNext calls reach the load page, page 2. Each slot's info file is then read
        	// to label its row.
        	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showNext();
			flipper.showNext();
			currentView = 2;
			
			// On success, the row shows the team name, then season and week with localized
			// captions, then the saved date, on three lines in bold white. An IOException, which
			// includes a missing file, disables that slot's load button; a ClassNotFoundException
			// only prints its trace.
			try
			{
				FileInputStream fis = openFileInput("slot1Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot1TV = (TextView) findViewById(R.id.slot1TV);
				slot1TV.setTextColor(Color.WHITE);
				slot1TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot1TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot1Button = (Button) findViewById(R.id.slot1Button);
				slot1Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }
			
			// Same read for slot 2. Each slot has its own try, so one unreadable file leaves the
			// other rows unaffected.
			try
			{
				FileInputStream fis = openFileInput("slot2Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot2TV = (TextView) findViewById(R.id.slot2TV);
				slot2TV.setTextColor(Color.WHITE);
				slot2TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot2TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot2Button = (Button) findViewById(R.id.slot2Button);
				slot2Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }
			
			// Same read for slot 3's info file.
			try
			{
				FileInputStream fis = openFileInput("slot3Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot3TV = (TextView) findViewById(R.id.slot3TV);
				slot3TV.setTextColor(Color.WHITE);
				slot3TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot3TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot3Button = (Button) findViewById(R.id.slot3Button);
				slot3Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }
			
			// Same read for slot 4's info file.
			try
			{
				FileInputStream fis = openFileInput("slot4Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot4TV = (TextView) findViewById(R.id.slot4TV);
				slot4TV.setTextColor(Color.WHITE);
				slot4TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot4TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot4Button = (Button) findViewById(R.id.slot4Button);
				slot4Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }
			
			// Same read for slot 5's info file.
			try
			{
				FileInputStream fis = openFileInput("slot5Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot5TV = (TextView) findViewById(R.id.slot5TV);
				slot5TV.setTextColor(Color.WHITE);
				slot5TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot5TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot5Button = (Button) findViewById(R.id.slot5Button);
				slot5Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }
			
			// Same read for slot 6's info file, the last row of the load page.
			try
			{
				FileInputStream fis = openFileInput("slot6Info");
				ObjectInputStream is = new ObjectInputStream(fis);
				SaveInfo sInfo = (SaveInfo) is.readObject();
				TextView slot6TV = (TextView) findViewById(R.id.slot6TV);
				slot6TV.setTextColor(Color.WHITE);
				slot6TV.setTypeface(Typeface.DEFAULT_BOLD);
				slot6TV.setText(sInfo.getTeamName()+"\n"+getResources().getString(R.string.season)+" "+sInfo.getCurrentSeason()+", "
				+getResources().getString(R.string.week)+" "+sInfo.getCurrentWeek()+"\n"+sInfo.getDate());
				is.close();
			}
			catch (IOException e)
			{
				Button slot6Button = (Button) findViewById(R.id.slot6Button);
				slot6Button.setEnabled(false);
			}
			catch (ClassNotFoundException e) { e.printStackTrace(); }			
        }});
		
		Button b3About = (Button) findViewById(R.id.aboutButton);
		// Three showNext calls reach the about page, page 3.
		b3About.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper9);
			flipper.showNext();
			flipper.showNext();
			flipper.showNext();
			currentView = 3;
        }});		
	}

	/**
	 * Builds the domestic cup, the Champions Cup and the Europa Cup for gameData's league and
	 * stores them with the European teams that play in neither. A new game calls it once its
	 * league is drawn, and Util.nextWeek calls it again for every new season.
	 */
	static void buildCups(Context ctx, SGameData gameData, boolean useCustomData)
	{
			 				// Four line-ups, filled below and handed to gameData at the end.
			 				ArrayList<STeam> domesticCupTeams = new ArrayList<STeam>();
			 				ArrayList<STeam> championsCupTeams = new ArrayList<STeam>();
			 				ArrayList<STeam> europaCupTeams = new ArrayList<STeam>();
			 				ArrayList<STeam> nonPlayingEuropeanTeams = new ArrayList<STeam>();
			 				Generator cupGen = new Generator(ctx, false, true, true);
			 				// Domestic cup entrants begin with every league team plus gameData's
			 				// non-league teams; the remaining teams of the player's nation are
			 				// added in the chain below.
			 				domesticCupTeams.addAll(Arrays.asList(gameData.getLeague().getTeams()));
			 				domesticCupTeams.addAll(gameData.getNonLeagueTeams());
			 				// Top-team lists for the nations that have a selectable league, keyed
			 				// by the same ids as in onResume. The first argument bounds how far
			 				// each list is read: for nation 2 it is 9, and the list is read at
			 				// positions 0 to 8.
			 				ArrayList<STeam> engTeams = cupGen.getTopTeamsFromNation(9, 2, true, true, useCustomData);
			 				ArrayList<STeam> spaTeams = cupGen.getTopTeamsFromNation(9, 4, true, true, useCustomData);
			 				ArrayList<STeam> gerTeams = cupGen.getTopTeamsFromNation(9, 7, true, true, useCustomData);
			 				ArrayList<STeam> itaTeams = cupGen.getTopTeamsFromNation(9, 3, true, true, useCustomData);
			 				ArrayList<STeam> fraTeams = cupGen.getTopTeamsFromNation(8, 5, true, true, useCustomData);
			 				ArrayList<STeam> porTeams = cupGen.getTopTeamsFromNation(8, 8, true, true, useCustomData);
			 				ArrayList<STeam> nedTeams = cupGen.getTopTeamsFromNation(7, 6, true, true, useCustomData);
			 				ArrayList<STeam> polTeams = cupGen.getTopTeamsFromNation(5, 1, true, true, useCustomData);
			 				ArrayList<STeam> rusTeams = cupGen.getTopTeamsFromNation(7, 10, true, true, useCustomData);
			 				ArrayList<STeam> ukrTeams = cupGen.getTopTeamsFromNation(7, 11, true, true, useCustomData);
			 				ArrayList<STeam> greTeams = cupGen.getTopTeamsFromNation(7, 12, true, true, useCustomData);
			 				ArrayList<STeam> turTeams = cupGen.getTopTeamsFromNation(7, 9, true, true, useCustomData);
			 				ArrayList<STeam> scoTeams = cupGen.getTopTeamsFromNation(5, 19, true, true, useCustomData);
			 				ArrayList<STeam> bulTeams = cupGen.getTopTeamsFromNation(6, 28, true, true, useCustomData);
			 				ArrayList<STeam> belTeams = cupGen.getTopTeamsFromNation(5, 13, true, true, useCustomData);
			 				ArrayList<STeam> serTeams = cupGen.getTopTeamsFromNation(5, 23, true, true, useCustomData);
			 				ArrayList<STeam> romTeams = cupGen.getTopTeamsFromNation(5, 22, true, true, useCustomData);
			 				ArrayList<STeam> hunTeams = cupGen.getTopTeamsFromNation(5, 29, true, true, useCustomData);
			 				ArrayList<STeam> suiTeams = cupGen.getTopTeamsFromNation(5, 15, true, true, useCustomData);
			 				ArrayList<STeam> autTeams = cupGen.getTopTeamsFromNation(5, 16, true, true, useCustomData);
			 				ArrayList<STeam> czeTeams = cupGen.getTopTeamsFromNation(4, 20, true, true, useCustomData);
			 				ArrayList<STeam> croTeams = cupGen.getTopTeamsFromNation(4, 21, true, true, useCustomData);
			 				ArrayList<STeam> sweTeams = cupGen.getTopTeamsFromNation(5, 25, true, true, useCustomData);
			 				
			 				// For the player's league only, the nation's remaining teams join the
			 				// domestic cup. Every top-team entry whose name matches a league team
			 				// is then replaced by the league's own STeam object, so the cup
			 				// entries are the same instances as the league's; the identity checks
			 				// for the player's team further down depend on this.
			 				if (gameData.getLeagueSymbol().equals("PL"))
			 				{
			 					// Symbol-to-id pairs in this chain: PL 1, EN 2, IT 3, ES 4, FR 5,
			 					// NL 6, DE 7, PT 8, TR 9, RU 10, UA 11, GR 12, SC 19, BG 28, BE
			 					// 13, RO 22, SE 23, HU 29, CH 15, AT 16, CZ 20, HR 21, SV 25.
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(1, true, false, useCustomData));
			 					for (int i=0;i<polTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							// The inner loop has no break: if two league teams share a
			 							// name, the later one is kept.
			 							if (polTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								polTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("EN"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(2, true, false, useCustomData));
			 					for (int i=0;i<engTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (engTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								engTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("IT"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(3, true, false, useCustomData));
			 					for (int i=0;i<itaTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (itaTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								itaTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("ES"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(4, true, false, useCustomData));
			 					for (int i=0;i<spaTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (spaTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								spaTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("FR"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(5, true, false, useCustomData));
			 					for (int i=0;i<fraTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (fraTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								fraTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("NL"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(6, true, false, useCustomData));
			 					for (int i=0;i<nedTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (nedTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								nedTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("DE"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(7, true, false, useCustomData));
			 					for (int i=0;i<gerTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (gerTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								gerTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("PT"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(8, true, false, useCustomData));
			 					for (int i=0;i<porTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (porTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								porTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("TR"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(9, true, false, useCustomData));
			 					for (int i=0;i<turTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (turTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								turTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("RU"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(10, true, false, useCustomData));
			 					for (int i=0;i<rusTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (rusTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								rusTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("UA"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(11, true, false, useCustomData));
			 					for (int i=0;i<ukrTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (ukrTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								ukrTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("GR"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(12, true, false, useCustomData));
			 					for (int i=0;i<greTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (greTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								greTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("SC"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(19, true, false, useCustomData));
			 					for (int i=0;i<scoTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (scoTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								scoTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("BG"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(28, true, false, useCustomData));
			 					for (int i=0;i<bulTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (bulTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								bulTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("BE"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(13, true, false, useCustomData));
			 					for (int i=0;i<belTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (belTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								belTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("RO"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(22, true, false, useCustomData));
			 					for (int i=0;i<romTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (romTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								romTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("SE"))
			 				{
			 					// SE pairs with id 23 and the serTeams list, while SV further down
			 					// pairs with id 25 and sweTeams.
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(23, true, false, useCustomData));
			 					for (int i=0;i<serTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (serTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								serTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("HU"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(29, true, false, useCustomData));
			 					for (int i=0;i<hunTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (hunTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								hunTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("CH"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(15, true, false, useCustomData));
			 					for (int i=0;i<suiTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (suiTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								suiTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("AT"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(16, true, false, useCustomData));
			 					for (int i=0;i<autTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (autTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								autTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("CZ"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(20, true, false, useCustomData));
			 					for (int i=0;i<czeTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (czeTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								czeTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("HR"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(21, true, false, useCustomData));
			 					for (int i=0;i<croTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (croTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								croTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				else if (gameData.getLeagueSymbol().equals("SV"))
			 				{
			 					domesticCupTeams.addAll(cupGen.getOtherTeamsFromNation(25, true, false, useCustomData));
			 					for (int i=0;i<sweTeams.size();i++)
			 					{
			 						for (int j=0;j<gameData.getLeague().getTeams().length;j++)
			 						{
			 							if (sweTeams.get(i).getName().equals(gameData.getLeague().getTeams()[j].getName()))
			 							{
			 								sweTeams.set(i, gameData.getLeague().getTeams()[j]);
			 							}
			 						}
			 					}
			 				}
			 				
			 				// Nations without a selectable league are fetched after the
			 				// replacement step, so their lists always hold freshly generated
			 				// objects rather than league instances.
			 				ArrayList<STeam> denTeams = cupGen.getTopTeamsFromNation(5, 14, true, true, useCustomData);
			 				ArrayList<STeam> cypTeams = cupGen.getTopTeamsFromNation(4, 17, true, true, useCustomData);
			 				ArrayList<STeam> isrTeams = cupGen.getTopTeamsFromNation(4, 18, true, true, useCustomData);
			 				ArrayList<STeam> blrTeams = cupGen.getTopTeamsFromNation(3, 24, true, true, useCustomData);
			 				ArrayList<STeam> svkTeams = cupGen.getTopTeamsFromNation(4, 26, true, true, useCustomData);
			 				ArrayList<STeam> norTeams = cupGen.getTopTeamsFromNation(4, 27, true, true, useCustomData);
			 				ArrayList<STeam> finTeams = cupGen.getTopTeamsFromNation(3, 30, true, true, useCustomData);
			 				ArrayList<STeam> geoTeams = cupGen.getTopTeamsFromNation(3, 31, true, true, useCustomData);
			 				ArrayList<STeam> bosTeams = cupGen.getTopTeamsFromNation(3, 32, true, true, useCustomData);
			 				ArrayList<STeam> irlTeams = cupGen.getTopTeamsFromNation(3, 33, true, true, useCustomData);
			 				ArrayList<STeam> sloTeams = cupGen.getTopTeamsFromNation(3, 34, true, true, useCustomData);
			 				
			 				// The Champions Cup list gets 42 entries in seeding order. The
			 				// shuffles below mix teams only inside fixed pots.
			 				championsCupTeams.add(engTeams.get(0));
			 				championsCupTeams.add(engTeams.get(1));
			 				championsCupTeams.add(engTeams.get(2));
			 				championsCupTeams.add(spaTeams.get(0));
			 				championsCupTeams.add(spaTeams.get(1));
			 				championsCupTeams.add(spaTeams.get(2));
			 				championsCupTeams.add(gerTeams.get(0));
			 				championsCupTeams.add(gerTeams.get(1));
			 				championsCupTeams.add(gerTeams.get(2));
			 				championsCupTeams.add(itaTeams.get(0));
			 				championsCupTeams.add(itaTeams.get(1));
			 				championsCupTeams.add(fraTeams.get(0));
			 				championsCupTeams.add(fraTeams.get(1));
			 				championsCupTeams.add(rusTeams.get(0));
			 				championsCupTeams.add(rusTeams.get(1));
			 				championsCupTeams.add(porTeams.get(0));
			 				championsCupTeams.add(ukrTeams.get(0));
			 				championsCupTeams.add(nedTeams.get(0));
			 				championsCupTeams.add(greTeams.get(0));
			 				championsCupTeams.add(turTeams.get(0));
			 				championsCupTeams.add(belTeams.get(0));
			 				championsCupTeams.add(denTeams.get(0));
			 				championsCupTeams.add(suiTeams.get(0));
			 				championsCupTeams.add(autTeams.get(0));
			 				championsCupTeams.add(cypTeams.get(0));
			 				championsCupTeams.add(greTeams.get(1));
			 				championsCupTeams.add(scoTeams.get(0));
			 				// This slot goes to the Czech, Croatian or Swedish top team when that
			 				// nation is the player's league, and to the Hungarian top team
			 				// otherwise.
			 				if (gameData.getLeagueSymbol().equals("CZ"))
			 				{
			 					championsCupTeams.add(czeTeams.get(0));
			 				}
			 				else if (gameData.getLeagueSymbol().equals("HR"))
			 				{
			 					championsCupTeams.add(croTeams.get(0));
			 				}
			 				else if (gameData.getLeagueSymbol().equals("SV"))
			 				{
			 					championsCupTeams.add(sweTeams.get(0));
			 				}
			 				else championsCupTeams.add(hunTeams.get(0));
			 				championsCupTeams.add(polTeams.get(0));
			 				championsCupTeams.add(bulTeams.get(0));
			 				championsCupTeams.add(romTeams.get(0));
			 				championsCupTeams.add(serTeams.get(0));
			 				championsCupTeams.add(engTeams.get(3));
			 				championsCupTeams.add(spaTeams.get(3));
			 				championsCupTeams.add(gerTeams.get(3));
			 				championsCupTeams.add(itaTeams.get(2));
			 				championsCupTeams.add(fraTeams.get(2));
			 				championsCupTeams.add(rusTeams.get(2));
			 				championsCupTeams.add(porTeams.get(1));
			 				championsCupTeams.add(nedTeams.get(1));
			 				// Under AT or CH, that nation's second team takes this slot instead of
			 				// Turkey's second; the Europa Cup list then includes Turkey's second
			 				// in its place.
			 				if (gameData.getLeagueSymbol().equals("AT"))
			 				{
			 					championsCupTeams.add(autTeams.get(1));
			 				}
			 				else if (gameData.getLeagueSymbol().equals("CH"))
			 				{
			 					championsCupTeams.add(suiTeams.get(1));
			 				}
			 				else championsCupTeams.add(turTeams.get(1));
			 				// Under UA, Ukraine's second team takes the slot otherwise held by
			 				// Belgium's second, and Belgium's second goes to the Europa Cup below.
			 				if (gameData.getLeagueSymbol().equals("UA"))
			 				{
			 					championsCupTeams.add(ukrTeams.get(1));
			 				}
			 				else championsCupTeams.add(belTeams.get(1));
			 				
			 				// Shuffle the teams within each seeding pot
			 				ArrayList<STeam> forShuffle = new ArrayList<STeam>();
			 				
			 				// The pots cover positions 0–7, 8–15, 16–21, 22–31 and 32–41, which is
			 				// all 42 entries. Each pot is copied, shuffled and written back to the
			 				// same range, so no team changes pot.
			 				for (int i=0;i<8;i++)
			 				{
			 					forShuffle.add(championsCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<8;i++)
			 				{
			 					championsCupTeams.set(i, forShuffle.get(i));
			 				}
			 				forShuffle = new ArrayList<STeam>();
			 				for (int i=8;i<16;i++)
			 				{
			 					forShuffle.add(championsCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<8;i++)
			 				{
			 					championsCupTeams.set(i+8, forShuffle.get(i));
			 				}
			 				forShuffle = new ArrayList<STeam>();
			 				// This pot holds six teams, positions 16 to 21; after shuffling, the
			 				// copy's entry i goes back to position 16 + i.
			 				for (int i=16;i<22;i++)
			 				{
			 					forShuffle.add(championsCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<6;i++)
			 				{
			 					championsCupTeams.set(i+16, forShuffle.get(i));
			 				}
			 				forShuffle = new ArrayList<STeam>();
			 				for (int i=22;i<32;i++)
			 				{
			 					forShuffle.add(championsCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<10;i++)
			 				{
			 					championsCupTeams.set(i+22, forShuffle.get(i));
			 				}
			 				forShuffle = new ArrayList<STeam>();
			 				for (int i=32;i<42;i++)
			 				{
			 					forShuffle.add(championsCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<10;i++)
			 				{
			 					championsCupTeams.set(i+32, forShuffle.get(i));
			 				}

			 				// Ten blank STeam objects fill positions 0 to 9. Both shuffles below
			 				// start at 10, so the blanks stay in front of the real entrants.
			 				for (int i=0;i<10;i++)
			 				{
			 					europaCupTeams.add(new STeam());
			 				}
			 				
			 				// 76 entrants follow the blanks, giving 86 entries in all.
			 				europaCupTeams.add(engTeams.get(4));
			 				europaCupTeams.add(engTeams.get(5));
			 				europaCupTeams.add(engTeams.get(6));
			 				europaCupTeams.add(spaTeams.get(4));
			 				europaCupTeams.add(spaTeams.get(5));
			 				europaCupTeams.add(spaTeams.get(6));
			 				europaCupTeams.add(itaTeams.get(3));
			 				europaCupTeams.add(itaTeams.get(4));
			 				europaCupTeams.add(itaTeams.get(5));
			 				europaCupTeams.add(gerTeams.get(4));
			 				europaCupTeams.add(gerTeams.get(5));
			 				europaCupTeams.add(gerTeams.get(6));
			 				europaCupTeams.add(fraTeams.get(3));
			 				europaCupTeams.add(fraTeams.get(4));
			 				europaCupTeams.add(fraTeams.get(5));
			 				europaCupTeams.add(porTeams.get(3));
			 				europaCupTeams.add(porTeams.get(4));
			 				europaCupTeams.add(ukrTeams.get(5));
			 				europaCupTeams.add(porTeams.get(2));
			 				europaCupTeams.add(rusTeams.get(3));
			 				europaCupTeams.add(rusTeams.get(4));
			 				europaCupTeams.add(ukrTeams.get(2));
			 				europaCupTeams.add(ukrTeams.get(3));
			 				europaCupTeams.add(ukrTeams.get(4));
			 				europaCupTeams.add(nedTeams.get(2));
			 				europaCupTeams.add(nedTeams.get(3));
			 				europaCupTeams.add(nedTeams.get(4));
			 				europaCupTeams.add(isrTeams.get(0));
			 				europaCupTeams.add(greTeams.get(2));
			 				europaCupTeams.add(greTeams.get(3));
			 				europaCupTeams.add(turTeams.get(2));
			 				europaCupTeams.add(turTeams.get(3));
			 				// Mirrors the Champions Cup choice: under UA, Belgium's second team
			 				// comes here instead of Ukraine's second.
			 				if (gameData.getLeagueSymbol().equals("UA"))
			 				{
			 					europaCupTeams.add(belTeams.get(1));
			 				}
			 				else europaCupTeams.add(ukrTeams.get(1));
			 				europaCupTeams.add(belTeams.get(2));
			 				europaCupTeams.add(belTeams.get(3));
			 				europaCupTeams.add(denTeams.get(1));
			 				europaCupTeams.add(denTeams.get(2));
			 				europaCupTeams.add(denTeams.get(3));
			 				// Under CH, Turkey's second team fills the place of Switzerland's
			 				// second, which went to the Champions Cup.
			 				if (gameData.getLeagueSymbol().equals("CH"))
			 				{
			 					europaCupTeams.add(turTeams.get(1));
			 				}
			 				else europaCupTeams.add(suiTeams.get(1));			 				
			 				europaCupTeams.add(suiTeams.get(2));
			 				europaCupTeams.add(suiTeams.get(3));
			 				// Under AT, Turkey's second team replaces Austria's second here, since
			 				// Austria's second went to the Champions Cup.
			 				if (gameData.getLeagueSymbol().equals("AT"))
			 				{
			 					europaCupTeams.add(turTeams.get(1));
			 				}
			 				else europaCupTeams.add(autTeams.get(1));
			 				europaCupTeams.add(autTeams.get(2));
			 				europaCupTeams.add(rusTeams.get(5));
			 				europaCupTeams.add(cypTeams.get(1));
			 				europaCupTeams.add(cypTeams.get(2));
			 				europaCupTeams.add(isrTeams.get(1));
			 				europaCupTeams.add(isrTeams.get(2));
			 				europaCupTeams.add(scoTeams.get(1));
			 				europaCupTeams.add(scoTeams.get(2));
			 				europaCupTeams.add(czeTeams.get(1));
			 				europaCupTeams.add(czeTeams.get(2));
			 				europaCupTeams.add(polTeams.get(1));
			 				europaCupTeams.add(polTeams.get(2));
			 				europaCupTeams.add(polTeams.get(3));
			 				europaCupTeams.add(croTeams.get(1));
			 				europaCupTeams.add(croTeams.get(2));
			 				europaCupTeams.add(romTeams.get(1));
			 				europaCupTeams.add(blrTeams.get(0));
			 				europaCupTeams.add(romTeams.get(2));
			 				europaCupTeams.add(sweTeams.get(1));
			 				europaCupTeams.add(sweTeams.get(2));
			 				europaCupTeams.add(svkTeams.get(0));
			 				europaCupTeams.add(serTeams.get(2));
			 				europaCupTeams.add(norTeams.get(0));
			 				europaCupTeams.add(norTeams.get(1));
			 				europaCupTeams.add(serTeams.get(1));
			 				europaCupTeams.add(bulTeams.get(1));
			 				europaCupTeams.add(bulTeams.get(2));
			 				europaCupTeams.add(hunTeams.get(1));
			 				europaCupTeams.add(hunTeams.get(2));
			 				europaCupTeams.add(finTeams.get(0));
			 				// Under AT, Austria's fourth team takes this slot instead of
			 				// Bulgaria's fourth.
			 				if (gameData.getLeagueSymbol().equals("AT"))
			 				{
			 					europaCupTeams.add(autTeams.get(3));
			 				}
			 				else europaCupTeams.add(bulTeams.get(3));			 				
			 				europaCupTeams.add(scoTeams.get(3));
			 				europaCupTeams.add(turTeams.get(4));
			 				europaCupTeams.add(greTeams.get(4));
			 				
			 				forShuffle = new ArrayList<STeam>();
			 				// Two halves of 38 are shuffled separately: positions 10 to 47, then
			 				// 48 to 85. A team therefore stays in its half; for example, an entry
			 				// at position 20 can end up anywhere from 10 to 47.
			 				for (int i=10;i<48;i++)
			 				{
			 					forShuffle.add(europaCupTeams.get(i));
			 				}	 				
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<38;i++)
			 				{
			 					europaCupTeams.set(i+10, forShuffle.get(i));
			 				}
			 				forShuffle = new ArrayList<STeam>();
			 				for (int i=48;i<86;i++)
			 				{
			 					forShuffle.add(europaCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<38;i++)
			 				{
			 					europaCupTeams.set(i+48, forShuffle.get(i));
			 				}
			 				
			 				// Teams taken from the fetched lists but placed in neither European
			 				// cup, 55 entries, which are stored with setEuropeanTeams.
			 				nonPlayingEuropeanTeams.add(engTeams.get(7));
			 				nonPlayingEuropeanTeams.add(engTeams.get(8));
			 				nonPlayingEuropeanTeams.add(spaTeams.get(7));
			 				nonPlayingEuropeanTeams.add(spaTeams.get(8));
			 				nonPlayingEuropeanTeams.add(itaTeams.get(6));
			 				nonPlayingEuropeanTeams.add(itaTeams.get(7));
			 				nonPlayingEuropeanTeams.add(gerTeams.get(7));
			 				nonPlayingEuropeanTeams.add(gerTeams.get(8));
			 				nonPlayingEuropeanTeams.add(fraTeams.get(6));
			 				nonPlayingEuropeanTeams.add(fraTeams.get(7));
			 				nonPlayingEuropeanTeams.add(porTeams.get(6));
			 				nonPlayingEuropeanTeams.add(porTeams.get(7));
			 				nonPlayingEuropeanTeams.add(rusTeams.get(6));
			 				nonPlayingEuropeanTeams.add(ukrTeams.get(6));
			 				nonPlayingEuropeanTeams.add(nedTeams.get(5));
			 				nonPlayingEuropeanTeams.add(nedTeams.get(6));
			 				nonPlayingEuropeanTeams.add(greTeams.get(5));
			 				nonPlayingEuropeanTeams.add(greTeams.get(6));
			 				nonPlayingEuropeanTeams.add(turTeams.get(5));
			 				nonPlayingEuropeanTeams.add(turTeams.get(6));
			 				nonPlayingEuropeanTeams.add(belTeams.get(4));
			 				nonPlayingEuropeanTeams.add(denTeams.get(4));
			 				nonPlayingEuropeanTeams.add(suiTeams.get(4));
			 				nonPlayingEuropeanTeams.add(autTeams.get(4));
			 				nonPlayingEuropeanTeams.add(cypTeams.get(3));
			 				nonPlayingEuropeanTeams.add(isrTeams.get(3));
			 				nonPlayingEuropeanTeams.add(scoTeams.get(4));
			 				nonPlayingEuropeanTeams.add(czeTeams.get(3));
			 				nonPlayingEuropeanTeams.add(polTeams.get(4));
			 				nonPlayingEuropeanTeams.add(croTeams.get(3));
			 				nonPlayingEuropeanTeams.add(romTeams.get(3));
			 				nonPlayingEuropeanTeams.add(romTeams.get(4));
			 				nonPlayingEuropeanTeams.add(blrTeams.get(1));
			 				nonPlayingEuropeanTeams.add(sweTeams.get(3));
			 				nonPlayingEuropeanTeams.add(sweTeams.get(4));
			 				nonPlayingEuropeanTeams.add(svkTeams.get(1));
			 				nonPlayingEuropeanTeams.add(svkTeams.get(2));
			 				nonPlayingEuropeanTeams.add(norTeams.get(2));
			 				nonPlayingEuropeanTeams.add(norTeams.get(3));
			 				nonPlayingEuropeanTeams.add(serTeams.get(3));
			 				nonPlayingEuropeanTeams.add(serTeams.get(4));
			 				nonPlayingEuropeanTeams.add(bulTeams.get(4));
			 				nonPlayingEuropeanTeams.add(bulTeams.get(5));
			 				nonPlayingEuropeanTeams.add(hunTeams.get(3));
			 				nonPlayingEuropeanTeams.add(hunTeams.get(4));
			 				nonPlayingEuropeanTeams.add(finTeams.get(1));
			 				nonPlayingEuropeanTeams.add(finTeams.get(2));
			 				nonPlayingEuropeanTeams.add(geoTeams.get(1));
			 				nonPlayingEuropeanTeams.add(geoTeams.get(2));
			 				nonPlayingEuropeanTeams.add(bosTeams.get(1));
			 				nonPlayingEuropeanTeams.add(bosTeams.get(2));
			 				nonPlayingEuropeanTeams.add(irlTeams.get(1));
			 				nonPlayingEuropeanTeams.add(irlTeams.get(2));
			 				nonPlayingEuropeanTeams.add(sloTeams.get(0));
			 				nonPlayingEuropeanTeams.add(sloTeams.get(1));
			 				
			 				// Each flag is set by comparing entries, by identity, against the
			 				// league team at the chosen index. This comparison can only match
			 				// because the player's league entries were replaced with the league's
			 				// own objects above; if the team is in neither list, both flags stay
			 				// false.
			 				boolean europaCupAttending = false;
			 				boolean championsCupAttending = false;
			 			
			 				for (int i=0;i<championsCupTeams.size();i++)
			 				{
			 					STeam t = championsCupTeams.get(i);
			 					if (t == gameData.getLeague().getTeams()[gameData.getChosenTeam()])
			 					{
			 						championsCupAttending = true;
			 						break;
			 					}
			 				}
			 				
			 				for (int i=0;i<europaCupTeams.size();i++)
			 				{
			 					STeam t = europaCupTeams.get(i);
			 					if (t == gameData.getLeague().getTeams()[gameData.getChosenTeam()])
			 					{
			 						europaCupAttending = true;
			 						break;
			 					}
			 				}
			 				
			 				// Only the first half of the domestic entrants is shuffled. size/2
			 				// rounds down, so with 37 entrants positions 0 to 17 are shuffled and
			 				// 18 to 36 keep their order.
			 				forShuffle = new ArrayList<STeam>();
			 				for (int i=0;i<domesticCupTeams.size()/2;i++)
			 				{
			 					forShuffle.add(domesticCupTeams.get(i));
			 				}
			 				Collections.shuffle(forShuffle);
			 				for (int i=0;i<domesticCupTeams.size()/2;i++)
			 				{
			 					domesticCupTeams.set(i, forShuffle.get(i));
			 				}
			 				
			 				// Each cup receives its line-up, the league size and the league
			 				// symbol; the two European cups also receive the attendance flag
			 				// computed above.
			 				gameData.setDomesticCup(new SDomesticCup(domesticCupTeams, gameData.getLeague().getLeagueSize(), gameData.getLeagueSymbol()));
			 				gameData.setChampionsCup(new SChampionsCup(championsCupTeams, gameData.getLeague().getLeagueSize(), gameData.getLeagueSymbol(), championsCupAttending));
			 				gameData.setEuropaCup(new SEuropaCup(europaCupTeams, gameData.getLeague().getLeagueSize(), gameData.getLeagueSymbol(), europaCupAttending));
			 				gameData.setEuropeanTeams(nonPlayingEuropeanTeams);
	}
}
