/*
 * Drives the club screens of a new game through Robolectric and checks both the widgets and the
 * shared game objects each screen edits. Every test builds a game, opens a screen by clicking its
 * main-menu button, then clicks buttons, selects spinner items or types text. The assertions read
 * the SGameData and the user's STeam directly, so they see whatever the screen changed. Spinner
 * selections are followed by idling the main looper so the selection listeners have run before
 * anything is checked. The helpers at the end read list rows as maps, dialog titles and messages,
 * and the newest finance entry.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The club screens the main menu opens: team, transfers, youth, stadium and
 * finances, each in a new game and opened by its main-menu button.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {
    @Test
    public void teamScreenShowsTheSquadAndSetsFormationSwapTrainingAndTactics() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	// The team the screens edit is the league entry at chosenTeam, so changes made through the
	// screen show up on this object.
	STeam team = userTeam(game);
	TeamActivity screen = GameTestSupport.openScreen(menu, R.id.teamMenuButton, TeamActivity.class);
	ListView first = (ListView) screen.findViewById(R.id.firstSquad);
	ListView reserve = (ListView) screen.findViewById(R.id.reserve);
	// Each list has one row per player of its squad, so a row position can stand for the player at
	// that index.
	assertEquals(team.getFirstTeam().size(), first.getAdapter().getCount());
	assertEquals(team.getReserveTeam().size(), reserve.getAdapter().getCount());

	// 5-3-2 (item 1): the rows take the positions of the new formation's slots
	select(screen, R.id.spinner3, 1);
	assertEquals(5, team.getFormation().getDefenders());
	assertEquals(3, team.getFormation().getMidfielders());
	first = (ListView) screen.findViewById(R.id.firstSquad);
	// Row i must carry the position of formation slot i, so rows and slots pair up by index after
	// the formation change.
	for (int i = 0; i < first.getAdapter().getCount(); i++)
	    assertEquals(team.getFormation().getPositions()[i], row(first, i).get("position"));

	// Clicking row 0 selects the first starter; the info button then opens a dialog titled with
	// that player's name.
	first.performItemClick(null, 0, 0);
	screen.findViewById(R.id.info1button).performClick();
	assertEquals(team.getFirstTeam().get(0).getName(), title(ShadowAlertDialog.getLatestAlertDialog()));

	// swap needs a row in each list: with the starter alone it does nothing
	SPlayer starter = team.getFirstTeam().get(0);
	screen.findViewById(R.id.replace_button).performClick();
	assertSame(starter, team.getFirstTeam().get(0));
	// Once a reserve row is selected as well, the swap puts the substitute at index 0 of the first
	// team and moves the starter into the reserves; the first-squad list is read again to check
	// its shown name.
	SPlayer substitute = team.getReserveTeam().get(0);
	reserve.performItemClick(null, 0, 0);
	screen.findViewById(R.id.replace_button).performClick();
	assertSame(substitute, team.getFirstTeam().get(0));
	assertTrue(team.getReserveTeam().contains(starter));
	assertEquals(substitute.getName(), row((ListView) screen.findViewById(R.id.firstSquad), 0).get("name"));

	// On the training page, item 0 is checked as intensity -1 and item 2 as intensity 1.
	screen.findViewById(R.id.teamNextButton).performClick();
	select(screen, R.id.goalkeepersSpinner, 0);
	select(screen, R.id.forwardsSpinner, 2);
	assertEquals(-1, game.getGkTrainingIntensity());
	assertEquals(1, game.getfTrainingIntensity());

	screen.findViewById(R.id.teamNextButton2).performClick();
	// game.out holds the tactics as characters: gameplay item 2 is stored as '3' at index 0, and
	// the characters at 3, 4 and 10 are checked after the tackling choice and the two check boxes.
	select(screen, R.id.gameplaySpinner, 2);
	select(screen, R.id.tacklingSpinner, 0);
	screen.findViewById(R.id.offsideTrapsCheckBox).performClick();
	screen.findViewById(R.id.extraBonusesCheckBox).performClick();
	assertEquals('3', game.out.charAt(0));
	assertEquals('1', game.out.charAt(3));
	assertEquals('1', game.out.charAt(4));
	assertEquals('1', game.out.charAt(10));
    }

    /** After the process was recreated the game data is gone: the team screen starts the launcher again. */
    @Test
    public void teamScreenWithoutGameDataRelaunchesTheGame() {
	// The activity is built without the game data set, the state of a process that was recreated.
	GameTestSupport.assertRelaunches(Robolectric.buildActivity(TeamActivity.class));
    }

    @Test
    public void transfersBuySellReleaseAndInfoWithMoneyShortAndNoBuyer() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam team = userTeam(game);
	TransfersActivity screen = GameTestSupport.openScreen(menu, R.id.transfersMenuButton, TransfersActivity.class);
	ListView buyList = (ListView) screen.findViewById(R.id.buyList);
	assertEquals(game.getTransferList().size(), buyList.getAdapter().getCount());
	assertEquals(Util.format(team.getMoney(), game), text(screen, R.id.balanceTextView1));

	// a player listed by a league club, so the seller gets a replacement
	int chosen = 0;
	// Players of clubs named by the abroad string are skipped; if every listed player were abroad,
	// get would throw once chosen passed the end of the list.
	while (((SPlayer) game.getTransferList().get(chosen)).getTeam().getName().equals(screen.getString(R.string.abroad)))
	    chosen++;
	SPlayer bought = (SPlayer) game.getTransferList().get(chosen);
	STeam seller = bought.getTeam();
	// The buy list's rows follow the transfer list's order, so row chosen is the player picked
	// above.
	buyList.performItemClick(null, chosen, chosen);
	screen.findViewById(R.id.info1button).performClick();
	assertEquals(bought.getName(), title(ShadowAlertDialog.getLatestAlertDialog()));

	// A balance exactly equal to the price is refused with the can't-afford toast, and neither the
	// transfer list nor the money changes.
	team.setMoney((int) bought.getValue());
	screen.findViewById(R.id.buyButton).performClick();
	assertEquals(screen.getString(R.string.youCantAfford), ShadowToast.getTextOfLatestToast());
	assertTrue(game.getTransferList().contains(bought));
	assertEquals((int) bought.getValue(), team.getMoney());

	// With 1000 more than the price the purchase goes through: the balance drops to 1000 and the
	// player joins the user's reserves. The seller's reserve count stays the same, because it
	// receives a replacement for the player it sold.
	team.setMoney((int) bought.getValue() + 1000);
	int sellerReserves = seller.getReserveTeam().size();
	buyList.performItemClick(null, chosen, chosen);
	screen.findViewById(R.id.buyButton).performClick();
	assertFalse(game.getTransferList().contains(bought));
	assertTrue(team.getReserveTeam().contains(bought));
	assertSame(team, bought.getTeam());
	assertFalse(seller.getReserveTeam().contains(bought));
	assertEquals(sellerReserves, seller.getReserveTeam().size());
	assertEquals(1000, team.getMoney());
	assertEquals(Util.format(1000, game), text(screen, R.id.balanceTextView1));
	// The purchase is recorded under transfersIn as minus the player's value.
	assertLastFinance(game, R.string.transfersIn, (int) -bought.getValue());

	screen.findViewById(R.id.transfersNextButton).performClick();
	ShadowLooper.idleMainLooper();
	ListView sellList = (ListView) screen.findViewById(R.id.sellList);
	SPlayer offered = team.getReserveTeam().get(0);
	sellList.performItemClick(null, 0, 0);
	screen.findViewById(R.id.info2button).performClick();
	assertEquals(offered.getName(), title(ShadowAlertDialog.getLatestAlertDialog()));

	// nobody can pay this much
	offered.setValue(Integer.MAX_VALUE);
	// At Integer.MAX_VALUE no club buys, and the player and the money stay where they were.
	screen.findViewById(R.id.sellButton).performClick();
	assertEquals(screen.getString(R.string.playerNotSold), ShadowToast.getTextOfLatestToast());
	assertSame(offered, team.getReserveTeam().get(0));
	assertEquals(1000, team.getMoney());

	// cheap and better than any starter in his position
	offered.setValue(1);
	// The skill map is keyed by position; at 99 and a value of 1, a buyer takes him. The row is
	// selected again before the sell button is pressed.
	offered.skill.put(offered.getPosition(), 99);
	sellList.performItemClick(null, 0, 0);
	screen.findViewById(R.id.sellButton).performClick();
	assertFalse(team.getReserveTeam().contains(offered));
	assertNotSame(team, offered.getTeam());
	// The toast names the buying club, read from the player's new team. The balance becomes 1000 +
	// 1 = 1001, logged as +1 under transfersOut.
	assertEquals(String.format(screen.getString(R.string.playerSold), offered.getTeam().getName()), ShadowToast.getTextOfLatestToast());
	assertEquals(1001, team.getMoney());
	assertLastFinance(game, R.string.transfersOut, 1);

	SPlayer released = team.getReserveTeam().get(0);
	int reserves = team.getReserveTeam().size();
	sellList.performItemClick(null, 0, 0);
	// Releasing removes the player and shrinks the list by one, and the unchanged balance of 1001
	// shows a release pays nothing.
	screen.findViewById(R.id.kickButton).performClick();
	assertFalse(team.getReserveTeam().contains(released));
	assertEquals(reserves - 1, ((ListView) screen.findViewById(R.id.sellList)).getAdapter().getCount());
	assertEquals(screen.getString(R.string.playerReleased), ShadowToast.getTextOfLatestToast());
	assertEquals(1001, team.getMoney());
    }

    @Test
    public void youthFinancingAndOnePromotionAWeek() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam team = userTeam(game);
	YouthActivity screen = GameTestSupport.openScreen(menu, R.id.youthMenuButton, YouthActivity.class);
	// Financing item 3 is checked as level 2.
	select(screen, R.id.youthFinancingSpinner, 3);
	assertEquals(2, game.getYouthFinancingLevel());

	int reserves = team.getReserveTeam().size();
	assertTrue(screen.findViewById(R.id.promoteButton).isEnabled());
	// A promotion appends one new player to the end of the reserves and opens a dialog with his
	// name, after which the button is disabled.
	screen.findViewById(R.id.promoteButton).performClick();
	assertEquals(reserves + 1, team.getReserveTeam().size());
	SPlayer promoted = team.getReserveTeam().get(reserves);
	assertSame(team, promoted.getTeam());
	assertEquals(promoted.getName(), title(ShadowAlertDialog.getLatestAlertDialog()));
	assertFalse(screen.findViewById(R.id.promoteButton).isEnabled());

	// still disabled when the screen is opened again in the same week
	YouthActivity again = GameTestSupport.openScreen(menu, R.id.youthMenuButton, YouthActivity.class);
	// A fresh screen instance in the same week still disables promotion, so the weekly limit is
	// kept outside the activity.
	assertFalse(again.findViewById(R.id.promoteButton).isEnabled());
    }

    @Test
    public void stadiumShowsPricesCapacitiesAttendanceAndUpgradesWhenAffordable() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam team = userTeam(game);
	game.setLastAttendance1(300);
	game.setLastAttendance2(4000);
	game.setLastAttendance3(1200);
	StadiumActivity screen = GameTestSupport.openScreen(menu, R.id.stadiumMenuButton, StadiumActivity.class);
	// The total is the sum of the three stands, 300 + 4000 + 1200 = 5500, followed by the parts in
	// parentheses.
	assertEquals("5500\n(300 + 4000 + 1200)", text(screen, R.id.lastAttendanceTextView));
	assertEquals(String.format(screen.getString(R.string.vipTribune), "" + team.getCapacity1()), text(screen, R.id.capacity1TextView));
	assertEquals(game.getTicketPrice2() + "", text(screen, R.id.ticketPrice2));

	((EditText) screen.findViewById(R.id.ticketPrice1)).setText("50");
	((EditText) screen.findViewById(R.id.ticketPrice3)).setText("1250");
	// A typed price is stored as it is, but 1250 is capped to 999 and the field is rewritten to
	// show the cap.
	assertEquals(50, game.getTicketPrice1());
	assertEquals(999, game.getTicketPrice3());
	assertEquals("999", text(screen, R.id.ticketPrice3));

	// other stands +5000 seats cost 4000
	select(screen, R.id.tribuneSpinner, 1);
	select(screen, R.id.amountSpinner, 2);
	assertEquals(Util.format(4000, game), text(screen, R.id.upgradeCostTV2));
	int capacity = team.getCapacity3();
	team.setMoney(3000);
	// With 3000 against a cost of 4000, the upgrade is refused by a dialog, and both capacity and
	// money stay unchanged.
	screen.findViewById(R.id.upgradeButton).performClick();
	assertEquals(screen.getString(R.string.youDontHaveEnoughMoney), message(ShadowAlertDialog.getLatestAlertDialog()));
	assertEquals(capacity, team.getCapacity3());
	assertEquals(3000, team.getMoney());

	team.setMoney(10000);
	// With 10000 the upgrade goes through: capacity3 grows by 5000, the money falls to 10000 -
	// 4000 = 6000, the label shows the new capacity and the cost is logged as -4000.
	screen.findViewById(R.id.upgradeButton).performClick();
	assertEquals(screen.getString(R.string.stadiumUpgraded), message(ShadowAlertDialog.getLatestAlertDialog()));
	assertEquals(capacity + 5000, team.getCapacity3());
	assertEquals(6000, team.getMoney());
	assertEquals(String.format(screen.getString(R.string.otherStands), "" + (capacity + 5000)), text(screen, R.id.capacity3TextView));
	assertLastFinance(game, R.string.stadiumUpgrade, -4000);
    }

    @Test
    public void financesListThisWeeksIncomeAndExpensesWithTheBalanceAndAccount() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam team = userTeam(game);
	// The week's entries replace the finances outright, so the expected rows depend only on these
	// three.
	ArrayList<SFinance> week = new ArrayList<SFinance>();
	week.add(new SFinance(R.string.transfersOut, 500));
	week.add(new SFinance(R.string.playersSalaries, -800));
	week.add(new SFinance(R.string.stadiumUpgrade, -1000));
	game.setFinances(week);
	FinanceActivity screen = GameTestSupport.openScreen(menu, R.id.financeMenuButton, FinanceActivity.class);

	ListView income = (ListView) screen.findViewById(R.id.incomeList);
	ListView outgoings = (ListView) screen.findViewById(R.id.outgoingsList);
	// Positive amounts go to the income list and negative ones to the outgoings list, each in the
	// order they were added.
	assertEquals(1, income.getAdapter().getCount());
	assertEquals(screen.getString(R.string.transfersOut), row(income, 0).get("thing"));
	assertEquals(Util.format(500, game), row(income, 0).get("cost"));
	assertEquals(2, outgoings.getAdapter().getCount());
	assertEquals(screen.getString(R.string.playersSalaries), row(outgoings, 0).get("thing"));
	assertEquals(Util.format(-1000, game), row(outgoings, 1).get("cost"));

	TextView balance = (TextView) screen.findViewById(R.id.balanceTextView);
	// The balance is the week's sum, 500 - 800 - 1000 = -1300, shown in red because it is
	// negative; the account line shows the team's money instead.
	assertEquals(Util.format(-1300, game), balance.getText().toString());
	assertEquals(Color.RED, balance.getCurrentTextColor());
	assertEquals(Util.format(team.getMoney(), game), text(screen, R.id.accountTextView));
    }

    private static STeam userTeam(SGameData game) {
	return game.getLeague().getTeams()[game.getChosenTeam()];
    }

    private static void select(Activity screen, int spinner, int position) {
	((Spinner) screen.findViewById(spinner)).setSelection(position);
	ShadowLooper.idleMainLooper();
    }

    /**
     * List adapters here hold maps keyed by column names such as position, name, thing and cost.
     */
    private static Map<?, ?> row(ListView list, int position) {
	return (Map<?, ?>) list.getAdapter().getItem(position);
    }

    private static String text(Activity screen, int id) {
	return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
	return shadowOf(dialog).getTitle().toString();
    }

    private static String message(AlertDialog dialog) {
	return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Only the newest entry is read, so a call has to follow right after the action that records
     * it, with at least one entry present.
     */
    private static void assertLastFinance(SGameData game, int what, int howMuch) {
	SFinance last = game.getFinances().get(game.getFinances().size() - 1);
	assertEquals(what, last.getWhatStringId());
	assertEquals(howMuch, last.getHowMuch());
    }
}
