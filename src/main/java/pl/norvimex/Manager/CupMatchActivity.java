/*
 * Simulates one cup fixture of the user's team on screen, one minute per tick. onCreate works out
 * the competition, the leg type, the previous-leg score and the round, then computes both sides'
 * skill and calls setVariables, which turns the two skills and the tactics string gData.out into
 * per-minute event chances in p. Pressing button2 starts runOneMinute, which reposts itself on
 * handler; each minute it wears down fatigue, draws an event from p and calls one event method,
 * which posts its own commentary runnables and sets delay so the next minute waits for them.
 * Goals, skills, cards and suspensions live in fields shared by all these runnables and by the
 * static Util substitution lists, and a skill change only reaches p once setVariables runs again.
 * When time runs out the loop chooses between extra time, penalties and endMatch, and a later
 * press of button2 saves everything through setResults on a background thread.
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

/**
 * The Class CupMatchActivity - MatchActivity for Cup matches.
 *
 * Plays match events as timed commentary posted to a Handler; each event sets delay to how long
 * its posts take.
 *
 * Supplies randomly chosen commentary lines for a cup match. Every getter works the same way: it
 * resolves each candidate string, substitutes names where needed, then returns one entry picked
 * uniformly at random.
 *
 * Plays one cup match of the chosen team: finds the cup and round from the current week, works out
 * both teams' skill, and saves the result when the second button is pressed.
 *
 * Applies the result of a cup match that involves the user team to the current cup fixture week,
 * the user team's money and finance log, season stats, the recent-match history and attendance
 * records.
 */
public class CupMatchActivity extends Activity {

	/** random number generator */
     /** The random object. */
private static Random random = new Random();
     
     /**
      * First button; its listener in onCreate hides the overlay, replaces handler with a new
      * Handler and posts runOneMinute to it 300 ms later, leaving pause as it is.
      */
     Button button;
	/** button set to continue once the match ends */
     Button button2;
     
	/** if true, the match is paused */
	boolean pause = false;

	/** if true, there is extra time in this match */
     boolean extraTime = false;

	/** penalty shootout winner: -1 - none, 0 - home, 1 - away */
     int penaltiesWon = -1;

     /**
      * Set in onCreate for the final, for a semifinal decided by weeks left, and for the last
      * three domestic weeks under league symbol FR. When true, neither side gets the 7-point home
      * bonus and setResults records no attendance.
      */
     boolean neutralGround = false;

	/** 0 - domestic 1 - champions 2- europa*/
     private int cupType = 0;

	/**
	 * 	0 - final
	 *  1 - semifinal
	 *  2 - quarterfinal
	 *  3 - 9-16
	 *  4 - 17-32
	 *  5 - 33-64
	 */
     private int roundType = 0;

	/**
	 * 	0 - one leg
	 *  1 - first leg
	 *  2 - second leg
	 */
     private int matchType = 0;

	/**
	 * 	0 - home goals in previous leg
	 * 	1 - away goals in previous leg
	 * 	negative if there was no previous leg
	 */
     private int[] lastResult = new int[] { -100, -100 };

	/** home team goals */
     private int homeGoals = 0;

	/** away team goals */
     private int awayGoals = 0;

     /**
      * Red cards shown to the home side. Each one moves 15 skill points to the opponent, a count
      * above 4 triggers cardsWo, and any nonzero count blocks injury events for that side.
      */
     private int homeRedCards = 0;

     /**
      * Away-side count, with the same effects as homeRedCards.
      */
     private int awayRedCards = 0;

	/** match time in minutes */
     private int time = 0;

     /**
      * Minutes added to normal time, 2 to 4, drawn in onCreate. The clock stops at minute
      * stoppageTime + 91, so with 3 the last minute played is 94, shown as 90'+4'.
      */
     private int stoppageTime = 0;

     /**
      * Minutes added to extra time, 1 or 2; extra time ends at minute stoppageTime2 + 121.
      */
     private int stoppageTime2 = 0;

	/** handler used for delayed commentary display*/
     private Handler handler = new Handler();

	/** current delay length*/
     int delay = 0;

	/** true once the match has ended */
     boolean ended = false;

     /**
      * Squad lists; runOneMinute looks them up again and gives them fresh SimpleAdapters every
      * minute so the fatigue values redraw.
      */
     ListView homeListView;

     ListView awayListView;

     /**
      * Match report list, filled by updateReport from matchEvents.
      */
     ListView reportListView;

     /** Cumulative probabilities of the match events, indexed by event type. */
     float[] p;

     /**
      * Both fields hold this instance, so anonymous listeners, runnables and threads can pass the
      * activity where a Context is needed.
      */
     CupMatchActivity activity = this;

     CupMatchActivity act = this;
     
     /**
      * Report rows in the order they resolve. Goal and card rows are added inside delayed
      * runnables, so a row appears only when its commentary is shown.
      */
     ArrayList<MatchReportEvent> matchEvents = new ArrayList();

     /**
      * Name of the last player named in an action sequence. getPlayerToScore and the action
      * runnables reroll a pick whose name is this same String object, compared with ==, and
      * getPlayerToScore resets it to "" after each pick.
      */
     String actualActionPlayerName = "";

	/** home team in that match */
     /** The home team. */
     private STeam homeTeam;

	/** away team in that match */
     /** The away team. */
     private STeam awayTeam;

	/** true if the player's team is the home team, used for substitutions */
     /** The player home. */
     private boolean playerHome;

	/** home team skill */
     private int homeSkill;

	/** away team skill */
     private int awaySkill;

     /**
      * Score views; every goal and every offside reversal writes the current count here.
      */
     private TextView homeTeamGoalsTV;

     private TextView awayTeamGoalsTV;

	/** commentary text view */
     private TextView commentaryTV;

	/** time text view */
     private TextView timeTV;

	// closes the loading dialog and the activity once the results have been saved
     private Handler handler2 = new Handler() {
          @Override
          public void handleMessage(Message msg) {
               // Runs on the main thread when the saving thread sends message 0, so the dialog and
               // the activity are only touched from there.
               dialog2.dismiss();
               super.handleMessage(msg);
               finish();
          }
     };

     /**
      * Loading dialog shown while results are saved; created by the back-press and second-button
      * paths, dismissed by handler2.
      */
     ProgressDialog dialog2;

     
     
	/**
	 * Reset to 8.0 on every setVariables call. The tactics then halve it or scale it by 1.5, and
	 * those steps can stack: 8 becomes 12, then 18.
	 */
	// Chance in percent that a goal is ruled out for offside
     private float homeOffsideChance = 8.0f;

     /**
      * Same rules as homeOffsideChance, applied to goals by the away side, including counterattack
      * goals scored inside action.
      */
     private float awayOffsideChance = 8.0f;
     
     /**
      * Count the fatigue drops of each side. Every 15th drop costs that side one skill point,
      * floored at 10, and rebuilds p.
      */
     int homeFatigueCount = 0;
     int awayFatigueCount = 0;

     /**
      * One simulated minute. While running it updates fatigue, redraws both squads, draws an event
      * from p and plays it. Then, in any state, it either stops at half time, reposts itself after
      * delay + 300 ms, or resolves the end of normal or extra time.
      */
     private Runnable runOneMinute = new Runnable() {
          
          @Override
          public void run() {

               // Single & evaluates both flags; the minute advances only when the match is neither
               // paused nor ended.
               if(!ended & !pause){

                    // Reset first, so a minute with no event reposts after only 300 ms; each event
                    // method overwrites it with the length of its commentary.
                    delay = 0;
                    
                    time++;
                    
                    ArrayList<Map<String, String>> homeSquad = new ArrayList();

                    ArrayList<Map<String, String>> awaySquad = new ArrayList();

                    SGameData gData = (SGameData) getApplication();
                    
                    // Walks the starting eleven by slot index, the same index used into the
                    // formation's positions. Players with suspension above 0 are skipped for
                    // fatigue but still listed.
                    for (int i = 0; i < homeTeam.getFirstTeam().size(); i++) {
                         SPlayer player = homeTeam.getFirstTeam().get(i);
                         if (player.getSuspended() < 1) {
                              int skill = player.getSkill(homeTeam.getFormation().getPositions()[i]);
                              int probability = 0;
                              
                              // Only the user's side passes tactics characters 0, 9 and 10 to
                              // Util.calculateFatigueProbability; the computer's side passes '0'
                              // for all three.
                              if(playerHome){
                                   probability = Util.calculateFatigueProbability(skill,gData.out.charAt(0),gData.out.charAt(9),gData.out.charAt(10));
                              }else{
                                   probability = Util.calculateFatigueProbability(skill,'0','0','0');
                              }
                              
                              // Slot 0 tires at half the chance, with integer division: 31 becomes
                              // 15.
                              if(i == 0) probability = probability/2;
                              
                              // A drop happens when the probability exceeds a roll of 0 to 99, so
                              // a probability of 30 gives a 30 in 100 chance each minute.
                              int roll = random.nextInt(100);
                              if(probability > roll){
                                   // Fatigue falls by one but Math.max keeps 25 as the floor: 26
                                   // becomes 25 and 25 stays 25.
                                   player.setFatigue(Math.max(player.getFatigue() - 1, 25));
                                   homeFatigueCount++;
                                   // The drops numbered 15, 30, 45 and so on each cost one skill
                                   // point for the side and rebuild p.
                                   if(homeFatigueCount % 15 == 0){
                                        homeSkill = homeSkill - 1;
                                        if(homeSkill < 10) homeSkill = 10;
                                        setVariables();
                                   }
                              }
                              // At minute 46, the first minute after the half-time stop, each
                              // active player recovers 10 to 14 points, capped at 100, and the
                              // side gains one skill point per active player, so eleven players
                              // add 11. p is not rebuilt here, so the gain only reaches the event
                              // chances at the next setVariables call.
                              if(time == 46){
                                   player.setFatigue(Math.min(100, player.getFatigue() + random.nextInt(5) + 10));
                                   homeSkill = homeSkill + 1;
                              }
                         }
                         // Every player, suspended or not, gets a row, so the list keeps all
                         // eleven slots.
                         Map<String, String> datum = new HashMap<String, String>();
                         datum.put("name", player.getName());
                         datum.put("fatigue", String.valueOf(player.getFatigue()) + "%");
                         homeSquad.add(datum);
                    }
                    
                    // Mirror of the home loop for the away side.
                    for (int i = 0; i < awayTeam.getFirstTeam().size(); i++) {
                         SPlayer player = awayTeam.getFirstTeam().get(i);
                         if (player.getSuspended() < 1) {
                              int skill = player.getSkill(awayTeam.getFormation().getPositions()[i]);
                              int probability = 0;

                              // The fatigue tactics apply here only when the user plays away.
                              if (!playerHome) {
                                   probability = Util.calculateFatigueProbability(skill, gData.out.charAt(0),gData.out.charAt(9), gData.out.charAt(10));
                              } else {
                                   probability = Util.calculateFatigueProbability(skill, '0', '0', '0');
                              }

                              if (i == 0) probability = probability / 2;
                              
                              int roll = random.nextInt(100);
                              if (probability > roll) {
                                   player.setFatigue(Math.max(player.getFatigue() - 1, 25));
                                   awayFatigueCount++;
                                   if (awayFatigueCount % 15 == 0) {
                                        awaySkill = awaySkill - 1;
                                        if (awaySkill < 10) awaySkill = 10;
                                        setVariables();
                                   }
                              }
                              if (time == 46) {
                                   player.setFatigue(Math.min(100,player.getFatigue() + random.nextInt(5) + 10));
                                   awaySkill = awaySkill + 1;
                              }
                         }
                         Map<String, String> datum = new HashMap<String, String>();
                         datum.put("name", player.getName());
                         datum.put("fatigue", String.valueOf(player.getFatigue()) + "%");
                         awaySquad.add(datum);
                    }
                    
                    
                    // The adapters are rebuilt from fresh maps each minute rather than updated in
                    // place.
                    homeListView = (ListView) findViewById(R.id.homeTeamSquad);
                    awayListView = (ListView) findViewById(R.id.awayTeamSquad);
                    
                    SimpleAdapter adapter = new SimpleAdapter(act, homeSquad, R.layout.left_squad_list_item,new String[] { "name", "fatigue" }, new int[] { R.id.name1, R.id.fatigue1 });
                    homeListView.setAdapter(adapter);
                    
                    // The away row layout names fatigue before name, matching its mirrored item
                    // layout.
                    SimpleAdapter adapter2 = new SimpleAdapter(act, awaySquad, R.layout.right_squad_list_item,new String[] { "fatigue", "name" }, new int[] { R.id.fatigue2, R.id.name2 });
                    awayListView.setAdapter(adapter2);
                           
                    // Computer substitutions are possible only from minute 61 to 90 and while
                    // fewer than 3 are made, with a one-in-ten chance per minute.
                    boolean rivalSubs = false;

                    if (time > 60 & time < 91 & Util.rivalSubstitutionsMade < 3)
                         if (random.nextInt(10) == 0) rivalSubs = true;

                    // Minutes past 90, or past 120 in extra time, show as added time; minute 93
                    // reads 90'+3'.
                    if (!extraTime) {
                         if (time < 91)
                              timeTV.setText(String.valueOf(time) + "'");
                         else
                              timeTV.setText("90'+" + String.valueOf((time - 90)) + "'");
                    } else {
                         if (time < 121)
                              timeTV.setText(String.valueOf(time) + "'");
                         else
                              timeTV.setText("120'+" + String.valueOf((time - 120)) + "'");
                    }

                    // Roulette pick: counts up through p until the running sum reaches a float in
                    // [0, 1). With p = {0.90, 0.02, 0.01, ...} a draw of 0.905 passes p[0] at sum
                    // 0.90 and stops at p[1] at sum 0.92, giving event 1, a home goal. A draw of
                    // exactly 0 leaves count at -1, which no case handles, so the minute passes
                    // quietly.
                    int count = -1;

                    float rand = random.nextFloat();
                    float sum = 0.0f;

                    while (sum < rand) {
                         count++;
                         sum += p[count];
                    }

                    commentaryTV.setTextColor(Color.WHITE);
                    commentaryTV.setText("");

                    if (!extraTime) {
                         // The last minute of each period and minute 45 are forced to event 0, so
                         // no event is scheduled as a period ends.
                         if (time == stoppageTime + 91) count = 0;// Normal time
                    } else {
                         if (time == stoppageTime2 + 121) count = 0;// Extra time
                    }
                    if (time == 45) count = 0;// First half

                    // Queued user substitutions take priority over a rival substitution;
                    // announceSubs empties the queue, so each one is announced once.
                    if (Util.substitutionsToAnnounce.size() > 0) {
                         announceSubs();
                    } else if (rivalSubs) {
                         rivalSubstitution();
                    }
                    
                    // If the user has substitutions left and the button is disabled, this minute
                    // only re-enables it and skips the drawn event. Otherwise the event plays, and
                    // when it follows announceSubs or rivalSubstitution its own delay replaces
                    // theirs.
                    ImageButton subsButton = (ImageButton) findViewById(R.id.substitutionsButton);
                    if (Util.substitutionsMade < 3 & subsButton.isEnabled() == false) {
                         subsButton.setEnabled(true);
                         subsButton.setBackgroundResource(R.drawable.arrows2);
                    } else {
                         // Cases pair the sides: odd numbers are the home side's event, even
                         // numbers the away side's, and 0 is no event. 1-2 goals, 3-4 yellows, 5-6
                         // reds, 7-8 penalties, 9-10 attacks, 11-12 free kicks, 13-14 injuries.
                         switch (count) {
                         case 0:
                              commentaryTV.setText("");
                              break;
                         case 1:
                              goal(homeTeam, awayTeam);
                              break;
                         case 2:
                              goal(awayTeam, homeTeam);
                              break;
                         case 3:
                              yellowCard(homeTeam);
                              break;
                         case 4:
                              yellowCard(awayTeam);
                              break;
                         case 5:
                              redCard(homeTeam);
                              break;
                         case 6:
                              redCard(awayTeam);
                              break;
                         case 7:
                              penalty(homeTeam, awayTeam);
                              break;
                         case 8:
                              penalty(awayTeam, homeTeam);
                              break;
                         case 9:
                              action(homeTeam, awayTeam);
                              break;
                         case 10:
                              action(awayTeam, homeTeam);
                              break;
                         case 11:
                              freeKick(homeTeam, awayTeam);
                              break;
                         case 12:
                              freeKick(awayTeam, homeTeam);
                              break;
                         case 13:
                              // An injury needs a substitution left, more than four reserves and
                              // no red card on that side; otherwise the minute stays blank.
                              // Util.substitutionsMade is the user's count, so it gates the
                              // computer's injuries too.
                              if (Util.substitutionsMade < 3 && homeTeam.getReserveTeam().size() > 4 && homeRedCards == 0) {
                                   injury(homeTeam, awayTeam);
                              } else {
                                   commentaryTV.setText("");
                              }                               
                              break;
                         case 14:
                              if (Util.substitutionsMade < 3 && awayTeam.getReserveTeam().size() > 4 && awayRedCards == 0) {
                                   injury(awayTeam, homeTeam);
                              } else {
                                   commentaryTV.setText("");
                              }
                              break;
                         }
                    }
               }

               // Runs also while paused or ended, so a paused match keeps being polled
               int stoppageTimeEnd;
               // The end minute depends on the period: stoppageTime + 91 in normal time,
               // stoppageTime2 + 121 in extra time.
               if (!extraTime)
                    stoppageTimeEnd = stoppageTime + 91;
               else
                    stoppageTimeEnd = stoppageTime2 + 121;

               // Half time stops the loop by not reposting and shows the overlay; time stays 45
               // until runOneMinute is posted again.
               if (time == 45) {// end first half
                    pause = true;
                    ViewFlipper matchVF = (ViewFlipper) findViewById(R.id.matchvf);
                    matchVF.setVisibility(View.VISIBLE);
                    matchVF.setDisplayedChild(1);
                    button2.setText(R.string.continue2);
                    commentaryTV.setText(R.string.halfTime);
               } else if (time < stoppageTimeEnd & !ended) {
                    handler.postDelayed(this, delay + 300);
               } else {// end match
                    // A level score only matters in two-legged ties (matchType 1 or 2) with a
                    // recorded previous leg. lastResult holds -100 when there was none, and zeros
                    // for matchType 2.
                    if (!extraTime) {
                         boolean winOrBust = false;
                         if (matchType == 1 | matchType == 2) winOrBust = true;
                         winOrBust &= lastResult[0] > -1;
                         // Aggregate check for the leg after the first: the previous leg's away
                         // goals belong to today's home side. First leg 2:1 and today 1:0 give 1 +
                         // 1 == 2 + 0, level on aggregate.
                         if (lastResult[1] + homeGoals == lastResult[0] + awayGoals & winOrBust) {
                              if (matchType == 1) {
                                   // With the aggregate level, equal scores in both legs mean
                                   // equal away goals and extra time follows. Otherwise away goals
                                   // decide it: after 2:1 and 1:0 today's home side scored 1 away
                                   // against 0, so endMatch runs.
                                   if (homeGoals == lastResult[0]) {// Away goals level - extra time
                                        ended = false;
                                        extraTime = true;
                                        // The clock restarts at 90, and extraTime switches the end
                                        // minute to stoppageTime2 + 121; ended is cleared so the
                                        // loop keeps running.
                                        time = 90;
                                        handler.postDelayed(this, delay + 300);
                                   } else {// Decided on away goals
                                        endMatch();
                                   }
                              } else {// extra time
                                   // For matchType 2, lastResult is {0, 0}, so a level score alone
                                   // sends the match to extra time.
                                   ended = false;
                                   extraTime = true;
                                   time = 90;
                                   handler.postDelayed(this, delay + 300);
                              }
                         } else {// End of game - no extra time
                              endMatch();
                         }
                    } else {
                         boolean winOrBust = false;
                         if (matchType == 1 | matchType == 2) winOrBust = true;
                         winOrBust &= lastResult[0] > -1;

                         // The same test after extra time: a tie still level on aggregate and on
                         // away goals goes to penalties, while a second leg separated by away
                         // goals ends.
                         if (lastResult[1] + homeGoals == lastResult[0] + awayGoals & winOrBust) {
                              if (matchType == 1) {
                                   if (homeGoals == lastResult[0]) {// penalties
                                        penalties();
                                   } else {// Decided on away goals
                                        endMatch();
                                   }
                              } else {
                                   penalties();
                              }
                         } else {// End of game after extra time
                              endMatch();
                         }
                    }
               }
          }
          
     };

