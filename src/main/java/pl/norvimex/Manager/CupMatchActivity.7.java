package pl.norvimex.Manager;

import android.app.Activity;
import java.util.Random;

/**
 * Supplies randomly chosen commentary lines for a cup match. Every getter works the same way: it
 * resolves each candidate string, substitutes names where needed, then returns one entry picked
 * uniformly at random.
 */
public class CupMatchActivity extends Activity {

    /**
     * Static, so every instance of the activity draws from one shared, unseeded sequence. The
     * output therefore differs between runs and cannot be predicted in tests without replacing
     * this field.
     */
    private static Random random = new Random();

    /**
     * Picks one of two fixed penalty-shootout lines. Neither is formatted, so a literal percent
     * sign in these resources appears exactly as written.
     */
    public String getPenaltiesText() {
        String[] penaltiesTextA = {
                this.getResources().getString(R.string.penalties1),
                this.getResources().getString(R.string.penalties2)};

        // The bound comes from the array length, so nextInt(2) yields 0 or 1. Adding or removing
        // an entry needs no other change, and listing an entry twice doubles its chance.
        return penaltiesTextA[random.nextInt(penaltiesTextA.length)];

    }

    /**
     * Every entry is formatted with kickerPlayer. Each resource must therefore hold at most one
     * string placeholder, because a second one has no argument and String.format throws. A null
     * name formats as the text "null".
     */
    public String getPenaltyText(String kickerPlayer) {
        String[] penaltyTextA = {
                String.format(this.getResources().getString(R.string.penaltyText1), kickerPlayer),
                String.format(this.getResources().getString(R.string.penaltyText2), kickerPlayer),
                String.format(this.getResources().getString(R.string.penaltyText3), kickerPlayer)};

        return penaltyTextA[random.nextInt(penaltyTextA.length)];

    }

    /**
     * Five unformatted miss lines. A placeholder left in one of these resources is shown
     * literally, not substituted.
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
     * Ten entries are built with one argument each. Only the ninth takes AHomeTeamName; the other
     * nine take playerName. Swapping which parameter a slot receives changes the name shown, not
     * the exception behaviour.
     */
    public String getActionText(String playerName, String AHomeTeamName, String AAwayTeamName) {
        String[] actionTextA = {
                String.format(this.getResources().getString(R.string.actionText1), playerName),
                String.format(this.getResources().getString(R.string.actionText2), playerName),
                String.format(this.getResources().getString(R.string.actionText3), playerName),
                String.format(this.getResources().getString(R.string.actionText4), playerName),
                String.format(this.getResources().getString(R.string.actionText5), playerName),
                String.format(this.getResources().getString(R.string.actionText6), playerName),
                String.format(this.getResources().getString(R.string.actionText7), playerName),
                String.format(this.getResources().getString(R.string.actionText8), playerName),
                String.format(this.getResources().getString(R.string.actionText9), AHomeTeamName),
                String.format(this.getResources().getString(R.string.actionText10), playerName)};
        // All ten strings are resolved and formatted on every call, even though only one is
        // returned. For ten entries, nextInt(10) yields an index from 0 to 9.
        return actionTextA[random.nextInt
                (actionTextA.length)];

    }

    /**
     * Seven entries, all formatted with playerName. Each resource may use at most one placeholder.
     */
    public String getFinalActionText(String playerName, String AHomeTeamName, String AAwayTeamName) {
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
     * Only the third and fifth entries are formatted with the goalkeeper's name. The other nine
     * are raw resource text, so a placeholder in them would print literally.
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
        // With eleven entries, nextInt(11) yields 0 to 10, and each line has a one-in-eleven
        // chance.
        return failTextA[random.nextInt
                (failTextA.length)];
    }

