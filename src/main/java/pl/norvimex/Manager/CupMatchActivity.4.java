package pl.norvimex.Manager;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class CupMatchActivity extends Activity {
	
	private int homeGoals = 0;
	private int awayGoals = 0;
	private int time = 0;
	private static Random random = new Random();
	private Handler handler = new Handler();
	int delay  = 0;
	private STeam homeTeam;
	private STeam awayTeam;
	private boolean playerHome;
	String actualActionPlayerName = "";
	CupMatchActivity activity = this;
	ArrayList<MatchReportEvent> matchEvents = new ArrayList<>();
	private TextView commentaryTV;
	private TextView homeTeamGoalsTV;
	private TextView awayTeamGoalsTV;
	
	/**
	 * A percentage, compared against nextInt(100).
	 */
	private float homeOffsideChance = 8;
	private float awayOffsideChance = 8;
	
private void action(final STeam atackingTeam, final STeam defendingTeam) {
		
		// Assumes index 0 of the first team is the goalkeeper, so the list must be non-empty.
		// goalKepperName2 is the attacking side's keeper, who saves a failed counter.
		final String goalKepperName = ((SPlayer) defendingTeam.getFirstTeam().get(0)).getName();
		final String goalKepperName2 = ((SPlayer) atackingTeam.getFirstTeam().get(0)).getName();
		// Three to eight commentary steps are posted one second apart, starting 300 ms after the
		// call.
		final int actionCount = 3 + random.nextInt(6);
		delay = actionCount*1000+300;
		SGameData appData = (SGameData)getApplication();
		int counterProb = 10;
		// Requires out to have at least six characters. A '1' at index 5 raises the counter chance
		// from 10% to 20% only when the defending side is the player's team.
		if (appData.out.charAt(5)=='1') {
			if (playerHome) {
				if (defendingTeam == homeTeam) {
					counterProb = 20;
				}
			} else {
				if (defendingTeam == awayTeam) {
					counterProb = 20;
				}
			}
		}
		boolean counterAttack = false;
		int counter = random.nextInt(100);
		if (counter<counterProb) {
			counterAttack = true;
		}
		int counterActionCount = 3 + random.nextInt(2);
		// One chance in five that the counter ends in a goal.
		int counter2 = random.nextInt(5);
		if (!counterAttack) {
			// The delay field holds the span of everything scheduled here. For example, 4 steps
			// give 4300 ms; a counter of 3 more steps gives 7300 ms, and 11300 ms if it ends in a
			// goal.
			delay = actionCount*1000+300;
		} else {
			delay = actionCount*1000+300 + counterActionCount*1000;
			if (counter2==0) {
				// The extra 4000 ms covers the goal follow-ups, which are posted up to 4300 ms
				// after the last counter step.
				delay = delay + 4000;
			}
		}
		
		if (!counterAttack) {
			for (int i = 0; i<actionCount; i++) {
				
				if (i+1 == actionCount) {
					
					
					handler.postDelayed(new Runnable() {
						public void run() {
							commentaryTV.setText(getFailText(goalKepperName));
						}
					}, i*1000 + 300);
				} else {
					if (i+2 == actionCount) {
						handler.postDelayed(new Runnable() {
							public void run() {
								SPlayer t = getPlayerToAction(atackingTeam);
								// The name test uses reference equality. The loop ends only once
								// getPlayerToAction returns a player who is not suspended and
								// whose name is not the one just used.
								while (t.getSuspended()>0 | t.getName() == actualActionPlayerName) {
									    t = getPlayerToAction(atackingTeam);
								}
								actualActionPlayerName = t.getName();
								commentaryTV.setText(getFinalActionText(t.getName(), atackingTeam.getName(), defendingTeam.getName()));
							}
						}, i*1000 + 300);
					} else {
						handler.postDelayed(new Runnable() {
							public void run() {
								
								SPlayer t = getPlayerToAction(atackingTeam);
								while (t.getSuspended()>0 | t.getName() == actualActionPlayerName) {
									    t = getPlayerToAction(atackingTeam);
								}
								actualActionPlayerName = t.getName();
								commentaryTV.setText(getActionText(t.getName(), atackingTeam.getName(), defendingTeam.getName()));
							}
						}, i==0?300: i*1000 + 300);
					}
					
				}
				
			}
		} else {
			// In a counter, the attack's last two steps become "attack stopped" and "counter
			// started" instead of a save.
			for (int i = 0; i<actionCount; i++) {
				if (i+1 == actionCount) {
						handler.postDelayed(new Runnable() {
							public void run() {
								commentaryTV.setText(getCounterAttackStartedText(defendingTeam.getName()));
							}
						}, i*1000 + 300);
				} else if (i+2 == actionCount) {
						handler.postDelayed(new Runnable() {
							public void run() {
								commentaryTV.setText(getAttackStoppedText());
							}
						}, i*1000 + 300);
				} else {
						handler.postDelayed(new Runnable() {
							public void run() {
								
								SPlayer t = getPlayerToAction(atackingTeam);
								while (t.getSuspended()>0 | t.getName() == actualActionPlayerName ) {
									    t = getPlayerToAction(atackingTeam);
								}
								actualActionPlayerName  = t.getName();
								commentaryTV.setText(getActionText(t.getName(), atackingTeam.getName(), defendingTeam.getName()));
							}
						}, i==0?300: i*1000 + 300);
				}
			}
			// counter attack stopped by the goalkeeper
			if (counter2!=0) {
				// Counter steps continue the same one-second timeline after the attack's steps.
				for (int i = actionCount; i<counterActionCount+actionCount; i++) {
					if (i+1 == counterActionCount+actionCount) {
						handler.postDelayed(new Runnable() {
							public void run() {
								commentaryTV.setText(getFailText(goalKepperName2));
							}
						}, i*1000 + 300);
					} else {
						if (i+2 == counterActionCount+actionCount) {
							handler.postDelayed(new Runnable() {
								public void run() {
									SPlayer t = getPlayerToAction(defendingTeam);
									while (t.getSuspended()>0 | t.getName() == actualActionPlayerName ) {
										    t = getPlayerToAction(defendingTeam);
									}
									actualActionPlayerName  = t.getName();
									commentaryTV.setText(getFinalActionText(t.getName(), defendingTeam.getName(), atackingTeam.getName()));
								}
							}, i*1000 + 300);
						} else {
							handler.postDelayed(new Runnable() {
								public void run() {
									SPlayer t = getPlayerToAction(defendingTeam);
									while (t.getSuspended()>0 | t.getName() == actualActionPlayerName ) {
										    t = getPlayerToAction(defendingTeam);
									}
									actualActionPlayerName  = t.getName();
									commentaryTV.setText(getCounterAttackActionText(t.getName(), defendingTeam.getName(), atackingTeam.getName()));
								}
							}, i==0?300: i*1000+300);
						}
					}
				}
			}
			// counter attack ends with a goal, possibly disallowed for offside
			if (counter2==0) {
				final boolean offside;
				int offsideCh = random.nextInt(100);
				if (defendingTeam == homeTeam) {
					if (offsideCh<homeOffsideChance) {
						offside = true;
					} else {
						offside = false;
					}
				} else {
					if (offsideCh<awayOffsideChance) {
						offside = true;
					} else {
						offside = false;
					}
				}
				final SPlayer scorer;
				{
					SPlayer t = getPlayerToScore(defendingTeam);
					while (t.getSuspended()>0) {
						    t = getPlayerToScore(defendingTeam);
					}
					scorer = t;
				}
				if (!offside) {
					// The goal tally is credited at scheduling time, before any commentary shows.
					// Only a scorer found in the first team is credited.
					for (int i = 0; i<defendingTeam.getFirstTeam().size(); i++) {
						SPlayer temp = (SPlayer) defendingTeam.getFirstTeam().get(i);
						if (scorer == temp) {
							temp.setGoalsEver(temp.getGoalsEver() + 1);
						}
					}
				}
				for (int i = actionCount; i<counterActionCount+actionCount; i++) {
					if (i+1 == counterActionCount+actionCount) {
						handler.postDelayed(new Runnable() {
							public void run() {
								if (!offside) {
									commentaryTV.setText(getFinalActionText(scorer.getName(), defendingTeam.getName(), atackingTeam.getName()));
								} else {
									commentaryTV.setText(getFinalActionTextOffside(scorer.getName(), defendingTeam.getName(), atackingTeam.getName()));
								}
							}
						}, i*1000 + 300);
					} else {
						handler.postDelayed(new Runnable() {
							public void run() {
								commentaryTV.setText(getActionText(getPlayerToAction(defendingTeam).getName(), defendingTeam.getName(), atackingTeam.getName()));
							}
						}, i==0?300: i*1000+300);
					}
				}
				// The goal is shown and counted even when offside. The offside branch undoes the
				// count 2000 ms later.
				handler.postDelayed(new Runnable() {
					public void run() {
						commentaryTV.setText(String.format(getResources().getString(R.string.goal), scorer.getName()));
						if (homeTeam == defendingTeam) {
							homeGoals++;
							homeTeamGoalsTV.setText(new StringBuilder().append(homeGoals).toString());
						} else {
							awayGoals++;
							awayTeamGoalsTV.setText(new StringBuilder().append(awayGoals).toString());
						}
					}
				}, (counterActionCount+actionCount)*1000+300);
				// The report entry is posted 3000 ms after the goal text, so the score it records
				// is read at that later moment.
				if (!offside) {
					handler.postDelayed(new Runnable() {
						public void run() {
							MatchReportEvent mre = new MatchReportEvent();
							String timeStr = " " + time + "'";
							// A time past 90 is written as stoppage time, for example 93 becomes "
							// 90'+3'".
							if (time>90) {
								timeStr = " 90'+" + (time-90)  + "'";
							}
							if (homeTeam == defendingTeam) {
								mre.setCenter(homeGoals + ":" + awayGoals);
								mre.setRight("");
								mre.setLeft (scorer.getName() + timeStr);
							} else {
								mre.setCenter(homeGoals + ":" + awayGoals);
								mre.setLeft("");
								mre.setRight(scorer.getName() + timeStr);
							}
							matchEvents.add(mre);
							updateReport();
							showGoalComment(defendingTeam, atackingTeam, scorer);
						}
					}, (counterActionCount+actionCount)*1000+2000+1300);
				} else {
					handler.postDelayed(new Runnable() {
						public void run() {
							if (homeTeam == defendingTeam) {
								homeGoals--;
								homeTeamGoalsTV.setText(new StringBuilder().append(homeGoals).toString());
							} else {
								awayGoals--;
								awayTeamGoalsTV.setText(new StringBuilder().append(awayGoals).toString());
							}
							commentaryTV.setText( getOffsideText1());
						}
					}, (counterActionCount+actionCount)*1000+2300); 
			
					handler.postDelayed(new Runnable() {
						public void run() {
							commentaryTV.setText(getOffsideText2());
						}
					}, (counterActionCount+actionCount)*1000+4300); 
				}
			}
		}
	}

}
