package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class CupMatchActivity extends Activity
{
	private static Random random = new Random();	// losowanie różnych rzeczy
	private boolean playerHome;			// czy gracz gra w roli gospodarza
	boolean pause = false;							// flaga pauzy
	private int homeSkill;
	private int awaySkill;
	
	private STeam homeTeam;							// gospodarz
	private STeam awayTeam;							// gość
	private int homeGoals = 0;							// ilość strzelonych goli gospodarza
	private int awayGoals = 0;							// ilość strzelonych goli gościa 
	private TextView homeTeamGoalsTV;					// TextView z ilością goli gospodarza
	private TextView awayTeamGoalsTV;					// TextView z ilością goli gościa
	
	private TextView commentaryTV;						// TextView z komentarzem spikera
	
	private int time = 0;								// zmienna przechowująca minuty meczu
	private Handler handler = new Handler();			// Handler - potrzebny do uruchamiania różnych rzeczy ze zwłoką czasową
	int delay = 0;										// zmienna opóźnienia dla Handlera - jak dużo trzeba wstrzymywać mecz przy różnych komunikatach 
	CupMatchActivity activity = this;						// obiekt Activity mojej aktywności - czyli mnie samego
	ArrayList<MatchReportEvent> matchEvents = new ArrayList<MatchReportEvent>();	// lista zdarzeń meczu

	private void freeKick(final STeam attackingTeam, STeam defendingTeam)
	{
		// Distance is 19 to 37 metres inclusive. 19 to 27 (9 of 19 values) leads to a direct shot,
		// and 28 to 37 leads to a cross.
		final int length = random.nextInt(19) + 19;	// losowanie odległości od bramki
    	boolean shoot = false;
    	if(length < 28) shoot = true;

    	if(shoot)
    	{
	    	// właściwe strzelanie
    		final SPlayer scorer;				// piłkarz strzelający = strzelec gola
	    	// losuj strzelca
	    	
	    	SPlayer potScorer = getPlayerToScore(attackingTeam);
	    	// Candidates are redrawn until one has no suspension. At least one candidate from
	    	// getPlayerToScore must be unsuspended for this loop to end.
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
    					// time is read when this runnable fires, not when it was posted. Past 90
    					// minutes it is written as stoppage time, so time 93 gives " 90'+3'".
    					String timeStr = " " + time + "'";
    					if(time > 90)
    						timeStr = " 90'+" + (time - 90) + "'";

    					if(homeTeam == attackingTeam)
    					{
    				    	// The report line is built before the goal counter below is
    				    	// incremented, hence the +1: 1:0 before a home goal is reported as
    				    	// "2:0". Moving the increment above this block would need the +1
    				    	// removed.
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
			    		// The name shown is whoever sits at index 0 of the defending first team.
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
    		
	    	SPlayer potAssistman = getPlayerToScore(attackingTeam);
	    	while(potAssistman.getSuspended() > 0)
	    	{
		    	potAssistman = getPlayerToScore(attackingTeam);
	    	}
     		assistman = potAssistman;
	    	
	    	SPlayer potScorer = getPlayerToScore(attackingTeam);
	    	// The scorer must be unsuspended and must differ from the assistant. Players are
	    	// compared by name, so two players with equal names are never paired.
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
    				    	// The same +1 rule applies here, because the counters are only
    				    	// incremented further down.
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

	private void injury(final STeam attackingTeam, final STeam defendingTeam)
	{
		final SPlayer playerIn;			// gracz wchodzący na boisko
		final SPlayer playerOut;		// gracz schodzący z boiska (kontuzjowany)

		// The & operators bind tighter than |, so this reads (home and player at home) or (away
		// and player away). It is true only when the injured side is the player's own team, and
		// every operand is always evaluated.
		if(attackingTeam == homeTeam & playerHome | attackingTeam == awayTeam & !playerHome)
		{
			delay = 3300;
			// The index runs from 1 to 10, so slot 0 is never injured. Players with a suspension
			// above 1, or already injured, are redrawn, so the loop ends only if such an eligible
			// player exists in slots 1 to 10.
			int inj = random.nextInt(10) + 1;
			while(attackingTeam.getFirstTeam().get(inj).getSuspended() > 1 | attackingTeam.getFirstTeam().get(inj).getInjured() == 1)
			{
				inj = random.nextInt(10) + 1;
			}

			final int injured = inj;
			// The injury flag is set at once; only the commentary is delayed.
			attackingTeam.getFirstTeam().get(injured).setInjured((byte) 1);
			
			handler.postDelayed(new Runnable()
	    	{
				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.injuryText1), attackingTeam.getFirstTeam().get(injured).getName(), attackingTeam.getName()));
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
					// The pause flag is set before the substitutions screen opens with the
					// "injury" extra. The substitutions button is then disabled.
					pause = true;
					Intent intent = new Intent(CupMatchActivity.this, SubsActivity.class);
					intent.putExtra("injury", true);
					startActivity(intent);

					ImageButton subButton = (ImageButton) findViewById(R.id.substitutionsButton);
					subButton.setEnabled(false);
					subButton.setBackgroundResource(R.drawable.arrows2disabled);
				}
			}, 2300);	
			
		}
		else		// przeciwnicy robią zmianę
		{
			delay = 3300;
			Util.rivalSubstitutionsMade++;
			
			// losuj następcę
			int s = random.nextInt(attackingTeam.getReserveTeam().size());
			SPlayer in = attackingTeam.getReserveTeam().get(s);
			boolean contains = Util.rivalPlayersNotAllowedIn.contains(in);
				
			while(in.getPosition() == Position.GK | contains)
			{
				s = random.nextInt(attackingTeam.getReserveTeam().size());
				contains = Util.rivalPlayersNotAllowedIn.contains(attackingTeam.getReserveTeam().get(s));
				in = attackingTeam.getReserveTeam().get(s);
			}
			playerIn = in;
						
			// szukaj schodzącego za kontuzjowanego
			SPlayer out = null;
			int i = 0;
			int playedPosition = -1;
			// jeśli póki co nie znaleziony schodzący to szukaj dalej
			while(i < attackingTeam.getFirstTeam().size())
			{
				if(attackingTeam.getFirstTeam().get(i).getPosition() == playerIn.getPosition() 
						& !Util.rivalPlayersNotAllowedOut.contains(attackingTeam.getFirstTeam().get(i)))
				{
					out = attackingTeam.getFirstTeam().get(i);
					attackingTeam.getFirstTeam().set(i, playerIn);
					attackingTeam.getReserveTeam().set(s, out);
					break;
				}

				i++;
			}
			
			if(out == null)
			{
				// With no match, slot 8 is swapped regardless of position or of whether that
				// player came on earlier.
				out = attackingTeam.getFirstTeam().get(8);
				attackingTeam.getFirstTeam().set(8, playerIn);
				attackingTeam.getReserveTeam().set(s, out);
			}
			playerOut = out;

			// ustaw wchodzącemu 100% kondycji
			playerIn.setFatigue(100);
			
			int skill1 = 0;
			int skill2 = 0;
			
			int playerInPosition = -1;
			// znajdź pozycję wchodzącego i jego umiejętności na niej
			for(i = 0; i < attackingTeam.getFirstTeam().size(); i++)
			{
				SPlayer p = attackingTeam.getFirstTeam().get(i);
				if(p == playerIn)
				{
					playerInPosition = i;
					skill1 = p.getSkill(attackingTeam.getFormation().getPositions()[i]);
					// dodaj do tego formę
					skill1 += p.getForm() * 3;
					break;
				}
			}
			
			// umiejętności schodzącego na tej samej pozycji
			for(i = 0; i < attackingTeam.getReserveTeam().size(); i++)
			{
				SPlayer p = attackingTeam.getReserveTeam().get(i);
				if(p == playerOut)
				{
					playedPosition = playerInPosition;
					skill2 = p.getSkill(attackingTeam.getFormation().getPositions()[playedPosition]);
					// dodaj do tego formę
					skill2 += p.getForm() * 3;
				}

			}
						
			// zmiana skilla
			if(!playerHome)
			{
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
			
			// These lists keep every swap, so later substitutions can neither bring back nor take
			// off the same players.
			Util.rivalPlayersNotAllowedIn.add(playerOut);	// schodzący nie może już wrócić na boisko
			Util.rivalPlayersNotAllowedOut.add(playerIn);	// wchodzący nie może już zejść z boiska
			
    		handler.postDelayed(new Runnable()
	    	{

				@Override
				public void run()
				{
					commentaryTV.setText(String.format(getResources().getString(R.string.injuryText1), playerOut.getName(), attackingTeam.getName()));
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

	public void rivalSubstitution()
	{
		Util.rivalSubstitutionsMade++;
		delay = 2300;
		
		final SPlayer playerIn;			// gracz wchodzący na boisko
		final SPlayer playerOut;		// gracz schodzący z boiska
		final STeam team;
		// The rival is whichever side the player is not.
		if(playerHome) team = awayTeam;
		else team = homeTeam;
		
		// losuj następcę
    	int s = random.nextInt(team.getReserveTeam().size());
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
    		// A value below 1 counts as not suspended. Suspended players are never chosen to come
    		// off by the position search.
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
        	
    	if(out == null)
    	{
        	out = team.getFirstTeam().get(8);
        	team.getFirstTeam().set(8, playerIn);
        	team.getReserveTeam().set(s, out);
    	}
    	playerOut = out;

    	// ustaw wchodzącemu 100% kondycji
		playerIn.setFatigue(100);
    	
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

	public String getFreeKickShootText(String playerName)
	{
		String[] commentary =
		{
			String.format(getResources().getString(R.string.finalActionText1), playerName),
			String.format(getResources().getString(R.string.finalActionText7), playerName)
		};
		// One of the listed phrases is picked at random, with equal odds.
		return commentary[random.nextInt(commentary.length)];
	}
	
	public String getFreeKickShoot2Text(String playerName)
	{
		String[] commentary =
		{
			String.format(getResources().getString(R.string.finalActionText6), playerName)
		};
		// There is only one phrase, so index 0 is always returned.
		return commentary[0];
	}
	
	public String getInjuryText()
	{
		String[] commentary =
		{
			getResources().getString(R.string.injuryText2),
			getResources().getString(R.string.injuryText3)
		};
		return commentary[random.nextInt(commentary.length)];
	}
	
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
}
