package pl.norvimex.Manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Plays one cup match of the chosen team: finds the cup and round from the current week, works out
 * both teams' skill, and saves the result when the second button is pressed.
 */
public class CupMatchActivity extends Activity {
	private static Random random = new Random();
	ListView awayListView;
	private int awaySkill;
	private STeam awayTeam;
	private TextView awayTeamGoalsTV;
	Button button;
	Button button2;
	private TextView commentaryTV;
	ProgressDialog dialog2;
	ListView homeListView;
	private int homeSkill;
	private STeam homeTeam; 
	private TextView homeTeamGoalsTV;
	float[] p;
	private boolean playerHome;
	private TextView timeTV;
	boolean pause = false;
	boolean neutralGround = false;
	private int cupType = 0;
	private int roundType = 0;
	private int matchType = 0;
	/**
	 * Stays {-100, -100} unless the week type is 1, 2 or 4.
	 */
	private int[] lastResult = {-100, -100};
	private int homeGoals = 0;
	private int awayGoals = 0;
	private int time = 0;
	private int stoppageTime = 0;
	private int stoppageTime2 = 0;
	private Handler handler = new Handler();
	/**
	 * Lets the inner listeners reach the activity, where this would mean the listener.
	 */
	CupMatchActivity act = this;

	// closes the loading dialog and the activity once the results have been saved
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed before finish so it does not outlive the activity.
			dialog2.dismiss();
			super.handleMessage(msg);
			finish();
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title on top
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		// Continue your initialization processing
		setContentView(R.layout.match);
		
		initAds();

		// game data is held by the application object
		SGameData gData = (pl.norvimex.Manager.SGameData) getApplicationContext();
		
		// defaulting substitutions made variable to 0 
		Util.substitutionsMade = 0;
		// These Util lists are static and outlive the activity, so they are reset here before
		// every match.
		Util.rivalSubstitutionsMade = 0;
		
		Util.rivalPlayersNotAllowedIn = new ArrayList<>();
		Util.rivalPlayersNotAllowedOut = new ArrayList<>();
		Util.substitutionsAnnounced = new ArrayList<>();
		Util.substitutionsToAnnounce = new ArrayList<>();
		
		int team1 = -1;
		int team2 = -1;
		
