/*
 * Renders fixture rows from a list of HashMaps, with each result_list_item row showing the home
 * team, the result and the away team, and the player's side highlighted in yellow.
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
 * Adapter class, need to show beautifully how to view fixtures of matches in fixtures activity
 * 
 *
 */
public class FixtureAdapter extends ArrayAdapter
{
	/**
	 * Index of the selected row, or -1 for none; setSelectedPosition stores it and asks the list
	 * to redraw.
	 */
	private int selectedPos = -1;

	public FixtureAdapter(Context context, int textViewResourceId, 
			List objects)
	{
		super(context, textViewResourceId, objects);
	}

	public void setSelectedPosition(int pos){ selectedPos = pos; notifyDataSetChanged();}

	public int getSelectedPosition(){return selectedPos;}

	@Override
	public View getView(int position, View convertView, 
			ViewGroup parent)
	{
		View v = convertView;

		// A recycled convertView is reused as it is, and only a null one is inflated from
		// result_list_item.
		if(v == null)
		{
			LayoutInflater vi = (LayoutInflater)
			getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.result_list_item, null);
		}

		TextView homeTV = (TextView) v.findViewById(R.id.homeTeam);
		TextView resultTV = (TextView) v.findViewById(R.id.result);
		TextView awayTV = (TextView) v.findViewById(R.id.awayTeam);

		// Each item must be a HashMap holding "homeTeam", "result", "awayTeam" and "player"; if a
		// key is missing, toString or equals throws on null.
		final HashMap map = (HashMap) getItem(position);

		homeTV.setText(map.get("homeTeam").toString());
		resultTV.setText(map.get("result").toString());
		awayTV.setText(map.get("awayTeam").toString());

		// Both colours are set in every branch because a recycled row may still carry a yellow
		// highlight from a row it showed earlier.
		if(map.get("player").equals("home"))
		{ // if home team is players one
			homeTV.setTextColor(Color.YELLOW);
			awayTV.setTextColor(Color.WHITE);
		} 
		else if(map.get("player").equals("away")) 
		{ // if away team is players one
			homeTV.setTextColor(Color.WHITE);
			awayTV.setTextColor(Color.YELLOW);
		} else 
		{ // ...or it neither home nor away ;)
			homeTV.setTextColor(Color.WHITE);
			awayTV.setTextColor(Color.WHITE);
		}
		
		return v;
	}
}
