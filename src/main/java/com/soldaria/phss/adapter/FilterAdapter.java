/*
 * Backs an auto-complete text field with a list of names that narrows, ignoring case, to those
 * starting with the typed text. The full list is copied once into names_All. Each filter pass
 * rebuilds names_Suggestion from it, and publishing replaces the shown list names, which getCount,
 * getItem and getView read. When nothing matches, forName decides whether a single placeholder row
 * is shown instead.
 */
package com.soldaria.phss.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldaria.puncture.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<String>  {
 
      
 
    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * Rows currently shown; it is a private copy, so this class's filtering never changes the list
     * given to the superclass.
     */
    private final ArrayList<String> names;
    private final ArrayList<String> names_All;
    private final ArrayList<String> names_Suggestion;
    String forName = "";

    public FilterAdapter(Context context, int resource, ArrayList<String> names,String forName) {
        super(context, resource, names);
 
        mContext = context;
        mLayoutResourceId = resource;
        this.names = new ArrayList<String>(names); 
        this.names_All = new ArrayList<String>(names);
        this.names_Suggestion = new ArrayList<String>();
        this.forName = forName;
    }
 
    @Override
    public int getCount() {
        return names.size();
    }
 
    @Override
    public String getItem(int position) {
        return names.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	try{
	        // Reuses the recycled row when one is given. A new row is inflated through the
	        // Activity's inflater, so mContext must be an Activity, and any failure here is only
	        // logged.
	        if (convertView == null) {
	            LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
	            convertView = layoutInflater.inflate(mLayoutResourceId, parent, false);
	        }
	        
	        // The row layout must contain a TextView with id textView.
	        TextView name = (TextView) convertView.findViewById(R.id.textView);
	        
	        name.setText(names.get(position));
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
        
 
        return convertView;
    }
    
    
 
    @Override
    public Filter getFilter() {
        // A new Filter is built on every call, but all of them share names_Suggestion; the text
        // field asks for one, whose passes run one after another on its own thread.
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Items are plain strings, so a picked row converts to its own text, placeholder
                // rows included.
                return (String) resultValue;
            }
 
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // The shared suggestion list is cleared and refilled on each pass, and a copy
                    // of it is handed out as the result values, so the next pass cannot change a
                    // result still being published.
                    names_Suggestion.clear();
                    for (String name : names_All) {
                    	
                    	
                        // Prefix test ignoring case: typing "al" keeps "Alder" and "ALPHA" but not
                        // "Salt".
                        if (name.toLowerCase().startsWith(constraint.toString().toLowerCase())) { 
                        	
                            names_Suggestion.add(name); 
                        }
                       
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<String>(names_Suggestion);
                    filterResults.count = names_Suggestion.size();
                    return filterResults;
                } else {
                	  // A null constraint yields empty results, with count 0 and null values,
                	  // which publishResults treats as a request to show the full list again.
                	  return new FilterResults();
                }
            }
 
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            	
            	
                // The shown list is emptied before any branch, so a pass with no match that adds
                // no placeholder leaves the list empty.
                names.clear();
                
                List<?> result = null;
                
                if(results!=null){
                Log.e("from filter adapter","results.count is : "+results.count);}
                
                if (results != null && results.count > 0) { 
                	
                   result = (List<?>) results.values;
                    
                    for (Object object : result) {
                    	
                        if (object instanceof String) {
                            names.add((String) object);
                           
                            
                        }
                    }
                    
                }else if(constraint == null){
                	Log.e("from filter adapter","results.count 0 else if conmdition...... : ");
                	
                	names.addAll(names_All);
                }
                else if(results != null && results.count == 0) { 
                	
	                // On no match, forName "model" (in any case) shows one "No model found" row;
	                // it is an ordinary item, so getItem and selection return it like a name.
	                if(forName.equalsIgnoreCase("model")){
	                	
	                	names.add("No model found");
	                	
	                }else if(!"".equalsIgnoreCase("")){
	                	
	                	names.add("No manufacturer found");
	                }
                }
                // Tells the attached view to redraw from names after every pass, including passes
                // that leave it empty.
                notifyDataSetChanged();
            }
        };
    }

	
}