		try {
			
			// The checks run in order and each later hit overwrites cupType, so Europa Cup (2)
			// wins over Champions Cup (1), which wins over the domestic cup (0). Both flags must
			// be set for the European cups.
			if (Util.isNextMatchType(0, gData)[0]) {
				cupType = 0;
			}
			if (Util.isNextMatchType(1, gData)[0] && Util.isNextMatchType(1, gData)[1]) {
				cupType = 1;
			}
			if (Util.isNextMatchType(2, gData)[0] && Util.isNextMatchType(2, gData)[1]) {
				cupType = 2;
			}
			
		} 		
		catch (NullPointerException e) {
    		// we restart the app
    		Log.d("True Football", "Restarting app...");
    		
    		// startActivity does not end this method; onCreate goes on with cupType left at 0.
    		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		
		int weeksToEnd = -1;
		NFixtureWeek fixtureWeek = null;
		ArrayList<STeam> teams = null;
		
		switch (cupType) {
		
			case 0:
				
				// the values below are to be set only if the match is domestic cup
				for(int i = 0; i < gData.getDomesticCup().getWeekNumbers().size(); i++) {
					
					if (gData.getDomesticCup().getWeekNumbers().get(i) == gData.getCurrentWeek()) {
						
						 fixtureWeek = gData.getDomesticCup().getFixtureWeeks().get(i);
						 // Weeks left after this one. For example, with 5 cup weeks and i = 3 this
						 // gives 1.
						 weeksToEnd = gData.getDomesticCup().getWeekNumbers().size() - i - 1;
						 int weekType = gData.getDomesticCup().getWeekTypes().get(i);
						 teams = gData.getDomesticCup().getTeams();
						 matchType = gData.getDomesticCup().getWeekTypes().get(i);
						 
						 if (matchType == 2) {
							 lastResult = new int[2];
						 }
						 else if (matchType == 1) {
							 // Type 1 reads the result from the previous cup week, so it needs i
							 // of at least 1. The chosen team must appear there, or fixture stops
							 // at the array length.
							 int fixture = 0;
							 
							 // we look up the result of our team's match in the previous cup week. First, we try to find the match...
							 for (fixture = 0; fixture < gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches().length; fixture++) {
								  // Fixtures store team numbers from 1, while the teams list is
								  // indexed from 0.
								  int legTeam1 = gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeTeam() - 1;
								  int legTeam2 = gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayTeam() - 1;
								  // == compares object identity, so the cup's teams list must hold
								  // the same STeam objects as the league.
								  if (teams.get(legTeam1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(legTeam2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
									 break;
							 }
							 
							 lastResult = new int[] { gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeResult(), gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayResult() };
						 }
					}
				}
				
				if (matchType == 4) {
					matchType = 2;
					lastResult = new int[2]; // we set a lastResult array as to go to it length in the later code without throwing an error
				}		
							
				break;
				
			case 1:
				
				// the values below are to be set only if the match is Champions Cup
				for(int i = 0; i < gData.getChampionsCup().getWeekNumbers().size(); i++) {
					
					if (gData.getChampionsCup().getWeekNumbers().get(i) == gData.getCurrentWeek()) {
						
						 fixtureWeek = gData.getChampionsCup().getFixtureWeeks().get(i);
						 weeksToEnd = gData.getChampionsCup().getWeekNumbers().size() - i - 1;
						 int weekType = gData.getChampionsCup().getWeekTypes().get(i);
						 teams = gData.getChampionsCup().getPlayingTeams();
						 matchType = gData.getChampionsCup().getWeekTypes().get(i);
						 
						 if (matchType == 2) {
							 lastResult = new int[2];
						 }
						 else if (matchType == 1) {
							 int fixture = 0;
							 
							 // we look up the result of our team's match in the previous cup week. First, we try to find the match...
							 for (fixture = 0; fixture < gData.getChampionsCup().getFixtureWeeks().get(i - 1).getFixtureMatches().length; fixture++) {
								  int legTeam1 = gData.getChampionsCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeTeam() - 1;
								  int legTeam2 = gData.getChampionsCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayTeam() - 1;
								  if (teams.get(legTeam1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(legTeam2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
									 break;
							 }
							 
							 lastResult = new int[] { gData.getChampionsCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeResult(), gData.getChampionsCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayResult() };
						 }
					}
				}
				
				// The European cups map week type 3 to 4, while the domestic cup maps 4 to 2
				// above.
				if (matchType == 3) {
					matchType = 4;
				}
				
				break;
				
			case 2:
				
				// the values below are to be set only if the match is Europa Cup
				for(int i = 0; i < gData.getEuropaCup().getWeekNumbers().size(); i++) {
	
					if (gData.getEuropaCup().getWeekNumbers().get(i) == gData.getCurrentWeek()) {
						
						 fixtureWeek = gData.getEuropaCup().getFixtureWeeks().get(i);
						 weeksToEnd = gData.getEuropaCup().getWeekNumbers().size() - i - 1;
						 int weekType = gData.getEuropaCup().getWeekTypes().get(i);
						 teams = gData.getEuropaCup().getPlayingTeams();
						 
						 matchType = gData.getEuropaCup().getWeekTypes().get(i);
						 
						 if (matchType == 2) {
							 lastResult = new int[2];
						 }
						 else if (matchType == 1) {
							 int fixture = 0;
							 
							 // we look up the result of our team's match in the previous cup week. First, we try to find the match...
							 for (fixture = 0; fixture < gData.getEuropaCup().getFixtureWeeks().get(i - 1).getFixtureMatches().length; fixture++) {
								  int legTeam1 = gData.getEuropaCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeTeam() - 1;
								  int legTeam2 = gData.getEuropaCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayTeam() - 1;
								  if (teams.get(legTeam1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(legTeam2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
									 break;
							 }
							 
							 lastResult = new int[] { gData.getEuropaCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeResult(), gData.getEuropaCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayResult() };
						 }					
					}
				}
				
				if (matchType == 3) {
					matchType = 4;
				}
				
				break;
		}				
				
		// determining round value	
		if (weeksToEnd == 0 ) {
			roundType = 0;
			neutralGround = true;
		}
		else {
			boolean onlyTwoTreesLeft = gData.getLeagueSymbol().equals("SC") | gData.getLeagueSymbol().equals("EN") | gData.getLeagueSymbol().equals("TR");
			
			// In these leagues the domestic cup is ranked by weeks left: 1 left gives round 1 on
			// neutral ground, 2 or 3 give round 2, and more give 4.
			if (cupType == 0 & onlyTwoTreesLeft) {
				if (weeksToEnd == 1) {
					roundType = 1;
					neutralGround = true;
				}
				else if (weeksToEnd == 3 | weeksToEnd == 2) {
					roundType = 2;
				}
				else {
					roundType = 4;
				}
				
			}
			else {
				// fixtureWeek is null if no cup week matched the current week. The round is taken
				// from the number of matches that week: 2 gives 1 and 4 gives 2.
				if (fixtureWeek.getFixtureMatches().length == 2)
					roundType = 1;
				else if (fixtureWeek.getFixtureMatches().length == 4)
					roundType = 2;
				else if (cupType == 1 & fixtureWeek.getFixtureMatches().length == 16 | cupType == 2 & fixtureWeek.getFixtureMatches().length == 24)
					roundType = 3;
				else
					roundType = 4;
			}	
		}
		
		// weeksToEnd < 3 also holds for the initial -1, so this can be true even when no week
		// matched.
		boolean specialCase = gData.getLeagueSymbol().equals("FR") & cupType == 0 & weeksToEnd < 3;
		
		// case of French Domestic Cup
		if (specialCase) {
			neutralGround = true;
		}
		
		int i;
		
		// If no fixture contains the chosen team, team1 and team2 keep the teams of the last
		// fixture.
		for (i = 0; i < fixtureWeek.getFixtureMatches().length; i++) {
			  team1 = fixtureWeek.getFixtureMatches()[i].getHomeTeam() - 1;
			  team2 = fixtureWeek.getFixtureMatches()[i].getAwayTeam() - 1;
			  
			  if (teams.get(team1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(team2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
				 break;
		}  
		
		homeTeam = (teams.get(team1));
		awayTeam = (teams.get(team2));
		
		if (homeTeam == gData.getLeague().getTeams()[gData.getChosenTeam()]) {
			playerHome = true;
		}
		else {
			playerHome = false;
		}
		
		homeGoals = 0;
		awayGoals = 0;
		time = 0;
		// Gives 2 to 4 added minutes for one half and 1 to 2 for the other.
		stoppageTime = random.nextInt(3) + 2;
		stoppageTime2 = random.nextInt(2) + 1;
		
		TextView homeTeamTV = (TextView) findViewById(R.id.homeTeamNameTV); 
		homeTeamTV.setText(homeTeam.getName());
		
		TextView awayTeamTV = (TextView) findViewById(R.id.awayTeamNameTV); 
		awayTeamTV.setText(awayTeam.getName());
		
		homeTeamGoalsTV = (TextView) findViewById(R.id.homeGoalsTV);
		homeTeamGoalsTV.setText(homeGoals + "");
		
		awayTeamGoalsTV = (TextView) findViewById(R.id.awayGoalsTV);
		awayTeamGoalsTV.setText(awayGoals + "");
		
		timeTV = (TextView) findViewById(R.id.timeTV);
		timeTV.setText(time + "'");
		
		commentaryTV = (TextView) findViewById(R.id.commentaryTV);
		commentaryTV.setText(getStartText(homeTeam.getName(), awayTeam.getName()));
		
		ImageView homeEmblem = (ImageView) findViewById(R.id.homeTeamEmblem);
		ImageView awayEmblem = (ImageView) findViewById(R.id.awayTeamEmblem);
		
		int resId = getResources().getIdentifier(homeTeam.getEmblem(), "drawable", getPackageName());
		homeEmblem.setImageResource(resId);
		resId = getResources().getIdentifier(awayTeam.getEmblem(), "drawable",  getPackageName());
		awayEmblem.setImageResource(resId);
		
		// players quality by default is good (100%)
		for (final SPlayer p : homeTeam.getReserveTeam()) {
			p.setFatigue(100);
		}
		
		for (final SPlayer p : awayTeam.getReserveTeam()) {
			p.setFatigue(100);
		}
		
		// default tactics if none have been set yet
		if (gData.out.equals(""))		
			gData.out = "21220000000";
		
		int tacticCounter = 0;

		// we determine home team's skill; the tactic only changes the midfield of the player's team
		for (tacticCounter = 0; tacticCounter < homeTeam.getFirstTeam().size(); tacticCounter++) {
			final SPlayer p = homeTeam.getFirstTeam().get(tacticCounter);
			
			p.setFatigue(100);
			
			// Only the player's team gets the midfield weighting. Digit 1 of out set to '1'
			// weights CM by 1.5 and LM/RM by 0.5, and '2' does the reverse. Any other digit leaves
			// those midfielders adding only their form.
			if (playerHome & (homeTeam.getFormation().getPositions()[tacticCounter] == Position.CM | homeTeam.getFormation().getPositions()[tacticCounter] == Position.LM | homeTeam.getFormation().getPositions()[tacticCounter] == Position.RM)) {
				// homeSkill is an int, so each += truncates. For example, 100 + 1.5 * 73 gives
				// 209, not 209.5.
				if (gData.out.charAt(1) == '1' & homeTeam.getFormation().getPositions()[tacticCounter] == Position.CM)
					homeSkill += 1.5 * p.getSkill(homeTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '2' & homeTeam.getFormation().getPositions()[tacticCounter] == Position.CM)
					homeSkill += 0.5 * p.getSkill(homeTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '1' & (homeTeam.getFormation().getPositions()[tacticCounter] == Position.LM | homeTeam.getFormation().getPositions()[tacticCounter] == Position.RM))
					homeSkill += 0.5 * p.getSkill(homeTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '2' & (homeTeam.getFormation().getPositions()[tacticCounter] == Position.LM | homeTeam.getFormation().getPositions()[tacticCounter] == Position.RM))
					homeSkill += 1.5 * p.getSkill(homeTeam.getFormation().getPositions()[tacticCounter]);
			}
			else 
				homeSkill += p.getSkill(homeTeam.getFormation().getPositions()[tacticCounter]);	
			
			// influence of player's form
			homeSkill += p.getForm() * 3;
		}

		// we divide the value by 11 in order to achieve a mean value
		homeSkill /= 11;
		
		// we determine away team's skill; the tactic only changes the midfield of the player's team
		for (tacticCounter = 0; tacticCounter < awayTeam.getFirstTeam().size(); tacticCounter++) {
			final SPlayer p = awayTeam.getFirstTeam().get(tacticCounter);
				
			p.setFatigue(100);
			
			if (!playerHome & (awayTeam.getFormation().getPositions()[tacticCounter] == Position.CM | awayTeam.getFormation().getPositions()[tacticCounter] == Position.LM | awayTeam.getFormation().getPositions()[tacticCounter] == Position.RM)) {
				if (gData.out.charAt(1) == '1' & awayTeam.getFormation().getPositions()[tacticCounter] == Position.CM)
					awaySkill += 1.5 * p.getSkill(awayTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '2' & awayTeam.getFormation().getPositions()[tacticCounter] == Position.CM)
					awaySkill += 0.5 * p.getSkill(awayTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '1' & (awayTeam.getFormation().getPositions()[tacticCounter] == Position.LM | awayTeam.getFormation().getPositions()[tacticCounter] == Position.RM))
					awaySkill += 0.5 * p.getSkill(awayTeam.getFormation().getPositions()[tacticCounter]);
				
				if (gData.out.charAt(1) == '2' & (awayTeam.getFormation().getPositions()[tacticCounter] == Position.LM | awayTeam.getFormation().getPositions()[tacticCounter] == Position.RM))
					awaySkill += 1.5 * p.getSkill(awayTeam.getFormation().getPositions()[tacticCounter]);
			}
			else 
				awaySkill += p.getSkill(awayTeam.getFormation().getPositions()[tacticCounter]);	
			
			// influence of player's form on final team strength
			awaySkill += p.getForm() * 3;
		}

		// we divide the value by 11 in order to achieve a mean value
		awaySkill /= 11;
		
		// if the match is at the neutral grounds, we do not give any advantage to the hosting team
		if (!neutralGround) {
			// increasing team's strength coefficients due to home advantage
			homeSkill += 7;
			// Together with the +7 above this opens a 14-point gap between the teams.
			awaySkill -= 7;
		}
		
		// tactic flag 9 raises the skill of the player's team
		if (gData.out.charAt(9) == '1') {
			if (playerHome)
				homeSkill += 8;
			else
				awaySkill += 8;
		}
			
		// tactic flag 10 raises the skill of the player's team
		if (gData.out.charAt(10) == '1') {
			if (playerHome)
				homeSkill += 5;
			else
				awaySkill += 5;
		}
			
		// Both skills are floored at 10 after all bonuses and penalties.
		if (homeSkill < 10)
			homeSkill = 10;
		
		if (awaySkill < 10)
			awaySkill = 10;
		
		
		// players shown in the home squad list
		ArrayList<Map<String, String>> homeSquad = new ArrayList<Map<String, String>>();
		
		// list entries with name and fatigue; each starting player gets one more match played
		for (final SPlayer p : homeTeam.getFirstTeam()) {			
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", p.getName());
			map.put("fatigue", p.getFatigue() + "%");
			homeSquad.add(map);
			
			// Appearances are counted only for matches that are not simulated.
			if (!gData.isSimulate()) {
				// increase the number of matches player has played
				p.setMatchesEver(p.getMatchesEver() + 1);
			}
		}
		
		// players shown in the away squad list
		ArrayList<Map<String, String>> awaySquad = new ArrayList<Map<String, String>>();
		
		// list entries with name and fatigue; each starting player gets one more match played
		for (final SPlayer p : awayTeam.getFirstTeam()) {			
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", p.getName());
			map.put("fatigue", p.getFatigue() + "%");
			awaySquad.add(map);
			
			if (!gData.isSimulate()) {
				// increase the number of matches player has played
				p.setMatchesEver(p.getMatchesEver() + 1);
			}
		}
				
		if (playerHome) {
			// ArrayList.clone makes a shallow copy. The line-ups at kick-off are kept, but the
			// SPlayer objects are shared with the teams.
			Util.firstSquadAtTheBeginning = (ArrayList<SPlayer>) homeTeam.getFirstTeam().clone();
			Util.reserveAtTheBeginning = (ArrayList<SPlayer>) homeTeam.getReserveTeam().clone();
			Util.rivalFirstSquadAtTheBeginning = (ArrayList<SPlayer>) awayTeam.getFirstTeam().clone();
			Util.rivalReserveAtTheBeginning = (ArrayList<SPlayer>) awayTeam.getReserveTeam().clone();
		}
		else {
			Util.firstSquadAtTheBeginning = (ArrayList<SPlayer>) awayTeam.getFirstTeam().clone();
			Util.reserveAtTheBeginning = (ArrayList<SPlayer>) awayTeam.getReserveTeam().clone();
			Util.rivalFirstSquadAtTheBeginning = (ArrayList<SPlayer>) homeTeam.getFirstTeam().clone();
			Util.rivalReserveAtTheBeginning = (ArrayList<SPlayer>) homeTeam.getReserveTeam().clone();
		}

		homeListView = (ListView) findViewById(R.id.homeTeamSquad);
		awayListView = (ListView) findViewById(R.id.awayTeamSquad);

		SimpleAdapter adapter = new SimpleAdapter(this, homeSquad,
				R.layout.left_squad_list_item, new String[] { "name", "fatigue"},
				new int[] { R.id.name1, R.id.fatigue1});

		homeListView.setAdapter(adapter);
		
		adapter = new SimpleAdapter(this, awaySquad,
				R.layout.right_squad_list_item, new String[] { "name", "fatigue"},
				new int[] { R.id.name2, R.id.fatigue2});
		
		awayListView.setAdapter(adapter);

		setVariables();

		// the first click starts the match, the next one skips to the result
		button2 = (Button) findViewById(R.id.button2);
		
		// This listener replaces itself on the first click, so the first click starts the clock
		// and the second one saves the result.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final ViewFlipper match = (ViewFlipper) findViewById(R.id.matchvf);
				match.setVisibility(View.GONE);
				
				// Clears the pause set when the substitution screen opens.
				pause = false;
				handler.postDelayed(runOneMinute, 300);
				
				button2.setText("");
				
				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// act is used because this would be the click listener here.
						dialog2 = new ProgressDialog(act);
						dialog2.setMessage(getResources().getString(R.string.loading));
						dialog2.setCancelable(false);
						dialog2.show();
						
						// Saving runs off the main thread. handler2 was created on the main
						// thread, so the dialog is dismissed and the activity finished there.
						Thread thread = new Thread() {
				        	@Override 
				        	public void run() {
				            	SGameData gData = (SGameData) getApplicationContext();
				            	
				            	// finances are reset before the results are applied
				            	gData.setFinances(new ArrayList<>());
				            	
				            	// squads are restored to the line-ups from the kick-off
				            	if (playerHome) {
									// The squads are restored before setResults and afterCupMatch
									// run, so both work with the kick-off line-ups rather than the
									// ones after substitutions.
									homeTeam.setFirstTeam(Util.firstSquadAtTheBeginning);
									homeTeam.setReserveTeam(Util.reserveAtTheBeginning);
									awayTeam.setFirstTeam(Util.rivalFirstSquadAtTheBeginning);
									awayTeam.setReserveTeam(Util.rivalReserveAtTheBeginning);
								}
								else {
									awayTeam.setFirstTeam(Util.firstSquadAtTheBeginning);
									awayTeam.setReserveTeam(Util.reserveAtTheBeginning);
									homeTeam.setFirstTeam(Util.rivalFirstSquadAtTheBeginning);
									homeTeam.setReserveTeam(Util.rivalReserveAtTheBeginning);
								}
								
								setResults(false, false);
								Util.afterCupMatch(CupMatchActivity.this, gData, cupType, neutralGround);
								
								// switch tactic flag 9 from '1' to '2'
								if (String.valueOf(gData.out.charAt(9)).equals("1"))	
								{
									char [] newString = gData.out.toCharArray();
									newString[9] = '2';
									gData.out = new String(newString);
								}
								
								// Sent last, so the activity only closes after saving and the
								// change to the tactic flag.
								handler2.sendEmptyMessage(0);
				        	}
				        };
				        thread.start();
					}
				});
			}
		});

		button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final ViewFlipper match = (ViewFlipper) findViewById(R.id.matchvf);
				match.setVisibility(View.GONE);
				
				// a new handler restarts the match clock
				handler = new Handler();
				handler.removeCallbacks(runOneMinute);
				  
				handler.postDelayed(runOneMinute, 300);
			}
		});
		
		
		ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
		subButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cap is three substitutions. The button is disabled after one visit, so this
				// screen opens at most once from here.
				if (Util.substitutionsMade < 3) {
					pause = true;
					
					Intent intent = new Intent(CupMatchActivity.this, SubsActivity.class);
					intent.putExtra("injury", false);
					startActivity(intent);
					
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
				}
			}
		});
		
		ImageButton infoButton = (ImageButton) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewFlipper infoVf = (ViewFlipper) findViewById(R.id.infovf);
				infoVf.showNext();
				
				updateReport();
			}
		});
	}
}
