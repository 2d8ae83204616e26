/*
 * Lets the user swap players between the chosen team's first eleven and its reserves during a
 * match, and queues the resulting substitutions for announcement. onCreate builds both lists
 * through refreshListViews, snapshots the two squads and wires the click handlers. A first-team
 * pick and a reserve pick fill chosenPlayer1 and chosenPlayer2, and the swap button passes them to
 * swapPlayers, which edits the shared team held by SGameData and may close the screen. When the
 * activity stops, onStop compares the squads with the snapshots and adds new off/on pairs to
 * Util.substitutionsToAnnounce, skipping players already in Util.substitutionsAnnounced. In injury
 * mode the injured first-team player is preselected and locked, and back is refused while any
 * first-team player is injured.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The team itself lives in the SGameData application object and is looked up again on every event,
 * while only the selection and the snapshots are kept in fields here.
 */
public class SubsActivity extends Activity {
    ListView firstTeam;
    ListView reserve;
    /**
     * Set only when onBackPressed lets the screen close.
     */
    boolean userDestroyed = false;
    /**
     * Shallow copies of both squads taken in onCreate; a first-team player missing from
     * firstTeamOnCreate came on during this visit, and a reserve missing from reserveOnCreate went
     * off.
     */
    ArrayList<SPlayer> firstTeamOnCreate = new ArrayList<SPlayer>();
    ArrayList<SPlayer> reserveOnCreate = new ArrayList<SPlayer>();
    /**
     * Number of players brought on during this visit, recomputed by swapPlayers after each swap.
     */
    int playersInCount = 0;
    /**
     * Read from the "injury" extra; when true the first-team pick is fixed and the screen closes
     * after one swap.
     */
    boolean injuryMode = false;
    private LayoutInflater mInflater;
    private TeamAdapter teamAdapter1;
    private TeamAdapter teamAdapter2;
    /**
     * Row data for the two adapters, one map per player with keys pausing, name, skill, position,
     * imageUri and imageUri2, built in team-list order so a row position is also a team index.
     */
    private ArrayList firstList = new ArrayList<SPlayer>();
    private ArrayList secondList = new ArrayList<SPlayer>();
    /**
     * Indexes into the first team and the reserve list of the current picks; -1 means no pick, and
     * the swap button acts only when both are 0 or more.
     */
    private int chosenPlayer1 = -1;
    private int chosenPlayer2 = -1;

    /**
     * Exchanges first-team slot first with reserve slot reserve in the shared team, then counts
     * first-team players absent from the snapshot who were not already announced as coming on. If
     * Util.substitutionsMade plus that count exceeds 2 the button is disabled and the screen
     * closes: with 1 substitution made, one new player gives 1 + 1 = 2 and swapping goes on, while
     * a second new player gives 1 + 2 = 3 and ends it.
     */
    private void swapPlayers(int first, int reserve) {
        final SGameData gData = ((SGameData) getApplication());
        STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
        SPlayer p1 = t.getFirstTeam().get(first);
        SPlayer p2 = t.getReserveTeam().get(reserve);
        // Both set calls keep the list sizes, so p2 now stands in the formation slot at index
        // first that p1 held.
        t.getFirstTeam().set(first, p2);
        t.getReserveTeam().set(reserve, p1);
        playersInCount = 0;
        ArrayList<SPlayer> playersIn = new ArrayList<SPlayer>();
        for (SPlayer p : t.getFirstTeam()) {
            if (!(firstTeamOnCreate.contains(p))) {
                boolean oldSub = false;
                // Index 1 of an announced pair is the player who came on; such a player is not
                // counted again.
                for (SPlayer[] players : Util.substitutionsAnnounced) {
                    if (players[1] == p)
                        oldSub = true;
                }
                if (!oldSub)
                    playersIn.add(p);
            }
        }
        playersInCount = playersIn.size();
        if (Util.substitutionsMade + playersInCount > 2) {
            Button button = (Button) findViewById(R.id.replace_button);
            button.setEnabled(false);
            Drawable dr = getResources().getDrawable(R.drawable.arrows2disabled);
            button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            finish();
        }
        // In injury mode a single swap ends the screen even below the limit.
        if (injuryMode) {
            finish();
        }
    }

