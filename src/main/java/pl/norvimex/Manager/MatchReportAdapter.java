/*
 * Shows match report lines, each a map with left, center and right texts, in three text views per
 * row. A center value of "yellow" or "red" acts as a marker: both side texts take that color and
 * the center is blanked.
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

public class MatchReportAdapter extends ArrayAdapter<HashMap<String, String>> {
	private int selectedPos = -1;
	public MatchReportAdapter(Context context, int textViewResourceId,
							  List objects) {
		super(context, textViewResourceId, objects);
	}
	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Reuses the recycled row when given one and inflates the report row layout otherwise.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.raport_list_item, null);
		}

		TextView leftTV = (TextView) v
				.findViewById(R.id.left);
		TextView centerTV = (TextView) v
				.findViewById(R.id.center);
		TextView rightTV = (TextView) v
				.findViewById(R.id.right);
		HashMap<String,String> data = getItem(position);

		// Each map needs "left", "right" and "center" entries, because a missing key returns null
		// and toString then throws.
		leftTV.setText(data.get("left").toString());
		rightTV.setText(data.get("right").toString());
		centerTV.setText(data.get("center").toString());

		// The center text is set first and then cleared for markers, e.g. center "red" gives red
		// left and right texts and an empty center.
		if (data.get("center").equals("yellow"))
		{
			leftTV.setTextColor(Color.YELLOW);
			rightTV.setTextColor(Color.YELLOW);
			centerTV.setText("");
		}else if (data.get("center").equals("red"))
		{
			leftTV.setTextColor(Color.RED);
			rightTV.setTextColor(Color.RED);
			centerTV.setText("");
		}else
		{
			// Resetting to white matters because a recycled row may still carry yellow or red from
			// an earlier item.
			leftTV.setTextColor(Color.WHITE);
			rightTV.setTextColor(Color.WHITE);
		}
		return v;
	}
}
