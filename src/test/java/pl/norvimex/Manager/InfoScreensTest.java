/*
 * Robolectric tests of the information screens the main menu opens. Each test starts a game
 * through GameTestSupport or TablesTest, opens a screen by clicking its menu button, and compares
 * texts, list rows and visibilities with values from SGameData and the string resources. Several
 * tests change the game data directly, for example the current week, the stats, goals or match
 * results, and only then open or reopen the screen, so the screen is built from the changed data.
 * The private helpers read adapter rows as maps, the title view of a list row, and the text of a
 * view found by id.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The information screens the main menu opens: messages, phone, stats, fixtures,
 * cups and the editor, each in a new game and opened by its main-menu button.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * A new game holds three messages. Row i of the mail list shows message i of
     * game.getMessages(), and the chairman's welcome, with id 0, is the last row.
     */
    @Test
    public void inboxListsNewestFirstWithUnreadInBoldAndReadingMarksRead() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	// The menu button adds the count of unread messages in brackets after the label. A new game
	// has three.
	assertEquals(menu.getString(R.string.messages) + " (3)", text(menu, R.id.mailMenuButton));
	MailActivity screen = GameTestSupport.openScreen(menu, R.id.mailMenuButton, MailActivity.class);
	ListView list = (ListView) screen.findViewById(R.id.mailList);
	// Expected titles in row order. All three start in bold because none has been opened yet.
	int[] titles = { R.string.doctorMail1Title, R.string.assistantMail1Title, R.string.chairmanMail1Title };
	assertEquals(3, list.getAdapter().getCount());
	for (int i = 0; i < 3; i++) {
	    assertEquals(screen.getString(titles[i]), title(list, i).getText().toString());
	    assertTrue(bold(title(list, i)));
	}
	// The panel that shows a message stays hidden until a row is clicked.
	assertEquals(View.GONE, screen.findViewById(R.id.linearLayout11).getVisibility());

	// the chairman's welcome, with its three parameters
	list.performItemClick(null, 2, 2);
	// Clicking row 2 opens the chairman's message, but the message object still reports isRead
	// false right after the click. The read mark is checked further down, through the reopened
	// list and the menu count.
	SMessage chairman = game.getMessages().get(2);
	assertEquals(0, chairman.getId());
	assertFalse(chairman.isRead());
	assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout11).getVisibility());
	assertEquals(screen.getString(R.string.chairman), text(screen, R.id.mailAuthor));
	ArrayList<String> params = chairman.getContentStringParams();
	// The body is the chairmanMail1Content format filled with the message's three string
	// parameters, in their stored order.
	assertEquals(String.format(screen.getString(R.string.chairmanMail1Content), params.get(0), params.get(1), params.get(2)), text(screen, R.id.mailContent));

	// opened again, only the read message is plain; the menu counts two unread
	screen = GameTestSupport.openScreen(menu, R.id.mailMenuButton, MailActivity.class);
	// The reopened screen builds its rows again from the data, so it shows the read state left by
	// the click.
	list = (ListView) screen.findViewById(R.id.mailList);
	assertTrue(bold(title(list, 0)));
	assertTrue(bold(title(list, 1)));
	assertFalse(bold(title(list, 2)));
	// A new main menu is built so that the unread count on its button is read again from the game
	// data.
	menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	assertEquals(menu.getString(R.string.messages) + " (2)", text(menu, R.id.mailMenuButton));
    }

    /**
     * Covers the phone's four contacts and the ViewFlipper children they use: 0 for a plain reply,
     * 1 for Richie's offer and 2 for the assistant's topics.
     */
    @Test
    public void phoneCallsChairmanAssistantFansAndRichieWhoRefusesWhilePendingAndBeforeACupMatch() {
	// Austria's champion: its next match is a league match, and it plays the Champions Cup in week 1
	MainMenuActivity menu = TablesTest.newGame(R.string.austria, TablesTest.CHAMPION);
	SGameData game = GameTestSupport.game(menu);
	// getChosenTeam is a 0-based index into the league's team array.
	STeam team = game.getLeague().getTeams()[game.getChosenTeam()];
	PhoneActivity screen = GameTestSupport.openScreen(menu, R.id.phoneMenuButton, PhoneActivity.class);
	ListView contacts = (ListView) screen.findViewById(R.id.contactList);
	ViewFlipper replies = (ViewFlipper) screen.findViewById(R.id.viewFlipper9000);
	int[] names = { R.string.chairman, R.string.assistant, R.string.spokesmanForFans, R.string.richie };
	// Each contact row is a map whose "name" key holds the contact's resource string.
	assertEquals(4, contacts.getAdapter().getCount());
	for (int i = 0; i < 4; i++)
	    assertEquals(screen.getString(names[i]), ((Map<?, ?>) contacts.getAdapter().getItem(i)).get("name"));
	// no contact chosen: the call button does nothing
	screen.findViewById(R.id.callButton).performClick();
	// With no contact picked, the replies flipper stays hidden.
	assertEquals(View.GONE, replies.getVisibility());

	// Calling the chairman shows child 0, whose text is chairmanCall1 followed by chairmanCall7.
	call(screen, 0);
	assertEquals(View.VISIBLE, replies.getVisibility());
	assertEquals(0, replies.getDisplayedChild());
	assertEquals(screen.getString(R.string.chairmanCall1) + screen.getString(R.string.chairmanCall7), text(screen, R.id.call));

	// the assistant's eleven topics; 9 is the relegation, one club in Austria
	call(screen, 1);
	// The assistant's call shows child 2, which holds the topic spinner and the OK button.
	assertEquals(2, replies.getDisplayedChild());
	assertEquals(screen.getString(R.string.assistantCall1), text(screen, R.id.call3));
	Spinner topics = (Spinner) screen.findViewById(R.id.mailSpinner);
	assertEquals(11, topics.getCount());
	// After OK the flipper goes back to child 0. Its text is the greeting followed by the answer
	// for the chosen topic.
	topics.setSelection(9);
	ShadowLooper.idleMainLooper();
	screen.findViewById(R.id.okButton).performClick();
	assertEquals(0, replies.getDisplayedChild());
	assertEquals(screen.getString(R.string.assistantCall1) + String.format(screen.getString(R.string.assistantCall11), screen.getString(R.string.one)), text(screen, R.id.call));

	// before the first week the fans' spokesman names the main rival
	assertEquals(1, team.getRivalries().size());
	call(screen, 2);
	assertEquals(screen.getString(R.string.fansCall15) + String.format(screen.getString(R.string.fansCall16), team.getRivalries().get(0).getSecondTeamName())
		+ screen.getString(R.string.fansCall17), text(screen, R.id.call));

	// richie does not answer before a cup match
	game.setCurrentWeek(game.getChampionsCup().getWeekNumbers().get(0));
	// When the current week is the Champions Cup's first week, calling Richie only shows
	// notAnswering in child 0.
	call(screen, 3);
	assertEquals(0, replies.getDisplayedChild());
	assertEquals(screen.getString(R.string.notAnswering), text(screen, R.id.call));

	// before the league match of week 0 he offers to fix it against this week's rival
	game.setCurrentWeek(0);
	// Money and the size of the finance list are saved so the cost of the payment can be measured.
	int money = team.getMoney();
	int finances = game.getFinances().size();
	// Fixture team numbers are 1-based and getChosenTeam is 0-based. Chosen index 3 therefore
	// appears as 4 in the fixture, and the rival is read at number minus 1.
	FixtureMatch match = null;
	for (FixtureMatch m : game.getLeague().fixtures.fixtureWeeks[0].getFixtureMatches())
	    if (m.getHomeTeam() == game.getChosenTeam() + 1 || m.getAwayTeam() == game.getChosenTeam() + 1)
		match = m;
	// home decides which of the two fixed-match flags the payment sets.
	boolean home = match.getHomeTeam() == game.getChosenTeam() + 1;
	STeam rival = game.getLeague().getTeams()[(home ? match.getAwayTeam() : match.getHomeTeam()) - 1];
	call(screen, 3);
	assertEquals(1, replies.getDisplayedChild());
	String offer = String.format(screen.getString(R.string.richieCall2), rival.getName());
	assertEquals(offer, text(screen, R.id.call2));
	// Paying costs 100. The money drops by 100, and one finance entry, with fixingMatch and -100,
	// is appended at the old list size.
	screen.findViewById(R.id.payButton).performClick();
	assertEquals(0, replies.getDisplayedChild());
	assertEquals(offer + screen.getString(R.string.richieCall6), text(screen, R.id.call));
	assertEquals(money - 100, team.getMoney());
	assertEquals(finances + 1, game.getFinances().size());
	assertEquals(R.string.fixingMatch, game.getFinances().get(finances).getWhatStringId());
	assertEquals(-100, game.getFinances().get(finances).getHowMuch());
	// Exactly one flag is set: the home flag for a home match, the away flag otherwise. The count
	// of fixed matches becomes 1.
	assertEquals(home, game.isHomeFixedMatch());
	assertEquals(!home, game.isAwayFixedMatch());
	assertEquals(1, game.getFixedMatchesCount());

	// while that match is pending he refuses
	call(screen, 3);
	// With a fixed match pending, a second call only shows richieCall1 and takes no more money.
	assertEquals(0, replies.getDisplayedChild());
	assertEquals(screen.getString(R.string.richieCall1), text(screen, R.id.call));
	assertEquals(money - 100, team.getMoney());
    }

    /**
     * A new career shows zeros and a dash for every record. The stats are then filled in and the
     * screen is reopened to check how they are formatted.
     */
    @Test
    public void statsShowTheCareerAndItsRecords() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	StatsActivity screen = GameTestSupport.openScreen(menu, R.id.statsMenuButton, StatsActivity.class);
	// A new game has no seasons and no matches, shows goals as 0:0 and has no records yet.
	assertEquals("0", text(screen, R.id.seasonsPlayedTV));
	assertEquals("0", text(screen, R.id.matchesPlayedTV));
	assertEquals("0:0", text(screen, R.id.goalsTV));
	int[] records = { R.id.highestWinTV, R.id.highestLostTV, R.id.highestAttendanceTV, R.id.lowestAttendanceTV, R.id.mostGoalsTV, R.id.mostMatchesTV,
		R.id.mostYelCardsTV, R.id.mostRedCardsTV };
	for (int id : records)
	    assertEquals("-", text(screen, id));

	// These setters change the data the reopened screen reads. The screen is not updated while it
	// is open.
	SUserStats stats = game.getStats();
	stats.setPlayedFullSeasons(1);
	stats.setWins(5);
	stats.setDraws(2);
	stats.setLosts(3);
	stats.setGoalsScored(12);
	stats.setGoalsLost(7);
	// After construction only userGoals, rivalName and attendance are set. The same record serves
	// as both the highest win and the best attendance.
	MatchInfo win = new MatchInfo(11, 0f, true, 2, 0);
	win.userGoals = 4;
	win.rivalName = "Rival";
	win.attendance = 5000;
	stats.setHighestWin(win);
	stats.setBestAttendance(win);
	// The first-team player at index 9 gets 17 career goals and is stored as the top scorer, shown
	// as "17 - name".
	SPlayer scorer = game.getLeague().getTeams()[game.getChosenTeam()].getFirstTeam().get(9);
	scorer.setGoalsEver(17);
	stats.setMostGoals(scorer);
	screen = GameTestSupport.openScreen(menu, R.id.statsMenuButton, StatsActivity.class);
	assertEquals("1", text(screen, R.id.seasonsPlayedTV));
	// The match count is the sum of wins, draws and losses: 5 + 2 + 3 = 10. The screen and
	// getMatches agree on it.
	assertEquals("10", text(screen, R.id.matchesPlayedTV));
	assertEquals(10, stats.getMatches());
	assertEquals("5", text(screen, R.id.winsTV));
	assertEquals("2", text(screen, R.id.drawsTV));
	assertEquals("3", text(screen, R.id.lostsTV));
	assertEquals("12:7", text(screen, R.id.goalsTV));
	// Records are shown as the value, then "(vs", a line break, the rival's name and ")".
	assertEquals("4:0 (vs\nRival)", text(screen, R.id.highestWinTV));
	assertEquals("5000 (vs\nRival)", text(screen, R.id.highestAttendanceTV));
	assertEquals("17 - " + scorer.getName(), text(screen, R.id.mostGoalsTV));
	// A record that was never set still shows "-".
	assertEquals("-", text(screen, R.id.highestLostTV));
    }

    /**
     * Uses a Scottish game: twelve clubs, a table with a header row, the weekly results, the
     * scorers, and split tables late in the season.
     */
    @Test
    public void fixturesShowTheTableAnyWeeksResultsTopScorersAndScotlandsSplitTables() {
	MainMenuActivity menu = TablesTest.newGame(R.string.scotland, null);
	SGameData game = GameTestSupport.game(menu);
	STeam[] teams = game.getLeague().getTeams();
	STeam user = teams[game.getChosenTeam()];
	// week 0 played: match j ends j+1:0
	FixtureMatch[] week0 = game.getLeague().fixtures.fixtureWeeks[0].getFixtureMatches();
	// Match j of week 0 ends j+1:0, so match 5's home team wins 6:0. That is the largest margin,
	// so it leads the table.
	for (int j = 0; j < week0.length; j++)
	    TablesTest.league(game, 0, j, j + 1, 0);
	game.setCurrentWeek(1);
	STeam best = teams[week0[5].getHomeTeam() - 1];
	// (chosen + 1) % 12 picks a club other than the user's: index 11 wraps to 0. Its player gets 3
	// goals and the user's player gets 2, so exactly two scorers appear.
	SPlayer first = teams[(game.getChosenTeam() + 1) % 12].getFirstTeam().get(10);
	first.setGoals(3);
	user.getFirstTeam().get(10).setGoals(2);

	FixturesActivity screen = GameTestSupport.openScreen(menu, R.id.fixturesMenuButton, FixturesActivity.class);
	ListView table = (ListView) screen.findViewById(R.id.tableList);
	// 13 rows: a header row, whose "points" holds the pointsTable label, and then the 12 clubs.
	assertEquals(13, table.getAdapter().getCount());
	assertEquals(screen.getString(R.string.pointsTable), row(table, 0).get("points"));
	assertEquals("1.", row(table, 1).get("place"));
	assertEquals(best.getName(), row(table, 1).get("team"));
	assertEquals("1", row(table, 1).get("matches"));
	assertEquals("6:0", row(table, 1).get("goals"));
	assertEquals("3", row(table, 1).get("points"));
	// The "player" key is "true" only on the row of the user's club.
	for (int i = 1; i < 13; i++)
	    assertEquals(user.getName().equals(row(table, i).get("team")) ? "true" : "false", row(table, i).get("player"));
	assertEquals(View.GONE, screen.findViewById(R.id.tableListGroup2).getVisibility());

	// the week spinner shows the last played week; any other can be chosen
	Spinner weeks = (Spinner) screen.findViewById(R.id.spinner2);
	ListView results = (ListView) screen.findViewById(R.id.resultsList);
	// 38 weeks in the spinner. With the current week at 1, the last played week, 0, is selected.
	assertEquals(38, weeks.getCount());
	assertEquals(0, weeks.getSelectedItemPosition());
	// Week 0 has six matches, and row 2 shows match 2's result, 3:0.
	assertEquals(6, results.getAdapter().getCount());
	assertEquals(teams[week0[2].getHomeTeam() - 1].getName(), row(results, 2).get("homeTeam"));
	assertEquals("3:0", row(results, 2).get("result"));
	// Week 20 is not played yet, so its first match shows "-:-". The list is looked up again after
	// the selection.
	weeks.setSelection(20);
	ShadowLooper.idleMainLooper();
	results = (ListView) screen.findViewById(R.id.resultsList);
	FixtureMatch later = game.getLeague().fixtures.fixtureWeeks[20].getFixtureMatches()[0];
	assertEquals(teams[later.getAwayTeam() - 1].getName(), row(results, 0).get("awayTeam"));
	assertEquals("-:-", row(results, 0).get("result"));

	ListView scorers = (ListView) screen.findViewById(R.id.scorersList);
	assertEquals(View.VISIBLE, scorers.getVisibility());
	// Only two players have goals. The 3-goal player comes first, and the user's scorer is marked
	// "true".
	assertEquals(2, scorers.getAdapter().getCount());
	assertEquals(first.getName(), row(scorers, 0).get("name"));
	assertEquals(3, row(scorers, 0).get("goals"));
	assertEquals(user.getName(), row(scorers, 1).get("team"));
	assertEquals("true", row(scorers, 1).get("player"));

	// from week 33 the upper and the lower six play apart, in two tables placed 1-6 and 7-12
	game.setCurrentWeek(32);
	// With the current week at 32, one Util.nextWeek call advances the game, and the screen
	// reopened after it shows the split tables.
	Util.nextWeek(menu, game);
	screen = GameTestSupport.openScreen(menu, R.id.fixturesMenuButton, FixturesActivity.class);
	ListView upper = (ListView) screen.findViewById(R.id.tableList);
	ListView lower = (ListView) screen.findViewById(R.id.tableListGroup2);
	assertEquals(View.VISIBLE, lower.getVisibility());
	// Each table has a header plus six clubs. The leader stays at the top of the upper table. The
	// lower table is numbered 7 to 12, and its last row is coloured red.
	assertEquals(7, upper.getAdapter().getCount());
	assertEquals(7, lower.getAdapter().getCount());
	assertEquals(best.getName(), row(upper, 1).get("team"));
	assertEquals("7.", row(lower, 1).get("place"));
	assertEquals("12.", row(lower, 6).get("place"));
	assertEquals("red", row(lower, 6).get("color"));
    }

    /**
     * Plays the user's Champions Cup qualifier by hand and lets Util.nextWeek play the rest. It
     * then checks the domestic cup page and the European page with the user's group.
     */
    @Test
    public void cupsShowTheDomesticRoundsTheEuropeanRoundsAndTheUsersGroupTable() {
	MainMenuActivity menu = TablesTest.newGame(R.string.austria, TablesTest.CHAMPION);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	SChampionsCup cup = game.getChampionsCup();
	ArrayList<STeam> clubs = cup.getPlayingTeams();
	// the user's club wins its qualifier 3:0 and 0:0; the engine plays the others (weeks 1 and
	// 2) and draws the groups
	FixtureMatch first = TablesTest.userMatch(cup.getFixtureWeeks().get(0), clubs, game);
	boolean home = clubs.get(first.getHomeTeam() - 1) == user;
	// play takes home goals first, so the user's club scores 3 and concedes 0 on either side.
	TablesTest.play(first, home ? 3 : 0, home ? 0 : 3);
	TablesTest.play(TablesTest.userMatch(cup.getFixtureWeeks().get(1), clubs, game), 0, 0);
	// Starting from the cup's first week number, the two nextWeek calls run through both qualifier
	// weeks.
	game.setCurrentWeek(cup.getWeekNumbers().get(0));
	Util.nextWeek(menu, game);
	Util.nextWeek(menu, game);
	// its group g plays matches 2g and 2g+1; the second ends 0:2
	FixtureMatch[] groupWeek = cup.getFixtureWeeks().get(2).getFixtureMatches();
	// Each group plays two matches a week, so integer division of the match index by 2 gives the
	// group. For example, index 5 gives group 2, whose second match is 2 * 2 + 1 = 5.
	int group = Arrays.asList(groupWeek).indexOf(TablesTest.userMatch(cup.getFixtureWeeks().get(2), clubs, game)) / 2;
	// The group's second match ends 0:2, so its away club leads the group with 3 points.
	TablesTest.play(groupWeek[2 * group + 1], 0, 2);

	CupActivity screen = GameTestSupport.openScreen(menu, R.id.cupMenuButton, CupActivity.class);
	assertEquals(screen.getString(R.string.domesticCup), text(screen, R.id.titleTV1));
	Spinner domestic = (Spinner) screen.findViewById(R.id.domesticCupSpinner);
	ListView domesticList = (ListView) screen.findViewById(R.id.domesticCupList);
	assertEquals(game.getDomesticCup().getWeekNumbers().size(), domestic.getCount());
	assertEquals(0, domestic.getSelectedItemPosition());
	// The first domestic round lists 16 unplayed matches. Exactly one row has a "player" value
	// other than "none": the user's match.
	assertEquals(16, domesticList.getAdapter().getCount());
	int own = 0;
	for (int i = 0; i < 16; i++) {
	    assertEquals("-:-", row(domesticList, i).get("result"));
	    if (!"none".equals(row(domesticList, i).get("player")))
		own++;
	}
	assertEquals(1, own);
	// the next round is not drawn yet
	domestic.setSelection(1);
	ShadowLooper.idleMainLooper();
	// A round that is not drawn yet shows the noMatchesToShow text and hides the match list.
	assertEquals(View.VISIBLE, screen.findViewById(R.id.noMatches1TV).getVisibility());
	assertEquals(screen.getString(R.string.noMatchesToShow), text(screen, R.id.noMatches1TV));
	assertEquals(View.GONE, domesticList.getVisibility());

	// page 2: the Champions Cup at its next round, the group stage, with the user's group: its
	// two matches and its table
	screen.findViewById(R.id.cupsNextButton).performClick();
	// The next button flips to child 1, the Champions Cup page.
	assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper3)).getDisplayedChild());
	assertEquals(screen.getString(R.string.championsCup), text(screen, R.id.titleTV2));
	Spinner rounds = (Spinner) screen.findViewById(R.id.europeanCupSpinner);
	ListView matches = (ListView) screen.findViewById(R.id.championsCupList);
	// 15 rounds. Position 2, the group stage, is preselected as the round after the two qualifier
	// weeks.
	assertEquals(15, rounds.getCount());
	assertEquals(2, rounds.getSelectedItemPosition());
	Spinner groups = (Spinner) screen.findViewById(R.id.groupSelectSpinner);
	ListView table = (ListView) screen.findViewById(R.id.groupTableList);
	assertEquals(View.VISIBLE, groups.getVisibility());
	assertEquals(8, groups.getCount());
	// The group spinner starts at the user's group, and the match list shows that group's two
	// matches.
	assertEquals(group, groups.getSelectedItemPosition());
	assertEquals(2, matches.getAdapter().getCount());
	assertEquals("0:2", row(matches, 1).get("result"));
	// The group table has a header plus four clubs. Row 1 is the 0:2 winner, with 3 points,
	// coloured green. Exactly one row belongs to the user.
	assertEquals(5, table.getAdapter().getCount());
	assertEquals(clubs.get(groupWeek[2 * group + 1].getAwayTeam() - 1).getName(), row(table, 1).get("team"));
	assertEquals("3", row(table, 1).get("points"));
	assertEquals("green", row(table, 1).get("color"));
	int userRows = 0;
	for (int i = 1; i < 5; i++)
	    if ("true".equals(row(table, i).get("player")))
		userRows++;
	assertEquals(1, userRows);

	// the first qualifying round: its ten ties, played, and no group table
	rounds.setSelection(0);
	ShadowLooper.idleMainLooper();
	// Qualifying round 0 lists ten ties, all played, and hides the group spinner and the group
	// table.
	assertEquals(10, matches.getAdapter().getCount());
	for (int i = 0; i < 10; i++)
	    assertNotEquals("-:-", row(matches, i).get("result"));
	assertEquals(View.GONE, groups.getVisibility());
	assertEquals(View.GONE, table.getVisibility());
    }

    /**
     * The editor changes the game objects while the user types. Saving writes only the changed
     * team to customData, which then enables the custom option on the title screen.
     */
    @Test
    public void editorRenamesATeamAndAPlayerChangesANationalityAndSavesThemAsCustomData() throws Exception {
	// Austria's champion has one rival
	MainMenuActivity menu = TablesTest.newGame(R.string.austria, TablesTest.CHAMPION);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	Rivalry rivalry = user.getRivalries().get(0);
	// The rivalry stores only the second club's name, so the club is found by comparing names.
	STeam rival = null;
	for (STeam t : game.getLeague().getTeams())
	    if (t.getName().equals(rivalry.getSecondTeamName()))
		rival = t;
	EditActivity screen = GameTestSupport.openScreen(menu, R.id.editButton, EditActivity.class);
	EditText teamName = (EditText) screen.findViewById(R.id.teamName);
	EditText playerName = (EditText) screen.findViewById(R.id.playerName);
	Spinner nationality = (Spinner) screen.findViewById(R.id.playerNationality);
	// the league's teams in order of name: step to the rival
	for (int i = 0; i < 10 && !teamName.getText().toString().equals(rival.getName()); i++)
	    screen.findViewById(R.id.teamNextButton).performClick();
	assertEquals(rival.getName(), teamName.getText().toString());
	// The editor opens a club at its first-team player at index 0.
	SPlayer player = rival.getFirstTeam().get(0);
	assertEquals(player.getName(), playerName.getText().toString());
	assertEquals(player.getNationality(), nationality.getSelectedItem());

	nationality.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	// Picks a nationality other than the current one, ARG unless the player already has it and BEL
	// then, so the change can be seen.
	String nation = "ARG".equals(player.getNationality()) ? "BEL" : "ARG";
	for (int i = 0; i < nationality.getCount(); i++)
	    if (nation.equals(nationality.getItemAtPosition(i)))
		nationality.setSelection(i);
	ShadowLooper.idleMainLooper();
	teamName.setText("Feldberg Rovers");
	playerName.setText("Jan Testowy");
	// The edits reach the data as the text changes, without saving: the club's name, the rivalry's
	// second name, and the player's name and nationality.
	assertEquals("Feldberg Rovers", rival.getName());
	assertEquals("Feldberg Rovers", rivalry.getSecondTeamName());
	assertEquals("Jan Testowy", player.getName());
	assertEquals(nation, player.getNationality());

	// Saving runs behind a dialog. The wait ends when the customDataSaved file exists and the
	// latest dialog is no longer showing.
	screen.findViewById(R.id.saveButton).performClick();
	final File saved = new File(screen.getFilesDir(), "customDataSaved");
	GameTestSupport.waitUntil(() -> saved.exists() && !ShadowDialog.getLatestDialog().isShowing());
	// customData holds a serialized SavedNamesInfo with one entry, for the changed club. Its first
	// five items are the emblem, club name, player name, nationality and position.
	ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(screen.getFilesDir(), "customData")));
	SavedNamesInfo names = (SavedNamesInfo) in.readObject();
	in.close();
	assertEquals(1, names.getTeams().size());
	assertEquals(Arrays.asList(rival.getEmblem(), "Feldberg Rovers", "Jan Testowy", nation, player.getPosition()), names.getTeams().get(0).subList(0, 5));
	// the title screen now offers the custom data for a new game
	StartView title = GameTestSupport.startTitleScreen();
	// With custom data saved, a new title screen enables the custom-data option.
	assertTrue(((RadioButton) title.findViewById(R.id.customRB)).isEnabled());
    }

    /** The editor brought back after its game data is gone starts the game over at the title screen. */
    @Test
    public void editorWithoutGameDataRestartsTheGame() {
	// Built with no game started, the editor starts StartView instead.
	EditActivity screen = Robolectric.buildActivity(EditActivity.class).setup().get();
	assertEquals(StartView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the contact at that row and calls. */
    private static void call(PhoneActivity screen, int contact) {
	// The row's real view is passed to performItemClick so the contact is picked the way a tap
	// picks it. The call button is pressed afterwards.
	ListView contacts = (ListView) screen.findViewById(R.id.contactList);
	contacts.performItemClick(contacts.getAdapter().getView(contact, null, contacts), contact, contact);
	screen.findViewById(R.id.callButton).performClick();
    }

    /**
     * Every adapter used here returns a map keyed by column name, such as "team", "result" or
     * "player".
     */
    private static Map<?, ?> row(ListView list, int position) {
	return (Map<?, ?>) list.getAdapter().getItem(position);
    }

    private static TextView title(ListView list, int position) {
	// The row view is built fresh from the adapter, so the title's style reflects the data as it
	// is now.
	return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title);
    }

    /** Bold as drawn: a bold typeface, or a regular one made bold. */
    private static boolean bold(TextView view) {
	// && binds tighter than ||, so a fake-bold paint counts as bold even when the typeface is
	// null.
	return view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0 || view.getPaint().isFakeBoldText();
    }

    /**
     * Reads the text of the view with that id as a String.
     */
    private static String text(Activity screen, int id) {
	return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
