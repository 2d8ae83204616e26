/*
 * Builds a three-page swipeable screen from the game data held by the application object
 * (SGameData). The pages are a league table (or two group tables late in some seasons), the
 * fixture list for one chosen week, and the top twenty goalscorers. onCreate reads the data once,
 * turns every row into a String-keyed map and hands each list to its own adapter. Only the fixture
 * list is rebuilt later, by showFixtures, whenever the week spinner changes weekShown. Pages
 * change through prev/next buttons or a horizontal fling caught by MyGestureDetector, whose touch
 * listener is attached to the lists and the flipper. The banner ad follows the activity's resume,
 * pause and destroy calls.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so the activity itself can be registered on the flipper near the
 * end of onCreate.
 */
public class FixturesActivity extends Activity implements View.OnClickListener{
    /**
     * Assigned near the end of onCreate, after the lists are filled; the page buttons and the
     * fling handler both read it.
     */
    ViewFlipper flipper;
    /**
     * Set by initAds, which onCreate calls before the framework calls onResume, so onResume,
     * onPause and onDestroy can use it without a null check.
     */
    AdView mAdView;
    boolean userDestroyed = false;
    /**
     * Rows for the single league table; onCreate only ever appends to it, and each row map's keys
     * are read by LeagueAdapter.
     */
    private ArrayList<Map<String,?>> tableList = new ArrayList<Map<String,?>>();
    /**
     * Replaced with a fresh list on every showFixtures call, so rows from the previously shown
     * week never mix with the new ones.
     */
    private ArrayList<Map<String,?>> resultsList = new ArrayList<Map<String,?>>();
    /**
     * Holds at most 20 rows, one per scorer, built once in onCreate for ScorerAdapter.
     */
    private ArrayList<Map<String,?>> scorersList = new ArrayList<Map<String,?>>();
    /**
     * Sorted table from Util.getLeagueTable, with a blank header STeam inserted at index 0 so each
     * team's index equals its table position.
     */
    private ArrayList<STeam> leagueTable = new ArrayList<STeam>();
    /**
     * Zero-based index into fixtureWeeks; it matches the spinner position, so week 1 is index 0.
     */
    private int weekShown = 0;

    /**
     * Minimum horizontal travel, in pixels, between the down and up events for a fling to count as
     * a page swipe.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    /**
     * A fling that drifts vertically more than this is ignored, so ordinary list scrolling does
     * not flip pages.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector gestureDetector;
    /**
     * One shared touch listener that forwards every event to gestureDetector; it is attached to
     * each list and to the flipper so a swipe works on any page.
     */
    View.OnTouchListener gestureListener;


