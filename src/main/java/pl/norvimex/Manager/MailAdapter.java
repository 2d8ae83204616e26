/*
 * Draws the message maps built by MailActivity as title rows. One selected position is
 * highlighted, and other rows show their title in bold when the map's "read" value is "true".
 */
package pl.norvimex.Manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class MailAdapter extends ArrayAdapter<HashMap<String, String>> {
	/**
	 * -1 matches no row position, so no row is highlighted until one is selected.
	 */
	private int selectedPos = -1;
	public MailAdapter(Context context, int textViewResourceId,
			List<HashMap<String, String>> objects) {
		super(context, textViewResourceId, objects);
	}
	public void setRead(int pos)
	{
		// Changes the map held in the shared list, so MailActivity's mailList sees the new value
		// too.
		HashMap<String,String> data = getItem(pos);
		data.put("read", "false");
		notifyDataSetChanged();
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
		// A layout is inflated only when no recycled view is offered; reused rows get their colors
		// set again below.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.mail_list_item, null);
		}

		TextView titleTV = (TextView) v.findViewById(R.id.title);
		HashMap<String,String> data = getItem(position);
		// The selected row gets an orange background and black text; other rows get a fully
		// transparent background (alpha 0) and white text.
		if (selectedPos == position) {
			v.setBackgroundColor(Color.rgb(255, 127, 0));
			titleTV.setTextColor(Color.BLACK);
		} else {
			v.setBackgroundColor(Color.argb(0, 52, 79, 12));
			titleTV.setTextColor(Color.WHITE);
			if (data.get("read").toString().equals("true"))
				titleTV.setTypeface(null, Typeface.BOLD);
			else
				titleTV.setTypeface(null, Typeface.NORMAL);

		}

		titleTV.setText(data.get("title").toString());
		return v;
	}
}
