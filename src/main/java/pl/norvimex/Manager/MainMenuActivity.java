/*
 * Drives the hub screen of a football manager game. It shows the chosen team's next fixture,
 * starts the next match or the season rollover, opens the other sections, and writes the game to
 * one of six save slots. All game state lives in the SGameData application object, which the
 * display code, the rollover and the save threads all read. Slow work runs on background threads:
 * a Thread over this Runnable for the rollover, and an anonymous Thread for each save. Each thread
 * ends by sending a message to one of three Handlers, which dismiss the shared progress dialog on
 * the UI thread and update the screen.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

/**
 * Implements Runnable so that the match button can pass this activity straight to a Thread when
 * the league season ends.
 */
public class MainMenuActivity extends Activity implements Runnable
{
	/**
	 * Progress dialog shared by the save threads and the rollover. Each start creates a new one,
	 * and each handler dismisses whichever instance the field holds when its message arrives.
	 */
	ProgressDialog dialog;
	/**
	 * Set true only when the user confirms leaving in the Back dialog, just before finish().
	 */
	boolean userDestroyed = false;
	/**
	 * True while the ViewFlipper shows the save-slot page. The save button sets it, and both Back
	 * and handler2 clear it when they flip back to the menu page.
	 */
	boolean save = false;
	
	/**
	 * Reference to this activity. The match button's listener declares its own local act, which
	 * hides this field inside that listener.
	 */
	MainMenuActivity act = this;
	
	/**
	 * Receives the message that run() sends after the rollover. It is built on the main thread
	 * with no looper argument, so handleMessage runs there, and that is what lets it touch the
	 * dialog and the views.
	 */
	private Handler handler = new Handler() 
	{
	    @Override
	    public void handleMessage(android.os.Message msg) 
	    {
	    	// Closes the loading-new-season dialog that the match button opened.
	    	dialog.dismiss();  	        
	    	super.handleMessage(msg);
	        
	    	// Redraws the next-match text from the rolled-over data, because the week and fixtures
	    	// were changed on the background thread.
	    	showNextMatch();
	   }
	};
	
