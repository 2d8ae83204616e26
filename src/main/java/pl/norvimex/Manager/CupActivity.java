/*
 * Builds the cups screen of a football management game from the game state held by the application
 * object (SGameData). onCreate checks which cups exist this season and whether the player's team
 * attends a European cup. It then fills the round spinners and picks the round to open from the
 * current game week. The three show*Fixtures methods turn the selected week, and the selected
 * group for European cups, into row maps for FixtureAdapter and LeagueAdapter. A ViewFlipper holds
 * the domestic and European pages, and it is switched by the arrow buttons or by horizontal swipes
 * handled in MyGestureDetector.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity registers itself as the flipper's click listener in onCreate, which is why it
 * implements OnClickListener.
 */
public class CupActivity extends Activity implements OnClickListener {

	/**
	 * Banner ad view, looked up in initAds; onResume, onPause and onDestroy also use it, so
	 * initAds must run before any of them.
	 */
	AdView mAdView;
	
	/**
	 * Built in onCreate around MyGestureDetector; gestureListener forwards every touch on the
	 * flipper and on the lists to it.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Minimum horizontal travel in pixels for a fling to count as a page swipe; the test is
	 * strict, so exactly 100 px does not switch.
	 */
	private static final int SWIPE_MIN_DISTANCE = 100;
    /**
     * A fling whose vertical drift exceeds this many pixels is ignored, so vertical scrolling of
     * the lists does not flip pages.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal fling speed, in pixels per second as reported by GestureDetector, needed
     * for a swipe to switch pages.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Assigned only in the block at the end of onCreate, when both a domestic cup and an attended
     * European cup exist; until then it is null.
     */
    ViewFlipper flipper;
	
	/**
	 * Finds the banner, installs a failure listener and starts the first load; onCreate calls it
	 * right after setContentView so the view exists.
	 */
	void initAds() {
		// ADS
    	
    		mAdView = (AdView) findViewById(R.id.adView);
    	
	    	// Removing the view with GONE instead of INVISIBLE lets the rest of the layout reclaim
	    	// the space the failed banner would have taken.
	    	mAdView.setAdListener(new AdListener() {
	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	                // Any load failure hides the ad view
	                mAdView.setVisibility(View.GONE);
	            }
	        });
	    	
	    	// The request is built with no targeting options.
	    	AdRequest adRequest = new AdRequest.Builder().build();
			
