/*
 * Shows the player's career statistics screen. onCreate inflates the stats layout and fills the
 * fixed labels from string resources. It then reads the stats object held by the application
 * instance and writes each value into its matching text view. The counters are written inside a
 * try block; if the game data is no longer there, the app is relaunched through its own launch
 * intent instead. Record entries, such as biggest win, attendance extremes and top players, show
 * as text, or as "-" when no record exists. onDestroy unhooks the flipper's background drawable
 * before the activity goes away.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class StatsActivity extends Activity{
	boolean userDestroyed = false;
	
	protected void onDestroy() {
		// Clearing the background drawable's callback stops the drawable from pointing back at the
		// flipper view once the screen is destroyed. It runs before super.onDestroy, while the
		// view can still be reached through findViewById.
		ViewFlipper main = (ViewFlipper) findViewById(R.id.viewFlipper7);
	    main.getBackground().setCallback(null);
		super.onDestroy();
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	    // This must come before setContentView, because window features cannot be requested once
	    // content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.stats);
	    
	    // The labels are filled from string resources in code, one per row. TV1 to TV14 pair with
	    // the value views looked up below.
	    TextView t1=(TextView) findViewById(R.id.titleTV);
		t1.setText(R.string.stats);
	    TextView t2=(TextView) findViewById(R.id.TV1);
		t2.setText(R.string.seasonsPlayed);
	    TextView t3=(TextView) findViewById(R.id.TV2);
		t3.setText(R.string.matchesPlayed);
	    TextView t4=(TextView) findViewById(R.id.TV3);
		t4.setText(R.string.wins);
	    TextView t5=(TextView) findViewById(R.id.TV4);
		t5.setText(R.string.draws);
	    TextView t6=(TextView) findViewById(R.id.TV5);
		t6.setText(R.string.defeats);
	    TextView t7=(TextView) findViewById(R.id.TV6);
		t7.setText(R.string.scoringBalance);
	    TextView t8=(TextView) findViewById(R.id.TV7);
		t8.setText(R.string.highestWin);
	    TextView t9=(TextView) findViewById(R.id.TV8);
		t9.setText(R.string.highestDefeat);
	    TextView t10=(TextView) findViewById(R.id.TV9);
		t10.setText(R.string.highestAttendance);
	    TextView t11=(TextView) findViewById(R.id.TV10);
		t11.setText(R.string.lowestAttendance);
	    TextView t12=(TextView) findViewById(R.id.TV11);
		t12.setText(R.string.mostGoals);
	    TextView t13=(TextView) findViewById(R.id.TV12);
		t13.setText(R.string.mostMatches);
	    TextView t14=(TextView) findViewById(R.id.TV13);
		t14.setText(R.string.mostYellowCards);
	    TextView t15=(TextView) findViewById(R.id.TV14);
		t15.setText(R.string.mostRedCards);
		
		// The Application object is cast to SGameData, so the manifest must declare that class as
		// the application or this cast throws.
		SGameData gData = (SGameData) getApplication();
	    
	    TextView seasonsPlayed =(TextView) findViewById(R.id.seasonsPlayedTV);
	    TextView matchesPlayed =(TextView) findViewById(R.id.matchesPlayedTV);
	    TextView wins =(TextView) findViewById(R.id.winsTV);
	    TextView draws =(TextView) findViewById(R.id.drawsTV);
	    TextView losts =(TextView) findViewById(R.id.lostsTV);
	    TextView goals =(TextView) findViewById(R.id.goalsTV);
	    TextView highestWin =(TextView) findViewById(R.id.highestWinTV);
	    TextView highestLost =(TextView) findViewById(R.id.highestLostTV);
	    TextView highestAttendance =(TextView) findViewById(R.id.highestAttendanceTV);
	    TextView lowestAttendance =(TextView) findViewById(R.id.lowestAttendanceTV);
	    TextView mostGoals =(TextView) findViewById(R.id.mostGoalsTV);
	    TextView mostMatches =(TextView) findViewById(R.id.mostMatchesTV);
	    TextView mostYelCards =(TextView) findViewById(R.id.mostYelCardsTV);
	    TextView mostRedCards =(TextView) findViewById(R.id.mostRedCardsTV);
	    
	    
	    // Any NullPointerException in this block, such as from missing game data, skips the
	    // remaining fields and goes to the relaunch below.
	    try {
	    	seasonsPlayed.setText(gData.getStats().getPlayedFullSeasons()+"");
	    	
	    	// The stored match count is overwritten with wins + draws + losts before display, so
	    	// the shown total always equals that sum. For example, 5 wins, 3 draws and 2 losses
	    	// give 10.
	    	gData.getStats().setMatches(gData.getStats().getDraws()+ gData.getStats().getLosts() + gData.getStats().getWins());
	    	matchesPlayed.setText(gData.getStats().getMatches()+"");
	    	
	    	wins.setText(gData.getStats().getWins()+"");
	    	draws.setText(gData.getStats().getDraws()+"");
	    	losts.setText(gData.getStats().getLosts()+"");
	    	// The goal balance shows as scored:conceded, for example "24:17".
	    	goals.setText(gData.getStats().getGoalsScored()+":"+gData.getStats().getGoalsLost());
	    } catch (NullPointerException e) {
	    	Log.d("True Football", "Restarting app...");
	    	// This is the launch intent for this app's own package. FLAG_ACTIVITY_CLEAR_TOP is
	    	// added so activities above the launch activity in the task are cleared.
	    	Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
	    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i);
	    	// game data is gone, so the rest of the screen cannot be filled
	    	return;
	    }
    	// Each match record shows the user's goals, a colon, the rival's goals, then "(vs" and the
    	// rival's name on a new line, for example 4:0. A null record shows "-".
    	if(gData.getStats().getHighestWin() != null){
	    	MatchInfo mInfo = gData.getStats().getHighestWin();
	    	highestWin.setText(mInfo.userGoals+":"+mInfo.rivalGoals+" (vs\n"+mInfo.rivalName+")");
    	} else {
    		highestWin.setText("-");
    	}
    	if(gData.getStats().getHighestLose() != null){
    		MatchInfo mInfo = gData.getStats().getHighestLose();
    		highestLost.setText(mInfo.userGoals+":"+mInfo.rivalGoals+" (vs\n"+mInfo.rivalName+")");
    	} else {
    		highestLost.setText("-");
    	}
    	if(gData.getStats().getBestAttendance() != null){
	    	MatchInfo mInfo = gData.getStats().getBestAttendance();
	    	// Attendance records show the crowd figure in place of a score, followed by the
	    	// rival's name.
	    	highestAttendance.setText(mInfo.attendance+" (vs\n"+mInfo.rivalName+")");
    	} else {
    		highestAttendance.setText("-");
    	}
    	if(gData.getStats().getWorstAttendance() != null){
    		MatchInfo mInfo = gData.getStats().getWorstAttendance();
    		lowestAttendance.setText(mInfo.attendance+" (vs\n"+mInfo.rivalName+")");
		} else {
    		lowestAttendance.setText("-");
    	}
	    	
	    // Player records show the career total first and then the player's name, for example "12 -
	    // " followed by the name. Null means no player holds the record yet, and the view shows
	    // "-".
	    if(gData.getStats().getMostGoals() != null){
	    	SPlayer p = gData.getStats().getMostGoals();
	    	mostGoals.setText(p.getGoalsEver()+" - "+p.getName());
	    } else {
    		mostGoals.setText("-");
    	}
	    	
	    if(gData.getStats().getMostMatches() != null){
	    	SPlayer p = gData.getStats().getMostMatches();
	    	mostMatches.setText(p.getMatchesEver()+" - "+p.getName());
	    }else {
    		mostMatches.setText("-");
    	}
	    	
	    if(gData.getStats().getMostYelCards() != null){
	    	SPlayer p = gData.getStats().getMostYelCards();
	    	mostYelCards.setText(p.getYellowCardsEver()+" - "+p.getName());
	    }else {
    		mostYelCards.setText("-");
    	}
	    	
	    if(gData.getStats().getMostRedCards() != null){
	    	SPlayer p = gData.getStats().getMostRedCards();
	    	mostRedCards.setText(p.getRedCardsEver()+" - "+p.getName());
	    }else {
    		mostRedCards.setText("-");
    	}
		
	  }
}
