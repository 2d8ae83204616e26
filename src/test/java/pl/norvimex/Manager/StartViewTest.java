package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartViewTest {
    @Test
    public void newGameBuildsTheLeagueAndOpensTheMainMenu() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	assertEquals(0, game.getCurrentWeek());
	assertNotNull(game.getDomesticCup());
	assertTrue(game.getLeague().getTeams().length >= 10);
    }
}
