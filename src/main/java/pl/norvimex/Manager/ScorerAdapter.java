package pl.norvimex.Manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/** Custom adapter to implement in list of top scorers 
 * 
 */
public class ScorerAdapter extends ArrayAdapter {
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;	// init value for not-selected

    /** Creates new ScorerAdapter
     * 
     * @param context
     * @param textViewResourceId
     * @param objects
     */
    public ScorerAdapter(Context context, int textViewResourceId,List objects) {
      super(context, textViewResourceId, objects);
    }
    /**
     * Notifying the adapter makes the list redraw so the new selection can take effect.
     */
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
      // assign the view we are converting to a local variable
      View v = convertView;

      // first check to see if the view is null. if so, we have to inflate it.
      // to inflate it basically means to render, or show, the view.
      if (v == null) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.scorer_list_item, null);
      }
      TextView goalsTV = (TextView) v.findViewById(R.id.goals);
      TextView nameTV = (TextView) v.findViewById(R.id.name);
      TextView teamTV = (TextView) v.findViewById(R.id.team);
      // Each item must be a HashMap holding "goals", "name", "team" and "player". A missing key
      // fails with NullPointerException at toString or equals.
      final HashMap item = (HashMap) getItem(position);

      goalsTV.setText(item.get("goals").toString());
      nameTV.setText(item.get("name").toString());
      teamTV.setText(item.get("team").toString());

      // Both branches set the colour because a recycled view keeps the colour of the row it last
      // showed. Rows whose "player" value equals the string "true" are yellow, others white.
      if(item.get("player").equals("true")){
    	  goalsTV.setTextColor(0xffffff00);
          nameTV.setTextColor(0xffffff00);
          teamTV.setTextColor(0xffffff00);
      }else{
    	  goalsTV.setTextColor(0xffffffff);
          nameTV.setTextColor(0xffffffff);
          teamTV.setTextColor(0xffffffff);
      }
      // the view must be returned to our activity
      return v;
    
      }
}
