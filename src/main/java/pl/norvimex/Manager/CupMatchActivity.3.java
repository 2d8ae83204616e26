package pl.norvimex.Manager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plays match events as timed commentary posted to a Handler; each event sets delay to how long
 * its posts take.
 */
public class CupMatchActivity extends Activity{

	private static Random random = new Random();
	private int homeGoals = 0;
	private int awayGoals = 0;
	private int homeRedCards = 0;
	private int awayRedCards = 0;
	private int time = 0;
	private STeam homeTeam;
	private int homeSkill;
	private int awaySkill;
	private TextView homeTeamGoalsTV;
	private TextView awayTeamGoalsTV;
	private TextView commentaryTV;
	private Handler handler = new Handler();
	int delay = 0;
	CupMatchActivity activity = this;
	ArrayList<MatchReportEvent> matchEvents = new ArrayList<MatchReportEvent>();


	// Chance in percent that a goal is ruled out for offside
	private float homeOffsideChance = 8;
	private float awayOffsideChance = 8;

	private void goal(final STeam attackingTeam, final STeam defendingTeam) {

		// Two to seven build-up steps, one second apart.
		int rand = random.nextInt(6);
		rand +=2;

		// Total length of this event, e.g. rand=3 gives 5*1000+3300 = 8300 ms, which ends after
		// the last post at 7300 ms.
		delay = (rand+2) * 1000;
		delay += 3300;
		// x is 0 to 99, so a chance of 8 rules out 8 goals in 100.
		int x = random.nextInt(100);
		final boolean offside;

		if (attackingTeam == homeTeam) {
			if (x < homeOffsideChance) {
				offside = true;
			} else {
				offside = false;
			}
		} else {
			if (x < awayOffsideChance) {
				offside = true;
			} else {
				offside = false;
			}
		}
		SPlayer potScorer = getPlayerToScore(attackingTeam);
		// Redraws until the player is not serving a suspension; this only ends if the team has a
		// player whose suspension is 0 or below.
		while(potScorer.getSuspended() > 0){
			potScorer = getPlayerToScore(attackingTeam);
		}
		final SPlayer scorer = potScorer;
		// Career goals are counted now, before the animation, and only for a scorer found in the
		// first team; an offside goal is never counted.
		if(!offside) {
			for (int i=0; i<attackingTeam.getFirstTeam().size(); ++i) {
				SPlayer player = attackingTeam.getFirstTeam().get(i);
				if(scorer == player) {
					player.setGoalsEver(player.getGoalsEver()+1);
				}
			}
		}
		for(int i=0; i<rand; ++i) {
			// Only the last step uses the scorer's name; earlier steps use a freshly picked
			// player.
			if (i+1 == rand) {
				handler.postDelayed(new Runnable() {  
					public void run() {  
						if(!offside) { 
							commentaryTV.setText(getFinalActionText(scorer.getName(), attackingTeam.getName(), defendingTeam.getName()));
						} else {
							commentaryTV.setText(getFinalActionTextOffside(scorer.getName(), attackingTeam.getName(), defendingTeam.getName()));
						}
					}  
				}, (i*1000)+300); 
			} else {
				handler.postDelayed(new Runnable() {  
					public void run() {  
						commentaryTV.setText(getActionText(getPlayerToAction(attackingTeam).getName(), attackingTeam.getName(), defendingTeam.getName()));
					}  
				}, (i == 0 ? 300 : (i*1000)+300)); 
			}
		}
		handler.postDelayed(new Runnable() {  
			public void run() {  
				commentaryTV.setText(String.format(getResources().getString(R.string.goal), scorer.getName()));
				if (homeTeam == attackingTeam) {
					homeGoals = homeGoals + 1;
					homeTeamGoalsTV.setText(new StringBuilder(String.valueOf(homeGoals)).toString());
				} else {
					awayGoals = awayGoals + 1;
					awayTeamGoalsTV.setText(new StringBuilder(String.valueOf(awayGoals)).toString());
				}
			}  
		}, (rand*1000)+300);
		if(!offside) {
			// Posted after the score is raised, so the report's score already includes this goal;
			// with rand=3 it fires at 7300 ms, four seconds after the goal text.
			handler.postDelayed(new Runnable() {  
				public void run() { 
					MatchReportEvent mre = new MatchReportEvent();
					// Past 90 minutes the time reads as stoppage time, e.g. minute 93 becomes
					// 90'+3'.
					String timeStr = " " + time + "'";
					if(time > 90) {
						timeStr = " 90'+" + (time-90) + "'";
					}
					if (homeTeam == attackingTeam) {
						mre.setCenter(homeGoals + ":" + awayGoals);
						mre.setRight("");
						mre.setLeft(scorer.getName() + timeStr);
					} else {
						mre.setCenter(homeGoals + ":" + awayGoals);
						mre.setLeft("");
						mre.setRight(scorer.getName() + timeStr);
					}
					matchEvents.add(mre);

					updateReport();
					showGoalComment(attackingTeam, defendingTeam, scorer);
				}  
			}, ((rand+1)*1000+3300));
		} else {
			// The goal is shown first, then taken back for offside
			handler.postDelayed(new Runnable() {
				// Fires 3000 ms after the goal text, taking back the goal added at rand*1000+300;
				// the second offside line follows one second later.
				@Override
				public void run() {
					if (homeTeam == attackingTeam) {
						--homeGoals;
						homeTeamGoalsTV.setText(new StringBuilder(String.valueOf(homeGoals)).toString());
					} else {
						--awayGoals;
						awayTeamGoalsTV.setText(new StringBuilder(String.valueOf(awayGoals)).toString());
					}
					commentaryTV.setText(getOffsideText1());
				}
			}, ((rand+1)*1000+2300));
			handler.postDelayed(new Runnable() {  
				public void run() {  
					commentaryTV.setText(getOffsideText2());
				}  
			}, ((rand+1)*1000+3300));
		}
	}

