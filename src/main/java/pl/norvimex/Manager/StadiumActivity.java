/*
 * Runs the stadium screen for the chosen team, which is the league team at the index
 * getChosenTeam() in the application-wide SGameData. Two spinners pick a stand and a seat amount,
 * and refreshCost() turns that choice into the shared cost field and colours the label against the
 * club's money. The upgrade button spends that cost, enlarges the matching capacity, then calls
 * refreshCapacities() and refreshCost() again. Three text watchers write ticket prices straight
 * into SGameData, capped at 999.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class StadiumActivity extends Activity {
	boolean userDestroyed=false;

    @Override
    protected void onDestroy() {
    	// Detaching the background drawable's callback stops it from keeping a reference to this
    	// activity's view tree after the screen is gone.
    	LinearLayout main=(LinearLayout)findViewById(R.id.mainLinearLayout);
    	main.getBackground().setCallback(null);

    	super.onDestroy();
    }

    /**
     * The price of the current spinner selection. It is written only by refreshCost() and read by
     * the upgrade click handler, so it must be refreshed after every selection change.
     */
    private int cost=0;
    
    /**
     * Each label fills the single placeholder of its string resource with one of the chosen team's
     * capacity fields: capacity1, capacity2 and capacity3 in that order.
     */
    public void refreshCapacities() {
        SGameData gData = (SGameData) getApplication();
        TextView capacity1TextView = (TextView) findViewById(R.id.capacity1TextView);
        TextView capacity2TextView = (TextView) findViewById(R.id.capacity2TextView);
        TextView capacity3TextView = (TextView) findViewById(R.id.capacity3TextView);
        
        capacity1TextView.setText(String.format(getResources().getString(R.string.vipTribune), ""+gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity1() ));
        capacity2TextView.setText(String.format(getResources().getString(R.string.mainStand), ""+gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity2() ));
        capacity3TextView.setText(String.format(getResources().getString(R.string.otherStands), ""+gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity3() ));
    }
    
    public void refreshCost() {
        TextView costTextView = (TextView) findViewById(R.id.upgradeCostTV2);
        Spinner tribuneSpinner = (Spinner) findViewById(R.id.tribuneSpinner);
        Spinner amountSpinner = (Spinner) findViewById(R.id.amountSpinner);
        
        // Stand index 0 costs 2000, 4000 or 7500 for amount index 0, 1 or 2, and stand index 1
        // costs 1000, 2000 or 4000. Any other index pair leaves cost at its previous value. For
        // example, stand 0 with amount 2 gives 7500.
        if(tribuneSpinner.getSelectedItemId()==0) {
	        switch((int)amountSpinner.getSelectedItemId()) {
	            case 0: cost=2000;
	                    break;
	            case 1: cost=4000;
	                    break;
	            case 2: cost=7500;
	                    break;
	        }
        } else if(tribuneSpinner.getSelectedItemId()==1) {
        	switch((int)amountSpinner.getSelectedItemId()) {
        		case 0: cost=1000;
        				break;
        		case 1: cost=2000;
        				break;
        		case 2: cost=4000;
        				break;
        	}
        }
        SGameData gData = (SGameData) getApplication();
        try {
        	// The label turns red when the cost is higher than the team's money and green
        	// otherwise.
        	if(cost > gData.getLeague().getTeams()[gData.getChosenTeam()].getMoney()) {
        	    costTextView.setTextColor(0xFFFF0000);
        	} else {
        	    costTextView.setTextColor(0xFF00FF00);
        	}
        }catch (NullPointerException e){
        	Log.d("True Football","Restarting app...");
        	Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        costTextView.setText(Util.format(cost,gData));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise the
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //No title bar
        
        setContentView(R.layout.stadiummenu);
        
        TextView titleTV = (TextView)findViewById(R.id.titleTV);
        	titleTV.setText(R.string.stadium);
        TextView ticketPricesTV = (TextView)findViewById(R.id.ticketPricesTV);
        	ticketPricesTV.setText(R.string.ticketPrices);

        TextView lastAttendanceLabel = (TextView)findViewById(R.id.lastAttendanceTextView2);
        	lastAttendanceLabel.setText(R.string.lastAttendance);
        TextView tribuneLabel = (TextView)findViewById(R.id.upgradeTribuneTV);
        	tribuneLabel.setText(R.string.tribune);
        TextView seatsLabel = (TextView)findViewById(R.id.upgradeAmountTV);
        	seatsLabel.setText(R.string.seats);
        TextView stadiumUpgradeTV = (TextView)findViewById(R.id.stadiumUpgradeTV);
        	stadiumUpgradeTV.setText(R.string.upgrade1);
        TextView costLabel = (TextView)findViewById(R.id.upgradeCostTV);
        	costLabel.setText(R.string.cost);

        Spinner spinner= (Spinner)findViewById(R.id.tribuneSpinner);
            ArrayAdapter<CharSequence> adapter =ArrayAdapter.createFromResource(this, R.array.tribuneUpgrades,
                    R.layout.spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

        // Both spinners recompute the cost on every selection, keeping the cost field in step with
        // what the handler will apply.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(
					AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
                    refreshCost();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}

        });

        Button upgradeButton = (Button)findViewById(R.id.upgradeButton);
        upgradeButton.setText(R.string.upgrade2);
        
        Spinner spinner2= (Spinner)findViewById(R.id.amountSpinner);
       
            ArrayAdapter<CharSequence> adapter2 =ArrayAdapter.createFromResource(this, R.array.seatsUpgrades,
                    R.layout.spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner2.setAdapter(adapter2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 			
 			public void onItemSelected(AdapterView<?> arg0, View arg1,
 					int arg2, long arg3) {
 				
                        refreshCost();
 				
 			}
 			public void onNothingSelected(AdapterView<?> arg0) {
 				
 			}

         });
        
        // Sets the cost label and field once before any selection callback has run.
        refreshCost();

        // Declared final so the anonymous click listener can capture it.
        final SGameData gData = (SGameData) getApplication();
        
        Button upgradeClickButton = (Button) findViewById(R.id.upgradeButton);
        upgradeClickButton.setOnClickListener(new View.OnClickListener() {
       	 public void onClick(View v) {
       		// The upgrade goes ahead only when cost is strictly below the money. The handler
       		// deducts the cost, reports it to Util.addUpgradeCost as a negative amount, then
       		// raises capacity2 for stand 0 or capacity3 for stand 1 by 1000, 2500 or 5000. For
       		// example, stand 1 with amount 2 costs 4000 and adds 5000 to capacity3.
       		if(cost<gData.getLeague().getTeams()[gData.getChosenTeam()].getMoney()) {
                	gData.getLeague().getTeams()[gData.getChosenTeam()].setMoney(gData.getLeague().getTeams()[gData.getChosenTeam()].getMoney()-cost);
                	Util.addUpgradeCost(-cost,StadiumActivity.this,gData);
                	// The spinners are read again at click time, and their indices must match the
                	// ones refreshCost() priced, otherwise the seats added and the money taken
                	// disagree.
                	Spinner tribuneSpinner = (Spinner) findViewById(R.id.tribuneSpinner);
                	Spinner amountSpinner = (Spinner) findViewById(R.id.amountSpinner);
                	
                	if(tribuneSpinner.getSelectedItemId()==0) {
        	    	    switch((int)amountSpinner.getSelectedItemId()) {
        	    	  	    case 0: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity2(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity2()+1000);
        	    	  	            break;
        	    	  	    case 1: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity2(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity2()+2500);
        	    	  	            break;
        	    	  	    case 2: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity2(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity2()+5000);
        	    	  	            break;
        	    	        }
                	} else if(tribuneSpinner.getSelectedItemId()==1) {
                		switch((int)amountSpinner.getSelectedItemId()) {
                			case 0: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity3(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity3()+1000);
                					break;
                			case 1: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity3(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity3()+2500);
                					break;
                			case 2: gData.getLeague().getTeams()[gData.getChosenTeam()].setCapacity3(gData.getLeague().getTeams()[gData.getChosenTeam()].getCapacity3()+5000);
                					break;
			        	}
                	}


                	AlertDialog.Builder alt_bld = new AlertDialog.Builder(StadiumActivity.this);
                	alt_bld.setMessage(R.string.stadiumUpgraded).setCancelable(
                			false).setNeutralButton(R.string.ok,
                			new DialogInterface.OnClickListener() {
                			public void onClick(DialogInterface dialog, int id) {
                				dialog.cancel();
                			}
                			});
                			AlertDialog alert = alt_bld.create();
                			alert.show();
                			// Both refreshes run after the money and capacity change, so the
                			// labels show the new capacity and the cost colour is checked against
                			// the reduced balance.
                			refreshCapacities();
                			refreshCost();
       		} else {
       			AlertDialog.Builder alt_bld = new AlertDialog.Builder(StadiumActivity.this);
       			alt_bld.setMessage(R.string.youDontHaveEnoughMoney).setCancelable(
       					false).setNeutralButton(R.string.ok,
       					new DialogInterface.OnClickListener() {
       					public void onClick(DialogInterface dialog, int id) {
       						dialog.cancel();
       					}
       					});
       					AlertDialog alert = alt_bld.create();
       					alert.show();
       		}
       	 } });
 
        refreshCapacities();
         
        TextView lastAtt = (TextView) findViewById(R.id.lastAttendanceTextView);
        // The total of the three stands is shown with its parts, e.g. 1200, 8000 and 3000 display
        // as "12200" over "(1200 + 8000 + 3000)". A total of zero shows "-".
        int lastAttendance = gData.getLastAttendance1()+gData.getLastAttendance2()+gData.getLastAttendance3();
        if(lastAttendance==0) {
        	lastAtt.setText("-");
        } else {
        	lastAtt.setText(lastAttendance+"\n("+gData.getLastAttendance1()+" + "+gData.getLastAttendance2()+" + "+gData.getLastAttendance3()+")");
        }

        final EditText ticketPrice1 = (EditText) findViewById(R.id.ticketPrice1);
        final EditText ticketPrice2 = (EditText) findViewById(R.id.ticketPrice2);
        final EditText ticketPrice3 = (EditText) findViewById(R.id.ticketPrice3);
        ticketPrice1.setText(gData.getTicketPrice1()+"");
        ticketPrice2.setText(gData.getTicketPrice2()+"");
        ticketPrice3.setText(gData.getTicketPrice3()+"");
        // Text longer than three characters is replaced with "999" and the cursor is moved to the
        // end. The setText call fires this watcher again, and that second pass takes the else
        // branch with length 3 and stores 999. The other two fields repeat this for prices 2 and
        // 3.
        ticketPrice1.addTextChangedListener(new TextWatcher() {
            public void  onTextChanged (CharSequence s, int start, int before, int count) {}

            public void  beforeTextChanged (CharSequence s, int start, int count, int after) {}

            public void  afterTextChanged (Editable e) {
            	if(e.length()>3) {
            		ticketPrice1.setText("999");
            		ticketPrice1.setSelection(3);
            		setTicketPrices("999", 1);
            	} else {
                    setTicketPrices(""+e,1);
            	}
            }
        });
        ticketPrice2.addTextChangedListener(new TextWatcher() {
            public void  onTextChanged (CharSequence s, int start, int before, int count) {}

            public void  beforeTextChanged (CharSequence s, int start, int count, int after) {}

            public void  afterTextChanged (Editable e) {
            	if(e.length()>3) {
            		ticketPrice2.setText("999");
            		ticketPrice2.setSelection(3);
            		setTicketPrices("999", 2);
            	} else {
            		setTicketPrices(""+e,2);
            	}
            }
        });
        ticketPrice3.addTextChangedListener(new TextWatcher() {
            public void  onTextChanged (CharSequence s, int start, int before, int count) {}

            public void  beforeTextChanged (CharSequence s, int start, int count, int after) {}

            public void  afterTextChanged (Editable e) {
            	if(e.length()>3) {
            		ticketPrice3.setText("999");
            		ticketPrice3.setSelection(3);
            		setTicketPrices("999", 3);
            	} else {
        	        setTicketPrices(""+e,3);
            	}
            }
        });
    }
    private void setTicketPrices(String price, int which){
        // An empty field is stored as price 0. A which value other than 1 to 3 parses the price
        // but stores nothing.
        int ticketPrice = Integer.parseInt(price.equals("") ? "0" : price);
        SGameData gData = (SGameData) getApplication();
        switch (which){
        	case 1:
        	    gData.setTicketPrice1(ticketPrice);
        	    break;
        	case 2:
        	    gData.setTicketPrice2(ticketPrice);
        	    break;
        	case 3:
        	    gData.setTicketPrice3(ticketPrice);
        	    break;
        }
    }
  }
