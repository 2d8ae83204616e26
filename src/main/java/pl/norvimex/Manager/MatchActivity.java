/*
 * Plays the user's match for the current league week as minute-by-minute commentary on a timer,
 * then writes that week's results. onCreate finds the fixture and works out a strength number for
 * each side from the starters' skill, form and tactics characters. setVariables turns the two
 * strengths into p, a table of per-minute chances for each event type. runOneMinute, driven by a
 * Handler, samples p each minute and calls goal, yellowCard, redCard, penalty, action, freeKick,
 * injury or a substitution method; these post timed commentary callbacks and set delay to how long
 * the next minute must wait. Cards, substitutions and fatigue change homeSkill and awaySkill, and
 * cards and fatigue also rebuild p, while static counters and lists in Util carry substitution
 * state to and from SubsActivity. Leaving through button2 or back runs setResults, which records
 * the user's score and simulates the other fixtures, and then Util.nextWeek on a background
 * thread.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MatchActivity extends Activity {
	
	/**
	 * One Random serves every roll in the activity: event sampling, player picks, commentary
	 * variants, stoppage time and the simulated fixtures.
	 */
	private static Random random = new Random();
	
	private TextView homeTeamGoalsTV, awayTeamGoalsTV, timeTV, commentaryTV;

	/**
	 * playerHome is true when the user's chosen team is the home side, and most tactic effects and
	 * the substitution code branch on it. pause is set while SubsActivity is open and at half
	 * time. It is cleared in onResume and when button2 starts the clock. While pause is true,
	 * runOneMinute skips the minute's body.
	 */
	private boolean playerHome, pause=false;

	private STeam homeTeam, awayTeam;

	/**
	 * Live match state. The goal counts are what setResults writes for the user's fixture.
	 * Red-card counts above 4 end the match by walkover. time is the minute on the clock.
	 * stoppageTime (2 to 5, drawn in onCreate) sets how far past 90 the second half runs.
	 * homeSkill and awaySkill are the strengths that setVariables turns into event chances.
	 */
	private int homeGoals = 0, awayGoals = 0, homeRedCards = 0, awayRedCards = 0, time = 0,
			stoppageTime = 0, homeSkill, awaySkill;

	/**
	 * When awayFixedMatch is set, setVariables raises the home side's yellow and red chances and
	 * the away penalty chance, and lowers the away side's cards and the home penalty chance.
	 * homeFixedMatch mirrors this for the other side.
	 */
	private boolean homeFixedMatch = false, awayFixedMatch = false;

	/**
	 * Main-thread handler that runs runOneMinute and every timed commentary callback, so
	 * removeCallbacksAndMessages on it clears them all. The button listener in onCreate replaces
	 * it with a new Handler.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Loading dialog shown while results are saved on a background thread; handler2 dismisses it.
	 */
	ProgressDialog dialog2;

	/**
	 * Milliseconds the current minute's event needs for its commentary. runOneMinute sets it to 0
	 * at the start of a minute and the event method raises it. The next minute is then posted
	 * delay + 300 ms later, so it waits for the event's callbacks.
	 */
	int delay = 0;

	/**
	 * Set at full time, on a walkover and when quitting. Once it is true, runOneMinute neither
	 * plays a minute nor reposts itself.
	 */
	boolean ended = false;

	/**
	 * Rows of the match report. The scoring and card callbacks append them in event order, and
	 * updateReport renders them.
	 */
	ArrayList<MatchReportEvent> matchEvents = new ArrayList<MatchReportEvent>();

	ListView reportListView, homeListView, awayListView;

	/**
	 * Name of the player last shown in action commentary. The action pickers redraw while a pick
	 * matches it, so consecutive lines name different players. getPlayerToScore applies the same
	 * test and then clears it.
	 */
	String actualActionPlayerName = "";

	/**
	 * Per-minute event chances, indexed as runOneMinute's switch reads them. 0 is nothing; 1/2
	 * home/away goal; 3/4 yellow card; 5/6 red card; 7/8 penalty; 9/10 attack; 11/12 free kick;
	 * 13/14 injury. Entry 0 is set to 1 minus the rest. simulateMatch replaces the table with a
	 * shorter 11-entry one.
	 */
	float[] p;

	/**
	 * Number of fatigue drops each side has taken; every 15th drop costs that side one skill
	 * point.
	 */
	int homeFatigueCount = 0, awayFatigueCount = 0;

	/**
	 * Reference to this activity, used as the Context from inside anonymous listeners and
	 * runnables.
	 */
	MatchActivity act = this;
	
	AdView mAdView;
	
	Button button, button2;

	/**
	 * Offside chances in percent, compared with random.nextInt(100), so 8 means a goal is ruled
	 * out 8 times in 100. setVariables resets them to 8 before applying tactics, which can halve
	 * one to 4 or raise it by half to 12.
	 */
	private float homeOffsideChance = 8f, awayOffsideChance = 8f;
	
	/**
	 * Loads a banner ad into R.id.adView and hides the view on any load error code, so a failed ad
	 * takes up no layout space.
	 */
	void initAds() {
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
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
	
		mAdView.loadAd(adRequest);
	}
	
	@Override
	protected void onDestroy() {
		// The clock and any event still posted would run on for the closed screen.
		handler.removeCallbacksAndMessages(null);
		// The views are looked up again here because only the goal, time and commentary views are
		// kept in fields.
		ImageView homeEmblem = (ImageView) findViewById(R.id.homeTeamEmblem);
		ImageView awayEmblem = (ImageView) findViewById(R.id.awayTeamEmblem);
		LinearLayout main = (LinearLayout) findViewById(R.id.mainLinearLayout);
		
		// A screen closed by the restart in onCreate never set the emblems.
		if (homeTeam != null) {
			// Clearing the drawable callbacks detaches the emblem and background drawables from
			// their views as the screen is torn down.
			homeEmblem.getDrawable().setCallback(null);
			awayEmblem.getDrawable().setCallback(null);
		}
		main.getBackground().setCallback(null);
		
		// The ad view follows the activity lifecycle: paused in onPause, resumed in onResume and
		// destroyed here.
		mAdView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		mAdView.pause();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// Leaving mid-match asks for confirmation. setCancelable(false) means only Yes or No close
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(getResources().getString(R.string.quitMatch))
		.setCancelable(false)
		.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The clock and the events still posted stop here, so nothing plays on while the
				// results are written.
				handler.removeCallbacksAndMessages(null);
				dialog2  = new ProgressDialog(act);
				dialog2.setMessage(getResources().getString(R.string.loading));
				dialog2.setCancelable(false);
				dialog2.show();

				// Saving results and advancing the week run off the main thread behind a dialog.
				// handler2 then closes the dialog and finishes the activity on the main thread.
				// A match already over (full time or a walkover) keeps its score; only a running
				// one is forfeited 0:3.
				final boolean wo = !ended;
				Thread thread = new Thread() {
					@Override
					public void run() {						
						// The match counts as ended while the results are being written.
						ended = true;
						SGameData gData = ((SGameData) getApplication());
						setResults(false, wo);
						Util.nextWeek(MatchActivity.this, gData);
						String tactics = gData.out;
						// After the week advances, a '1' at index 9 of the tactics string in
						// gData.out becomes '2'; any other value is left as it is. The button2
						// finish path does the same.
						if(new StringBuilder(String.valueOf(tactics.charAt(9))).toString().equals("1")) {
							char[] newString = gData.out.toCharArray();
							newString[9] = '2';
							gData.out = new String(newString);
						}
						// handler2 was created on the main thread, so its handleMessage dismisses
						// the dialog and finishes the activity there.
						handler2.sendEmptyMessage(0);
					}
				};
				thread.start();
			}
		})
		.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Ends the match by walkover one second after the call. It shows child 1 of the match flipper
	 * and sets ended so the clock stops. It turns button2 into the continue button and sets the
	 * score 0:3 against the side whose flag was passed (true for home).
	 */
	private void cardsWo(final boolean home) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);
				matchvf.setVisibility(View.VISIBLE);
				matchvf.setDisplayedChild(1);
				ended = true;
				// runOneMinute's full-time branch compares button2's text with continueString, so
				// setting it here keeps the full-time screen from replacing the walkover one.
				button2.setText(R.string.continueString);
				String teamName;
				if (home) {
					teamName = getResources().getString(R.string.homeTeam);
				} else {
					teamName = getResources().getString(R.string.awayTeam);
				}
				commentaryTV.setTextColor(Color.WHITE);
				commentaryTV.setText(String.format(
						getResources().getString(R.string.winByDefault),
						teamName));
				// home is true when the home side collected the red cards, giving 0:3; otherwise
				// the score is 3:0. With ended already true, a later quit keeps this score instead
				// of forfeiting.
				if (home) {
					homeGoals = 0;
					awayGoals = 3;
				} else {
					homeGoals = 3;
					awayGoals = 0;
				}

				SGameData gData = ((SGameData) getApplication());
				
				if (homeTeam.getName().equals(
						gData.getLeague().getTeams()[gData.getChosenTeam()]
								.getName())) {
					String teamName2 = homeTeam.getName(); 
					String teamName3 = awayTeam.getName();
					if (homeGoals > awayGoals) {
						String winOrLose = getResources().getString(R.string.iWon);
						String score = homeGoals + ":" + awayGoals;	
					} else if (homeGoals == awayGoals) {
						String winOrLose = getResources().getString(R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;	
					} else {
						String winOrLose = getResources().getString(R.string.iLost);
						String score = homeGoals + ":" + awayGoals;	
					}
				} else {
					String teamName2 = awayTeam.getName(); 
					String teamName3 = homeTeam.getName();
					if (homeGoals > awayGoals) {
						String winOrLose = getResources().getString(R.string.iLost);
						String score = awayGoals + ":" + homeGoals;	
					} else if (homeGoals == awayGoals) {
						String winOrLose = getResources().getString(R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;	
					} else {
						String winOrLose = getResources().getString(R.string.iWon);
						String score = awayGoals + ":" + homeGoals;	
					}
				}
			}
			
		}, 1000);
	}
	
	/**
	 * Builds the event-chance table p from homeSkill and awaySkill, the fixed-match flags in gData
	 * and the tactics string gData.out. It runs once in onCreate and again whenever a red card, a
	 * second yellow or fatigue changes a side's skill. p is rebuilt from scratch and the offside
	 * chances reset to 8 on each call, so the tactic multipliers apply once instead of
	 * compounding.
	 */
	private void setVariables() {
		// k grows with the gap between the sides: under 20 gives 0, under 35 gives 1, under 50
		// gives 2, and anything larger gives 3. It shifts goal and attack chances toward the
		// stronger side. Example: homeSkill 60 and awaySkill 40 give diff 20, so k = 1 and sum =
		// 100.
		float diff = Math.abs(homeSkill - awaySkill);
		float sum = homeSkill + awaySkill;
		float k;
		if (diff < 20) {
			k = 0;
		} else if (diff < 35) {
			k = 1;
		} else if (diff < 50) {
			k = 2;
		} else {
			k = 3;
		}
		SGameData gData = ((SGameData) getApplication());
		homeFixedMatch = gData.isHomeFixedMatch();
		awayFixedMatch = gData.isAwayFixedMatch();
		homeOffsideChance = 8f;
		awayOffsideChance = 8f;
		// Each side's base goal chance is (3 ± k)/90 times its share of the total skill, with the
		// stronger side taking +k; the weaker side's goal chance is floored at 0.003. With 60 v 40
		// and k = 1, home goals are (4/90)×0.6 ≈ 0.0267 a minute and away goals (2/90)×0.4 ≈
		// 0.0089. Attacks use (7 ± k)/90 the same way, giving ≈ 0.0533 home and ≈ 0.0267 away.
		// Card entries depend only on the fixed-match flags, and so do penalties, except that the
		// non-fixed penalty chance is also scaled by skill share.
		p = new float[] {
				0f,
				homeSkill > awaySkill ? (3f + k) / 90f * (homeSkill / sum)
						: Math.max((3f - k) / 90f * (homeSkill / sum), 0.003f),
				homeSkill > awaySkill ? Math.max((3f - k) / 90f * (awaySkill / sum),
						0.003f) : (3f + k) / 90f * (awaySkill / sum),
				awayFixedMatch ? 1f / 18f : homeFixedMatch ? 1f / 300f : 2f / 225f,
				homeFixedMatch ? 1f / 18f : awayFixedMatch ? 1f / 300f : 2f / 225f,
				awayFixedMatch ? 2f / 225f : homeFixedMatch ? 1f / 1800f : 1f / 900f,
				homeFixedMatch ? 2f / 225f : awayFixedMatch ? 1f / 1800f : 1f / 900f,
				homeFixedMatch ? 1f / 60f : awayFixedMatch ? 1f / 1800f : (1f / 900f)
						* (homeSkill / sum),
				awayFixedMatch ? 1f / 60f : homeFixedMatch ? 1f / 1800f : (1f / 900f)
						* (awaySkill / sum),
				homeSkill > awaySkill ? (7f + k) / 90f * (homeSkill / sum)
						: (7f - k) / 90f * (homeSkill / sum),
				homeSkill > awaySkill ? (7f - k) / 90f * (awaySkill / sum)
						: (7f + k) / 90f * (awaySkill / sum),
				homeSkill > awaySkill ? 1f / 45f * (homeSkill / sum) : 1f / 90f
						* (homeSkill / sum),
				homeSkill > awaySkill ? 1f / 90f * (awaySkill / sum) : 1f / 45f
						* (awaySkill / sum),
				1f / 1360f,
				1f / 1360f};
		// Free-kick chances become a third of the same side's attack chance, before any tactic
		// multipliers. For the home side above that is 0.0533 / 3 ≈ 0.0178.
		p[11] = p[9] / 3f;
		p[12] = p[10] / 3f;

		// Tactics are read from fixed character positions of gData.out. Each block scales the
		// user's side and the rival differently, and playerHome decides which indices belong to
		// the user (1/9 are home goal and attack, 2/10 away). Position 0: '1' scales the user's
		// goal and attack chances by 0.8 and the rival's by 0.75; '3' scales them by 1.2 and 1.15.
		String tactics = gData.out;
		if (tactics.charAt(0) == '1') {
			if (playerHome) {
				p[1] *= 0.8f;
				p[2] *= 0.75f;
				p[9] *= 0.8f;
				p[10] *= 0.75f;
			} else {
				p[1] *= 0.75f;
				p[2] *= 0.8f;
				p[9] *= 0.75f;
				p[10] *= 0.8f;
			}
		}
		if (tactics.charAt(0) == '3') {
			if (playerHome) {
				p[1] *= 1.2f;
				p[2] *= 1.15f;
				p[9] *= 1.2f;
				p[10] *= 1.15f;
			} else {
				p[1] *= 1.15f;
				p[2] *= 1.2f;
				p[9] *= 1.15f;
				p[10] *= 1.2f;
			}
		}

		// Position 2: '1' cuts the rival's goal and attack chances by 10% and halves the rival's
		// offside chance (8 to 4). '3' raises those chances by 20% and the rival's offside chance
		// by half (8 to 12).
		if (tactics.charAt(2) == '1') {
			if (playerHome) {
				p[2] *= 0.9f;
				p[10] *= 0.9f;
				awayOffsideChance /= 2;
			} else {
				p[1] *= 0.9f;
				p[9] *= 0.9f;
				homeOffsideChance /= 2;
			}
		}
		if (tactics.charAt(2) == '3') {
			if (playerHome) {
				p[2] *= 1.2f;
				p[10] *= 1.2f;
				awayOffsideChance = awayOffsideChance * 15 / 10;
			} else {
				p[1] *= 1.2f;
				p[9] *= 1.2f;
				homeOffsideChance = homeOffsideChance * 15 / 10;
			}
		}

		// Position 3: '1' raises the rival's goal chance by 30% and cuts the rival's penalty,
		// free-kick and injury chances to 0.8. The user's side is booked half as often and sent
		// off a tenth as often. '3' turns each factor the other way (×0.8, ×2, ×2, ×1.5).
		if (tactics.charAt(3) == '1') {
			if (playerHome) {
				p[2] *= 1.3f;
				p[3] *= 0.5f;
				p[5] *= 0.1f;
				p[8] *= 0.8f;
				p[12] *= 0.8f;
				p[14] *= 0.8f;
			} else {
				p[1] *= 1.3f;
				p[4] *= 0.5f;
				p[6] *= 0.1f;
				p[7] *= 0.8f;
				p[11] *= 0.8f;
				p[13] *= 0.8f;
			}
		}
		if (tactics.charAt(3) == '3') {
			if (playerHome) {
				p[2] *= 0.8f;
				p[3] *= 2;
				p[5] *= 2;
				p[8] *= 1.5f;
				p[12] *= 1.5f;
				p[14] *= 1.5f;
			} else {
				p[1] *= 0.8f;
				p[4] *= 2;
				p[6] *= 2;
				p[7] *= 1.5f;
				p[11] *= 1.5f;
				p[13] *= 1.5f;
			}
		}

		// Position 4: '1' raises the rival's goal chance by half and the rival's offside chance by
		// half.
		if (tactics.charAt(4) == '1') {
			if (playerHome) {
				p[2] *= 1.5f;
				awayOffsideChance = awayOffsideChance * 15 / 10;
			} else {
				p[1] *= 1.5f;
				homeOffsideChance = homeOffsideChance * 15 / 10;
			}
		}

		// Position 5: '1' shifts attacks toward the rival (×1.3 rival attacks, ×0.7 own attacks)
		// and raises the rival's goal chance by 10%. Under the same setting, action() doubles the
		// user's counterattack chance.
		if (tactics.charAt(5) == '1') {
			if (playerHome) {
				p[2] *= 1.1f;
				p[10] *= 1.3f;
				p[9] *= 0.7f;
			} else {
				p[1] *= 1.1f;
				p[9] *= 1.3f;
				p[10] *= 0.7f;
			}
		}

		// Position 6: '1' lowers every event chance by 10%, then raises the user's yellow-card
		// chance by 30%, a net ×1.17 for that entry.
		if (tactics.charAt(6) == '1') {
			for (int i = 1; i < 15; i++) {
				p[i] = p[i] * 0.9f;
			}
			if (playerHome) {
				p[3] = p[3] * 1.3f;
			} else {
				p[4] = p[4] * 1.3f;
			}
		}

		// Position 7: '1' doubles the user's yellow-card and free-kick chances and triples the
		// user's penalty chance.
		if (tactics.charAt(7) == '1') {
			if (playerHome) {
				p[3] = p[3] * 2f;
				p[11] = p[11] * 2f;
				p[7] = p[7] * 3f;
			} else {
				p[4] = p[4] * 2f;
				p[12] = p[12] * 2f;
				p[8] = p[8] * 3f;
			}
		}

		// Whatever probability the events leave becomes entry 0, the chance of a quiet minute. If
		// entries 1 to 14 sum to 0.17, p[0] is 0.83.
		float p2 = 0f;
		for (int i = 1; i < 15; i++) {
			p2 += p[i];
		}
		p[0] = 1f - p2;
	}
	
	/**
	 * Picks a starter to score, weighted by line-up index with weights summing to 20. Index 0 is
	 * never picked, 1 to 4 weigh one each, 5 to 8 two each, and 9 and 10 four each. r is drawn
	 * from 0 to 19 and the first index whose running total exceeds r wins; r = 13 reaches 12 at
	 * index 8 and 16 at index 9, so index 9 is chosen. The draw repeats while the pick is sent off
	 * (suspended above 0) or matches actualActionPlayerName. The weight table is indexed by
	 * line-up position, so the first team must hold at most 11 players.
	 */
	private SPlayer getPlayerToScore(STeam attackingTeam) {
		SPlayer scorer = null;
		do {
			int[] scoringWeights = new int[] { 0, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4 };
			int maxWeight = 20;
			int r = random.nextInt(maxWeight);
			int w = 0;
			for (int i = 0; i < attackingTeam.getFirstTeam().size(); i++) {
				scorer = attackingTeam.getFirstTeam().get(i);
				w += scoringWeights[i];
				// Setting i to the list size ends the loop while scorer still holds the chosen
				// player.
				if (r < w) {
					i = attackingTeam.getFirstTeam().size();
				}
			}
		} while ((scorer.getSuspended() > 0) | (scorer.getName() == actualActionPlayerName));
		actualActionPlayerName = "";
		return scorer;
	}

	/**
	 * Picks a fouler by the same cumulative method, with weights summing to 22: indices 1 to 4
	 * weigh 3 each, 5 to 8 weigh 2 and 9 and 10 weigh 1. r = 13 passes totals 3, 6, 9 and 12 and
	 * lands on index 5 at 14. Players suspended above 0 are redrawn. A player on one booking (-1)
	 * stays eligible, which is how yellowCard finds second bookings.
	 */
	private SPlayer getPlayerToFoul(STeam foulingTeam) {
		SPlayer fouler = null;
		do {
			int[] foulWeights = new int[] { 0, 3, 3, 3, 3, 2, 2, 2, 2, 1, 1 };
			int maxWeight = 22;
			int r = random.nextInt(maxWeight);
			int w = 0;
			for (int i = 0; i < foulingTeam.getFirstTeam().size(); i++) {
				fouler = foulingTeam.getFirstTeam().get(i);
				w += foulWeights[i];
				if (r < w) {
					i = foulingTeam.getFirstTeam().size();
				}
			}
		} while (fouler.getSuspended() > 0);
		return fouler;
	}

	/**
	 * Picks the player named in build-up commentary, with weights summing to 16: indices 1 to 4
	 * weigh one each, 5 to 10 two each, and index 0 never. Sent-off players are redrawn; action()
	 * adds its own check against actualActionPlayerName.
	 */
	private SPlayer getPlayerToAction(STeam attackingTeam) {
		SPlayer player = null;
		do {
			int[] actionWeights = new int[] { 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2 };
			int maxWeight = 16;
			int r = random.nextInt(maxWeight);
			int w = 0;
			for (int i = 0; i < attackingTeam.getFirstTeam().size(); i++) {
				player = attackingTeam.getFirstTeam().get(i);
				w += actionWeights[i];
				if (r < w) {
					i = attackingTeam.getFirstTeam().size();
				}
			}
		} while (player.getSuspended() > 0);
		return player;
	}

	/**
	 * Plays a goal chance that the sampling has already decided ends in the net, though it may be
	 * ruled offside. Everything is decided and counted now, and only the commentary is posted:
	 * counter (2 to 7) lines a second apart, the goal at counter×1000+300 ms, then either the
	 * report row and reaction or the offside reversal. Example counter = 3: lines at 300, 1300 and
	 * 2300 ms, the goal at 3300, the report at 7300, and delay = 8300.
	 */
	private void goal(final STeam attackingTeam, final STeam defendingTeam) {
		final int counter = random.nextInt(6) + 2;
		delay = 1000 * (counter + 2) + 3300;
		final boolean offside;
		boolean offside_ = false;
		// The offside roll compares 0..99 with the attacking side's chance in percent.
		int rand = random.nextInt(100);
		if(attackingTeam == homeTeam) {
			if(rand < homeOffsideChance)
				offside_ = true;
		} else {
			if(rand < awayOffsideChance)
				offside_ = true;
		}
		offside = offside_;
		SPlayer potScorer = getPlayerToScore(attackingTeam);
		while (!(potScorer.getSuspended() <= 0)) {
			potScorer = getPlayerToScore(attackingTeam);
		}
		final SPlayer scorer = potScorer;
		// The scorer's goal tallies rise now, before the commentary, and only when the goal
		// stands.
		if (!offside) {
			for (int i = 0; i < attackingTeam.getFirstTeam().size(); i++) {
				SPlayer player = attackingTeam.getFirstTeam().get(i);
				if (scorer == player) {
					player.setGoals(player.getGoals() + 1);
					player.setGoalsEver(player.getGoalsEver() + 1);
				}
			}
		}
		// The first counter-1 lines describe build-up by random attackers. The last one is the
		// shot, worded for offside when the goal will be ruled out.
		for (int i = 0; i < counter; i++) {
			if (i + 1 == counter) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!offside)
							commentaryTV.setText(getFinalActionText(
									scorer.getName(),
									attackingTeam.getName(),
									defendingTeam.getName()));
						else
							commentaryTV
									.setText(getFinalActionTextOffside(
											scorer.getName(),
											attackingTeam.getName(),
											defendingTeam.getName()));
					}

				}, i * 1000 + 300);
			} else
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentaryTV.setText(getActionText(
								getPlayerToAction(attackingTeam).getName(),
								attackingTeam.getName(),
								defendingTeam.getName()));
					}

				}, i == 0 ? 300 : i * 1000 + 300);
		}
		// The score on screen rises at the goal moment even for an offside goal. In that case the
		// callback below takes the goal back 3 seconds later, and the second offside line follows
		// a second after that.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setText(String.format(
						getResources().getString(R.string.goal),
						scorer.getName()));
				if (homeTeam == attackingTeam) {
					homeGoals++;
					homeTeamGoalsTV.setText(homeGoals + "");
				} else {
					awayGoals++;
					awayTeamGoalsTV.setText(awayGoals + "");
				}
			}

		}, counter * 1000 + 300);
		if (!offside) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MatchReportEvent mre = new MatchReportEvent();
					String timeString = " " + time + "'";
					// Minutes past 90 are written as 90'+n', so minute 93 gives " 90'+3'".
					if (time > 90) {
						timeString = " 90'+" + (time - 90) + "'";
					}
					if (homeTeam == attackingTeam) {
						// The report row is built after the goal callback has raised the score, so
						// its centre shows the new score.
						mre.setCenter(homeGoals + ":" + awayGoals);
						mre.setRight("");
						mre.setLeft(scorer.getName() + timeString);
					} else {
						mre.setCenter(homeGoals + ":" + awayGoals);
						mre.setLeft("");
						mre.setRight(scorer.getName() + timeString);
					}
					matchEvents.add(mre);
					updateReport();

					// The reaction line depends on the scoring side's lead after the goal: more
					// than 3, 2 or 3, exactly 1, level, behind by 1, or behind by more.
					int diff = 0;
					if (homeTeam == attackingTeam) {
						diff = homeGoals - awayGoals;
					} else {
						diff = awayGoals - homeGoals;
					}

					if (diff > 3) {
						commentaryTV.setText(getGoalText(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff > 1) {
						commentaryTV.setText(getGoalText2(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == 1) {
						commentaryTV.setText(getGoalText3(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == 0) {
						commentaryTV.setText(getGoalText6(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == -1) {
						commentaryTV.setText(getGoalText4(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else {
						commentaryTV.setText(getGoalText5(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					}
				}

			}, (counter + 1) * 1000 + 3300);
		} else {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (homeTeam == attackingTeam) {
						homeGoals--;
						homeTeamGoalsTV.setText(homeGoals + "");
					} else {
						awayGoals--;
						awayTeamGoalsTV.setText(awayGoals + "");
					}
					commentaryTV.setText(getOffsideText1());
				}

			}, (counter + 1) * 1000 + 2300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getOffsideText2());
				}

			}, (counter + 1) * 1000 + 3300);
		}
	}

	/**
	 * Books a player of foulingTeam. The booking counts rise at once, and the commentary follows
	 * at 300 and 1300 ms. A player already on one booking (suspended -1) gets a second yellow,
	 * which becomes a red at 2300 ms. That red brings suspended 2, the red counts, a report row,
	 * the side's red-card count with a walkover check, a 15-point skill swing and a rebuilt p.
	 */
	private void yellowCard(final STeam foulingTeam) {
		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while (!(potTackler.getSuspended() <= 0)) {
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;
		// A second booking needs the extra second for the red-card callback, so delay becomes
		// 3300.
		if (tackler.getSuspended() == -1)
			delay = 3300;

		tackler.setYellowCards(tackler.getYellowCards() + 1);
		tackler.setYellowCardsEver(tackler.getYellowCardsEver() + 1);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setTextColor(Color.YELLOW);
				commentaryTV.setText(R.string.yellowCard);
			}

		}, 300);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MatchReportEvent mre = new MatchReportEvent();
				String timeString = " " + time + "'";
				if (time > 90) {
					timeString = " 90'+" + (time - 90) + "'";
				}
				mre.setCenter("yellow");
				if (homeTeam == foulingTeam) {
					mre.setRight("");
					mre.setLeft(tackler.getName() + timeString);
				} else {
					mre.setLeft("");
					mre.setRight(tackler.getName() + timeString);
				}
				matchEvents.add(mre);
				updateReport();
				commentaryTV.setText(String.format(
						getResources().getString(R.string.xBooked),
						tackler.getName(), foulingTeam.getName()));
			}

		}, 1300);
		// The else below pairs with this if: a first booking sets suspended to -1 at once, so the
		// player counts as booked for the second-yellow test next time.
		if (tackler.getSuspended() == -1)
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV
							.setTextColor(Color.rgb(0xee, 0x27, 0x27));
					commentaryTV.setText(R.string.itsHisSecond);
					delay = 3300;
					tackler.setSuspended(2);
					tackler.setRedCards(tackler.getRedCards() + 1);
					tackler.setRedCardsEver(tackler.getRedCardsEver() + 1);
					MatchReportEvent mre = new MatchReportEvent();
					String timeString = " " + time + "'";
					if (time > 90) {
						timeString = " 90'+" + (time - 90) + "'";
					}
					mre.setCenter("red");
					if (homeTeam == foulingTeam) {
						mre.setRight("");
						mre.setLeft(tackler.getName() + timeString);
					} else {
						mre.setLeft("");
						mre.setRight(tackler.getName() + timeString);
					}
					matchEvents.add(mre);
					updateReport();
					if (homeTeam == foulingTeam) {
						homeRedCards++;
						// More than four red cards for one side ends the match by walkover.
						if (homeRedCards > 4) {
							cardsWo(true);
						}
						// A sending-off moves 15 points from the carded side to the other, with
						// the carded side floored at 1. For example, 55 v 45 becomes 40 v 60, and
						// setVariables then rebuilds p from the new values.
						homeSkill += -15;
						awaySkill += 15;
						if (homeSkill < 1) {
							homeSkill = 1;
						}
					} else {
						awayRedCards++;
						if (awayRedCards > 4) {
							cardsWo(false);
						}
						awaySkill += -15;
						homeSkill += 15;
						if (awaySkill < 1) {
							awaySkill = 1;
						}
					}
					setVariables();
				}

			}, 2300);

		else
			tackler.setSuspended(-1);
		
		// This runs at once, before any posted callback. The yellow or red colour those callbacks
		// set therefore stays until runOneMinute resets the colour the next minute.
		commentaryTV.setTextColor(Color.WHITE);
	}

	/**
	 * Sends off a player of foulingTeam straight away. suspended 2 and the red counts are set now,
	 * so later picks skip him at once. At 300 ms come the red-card text, the side's count and the
	 * 15-point skill swing with a rebuilt p. At 1300 ms come the report row, the sent-off text and
	 * the walkover check for either side.
	 */
	private void redCard(final STeam foulingTeam) {
		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while (!(potTackler.getSuspended() <= 0)) {
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;

		tackler.setSuspended(2);
		tackler.setRedCards(tackler.getRedCards() + 1);
		tackler.setRedCardsEver(tackler.getRedCardsEver() + 1);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setTextColor(Color.rgb(0xee, 0x27, 0x27));
				commentaryTV.setText(R.string.redCard);
				if (homeTeam == foulingTeam) {
					homeRedCards++;
					homeSkill += -15;
					awaySkill += 15;
					if (homeSkill < 1) {
						homeSkill = 1;
					}
				} else {
					awayRedCards++;
					awaySkill += -15;
					homeSkill += 15;
					if (awaySkill < 1) {
						awaySkill = 1;
					}
				}
				setVariables();
			}

		}, 300);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MatchReportEvent mre = new MatchReportEvent();
				String timeString = " " + time + "'";
				if (time > 90) {
					timeString = " 90'+" + (time - 90) + "'";
				}
				mre.setCenter("red");
				if (homeTeam == foulingTeam) {
					mre.setRight("");
					mre.setLeft(tackler.getName() + timeString);
				} else {
					mre.setLeft("");
					mre.setRight(tackler.getName() + timeString);
				}
				matchEvents.add(mre);
				updateReport();
				commentaryTV.setText(String.format(
						getResources().getString(R.string.xSentOff),
						tackler.getName(), foulingTeam.getName()));
				if (homeRedCards > 4) {
					cardsWo(true);
				}
				if (awayRedCards > 4) {
					cardsWo(false);
				}
			}

		}, 1300);
		
		commentaryTV.setTextColor(Color.WHITE);
	}

	/**
	 * Awards a penalty to attackingTeam. One pick is the fouled player and a second pick takes the
	 * kick, and the two may be the same. nextInt(10) == 0 is a miss, so 9 in 10 are scored. The
	 * foul is shown at 300 ms, the kicker at 2300, the result at 4300 and, for a goal, the
	 * reaction at 6300. delay is 8300 for a goal and 6300 for a miss.
	 */
	private void penalty(final STeam attackingTeam, final STeam defendingTeam) {
		SPlayer potTackledPlayer = getPlayerToScore(attackingTeam);
		while (!(potTackledPlayer.getSuspended() <= 0)) {
			potTackledPlayer = getPlayerToScore(attackingTeam);
		}
		final SPlayer tackledPlayer = potTackledPlayer;

		SPlayer potScorer = getPlayerToScore(attackingTeam);
		while (!(potScorer.getSuspended() <= 0)) {
			potScorer = getPlayerToScore(attackingTeam);
		}
		final SPlayer scorer = potScorer;

		boolean isGoal = true;
		int r = random.nextInt(10);
		if (r == 0)
			isGoal = false;

		delay = isGoal ? 8300 : 6300;
		final boolean isGoal2 = isGoal;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setText(String.format(getResources()
						.getString(R.string.penalty), tackledPlayer
						.getName(), attackingTeam.getName()));
			}

		}, 300);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setText(String.format(getResources()
						.getString(R.string.readyToExecute), scorer
						.getName()));
			}

		}, 2300);
		if (isGoal2) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(R.string.goal);
					scorer.setGoals(scorer.getGoals() + 1);
					scorer.setGoalsEver(scorer.getGoalsEver() + 1);
					MatchReportEvent mre = new MatchReportEvent();
					String timeString = " " + time + "'"
							+ getResources().getString(R.string.pen);
					if (time > 90) {
						timeString = " 90'+" + (time - 90) + "'"
								+ getResources().getString(R.string.pen);
					}
					if (homeTeam == attackingTeam) {
						// The report row is built before the score is raised, hence the +1 in its
						// centre.
						mre.setCenter((homeGoals + 1) + ":" + awayGoals);
						mre.setRight("");
						mre.setLeft(scorer.getName() + timeString);
					} else {
						mre.setCenter(homeGoals + ":" + (awayGoals + 1));
						mre.setLeft("");
						mre.setRight(scorer.getName() + timeString);
					}

					matchEvents.add(mre);
					updateReport();
					if (homeTeam == attackingTeam) {
						homeGoals++;
						homeTeamGoalsTV.setText(homeGoals + "");
					} else {
						awayGoals++;
						awayTeamGoalsTV.setText(awayGoals + "");
					}
				}

			}, 4300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					int diff = 0;
					if (homeTeam == attackingTeam) {
						diff = homeGoals - awayGoals;
					} else {
						diff = awayGoals - homeGoals;
					}

					if (diff > 3) {
						commentaryTV.setText(getGoalText(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff > 1) {
						commentaryTV.setText(getGoalText2(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == 1) {
						commentaryTV.setText(getGoalText3(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == 0) {
						commentaryTV.setText(getGoalText6(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else if (diff == -1) {
						commentaryTV.setText(getGoalText4(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					} else {
						commentaryTV.setText(getGoalText5(scorer.getName(),
								attackingTeam.getName(), defendingTeam.getName()));
					}
				}

			}, 6300);
		} else
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(R.string.noGoal);
				}

			}, 4300);
	}

	/**
	 * Plays an attack by attackingTeam that never scores on its own. With chance counterProb percent it
	 * turns into a counter by defendingTeam, which scores in one case out of five (counterGoalRoll ==
	 * 0).
	 */
	private void action(final STeam attackingTeam, final STeam defendingTeam) {
		// The first starter of each side is named as goalkeeper in the miss commentary.
		// goalKepperName is used for the defenders when the main attack fails, goalKepperName2 for
		// the attackers when the counter fails.
		final String goalKepperName = defendingTeam.getFirstTeam().get(0)
				.getName();
		final String goalKepperName2 = attackingTeam.getFirstTeam().get(0)
				.getName();

		// counter (3 to 8) is the number of one-second lines in the main attack.
		final int counter = random.nextInt(6) + 3;

		delay = counter * 1000 + 300;

		boolean counterattack = false;
		SGameData gData = ((SGameData) getApplication());
		// A counterattack happens with counterProb percent. That is 10 by default and 20 when
		// tactics position 5 is '1' and the defending side is the user's team.
		int counterProb = 10;
		if (gData.out.charAt(5) == '1') {
			if (playerHome) {
				if (defendingTeam == homeTeam)
					counterProb = 20;
			} else {
				if (defendingTeam == awayTeam)
					counterProb = 20;
			}
		}
		
		final int roll = random.nextInt(100);
		if(roll < counterProb) {
			counterattack = true;
		}
		
		// The counter runs counter2 lines (3 or 4), and counterGoalRoll == 0 makes it score, 1 in
		// 5.
		final int counter2 = random.nextInt(2) + 3;
		final int counterGoalRoll = random.nextInt(5);

		// delay covers every line: counter×1000+300, plus counter2×1000 for a counter, plus 4000
		// more if the counter scores. Example with counter 4, counter2 3 and a scoring counter:
		// 4300 + 3000 + 4000 = 11300 ms.
		if (!counterattack) {
			delay = counter * 1000 + 300;
		} else {
			delay = counter * 1000 + 300;
			delay += counter2 * 1000;
			if (counterGoalRoll == 0) {
				delay += 4000;
			}
		}

		if (!counterattack) {
			// Without a counter, the attack runs build-up lines, a shot on the second-to-last slot
			// and a save or miss on the last.
			for (int i = 0; i < counter; i++) {
				if (i + 1 == counter) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							commentaryTV.setText(getFailText(goalKepperName));
						}

					}, i * 1000 + 300);
				} else if (i + 2 == counter) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// The pick is redrawn until it is not sent off and differs from the
							// last named player, then stored so the next line avoids him.
							SPlayer scorer = getPlayerToAction(attackingTeam);
							while ((scorer.getSuspended() > 0)
									| (scorer.getName() == actualActionPlayerName))
								scorer = getPlayerToAction(attackingTeam);
							actualActionPlayerName = scorer.getName();
							commentaryTV.setText(getFinalActionText(
									scorer.getName(),
									attackingTeam.getName(),
									defendingTeam.getName()));
						}

					}, i * 1000 + 300);
				} else {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							SPlayer scorer = getPlayerToAction(attackingTeam);
							while ((scorer.getSuspended() > 0)
									| (scorer.getName() == actualActionPlayerName))
								scorer = getPlayerToAction(attackingTeam);
							actualActionPlayerName = scorer.getName();
							commentaryTV.setText(getActionText(
									scorer.getName(),
									attackingTeam.getName(),
									defendingTeam.getName()));
						}

					}, i == 0 ? 300 : i * 1000 + 300);
				}
			}
		} else {
			// With a counter, the main attack ends with an attack-stopped line and a
			// counter-started line. The defenders' lines continue from slot counter onward, so
			// they follow without a gap.
			for (int i = 0; i < counter; i++) {
				if (i + 1 == counter) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							commentaryTV.setText(getCounterAttackStartedText(defendingTeam.getName()));
						}

					}, i * 1000 + 300);
				} else if (i + 2 == counter) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							commentaryTV.setText(getAttackStoppedText());
						}

					}, i * 1000 + 300);
				} else {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							SPlayer scorer = getPlayerToAction(attackingTeam);
							while ((scorer.getSuspended() > 0)
									| (scorer.getName() == actualActionPlayerName))
								scorer = getPlayerToAction(attackingTeam);
							actualActionPlayerName = scorer.getName();
							commentaryTV.setText(getActionText(
									scorer.getName(),
									attackingTeam.getName(),
									defendingTeam.getName()));
						}

					}, i == 0 ? 300 : i * 1000 + 300);
				}
			}
			// A counter that does not score ends with a save or miss naming the attacking side's
			// first starter.
			if (counterGoalRoll != 0) {
				for (int i = counter; i < counter2 + counter; i++) {
					if (i + 1 == counter2 + counter) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								commentaryTV.setText(getFailText(goalKepperName2));
							}

						}, i * 1000 + 300);
					} else if (i + 2 == counter2 + counter) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								SPlayer scorer = getPlayerToAction(defendingTeam);
								while ((scorer.getSuspended() > 0)
										| (scorer.getName() == actualActionPlayerName))
									scorer = getPlayerToAction(defendingTeam);
								actualActionPlayerName = scorer.getName();
								commentaryTV.setText(getFinalActionText(
										scorer.getName(),
										defendingTeam.getName(),
										attackingTeam.getName()));
							}

						}, i * 1000 + 300);
					} else {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								SPlayer scorer = getPlayerToAction(defendingTeam);
								while ((scorer.getSuspended() > 0)
										| (scorer.getName() == actualActionPlayerName))
									scorer = getPlayerToAction(defendingTeam);
								actualActionPlayerName = scorer.getName();
								commentaryTV.setText(getCounterAttackActionText(
										scorer.getName(),
										defendingTeam.getName(),
										attackingTeam.getName()));
							}

						}, i == 0 ? 300 : i * 1000 + 300);
					}
				}
			} else {
				// A scoring counter repeats goal()'s steps with the teams swapped and the slots
				// offset by counter. It rolls offside against the defending side's chance and
				// counts tallies only if onside. The goal shows after the last line, followed by
				// the report row 3 s later, or by the offside reversal at 2 s and its second line
				// at 4 s.
				boolean offside_ = false;
				int rand = random.nextInt(100);
				if (defendingTeam == homeTeam) {
					if (rand < homeOffsideChance)
						offside_ = true;
				} else {
					if (rand < awayOffsideChance)
						offside_ = true;
				}
				final boolean offside = offside_;
				SPlayer potScorer = getPlayerToScore(defendingTeam);
				while (!(potScorer.getSuspended() <= 0)) {
					potScorer = getPlayerToScore(defendingTeam);
				}
				final SPlayer scorer = potScorer;
				if (!offside) {
					for (int i = 0; i < defendingTeam.getFirstTeam()
							.size(); i++) {
						SPlayer player = defendingTeam.getFirstTeam()
								.get(i);
						if (scorer == player) {
							player.setGoals(player.getGoals() + 1);
							player.setGoalsEver(player.getGoalsEver() + 1);
						}
					}
				}
				for (int i = counter; i < counter2
						+ counter; i++) {
					if (i + 1 == counter2 + counter) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (!offside)
									commentaryTV.setText(getFinalActionText(
											scorer.getName(),
											defendingTeam.getName(),
											attackingTeam.getName()));
								else
									commentaryTV.setText(
											getFinalActionTextOffside(
													scorer.getName(),
													defendingTeam.getName(),
													attackingTeam
															.getName()));
							}

						}, i * 1000 + 300);
					} else
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								commentaryTV.setText(getActionText(
										getPlayerToAction(defendingTeam)
												.getName(),
										defendingTeam.getName(),
										attackingTeam.getName()));
							}

						}, i == 0 ? 300 : i * 1000 + 300);
				}
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentaryTV.setText(String.format(getResources()
								.getString(R.string.goal), scorer
								.getName()));
						if ((homeTeam == defendingTeam)) {
							homeGoals++;
							homeTeamGoalsTV.setText(homeGoals + "");
						} else {
							awayGoals++;
							awayTeamGoalsTV.setText(awayGoals + "");
						}
					}

				}, (counter2 + counter) * 1000 + 300);
				if (!offside) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							MatchReportEvent mre = new MatchReportEvent();
							String timeString = " " + time + "'";
							if (time > 90) {
								timeString = " 90'+" + (time - 90) + "'";
							}
							if (homeTeam == defendingTeam) {
								mre.setCenter(homeGoals
										+ ":" + awayGoals);
								mre.setRight("");
								mre.setLeft(scorer.getName() + timeString);
							} else {
								mre.setCenter(homeGoals
										+ ":" + awayGoals);
								mre.setLeft("");
								mre.setRight(scorer.getName() + timeString);
							}
							matchEvents.add(mre);
							updateReport();
							int diff = 0;
							if (homeTeam == defendingTeam) {
								diff = homeGoals - awayGoals;
							} else {
								diff = awayGoals - homeGoals;
							}

							if (diff > 3) {
								commentaryTV.setText(
										getGoalText(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							} else if (diff > 1) {
								commentaryTV.setText(
										getGoalText2(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							} else if (diff == 1) {
								commentaryTV.setText(
										getGoalText3(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							} else if (diff == 0) {
								commentaryTV.setText(
										getGoalText6(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							} else if (diff == -1) {
								commentaryTV.setText(
										getGoalText4(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							} else {
								commentaryTV.setText(
										getGoalText5(scorer.getName(), defendingTeam.getName(), attackingTeam.getName()));
							}
						}

					}, (counter2 + counter) * 1000 + 3300);
				} else {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (homeTeam == defendingTeam) {
								homeGoals--;
								homeTeamGoalsTV.setText(homeGoals + "");
							} else {
								awayGoals--;
								awayTeamGoalsTV.setText(awayGoals + "");
							}
							commentaryTV.setText(getOffsideText1());
						}

					}, (counter2 + counter) * 1000 + 2300);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							commentaryTV.setText(getOffsideText2());
						}

					}, (counter2 + counter) * 1000 + 4300);
				}
			}
		}
	}

	/**
	 * Plays a free kick for attackingTeam from 19 to 37 metres. Under 28 metres (19 to 27, nine of
	 * the nineteen values) it is a direct shot. From 28 up it is a cross by one player met by
	 * another. Either way 1 in 5 is scored.
	 */
	private void freeKick(final STeam attackingTeam, final STeam defendingTeam) {
		int type = 0;
		final int length = random.nextInt(19) + 19;
		if (length < 28)
			type = 1;
		else
			type = 2;
		if (type == 1) {
			SPlayer potScorer = getPlayerToScore(attackingTeam);
			while (!(potScorer.getSuspended() <= 0)) {
				potScorer = getPlayerToScore(attackingTeam);
			}
			final SPlayer scorer = potScorer;

			int r = random.nextInt(5);
			boolean isGoal = false;
			if (r == 0)
				isGoal = true;

			// Direct kick timeline: announcement at 300 ms, distance at 1300, shot at 2300, result
			// at 3300 and, for a goal, the reaction at 5300. delay is 7300 for a goal and 4300 for
			// a miss.
			delay = isGoal ? 7300 : 4300;

			final boolean isGoal2 = isGoal;

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(String.format(getResources()
							.getString(R.string.freeKick), attackingTeam
							.getName()));
				}

			}, 300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV
							.setText(String.format(getResources()
									.getString(
											R.string.freeKickMetres),
									length + ""));
				}

			}, 1300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV
							.setText(getFreeKickShootText(scorer.getName()));
				}

			}, 2300);

			if (isGoal2) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentaryTV.setText(R.string.goal);
						scorer.setGoals(scorer.getGoals() + 1);
						scorer.setGoalsEver(scorer.getGoalsEver() + 1);
						MatchReportEvent mre = new MatchReportEvent();
						String timeString = " " + time + "'";
						if (time > 90) {
							timeString = " 90'+" + (time - 90) + "'";
						}
						// As in penalty, the report row is built before the score is raised, hence
						// the +1.
						if (homeTeam == attackingTeam) {
							mre.setCenter(
									(homeGoals + 1) + ":" + awayGoals);
							mre.setRight("");
							mre.setLeft(scorer.getName() + timeString);
						} else {
							mre.setCenter(homeGoals + ":"
									+ (awayGoals + 1));
							mre.setLeft("");
							mre.setRight(scorer.getName() + timeString);
						}
						matchEvents.add(mre);
						updateReport();
						if (homeTeam == attackingTeam) {
							homeGoals++;
							homeTeamGoalsTV.setText(homeGoals + "");
						} else {
							awayGoals++;
							awayTeamGoalsTV.setText(awayGoals + "");
						}
					}

				}, 3300);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						int diff = 0;
						if (homeTeam == attackingTeam) {
							diff = homeGoals - awayGoals;
						} else {
							diff = awayGoals - homeGoals;
						}

						if (diff > 3) {
							commentaryTV.setText(getGoalText(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff > 1) {
							commentaryTV.setText(getGoalText2(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == 1) {
							commentaryTV.setText(getGoalText3(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == 0) {
							commentaryTV.setText(getGoalText6(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == -1) {
							commentaryTV.setText(getGoalText4(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else {
							commentaryTV.setText(getGoalText5(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						}
					}

				}, 5300);
			} else
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The defenders' first starter is named in the miss text.
						final String goalKepperName = defendingTeam
								.getFirstTeam().get(0).getName();
						commentaryTV
								.setText(getFailText(goalKepperName));
					}

				}, 3300);
		} else {
			// Cross: the crosser and the scorer are picked separately, and the scorer is redrawn
			// until his name differs from the crosser's. Lines come at 300, 1300, 2300 (cross) and
			// 3300 (finish), the result at 4300 and the reaction at 6300. delay is 8300 for a goal
			// and 5300 for a miss.
			SPlayer potAssistman = getPlayerToScore(attackingTeam);
			while (!(potAssistman.getSuspended() <= 0)) {
				potAssistman = getPlayerToScore(attackingTeam);
			}
			final SPlayer assistman = potAssistman;
			SPlayer potScorer = getPlayerToScore(attackingTeam);
			while (potScorer.getSuspended() > 0 | potScorer.getName().equals(
					assistman.getName())) {
				potScorer = getPlayerToScore(attackingTeam);
			}
			final SPlayer scorer = potScorer;
			int r = random.nextInt(5);
			boolean isGoal = false;
			if (r == 0)
				isGoal = true;

			delay = isGoal ? 8300 : 5300;

			final boolean isGoal2 = isGoal;

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(String.format(getResources()
							.getString(R.string.freeKick), attackingTeam
							.getName()));
				}

			}, 300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV
							.setText(String.format(getResources()
									.getString(
											R.string.freeKickMetres),
									length + ""));
				}

			}, 1300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(String.format(getResources()
							.getString(R.string.playerCrosses), assistman
							.getName()));
				}

			}, 2300);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getFreeKickShoot2Text(scorer
							.getName()));
				}

			}, 3300);

			if (isGoal2) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentaryTV.setText(R.string.goal);
						scorer.setGoals(scorer.getGoals() + 1);
						scorer.setGoalsEver(scorer.getGoalsEver() + 1);
						MatchReportEvent mre = new MatchReportEvent();
						String timeString = " " + time + "'";
						if (time > 90) {
							timeString = " 90'+" + (time - 90) + "'";
						}
						if (homeTeam == attackingTeam) {
							mre.setCenter(
									(homeGoals + 1) + ":" + awayGoals);
							mre.setRight("");
							mre.setLeft(scorer.getName() + timeString);
						} else {
							mre.setCenter(homeGoals + ":"
									+ (awayGoals + 1));
							mre.setLeft("");
							mre.setRight(scorer.getName() + timeString);
						}
						matchEvents.add(mre);
						updateReport();
						if (homeTeam == attackingTeam) {
							homeGoals++;
							homeTeamGoalsTV.setText(homeGoals + "");
						} else {
							awayGoals++;
							awayTeamGoalsTV.setText(awayGoals + "");
						}
					}

				}, 4300);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						int diff = 0;
						if (homeTeam == attackingTeam) {
							diff = homeGoals - awayGoals;
						} else {
							diff = awayGoals - homeGoals;
						}

						if (diff > 3) {
							commentaryTV.setText(getGoalText(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff > 1) {
							commentaryTV.setText(getGoalText2(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == 1) {
							commentaryTV.setText(getGoalText3(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == 0) {
							commentaryTV.setText(getGoalText6(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else if (diff == -1) {
							commentaryTV.setText(getGoalText4(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						} else {
							commentaryTV.setText(getGoalText5(scorer.getName(),
									attackingTeam.getName(), defendingTeam.getName()));
						}
					}

				}, 6300);
			} else
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						final String goalKepperName = defendingTeam
								.getFirstTeam().get(0).getName();
						commentaryTV
								.setText(getFailText(goalKepperName));
					}

				}, 4300);
		}
	}

	/**
	 * Injury to injuredTeam. The opponent's side gets an
	 * automatic substitution. The player's side has an outfield player marked injured, and
	 * SubsActivity is opened to replace him.
	 */
	private void injury(final STeam injuredTeam, final STeam defendingTeam) {
		// injuredTeamWithUser becomes true only when the injured side is home and the user plays
		// at home. The next test adds the away case, so the first branch handles a rival injury
		// and the second the user's.
		boolean injuredTeamWithUser = false;
		if (injuredTeam == homeTeam & playerHome)
			injuredTeamWithUser = true;
		if (!((injuredTeam == awayTeam & !playerHome) | injuredTeamWithUser)) {
			delay = 3300;
			Util.rivalSubstitutionsMade++;
			// The rival brings on a random outfield reserve who has not been taken off earlier in
			// this match. He replaces the first starter of the same position who did not come on
			// as a substitute. If no starter qualifies, index 8 of the first team goes off. The
			// player taken off is the one reported as injured.
			int s = random.nextInt(injuredTeam.getReserveTeam().size());
			SPlayer in = injuredTeam.getReserveTeam().get(s);
			while (in.getPosition() == Position.GK
					| Util.rivalPlayersNotAllowedIn.contains(in)) {
				s = random.nextInt(injuredTeam.getReserveTeam().size());
				in = injuredTeam.getReserveTeam().get(s);
			}
			final int sub = s;
			final SPlayer playerIn = in;
			SPlayer playerOut = null;
			for (int i = 0; i < injuredTeam.getFirstTeam().size(); i++) {
				if ((injuredTeam.getFirstTeam().get(i).getPosition() == playerIn
						.getPosition())
						& (!Util.rivalPlayersNotAllowedOut.contains(injuredTeam
								.getFirstTeam().get(i)))) {
					playerOut = injuredTeam.getFirstTeam().get(i);

					injuredTeam.getFirstTeam().set(i, playerIn);
					injuredTeam.getReserveTeam().set(sub, playerOut);
					break;
				}
			}

			if (playerOut == null) {
				playerOut = injuredTeam.getFirstTeam().get(8);
				injuredTeam.getFirstTeam().set(8, playerIn);
				injuredTeam.getReserveTeam().set(sub, playerOut);
			}

			playerIn.setFatigue(100);

			// The rival's strength changes by the gap between the new and old player at the same
			// formation slot, each counted as skill plus form × 3. A gain adds gap/11 + 1 and a
			// loss subtracts gap/11, so 70 in for 48 out adds 22/11 + 1 = 3. Fatigue works the
			// same with /15: 100 in for 80 out adds 20/15 + 1 = 2. The rival is home when the user
			// is away, hence !playerHome selects homeSkill.
			int skill1 = 0, skill2 = 0;
			int k = -1;
			for (int j = 0; j < injuredTeam.getFirstTeam().size(); j++) {
				SPlayer player = injuredTeam.getFirstTeam().get(j);
				if (player == playerIn) {
					k = j;
					skill1 = player
							.getSkill(injuredTeam.getFormation()
									.getPositions()[j]);
					skill1 += player.getForm() * 3;
				}
			}
			for (int j = 0; j < injuredTeam.getReserveTeam().size(); j++) {
				SPlayer player = injuredTeam.getReserveTeam().get(j);
				if (player == playerOut) {
					skill2 = player
							.getSkill(injuredTeam.getFormation()
									.getPositions()[k]);
					skill2 += player.getForm() * 3;
				}
			}

			if (!playerHome) {
				if (skill1 > skill2)
					homeSkill += (skill1 - skill2) / 11 + 1;
				else
					homeSkill -= (skill2 - skill1) / 11;
				if (playerIn.getFatigue() > playerOut.getFatigue())
					homeSkill += (playerIn.getFatigue() - playerOut
							.getFatigue()) / 15 + 1;
				else
					homeSkill -= (playerOut.getFatigue() - playerIn
							.getFatigue()) / 15;
			} else {
				if (skill1 > skill2)
					awaySkill += (skill1 - skill2) / 11 + 1;
				else
					awaySkill -= (skill2 - skill1) / 11;
				if (playerIn.getFatigue() > playerOut.getFatigue())
					awaySkill += (playerIn.getFatigue() - playerOut
							.getFatigue()) / 15 + 1;
				else
					awaySkill -= (playerOut.getFatigue() - playerIn
							.getFatigue()) / 15;
			}

			final SPlayer injuredPlayer = playerOut;
			// Recording both players stops the injured starter coming back and the substitute
			// being taken off later in this match.
			Util.rivalPlayersNotAllowedIn.add(playerOut);
			Util.rivalPlayersNotAllowedOut.add(playerIn);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(String.format(
							getResources().getString(
									R.string.injuryText1),
							injuredPlayer.getName(),
							injuredTeam.getName()));
				}

			}, 300);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getInjuryText());
				}

			}, 1300);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getSubInText(playerIn.getName()));
				}

			}, 2300);
		} else {
			// User's side: the injured outfielder (index 1 to 10) is flagged now. Two seconds
			// later the clock is paused and SubsActivity opens with the injury extra set.
			delay = 3300;
			// pick an outfield player who is not sent off and not already injured
			int inj = random.nextInt(10) + 1;
			while (!(injuredTeam.getFirstTeam().get(inj).getSuspended() <= 1
					&& injuredTeam.getFirstTeam().get(inj).getInjured() != 1)) {
				inj = random.nextInt(10) + 1;
			}
			final int injured = inj;
			injuredTeam.getFirstTeam().get(injured).setInjured((byte) 1);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(String.format(
							getResources().getString(
									R.string.injuryText1),
							injuredTeam.getFirstTeam().get(injured).getName(),
							injuredTeam.getName()));
				}

			}, 300);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getInjuryText());
				}

			}, 1300);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					pause = true;

					Intent myIntent = new Intent(MatchActivity.this, SubsActivity.class);
					myIntent.putExtra("injury", true);
					MatchActivity.this.startActivity(myIntent);
					final ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
					// The substitutions button stays disabled while SubsActivity is open.
					// runOneMinute enables it again once a minute finds fewer than three
					// substitutions made.
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
				}

			}, 2300);
		}
	}

	/**
	 * Makes a rival substitution on the rival's own initiative, with the same choice rules and
	 * strength adjustment as the rival branch of injury. The difference is that the starter taken
	 * off must not be sent off. The player going off is shown at 300 ms and the one coming on at
	 * 1300; delay is 2300.
	 */
	public void rivalSubstitution() {
		Util.rivalSubstitutionsMade++;
		delay = 2300;
		final STeam tmpTeam;
		if (playerHome) {
			tmpTeam = awayTeam;
		} else {
			tmpTeam = homeTeam;
		}

		int s = random.nextInt(tmpTeam.getReserveTeam().size());
		SPlayer in = tmpTeam.getReserveTeam().get(s);
		while (in.getPosition() == Position.GK
				| Util.rivalPlayersNotAllowedIn.contains(in)) {
			s = random.nextInt(tmpTeam.getReserveTeam().size());
			in = tmpTeam.getReserveTeam().get(s);
		}
		final int sub = s;
		final SPlayer playerIn = in;
		SPlayer playerOut = null;
		for (int i = 0; i < tmpTeam.getFirstTeam().size(); i++) {
			if ((tmpTeam.getFirstTeam().get(i).getSuspended() < 1)
					& (tmpTeam.getFirstTeam().get(i).getPosition() == playerIn
							.getPosition())
					& (!Util.rivalPlayersNotAllowedOut.contains(tmpTeam
							.getFirstTeam().get(i)))) {
				playerOut = tmpTeam.getFirstTeam().get(i);
				tmpTeam.getFirstTeam().set(i, playerIn);
				tmpTeam.getReserveTeam().set(sub, playerOut);
				break;
			}
		}

		// If no starter qualifies, index 8 is replaced whatever his position.
		if (playerOut == null) {
			playerOut = tmpTeam.getFirstTeam().get(8);
			tmpTeam.getFirstTeam().set(8, playerIn);
			tmpTeam.getReserveTeam().set(sub, playerOut);
		}

		playerIn.setFatigue(100);

		int skill1 = 0, skill2 = 0;
		int k = -1;
		for (int j = 0; j < tmpTeam.getFirstTeam().size(); j++) {
			SPlayer player = tmpTeam.getFirstTeam().get(j);
			if (player == playerIn) {
				k = j;
				skill1 = player.getSkill(tmpTeam.getFormation()
						.getPositions()[j]);
				skill1 += player.getForm() * 3;
			}
		}
		for (int j = 0; j < tmpTeam.getReserveTeam().size(); j++) {
			SPlayer player = tmpTeam.getReserveTeam().get(j);
			if (player == playerOut) {
				skill2 = player.getSkill(tmpTeam.getFormation()
						.getPositions()[k]);
				skill2 += player.getForm() * 3;
			}
		}

		if (!playerHome) {
			if (skill1 > skill2)
				homeSkill += (skill1 - skill2) / 11 + 1;
			else
				homeSkill -= (skill2 - skill1) / 11;
			if (playerIn.getFatigue() > playerOut.getFatigue())
				homeSkill += (playerIn.getFatigue() - playerOut.getFatigue())
						/ 15 + 1;
			else
				homeSkill -= (playerOut.getFatigue() - playerIn.getFatigue())
						/ 15;
		} else {
			if (skill1 > skill2)
				awaySkill += (skill1 - skill2) / 11 + 1;
			else
				awaySkill -= (skill2 - skill1) / 11;
			if (playerIn.getFatigue() > playerOut.getFatigue())
				awaySkill += (playerIn.getFatigue() - playerOut.getFatigue())
						/ 15 + 1;
			else
				awaySkill -= (playerOut.getFatigue() - playerIn.getFatigue())
						/ 15;
		}

		Util.rivalPlayersNotAllowedIn.add(playerOut);
		Util.rivalPlayersNotAllowedOut.add(playerIn);

		final SPlayer out = playerOut;

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setText(getSubOutText(out.getName()));
			}

		}, 300);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				commentaryTV.setText(getSubInText(playerIn.getName()));
			}

		}, 1300);
	}
	
	/**
	 * Each commentary helper builds its candidate lines from string resources, filling in the
	 * given names where the format takes one, and returns one at random with equal odds. This one
	 * returns one of two shot lines for a direct free kick.
	 */
	public String getFreeKickShootText(String playerName) {
		String[] commentary = new String[] { String.format(
				getResources().getString(R.string.finalActionText1),
				playerName), String.format(
				getResources().getString(R.string.finalActionText7),
				playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * A cross always gets the same finishing line, so index 0 is returned without a draw.
	 */
	public String getFreeKickShoot2Text(String playerName) {
		String[] commentary = new String[] { String.format(
				getResources().getString(R.string.finalActionText6),
				playerName), };

		return commentary[0];
	}

	/**
	 * Second line of an injury, one of two variants.
	 */
	public String getInjuryText() {
		String[] commentary = new String[] {
				getResources().getString(R.string.injuryText2),
				getResources().getString(R.string.injuryText3), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * First offside line, shown as the goal is taken back.
	 */
	public String getOffsideText1() {
		String[] commentary = new String[] {
				getResources().getString(R.string.offside1Text1),
				getResources().getString(R.string.offside1Text2),
				getResources().getString(R.string.offside1Text3),
				getResources().getString(R.string.offside1Text4), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Follow-up offside line, shown after the first.
	 */
	public String getOffsideText2() {
		String[] commentary = new String[] {
				getResources().getString(R.string.offside2Text1),
				getResources().getString(R.string.offside2Text2),
				getResources().getString(R.string.offside2Text3), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Shot line for a goal that will be ruled out. It uses four of getFinalActionText's lines and
	 * fills in only the player name.
	 */
	public String getFinalActionTextOffside(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.finalActionText1),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText3),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText6),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText7),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Single-entry list, so nextInt(1) always returns 0; the team named is the side starting the
	 * counter.
	 */
	public String getCounterAttackStartedText(String attackingTeam) {
		String[] commentary = new String[] { String.format(
				getResources().getString(R.string.counterAttackStartedText1),
				attackingTeam), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Single line for the end of an attack that turns into a counter.
	 */
	public String getAttackStoppedText() {
		String[] commentary = new String[] { getResources().getString(R.string.attackStoppedText1), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Build-up lines for a counterattack: getActionText's player lines without actionText5,
	 * actionText8, actionText9 and actionText10.
	 */
	public String getCounterAttackActionText(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.actionText1),
						playerName),
				String.format(
						getResources().getString(R.string.actionText2),
						playerName),
				String.format(
						getResources().getString(R.string.actionText3),
						playerName),
				String.format(
						getResources().getString(R.string.actionText4),
						playerName),
				String.format(
						getResources().getString(R.string.actionText6),
						playerName),
				String.format(
						getResources().getString(R.string.actionText7),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Opening line shown before kick-off; the third variant names only the home side.
	 */
	public String getStartText(String homeTeamName, String awayTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.startText1),
						homeTeamName, awayTeamName),
				String.format(
						getResources().getString(R.string.startText2),
						homeTeamName, awayTeamName),
				String.format(
						getResources().getString(R.string.startText3),
						homeTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Build-up line. Nine variants name the player and actionText9 names the attacking team.
	 */
	public String getActionText(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.actionText1),
						playerName),
				String.format(
						getResources().getString(R.string.actionText2),
						playerName),
				String.format(
						getResources().getString(R.string.actionText3),
						playerName),
				String.format(
						getResources().getString(R.string.actionText4),
						playerName),
				String.format(
						getResources().getString(R.string.actionText5),
						playerName),
				String.format(
						getResources().getString(R.string.actionText6),
						playerName),
				String.format(
						getResources().getString(R.string.actionText7),
						playerName),
				String.format(
						getResources().getString(R.string.actionText8),
						playerName),
				String.format(
						getResources().getString(R.string.actionText9),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.actionText10),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Shot line before a goal or a save, naming the player.
	 */
	public String getFinalActionText(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.finalActionText1),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText2),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText3),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText4),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText5),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText6),
						playerName),
				String.format(
						getResources().getString(R.string.finalActionText7),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Line for a failed attack; two of the eleven variants name the goalkeeper passed in.
	 */
	public String getFailText(String goalKeeperName) {
		String[] commentary = new String[] {
				getResources().getString(R.string.failText1),
				getResources().getString(R.string.failText2),
				String.format(getResources().getString(R.string.failText3),
						goalKeeperName),
				getResources().getString(R.string.failText4),
				String.format(getResources().getString(R.string.failText5),
						goalKeeperName),
				getResources().getString(R.string.failText6),
				getResources().getString(R.string.failText7),
				getResources().getString(R.string.failText8),
				getResources().getString(R.string.failText9),
				getResources().getString(R.string.failText10),
				getResources().getString(R.string.failText11), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction when the scoring side leads by more than 3 after the goal.
	 */
	public String getGoalText(String playerName, String attackingTeamName,
			String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.goal1Text1),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal1Text2),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal1Text3),
						attackingTeamName),
				getResources().getString(R.string.goal1Text4),
				getResources().getString(R.string.goal1Text5),
				String.format(
						getResources().getString(R.string.goal1Text6),
						defendingTeamName),
				getResources().getString(R.string.goal1Text7),
				String.format(
						getResources().getString(R.string.goal1Text8),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal1Text9),
						defendingTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction when the scoring side leads by 2 or 3.
	 */
	public String getGoalText2(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.goal2Text1),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal2Text2),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal2Text3),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal2Text4),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal2Text5),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal2Text6),
						attackingTeamName),
				getResources().getString(R.string.goal2Text7),
				String.format(
						getResources().getString(R.string.goal2Text8),
						defendingTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction when the scoring side leads by exactly 1.
	 */
	public String getGoalText3(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.goal3Text1),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text2),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text3),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text4),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text5),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text6),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal3Text7),
						defendingTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction when the scoring side is still behind by 1.
	 */
	public String getGoalText4(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.goal4Text1),
						attackingTeamName),
				getResources().getString(R.string.goal4Text2),
				String.format(
						getResources().getString(R.string.goal4Text3),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal4Text4),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal4Text5),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal4Text6),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal4Text7),
						attackingTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction when the scoring side is still behind by 2 or more.
	 */
	public String getGoalText5(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				getResources().getString(R.string.goal5Text1),
				getResources().getString(R.string.goal5Text2),
				getResources().getString(R.string.goal5Text3),
				getResources().getString(R.string.goal5Text4),
				String.format(
						getResources().getString(R.string.goal5Text5),
						defendingTeamName),
				getResources().getString(R.string.goal5Text6),
				String.format(
						getResources().getString(R.string.goal5Text7),
						attackingTeamName),
				String.format(
						getResources().getString(R.string.goal5Text8),
						attackingTeamName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Goal reaction for a goal that levels the score.
	 */
	public String getGoalText6(String playerName,
			String attackingTeamName, String defendingTeamName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.goal6Text1),
						defendingTeamName),
				String.format(
						getResources().getString(R.string.goal6Text2),
						attackingTeamName),
				getResources().getString(R.string.goal6Text3),
				getResources().getString(R.string.goal6Text4), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Line for a player coming on.
	 */
	public String getSubInText(String playerName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.subInText1),
						playerName),
				String.format(
						getResources().getString(R.string.subInText2),
						playerName),
				String.format(
						getResources().getString(R.string.subInText3),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Line for a player going off.
	 */
	public String getSubOutText(String playerName) {
		String[] commentary = new String[] {
				String.format(
						getResources().getString(R.string.subOutText1),
						playerName),
				String.format(
						getResources().getString(R.string.subOutText2),
						playerName),
				String.format(
						getResources().getString(R.string.subOutText3),
						playerName), };

		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * One tick of the match clock. Unless the match has ended or is paused, it advances the minute
	 * and applies fatigue to both line-ups, then redraws them. It may trigger a rival substitution
	 * after the hour, shows the clock, samples p for this minute's event and calls that event's
	 * method. Afterwards it reposts itself after delay + 300 ms until the final minute, stops at
	 * minute 45 for half time, or shows full time. While paused it skips the body but keeps
	 * reposting, so play resumes on its own once pause is cleared.
	 */
	private Runnable runOneMinute = new Runnable() {

		@Override
		public void run() {

			if (!ended & !pause) {
				delay = 0;
				time++;
				ArrayList<Map<String, String>> squadRow1 = new ArrayList<Map<String, String>>(), squadRow2 = new ArrayList<Map<String, String>>();
				SGameData gData = ((SGameData) getApplication());
				// Each starter still on the pitch (suspension below 1) may tire this minute. The
				// chance in percent starts from his skill at his formation slot and goes through
				// Util.calculateFatigueProbability. The user's side passes tactics characters 0, 9
				// and 10, the rival passes '0's, and index 0's chance is halved. A hit lowers
				// fatigue by 1, never below 25.
				for (int i = 0; i < homeTeam.getFirstTeam().size(); i++) {
					SPlayer tmpPlayer = homeTeam.getFirstTeam().get(i);
					int probability = 0;
					if (tmpPlayer.getSuspended() < 1) {
						probability += tmpPlayer.getSkill(homeTeam
								.getFormation().getPositions()[i]);
						if (playerHome)
							probability = Util.calculateFatigueProbability(
									probability, gData.out.charAt(0),
									gData.out.charAt(9), gData.out.charAt(10));
						else
							probability = Util.calculateFatigueProbability(
									probability, '0', '0', '0');
						if (i == 0)
							probability = probability / 2;
						int roll = random.nextInt(100);
						if (probability > roll) {
							tmpPlayer.setFatigue(Math.max(
									tmpPlayer.getFatigue() - 1, 25));
							homeFatigueCount++;
							// Every 15th fatigue drop for a side costs it one skill point, floored
							// at 10, and rebuilds p.
							if ((homeFatigueCount) % 15 == 0) {
								homeSkill -= 1;
								if (homeSkill < 10) {
									homeSkill = 10;
								}
								setVariables();
							}
						}
						// At minute 46 each starter on the pitch recovers 10 to 14 fatigue points,
						// capped at 100, and adds 1 to his side's skill, so a full side gains 11.
						if (time == 45 + 1) {
							tmpPlayer.setFatigue(Math.min(100,
									(tmpPlayer.getFatigue() + random
											.nextInt(5)) + 10));
							homeSkill += 1;
						}
					}
					Map<String, String> record = new HashMap<String, String>();
					record.put("name", tmpPlayer.getName());
					record.put("fatigue", tmpPlayer.getFatigue() + "%");

					squadRow1.add(record);
				}
				for (int i = 0; i < awayTeam.getFirstTeam().size(); i++) {
					SPlayer tmpPlayer = awayTeam.getFirstTeam().get(i);
					int probability = 0;
					if (tmpPlayer.getSuspended() < 1) {
						probability += tmpPlayer.getSkill(awayTeam
								.getFormation().getPositions()[i]);
						if (!playerHome)
							probability = Util.calculateFatigueProbability(
									probability, gData.out.charAt(0),
									gData.out.charAt(9), gData.out.charAt(10));
						else
							probability = Util.calculateFatigueProbability(
									probability, '0', '0', '0');
						if (i == 0)
							probability = probability / 2;
						int roll = random.nextInt(100);
						if (probability > roll) {
							tmpPlayer.setFatigue(Math.max(
									tmpPlayer.getFatigue() - 1, 25));
							awayFatigueCount++;
							if ((awayFatigueCount) % 15 == 0) {
								awaySkill -= 1;
								if (awaySkill < 10) {
									awaySkill = 10;
								}
								setVariables();
							}
						}
						if (time == 45 + 1) {
							tmpPlayer.setFatigue(Math.min(100,
									(tmpPlayer.getFatigue() + random
											.nextInt(5)) + 10));
							awaySkill += 1;
						}
					}
					Map<String, String> record = new HashMap<String, String>();
					record.put("name", tmpPlayer.getName());
					record.put("fatigue", tmpPlayer.getFatigue() + "%");

					squadRow2.add(record);
				}

				// The line-up lists are rebuilt each minute so the fatigue percentages stay
				// current.
				homeListView = (ListView) findViewById(R.id.homeTeamSquad);
				awayListView = (ListView) findViewById(R.id.awayTeamSquad);

				homeListView.setAdapter(new SimpleAdapter(act, squadRow1,
						R.layout.left_squad_list_item, new String[] { "name",
								"fatigue" }, new int[] { R.id.name1,
								R.id.fatigue1 }));
				awayListView.setAdapter(new SimpleAdapter(act, squadRow2,
						R.layout.right_squad_list_item, new String[] {
								"fatigue", "name" }, new int[] { R.id.fatigue2,
								R.id.name2 }));

				// A rival substitution is possible only in minutes 61 to 90, while the rival has
				// made fewer than three, with a 1 in 10 chance each minute.
				int roll = 0, rivalSubs = 0;
				boolean afterHour = false;
				if (time > 60)
					afterHour = true;
				if (time < 91 & afterHour)
					if (Util.rivalSubstitutionsMade < 3) {
						roll = random.nextInt(10);
						if (roll == 0)
							rivalSubs = 1;
						else
							rivalSubs = 0;
					}

				if (time < 91)
					timeTV.setText(time + "'");
				else
					timeTV.setText("90'+" + (time - 90) + "'");

				// Samples p by running sums: r in [0,1) is compared with the cumulative totals,
				// and i ends on the first entry whose total reaches r. With p[0] = 0.85 and p[1] =
				// 0.0267, r = 0.86 passes 0.85 and stops at 0.8767, giving i = 1, a home goal. The
				// i < p.length - 1 bound keeps i inside the table.
				float r = random.nextFloat();
				float x = 0;
				int i = -1;
				while (x < r && i < p.length - 1)
					x += p[++i];
				commentaryTV.setTextColor(Color.WHITE);
				commentaryTV.setText("");
				// The last minute (stoppageTime + 91) and minute 45 are always quiet, since the
				// clock stops right after them.
				if (time == stoppageTime + 91)
					i = 0;
				if (time == 45)
					i = 0;
				// Pending user substitutions in Util.substitutionsToAnnounce are announced first,
				// and a rival substitution waits for a minute with none pending.
				if (Util.substitutionsToAnnounce.size() > 0)
					announceSubs();
				else {
					if (rivalSubs == 1) {
						rivalSubstitution();
					}
				}
				final ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
				// When the substitutions button is disabled and fewer than three substitutions are
				// used, this minute only re-enables it, and the sampled event is not played.
				if((Util.substitutionsMade < 3) & (subButton.isEnabled() != true)) {
					subButton.setEnabled(true);
					subButton.setBackgroundResource(R.drawable.arrows2);
				} else {
					// Each case maps an index of p to its event method, home side first.
					switch (i) {
					case 0: {
						commentaryTV.setText("");
						break;
					}
					case 1: {
						goal(homeTeam, awayTeam);
						break;
					}
					case 2: {
						goal(awayTeam, homeTeam);
						break;
					}
					case 3: {
						yellowCard(homeTeam);
						break;
					}
					case 4: {
						yellowCard(awayTeam);
						break;
					}
					case 5: {
						redCard(homeTeam);
						break;
					}
					case 6: {
						redCard(awayTeam);
						break;
					}
					case 7: {
						penalty(homeTeam, awayTeam);
						break;
					}
					case 8: {
						penalty(awayTeam, homeTeam);
						break;
					}
					case 9: {
						action(homeTeam, awayTeam);
						break;
					}
					case 10: {
						action(awayTeam, homeTeam);
						break;
					}
					case 11: {
						freeKick(homeTeam, awayTeam);
						break;
					}
					case 12: {
						freeKick(awayTeam, homeTeam);
						break;
					}
					// Injuries are played only while fewer than three user substitutions have been
					// made, the injured side has more than four reserves and that side has no red
					// cards. Otherwise the minute stays quiet.
					case 13: {
						if ((Util.substitutionsMade < 3)
								&& (homeTeam.getReserveTeam().size() > 4)
								&& (homeRedCards == 0))
							injury(homeTeam, awayTeam);
						else
							commentaryTV.setText("");
						break;
					}
					case 14: {
						if ((Util.substitutionsMade < 3)
								&& (awayTeam.getReserveTeam().size() > 4)
								&& (awayRedCards == 0))
							injury(awayTeam, homeTeam);
						else
							commentaryTV.setText("");
					}
					}
				}
			}
			// Reposting continues until the final minute. Minute 45 and the end of the match fall
			// through to the branches below.
			if ((time < stoppageTime + 91) & !ended & (time != 45))
				handler.postDelayed(this, delay + 300);
			else if (time != 45){
				// The full-time block runs only if cardsWo has not already set button2 to
				// continue, so a walkover keeps its own screen. It disables substitutions, shows
				// the match flipper, sets ended, switches button2 to continue and shows the
				// full-time text.
				if(!button2.getText().equals(getResources().getString(R.string.continueString))) {
					
					final ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
					
					ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);
					matchvf.setVisibility(View.VISIBLE);
					ended = true;
					SGameData gData = ((SGameData) getApplication());
					if (homeTeam.getName().equals(
							gData.getLeague().getTeams()[gData.getChosenTeam()]
									.getName())) {
						String teamName2 = homeTeam.getName(); 
						String teamName3 = awayTeam.getName();
						if (homeGoals > awayGoals) {
							String winOrLose = getResources().getString(R.string.iWon);
							String score = homeGoals + ":" + awayGoals;	
						} else if (homeGoals == awayGoals) {
							String winOrLose = getResources().getString(R.string.iDrew);
							String score = homeGoals + ":" + awayGoals;	
						} else {
							String winOrLose = getResources().getString(R.string.iLost);
							String score = homeGoals + ":" + awayGoals;	
						}
					} else {
						String teamName2 = awayTeam.getName(); 
						String teamName3 = homeTeam.getName();
						if (homeGoals > awayGoals) {
							String winOrLose = getResources().getString(R.string.iLost);
							String score = awayGoals + ":" + homeGoals;	
						} else if (homeGoals == awayGoals) {
							String winOrLose = getResources().getString(R.string.iDrew);
							String score = homeGoals + ":" + awayGoals;	
						} else {
							String winOrLose = getResources().getString(R.string.iWon);
							String score = awayGoals + ":" + homeGoals;	
						}
					}
					button2.setText(R.string.continueString);
					commentaryTV.setText(R.string.fullTime);
					timeTV.setText("90'+" + (time - 90) + "'");
				}
			} else {
				// Half time: the clock stops without reposting, pause is set and the flipper
				// advances with button2 showing continue2. The button listener in onCreate posts
				// the clock again.
				pause = true;
				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);
				matchvf.setVisibility(View.VISIBLE);
				matchvf.showNext();
				button2.setText(R.string.continue2);
				commentaryTV.setText(R.string.halfTime);
			}
		}

	};
	
	/**
	 * Created on the main thread, so messages sent from the saving thread are handled there: the
	 * loading dialog is dismissed and the activity finishes.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dialog2.dismiss();
			
			super.handleMessage(msg);
			
			finish();
		}
	};
	
	/**
	 * Announces the user's pending substitutions. Each is a pair with the outgoing player at [0]
	 * and the incoming one at [1]. The count is added to Util.substitutionsMade, each pair moves
	 * to substitutionsAnnounced, and the pending list is cleared at the end. Each pair takes two
	 * seconds, with the player going off at i×2000+300 ms and the one coming on at i×2000+1300.
	 * delay = (n-1)×2000 + 2300, so two pairs give 4300.
	 */
	private void announceSubs() {
		Util.substitutionsMade += Util.substitutionsToAnnounce.size();
		delay = (Util.substitutionsToAnnounce.size() - 1) * 2000 + 2300;
		for (int i = 0; i < Util.substitutionsToAnnounce.size(); i++) {
			final SPlayer[] sp = Util.substitutionsToAnnounce.get(i);

			Util.substitutionsAnnounced.add(sp);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getSubOutText(sp[0].getName()));
				}

			}, i * 2000 + 300);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					commentaryTV.setText(getSubInText(sp[1].getName()));
				}

			}, i * 2000 + 1300);

			// The incoming player is credited with an appearance and starts at 100 fatigue.
			sp[1].setMatches(sp[1].getMatches() + 1);
			sp[1].setMatchesEver(sp[1].getMatchesEver() + 1);
			sp[1].setFatigue(100);

			STeam playerTeam;

			if (playerHome)
				playerTeam = homeTeam;
			else
				playerTeam = awayTeam;

			// The lookups expect the swap already made: sp[1] among the starters, whose index k
			// gives the formation slot, and sp[0] among the reserves. The user's strength then
			// changes by the rival-substitution rule: skill gap /11 (+1 on a gain) and fatigue gap
			// /15 (+1 on a gain).
			int skill1 = 0, skill2 = 0;
			int k = -1;
			for (int j = 0; j < playerTeam.getFirstTeam().size(); j++) {
				SPlayer player = playerTeam.getFirstTeam().get(j);
				if (player == sp[1]) {
					k = j;
					skill1 = player.getSkill(playerTeam.getFormation()
							.getPositions()[j]);
					skill1 += player.getForm() * 3;
				}
			}
			for (int j = 0; j < playerTeam.getReserveTeam().size(); j++) {
				SPlayer player = playerTeam.getReserveTeam().get(j);
				if (player == sp[0]) {
					skill2 = player.getSkill(playerTeam.getFormation()
							.getPositions()[k]);
					skill2 += player.getForm() * 3;
				}
			}

			if (playerHome) {
				if (skill1 > skill2)
					homeSkill += (skill1 - skill2) / 11 + 1;
				else
					homeSkill -= (skill2 - skill1) / 11;
				if (sp[1].getFatigue() > sp[0].getFatigue())
					homeSkill += (sp[1].getFatigue() - sp[0].getFatigue()) / 15 + 1;
				else
					homeSkill -= (sp[0].getFatigue() - sp[1].getFatigue()) / 15;
			} else {
				if (skill1 > skill2)
					awaySkill += (skill1 - skill2) / 11 + 1;
				else
					awaySkill -= (skill2 - skill1) / 11;
				if (sp[1].getFatigue() > sp[0].getFatigue())
					awaySkill += (sp[1].getFatigue() - sp[0].getFatigue()) / 15 + 1;
				else
					awaySkill -= (sp[0].getFatigue() - sp[1].getFatigue()) / 15;
			}
		}
		Util.substitutionsToAnnounce.clear();
	}

	@Override
	protected void onResume() {
		// Returning from SubsActivity lifts the pause, so the still-reposting clock plays the next
		// minute.
		pause = false;
		super.onResume();
		mAdView.resume();
	}
	
	/**
	 * Sets up a match. It resets Util's per-match substitution state, finds the user's fixture for
	 * the current week and fills the header views. It then computes both strengths, snapshots the
	 * line-ups, builds p and wires the buttons. The clock does not start until button2 is pressed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.match);
		
		initAds();

		final SGameData gData = ((SGameData) getApplication());
		
		// These static counters and lists carry substitution state between this screen and
		// SubsActivity, so each match starts them at zero and empty.
		Util.substitutionsMade = 0;
		Util.rivalSubstitutionsMade = 0;
		Util.rivalPlayersNotAllowedIn = new ArrayList<SPlayer>();
		Util.rivalPlayersNotAllowedOut = new ArrayList<SPlayer>();
		Util.substitutionsAnnounced = new ArrayList<SPlayer[]>();
		Util.substitutionsToAnnounce = new ArrayList<SPlayer[]>();

		int hTeam = -1, aTeam = -1;

		try {
			// Fixture team numbers are 1-based, hence the -1. The loop stops at the first fixture
			// of the week that involves the chosen team.
			for (int i = 0; i < gData.getLeague().getLeagueSize() / 2; i++) {
				hTeam = gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i].getHomeTeam() - 1;
				aTeam = gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i].getAwayTeam() - 1;
				if (hTeam == gData.getChosenTeam() | aTeam == gData.getChosenTeam())
					break;
			}
		} catch (NullPointerException e) {
			// Missing league data sends the app back to its launch activity and closes this screen.
			Log.d("True Football", "Restarting app...");
			Intent restartIntent = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(getBaseContext().getPackageName());
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(restartIntent);
			finish();
			return;
		}

		homeTeam = gData.getLeague().getTeams()[hTeam];
		awayTeam = gData.getLeague().getTeams()[aTeam];
		if (hTeam == gData.getChosenTeam()) {
			playerHome = true;
		} else {
			playerHome = false;
		}

		homeGoals = 0;
		awayGoals = 0;

		time = 0;

		// stoppageTime is 2 to 5, and the second half runs to minute stoppageTime + 91, so a draw
		// of 3 ends it after minute 94.
		stoppageTime = random.nextInt(4) + 2;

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
		commentaryTV.setText(getStartText(homeTeam.getName(),
				awayTeam.getName()));

		ImageView homeEmblem = (ImageView) findViewById(R.id.homeTeamEmblem);
		ImageView awayEmblem = (ImageView) findViewById(R.id.awayTeamEmblem);
		
		// Emblem drawables are looked up by the resource name stored on each team.
		int resId = getResources().getIdentifier(homeTeam.getEmblem(), "drawable", getPackageName());
		homeEmblem.setImageResource(resId);
		resId = getResources().getIdentifier(awayTeam.getEmblem(), "drawable", getPackageName());    
		awayEmblem.setImageResource(resId);

		homeFixedMatch = false;
		awayFixedMatch = false;
		homeSkill = 0;
		// An empty tactics string is replaced by an eleven-character default before any position
		// is read.
		if(gData.out.equals("")) gData.out = "21220000000";
		// Home strength is the average over 11 of each starter's skill at the formation slot, plus
		// form × 3. When the player is home and the slot is LM, CM or RM in the home formation,
		// the skill at that slot is weighted by position 1 of the
		// tactics. '1' counts CM at 1.5 and LM/RM at 0.5, and '2' the reverse.
		for (int i = 0; i < homeTeam.getFirstTeam().size(); i++) {
			SPlayer player = homeTeam.getFirstTeam().get(i);
			player.setFatigue(100);
			if ((playerHome)
					& (((homeTeam.getFormation().getPositions()[i] == Position.LM)
					| (homeTeam.getFormation().getPositions()[i] == Position.CM) | (homeTeam
						.getFormation().getPositions()[i] == Position.RM)))) {
				// Compound += with a double factor truncates to int at each step: 1.5 × 65 = 97.5
				// adds 97.
				if ((gData.out.charAt(1) == '1')
						& ((homeTeam.getFormation().getPositions()[i] == Position.CM)))
					homeSkill += 1.5 * player.getSkill(homeTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '2')
						& ((homeTeam.getFormation().getPositions()[i] == Position.CM)))
					homeSkill += 0.5 * player.getSkill(homeTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '1')
						& ((homeTeam.getFormation().getPositions()[i] == Position.LM)
								| (homeTeam.getFormation().getPositions()[i] == Position.RM)))
					homeSkill += 0.5 * player.getSkill(homeTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '2')
						& ((homeTeam.getFormation().getPositions()[i] == Position.LM)
								| (homeTeam.getFormation().getPositions()[i] == Position.RM)))
					homeSkill += 1.5 * player.getSkill(homeTeam.getFormation()
							.getPositions()[i]);
			} else {
				homeSkill += player.getSkill(homeTeam.getFormation()
						.getPositions()[i]);
			}
			homeSkill += player.getForm() * 3;
		}
		// Integer division by 11 gives the average, so a total of 700 becomes 63.
		homeSkill = homeSkill / 11;
		awaySkill = 0;
		for (int i = 0; i < awayTeam.getFirstTeam().size(); i++) {
			SPlayer player = awayTeam.getFirstTeam().get(i);
			player.setFatigue(100);
			if ((!playerHome)
					& (((awayTeam.getFormation().getPositions()[i] == Position.LM)
							| (awayTeam.getFormation().getPositions()[i] == Position.CM) | (awayTeam
							.getFormation().getPositions()[i] == Position.RM)))) {

				if ((gData.out.charAt(1) == '1')
						& ((awayTeam.getFormation().getPositions()[i] == Position.CM)))
					awaySkill += 1.5 * player.getSkill(awayTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '2')
						& ((awayTeam.getFormation().getPositions()[i] == Position.CM)))
					awaySkill += 0.5 * player.getSkill(awayTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '1')
						& ((awayTeam.getFormation().getPositions()[i] == Position.LM)
								| (awayTeam.getFormation().getPositions()[i] == Position.RM)))
					awaySkill += 0.5 * player.getSkill(awayTeam.getFormation()
							.getPositions()[i]);
				if ((gData.out.charAt(1) == '2')
						& ((awayTeam.getFormation().getPositions()[i] == Position.LM)
								| (awayTeam.getFormation().getPositions()[i] == Position.RM)))
					awaySkill += 1.5 * player.getSkill(awayTeam.getFormation()
							.getPositions()[i]);
			} else {
				awaySkill += player.getSkill(awayTeam.getFormation()
						.getPositions()[i]);
			}
			awaySkill += player.getForm() * 3;
		}
		awaySkill = awaySkill / 11;
		// Home advantage: 7 is added to the home side and 7 taken from the away side, a 14-point
		// swing. Averages of 60 and 58 become 67 and 51, a gap of 16 that still gives k = 0.
		homeSkill += 7;
		awaySkill -= 7;

		for (SPlayer player : homeTeam.getReserveTeam()) {
			player.setFatigue(100);
		}
		for (SPlayer player : awayTeam.getReserveTeam()) {
			player.setFatigue(100);
		}

		ArrayList<Map<String, String>> squadRow1 = new ArrayList<Map<String, String>>(), squadRow2 = new ArrayList<Map<String, String>>();

		for (SPlayer player : homeTeam.getFirstTeam()) {
			Map<String, String> record = new HashMap<String, String>();
			record.put("name", player.getName());
			record.put("fatigue", player.getFatigue() + "%");

			squadRow1.add(record);
			// Appearances are counted only when gData.isSimulate() is false.
			if (!gData.isSimulate()) {
				player.setMatches(player.getMatches() + 1);
				player.setMatchesEver(player.getMatchesEver() + 1);
			}
		}
		for (SPlayer player : awayTeam.getFirstTeam()) {
			Map<String, String> record = new HashMap<String, String>();
			record.put("name", player.getName());
			record.put("fatigue", player.getFatigue() + "%");

			squadRow2.add(record);
			if (!gData.isSimulate()) {
				player.setMatches(player.getMatches() + 1);
				player.setMatchesEver(player.getMatchesEver() + 1);
			}
		}

		if (playerHome) {
			// The opening line-ups are cloned so the button2 finish path can restore them after
			// substitutions. ArrayList.clone copies only the list, so the SPlayer objects and
			// their stats are shared.
			Util.firstSquadAtTheBeginning = (ArrayList<SPlayer>) homeTeam
					.getFirstTeam().clone();
			Util.reserveAtTheBeginning = (ArrayList<SPlayer>) homeTeam
					.getReserveTeam().clone();
			Util.rivalFirstSquadAtTheBeginning = (ArrayList<SPlayer>) awayTeam
					.getFirstTeam().clone();
			Util.rivalReserveAtTheBeginning = (ArrayList<SPlayer>) awayTeam
					.getReserveTeam().clone();
		} else {
			Util.firstSquadAtTheBeginning = (ArrayList<SPlayer>) awayTeam
					.getFirstTeam().clone();
			Util.reserveAtTheBeginning = (ArrayList<SPlayer>) awayTeam
					.getReserveTeam().clone();
			Util.rivalFirstSquadAtTheBeginning = (ArrayList<SPlayer>) homeTeam
					.getFirstTeam().clone();
			Util.rivalReserveAtTheBeginning = (ArrayList<SPlayer>) homeTeam
					.getReserveTeam().clone();
		}

		homeListView = (ListView) findViewById(R.id.homeTeamSquad);
		awayListView = (ListView) findViewById(R.id.awayTeamSquad);

		homeListView.setAdapter(new SimpleAdapter(this, squadRow1,
				R.layout.left_squad_list_item, new String[] { "name", "fatigue" }, new int[] {
						R.id.name1, R.id.fatigue1 }));
		awayListView.setAdapter(new SimpleAdapter(this, squadRow2,
				R.layout.right_squad_list_item, new String[] { "fatigue", "name" },
				new int[] { R.id.fatigue2, R.id.name2 }));

		String tactics = gData.out;
		// Tactics positions 9 and 10 set to '1' add 8 and 5 to the user's strength. The floor of
		// 10 follows, then p is built from the final values.
		if (tactics.charAt(9) == '1') {
			if (playerHome)
				homeSkill += 8;
			else
				awaySkill += 8;
		}
		if (tactics.charAt(10) == '1') {
			if (playerHome)
				homeSkill += 5;
			else
				awaySkill += 5;
		}

		if (homeSkill < 10) {
			homeSkill = 10;
		}
		if (awaySkill < 10) {
			awaySkill = 10;
		}

		setVariables();

		button = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);

		// The first button2 press hides the flipper, starts the clock and replaces this listener,
		// so any later press saves the results and leaves.
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);

				matchvf.setVisibility(View.GONE);

				pause = false;
				handler.postDelayed(runOneMinute, 300);
				button2.setText("");
				button2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2  = new ProgressDialog(act);
						dialog2.setMessage(getResources().getString(R.string.loading));
						dialog2.setCancelable(false);
						dialog2.show();

						Thread thread = new Thread() {
							@Override
							public void run() {
								// Restoring the opening lists undoes every substitution before
								// results are written, so both teams leave the match with their
								// starting line-ups.
								if (playerHome) {
									homeTeam.setFirstTeam(Util.firstSquadAtTheBeginning);
									homeTeam.setReserveTeam(Util.reserveAtTheBeginning);
									awayTeam.setFirstTeam(Util.rivalFirstSquadAtTheBeginning);
									awayTeam.setReserveTeam(Util.rivalReserveAtTheBeginning);
								} else {
									awayTeam.setFirstTeam(Util.firstSquadAtTheBeginning);
									awayTeam.setReserveTeam(Util.reserveAtTheBeginning);
									homeTeam.setFirstTeam(Util.rivalFirstSquadAtTheBeginning);
									homeTeam.setReserveTeam(Util.rivalReserveAtTheBeginning);

								}

								// The score stands as played or as set by a walkover, since wo is
								// false here.
								setResults(false, false);
								Util.nextWeek(MatchActivity.this, gData);
								String tactics = gData.out;
								if(new StringBuilder(String.valueOf(tactics.charAt(9))).toString().equals("1")) {
									char[] newString = gData.out.toCharArray();
									newString[9] = '2';
									gData.out = new String(newString);
								}
								handler2.sendEmptyMessage(0);
							}
						};
						thread.start();
					}
				});
			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);

				matchvf.setVisibility(View.GONE);

				// The clock restarts on a fresh Handler. Later removeCallbacksAndMessages calls in
				// onBackPressed and onDestroy act on this one.
				handler = new Handler();
				handler.removeCallbacks(runOneMinute);
				handler.postDelayed(runOneMinute, 300);
			}

		});

		final ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
		subButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only while fewer than three substitutions have been made: pauses the clock,
				// opens SubsActivity without the injury flag and disables the button until
				// runOneMinute re-enables it.
				if (Util.substitutionsMade < 3) {
					pause = true;
					
					Intent myIntent = new Intent(MatchActivity.this, SubsActivity.class);
					myIntent.putExtra("injury", false);
					MatchActivity.this.startActivity(myIntent);
					
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
				}
			}

		});

		final ImageButton infoButton = (ImageButton) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flipping the info view also rebuilds the report so it shows events so far.
				ViewFlipper infoVf = (ViewFlipper) findViewById(R.id.infovf);
				infoVf.showNext();
				updateReport();
			}

		});
	}

	/**
	 * Rebuilds the report list from matchEvents on every call with a new MatchReportAdapter. Each
	 * row maps left, center and right. center holds a score such as "2:1" for goals or the literal
	 * "yellow" or "red" for cards, and the player with his minute sits on his side's column.
	 */
	private void updateReport() {
		reportListView = (ListView) findViewById(R.id.raport);

		ArrayList<Map<String, String>> reportItems = new ArrayList<Map<String, String>>();

		for (MatchReportEvent mre : matchEvents) {
			Map<String, String> record = new HashMap<String, String>();
			record.put("left", mre.getLeft());
			record.put("center", mre.getCenter());
			record.put("right", mre.getRight());

			reportItems.add(record);
		}

		MatchReportAdapter mrAdapter = new MatchReportAdapter(this,
				0, reportItems);
		mrAdapter.setNotifyOnChange(true);
		reportListView.setAdapter(mrAdapter);
	}

	/**
	 * Plays another fixture of the week at once, as 90 one-minute draws with no commentary. It
	 * adds appearances, goals and the win, draw or loss to both teams. Strength uses each
	 * starter's skill at his own position rather than a formation slot, plus form × 3, averaged
	 * over 11, with the same ±7 home advantage and k bands. It writes the shared p, time and
	 * fixed-match fields, and both flags are set false here.
	 */
	private int[] simulateMatch(int hTeam, int aTeam) {
		SGameData gData = ((SGameData) getApplication());
		int homeGoals = 0, awayGoals = 0;
		STeam homeTeam2 = gData.getLeague().getTeams()[hTeam], awayTeam2 = gData.getLeague().getTeams()[aTeam];

		for (SPlayer player : homeTeam2.getFirstTeam()) {
			player.setMatches(player.getMatches() + 1);
			player.setMatchesEver(player.getMatchesEver() + 1);
		}
		for (SPlayer player : awayTeam2.getFirstTeam()) {
			player.setMatches(player.getMatches() + 1);
			player.setMatchesEver(player.getMatchesEver() + 1);
		}

		homeFixedMatch = false;
		awayFixedMatch = false;

		int homeSkill2 = 0;
		for (int i = 0; i < homeTeam2.getFirstTeam().size(); i++) {
			SPlayer player = homeTeam2.getFirstTeam().get(i);
			homeSkill2 += player.getSkill(player.getPosition());
			homeSkill2 += player.getForm() * 3;
		}
		homeSkill2 = homeSkill2 / 11;
		int awaySkill2 = 0;
		for (int i = 0; i < awayTeam2.getFirstTeam().size(); i++) {
			SPlayer player = awayTeam2.getFirstTeam().get(i);
			awaySkill2 += player.getSkill(player.getPosition());
			awaySkill2 += player.getForm() * 3;
		}
		awaySkill2 = awaySkill2 / 11;

		homeSkill2 += 7;
		awaySkill2 -= 7;

		float diff = Math.abs(homeSkill2 - awaySkill2);
		float sum = homeSkill2 + awaySkill2;
		float k;
		if (diff < 20) {
			k = 0;
		} else if (diff < 35) {
			k = 1;
		} else if (diff < 50) {
			k = 2;
		} else {
			k = 3;
		}
		// An 11-entry table: 1/2 goals, 3/4 yellows, 5/6 reds, 7/8 penalties, 9/10 attacks, of
		// which the switch acts only on goals, reds and penalties. With 67 v 51 (sum 118, k = 0),
		// home goals are (3/90)×0.568 ≈ 0.0189 a minute, about 1.7 over 90 minutes. Away goals are
		// (3/90)×0.432 ≈ 0.0144, about 1.3.
		p = new float[] {
				0f,
				homeSkill2 > awaySkill2 ? (3f + k) / 90f * (homeSkill2 / sum)
						: Math.max((3f - k) / 90f * (homeSkill2 / sum), 1f / 1000f),
				homeSkill2 > awaySkill2 ? Math.max((3f - k) / 90f * (awaySkill2 / sum),
						1f / 1000f) : (3f + k) / 90f * (awaySkill2 / sum),
				awayFixedMatch ? 1f / 15f : 1f / 30f,
				homeFixedMatch ? 1f / 15f : 1f / 30f,
				awayFixedMatch ? 1f / 112.5f : 1f / 900f,
				homeFixedMatch ? 1f / 112.5f : 1f / 900f,
				homeFixedMatch ? 1f / 112.5f * (homeSkill2 / sum) : (1f / 900f)
						* (homeSkill2 / sum),
				awayFixedMatch ? 1f / 112.5f * (awaySkill2 / sum) : (1f / 900f)
						* (awaySkill2 / sum),
				homeSkill2 > awaySkill2 ? (7f + k) / 90f * (homeSkill2 / sum)
						: (7f - k) / 90f * (homeSkill2 / sum),
				homeSkill2 > awaySkill2 ? (7f - k) / 90f * (awaySkill2 / sum)
						: (7f + k) / 90f * (awaySkill2 / sum), };

		float p3 = 0f;
		for (int i = 1; i < 11; i++) {
			p3 += p[i];
		}
		p[0] = 1f - p3;

		time = 0;

		while (time < 90) {
			float r = random.nextFloat();
			float x = 0;
			int i = -1;
			while (x < r && i < p.length - 1)
				x += p[++i];
			switch (i) {
			case 1: {
				SPlayer scorer = getPlayerToScore(homeTeam2);
				scorer.setGoals(scorer.getGoals() + 1);
				scorer.setGoalsEver(scorer.getGoalsEver() + 1);
				homeGoals++;
				break;
			}
			case 2: {
				SPlayer scorer = getPlayerToScore(awayTeam2);
				scorer.setGoals(scorer.getGoals() + 1);
				scorer.setGoalsEver(scorer.getGoalsEver() + 1);
				awayGoals++;
				break;
			}
			// A red card moves 15 points as in the live match, and the table is rebuilt from the
			// new strengths.
			case 5: {
				// red card
				homeSkill2 += -15;
				awaySkill2 += 15;
				if (homeSkill2 < 1) {
					homeSkill2 = 1;
				}

				diff = Math.abs(homeSkill2 - awaySkill2);
				sum = homeSkill2 + awaySkill2;
				if (diff < 20) {
					k = 0;
				} else if (diff < 35) {
					k = 1;
				} else if (diff < 50) {
					k = 2;
				} else {
					k = 3;
				}
				p = new float[] {
						0f,
						homeSkill2 > awaySkill2 ? (3f + k) / 90f * (homeSkill2 / sum)
								: Math.max((3f - k) / 90f * (homeSkill2 / sum), 1f / 1000f),
						homeSkill2 > awaySkill2 ? Math.max((3f - k) / 90f * (awaySkill2 / sum),
								1f / 1000f) : (3f + k) / 90f * (awaySkill2 / sum),
						awayFixedMatch ? 1f / 15f : 1f / 30f,
						homeFixedMatch ? 1f / 15f : 1f / 30f,
						awayFixedMatch ? 1f / 112.5f : 1f / 900f,
						homeFixedMatch ? 1f / 112.5f : 1f / 900f,
						homeFixedMatch ? 1f / 112.5f * (homeSkill2 / sum) : (1f / 900f)
								* (homeSkill2 / sum),
						awayFixedMatch ? 1f / 112.5f * (awaySkill2 / sum) : (1f / 900f)
								* (awaySkill2 / sum),
						homeSkill2 > awaySkill2 ? (7f + k) / 90f * (homeSkill2 / sum)
								: (7f - k) / 90f * (homeSkill2 / sum),
						homeSkill2 > awaySkill2 ? (7f - k) / 90f * (awaySkill2 / sum)
								: (7f + k) / 90f * (awaySkill2 / sum), };

				float p2 = 0f;
				for (int j = 1; j < 11; j++) {
					p2 += p[j];
				}
				p[0] = 1f - p2;
				break;
			}
			case 6: {
				// red card
				awaySkill2 += -15;
				homeSkill2 += 15;
				if (awaySkill2 < 1) {
					awaySkill2 = 1;
				}
				diff = Math.abs(homeSkill2 - awaySkill2);
				sum = homeSkill2 + awaySkill2;
				if (diff < 20) {
					k = 0;
				} else if (diff < 35) {
					k = 1;
				} else if (diff < 50) {
					k = 2;
				} else {
					k = 3;
				}
				p = new float[] {
						0f,
						homeSkill2 > awaySkill2 ? (3f + k) / 90f * (homeSkill2 / sum)
								: Math.max((3f - k) / 90f * (homeSkill2 / sum), 1f / 1000f),
						homeSkill2 > awaySkill2 ? Math.max((3f - k) / 90f * (awaySkill2 / sum),
								1f / 1000f) : (3f + k) / 90f * (awaySkill2 / sum),
						awayFixedMatch ? 1f / 15f : 1f / 30f,
						homeFixedMatch ? 1f / 15f : 1f / 30f,
						awayFixedMatch ? 1f / 112.5f : 1f / 900f,
						homeFixedMatch ? 1f / 112.5f : 1f / 900f,
						homeFixedMatch ? 1f / 112.5f * (homeSkill2 / sum) : (1f / 900f)
								* (homeSkill2 / sum),
						awayFixedMatch ? 1f / 112.5f * (awaySkill2 / sum) : (1f / 900f)
								* (awaySkill2 / sum),
						homeSkill2 > awaySkill2 ? (7f + k) / 90f * (homeSkill2 / sum)
								: (7f - k) / 90f * (homeSkill2 / sum),
						homeSkill2 > awaySkill2 ? (7f - k) / 90f * (awaySkill2 / sum)
								: (7f + k) / 90f * (awaySkill2 / sum), };

				float p2 = 0f;
				for (int j = 1; j < 11; j++) {
					p2 += p[j];
				}
				p[0] = 1f - p2;
				break;
			}
			// Penalties are scored unless nextInt(10) returns 0, so 9 in 10 go in.
			case 7: {
				// penalty
				int r2 = random.nextInt(10);
				if (r2 > 0) {
					SPlayer scorer = getPlayerToScore(homeTeam2);
					scorer.setGoals(scorer.getGoals() + 1);
					scorer.setGoalsEver(scorer.getGoalsEver() + 1);
					homeGoals++;
				}
				break;
			}
			case 8: {
				// penalty
				int r2 = random.nextInt(10);
				if (r2 > 0) {
					SPlayer scorer = getPlayerToScore(awayTeam2);
					scorer.setGoals(scorer.getGoals() + 1);
					scorer.setGoalsEver(scorer.getGoalsEver() + 1);
					awayGoals++;
				}
				break;
			}
			}
			time++;
		}

		// results
		homeTeam2.setGoalsScored(homeTeam2.getGoalsScored() + homeGoals);
		awayTeam2.setGoalsScored(awayTeam2.getGoalsScored() + awayGoals);
		homeTeam2.setGoalsLost(homeTeam2.getGoalsLost() + awayGoals);
		awayTeam2.setGoalsLost(awayTeam2.getGoalsLost() + homeGoals);

		// Only the team tables change here; setResults stores the fixture score from the returned
		// pair.
		if (homeGoals > awayGoals) {
			homeTeam2.setWins(homeTeam2.getWins() + 1);
			awayTeam2.setLosses(awayTeam2.getLosses() + 1);
		} else if (homeGoals == awayGoals) {
			homeTeam2.setDraws(homeTeam2.getDraws() + 1);
			awayTeam2.setDraws(awayTeam2.getDraws() + 1);
		} else {
			homeTeam2.setLosses(homeTeam2.getLosses() + 1);
			awayTeam2.setWins(awayTeam2.getWins() + 1);
		}

		return new int[] { homeGoals, awayGoals };
	}

	/**
	 * Writes the week's results. The user's fixture gets the live score, or a forfeit when wo is
	 * true, plus the user's season stats, match history and record win or loss. Every other
	 * fixture is simulated and stored. Then the two live teams' tables are updated and, for a home
	 * match, attendance and its best and worst records.
	 */
	public void setResults(boolean simulateMatch, boolean wo) {
		SGameData gData = ((SGameData) getApplication());
		for (int i = 0; i < gData.getLeague().getLeagueSize() / 2; i++) {
			int hTeam = gData.getLeague().fixtures.fixtureWeeks[gData
					.getCurrentWeek()].fixtureMatches[i].getHomeTeam() - 1;
			int aTeam = gData.getLeague().fixtures.fixtureWeeks[gData
					.getCurrentWeek()].fixtureMatches[i].getAwayTeam() - 1;

			if (hTeam == gData.getChosenTeam() | aTeam == gData.getChosenTeam()) {
				// A forfeit goes against the chosen team: 0:3 when it is home, 3:0 when away. It
				// overwrites the live score fields, which the table updates below also use.
				if (wo) {
					if (hTeam == gData.getChosenTeam()) {
						homeGoals = 0;
						awayGoals = 3;
					} else {
						homeGoals = 3;
						awayGoals = 0;
					}
				}
				gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i]
						.setHomeResult(homeGoals);
				gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i]
						.setAwayResult(awayGoals);

				// The history holds at most six entries, because the oldest is dropped before this
				// call's single entry is added.
				if(gData.getMatchesHistory().size() == 6) {
					gData.getMatchesHistory().remove(0);
				}
				if (hTeam == gData.getChosenTeam()) {
					gData.getStats().setGoalsScored(
							gData.getStats().getGoalsScored() + homeGoals);
					gData.getStats().setGoalsLost(
							gData.getStats().getGoalsLost() + awayGoals);

					// rivalry is the importance of the user's rivalry with the opponent, or 0 when
					// no rivalry matches by name; if several match, the last one wins. diff is the
					// opponent's team skill minus the user's.
					int rivalry = 0;
					STeam playerTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
					for (Rivalry r : playerTeam.getRivalries()) {
						if (r.getSecondTeamName().equals(
								gData.getLeague().getTeams()[aTeam].getName()))
							rivalry = r.getImportance();
					}

					float diff = gData.getLeague().getTeams()[aTeam].getSkill()
							- gData.getLeague().getTeams()[hTeam].getSkill();

					// Results are filed as MatchInfo codes by margin: 1 for a win by 1 or 2, 11
					// for a win by 3 or more, 0 for a draw, 2 for a loss by 1 or 2 and 22 for a
					// loss by 3 or more.
					if (homeGoals > awayGoals) {
						gData.getStats().setWins(gData.getStats().getWins() + 1);
						if (homeGoals - awayGoals < 3) {
							MatchInfo mInfo2 = new MatchInfo(1, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[aTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);

							// The record win is replaced only by a strictly larger margin, and the
							// first win always sets it.
							if (gData.getStats().getHighestWin() != null) {
								if (gData.getStats().getHighestWin().userGoals
										- gData.getStats().getHighestWin().rivalGoals < (homeGoals - awayGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
											.getName();
									mInfo.userGoals = homeGoals;
									mInfo.rivalGoals = awayGoals;
									gData.getStats().setHighestWin(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
										.getName();
								mInfo.userGoals = homeGoals;
								mInfo.rivalGoals = awayGoals;
								gData.getStats().setHighestWin(mInfo);
							}
						} else {
							MatchInfo mInfo2 = new MatchInfo(11, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[aTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);
							if (gData.getStats().getHighestWin() != null) {
								if (gData.getStats().getHighestWin().userGoals
										- gData.getStats().getHighestWin().rivalGoals < (homeGoals - awayGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
											.getName();
									mInfo.userGoals = homeGoals;
									mInfo.rivalGoals = awayGoals;
									gData.getStats().setHighestWin(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
										.getName();
								mInfo.userGoals = homeGoals;
								mInfo.rivalGoals = awayGoals;
								gData.getStats().setHighestWin(mInfo);
							}
						}
					} else if (homeGoals == awayGoals) {
						gData.getStats().setDraws(gData.getStats().getDraws() + 1);
						MatchInfo mInfo2 = new MatchInfo(0, diff, true, -1, rivalry);
						mInfo2.rivalName = gData.getLeague().getTeams()[aTeam]
								.getName();
						gData.getMatchesHistory().add(
								gData.getMatchesHistory().size(), mInfo2);
					} else {
						gData.getStats().setLosts(gData.getStats().getLosts() + 1);
						if (awayGoals - homeGoals < 3) {
							MatchInfo mInfo2 = new MatchInfo(2, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[aTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);

							// Record losses are kept as userGoals minus rivalGoals, a negative
							// number. A new loss replaces the record when its margin is more
							// negative, so a stored 1:3 (-2) gives way to 0:4 (-4).
							if (gData.getStats().getHighestLose() != null) {
								if (gData.getStats().getHighestLose().userGoals
										- gData.getStats().getHighestLose().rivalGoals > (homeGoals - awayGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
											.getName();
									mInfo.userGoals = homeGoals;
									mInfo.rivalGoals = awayGoals;
									gData.getStats().setHighestLose(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
										.getName();
								mInfo.userGoals = homeGoals;
								mInfo.rivalGoals = awayGoals;
								gData.getStats().setHighestLose(mInfo);
							}
						} else {
							MatchInfo mInfo2 = new MatchInfo(22, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[aTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);
							if (gData.getStats().getHighestLose() != null) {
								if (gData.getStats().getHighestLose().userGoals
										- gData.getStats().getHighestLose().rivalGoals > (homeGoals - awayGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
											.getName();
									mInfo.userGoals = homeGoals;
									mInfo.rivalGoals = awayGoals;
									gData.getStats().setHighestLose(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[aTeam]
										.getName();
								mInfo.userGoals = homeGoals;
								mInfo.rivalGoals = awayGoals;
								gData.getStats().setHighestLose(mInfo);
							}
						}
					}
				} else {
					// Away fixture: the same bookkeeping with homeGoals and awayGoals swapped and
					// the home team as opponent.
					gData.getStats().setGoalsScored(
							gData.getStats().getGoalsScored() + awayGoals);
					gData.getStats().setGoalsLost(
							gData.getStats().getGoalsLost() + homeGoals);

					int rivalry = 0;
					STeam playerTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
					for (Rivalry r : playerTeam.getRivalries()) {
						if (r.getSecondTeamName().equals(
								gData.getLeague().getTeams()[hTeam].getName()))
							rivalry = r.getImportance();
					}

					float diff = gData.getLeague().getTeams()[hTeam].getSkill()
							- gData.getLeague().getTeams()[aTeam].getSkill();

					if (homeGoals < awayGoals) {
						gData.getStats().setWins(gData.getStats().getWins() + 1);
						if (awayGoals - homeGoals < 3) {
							MatchInfo mInfo2 = new MatchInfo(1, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[hTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);

							if (gData.getStats().getHighestWin() != null) {
								if (gData.getStats().getHighestWin().userGoals
										- gData.getStats().getHighestWin().rivalGoals < (awayGoals - homeGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
											.getName();
									mInfo.userGoals = awayGoals;
									mInfo.rivalGoals = homeGoals;
									gData.getStats().setHighestWin(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
										.getName();
								mInfo.userGoals = awayGoals;
								mInfo.rivalGoals = homeGoals;
								gData.getStats().setHighestWin(mInfo);
							}
						} else {
							MatchInfo mInfo2 = new MatchInfo(11, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[hTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);
							if (gData.getStats().getHighestWin() != null) {
								if (gData.getStats().getHighestWin().userGoals
										- gData.getStats().getHighestWin().rivalGoals < (awayGoals - homeGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
											.getName();
									mInfo.userGoals = awayGoals;
									mInfo.rivalGoals = homeGoals;
									gData.getStats().setHighestWin(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
										.getName();
								mInfo.userGoals = awayGoals;
								mInfo.rivalGoals = homeGoals;
								gData.getStats().setHighestWin(mInfo);
							}
						}
					} else if (homeGoals == awayGoals) {
						gData.getStats().setDraws(gData.getStats().getDraws() + 1);
						MatchInfo mInfo2 = new MatchInfo(0, diff, true, -1, rivalry);
						mInfo2.rivalName = gData.getLeague().getTeams()[hTeam]
								.getName();
						gData.getMatchesHistory().add(
								gData.getMatchesHistory().size(), mInfo2);
					} else {
						gData.getStats().setLosts(gData.getStats().getLosts() + 1);
						// The away loss branch tests the large margin first, but the codes match
						// the home case: 22 for 3 or more, 2 otherwise.
						if (homeGoals - awayGoals >= 3) {
							MatchInfo mInfo2 = new MatchInfo(22, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[hTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);
							if (gData.getStats().getHighestLose() != null) {
								if (gData.getStats().getHighestLose().userGoals
										- gData.getStats().getHighestLose().rivalGoals > (awayGoals - homeGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
											.getName();
									mInfo.userGoals = awayGoals;
									mInfo.rivalGoals = homeGoals;
									gData.getStats().setHighestLose(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
										.getName();
								mInfo.userGoals = awayGoals;
								mInfo.rivalGoals = homeGoals;
								gData.getStats().setHighestLose(mInfo);
							}
						} else {
							MatchInfo mInfo2 = new MatchInfo(2, diff, true, -1,
									rivalry);
							mInfo2.rivalName = gData.getLeague().getTeams()[hTeam]
									.getName();
							gData.getMatchesHistory().add(
									gData.getMatchesHistory().size(), mInfo2);

							if (gData.getStats().getHighestLose() != null) {
								if (gData.getStats().getHighestLose().userGoals
										- gData.getStats().getHighestLose().rivalGoals > (awayGoals - homeGoals)) {
									MatchInfo mInfo = new MatchInfo();
									mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
											.getName();
									mInfo.userGoals = awayGoals;
									mInfo.rivalGoals = homeGoals;
									gData.getStats().setHighestLose(mInfo);
								}
							} else {
								MatchInfo mInfo = new MatchInfo();
								mInfo.rivalName = gData.getLeague().getTeams()[hTeam]
										.getName();
								mInfo.userGoals = awayGoals;
								mInfo.rivalGoals = homeGoals;
								gData.getStats().setHighestLose(mInfo);
							}
						}
					}
				}
			} else {
				// Every other fixture of the week is simulated and its score stored.
				int[] result = simulateMatch(hTeam, aTeam);
				gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i]
						.setHomeResult(result[0]);
				gData.getLeague().fixtures.fixtureWeeks[gData
						.getCurrentWeek()].fixtureMatches[i]
						.setAwayResult(result[1]);
			}
		}

		// These table updates use the score fields, so a forfeit also counts as 0:3 against the
		// chosen team here.
		homeTeam.setGoalsScored(homeTeam.getGoalsScored() + homeGoals);
		awayTeam.setGoalsScored(awayTeam.getGoalsScored() + awayGoals);
		homeTeam.setGoalsLost(homeTeam.getGoalsLost() + awayGoals);
		awayTeam.setGoalsLost(awayTeam.getGoalsLost() + homeGoals);

		if (homeGoals > awayGoals) {
			homeTeam.setWins(homeTeam.getWins() + 1);
			awayTeam.setLosses(awayTeam.getLosses() + 1);
		} else if (homeGoals == awayGoals) {
			homeTeam.setDraws(homeTeam.getDraws() + 1);
			awayTeam.setDraws(awayTeam.getDraws() + 1);
		} else {
			homeTeam.setLosses(homeTeam.getLosses() + 1);
			awayTeam.setWins(awayTeam.getWins() + 1);
		}

		// Attendance is computed only for the user's home matches. The three parts are stored and
		// their total is compared with the best and worst records, and the first home match sets
		// both.
		if ((homeTeam == gData.getLeague().getTeams()[gData.getChosenTeam()])) {
			gData.setLastMatchHome(true);
			int[] attendance = Util.calculateAttendance(gData);
			int attendanceFirst = attendance[0], attendanceSecond = attendance[1], attendanceThird = attendance[2];
			gData.setLastAttendance1(attendanceFirst);
			gData.setLastAttendance2(attendanceSecond);
			gData.setLastAttendance3(attendanceThird);
			
			if(gData.getStats().getBestAttendance() != null) {
				if(gData.getStats().getBestAttendance().attendance < (attendanceFirst + attendanceSecond + attendanceThird)) {
					MatchInfo mInfo = new MatchInfo();
					mInfo.attendance = attendanceFirst + attendanceSecond + attendanceThird;
					mInfo.rivalName = awayTeam.getName();
					gData.getStats().setBestAttendance(mInfo);
				}
			} else {
				MatchInfo mInfo = new MatchInfo();
				mInfo.attendance = attendanceFirst + attendanceSecond + attendanceThird;
				mInfo.rivalName = awayTeam.getName();
				gData.getStats().setBestAttendance(mInfo);
			}
			
			if(gData.getStats().getWorstAttendance() != null) {
				if(gData.getStats().getWorstAttendance().attendance > (attendanceFirst + attendanceSecond + attendanceThird)) {
					MatchInfo mInfo = new MatchInfo();
					mInfo.attendance = attendanceFirst + attendanceSecond + attendanceThird;
					mInfo.rivalName = awayTeam.getName();
					gData.getStats().setWorstAttendance(mInfo);
				}
			} else {
				MatchInfo mInfo = new MatchInfo();
				mInfo.attendance = attendanceFirst + attendanceSecond + attendanceThird;
				mInfo.rivalName = awayTeam.getName();
				gData.getStats().setWorstAttendance(mInfo);
			}
		} else
			gData.setLastMatchHome(false);
	}

}