    /**
     * Requests a banner ad and collapses the ad view when loading fails, so the failed banner
     * takes no layout space.
     */
    void initAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The only branch is default, so every error code hides the view.
                switch (errorCode) {
                    default:
                        mAdView.setVisibility(View.GONE);
                }
            }
        });
        // A default request built with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        LinearLayout main = (LinearLayout) findViewById(R.id.mainLinearLayout);
        main.getBackground().setCallback(null);
        mAdView.destroy();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // super runs first on resume, and in onPause the ad is paused before super, so the ad runs
        // only while the activity is in the foreground.
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    // Odswiezenie ekranu
    private void showFixtures(Bundle b) {
        SGameData gData = (SGameData)getApplication();
        resultsList = new ArrayList<Map<String,?>>();
        try {
            for (int i = 0; i < gData.getLeague().getLeagueSize()/2; i++) {
                Map<String,Object> map = new HashMap<String,Object>();

                // Team ids are stored 1-based, so 1 is subtracted to index getTeams(). A stored id
                // of -1 becomes -2 here, and that side is shown as "-" instead of being looked up.
                int homeTeam = gData.getLeague().fixtures.fixtureWeeks[weekShown].
                        getFixtureMatches()[i].getHomeTeam()-1;
                int awayTeam = gData.getLeague().fixtures.fixtureWeeks[weekShown].
                        getFixtureMatches()[i].getAwayTeam()-1;
                int homeGoals = gData.getLeague().fixtures.fixtureWeeks[weekShown].
                        getFixtureMatches()[i].getHomeResult();
                int awayGoals = gData.getLeague().fixtures.fixtureWeeks[weekShown].
                        getFixtureMatches()[i].getAwayResult();

                if (homeTeam != -2)
                    map.put("homeTeam", gData.getLeague().getTeams()[homeTeam].getName());
                else
                    map.put("homeTeam", "-");

                // A negative home score marks a match not yet played and shows "-:-"; otherwise
                // scores 2 and 1 give "2:1".
                if (homeGoals > -1)
                    map.put("result", homeGoals + ":" + awayGoals);
                else
                    map.put("result", "-:-");

                if (awayTeam != -2)
                    map.put("awayTeam", gData.getLeague().getTeams()[awayTeam].getName());
                else
                    map.put("awayTeam", "-");

                // home ends as 0 when the user's chosen team plays at home, 1 when it plays away,
                // and -1 otherwise. Teams are matched by name, not by index. The away check runs
                // second, so it would override a home match on the same row.
                byte home = -1;
                if (homeTeam != -2)
                    if (gData.getLeague().getTeams()[homeTeam].getName().
                            equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName()))
                        home = 0;
                if (awayTeam != -2)
                    if (gData.getLeague().getTeams()[awayTeam].getName().
                            equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName()))
                        home = 1;

                // The "player" value tells FixtureAdapter which side, if any, belongs to the
                // user's team.
                if (home == 0)
                    map.put("player", "home");
                else if (home == 1)
                    map.put("player", "away");
                else
                    map.put("player", "none");

                // Only completed maps are added, so a row whose lookups fail partway is left out.
                resultsList.add(map);
            }
        }
        catch (NullPointerException e) {
            // When a lookup in the chained getters throws NullPointerException, the app's launch
            // activity is started with CLEAR_TOP. The list below is still bound with whatever rows
            // were built before the failure.
            Log.d("True Football", "Restarting app...");
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

        // A new adapter is bound on every call rather than updating the old one, which keeps the
        // adapter tied to the fresh resultsList.
        ListView resultsListView = (ListView)findViewById(R.id.resultsList);
        FixtureAdapter resultsListAdapter = new FixtureAdapter(FixturesActivity.this, 0, resultsList);
        resultsListView.setAdapter(resultsListAdapter);

    }

    // Obsluga przyciskow
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the layout must exist before findViewById, the ad view before
        // onResume, and gestureListener before it is attached to the lists built further down.
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fixturesmenu);

        // Runs here so mAdView is set before the framework's first onResume call.
        initAds();

        // Detector gestow
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The detector only watches the event stream. Its return value decides whether the
                // touched view also treats the event as handled.
                return gestureDetector.onTouchEvent(event);
            }
        };

        // Tytul ekranu
        TextView t1 = (TextView)findViewById(R.id.titleTV1);
        // The suffixes (1/3), (2/3) and (3/3) number the three flipper pages: table, schedule and
        // scorers.
        t1.setText(getResources().getString(R.string.fixtures)+" (1/3)");

        // Etykieta mini-tabeli
        TextView t2 = (TextView)findViewById(R.id.leagueTableTV);
        t2.setText(R.string.leagueTable);

        // Tytul ekranu
        TextView t3 = (TextView)findViewById(R.id.titleTV2);
        t3.setText(getResources().getString(R.string.fixtures)+" (2/3)");

        // Etykieta harmonogramu
        TextView t4 = (TextView)findViewById(R.id.fixturesTV);
        t4.setText(R.string.leagueSchedule);

        // Tytul ekranu
        TextView t5 = (TextView)findViewById(R.id.titleTV3);
        t5.setText(getResources().getString(R.string.fixtures)+" (3/3)");

        // Lista najlepszych strzelcow
        TextView t6 = (TextView)findViewById(R.id.topScorersTV);
        t6.setText(R.string.topGoalscorers);

        // Pobranie danych z ostatniego zapisu
        SGameData gData = (SGameData) getApplication();
        // po wznowieniu aplikacji
        if ((savedInstanceState != null) & (gData == null)) {
            // Fallback path: the state is read from the saved bundle under key "gData" only when a
            // saved bundle exists and the application cast gave null.
            gData = (SGameData) savedInstanceState.getSerializable("gData");
            Log.d("Restore", "Odzyskano dane");
        }

        // Tabela ligowa
        boolean twoGroups = false;
        if (gData.getLeagueSymbol().equals("RU"))
            twoGroups = gData.getCurrentWeek() >= 30 & gData.getLeagueSymbol().equals("RU");
        if (gData.getLeagueSymbol().equals("SC"))
            twoGroups = gData.getCurrentWeek() >= 33 & gData.getLeagueSymbol().equals("SC");

        if (twoGroups == false) {
            // Pobieramy posortowane wyniki ligowe
            leagueTable = Util.getLeagueTable(gData);
            // A blank STeam has a null name and becomes the header row. It also shifts the first
            // team to index 1, so "place" can be i + "." directly.
            leagueTable.add(0, new STeam());

            // Wypisujemy ranking
            for (int i = 0; i < leagueTable.size(); i++) {
                STeam t = leagueTable.get(i);
                Map<String,Object> map = new HashMap<String,Object>();
                // The null name is how the loop recognises the header; column labels come from
                // string resources and the row is never coloured or highlighted.
                if (t.getName() == null) {
                    map.put("place", "");
                    map.put("team", "");
                    map.put("matches", getResources().getString(R.string.matchesTable));
                    map.put("wins", getResources().getString(R.string.winsTable));
                    map.put("draws", getResources().getString(R.string.drawsTable));
                    map.put("losses", getResources().getString(R.string.lossesTable));
                    map.put("goals", getResources().getString(R.string.goalsTable));
                    map.put("points", getResources().getString(R.string.pointsTable));
                    map.put("color", "none");
                    map.put("player", "false");
                }
                else {
                    map.put("place", i + ".");
                    map.put("team", t.getName());
                    // The int terms are summed left to right before the "" turns the result into
                    // text. Example: 10 wins, 5 draws and 3 losses give "18".
                    map.put("matches", t.getWins()+t.getDraws()+t.getLosses()+"");
                    map.put("wins", t.getWins()+"");
                    map.put("draws", t.getDraws()+"");
                    map.put("losses", t.getLosses()+"");
                    map.put("goals", t.getGoalsScored() + ":" + t.getGoalsLost());
                    // Three points per win and one per draw; 10 wins and 5 draws give "35".
                    map.put("points", t.getWins()*3+t.getDraws()+"");

                    // Highlighting compares by name against the chosen team's entry in the
                    // league's team array.
                    if (gData.getLeague().getTeams()[gData.getChosenTeam()].getName().
                            equals(t.getName()))
                        map.put("player", "true");
                    else
                        map.put("player", "false");

                    // Each league symbol maps inclusive position ranges to a colour tag, which
                    // LeagueAdapter reads. A symbol not listed in this chain puts no "color" key
                    // in the map at all.
                    if (gData.getLeagueSymbol().equals("PL")) {
                        if (i == 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("EN")) {
                        // Example for "EN": position 6 is in 5..7 and gets "blue"; position 19 is
                        // in 18..20 and gets "red".
                        if (i <= 4 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 7 & i >= 5)
                            map.put("color", "blue");
                        else if (i <= 20 & i >= 18)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("IT")) {
                        if (i <= 4 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 7 & i >= 5)
                            map.put("color", "blue");
                        else if (i <= 20 & i >= 18)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("ES")) {
                        if (i <= 4 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 7 & i >= 5)
                            map.put("color", "blue");
                        else if (i <= 20 & i >= 18)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("FR")) {
                        if (i <= 3 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 6 & i >= 4)
                            map.put("color", "blue");
                        else if (i <= 20 & i >= 18)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("NL")) {
                        // "NL" uses the same layout as several others but with narrower top bands:
                        // 1..2 green, 3..5 blue and 16..18 red.
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 18 & i >= 16)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("DE")) {
                        if (i <= 3 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 6 & i >= 4)
                            map.put("color", "blue");
                        else if (i <= 18 & i >= 16)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("PT")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("TR")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 18 & i >= 16)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("RU")) {
                        // "RU" keeps this single-table colouring only before week 30; from then on
                        // the two-group branch below colours its rows.
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 14)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("UA")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("GR")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 18 & i >= 16)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("BG")) {
                        // The range 1..1 matches only the top position.
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 14)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("SC")) {
                        // "SC" marks a single red position, 12, until week 33 switches it to the
                        // group tables.
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 12 & i >= 12)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("BE")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("RO")) {
                        // "RO" marks four red positions, 15 through 18.
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 18 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("SE")) {
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("HU")) {
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("AT")) {
                        // "AT" and "CH" share identical bands: 1..2 green, 3..4 blue and only
                        // position 10 red.
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 10 & i >= 10)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("CH")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 3)
                            map.put("color", "blue");
                        else if (i <= 10 & i >= 10)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("CZ")) {
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("HR")) {
                        // "HR" marks positions 10 through 12 red.
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 12 & i >= 10)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("SV")) {
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 3 & i >= 2)
                            map.put("color", "blue");
                        else if (i <= 16 & i >= 15)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                }
                // The header row goes in first, so the adapter shows the labels above position 1.
                tableList.add(map);
            }
            ListView tableListView = (ListView)findViewById(R.id.tableList);
            LeagueAdapter tableListAdapter = new LeagueAdapter(FixturesActivity.this, 0, tableList);
            // The gesture listener lets a swipe on the table flip pages, just like the flipper's
            // own background.
            tableListView.setOnTouchListener(gestureListener);
            tableListView.setAdapter(tableListAdapter);
            // koniec wyswietlania tabeli ligowej
        }
        else {
            // Pobieramy posortowane wyniki ligowe
            ArrayList<STeam>[] leagueTables = Util.getLeagueTables(gData);
            ArrayList<STeam> group1 = leagueTables[0];
            ArrayList<STeam> group2 = leagueTables[1];

            ArrayList<Map<String,?>> tableList1 = new ArrayList<Map<String,?>>();
            ArrayList<Map<String,?>> tableList2 = new ArrayList<Map<String,?>>();

            // Each group gets its own blank header STeam, so both lists start with a label row and
            // use 1-based indices.
            group1.add(0, new STeam());
            group2.add(0, new STeam());

            // Wypisujemy ranking
            for (int i = 0; i < group1.size(); i++) {
                STeam t = group1.get(i);
                Map<String,Object> map = new HashMap<String,Object>();
                if (t.getName() == null) {
                    map.put("place", "");
                    map.put("team", "");
                    map.put("matches", getResources().getString(R.string.matchesTable));
                    map.put("wins", getResources().getString(R.string.winsTable));
                    map.put("draws", getResources().getString(R.string.drawsTable));
                    map.put("losses", getResources().getString(R.string.lossesTable));
                    map.put("goals", getResources().getString(R.string.goalsTable));
                    map.put("points", getResources().getString(R.string.pointsTable));
                    map.put("color", "none");
                    map.put("player", "false");
                }
                else {
                    // In the first group the index is the position, just as in the single table.
                    map.put("place", i + ".");
                    map.put("team", t.getName());
                    map.put("matches", t.getWins()+t.getDraws()+t.getLosses()+"");
                    map.put("wins", t.getWins()+"");
                    map.put("draws", t.getDraws()+"");
                    map.put("losses", t.getLosses()+"");
                    map.put("goals", t.getGoalsScored() + ":" + t.getGoalsLost());
                    map.put("points", t.getWins()*3+t.getDraws()+"");

                    if (gData.getLeague().getTeams()[gData.getChosenTeam()].getName().
                            equals(t.getName()))
                        map.put("player", "true");
                    else
                        map.put("player", "false");

                    // The first group only gets green and blue bands; red is applied only in the
                    // second group.
                    if (gData.getLeagueSymbol().equals("RU")) {
                        if (i <= 2 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 5 & i >= 3)
                            map.put("color", "blue");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("SC")) {
                        if (i <= 1 & i >= 1)
                            map.put("color", "green");
                        else if (i <= 4 & i >= 2)
                            map.put("color", "blue");
                        else
                            map.put("color", "none");
                    }
                }
                tableList1.add(map);
            }

            for (int i = 0; i < group2.size(); i++) {
                STeam t = group2.get(i);
                Map<String,Object> map = new HashMap<String,Object>();
                if (t.getName() == null) {
                    map.put("place", "");
                    map.put("team", "");
                    map.put("matches", getResources().getString(R.string.matchesTable));
                    map.put("wins", getResources().getString(R.string.winsTable));
                    map.put("draws", getResources().getString(R.string.drawsTable));
                    map.put("losses", getResources().getString(R.string.lossesTable));
                    map.put("goals", getResources().getString(R.string.goalsTable));
                    map.put("points", getResources().getString(R.string.pointsTable));
                    map.put("color", "none");
                    map.put("player", "false");
                }
                else {
                    // Second-group places continue the numbering. Example: 8 teams plus the header
                    // give size 9, so i = 1 shows "9." and i = 8 shows "16.".
                    map.put("place", (group2.size()+i-1) + ".");
                    map.put("team", t.getName());
                    map.put("matches", t.getWins()+t.getDraws()+t.getLosses()+"");
                    map.put("wins", t.getWins()+"");
                    map.put("draws", t.getDraws()+"");
                    map.put("losses", t.getLosses()+"");
                    map.put("goals", t.getGoalsScored() + ":" + t.getGoalsLost());
                    map.put("points", t.getWins()*3+t.getDraws()+"");

                    if (gData.getLeague().getTeams()[gData.getChosenTeam()].getName().
                            equals(t.getName()))
                        map.put("player", "true");
                    else
                        map.put("player", "false");

                    // Red bands here use the group-local index i, not the printed place: "RU"
                    // colours group rows 6..8 and "SC" only row 6.
                    if (gData.getLeagueSymbol().equals("RU")) {
                        if (i <= 8 & i >= 6)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                    else if (gData.getLeagueSymbol().equals("SC")) {
                        if (i <= 6 & i >= 6)
                            map.put("color", "red");
                        else
                            map.put("color", "none");
                    }
                }
                tableList2.add(map);
            }


            // The first group reuses the single table's list view, so the page layout stays the
            // same in both modes.
            ListView tableListView1 = (ListView)findViewById(R.id.tableList);
            LeagueAdapter tableListAdapter1 = new LeagueAdapter(FixturesActivity.this, 0, tableList1);
            tableListView1.setOnTouchListener(gestureListener);
            tableListView1.setAdapter(tableListAdapter1);

            ListView tableListView2 = (ListView)findViewById(R.id.tableListGroup2);
            // The second list is made visible only on this path; the single-table path never
            // touches it.
            tableListView2.setVisibility(View.VISIBLE);
            LeagueAdapter tableListAdapter2 = new LeagueAdapter(FixturesActivity.this, 0, tableList2);
            tableListView2.setOnTouchListener(gestureListener);
            tableListView2.setAdapter(tableListAdapter2);
        }

        // weekShown still holds its initial 0 here; it is set from the current week only further
        // down.
        showFixtures( savedInstanceState );

        // Spinner
        // liczba kolejek = liczba_druzyn-1 * 2
        int lastWeek = (gData.getLeague().getLeagueSize() - 1)*2;
        if (gData.getLeagueSymbol().equals("RU"))
            lastWeek = 44;
        if (gData.getLeagueSymbol().equals("SC"))
            lastWeek = 38;
        if (gData.getLeagueSymbol().equals("CH"))
            lastWeek = 36;
        if (gData.getLeagueSymbol().equals("AT"))
            lastWeek = 36;
        if (gData.getLeagueSymbol().equals("HR"))
            lastWeek = 33;
        final String weeks[] = new String[lastWeek];
        for (int i = 0; i < weeks.length; i++)
            weeks[i] = String.format(getResources().getString(R.string.weekX), i+1);

        final Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter<String> weeksArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, weeks);
        weeksArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(weeksArrayAdapter);
        // The current week is 1-based, so the spinner index is week - 1, clamped at 0. Week 5
        // gives index 4, and week 0 stays at 0.
        spinner.setSelection(Math.max(gData.getCurrentWeek()-1,0));
        weekShown = Math.max(gData.getCurrentWeek()-1,0);
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // For an ArrayAdapter the item id is its position, so this is the zero-based week
                // index; the Bundle passed next only fills the parameter.
                weekShown = Integer.parseInt(spinner.getSelectedItemId() + "");
                showFixtures(new Bundle());
                return;
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                return;
            }
        });
        ListView resultsListView = (ListView)findViewById(R.id.resultsList);
        // Attached after the spinner setup so swipes on the fixture list also flip pages.
        resultsListView.setOnTouchListener(gestureListener);

        // Najlepsi strzelcy
        ArrayList<SPlayer> topScorers = new ArrayList<SPlayer>();
        for(int i = 0; i < gData.getLeague().getTeams().length; i++) {
            STeam t = gData.getLeague().getTeams()[i];
            for (SPlayer p : t.getFirstTeam()) {
                if (p.getGoals() > 0)
                    topScorers.add(p);
            }
            for (SPlayer p : t.getReserveTeam()) {
                if (p.getGoals() > 0)
                    topScorers.add(p);
            }
        }

        // sortowanie
        Collections.sort(topScorers, new Comparator(){
            @Override
            public int compare(Object obj1, Object obj2) {
                SPlayer p1 = (SPlayer)obj1;
                SPlayer p2 = (SPlayer)obj2;
                return (p1.getGoals() > p2.getGoals() ? -1 :
                        (p1.getGoals() < p2.getGoals() ? 1 : 0));
            }
        });

        TextView topScorersListTextView = (TextView)findViewById(R.id.topScorersList);
        ListView topScorersListListView = (ListView)findViewById(R.id.scorersList);
        topScorersListListView.setOnTouchListener(gestureListener);
        // With no scorers yet, the list is hidden and the text view shows the noMatchesYet message
        // in its place.
        if (topScorers.size() > 0) {
            // dodanie 20 najlepszych strzelcow
            scorersList = new ArrayList<Map<String,?>>();
            // Takes at most 20 rows; with 7 scorers, 7 rows are built.
            for (int i = 0; i < Math.min(20, topScorers.size()); i++) {
                SPlayer scorer = topScorers.get(i);
                Map<String,Object> map = new HashMap<String,Object>();
                map.put("goals", scorer.getGoals());
                map.put("name", scorer.getName());
                // The scorer's team is read through getTeam(); its name drives both the team
                // column and the highlight check below.
                map.put("team", scorer.getTeam().getName());

                if (scorer.getTeam().getName().equals(
                        gData.getLeague().getTeams()[gData.getChosenTeam()].getName()))
                    map.put("player", "true");
                else
                    map.put("player", "false");

                scorersList.add(map);
            }

            ScorerAdapter scorersListAdapter = new ScorerAdapter(FixturesActivity.this, 0, scorersList);
            topScorersListListView.setAdapter(scorersListAdapter);
            // INVISIBLE rather than GONE keeps the text view's space in the layout while the list
            // is shown.
            topScorersListTextView.setVisibility(View.INVISIBLE);
            topScorersListListView.setVisibility(View.VISIBLE);
        } else {
            topScorersListTextView.setVisibility(View.VISIBLE);
            topScorersListTextView.setText(R.string.noMatchesYet);
            topScorersListListView.setVisibility(View.INVISIBLE);
        }


        //Ustawienie view flippera z innymi aktywnosciami
        flipper = (ViewFlipper)findViewById(R.id.viewFlipper3);
        // Each of the three pages has its own prev/next pair. "Previous" uses the right-hand
        // animations and "next" the left-hand ones, the same pairs the fling handler uses.
        ImageButton button2 = (ImageButton)findViewById(R.id.fixturesPrevButton);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_right );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_right );
                // Unlike the fling handler, the buttons do not check the page bounds before
                // moving.
                flipper.showPrevious();
            }
        });
        ImageButton button3 = (ImageButton)findViewById(R.id.fixturesNextButton);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_left );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_left );
                flipper.showNext();
            }
        });
        // The second page's pair repeats the same flip logic with its own button ids.
        ImageButton button2a = (ImageButton)findViewById(R.id.fixturesPrevButton2);
        button2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_right );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_right );
                flipper.showPrevious();
            }
        });
        ImageButton button3a = (ImageButton)findViewById(R.id.fixturesNextButton2);
        button3a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_left );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_left );
                flipper.showNext();
            }
        });
        // The third page's pair repeats it again.
        ImageButton button2b = (ImageButton)findViewById(R.id.fixturesPrevButton3);
        button2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_right );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_right );
                flipper.showPrevious();
            }
        });
        ImageButton button3b = (ImageButton)findViewById(R.id.fixturesNextButton3);
        button3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_left );
                flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_left );
                flipper.showNext();
            }
        });

        // The click listener is the activity's own onClick; the touch listener makes swipes on
        // empty flipper areas work too.
        flipper.setOnClickListener(this);
        flipper.setOnTouchListener(gestureListener);
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Only onFling is overridden; taps and other gestures keep SimpleOnGestureListener's defaults.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling whose start and end differ vertically by more than 250 pixels is treated
                // as scrolling and left alone.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // The fling stops at the last page instead of moving past it.
                    if (flipper.getDisplayedChild() + 1 < flipper.getChildCount()) {
                        flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_left );
                        flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_left );
                        flipper.showNext();
                    }
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Left-to-right swipe: the start X is smaller than the end X; it moves back
                    // only when a page before the current one exists.
                    if (flipper.getDisplayedChild() > 0) {
                        flipper.setInAnimation( FixturesActivity.this, R.anim.view_transition_in_right );
                        flipper.setOutAnimation( FixturesActivity.this, R.anim.view_transition_out_right );
                        flipper.showPrevious();
                    }
                }
            } catch (Exception e) {
                // nothing
            }
            // Returns false on every path, so the fling is never reported as consumed.
            return false;
        }
    }
}
