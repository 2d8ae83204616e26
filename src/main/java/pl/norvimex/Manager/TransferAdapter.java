/*
 * ArrayAdapter for the transfer list. Each row is bound from a HashMap item with the keys
 * "position", "name", "skill", "cost" and "imageUri", and one row can be marked as selected.
 * setSelectedPosition stores the index and refreshes the list, so getView recolours the rows.
 */
package pl.norvimex.Manager;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class TransferAdapter extends ArrayAdapter {
		
		 /**
		  * Starts at -1, which no list position equals, so no row is highlighted at first.
		  */
		 private int selectedPos = -1;
		 
		 public TransferAdapter(Context context, int textViewResourceId, List objects) {
		  super(context, textViewResourceId, objects);
		 }
		 
		 public void setSelectedPosition(int pos){
		  selectedPos = pos;
		  // inform the view of this change
		  notifyDataSetChanged();
		 }
		 
		 public int getSelectedPosition(){
		  return selectedPos;
		 }

		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
		  View v = convertView;

		        // A recycled view is reused as it is, so the colours and texts below are set on
		        // every call, not only after inflating.
		        if (v == null) {
		            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(R.layout.transfer_list_item, null);

		        }
		        
		        TextView position1 = (TextView) v.findViewById(R.id.position); 
		    	ImageView nation = (ImageView) v.findViewById(R.id.nation); 
		    	TextView name = (TextView) v.findViewById(R.id.name);
		    	TextView skill = (TextView) v.findViewById(R.id.skill);  
		    	TextView costTV = (TextView) v.findViewById(R.id.cost);
		  
		  
		  // The selected row turns orange with black text in all four text views. Other rows go
		  // back to a transparent background and white text, so a recycled row that was
		  // highlighted does not keep its colour.
		  if(selectedPos == position){
			  v.setBackgroundColor(Color.rgb(255, 127, 0));
			  position1.setTextColor(Color.BLACK);
			  name.setTextColor(Color.BLACK);
			  skill.setTextColor(Color.BLACK);
			  costTV.setTextColor(Color.BLACK);
		  }
		  else{
			  v.setBackgroundColor(Color.argb(0,  52, 79, 12));
			  position1.setTextColor(Color.WHITE);
			  name.setTextColor(Color.WHITE);
			  skill.setTextColor(Color.WHITE);
			  costTV.setTextColor(Color.WHITE);
		  }
		  
		  HashMap item = (HashMap) getItem(position);
		  position1.setText(Util.positionToString((Position) item.get("position"), getContext()));
	      name.setText(item.get("name").toString());
	      skill.setText(item.get("skill").toString());
	      // Cost is shown through toString, so the stored object appears without any formatting.
	      // Every key read here must be present, or toString throws.
	      costTV.setText(item.get("cost").toString());
	      nation.setImageURI(Uri.parse(item.get("imageUri").toString()));
		  
		  return v;
		 }

	}