	/**
	 * Receives the empty message sent at the end of every save thread, whether or not that save
	 * succeeded.
	 */
	private Handler handler2 = new Handler() 
	{
	    @Override
	    public void handleMessage(android.os.Message msg) 
	    {
	    	dialog.dismiss();  	        
	    	super.handleMessage(msg);
	    	
	    	// Leaves the slot page for the menu page, as onBackPressed does. Clearing the flag
	    	// makes the next Back press ask whether to leave.
	    	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper12);
	    	flipper.showPrevious();	   
	    	save = false;
	    	
			Random rGenerator = new Random();			
			// nextInt(3) yields 0, 1 or 2 with equal odds, so an ad is tried after about one save
			// in three, and only if StartView's ad reports that it has loaded.
			int k = rGenerator.nextInt(3);
			
			if(k == 0)
				if(StartView.iAd.isLoaded())
				{
					// The listener is replaced each time the ad is shown. When the ad is closed,
					// it asks for a fresh one so that a later save can find a loaded ad.
					StartView.iAd.setAdListener(new AdListener()
					{
						public void onAdClosed()
						{							
							StartView.iAd.loadAd(new AdRequest.Builder().build());
							
							super.onAdClosed();
						}					
					});
														
					StartView.iAd.show();
				}			
	   }
	};
	
	/**
	 * Shows a blocking error dialog whose text comes from msg.obj. The save threads send it when
	 * writing throws.
	 */
	private Handler handler3 = new Handler() 
	{
	    @Override
	    public void handleMessage(android.os.Message msg) 
	    {
	    	// A failing save thread posts this message before handler2's. The error dialog
	    	// therefore appears while the slot page is still showing, and handler2 then flips
	    	// back.
	    	dialog.dismiss();  	        
	    	super.handleMessage(msg);
	    	
	    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(MainMenuActivity.this);
			// setCancelable(false) means only the OK button closes the dialog.
			alt_bld.setMessage(msg.obj.toString()).setCancelable(
				    false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = alt_bld.create();
			
			alert.show();
	   }
	};
	
	/**
	 * Back first leaves the save-slot page if it is showing. Only from the menu page does it ask
	 * whether to return to the main menu.
	 */
	@Override
	public void onBackPressed()	
	{
		if(save)
		{
			ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper12);
	    	flipper.showPrevious();	    	
	    	save = false;
		}
		else
		{
			// The prompt cannot be dismissed by tapping outside it, so the user must choose Yes or
			// No.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.returnToMainMenu)
			       .setCancelable(false)
			       .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {	
			        	   // The flag is set before finish() ends the activity.
			        	   userDestroyed = true; 
			        	   finish();
			           }
			       })
			       .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() 
			       {
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                // Choosing No only closes the prompt, and the game screen stays as it
			                // was.
			                dialog.cancel();
			           }
			       });
			
			AlertDialog alert = builder.create();
			alert.show();
		}		
	}
	
	/**
	 * Runs on the thread the match button starts at the league's last week. Util.nextWeek advances
	 * the game data off the UI thread, then an empty message hands control to handler, which
	 * dismisses the dialog and redraws.
	 */
	@Override
	public void run()
	{
		SGameData gData = (SGameData)getApplication();		
		Util.nextWeek(this, gData);		
		
		// Sent only after nextWeek returns, so the redraw sees the updated week.
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Fills nextMatchTV with the chosen team's next fixture and nextMatchTV3 with the competition
	 * and stage. It checks the domestic cup, then the champions cup, then the europa cup, and
	 * finally the league. The data is reached through long getter chains, and a
	 * NullPointerException anywhere in them lands in the catch at the end, which relaunches the
	 * app.
	 */
	public void showNextMatch()
	{
		SGameData gData = (SGameData)getApplication();		
						
		try
		{
			TextView nextMatchTv = (TextView) findViewById(R.id.nextMatchTV);	
			TextView nextMatchTv2 = (TextView) findViewById(R.id.nextMatchTV3);	
			// Cleared first because a league fixture never sets this view, so a stage label from
			// an earlier cup match would otherwise stay.
			nextMatchTv2.setText("");			
						
			// Each call describes one competition type (0, 1 and 2 match the domestic, champions
			// and europa branches below). That branch is taken only when the first two flags are
			// both true.
			boolean [] b0 = Util.isNextMatchType(0, gData);
			boolean [] b1 = Util.isNextMatchType(1, gData);
			boolean [] b2 = Util.isNextMatchType(2, gData);
			
			// The branches are chained with else-if, so if several cups are due in the same week,
			// only the first one in this order is shown.
			if(b0[0] & b0[1])
			{				
				// Position i in the cup's week list is also the round index. The entry equal to
				// the current week selects fixture week i, and the same i later selects the stage
				// label.
				for(int i=0; i<gData.getDomesticCup().getWeekNumbers().size(); i++)
				{
					if(gData.getDomesticCup().getWeekNumbers().get(i) == gData.getCurrentWeek())
					{
						for(int j=0; j<gData.getDomesticCup().getFixtureWeeks().get(i).fixtureMatches.length; j++)
						{
							// Fixture team numbers are 1-based, hence the -1. The chosen league
							// team is compared by reference, so it matches only when the cup list
							// holds the same team object as the league.
							boolean cond1 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getDomesticCup().getTeams().get(gData.getDomesticCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1));
							boolean cond2 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getDomesticCup().getTeams().get(gData.getDomesticCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1));
							
							// The loop does not break after a match is found, so if several
							// fixtures in the week involve the team, the text from the last one
							// remains.
							if(cond1 | cond2)
							{								
								nextMatchTv.setText(gData.getDomesticCup().getTeams().get(gData.getDomesticCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1).getName() + " -:- " + gData.getDomesticCup().getTeams().get(gData.getDomesticCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1).getName());
								
								// Stage labels for this league's cup, one for each cup week in
								// order. The lists differ in length and in which rounds have
								// replay or two-leg entries. For example, for "PL" week index 2
								// gives quarterFinals1, while for "FR" it gives roundOf16.
								String [] weeks = null;
								
								if(gData.getLeagueSymbol().equals("EN"))
									weeks = new String [] {getResources().getString(R.string.roundOf64), getResources().getString(R.string.roundOf64Replay), getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf32Replay), getResources().getString(R.string.roundOf16), getResources().getString(R.string.roundOf16Replay), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.quarterFinalsReplay), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("ES"))
									weeks = new String [] {getResources().getString(R.string.roundOf321), getResources().getString(R.string.roundOf322), getResources().getString(R.string.roundOf161), getResources().getString(R.string.roundOf162), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("PL"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("FR"))
									weeks = new String [] {getResources().getString(R.string.roundOf64), getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("DE"))
									weeks = new String [] {getResources().getString(R.string.roundOf64), getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("NL"))
									weeks = new String [] {getResources().getString(R.string.roundOf64), getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("IT"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("PT"))
									weeks = new String [] {getResources().getString(R.string.roundOf64), getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("TR"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("SC"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf32Replay), getResources().getString(R.string.roundOf16), getResources().getString(R.string.roundOf16Replay), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.quarterFinalsReplay), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("BG"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("RU"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("GR"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("UA"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("BE"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("RO"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("SE"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("HU"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf161), getResources().getString(R.string.roundOf162), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("AT"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("CH"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("SV"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals), getResources().getString(R.string.semiFinals), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("CZ"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf161), getResources().getString(R.string.roundOf162), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								else if(gData.getLeagueSymbol().equals("HR"))
									weeks = new String [] {getResources().getString(R.string.roundOf32), getResources().getString(R.string.roundOf16), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								
								// If the cup has more weeks than labels, only the cup name is
								// shown. For example, "TR" has five labels, so a week index of 5
								// or more shows just the domestic cup name. A symbol not listed
								// above leaves weeks null, and reading its length throws into the
								// catch below.
								if(i < weeks.length)
									nextMatchTv2.setText("(" + getResources().getString(R.string.domesticCup) + ", " + weeks[i] + ")");
								else
									nextMatchTv2.setText("(" + getResources().getString(R.string.domesticCup) + ")");
							}
						}
					}
				}
			}
			else if(b1[0] & b1[1])
			{
				// Same search as for the domestic cup, but the teams come from getPlayingTeams(),
				// the list that this cup's fixture numbers index into.
				for(int i=0; i<gData.getChampionsCup().getWeekNumbers().size(); i++)
				{
					if(gData.getChampionsCup().getWeekNumbers().get(i) == gData.getCurrentWeek())
					{
						for(int j=0; j<gData.getChampionsCup().getFixtureWeeks().get(i).fixtureMatches.length; j++)
						{
							boolean cond1 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getChampionsCup().getPlayingTeams().get(gData.getChampionsCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1));
							boolean cond2 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getChampionsCup().getPlayingTeams().get(gData.getChampionsCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1));
							
							if(cond1 | cond2)
							{								
								nextMatchTv.setText(gData.getChampionsCup().getPlayingTeams().get(gData.getChampionsCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1).getName() + " -:- " + gData.getChampionsCup().getPlayingTeams().get(gData.getChampionsCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1).getName());
								
								// Fifteen labels: two qualification weeks, six group weeks, two
								// legs each of the round of 16, quarter-finals and semi-finals,
								// and the final. Unlike the domestic cup label, this one is
								// lowercased before it goes inside the parentheses.
								String [] weeks = new String [] {getResources().getString(R.string.qualificationStage1), getResources().getString(R.string.qualificationStage2), getResources().getString(R.string.groupStage1), getResources().getString(R.string.groupStage2), getResources().getString(R.string.groupStage3), getResources().getString(R.string.groupStage4), getResources().getString(R.string.groupStage5), getResources().getString(R.string.groupStage6), getResources().getString(R.string.roundOf161), getResources().getString(R.string.roundOf162), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								
								if(i < weeks.length)
									nextMatchTv2.setText("(" + getResources().getString(R.string.championsCup) + ", " + weeks[i].toLowerCase() + ")");
								else
									nextMatchTv2.setText("(" + getResources().getString(R.string.championsCup) + ")");
							}
						}
					}
				}
			}
			else if(b2[0] & b2[1])
			{
				// Same pattern again, for the europa cup and its own playing-team list.
				for(int i=0; i<gData.getEuropaCup().getWeekNumbers().size(); i++)
				{
					if(gData.getEuropaCup().getWeekNumbers().get(i) == gData.getCurrentWeek())
					{
						for(int j=0; j<gData.getEuropaCup().getFixtureWeeks().get(i).fixtureMatches.length; j++)
						{
							boolean cond1 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getEuropaCup().getPlayingTeams().get(gData.getEuropaCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1));
							boolean cond2 = (gData.getLeague().getTeams()[gData.getChosenTeam()] == gData.getEuropaCup().getPlayingTeams().get(gData.getEuropaCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1));
							
							if(cond1 | cond2)
							{								
								nextMatchTv.setText(gData.getEuropaCup().getPlayingTeams().get(gData.getEuropaCup().getFixtureWeeks().get(i).fixtureMatches[j].getHomeTeam() - 1).getName() + " -:- " + gData.getEuropaCup().getPlayingTeams().get(gData.getEuropaCup().getFixtureWeeks().get(i).fixtureMatches[j].getAwayTeam() - 1).getName());
								
								// Seventeen labels: the champions list plus two round-of-32 legs
								// before the round of 16. For example, index 8 gives roundOf321
								// here but roundOf161 in the champions cup.
								String [] weeks = new String [] {getResources().getString(R.string.qualificationStage1), getResources().getString(R.string.qualificationStage2), getResources().getString(R.string.groupStage1), getResources().getString(R.string.groupStage2), getResources().getString(R.string.groupStage3), getResources().getString(R.string.groupStage4), getResources().getString(R.string.groupStage5), getResources().getString(R.string.groupStage6), getResources().getString(R.string.roundOf321), getResources().getString(R.string.roundOf322), getResources().getString(R.string.roundOf161), getResources().getString(R.string.roundOf162), getResources().getString(R.string.quarterFinals1), getResources().getString(R.string.quarterFinals2), getResources().getString(R.string.semiFinals1), getResources().getString(R.string.semiFinals2), getResources().getString(R.string.finalMatch)};
								
								if(i < weeks.length)
									nextMatchTv2.setText("(" + getResources().getString(R.string.europaCup) + ", " + weeks[i].toLowerCase() + ")");
								else
									nextMatchTv2.setText("(" + getResources().getString(R.string.europaCup) + ")");
							}
						}
					}
				}
			}
			else
			{		
				// Week number at which the league season ends. A double round robin of n teams
				// takes (n - 1) * 2 weeks, so 18 teams give 34. The league symbols tested below
				// replace this with fixed values.
				int lastWeek = (gData.getLeague().getLeagueSize() - 1) * 2;
				
				// These overrides are repeated in the match button's listener, and the two copies
				// must agree for the end-of-season text and the rollover to fall on the same week.
				if(gData.getLeagueSymbol().equals("RU"))
					lastWeek = 44;
				
				if(gData.getLeagueSymbol().equals("SC"))
					lastWeek = 38;
				
				if(gData.getLeagueSymbol().equals("AT"))
					lastWeek = 36;
				
				if(gData.getLeagueSymbol().equals("CH"))
					lastWeek = 36;
				
				if(gData.getLeagueSymbol().equals("HR"))
					lastWeek = 33;
						
				// At the last week there is no league fixture to show, so the end-of-season text
				// appears instead. The match button treats the same week as the trigger for the
				// rollover.
				if(gData.getCurrentWeek() != lastWeek)
				{
					// Each league week holds leagueSize/2 matches, for example 10 for 20 teams.
					// fixtureWeeks is indexed directly by the current week number.
					for(int i=0; i<gData.getLeague().getLeagueSize()/2; i++)
					{
						// Home and away numbers are 1-based, so subtracting 1 gives indices into
						// getTeams(), the same index space as getChosenTeam().
						int team1 = gData.getLeague().fixtures.fixtureWeeks[gData.getCurrentWeek()].fixtureMatches[i].getHomeTeam() - 1;         	         	
						int team2 = gData.getLeague().fixtures.fixtureWeeks[gData.getCurrentWeek()].fixtureMatches[i].getAwayTeam() - 1;         	
						
						boolean cond1 = (team1 == gData.getChosenTeam());
						boolean cond2 = (team2 == gData.getChosenTeam());
						
						if(cond1 | cond2)
						{
							// Drawing the screen also stores the opponent's league index through
							// setNextRival. The break stops at the first fixture involving the
							// team.
							if(team1 == gData.getChosenTeam())
								gData.setNextRival(team2);
							else
								gData.setNextRival(team1);
							
							nextMatchTv.setText(gData.getLeague().getTeams()[team1].getName() + " -:- " + gData.getLeague().getTeams()[team2].getName());
							break;
						}
					}	
				}
				else
					nextMatchTv.setText(R.string.theEndOfTheSeason);
			}
		}
		catch(NullPointerException e)
		{ 
			// Any NullPointerException in the lookups above relaunches the package's launch
			// activity.
			Log.d("True Football", "Restarting app...");
	        Intent i = getBaseContext().getPackageManager()
	                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
	        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above that activity if it is already
	        // in the task.
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(i);	   
		}		
	}
	
	/**
	 * Runs on every return to this screen, so the fixture text and the message count reflect what
	 * the match, mail and other screens did.
	 */
	@Override
	protected void onResume() 
	{		
		showNextMatch();	
		
		Button button3 = (Button) findViewById(R.id.mailMenuButton);	
		
		SGameData gData = (SGameData)this.getApplication();
	
		boolean bold = false;				
		int unread = 0;
		
		// Counts the messages whose isRead() is true, and the button goes bold with the count when
		// there is at least one. For example, three such messages give the label "<messages> (3)".
		// With none, the plain label is restored.
		for(int i=0; i<gData.getMessages().size(); i++)
		{
			SMessage m = gData.getMessages().get(i);
		
			if(m.isRead())
			{
				bold = true;
				unread++;
			}
		}		
		
		if(bold)
		{
			button3.setTypeface(null, Typeface.BOLD);
			button3.setText(getResources().getString(R.string.messages) + " (" + unread + ")");
		}
		else
		{
			button3.setTypeface(null, Typeface.NORMAL);
			button3.setText(getResources().getString(R.string.messages));
		}
		
		// super.onResume() is called after the views are updated.
		super.onResume();
	}
	
	 /**
	  * Builds the menu: sets the layout, draws the next fixture and wires every button. The slot
	  * labels set near the end are defaults, which the save button overwrites for each slot whose
	  * info file it can read.
	  */
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	 {		 
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainmenu);	
		
		TextView t1 = (TextView) findViewById(R.id.nextMatchTV2);	
		t1.setText(R.string.nextMatch);
		
		// Also called in onResume, which runs after onCreate. It must come after setContentView,
		// because findViewById needs the layout in place.
		showNextMatch();			
		
		// Opens a store page through an ACTION_VIEW intent with a market: URI. startActivity
		// throws ActivityNotFoundException if no installed app handles that scheme.
		View.OnClickListener tf2Ocl = new View.OnClickListener() 
		{
            public void onClick(View arg0) 
            {
            	Intent intent = new Intent(Intent.ACTION_VIEW);			
			    intent.setData(Uri.parse("market://details?id=com.example.otherfootball")); 
			    
			    startActivity(intent);	
            }
        };  
        
        Button banner = (Button) findViewById(R.id.tf2Button);	
        banner.setOnClickListener(tf2Ocl);
		
		// Each section button only starts its activity. When the user comes back, onResume redraws
		// the fixture and the message count.
		Button button2 = (Button) findViewById(R.id.teamMenuButton);	
		button2.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, TeamActivity.class));
            }
        });  
		
		Button button3 = (Button) findViewById(R.id.mailMenuButton);	
		button3.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, MailActivity.class));
            }
        });  
		
		Button button4 = (Button) findViewById(R.id.transfersMenuButton);	
		button4.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, TransfersActivity.class));
            }
        });  
		
		Button button5 = (Button) findViewById(R.id.fixturesMenuButton);	
		button5.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, FixturesActivity.class));
            }
        });  
		
		Button button6 = (Button) findViewById(R.id.financeMenuButton);
		button6.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, FinanceActivity.class));
            }
        });  		
		
		Button button9 = (Button) findViewById(R.id.statsMenuButton);	
		button9.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, StatsActivity.class));
            }
        });  		
		
		Button button11 = (Button) findViewById(R.id.phoneMenuButton);
		button11.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, PhoneActivity.class));
            }
        });  	
		
		Button button12 = (Button) findViewById(R.id.youthMenuButton);
		button12.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, YouthActivity.class));
            }
        });  		
		
		Button button13 = (Button) findViewById(R.id.stadiumMenuButton);	
		button13.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, StadiumActivity.class));
            }
        });  				
		
		Button button14 = (Button) findViewById(R.id.cupMenuButton);	
		button14.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, CupActivity.class));
            }
        });  		
		
		Button button20 = (Button) findViewById(R.id.editButton);	
		button20.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	startActivity(new Intent(MainMenuActivity.this, EditActivity.class));
            }
        });  			
		
		// Switches the flipper to the slot page and fills in each slot label from its slotNInfo
		// file, if that file can be read.
		Button button10 = (Button) findViewById(R.id.saveMenuButton);	
		button10.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	// Set before flipping so that Back and handler2 know to flip back.
            	save = true;
            	
            	ViewFlipper flipper = (ViewFlipper) findViewById(R.id.viewFlipper12);
            	flipper.showNext();
            	
	        	// The six blocks below differ only in the slot number. Each has its own try, so
	        	// one missing or unreadable file does not stop the others.
	        	FileInputStream fis;
				try 
				{
					// For a slot never saved, openFileInput throws FileNotFoundException, which is
					// an IOException. The empty catch then leaves the default empty-slot text.
					fis = openFileInput("slot1Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					// The cast expects the file to hold a SaveInfo, as written by that slot's save
					// thread.
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot1TV = (TextView) findViewById(R.id.slot1TV);	
		        	slot1TV.setTextColor(Color.WHITE);		   
		        	slot1TV.setTypeface(Typeface.DEFAULT_BOLD);
		        	// The label has three lines: team name; season and week as stored, which are
		        	// already one more than the game's counters at save time; and SaveInfo's date.
		        	slot1TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();								
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					// If the stored class cannot be resolved, the error is only printed and the
					// slot keeps its default text.
					e.printStackTrace();
				}	        	
	        	
	        	try 
	        	{
					// Slot 2, read the same way as slot 1.
					fis = openFileInput("slot2Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot2TV = (TextView) findViewById(R.id.slot2TV);	
					slot2TV.setTextColor(Color.WHITE);	
					slot2TV.setTypeface(Typeface.DEFAULT_BOLD);
					slot2TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();								
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}	        	   
				
				try 
	        	{
					// Slot 3, read the same way, into slot3TV.
					fis = openFileInput("slot3Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot3TV = (TextView) findViewById(R.id.slot3TV);	
					slot3TV.setTextColor(Color.WHITE);	
					slot3TV.setTypeface(Typeface.DEFAULT_BOLD);
					slot3TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();								
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}	
				
				try 
	        	{
					// Slot 4, read the same way, into slot4TV.
					fis = openFileInput("slot4Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot4TV = (TextView) findViewById(R.id.slot4TV);	
					slot4TV.setTextColor(Color.WHITE);	
					slot4TV.setTypeface(Typeface.DEFAULT_BOLD);
					slot4TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();								
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}	   
				
				try 
	        	{
					// Slot 5, read the same way, into slot5TV.
					fis = openFileInput("slot5Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot5TV = (TextView) findViewById(R.id.slot5TV);	
					slot5TV.setTextColor(Color.WHITE);	
					slot5TV.setTypeface(Typeface.DEFAULT_BOLD);
					slot5TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();									
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}	
				
				try 
	        	{
					// Slot 6, read the same way, into slot6TV.
					fis = openFileInput("slot6Info");
					ObjectInputStream is = new ObjectInputStream(fis);			
										
					SaveInfo sInfo = (SaveInfo)is.readObject();				
					
					TextView slot6TV = (TextView) findViewById(R.id.slot6TV);	
					slot6TV.setTextColor(Color.WHITE);	
					slot6TV.setTypeface(Typeface.DEFAULT_BOLD);
					slot6TV.setText(sInfo.getTeamName() + "\n" + getResources().getString(R.string.season) + " " + sInfo.getCurrentSeason() + ", " + getResources().getString(R.string.week) + " " + sInfo.getCurrentWeek() + "\n" + sInfo.getDate());		        
					
					is.close();								
				}
				catch (IOException e) {}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				}	   
            }
        });  			
		
		// Final local, so that the anonymous listeners below can hand the activity to
		// ProgressDialog.
		final Activity activity1 = this;
		
		// The slot labels are looked up here and given their empty-slot text after all listeners
		// are set.
		TextView t2 = (TextView) findViewById(R.id.slot1TV);	
		Button slot1Button = (Button) findViewById(R.id.slot1Button);
		slot1Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	// Replaces the shared dialog field. Being non-cancelable, the dialog blocks
            	// further taps until a handler dismisses it.
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                // Serialization runs on a plain Thread so the UI thread stays responsive. The
                // thread reaches the UI only through handler3 and handler2.
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{      			            				
        				// The whole application object is written out, so SGameData and everything
        				// it references must be Serializable.
        				SGameData gData = (SGameData)getApplication();
  	        		
        				try
        				{
	        				// MODE_PRIVATE creates the file, or truncates it, in the app's private
	        				// files directory.
	        				FileOutputStream fos = openFileOutput("slot1Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				// The full game data goes to "slotNTemp", which replaces "slotN" only
	        				// once it is whole, so a failed save keeps the old one. A small
	        				// SaveInfo goes to "slotNInfo". The save screen builds a slot's label
	        				// only from the "slotNInfo" file, so a slot shows as filled only once
	        				// that second file is written.
	        				os.writeObject(gData);
	        		
	        				// Opening slot1Info truncates it at once, before the main save is
	        				// renamed into place.
	        				fos = openFileOutput("slot1Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				// getFileStreamPath maps both names into the same files directory, so
	        				// renameTo moves the file within one directory.
	        				getFileStreamPath("slot1Temp").renameTo(getFileStreamPath("slot1"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				// Season and week are stored plus one. For example, internal week 4 of
	        				// season 0 appears on the slot page as season 1, week 5.
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{
        					Log.getStackTraceString(t);
        					
        					// Any Throwable, including an OutOfMemoryError during serialization,
        					// is reported through handler3 with the noMemory text.
        					android.os.Message msg = new android.os.Message();
           	                msg.obj = getResources().getString(R.string.noMemory);

           	                handler3.sendMessage(msg);
        				}
        			        			        		
        				// Sent after success and after failure alike, so the slot page always
        				// closes and the ad roll happens either way.
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  	
		
		// Slot 2 button, identical to slot 1 but using the slot2, slot2Temp and slot2Info files.
		TextView t3 = (TextView) findViewById(R.id.slot2TV);	
		Button slot2Button = (Button) findViewById(R.id.slot2Button);
		slot2Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	// A new dialog for this save. Whichever handler runs next dismisses it.
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{      	
        				SGameData gData = (SGameData)getApplication();
  	        		
        				try
        				{
	        				// Same order as slot 1: the full data goes to the temp file, the info
	        				// file is opened, and the temp file is renamed into place.
	        				FileOutputStream fos = openFileOutput("slot2Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				os.writeObject(gData);
	        		
	        				fos = openFileOutput("slot2Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				getFileStreamPath("slot2Temp").renameTo(getFileStreamPath("slot2"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{
        					Log.getStackTraceString(t);
        					
        					android.os.Message msg = new android.os.Message();
           	                msg.obj = getResources().getString(R.string.noMemory);

           	                handler3.sendMessage(msg);
        				}
        			        			        		
        				// As in slot 1, this is sent whether or not the write succeeded.
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  	
		
		// Slot 3 button, identical apart from its file names.
		TextView t4 = (TextView) findViewById(R.id.slot3TV);	
		Button slot3Button = (Button) findViewById(R.id.slot3Button);
		slot3Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{ 
        				SGameData gData = (SGameData)getApplication();
  	        		
         				try
        				{	
        					// The temp, final and info names all carry the slot number, so saves
        					// to different slots never share a file.
        					FileOutputStream fos = openFileOutput("slot3Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				os.writeObject(gData);
	        		
	        				fos = openFileOutput("slot3Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				getFileStreamPath("slot3Temp").renameTo(getFileStreamPath("slot3"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{
        					Log.getStackTraceString(t);
        					
        					android.os.Message msg = new android.os.Message();
           	                msg.obj = getResources().getString(R.string.noMemory);

           	                handler3.sendMessage(msg);
        				}
        			        			        		
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  	
		
		// Slot 4 button, identical apart from its file names.
		TextView t5 = (TextView) findViewById(R.id.slot4TV);	
		Button slot4Button = (Button) findViewById(R.id.slot4Button);
		slot4Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{    
        				SGameData gData = (SGameData)getApplication();
  	        		
        				try
        				{
	        				// The stream over slot4Temp is closed before the rename, so the whole
	        				// object is written when the file moves.
	        				FileOutputStream fos = openFileOutput("slot4Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				os.writeObject(gData);
	        		
	        				fos = openFileOutput("slot4Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				getFileStreamPath("slot4Temp").renameTo(getFileStreamPath("slot4"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{
        					Log.getStackTraceString(t);
        					
        					android.os.Message msg = new android.os.Message();
           	                msg.obj = getResources().getString(R.string.noMemory);

           	                handler3.sendMessage(msg);
        				}
        			        			        		
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  	
		
		// Slot 5 button, identical apart from its file names.
		TextView t6 = (TextView) findViewById(R.id.slot5TV);	
		Button slot5Button = (Button) findViewById(R.id.slot5Button);
		slot5Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{     
        				SGameData gData = (SGameData)getApplication();
  	        		
        				try
        				{
	        				// The same flow writes the full game data to slot5Temp first.
	        				FileOutputStream fos = openFileOutput("slot5Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				os.writeObject(gData);
	        		
	        				fos = openFileOutput("slot5Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				getFileStreamPath("slot5Temp").renameTo(getFileStreamPath("slot5"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{
        					Log.getStackTraceString(t);
        					
        					android.os.Message msg = new android.os.Message();
           	                msg.obj = getResources().getString(R.string.noMemory);

           	                handler3.sendMessage(msg);
        				}
        			        			        		
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  	
		
		// Slot 6 button, identical apart from its file names.
		TextView t7 = (TextView) findViewById(R.id.slot6TV);	
		Button slot6Button = (Button) findViewById(R.id.slot6Button);
		slot6Button.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {
            	dialog = new ProgressDialog(activity1);
                dialog.setMessage(getResources().getString(R.string.saving));
                dialog.setCancelable(false);
                dialog.show();
               
                Thread thread = new Thread()
        		{
        			@Override
        			public void run()
        			{      			
        				SGameData gData = (SGameData)getApplication();
  	        		
        				try
        				{
	        				// The same flow writes the full game data to slot6Temp first.
	        				FileOutputStream fos = openFileOutput("slot6Temp", Context.MODE_PRIVATE);
	        				ObjectOutputStream os = new ObjectOutputStream(fos);
	        				
	        				os.writeObject(gData);
	        		
	        				fos = openFileOutput("slot6Info", Context.MODE_PRIVATE);
	        				
	        				os.close();
	        				getFileStreamPath("slot6Temp").renameTo(getFileStreamPath("slot6"));
	        				
	        				os = new ObjectOutputStream(fos);
	        				os.writeObject(new SaveInfo(gData.getLeague().getTeams()[gData.getChosenTeam()].getName(), gData.getCurrentSeason() + 1, gData.getCurrentWeek() + 1));
	        	    	
	        				os.close();
        				}
        				catch(Throwable t)
        				{        					
        					Log.getStackTraceString(t);       					
  	        	            
	           	                // Failure is reported with the same noMemory text as the other
	           	                // slots.
	           	                android.os.Message msg = new android.os.Message();
	           	                msg.obj = getResources().getString(R.string.noMemory);

	           	                handler3.sendMessage(msg);
	           	            
        				}
        			        			        		
        				handler2.sendEmptyMessage(0);
        			}
        		};
            
        		thread.start();
            }
        });  		
		
		// String.format puts the slot number into the slotEmpty resource. These defaults stand
		// until the save button reads an info file for the slot.
		t2.setText(String.format(getResources().getString(R.string.slotEmpty), 1));
		t3.setText(String.format(getResources().getString(R.string.slotEmpty), 2));
		t4.setText(String.format(getResources().getString(R.string.slotEmpty), 3));
		t5.setText(String.format(getResources().getString(R.string.slotEmpty), 4));
		t6.setText(String.format(getResources().getString(R.string.slotEmpty), 5));
		t7.setText(String.format(getResources().getString(R.string.slotEmpty), 6));
		
		slot1Button.setText(R.string.save);
		slot2Button.setText(R.string.save);
		slot3Button.setText(R.string.save);
		slot4Button.setText(R.string.save);
		slot5Button.setText(R.string.save);
		slot6Button.setText(R.string.save);
		
		// Match button. If the game has ended, it only shows the fired notice. Otherwise it checks
		// the first team for unavailable players, then starts a cup match, a league match, or at
		// the league's last week the rollover.
		Button button7 = (Button) findViewById(R.id.matchButton);	
		button7.setOnClickListener(new View.OnClickListener() 
		{
            public void onClick(View v) 
            {    
            	SGameData gData = (SGameData)getApplication();
            	
    			// isEndGame() switches the whole button to the fired notice in the else branch.
    			if(!gData.isEndGame())	
    			{
	            	// If any of the three cup types is due this week, it is a cup match. This is
	            	// the same test showNextMatch uses to pick its branch.
	            	boolean cupMatch = false;	            	
	            	final MainMenuActivity act = MainMenuActivity.this;
	            	
	        		if(Util.isNextMatchType(0, gData)[0] & Util.isNextMatchType(0, gData)[1])
	        			cupMatch = true;
	        		
	        		if(Util.isNextMatchType(1, gData)[0] & Util.isNextMatchType(1, gData)[1])
						cupMatch = true;	
					
					if(Util.isNextMatchType(2, gData)[0] & Util.isNextMatchType(2, gData)[1])
						cupMatch = true;
	            	
	            	// Stays true unless a first-team player fails the availability check below.
	            	boolean valid = true;
	            	
	    			// The first player who fails stops the scan, so only one dialog is shown. In a
	    			// cup match only injuries block; in the league suspensions block too, so a
	    			// suspended player can still play a cup tie.
	    			for(int i=0; i<gData.getLeague().getTeams()[gData.getChosenTeam()].getFirstTeam().size(); i++)
	    			{
	    				SPlayer p = gData.getLeague().getTeams()[gData.getChosenTeam()].getFirstTeam().get(i);        				
	    				
	    				if(cupMatch)
	    				{
	    					if(p.getInjured() > 0)
	    					{
	    						valid = false;
	    						
	    						AlertDialog.Builder alt_bld = new AlertDialog.Builder(act);
	    						alt_bld.setMessage(getResources().getString(R.string.injuredPlayers)).setCancelable(
	    							    false).setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	    							public void onClick(DialogInterface dialog, int id) {
	    								dialog.cancel();
	    							}
	    						});
	    						AlertDialog alert = alt_bld.create();
	    						
	    			    	    alert.show();    						
	    						break;
	    					}
	    				}
	    				else
	    				{
	    					// Uses the non-short-circuit |, so both getters are called; a count
	    					// above zero in either one blocks the match.
	    					if(p.getInjured() > 0 | p.getSuspended() > 0)
	    					{
	    						valid = false;
	    						
	    						AlertDialog.Builder alt_bld = new AlertDialog.Builder(act);
	    						alt_bld.setMessage(getResources().getString(R.string.injuredPlayers)).setCancelable(
	    							    false).setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	    							public void onClick(DialogInterface dialog, int id) {
	    								dialog.cancel();
	    							}
	    						});
	    						AlertDialog alert = alt_bld.create();
	    						
	    			    	    alert.show();    						
	    						break;
	    					}
	    				}    				    				
	    			}
	    			
	    			// A cup match starts CupMatchActivity only if the lineup passed the check.
	    			if(cupMatch)
	    			{
	    				if(valid)
	    					startActivity(new Intent(MainMenuActivity.this, CupMatchActivity.class));
	    			}
	    			else
	    			{
	    				// Same last-week rule as in showNextMatch, including the fixed values for
	    				// the same league symbols.
	    				int lastWeek = (gData.getLeague().getLeagueSize() - 1) * 2;
	    				
	    				if(gData.getLeagueSymbol().equals("RU"))
	    					lastWeek = 44;
	    				
	    				if(gData.getLeagueSymbol().equals("SC"))
	    					lastWeek = 38;
	    				
	    				if(gData.getLeagueSymbol().equals("AT"))
	    					lastWeek = 36;
	    				
	    				if(gData.getLeagueSymbol().equals("CH"))
	    					lastWeek = 36;
	    				
	    				if(gData.getLeagueSymbol().equals("HR"))
	    					lastWeek = 33;	    						    				
	    				
	    				// At the last week the rollover starts whatever the lineup check found.
	    				// This activity is the Runnable, and handler redraws when nextWeek
	    				// finishes.
	    				if(gData.getCurrentWeek() == lastWeek)
	    				{
	    					dialog = new ProgressDialog(act);
	    	                dialog.setMessage(getResources().getString(R.string.loadingNewSeason));
	    	                dialog.setCancelable(false);
	    	                dialog.show();
	    	               
	    	                Thread thread = new Thread(act);        		
	    	                thread.start();	    					
	    				}
	    				else if(valid)
	    					startActivity(new Intent(MainMenuActivity.this, MatchActivity.class));
	    			}
    			}
    			else
    			{
    				// The fired notice can only be closed with its OK button and starts nothing.
    				AlertDialog.Builder alt_bld = new AlertDialog.Builder(act);
					alt_bld.setMessage(getResources().getString(R.string.fired)).setCancelable(
						    false).setNeutralButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					AlertDialog alert = alt_bld.create();
					
		    	    alert.show();	    					    				
    			}
            }
        });  	
	
		// Labels are set from string resources after the listeners are attached. onResume, which
		// runs after onCreate, then replaces button3's text with the version that carries the
		// count.
		button2.setText(R.string.team);
		button3.setText(R.string.messages);
		button4.setText(R.string.transfers);
		button5.setText(R.string.fixtures);
		button6.setText(R.string.finances);
		button7.setText(R.string.match);
		button9.setText(R.string.stats);
		button10.setText(R.string.saveGame);
		button11.setText(R.string.phone);
		button12.setText(R.string.youth);
		button13.setText(R.string.stadium);
		button14.setText(R.string.cups);		
		button20.setText(R.string.edit);
	}
}
