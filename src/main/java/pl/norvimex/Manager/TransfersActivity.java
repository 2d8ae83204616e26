/*
 * Runs a transfer market screen with two pages in a ViewFlipper. The first page lists players on
 * the shared transfer list for buying, and the second lists the managed team's reserve squad for
 * selling or releasing. All game state lives in the SGameData application object. Each buy, sell
 * or release changes that state, and refreshListViews then rebuilds both adapters from it, so list
 * row positions match indexes in the underlying lists. A list click stores the chosen index in
 * chosenPlayer1 or chosenPlayer2 and enables an info button; the action buttons use that index and
 * reset it to -1.
 */
package pl.norvimex.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TransfersActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Row maps for the buy adapter, one per transfer-list entry and in the same order;
	 * refreshListViews replaces them.
	 */
	private ArrayList buyList = new ArrayList();
	/**
	 * Row maps for the sell adapter, built from the reserve team after it is sorted, so row i
	 * describes reserve player i.
	 */
	private ArrayList sellList = new ArrayList();
	/**
	 * Reserve players gathered during a refresh and then sorted by position and name.
	 */
	private ArrayList playerSellList = new ArrayList();
	private TransferAdapter transferAdapter1, transferAdapter2;
	/**
	 * Selected row on the buy page and on the sell page. A value of -1 means nothing is selected,
	 * and it also tells the item click handlers to install the info button's listener.
	 */
	private int chosenPlayer1 = -1, chosenPlayer2 = -1;
	/**
	 * Limits used by the fling handler: horizontal travel over 100 pixels, vertical drift of at
	 * most 250 pixels, and horizontal speed over 200 pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	ViewFlipper flipper;
	View.OnTouchListener gestureListener;
	AdView mAdView;
	boolean userDestroyed = false;


	/**
	 * Turns horizontal flings into page changes in the flipper.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// Any exception from the flipper or from the event data is caught and ignored, so a
			// bad gesture does not end the screen.
			try {
				// A fling that drifts more than 250 pixels vertically counts as a scroll, not a
				// page swipe. Example: starting at y=100 and ending at y=400 gives a drift of 300,
				// so the fling is ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// The flipper advances only when a next page exists, so a leftward fling on
					// the last page does nothing. Example: starting at x=400 and ending at x=250
					// at 500 px/s passes the 100 and 200 limits, so page 2 is shown if page 1 is
					// displayed.
					if (flipper.getDisplayedChild()+1 < flipper.getChildCount()){
						flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_left);
						flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_left);
						flipper.showNext();
					}
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// Mirror of the case above for a left-to-right fling; the flipper stays put on
					// the first page.
					if (flipper.getDisplayedChild() > 0){
						flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_right);
						flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_right);
						flipper.showPrevious();
					}
				}
			} catch (Exception e) {
			}
			
			// Returning false leaves the fling unconsumed, so the lists and buttons that share
			// this detector still get their own taps and scrolls.
			return false;
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // The ad view is looked up in onCreate through initAds, so it already exists when the
        // activity resumes.
        mAdView.resume();
    }
	
	@Override
	protected void onDestroy() {
		LinearLayout main = (LinearLayout)findViewById(R.id.mainLinearLayout);
		// Detaches the layout's background drawable from its view before teardown, so the drawable
		// no longer holds a callback to the layout.
		main.getBackground().setCallback(null);
		mAdView.destroy();
	    super.onDestroy();
	}
	
    @Override
    protected void onPause() {
        // Ads are paused before the superclass call, mirroring onResume, which resumes them after
        // it.
        mAdView.pause();
        super.onPause();
    }
    
    /**
     * Buys the transfer-list entry at index chosen. That index equals the buy row position because
     * buyList is built in transfer-list order. The team's money must be strictly greater than the
     * player's value: with 5000 in the bank, a player valued 5000 is refused with a toast. On
     * success the fee is recorded through Util.addTransfer as a negative amount, and the player
     * joins the reserve team.
     */
    private void buyPlayer(int chosen) {
    	SGameData gData = ((SGameData)getApplication());
    	SPlayer p = (SPlayer)gData.getTransferList().get(chosen);
    	STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
    	if (t.getMoney() > p.getValue()) {
    		// Removing by index shifts later entries down, which is why the button handler clears
    		// the selection and rebuilds the rows right after this call.
    		gData.getTransferList().remove(chosen);
    		// The new balance is cast to int before it is stored.
    		t.setMoney((int)(t.getMoney() - p.getValue()));
    		Util.addTransfer(-p.getValue(), this, gData);
    		t.getReserveTeam().add(p);
    		// t2 captures the selling team before the player is reassigned; the removal and the
    		// replacement step below both use it.
    		STeam t2 = p.getTeam();
    		// When the seller's name equals the abroad resource string, no reserve squad is
    		// updated. Otherwise the player is taken off the seller's reserve.
    		if (!t2.getName().equals(getResources().getString(R.string.abroad)))
    			t2.getReserveTeam().remove(p);
    		
    		p.setTeam(t);
    		
        	// Both the season counts and the all-time totals for goals, matches and cards start
        	// from zero at the new club.
        	p.setGoalsEver(0);
        	p.setGoals(0);
        	p.setMatchesEver(0);
        	p.setMatches(0);
        	p.setYellowCards(0);
        	p.setYellowCardsEver(0);
        	p.setRedCards(0);
        	p.setRedCardsEver(0);
        	
        	// the selling club gets a generated replacement player
        	if (!t2.getName().equals(getResources().getString(R.string.abroad))){        	
            	Generator gen = null;
            	// Each league symbol maps to a fixed integer passed to Generator. Every other
            	// argument is the same in all branches.
            	if (gData.getLeagueSymbol().equals("PL"))
            			gen = new Generator(this, false, 1, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("EN"))
        			gen = new Generator(this, false, 2, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("IT"))
        			gen = new Generator(this, false, 3, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("ES"))
        			gen = new Generator(this, false, 4, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("FR"))
        			gen = new Generator(this, false, 5, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("NL"))
        			gen = new Generator(this, false, 6, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("DE"))
        			gen = new Generator(this, false, 7, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("PT"))
        			gen = new Generator(this, false, 8, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("TR"))
        			gen = new Generator(this, false, 9, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("RU"))
        			gen = new Generator(this, false, 10, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("UA"))
        			gen = new Generator(this, false, 11, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("GR"))
        			gen = new Generator(this, false, 12, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("CH"))
        			gen = new Generator(this, false, 15, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("AT"))
        			gen = new Generator(this, false, 16, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("SC"))
        			gen = new Generator(this, false, 19, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("BG"))
        			gen = new Generator(this, false, 28, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("BE"))
        			gen = new Generator(this, false, 13, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("RO"))
        			gen = new Generator(this, false, 22, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("SE"))
        			gen = new Generator(this, false, 23, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("HU"))
        			gen = new Generator(this, false, 29, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("CZ"))
        			gen = new Generator(this, false, 20, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("HR"))
        			gen = new Generator(this, false, 21, gData.isRealisticMode(), false);
        		else if (gData.getLeagueSymbol().equals("SV"))
        			gen = new Generator(this, false, 25, gData.isRealisticMode(), false);

            	// The replacement uses the selling team's skill level and the sold player's
            	// position, so the seller keeps a player for that slot. The generator's database
            	// is closed right after use.
            	SPlayer newPlayer = gen.generatePlayer(t2.getSkill(), p.getPosition(), false, t2, gData.isRealisticMode());
            	t2.getReserveTeam().add(newPlayer);
            	gen.closeDB();
        	}
    		
    	} else
    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.youCantAfford), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Tries to sell reserve player chosen to the first club that can pay and that fields a weaker
     * first-team player at the same position. Clubs are searched in order: the other league teams
     * first. The next three searches run only while the player is unsold and a domestic cup
     * exists: Champions Cup indexes 0 to 41, Europa Cup indexes 10 to 85, then the European teams
     * list. On a match, the rival's displaced starter drops to its reserve, the sold player takes
     * his first-team slot, and the money moves both ways.
     */
    private void sellPlayer(int chosen) {
    	SGameData gData = ((SGameData)getApplication());
    	STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
    	SPlayer p = t.getReserveTeam().get(chosen);
    	boolean sold = false;
    	for (int j = 0; j < gData.getLeague().getTeams().length; j++) {
    		if (j != gData.getChosenTeam()) {
    			STeam rivalTeam = gData.getLeague().getTeams()[j];
    			for (int i = 0; i < rivalTeam.getFirstTeam().size(); i++) {
    				SPlayer player = rivalTeam.getFirstTeam().get(i);
        			// All the conditions use & rather than &&, so every operand is evaluated. The
        			// sold == false check stops further matches, because break only leaves the
        			// inner loop. Example: a player with skill 70 meets a rival starter at 65 in
        			// the same position; with rival money 2000 and a value of 1500, this is a
        			// match.
        			if ((sold == false) & (rivalTeam.getMoney() > p.getValue()) & (p.getPosition() == player.getPosition()) 
    					& (p.getSkill(p.getPosition()) > player.getSkill(player.getPosition()))) {
        				// The displaced starter keeps his team; only his list changes, from first
        				// team to reserve.
        				rivalTeam.getReserveTeam().add(player);
    					rivalTeam.getFirstTeam().set(i, p);
    					p.setTeam(rivalTeam);
    					// Removing by chosen works because sell rows follow reserve order. p is
    					// still held locally for the money updates below.
    					t.getReserveTeam().remove(chosen);
	    				sold = true;
	    				// The seller gains the player's value and the buyer loses the same amount;
	    				// the fee is recorded as a positive transfer for the managed team.
	    				t.setMoney((int)(t.getMoney() + p.getValue()));
	    				Util.addTransfer(p.getValue(), this, gData);
	    				rivalTeam.setMoney((int)(rivalTeam.getMoney() - p.getValue()));
	    				Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.playerSold), rivalTeam.getName()), Toast.LENGTH_SHORT).show();
	    				break;
        			}
    			}
    		}
    	}
    	
    	// In the cup searches, the managed team is skipped by matching its name rather than its
    	// index.
    	if ((sold == false) & (gData.getDomesticCup() != null)) {
			for (int j = 0; j < 42; j++) {
	    		// get(j) requires the Champions Cup list to hold at least 42 teams.
	    		STeam rivalTeam = gData.getChampionsCup().getPlayingTeams().get(j);
	    		if (!rivalTeam.getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) {
	    			
	    			for (int i = 0; i < rivalTeam.getFirstTeam().size(); i++) {
	    				SPlayer player = rivalTeam.getFirstTeam().get(i);
	        			if ((sold == false) & (rivalTeam.getMoney() > p.getValue()) & (p.getPosition() == player.getPosition()) 
	    					& (p.getSkill(p.getPosition()) > player.getSkill(player.getPosition()))) {
	    					rivalTeam.getReserveTeam().add(player);
	    					rivalTeam.getFirstTeam().set(i, p);
	    					p.setTeam(rivalTeam);
	    					t.getReserveTeam().remove(chosen);
		    				sold = true;
		    				t.setMoney((int)(t.getMoney() + p.getValue()));
		    				Util.addTransfer(p.getValue(), this, gData);
		    				rivalTeam.setMoney((int)(rivalTeam.getMoney() - p.getValue()));
		    				Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.playerSold), rivalTeam.getName()), Toast.LENGTH_SHORT).show();
		    				break;
	        			}
	    			}
	    		}
	    	}
    	}
    	
    	if ((sold == false) & (gData.getDomesticCup() != null)) {
			// The search starts at index 10 and stops before 86, so the first ten Europa Cup
			// entries are not considered here.
			for (int j = 10; j < 86; j++) {
	    		STeam rivalTeam = gData.getEuropaCup().getPlayingTeams().get(j);
	    		if (!rivalTeam.getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) {
	    			
	    			for (int i = 0; i < rivalTeam.getFirstTeam().size(); i++) {
	    				SPlayer player = rivalTeam.getFirstTeam().get(i);
	        			if ((sold == false) & (rivalTeam.getMoney() > p.getValue()) & (p.getPosition() == player.getPosition()) 
	    					& (p.getSkill(p.getPosition()) > player.getSkill(player.getPosition()))) {
	    					rivalTeam.getReserveTeam().add(player);
	    					rivalTeam.getFirstTeam().set(i, p);
	    					p.setTeam(rivalTeam);
	    					t.getReserveTeam().remove(chosen);
		    				sold = true;
		    				t.setMoney((int)(t.getMoney() + p.getValue()));
		    				Util.addTransfer(p.getValue(), this, gData);
		    				rivalTeam.setMoney((int)(rivalTeam.getMoney() - p.getValue()));
		    				Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.playerSold), rivalTeam.getName()), Toast.LENGTH_SHORT).show();
		    				break;
	        			}
	    			}
	    		}
	    	}
    	}
    	
    	if ((sold == false) & (gData.getDomesticCup() != null)) {
			// Last fallback: the whole European teams list.
			for (int j = 0; j < gData.getEuropeanTeams().size(); j++) {
	    		STeam rivalTeam = gData.getEuropeanTeams().get(j);
	    		if (!rivalTeam.getName().equals(gData.getLeague().getTeams()[gData.getChosenTeam()].getName())) {
	    			
	    			for (int i = 0; i < rivalTeam.getFirstTeam().size(); i++) {
	    				SPlayer player = rivalTeam.getFirstTeam().get(i);
	        			if ((sold == false) & (rivalTeam.getMoney() > p.getValue()) & (p.getPosition() == player.getPosition()) 
	    					& (p.getSkill(p.getPosition()) > player.getSkill(player.getPosition()))) {
	    					rivalTeam.getReserveTeam().add(player);
	    					rivalTeam.getFirstTeam().set(i, p);
	    					p.setTeam(rivalTeam);
	    					t.getReserveTeam().remove(chosen);
		    				sold = true;
		    				t.setMoney((int)(t.getMoney() + p.getValue()));
		    				Util.addTransfer(p.getValue(), this, gData);
		    				rivalTeam.setMoney((int)(rivalTeam.getMoney() - p.getValue()));
		    				Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.playerSold), rivalTeam.getName()), Toast.LENGTH_SHORT).show();
		    				break;
	        			}
	    			}
	    		}
	    	}
    	}
    	
    	
    	// No club met every condition, so the player stays in the reserve.
    	if (!sold)
    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.playerNotSold), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Releases reserve player chosen without any payment. The index matches the sell row because
     * sell rows follow reserve order.
     */
    private void kickPlayer(int chosen) {
    	SGameData gData = ((SGameData)getApplication());
    	STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
    	t.getReserveTeam().remove(chosen);
    	Toast.makeText(getApplicationContext(), getResources().getString(R.string.playerReleased), Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds both pages from the current game state: labels, balance, and new adapters over
     * fresh row lists. onCreate calls it once, and the buy, sell and release handlers call it
     * again after each change.
     */
    public void refreshListViews (Bundle b) {
    	buyList = new ArrayList();
    	sellList = new ArrayList();
    	playerSellList = new ArrayList();
    	
    	
    	TextView t = (TextView)findViewById(R.id.titleTV1);
		// Each page title shows its page number out of two.
		t.setText(getResources().getString(R.string.transfers) + " (" + 1 + "/2)");
		
		TextView t2 = (TextView)findViewById(R.id.balanceTV);
		t2.setText(getResources().getString(R.string.accountBalance));
		
		TextView t3 = (TextView)findViewById(R.id.playersToBuyTV);
		t3.setText(getResources().getString(R.string.playersAvailable));
		
		TextView t4 = (TextView)findViewById(R.id.titleTV2);
		t4.setText(getResources().getString(R.string.transfers) + " (" + 2 + "/2)");
		
		TextView t5 = (TextView)findViewById(R.id.balanceTV2);
		t5.setText(getResources().getString(R.string.accountBalance));
		
		TextView t6 = (TextView)findViewById(R.id.playersToSellTV);
		t6.setText(getResources().getString(R.string.playersToSell));
		
		Button b1 = (Button)findViewById(R.id.buyButton);
		b1.setText(R.string.buy);
		
		Button b2 = (Button)findViewById(R.id.sellButton);
		b2.setText(R.string.sell);
		
		Button b3 = (Button)findViewById(R.id.kickButton);
		b3.setText(R.string.release);
		
    	SGameData gData = ((SGameData)getApplication());
    	STeam t7 = null;
    	
    	// game data lost (e.g. process was killed): restart the app
    	try {
    		t7 = gData.getLeague().getTeams()[gData.getChosenTeam()];
    	} catch (NullPointerException e) {
    		Log.d("True Football", "Restarting app...");
			Intent i = getBaseContext().getPackageManager()
			.getLaunchIntentForPackage( getBaseContext().getPackageName() );
			// CLEAR_TOP clears the activities above the launch target in the task. Returning here
			// skips every view update that needs t7.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return;
    	}
    	
    	TextView moneyTextView = (TextView)findViewById(R.id.balanceTextView1);
    	TextView moneyTextView2 = (TextView)findViewById(R.id.balanceTextView2);
    	// Both pages show the balance, in green above zero, red below zero and white at exactly
    	// zero.
    	moneyTextView.setText(Util.format(t7.getMoney(), gData));
    	moneyTextView2.setText(Util.format(t7.getMoney(), gData));
    	
    	if (t7.getMoney() > 0) {
    		moneyTextView.setTextColor(Color.GREEN);
    	} else if (t7.getMoney() < 0) {
    		moneyTextView.setTextColor(Color.RED);
    	} else {
    		moneyTextView.setTextColor(Color.WHITE);
    	}
    	
    	if (t7.getMoney() > 0) {
    		moneyTextView2.setTextColor(Color.GREEN);
    	} else if (t7.getMoney() < 0) {
    		moneyTextView2.setTextColor(Color.RED);
    	} else {
    		moneyTextView2.setTextColor(Color.WHITE);
    	}
    	
        // Buy rows follow transfer-list order exactly; buyPlayer relies on this when it removes an
        // entry by the selected position.
        for(int i = 0; i < gData.getTransferList().size(); i++) {
        	SPlayer playerToBuy = ((SPlayer)gData.getTransferList().get(i));
        	Map map = new HashMap();
        	map.put("name", playerToBuy.getName());
        	map.put("skill", playerToBuy.getSkill(playerToBuy.getPosition()));
        	map.put("position", playerToBuy.getPosition());
        	// The flag resource is looked up by the nationality lowercased with an English locale,
        	// so the result does not depend on the device language. getIdentifier returns 0 when
        	// no drawable has that name.
        	map.put("imageUri", "android.resource://pl.norvimex.Manager/" + getResources().getIdentifier(playerToBuy.getNationality().toLowerCase(new Locale("en")), "drawable", getPackageName()));
        	map.put("cost", Util.format(playerToBuy.getValue(), gData));
        	buyList.add(map);
        }
        
        // Sorts the reserve team itself, in place and by position. The sell rows built next, and
        // the indexes used by sellPlayer, kickPlayer and the info dialog, all share this order.
        Collections.sort(gData.getLeague().getTeams()[gData.getChosenTeam()].getReserveTeam(), new Comparator(){
			public int compare(Object o1, Object o2) {
				SPlayer pl1 = (SPlayer) o1;
				SPlayer pl2 = (SPlayer) o2;
				Position p1 = pl1.getPosition();
				Position p2 = pl2.getPosition();
				return p1.compareTo(p2);
			}

		});
        
        for (SPlayer p : gData.getLeague().getTeams()[gData.getChosenTeam()].getReserveTeam()) {
        	playerSellList.add(p);
        	Map map = new HashMap();
        	map.put("name", p.getName());
        	map.put("skill", p.getSkill(p.getPosition()));
        	map.put("position", p.getPosition());
        	map.put("imageUri", "android.resource://pl.norvimex.Manager/" + getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")), "drawable", getPackageName()));
        	map.put("cost", Util.format(p.getValue(), gData));
        	sellList.add(map);
        }
        
		// Orders players by position, then by name when positions are equal; two players at the
		// same position named "Ba" and "Ab" end up with "Ab" first.
		Collections.sort(playerSellList, new Comparator(){
			public int compare(Object o1, Object o2) {
				SPlayer pl1 = (SPlayer) o1;
				SPlayer pl2 = (SPlayer) o2;
				Position p1 = pl1.getPosition();
				Position p2 = pl2.getPosition();
				String n1 = pl1.getName();
				String n2 = pl2.getName();
				return p1.equals(p2) ? n1.compareTo(n2) : p1.compareTo(p2);
			}

		});
        
        ListView buyListView = (ListView) findViewById(R.id.buyList);
        ListView sellListView = (ListView) findViewById(R.id.sellList);

        transferAdapter1 = new TransferAdapter(this, 0, buyList);
        transferAdapter2 = new TransferAdapter(this, 0, sellList);
        
        transferAdapter1.setNotifyOnChange(true);
        transferAdapter2.setNotifyOnChange(true);

        // Setting the new adapters redraws both lists from the rebuilt rows.
        buyListView.setAdapter(transferAdapter1);
        sellListView.setAdapter(transferAdapter2);
    	
    }
    
    /**
     * Loads a banner ad; a failed load hides the view so it takes no layout space.
     */
    void initAds() {
	    mAdView = (AdView) findViewById(R.id.adView);
	    mAdView.setAdListener(new AdListener() {
	    	
	    	@Override
	    	public void onAdFailedToLoad(int errorCode) {
				// Every error code takes the default branch.
				switch (errorCode) {
				default:
					mAdView.setVisibility(View.GONE);
					break;
				}
			}
	    });

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
    }
    
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.transfermenu);
        
        // initAds and refreshListViews both look up views, so they have to run after
        // setContentView.
        initAds();
        
        // One detector is shared by every view given gestureListener, so a fling that starts on a
        // list or a button still changes the page.
        gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
        
        refreshListViews(b);
        
        ListView buyListView = (ListView) findViewById(R.id.buyList);
        ListView sellListView = (ListView) findViewById(R.id.sellList);
        final Activity activity = this;
        buyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Highlights the tapped row. The info button's listener is installed only on the
				// first selection, and it reads chosenPlayer1 when clicked, so it always shows the
				// latest choice.
				transferAdapter1.setSelectedPosition(position);
				if (chosenPlayer1 == -1) {
					final Button info1 = (Button)findViewById(R.id.info1button);
					info1.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
					info1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SGameData gData = ((SGameData)getApplication());
							final SPlayer p = ((SPlayer)gData.getTransferList().get(chosenPlayer1));
					    	String playerInfo = "";
					    	// A player whose team name equals the abroad string shows that string
					    	// as his team.
					    	if (p.getTeam().getName().equals(getResources().getString(R.string.abroad)))
					    		playerInfo += String.format(getResources().getString(R.string.teamX), 
					    				String.valueOf(getResources().getString(R.string.abroad)));
					    	else
					    		playerInfo += String.format(getResources().getString(R.string.teamX), 
					    				String.valueOf(p.getTeam().getName()));
					    	playerInfo += String.format(getResources().getString(R.string.preferredPosition), 
		    						Util.positionToString(p.getPosition(), activity));
					    	playerInfo += String.format(getResources().getString(R.string.age), p.getAge());
					    	playerInfo += String.format(getResources().getString(R.string.value),  
					    			Util.format(p.getValue(), gData));
					    	playerInfo += String.format(getResources().getString(R.string.salary), 
					    			Util.format(p.getSalary(), gData));
					    	
					    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
					    	alt_bld.setMessage(playerInfo)
					    		.setCancelable(false)
					    		.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
					    			public void onClick(DialogInterface dialog, int id) {
					    				dialog.cancel();
					    			}
					    		});
					    	
					    	AlertDialog alert = alt_bld.create();
					    	alert.setTitle(p.getName());

					    	// The dialog icon is the large flag drawable, named after the
					    	// nationality with a _big suffix.
					    	alert.setIcon(getResources().getIdentifier(p.getNationality().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));
					    	alert.show();
						}
					});
				}
				chosenPlayer1 = position;
			}
		});

        sellListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				transferAdapter2.setSelectedPosition(position);
				if (chosenPlayer2 == -1) {
					final Button info2 = (Button)findViewById(R.id.info2button);
					info2.setBackgroundDrawable(getResources().getDrawable(R.drawable.info));
					info2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SGameData gData = ((SGameData)getApplication());
					    	String playerInfo = "";
					    	// Reads the reserve team directly, relying on sell rows being built in
					    	// reserve order.
					    	final SPlayer p = gData.getLeague().getTeams()[gData.getChosenTeam()].getReserveTeam().get(chosenPlayer2);
					    	playerInfo += String.format(getResources().getString(R.string.preferredPosition), 
					    			Util.positionToString(p.getPosition(), activity));
					    	playerInfo += String.format(getResources().getString(R.string.age), p.getAge());
					    	playerInfo += String.format(getResources().getString(R.string.value), 
					 				Util.format(p.getValue(), gData));
					    	playerInfo += String.format(getResources().getString(R.string.salary), 
					 				Util.format(p.getSalary(), gData));
					    	
					    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
					    	alt_bld.setMessage(playerInfo)
					    		.setCancelable(false)
					    		.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
					    			public void onClick(DialogInterface dialog, int id) {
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
			}
		});
 
        Button button1 = (Button)findViewById(R.id.buyButton);
	    button1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Acts only when a row is selected. Afterwards the info button is made transparent
		    	// and loses its listener. The selection resets to -1, so the next row tap
		    	// reinstalls the listener, and both pages are rebuilt.
		    	if (chosenPlayer1 >= 0) {
		    		buyPlayer(chosenPlayer1);
		    		Button b1 = (Button)findViewById(R.id.info1button);
					b1.setBackgroundColor(Color.argb(0, 0 ,0, 0));
					b1.setOnClickListener(null);
		    		chosenPlayer1 = -1;
		    		refreshListViews(new Bundle());
		    	}
		    }
	    });
	    
	    Button button2 = (Button)findViewById(R.id.sellButton);
	    button2.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Same clean-up as buying, applied to the sell page.
		    	if (chosenPlayer2 >= 0) {
		    		sellPlayer(chosenPlayer2);
		    		Button b2 = (Button)findViewById(R.id.info2button);
					b2.setBackgroundColor(Color.argb(0, 0 ,0, 0));
					b2.setOnClickListener(null);
		    		chosenPlayer2 = -1;
		    		refreshListViews(new Bundle());
		    	}
		    }
	    });
	    
	    Button button3 = (Button)findViewById(R.id.kickButton);
	    button3.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Release uses the same sell-page selection as the sell button.
		    	if (chosenPlayer2 >= 0) {
		    		kickPlayer(chosenPlayer2);
		    		Button b2 = (Button)findViewById(R.id.info2button);
					b2.setBackgroundColor(Color.argb(0, 0 ,0, 0));
					b2.setOnClickListener(null);
		    		chosenPlayer2 = -1;
		    		refreshListViews(new Bundle());
		    	}
		    }
	    });
	    
	    flipper = (ViewFlipper)findViewById(R.id.viewFlipper4);
        
        ImageButton button4 = (ImageButton)findViewById(R.id.transfersPrevButton);
	    button4.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// The arrow buttons call showPrevious and showNext without checking bounds;
		    	// ViewFlipper wraps from the first page to the last and back.
		    	flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_right);
		    	flipper.showPrevious();
		    }
	    });
       
       ImageButton button5 = (ImageButton)findViewById(R.id.transfersNextButton);
	   button5.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_left);
			   flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_left);
			   flipper.showNext();
		   }
	   });
	   
	   ImageButton button4a = (ImageButton)findViewById(R.id.transfersPrevButton2);
	    button4a.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_right);
				flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_right);
		    	flipper.showPrevious();
		    }
	    });
       
       ImageButton button5a = (ImageButton)findViewById(R.id.transfersNextButton2);
	   button5a.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   flipper.setInAnimation(TransfersActivity.this, R.anim.view_transition_in_left);
			   flipper.setOutAnimation(TransfersActivity.this, R.anim.view_transition_out_left);
			   flipper.showNext();
		   }
	   });

       // The touch listener is attached to the flipper, both lists and every button on the pages,
       // so a swipe is recognised wherever it starts.
       flipper.setOnClickListener(this);
       flipper.setOnTouchListener(gestureListener);
       buyListView.setOnTouchListener(gestureListener);
       sellListView.setOnTouchListener(gestureListener);
       button1.setOnTouchListener(gestureListener);
       button2.setOnTouchListener(gestureListener);
       button3.setOnTouchListener(gestureListener);
       
       Button button10 = (Button)findViewById(R.id.info1button);
	   Button button11 = (Button)findViewById(R.id.info2button);
	   
	   button10.setOnTouchListener(gestureListener);
	   button11.setOnTouchListener(gestureListener);
    }

	/**
	 * Does nothing. It exists because the flipper registers this activity as its click listener;
	 * page changes come from flings and the arrow buttons.
	 */
	@Override
	public void onClick(View v) {
	}
}
