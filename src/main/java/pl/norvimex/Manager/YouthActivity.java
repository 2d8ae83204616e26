/*
 * Shows the youth academy screen, where the manager sets the youth financing level and can promote
 * one young player per week. Both settings are kept in the shared SGameData application object, so
 * they survive leaving and reopening this screen. The spinner maps its four positions to financing
 * levels -1 through 2. Promoting looks up the chosen team, builds a Generator for the current
 * league and adds the generated player to the team's reserve squad. It then shows the player's
 * details in a dialog and marks this week's promotion as used.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

public class YouthActivity extends Activity
{
    boolean userDestroyed = false;

    @Override
    protected void onDestroy()
    {
        // The layout must have a background, or getBackground returns null and this call fails.
        LinearLayout main = (LinearLayout) findViewById(R.id.mainLinearLayout);
        // Clearing the drawable's callback stops the background from keeping a reference back to
        // this view after the activity is destroyed.
        main.getBackground().setCallback(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youthmenu);

        TextView titleTV = (TextView) findViewById(R.id.titleTV);
        titleTV.setText(R.string.youth);

        TextView youthTV = (TextView) findViewById(R.id.youthTV);
        youthTV.setText(R.string.expendituresForYouth);

        TextView promoteTV = (TextView) findViewById(R.id.promoteTV);
        promoteTV.setText(R.string.promotingYouth);

        Button promoteLabelButton = (Button) findViewById(R.id.promoteButton);
        promoteLabelButton.setText(R.string.promote);

        // The cast requires the manifest to declare SGameData as the application class; all game
        // state on this screen is read and written through it.
        final SGameData gData = (SGameData) YouthActivity.this.getApplication();

        Spinner youthFinancingSpinner = (Spinner) findViewById(R.id.youthFinancingSpinner);
        // The financingLevels array must list the levels in the same order as the switch below,
        // lowest first.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.financingLevels, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        youthFinancingSpinner.setAdapter(adapter);

        // Stored levels run from -1 to 2, so adding one gives the spinner position; for example,
        // level 0 selects position 1.
        youthFinancingSpinner.setSelection(gData.getYouthFinancingLevel() + 1);

        youthFinancingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Each position maps back to position minus one, so position 3 stores level 2; any
                // other position leaves the stored level unchanged.
                switch (position)
                {
                    case 0:
                        gData.setYouthFinancingLevel(-1);
                        break;
                    case 1:
                        gData.setYouthFinancingLevel(0);
                        break;
                    case 2:
                        gData.setYouthFinancingLevel(1);
                        break;
                    case 3:
                        gData.setYouthFinancingLevel(2);
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        final Button promoteButton = (Button) findViewById(R.id.promoteButton);
        // The weekly flag lives in SGameData, so a player already promoted keeps the button
        // disabled and greyed out when the screen is reopened.
        if (gData.isYouthPromotedThisWeek())
        {
            promoteButton.setEnabled(false);
            Drawable dr = this.getResources().getDrawable(R.drawable.plusdisabled);
            promoteButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        }

        // Inside the anonymous listeners "this" refers to the listener, so the activity is
        // captured here for formatting and for the dialog builder.
        final YouthActivity activity = this;

        promoteButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                STeam t = null;
                try
                {
                    // The team is found by indexing the league's team array with the chosen team
                    // number.
                    t = gData.getLeague().getTeams()[gData.getChosenTeam()];
                }
                catch (NullPointerException e)
                {
                    // If the league data is null, the app is relaunched through its launch intent
                    // with CLEAR_TOP, and the click returns without creating a player.
                    Log.d("True Football", "Restarting app...");

                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    return;
                }

                Generator gen = null;
                // Each league symbol selects a numeric league argument for Generator, and these do
                // not follow list order; for example, "BE" gives 13 and "CH" gives 15. The other
                // arguments are the same for every league.
                if (gData.getLeagueSymbol().equals("PL"))
                    gen = new Generator(YouthActivity.this, false, 1, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("EN"))
                    gen = new Generator(YouthActivity.this, false, 2, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("IT"))
                    gen = new Generator(YouthActivity.this, false, 3, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("ES"))
                    gen = new Generator(YouthActivity.this, false, 4, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("FR"))
                    gen = new Generator(YouthActivity.this, false, 5, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("NL"))
                    gen = new Generator(YouthActivity.this, false, 6, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("DE"))
                    gen = new Generator(YouthActivity.this, false, 7, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("PT"))
                    gen = new Generator(YouthActivity.this, false, 8, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("TR"))
                    gen = new Generator(YouthActivity.this, false, 9, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("RU"))
                    gen = new Generator(YouthActivity.this, false, 10, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("UA"))
                    gen = new Generator(YouthActivity.this, false, 11, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("GR"))
                    gen = new Generator(YouthActivity.this, false, 12, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("CH"))
                    gen = new Generator(YouthActivity.this, false, 15, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("AT"))
                    gen = new Generator(YouthActivity.this, false, 16, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("SC"))
                    gen = new Generator(YouthActivity.this, false, 19, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("BG"))
                    gen = new Generator(YouthActivity.this, false, 28, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("BE"))
                    gen = new Generator(YouthActivity.this, false, 13, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("RO"))
                    gen = new Generator(YouthActivity.this, false, 22, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("SE"))
                    gen = new Generator(YouthActivity.this, false, 23, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("HU"))
                    gen = new Generator(YouthActivity.this, false, 29, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("CZ"))
                    gen = new Generator(YouthActivity.this, false, 20, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("HR"))
                    gen = new Generator(YouthActivity.this, false, 21, gData.isRealisticMode(), false);
                else if (gData.getLeagueSymbol().equals("SV"))
                    gen = new Generator(YouthActivity.this, false, 25, gData.isRealisticMode(), false);


                // The young player is based on the team's skill, the team itself, the current
                // youth level and realistic mode.
                SPlayer newPlayer = gen.generateYoungPlayer(t.getSkill(), null, false, t, gData.getYouthLevel(), gData.isRealisticMode());

                t.getReserveTeam().add(newPlayer);

                // The generator's database is closed once the player exists, because nothing below
                // uses the generator.
                gen.closeDB();

                // The message joins four localized format strings: preferred position, age, value
                // and salary. Value and salary are formatted through Util using gData.
                String playerInfo = "";
                playerInfo += String.format(getResources().getString(R.string.preferredPosition), Util.positionToString(newPlayer.getPosition(), activity));
                playerInfo += String.format(getResources().getString(R.string.age), newPlayer.getAge()); //wiek
                playerInfo += String.format(getResources().getString(R.string.value), Util.format(newPlayer.getValue(), gData)); //wartosc
                playerInfo += String.format(getResources().getString(R.string.salary), Util.format(newPlayer.getSalary(), gData)); //pensja

                // The button is disabled as soon as the player is created, so a second tap cannot
                // generate another player before the dialog appears.
                Drawable dr = YouthActivity.this.getResources().getDrawable(R.drawable.plusdisabled);
                promoteButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                promoteButton.setEnabled(false);

                AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
                // The dialog cannot be cancelled, so it closes only through its OK button.
                alt_bld.setMessage(playerInfo).setCancelable(false).setNeutralButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = alt_bld.create();

                alert.setTitle(newPlayer.getName());
                // The flag is looked up by name: the nationality lowercased with an English locale
                // plus "_big", so "PL" becomes the drawable "pl_big". Fixing the locale keeps
                // device locales, such as Turkish, from changing how "I" is lowercased.
                alert.setIcon(getResources().getIdentifier(newPlayer.getNationality().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));

                alert.show();

                // The flag is stored only after the dialog is shown, and it is what disables the
                // button when the screen is opened again this week.
                gData.setYouthPromotedThisWeek(true);
            }
        });
    }
}
