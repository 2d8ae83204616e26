package pl.norvimex.Manager;

import android.app.Activity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CupMatchActivity extends Activity{

    private int cupType = 0;
    private static Random random = new Random();

    private int time = 0;
    float[] p;
    ListView reportListView;
    ArrayList<MatchReportEvent> matchEvents = new ArrayList<MatchReportEvent>();
    
    /**
     * Rebuilds the whole adapter from matchEvents on every call, with one map per event keyed
     * left, center and right.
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

    private int[] simulateMatch(int hTeam, int aTeam) {

        SGameData gData = (SGameData) getApplicationContext();
        ArrayList<STeam> teams = null;

        // cupType 0, 1 and 2 pick the domestic, champions and europa lists. hTeam and aTeam are
        // indexes into that list.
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
            default:
        }

        int[] result = new int[2];
        int simHomeSkill;
        int simAwaySkill;
        STeam simHomeTeam = teams.get(hTeam);
        STeam simAwayTeam = teams.get(aTeam);
        SPlayer player;

        //player games ever
        for (SPlayer i : simHomeTeam.getFirstTeam())
            i.setMatchesEver(i.getMatchesEver() + 1);

        for (SPlayer i : simAwayTeam.getFirstTeam())
            i.setMatchesEver(i.getMatchesEver() + 1);

        //player skill
        simHomeSkill = 0;

        for (int i = 0; i < simHomeTeam.getFirstTeam().size(); i++) {
            player = simHomeTeam.getFirstTeam().get(i);
            simHomeSkill = simHomeSkill + player.getSkill(player.getPosition());
            simHomeSkill = simHomeSkill + player.getForm() * 3;
        }

        // The divisor is fixed at 11, not the list size, so the result is the average over exactly
        // eleven players.
        simHomeSkill = simHomeSkill / 11;

        simAwaySkill = 0;

        for (int i = 0; i < simAwayTeam.getFirstTeam().size(); i++) {
            player = simAwayTeam.getFirstTeam().get(i);
            simAwaySkill = simAwaySkill + player.getSkill(player.getPosition());
            simAwaySkill = simAwaySkill + player.getForm() * 3;
        }

        simAwaySkill = simAwaySkill / 11;

        // Home advantage moves the two sides 14 points apart. For example, 60 and 60 become 67 and
        // 53, a gap of 14, so k stays 0.
        simHomeSkill = simHomeSkill + 7;
        simAwaySkill = simAwaySkill - 7;
        float k;

        //review probabilities
        float skillDiff = Math.abs(simHomeSkill - simAwaySkill);

        float allSkills = simHomeSkill + simAwaySkill;
        // Difference bands set k to 0 (under 20), 1 (under 35), 2 (under 50) or 3. k widens the
        // stronger side's goal and corner odds and narrows the weaker side's.
        if (skillDiff < 20)
            k = 0;
        else if (skillDiff < 35)
            k = 1;
        else if (skillDiff < 50)
            k = 2;
        else
            k = 3;

        //0-stoppage, 1-shot home, 2-shot away, 3-injury home, 4-injury away, 5-red home, 6-red away, 7-pen home, 8-pen away, 9-corner home, 10-corner away

        p = new float[]{
                0.0f,
                simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

        // With home 67, away 53 and k 0: home goal chance is 3/90*67/120, about 0.0186 per minute,
        // and away is 3/90*53/120, about 0.0147. The 0.001 floor keeps the weaker side's chance
        // above zero when k is 3 and 3-k is 0.
        float sumP = 0.0f;

        for (int i = 1; i < 11; i++)
            sumP += p[i];

        // Stoppage takes whatever probability is left, so p sums to 1 and most minutes produce
        // nothing.
        p[0] = 1 - sumP;

        // Each pass is one minute, with at most one event per minute.
        for (time = 0; time < 90; time++) {
            float x = random.nextFloat();
            int i = -1;
            float sumR = 0.0f;
            // Roulette-wheel pick: walks the cumulative sum of p until it reaches x. Because p[0]
            // fills the remainder, the weights total 1. If x is exactly 0 the loop never runs, i
            // stays -1, no case matches and the minute passes with no event.
            while (sumR < x) {
                i++;
                sumR += p[i];
            }
            //decode decision
            switch (i) {

                case 1: {
                    //shot by home team
                    player = getPlayerToScore(simHomeTeam);
                    player.setGoalsEver(player.getGoalsEver() + 1);
                    result[0]++;
                    break;
                }
                case 2: {
                    //shot by away team
                    player = getPlayerToScore(simAwayTeam);
                    player.setGoalsEver(player.getGoalsEver() + 1);
                    result[1]++;
                    break;
                }
                // A red card moves 15 points from one side to the other. Only the penalised side
                // is floored at 1. The odds are then rebuilt with the same formulas as before the
                // loop, so any change to those formulas must be made in all three places.
                case 5: {
                    //red card home
                    simHomeSkill -= 15;
                    simAwaySkill += 15;
                    if (simHomeSkill < 1)
                        simHomeSkill = 1;

                    skillDiff = Math.abs(simHomeSkill - simAwaySkill);

                    allSkills = simHomeSkill + simAwaySkill;
                    if (skillDiff < 20)
                        k = 0;
                    else if (skillDiff < 35)
                        k = 1;
                    else if (skillDiff < 50)
                        k = 2;
                    else
                        k = 3;

                    p = new float[]{
                            0.0f,
                            simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                            simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                            1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                            simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                            simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

                    sumP = 0.0f;

                    for (int l = 1; l < 11; l++)
                        sumP += p[l];

                    p[0] = 1 - sumP;
                    break;
                }
                case 6: {
                    //red card away
                    simAwaySkill -= 15;
                    simHomeSkill += 15;
                    if (simAwaySkill < 1)
                        simAwaySkill = 1;

                    skillDiff = Math.abs(simHomeSkill - simAwaySkill);

                    allSkills = simHomeSkill + simAwaySkill;
                    if (skillDiff < 20)
                        k = 0;
                    else if (skillDiff < 35)
                        k = 1;
                    else if (skillDiff < 50)
                        k = 2;
                    else
                        k = 3;

                    p = new float[]{
                            0.0f,
                            simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                            simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                            1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                            simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                            simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

                    sumP = 0.0f;

                    for (int l = 1; l < 11; l++)
                        sumP += p[l];

                    p[0] = 1 - sumP;

                    break;
                }
                case 7: {
                    //penalty for home team
                    int succ = random.nextInt(10);
                    if (succ > 0) {
                        player = getPlayerToScore(simHomeTeam);
                        player.setGoalsEver(player.getGoalsEver() + 1);
                        result[0]++;
                    }
                    break;
                }
                case 8: {
                    //penalty for away team
                    int succ = random.nextInt(10);
                    if (succ > 0) {
                        player = getPlayerToScore(simAwayTeam);
                        player.setGoalsEver(player.getGoalsEver() + 1);
                        result[1]++;
                    }
                    break;
                }
                case 9: {
                    //corner for home team
                    break;
                }
                case 10: {
                    //corner for away team
                    break;
                }
            }
        }

        // result[0] holds home goals and result[1] holds away goals.
        return result;
    }
}
