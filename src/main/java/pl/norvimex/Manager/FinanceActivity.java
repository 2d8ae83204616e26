/*
 * Shows the chosen team's finances. onCreate labels the screen and walks the finance entries held
 * by the shared application object. It sums those entries into a balance and splits them into an
 * income list and an expense list, each drawn through a SimpleAdapter row with a label and a
 * formatted amount. The team's account money is shown beside the balance, and both are coloured
 * green, red or white by sign. If any game data reached along the way is null, the
 * NullPointerException is caught and the app's launch intent is started again instead of showing
 * the screen.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * FinanceActivity class, responsible for showing information's about finances
 *
 */
public class FinanceActivity extends Activity {

    boolean userDestroyed = false;
    /**
     * Row maps keyed "thing" and "cost", filled in onCreate and read by the adapters; incomeList
     * below holds the entries whose amount is zero or more.
     */
    private ArrayList outgoingsList = new ArrayList();
    private ArrayList incomeList = new ArrayList();


    @Override
    protected void onDestroy() {
        // Clearing the background drawable's callback drops its reference back to the layout view,
        // so the drawable no longer keeps this activity's views reachable after destruction.
        LinearLayout main = (LinearLayout) findViewById(R.id.mainLinearLayout);
        main.getBackground().setCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The title feature has to be requested before setContentView; Android throws if it is
	    // requested afterwards.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); //no title
	    setContentView(R.layout.financemenu);
	    
		TextView t1 = (TextView) findViewById(R.id.titleTV);
		t1.setText(getResources().getString(R.string.finances));
		TextView t2 = (TextView) findViewById(R.id.outcomeTV);
		t2.setText(getResources().getString(R.string.expenses));
		TextView t3 = (TextView) findViewById(R.id.incomeTV);
		t3.setText(getResources().getString(R.string.incomes));
		TextView t4 = (TextView) findViewById(R.id.weeklyBalanceTV);
		t4.setText(getResources().getString(R.string.thisWeekBalance));
		TextView t5 = (TextView) findViewById(R.id.balanceTV);
		t5.setText(getResources().getString(R.string.accountBalance));
	    
	    
	    // get application
	    final SGameData gData = (SGameData) getApplication();
	    try{
	    	int balance = 0;

            // Every entry adds to the running balance, and a zero amount counts as income: for
            // entries of 500, -200 and 0 the balance is 300 (green), the income rows show 500 and
            // 0, and the expense list shows -200.
            for(SFinance f : gData.getFinances()) {
                balance += f.getHowMuch();
                if (f.getHowMuch() >= 0)  {
                    Map map = new HashMap();
                    map.put("thing", getResources().getString(f.getWhatStringId()));
                    map.put("cost", Util.format(f.getHowMuch(), gData));
                    incomeList.add(map);
                } else  {
                    Map map = new HashMap();
                    map.put("thing", getResources().getString(f.getWhatStringId()));
                    map.put("cost", Util.format(f.getHowMuch(), gData));
                    outgoingsList.add(map);
                }
            }

	    	TextView balanceTextView = (TextView)findViewById(R.id.balanceTextView);
	    	balanceTextView.setText(Util.format(balance, gData));
	    	if (balance > 0)
	    		balanceTextView.setTextColor(Color.GREEN);
	    	else if (balance < 0)
	    		balanceTextView.setTextColor(Color.RED);
	    	else
	    		balanceTextView.setTextColor(Color.WHITE);
	    	
	    	TextView accountTextView = (TextView)findViewById(R.id.accountTextView);
	    	// getChosenTeam is used directly as an index into the league's team array.
	    	int account = gData.getLeague().getTeams()[gData.getChosenTeam()].getMoney();
	    	accountTextView.setText(Util.format(account, gData));
	    	if (account > 0)
	    		accountTextView.setTextColor(Color.GREEN);
	    	else if (account < 0)
	    		accountTextView.setTextColor(Color.RED);
	    	else
	    		accountTextView.setTextColor(Color.WHITE);

            ListView outgoingsListView = (ListView)findViewById(R.id.outgoingsList);

            // The "thing" and "cost" keys are bound in that order to the thing and cost views of
            // each finance_list_item row.
            SimpleAdapter outgoingsListViewAdapter = new SimpleAdapter(
                    this,
                    outgoingsList,
                    R.layout.finance_list_item,
                    new String[] {"thing", "cost"},
                    new int[] {R.id.thing, R.id.cost});

            outgoingsListView.setAdapter(outgoingsListViewAdapter);

            ListView incomeListView = (ListView)findViewById(R.id.incomeList);

            SimpleAdapter incomeListViewAdapter = new SimpleAdapter(
                    this,
                    incomeList,
                    R.layout.finance_list_item,
                    new String[] {"thing", "cost"},
                    new int[] {R.id.thing, R.id.cost});

            incomeListView.setAdapter(incomeListViewAdapter);
	    }
	    catch(NullPointerException e){
	    	// Any null hit inside the try lands here, for instance missing finance or league data;
	    	// the package's launch intent is started with CLEAR_TOP so the app's entry activity
	    	// comes up again.
	    	Log.d("True Football", "Restarting app...");
	    	// restart app from the beginning
			Intent i = getBaseContext().getPackageManager()
		             .getLaunchIntentForPackage( getBaseContext().getPackageName() );
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
	    }
    }
}
