package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
 */
public class CupMatchActivity extends Activity {

     /** The random object. */
private static Random random = new Random();
     
     Button button;
     Button button2;
     
	boolean pause = false;

     boolean extraTime = false;

     int penaltiesWon = -1;

     boolean neutralGround = false;

     private int cupType = 0;

     private int roundType = 0;

     private int matchType = 0;

     /**
      * -100 in both slots means there is no earlier leg.
      */
     private int[] lastResult = new int[] { -100, -100 };

     private int homeGoals = 0;

     private int awayGoals = 0;

     private int homeRedCards = 0;

     private int awayRedCards = 0;

     private int time = 0;

     private int stoppageTime = 0;

     private int stoppageTime2 = 0;

     private Handler handler = new Handler();

     int delay = 0;

     boolean ended = false;

     ListView homeListView;

     ListView awayListView;

     ListView reportListView;

     /** Cumulative probabilities of the match events, indexed by event type. */
     float[] p;

     CupMatchActivity activity = this;

     CupMatchActivity act = this;
     
     ArrayList<MatchReportEvent> matchEvents = new ArrayList();

     String actualActionPlayerName = "";

     /** The home team. */
     private STeam homeTeam;

     /** The away team. */
     private STeam awayTeam;

     /** The player home. */
     private boolean playerHome;

     private int homeSkill;

     private int awaySkill;

     private TextView homeTeamGoalsTV;

     private TextView awayTeamGoalsTV;

     private TextView commentaryTV;

     private TextView timeTV;

     /**
      * Created on the main thread, so the message sent from the worker thread dismisses the dialog
      * and finishes the activity on the UI thread.
      */
     private Handler handler2 = new Handler() {
          @Override
          public void handleMessage(Message msg) {
               dialog2.dismiss();
               super.handleMessage(msg);
               finish();
          }
     };

     ProgressDialog dialog2;

     
     
     private float homeOffsideChance = 8.0f;

     private float awayOffsideChance = 8.0f;
     
     /**
      * Count fatigue drops per team since the match began. Every 15th drop lowers that team's
      * skill.
      */
     int homeFatigueCount = 0;
     int awayFatigueCount = 0;