    /**
     * Runs on every stop, so it rebuilds this visit's pairs from scratch: first-team players
     * missing from firstTeamOnCreate are coming on, reserves missing from reserveOnCreate are
     * going off, and any already recorded in Util.substitutionsAnnounced (index 1 for on, index 0
     * for off) are skipped.
     */
    @Override
    protected void onStop() {
        final SGameData gData = ((SGameData) getApplication());
        STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
        ArrayList<SPlayer> playersOut = new ArrayList<SPlayer>();
        ArrayList<SPlayer> playersIn = new ArrayList<SPlayer>();
        for (SPlayer p : t.getFirstTeam()) {
            if (!(firstTeamOnCreate.contains(p))) {
                boolean oldSub = false;
                for (SPlayer[] sp : Util.substitutionsAnnounced) {
                    if (sp[1] == p)
                        oldSub = true;
                }
                if (!oldSub)
                    playersIn.add(p);
            }
        }
        for (SPlayer p : t.getReserveTeam()) {
            if (!(reserveOnCreate.contains(p))) {
                boolean oldSub = false;
                for (SPlayer[] sp : Util.substitutionsAnnounced) {
                    if (sp[0] == p)
                        oldSub = true;
                }
                if (!oldSub)
                    playersOut.add(p);
            }
        }
        // Pairs queued at an earlier stop of this visit (their player coming on was not on the
        // first team when the screen opened) are built again below, so they are dropped first.
        for (int i = Util.substitutionsToAnnounce.size() - 1; i >= 0; i--)
            if (!firstTeamOnCreate.contains(Util.substitutionsToAnnounce.get(i)[1]))
                Util.substitutionsToAnnounce.remove(i);
        // The i-th player going off is paired with the i-th player coming on, in the order the two
        // squads are iterated; one swap from the opening squads adds one player to each list.
        for (int i = 0; i < playersOut.size(); i++) {
            Util.substitutionsToAnnounce.add(new SPlayer[]{playersOut.get(i), playersIn.get(i)});
        }
        super.onStop();
    }