	private void yellowCard(final STeam foulingTeam) {

		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while(potTackler.getSuspended() > 0) {
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;
		// A second yellow lengthens the event so the red-card message at 2300 ms has time to show.
		if(tackler.getSuspended() == -1) {
			delay = 3300;
		}
		tackler.setYellowCardsEver(tackler.getYellowCardsEver() + 1);
		handler.postDelayed(new Runnable() {  
			public void run() {  
				commentaryTV.setTextColor(Color.YELLOW);
				commentaryTV.setText(R.string.yellowCard);
			}  
		}, 300);
		handler.postDelayed(new Runnable() {  
			public void run() {
				MatchReportEvent mre = new MatchReportEvent();
				String timeStr = " " + time + "'";
				if(time > 90) {
					timeStr = " 90'+" + (time-90) + "'";
				}
				mre.setCenter("yellow");
				if (homeTeam == foulingTeam) {
					mre.setRight("");
					mre.setLeft(tackler.getName() + timeStr);
				} else {
					mre.setLeft("");
					mre.setRight(tackler.getName() + timeStr);
				}
				matchEvents.add(mre);
				updateReport();
				commentaryTV.setText(String.format(getResources().getString(R.string.xBooked), tackler.getName(), foulingTeam.getName()));
			}  
		}, 1300);

		// A suspension of -1 marks an earlier yellow card in this match
		if(tackler.getSuspended() == -1){
			handler.postDelayed(new Runnable() {  
				public void run() {
					commentaryTV.setTextColor(Color.rgb(238, 39, 39));
					commentaryTV.setText(R.string.itsHisSecond);
					delay = 3300;
					// A suspension of 2 also keeps this player out of every later pick in this
					// match.
					tackler.setSuspended(2);
					tackler.setRedCardsEver(tackler.getRedCardsEver() + 1);
					MatchReportEvent mre = new MatchReportEvent();
					String timeStr = " " + time + "'";
					if(time > 90) {
						timeStr = " 90'+" + (time-90) + "'";
					}
					mre.setCenter("red");
					if (homeTeam == foulingTeam) {
						mre.setRight("");
						mre.setLeft(tackler.getName() + timeStr);
					} else {
						mre.setLeft("");
						mre.setRight(tackler.getName() + timeStr);
					}
					matchEvents.add(mre);
					updateReport();
					if (homeTeam == foulingTeam) {
						++homeRedCards;
						// A fifth red card for one side ends the match through cardsWo.
						if(homeRedCards > 4) {
							cardsWo(true);
						}
						// A red moves 15 skill to the other side; only the punished side is
						// floored at 1, and the other side is not capped here.
						homeSkill -= 15;
						awaySkill += 15;
						if(homeSkill < 1){
							homeSkill = 1;
						}
					} else {
						++awayRedCards;
						if(awayRedCards > 4) {
							cardsWo(false);
						}
						awaySkill -= 15;
						homeSkill += 15;
						if(awaySkill < 1){
							awaySkill = 1;
						}
					}
					setVariables();
				}  
			}, 2300);
		} else {
			// Marks the first yellow at once, so a later call in the same match sees -1 and turns
			// it into a red.
			tackler.setSuspended(-1);
		}
		// Runs at once, before any posted runnable, so white is set first and the yellow or red
		// set at 300 ms is the colour that stays after this method returns.
		commentaryTV.setTextColor(Color.WHITE);
	}

	private void redCard(final STeam foulingTeam) {

		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while(potTackler.getSuspended() > 0){
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;
		tackler.setSuspended(2);
		tackler.setRedCardsEver(tackler.getRedCardsEver() + 1);
		handler.postDelayed(new Runnable() {  
			public void run() {
				commentaryTV.setTextColor(Color.rgb(238, 39, 39));
				commentaryTV.setText(R.string.redCard);
				if (homeTeam == foulingTeam) {
					++homeRedCards;
					homeSkill -= 15;
					awaySkill += 15;
					if(homeSkill < 1){
						homeSkill = 1;
					}
				} else {
					++awayRedCards;
					awaySkill -= 15;
					homeSkill += 15;
					if(awaySkill < 1){
						awaySkill = 1;
					}
				}
				setVariables();
			}  
		}, 300);
		handler.postDelayed(new Runnable() {  
			public void run() {
				MatchReportEvent mre = new MatchReportEvent();
				String timeStr = " " + time + "'";
				if(time > 90) {
					timeStr = " 90'+" + (time-90) + "'";
				}
				mre.setCenter("red");
				if (homeTeam == foulingTeam) {
					mre.setRight("");
					mre.setLeft(tackler.getName() + timeStr);
				} else {
					mre.setLeft("");
					mre.setRight(tackler.getName() + timeStr);
				}
				matchEvents.add(mre);
				updateReport();
				commentaryTV.setText(String.format(getResources().getString(R.string.xSentOff), tackler.getName(), foulingTeam.getName()));
				// Checked at 1300 ms, after the counts were raised in the 300 ms runnable.
				if(homeRedCards > 4) {
					cardsWo(true);
				}
				if(awayRedCards > 4) {
					cardsWo(false);
				}
			}  
		}, 1300);
		// As in yellowCard, this runs before the red set at 300 ms.
		commentaryTV.setTextColor(Color.WHITE);
	}

	private void penalty(final STeam attack, final STeam defending) {

		final SPlayer tackledPlayer;
		// The fouled player and the taker are drawn separately and may be the same player.
		SPlayer potTackledPlayer = getPlayerToScore(attack);

		while(potTackledPlayer.getSuspended() > 0) {
			potTackledPlayer = getPlayerToScore(attack);
		}
		tackledPlayer = potTackledPlayer;
		SPlayer potScorer = getPlayerToScore(attack);
		while(potScorer.getSuspended() > 0) {
			potScorer = getPlayerToScore(attack);
		}
		final SPlayer scorer = potScorer;
		int rand = random.nextInt(10);
		boolean goalQ = true;
		// nextInt(10) is 0 one time in ten, so nine penalties in ten are scored.
		if (rand==0) {
			goalQ=false;
		}
		final boolean goal = goalQ;
		if (goal) {
			delay = 8300;
		} else {
			delay = 6300;
		}
		handler.postDelayed(new Runnable() {  
			public void run() {  
				commentaryTV.setText(String.format(getResources().getString(R.string.penalty), tackledPlayer.getName(), attack.getName()));
			}  
		}, 300);
		handler.postDelayed(new Runnable() {  
			public void run() {  
				commentaryTV.setText(String.format(getResources().getString(R.string.readyToExecute), scorer.getName()));
			}  
		}, 2300);
		if(goal) {
			handler.postDelayed(new Runnable() {  
				public void run() {  
					commentaryTV.setText(R.string.goal);
					// Unlike open-play goals, a penalty adds to career goals only when this
					// runnable runs at 4300 ms.
					scorer.setGoalsEver(scorer.getGoalsEver() + 1);
					MatchReportEvent mre = new MatchReportEvent();
					String timeStr = " " + time + "'" + getResources().getString(R.string.pen);
					if(time > 90) {
						timeStr = " 90'+" + (time-90) + "'" + getResources().getString(R.string.pen);
					}
					if (homeTeam == attack) {
						// The report is built before the score is raised, hence the +1.
						mre.setCenter((homeGoals+1) + ":" + awayGoals);
						mre.setRight("");
						mre.setLeft(scorer.getName() + timeStr);
					} else {
						mre.setCenter(homeGoals + ":" + (awayGoals+1));
						mre.setLeft("");
						mre.setRight(scorer.getName() + timeStr);
					}
					matchEvents.add(mre);

					updateReport();
					if (homeTeam == attack) {
						homeGoals = homeGoals + 1;
						homeTeamGoalsTV.setText(new StringBuilder(String.valueOf(homeGoals)).toString());
					} else {
						awayGoals = awayGoals + 1;
						awayTeamGoalsTV.setText(new StringBuilder(String.valueOf(awayGoals)).toString());
					}
				}  
			}, 4300);
			handler.postDelayed(new Runnable() {  
				public void run() {  
					showGoalComment(attack, defending, scorer);
				}  
			}, 6300);
		}
		else {
			handler.postDelayed(new Runnable() {  
				public void run() {  
					commentaryTV.setText(R.string.noGoal);
				}  
			}, 4300);
		}
	}
}