     /**
      * Loads a banner into the layout's AdView; if loading fails the view is set GONE and takes no
      * layout space.
      */
     void initAds() {
          mAdView = (AdView) findViewById(R.id.adView);
          mAdView.setAdListener(new AdListener() {
               @Override
               public void onAdFailedToLoad(int param) {
                    mAdView.setVisibility(View.GONE);
               }
          });
          mAdView.loadAd(new AdRequest.Builder().build());
     }

	/** banner ad view */
     AdView mAdView;

     @Override
     protected void onDestroy() {
          // The clock and any event still posted would run on for the closed screen.
          handler.removeCallbacksAndMessages(null);
          ImageView homeImageView = (ImageView) findViewById(R.id.homeTeamEmblem);
          ImageView awayImageView = (ImageView) findViewById(R.id.awayTeamEmblem);

          // Clearing drawable callbacks stops the emblem and background drawables from holding
          // references to this activity's views after it is destroyed.
          // A screen closed by the restart in onCreate never set the emblems.
          if (homeTeam != null) {
               homeImageView.getDrawable().setCallback(null);
               awayImageView.getDrawable().setCallback(null);
          }

          // The main layout's background drawable is detached the same way.
          LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);
          linearLayout.getBackground().setCallback(null);

          // The banner is destroyed before super.onDestroy, matching onPause and onResume, which
          // pause and resume it.
          mAdView.destroy();
          super.onDestroy();
     }

     /**
      * Pauses only the banner; the match clock stops only through the pause flag, set before
      * SubsActivity is opened.
      */
     @Override
     protected void onPause() {
          mAdView.pause();
          super.onPause();
     }

     /**
      * Leaving is allowed unless matchType is 1. Leaving saves the match through setResults with
      * wo set, which records 0:3 against the user's team, then closes the screen.
      */
     @Override
     public void onBackPressed() {
          if (matchType != 1) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setMessage(getResources().getString(R.string.quitMatch))
                         .setCancelable(false)
                         .setPositiveButton(
                                   getResources().getString(R.string.yes),
                                   new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                  final DialogInterface dialog,
                                                  final int id) {
                                             // The clock and the events still posted stop here,
                                             // so nothing plays on while the results are written.
                                             handler.removeCallbacksAndMessages(null);
                                             // The dialog is non-cancelable, so it stays until
                                             // handler2 dismisses it.
                                             dialog2 = new ProgressDialog(act);
                                             dialog2.setMessage(getResources()
                                                       .getString(
                                                                 R.string.loading));
                                             dialog2.setCancelable(false);
                                             dialog2.show();
                                             // Results are written off the main thread; handler2
                                             // then dismisses the dialog and finishes on the main
                                             // thread.
                                             Thread thread = new Thread() {
                                                  @Override
                                                  public void run() {
                                                       // The match counts as ended while results are written.
                                                       ended = true;
                                                       final SGameData gData = (SGameData) getApplicationContext();
                                                       // The finance list starts empty, so it holds only
                                                       // the entries added from here on.
                                                       gData.setFinances(new ArrayList<>());

                                                       setResults(false, true);

                                                       Util.afterCupMatch(activity,gData, cupType, neutralGround);

                                                       // Tactics character 9 set to '1' is changed to '2'
                                                       // after the match, so later checks for '1', such as
                                                       // onCreate's +8 skill bonus, no longer match.
                                                       String tactics = gData.out;
                                                       String sCharacter = new StringBuilder().append(tactics.charAt(9)).toString();
                                                       if (sCharacter.equals("1")) {
                                                            char[] str = gData.out.toCharArray();
                                                            str[9] = '2';
                                                            gData.out = new String(str);
                                                       }

                                                       handler2.sendEmptyMessage(0);
                                                  }
                                             };
                                             thread.start();
                                        }
                                   })
                         .setNegativeButton(
                                   getResources().getString(R.string.no),
                                   new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                  final DialogInterface dialog,
                                                  final int id) {
                                             dialog.cancel();
                                        }
                                   });
               AlertDialog alert = builder.create();
               alert.show();
          } else {
               // With matchType 1, leaving is refused with an OK-only dialog.
               AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
               alt_bld.setMessage(getResources().getString(R.string.noLeaving))
                         .setCancelable(false)
                         .setNeutralButton(getResources().getString(R.string.ok),
                                   new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                  final DialogInterface dialog,
                                                  final int id) {
                                             dialog.cancel();
                                        }
                                   });
               AlertDialog alert = alt_bld.create();
               alert.show();
          }
     }

	/**
	 * Forfeit after more than four red cards. One second later it shows the overlay, marks the
	 * match ended, sets the score 3:0 to the side that did not forfeit, and shows the
	 * win-by-default line formatted with the forfeiting side's home or away label.
	 */
	private void cardsWo(final boolean home) {

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				ViewFlipper matchvf = (ViewFlipper) findViewById(R.id.matchvf);
				matchvf.setVisibility(View.VISIBLE);
				matchvf.setDisplayedChild(1);

				ended = true;
				// With button2 showing continueString, a later endMatch call returns without
				// changing anything.
				button2
						.setText(R.string.continueString);
				String wo = "";
				if (home) {
					wo = getResources().getString(R.string.homeTeam);
				} else {
					wo = getResources().getString(R.string.awayTeam);
				}

				commentaryTV.setTextColor(Color.WHITE);
				commentaryTV.setText(String.format(getResources().getString(R.string.winByDefault), wo));

				// walkover result: 3:0 for the team that did not forfeit
				if (home) {
					homeGoals = 0;
					awayGoals = 3;
				} else {
					homeGoals = 3;
					awayGoals = 0;
				}
				SGameData gData = (SGameData) getApplicationContext();
				ArrayList<STeam> teams = null;
				// Picks the current cup's team list by cupType and compares names with the entry
				// at the chosen-team index.
				switch (cupType) {
				case 0:
					teams = gData.getDomesticCup().getTeams();
					break;
				case 1:
					teams = gData.getChampionsCup().getPlayingTeams();
					break;
				case 2:
					teams = gData.getEuropaCup().getPlayingTeams();
					break;
				}
				if (homeTeam.getName().equals(
						teams.get(gData.getChosenTeam())
								.getName())) {

					String homeName = homeTeam.getName();
					String awayName = awayTeam.getName();
					if (homeGoals > awayGoals) {
						String info = getResources()
								.getString(
										R.string.iWon);
						String score = homeGoals + ":" + awayGoals;

					} else if (homeGoals == awayGoals) {
						String info = getResources()
								.getString(
										R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;
					} else {
						String info = getResources()
								.getString(
										R.string.iLost);
						String score = homeGoals + ":" + awayGoals;
					}
				} else {

					String homeName = awayTeam.getName();
					String awayName = homeTeam.getName();
					if (homeGoals > awayGoals) {
						String info = getResources()
								.getString(
										R.string.iLost);
						String score = awayGoals + ":" + homeGoals;

					} else if (homeGoals == awayGoals) {
						String info = getResources()
								.getString(
										R.string.iDrew);
						String score = homeGoals + ":" + awayGoals;
					} else {
						String info = getResources()
								.getString(
										R.string.iWon);
						String score = awayGoals + ":" + homeGoals;
					}
				}
			}

		}, 1000);

	}

	// Builds the per-minute event probabilities from team skills and the chosen tactics;
	// p[0] holds the chance that nothing happens.
	private void setVariables() {
		// Skill gap bands feed gapMultiplier: under 20 adds nothing, 20 to 34 adds 1, 35 to 49
		// adds 2, 50 or more adds 3. Skills 70 and 45 give gap 25 and multiplier 1.
		float gap = Math.abs(homeSkill - awaySkill);
		float gapMultiplier;
		float sumSkill = (float) (homeSkill + awaySkill);
		if (gap < 20) {
			gapMultiplier = 0.0f;
		} else if (gap < 35) {
			gapMultiplier = 1.0f;
		} else if (gap < 50) {
			gapMultiplier = 2.0f;
		} else {
			gapMultiplier = 3.0f;
		}

		SGameData gData = (SGameData) getApplicationContext();
		homeOffsideChance = 8.0f;
		awayOffsideChance = 8.0f;

		// Indices match the switch in runOneMinute; p[0] is filled last. The stronger side's goal
		// and attack rates grow with the multiplier and the weaker side's shrink, with the weaker
		// side's goal rate floored at 0.003. At 70 against 45 (multiplier 1): p[1] = 4/90 × 70/115
		// ≈ 0.0271 and p[2] = max(2/90 × 45/115, 0.003) ≈ 0.0087.
		p = new float[] {
				0,
				homeSkill > awaySkill ? ((3.0f + gapMultiplier) / 90) * (homeSkill / sumSkill)
						: Math.max(((3.0f - gapMultiplier) / 90) * (homeSkill / sumSkill),
								0.003f),
				homeSkill > awaySkill ? Math.max(((3.0f - gapMultiplier) / 90) * (awaySkill / sumSkill),
						0.003f) : ((3.0f + gapMultiplier) / 90) * (awaySkill / sumSkill), 0.008888889f, 0.008888889f,
				0.0011111111f, 0.0011111111f, 0.0011111111f * (homeSkill / sumSkill),
				0.0011111111f * (awaySkill / sumSkill),
				homeSkill > awaySkill ? ((7.0f + gapMultiplier) / 90) * (homeSkill / sumSkill)
						: ((7.0f - gapMultiplier) / 90) * (homeSkill / sumSkill),
				homeSkill > awaySkill ? ((7.0f - gapMultiplier) / 90) * (awaySkill / sumSkill)
						: ((7.0f + gapMultiplier) / 90) * (awaySkill / sumSkill),
				homeSkill > awaySkill ? 0.022222223f * (homeSkill / sumSkill) : 0.011111111f * (homeSkill / sumSkill),
				homeSkill > awaySkill ? 0.011111111f * (awaySkill / sumSkill) : 0.022222223f * (awaySkill / sumSkill),
				0.00073529413f, 0.00073529413f };
		// The free-kick values in the initializer are replaced by a third of the same side's
		// attack rate, before any tactics scale either.
		p[11] = p[9] / 3;
		p[12] = p[10] / 3;

		// each character of the tactics string is one tactical setting
		String tactics = gData.out;

		// Character 0 scales both sides' goal and attack rates: '1' by 0.80 for the user's side
		// and 0.75 for the opponent, '3' by 1.20 for the user and 1.15 for the opponent.
		if (tactics.charAt(0) == '1') {
			if (playerHome == true) {
				p[1] = 0.80F * p[1];
				p[2] = 0.75F * p[2];
				p[9] = 0.80F * p[9];
				p[10] = 0.75F * p[10];
			} else {
				p[1] = 0.75F * p[1];
				p[2] = 0.80F * p[2];
				p[9] = 0.75F * p[9];
				p[10] = 0.80F * p[10];
			}
		}
		if (tactics.charAt(0) == '3') {
			if (playerHome == true) {
				p[1] = 1.20f * p[1];
				p[2] = 1.15f * p[2];
				p[9] = 1.20f * p[9];
				p[10] = 1.15f * p[10];
			} else {
				p[1] = 1.15f * p[1];
				p[2] = 1.20f * p[2];
				p[9] = 1.15f * p[9];
				p[10] = 1.20f * p[10];
			}
		}
		// Character 2 acts only on the opponent's attack. '1' cuts its goal and attack rates to
		// 90% and halves its offside chance, 8 to 4; '3' raises them by 20% and multiplies its
		// offside chance by 1.5, 8 to 12.
		if (tactics.charAt(2) == '1') {
			if (playerHome == true) {
				p[2] = 0.90F * p[2];
				p[10] = 0.90F * p[10];
				awayOffsideChance = awayOffsideChance / 2;
			} else {
				p[1] = 0.90F * p[1];
				p[9] = 0.90F * p[9];
				homeOffsideChance = homeOffsideChance / 2;
			}
		}
		if (tactics.charAt(2) == '3') {
			if (playerHome == true) {
				p[2] = 1.20f * p[2];
				p[10] = 1.20f * p[10];
				awayOffsideChance = awayOffsideChance * 15f / 10f;
			} else {
				p[1] = 1.20f * p[1];
				p[9] = 1.20f * p[9];
				homeOffsideChance = homeOffsideChance * 15f / 10f;
			}
		}
		// Character 3 '1' raises the opponent's goal rate by 30%, halves the user side's yellows,
		// cuts its reds to a tenth, and lowers the opponent's penalties, free kicks and injuries
		// by 20%. '3' moves the same events the other way, with factors 0.8, 2, 2 and 1.5.
		if (tactics.charAt(3) == '1') {
			if (playerHome == true) {
				p[2] = 1.30f * p[2];
				p[3] = 0.50f * p[3];
				p[5] = 0.10f * p[5];
				p[8] = 0.80f * p[8];
				p[12] = 0.80f * p[12];
				p[14] = 0.80f * p[14];
			} else {
				p[1] = 1.30f * p[1];
				p[4] = 0.50f * p[4];
				p[6] = 0.10f * p[6];
				p[7] = 0.80f * p[7];
				p[11] = 0.80f * p[11];
				p[13] = 0.80f * p[13];
			}
		}
		if (tactics.charAt(3) == '3') {
			if (playerHome == true) {
				p[2] = 0.80f * p[2];
				p[3] = 2.00f * p[3];
				p[5] = 2.00f * p[5];
				p[8] = 1.50f * p[8];
				p[12] = 1.50f * p[12];
				p[14] = 1.50f * p[14];
			} else {
				p[1] = 0.80f * p[1];
				p[4] = 2.00f * p[4];
				p[6] = 2.00f * p[6];
				p[7] = 1.50f * p[7];
				p[11] = 1.50f * p[11];
				p[13] = 1.50f * p[13];
			}
		}
		// Character 4 '1' raises the opponent's goal rate by half and its offside chance by half.
		if (tactics.charAt(4) == '1') {
			if (playerHome == true) {
				p[2] = 1.50f * p[2];
				awayOffsideChance = 15f * awayOffsideChance / 10f;
			} else {
				p[1] = 1.50f * p[1];
				homeOffsideChance = 15f * homeOffsideChance / 10f;
			}
		}
		// Character 5 '1' raises the opponent's goals by 10% and its attacks by 30% and cuts the
		// user's attacks to 70%; action also doubles the counterattack chance when the user's side
		// defends.
		if (tactics.charAt(5) == '1') {
			if (playerHome == true) {
				p[2] = 1.10f * p[2];
				p[10] = 1.30f * p[10];
				p[9] = 0.70f * p[9];
			} else {
				p[1] = 1.10f * p[1];
				p[9] = 1.30f * p[9];
				p[10] = 0.70f * p[10];
			}
		}
		// Character 6 '1' cuts all fourteen event rates to 90%, then raises the user side's yellow
		// rate by 30% of that, 1.17 times the base overall.
		if (tactics.charAt(6) == '1') {
			for (int k = 1; k < 15; k++) {
				p[k] = 0.90f * p[k];
			}
			if (playerHome == true) {
				p[3] = 1.30f * p[3];
			} else {
				p[4] = 1.30f * p[4];
			}
		}
		// Character 7 '1' doubles the user side's yellows and free kicks and triples its
		// penalties.
		if (tactics.charAt(7) == '1') {
			if (playerHome == true) {
				p[3] = 2.00f * p[3];
				p[11] = 2.00f * p[11];
				p[7] = 3.00f * p[7];
			} else {
				p[4] = 2.00f * p[4];
				p[12] = 2.00f * p[12];
				p[8] = 3.00f * p[8];
			}
		}

		// p[0] takes whatever the fourteen event rates leave of 1, so it stays non-negative only
		// while their total is at most 1.
		float sum = 0;

		for (int i = 1; i < 15; i++) {
			sum = sum + p[i];
		}
		p[0] = 1 - sum;

	}

	// weighted random pick from the first team; the goalkeeper (index 0) has weight 0
	private SPlayer getPlayerToScore(STeam t) {
		// Weighted roulette over the first team: slot 0 has weight 0 and is never picked.
		SPlayer temp = null;
		boolean option = false;
		do {
			// Weights total 20: 1 each for slots 1 to 4, 2 for slots 5 to 8, 4 for slots 9 and 10.
			// A roll of 13 passes sums 1, 2, 3, 4, 6, 8, 10, 12 and stops at slot 9, where the sum
			// reaches 16.
			int[] limits = new int[11];
			limits[1] = 1;
			limits[2] = 1;
			limits[3] = 1;
			limits[4] = 1;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 4;
			limits[10] = 4;

			int sum = 0;
			int x = random.nextInt(20);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = t.getFirstTeam().get(i);
				sum += limits[i];
				if (x < sum) {
					// Setting i to the list size ends the loop with temp holding the chosen slot.
					i = t.getFirstTeam().size();
				}
			}
			// Rerolls while the pick is sent off or has the same String object as the last named
			// attack player; with ==, only the exact instance stored by action counts.
			option = ((temp.getSuspended() > 0) | (temp.getName() == actualActionPlayerName));
		} while (option);

		// Clearing the name means the exclusion applies only to the first pick after an attack
		// sequence.
		actualActionPlayerName = "";
		return temp;
	}

	/**
	 * Same roulette with weights totalling 22 that favour the low slots: 3 each for slots 1 to 4,
	 * 2 for slots 5 to 8, 1 for slots 9 and 10; slot 0 never fouls. Only sent-off players are
	 * rerolled, and actualActionPlayerName is neither read nor cleared.
	 */
	private SPlayer getPlayerToFoul(STeam t) {
		SPlayer temp = null;
		boolean option = false;
		do {
			int[] limits = new int[11];
			limits[1] = 3;
			limits[2] = 3;
			limits[3] = 3;
			limits[4] = 3;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 1;
			limits[10] = 1;

			int sum = 0;
			int x = random.nextInt(22);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = t.getFirstTeam().get(i);
				sum += limits[i];
				if (x < sum) {
					i = t.getFirstTeam().size();
				}
			}
			option = (temp.getSuspended() > 0);
		} while (option);

		return temp;
	}

	/**
	 * Roulette with weights totalling 16: 1 each for slots 1 to 4, 2 for slots 5 to 10, none for
	 * slot 0; only sent-off players are rerolled.
	 */
	private SPlayer getPlayerToAction(STeam t) {
		SPlayer temp = null;
		boolean option = false;
		do {
			int[] limits = new int[11];
			limits[1] = 1;
			limits[2] = 1;
			limits[3] = 1;
			limits[4] = 1;
			limits[5] = 2;
			limits[6] = 2;
			limits[7] = 2;
			limits[8] = 2;
			limits[9] = 2;
			limits[10] = 2;

			int sum = 0;
			int x = random.nextInt(16);

			for (int i = 0; i < t.getFirstTeam().size(); i++) {
				temp = t.getFirstTeam().get(i);
				sum += limits[i];
				if (x < sum) {
					i = t.getFirstTeam().size();
				}
			}
			option = (temp.getSuspended() > 0);
		} while (option);

		return temp;
	}

	/**
	 * Chooses commentary for a goal that is already counted. The line set depends on roundType (3
	 * and 0 return first), then on matchType, and within each on the scoring side's lead after the
	 * goal. A 2:0 lead after the goal is advantage 2, which takes the '> 1' branch.
	 */
	private void showGoalComment(STeam shooter, STeam victim, SPlayer p) {

		// roundType 3 returns before any leg logic, with lines that also name the scorer.
		if (roundType == 3) {
			int advantage;
			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV
						.setText(getGoalText(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText2(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText3(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				commentaryTV.setText(getGoalText6(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText4(p.getName(), shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText5(p.getName(), shooter.getName(), victim.getName()));
			}

			return;
		}
		// The final (roundType 0) also returns early; its lines name teams only, except at a
		// one-goal lead, which also names the scorer.
		if (roundType == 0) {
			int advantage;
			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText7(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText8(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText9(p.getName(), shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				commentaryTV.setText(getGoalText10(shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText11(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText12(shooter.getName(), victim.getName()));
			}

			return;
		}
		SGameData gData = (SGameData) getApplicationContext();
		if (matchType == 0) {
			if (homeTeam == shooter) {
				int advantage;
				if (homeTeam == shooter) {
					advantage = homeGoals - awayGoals;
				} else {
					advantage = awayGoals - homeGoals;
				}
				if (advantage > 3) {
					commentaryTV.setText(getGoalText13(shooter.getName(), victim.getName()));
				} else if (advantage > 1) {
					commentaryTV.setText(getGoalText14(shooter.getName(), victim.getName()));
				} else if (advantage == 1) {
					commentaryTV.setText(getGoalText15(shooter.getName(), victim.getName()));
				} else if (advantage == 0) {
					commentaryTV.setText(getGoalText17(shooter.getName(), victim.getName()));
				} else if (advantage == -1) {
					commentaryTV.setText(getGoalText19(shooter.getName(), victim.getName()));
				} else {
					commentaryTV.setText(getGoalText21(shooter.getName(), victim.getName()));
				}
			} else {
				int advantage;
				if (homeTeam == shooter) {
					advantage = homeGoals - awayGoals;
				} else {
					advantage = awayGoals - homeGoals;
				}
				if (advantage > 3) {
					commentaryTV.setText(getGoalText13(shooter.getName(), victim.getName()));
				} else if (advantage > 1) {
					commentaryTV.setText(getGoalText14(shooter.getName(), victim.getName()));
				} else if (advantage == 1) {
					commentaryTV.setText(getGoalText16(shooter.getName(), victim.getName()));
				} else if (advantage == 0) {
					commentaryTV.setText(getGoalText18(shooter.getName(), victim.getName()));
				} else if (advantage == -1) {
					commentaryTV.setText(getGoalText20(shooter.getName(), victim.getName()));
				} else {
					commentaryTV.setText(getGoalText22(shooter.getName(), victim.getName()));
				}
			}
		} else if (matchType == 1) {
			// matchType 1 compares the aggregate over both legs, with the previous leg's goals
			// swapped because the hosts changed. After a 2:1 first leg, a home goal making today
			// 1:0 gives advantage 1 + 1 − 0 − 2 = 0.
			int advantage;

			// second leg: aggregate over both matches
			if (homeTeam == shooter) {
				advantage = homeGoals + lastResult[1] - awayGoals - lastResult[0];
			} else {
				advantage = awayGoals + lastResult[0] - homeGoals - lastResult[1];
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText23(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText24(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText25(shooter.getName(), victim.getName()));
			} else if (advantage == 0) {
				if (awayGoals == lastResult[1]) {
					commentaryTV.setText(getGoalText26(shooter.getName(), victim.getName()));
				}
				if (awayGoals > lastResult[1]) {
					if (awayTeam == shooter) {
						commentaryTV.setText(getGoalText27(shooter.getName(), victim.getName()));
					} else {
						commentaryTV.setText(getGoalText28(shooter.getName(), victim.getName()));
					}
				}
				if (awayGoals < lastResult[1]) {
					if (awayTeam == shooter) {
						commentaryTV.setText(getGoalText28(shooter.getName(), victim.getName()));
					} else {
						commentaryTV.setText(getGoalText27(shooter.getName(), victim.getName()));
					}
				}
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText29(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText30(shooter.getName(), victim.getName()));
			}
		} else {
			// Any other matchType, including 2 and 4, uses today's score only.
			int advantage;

			if (homeTeam == shooter) {
				advantage = homeGoals - awayGoals;
			} else {
				advantage = awayGoals - homeGoals;
			}
			if (advantage > 3) {
				commentaryTV.setText(getGoalText31(shooter.getName(), victim.getName()));
			} else if (advantage > 1) {
				commentaryTV.setText(getGoalText32(shooter.getName(), victim.getName()));
			} else if (advantage == 1) {
				commentaryTV.setText(getGoalText33(shooter.getName(), victim.getName()));
			} else if (advantage == 0) {

				commentaryTV.setText(getGoalText34(shooter.getName(), victim.getName()));
			} else if (advantage == -1) {
				commentaryTV.setText(getGoalText35(shooter.getName(), victim.getName()));
			} else {
				commentaryTV.setText(getGoalText36(shooter.getName(), victim.getName()));
			}
		}
	}

	/**
	 * Plays a goal: rand build-up lines one second apart, the goal line, then either the report
	 * row and goal comment or an offside reversal. With rand 3: build-ups at 300 and 1300 ms, the
	 * final shot at 2300, the goal at 3300, and the report and comment at 7300 ms, with delay
	 * 8300.
	 */
	private void goal(final STeam attackingTeam, final STeam defendingTeam) {

		int rand = random.nextInt(6);
		rand +=2;

		// rand is 2 to 7, and delay outlasts the last runnable by one second: rand 7 gives 12300
		// ms while the report runs at 11300.
		delay = (rand+2) * 1000;
		delay += 3300;
		int x = random.nextInt(100);
		final boolean offside;

		// x runs 0 to 99 against a float chance, so a chance of 8 rules out rolls 0 to 7, 8 in
		// 100.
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
		while(potScorer.getSuspended() > 0){
			potScorer = getPlayerToScore(attackingTeam);
		}
		final SPlayer scorer = potScorer;
		// Career goals are credited at once, before any commentary, and never for an offside goal.
		if(!offside) {
			for (int i=0; i<attackingTeam.getFirstTeam().size(); ++i) {
				SPlayer player = attackingTeam.getFirstTeam().get(i);
				if(scorer == player) {
					player.setGoalsEver(player.getGoalsEver()+1);
				}
			}
		}
		// The last build-up step is the finishing line, with or without offside wording; earlier
		// steps pick their player when they are shown.
		for(int i=0; i<rand; ++i) {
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
		// Runs in both outcomes, so the score field rises even for a goal that the offside branch
		// will take back.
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
			// Runs 4 s after the goal line, so the row shows the score after the increment; the
			// goal that made it 2:1 writes '2:1'.
			handler.postDelayed(new Runnable() {  
				public void run() { 
					MatchReportEvent mre = new MatchReportEvent();
					String timeStr = " " + time + "'";
					// Any minute past 90, extra time included, is written as added time: minute
					// 104 becomes 90'+14'.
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
				@Override
				public void run() {
					// Runs 2 s after the goal line and undoes its increment, then a second offside
					// line follows one second later.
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

	/**
	 * Books a fouler. A player already at suspension -1 gets a second yellow that becomes a red
	 * 2.3 s later; any other player is set to -1. The career yellow counts at once, the yellow
	 * line shows at 0.3 s and the report row at 1.3 s.
	 */
	private void yellowCard(final STeam foulingTeam) {

		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while(potTackler.getSuspended() > 0) {
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;
		// delay is lengthened to 3300 to cover the second-yellow runnable at 2300 ms.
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
			// Second yellow: suspension 2, a career red, a red report row, 15 skill points moved
			// to the opponent with a floor of 1, a forfeit beyond four reds, then p rebuilt.
			handler.postDelayed(new Runnable() {  
				public void run() {
					commentaryTV.setTextColor(Color.rgb(238, 39, 39));
					commentaryTV.setText(R.string.itsHisSecond);
					delay = 3300;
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
						if(homeRedCards > 4) {
							cardsWo(true);
						}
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
			// -1 marks the first yellow; the getSuspended() > 0 checks elsewhere ignore it, so the
			// player stays in every pick.
			tackler.setSuspended(-1);
		}
		// Runs at once, before any posted line; the posted yellow colour then stays until
		// runOneMinute sets white again on the next running minute.
		commentaryTV.setTextColor(Color.WHITE);
	}

	/**
	 * Sends off a fouler. Suspension 2 and the career red are set at once, the 15-point skill
	 * swing and p rebuild at 300 ms, and the report row and forfeit check at 1300 ms. A home red
	 * at 60 against 50 gives 45 against 65.
	 */
	private void redCard(final STeam foulingTeam) {

		delay = 2300;
		SPlayer potTackler = getPlayerToFoul(foulingTeam);
		while(potTackler.getSuspended() > 0){
			potTackler = getPlayerToFoul(foulingTeam);
		}
		final SPlayer tackler = potTackler;
		// Suspension above 0 removes the player from every later pick, from fatigue updates and
		// from the shootout takers.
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
				if(homeRedCards > 4) {
					cardsWo(true);
				}
				if(awayRedCards > 4) {
					cardsWo(false);
				}
			}  
		}, 1300);
		commentaryTV.setTextColor(Color.WHITE);
	}

	private void penalty(final STeam attack, final STeam defending) {

		final SPlayer tackledPlayer;
		// The fouled player and the taker are drawn separately with the scorer weights, so they
		// can be the same player.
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
		// Nine penalties in ten score: only a roll of 0 out of 10 misses. The award shows at 0.3 s
		// and the taker at 2.3 s, the outcome at 4.3 s and the goal comment at 6.3 s; delay is
		// 8300 after a goal, 6300 after a miss.
		int rand = random.nextInt(10);
		boolean goalQ = true;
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
					scorer.setGoalsEver(scorer.getGoalsEver() + 1);
					MatchReportEvent mre = new MatchReportEvent();
					String timeStr = " " + time + "'" + getResources().getString(R.string.pen);
					if(time > 90) {
						timeStr = " 90'+" + (time-90) + "'" + getResources().getString(R.string.pen);
					}
					// The report row is built before the score changes, so it adds one to the
					// scoring side: at 1:1 a home penalty writes '2:1'.
					if (homeTeam == attack) {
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

/**
 * Plays an attack of 3 to 8 lines. Usually it ends with a save line; with counterProb percent
 * chance it is stopped and turned into a counterattack of 3 or 4 lines by the defending side,
 * which scores one time in five. The main attack itself never scores.
 */
private void action(final STeam atackingTeam, final STeam defendingTeam) {
		
		// Slot 0 of each side names the keeper in the save lines: the defenders' keeper for the
		// main attack, the attackers' keeper for the counterattack.
		final String goalKepperName = defendingTeam.getFirstTeam().get(0).getName();
		final String goalKepperName2 = atackingTeam.getFirstTeam().get(0).getName();
		final int actionCount = 3 + random.nextInt(6);
		delay = actionCount*1000+300;
		SGameData appData = (SGameData)getApplication();
		// counterProb is 10, or 20 when tactics character 5 is '1' and the defending side is the
		// user's.
		int counterProb = 10;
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
		int roll = random.nextInt(100);
		if (roll<counterProb) {
			counterAttack = true;
		}
		int counterActionCount = 3 + random.nextInt(2);
		int counterGoalRoll = random.nextInt(5);
		if (!counterAttack) {
			delay = actionCount*1000+300;
		} else {
			// A counterattack adds a second per counter line and 4 s more when it scores: 5 attack
			// lines, 3 counter lines and a goal give 5300 + 3000 + 4000 = 12300 ms.
			delay = actionCount*1000+300 + counterActionCount*1000;
			if (counterGoalRoll==0) {
				delay = delay + 4000;
			}
		}
		
		if (!counterAttack) {
			// The last step is the save line, the one before it the finishing line, and earlier
			// steps build-up lines; each picks its player when it is shown.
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
								// Rerolls sent-off players and the player named in the previous
								// line (same String object), so two consecutive lines do not name
								// the same player.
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
			// The last two attack steps become the counterattack lines: the attack-stopped line
			// shows one second before the counterattack-started line.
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
			if (counterGoalRoll!=0) {
				// Counter lines continue the same one-second grid from index actionCount and end
				// with a save by the attackers' keeper.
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
			if (counterGoalRoll==0) {
				// The counterattacking side is defendingTeam here, so its offside chance is the
				// one used.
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
					for (int i = 0; i<defendingTeam.getFirstTeam().size(); i++) {
						SPlayer temp = defendingTeam.getFirstTeam().get(i);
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
				// The goal line comes one second after the last counter line and raises the
				// counterattacking side's score.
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
				// The report row and goal comment follow 3 s after the goal line, reading the
				// raised score.
				if (!offside) {
					handler.postDelayed(new Runnable() {
						public void run() {
							MatchReportEvent mre = new MatchReportEvent();
							String timeStr = " " + time + "'";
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

	/**
	 * Draws a distance of 19 to 37 metres; under 28 the taker shoots directly, otherwise one
	 * player crosses and another finishes. Either way one kick in five scores.
	 */
	private void freeKick(final STeam attackingTeam, STeam defendingTeam)
	{
		final int length = random.nextInt(19) + 19;	// losowanie odległości od bramki
    	boolean shoot = false;
    	// Distances 19 to 27, 9 of the 19 values, give a direct shot; 28 to 37 give a cross.
    	if(length < 28) shoot = true;

    	if(shoot)
    	{
	    	// właściwe strzelanie
    		final SPlayer scorer;				// piłkarz strzelający = strzelec gola
	    	// losuj strzelca
	    	
	    	SPlayer potScorer = getPlayerToScore(attackingTeam);
	    	while(potScorer.getSuspended() > 0)
	    	{
		    	potScorer = getPlayerToScore(attackingTeam);
	    	}
	    	scorer = potScorer;
	    	
	    	// losuj wynik strzału
	    	int rand = random.nextInt(5);
	    	boolean isGoal = false;
	    	if(rand == 0)
	    	{
	    		isGoal = true;
	    	}
	    	
	    	// w zależności czy gol czy nie ustaw opóźnienie
	    	if(isGoal) delay = 7300;
	    	else delay = 4300;
        	
	    	// Lines one second apart: the award at 0.3 s, the distance at 1.3 s, the shot at 2.3
	    	// s, the outcome at 3.3 s and the goal comment at 5.3 s; delay 7300 leaves 2 s after
	    	// the comment.
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.freeKick), attackingTeam.getName()));
				}
			}, 300);
	    		
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.freeKickMetres), length+""));
				}
			}, 1300);
	    	
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(getFreeKickShootText(scorer.getName()));
				}
			}, 2300);
	    	
	    	if(isGoal)
     		{
        		handler.postDelayed(new Runnable()
        		{
    				@Override
    				public void run()
    				{
    					commentaryTV.setText(R.string.goal);
    					scorer.setGoalsEver(scorer.getGoalsEver() + 1);

    					MatchReportEvent mre = new MatchReportEvent();
    					String timeStr = " " + time + "'";
    					if(time > 90)
    						timeStr = " 90'+" + (time - 90) + "'";

    					// As with penalties, the row adds one to the scoring side because the
    					// score changes only afterwards.
    					if(homeTeam == attackingTeam)
    					{
    				    	mre.setCenter((homeGoals + 1) + ":" + awayGoals);
    				    	mre.setRight("");
    				    	mre.setLeft(scorer.getName() + timeStr);
    					}
    					else
    					{
        				    mre.setCenter(homeGoals + ":" + (awayGoals + 1));
        				    mre.setLeft("");
   							mre.setRight(scorer.getName() + timeStr);
    					}
				    	matchEvents.add(mre);
    			    		
				    	updateReport();
				    	
     			    	if(homeTeam == attackingTeam) 
    					{
     			    		homeGoals++;
     			    		homeTeamGoalsTV.setText(homeGoals + "");
    					}
    			    	else 
     			    	{
     			    		awayGoals++;
     			    		awayTeamGoalsTV.setText(awayGoals + "");
     			    	}
    			    	
    				}
    			}, 3300);
        		
        		handler.postDelayed(new Runnable()
		    	{
					@Override
					public void run()
					{
						showGoalComment(attackingTeam, defendingTeam, scorer);
					}
				}, 5300);
     		}
	    	else
	    	{
	    		handler.postDelayed(new Runnable()
		    	{
					@Override
					public void run()
					{
			    		// The keeper's name is read when the line shows, from slot 0 of the
			    		// defending side at that moment.
			    		final String goalKepperName = defendingTeam.getFirstTeam().get(0).getName();
						commentaryTV.setText(getFailText(goalKepperName));
					}
				}, 3300);
	    	}
    	}
    	else
    	{
	    	// losuj asystenta
    		final SPlayer assistman;						// asystent
    		final SPlayer scorer;					// piłkarz strzelający = strzelec gola
    		
	    	// The crosser and the scorer both use the scorer weights.
	    	SPlayer potAssistman = getPlayerToScore(attackingTeam);
	    	while(potAssistman.getSuspended() > 0)
	    	{
		    	potAssistman = getPlayerToScore(attackingTeam);
	    	}
     		assistman = potAssistman;
	    	
	    	SPlayer potScorer = getPlayerToScore(attackingTeam);
	    	// The scorer is rerolled until its name differs from the crosser's, compared with
	    	// equals, as well as while sent off.
	    	while(potScorer.getSuspended() > 0 | potScorer.getName().equals(assistman.getName()))
	    	{
		    	potScorer = getPlayerToScore(attackingTeam);
	    	}
	    	scorer = potScorer;
	    	
	    	// losuj wynik strzału
	    	int rand = random.nextInt(5);
	    	boolean isGoal = false;
	    	if(rand == 0)
	    	{
	    		isGoal = true;
	    	}
	    	
	    	// w zależności czy gol czy nie ustaw opóźnienie
	    	if(isGoal) delay = 8300;
	    	else delay = 5300;
        	
	    	// Each step of the cross sequence comes one second later than in the direct shot,
	    	// hence delays 8300 and 5300.
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.freeKick), attackingTeam.getName()));
				}
			}, 300);
	    		
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.freeKickMetres), length + ""));
				}
			}, 1300);
	    	
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.playerCrosses), assistman.getName()));
				}
			}, 2300);
	    	
	    	handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
	    			commentaryTV.setText(getFreeKickShoot2Text(scorer.getName()));	   
				}
			}, 3300);
	    	
	    	if(isGoal)
     		{
        		handler.postDelayed(new Runnable()
        		{
    				@Override
    				public void run()
    				{
    					commentaryTV.setText(R.string.goal);
    					scorer.setGoalsEver(scorer.getGoalsEver() + 1);

    					MatchReportEvent mre = new MatchReportEvent();
    					String timeStr = " " + time + "'";
    					if(time > 90)
    						timeStr = " 90'+" + (time - 90) + "'";
    					
    					if(homeTeam == attackingTeam)
    					{
    				    	mre.setCenter((homeGoals + 1) + ":" + awayGoals);
    				    	mre.setRight("");
    				    	mre.setLeft(scorer.getName() + timeStr);
    					}
    					else
    					{
        				    mre.setCenter(homeGoals + ":" + (awayGoals + 1));
        				    mre.setLeft("");
   							mre.setRight(scorer.getName() + timeStr);
    					}
				    	matchEvents.add(mre);
    			    		
				    	updateReport();
				    	
     			    	if(homeTeam == attackingTeam) 
    					{
     			    		homeGoals++;
     			    		homeTeamGoalsTV.setText(homeGoals + "");
    					}
    			    	else 
     			    	{
     			    		awayGoals++;
     			    		awayTeamGoalsTV.setText(awayGoals + "");
     			    	}
    			    	
    				}
    			}, 4300);
        		
        		handler.postDelayed(new Runnable()
		    	{
					@Override
					public void run()
					{
						showGoalComment(attackingTeam, defendingTeam, scorer);
					}
				}, 6300);
     		}
	    	else
	    	{
	    		handler.postDelayed(new Runnable()
		    	{
					@Override
					public void run()
					{
						String goalKepperName = defendingTeam.getFirstTeam().get(0).getName();
						commentaryTV.setText(getFailText(goalKepperName));
					}
				}, 4300);
	    	}
    	} 	
	}

	/**
	 * Two paths. For the user's side a random slot from 1 to 10 is marked injured, and 2.3 s later
	 * the match pauses and opens SubsActivity with injury set. For the computer's side a reserve
	 * is swapped in at once and the computer's skill shifts by the same rule as in
	 * rivalSubstitution.
	 */
	private void injury(final STeam injuredTeam, final STeam defendingTeam)
	{
		final SPlayer playerIn;			// gracz wchodzący na boisko
		final SPlayer playerOut;		// gracz schodzący z boiska (kontuzjowany)

		// & binds tighter than |, so this reads (home and user at home) or (away and user away):
		// the injured side is the user's.
		if(injuredTeam == homeTeam & playerHome | injuredTeam == awayTeam & !playerHome)
		{
			delay = 3300;
			// Slots 1 to 10, so slot 0 is never injured; rerolls players already injured or with
			// suspension above 1.
			int inj = random.nextInt(10) + 1;
			while(injuredTeam.getFirstTeam().get(inj).getSuspended() > 1 | injuredTeam.getFirstTeam().get(inj).getInjured() == 1)
			{
				inj = random.nextInt(10) + 1;
			}

			final int injured = inj;
			// The flag is set now; the commentary naming the player follows at 0.3 s and an injury
			// line at 1.3 s.
			injuredTeam.getFirstTeam().get(injured).setInjured((byte) 1);
			
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.injuryText1), injuredTeam.getFirstTeam().get(injured).getName(), injuredTeam.getName()));
				}
			}, 300);
			
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(getInjuryText());
				}
			}, 1300);
						
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					// pause holds the clock, with runOneMinute still reposting without advancing,
					// until onResume clears it when this screen returns.
					pause = true;
					Intent intent = new Intent(CupMatchActivity.this, SubsActivity.class);
					intent.putExtra("injury", true);
					startActivity(intent);

					// The substitutions button stays disabled until a later running minute finds
					// fewer than 3 substitutions made and re-enables it.
					ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
				}
			}, 2300);	
			
		}
		else		// przeciwnicy robią zmianę
		{
			// Computer path: the replacement is made at once, and only the three lines are
			// delayed.
			delay = 3300;
			Util.rivalSubstitutionsMade++;
			
			// losuj następcę
			int s = random.nextInt(injuredTeam.getReserveTeam().size());
			// A random reserve comes on; goalkeepers (Position.GK) and players already taken off
			// are rerolled.
			SPlayer in = injuredTeam.getReserveTeam().get(s);
			boolean contains = Util.rivalPlayersNotAllowedIn.contains(in);
				
			while(in.getPosition() == Position.GK | contains)
			{
				s = random.nextInt(injuredTeam.getReserveTeam().size());
				contains = Util.rivalPlayersNotAllowedIn.contains(injuredTeam.getReserveTeam().get(s));
				in = injuredTeam.getReserveTeam().get(s);
			}
			playerIn = in;
						
			// szukaj schodzącego za kontuzjowanego
			SPlayer out = null;
			int i = 0;
			int playedPosition = -1;
			// jeśli póki co nie znaleziony schodzący to szukaj dalej
			while(i < injuredTeam.getFirstTeam().size())
			{
				// The first starter with the same position who has not come on as a substitute
				// goes off. The reserve list takes the outgoing player at the incoming player's
				// old index.
				if(injuredTeam.getFirstTeam().get(i).getPosition() == playerIn.getPosition() 
						& !Util.rivalPlayersNotAllowedOut.contains(injuredTeam.getFirstTeam().get(i)))
				{
					out = injuredTeam.getFirstTeam().get(i);
					injuredTeam.getFirstTeam().set(i, playerIn);
					injuredTeam.getReserveTeam().set(s, out);
					break;
				}

				i++;
			}
			
			// With no position match, slot 8 is swapped instead.
			if(out == null)
			{
				out = injuredTeam.getFirstTeam().get(8);
				injuredTeam.getFirstTeam().set(8, playerIn);
				injuredTeam.getReserveTeam().set(s, out);
			}
			playerOut = out;

			// ustaw wchodzącemu 100% kondycji
			playerIn.setFatigue(100);
			
			// The incoming player is rated at his new slot and the outgoing one at that same slot,
			// each with form × 3 added.
			int skill1 = 0;
			int skill2 = 0;
			
			int playerInPosition = -1;
			// znajdź pozycję wchodzącego i jego umiejętności na niej
			for(i = 0; i < injuredTeam.getFirstTeam().size(); i++)
			{
				SPlayer p = injuredTeam.getFirstTeam().get(i);
				if(p == playerIn)
				{
					playerInPosition = i;
					skill1 = p.getSkill(injuredTeam.getFormation().getPositions()[i]);
					// dodaj do tego formę
					skill1 += p.getForm() * 3;
					break;
				}
			}
			
			// umiejętności schodzącego na tej samej pozycji
			for(i = 0; i < injuredTeam.getReserveTeam().size(); i++)
			{
				SPlayer p = injuredTeam.getReserveTeam().get(i);
				if(p == playerOut)
				{
					playedPosition = playerInPosition;
					skill2 = p.getSkill(injuredTeam.getFormation().getPositions()[playedPosition]);
					// dodaj do tego formę
					skill2 += p.getForm() * 3;
				}

			}
						
			// zmiana skilla
			if(!playerHome)
			{
				// A better replacement adds (difference ÷ 11) + 1 and a worse one subtracts
				// difference ÷ 11, with integer division: 80 on for 58 off gives +3, the reverse
				// −2. Fatigue works the same with ÷ 15: 100 against 70 gives +3. The computer is
				// the home side when the user plays away, hence !playerHome selects homeSkill.
				if(skill1 > skill2)
				{
					homeSkill += (skill1 - skill2) / 11 + 1;
				}
				else
				{
					homeSkill -= (skill2 - skill1) / 11;
				}
				
				if(playerIn.getFatigue() > playerOut.getFatigue())
				{
					homeSkill += (playerIn.getFatigue() - playerOut.getFatigue()) / 15 + 1;
				}
				else
				{
					homeSkill -= (playerOut.getFatigue() - playerIn.getFatigue()) / 15;
				}
			}
			else
			{
				if(skill1 > skill2)
				{
					awaySkill += (skill1 - skill2) / 11 + 1;
				}
				else
				{
					awaySkill -= (skill2 - skill1) / 11;
				}
				
				if(playerIn.getFatigue() > playerOut.getFatigue())
				{
					awaySkill += (playerIn.getFatigue() - playerOut.getFatigue()) / 15 + 1;
				}
				else
				{
					awaySkill -= (playerOut.getFatigue() - playerIn.getFatigue()) / 15;
				}
			}			
			
			// p is not rebuilt here, so the new skills take effect at the next setVariables call.
			Util.rivalPlayersNotAllowedIn.add(playerOut);	// schodzący nie może już wrócić na boisko
			Util.rivalPlayersNotAllowedOut.add(playerIn);	// wchodzący nie może już zejść z boiska
			
    		// Lines at 0.3, 1.3 and 2.3 s: the injured player, an injury line, then the
    		// replacement; delay 3300 covers them.
    		handler.postDelayed(new Runnable()
	    	{

				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.injuryText1), playerOut.getName(), injuredTeam.getName()));
				}
			}, 300);
						
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(getInjuryText());
				}
			}, 1300);
			
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(getSubInText(playerIn.getName()));				
				}
			}, 2300);
		}
	}

	/**
	 * Substitutes one computer player at once and moves the computer's skill by the same formula
	 * as in injury; two lines follow at 0.3 and 1.3 s.
	 */
	public void rivalSubstitution()
	{
		Util.rivalSubstitutionsMade++;
		delay = 2300;
		
		final SPlayer playerIn;			// gracz wchodzący na boisko
		final SPlayer playerOut;		// gracz schodzący z boiska
		final STeam team;
		if(playerHome) team = awayTeam;
		else team = homeTeam;
		
		// losuj następcę
    	int s = random.nextInt(team.getReserveTeam().size());
    	// A random reserve comes on; goalkeepers and players already taken off are rerolled.
    	SPlayer in = team.getReserveTeam().get(s);
    	boolean contains = Util.rivalPlayersNotAllowedIn.contains(in);
			
    	while(in.getPosition() == Position.GK | contains)
    	{
    		s = random.nextInt(team.getReserveTeam().size());
    		contains = Util.rivalPlayersNotAllowedIn.contains(team.getReserveTeam().get(s));
        	in = team.getReserveTeam().get(s);
    	}
    	playerIn = in;

		// szukaj schodzącego
    	SPlayer out = null;
    	int i = 0;
    	int suspended = 0;
    	int playedPosition = -1;
    	// jeśli póki co nie znaleziony schodzący to szukaj dalej
    	while(i < team.getFirstTeam().size())
    	{
    		// A starter can go off only with suspension below 1, so a player on a first yellow
    		// (-1) qualifies, as long as he has not come on himself.
    		suspended = 1;
    		if(team.getFirstTeam().get(i).getSuspended() < 1) suspended = 0;
        	if((team.getFirstTeam().get(i).getPosition() == playerIn.getPosition()) & suspended == 0
        			& !Util.rivalPlayersNotAllowedOut.contains(team.getFirstTeam().get(i)))
        	{
            	out = team.getFirstTeam().get(i);
            	team.getFirstTeam().set(i, playerIn);
            	team.getReserveTeam().set(s, out);
           		break;
        	}
        	
        	i++;
    	}
        	
    	// With no matching starter, slot 8 is swapped instead.
    	if(out == null)
    	{
        	out = team.getFirstTeam().get(8);
        	team.getFirstTeam().set(8, playerIn);
        	team.getReserveTeam().set(s, out);
    	}
    	playerOut = out;

    	// ustaw wchodzącemu 100% kondycji
		playerIn.setFatigue(100);
    	
    	// The incoming player, already at 100 fatigue, is rated against the outgoing one at the
    	// same slot, each with form × 3 added.
    	int skill1 = 0;
    	int skill2 = 0;
    	
		int playerInPosition = -1;
		// znajdź pozycję wchodzącego i jego umiejętności na niej
		for(i = 0; i < team.getFirstTeam().size(); i++)
		{
			SPlayer p = team.getFirstTeam().get(i);
			if(p == playerIn)
			{
				playerInPosition = i;
				skill1 = p.getSkill(team.getFormation().getPositions()[i]);
				// dodaj do tego formę
				skill1 += p.getForm() * 3;
				break;
			}
		}
		
		// umiejętności schodzącego na tej samej pozycji
		for(i = 0; i < team.getReserveTeam().size(); i++)
		{
			SPlayer p = team.getReserveTeam().get(i);
			if(p == playerOut)
			{
				playedPosition = playerInPosition;
				skill2 = p.getSkill(team.getFormation().getPositions()[playedPosition]);
				// dodaj do tego formę
				skill2 += p.getForm() * 3;
			}

		}
		
    	// zmiana skilla
		if(!playerHome)
		{
			// The computer's side gains (difference ÷ 11) + 1 for a better player or loses
			// difference ÷ 11 for a worse one; the fatigue term adds the same way with ÷ 15.
			if(skill1 > skill2)
			{
				homeSkill += (skill1 - skill2) / 11 + 1;
			}
			else
			{
				homeSkill -= (skill2 - skill1) / 11;
			}
			
			if(playerIn.getFatigue() > playerOut.getFatigue())
			{
				homeSkill += (playerIn.getFatigue() - playerOut.getFatigue()) / 15 + 1;
			}
			else
			{
				homeSkill -= (playerOut.getFatigue() - playerIn.getFatigue()) / 15;
			}
		}
		else
		{
			if(skill1 > skill2)
			{
				awaySkill += (skill1 - skill2) / 11 + 1;
			}
			else
			{
				awaySkill -= (skill2 - skill1) / 11;
			}
			
			if(playerIn.getFatigue() > playerOut.getFatigue())
			{
				awaySkill += (playerIn.getFatigue() - playerOut.getFatigue()) / 15 + 1;
			}
			else
			{
				awaySkill -= (playerOut.getFatigue() - playerIn.getFatigue()) / 15;
			}
		}
	

		// These lists stop a player taken off from returning and a player brought on from leaving
		// again.
		Util.rivalPlayersNotAllowedIn.add(playerOut);	// schodzący nie może już wrócić na boisko
		Util.rivalPlayersNotAllowedOut.add(playerIn);	// wchodzący nie może już zejść z boiska
		
    	handler.postDelayed(new Runnable()
    	{
			@Override
			public void run()
			{
				commentaryTV.setText(getSubOutText(playerOut.getName()));			
			}
		}, 300);
    	
    	handler.postDelayed(new Runnable()
    	{
			@Override
			public void run()
			{
				commentaryTV.setText(getSubInText(playerIn.getName()));			
			}
		}, 1300);
	}

	/**
	 * Direct free-kick shots reuse two of the finishing lines.
	 */
	public String getFreeKickShootText(String playerName)
	{
		String[] commentary =
		{
			String.format(getResources().getString(R.string.finalActionText1), playerName),
			String.format(getResources().getString(R.string.finalActionText7), playerName)
		};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * A single entry, so no random draw is made.
	 */
	public String getFreeKickShoot2Text(String playerName)
	{
		String[] commentary =
		{
			String.format(getResources().getString(R.string.finalActionText6), playerName)
		};
		return commentary[0];
	}
	
	/**
	 * Shown one second after the injured player is named, on both injury paths.
	 */
	public String getInjuryText()
	{
		String[] commentary =
		{
			getResources().getString(R.string.injuryText2),
			getResources().getString(R.string.injuryText3)
		};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * Shown 2 s after the goal line when a goal is ruled out.
	 */
	public String getOffsideText1()
	{
		String[] commentary =
		{
			getResources().getString(R.string.offside1Text1),
			getResources().getString(R.string.offside1Text2),
			getResources().getString(R.string.offside1Text3),
			getResources().getString(R.string.offside1Text4)
		};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * Follows getOffsideText1 one second later.
	 */
	public String getOffsideText2()
	{
		String[] commentary =
		{
			getResources().getString(R.string.offside2Text1),
			getResources().getString(R.string.offside2Text2),
			getResources().getString(R.string.offside2Text3)
		};
		return commentary[random.nextInt(commentary.length)];
	}

	/**
	 * Offside finishes reuse four of the seven finishing lines; the team names are not used.
	 */
	public String getFinalActionTextOffside(String playerName, String attackingTeamName, String defendingTeamName) {
		String[] commentary={String.format(getResources().getString(R.string.finalActionText1),playerName),
				String.format(getResources().getString(R.string.finalActionText3),playerName),
				String.format(getResources().getString(R.string.finalActionText6),playerName),
				String.format(getResources().getString(R.string.finalActionText7),playerName)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * A single entry, so nextInt(1) always returns 0.
	 */
	public String getCounterAttackStartedText(String attackingTeam) {
		String[] commentary={String.format(getResources().getString(R.string.counterAttackStartedText1),attackingTeam)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * Single-entry getter; shown one second before the counterattack-started line.
	 */
	public String getAttackStoppedText() {
		String[] commentary={getResources().getString(R.string.attackStoppedText1)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * Reuses six of the attack lines, leaving out the fifth, eighth, ninth and tenth; all six are
	 * formatted with the player's name.
	 */
	public String getCounterAttackActionText(String playerName, String attackingTeamName, String defendingTeamName) {
		String[] commentary={String.format(getResources().getString(R.string.actionText1),playerName),
				String.format(getResources().getString(R.string.actionText2),playerName),
				String.format(getResources().getString(R.string.actionText3),playerName),
				String.format(getResources().getString(R.string.actionText4),playerName),
				String.format(getResources().getString(R.string.actionText6),playerName),
				String.format(getResources().getString(R.string.actionText7),playerName)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	/**
	 * runs a penalty shootout, then schedules its commentary and the end of the match
	 */
	public void penalties() {
		/** home penalty goals */
		int hPen=0;
		
		/** away penalty goals*/
		int aPen=0;

		// Both tallies start at 0 and are raised one kick at a time by the delayed runnables,
		// which parse the current text each time.
		TextView hpenTV=((TextView) findViewById(R.id.homePenGoalsTV));
		TextView apenTV=((TextView) findViewById(R.id.awayPenGoalsTV));
		hpenTV.setText(""+hPen);
		apenTV.setText(""+aPen);

		
		/** result of each kick, 1 - scored, 0 - missed */
		final ArrayList<Integer> homePenalties=new ArrayList<Integer>();
		final ArrayList<Integer> awayPenalties=new ArrayList<Integer>();
		
		/** home kicks count */
		int hKicks=0;
		
		/** away kicks count */
		int aKicks=0;
		
		// round counts completed pairs of kicks; the loop test uses it to tell the first five
		// rounds from sudden death.
		int round=0;
		Random random=new Random();
		// first five rounds while the result is still open, then sudden death while level
		while ((round>4 & hPen==aPen) | 
				(round<5 & Math.abs(hPen-aPen)<=5-round)) {
			// Each kick scores with chance 8 in 10.
			if (random.nextInt(10)<8) {
				homePenalties.add(1);
				hPen++;
			}
			else homePenalties.add(0);
			hKicks++;
			
			// A shootout can stop after any kick in the first five rounds once one side cannot be
			// caught. Home 3 of 3 and away 0 of 3 stop it after the third away kick, since 3 > 5 −
			// 3.
			if (round<5 & (aPen-hPen>5-hKicks | hPen-aPen>5-aKicks))
				break;
			
			if (random.nextInt(10)<8) {
				awayPenalties.add(1);
				aPen++;
			}
			else awayPenalties.add(0);
			aKicks++;
			
			if (round<5 & (aPen-hPen>5-hKicks | hPen-aPen>5-aKicks))
				break;
			
			round++;
		}
		// Final tallies are copied into finals for the runnable that decides the winner.
		final int hPen1=hPen;
		final int aPen1=aPen;
		
		commentaryTV.setText(getPenaltiesText());
		
		/** index of the next home kick result*/
		int hc=0;
		
		/** index of the next away kick result*/
		int ac=0;
		
		
		// Takers go from slot 10 downward, wrapping from 0 to 10 and skipping sent-off players,
		// with one cursor per side. With slot 9 sent off, the home order is 10, 8, 7, and so on.
		int ph=10;
		int pa=10;
		for (int k=0;k<(hKicks+aKicks);k++) {
			final int hk=hc;
			final int ak=ac;
			SPlayer penPlayer;
			final SPlayer penPlayer1;
			// Kicks alternate, home on even k. Kick k is announced at 2 s + 4 s × k and resolved 2
			// s later, with hc and ac indexing each side's result list.
			if (k%2==0) {
				penPlayer=homeTeam.getFirstTeam().get(ph);
				while (penPlayer.getSuspended()>0) {
					if (--ph<0) ph=10;
					penPlayer=homeTeam.getFirstTeam().get(ph);
				}
				penPlayer1=penPlayer;
				if (--ph<0) ph=10;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						commentaryTV.setText(getPenaltyText(penPlayer1.getName()));
					}
				}, 2000+k*4000);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (homePenalties.get(hk)==0) {
							commentaryTV.setText(getPenaltyFailText());
						}
						else {
							commentaryTV.setText(getResources().getString(R.string.goal));
							hpenTV.setText(""+(Integer.parseInt(hpenTV.getText().toString())+1));
						}
					}
				}, 4000+k*4000);
				hc++;
			} else {
				penPlayer=awayTeam.getFirstTeam().get(pa);
				while (penPlayer.getSuspended()>0) {
					if (--pa<0) pa=10;
					penPlayer=awayTeam.getFirstTeam().get(pa);
					
				}
				penPlayer1=penPlayer;
				if (--pa<0) pa=10;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						commentaryTV.setText(getPenaltyText(penPlayer1.getName()));
					}
				}, 2000+k*4000);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (awayPenalties.get(ak)==0) {
							commentaryTV.setText(getPenaltyFailText());
						}
						else {
							commentaryTV.setText(getResources().getString(R.string.goal));
							apenTV.setText(""+(Integer.parseInt(apenTV.getText().toString())+1));
						}
					}
				}, 4000+k*4000);
				ac++;
			}
		}
			// Runs 2 s after the last kick resolves: 10 kicks end at 42 s.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The tallies are never level here, because the loop only stops once the
					// shootout is decided.
					if (hPen1>aPen1) penaltiesWon=0;
					else penaltiesWon=1;
					endMatch();
				}
			},(hKicks+aKicks)*4000+2000);
		
	
		

	}
	
	/**
	 * Finishes the match once. A shootout winner is encoded by subtracting 100 from that side's
	 * goals: a 1:1 won at home on penalties is stored as -99:1, and setResults decodes it.
	 */
	public void endMatch() {
		
		// The text check makes repeat calls, and calls after cardsWo, do nothing.
		if (!button2.getText().equals(getResources().getString(R.string.continueString))) {
			if (penaltiesWon!=-1) {
				if (penaltiesWon==0) homeGoals-=100;
				else awayGoals-=100;
			}
			ViewFlipper matchvf=(ViewFlipper) findViewById(R.id.matchvf);
			matchvf.setVisibility(View.VISIBLE);
			matchvf.setDisplayedChild(1);
			ended=true;
			
			SGameData gData=(SGameData) getApplicationContext();
			ArrayList<STeam> t=null;
			switch (cupType) {
			case 0: t=gData.getDomesticCup().getTeams(); break;
			case 1: t=gData.getChampionsCup().getPlayingTeams(); break;
			case 2: t=gData.getEuropaCup().getPlayingTeams(); break;
			}
			if (homeTeam.getName().equals(t.get(gData.getChosenTeam()).getName())) {
				String s0=homeTeam.getName(),s1=awayTeam.getName();
				String s2;
				if (homeGoals>awayGoals) {
					s2=getResources().getString(R.string.iWon);
					s0+=" "+homeGoals+":"+awayGoals+" "+s1;
				}
				else if (homeGoals==awayGoals) {
					s2=getResources().getString(R.string.iDrew);
					s0+=" "+homeGoals+":"+awayGoals+" "+s1;
				}
				else {
					s2=getResources().getString(R.string.iLost);
					s0+=" "+homeGoals+":"+awayGoals+" "+s1;
				}
			} else {
				String s0=awayTeam.getName(),s1=homeTeam.getName();
				String s2;
				if (homeGoals>awayGoals) {
					s2=getResources().getString(R.string.iLost);
					s0+=" "+awayGoals+":"+homeGoals+" "+s1;
				}
				else if (homeGoals==awayGoals) {
					s2=getResources().getString(R.string.iDrew);
					s0+=" "+homeGoals+":"+awayGoals+" "+s1;
				}
				else {
					s2=getResources().getString(R.string.iWon);
					s0+=" "+awayGoals+":"+homeGoals+" "+s1;
				}
			}
			button2.setText(R.string.continueString);
			
			// Decides who goes through. A -100 marker names the penalty winner. With no previous
			// leg the higher score wins and a draw goes to the home side. Otherwise the aggregate
			// decides, with the previous leg swapped, then away goals. After a 2:1 first leg and
			// 1:0 today, aggregate is 2:2 and today's visitors scored 0 away against 1, so the
			// home side goes through.
			String teamName="";
			if (homeGoals<0) teamName=homeTeam.getName();
			else if (awayGoals<0) teamName=awayTeam.getName();
			else if (lastResult[0]<0) {
				if (homeGoals<awayGoals) teamName=awayTeam.getName();
				else teamName=homeTeam.getName();
			}
			else if (homeGoals+lastResult[1]>awayGoals+lastResult[0])
				teamName=homeTeam.getName();
			else if (homeGoals+lastResult[1]<awayGoals+lastResult[0])
				teamName=awayTeam.getName();
			else if (awayGoals>lastResult[1]) teamName=awayTeam.getName();
			else teamName=homeTeam.getName();
			
			// Finals use lines by cup. Semifinal, quarterfinal and roundType 4 ties with matchType
			// 1 or 2 use lines naming who goes through; every other case shows plain full time.
			if (roundType==0) {
				if (cupType==0) {
					String[] commentary={String.format(getResources().getString(R.string.end2Text1),teamName),
							String.format(getResources().getString(R.string.end2Text2),teamName),
							String.format(getResources().getString(R.string.end2Text3),teamName),
							String.format(getResources().getString(R.string.end2Text4),teamName),
							String.format(getResources().getString(R.string.end2Text5),teamName)};
					commentaryTV.setText(commentary[random.nextInt(commentary.length)]);
				} else if (cupType==1) {
					String[] commentary={String.format(getResources().getString(R.string.end3Text1),teamName),
							String.format(getResources().getString(R.string.end3Text2),teamName),
							String.format(getResources().getString(R.string.end3Text3),teamName),
							String.format(getResources().getString(R.string.end3Text4),teamName),
							String.format(getResources().getString(R.string.end3Text5),teamName)};
					commentaryTV.setText(commentary[random.nextInt(commentary.length)]);
				} else if (cupType==2) {
					String[] commentary={String.format(getResources().getString(R.string.end4Text1),teamName),
							String.format(getResources().getString(R.string.end4Text2),teamName),
							String.format(getResources().getString(R.string.end4Text3),teamName),
							String.format(getResources().getString(R.string.end4Text4),teamName),
							String.format(getResources().getString(R.string.end4Text5),teamName)};
					commentaryTV.setText(commentary[random.nextInt(commentary.length)]);
				}
			}
			else {
				if (roundType==1 |
						roundType==2 |
						roundType==4) {
					if (matchType==1 | matchType==2) {
							String[] commentary={String.format(getResources().getString(R.string.end1Text1),teamName),
									String.format(getResources().getString(R.string.end1Text2),teamName),
									String.format(getResources().getString(R.string.end1Text3),teamName),
									String.format(getResources().getString(R.string.end1Text4),teamName),
									String.format(getResources().getString(R.string.end1Text5),teamName)};
							commentaryTV.setText(commentary[random.nextInt(commentary.length)]);
						}
					else {
						commentaryTV.setText(R.string.fullTime);
					}
				} else {
					commentaryTV.setText(R.string.fullTime);
				}
			}
			
			// Writes the final clock as added time: minute 93 gives 90'+3'.
			if (!extraTime) timeTV.setText("90'+"+(time-90)+"'");
			else timeTV.setText("120'+"+(time-120)+"'");

			
		}


	}
	
	/** 
	 * get start of match commentary
	 * @param homeTeamName
	 * @param awayTeamName
	 * @return random supported commentary
	 */
	public String getStartText(String homeTeamName, String awayTeamName) {
		if (roundType==0) {
			if (cupType==0) {
				String[] commentary={String.format(getResources().getString(R.string.startText1Cup00x),homeTeamName,awayTeamName), 
					getResources().getString(R.string.startText2Cup00x),
					getResources().getString(R.string.startText3Cup00x),
					String.format(getResources().getString(R.string.startText4Cup00x),homeTeamName,awayTeamName)};
				return commentary[random.nextInt(commentary.length)];
			} else if (cupType==1) {
				String[] commentary={String.format(getResources().getString(R.string.startText1Cup10x),homeTeamName,awayTeamName), 
						getResources().getString(R.string.startText2Cup10x),
						getResources().getString(R.string.startText3Cup10x),
						String.format(getResources().getString(R.string.startText4Cup10x),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
			} else if (cupType==2) {
				String[] commentary={String.format(getResources().getString(R.string.startText1Cup20x),homeTeamName,awayTeamName), 
						String.format(getResources().getString(R.string.startText2Cup20x),homeTeamName,awayTeamName),
						getResources().getString(R.string.startText3Cup20x),
						String.format(getResources().getString(R.string.startText4Cup20x),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
			}
		} else {
			// Semifinal and quarterfinal lines differ only between one-leg matches (matchType 0)
			// and every other leg type.
			if (roundType==1) {
				if (matchType==0) {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cupx10),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cupx10),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText3Cupx10),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText4Cupx10),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
				} else {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cupx11),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cupx11),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText3Cupx11),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText4Cupx11),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
				}					
			} else if (roundType==2) {
				if (matchType==0) {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cupx20),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cupx20),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText3Cupx20),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText4Cupx20),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
				} else {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cupx21),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cupx21),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText3Cupx21),homeTeamName,awayTeamName),
							String.format(getResources().getString(R.string.startText4Cupx21),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
				}					
			} else  {
				if (cupType==0) {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cup0xx),homeTeamName,awayTeamName), 
						String.format(getResources().getString(R.string.startText2Cup0xx),homeTeamName,awayTeamName)};
					return commentary[random.nextInt(commentary.length)];
				} else if (cupType==1) {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cup1xx),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cup1xx),homeTeamName,awayTeamName)};
						return commentary[random.nextInt(commentary.length)];
				} else if (cupType==2) {
					String[] commentary={String.format(getResources().getString(R.string.startText1Cup2xx),homeTeamName,awayTeamName), 
							String.format(getResources().getString(R.string.startText2Cup2xx),homeTeamName,awayTeamName)};
						return commentary[random.nextInt(commentary.length)];
				}
					
			}
		}
		// Reached only when cupType is outside 0 to 2 in the final or in a roundType 3 or higher
		// round.
		return "";
	}
	
	/**
	 * Clears pause when the screen returns from SubsActivity, so the polling minute loop starts
	 * advancing again; it also runs on first start, before the match begins.
	 */
	@Override
	protected void onResume() {
		pause=false;
	    super.onResume();
	    
	    mAdView.resume();
	}
	
	
	/**
	 * Used for user and computer substitutions alike; each call draws its own line.
	 */
	public String getSubOutText(String playerName) {
		String[] commentary={String.format(getResources().getString(R.string.subOutText1),playerName),
				String.format(getResources().getString(R.string.subOutText2),playerName),
				String.format(getResources().getString(R.string.subOutText3),playerName)};
		return commentary[random.nextInt(commentary.length)];
		}
	
	
	public String getSubInText(String playerName) {
		String[] commentary={String.format(getResources().getString(R.string.subInText1),playerName),
				String.format(getResources().getString(R.string.subInText2),playerName),
				String.format(getResources().getString(R.string.subInText3),playerName)};
		return commentary[random.nextInt(commentary.length)];
		}
	
	/**
	 * Announces every queued user substitution, 2 s apart, with the player going off (sp[0]) and
	 * then, a second later, the one coming on (sp[1]). Each pair moves to the announced list and
	 * shifts the user side's skill.
	 */
	private void announceSubs() {
		
		// The whole queue counts toward the limit of three at once.
		Util.substitutionsMade+=Util.substitutionsToAnnounce.size();
		
		
		
		// delay fits the last pair: two substitutions post lines at 0.3, 1.3, 2.3 and 3.3 s and
		// set delay 4300.
		delay=(Util.substitutionsToAnnounce.size()-1)*2000+2300;
		for (int is=0;is<Util.substitutionsToAnnounce.size();is++) {
			final SPlayer[] sp=Util.substitutionsToAnnounce.get(is);
			Util.substitutionsAnnounced.add(sp);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					commentaryTV.setText(getSubOutText(sp[0].getName()));
				}
			}, is*2000+300);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					commentaryTV.setText(getSubInText(sp[1].getName()));
				}
			}, is*2000+1300);
			
			// The incoming player gets a match, a career match and full fatigue before the
			// comparison, so the fatigue term is 100 against the outgoing player's value: 70 off
			// gives +3.
			sp[1].setMatches(sp[1].getMatches()+1);
			sp[1].setMatchesEver(sp[1].getMatchesEver()+1);
			sp[1].setFatigue(100);
			
			STeam playerTeam;
			
			if (playerHome) playerTeam=homeTeam;
			else playerTeam=awayTeam;
			
			int skill0=0;
			int skill1=0;
			int j=-1;
			// Finds the incoming player's slot j in the first team; the outgoing player, now a
			// reserve, is rated at that same slot.
			for (int i=0;i<playerTeam.getFirstTeam().size();i++) {
				SPlayer p=playerTeam.getFirstTeam().get(i);
				if (p==sp[1]) {
					j=i;
					skill0=p.getSkill(playerTeam.getFormation().getPositions()[i]);
					skill0+=p.getForm()*3;
				}
			}
			
			for (int i=0;i<playerTeam.getReserveTeam().size();i++) {
				SPlayer p=playerTeam.getReserveTeam().get(i);
				if (p==sp[0]) {
					skill1=p.getSkill(playerTeam.getFormation().getPositions()[j]);
					skill1+=p.getForm()*3;
				}
			}
			
			// Same formula as for the computer, applied to the user's side: (difference ÷ 11) + 1
			// up or difference ÷ 11 down for skill, ÷ 15 for fatigue.
			if (playerHome) {
				if (skill0>skill1)
					homeSkill+=(skill0-skill1)/11+1;
				else
					homeSkill-=(skill1-skill0)/11;
				
				if (sp[1].getFatigue()>sp[0].getFatigue())
					homeSkill+=(sp[1].getFatigue()-sp[0].getFatigue())/15+1;
				else
					homeSkill-=(sp[0].getFatigue()-sp[1].getFatigue())/15;
			} else {
				if (skill0>skill1)
					awaySkill+=(skill0-skill1)/11+1;
				else
					awaySkill-=(skill1-skill0)/11;
				
				if (sp[1].getFatigue()>sp[0].getFatigue())
					awaySkill+=(sp[1].getFatigue()-sp[0].getFatigue())/15+1;
				else
					awaySkill-=(sp[0].getFatigue()-sp[1].getFatigue())/15;
			}
			
			
		}
		// With the queue empty, runOneMinute can draw rival substitutions again on later minutes.
		Util.substitutionsToAnnounce.clear();
	}

    /**
     * Shown as soon as penalties() has drawn the shootout, before the first kick is announced.
     */
    public String getPenaltiesText() {
        String[] penaltiesTextA = {
                this.getResources().getString(R.string.penalties1),
                this.getResources().getString(R.string.penalties2)};

        return penaltiesTextA[random.nextInt(penaltiesTextA.length)];

    }

    /**
     * Announces a shootout taker 2 s before the kick's result.
     */
    public String getPenaltyText(String kickerPlayer) {
        String[] penaltyTextA = {
                String.format(this.getResources().getString(R.string.penaltyText1), kickerPlayer),
                String.format(this.getResources().getString(R.string.penaltyText2), kickerPlayer),
                String.format(this.getResources().getString(R.string.penaltyText3), kickerPlayer)};

        return penaltyTextA[random.nextInt(penaltyTextA.length)];

    }

    /**
     * Shown for a missed shootout kick instead of the goal line.
     */
    public String getPenaltyFailText() {
        String[] penaltyTextFailA = {
                this.getResources().getString(R.string.penaltyFailText1),
                this.getResources().getString(R.string.penaltyFailText2),
                this.getResources().getString(R.string.penaltyFailText3),
                this.getResources().getString(R.string.penaltyFailText4),
                this.getResources().getString(R.string.penaltyFailText5)};

        return penaltyTextFailA[random.nextInt(penaltyTextFailA.length)];

    }

    /**
     * Ten entries are built with one argument each. Only the ninth takes attackingTeamName; the other
     * nine take playerName. Swapping which parameter a slot receives changes the name shown, not
     * the exception behaviour.
     */
    public String getActionText(String playerName, String attackingTeamName, String defendingTeamName) {
        String[] actionTextA = {
                String.format(this.getResources().getString(R.string.actionText1), playerName),
                String.format(this.getResources().getString(R.string.actionText2), playerName),
                String.format(this.getResources().getString(R.string.actionText3), playerName),
                String.format(this.getResources().getString(R.string.actionText4), playerName),
                String.format(this.getResources().getString(R.string.actionText5), playerName),
                String.format(this.getResources().getString(R.string.actionText6), playerName),
                String.format(this.getResources().getString(R.string.actionText7), playerName),
                String.format(this.getResources().getString(R.string.actionText8), playerName),
                String.format(this.getResources().getString(R.string.actionText9), attackingTeamName),
                String.format(this.getResources().getString(R.string.actionText10), playerName)};
        return actionTextA[random.nextInt
                (actionTextA.length)];

    }

    /**
     * Seven entries, all formatted with the player's name; the team names are not used.
     */
    public String getFinalActionText(String playerName, String attackingTeamName, String defendingTeamName) {
        String[] finalActionTextA = {
                String.format(this.getResources().getString(R.string.finalActionText1), playerName),
                String.format(this.getResources().getString(R.string.finalActionText2), playerName),
                String.format(this.getResources().getString(R.string.finalActionText3), playerName),
                String.format(this.getResources().getString(R.string.finalActionText4), playerName),
                String.format(this.getResources().getString(R.string.finalActionText5), playerName),
                String.format(this.getResources().getString(R.string.finalActionText6), playerName),
                String.format(this.getResources().getString(R.string.finalActionText7), playerName)};
        return finalActionTextA[random.nextInt
                (finalActionTextA.length)];

    }

    /**
     * Eleven entries; only the third and fifth take the goalkeeper's name, the rest are raw text.
     */
    public String getFailText(String goalkeeper) {
        String[] failTextA = {
                this.getResources().getString(R.string.failText1),
                this.getResources().getString(R.string.failText2),
                String.format(this.getResources().getString(R.string.failText3), goalkeeper),
                this.getResources().getString(R.string.failText4),
                String.format(this.getResources().getString(R.string.failText5), goalkeeper),
                this.getResources().getString(R.string.failText6),
                this.getResources().getString(R.string.failText7),
                this.getResources().getString(R.string.failText8),
                this.getResources().getString(R.string.failText9),
                this.getResources().getString(R.string.failText10),
                this.getResources().getString(R.string.failText11)};
        return failTextA[random.nextInt
                (failTextA.length)];
    }

    /**
     * Nine entries mixing attacking-name, defending-name and unformatted resources. The scorer argument is
     * not passed to any entry here, so a scorer placeholder in these resources would throw.
     */
    public String getGoalText(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalA = {
                String.format(this.getResources().getString(R.string.goal1Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal1Text2), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal1Text3), attackingTeamName),
                this.getResources().getString(R.string.goal1Text4),
                this.getResources().getString(R.string.goal1Text5),
                String.format(this.getResources().getString(R.string.goal1Text6), defendingTeamName),
                this.getResources().getString(R.string.goal1Text7),
                String.format(this.getResources().getString(R.string.goal1Text8), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal1Text9), defendingTeamName)};
        return goalA[random.nextInt
                (goalA.length)];

    }

    /**
     * Eight entries: the third, fourth and eighth take the defending name, the seventh is raw, the
     * others take the attacking name.
     */
    public String getGoalText2(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalB = {
                String.format(this.getResources().getString(R.string.goal2Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal2Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal2Text3), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal2Text4), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal2Text5), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal2Text6), attackingTeamName),
                this.getResources().getString(R.string.goal2Text7),
                String.format(this.getResources().getString(R.string.goal2Text8), defendingTeamName)};
        return goalB[random.nextInt
                (goalB.length)];

    }

    /**
     * Seven entries, each formatted with exactly one team name. The third and seventh take the
     * defending name, and the rest take the attacking name.
     */
    public String getGoalText3(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalC = {
                String.format(this.getResources().getString(R.string.goal3Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text3), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text4), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text5), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text6), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal3Text7), defendingTeamName)};
        return goalC[random.nextInt
                (goalC.length)];

    }

    /**
     * Seven entries: the second is raw, the fourth and sixth take the defending name, the others
     * take the attacking name.
     */
    public String getGoalText4(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalD = {
                String.format(this.getResources().getString(R.string.goal4Text1), attackingTeamName),
                this.getResources().getString(R.string.goal4Text2),
                String.format(this.getResources().getString(R.string.goal4Text3), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal4Text4), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal4Text5), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal4Text6), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal4Text7), attackingTeamName)};
        return goalD[random.nextInt
                (goalD.length)];

    }

    /**
     * Eight entries: five are raw (the first four and the sixth), the fifth takes the defending
     * name, the last two the attacking name.
     */
    public String getGoalText5(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalE = {
                this.getResources().getString(R.string.goal5Text1),
                this.getResources().getString(R.string.goal5Text2),
                this.getResources().getString(R.string.goal5Text3),
                this.getResources().getString(R.string.goal5Text4),
                String.format(this.getResources().getString(R.string.goal5Text5), defendingTeamName),
                this.getResources().getString(R.string.goal5Text6),
                String.format(this.getResources().getString(R.string.goal5Text7), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal5Text8), attackingTeamName)};
        return goalE[random.nextInt
                (goalE.length)];

    }

    /**
     * Four entries: the first takes the defending name, the second the attacking name, and the last two are
     * raw text.
     */
    public String getGoalText6(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalF = {
                String.format(this.getResources().getString(R.string.goal6Text1), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal6Text2), attackingTeamName),
                this.getResources().getString(R.string.goal6Text3),
                this.getResources().getString(R.string.goal6Text4)};
        return goalF[random.nextInt
                (goalF.length)];

    }

    /**
     * Only the fifth of five entries is formatted, with the attacking name.
     */
    public String getGoalText7(String attackingTeamName, String defendingTeamName) {
        String[] goalG = {
                this.getResources().getString(R.string.goal7Text1),
                this.getResources().getString(R.string.goal7Text2),
                this.getResources().getString(R.string.goal7Text3),
                this.getResources().getString(R.string.goal7Text4),
                String.format(this.getResources().getString(R.string.goal7Text5), attackingTeamName)};
        return goalG[random.nextInt
                (goalG.length)];

    }

    /**
     * The third and fourth entries share one resource, formatted once with the attacking name and once
     * with the defending name. That resource therefore has twice the pick chance of the others, at two
     * in four.
     */
    public String getGoalText8(String attackingTeamName, String defendingTeamName) {
        String[] goalH = {
                String.format(this.getResources().getString(R.string.goal8Text1), attackingTeamName),
                this.getResources().getString(R.string.goal8Text2),
                String.format(this.getResources().getString(R.string.goal8Text3), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal8Text3), defendingTeamName)};
        return goalH[random.nextInt
                (goalH.length)];

    }

    /**
     * The second entry passes two arguments, scorer then attacking name. Its resource must consume them
     * in that order, or name them by position as %1$s and %2$s.
     */
    public String getGoalText9(String scorer, String attackingTeamName, String defendingTeamName) {
        String[] goalI = {
                String.format(this.getResources().getString(R.string.goal9Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal9Text2), scorer, attackingTeamName),
                String.format(this.getResources().getString(R.string.goal9Text3), attackingTeamName),
                this.getResources().getString(R.string.goal9Text4)};
        return goalI[random.nextInt
                (goalI.length)];

    }

    /**
     * Three entries; only the first is formatted, with the attacking name.
     */
    public String getGoalText10(String attackingTeamName, String defendingTeamName) {
        String[] goalJ = {
                String.format(this.getResources().getString(R.string.goal10Text1), attackingTeamName),
                this.getResources().getString(R.string.goal10Text2),
                this.getResources().getString(R.string.goal10Text3)};
        return goalJ[random.nextInt
                (goalJ.length)];

    }

    /**
     * Three entries; only the first is formatted, with the attacking name.
     */
    public String getGoalText11(String attackingTeamName, String defendingTeamName) {
        String[] goalK = {
                String.format(this.getResources().getString(R.string.goal11Text1), attackingTeamName),
                this.getResources().getString(R.string.goal11Text2),
                this.getResources().getString(R.string.goal11Text3)};
        return goalK[random.nextInt
                (goalK.length)];

    }

    /**
     * Three entries; only the first is formatted, with the attacking name.
     */
    public String getGoalText12(String attackingTeamName, String defendingTeamName) {
        String[] goalL = {
                String.format(this.getResources().getString(R.string.goal12Text1), attackingTeamName),
                this.getResources().getString(R.string.goal12Text2),
                this.getResources().getString(R.string.goal12Text3)};
        return goalL[random.nextInt
                (goalL.length)];

    }

    /**
     * Four entries; only the second is formatted, with the attacking name.
     */
    public String getGoalText13(String attackingTeamName, String defendingTeamName) {
        String[] goalM = {
                this.getResources().getString(R.string.goal13Text1),
                String.format(this.getResources().getString(R.string.goal13Text2), attackingTeamName),
                this.getResources().getString(R.string.goal13Text3),
                this.getResources().getString(R.string.goal13Text4)};
        return goalM[random.nextInt
                (goalM.length)];

    }

    /**
     * Five entries; the third takes the defending name, the others the attacking name.
     */
    public String getGoalText14(String attackingTeamName, String defendingTeamName) {
        String[] goalN = {
                String.format(this.getResources().getString(R.string.goal14Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal14Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal14Text3), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal14Text4), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal14Text5), attackingTeamName)};
        return goalN[random.nextInt
                (goalN.length)];

    }

    /**
     * All four entries are formatted with the attacking name, so each of these resources may hold at
     * most one placeholder.
     */
    public String getGoalText15(String attackingTeamName, String defendingTeamName) {
        String[] goalO = {
                String.format(this.getResources().getString(R.string.goal15Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal15Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal15Text3), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal15Text4), attackingTeamName)};
        return goalO[random.nextInt
                (goalO.length)];

    }

    /**
     * Same shape as the previous getter: four attacking-name entries picked with nextInt(4).
     */
    public String getGoalText16(String attackingTeamName, String defendingTeamName) {
        String[] goalP = {
                String.format(this.getResources().getString(R.string.goal16Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal16Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal16Text3), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal16Text4), attackingTeamName)};
        return goalP[random.nextInt
                (goalP.length)];

    }

    /**
     * Three entries; the first two take the attacking name, the third is raw.
     */
    public String getGoalText17(String attackingTeamName, String defendingTeamName) {
        String[] goalQ = {
                String.format(this.getResources().getString(R.string.goal17Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal17Text2), attackingTeamName),
                this.getResources().getString(R.string.goal17Text3)};
        return goalQ[random.nextInt
                (goalQ.length)];

    }

    /**
     * Three entries; the second is raw, the first and third take the attacking name.
     */
    public String getGoalText18(String attackingTeamName, String defendingTeamName) {
        String[] goalR = {
                String.format(this.getResources().getString(R.string.goal18Text1), attackingTeamName),
                this.getResources().getString(R.string.goal18Text2),
                String.format(this.getResources().getString(R.string.goal18Text3), attackingTeamName)};
        return goalR[random.nextInt
                (goalR.length)];

    }

    /**
     * Three raw entries; neither team name is used.
     */
    public String getGoalText19(String attackingTeamName, String defendingTeamName) {
        String[] goalS = {
                this.getResources().getString(R.string.goal19Text1),
                this.getResources().getString(R.string.goal19Text2),
                this.getResources().getString(R.string.goal19Text3)};
        return goalS[random.nextInt
                (goalS.length)];

    }

    /**
     * Three entries; the first two take the attacking name, the third is raw.
     */
    public String getGoalText20(String attackingTeamName, String defendingTeamName) {
        String[] goalT = {
                String.format(this.getResources().getString(R.string.goal20Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal20Text2), attackingTeamName),
                this.getResources().getString(R.string.goal20Text3)};
        return goalT[random.nextInt
                (goalT.length)];
    }

    /**
     * Three raw entries; neither team name is used.
     */
    public String getGoalText21(String attackingTeamName, String defendingTeamName) {
        String[] goalU = {
                this.getResources().getString(R.string.goal21Text1),
                this.getResources().getString(R.string.goal21Text2),
                this.getResources().getString(R.string.goal21Text3)};
        return goalU[random.nextInt
                (goalU.length)];

    }

    /**
     * All three entries are passed through String.format with the attacking name. A "%%" in these
     * resources therefore prints as a single percent sign, unlike the raw getString entries
     * elsewhere.
     */
    public String getGoalText22(String attackingTeamName, String defendingTeamName) {
        String[] goalW = {
                String.format(this.getResources().getString(R.string.goal20Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal20Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal20Text3), attackingTeamName)};
        return goalW[random.nextInt
                (goalW.length)];

    }

    /**
     * Three entries: the first takes the defending name, the second the attacking name, the third
     * is raw.
     */
    public String getGoalText23(String attackingTeamName, String defendingTeamName) {
        String[] goalZ = {
                String.format(this.getResources().getString(R.string.goal23Text1), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal23Text2), attackingTeamName),
                this.getResources().getString(R.string.goal23Text3)};
        return goalZ[random.nextInt
                (goalZ.length)];

    }

    /**
     * Two entries, both attacking-name formatted; nextInt(2) picks either with equal chance.
     */
    public String getGoalText24(String attackingTeamName, String defendingTeamName) {
        String[] goalZ1 = {
                String.format(this.getResources().getString(R.string.goal24Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal24Text2), attackingTeamName)};
        return goalZ1[random.nextInt
                (goalZ1.length)];

    }

    /**
     * Two entries: the first takes the defending name and the second the attacking name.
     */
    public String getGoalText25(String attackingTeamName, String defendingTeamName) {
        String[] goalZ2 = {
                String.format(this.getResources().getString(R.string.goal25Text1), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal25Text2), attackingTeamName)};
        return goalZ2[random.nextInt
                (goalZ2.length)];

    }

    /**
     * Three raw entries; neither team name is used.
     */
    public String getGoalText26(String attackingTeamName, String defendingTeamName) {
        String[] goalZ3 = {
                this.getResources().getString(R.string.goal26Text1),
                this.getResources().getString(R.string.goal26Text2),
                this.getResources().getString(R.string.goal26Text3)};
        return goalZ3[random.nextInt
                (goalZ3.length)];

    }

    /**
     * Three entries; the third takes the defending name, the first two the attacking name.
     */
    public String getGoalText27(String attackingTeamName, String defendingTeamName) {
        String[] goalZ4 = {
                String.format(this.getResources().getString(R.string.goal27Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal27Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal27Text3), defendingTeamName)};
        return goalZ4[random.nextInt
                (goalZ4.length)];

    }

    /**
     * Three entries; the third takes the defending name, the first two the attacking name.
     */
    public String getGoalText28(String attackingTeamName, String defendingTeamName) {
        String[] goalZ5 = {
                String.format(this.getResources().getString(R.string.goal28Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal28Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal28Text3), defendingTeamName)};
        return goalZ5[random.nextInt
                (goalZ5.length)];

    }

    /**
     * Three entries; the first two take the attacking name, the third is raw.
     */
    public String getGoalText29(String attackingTeamName, String defendingTeamName) {
        String[] goalZ6 = {
                String.format(this.getResources().getString(R.string.goal29Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal29Text2), attackingTeamName),
                this.getResources().getString(R.string.goal29Text3)};
        return goalZ6[random.nextInt
                (goalZ6.length)];

    }

    /**
     * Three entries; only the first is formatted, with the attacking name.
     */
    public String getGoalText30(String attackingTeamName, String defendingTeamName) {
        String[] goalZ7 = {
                String.format(this.getResources().getString(R.string.goal30Text1), attackingTeamName),
                this.getResources().getString(R.string.goal30Text2),
                this.getResources().getString(R.string.goal30Text3)};
        return goalZ7[random.nextInt
                (goalZ7.length)];

    }

    /**
     * Four entries; only the second is formatted with the defending name.
     */
    public String getGoalText31(String attackingTeamName, String defendingTeamName) {
        String[] goalZ8 = {
                String.format(this.getResources().getString(R.string.goal31Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal31Text2), defendingTeamName),
                String.format(this.getResources().getString(R.string.goal31Text3), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal31Text4), attackingTeamName)};
        return goalZ8[random.nextInt
                (goalZ8.length)];

    }

    /**
     * Three entries, all formatted with the attacking name.
     */
    public String getGoalText32(String attackingTeamName, String defendingTeamName) {
        String[] goalZ9 = {
                String.format(this.getResources().getString(R.string.goal32Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal32Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal32Text3), attackingTeamName)};
        return goalZ9[random.nextInt
                (goalZ9.length)];

    }

    /**
     * Three entries, all formatted with the attacking name.
     */
    public String getGoalText33(String attackingTeamName, String defendingTeamName) {
        String[] goalZ10 = {
                String.format(this.getResources().getString(R.string.goal33Text1), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal33Text2), attackingTeamName),
                String.format(this.getResources().getString(R.string.goal33Text3), attackingTeamName)};
        return goalZ10[random.nextInt
                (goalZ10.length)];

    }

    /**
     * The first two entries are raw text, and only the third is formatted with the attacking name.
     */
    public String getGoalText34(String attackingTeamName, String defendingTeamName) {
        String[] goalZ11 = {
                this.getResources().getString(R.string.goal34Text1),
                this.getResources().getString(R.string.goal34Text2),
                String.format(this.getResources().getString(R.string.goal34Text3), attackingTeamName)};
        return goalZ11[random.nextInt
                (goalZ11.length)];

    }

    /**
     * Four entries; only the last is formatted, with the attacking name.
     */
    public String getGoalText35(String attackingTeamName, String defendingTeamName) {
        String[] goalZ12 = {
                this.getResources().getString(R.string.goal35Text1),
                this.getResources().getString(R.string.goal35Text2),
                this.getResources().getString(R.string.goal35Text3),
                String.format(this.getResources().getString(R.string.goal35Text4), attackingTeamName)};
        return goalZ12[random.nextInt
                (goalZ12.length)];

    }

    /**
     * Four raw entries; neither team name is used.
     */
    public String getGoalText36(String attackingTeamName, String defendingTeamName) {
        String[] goalZ13 = {
                this.getResources().getString(R.string.goal36Text1),
                this.getResources().getString(R.string.goal36Text2),
                this.getResources().getString(R.string.goal36Text3),
                this.getResources().getString(R.string.goal36Text4)};
        return goalZ13[random.nextInt
                (goalZ13.length)];

    }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title on top
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		// Continue your initialization processing
		setContentView(R.layout.match);
		
		// Runs after setContentView, since initAds looks up the AdView in this layout.
		initAds();

		// game data is held by the application object
		SGameData gData = (pl.norvimex.Manager.SGameData) getApplicationContext();
		
		// defaulting substitutions made variable to 0 
		Util.substitutionsMade = 0;
		// The static Util counters are reset per match, because every substitution check here
		// reads them, such as substitutionsMade < 3.
		Util.rivalSubstitutionsMade = 0;
		
		// Fresh lists, so no player barred in an earlier match stays barred in this one.
		Util.rivalPlayersNotAllowedIn = new ArrayList<>();
		Util.rivalPlayersNotAllowedOut = new ArrayList<>();
		Util.substitutionsAnnounced = new ArrayList<>();
		Util.substitutionsToAnnounce = new ArrayList<>();
		
		int team1 = -1;
		int team2 = -1;
		
		// If several tests pass, the last one wins: 2 over 1 over 0; with none passing, cupType
		// stays 0.
		try {
			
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
    		
    		// This screen then closes, as onCreate cannot go on without the cup data.
    		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			return;
		}
		
		// weeksToEnd counts the cup weeks after the current one; 0 marks the last week.
		int weeksToEnd = -1;
		NFixtureWeek fixtureWeek = null;
		ArrayList<STeam> teams = null;
		
		switch (cupType) {
		
			case 0:
				
				// the values below are to be set only if the match is domestic cup
				for(int i = 0; i < gData.getDomesticCup().getWeekNumbers().size(); i++) {
					
					// Finds the cup week whose number equals the current week; the values below
					// come from that index i.
					if (gData.getDomesticCup().getWeekNumbers().get(i) == gData.getCurrentWeek()) {
						
						 fixtureWeek = gData.getDomesticCup().getFixtureWeeks().get(i);
						 weeksToEnd = gData.getDomesticCup().getWeekNumbers().size() - i - 1;
						 int weekType = gData.getDomesticCup().getWeekTypes().get(i);
						 teams = gData.getDomesticCup().getTeams();
						 // matchType is the cup's week type. Type 2 gets a zeroed lastResult; type
						 // 1 reads the user's tie from the previous cup week, so a type-1 week
						 // must never be the first one.
						 matchType = gData.getDomesticCup().getWeekTypes().get(i);
						 
						 if (matchType == 2) {
							 lastResult = new int[2];
						 }
						 else if (matchType == 1) {
							 // Stops at the first tie involving the user's league team, compared
							 // by reference; fixtures hold 1-based team indices, hence the − 1.
							 int fixture = 0;
							 
							 // we look up the result of our team's match in the previous cup week. First, we try to find the match...
							 for (fixture = 0; fixture < gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches().length; fixture++) {
								  int legTeam1 = gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeTeam() - 1;
								  int legTeam2 = gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayTeam() - 1;
								  if (teams.get(legTeam1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(legTeam2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
									 break;
							 }
							 
							 // lastResult keeps the previous leg's home and away goals in that
							 // fixture's own order.
							 lastResult = new int[] { gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getHomeResult(), gData.getDomesticCup().getFixtureWeeks().get(i - 1).getFixtureMatches()[fixture].getAwayResult() };
						 }
					}
				}
				
				// Domestic week type 4 is played as type 2, with zeros for the previous leg.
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
				
				// In this cup week type 3 becomes 4, which the leg checks in runOneMinute,
				// showGoalComment and endMatch treat like a single match.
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
			// The last cup week is the final (roundType 0), on neutral ground.
			roundType = 0;
			neutralGround = true;
		}
		else {
			// Under league symbols SC, EN and TR the domestic round follows weeks left: one left
			// is the semifinal on neutral ground, two or three the quarterfinal, more gives
			// roundType 4.
			boolean roundByWeeksLeft = gData.getLeagueSymbol().equals("SC") | gData.getLeagueSymbol().equals("EN") | gData.getLeagueSymbol().equals("TR");
			
			if (cupType == 0 & roundByWeeksLeft) {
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
				// Otherwise the round follows the number of ties this week: 2 gives the semifinal,
				// 4 the quarterfinal, 16 Champions or 24 Europa ties roundType 3, anything else 4.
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
		
		// Under league symbol FR the domestic cup's last three weeks (weeksToEnd 0 to 2) are
		// played on neutral ground.
		boolean specialCase = gData.getLeagueSymbol().equals("FR") & cupType == 0 & weeksToEnd < 3;
		
		// case of French Domestic Cup
		if (specialCase) {
			neutralGround = true;
		}
		
		int i;
		
		// Finds the user's tie in this week; team1 and team2 keep the indices of the tie where the
		// loop stops, so the user's team must be in this week.
		for (i = 0; i < fixtureWeek.getFixtureMatches().length; i++) {
			  team1 = fixtureWeek.getFixtureMatches()[i].getHomeTeam() - 1;
			  team2 = fixtureWeek.getFixtureMatches()[i].getAwayTeam() - 1;
			  
			  if (teams.get(team1) == gData.getLeague().getTeams()[gData.getChosenTeam()] | teams.get(team2) == gData.getLeague().getTeams()[gData.getChosenTeam()])
				 break;
		}  
		
		homeTeam = (teams.get(team1));
		awayTeam = (teams.get(team2));
		
		// playerHome decides which side's skill, tactics and substitutions belong to the user for
		// the rest of the match.
		if (homeTeam == gData.getLeague().getTeams()[gData.getChosenTeam()]) {
			playerHome = true;
		}
		else {
			playerHome = false;
		}
		
		homeGoals = 0;
		awayGoals = 0;
		time = 0;
		// Two to four added minutes in normal time, one or two in extra time.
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
		
		// Emblem names are turned into drawable ids at run time with getIdentifier.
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
		
		// Skill is the mean over the eleven slots of slot skill plus 3 × form. Eleven players at
		// 60 skill and form 2 give (11 × 60 + 11 × 6) ÷ 11 = 66.
		int slot = 0;

		// we determine home team's skill; the tactic only changes the midfield of the player's team
		for (slot = 0; slot < homeTeam.getFirstTeam().size(); slot++) {
			final SPlayer p = homeTeam.getFirstTeam().get(slot);
			
			// Starters begin at full fatigue; runOneMinute then wears it down from 100.
			p.setFatigue(100);
			
			// On the user's side tactics character 1 weights midfield slots: '1' counts CM at 1.5×
			// and LM or RM at 0.5×, '2' the reverse, and any other value adds no skill for those
			// slots, only their form.
			if (playerHome & (homeTeam.getFormation().getPositions()[slot] == Position.CM | homeTeam.getFormation().getPositions()[slot] == Position.LM | homeTeam.getFormation().getPositions()[slot] == Position.RM)) {
				if (gData.out.charAt(1) == '1' & homeTeam.getFormation().getPositions()[slot] == Position.CM)
					homeSkill += 1.5 * p.getSkill(homeTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '2' & homeTeam.getFormation().getPositions()[slot] == Position.CM)
					homeSkill += 0.5 * p.getSkill(homeTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '1' & (homeTeam.getFormation().getPositions()[slot] == Position.LM | homeTeam.getFormation().getPositions()[slot] == Position.RM))
					homeSkill += 0.5 * p.getSkill(homeTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '2' & (homeTeam.getFormation().getPositions()[slot] == Position.LM | homeTeam.getFormation().getPositions()[slot] == Position.RM))
					homeSkill += 1.5 * p.getSkill(homeTeam.getFormation().getPositions()[slot]);
			}
			else 
				homeSkill += p.getSkill(homeTeam.getFormation().getPositions()[slot]);	
			
			// influence of player's form
			homeSkill += p.getForm() * 3;
		}

		// we divide the value by 11 in order to achieve a mean value
		homeSkill /= 11;
		
		// we determine away team's skill; the tactic only changes the midfield of the player's team
		for (slot = 0; slot < awayTeam.getFirstTeam().size(); slot++) {
			final SPlayer p = awayTeam.getFirstTeam().get(slot);
				
			p.setFatigue(100);
			
			if (!playerHome & (awayTeam.getFormation().getPositions()[slot] == Position.CM | awayTeam.getFormation().getPositions()[slot] == Position.LM | awayTeam.getFormation().getPositions()[slot] == Position.RM)) {
				if (gData.out.charAt(1) == '1' & awayTeam.getFormation().getPositions()[slot] == Position.CM)
					awaySkill += 1.5 * p.getSkill(awayTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '2' & awayTeam.getFormation().getPositions()[slot] == Position.CM)
					awaySkill += 0.5 * p.getSkill(awayTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '1' & (awayTeam.getFormation().getPositions()[slot] == Position.LM | awayTeam.getFormation().getPositions()[slot] == Position.RM))
					awaySkill += 0.5 * p.getSkill(awayTeam.getFormation().getPositions()[slot]);
				
				if (gData.out.charAt(1) == '2' & (awayTeam.getFormation().getPositions()[slot] == Position.LM | awayTeam.getFormation().getPositions()[slot] == Position.RM))
					awaySkill += 1.5 * p.getSkill(awayTeam.getFormation().getPositions()[slot]);
			}
			else 
				awaySkill += p.getSkill(awayTeam.getFormation().getPositions()[slot]);	
			
			// influence of player's form on final team strength
			awaySkill += p.getForm() * 3;
		}

		// we divide the value by 11 in order to achieve a mean value
		awaySkill /= 11;
		
		// if the match is at the neutral grounds, we do not give any advantage to the hosting team
		if (!neutralGround) {
			// increasing team's strength coefficients due to home advantage
			homeSkill += 7;
			// The home bonus puts the pair 14 apart: 66 against 66 becomes 73 against 59.
			awaySkill -= 7;
		}
		
		// tactic flag 9 raises the skill of the player's team
		if (gData.out.charAt(9) == '1') {
			// Characters 9 and 10 set to '1' add 8 and 5 to the user's side.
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
			
		// Both skills are floored at 10 before setVariables uses them; runOneMinute keeps the same
		// floor.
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
			
			// Career appearances are counted at kickoff, and only when gData.isSimulate() is
			// false.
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
				
		// Snapshots the four line-up lists at kickoff with ArrayList.clone, a shallow copy: the
		// lists are new but the player objects are shared. The saving press restores these lists,
		// which undoes the substitutions' swaps while keeping the players' updated stats.
		if (playerHome) {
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

		// p must exist before the first runOneMinute, which reads it on every running minute.
		setVariables();

		// the first click starts the match, the next one skips to the result
		button2 = (Button) findViewById(R.id.button2);
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final ViewFlipper match = (ViewFlipper) findViewById(R.id.matchvf);
				match.setVisibility(View.GONE);
				
				pause = false;
				// Starts the minute loop 300 ms after the press.
				handler.postDelayed(runOneMinute, 300);
				
				button2.setText("");
				
				// The replacement listener saves the match: on a background thread it restores the
				// kickoff line-ups, stores the result through setResults, runs Util.afterCupMatch,
				// turns tactics flag 9 from '1' to '2' and signals handler2.
				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2 = new ProgressDialog(act);
						dialog2.setMessage(getResources().getString(R.string.loading));
						dialog2.setCancelable(false);
						dialog2.show();
						
						Thread thread = new Thread() {
				        	@Override 
				        	public void run() {
				            	SGameData gData = (SGameData) getApplicationContext();
				            	
				            	// finances are reset before the results are applied
				            	gData.setFinances(new ArrayList<>());
				            	
				            	// squads are restored to the line-ups from the kick-off
				            	if (playerHome) {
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
								
								// simulateMatch and wo are both false, so the score on screen is
								// written, and setResults decodes the -100 penalty marker.
								setResults(false, false);
								Util.afterCupMatch(CupMatchActivity.this, gData, cupType, neutralGround);
								
								// switch tactic flag 9 from '1' to '2'
								if (String.valueOf(gData.out.charAt(9)).equals("1"))	
								{
									char [] newString = gData.out.toCharArray();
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

		// Second control for the clock: it hides the overlay and restarts runOneMinute on a new
		// handler.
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
				// Opens SubsActivity only while fewer than 3 substitutions are made; pause holds
				// the clock until onResume, and the button stays disabled until runOneMinute
				// re-enables it.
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
				// Flips between the info panels and refreshes the report list.
				ViewFlipper infoVf = (ViewFlipper) findViewById(R.id.infovf);
				infoVf.showNext();
				
				updateReport();
			}
		});
	}

    /**
     * Rebuilds the report list from matchEvents with a new MatchReportAdapter each time, mapping
     * each event to left, center and right. Called after every report row and on each press of the
     * info button.
     */
    private void updateReport() {
        reportListView = findViewById(R.id.raport);
        ArrayList events = new ArrayList();
        for(MatchReportEvent mre : matchEvents) {
            Map map = new HashMap();
            map.put("left", mre.getLeft());
            map.put("center", mre.getCenter());
            map.put("right", mre.getRight());
            events.add(map);
        }
        MatchReportAdapter mrAdapter = new MatchReportAdapter(this, 0, events);
        mrAdapter.setNotifyOnChange(true);

        reportListView.setAdapter(mrAdapter);
    }

	/**
	 * Stores this match in the current cup week. For the user's tie only, it applies walkover
	 * scores, decodes the penalty marker, pays final prize money, updates season stats, the
	 * highest win and loss, and the match history. It then records attendance when the user hosted
	 * away from a neutral ground. With simulateMatch true the per-tie work is skipped.
	 */
	public void setResults(boolean simulateMatch, boolean wo) {
		SGameData globalVariable = (SGameData) getApplicationContext();
		NFixtureWeek updatedFixtureWeek = null;
		ArrayList<STeam> teams = null;
		
		// Selecting cup week data
		switch (cupType) {
		case 0:
			// If more than one week number matches, the last matching week is used.
			for (int w = 0; w < globalVariable.getDomesticCup().getWeekNumbers().size(); w++)
				if (globalVariable.getDomesticCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getDomesticCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getDomesticCup().getTeams();
			break;
		case 1:
			for (int w = 0; w < globalVariable.getChampionsCup().getWeekNumbers().size(); w++)
				if (globalVariable.getChampionsCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getChampionsCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getChampionsCup().getPlayingTeams();
			break;
		case 2:
			for (int w = 0; w < globalVariable.getEuropaCup().getWeekNumbers().size(); w++)
				if (globalVariable.getEuropaCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getEuropaCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getEuropaCup().getPlayingTeams();
			break;
		}

		// Setting results for each match of fixture week
		for (int i = 0; i < updatedFixtureWeek.getFixtureMatches().length; i++) {
			STeam home = teams.get(updatedFixtureWeek
					.getFixtureMatches()[i].getHomeTeam() - 1);
			STeam away = teams.get(updatedFixtureWeek
					.getFixtureMatches()[i].getAwayTeam() - 1);

			// Setting result of the match played by user team
			if(!simulateMatch && ((home == globalVariable
					.getLeague().getTeams()[globalVariable.getChosenTeam()])
					| (away == globalVariable
							.getLeague().getTeams()[globalVariable
							                        .getChosenTeam()]))) {
				
				//calculate WO match
				if(wo){
					// A walkover always gives the user's team 0:3, at home or away, by overwriting
					// the goal fields.
					if (home == globalVariable
							.getLeague().getTeams()[globalVariable.getChosenTeam()]){
						homeGoals = 0;
						awayGoals = 3;
					} else {
						homeGoals = 3;
						awayGoals = 0;
					}
				}

				// Assigning results to fixture week
				updatedFixtureWeek
				.getFixtureMatches()[i].setHomeResult(homeGoals);
				updatedFixtureWeek
				.getFixtureMatches()[i].setAwayResult(awayGoals);

				// Getting out of penalties info
				boolean homePenWin = false;
				boolean awayPenWin = false;
				// The fixture has already received the values before decoding, so a shootout win
				// stays encoded there, for example -99 and 1. Adding 100 restores the real score
				// for the stats below, and the flag marks the shootout winner.
				if (homeGoals < 0) {
					homeGoals = homeGoals + 100;
					homePenWin = true;
				}
				if (awayGoals < 0) {
					awayGoals = awayGoals + 100;
					awayPenWin = true;
				}

				// Keeping at most six matches in history
				if (globalVariable.getMatchesHistory().size() == 6)
					globalVariable.getMatchesHistory().remove(0);
				// rivalry stays 0 unless the user's team lists a rivalry with this opponent.
				int rivalry = 0;

				// Updating user finances and stats
				STeam userTeam = globalVariable.getLeague()
						.getTeams()[globalVariable.getChosenTeam()];
				
				if (home == globalVariable
						.getLeague().getTeams()[globalVariable.getChosenTeam()]) {			
					// Prize money is paid only in the final. The winner gets 3000 in the domestic
					// cup, 12000 in the Champions cup or 4500 in the Europa cup; the loser gets
					// 1500, 7000 or 3000. A shootout win counts as a win, while a side that lost
					// on penalties is level after decoding and gets the loser's sum.
					if (roundType == 0) {
						if (cupType == 0) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.federationCupRevenue,
												3000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 3000);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													1500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 1500);
								}
							}
						} else if (cupType == 1) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.championsCupRevenue,
												12000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()]
												.getMoney() + 12000);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													12000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 12000);
								} else {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													7000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 7000);
								}
							}
						} else if (cupType == 2) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.europaCupRevenue,
												4500));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 4500);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													4500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 4500);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								}
							}
						}
					}
					// Season goals are added from the user's side: goals for and goals against.
					globalVariable.getStats().setGoalsScored(globalVariable.getStats().getGoalsScored() + homeGoals);
					globalVariable.getStats().setGoalsLost(globalVariable.getStats().getGoalsLost() + awayGoals);
					// Takes the importance of the user's rivalry with this opponent, matched by
					// name; the last match found wins.
					for (Rivalry r : userTeam.getRivalries()) {
						if (r.getSecondTeamName()
								.equals(teams
										.get(updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1)
										.getName()))
							rivalry = r.getImportance();
					}
					// skillDif is the opponent's STeam skill minus the user team's, not the match
					// skills computed in this activity.
					float skillDif = teams
							.get(updatedFixtureWeek
									.getFixtureMatches()[i]
											.getAwayTeam() - 1).getSkill()
											- teams.get(
													updatedFixtureWeek
															.getFixtureMatches()[i]
																	.getHomeTeam() - 1)
																	.getSkill();
					// for stats
					MatchInfo historyInfo;
					// The first MatchInfo argument is 11 for a win by three or more, 1 for a
					// smaller win, 0 for a draw, 2 for a smaller loss and 22 for a loss by three
					// or more.
					if (homeGoals > awayGoals) {
						globalVariable.getStats().setWins(globalVariable.getStats().getWins() + 1);
						if (homeGoals - awayGoals >= 3)
							historyInfo = new MatchInfo(
											11,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											1,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						// The highest win is replaced only by a strictly larger goal margin: a
						// stored 3:0 stays when 4:1 arrives.
						if(globalVariable.getStats().getHighestWin()!=null){
							if(globalVariable.getStats().getHighestWin().userGoals - globalVariable.getStats().getHighestWin().rivalGoals < homeGoals - awayGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1).getName();
								mi.userGoals = homeGoals;
								mi.rivalGoals = awayGoals;
								globalVariable.getStats().setHighestWin(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getAwayTeam() - 1).getName();
							mi.userGoals = homeGoals;
							mi.rivalGoals = awayGoals;
							globalVariable.getStats().setHighestWin(mi);
						}
					} else if (homeGoals == awayGoals) {
						globalVariable.getStats().setDraws(globalVariable.getStats().getDraws() + 1);
						historyInfo = new MatchInfo(
										0,
										skillDif,
										true,
										-1,
										rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
					} else {
						globalVariable.getStats().setLosts(globalVariable.getStats().getLosts() + 1);
						if (awayGoals - homeGoals >= 3)
							historyInfo = new MatchInfo(
											22,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											2,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						// Margins are user minus rival goals, so a more negative margin replaces
						// the record: a stored 0:2 (−2) gives way to 1:4 (−3).
						if(globalVariable.getStats().getHighestLose()!=null){
							if(globalVariable.getStats().getHighestLose().userGoals - globalVariable.getStats().getHighestLose().rivalGoals > homeGoals - awayGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1).getName();
								mi.userGoals = homeGoals;
								mi.rivalGoals = awayGoals;
								globalVariable.getStats().setHighestLose(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getAwayTeam() - 1).getName();
							mi.userGoals = homeGoals;
							mi.rivalGoals = awayGoals;
							globalVariable.getStats().setHighestLose(mi);
						}
					}
					// setting rival name of the new match history item
					if (cupType == 0)
						historyInfo.rivalName = globalVariable
								.getDomesticCup()
								.getTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();
					else if (cupType == 1)
						historyInfo.rivalName = globalVariable
								.getChampionsCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();
					else if (cupType == 2)
						historyInfo.rivalName = globalVariable
								.getEuropaCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();

				} else if (away == globalVariable
						.getLeague().getTeams()[globalVariable.getChosenTeam()]) {					
					// Same rules as the home branch with the sides swapped: the user wins when
					// homeGoals < awayGoals, and the opponent is the home team.
					if (roundType == 0) {
						if (cupType == 0) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.federationCupRevenue,
												3000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 3000);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													1500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 1500);
								}
							}
						} else if (cupType == 1) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.championsCupRevenue,
												12000));
								globalVariable
										.getLeague()
										.getTeams()[globalVariable
										            .getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()]
												.getMoney() + 12000);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													12000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 12000);
								} else {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													7000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 7000);
								}
							}
						} else if (cupType == 2) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.europaCupRevenue,
												4500));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 4500);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													4500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 4500);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								}
							}
						}
					}
					// Goals for are the away goals here, since the user is the away side.
					globalVariable.getStats().setGoalsScored(globalVariable.getStats().getGoalsScored() + awayGoals);
					globalVariable.getStats().setGoalsLost(globalVariable.getStats().getGoalsLost() + homeGoals);
					for (Rivalry r : userTeam.getRivalries()) {
						if (r.getSecondTeamName()
								.equals(teams
										.get(updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1)
										.getName()))
							rivalry = r.getImportance();
					}
					float skillDif = teams.get(
							updatedFixtureWeek
									.getFixtureMatches()[i]
											.getHomeTeam() - 1).getSkill()
											- teams
											.get(updatedFixtureWeek
													.getFixtureMatches()[i]
															.getAwayTeam() - 1)
															.getSkill();
					// for stats
					MatchInfo historyInfo;
					// A shootout win counts as a win here only through awayPenWin's prize money;
					// in the stats a decoded level score counts as a draw.
					if (homeGoals < awayGoals) {
						globalVariable.getStats().setWins(globalVariable.getStats().getWins() + 1);
						if (awayGoals - homeGoals >= 3)
							historyInfo = new MatchInfo(
											11,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											1,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestWin()!=null){
							if(globalVariable.getStats().getHighestWin().userGoals - globalVariable.getStats().getHighestWin().rivalGoals < awayGoals - homeGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1).getName();
								mi.userGoals = awayGoals;
								mi.rivalGoals = homeGoals;
								globalVariable.getStats().setHighestWin(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getHomeTeam() - 1).getName();
							mi.userGoals = awayGoals;
							mi.rivalGoals = homeGoals;
							globalVariable.getStats().setHighestWin(mi);
						}
					} else if (homeGoals == awayGoals) {
						globalVariable.getStats().setDraws(globalVariable.getStats().getDraws() + 1);
						historyInfo = new MatchInfo(
										0,
										skillDif,
										true,
										-1,
										rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
					} else {
						globalVariable.getStats().setLosts(globalVariable.getStats().getLosts() + 1);
						if (homeGoals - awayGoals >= 3)
							historyInfo = new MatchInfo(
											22,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											2,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestLose()!=null){
							if(globalVariable.getStats().getHighestLose().userGoals - globalVariable.getStats().getHighestLose().rivalGoals > awayGoals - homeGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1).getName();
								mi.userGoals = awayGoals;
								mi.rivalGoals = homeGoals;
								globalVariable.getStats().setHighestLose(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getHomeTeam() - 1).getName();
							mi.userGoals = awayGoals;
							mi.rivalGoals = homeGoals;
							globalVariable.getStats().setHighestLose(mi);
						}
					}
					// setting rival name of the new match history item
					if (cupType == 0)
						historyInfo.rivalName = globalVariable
								.getDomesticCup()
								.getTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();
					else if (cupType == 1)
						historyInfo.rivalName = globalVariable
								.getChampionsCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();
					else if (cupType == 2)
						historyInfo.rivalName = globalVariable
								.getEuropaCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();

				}
			}
		
		}

		// Attendance is recorded only when the user hosts away from a neutral ground. At a neutral
		// ground lastMatchHome is left unchanged, and when the user is away it is set false.
		if (homeTeam == globalVariable
				.getLeague().getTeams()[globalVariable
				                        .getChosenTeam()]) {
			if (!neutralGround) {
				// calculating attendance for current match
				globalVariable.setLastMatchHome(true);
				// Util.calculateAttendance returns three parts; their sum is what the best and
				// worst records compare.
				int attendance[] = Util.calculateAttendance(globalVariable);
				int attendance1 = attendance[0];
				int attendance2 = attendance[1];
				int attendance3 = attendance[2];
				globalVariable.setLastAttendance1(attendance1);
				globalVariable.setLastAttendance2(attendance2);
				globalVariable.setLastAttendance3(attendance3);
				// The best attendance is replaced only by a strictly larger total; the first
				// recorded home match sets it.
				if (globalVariable.getStats().getBestAttendance() != null) {
					if (globalVariable.getStats().getBestAttendance()
							.attendance < attendance1 + attendance2
							+ attendance3) {
						MatchInfo mi = new MatchInfo();
						mi.attendance = attendance1 + attendance2 + attendance3;
						mi.rivalName = awayTeam.getName();
						globalVariable.getStats().setBestAttendance(mi);
					}
				} else {
					MatchInfo mi = new MatchInfo();
					mi.attendance = attendance1 + attendance2 + attendance3;
					mi.rivalName = awayTeam.getName();
					globalVariable.getStats().setBestAttendance(mi);
				}
				// The worst attendance is replaced only by a strictly smaller total; the first
				// recorded home match sets it too.
				if (globalVariable.getStats().getWorstAttendance() != null) {
					if (globalVariable.getStats().getWorstAttendance()
							.attendance > attendance1 + attendance2
							+ attendance3) {
						MatchInfo mi = new MatchInfo();
						mi.attendance = attendance1 + attendance2 + attendance3;
						mi.rivalName = awayTeam.getName();
						globalVariable.getStats().setWorstAttendance(mi);
					}
				} else {
					MatchInfo mi = new MatchInfo();
					mi.attendance = attendance1 + attendance2 + attendance3;
					mi.rivalName = awayTeam.getName();
					globalVariable.getStats().setWorstAttendance(mi);
				}
			}
		} else
			globalVariable.setLastMatchHome(false);
		
	}
}