	    	// Start loading the ad in the background.
	    	mAdView.loadAd(adRequest);
    	
    	}
	
	boolean userDestroyed = false;
	
	/**
	 * Resumes the ad view together with the activity; it relies on mAdView having been set by
	 * initAds in onCreate.
	 */
	@Override
	public void onResume() {
	  super.onResume();
	  mAdView.resume();
	}
	
	/**
	 * Frees the ad view and detaches the layout background before the activity goes away.
	 */
	@Override
	protected void onDestroy() { 
		LinearLayout main = ((LinearLayout)findViewById(R.id.mainLinearLayout));
		// Clearing the drawable callback removes the drawable's reference back to the layout view,
		// so the background does not keep the destroyed view alive.
		main.getBackground().setCallback(null); 
        // The ad is destroyed before super.onDestroy so the view is still attached while the ad
        // releases its resources.
        mAdView.destroy();
		super.onDestroy(); 
	} 
	
	/**
	 * Pauses the ad before the activity's own pause, the mirror image of the order used in
	 * onResume.
	 */
	@Override
	protected void onPause() {
	  mAdView.pause();
	  super.onPause();
	}
	
	/**
	 * Row maps for the domestic fixture list; rebuilt on every showDomesticCupFixtures call and
	 * handed to FixtureAdapter.
	 */
	private ArrayList domesticCupList = new ArrayList();
	private ArrayList championsCupList = new ArrayList();
	private ArrayList europaCupList = new ArrayList();
	/**
	 * Index of the European group selected in the group spinner; it picks both the table shown and
	 * the two fixtures kept per group week.
	 */
	private int groupShown = 0;
	/**
	 * Index into the domestic cup's fixture weeks, which is the same as the position in the
	 * domestic round spinner.
	 */
	private int domesticWeekShown = 0;
	/**
	 * Index into the fixture weeks of whichever European cup is shown; indices 2 to 7 are group
	 * weeks, and the other indices are knockout or qualifying rounds.
	 */
	private int europeanWeekShown = 0;
	
	/**
	 * Turns horizontal flings into page changes on the flipper, with the same animations as the
	 * arrow buttons.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Rejects mostly vertical gestures first: a drift above 250 px on Y cancels the
                // swipe whatever the horizontal distance.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Moves forward only if a later child exists, so a swipe on the last page does
                	// nothing instead of wrapping to the first.
                	if(flipper.getDisplayedChild()+1<flipper.getChildCount()) {
                    flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_left);
            		flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_left);
            		flipper.showNext();
                	}
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Moving back is likewise limited to child index above 0; the arrow buttons
                	// below have no such guard.
                	if(flipper.getDisplayedChild()>0) {
                	flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_right);
            		flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_right);
            		flipper.showPrevious();
                	}
                }
            } catch (Exception e) {
                // nothing
            }
            // Always returns false, even after switching pages, and any exception in the block
            // (for example while flipper is still null) is swallowed above.
            return false;
        }

    }
	
	/**
	 * Fills the shared European fixture list and the group table for europeanWeekShown and
	 * groupShown, using Champions Cup data. It relies on the current week index being in range of
	 * getFixtureWeeks.
	 */
	private void showChampionsCupFixtures() {
		final SGameData gData = (SGameData)getApplication();
		boolean showFixtures = true;
		// A week counts as empty when its match array has length 0 or its first slot is null, so
		// an array that is allocated but not filled shows the "no matches" text.
		if(gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches().length==0) showFixtures = false;
		else if(gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[0]==null) showFixtures = false;
		// Non-empty week: the fixture list is shown and the "no matches" label is hidden; the
		// group table is handled next.
		if(showFixtures==true) {
			ListView championsCupListView = (ListView)findViewById(R.id.championsCupList);
			TextView noMatchesTV = (TextView)findViewById(R.id.noMatches2TV);
			noMatchesTV.setVisibility(TextView.GONE);
			championsCupListView.setVisibility(ListView.VISIBLE);
			boolean showTable = true;
			// The group table and group spinner are shown only for week indices 2 to 7; for
			// example week 1 or week 8 hides both. The single `|` evaluates both comparisons, and
			// that gives the same result here.
			if(europeanWeekShown<2 | europeanWeekShown>=8) showTable = false;
			if(showTable==true) {
				Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
				groupSelect.setVisibility(Spinner.VISIBLE);
				ListView groupTables = (ListView)findViewById(R.id.groupTableList);
				groupTables.setVisibility(ListView.VISIBLE);
				// The first table row is a header: place and team are blank, the other columns
				// hold localized column titles, and it is never marked as the player's or
				// coloured.
				ArrayList tableList = new ArrayList();
		 		Map map = new HashMap();
		        map.put("place", "");
		        map.put("team", "");
		        map.put("matches", getResources().getString(R.string.matchesTable));
		        map.put("wins", getResources().getString(R.string.winsTable));
		        map.put("draws", getResources().getString(R.string.drawsTable));
		        map.put("losses", getResources().getString(R.string.lossesTable));
		        map.put("goals", getResources().getString(R.string.goalsTable));
		        map.put("points", getResources().getString(R.string.pointsTable));
		        map.put("player", "false");
		        map.put("color", "none");
		        tableList.add(map);
		 		// Util returns one list per group; each group is a list of rows, and each row is
		 		// read below as [team name, wins, draws, losses, goals for, goals against].
		 		ArrayList groups = Util.getChampionsCupTables(gData);
		 		ArrayList group = (ArrayList)groups.get(groupShown);
				// Exactly four standings rows are read per group, so every group list must hold at
				// least four rows.
				for(int i=0;i<4;i++) {
					ArrayList row = (ArrayList)group.get(i);
					Map standingMap = new HashMap();
					standingMap.put("place", i+1+".");
					standingMap.put("team", row.get(0));
					// Integer addition runs before the string concatenation; a row [name, 2, 1, 1,
					// 5, 3] gives "4" matches, goals "5:3" and, two lines down, 2*3+1 = "7"
					// points.
					standingMap.put("matches", (Integer)row.get(1)+(Integer)row.get(2)+(Integer)row.get(3)+"");
					standingMap.put("wins", row.get(1)+"");
					standingMap.put("draws", row.get(2)+"");
					standingMap.put("losses", row.get(3)+"");
					standingMap.put("goals", row.get(4)+":"+row.get(5));
					standingMap.put("points", (Integer)row.get(1)*3+(Integer)row.get(2)+"");
					// Marks the row whose team name equals the name of the player's chosen league
					// team, so the adapter can highlight it.
					if(gData.getLeague().getTeams()[gData.getChosenTeam()].getName().equals(row.get(0))) standingMap.put("player", "true");
					else  standingMap.put("player", "false");
					// Places 1 and 2 are tagged green and place 3 blue; place 4 stays "none".
					if(i+1<=2) standingMap.put("color", "green");
					else if(i+1==3) standingMap.put("color", "blue");
					else standingMap.put("color", "none");
					tableList.add(standingMap);
				}
				 // The table gets the swipe listener too, so a horizontal fling over it still
				 // changes the page.
				 groupTables.setOnTouchListener(gestureListener);
				 LeagueAdapter leagueAdapter = new LeagueAdapter(this, 0, tableList);
				 groupTables.setAdapter(leagueAdapter);
			}
			else {
				Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
				groupSelect.setVisibility(Spinner.GONE);
				ListView groupTables = (ListView)findViewById(R.id.groupTableList);
				groupTables.setVisibility(ListView.GONE);
			}
			// A fresh list per call, so the rows from the previously shown week or group never
			// carry over.
			championsCupList = new ArrayList();
			for(int i=0;i<gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches().length;i++) {
			boolean show = true;
			// Outside group weeks every match of the week is listed. In group weeks only matches
			// groupShown*2 and groupShown*2+1 are kept, so group index 3 keeps matches 6 and 7:
			// two fixtures per group per week.
			if(europeanWeekShown<2 | europeanWeekShown>=8) show = true;
			else {
				if(i==groupShown*2 | i==(groupShown*2)+1) show = true;
				else show = false;
			}
 			if(show==true) {
	 		Map map = new HashMap();
	 		// Stored team numbers are 1-based and are shifted to 0-based indices into
	 		// getPlayingTeams; a stored -1 becomes -2, which the next lines show as "-".
	 		int homeTeam = gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getHomeTeam()-1;
	 		int awayTeam = gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getAwayTeam()-1;
	 		int homeGoals = gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getHomeResult();
	 		int awayGoals = gData.getChampionsCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getAwayResult();
	        if(homeTeam!=-2) map.put("homeTeam", gData.getChampionsCup().getPlayingTeams().get(homeTeam).getName());
	        else map.put("homeTeam", "-");
	        // A goal value below -10 is shown with 100 added and an asterisk on that side: home
	        // -98 with away 1 shows "*2:1". A non-negative home value prints plainly, and anything
	        // else prints "-:-".
	        if(homeGoals<-10) map.put("result", "*"+(homeGoals+100)+":"+awayGoals);
	        else if(awayGoals<-10) map.put("result", homeGoals+":"+(awayGoals+100)+"*");
	        else if(homeGoals>-1) map.put("result", homeGoals+":"+awayGoals);
	        else map.put("result", "-:-");
	        if(awayTeam!=-2) map.put("awayTeam", gData.getChampionsCup().getPlayingTeams().get(awayTeam).getName());
	        else map.put("awayTeam", "-");
	        // The home side is checked first, so a match where both names equal the player's team
	        // is tagged "home". The "player" value tells FixtureAdapter which side to highlight.
	        if(homeTeam!=-2 && gData.getChampionsCup().getPlayingTeams().get(homeTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) map.put("player", "home");
	        else if(awayTeam!=-2 && gData.getChampionsCup().getPlayingTeams().get(awayTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) map.put("player", "away");          
	        else map.put("player", "none");
	        championsCupList.add(map);
 				}
			}
	        
	        // The adapter is rebuilt on each call rather than updated in place.
	        FixtureAdapter fixtureAdapter = new FixtureAdapter(this, 0, championsCupList);
	        championsCupListView.setAdapter(fixtureAdapter);
		}
		else {
		// Empty-week branch: it hides the list, the group spinner and the group table, and shows
		// the localized "no matches" text in their place.
		ListView championsCupListView = (ListView)findViewById(R.id.championsCupList);
		TextView noMatchesTV = (TextView)findViewById(R.id.noMatches2TV);
		noMatchesTV.setVisibility(TextView.VISIBLE);
		championsCupListView.setVisibility(ListView.GONE);
		Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
        groupSelect.setVisibility(Spinner.GONE);
		ListView groupTables = (ListView)findViewById(R.id.groupTableList);
		groupTables.setVisibility(ListView.GONE);
		noMatchesTV.setText(R.string.noMatchesToShow);
		}
	}
	
	/**
	 * Same procedure as showChampionsCupFixtures but reads the Europa Cup, and only the table
	 * colours differ. It writes into the same list view, since only one European cup is set up per
	 * screen.
	 */
	private void showEuropaCupFixtures() {
		final SGameData gData = (SGameData)getApplication();
		boolean showFixtures = true;
		if(gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches().length==0) showFixtures = false;
		else if(gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[0]==null) showFixtures = false;
		if(showFixtures==true) {
			// Uses the championsCupList view id on purpose: the layout has one European fixture
			// list, and Europa rows fill it too.
			ListView europaCupListView = (ListView)findViewById(R.id.championsCupList);
			TextView noMatchesTV = (TextView)findViewById(R.id.noMatches2TV);
			noMatchesTV.setVisibility(TextView.GONE);
			europaCupListView.setVisibility(ListView.VISIBLE);
			boolean showTable = true;
			// The same week window 2 to 7 as the Champions Cup decides whether the group table is
			// shown.
			if(europeanWeekShown<2 | europeanWeekShown>=8) showTable = false;
			if(showTable==true) {
				Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
				groupSelect.setVisibility(Spinner.VISIBLE);
				ListView groupTables = (ListView)findViewById(R.id.groupTableList);
				groupTables.setVisibility(ListView.VISIBLE);
				ArrayList tableList = new ArrayList();
		 		Map map = new HashMap();
		        map.put("place", "");
		        map.put("team", "");
		        map.put("matches", getResources().getString(R.string.matchesTable));
		        map.put("wins", getResources().getString(R.string.winsTable));
		        map.put("draws", getResources().getString(R.string.drawsTable));
		        map.put("losses", getResources().getString(R.string.lossesTable));
		        map.put("goals", getResources().getString(R.string.goalsTable));
		        map.put("points", getResources().getString(R.string.pointsTable));
		        map.put("player", "false");
		        map.put("color", "none");
		        tableList.add(map);
		 		// The groups come from Util.getEuropaCupTables and are indexed by groupShown,
		 		// which the Europa group spinner sets over 12 names (indices 0 to 11).
		 		ArrayList groups = Util.getEuropaCupTables(gData);
		 		ArrayList group = (ArrayList)groups.get(groupShown);
				for(int i=0;i<4;i++) {
					ArrayList row = (ArrayList)group.get(i);
					Map standingMap = new HashMap();
					standingMap.put("place", i+1+".");
					standingMap.put("team", row.get(0));
					standingMap.put("matches", (Integer)row.get(1)+(Integer)row.get(2)+(Integer)row.get(3)+"");
					standingMap.put("wins", row.get(1)+"");
					standingMap.put("draws", row.get(2)+"");
					standingMap.put("losses", row.get(3)+"");
					standingMap.put("goals", row.get(4)+":"+row.get(5));
					standingMap.put("points", (Integer)row.get(1)*3+(Integer)row.get(2)+"");
					if(gData.getLeague().getTeams()[gData.getChosenTeam()].getName().equals(row.get(0))) standingMap.put("player", "true");
					else  standingMap.put("player", "false");
					// Only places 1 and 2 are coloured, in blue; places 3 and 4 stay "none".
					if(i+1<=2) standingMap.put("color", "blue");
					else  standingMap.put("color", "none");
					tableList.add(standingMap);
				}
				groupTables.setOnTouchListener(gestureListener);
				LeagueAdapter leagueAdapter = new LeagueAdapter(this, 0, tableList);
				groupTables.setAdapter(leagueAdapter);
			}
			else {
				Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
				groupSelect.setVisibility(Spinner.GONE);
				ListView groupTables = (ListView)findViewById(R.id.groupTableList);
				groupTables.setVisibility(ListView.GONE);
			}
			// Results are stored in europaCupList but displayed in the shared championsCupList
			// view.
			europaCupList = new ArrayList();
			for(int i=0;i<gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches().length;i++) {
			boolean show = true;
			if(europeanWeekShown<2 | europeanWeekShown>=8) show = true;
			else {
				// Same two-matches-per-group filter as the Champions Cup: group index 5 keeps
				// matches 10 and 11 of a group week.
				if(i==groupShown*2 | i==(groupShown*2)+1) show = true;
				else show = false;
			}
 			if(show==true) {
	 		Map map = new HashMap();
	 		// The team numbers are 1-based; a stored 1 points at getPlayingTeams().get(0), and a
	 		// stored -1 becomes -2 and shows as "-".
	 		int homeTeam = gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getHomeTeam()-1;
	 		int awayTeam = gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getAwayTeam()-1;
	 		int homeGoals = gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getHomeResult();
	 		int awayGoals = gData.getEuropaCup().getFixtureWeeks().get(europeanWeekShown).getFixtureMatches()[i].getAwayResult();
	        if(homeTeam!=-2) map.put("homeTeam", gData.getEuropaCup().getPlayingTeams().get(homeTeam).getName());
	        else map.put("homeTeam", "-");
	        // Same result encoding as the Champions Cup: away -97 with home 0 shows "0:3*", and a
	        // negative home value above -11 shows "-:-".
	        if(homeGoals<-10) map.put("result", "*"+(homeGoals+100)+":"+awayGoals);
	        else if(awayGoals<-10) map.put("result", homeGoals+":"+(awayGoals+100)+"*");
	        else if(homeGoals>-1) map.put("result", homeGoals+":"+awayGoals);
	        else map.put("result", "-:-");
	        if(awayTeam!=-2) map.put("awayTeam", gData.getEuropaCup().getPlayingTeams().get(awayTeam).getName());
	        else map.put("awayTeam", "-");
	        if(homeTeam!=-2 && gData.getEuropaCup().getPlayingTeams().get(homeTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) map.put("player", "home");
	        else if(awayTeam!=-2 && gData.getEuropaCup().getPlayingTeams().get(awayTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) map.put("player", "away");          
	        else map.put("player", "none");
	        europaCupList.add(map);
 				}
			}
	        
	        // A new adapter on each call.
	        FixtureAdapter fixtureAdapter = new FixtureAdapter(this, 0, europaCupList);
	        europaCupListView.setAdapter(fixtureAdapter);
		}
		else {
		// The empty-week handling matches the Champions Cup, including hiding the group controls.
		ListView europaCupListView = (ListView)findViewById(R.id.championsCupList);
		TextView noMatchesTV = (TextView)findViewById(R.id.noMatches2TV);
		noMatchesTV.setVisibility(TextView.VISIBLE);
		europaCupListView.setVisibility(ListView.GONE);
		Spinner groupSelect = (Spinner)findViewById(R.id.groupSelectSpinner);
        groupSelect.setVisibility(Spinner.GONE);
		ListView groupTables = (ListView)findViewById(R.id.groupTableList);
		groupTables.setVisibility(ListView.GONE);
		noMatchesTV.setText(R.string.noMatchesToShow);
		}
	}
	
	/**
	 * Lists every fixture of domesticWeekShown with no group filtering or table. Teams come from
	 * getDomesticCup().getTeams() instead of playing teams.
	 */
	private void showDomesticCupFixtures() {
		final SGameData gData = (SGameData)getApplication();
		// The list is reset before the emptiness test, so an empty week leaves an empty
		// domesticCupList.
		domesticCupList = new ArrayList();
		boolean show = true;
		// Same emptiness rule as the European lists: zero length or a null first match.
		if(gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches().length==0) show = false;
		else if(gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches()[0]==null) show = false;
		if(show==true) {
			// Every slot of the match array is dereferenced, so once slot 0 is non-null all later
			// slots must be non-null as well.
			for(int i=0;i<gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches().length;i++) {
			    Map map = new HashMap();
			    // The same 1-based to 0-based shift, with -2 standing for a stored -1 that is
			    // shown as "-".
			    int homeTeam = gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches()[i].getHomeTeam()-1;
		 		int awayTeam = gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches()[i].getAwayTeam()-1;
		 		int homeGoals = gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches()[i].getHomeResult();
		 		int awayGoals = gData.getDomesticCup().getFixtureWeeks().get(domesticWeekShown).getFixtureMatches()[i].getAwayResult();
		        if(homeTeam!=-2) map.put("homeTeam", gData.getDomesticCup().getTeams().get(homeTeam).getName());
		        else map.put("homeTeam", "-");
		        // Same result formatting as the European lists: home -99 with away 4 shows "*1:4".
		        if(homeGoals<-10) map.put("result", "*"+(homeGoals+100)+":"+awayGoals);
		        else if(awayGoals<-10) map.put("result", homeGoals+":"+(awayGoals+100)+"*");
		        else if(homeGoals>-1) map.put("result", homeGoals+":"+awayGoals);
		        else map.put("result", "-:-");
		        if(awayTeam!=-2) map.put("awayTeam", gData.getDomesticCup().getTeams().get(awayTeam).getName());
		        else map.put("awayTeam", "-");
		        // -1 means the player's team plays in neither slot. The away test runs after the
		        // home test and overwrites it, so if both names match, the row is tagged "away",
		        // the opposite of the European lists.
		        int playerSide = -1;
		        if(homeTeam!=-2 && gData.getDomesticCup().getTeams().get(homeTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) playerSide = 0;
		        if(awayTeam!=-2 && gData.getDomesticCup().getTeams().get(awayTeam).getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) playerSide = 1;
		        if(playerSide==0) map.put("player", "home");
		        else if(playerSide==1) map.put("player", "away");          
		        else map.put("player", "none");
		        domesticCupList.add(map);
		        
			}
			
			// The list and its "no matches" label are toggled only after all rows are built.
			ListView domesticCupListView = (ListView)findViewById(R.id.domesticCupList);
			TextView noMatchesTV = (TextView)findViewById(R.id.noMatches1TV);
			noMatchesTV.setVisibility(TextView.GONE);
			domesticCupListView.setVisibility(ListView.VISIBLE);
			   
			FixtureAdapter fixtureAdapter = new FixtureAdapter(this, 0, domesticCupList);
	        domesticCupListView.setAdapter(fixtureAdapter);
		}
		else {
		// The empty branch shows the "no matches" text in noMatches1TV, the domestic page's label.
		ListView domesticCupListView = (ListView)findViewById(R.id.domesticCupList);
		TextView noMatchesTV = (TextView)findViewById(R.id.noMatches1TV);
		noMatchesTV.setVisibility(TextView.VISIBLE);
		domesticCupListView.setVisibility(ListView.GONE);
		noMatchesTV.setText(R.string.noMatchesToShow);
		}
	}
	
	/**
	 * Sets up the screen in a fixed order: layout, ads, gestures, European cup page, domestic cup
	 * page, then flipper navigation. Any NullPointerException in the two cup sections relaunches
	 * the app.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Must come before setContentView, because Android accepts window feature requests only
	    // before content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.cupsmenu);
	    
	    // Ads start loading before any game data is read, so the banner appears even when cup
	    // setup fails.
	    initAds();
        
        // Gesture detection
        gestureDetector = new GestureDetector(new MyGestureDetector());
        // One touch listener is shared by every view that should react to swipes; it returns the
        // detector's result, and onFling returns false.
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        
        TextView titleText = (TextView)findViewById(R.id.titleTV1);
        
    	// Game state is kept in the Application subclass, so it is shared with the other screens.
    	final SGameData gData = (SGameData)getApplication();
        
    	try {
    	// cupPlayed1 tracks the Europa Cup object and cupPlayed2 the Champions Cup object.
    	boolean cupPlayed1 = false;
    	boolean cupPlayed2 = false;
    	if(gData.getEuropaCup()!=null) cupPlayed1 = true;
    	if(gData.getChampionsCup()!=null) cupPlayed2 = true;
    	// Sets up the European page when either cup object exists this season.
    	if(cupPlayed1==true | cupPlayed2==true) {
        	// Both cups' attendance flags are read with a non-short-circuit `|`, so both objects
        	// are dereferenced here.
        	if(gData.getEuropaCup().isPlayerAttending()==true | gData.getChampionsCup().isPlayerAttending()==true) {
	        	// European Cups
	        	titleText.setText(getResources().getString(R.string.domesticCup));
		        TextView titleText2 = (TextView)findViewById(R.id.titleTV2);
		        // Europa takes priority: if the player attends it, its 17 rounds and 12 groups are
		        // used; otherwise the Champions Cup's 15 rounds and 8 groups are used.
		        if(gData.getEuropaCup().isPlayerAttending()==true) {
			        // Names for the 17 Europa week indices: 2 qualifying, 6 group, a two-leg round
			        // of 32 and round of 16, two-leg quarter- and semi-finals, and the final.
			        // Position i must match fixture week i.
			        String[] weekNames = new String[17];
			        weekNames[0] = getResources().getString(R.string.qualificationStage1);
			        weekNames[1] = getResources().getString(R.string.qualificationStage2);
			        weekNames[2] = getResources().getString(R.string.groupStage1);
			        weekNames[3] = getResources().getString(R.string.groupStage2);
			        weekNames[4] = getResources().getString(R.string.groupStage3);
			        weekNames[5] = getResources().getString(R.string.groupStage4);
			        weekNames[6] = getResources().getString(R.string.groupStage5);
			        weekNames[7] = getResources().getString(R.string.groupStage6);
			        weekNames[8] = getResources().getString(R.string.roundOf321);
			        weekNames[9] = getResources().getString(R.string.roundOf322);
			        weekNames[10] = getResources().getString(R.string.roundOf161);
			        weekNames[11] = getResources().getString(R.string.roundOf162);
			        weekNames[12] = getResources().getString(R.string.quarterFinals1);
			        weekNames[13] = getResources().getString(R.string.quarterFinals2);
			        weekNames[14] = getResources().getString(R.string.semiFinals1);
			        weekNames[15] = getResources().getString(R.string.semiFinals2);
			        weekNames[16] = getResources().getString(R.string.finalMatch);
			        final Spinner spinner = (Spinner) findViewById(R.id.europeanCupSpinner);
			        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, weekNames);
			        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        spinner.setAdapter(adapter2);
			        // Twelve group names for Europa; a spinner position p becomes groupShown p,
			        // and that selects tables group p and fixtures 2p and 2p+1.
			        String[] groupNames = new String[12];
			        groupNames[0] = getResources().getString(R.string.groupA);
			        groupNames[1] = getResources().getString(R.string.groupB);
			        groupNames[2] = getResources().getString(R.string.groupC);
			        groupNames[3] = getResources().getString(R.string.groupD);
			        groupNames[4] = getResources().getString(R.string.groupE);
			        groupNames[5] = getResources().getString(R.string.groupF);
			        groupNames[6] = getResources().getString(R.string.groupG);
			        groupNames[7] = getResources().getString(R.string.groupH);
			        groupNames[8] = getResources().getString(R.string.groupI);
			        groupNames[9] = getResources().getString(R.string.groupJ);
			        groupNames[10] = getResources().getString(R.string.groupK);
			        groupNames[11] = getResources().getString(R.string.groupL);
			        final Spinner spinner2 = (Spinner) findViewById(R.id.groupSelectSpinner);
			        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item, groupNames);
			        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        spinner2.setAdapter(adapter3);
			        // On every pick the group index is updated and the page is redrawn.
			        // getSelectedItemId equals the position, because ArrayAdapter uses positions
			        // as item ids.
			        spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// The cast to int is lossless, since the id is a spinner position.
							groupShown = (int)spinner2.getSelectedItemId();
							showEuropaCupFixtures();
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							// Do Nothing
						}
			        });
			        // Opens the group that contains the player's team by scanning the first group
			        // week (index 2) for a match involving it.
			        if(gData.getEuropaCup().getFixtureWeeks().get(2)!=null) {
		        	if(gData.getEuropaCup().getFixtureWeeks().get(2).getFixtureMatches()!=null) {
		        	if(gData.getEuropaCup().getFixtureWeeks().get(2).getFixtureMatches().length>0)
		        	for(int i=0;i<gData.getEuropaCup().getFixtureWeeks().get(2).getFixtureMatches().length;i++) {
		        		// The same 1-based shift as the fixture lists; a placeholder team number
		        		// here would index the list with -2.
		        		int homeTeam = gData.getEuropaCup().getFixtureWeeks().get(2).getFixtureMatches()[i].getHomeTeam()-1;
		        		int awayTeam = gData.getEuropaCup().getFixtureWeeks().get(2).getFixtureMatches()[i].getAwayTeam()-1;
		        		boolean groupFound = false;
		        		// Compares team objects by reference, not by name as the fixture rows do,
		        		// so it relies on getPlayingTeams holding the same instances as the
		        		// league.
		        		if(gData.getEuropaCup().getPlayingTeams().get(homeTeam)==gData.getLeague().getTeams()[gData.getChosenTeam()]) groupFound = true;
		        		if(gData.getEuropaCup().getPlayingTeams().get(awayTeam)==gData.getLeague().getTeams()[gData.getChosenTeam()]) groupFound = true;
						if(groupFound==true) {
			        		// Two matches per group per week, so match index 5 gives group 5/2 =
			        		// 2. A later match of the player's team would overwrite the choice,
			        		// though both matches of a group map to the same index.
			        		groupShown = i / 2;
			        		spinner2.setSelection(groupShown);
		        		}
		        	}
		        	}
		        	}
			        // Chooses the first round not yet played: it counts the rounds whose week
			        // number +1 is at most the current week. With week numbers [3,7,12] and
			        // current week 8, rounds 0 and 1 qualify, so index 2 opens.
			        int weekToShow = 0;
			        for(int i=0;i<gData.getEuropaCup().getWeekNumbers().size();i++) {
			        	// The loop stops at the first round still ahead, so out-of-order week
			        	// numbers after it are ignored.
			        	if(gData.getEuropaCup().getWeekNumbers().get(i)+1<=gData.getCurrentWeek()) weekToShow = i+1;
			        	else break;
			        }
			        // Once every round is past, the count equals the size and is clamped to the
			        // last index: with [3,7,12] and current week 20 the count is 3, and index 2
			        // opens.
			        weekToShow = Math.min(weekToShow, gData.getEuropaCup().getWeekNumbers().size()-1);
			        // The field is set directly as well, so the showEuropaCupFixtures call below
			        // uses this week even before the spinner reports a selection.
			        spinner.setSelection(weekToShow);
			        europeanWeekShown = weekToShow;
			        // A listener set after setSelection can still run once the spinner is laid
			        // out; that repeats the same redraw.
			        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Spinner position maps one-to-one to the fixture week index.
							europeanWeekShown = (int)spinner.getSelectedItemId();
							showEuropaCupFixtures();
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							// Do Nothing
						}
			        });
			        // Draws the opening week now so the page has content before any spinner
			        // callback.
			        showEuropaCupFixtures();
			   	 	titleText2.setText(getResources().getString(R.string.europaCup));
		        }
		        else {
		        	// Champions Cup rounds: 2 qualifying, 6 group weeks, then two-leg knockouts
		        	// from the round of 16 and a final, 15 in all. There is no round of 32 as
		        	// there is in Europa.
		        	String[] weekNames = new String[15];
			        weekNames[0] = getResources().getString(R.string.qualificationStage1);
			        weekNames[1] = getResources().getString(R.string.qualificationStage2);
			        weekNames[2] = getResources().getString(R.string.groupStage1);
			        weekNames[3] = getResources().getString(R.string.groupStage2);
			        weekNames[4] = getResources().getString(R.string.groupStage3);
			        weekNames[5] = getResources().getString(R.string.groupStage4);
			        weekNames[6] = getResources().getString(R.string.groupStage5);
			        weekNames[7] = getResources().getString(R.string.groupStage6);
			        weekNames[8] = getResources().getString(R.string.roundOf161);
			        weekNames[9] = getResources().getString(R.string.roundOf162);
			        weekNames[10] = getResources().getString(R.string.quarterFinals1);
			        weekNames[11] = getResources().getString(R.string.quarterFinals2);
			        weekNames[12] = getResources().getString(R.string.semiFinals1);
			        weekNames[13] = getResources().getString(R.string.semiFinals2);
			        weekNames[14] = getResources().getString(R.string.finalMatch);
			        final Spinner spinner = (Spinner) findViewById(R.id.europeanCupSpinner);
			        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, weekNames);
			        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        spinner.setAdapter(adapter);
			        // Eight group names, so groupShown here ranges 0 to 7 and covers fixtures 0 to
			        // 15 of a group week.
			        String[] groupNames = new String[8];
			        groupNames[0] = getResources().getString(R.string.groupA);
			        groupNames[1] = getResources().getString(R.string.groupB);
			        groupNames[2] = getResources().getString(R.string.groupC);
			        groupNames[3] = getResources().getString(R.string.groupD);
			        groupNames[4] = getResources().getString(R.string.groupE);
			        groupNames[5] = getResources().getString(R.string.groupF);
			        groupNames[6] = getResources().getString(R.string.groupG);
			        groupNames[7] = getResources().getString(R.string.groupH);
			        final Spinner spinner2 = (Spinner) findViewById(R.id.groupSelectSpinner);
			        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, groupNames);
			        spinner2.setAdapter(adapter2);
			        // Same behaviour as the Europa group listener, but it redraws the Champions
			        // Cup.
			        spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							groupShown = (int)spinner2.getSelectedItemId();
							showChampionsCupFixtures();
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							// Do Nothing
						}
			        });
			        // Finds the player's group in the first Champions Cup group week, with the
			        // same i/2 mapping: match 9 gives group 4.
			        if(gData.getChampionsCup().getFixtureWeeks().get(2)!=null) {
		        	if(gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches()!=null) {
		        	if(gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches().length>0)
		        	for(int i=0;i<gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches().length;i++) {
		        		int homeTeam = gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches()[i].getHomeTeam()-1;
		        		int awayTeam = gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches()[i].getAwayTeam()-1;
		        		boolean groupFound = false;
		        		// Again compares team objects by reference against the chosen league team.
		        		if(gData.getChampionsCup().getPlayingTeams().get(homeTeam)==gData.getLeague().getTeams()[gData.getChosenTeam()]) groupFound = true;
		        		if(gData.getChampionsCup().getPlayingTeams().get(awayTeam)==gData.getLeague().getTeams()[gData.getChosenTeam()]) groupFound = true;
						if(groupFound==true) {
			        		// Also moves the group spinner to this group so the control matches
			        		// groupShown.
			        		groupShown = i / 2;
			        		spinner2.setSelection(groupShown);
		        		}
		        	}
		        	}
		        	}
			        // The same week-selection rule as Europa, applied to the Champions Cup's week
			        // numbers.
			        int weekToShow = 0;
			        for(int i=0;i<gData.getChampionsCup().getWeekNumbers().size();i++) {
			        	if(gData.getChampionsCup().getWeekNumbers().get(i)+1<=gData.getCurrentWeek()) weekToShow = i+1;
			        	else break;
			        }
			        // Clamped to the last round once the whole cup is behind the current week.
			        weekToShow = Math.min(weekToShow, gData.getChampionsCup().getWeekNumbers().size()-1);
			        spinner.setSelection(weekToShow);
			        europeanWeekShown = weekToShow;
			        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							europeanWeekShown = (int)spinner.getSelectedItemId();
							showChampionsCupFixtures();
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							// Do Nothing
						}
			        });
			        // Draws the chosen Champions Cup week before the title is set.
			        showChampionsCupFixtures();
			   	 	titleText2.setText(getResources().getString(R.string.championsCup));
		        }
        	}
        	else {
        		// The cup objects exist but the player attends neither. The title falls back to
        		// the generic cups text, and removing the next-arrow background hides the way to
        		// the second page.
        		titleText.setText(getResources().getString(R.string.cups));
    	        ImageButton nextButton = (ImageButton)findViewById(R.id.cupsNextButton);
    	        nextButton.setBackgroundDrawable(null);
        	}
        }
        else {
        	// Same fallback when neither European cup object exists.
        	titleText.setText(getResources().getString(R.string.cups));
	        ImageButton nextButton = (ImageButton)findViewById(R.id.cupsNextButton);
	        nextButton.setBackgroundDrawable(null);
        }
        // The domestic section runs after the European one and overwrites titleText with the
        // domestic cup name when that cup exists.
        boolean cupPlayed = false;
    	if(gData.getDomesticCup()!=null) cupPlayed = true;
    	if(cupPlayed==true) {
    		titleText.setText(getResources().getString(R.string.domesticCup));
    		// The round names depend on the league symbol, because each league's cup has its own
    		// number of fixture weeks and replay or two-leg rounds. Entry i must describe domestic
    		// fixture week i.
    		String[] weekNames = null;
    		// A ten-round cup with a replay week after each round up to the quarter-finals; the
    		// semi-final and final have none.
    		if(gData.getLeagueSymbol().equals("EN")) {
    			weekNames = new String[10];
    			weekNames[0] = getResources().getString(R.string.roundOf64);
    			weekNames[1] = getResources().getString(R.string.roundOf64Replay);
    			weekNames[2] = getResources().getString(R.string.roundOf32);
    			weekNames[3] = getResources().getString(R.string.roundOf32Replay);
    			weekNames[4] = getResources().getString(R.string.roundOf16);
    			weekNames[5] = getResources().getString(R.string.roundOf16Replay);
    			weekNames[6] = getResources().getString(R.string.quarterFinals);
    			weekNames[7] = getResources().getString(R.string.quarterFinalsReplay);
    			weekNames[8] = getResources().getString(R.string.semiFinals);
    			weekNames[9] = getResources().getString(R.string.finalMatch);
	    	}
	        else if(gData.getLeagueSymbol().equals("PL")) {
	        	weekNames = new String[7];
		        weekNames[0] = getResources().getString(R.string.roundOf32);
		        weekNames[1] = getResources().getString(R.string.roundOf16);
		        weekNames[2] = getResources().getString(R.string.quarterFinals1);
		        weekNames[3] = getResources().getString(R.string.quarterFinals2);
		        weekNames[4] = getResources().getString(R.string.semiFinals1);
		        weekNames[5] = getResources().getString(R.string.semiFinals2);
		        weekNames[6] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("ES")) {
	        	weekNames = new String[9];
		        weekNames[0] = getResources().getString(R.string.roundOf321);
		        weekNames[1] = getResources().getString(R.string.roundOf322);
		        weekNames[2] = getResources().getString(R.string.roundOf161);
		        weekNames[3] = getResources().getString(R.string.roundOf162);
		        weekNames[4] = getResources().getString(R.string.quarterFinals1);
		        weekNames[5] = getResources().getString(R.string.quarterFinals2);
		        weekNames[6] = getResources().getString(R.string.semiFinals1);
		        weekNames[7] = getResources().getString(R.string.semiFinals2);
		        weekNames[8] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("FR")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf64);
	        	weekNames[1] = getResources().getString(R.string.roundOf32);
	        	weekNames[2] = getResources().getString(R.string.roundOf16);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals);
	        	weekNames[4] = getResources().getString(R.string.semiFinals);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("DE")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf64);
	        	weekNames[1] = getResources().getString(R.string.roundOf32);
	        	weekNames[2] = getResources().getString(R.string.roundOf16);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals);
	        	weekNames[4] = getResources().getString(R.string.semiFinals);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("NL")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf64);
	        	weekNames[1] = getResources().getString(R.string.roundOf32);
	        	weekNames[2] = getResources().getString(R.string.roundOf16);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals);
	        	weekNames[4] = getResources().getString(R.string.semiFinals);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("IT")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals1);
	        	weekNames[4] = getResources().getString(R.string.semiFinals2);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("PT")) {
	        	weekNames = new String[7];
	        	weekNames[0] = getResources().getString(R.string.roundOf64);
	        	weekNames[1] = getResources().getString(R.string.roundOf32);
	        	weekNames[2] = getResources().getString(R.string.roundOf16);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals);
	        	weekNames[4] = getResources().getString(R.string.semiFinals1);
	        	weekNames[5] = getResources().getString(R.string.semiFinals2);
	        	weekNames[6] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("TR")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("SC")) {
	        	weekNames = new String[8];
				weekNames[0] = getResources().getString(R.string.roundOf32);
				weekNames[1] = getResources().getString(R.string.roundOf32Replay);
				weekNames[2] = getResources().getString(R.string.roundOf16);
				weekNames[3] = getResources().getString(R.string.roundOf16Replay);
				weekNames[4] = getResources().getString(R.string.quarterFinals);
				weekNames[5] = getResources().getString(R.string.quarterFinalsReplay);
				weekNames[6] = getResources().getString(R.string.semiFinals);
				weekNames[7] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("BG")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("RU")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("GR")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals1);
	        	weekNames[4] = getResources().getString(R.string.semiFinals2);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("UA")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("BE")) {
	        	weekNames = new String[7];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals1);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals2);
	        	weekNames[4] = getResources().getString(R.string.semiFinals1);
	        	weekNames[5] = getResources().getString(R.string.semiFinals2);
	        	weekNames[6] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("RO")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals1);
	        	weekNames[4] = getResources().getString(R.string.semiFinals2);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("SE")) {
	        	weekNames = new String[6];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals1);
	        	weekNames[4] = getResources().getString(R.string.semiFinals2);
	        	weekNames[5] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("HU")) {
	        	weekNames = new String[8];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf161);
	        	weekNames[2] = getResources().getString(R.string.roundOf162);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals1);
	        	weekNames[4] = getResources().getString(R.string.quarterFinals2);
	        	weekNames[5] = getResources().getString(R.string.semiFinals1);
	        	weekNames[6] = getResources().getString(R.string.semiFinals2);
	        	weekNames[7] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("AT")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("CH")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("SV")) {
	        	weekNames = new String[5];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals);
	        	weekNames[3] = getResources().getString(R.string.semiFinals);
	        	weekNames[4] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("CZ")) {
	        	weekNames = new String[8];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf161);
	        	weekNames[2] = getResources().getString(R.string.roundOf162);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals1);
	        	weekNames[4] = getResources().getString(R.string.quarterFinals2);
	        	weekNames[5] = getResources().getString(R.string.semiFinals1);
	        	weekNames[6] = getResources().getString(R.string.semiFinals2);
	        	weekNames[7] = getResources().getString(R.string.finalMatch);
	        }
	        else if(gData.getLeagueSymbol().equals("HR")) {
	        	weekNames = new String[7];
	        	weekNames[0] = getResources().getString(R.string.roundOf32);
	        	weekNames[1] = getResources().getString(R.string.roundOf16);
	        	weekNames[2] = getResources().getString(R.string.quarterFinals1);
	        	weekNames[3] = getResources().getString(R.string.quarterFinals2);
	        	weekNames[4] = getResources().getString(R.string.semiFinals1);
	        	weekNames[5] = getResources().getString(R.string.semiFinals2);
	        	weekNames[6] = getResources().getString(R.string.finalMatch);
	        }
    		// The domestic round spinner is filled with the names chosen above, using the same
    		// spinner item layouts as the European spinners.
    		final Spinner spinner = (Spinner) findViewById(R.id.domesticCupSpinner);
    		ArrayAdapter <String> adapter = new ArrayAdapter <String> (this, R.layout.spinner_item, weekNames);
    		adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
    		spinner.setAdapter (adapter);
    		// Same "first unplayed round" rule as the European cups: week numbers [5,9] with
    		// current week 6 give index 1, the round in week 9.
    		int weekToShow = 0;
	        for(int i=0;i<gData.getDomesticCup().getWeekNumbers().size();i++) {
	        	if(gData.getDomesticCup().getWeekNumbers().get(i)+1<=gData.getCurrentWeek()) weekToShow = i+1;
	        	else break;
	        }
	        // Clamps to the last round so a finished cup opens on its final.
	        weekToShow = Math.min(weekToShow, gData.getDomesticCup().getWeekNumbers().size()-1);
	        spinner.setSelection(weekToShow);
	        domesticWeekShown = weekToShow;
			// Each domestic pick updates domesticWeekShown and rebuilds the domestic list.
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					domesticWeekShown = (int)spinner.getSelectedItemId();
					showDomesticCupFixtures();
				}
		        @Override
				public void onNothingSelected(AdapterView<?> arg0) {
					// Do Nothing
				}
			});   
			// Initial draw of the selected domestic round.
			showDomesticCupFixtures();
    	} else {
    		// No domestic cup this season: the label shows the "no cups this season" text, and the
    		// list and round spinner are hidden.
    		TextView noMatchesText = (TextView)findViewById(R.id.noMatches1TV);
    		noMatchesText.setText(R.string.noCupsThisSeason);
    		ListView domesticCupListView = (ListView)findViewById(R.id.domesticCupList);
        	domesticCupListView.setVisibility(ListView.GONE);
        	Spinner spinner = (Spinner) findViewById(R.id.domesticCupSpinner);
        	spinner.setVisibility(Spinner.GONE);
    	}
        } catch(NullPointerException e) {
  			// Any NullPointerException above lands here. The app's launch intent is started with
  			// CLEAR_TOP, which clears activities above the launcher activity if it is already in
  			// the task.
  			Log.d("True Football", "Restarting app...");
	  	    // The package manager supplies the package's own launcher intent, so the restart goes
	  	    // to the app's entry screen.
	  	    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
	  	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  	    startActivity(i);
  		}
        
        	// Page navigation is wired only when both pages have content: a domestic cup and an
        	// attended European cup. This check runs even after the restart branch above.
        	if(gData.getDomesticCup()!=null && (gData.getEuropaCup().isPlayerAttending()==true | gData.getChampionsCup().isPlayerAttending()==true)) {
	    	
	 	        // The flipper is assigned here, so swipes before this point reach a null flipper
	 	        // inside onFling's try block.
	 	        flipper = (ViewFlipper) findViewById(R.id.viewFlipper3);
	            
	            ImageButton prevButton = (ImageButton)findViewById(R.id.cupsPrevButton);
	            // The previous arrow on the first page shows the previous child with right-hand
	            // animations and no bounds check.
	            prevButton.setOnClickListener(
	    		        new OnClickListener(){
	    		        @Override

	    		        public void onClick(View v) {
	        		        flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_right);
	        			 	flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_right);
	        			 	flipper.showPrevious();
	    		         }
	    		       }); 
	  	      
	  	      ImageButton nextButton = (ImageButton)findViewById(R.id.cupsNextButton);
	  	      // The next arrow on the first page moves forward with the same left-hand animations
	  	      // that a right-to-left swipe uses.
	  	      nextButton.setOnClickListener(
	  		        new OnClickListener(){
	  		 
	  		        @Override
		              public void onClick(View v) {
			        		        flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_left);
			        			 	flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_left);
			        			 	flipper.showNext();
		              }
	  		        });     
	  			  
	  		        // The second page has its own pair of arrows, which behave the same as the
	  		        // first pair.
	  		        ImageButton prevButton2 = (ImageButton)findViewById(R.id.cupsPrevButton2);
	  	            prevButton2.setOnClickListener(
	  	    		        new OnClickListener(){
	  	    		        @Override

	  	    		        public void onClick(View v) {
	  	        		        flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_right);
	  	        			 	flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_right);
	  	        			 	flipper.showPrevious();
	  	    		         }
	  	    		       });   
	  	            
	  	          ImageButton nextButton2 = (ImageButton)findViewById(R.id.cupsNextButton2);
	  	  	      nextButton2.setOnClickListener(
	  	  		        new OnClickListener(){
	  	  		 
	  	  		        @Override
	  		              public void onClick(View v) {
				        		        flipper.setInAnimation(CupActivity.this, R.anim.view_transition_in_left);
				        			 	flipper.setOutAnimation(CupActivity.this, R.anim.view_transition_out_left);
				        			 	flipper.showNext();
	  		              }
	  	  		        });   
	
		            // Taps on the flipper go to this activity's onClick.
		            flipper.setOnClickListener(this);
		            // Swipe detection is attached to the flipper and to both fixture lists;
		            // otherwise the lists would take the touches and page swipes over them would
		            // not register.
		            flipper.setOnTouchListener(gestureListener);
		            
		            // Only the two fixture lists are hooked here; the group table gets the same
		            // listener each time it is drawn.
		            ListView domesticCupListView = (ListView)findViewById(R.id.domesticCupList);
		            ListView europaCupListView = (ListView)findViewById(R.id.championsCupList);
		            domesticCupListView.setOnTouchListener(gestureListener);
		            europaCupListView.setOnTouchListener(gestureListener);
	    	
        	}
	  	      
	}
	
	/**
	 * Receives taps on the flipper, which is registered in onCreate; taps make no change.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