    /**
     * Nine entries mixing home-name, away-name and unformatted resources. The scorer argument is
     * not passed to any entry here, so a scorer placeholder in these resources would throw.
     */
    public String getGoalText(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalA = {
                String.format(this.getResources().getString(R.string.goal1Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal1Text2), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal1Text3), AHomeTeamName),
                this.getResources().getString(R.string.goal1Text4),
                this.getResources().getString(R.string.goal1Text5),
                String.format(this.getResources().getString(R.string.goal1Text6), AAwayTeamName),
                this.getResources().getString(R.string.goal1Text7),
                String.format(this.getResources().getString(R.string.goal1Text8), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal1Text9), AAwayTeamName)};
        return goalA[random.nextInt
                (goalA.length)];

    }

    /**
     * Eight entries; all but the seventh are formatted with one team name each.
     */
    public String getGoalText2(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalB = {
                String.format(this.getResources().getString(R.string.goal2Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal2Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal2Text3), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal2Text4), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal2Text5), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal2Text6), AHomeTeamName),
                this.getResources().getString(R.string.goal2Text7),
                String.format(this.getResources().getString(R.string.goal2Text8), AAwayTeamName)};
        return goalB[random.nextInt
                (goalB.length)];

    }

    /**
     * Seven entries, each formatted with exactly one team name. The third and seventh take the
     * away name, and the rest take the home name.
     */
    public String getGoalText3(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalC = {
                String.format(this.getResources().getString(R.string.goal3Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal3Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal3Text3), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal3Text4), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal3Text5), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal3Text6), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal3Text7), AAwayTeamName)};
        return goalC[random.nextInt
                (goalC.length)];

    }

    /**
     * Seven entries; only the second is used as raw text.
     */
    public String getGoalText4(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalD = {
                String.format(this.getResources().getString(R.string.goal4Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal4Text2),
                String.format(this.getResources().getString(R.string.goal4Text3), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal4Text4), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal4Text5), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal4Text6), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal4Text7), AHomeTeamName)};
        return goalD[random.nextInt
                (goalD.length)];

    }

    /**
     * Eight entries; only the fifth, seventh and eighth are formatted, each with one team name.
     */
    public String getGoalText5(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalE = {
                this.getResources().getString(R.string.goal5Text1),
                this.getResources().getString(R.string.goal5Text2),
                this.getResources().getString(R.string.goal5Text3),
                this.getResources().getString(R.string.goal5Text4),
                String.format(this.getResources().getString(R.string.goal5Text5), AAwayTeamName),
                this.getResources().getString(R.string.goal5Text6),
                String.format(this.getResources().getString(R.string.goal5Text7), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal5Text8), AHomeTeamName)};
        return goalE[random.nextInt
                (goalE.length)];

    }

    /**
     * Four entries: the first takes the away name, the second the home name, and the last two are
     * raw text.
     */
    public String getGoalText6(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalF = {
                String.format(this.getResources().getString(R.string.goal6Text1), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal6Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal6Text3),
                this.getResources().getString(R.string.goal6Text4)};
        return goalF[random.nextInt
                (goalF.length)];

    }

    /**
     * Only the fifth of five entries is formatted, with the home name.
     */
    public String getGoalText7(String AHomeTeamName, String AAwayTeamName) {
        String[] goalG = {
                this.getResources().getString(R.string.goal7Text1),
                this.getResources().getString(R.string.goal7Text2),
                this.getResources().getString(R.string.goal7Text3),
                this.getResources().getString(R.string.goal7Text4),
                String.format(this.getResources().getString(R.string.goal7Text5), AHomeTeamName)};
        return goalG[random.nextInt
                (goalG.length)];

    }

    /**
     * The third and fourth entries share one resource, formatted once with the home name and once
     * with the away name. That resource therefore has twice the pick chance of the others, at two
     * in four.
     */
    public String getGoalText8(String AHomeTeamName, String AAwayTeamName) {
        String[] goalH = {
                String.format(this.getResources().getString(R.string.goal8Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal8Text2),
                String.format(this.getResources().getString(R.string.goal8Text3), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal8Text3), AAwayTeamName)};
        return goalH[random.nextInt
                (goalH.length)];

    }

    /**
     * The second entry passes two arguments, scorer then home name. Its resource must consume them
     * in that order, or name them by position as %1$s and %2$s.
     */
    public String getGoalText9(String scorer, String AHomeTeamName, String AAwayTeamName) {
        String[] goalI = {
                String.format(this.getResources().getString(R.string.goal9Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal9Text2), scorer, AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal9Text3), AHomeTeamName),
                this.getResources().getString(R.string.goal9Text4)};
        return goalI[random.nextInt
                (goalI.length)];

    }

    /**
     * Three entries; only the first is formatted, with the home name.
     */
    public String getGoalText10(String AHomeTeamName, String AAwayTeamName) {
        String[] goalJ = {
                String.format(this.getResources().getString(R.string.goal10Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal10Text2),
                this.getResources().getString(R.string.goal10Text3)};
        return goalJ[random.nextInt
                (goalJ.length)];

    }

    public String getGoalText11(String AHomeTeamName, String AAwayTeamName) {
        String[] goalK = {
                String.format(this.getResources().getString(R.string.goal11Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal11Text2),
                this.getResources().getString(R.string.goal11Text3)};
        return goalK[random.nextInt
                (goalK.length)];

    }

    public String getGoalText12(String AHomeTeamName, String AAwayTeamName) {
        String[] goalL = {
                String.format(this.getResources().getString(R.string.goal12Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal12Text2),
                this.getResources().getString(R.string.goal12Text3)};
        return goalL[random.nextInt
                (goalL.length)];

    }

    public String getGoalText13(String AHomeTeamName, String AAwayTeamName) {
        String[] goalM = {
                this.getResources().getString(R.string.goal13Text1),
                String.format(this.getResources().getString(R.string.goal13Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal13Text3),
                this.getResources().getString(R.string.goal13Text4)};
        return goalM[random.nextInt
                (goalM.length)];

    }

    public String getGoalText14(String AHomeTeamName, String AAwayTeamName) {
        String[] goalN = {
                String.format(this.getResources().getString(R.string.goal14Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal14Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal14Text3), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal14Text4), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal14Text5), AHomeTeamName)};
        return goalN[random.nextInt
                (goalN.length)];

    }

    /**
     * All four entries are formatted with the home name, so each of these resources may hold at
     * most one placeholder.
     */
    public String getGoalText15(String AHomeTeamName, String AAwayTeamName) {
        String[] goalO = {
                String.format(this.getResources().getString(R.string.goal15Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal15Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal15Text3), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal15Text4), AHomeTeamName)};
        return goalO[random.nextInt
                (goalO.length)];

    }

    /**
     * Same shape as the previous getter: four home-name entries picked with nextInt(4).
     */
    public String getGoalText16(String AHomeTeamName, String AAwayTeamName) {
        String[] goalP = {
                String.format(this.getResources().getString(R.string.goal16Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal16Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal16Text3), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal16Text4), AHomeTeamName)};
        return goalP[random.nextInt
                (goalP.length)];

    }

    public String getGoalText17(String AHomeTeamName, String AAwayTeamName) {
        String[] goalQ = {
                String.format(this.getResources().getString(R.string.goal17Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal17Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal17Text3)};
        return goalQ[random.nextInt
                (goalQ.length)];

    }

    public String getGoalText18(String AHomeTeamName, String AAwayTeamName) {
        String[] goalR = {
                String.format(this.getResources().getString(R.string.goal18Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal18Text2),
                String.format(this.getResources().getString(R.string.goal18Text3), AHomeTeamName)};
        return goalR[random.nextInt
                (goalR.length)];

    }

    public String getGoalText19(String AHomeTeamName, String AAwayTeamName) {
        String[] goalS = {
                this.getResources().getString(R.string.goal19Text1),
                this.getResources().getString(R.string.goal19Text2),
                this.getResources().getString(R.string.goal19Text3)};
        return goalS[random.nextInt
                (goalS.length)];

    }

    public String getGoalText20(String AHomeTeamName, String AAwayTeamName) {
        String[] goalT = {
                String.format(this.getResources().getString(R.string.goal20Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal20Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal20Text3)};
        return goalT[random.nextInt
                (goalT.length)];
    }

    /**
     * Three raw entries with no formatting, so neither name parameter reaches the output.
     */
    public String getGoalText21(String AHomeTeamName, String AAwayTeamName) {
        String[] goalU = {
                this.getResources().getString(R.string.goal21Text1),
                this.getResources().getString(R.string.goal21Text2),
                this.getResources().getString(R.string.goal21Text3)};
        return goalU[random.nextInt
                (goalU.length)];

    }

    /**
     * All three entries are passed through String.format with the home name. A "%%" in these
     * resources therefore prints as a single percent sign, unlike the raw getString entries
     * elsewhere.
     */
    public String getGoalText22(String AHomeTeamName, String AAwayTeamName) {
        String[] goalW = {
                String.format(this.getResources().getString(R.string.goal20Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal20Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal20Text3), AHomeTeamName)};
        return goalW[random.nextInt
                (goalW.length)];

    }

    public String getGoalText23(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ = {
                String.format(this.getResources().getString(R.string.goal23Text1), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal23Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal23Text3)};
        return goalZ[random.nextInt
                (goalZ.length)];

    }

    /**
     * Two entries, both home-name formatted; nextInt(2) picks either with equal chance.
     */
    public String getGoalText24(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ1 = {
                String.format(this.getResources().getString(R.string.goal24Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal24Text2), AHomeTeamName)};
        return goalZ1[random.nextInt
                (goalZ1.length)];

    }

    /**
     * Two entries: the first takes the away name and the second the home name.
     */
    public String getGoalText25(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ2 = {
                String.format(this.getResources().getString(R.string.goal25Text1), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal25Text2), AHomeTeamName)};
        return goalZ2[random.nextInt
                (goalZ2.length)];

    }

    public String getGoalText26(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ3 = {
                this.getResources().getString(R.string.goal26Text1),
                this.getResources().getString(R.string.goal26Text2),
                this.getResources().getString(R.string.goal26Text3)};
        return goalZ3[random.nextInt
                (goalZ3.length)];

    }

    public String getGoalText27(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ4 = {
                String.format(this.getResources().getString(R.string.goal27Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal27Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal27Text3), AAwayTeamName)};
        return goalZ4[random.nextInt
                (goalZ4.length)];

    }

    public String getGoalText28(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ5 = {
                String.format(this.getResources().getString(R.string.goal28Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal28Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal28Text3), AAwayTeamName)};
        return goalZ5[random.nextInt
                (goalZ5.length)];

    }

    public String getGoalText29(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ6 = {
                String.format(this.getResources().getString(R.string.goal29Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal29Text2), AHomeTeamName),
                this.getResources().getString(R.string.goal29Text3)};
        return goalZ6[random.nextInt
                (goalZ6.length)];

    }

    public String getGoalText30(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ7 = {
                String.format(this.getResources().getString(R.string.goal30Text1), AHomeTeamName),
                this.getResources().getString(R.string.goal30Text2),
                this.getResources().getString(R.string.goal30Text3)};
        return goalZ7[random.nextInt
                (goalZ7.length)];

    }

    /**
     * Four entries; only the second is formatted with the away name.
     */
    public String getGoalText31(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ8 = {
                String.format(this.getResources().getString(R.string.goal31Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal31Text2), AAwayTeamName),
                String.format(this.getResources().getString(R.string.goal31Text3), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal31Text4), AHomeTeamName)};
        return goalZ8[random.nextInt
                (goalZ8.length)];

    }

    public String getGoalText32(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ9 = {
                String.format(this.getResources().getString(R.string.goal32Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal32Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal32Text3), AHomeTeamName)};
        return goalZ9[random.nextInt
                (goalZ9.length)];

    }

    public String getGoalText33(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ10 = {
                String.format(this.getResources().getString(R.string.goal33Text1), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal33Text2), AHomeTeamName),
                String.format(this.getResources().getString(R.string.goal33Text3), AHomeTeamName)};
        return goalZ10[random.nextInt
                (goalZ10.length)];

    }

    /**
     * The first two entries are raw text, and only the third is formatted with the home name.
     */
    public String getGoalText34(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ11 = {
                this.getResources().getString(R.string.goal34Text1),
                this.getResources().getString(R.string.goal34Text2),
                String.format(this.getResources().getString(R.string.goal34Text3), AHomeTeamName)};
        return goalZ11[random.nextInt
                (goalZ11.length)];

    }

    /**
     * Four entries; only the last is formatted, with the home name.
     */
    public String getGoalText35(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ12 = {
                this.getResources().getString(R.string.goal35Text1),
                this.getResources().getString(R.string.goal35Text2),
                this.getResources().getString(R.string.goal35Text3),
                String.format(this.getResources().getString(R.string.goal35Text4), AHomeTeamName)};
        return goalZ12[random.nextInt
                (goalZ12.length)];

    }

    /**
     * Four raw entries. Moving one of them under String.format later would change how any percent
     * sign in it is rendered.
     */
    public String getGoalText36(String AHomeTeamName, String AAwayTeamName) {
        String[] goalZ13 = {
                this.getResources().getString(R.string.goal36Text1),
                this.getResources().getString(R.string.goal36Text2),
                this.getResources().getString(R.string.goal36Text3),
                this.getResources().getString(R.string.goal36Text4)};
        return goalZ13[random.nextInt
                (goalZ13.length)];

    }


}
