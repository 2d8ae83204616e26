/*
 * Runs a three-page squad screen for the chosen team of the league held in the SGameData
 * application object. refreshListViews turns the team's first-team and reserve players into row
 * maps for two list views. Tapping a row in each list stores its index, and the swap button
 * exchanges those two players in the model and then rebuilds both lists. Spinners and check boxes
 * read and write the formation, per-line training intensities, and a one-digit-per-slot order
 * string in gData.out. Pages of the ViewFlipper change through arrow buttons or horizontal flings
 * caught by MyGestureDetector.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TeamActivity extends Activity implements OnClickListener{
	
	/**
	 * List of the chosen team's first-team players. refreshListViews assigns it and puts a new
	 * adapter on it each time it runs.
	 */
	ListView firstTeam;
	/**
	 * List of reserve players, shown in the order refreshListViews sorts them.
	 */
	ListView reserve;
	boolean userDestroyed = false;
	/**
	 * Three-page container. The arrow buttons and MyGestureDetector both move through it.
	 */
	ViewFlipper flipper;
	
	/**
	 * Row data for the first-team list: one map per player, in the same order as the team's
	 * first-team list, so a row position is also an index into that model list.
	 */
	private ArrayList firstList = new ArrayList();
	/**
	 * Row data for the reserve list: one map per reserve player, built after the model list is
	 * sorted, so a row position matches the index in the sorted reserve list.
	 */
	private ArrayList secondList = new ArrayList();
	
	private LayoutInflater mInflater;
	private TeamAdapter teamAdapter1;
	private TeamAdapter teamAdapter2;
	
	/**
	 * Gets every touch through gestureListener, which is attached to the flipper, both lists, the
	 * swap button and both info buttons. A fling over any of them can therefore turn the page.
	 */
	private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Smallest horizontal travel, in pixels, that counts as a swipe in onFling.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    /**
     * Largest vertical drift, in pixels, allowed during a swipe. A fling that drifts more is
     * ignored.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Smallest horizontal speed, in pixels per second, that a swipe must reach.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	/**
	 * Index of the chosen first-team row, or -1 when none is chosen. The info button listener and
	 * the swap button read it at click time.
	 */
	private int chosenPlayer1 = -1;
	/**
	 * Index of the chosen reserve row, or -1 when none is chosen. It is used the same way as
	 * chosenPlayer1.
	 */
	private int chosenPlayer2 = -1;
	
	/**
	 * Stores the new formation on the chosen team and rebuilds both lists. The rebuild is needed
	 * because each first-team row's position label and skill come from the formation slot at that
	 * row's index.
	 */
	private void changeFormation(Formation formation) {
		SGameData gData = (SGameData)getApplication();
		STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
		t.setFormation(formation);
		refreshListViews();
	}
	
	/**
	 * Exchanges, by index, one first-team player with one reserve player in the chosen team's
	 * model lists. It does not touch the views, so the caller must run refreshListViews
	 * afterwards. Both indices must be valid for their lists, or get throws.
	 */
	private void swapPlayers(int player1, int player2) {
		SGameData gData = (SGameData)getApplication();
		STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
		
		SPlayer p1 = t.getFirstTeam().get(player1);
		SPlayer p2 = t.getReserveTeam().get(player2);
		
		t.getFirstTeam().set(player1, p2);
		t.getReserveTeam().set(player2, p1);
	}
	
	/**
	 * Rebuilds both row lists and adapters from the chosen team. The views are not updated in
	 * place: new lists and new adapters are created on every call. Any NullPointerException while
	 * reading the league data, such as game state lost after the process was recreated, relaunches
	 * the app's launch activity and finishes this one.
	 */
	private void refreshListViews() {

		firstList = new ArrayList();
		secondList = new ArrayList();
		
		SGameData gData = (SGameData)getApplication();
		try {
			STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
			int i = 0;
			for (SPlayer p : t.getFirstTeam()) {
				Map map = new HashMap();
				String name = p.getName();
				// The non-short-circuit | calls both getters. A row is flagged as pausing when the
				// player has any suspension or injury count above zero.
				boolean pausing = (p.getSuspended() > 0) | (p.getInjured() > 0);
				if (pausing) {
					map.put("pausing", "true");
				} else {
					map.put("pausing", "false");					
				}
				map.put("name", name);
				// Skill is measured for the formation slot this row fills, not for the player's
				// preferred position. For example, in a 4-4-2 the fifth player is rated for
				// whatever getPositions()[4] holds.
				map.put("skill", p.getSkill(t.getFormation().getPositions()[i]));
				map.put("position", t.getFormation().getPositions()[i]);
				// The nationality is lowercased with an English locale so the drawable name does
				// not depend on the device's language. getIdentifier returns 0 when no drawable
				// has that name.
				map.put("imageUri", Uri.parse("android.resource://pl.norvimex.Manager/"+getResources().getIdentifier(p
						.getNationality().toLowerCase(new Locale("en")),"drawable",getPackageName())));
				// Second icon, chosen by Util from the player's form.
				map.put("imageUri2", Uri.parse("android.resource://pl.norvimex.Manager/" + Util.getDrawableForForm(p.getForm(), getResources(), getPackageName())));
				i++;
				firstList.add(map);
			}
			
			// Sorts the team's own reserve list in place by preferred position. Because the model
			// itself is reordered, row indices stay valid for swapPlayers. After a swap, the
			// player moved into the reserves ends up at his sorted place.
			Collections.sort(t.getReserveTeam(), new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					SPlayer pl1 = (SPlayer)o1;
					SPlayer pl2 = (SPlayer)o2;
					Position p1 = pl1.getPosition();
					Position p2 = pl2.getPosition();
					return p1.compareTo(p2);
				}
			});
			
			i = 0;
			for (SPlayer p : t.getReserveTeam()) {
				Map map = new HashMap();
				String name = p.getName();
				boolean pausing = (p.getSuspended() > 0) | (p.getInjured() > 0);
				if (pausing) {
					map.put("pausing", "true");
				} else {
					map.put("pausing", "false");					
				}
				map.put("name", name);
				// Reserve rows show skill at the player's own preferred position, because they
				// fill no formation slot.
				map.put("skill", p.getSkill(p.getPosition()));
				map.put("position", p.getPosition());
				map.put("imageUri", Uri.parse("android.resource://pl.norvimex.Manager/"+getResources().getIdentifier(p
					.getNationality().toLowerCase(new Locale("en")),"drawable",getPackageName())));
				map.put("imageUri2", Uri.parse("android.resource://pl.norvimex.Manager/" + Util.getDrawableForForm(p.getForm(), getResources(), getPackageName())));
				
				i++;
				secondList.add(map);
			}
			
			firstTeam = (ListView)findViewById(R.id.firstSquad);
			reserve = (ListView)findViewById(R.id.reserve);			
			
			// A fresh adapter replaces any earlier one. Any selection highlight an earlier adapter
			// held is therefore gone after a rebuild.
			teamAdapter1 = new TeamAdapter(this, 0, firstList);
			teamAdapter1.setNotifyOnChange(true);
			teamAdapter2 = new TeamAdapter(this, 0, secondList);
			teamAdapter2.setNotifyOnChange(true);
			firstTeam.setAdapter(teamAdapter1);
			reserve.setAdapter(teamAdapter2);
		} catch (NullPointerException e) {
			Log.d("True Football","Restarting app...");	
			
			// Relaunches the app from its launch intent. CLEAR_TOP removes activities above an
			// existing instance of that activity, and finish removes this screen as well.
			Intent i = getBaseContext().getPackageManager()
			         .getLaunchIntentForPackage( getBaseContext().getPackageName() );
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
		
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	// Must come before setContentView, because window features have to be requested before
    	// content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.teammenu);   
    	
    	// Flings are sent to the inner MyGestureDetector, which changes the flipper page. The
    	// touch listener passes on whatever the detector returns.
    	gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        };
    	
    	TextView t1 = (TextView)findViewById(R.id.titleTV1);
    	// Each page title gets the shared team label plus its page number out of three.
    	t1.setText(getResources().getString(R.string.team)+" (1/3)");
    	TextView t2 = (TextView)findViewById(R.id.titleTV2);
    	t2.setText(getResources().getString(R.string.team)+" (2/3)");
    	TextView t10 = (TextView)findViewById(R.id.titleTV3);
    	t10.setText(getResources().getString(R.string.team)+" (3/3)");
    	TextView t3 = (TextView)findViewById(R.id.formationTV);
    	t3.setText(R.string.formation);
    	TextView t4 = (TextView)findViewById(R.id.trainingIntensityTV);
    	t4.setText(R.string.intensityOfTraining);
    	TextView t5 = (TextView)findViewById(R.id.goalkeppersTV);
    	t5.setText(R.string.goalkeepers);
    	TextView t6 = (TextView)findViewById(R.id.defendersTV);
    	t6.setText(R.string.defenders);
    	TextView t7 = (TextView)findViewById(R.id.midfieldersTV);
    	t7.setText(R.string.midfielders);
    	TextView t8 = (TextView)findViewById(R.id.forwardsTV);
    	t8.setText(R.string.forwards);
    	TextView t11 = (TextView)findViewById(R.id.tacticsTV);
    	t11.setText(R.string.tacticalOrders);
    	TextView t12 = (TextView)findViewById(R.id.gameplayTV);
    	t12.setText(R.string.gameplay);
    	TextView t13 = (TextView)findViewById(R.id.attackTV);
    	t13.setText(R.string.attack);
    	TextView t14 = (TextView)findViewById(R.id.defenseLineTV);
    	t14.setText(R.string.defenseLine);
    	TextView t15 = (TextView)findViewById(R.id.tacklingTV);
    	t15.setText(R.string.tackling);
    	TextView t16 = (TextView)findViewById(R.id.offsideTrapsTV);
    	t16.setText(R.string.offsideTraps);
    	TextView t17 = (TextView)findViewById(R.id.counterattacksTV);
    	t17.setText(R.string.counterattacks);
    	TextView t18 = (TextView)findViewById(R.id.timePlayTV);
    	t18.setText(R.string.timePlay);
    	TextView t19 = (TextView)findViewById(R.id.divingTV);
    	t19.setText(R.string.diving);
    	TextView t21 = (TextView)findViewById(R.id.mostImportantGameTV);
    	t21.setText(R.string.mostImportantGame);
    	TextView t22 = (TextView)findViewById(R.id.extraBonusesTV);
    	t22.setText(R.string.extraBonuses);
    	TextView t23 = (TextView)findViewById(R.id.nextMatchOrdersTV);
    	t23.setText(R.string.motivation);
    	
    	final SGameData gData = (SGameData)getApplication();
    	
		// Must run before any other setup that reads the chosen team. If it fails it finishes the
		// activity, and the isFinishing check then skips the remaining setup.
		refreshListViews();
		if (isFinishing())
			return;
		
    	 // Gameplay choice is kept in character 0 of gData.out. Item position p is stored as the
    	 // digit p+1, so item 2 writes '3'.
    	 Spinner spinner10 = (Spinner) findViewById(R.id.gameplaySpinner);
         ArrayAdapter<CharSequence> adapter10 = ArrayAdapter.createFromResource(
                 this, R.array.gameplays, R.layout.spinner_item);
         adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner10.setAdapter(adapter10);
         spinner10.setOnItemSelectedListener(new OnItemSelectedListener() {
 		    public void onItemSelected(
 		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
 		           	
 		           	switch (position) {
 		           	case 0:
 	           			// Strings are immutable, so each handler copies out to a char array,
 	           			// replaces one slot, and builds a new String. The array must have at least
 	           			// 11 characters; the default assigned below supplies that.
 	           			char[] newString = gData.out.toCharArray();
 	           			newString[0] = '1';
 	           			
 	           			gData.out = new String(newString);
 		           		
 		           		break;
 		           	case 1:
 		           		newString = gData.out.toCharArray();
 	           			newString[0] = '2';
 	           			
 	           			gData.out = new String(newString);
 		           		break;
 		           	case 2:
 		           		newString = gData.out.toCharArray();
 	           			newString[0] = '3';
 	           			
 	           			gData.out = new String(newString);
 		           		break;
 		           	default:
 		           		break;
 		           	}
 		    }

 		    public void onNothingSelected(AdapterView<?> arg0) {
 		      
 		    }
 		});
    	
    	 // Attack choice is kept in character 1 of gData.out. There are only two cases, so the
    	 // digits '1' and '2' are written.
    	 Spinner spinner11 = (Spinner) findViewById(R.id.attackSpinner);
         ArrayAdapter<CharSequence> adapter11 = ArrayAdapter.createFromResource(
                 this, R.array.attacks, R.layout.spinner_item);
         adapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner11.setAdapter(adapter11);
         spinner11.setOnItemSelectedListener(new OnItemSelectedListener() {
 		    public void onItemSelected(
 		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
 		           	
 		           	switch (position) {
 		           	case 0:
 	           			char[] newString = gData.out.toCharArray();
 	           			newString[1] = '1';
 	           			
 	           			gData.out = new String(newString);
 		           		
 		           		break;
 		           	case 1:
 	           			newString = gData.out.toCharArray();
	           			newString[1] = '2';
	           			
	           			gData.out = new String(newString);
 		           		break;
 		           	default:
 		           		break;
 		           	}
 		    }

 		    public void onNothingSelected(AdapterView<?> arg0) {
 		      
 		    }
 		});
         
         // Defense line choice is kept in character 2, as the digits '1' to '3'.
         Spinner spinner12 = (Spinner) findViewById(R.id.defenseLineSpinner);
         ArrayAdapter<CharSequence> adapter12 = ArrayAdapter.createFromResource(
                 this, R.array.defenseLines, R.layout.spinner_item);
         adapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner12.setAdapter(adapter12);
         spinner12.setOnItemSelectedListener(new OnItemSelectedListener() {
 		    public void onItemSelected(
 		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
 		           	
 		           	switch (position) {
 		           	case 0:
 	           			char[] newString = gData.out.toCharArray();
 	           			newString[2] = '1';
 	           			
 	           			gData.out = new String(newString);
 		           		break;
 		           	case 1:
 		           		newString = gData.out.toCharArray();
	           			newString[2] = '2';
	           			
	           			gData.out = new String(newString);
 		           		break;
 		           	case 2:
 		           		newString = gData.out.toCharArray();
	           			newString[2] = '3';
	           			
	           			gData.out = new String(newString);
 		           		break;
 		           	default:
 		           		break;
 		           	}
 		    }

 		    public void onNothingSelected(AdapterView<?> arg0) {
 		      
 		    }
 		});
         
         // Tackling choice is kept in character 3, as the digits '1' to '3'.
         Spinner spinner13 = (Spinner) findViewById(R.id.tacklingSpinner);
         ArrayAdapter<CharSequence> adapter13 = ArrayAdapter.createFromResource(
                 this, R.array.tacklings, R.layout.spinner_item);
         adapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner13.setAdapter(adapter13);
         spinner13.setOnItemSelectedListener(new OnItemSelectedListener() {
  		    public void onItemSelected(
  		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
  		           	
  		           	switch (position) {
  		           	case 0:
  		           		char[] newString = gData.out.toCharArray();
 	           			newString[3] = '1';
 	           			
 	           			gData.out = new String(newString);
  		           		break;
  		           	case 1:
  		           		newString = gData.out.toCharArray();
	           			newString[3] = '2';
	           			
	           			gData.out = new String(newString);
  		           		break;
  		           	case 2:
  		           		newString = gData.out.toCharArray();
	           			newString[3] = '3';
	           			
	           			gData.out = new String(newString);
  		           		break;
  		           	default:
  		           		break;
  		           	}
  		           	
  		    }

  		    public void onNothingSelected(AdapterView<?> arg0) {
  		      
  		    }
  		});
         
         // The check boxes map to characters 4, 5, 6, 7, 9 and 10 of gData.out. No control on this
         // screen reads or writes character 8.
         CheckBox cb1 = (CheckBox)findViewById(R.id.offsideTrapsCheckBox);
         CheckBox cb2 = (CheckBox)findViewById(R.id.counterattacksCheckBox);
         CheckBox cb3 = (CheckBox)findViewById(R.id.timePlayCheckBox);
         CheckBox cb4 = (CheckBox)findViewById(R.id.divingCheckBox);
         final CheckBox cb6 = (CheckBox)findViewById(R.id.mostImportantGameCheckBox);
         CheckBox cb7 = (CheckBox)findViewById(R.id.extraBonusesCheckBox);
         
         // For each check box listener, checked writes '1' and unchecked writes '0' into its slot.
         OnCheckedChangeListener cl1 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[4] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[4] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
		
		OnCheckedChangeListener cl2 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[5] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[5] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
		
		OnCheckedChangeListener cl3 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[6] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[6] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
		
		OnCheckedChangeListener cl4 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[7] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[7] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
		
		// The most-important-game box uses slot 9. The restore loop below also treats a '2' in
		// that slot specially.
		OnCheckedChangeListener cl6 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[9] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[9] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
		
		OnCheckedChangeListener cl7 = new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					char[] newString = gData.out.toCharArray();
   					newString[10] = '1';
   					
   					gData.out = new String(newString);
   				} else {
   					char[] newString = gData.out.toCharArray();
   					newString[10] = '0';
   					
   					gData.out = new String(newString);
   				}
			}
		};
         
         // Listeners are attached before the restore loop. setChecked calls in the loop can
         // therefore fire them, but each one writes back the same digit it was restored from.
         cb1.setOnCheckedChangeListener(cl1);
         cb2.setOnCheckedChangeListener(cl2);
         cb3.setOnCheckedChangeListener(cl3);
         cb4.setOnCheckedChangeListener(cl4);
         cb6.setOnCheckedChangeListener(cl6);
         cb7.setOnCheckedChangeListener(cl7);
         
         // An empty order string gets the 11-character default. This must happen before the loop
         // below, which parses each character. With the default, the first four spinners restore
         // to items 1, 0, 1 and 1, and every check box stays unchecked.
         if (gData.out.equals("")) {
        	 gData.out = "21220000000";
         }
         
         // Restores each control from its character. Spinner slots hold digits 1 to 3, and
         // subtracting one gives the zero-based item, so '2' becomes item 1. A non-digit there
         // makes parseInt throw. Slot 8 is skipped. If the string is shorter than 11 characters,
         // only the slots it has are applied.
         for (int i = 0;i<gData.out.length();i++) {
        	 if (i==0) {
        		 spinner10.setSelection((Integer.parseInt(""+gData.out.charAt(i)))-1);
        	 }
        	 if (i==1) {
        		 spinner11.setSelection((Integer.parseInt(""+gData.out.charAt(i)))-1);
        	 }
        	 if (i==2) {
        		 spinner12.setSelection((Integer.parseInt(""+gData.out.charAt(i)))-1);
        	 }
        	 if (i==3) {
        		 spinner13.setSelection((Integer.parseInt(""+gData.out.charAt(i)))-1);
        	 }
        	 if (i==4) {
        		 cb1.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        	 }
        	 if (i==5) {
        		 cb2.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        	 }
        	 if (i==6) {
        		 cb3.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        	 }
        	 if (i==7) {
        		 cb4.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        	 }
        	 if (i==9) {
        		 // A '2' in slot 9 disables the box and leaves it unchecked, so the user cannot
        		 // change that order on this screen.
        		 if ((""+gData.out.charAt(i)).equals("2")) {
        			 cb6.setEnabled(false);
        		 } else {
        			 cb6.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        		 }
        		 
        	 }
        	 if (i==10) {
        		 cb7.setChecked((""+gData.out.charAt(i)).equals("1")? true : false);
        	 }
         }
         
    	Button b1 = (Button)findViewById(R.id.replace_button);
    	b1.setText(R.string.swap);
    	
    	
    	// These locals shadow the fields of the same names. They look up the same list views that
    	// refreshListViews stored.
    	ListView firstTeam = (ListView)findViewById(R.id.firstSquad);
    	final ListView reserve = (ListView)findViewById(R.id.reserve);
    	
    	firstTeam.setFocusable(true);
    	firstTeam.setFocusableInTouchMode(true);
    	final Activity activity1 = this;
    	
    	firstTeam.setOnItemClickListener(new OnItemClickListener() {

    		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
				    long id) {
				// The first tap on a first-team row, while chosenPlayer1 is -1, shows the info
				// icon and attaches its listener. Later taps only move the selection. The listener
				// always reads chosenPlayer1 when clicked, so it shows the player most recently
				// tapped.
				teamAdapter1.setSelectedPosition(position);
				if (chosenPlayer1 == -1) {
					Button info1 = (Button)findViewById(R.id.info1button);
			    	info1.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
			    	info1.setOnClickListener(new OnClickListener() {
						
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View v) {
							//wyswietlic okejke
							final SGameData gData = (SGameData)getApplication();
							STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
	    					
							String info = "";
	    					SPlayer p;
	    					
	    					// Looks the player up by row index in the first-team list, which
	    					// matches the row order built in refreshListViews.
	    					p = t.getFirstTeam().get(chosenPlayer1);
	    					
	    					// The message is built by appending localized format strings one after
	    					// another. Each resource string must hold its own line break or
	    					// separator.
	    					info += String.format(getResources().getString(R.string.preferredPosition),Util.positionToString(p.getPosition(),activity1));
	    					
	    					info += String.format(getResources().getString(R.string.age), p.getAge()+"");
	    					
	    					info += String.format(getResources().getString(R.string.value), Util.format(p.getValue(),gData));
	    					
	    					info += String.format(getResources().getString(R.string.salary), Util.format(p.getSalary(),gData));
	    					
	    					info += String.format(getResources().getString(R.string.matchesGoals), p.getMatches(),p.getGoals());
	    					
	    					// The suspension line carries no count, while the injury line below
	    					// includes the number of injured units.
	    					if (p.getSuspended() > 0) {
	    						info += getResources().getString(R.string.suspendedFor);
	    					}
	    					
	    					if (p.getInjured() > 0) {
	    						info += String.format(getResources().getString(R.string.injuredFor), p.getInjured()+"");
	    					}
	    					
	    					AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity1);
	    					alt_bld.setMessage(info)
						       .setCancelable(false)
						       .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						                dialog.cancel();
						           }
						       });
	    				AlertDialog alert = alt_bld.create();
	    				alert.setTitle(p.getName());
	    
	    				// The dialog icon uses the large flag drawable, named after the lowercased
	    				// nationality with a "_big" suffix.
	    				alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en"))+"_big","drawable",getPackageName()));
	    				
	    				alert.show();
						}
					});
				}

				chosenPlayer1 = position;
			}
    	});
    	
    	reserve.setOnItemClickListener(new OnItemClickListener() {

    		
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Mirrors the first-team handler for the reserve list and the second info button.
				teamAdapter2.setSelectedPosition(position);
				if (chosenPlayer2 == -1) {
					Button info2 = (Button)findViewById(R.id.info2button);
			    	info2.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
			    	info2.setOnClickListener(new OnClickListener() {
						
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View v) {
							//wyswietlic okejke
							final SGameData gData = (SGameData)getApplication();
							STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
	    					
							String info = "";
	    					SPlayer p;
	    					
	    					// Indexes the sorted reserve list. This is valid because the rows were
	    					// built after that sort.
	    					p = t.getReserveTeam().get(chosenPlayer2);
	    					
	    					info += String.format(getResources().getString(R.string.preferredPosition),Util.positionToString(p.getPosition(),activity1));
	    					
	    					info += String.format(getResources().getString(R.string.age), p.getAge()+"");
	    					
	    					info += String.format(getResources().getString(R.string.value), Util.format(p.getValue(),gData));
	    					
	    					info += String.format(getResources().getString(R.string.salary), Util.format(p.getSalary(),gData));
	    					
	    					info += String.format(getResources().getString(R.string.matchesGoals), p.getMatches(),p.getGoals());
	    					
	    					if (p.getSuspended() > 0) {
	    						info += getResources().getString(R.string.suspendedFor);
	    					}
	    					
	    					if (p.getInjured() > 0) {
	    						info += String.format(getResources().getString(R.string.injuredFor), p.getInjured()+"");
	    					}
	    					
	    					AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity1);
	    					alt_bld.setMessage(info)
						       .setCancelable(false)
						       .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						                dialog.cancel();
						           }
						       });
	    				AlertDialog alert = alt_bld.create();
	    				alert.setTitle(p.getName());
	    
	    				alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en"))+"_big","drawable",getPackageName()));
	    				
	    				alert.show();
						}
					});
				}
				chosenPlayer2 = position;
			}
    	});
    	
    	
    	Button button = (Button)findViewById(R.id.replace_button);
    	
    	button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Swaps only when a row is chosen in both lists. After the swap, the info buttons
				// are made transparent and lose their listeners, and both indices are reset to -1.
				// The next tap in each list then installs them again.
				if (chosenPlayer1 >= 0 && chosenPlayer2 >= 0) {
					swapPlayers(chosenPlayer1,chosenPlayer2);
					
					Button b1 = (Button)findViewById(R.id.info1button);
					b1.setBackgroundColor(Color.argb(0, 0, 0, 0));
					Button b2 = (Button)findViewById(R.id.info2button);
					b2.setBackgroundColor(Color.argb(0, 0, 0, 0));
					b1.setOnClickListener(null);
					b2.setOnClickListener(null);
					
					chosenPlayer1 = -1;
					chosenPlayer2 = -1;
					
					// Rebuilds both lists. This also re-sorts the reserves, so the player who just
					// moved there may appear at another row.
					refreshListViews();
				}
			}
		});
    	// Lets a fling that starts on the swap button still turn the page.
    	button.setOnTouchListener(gestureListener);

    	 Spinner spinner = (Spinner) findViewById(R.id.spinner3);
         ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                 this, R.array.formations, R.layout.spinner_item);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner.setAdapter(adapter);
         
         // Finds the spinner item for the team's current formation from its defender and
         // midfielder counts. For example, 4 defenders and 3 midfielders give item 2 (4-3-3). Any
         // pair not listed falls to item 6, which is 3-5-2.
         STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
     	int def = t.getFormation().getDefenders();
     	int mid = t.getFormation().getMidfielders();
     	
     	if ((def == 4)&(mid == 4)) { 		
     		spinner.setSelection(0);
     	} else if ((def == 5)&(mid == 3)) {
     		spinner.setSelection(1);
     	} else if ((def == 4)&(mid == 3)) {
     		spinner.setSelection(2);
     	} else if ((def == 4)&(mid == 5)) {
     		spinner.setSelection(3);
     	} else if ((def == 5)&(mid == 4)) {
     		spinner.setSelection(4);
     	} else if ((def == 3)&(mid == 4)) {
     		spinner.setSelection(5);
     	} else {
     		spinner.setSelection(6);
     	}
    	
         // Each item builds a new Formation from the same defender, midfielder and forward counts
         // as the matching branch above. changeFormation then rebuilds the lists.
         spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(
		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
		           	
		           	switch (position) {
		           	case 0:
		           		changeFormation(new Formation(4,4,2));
		           		break;
		           	case 1:
		           		changeFormation(new Formation(5,3,2));
		           		break;
		           	case 2:
		           		changeFormation(new Formation(4,3,3));
		           		break;
		           	case 3:
		           		changeFormation(new Formation(4,5,1));
		           		break;
		           	case 4:
		           		changeFormation(new Formation(5,4,1));
		           		break;
		           	case 5:
		           		changeFormation(new Formation(3,4,3));
		           		break;
		           	case 6:
		           		changeFormation(new Formation(3,5,2));
		           		break;
		           	default:
		           		break;
		           	}
		           	 
		    }

		    public void onNothingSelected(AdapterView<?> arg0) {
		      
		    }
		});
         
         Spinner goalkeepersSpinner = (Spinner) findViewById(R.id.goalkeepersSpinner);
         ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                 this, R.array.intensities, R.layout.spinner_item);
         adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         goalkeepersSpinner.setAdapter(adapter2);
         // Training intensity is stored as -1, 0 or 1, and the spinner item is that value plus
         // one. For example, -1 selects item 0, and choosing item 2 stores 1. The same mapping is
         // used for all four lines.
         goalkeepersSpinner.setSelection(gData.getGkTrainingIntensity()+1);
         goalkeepersSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(
		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
		           	
		           	switch (position) {
		           	case 0:
		           		gData.setGkTrainingIntensity(-1);
		           		break;
		           	case 1:
		           		gData.setGkTrainingIntensity(0);
		           		break;
		           	case 2:
		           		gData.setGkTrainingIntensity(1);
		           		break;
		           	default:
		           		break;
		           	}
		           	
		    }

		    public void onNothingSelected(AdapterView<?> arg0) {
		      
		    }
		});
         
         Spinner defendersSpinner = (Spinner) findViewById(R.id.defendersSpinner);
         ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                 this, R.array.intensities, R.layout.spinner_item);
         adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         defendersSpinner.setAdapter(adapter3);
         // Defenders' intensity, with the same -1..1 to item 0..2 mapping.
         defendersSpinner.setSelection(gData.getdTrainingIntensity()+1);
         defendersSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(
		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
		           	
		           	switch (position) {
		           	case 0:
		           		gData.setdTrainingIntensity(-1);
		           		break;
		           	case 1:
		           		gData.setdTrainingIntensity(0);
		           		break;
		           	case 2:
		           		gData.setdTrainingIntensity(1);
		           		break;
		           	default:
		           		break;
		           	}
		           	
		    }

		    public void onNothingSelected(AdapterView<?> arg0) {
		      
		    }
		});
         
         Spinner midfieldersSpinner = (Spinner) findViewById(R.id.midfieldersSpinner);
         ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(
                 this, R.array.intensities, R.layout.spinner_item);
         adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         midfieldersSpinner.setAdapter(adapter4);
         // Midfielders' intensity, with the same mapping.
         midfieldersSpinner.setSelection(gData.getmTrainingIntensity()+1);
         midfieldersSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(
		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
		           	
		           	switch (position) {
		           	case 0:
		           		gData.setmTrainingIntensity(-1);
		           		break;
		           	case 1:
		           		gData.setmTrainingIntensity(0);
		           		break;
		           	case 2:
		           		gData.setmTrainingIntensity(1);
		           		break;
		           	default:
		           		break;
		           	}
		           	
		    }

		    public void onNothingSelected(AdapterView<?> arg0) {
		      
		    }
		});
         
         Spinner forwardsSpinner = (Spinner) findViewById(R.id.forwardsSpinner);
         ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(
                 this, R.array.intensities, R.layout.spinner_item);
         adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         forwardsSpinner.setAdapter(adapter5);
         // Forwards' intensity, with the same mapping.
         forwardsSpinner.setSelection(gData.getfTrainingIntensity()+1);
         forwardsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		    public void onItemSelected(
		            AdapterView<?> parentView, View selectedItemView, int position, long id) {
		           	
		           	switch (position) {
		           	case 0:
		           		gData.setfTrainingIntensity(-1);
		           		break;
		           	case 1:
		           		gData.setfTrainingIntensity(0);
		           		break;
		           	case 2:
		           		gData.setfTrainingIntensity(1);
		           		break;
		           	default:
		           		break;
		           	}
		           	
		    }

		    public void onNothingSelected(AdapterView<?> arg0) {
		      
		    }
		});
         
         
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper6);
		ImageButton button5 = (ImageButton)findViewById(R.id.teamNextButton);
		// The forward arrow on page one slides the next page in from the right. The button does
		// not check for the last page, since each page shows only the arrows it needs.
		button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_left);
				flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_left);
				flipper.showNext();
			}
		});
		
		
		// Back arrow on page two.
		ImageButton button4a = (ImageButton)findViewById(R.id.teamPrevButton2);
		button4a.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_right);
				flipper.showPrevious();
			}
		});
		
		// Forward arrow on page two.
		ImageButton button5a = (ImageButton)findViewById(R.id.teamNextButton2);
		button5a.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_left);
				flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_left);
				flipper.showNext();
			}
		});
		
		
		// Back arrow on page three.
		ImageButton button4b = (ImageButton)findViewById(R.id.teamPrevButton3);
		button4b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_right);
				flipper.showPrevious();
			}
		});
		
		// Touches on the flipper, both lists and both info buttons go through the gesture
		// detector, so swipes work over any of them.
		flipper.setOnClickListener(this);
		flipper.setOnTouchListener(gestureListener);
		firstTeam.setOnTouchListener(gestureListener);
		reserve.setOnTouchListener(gestureListener);
		Button button10 = (Button)findViewById(R.id.info1button);
		Button button11 = (Button)findViewById(R.id.info2button);
		button10.setOnTouchListener(gestureListener);
		button11.setOnTouchListener(gestureListener);
		
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // This needs the flipper to have a background drawable in the layout; otherwise
        // getBackground returns null and the next call throws.
        ViewFlipper main = (ViewFlipper) findViewById(R.id.viewFlipper6);
        // release the background drawable's reference to the view
        main.getBackground().setCallback(null);
        super.onDestroy();
    }
   
 /**
  * Holds a name, a skill and a position label, set once by the constructor.
  */
 class Player_ {

    String name;
    int skill;
    String position;
    
    public Player_(String name, int skill, String position) {
        this.name = name;
        this.skill = skill;
        this.position = position;
    }
    
}
 
 /**
  * Turns horizontal flings into flipper page changes and ignores flings that drift too far
  * vertically.
  */
 class MyGestureDetector extends SimpleOnGestureListener {
     @Override
     public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         try {
             // For example, a fling from y=100 to y=400 drifts 300 pixels, which is more than 250,
             // so it is rejected before any horizontal test.
             if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                 return false;
             }
             // right to left swipe
             if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            	 // A right-to-left fling moves to the next page only when one exists. For example,
            	 // on page index 2 of 3 children, 2+1 is not less than 3, so nothing happens.
            	 if (flipper.getDisplayedChild()+1 < flipper.getChildCount()) {
            		    flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_left);
            		    flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_left);
            		    flipper.showNext();
            	 }
             }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                 // A left-to-right fling, such as x going from 150 to 300 (150 pixels, over the
                 // 100 minimum) at more than 200 pixels per second, moves back only from a page
                 // after the first.
                 if (flipper.getDisplayedChild() > 0) {
	            	 flipper.setInAnimation(TeamActivity.this, R.anim.view_transition_in_right);
	    			 flipper.setOutAnimation(TeamActivity.this, R.anim.view_transition_out_right);
	    			 flipper.showPrevious();
            	 }
             } 
         } catch (Exception e) {
         }
         // Returns false on every path, including after a caught exception, so the fling is never
         // reported as consumed.
         return false;
     }

    }
 
  
	/**
	 * Registered on the flipper in onCreate. The body is empty, so those clicks have no effect
	 * here.
	 */
	@Override
	public void onClick(View v) {
		
	}  	
}
