/*
 * Builds the football world for a new game and for cup draws. It reads nationalities and teams
 * through a database helper and fills every team with randomly generated starters and reserves. It
 * can lay user-edited team and player names from the private "customData" file over those squads,
 * then splits the teams into a league and a non-league list inside an SGameData. Each player comes
 * from a weighted draw over nationalities and their first names, plus a skill around a
 * strength-based average. That skill feeds a per-position map in which the main position is
 * highest, three neighbouring positions come next and the rest are lowest. The nations list and
 * its chance total sum are shared state: the constructors and the two team-fetching methods reload
 * both before any player is drawn, open the database before reading teams, and close it once the
 * teams are read.
 */
package pl.norvimex.Manager;

import android.content.Context;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Random;

public class Generator {

	/**
	 * Database helper; every loading path makes a new one, copies the database, opens it, reads
	 * from it and closes it through closeDB.
	 */
	private DataBaseHelper dbh;
	/**
	 * Needed for the localized "abroad" label, the database helper and opening the private
	 * "customData" file.
	 */
	private Context ctx;
	/**
	 * Nationalities to draw from, each with a chance weight, weighted first names and a surname
	 * list; replaced whenever a loading path fetches the nations of a country.
	 */
	private ArrayList<Nationality> nations = new ArrayList<Nationality>();
	/**
	 * Static, so every Generator instance draws from one shared random sequence.
	 */
	private static Random random = new Random();
	private SGameData gameData;
	/**
	 * Sum of every nationality's chance in nations and the upper bound of the weighted draws. The
	 * constructors and the two team-fetching methods recompute it, but setNations does not. It
	 * must be positive before any method calling random.nextInt(sum) runs, because nextInt rejects
	 * zero.
	 */
	private int sum;
	/**
	 * League id whose own three-letter code the nationality-restricting generators compare
	 * against; set by the five- and three-argument constructors and by setCountry.
	 */
	private int country; 
	
	/**
	 * Leaves every field at its default: ctx and dbh are null and sum is 0, so only the plain
	 * getters and setters can be used on an instance built this way.
	 */
	public Generator(Context context, boolean newGame){
	}
	
	/**
	 * Loads the nationalities of the given league, totals their chances and, for a new game,
	 * builds the whole game data at once, including custom names when useCustomData is set.
	 */
	public Generator(Context context, boolean newGame, int country, boolean realistic, boolean useCustomData){
		ctx = context;	
		this.country = country;
		dbh = new DataBaseHelper(context);
		// Errors from copying or opening the database are swallowed; the reads below then run
		// against whatever state the helper is left in.
		try {
			dbh.copyDataBase();
			dbh.open();
			}catch(Exception e){
			}
			setNations(dbh.getNations(country));
			// With chances 5, 3 and 2 the total is 10, so later draws pick a number from 1 to 10.
			sum = 0;
			for(Nationality n : nations){
			sum += n.getChance();	
			}
			// generateGameData reads the teams and then closes the database. Without newGame the
			// database stays open for the caller, who closes it with closeDB.
			if(newGame)
				this.generateGameData(country, realistic, useCustomData);
		}
	
	/**
	 * Only stores the context, so dbh stays null and sum stays 0. getTopTeamsFromNation and
	 * getOtherTeamsFromNation rebuild both, which makes them usable after this constructor.
	 */
	public Generator(Context context, boolean newGame, boolean realistic, boolean forCups){
		ctx = context;	
	}
	
	/**
	 * Works like the five-argument constructor but is fixed to league 1, loads nations through the
	 * helper's getNations overload without a country, and never applies custom data.
	 */
	public Generator(Context context, boolean newGame, boolean realistic){
		ctx = context;	
		this.country = 1;
		dbh = new DataBaseHelper(context);
		try {
			dbh.copyDataBase();
			dbh.open();
			}catch(Exception e){
			}
		setNations(dbh.getNations());
		sum = 0;
		for(Nationality n : nations){
		sum += n.getChance();	
		}
		if(newGame)
			this.generateGameData(1, realistic, false);
		}
	public DataBaseHelper getDBH(){
		return dbh;
	}	
	
	public int getCountry(){
		return country;
	}
	
	/**
	 * Changes only which code the restricted generators exclude or require; nations and teams are
	 * not reloaded.
	 */
	public void setCountry(int country){
		this.country = country;
	}
	
