package pl.norvimex.Manager;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class CupMatchActivity extends Activity {
	
	/** random number generator */
	private static Random random=new Random();
	
	/** home team skill */
	private int homeSkill;
	
	/** away team skill */
	private int awaySkill;
	
	/** commentary text view */
	private TextView commentaryTV;
	
	/** time text view */
	private TextView timeTV;
	
	/** true if the player's team is the home team, used for substitutions */
	private boolean playerHome;
	
	/** home team in that match */
	private STeam homeTeam;
	
	/** away team in that match */
	private STeam awayTeam;
	
	/** banner ad view */
	AdView mAdView;
	
	/** penalty shootout winner: -1 - none, 0 - home, 1 - away */
	int penaltiesWon=-1;
	
	/** if true, there is extra time in this match */
	boolean extraTime=false;
	
	/**
	 * 	0 - home goals in previous leg
	 * 	1 - away goals in previous leg
	 * 	negative if there was no previous leg
	 */
	private int[] lastResult= {-100, -100};
	
	/** 0 - domestic 1 - champions 2- europa*/
	private int cupType=0;
	
	/**
	 * 	0 - one leg
	 *  1 - first leg
	 *  2 - second leg
	 */
	private int matchType=0;
	
	/**
	 * 	0 - final
	 *  1 - semifinal
	 *  2 - quarterfinal
	 *  3 - 9-16
	 *  4 - 17-32
	 *  5 - 33-64
	 */
	private int roundType=0;
	
	/** home team goals */
	private int homeGoals=0;
	
	/** away team goals */
	private int awayGoals=0;
	
	/** match time in minutes */
	private int time=0;
	
	/** handler used for delayed commentary display*/
	private Handler handler=new Handler();
	
	
	/** current delay length*/
	int delay=0;
	
	public String getFinalActionTextOffside(String playerName, String attackingTeamName, String defendingTeamName) {
		String[] commentary={String.format(getResources().getString(R.string.finalActionText1),playerName),
				String.format(getResources().getString(R.string.finalActionText3),playerName),
				String.format(getResources().getString(R.string.finalActionText6),playerName),
				String.format(getResources().getString(R.string.finalActionText7),playerName)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	public String getCounterAttackStartedText(String attackingTeam) {
		String[] commentary={String.format(getResources().getString(R.string.counterAttackStartedText1),attackingTeam)};
		return commentary[random.nextInt(commentary.length)];
	}
	
	public String getAttackStoppedText() {
		String[] commentary={getResources().getString(R.string.attackStoppedText1)};
		return commentary[random.nextInt(commentary.length)];
	}
	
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
		
		int round=0;
		Random random=new Random();
		// first five rounds while the result is still open, then sudden death while level
		while ((round>4 & hPen==aPen) | 
				(round<5 & Math.abs(hPen-aPen)<=5-round)) {
			if (random.nextInt(10)<8) {
				homePenalties.add(1);
				hPen++;
			}
			else homePenalties.add(0);
			hKicks++;
			
			// Ends the first five rounds early once one side leads by more than the other's
			// remaining kicks. For example, 3:0 after three kicks each leaves the away side 2
			// kicks, so 3 > 2 stops it. After a home kick this leaves hKicks one more than aKicks,
			// which the display loop below relies on.
			if (round<5 & (aPen-hPen>5-hKicks | hPen-aPen>5-aKicks))
				break;
			
			if (random.nextInt(10)<8) {
				awayPenalties.add(1);
				aPen++;
			}
			else awayPenalties.add(0);
			aKicks++;
			
			// Same check after the away kick, because either side's kick can settle the result.
			if (round<5 & (aPen-hPen>5-hKicks | hPen-aPen>5-aKicks))
				break;
			
			round++;
		}
		final int hPen1=hPen;
		final int aPen1=aPen;
		
		commentaryTV.setText(getPenaltiesText());
		
		/** index of the next home kick result*/
		int hc=0;
		
		/** index of the next away kick result*/
		int ac=0;
		
		
		// Shooters are taken from first-team index 10 downward, skipping suspended players and
		// wrapping from 0 back to 10. Each side keeps its own cursor.
		int ph=10;
		int pa=10;
		// Kicks alternate home, away, home, and so on, matching the order they were drawn in. hc
		// and ac walk the two result lists separately.
		for (int k=0;k<(hKicks+aKicks);k++) {
			final int hk=hc;
			final int ak=ac;
			SPlayer penPlayer;
			final SPlayer penPlayer1;
			if (k%2==0) {
				penPlayer=(SPlayer) homeTeam.getFirstTeam().get(ph);
				while (penPlayer.getSuspended()>0) {
					if (--ph<0) ph=10;
					penPlayer=(SPlayer) homeTeam.getFirstTeam().get(ph);
				}
				penPlayer1=penPlayer;
				if (--ph<0) ph=10;
				// Kick k shows its taker at 2000+k*4000 ms and its outcome 2000 ms later. For
				// example, kick 2 shows at 10000 ms and 12000 ms.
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
							// The on-screen score counts up from 0 as each goal is shown, so it
							// only matches hPen and aPen after the last kick.
							hpenTV.setText(""+(Integer.parseInt(hpenTV.getText().toString())+1));
						}
					}
				}, 4000+k*4000);
				hc++;
			} else {
				penPlayer=(SPlayer) awayTeam.getFirstTeam().get(pa);
				while (penPlayer.getSuspended()>0) {
					if (--pa<0) pa=10;
					penPlayer=(SPlayer) awayTeam.getFirstTeam().get(pa);
					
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
			// This fires 2000 ms after the last outcome: the last outcome is at n*4000 and this at
			// n*4000+2000. The shootout cannot end level, so any result other than a home win is
			// an away win.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (hPen1>aPen1) penaltiesWon=0;
					else penaltiesWon=1;
					endMatch();
				}
			},(hKicks+aKicks)*4000+2000);
		
	
		

	}
	
	
	/** if true, the match is paused */
	boolean pause=false;
	
	/** true once the match has ended */
	boolean ended=false;
	
	/** button set to continue once the match ends */
	Button button2;

	public void endMatch() {
		
		// This guard makes the body run once. button2 is given continueString below, so a second
		// call does nothing.
		if (!button2.getText().equals(getResources().getString(R.string.continueString))) {
			// Taking 100 from the shootout winner's goals makes them negative. The winner check
			// below reads that as the shootout result.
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
			
			// Picks the tie winner in this order. First a shootout winner, marked by negative
			// goals. Then, with no previous leg, the higher score, with home taking a draw. Then
			// the aggregate, where this match's home team was away in the previous leg and so adds
			// lastResult[1]. Last come away goals, and equal away goals go to home. For example, a
			// previous leg of 2:1 and this match 1:0 gives aggregate 2:2, and away goals of 0
			// against 1 go to home.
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
			
			// A final uses the cup-specific ending. Only two-legged semifinals, quarterfinals and
			// 17-32 ties announce a winner. Everything else just says full time.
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
			
			// Shows stoppage time past 90 or 120. For example, time 93 without extra time reads
			// 90'+3'.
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
		// Finals vary the text by cup. Semifinals and quarterfinals vary it by single or
		// two-legged tie. Earlier rounds vary it by cup.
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
		// Reached only when cupType is outside 0..2.
		return "";
	}
	
	@Override
	protected void onResume() {
		pause=false;
	    super.onResume();
	    
	    mAdView.resume();
	}
	
	
	public String getSubOutText(String playerName1) {
		String[] commentary={String.format(getResources().getString(R.string.subOutText1),playerName1),
				String.format(getResources().getString(R.string.subOutText2),playerName1),
				String.format(getResources().getString(R.string.subOutText3),playerName1)};
		return commentary[random.nextInt(commentary.length)];
		}
	
	
	public String getSubInText(String playerName0) {
		String[] commentary={String.format(getResources().getString(R.string.subInText1),playerName0),
				String.format(getResources().getString(R.string.subInText2),playerName0),
				String.format(getResources().getString(R.string.subInText3),playerName0)};
		return commentary[random.nextInt(commentary.length)];
		}
	
	/**
	 * Announces every queued substitution, moves each pair into substitutionsAnnounced, and
	 * applies its effect on the player's team skill. The queue is emptied at the end.
	 */
	private void announceSubs() {
		
		Util.substitutionsMade+=Util.substitutionsToAnnounce.size();
		
		
		
		// This is the time until 1000 ms after the last on-comment. For example, 2 substitutions
		// give 4300 ms.
		delay=(Util.substitutionsToAnnounce.size()-1)*2000+2300;
		for (int is=0;is<Util.substitutionsToAnnounce.size();is++) {
			// sp[0] is the player going off and sp[1] the player coming on.
			final SPlayer[] sp=Util.substitutionsToAnnounce.get(is);
			Util.substitutionsAnnounced.add(sp);
			// Substitution is shows its off-comment at is*2000+300 ms and its on-comment at
			// is*2000+1300 ms, so pairs do not overlap.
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
			
			sp[1].setMatches(sp[1].getMatches()+1);
			sp[1].setMatchesEver(sp[1].getMatchesEver()+1);
			// This is set before the fatigue comparison below, so the incoming player always
			// counts as 100.
			sp[1].setFatigue(100);
			
			STeam playerTeam;
			
			if (playerHome) playerTeam=homeTeam;
			else playerTeam=awayTeam;
			
			int skill0=0;
			int skill1=0;
			int j=-1;
			// The incoming player must already be in the first team, because his index j gives the
			// position that both players are rated for. The outgoing player is looked up in the
			// reserve team.
			for (int i=0;i<playerTeam.getFirstTeam().size();i++) {
				SPlayer p=(SPlayer) playerTeam.getFirstTeam().get(i);
				if (p==sp[1]) {
					j=i;
					// Rating is positional skill plus three times form.
					skill0=p.getSkill(playerTeam.getFormation().getPositions()[i]);
					skill0+=p.getForm()*3;
				}
			}
			
			for (int i=0;i<playerTeam.getReserveTeam().size();i++) {
				SPlayer p=(SPlayer) playerTeam.getReserveTeam().get(i);
				if (p==sp[0]) {
					skill1=p.getSkill(playerTeam.getFormation().getPositions()[j]);
					skill1+=p.getForm()*3;
				}
			}
			
			if (playerHome) {
				// A better incoming player adds diff/11+1 and a weaker one subtracts diff/11. For
				// example, 80 against 58 adds 22/11+1 = 3.
				if (skill0>skill1)
					homeSkill+=(skill0-skill1)/11+1;
				else
					homeSkill-=(skill1-skill0)/11;
				
				// The fatigue difference works the same way with /15. For example, 100 against 70
				// adds 30/15+1 = 3.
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
		Util.substitutionsToAnnounce.clear();
	}
	

}
