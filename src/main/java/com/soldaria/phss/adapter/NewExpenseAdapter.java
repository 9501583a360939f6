/*
 * Feeds a two-type list from a mixed list, where each AllExpense entry becomes an expense row and
 * every other entry is treated as a date string that heads a group. Expense rows show the vehicle
 * name, the amount with a currency symbol, and an icon and info text chosen by expense type.
 * Tapping an expense row opens AddVehicleExpense for that entry. Header rows show the date and a
 * day total, which is recomputed on every bind from four DBHelper queries for the current user.
 * The constructor and updateAdapter set the same state, and updateAdapter then refreshes the list.
 */
package com.soldaria.phss.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldaria.phss.AddVehicleExpense;
import com.soldaria.phss.NewExpenseTable;
import com.soldaria.phss.util.AllExpense;
import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.puncture.R;

import java.util.ArrayList;

public class NewExpenseAdapter extends BaseAdapter {
	/**
	 * View-type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()-1
	 * so the list can keep a separate recycling pool for each.
	 */
	private static final int TYPE_EXPENSE = 0, TYPE_DIVIDER = 1;
	private LayoutInflater inflater;
	DBHelper dbHelper;
	private ArrayList<Object> expenseList;
	Context context;
	NewExpenseTable newExpenseTable;
	Constants constants;
	public NewExpenseAdapter(NewExpenseTable newExpenseTable, ArrayList<Object> mExpenseList) {
		constants = new Constants(newExpenseTable);
		expenseList = mExpenseList;
		context = newExpenseTable;
		this.newExpenseTable = newExpenseTable;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Swaps in a new list and rebuilds the helpers bound to the activity, then
	 * notifyDataSetChanged makes the list re-read getCount and rebind its visible rows.
	 */
	public void updateAdapter(NewExpenseTable newExpenseTable, ArrayList<Object> mExpenseList) {
		constants = new Constants(newExpenseTable);
		expenseList = mExpenseList;
		context = newExpenseTable;
		this.newExpenseTable = newExpenseTable;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		notifyDataSetChanged();
	}
	@Override
	public  int getCount() {
		return expenseList.size();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public Object getItem(int position) {
		return expenseList.get(position);
	}
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, which here is two.
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Anything that is not an AllExpense counts as a header, and the header branch casts it to
		// String, so the list may hold only AllExpense or String items.
		return getItem(position) instanceof AllExpense ? TYPE_EXPENSE : TYPE_DIVIDER;
	}
	@Override
	public boolean isEnabled(int position) {
		// Headers are disabled so they cannot be selected or clicked as list items.
		return getItemViewType(position) == TYPE_EXPENSE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// A recycled view is only handed back for the same view type, so an inflated layout always
		// matches the branch that binds it below.
		if (convertView == null) {
			switch (type) {
			case TYPE_EXPENSE:
				convertView = inflater.inflate(R.layout.new_expense_table_row, parent, false);
				break;
			case TYPE_DIVIDER:
				convertView = inflater.inflate(R.layout.new_expense_table_row_header, parent, false);
				break;
			}
		}
		final String rs = context.getResources().getString(R.string.Rupee);
		switch (type) {
		case TYPE_EXPENSE:
			final AllExpense expense = (AllExpense) getItem(position);
			TextView vehName  = (TextView)convertView.findViewById(R.id.expenseTitleTV);
			TextView info = (TextView)convertView.findViewById(R.id.expenseInfoTV);
			TextView amount = (TextView)convertView.findViewById(R.id.expenseAmountV);
			ImageView image = (ImageView)convertView.findViewById(R.id.expenseImage);
			LinearLayout expenseLayout =(LinearLayout)convertView.findViewById(R.id.expenseParentLayout);


			// Apply font on UI Components
			vehName.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			info.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			amount.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));

			// Shows the vehicle name up to the first underscore, or whole when it has none.
			vehName.setText(expense.getVehicleName().split("_")[0]);
			amount.setText(rs+" "+expense.getAmount());
			// The type is compared ignoring case, and any type other than Fuel, Service &
			// Maintenance or Other falls through to the insurance branch.
			if(expense.getExpenseType().equalsIgnoreCase("Fuel")) {
				// Fuel info may arrive as a real null or as the text "null", and both are shown as
				// empty.
				if(expense.getInfo()!=null && !expense.getInfo().equalsIgnoreCase("null"))
					info.setText(expense.getInfo().trim());
				else
					info.setText("");
				image.setImageResource(R.drawable.dashboarddowngulp1);
			}
			else if(expense.getExpenseType().equalsIgnoreCase("Service & Maintenance")){
				info.setText("Service place name is : "+expense.getInfo());
				image.setImageResource(R.drawable.dashboarddownvroom1);
			}
			else if(expense.getExpenseType().equalsIgnoreCase("Other")){
				info.setText(expense.getInfo());
				image.setImageResource(R.drawable.other_expense);				
			}			
			else {
				info.setText("Insurance Expiry date is : "+expense.getInfo());
				image.setImageResource(R.drawable.insurance_expense);
			}

			// A new listener is attached on every bind, so a recycled row opens the expense now at
			// its position, which is the captured final expense.
			expenseLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AddVehicleExpense.class);

					intent.putExtra("vehicleName", expense.getVehicleName());
					intent.putExtra("addedTime", expense.getAddedTime());
					intent.putExtra("expenseType", expense.getExpenseType());
					intent.putExtra("key", "expenseTable");
					intent.putExtra("isFullTank",expense.getIsFullTank());
					// The result comes back to NewExpenseTable tagged with request code 7.
					newExpenseTable.startActivityForResult(intent, 7);

				}
			});			
			break;
		case TYPE_DIVIDER:
			View mView = convertView.findViewById(R.id.view);
			// Only the header at position 0 hides this view. Every other header sets it visible
			// again, because a recycled header may have been the first one earlier.
			if(position==0)
				mView.setVisibility(View.GONE);
			else
				mView.setVisibility(View.VISIBLE);
			TextView date  = (TextView)convertView.findViewById(R.id.expenseDateTV);
			TextView total = (TextView)convertView.findViewById(R.id.expenseTotalAmountTV);
			// Apply font on UI Components
			date.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			total.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.CONTENT_FONT));
			date.setText((String)getItem(position));
			// A DBHelper is created and four totals are queried each time a header is bound, so
			// scrolling headers back into view repeats the queries.
			dbHelper = new DBHelper(context);
			// The day total is the sum of the fuel, service, insurance and other totals for this
			// user and date. For example, 500 + 0 + 1200 + 300 shows the rupee string followed by
			// 2000.
			int amt = dbHelper.getTotalFuelExpense(constants.getUserEmail(), (String)getItem(position),"no")
					+dbHelper.getTotalServiceExpense(constants.getUserEmail(), (String)getItem(position),"no")
					+dbHelper.getTotalInsuranceExpense(constants.getUserEmail(), (String)getItem(position),"no")
					+dbHelper.getTotalOtherExpense(constants.getUserEmail(), (String)getItem(position),"no");
			
			total.setText(rs+" "+amt);
			break;					
		}
		return convertView;
	}
}