	/**
	 * Creates a fresh SGameData, gives it a symbol and a league sized for the id, and generates
	 * squads for every team of the country. It then applies custom names and splits the teams into
	 * league and non-league lists. It needs the database open and closes it after reading the
	 * teams.
	 */
	private void generateGameData(int country, boolean realistic, boolean useCustomData){
		this.gameData = new SGameData();
		this.gameData.setRealisticMode(realistic);
		// Two-letter league symbol per id; an id that is not listed leaves the symbol unset.
		if(country == 1)
			this.gameData.setLeagueSymbol("PL");
		if(country == 2)
			this.gameData.setLeagueSymbol("EN");
		if(country == 3)
			this.gameData.setLeagueSymbol("IT");
		if(country == 4)
			this.gameData.setLeagueSymbol("ES");
		if(country == 5)
			this.gameData.setLeagueSymbol("FR");
		if(country == 6)
			this.gameData.setLeagueSymbol("NL");
		if(country == 7)
			this.gameData.setLeagueSymbol("DE");
		if(country == 8)
			this.gameData.setLeagueSymbol("PT");
		if(country == 9)
			this.gameData.setLeagueSymbol("TR");
		if(country == 10)
			this.gameData.setLeagueSymbol("RU");	
		if(country == 11)
			this.gameData.setLeagueSymbol("UA");
		if(country == 12)
			this.gameData.setLeagueSymbol("GR");
		if(country == 15)
			this.gameData.setLeagueSymbol("CH");
		if(country == 16)
			this.gameData.setLeagueSymbol("AT");
		if(country == 19)
			this.gameData.setLeagueSymbol("SC");
		if(country == 28)
			this.gameData.setLeagueSymbol("BG");
		if(country == 13)
			this.gameData.setLeagueSymbol("BE");
		if(country == 22)
			this.gameData.setLeagueSymbol("RO");
		if(country == 23)
			this.gameData.setLeagueSymbol("SE");
		if(country == 29)
			this.gameData.setLeagueSymbol("HU");
		if(country == 20)
			this.gameData.setLeagueSymbol("CZ");
		if(country == 21)
			this.gameData.setLeagueSymbol("HR");
		if(country == 25)
			this.gameData.setLeagueSymbol("SV");
		SLeague league = null;
		// Only the listed ids are supported here: any other id leaves league null, and the
		// setTeams call at the end needs a league object.
		if(country == 1)
			league = new SLeague(16);
		else if(country == 2)
			league = new SLeague(20);
		else if(country == 3)
			league = new SLeague(20);
		else if(country == 4)
			league = new SLeague(20);
		else if(country == 5)
			league = new SLeague(20);
		else if(country == 6)
			league = new SLeague(18);
		else if(country == 7)
			league = new SLeague(18);
		else if(country == 8)
			league = new SLeague(16);
		else if(country == 9)
			league = new SLeague(18);
		else if(country == 10)
			league = new SLeague(116);
		else if(country == 11)
			league = new SLeague(16);
		else if(country == 12)
			league = new SLeague(18);
		else if(country == 15)
			league = new SLeague(10);
		else if(country == 16)
			league = new SLeague(10);
		else if(country == 19)
			league = new SLeague(12);
		else if(country == 28)
			league = new SLeague(16);
		else if(country == 13)
			league = new SLeague(16);
		else if(country == 22)
			league = new SLeague(18);
		else if(country == 23)
			league = new SLeague(16);
		else if(country == 29)
			league = new SLeague(16);
		else if(country == 20)
			league = new SLeague(16);
		else if(country == 21)
			league = new SLeague(112);
		else if(country == 25)
			league = new SLeague(16);
		// Teams are read before the database is closed, because nothing below reads from it again.
		ArrayList<STeam> teams = dbh.getTeams(country);
		this.closeDB();
		// One reserve slot per position in a fixed order, with the goalkeeper at index 0.
		Position[] reservePositions = new Position[10];
		reservePositions[0] = Position.GK;
		reservePositions[1] = Position.LB;
		reservePositions[2] = Position.CB;
		reservePositions[3] = Position.RB;
		reservePositions[4] = Position.LM;
		reservePositions[5] = Position.CM;
		reservePositions[6] = Position.RM;
		reservePositions[7] = Position.LF;
		reservePositions[8] = Position.CF;
		reservePositions[9] = Position.RF;

		SavedNamesInfo sni = null;
		if(useCustomData){
		try{
		// The custom file holds a single serialized SavedNamesInfo. If reading fails, the
		// exception is printed, sni stays null and the teams keep the database's names.
		FileInputStream fis = ctx.openFileInput("customData");
		ObjectInputStream ois = new ObjectInputStream(fis);
		sni = (SavedNamesInfo) ois.readObject();
		ois.close();
		fis.close();	
		} catch(Exception e){
			e.printStackTrace();
		}
		}
		// Each team gets eleven starters, one for each slot of its formation in slot order, all at
		// the team's skill, and then a reserve squad.
		for(STeam t : teams){
			ArrayList<SPlayer> firstTeam = new ArrayList<SPlayer>();
			ArrayList<SPlayer> reserveTeam = new ArrayList<SPlayer>();
			// For these three emblems one formation slot gets a player with a fixed name and
			// nationality, aged 18, instead of a drawn one. The loops around it fill the other ten
			// slots, so the team still has eleven starters in slot order.
			if(t.getEmblem().equals("saintetienne")){
				for(int i=0; i<2; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
				firstTeam.add(this.generateCustomPlayer(t.getSkill(), t.getFormation().getPositions()[2], true, t, realistic, "Jean Exemple", "FRA", 18));
				for(int i=3; i<11; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			}
			else if(t.getEmblem().equals("azzurrinapoli")){
				for(int i=0; i<7; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
				firstTeam.add(this.generateCustomPlayer(t.getSkill(), t.getFormation().getPositions()[7], true, t, realistic, "Marco Esempio", "ITA", 18));
				for(int i=8; i<11; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			}
			else if(t.getEmblem().equals("amsterdam")){
				for(int i=0; i<7; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
				firstTeam.add(this.generateCustomPlayer(t.getSkill(), t.getFormation().getPositions()[7], true, t, realistic, "Jan Voorbeeld", "NED", 18));
				for(int i=8; i<11; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			}	
			else{
				for(int i=0; i<11; i++)
					firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			}
				
			// up to three random outfield reserve positions are left empty
			int skipA = random.nextInt(9) + 1;
			// Each skip index lies between 1 and 9, so the goalkeeper at index 0 is always
			// generated. Equal draws skip fewer slots, so a team ends up with 7 to 9 reserves;
			// skips of 4, 4 and 8, for example, leave 8.
			int skipB = random.nextInt(9) + 1;
			int skipC = random.nextInt(9) +1;
			for(int i=0; i<10; i++)
				if(i != skipC & i != skipA & i != skipB)
					reserveTeam.add(this.generatePlayer(t.getSkill(), reservePositions[i], false, t, realistic));
			// The squads must be stored on the team before the custom overlay, because it reads
			// them back through getFirstTeam and getReserveTeam.
			t.setFirstTeam(firstTeam);
			t.setReserveTeam(reserveTeam);
			// Each custom entry is a list holding the emblem, the edited team name, and then
			// triples of player name, nationality and Position. Entries match teams by emblem, so
			// only the team's name and listed players change.
			if(sni != null){
				for(int a=0; a<sni.getTeams().size(); a++){
				ArrayList tList = sni.getTeams().get(a);	
				String emblem = tList.get(0).toString();
				String editedName = tList.get(1).toString();
				if(t.getEmblem().equals(emblem)){
					t.setName(editedName);
					// The entries after the first two must come in full triples, since each pass
					// reads i+2 to i+4. For a list of 8 entries, i=0 reads indexes 2 to 4, i=3
					// reads 5 to 7, and i=6 stops because 6 is not below 6.
					for(int i=0; i<tList.size()-2; i=i+3){
						boolean playerEdited = false;
						String playerName = tList.get(i+2).toString();	 
						String playerNationality = tList.get(i+3).toString();	
						Position playerPosition = (Position) tList.get(i+4);
						// The first starter with the same position that is not yet marked gets the
						// custom name and nationality; count -1 marks it so a second triple for
						// that position moves on to the next player.
						for(int b=0; b<t.getFirstTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getFirstTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
							}
						}
						}
						// Reserves are searched only when no starter was renamed, since
						// playerEdited is already true otherwise.
						for(int b=0; b<t.getReserveTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getReserveTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
								
							}
							}
						}
						// When no unmarked player of that position exists, a new reserve is
						// generated, given the custom name and nationality, and marked, so every
						// triple ends up on exactly one player.
						if(!playerEdited){
							t.getReserveTeam().add(this.generatePlayer(t.getSkill(), playerPosition, false, t, realistic));
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setName(playerName);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setNationality(playerNationality);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).count = -1;
						}
					}
				}
			}	
			}
		}
		
		// Teams flagged isLeague go into a fixed-size array sized per league id, and the rest into
		// the non-league list stored on the game data.
		ArrayList<STeam> nonLeagueTeams = new ArrayList<STeam>();
		STeam[] leagueTeams = null;
		if(country == 1)
			leagueTeams = new STeam[16];
		else if(country == 2)
			leagueTeams = new STeam[20];
		else if(country == 3)
			leagueTeams = new STeam[20];
		else if(country == 4)
			leagueTeams = new STeam[20];
		else if(country == 5)
			leagueTeams = new STeam[20];
		else if(country == 6)
			leagueTeams = new STeam[18];
		else if(country == 7)
			leagueTeams = new STeam[18];
		else if(country == 8)
			leagueTeams = new STeam[16];
		else if(country == 9)
			leagueTeams = new STeam[18];
		else if(country == 10)
			leagueTeams = new STeam[16];
		else if(country == 11)
			leagueTeams = new STeam[16];
		else if(country == 12)
			leagueTeams = new STeam[18];
		else if(country == 15)
			leagueTeams = new STeam[10];
		else if(country == 16)
			leagueTeams = new STeam[10];
		else if(country == 19)
			leagueTeams = new STeam[12];
		else if(country == 28)
			leagueTeams = new STeam[16];
		else if(country == 13)
			leagueTeams = new STeam[16];
		else if(country == 22)
			leagueTeams = new STeam[18];
		else if(country == 23)
			leagueTeams = new STeam[16];
		else if(country == 29)
			leagueTeams = new STeam[16];
		else if(country == 20)
			leagueTeams = new STeam[16];
		else if(country == 21)
			leagueTeams = new STeam[12];
		else if(country == 25)
			leagueTeams = new STeam[16];
		// Fills leagueTeams in database order. The number of teams flagged isLeague must not
		// exceed the array length for the id, and any unused slots stay null.
		int i = 0;
		for(STeam t : teams)
			if(t.isLeague()){
				leagueTeams[i] = t;
				i++;
			}
			else nonLeagueTeams.add(t);
		this.gameData.setNonLeagueTeams(nonLeagueTeams);
		league.setTeams(leagueTeams);
		this.gameData.setLeague(league);	
	}
	
	/**
	 * Requires dbh to have been created by a constructor or a loading method.
	 */
	public void closeDB(){
		dbh.close();
	}
	
	
	/**
	 * Returns no player; callers always get null.
	 */
	public SPlayer generatePlayer(){
		return null;
	}
	
	/**
	 * Makes a random player from outside the league: a weighted nationality other than the
	 * league's own, a position picked uniformly, a skill of 50 to 90 and an age of 18 to 35,
	 * attached to a placeholder team.
	 */
	public SPlayer generatePlayer(boolean realistic){
			// Placeholder club named by the localized abroad string, with zero and null values for
			// the other fields.
			STeam abroad = new STeam(ctx.getResources().getString(R.string.abroad), 0, 0.0f, null, null, 0, 0, 0, null);
			String ctr = "";

			// Three-letter code of the league's own nationality; an unlisted id leaves it empty,
			// which then excludes only a nationality with an empty code.
			if(country == 1)
				ctr = "POL";
			else if(country == 2)
				ctr = "ENG";
			else if(country == 3)
				ctr = "ITA";
			else if(country == 4)
				ctr = "SPA";
			else if(country == 5)
				ctr = "FRA";
			else if(country == 6)
				ctr = "NED";
			else if(country == 7)
				ctr = "GER";
			else if(country == 8)
				ctr = "POR";
			else if(country == 9)
				ctr = "TUR";
			else if(country == 10)
				ctr = "RUS";	
			else if(country == 11)
				ctr = "UKR";
			else if(country == 12)
				ctr = "GRE";
			else if(country == 15)
				ctr = "SUI";
			else if(country == 16)
				ctr = "AUT";
			else if(country == 19)
				ctr = "SCO";
			else if(country == 28)
				ctr = "BUL";
			else if(country == 13)
				ctr = "BEL";
			else if(country == 22)
				ctr = "ROM";
			else if(country == 23)
				ctr = "SER";
			else if(country == 29)
				ctr = "HUN";
			else if(country == 20)
				ctr = "CZE";
			else if(country == 21)
				ctr = "CRO";
			else if(country == 25)
				ctr = "SWE";
			int randN;
			int chanceSum;
			int i;
			String nationality;
			// draw a weighted nationality other than the league's own
			do{
				// Weighted pick: randN runs from 1 to sum, and the index advances until the
				// running total reaches it. With chances 5, 3 and 2 and randN 7, the totals are 5
				// and then 8, so index 1 is chosen.
				randN = random.nextInt(sum)+1;
				chanceSum = 0;
				i=-1;
				do{
					i++;
					chanceSum += nations.get(i).getChance();
				}	
				while(chanceSum < randN);
				nationality = nations.get(i).getNationality();
			}
			while(nationality.equals(ctr));
			// Same weighted pick over the chosen nationality's first names, which must have a
			// positive chance total for nextInt.
			int sum2 = 0;
			for(Name n : nations.get(i).getNames())
				sum2 += n.getChance();
			randN = random.nextInt(sum2)+1;
			chanceSum = 0;
			int j=-1;
			do{
				j++;
				chanceSum += nations.get(i).getNames().get(j).getChance();
			}
			while(chanceSum < randN);
			String name = nations.get(i).getNames().get(j).getName();
			// The surname is uniform over the nationality's list, which must not be empty.
			String surname = nations.get(i).getSurnames().get(random.nextInt(nations.get(i).getSurnames().size()));
			String finalName;
			// nextInt(5) > 0 holds for 4 of its 5 values, so a BRA player is named by first name
			// alone 80% of the time.
			if(nationality.equals("BRA") && random.nextInt(5) > 0){
				finalName = name;
			}
			else
				finalName = name + " " + surname;
			// nextInt(41) gives 0 to 40, so the skill runs from 50 to 90.
			int skill = random.nextInt(41)+70-20;
			EnumMap<Position, Integer> skills = new EnumMap<Position, Integer>(Position.class);
			Position[] allPositions = new Position[]{Position.GK, Position.LB, Position.CB, Position.RB, Position.LM, Position.CM, Position.RM, Position.LF, Position.CF, Position.RF};
			Position position = allPositions[random.nextInt(10)];
			// Every position first gets skill minus 40 plus 0 to 19, which is skill-40 to
			// skill-21. The three neighbours of the main position are overwritten with skill-20 to
			// skill-1. Each value is at least 1, and a goalkeeper has no neighbours. With skill
			// 60, neighbours score 40 to 59 and the rest 20 to 39.
			switch(position){
			case GK:
				for(Position p : allPositions)
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				break;
			case LB:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.CB | p == Position.RB | p == Position.LM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case CB:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.LB | p == Position.RB | p == Position.CM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case RB:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.LB | p == Position.CB | p == Position.RM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case LM:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.LB | p == Position.CM | p == Position.RM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case CM:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.CB | p == Position.LM | p == Position.RM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case RM:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.RB | p == Position.LM | p == Position.CM)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case LF:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.CF | p == Position.LM | p == Position.RF)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case CF:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.RF | p == Position.CM | p == Position.LF)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			case RF:
				for(Position p : allPositions){
					skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
					if(p == Position.LF | p == Position.CM | p == Position.CF)
						skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
				break;
			}
			// Overwrites the main position's entry, so it holds the full skill rather than a
			// reduced value.
			skills.put(position, skill);
			int age = random.nextInt(18)+18;
		return new SPlayer(finalName, nationality, position, skills, age, false, abroad, realistic);	
	}
	
	/**
	 * Same as the next overload, except the nationality is nations.get(nat) rather than a weighted
	 * draw; nat must be a valid index into nations.
	 */
	public SPlayer generatePlayer(float strength, Position position, boolean firstTeam, STeam team, int nat, boolean realistic){
		// The average is strength*50 minus half of strength*10, each truncated to int. Strength
		// 2.0 gives 100 - 10 = 90, so skills land between 80 and 100.
		int averageSkill = (int)(strength*50.0f)-(int)(strength*10.0f)/2;
		int randN = random.nextInt(sum)+1;
		String nationality = nations.get(nat).getNationality();
		int sum2 = 0;
		for(Name n : nations.get(nat).getNames())
			sum2 += n.getChance();
		randN = random.nextInt(sum2)+1;
		int chanceSum = 0;
		int j=-1;
		do{
			j++;
			chanceSum += nations.get(nat).getNames().get(j).getChance();
		}
		while(chanceSum < randN);
		String name = nations.get(nat).getNames().get(j).getName();
		String surname = nations.get(nat).getSurnames().get(random.nextInt(nations.get(nat).getSurnames().size()));
		String finalName;
		if(nationality.equals("BRA") && random.nextInt(5) > 0){
			finalName = name;
		}
		else
			finalName = name + " " + surname;
		// averageSkill - 10 to averageSkill + 10, with no clamping.
		int skill = random.nextInt(21)+averageSkill-10;
		EnumMap<Position, Integer> skills = new EnumMap<Position, Integer>(Position.class);
		Position[] allPositions = new Position[]{Position.GK, Position.LB, Position.CB, Position.RB, Position.LM, Position.CM, Position.RM, Position.LF, Position.CF, Position.RF};
		// Secondary skills follow the same neighbour table as the abroad generator.
		switch(position){
		case GK:
			for(Position p : allPositions)
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
			break;
		case LB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.RB | p == Position.LM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.RB | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CB | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.LM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RB | p == Position.LM | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CF | p == Position.LM | p == Position.RF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RF | p == Position.CM | p == Position.LF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LF | p == Position.CM | p == Position.CF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		}
		skills.put(position, skill);
		// Age 18 to 35.
		int age = random.nextInt(18)+18;
		return new SPlayer(finalName, nationality, position, skills, age, firstTeam, team, realistic);	
	}
	
	/**
	 * Main squad generator used by all the team-building paths: it draws a weighted nationality
	 * from all of nations without exclusions and builds the skill map around the given position.
	 */
	public SPlayer generatePlayer(float strength, Position position, boolean firstTeam, STeam team, boolean realistic){
		int averageSkill = (int)(strength*50.0f)-(int)(strength*10.0f)/2;
		// Weighted nationality pick over the whole list, as in the abroad generator but without
		// redrawing.
		int randN = random.nextInt(sum)+1;
		int chanceSum = 0;
		int i=-1;
		do{
			i++;
			chanceSum += nations.get(i).getChance();
		}	
		while(chanceSum < randN);
		String nationality = nations.get(i).getNationality();
		int sum2 = 0;
		for(Name n : nations.get(i).getNames())
			sum2 += n.getChance();
		randN = random.nextInt(sum2)+1;
		chanceSum = 0;
		int j=-1;
		do{
			j++;
			chanceSum += nations.get(i).getNames().get(j).getChance();
		}
		while(chanceSum < randN);
		String name = nations.get(i).getNames().get(j).getName();
		String surname = nations.get(i).getSurnames().get(random.nextInt(nations.get(i).getSurnames().size()));
		String finalName;
		if(nationality.equals("BRA") && random.nextInt(5) > 0){
			finalName = name;
		}
		else
			finalName = name + " " + surname;
		// Skill is averageSkill - 10 to averageSkill + 10; a strength of 2.0 gives 80 to 100.
		int skill = random.nextInt(21)+averageSkill-10;
		EnumMap<Position, Integer> skills = new EnumMap<Position, Integer>(Position.class);
		Position[] allPositions = new Position[]{Position.GK, Position.LB, Position.CB, Position.RB, Position.LM, Position.CM, Position.RM, Position.LF, Position.CF, Position.RF};
		switch(position){
		case GK:
			for(Position p : allPositions)
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
			break;
		case LB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.RB | p == Position.LM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.RB | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CB | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.LM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RB | p == Position.LM | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CF | p == Position.LM | p == Position.RF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RF | p == Position.CM | p == Position.LF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LF | p == Position.CM | p == Position.CF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		}
		skills.put(position, skill);
		int age = random.nextInt(18)+18;
		return new SPlayer(finalName, nationality, position, skills, age, firstTeam, team, realistic);	
	}
	/**
	 * Makes an 18-year-old of the league's own nationality. Its skill comes from a fixed base,
	 * shifted by level, clamped to 20 to 90, and given the same neighbour skill map; a null
	 * position is replaced by a random one.
	 */
	public SPlayer generateYoungPlayer(float strength, Position position, boolean firstTeam, STeam team, int level, boolean realistic){
		// The strength argument is replaced by 1.4, so every youth player starts from the same
		// average and only level and chance make calls differ.
		strength = 1.4f;
		int averageSkill = (int)(strength*50.0f)-(int)(strength*10.0f)/2;
		String ctr = "";
		if(country == 1)
			ctr = "POL";
		else if(country == 2)
			ctr = "ENG";
		else if(country == 3)
			ctr = "ITA";
		else if(country == 4)
			ctr = "SPA";
		else if(country == 5)
			ctr = "FRA";
		else if(country == 6)
			ctr = "NED";
		else if(country == 7)
			ctr = "GER";
		else if(country == 8)
			ctr = "POR";
		else if(country == 9)
			ctr = "TUR";
		else if(country == 10)
			ctr = "RUS";	
		else if(country == 11)
			ctr = "UKR";
		else if(country == 12)
			ctr = "GRE";
		else if(country == 15)
			ctr = "SUI";
		else if(country == 16)
			ctr = "AUT";
		else if(country == 19)
			ctr = "SCO";
		else if(country == 28)
			ctr = "BUL";
		else if(country == 13)
			ctr = "BEL";
		else if(country == 22)
			ctr = "ROM";
		else if(country == 23)
			ctr = "SER";
		else if(country == 29)
			ctr = "HUN";
		else if(country == 20)
			ctr = "CZE";
		else if(country == 21)
			ctr = "CRO";
		else if(country == 25)
			ctr = "SWE";
		int randN;
		int chanceSum;
		int i;
		String nationality;
		// youth players always have the league's own nationality
		do{
			// Weighted draw, repeated until the league's own code comes up; nations must contain
			// that code with a positive chance for the loop to finish.
			randN = random.nextInt(sum)+1;
			chanceSum = 0;
			i=-1;
			do{
				i++;
				chanceSum += nations.get(i).getChance();
			}	
			while(chanceSum < randN);
			nationality = nations.get(i).getNationality();
		}
		while(!nationality.equals(ctr));
		int sum2 = 0;
		for(Name n : nations.get(i).getNames())
			sum2 += n.getChance();
		randN = random.nextInt(sum2)+1;
		chanceSum = 0;
		int j=-1;
		do{
			j++;
			chanceSum += nations.get(i).getNames().get(j).getChance();
		}
		while(chanceSum < randN);
		String name = nations.get(i).getNames().get(j).getName();
		String surname = nations.get(i).getSurnames().get(random.nextInt(nations.get(i).getSurnames().size()));
		String finalName;
		if(nationality.equals("BRA") && random.nextInt(5) > 0){
			finalName = name;
		}
		else
			finalName = name + " " + surname;
		int skill = random.nextInt(21)+averageSkill-10;
		// Level -1 lowers skill by 18, adds 20 back with chance 1 in 30, and 1 in 15 of those gain
		// 12 more. Levels 0 and 1 subtract 13 and 5 and boost by 17 or 15 with chance 1 in 25.
		// Level 2 keeps the base, boosting by 15 with chance 1 in 20 and then 10 more with chance
		// 1 in 15. Any other level leaves skill unchanged.
		switch(level){
		case -1:
			skill = skill-18;
			int rand = random.nextInt(30);
			if(rand == 1){
				skill = skill+20;
				rand = random.nextInt(15);
				if(rand == 1)
					skill = skill + 12;
			}
			break;
		case 0:
			skill = skill-13;
			rand = random.nextInt(25);
			if(rand == 1){
				skill = skill+17;
				rand = random.nextInt(15);
				if(rand == 1)
					skill = skill + 12;
			}
			break;
		case 1:
			skill = skill-5;
			rand = random.nextInt(25);
			if(rand == 1){
				skill = skill+15;
				rand = random.nextInt(15);
				if(rand == 1)
					skill = skill + 12;
			}
			break;
		case 2:
			skill = skill+0;
			rand = random.nextInt(20);
			if(rand == 1){
				skill = skill+15;
				rand = random.nextInt(15);
				if(rand == 1)
					skill += 10;
			}
			break;
		}
		// Clamping after the level shift means a boosted draw of 95 becomes 90 and a lowered draw
		// of 15 becomes 20.
		if(skill > 90)
			skill = 90;
		if(skill < 20)
			skill = 20;
		EnumMap<Position, Integer> skills = new EnumMap<Position, Integer>(Position.class);
		Position[] allPositions = new Position[]{Position.GK, Position.LB, Position.CB, Position.RB, Position.LM, Position.CM, Position.RM, Position.LF, Position.CF, Position.RF};
		// Only this generator accepts a null position, and a random one is used in its place.
		if(position == null)
		position = allPositions[random.nextInt(10)];
		switch(position){
		case GK:
			for(Position p : allPositions)
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
			break;
		case LB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.RB | p == Position.LM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.RB | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CB | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.LM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RB | p == Position.LM | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CF | p == Position.LM | p == Position.RF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RF | p == Position.CM | p == Position.LF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LF | p == Position.CM | p == Position.CF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
				}
			break;
		}
		skills.put(position, skill);
		// Youth players always start at age 18.
		int age  = 18;
		return new SPlayer(finalName, nationality, position, skills, age, firstTeam, team, realistic);	
	}
	public void setGameData(SGameData gameData) {
		this.gameData = gameData;
	}
	public SGameData getGameData() {
		return gameData;
	}
	/**@param nations the nations to set*/
	public void setNations(ArrayList<Nationality> nations) {
		this.nations = nations;
	}
	/**@return the nations*/
	public ArrayList<Nationality> getNations() {
		return nations;
	}
	
	/**
	 * Reads the country's top teams and builds full squads for them, with optional custom names.
	 * Unless firstTime is set, it returns them reordered by a skill-weighted random draw.
	 */
	public ArrayList<STeam> getTopTeamsFromNation(int howMany, int country, boolean realistic, boolean firstTime, boolean useCustomData){
		// Replaces dbh and reloads nations and sum for this country, so the draws below use that
		// country's weights; the country field itself is not changed.
		dbh = new DataBaseHelper(ctx);
		try {
			dbh.copyDataBase();
			dbh.open();
			}catch(Exception e){
			}
			nations = dbh.getNations(country);
			sum = 0;
			for(Nationality n : nations){
			sum += n.getChance();	
			}
			ArrayList<STeam> tmpTeams;
			// firstTime reads through getTopTeams2011 and returns the teams in the order the query
			// gives; otherwise getTopTeams is used and the order is redrawn below.
			if(firstTime)
				tmpTeams = dbh.getTopTeams2011(country, howMany);
			else
				tmpTeams = dbh.getTopTeams(country, howMany);
			for(int i=0; i<tmpTeams.size(); i++){
			this.closeDB();
		}
		Position[] reservePositions = new Position[10];
		reservePositions[0] = Position.GK;
		reservePositions[1] = Position.LB;
		reservePositions[2] = Position.CB;
		reservePositions[3] = Position.RB;
		reservePositions[4] = Position.LM;
		reservePositions[5] = Position.CM;
		reservePositions[6] = Position.RM;
		reservePositions[7] = Position.LF;
		reservePositions[8] = Position.CF;
		reservePositions[9] = Position.RF;
		
		SavedNamesInfo sni = null;
		if(useCustomData){
		try{
		FileInputStream fis = ctx.openFileInput("customData");
		ObjectInputStream ois = new ObjectInputStream(fis);
		sni = (SavedNamesInfo) ois.readObject();
		ois.close();
		fis.close();	
		} catch(Exception e){
			e.printStackTrace();
		}
		}
		// Squads are built as in generateGameData: eleven formation starters and 7 to 9 reserves,
		// with the goalkeeper always present, but without fixed-name slots.
		for(STeam t : tmpTeams){
			ArrayList<SPlayer> firstTeam = new ArrayList<SPlayer>();
			ArrayList<SPlayer> reserveTeam = new ArrayList<SPlayer>();
			for(int i=0; i<11; i++)
				firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			int skipA = random.nextInt(9)+1;
			int skipB = random.nextInt(9)+1;
			int skipC = random.nextInt(9)+1;
			for(int j=0; j<10; j++){
				if(j != skipC & j != skipA & j != skipB)
					reserveTeam.add(this.generatePlayer(t.getSkill(), reservePositions[j], false, t, realistic));
			}
			t.setFirstTeam(firstTeam);
			t.setReserveTeam(reserveTeam);
			// The custom overlay works exactly as in generateGameData: matching by emblem, triples
			// after two header entries, and count -1 marking renamed players.
			if(sni != null){
				for(int a=0; a<sni.getTeams().size(); a++){
				ArrayList tList = sni.getTeams().get(a);	
				String emblem = tList.get(0).toString();
				String editedName = tList.get(1).toString();
				if(t.getEmblem().equals(emblem)){
					t.setName(editedName);
					for(int i=0; i<tList.size()-2; i=i+3){
						boolean playerEdited = false;
						String playerName = tList.get(i+2).toString();	 
						String playerNationality = tList.get(i+3).toString();	
						Position playerPosition = (Position) tList.get(i+4);
						for(int b=0; b<t.getFirstTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getFirstTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
							}
						}
						}
						for(int b=0; b<t.getReserveTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getReserveTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
							}
							}
						}
						if(!playerEdited){
							t.getReserveTeam().add(this.generatePlayer(t.getSkill(), playerPosition, false, t, realistic));
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setName(playerName);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setNationality(playerNationality);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).count = -1;
						}
					}
				}
			}	
			}
		}
		if(!firstTime){
			// order teams by a weighted random draw; stronger teams tend to come first
			ArrayList probs = new ArrayList();
			// This local sum hides the field, so the nationality total stays unchanged.
			int sum = 0;
			// min is the lowest skill*10 among the teams, capped at 100 by its starting value.
			int min = 100;
			for(int i=0; i<tmpTeams.size(); i++)
				if((int)(tmpTeams.get(i).getSkill()*10.0f) < min)
					min = (int)(tmpTeams.get(i).getSkill()*10.0f);
			for(int i=0; i<tmpTeams.size(); i++){
				// Weights are skill*10 minus min plus 1, so the weakest team gets 1. Skills 1.5,
				// 1.8 and 2.0 give 15, 18 and 20, min 15, weights 1, 4 and 6, sum 11; the
				// strongest is picked first with chance 6 in 11.
				probs.add((int)((tmpTeams.get(i).getSkill()*10.0f)-min+1));
				sum += (Integer)probs.get(i);
			}
			ArrayList<STeam> sortedTeams = new ArrayList<STeam>();
			Random rand3 = new Random();
			int n = tmpTeams.size();
			// Each pass moves one team from tmpTeams to sortedTeams, so after n passes tmpTeams is
			// empty and sortedTeams holds every team once.
			for (int i=0; i<n; ++i){
				boolean next = false;
				int k = rand3.nextInt(sum);
				int sum2=0;
				for(int j=0; j<tmpTeams.size(); j++){
					sum2 += (Integer)probs.get(j);
					// k from 0 to sum-1 falls in the band of the first team whose running total
					// passes it. After a removal, next blocks further picks in this pass. Weights
					// are rebuilt with the original min, so each stays at least 1 and sum stays
					// positive while teams remain.
					if(!next & k < sum2){
						sortedTeams.add(tmpTeams.get(j));
						next = true;
						tmpTeams.remove(j);
						probs = new ArrayList();
						sum=0;
						for(int l=0; l<tmpTeams.size(); l++){
							probs.add((int)((tmpTeams.get(l).getSkill()*10.0f)-min+1));
							sum += (Integer)probs.get(l);
						}
						}
				}
			}
			tmpTeams = sortedTeams;
			return tmpTeams;
		}
		else{
			return tmpTeams;	
		}
	}
	
	/**
	 * Reads the country's domestic cup teams and gives them full squads and optional custom names
	 * in the same way as the other loading methods.
	 */
	public ArrayList<STeam> getOtherTeamsFromNation(int country, boolean realistic, boolean all, boolean useCustomData){
		dbh = new DataBaseHelper(ctx);
		try {
			dbh.copyDataBase();
			dbh.open();
			}catch(Exception e){
			}
			nations = dbh.getNations(country);
			sum = 0;
			for(Nationality n : nations){
			sum += n.getChance();	
			}
			// all is passed to the query; teams are read and the database closed before any player
			// is generated.
			ArrayList<STeam> tmpTeams = dbh.getDomesticCupTeams(country, all);
			this.closeDB();
		Position[] reservePositions = new Position[10];
		reservePositions[0] = Position.GK;
		reservePositions[1] = Position.LB;
		reservePositions[2] = Position.CB;
		reservePositions[3] = Position.RB;
		reservePositions[4] = Position.LM;
		reservePositions[5] = Position.CM;
		reservePositions[6] = Position.RM;
		reservePositions[7] = Position.LF;
		reservePositions[8] = Position.CF;
		reservePositions[9] = Position.RF;
		
		SavedNamesInfo sni = null;
		if(useCustomData){
		try{
		FileInputStream fis = ctx.openFileInput("customData");
		ObjectInputStream ois = new ObjectInputStream(fis);
		sni = (SavedNamesInfo) ois.readObject();
		ois.close();
		fis.close();	
		} catch(Exception e){
			e.printStackTrace();
		}
		}
		for(STeam t : tmpTeams){
			ArrayList<SPlayer> firstTeam = new ArrayList<SPlayer>();
			ArrayList<SPlayer> reserveTeam = new ArrayList<SPlayer>();
			for(int i=0; i<11; i++)
				firstTeam.add(this.generatePlayer(t.getSkill(), t.getFormation().getPositions()[i], true, t, realistic));
			int skipA = random.nextInt(9)+1;
			int skipB = random.nextInt(9)+1;
			int skipC = random.nextInt(9)+1;
			for(int j=0; j<10; j++){
				if(j != skipC & j != skipA & j != skipB)
					reserveTeam.add(this.generatePlayer(t.getSkill(), reservePositions[j], false, t, realistic));
			}
			t.setFirstTeam(firstTeam);
			t.setReserveTeam(reserveTeam);
			if(sni != null){
				for(int a=0; a<sni.getTeams().size(); a++){
				ArrayList tList = sni.getTeams().get(a);	
				String emblem = tList.get(0).toString();
				String editedName = tList.get(1).toString();
				if(t.getEmblem().equals(emblem)){
					t.setName(editedName);
					for(int i=0; i<tList.size()-2; i=i+3){
						boolean playerEdited = false;
						String playerName = tList.get(i+2).toString();	 
						String playerNationality = tList.get(i+3).toString();	
						Position playerPosition = (Position) tList.get(i+4);
						for(int b=0; b<t.getFirstTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getFirstTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
							}
						}
						}
						for(int b=0; b<t.getReserveTeam().size(); b++){
							if(!playerEdited){	
							SPlayer defaultPlayer = t.getReserveTeam().get(b);
							if(defaultPlayer.getPosition() == playerPosition & defaultPlayer.count != -1){
								defaultPlayer.setName(playerName);	
								defaultPlayer.setNationality(playerNationality);	
								defaultPlayer.count = -1;
								playerEdited = true;
							}
							}
						}
						if(!playerEdited){
							t.getReserveTeam().add(this.generatePlayer(t.getSkill(), playerPosition, false, t, realistic));
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setName(playerName);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).setNationality(playerNationality);
							t.getReserveTeam().get(t.getReserveTeam().size()-1).count = -1;
						}
					}
				}
			}	
			}
		}
		// With all false the order is shuffled uniformly; with all true it stays as the query
		// returned it.
		if(!all){
			Collections.shuffle(tmpTeams);
		}
		return tmpTeams;
	}
	/**
	 * Builds a player with a given name, nationality and age, using the same skill and neighbour
	 * rules as the squad generator. It never touches nations or sum, so it works whatever state
	 * they are in.
	 */
	public SPlayer generateCustomPlayer(float strength, Position position, boolean firstTeam, STeam team, boolean realistic, String name, String nationality, int ageYears){
		int averageSkill = (int)(strength*50.0f)-(int)(strength*10.0f)/2;
		// averageSkill - 10 to averageSkill + 10, the same range as a drawn squad player of that
		// strength.
		int skill = random.nextInt(21)+averageSkill-10;
		EnumMap<Position, Integer> skills = new EnumMap<Position, Integer>(Position.class);
		Position[] allPositions = new Position[]{Position.GK, Position.LB, Position.CB, Position.RB, Position.LM, Position.CM, Position.RM, Position.LF, Position.CF, Position.RF};
		switch(position){
		case GK:
			for(Position p : allPositions)
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
			break;
		case LB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.RB | p == Position.LM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.RB | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RB:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CB | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LB | p == Position.CM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CB | p == Position.LM | p == Position.RM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RM:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RB | p == Position.LM | p == Position.CM)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case LF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.CF | p == Position.LM | p == Position.RF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case CF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.RF | p == Position.CM | p == Position.LF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		case RF:
			for(Position p : allPositions){
				skills.put(p, Math.max(1, skill-40+random.nextInt(20)));
				if(p == Position.LF | p == Position.CM | p == Position.CF)
					skills.put(p, Math.max(1, skill-20+random.nextInt(20)));
			}
			break;
		}
		skills.put(position, skill);
		return new SPlayer(name, nationality, position, skills, ageYears, firstTeam, team, realistic);	
	}
	
}
