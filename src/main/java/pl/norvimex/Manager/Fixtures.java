/*
 * Builds a fixed 30-week double round-robin for sixteen teams numbered 1 to 16. The first fifteen
 * weeks are written out by hand, and the last fifteen are copied from them with home and away
 * swapped. In each written week, every team number appears exactly once across the eight matches.
 * Across those fifteen weeks, each team meets each other team exactly once, which gives 120
 * distinct pairings. In the mirrored half every pair therefore meets a second time with the host
 * reversed, so each team plays 30 matches and hosts every opponent once.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Fixtures class, need for making beautiful matchdays as a league
 * 
 *
 */
public class Fixtures implements Serializable {

    /**
     * Thirty slots, one per week: indexes 0 to 14 hold the written-out weeks and 15 to 29 the
     * mirrored ones.
     */
    public FixtureWeek[] fixtureWeeks = new FixtureWeek[30];

    public Fixtures() {

        // First week menu
        fixtureWeeks[0] = new FixtureWeek();

        // Week one pairs neighbours, from 1 with 2 up to 15 with 16. Each FixtureWeek starts with
        // eight null slots, which these lines fill by index 0 to 7. Team numbers here run from 1
        // to 16 as written, and nothing in this class converts them to zero-based indexes.
        fixtureWeeks[0].getFixtureMatches()[0] = new FixtureMatch(1, 2);
        fixtureWeeks[0].getFixtureMatches()[1] = new FixtureMatch(3, 4);
        fixtureWeeks[0].getFixtureMatches()[2] = new FixtureMatch(5, 6);
        fixtureWeeks[0].getFixtureMatches()[3] = new FixtureMatch(7, 8);
        fixtureWeeks[0].getFixtureMatches()[4] = new FixtureMatch(9, 10);
        fixtureWeeks[0].getFixtureMatches()[5] = new FixtureMatch(11, 12);
        fixtureWeeks[0].getFixtureMatches()[6] = new FixtureMatch(13, 14);
        fixtureWeeks[0].getFixtureMatches()[7] = new FixtureMatch(15, 16);

        // Second week menu
        fixtureWeeks[1] = new FixtureWeek();

        // Each hand-written week keeps every number from 1 to 16 exactly once, and no pair repeats
        // across the fifteen weeks. Changing a single pairing breaks both rules unless matching
        // changes are made elsewhere, leaving a team playing twice in a week or missing an
        // opponent.
        fixtureWeeks[1].getFixtureMatches()[0] = new FixtureMatch(3, 8);
        fixtureWeeks[1].getFixtureMatches()[1] = new FixtureMatch(14, 11);
        fixtureWeeks[1].getFixtureMatches()[2] = new FixtureMatch(6, 1);
        fixtureWeeks[1].getFixtureMatches()[3] = new FixtureMatch(12, 13);
        fixtureWeeks[1].getFixtureMatches()[4] = new FixtureMatch(2, 7);
        // Team 16's opponents over the first fifteen weeks are 15, 9, 5, 8, 3, 10, 2, 11, 6, 13,
        // 12, 14, 4, 1 and 7, which covers all fifteen others once.
        fixtureWeeks[1].getFixtureMatches()[5] = new FixtureMatch(16, 9);
        fixtureWeeks[1].getFixtureMatches()[6] = new FixtureMatch(10, 5);
        fixtureWeeks[1].getFixtureMatches()[7] = new FixtureMatch(4, 15);

        // Third week menu
        fixtureWeeks[2] = new FixtureWeek();

        fixtureWeeks[2].getFixtureMatches()[0] = new FixtureMatch(11, 3);
        fixtureWeeks[2].getFixtureMatches()[1] = new FixtureMatch(1, 14);
        fixtureWeeks[2].getFixtureMatches()[2] = new FixtureMatch(7, 6);
        fixtureWeeks[2].getFixtureMatches()[3] = new FixtureMatch(15, 13);
        fixtureWeeks[2].getFixtureMatches()[4] = new FixtureMatch(5, 16);
        fixtureWeeks[2].getFixtureMatches()[5] = new FixtureMatch(2, 10);
        fixtureWeeks[2].getFixtureMatches()[6] = new FixtureMatch(9, 12);
        fixtureWeeks[2].getFixtureMatches()[7] = new FixtureMatch(8, 4);

        // Fourth week menu
        fixtureWeeks[3] = new FixtureWeek();

        fixtureWeeks[3].getFixtureMatches()[0] = new FixtureMatch(11, 15);
        fixtureWeeks[3].getFixtureMatches()[1] = new FixtureMatch(16, 8);
        fixtureWeeks[3].getFixtureMatches()[2] = new FixtureMatch(6, 2);
        fixtureWeeks[3].getFixtureMatches()[3] = new FixtureMatch(13, 3);
        fixtureWeeks[3].getFixtureMatches()[4] = new FixtureMatch(10, 1);
        fixtureWeeks[3].getFixtureMatches()[5] = new FixtureMatch(4, 9);
        fixtureWeeks[3].getFixtureMatches()[6] = new FixtureMatch(14, 7);
        fixtureWeeks[3].getFixtureMatches()[7] = new FixtureMatch(12, 5);

        // Fifth week menu
        fixtureWeeks[4] = new FixtureWeek();

        fixtureWeeks[4].getFixtureMatches()[0] = new FixtureMatch(5, 13);
        fixtureWeeks[4].getFixtureMatches()[1] = new FixtureMatch(1, 11);
        fixtureWeeks[4].getFixtureMatches()[2] = new FixtureMatch(9, 15);
        fixtureWeeks[4].getFixtureMatches()[3] = new FixtureMatch(8, 14);
        fixtureWeeks[4].getFixtureMatches()[4] = new FixtureMatch(6, 10);
        fixtureWeeks[4].getFixtureMatches()[5] = new FixtureMatch(3, 16);
        fixtureWeeks[4].getFixtureMatches()[6] = new FixtureMatch(7, 12);
        fixtureWeeks[4].getFixtureMatches()[7] = new FixtureMatch(2, 4);

        // Sixth week menu
        fixtureWeeks[5] = new FixtureWeek();

        fixtureWeeks[5].getFixtureMatches()[0] = new FixtureMatch(15, 5);
        fixtureWeeks[5].getFixtureMatches()[1] = new FixtureMatch(12, 3);
        fixtureWeeks[5].getFixtureMatches()[2] = new FixtureMatch(11, 8);
        fixtureWeeks[5].getFixtureMatches()[3] = new FixtureMatch(14, 2);
        fixtureWeeks[5].getFixtureMatches()[4] = new FixtureMatch(16, 10);
        fixtureWeeks[5].getFixtureMatches()[5] = new FixtureMatch(13, 7);
        fixtureWeeks[5].getFixtureMatches()[6] = new FixtureMatch(9, 1);
        fixtureWeeks[5].getFixtureMatches()[7] = new FixtureMatch(4, 6);

        // Seventh week menu
        fixtureWeeks[6] = new FixtureWeek();

        // Team 1's opponents over the first fifteen weeks are 2, 6, 14, 10, 11, 9, 13, 4, 15, 8,
        // 7, 3, 5, 16 and 12, again each of the other fifteen once.
        fixtureWeeks[6].getFixtureMatches()[0] = new FixtureMatch(1, 13);
        fixtureWeeks[6].getFixtureMatches()[1] = new FixtureMatch(3, 15);
        fixtureWeeks[6].getFixtureMatches()[2] = new FixtureMatch(8, 12);
        fixtureWeeks[6].getFixtureMatches()[3] = new FixtureMatch(2, 16);
        fixtureWeeks[6].getFixtureMatches()[4] = new FixtureMatch(6, 14);
        fixtureWeeks[6].getFixtureMatches()[5] = new FixtureMatch(10, 4);
        fixtureWeeks[6].getFixtureMatches()[6] = new FixtureMatch(7, 11);
        fixtureWeeks[6].getFixtureMatches()[7] = new FixtureMatch(5, 9);

        // Eight week menu
        fixtureWeeks[7] = new FixtureWeek();

        fixtureWeeks[7].getFixtureMatches()[0] = new FixtureMatch(11, 16);
        fixtureWeeks[7].getFixtureMatches()[1] = new FixtureMatch(3, 7);
        fixtureWeeks[7].getFixtureMatches()[2] = new FixtureMatch(9, 6);
        fixtureWeeks[7].getFixtureMatches()[3] = new FixtureMatch(5, 8);
        // Team 1 hosts eight of its first fifteen matches, in weeks 1, 3, 5, 7, 8, 11, 13 and 14,
        // so it hosts the other seven meetings in the mirrored half: 15 of 30 in all. The swap
        // gives every team 15 home matches whatever its split in the first half.
        fixtureWeeks[7].getFixtureMatches()[4] = new FixtureMatch(1, 4);
        fixtureWeeks[7].getFixtureMatches()[5] = new FixtureMatch(15, 2);
        fixtureWeeks[7].getFixtureMatches()[6] = new FixtureMatch(13, 10);
        fixtureWeeks[7].getFixtureMatches()[7] = new FixtureMatch(12, 14);

        // Ninth week menu
        fixtureWeeks[8] = new FixtureWeek();

        fixtureWeeks[8].getFixtureMatches()[0] = new FixtureMatch(16, 6);
        fixtureWeeks[8].getFixtureMatches()[1] = new FixtureMatch(4, 7);
        fixtureWeeks[8].getFixtureMatches()[2] = new FixtureMatch(11, 5);
        fixtureWeeks[8].getFixtureMatches()[3] = new FixtureMatch(15, 1);
        fixtureWeeks[8].getFixtureMatches()[4] = new FixtureMatch(13, 9);
        fixtureWeeks[8].getFixtureMatches()[5] = new FixtureMatch(14, 3);
        fixtureWeeks[8].getFixtureMatches()[6] = new FixtureMatch(12, 2);
        fixtureWeeks[8].getFixtureMatches()[7] = new FixtureMatch(10, 8);

        // Tenth week menu
        fixtureWeeks[9] = new FixtureWeek();

        fixtureWeeks[9].getFixtureMatches()[0] = new FixtureMatch(2, 9);
        fixtureWeeks[9].getFixtureMatches()[1] = new FixtureMatch(8, 1);
        fixtureWeeks[9].getFixtureMatches()[2] = new FixtureMatch(7, 5);
        fixtureWeeks[9].getFixtureMatches()[3] = new FixtureMatch(3, 10);
        fixtureWeeks[9].getFixtureMatches()[4] = new FixtureMatch(4, 12);
        fixtureWeeks[9].getFixtureMatches()[5] = new FixtureMatch(6, 11);
        fixtureWeeks[9].getFixtureMatches()[6] = new FixtureMatch(16, 13);
        fixtureWeeks[9].getFixtureMatches()[7] = new FixtureMatch(14, 15);

        // Eleventh week menu
        fixtureWeeks[10] = new FixtureWeek();

        fixtureWeeks[10].getFixtureMatches()[0] = new FixtureMatch(10, 11);
        fixtureWeeks[10].getFixtureMatches()[1] = new FixtureMatch(12, 16);
        fixtureWeeks[10].getFixtureMatches()[2] = new FixtureMatch(13, 2);
        fixtureWeeks[10].getFixtureMatches()[3] = new FixtureMatch(5, 3);
        fixtureWeeks[10].getFixtureMatches()[4] = new FixtureMatch(1, 7);
        fixtureWeeks[10].getFixtureMatches()[5] = new FixtureMatch(15, 6);
        fixtureWeeks[10].getFixtureMatches()[6] = new FixtureMatch(9, 8);
        fixtureWeeks[10].getFixtureMatches()[7] = new FixtureMatch(14, 4);

        // Twelve week menu
        fixtureWeeks[11] = new FixtureWeek();

        fixtureWeeks[11].getFixtureMatches()[0] = new FixtureMatch(5, 2);
        fixtureWeeks[11].getFixtureMatches()[1] = new FixtureMatch(6, 13);
        fixtureWeeks[11].getFixtureMatches()[2] = new FixtureMatch(16, 14);
        fixtureWeeks[11].getFixtureMatches()[3] = new FixtureMatch(10, 12);
        fixtureWeeks[11].getFixtureMatches()[4] = new FixtureMatch(11, 4);
        fixtureWeeks[11].getFixtureMatches()[5] = new FixtureMatch(8, 15);
        fixtureWeeks[11].getFixtureMatches()[6] = new FixtureMatch(3, 1);
        fixtureWeeks[11].getFixtureMatches()[7] = new FixtureMatch(7, 9);

        // Thirteen week menu
        fixtureWeeks[12] = new FixtureWeek();

        fixtureWeeks[12].getFixtureMatches()[0] = new FixtureMatch(14, 10);
        fixtureWeeks[12].getFixtureMatches()[1] = new FixtureMatch(9, 3);
        fixtureWeeks[12].getFixtureMatches()[2] = new FixtureMatch(15, 7);
        fixtureWeeks[12].getFixtureMatches()[3] = new FixtureMatch(12, 6);
        fixtureWeeks[12].getFixtureMatches()[4] = new FixtureMatch(2, 11);
        fixtureWeeks[12].getFixtureMatches()[5] = new FixtureMatch(1, 5);
        fixtureWeeks[12].getFixtureMatches()[6] = new FixtureMatch(4, 16);
        fixtureWeeks[12].getFixtureMatches()[7] = new FixtureMatch(13, 8);

        // Fourteen week menu
        fixtureWeeks[13] = new FixtureWeek();

        // Whole weeks can be reordered within the first fifteen, since each week is a complete
        // pairing of the sixteen teams on its own; moving a single match between weeks does not
        // keep that property.
        fixtureWeeks[13].getFixtureMatches()[0] = new FixtureMatch(8, 2);
        fixtureWeeks[13].getFixtureMatches()[1] = new FixtureMatch(7, 10);
        fixtureWeeks[13].getFixtureMatches()[2] = new FixtureMatch(13, 11);
        fixtureWeeks[13].getFixtureMatches()[3] = new FixtureMatch(1, 16);
        fixtureWeeks[13].getFixtureMatches()[4] = new FixtureMatch(5, 4);
        fixtureWeeks[13].getFixtureMatches()[5] = new FixtureMatch(15, 12);
        fixtureWeeks[13].getFixtureMatches()[6] = new FixtureMatch(9, 14);
        fixtureWeeks[13].getFixtureMatches()[7] = new FixtureMatch(3, 6);

        // Fivteen week menu
        fixtureWeeks[14] = new FixtureWeek();

        // Week fifteen closes the first half, and after it every team has met all fifteen others
        // once.
        fixtureWeeks[14].getFixtureMatches()[0] = new FixtureMatch(16, 7);
        fixtureWeeks[14].getFixtureMatches()[1] = new FixtureMatch(2, 3);
        fixtureWeeks[14].getFixtureMatches()[2] = new FixtureMatch(4, 13);
        fixtureWeeks[14].getFixtureMatches()[3] = new FixtureMatch(12, 1);
        fixtureWeeks[14].getFixtureMatches()[4] = new FixtureMatch(6, 8);
        fixtureWeeks[14].getFixtureMatches()[5] = new FixtureMatch(11, 9);
        fixtureWeeks[14].getFixtureMatches()[6] = new FixtureMatch(14, 5);
        fixtureWeeks[14].getFixtureMatches()[7] = new FixtureMatch(10, 15);

        /* Remaining weeks repeat the first 15 with home and away swapped */
        for (int i = 15; i < 30; i++) {
            // This loop has to run after weeks 0 to 14 exist, because week i reads week i - 15.
            // The week at index 15 therefore opens with (2, 1), mirroring (1, 2).
            fixtureWeeks[i] = new FixtureWeek();

            // New FixtureMatch objects are created instead of reusing the first-half ones, so
            // scores set on a return match stay separate from the first meeting; these scores also
            // start at -1.
            for (int j = 0; j < 8; j++)
                fixtureWeeks[i].getFixtureMatches()[j] = new FixtureMatch(fixtureWeeks[i - 15].getFixtureMatches()[j].getAwayTeam(), fixtureWeeks[i - 15].getFixtureMatches()[j].getHomeTeam());
        }
    }
}
