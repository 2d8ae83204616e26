/*
 * Renders league table rows from a list of HashMaps into table_list_item views. Each row has eight
 * text columns, from place to points, drawn all yellow for the player's team and white otherwise,
 * and a background chosen by the "color" key.
 */
package pl.norvimex.Manager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * Adapter class, need to show beautifully how to view league's table in league activity
 * 
 *
 */

public class LeagueAdapter extends ArrayAdapter {
	/**
	 * Index of the selected row, or -1 for none; setSelectedPosition stores it and triggers a
	 * redraw through notifyDataSetChanged.
	 */
	private int selectedPos = -1;

    public LeagueAdapter(Context context, int textViewResourceId, List objects)
    {
        super(context, textViewResourceId, objects);
    }

    public void setSelectedPosition(int pos){ selectedPos = pos; notifyDataSetChanged();}

    public int getSelectedPosition(){return selectedPos;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
            View v = convertView;

            // Only a null convertView is inflated, and a recycled one is refilled, which is why
            // every text colour and the background are set again on each call.
            if(v == null)
            {
                LayoutInflater vi = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.table_list_item, null);
            }

            TextView placeTV = (TextView) v.findViewById(R.id.place);
            TextView teamTV = (TextView) v.findViewById(R.id.team);
            TextView matchesTV = (TextView) v.findViewById(R.id.matches);
            TextView winsTV = (TextView) v.findViewById(R.id.wins);
            TextView drawsTV = (TextView) v.findViewById(R.id.draws);
            TextView lossesTV = (TextView) v.findViewById(R.id.losses);
            TextView goalsTV = (TextView) v.findViewById(R.id.goals);
            TextView pointsTV = (TextView) v.findViewById(R.id.points);

            // Each item must hold values for "place", "team", "matches", "wins", "draws",
            // "losses", "goals", "points", "player" and "color"; a missing key throws a
            // NullPointerException.
            final HashMap map = (HashMap) getItem(position);

            placeTV.setText(map.get("place").toString());
            teamTV.setText(map.get("team").toString());
            matchesTV.setText(map.get("matches").toString());
            winsTV.setText(map.get("wins").toString());
            drawsTV.setText(map.get("draws").toString());
            lossesTV.setText(map.get("losses").toString());
            goalsTV.setText(map.get("goals").toString());
            pointsTV.setText(map.get("points").toString());

            // The flag is compared with the string "true", so a Boolean true stored under "player"
            // fails equals and the row is drawn white.
            if(map.get("player").equals("true"))
            { // if these parts of table are about PLAYERS team
                placeTV.setTextColor(Color.YELLOW); 
	        teamTV.setTextColor(Color.YELLOW);
	        matchesTV.setTextColor(Color.YELLOW);
	        winsTV.setTextColor(Color.YELLOW);
	        drawsTV.setTextColor(Color.YELLOW);
	        lossesTV.setTextColor(Color.YELLOW);
	        goalsTV.setTextColor(Color.YELLOW);
	        pointsTV.setTextColor(Color.YELLOW);
            } else 
            { // IF NOT PLAYERS FAVOURITE TEAM
            	placeTV.setTextColor(Color.WHITE);
    	        teamTV.setTextColor(Color.WHITE);
    	        matchesTV.setTextColor(Color.WHITE);
    	        winsTV.setTextColor(Color.WHITE);
    	        drawsTV.setTextColor(Color.WHITE);
    	        lossesTV.setTextColor(Color.WHITE);
    	        goalsTV.setTextColor(Color.WHITE);
    	        pointsTV.setTextColor(Color.WHITE);
            }
            // "green", "blue" and "red" map to solid shades. Any other value, including an unknown
            // name, gives alpha 0, so the row shows whatever lies behind it and the RGB part has
            // no visible effect.
            if(map.get("color").equals("green"))    v.setBackgroundColor(Color.rgb(0, 139, 0)); 
            else if(map.get("color").equals("blue"))	v.setBackgroundColor(Color.rgb(16, 78, 139)); 
	    	else if(map.get("color").equals("red"))	v.setBackgroundColor(Color.rgb(205, 51, 51)); 
	        else v.setBackgroundColor(Color.argb(0, 52, 79, 12)); // else transparent background

            return v;
    }
}