    /**
     * Rebuilds both row lists from the shared team and attaches fresh adapters, so row positions
     * match current team indexes; it runs in onCreate and after every swap.
     */
    private void refreshListViews(Bundle savedInstanceState) {
        firstList = new ArrayList<SPlayer>();
        secondList = new ArrayList<SPlayer>();

        SGameData gData = ((SGameData) getApplication());

        STeam t = null;
        try {

            // If the league data cannot be reached, the app's launch activity is started with
            // CLEAR_TOP and this screen closes.
            t = gData.getLeague().getTeams()[gData.getChosenTeam()];
        } catch (NullPointerException e) {
            Log.d("True Football", "Restarting app...");
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return;
        }
        // i tracks the first-team index so each player's skill and position come from the
        // formation slot he stands in, not from his preferred position.
        int i = 0;
        for (SPlayer p : t.getFirstTeam()) {

            Map map = new HashMap<String, String>();
            String name = p.getName();
            // pausing is "true" for a suspended or injured player; the single | evaluates both
            // getters but gives the same result as ||.
            if (p.getSuspended() > 0 | p.getInjured() > 0) {
                map.put("pausing", "true");
            } else {
                map.put("pausing", "false");
            }
            map.put("name", name);
            map.put("skill", (p.getSkill(t.getFormation().getPositions()[i])));
            map.put("position", t.getFormation().getPositions()[i]);
            map.put("imageUri", Uri.parse("android.resource://pl.norvimex.Manager/"
                    + getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")), "drawable", getPackageName())));
            // The second icon is the drawable Util picks for the player's form value.
            map.put("imageUri2", Uri.parse("android.resource://pl.norvimex.Manager/" + Util.getDrawableForForm(p.getForm(), getResources(), getPackageName())));
            i++;
            firstList.add(map);
        }

        // The team's own reserve list is sorted, not a copy, before its rows are built, so row
        // positions equal reserve indexes after every refresh; a reserve index picked before a
        // refresh must not be reused after it, and the swap handler resets chosenPlayer2 to -1
        // first.
        Collections.sort(t.getReserveTeam(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                SPlayer pl1 = (SPlayer) o1;
                SPlayer pl2 = (SPlayer) o2;
                Position p1 = pl1.getPosition();
                Position p2 = pl2.getPosition();
                return p1.compareTo(p2);
            }
        });
        i = 0;
        for (SPlayer p : t.getReserveTeam()) {

            Map map = new HashMap<String, String>();
            String name = p.getName();
            if (p.getSuspended() > 0 | p.getInjured() > 0) {
                map.put("pausing", "true");
            } else {
                map.put("pausing", "false");
            }
            map.put("name", name);
            // Reserves hold no formation slot, so their skill is shown at their preferred
            // position.
            map.put("skill", (p.getSkill(p.getPosition())));
            map.put("position", p.getPosition());
            map.put("imageUri", Uri.parse("android.resource://pl.norvimex.Manager/"
                    + getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")), "drawable", getPackageName())));
            map.put("imageUri2", Uri.parse("android.resource://pl.norvimex.Manager/" + Util.getDrawableForForm(p.getForm(), getResources(), getPackageName())));
            i++;
            secondList.add(map);
        }

        // The views are looked up here because this method also runs after a swap, when new
        // adapters replace the previous ones.
        firstTeam = (ListView) findViewById(R.id.firstSquad);
        reserve = (ListView) findViewById(R.id.reserve);
        teamAdapter1 = new TeamAdapter(this, 0, firstList);
        teamAdapter1.setNotifyOnChange(true);
        teamAdapter2 = new TeamAdapter(this, 0, secondList);
        teamAdapter2.setNotifyOnChange(true);
        firstTeam.setAdapter(teamAdapter1);
        reserve.setAdapter(teamAdapter2);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before refreshListViews looks up its list
        // views, refreshListViews may finish the activity, and the squad snapshots are taken only
        // after it has run.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subsmenu);
        final TextView t1 = (TextView) findViewById(R.id.titleTV1);
        t1.setText(getResources().getString(R.string.substitutions));
        final SubsActivity activity = this;

        // The injury flag comes from the intent extras; a missing key yields false.
        injuryMode = getIntent().getExtras().getBoolean("injury");

        final Button button = (Button) findViewById(R.id.replace_button);
        button.setText(R.string.swap);

        refreshListViews(savedInstanceState);
        // refreshListViews calls finish when the league data is missing, so setup stops here
        // instead of using a null team.
        if (isFinishing())
            return;

        final ListView firstTeam = (ListView) findViewById(R.id.firstSquad);
        ListView reserve = (ListView) findViewById(R.id.reserve);

        SGameData gData = (SGameData) getApplication();

        // The copy stored under "gData" is read back only when saved state exists and the
        // application object is null; & evaluates both sides.
        if ((savedInstanceState != null) & (gData == null)) {
            gData = (SGameData) savedInstanceState.getSerializable("gData");
            Log.d("Restore", "Odzyskano dane");
        }

        STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];

        // clone makes shallow copies: later swaps change the team lists but not these snapshots,
        // while the SPlayer objects are shared, so the same players can still be found in them.
        reserveOnCreate = (ArrayList<SPlayer>) t.getReserveTeam().clone();
        firstTeamOnCreate = (ArrayList<SPlayer>) t.getFirstTeam().clone();


        // The first-team click handler ignores clicks in this mode, so the pick and its info
        // button are set up here at once.
        if (injuryMode) {
            // select the last injured player in the first team
            int position = 0;
            // With several injured players the highest index wins, and with none position stays 0;
            // onBackPressed names the first injured one instead.
            for (int i = 0; i < t.getFirstTeam().size(); i++) {
                SPlayer p = t.getFirstTeam().get(i);
                if (p.getInjured() > 0) {
                    position = i;
                }
            }
            teamAdapter1.setSelectedPosition(position);
            Button info1 = (Button) findViewById(R.id.info1button);
            info1.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
            info1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SGameData gData2 = ((SGameData) getApplication());
                    STeam t = gData2.getLeague().getTeams()[gData2.getChosenTeam()];
                    String playerInfo = "";
                    // The listener reads chosenPlayer1 when tapped, so it shows whichever player
                    // is picked at that moment.
                    SPlayer p = t.getFirstTeam().get(chosenPlayer1);
                    // The message is built from localized format strings in a fixed order:
                    // preferred position, age, value, salary, matches and goals, then suspension
                    // and injury notes when those counts are positive.
                    playerInfo += String.format(getResources().getString(R.string.preferredPosition),
                            Util.positionToString(p.getPosition(), activity));
                    playerInfo += String.format(getResources().getString(R.string.age), p.getAge() + "");
                    playerInfo += String.format(getResources().getString(R.string.value),
                            Util.format(p.getValue(), gData2));
                    playerInfo += String.format(getResources().getString(R.string.salary),
                            Util.format(p.getSalary(), gData2));
                    playerInfo += String.format(getResources().getString(R.string.matchesGoals),
                            p.getMatches(), p.getGoals());
                    if (p.getSuspended() > 0) {
                        playerInfo += getResources().getString(R.string.suspendedFor);
                    }
                    if (p.getInjured() > 0) {
                        playerInfo += String.format(getResources().getString(R.string.injuredFor), p.getInjured() + "");
                    }
                    AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
                    alt_bld.setMessage(playerInfo)
                            .setCancelable(false)
                            .setNeutralButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = alt_bld.create();
                    alert.setTitle(p.getName());
                    // The dialog icon is the drawable named after the lower-cased nationality
                    // followed by _big.
                    alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));
                    alert.show();
                }
            });
            // Clicks never change chosenPlayer1 while injuryMode holds, so the only swap possible
            // in this mode uses this slot.
            chosenPlayer1 = position;
        }
        firstTeam.setFocusable(true);
        firstTeam.setFocusableInTouchMode(true);

        // After a swap both info buttons turn transparent and lose their listeners, the picks
        // return to -1 and both lists are rebuilt so rows follow the new team order.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chosenPlayer1 >= 0 && chosenPlayer2 >= 0) {
                    // swapPlayers may already have called finish; the lines below still run,
                    // because finish does not end this method.
                    swapPlayers(chosenPlayer1, chosenPlayer2);
                    Button b1 = (Button) findViewById(R.id.info1button);
                    b1.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    Button b2 = (Button) findViewById(R.id.info2button);
                    b2.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    b1.setOnClickListener(null);
                    b2.setOnClickListener(null);
                    chosenPlayer1 = -1;
                    chosenPlayer2 = -1;
                    refreshListViews(new Bundle());
                }
            }
        });

        // Outside injury mode a first-team pick moves the selection and re-checks the swap button
        // against the current reserve pick.
        firstTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (!injuryMode) {
                    teamAdapter1.setSelectedPosition(position);
                    // The info listener is installed only when no first-team player was picked
                    // yet, because it reads chosenPlayer1 at tap time; later picks just move the
                    // index.
                    if (chosenPlayer1 == -1) {
                        Button info1 = (Button) findViewById(R.id.info1button);
                        info1.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
                        info1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SGameData gData2 = ((SGameData) getApplication());
                                STeam t = gData2.getLeague().getTeams()[gData2.getChosenTeam()];
                                String playerInfo = "";
                                SPlayer p = t.getFirstTeam().get(chosenPlayer1);
                                playerInfo += String.format(getResources().getString(R.string.preferredPosition),
                                        Util.positionToString(p.getPosition(), activity));
                                playerInfo += String.format(getResources().getString(R.string.age), p.getAge() + "");
                                playerInfo += String.format(getResources().getString(R.string.value),
                                        Util.format(p.getValue(), gData2));
                                playerInfo += String.format(getResources().getString(R.string.salary),
                                        Util.format(p.getSalary(), gData2));
                                playerInfo += String.format(getResources().getString(R.string.matchesGoals),
                                        p.getMatches(), p.getGoals());
                                if (p.getSuspended() > 0) {
                                    playerInfo += getResources().getString(R.string.suspendedFor);
                                }
                                if (p.getInjured() > 0) {
                                    playerInfo += String.format(getResources().getString(R.string.injuredFor), p.getInjured() + "");
                                }
                                AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
                                alt_bld.setMessage(playerInfo)
                                        .setCancelable(false)
                                        .setNeutralButton(R.string.ok,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog alert = alt_bld.create();
                                alert.setTitle(p.getName());
                                alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));
                                alert.show();
                            }
                        });
                    }
                    chosenPlayer1 = position;
                    SGameData gData2 = (SGameData) getApplication();
                    STeam t = gData2.getLeague().getTeams()[gData2.getChosenTeam()];
                    SPlayer p2 = t.getFirstTeam().get(chosenPlayer1);
                    // With a reserve pick the button is disabled if the first-team player is
                    // suspended, or the reserve is suspended, injured or already announced as
                    // taken off (index 0 of an announced pair); a reserve whose getInjured() is 2
                    // keeps it disabled whoever is picked above. Injury of the first-team player
                    // alone does not disable it.
                    if (chosenPlayer2 != -1) {
                        SPlayer p = t.getReserveTeam().get(chosenPlayer2);
                        boolean contains = false;
                        for (SPlayer[] players : Util.substitutionsAnnounced) {
                            if (players[0] == p)
                                contains = true;
                        }
                        boolean blocked = p.getSuspended() > 0 | p.getInjured() > 0 | contains;
                        if (p2.getSuspended() > 0 | blocked) {
                            button.setEnabled(false);
                            Drawable dr = getResources().getDrawable(R.drawable.arrows2disabled);
                            button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        } else {
                            button.setEnabled(true);
                            Drawable dr = getResources().getDrawable(R.drawable.arrows2);
                            button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        }
                    } else {
                        // Without a reserve pick only the first-team player's suspension is
                        // checked.
                        if (p2.getSuspended() > 0) {
                            button.setEnabled(false);
                            Drawable dr = getResources().getDrawable(R.drawable.arrows2disabled);
                            button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        } else {
                            button.setEnabled(true);
                            Drawable dr = getResources().getDrawable(R.drawable.arrows2);
                            button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        }
                    }
                }
            }
        });
        // Reserve picks work in both modes, so in injury mode this completes the preselected pair.
        reserve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                teamAdapter2.setSelectedPosition(position);
                // As on the first-team side, the info listener is installed once and reads
                // chosenPlayer2 when tapped.
                if (chosenPlayer2 == -1) {
                    Button info2 = (Button) findViewById(R.id.info2button);
                    info2.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
                    info2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SGameData gData2 = ((SGameData) getApplication());
                            STeam t = gData2.getLeague().getTeams()[gData2.getChosenTeam()];
                            String playerInfo = "";
                            SPlayer p = t.getReserveTeam().get(chosenPlayer2);

                            playerInfo += String.format(getResources().getString(R.string.preferredPosition),
                                    Util.positionToString(p.getPosition(), activity));
                            playerInfo += String.format(getResources().getString(R.string.age), p.getAge() + "");
                            playerInfo += String.format(getResources().getString(R.string.value),
                                    Util.format(p.getValue(), gData2));
                            playerInfo += String.format(getResources().getString(R.string.salary),
                                    Util.format(p.getSalary(), gData2));
                            playerInfo += String.format(getResources().getString(R.string.matchesGoals),
                                    p.getMatches(), p.getGoals());
                            if (p.getSuspended() > 0) {
                                playerInfo += getResources().getString(R.string.suspendedFor);
                            }
                            if (p.getInjured() > 0) {
                                playerInfo += String.format(getResources().getString(R.string.injuredFor), p.getInjured() + "");
                            }
                            AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
                            alt_bld.setMessage(playerInfo)
                                    .setCancelable(false)
                                    .setNeutralButton(R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                    dialog.cancel();
                                                }
                                            });
                            AlertDialog alert = alt_bld.create();
                            alert.setTitle(p.getName());
                            alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));
                            alert.show();
                        }
                    });
                }
                chosenPlayer2 = position;
                SGameData gData2 = (SGameData) getApplication();
                STeam t = gData2.getLeague().getTeams()[gData2.getChosenTeam()];
                SPlayer p = t.getReserveTeam().get(chosenPlayer2);
                boolean contains = false;
                // Same rule as the first-team handler, checked from the reserve side.
                if (chosenPlayer1 != -1) {
                    SPlayer p2 = t.getFirstTeam().get(chosenPlayer1);
                    for (SPlayer[] players : Util.substitutionsAnnounced) {
                        if (players[0] == p)
                            contains = true;
                    }
                    boolean blocked = p.getSuspended() > 0 | p.getInjured() > 0 | contains;
                    if (p2.getSuspended() > 0 | blocked) {
                        button.setEnabled(false);
                        Drawable dr = getResources().getDrawable(R.drawable.arrows2disabled);
                        button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                    } else {
                        button.setEnabled(true);
                        Drawable dr = getResources().getDrawable(R.drawable.arrows2);
                        button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                    }
                } else {
                    // With no first-team pick the state depends on the reserve alone; the button
                    // can be enabled here though a click does nothing until a first-team player is
                    // picked too.
                    for (SPlayer[] players : Util.substitutionsAnnounced) {
                        if (players[0] == p)
                            contains = true;
                    }
                    if (p.getSuspended() > 0 | p.getInjured() > 0 | contains) {
                        button.setEnabled(false);
                        Drawable dr = getResources().getDrawable(R.drawable.arrows2disabled);
                        button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                    } else {
                        button.setEnabled(true);
                        Drawable dr = getResources().getDrawable(R.drawable.arrows2);
                        button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                    }
                }
            }
        });
    }

    /**
     * Leaving is refused while any first-team player is injured, and the dialog names the first
     * one found; only otherwise is userDestroyed set and normal back handling run. The check reads
     * the live team, so it passes once the injured player has been moved to the reserves.
     */
    @Override
    public void onBackPressed() {
        SGameData gData = ((SGameData) getApplication());
        STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
        boolean injury = false;
        String injuredName = "";
        for (int i = 0; i < t.getFirstTeam().size(); i++) {
            SPlayer p = t.getFirstTeam().get(i);
            if (p.getInjured() > 0) {
                injury = true;
                injuredName = p.getName();
                break;
            }
        }
        if (injury) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage(String.format(getResources().getString(R.string.playerIsInjured), injuredName))
                    .setCancelable(false)
                    .setNeutralButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = alt_bld.create();
            alert.show();
        } else {
            userDestroyed = true;
            super.onBackPressed();
        }
    }

    /**
     * Only forwards to the platform; the lists are rebuilt in onCreate and after swaps, not when
     * the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /* holds name, skill and position of a player */
    class Player_ {

        /**
         * The rows shown in the lists are maps, not instances of this class.
         */
        String name;
        int skill;
        String position;

        // constructor
        public Player_(String name, int skill, String position) {
            this.name = name;
            this.skill = skill;
            this.position = position;
        }
    }

}