     private Runnable runOneMinute = new Runnable() {
          
          @Override
          public void run() {

               if(!ended & !pause){

                    delay = 0;
                    
                    time++;
                    
                    ArrayList<Map<String, String>> homeSquad = new ArrayList();

                    ArrayList<Map<String, String>> awaySquad = new ArrayList();

                    SGameData gData = (SGameData) getApplication();
                    
                    // Index i also indexes the formation's positions, so that array must be at
                    // least as long as the first team.
                    for (int i = 0; i < (int) homeTeam.getFirstTeam().size(); i++) {
                         SPlayer player = (SPlayer) homeTeam.getFirstTeam().get(i);
                         if (player.getSuspended() < 1) {
                              int skill = player.getSkill(homeTeam.getFormation().getPositions()[i]);
                              int probability = 0;
                              
                              if(playerHome){
                                   // Only the user's team uses the settings at indices 0, 9 and 10
                                   // of gData.out; the other side always rolls with '0' for all
                                   // three.
                                   probability = Util.calculateFatigueProbability(skill,gData.out.charAt(0),gData.out.charAt(9),gData.out.charAt(10));
                              }else{
                                   probability = Util.calculateFatigueProbability(skill,'0','0','0');
                              }
                              
                              // The player at index 0 gets half the fatigue chance. Probability is
                              // compared with a roll of 0 to 99, so a value of 50 means a 50%
                              // chance.
                              if(i == 0) probability = probability/2;
                              
                              int roll = random.nextInt(100);
                              if(probability > roll){
                                   // Each fatigue roll lowers fatigue by one point with a floor of
                                   // 25, so a value below 25 is raised to 25.
                                   player.setFatigue(Math.max(player.getFatigue() - 1, 25));
                                   homeFatigueCount++;
                                   // Every 15th fatigue drop across the whole team costs one skill
                                   // point, never below 10, and setVariables is called after each
                                   // such change.
                                   if(homeFatigueCount % 15 == 0){
                                        homeSkill = homeSkill - 1;
                                        if(homeSkill < 10) homeSkill = 10;
                                        setVariables();
                                   }
                              }
                              // At minute 46 each unsuspended player recovers 10 to 14 points,
                              // capped at 100. Team skill rises by one per player, so eleven
                              // available players add 11.
                              if(time == 46){
                                   player.setFatigue(Math.min(100, player.getFatigue() + random.nextInt(5) + 10));
                                   homeSkill = homeSkill + 1;
                              }
                         }
                         // Suspended players still get a row, showing their fatigue unchanged.
                         Map<String, String> datum = new HashMap<String, String>();
                         datum.put("name", player.getName());
                         datum.put("fatigue", String.valueOf(player.getFatigue()) + "%");
                         homeSquad.add(datum);
                    }
                    
                    for (int i = 0; i < (int) awayTeam.getFirstTeam().size(); i++) {
                         SPlayer player = (SPlayer) awayTeam.getFirstTeam().get(i);
                         if (player.getSuspended() < 1) {
                              int skill = player.getSkill(awayTeam.getFormation().getPositions()[i]);
                              int probability = 0;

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
                    
                    
                    homeListView = (ListView) findViewById(R.id.homeTeamSquad);
                    awayListView = (ListView) findViewById(R.id.awayTeamSquad);
                    
                    SimpleAdapter adapter = new SimpleAdapter(act, homeSquad, R.layout.left_squad_list_item,new String[] { "name", "fatigue" }, new int[] { R.id.name1, R.id.fatigue1 });
                    homeListView.setAdapter(adapter);
                    
                    // The right-hand layout shows fatigue before name, so the keys are given in
                    // that order.
                    SimpleAdapter adapter2 = new SimpleAdapter(act, awaySquad, R.layout.right_squad_list_item,new String[] { "fatigue", "name" }, new int[] { R.id.fatigue2, R.id.name2 });
                    awayListView.setAdapter(adapter2);
                           
                    boolean rivalSubs = false;

                    // The rival may substitute only in minutes 61 to 90, with a one-in-ten chance
                    // per minute, and at most three times.
                    if (time > 60 & time < 91 & Util.rivalSubstitutionsMade < 3)
                         if (random.nextInt(10) == 0) rivalSubs = true;

                    if (!extraTime) {
                         // Example: minute 93 shows "90'+3'", and minute 122 in extra time shows
                         // "120'+2'".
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

                    int count = -1;

                    float rand = random.nextFloat();
                    float sum = 0.0f;

                    // Picks an event by walking p until the running total reaches a uniform draw
                    // in [0,1). Example: p starting {0.6, 0.05, 0.05} and rand 0.62 gives count 1,
                    // a home goal. A draw of exactly 0 leaves count at -1, which matches no case.
                    // The entries of p must add up to at least any draw, or the loop reads past
                    // the end of the array.
                    while (sum < rand) {
                         count++;
                         sum += p[count];
                    }

                    commentaryTV.setTextColor(Color.WHITE);
                    commentaryTV.setText("");

                    if (!extraTime) {
                         // Forces a quiet minute at 45 and at the last minute of a period, so no
                         // goal or card lands on the minute that ends a half.
                         if (time == stoppageTime + 91) count = 0;// Normal time
                    } else {
                         if (time == stoppageTime2 + 121) count = 0;// Extra time
                    }
                    if (time == 45) count = 0;// First half

                    if (Util.substitutionsToAnnounce.size() > 0) {
                         announceSubs();
                    } else if (rivalSubs) {
                         rivalSubstitution();
                    }
                    
                    ImageButton subsButton = (ImageButton) findViewById(R.id.substitutionsButton);
                    // When substitutions are still available and the button was disabled, this
                    // minute re-enables it and no match event is played.
                    if (Util.substitutionsMade < 3 & subsButton.isEnabled() == false) {
                         subsButton.setEnabled(true);
                         subsButton.setBackgroundResource(R.drawable.arrows2);
                    } else {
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
                              // Injuries need a free user substitution, counted by
                              // Util.substitutionsMade for either side, more than four reserves
                              // and no red card for the injured team. Otherwise the minute is
                              // quiet.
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
               // Normal time ends when time reaches 91 plus stoppageTime; extra time ends at 121
               // plus stoppageTime2.
               if (!extraTime)
                    stoppageTimeEnd = stoppageTime + 91;
               else
                    stoppageTimeEnd = stoppageTime2 + 121;

               // The runnable is not reposted here, so the clock stays at 45 until it is posted
               // again.
               if (time == 45) {// end first half
                    pause = true;
                    ViewFlipper matchVF = (ViewFlipper) findViewById(R.id.matchvf);
                    matchVF.setVisibility(View.VISIBLE);
                    matchVF.setDisplayedChild(1);
                    button2.setText(R.string.continue2);
                    commentaryTV.setText(R.string.halfTime);
               } else if (time < stoppageTimeEnd & !ended) {
                    // Each simulated minute takes 300 ms plus delay, and delay is reset to 0 at
                    // the start of every played minute.
                    handler.postDelayed(this, delay + 300);
               } else {// end match
                    if (!extraTime) {
                         boolean winOrBust = false;
                         if (matchType == 1 | matchType == 2) winOrBust = true;
                         // lastResult keeps -100 until an earlier leg exists, so a single match
                         // never reaches extra time or penalties here and a draw just ends.
                         winOrBust &= lastResult[0] > -1;
                         // Aggregate is level when the earlier leg's goals plus this match's
                         // agree. lastResult[1] counts for the current home team and lastResult[0]
                         // for the current away team. Example: first leg {1, 1} and 1–1 now gives
                         // 2–2.
                         if (lastResult[1] + homeGoals == lastResult[0] + awayGoals & winOrBust) {
                              if (matchType == 1) {
                                   // With aggregate level, away goals are also level exactly when
                                   // homeGoals equals lastResult[0]. Example: {1, 1} then 1–1 goes
                                   // to extra time, while {2, 1} then 1–0 is 2–2 but ends on away
                                   // goals.
                                   if (homeGoals == lastResult[0]) {// Away goals level - extra time
                                        ended = false;
                                        extraTime = true;
                                        // Setting time to 90 makes the next run count minute 91,
                                        // and extraTime moves the end to minute 121 plus
                                        // stoppageTime2.
                                        time = 90;
                                        handler.postDelayed(this, delay + 300);
                                   } else {// Decided on away goals
                                        endMatch();
                                   }
                              } else {// extra time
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

                         if (lastResult[1] + homeGoals == lastResult[0] + awayGoals & winOrBust) {
                              if (matchType == 1) {
                                   // Extra-time goals are included, so the away-goals check is
                                   // repeated on the new totals before going to penalties.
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

     AdView mAdView;

     @Override
     protected void onDestroy() {
          ImageView homeImageView = (ImageView) findViewById(R.id.homeTeamEmblem);
          ImageView awayImageView = (ImageView) findViewById(R.id.awayTeamEmblem);

          // Clearing drawable callbacks stops the emblem and background drawables from holding
          // references to this activity's views after it is destroyed.
          homeImageView.getDrawable().setCallback(null);
          awayImageView.getDrawable().setCallback(null);

          LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);
          Drawable bgdrawable = linearLayout.getBackground();
          bgdrawable.setCallback(null);

          // initAds must have run before onPause or onDestroy, since mAdView is only set there.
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
          // A matchType 1 match cannot be left; only a notice is shown.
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
                                             dialog2 = new ProgressDialog(act);
                                             dialog2.setMessage(getResources()
                                                       .getString(
                                                                 R.string.loading));
                                             dialog2.setCancelable(false);
                                             dialog2.show();
                                             Thread thread = new Thread() {
                                                  @Override
                                                  public void run() {
                                                       // Set first so the minute loop stops simulating play
                                                       // while results are written.
                                                       ended = true;
                                                       final SGameData gData = (SGameData) getApplicationContext();
                                                       gData.setFinances(new ArrayList<>());

                                                       setResults(false, true);

                                                       Util.afterCupMatch(activity,gData, cupType, neutralGround);

                                                       String sFormation = gData.out;
                                                       // A '1' at index 9 of gData.out becomes '2'; any
                                                       // other value is kept.
                                                       String sCharacter = new StringBuilder().append(sFormation.charAt(9)).toString();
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
}
