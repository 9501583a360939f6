/*
 * Shows a user's fuel, service, insurance and other expenses as a stacked bar chart, with a total
 * for each category and a grand total, in one of four views chosen by the "position" argument:
 * days of a week, weeks of a month, months of a year, or a single bar for a year. getDataForYear
 * loads one year's rows from DBHelper into parallel month, amount and date string lists. The
 * active view's setDataFor method moves the shared period state (year, month, week) and sums those
 * lists into shared slot fields, and a show method turns the slots into chart data.
 * showRelatedGraph runs that sequence on first display and on each previous or next tap, and it
 * zeroes every accumulator first because all the sums use +=.
 */
package com.soldaria.phss.graph;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.Constants;
import com.soldaria.phss.util.DBHelper;
import com.soldaria.phss.util.FontUtil;
import com.soldaria.phss.util.FuelExpense;
import com.soldaria.phss.util.InsuranceExpense;
import com.soldaria.phss.util.OtherExpense;
import com.soldaria.phss.util.ServiceExpense;
import com.soldaria.puncture.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment whose fields hold both the chart widgets and the mutable state that all methods share:
 * the viewed period, the lists loaded for one year, and running sums that are rebuilt on every
 * redraw.
 */
public class ExpenseFragment extends Fragment {

	BarChart chart;
	DBHelper dbHelper;
	Context context;
	/**
	 * View mode read from the "position" argument in onCreate: 1 is weekly, 2 monthly and 3
	 * yearly, while 0 or any other value falls to the daily branch of showRelatedGraph.
	 */
	int index = 0;

	Constants constants;

	ImageView previousImage, nextImage;

	TextView fuelAmountTV, serviceAmountTV, insuranceAmountTV, otherAmountTV,
			totalAmountTV, titleGraphTextTV;

	/**
	 * Created once when the fragment object is built, so every real-time check uses that moment
	 * and not the time of a tap. This covers which next arrow to hide and where to center the
	 * chart.
	 */
	Calendar newCalendar = Calendar.getInstance();

	/**
	 * currentWeekOfMonth is the week shown in the daily view and moves with previous and next
	 * taps. currentDayOfMonth is set once in onCreateView and is only read in log output.
	 */
	int currentWeekOfMonth = 0, currentDayOfMonth = 0;
	/**
	 * currentYear is the viewed year as a decimal string. currentMonth is the viewed month as a
	 * two-digit string from "01" to "12", the same form convertDateObejctToMonths returns, so the
	 * two compare with equalsIgnoreCase. month holds the zero-based Calendar month only during
	 * setup.
	 */
	String currentYear = "", currentMonth = "", month = "";

	public static String TAG = "FROM ExpenseFragment";

	/**
	 * Rows last returned by DBHelper for the loaded year; getDataForYear replaces them and reads
	 * them only to fill the string lists below.
	 */
	ArrayList<FuelExpense> fuelExpenseList;
	ArrayList<ServiceExpense> serviceExpenseList;
	ArrayList<InsuranceExpense> insuranceExpenseList;
	ArrayList<OtherExpense> otherExpenseList;

	/**
	 * The month, date and amount lists are parallel: index i of fuelMonthList, fuelDateList and
	 * fuelAmountList all come from the same fuel row, and likewise for the other three categories.
	 * Every summing loop relies on that alignment when it reads a month or date for an amount.
	 */
	ArrayList<String> fuelMonthList;
	ArrayList<String> serviceMonthList;
	ArrayList<String> insuranceMonthList;
	ArrayList<String> otherMonthList;

	/**
	 * Dates keep the raw dd-MM-yyyy text so the weekly and daily views can parse them again to
	 * find the week and weekday.
	 */
	ArrayList<String> fuelDateList;
	ArrayList<String> serviceDateList;
	ArrayList<String> insuranceDateList;
	ArrayList<String> otherDateList;

	/**
	 * Amounts stay as text; each summing loop chooses between a decimal parse and a whole-number
	 * parse by checking for a dot.
	 */
	ArrayList<String> fuelAmountList;
	ArrayList<String> serviceAmountList;
	ArrayList<String> insuranceAmountList;
	ArrayList<String> otherAmountList;

	/**
	 * Scratch references reused by the loops in getDataForYear; the shown methods read them only
	 * inside those loops.
	 */
	FuelExpense fuelExpense;
	ServiceExpense serviceExpense;
	InsuranceExpense insuranceExpense;
	OtherExpense otherExpense;

	/**
	 * Four stack colors applied in order to the segments of each bar. Every float array in a
	 * BarEntry here is built as fuel, service, insurance, other, which matches both this order and
	 * the stack labels.
	 */
	int[] barGraphColors = new int[] { Color.rgb(255, 140, 0),
			Color.rgb(105, 105, 105), Color.rgb(0, 0, 0), Color.rgb(255, 255, 0) };

	/**
	 * Slot fields whose meaning depends on the view. In the monthly view the twelve month fields
	 * are the month sums in calendar order, in the weekly view jan to may hold weeks 1 to 5, and
	 * in the daily view jan to jul hold Calendar.DAY_OF_WEEK 1 to 7, Sunday through Saturday. The
	 * Total fields hold each category's sum for the period shown. Fuel slots are long; the other
	 * categories use int.
	 */
	long totalAmount = 0, fuelTotalAmount = 0, serviceTotalAmount = 0,
			insuranceTotalAmount = 0, otherTotalAmount = 0, fuelAmountjan = 0,
			fuelAmountfeb = 0, fuelAmountmar = 0, fuelAmountapr = 0,
			fuelAmountmay = 0, fuelAmountjun = 0, fuelAmountjul = 0,
			fuelAmountaug = 0, fuelAmountsep = 0, fuelAmountoct = 0,
			fuelAmountnuv = 0, fuelAmountdec = 0, fuelAmountMonth = 0,
			fuelAmountPreviousMonth = 0;
	/**
	 * Service slots, used like the fuel slots but typed int, so each rounded amount is cast down
	 * from the long that Math.round returns.
	 */
	int serviceAmountjan = 0, serviceAmountfeb = 0, serviceAmountmar = 0,
			serviceAmountapr = 0, serviceAmountmay = 0, serviceAmountjun = 0,
			serviceAmountjul = 0, serviceAmountaug = 0, serviceAmountsep = 0,
			serviceAmountoct = 0, serviceAmountnuv = 0, serviceAmountdec = 0;
	int otherAmountjan = 0, otherAmountfeb = 0, otherAmountmar = 0,
			otherAmountapr = 0, otherAmountmay = 0, otherAmountjun = 0,
			otherAmountjul = 0, otherAmountaug = 0, otherAmountsep = 0,
			otherAmountoct = 0, otherAmountnuv = 0, otherAmountdec = 0;
	int insuranceAmountjan = 0, insuranceAmountfeb = 0, insuranceAmountmar = 0,
			insuranceAmountapr = 0, insuranceAmountmay = 0,
			insuranceAmountjun = 0, insuranceAmountjul = 0,
			insuranceAmountaug = 0, insuranceAmountsep = 0,
			insuranceAmountoct = 0, insuranceAmountnuv = 0,
			insuranceAmountdec = 0;

	/**
	 * Scratch strings written by the loops; the summing loops store the trimmed amount text here
	 * only when it contains a dot.
	 */
	String fuelAmount, fuelDate, serviceDate, insuranceDate, insuranceAmount,
			serviceAmount, otherDate, otherAmount;

	@Override
	public
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// getArguments must be non-null here, so the fragment has to be created with a Bundle. A
		// missing "position" key reads as 0 and selects the daily view.
		index = getArguments().getInt("position");
	}

	@Override
	public
	View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.expense_fragment, null);

		context = getActivity();
		// Constants supplies the user email that every DBHelper query in getDataForYear filters
		// on, so it has to exist before getDataForYear runs below.
		constants = new Constants(context);
		chart = (BarChart) v.findViewById(R.id.chart);

		fuelAmountTV = (TextView) v.findViewById(R.id.fuelAmountTV);
		serviceAmountTV = (TextView) v.findViewById(R.id.serviceAmountTV);
		insuranceAmountTV = (TextView) v.findViewById(R.id.insuranceAmountTV);
		otherAmountTV = (TextView) v.findViewById(R.id.otherAmountTV);

		totalAmountTV = (TextView) v.findViewById(R.id.totalAmountTV);

		titleGraphTextTV = (TextView) v.findViewById(R.id.titleGraphTextTV);

		previousImage = (ImageView) v.findViewById(R.id.previousImage);
		nextImage = (ImageView) v.findViewById(R.id.nextImage);

		fuelAmountTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));
		serviceAmountTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));
		insuranceAmountTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));
		otherAmountTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));
		totalAmountTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));

		titleGraphTextTV.setTypeface(FontUtil.getTypeface(context,
				FontUtil.FontType.CONTENT_FONT));

		// DBHelper has to be set before the first getDataForYear call below, which queries it four
		// times.
		dbHelper = new DBHelper(context);

		// The starting period is the real year, month and week taken from newCalendar; later taps
		// move these fields away from it.
		currentYear = String.valueOf(newCalendar.get(Calendar.YEAR));
		month = String.valueOf(newCalendar.get(Calendar.MONTH));

		currentWeekOfMonth = newCalendar.get(Calendar.WEEK_OF_MONTH);
		currentDayOfMonth = newCalendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so 1 is added. The padding then turns March (2) into "03"
		// and November (10) into "11", matching the "MM" strings stored in the month lists.
		int cmonth = Integer.parseInt(month) + 1;

		if (cmonth > 9)
			currentMonth = String.valueOf(cmonth);
		else
			currentMonth = "0" + String.valueOf(cmonth);

		Log.d(TAG, "oncreate view is calling.......");

		// The lists have to be loaded before the first draw, since every setDataFor method reads
		// them. The "current" type then draws without moving the period.
		getDataForYear(currentYear);

		showRelatedGraph("current");

		// Each tap redraws the whole chart. The active view's setDataFor method moves the period
		// one step and reloads the lists only when the year changes.
		previousImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRelatedGraph("previous");
			}
		});

		nextImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRelatedGraph("next");
			}
		});

		return v;
	}

	/**
	 * Redraws for type "current", "previous" or "next". It resets all sums, lets the view's
	 * setDataFor method move the period and sum the lists, builds the chart, shows or hides the
	 * next arrow, and writes the totals. A type string other than "previous" or "next" redraws the
	 * current period unchanged, because no step branch matches it.
	 */
	public void showRelatedGraph(String type) {

		// Drops the old data before the view-specific show method sets a new BarData.
		chart.clear();

		// Every total and slot is zeroed here because the setDataFor methods only add with +=;
		// without this, each tap would pile the new period's sums on top of the last one.
		otherTotalAmount = 0;
		insuranceTotalAmount = 0;
		serviceTotalAmount = 0;
		fuelTotalAmount = 0;
		totalAmount = 0;
		fuelAmountPreviousMonth = 0;
		fuelAmountMonth = 0;
		fuelAmountdec = 0;
		fuelAmountnuv = 0;
		fuelAmountoct = 0;
		fuelAmountsep = 0;
		fuelAmountaug = 0;
		fuelAmountjul = 0;
		fuelAmountjun = 0;
		fuelAmountmay = 0;
		fuelAmountapr = 0;
		fuelAmountmar = 0;
		fuelAmountfeb = 0;
		fuelAmountjan = 0;

		serviceAmountdec = 0;
		serviceAmountnuv = 0;
		serviceAmountoct = 0;
		serviceAmountsep = 0;
		serviceAmountaug = 0;
		serviceAmountjul = 0;
		serviceAmountjun = 0;
		serviceAmountmay = 0;
		serviceAmountapr = 0;
		serviceAmountmar = 0;
		serviceAmountfeb = 0;
		serviceAmountjan = 0;

		otherAmountdec = 0;
		otherAmountnuv = 0;
		otherAmountoct = 0;
		otherAmountsep = 0;
		otherAmountaug = 0;
		otherAmountjul = 0;
		otherAmountjun = 0;
		otherAmountmay = 0;
		otherAmountapr = 0;
		otherAmountmar = 0;
		otherAmountfeb = 0;
		otherAmountjan = 0;

		insuranceAmountdec = 0;
		insuranceAmountnuv = 0;
		insuranceAmountoct = 0;
		insuranceAmountsep = 0;
		insuranceAmountaug = 0;
		insuranceAmountjul = 0;
		insuranceAmountjun = 0;
		insuranceAmountmay = 0;
		insuranceAmountapr = 0;
		insuranceAmountmar = 0;
		insuranceAmountfeb = 0;
		insuranceAmountjan = 0;

		// These come from newCalendar, the fragment's creation time, with the month made one-based
		// so it compares with the parsed currentMonth.
		String realTimeYear = String.valueOf(newCalendar.get(Calendar.YEAR));
		int realTimeMonth = newCalendar.get(Calendar.MONTH) + 1;
		int realTimeWeekOfMonth = newCalendar.get(Calendar.WEEK_OF_MONTH);

		// Currency symbol from the app resources, put before every amount text below.
		String rs = getResources().getString(R.string.Rupee);

		// Weekly view. setDataForWeekly has to run before showWeeklyGraph, because the graph reads
		// the week slots that method fills.
		if (index == 1) {

			setDataForWeekly(type);
			showWeeklyGraph();
			// Next is hidden only while the viewed month is the real current month of the real
			// year. currentMonth is compared as a number, so "03" equals 3.
			if (currentYear.equalsIgnoreCase(realTimeYear)
					&& (realTimeMonth == Integer.parseInt(currentMonth)))
				nextImage.setVisibility(View.INVISIBLE);
			else
				nextImage.setVisibility(View.VISIBLE);

			titleGraphTextTV.setVisibility(View.VISIBLE);
			// The weekly loops add to a category total only after the month test, so this grand
			// total covers only the viewed month.
			totalAmount = fuelTotalAmount + serviceTotalAmount
					+ insuranceTotalAmount + otherTotalAmount;

			// The totals are whole rupees (amounts with paise are rounded), so ".00" is appended
			// only for display.
			totalAmountTV.setText("TOTAL - " + rs + " " + totalAmount + ".00");
			fuelAmountTV.setText(rs + " " + fuelTotalAmount + ".00");

			serviceAmountTV.setText(rs + " " + serviceTotalAmount + ".00");

			insuranceAmountTV.setText(rs + " " + insuranceTotalAmount + ".00");
			otherAmountTV.setText(rs + " " + otherTotalAmount + ".00");

		} else if (index == 2) {

			// Monthly view: the twelve month slots become twelve stacked bars for currentYear.
			setDataForMonthly(type);
			showMonthlyGraph();

			Log.e(TAG, "showRelatedGraph currentYear is : " + currentYear
					+ " and calender year is : "
					+ newCalendar.get(Calendar.YEAR));

			// Monthly and yearly views hide next whenever the viewed year equals the real year, so
			// the user can step back through years but forward only as far as the real one.
			if (currentYear.equalsIgnoreCase(String.valueOf(newCalendar
					.get(Calendar.YEAR))))
				nextImage.setVisibility(View.INVISIBLE);
			else
				nextImage.setVisibility(View.VISIBLE);
			titleGraphTextTV.setVisibility(View.VISIBLE);

			totalAmount = fuelTotalAmount + serviceTotalAmount
					+ insuranceTotalAmount + otherTotalAmount;

			totalAmountTV.setText("TOTAL - " + rs + " " + totalAmount + ".00");
			fuelAmountTV.setText(rs + " " + fuelTotalAmount + ".00");

			serviceAmountTV.setText(rs + " " + serviceTotalAmount + ".00");

			insuranceAmountTV.setText(rs + " " + insuranceTotalAmount + ".00");
			otherAmountTV.setText(rs + " " + otherTotalAmount + ".00");

		} else if (index == 3) {

			// Yearly view draws one bar built from the four year totals. The title is hidden, and
			// the year appears as the middle x-axis label instead.
			setDataForYearly(type);
			showYearlyGraph();
			// Same next-arrow rule as the monthly view.
			if (currentYear.equalsIgnoreCase(String.valueOf(newCalendar
					.get(Calendar.YEAR))))
				nextImage.setVisibility(View.INVISIBLE);
			else
				nextImage.setVisibility(View.VISIBLE);
			titleGraphTextTV.setVisibility(View.INVISIBLE);

			totalAmount = fuelTotalAmount + serviceTotalAmount
					+ insuranceTotalAmount + otherTotalAmount;
			totalAmountTV.setText("TOTAL - " + rs + " " + totalAmount + ".00");
			fuelAmountTV.setText(rs + " " + fuelTotalAmount + ".00");

			serviceAmountTV.setText(rs + " " + serviceTotalAmount + ".00");

			insuranceAmountTV.setText(rs + " " + insuranceTotalAmount + ".00");
			otherAmountTV.setText(rs + " " + otherTotalAmount + ".00");

		} else {

			// Any index other than 1, 2 or 3 lands here, including the default 0.
			setDataForDaily(type);
			showDailyGraph();

			// Next is hidden once the viewed week is at or past the real week inside the real
			// month and year; in any other month it stays visible.
			if (currentYear.equalsIgnoreCase(realTimeYear)
					&& (realTimeMonth == Integer.parseInt(currentMonth))
					&& currentWeekOfMonth >= realTimeWeekOfMonth)
				nextImage.setVisibility(View.INVISIBLE);
			else
				nextImage.setVisibility(View.VISIBLE);
			titleGraphTextTV.setVisibility(View.VISIBLE);

			totalAmount = fuelTotalAmount + serviceTotalAmount
					+ insuranceTotalAmount + otherTotalAmount;
			totalAmountTV.setText("TOTAL - " + rs + " " + totalAmount + ".00");
			fuelAmountTV.setText(rs + " " + fuelTotalAmount + ".00");

			serviceAmountTV.setText(rs + " " + serviceTotalAmount + ".00");

			insuranceAmountTV.setText(rs + " " + insuranceTotalAmount + ".00");
			otherAmountTV.setText(rs + " " + otherTotalAmount + ".00");
		}
	}

	/**
	 * Builds a BarData from the twelve month labels and one stacked data set whose x indexes 0 to
	 * 11 line up with those labels, then sets the legend and axis layout.
	 */
	public void showMonthlyGraph() {

		ArrayList<String> monthlyList = getXAxisMonthlyValues();
		ArrayList<BarDataSet> dataSets = getExpenseDataMonthlySet();

		BarData expenseData = new BarData(monthlyList, dataSets);

		chart.setData(expenseData);

		chart.setDescription("");

		// Both axes animate over 2000 milliseconds on every redraw, since each tap goes through
		// here.
		chart.animateXY(2000, 2000);

		chart.setDescriptionColor(Color.rgb(0, 155, 0));
		chart.getAxisRight().setTextColor(Color.WHITE);

		Legend l = chart.getLegend();

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

		l.setWordWrapEnabled(true);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		// Calendar.MONTH is zero-based like the bar indexes, so the bar for the real current month
		// is centered, with January at 0. This uses the real month even when another year is being
		// viewed.
		int cMonth = newCalendar.get(Calendar.MONTH);

		chart.centerViewTo(cMonth, 0, YAxis.AxisDependency.LEFT);

	}

	/**
	 * Same chart setup as the monthly view, but with five x labels of which only the middle one
	 * carries the year, and with no centering.
	 */
	public void showYearlyGraph() {

		ArrayList<String> monthlyList = getXAxisYearlyValues();
		ArrayList<BarDataSet> dataSets = getExpenseDataYearlySet();

		BarData expenseData = new BarData(monthlyList, dataSets);

		chart.setData(expenseData);

		chart.setDescription("");

		chart.animateXY(2000, 2000);

		chart.setDescriptionColor(Color.rgb(0, 155, 0));
		chart.getAxisRight().setTextColor(Color.WHITE);

		Legend l = chart.getLegend();

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

		l.setWordWrapEnabled(true);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

	}

	/**
	 * Pairs the seven weekday labels with the day slots that setDataForDaily fills.
	 */
	public void showDailyGraph() {

		ArrayList<String> monthlyList = getXAxisDailyValues();
		ArrayList<BarDataSet> dataSets = getExpenseDataDailySet();

		BarData expenseData = new BarData(monthlyList, dataSets);

		chart.setData(expenseData);

		chart.setDescription("");

		chart.animateXY(2000, 2000);

		chart.setDescriptionColor(Color.rgb(0, 155, 0));
		chart.getAxisRight().setTextColor(Color.WHITE);

		Legend l = chart.getLegend();

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

		l.setWordWrapEnabled(true);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
	}

	/**
	 * Pairs the five week labels with the week slots that setDataForWeekly fills.
	 */
	public void showWeeklyGraph() {

		ArrayList<String> monthlyList = getXAxisWeeklyValues();
		ArrayList<BarDataSet> dataSets = getExpenseDataWeeklySet();

		BarData expenseData = new BarData(monthlyList, dataSets);

		chart.setData(expenseData);

		chart.setDescription("");

		chart.animateXY(2000, 2000);

		chart.setDescriptionColor(Color.rgb(0, 155, 0));
		chart.getAxisRight().setTextColor(Color.WHITE);

		Legend l = chart.getLegend();

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

		l.setWordWrapEnabled(true);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		// Centers on the x value equal to the real week-of-month number from newCalendar, not on a
		// week of the viewed month.
		int cWeek = newCalendar.get(Calendar.WEEK_OF_MONTH);

		chart.centerViewTo(cWeek, 0, YAxis.AxisDependency.LEFT);

	}

	/**
	 * Labels follow Calendar.DAY_OF_WEEK order minus one, so SUN sits at index 0, where the Sunday
	 * amounts are placed.
	 */
	private ArrayList<String> getXAxisDailyValues() {
		ArrayList<String> xAxis = new ArrayList<String>();
		xAxis.add("SUN");
		xAxis.add("MON");
		xAxis.add("TUE");
		xAxis.add("WED");
		xAxis.add("THU");
		xAxis.add("FRI");
		xAxis.add("SAT");

		return xAxis;
	}

	/**
	 * One label for each WEEK_OF_MONTH value from 1 to 5 that setDataForWeekly sums into a slot. A
	 * row in week 6 of a long month adds to the totals but to no bar.
	 */
	private ArrayList<String> getXAxisWeeklyValues() {
		ArrayList<String> xAxis = new ArrayList<String>();
		xAxis.add("WEEK 1");
		xAxis.add("WEEK 2");
		xAxis.add("WEEK 3");
		xAxis.add("WEEK 4");
		xAxis.add("WEEK 5");

		return xAxis;
	}

	private ArrayList<String> getXAxisMonthlyValues() {

		ArrayList<String> xAxis = new ArrayList<String>();
		xAxis.add("JAN");
		xAxis.add("FEB");
		xAxis.add("MAR");
		xAxis.add("APR");
		xAxis.add("MAY");
		xAxis.add("JUN");
		xAxis.add("JUL");
		xAxis.add("AUG");
		xAxis.add("SEP");
		xAxis.add("OCT");
		xAxis.add("NOV");
		xAxis.add("DEC");

		return xAxis;
	}

	/**
	 * Only index 2 is labeled, with the viewed year; the blank labels around it put the single
	 * bar, which getExpenseDataYearlySet places at x 2, in the middle.
	 */
	private ArrayList<String> getXAxisYearlyValues() {

		ArrayList<String> xAxis = new ArrayList<String>();
		xAxis.add("");
		xAxis.add("");
		xAxis.add("" + currentYear);
		xAxis.add("");
		xAxis.add("");

		return xAxis;
	}

	/**
	 * Each BarEntry stacks one month's four category sums at the x index of that month's label, so
	 * bar i is month i + 1. The float array takes the long and int slot values as floats.
	 */
	private ArrayList<BarDataSet> getExpenseDataMonthlySet() {

		Log.d("FROM REALTIME GRAPH",
				"getExpenseDataMonthlySet IS CALLING.....CALLING...");

		ArrayList<BarEntry> valueSet1 = new ArrayList<>();
		BarEntry v1e1 = new BarEntry(new float[] { fuelAmountjan,
				serviceAmountjan, insuranceAmountjan, otherAmountjan }, 0); // Jan

		Log.e("IN RealTime Graph", "getExpenseDataMonthlySet fuelAmountjan "
				+ fuelAmountjan);

		valueSet1.add(v1e1);
		BarEntry v1e2 = new BarEntry(new float[] { fuelAmountfeb,
				serviceAmountfeb, insuranceAmountfeb, otherAmountfeb }, 1); // Feb

		Log.e("IN RealTime Graph", "fuelAmountfeb " + fuelAmountfeb);

		valueSet1.add(v1e2);
		BarEntry v1e3 = new BarEntry(new float[] { fuelAmountmar,
				serviceAmountmar, insuranceAmountmar, otherAmountmar }, 2); // mar

		Log.e("IN RealTime Graph", "fuelAmountmar " + fuelAmountmar);

		valueSet1.add(v1e3);
		BarEntry v1e4 = new BarEntry(new float[] { fuelAmountapr,
				serviceAmountapr, insuranceAmountapr, otherAmountapr }, 3); // apr

		Log.e("IN RealTime Graph", "fuelAmountapr " + fuelAmountapr);

		valueSet1.add(v1e4);
		BarEntry v1e5 = new BarEntry(new float[] { fuelAmountmay,
				serviceAmountmay, insuranceAmountmay, otherAmountmay }, 4); // May

		Log.e("IN RealTime Graph", "fuelAmountmay " + fuelAmountmay);

		valueSet1.add(v1e5);
		BarEntry v1e6 = new BarEntry(new float[] { fuelAmountjun,
				serviceAmountjun, insuranceAmountjun, otherAmountjun }, 5); // jun

		Log.e("IN RealTime Graph", "fuelAmountjun " + fuelAmountjun);

		valueSet1.add(v1e6);
		BarEntry v1e7 = new BarEntry(new float[] { fuelAmountjul,
				serviceAmountjul, insuranceAmountjul, otherAmountjul }, 6); // jul

		Log.e("IN RealTime Graph", "fuelAmountjul " + fuelAmountjul);

		valueSet1.add(v1e7);

		BarEntry v1e8 = new BarEntry(new float[] { fuelAmountaug,
				serviceAmountaug, insuranceAmountaug, otherAmountaug }, 7); // aug

		Log.e("IN RealTime Graph", "fuelAmountaug " + fuelAmountaug);

		valueSet1.add(v1e8);
		BarEntry v1e9 = new BarEntry(new float[] { fuelAmountsep,
				serviceAmountsep, insuranceAmountsep, otherAmountsep }, 8); // sep

		Log.e("IN RealTime Graph", "fuelAmountsep " + fuelAmountsep);

		valueSet1.add(v1e9);

		BarEntry v1e10 = new BarEntry(new float[] { fuelAmountoct,
				serviceAmountoct, insuranceAmountoct, otherAmountoct }, 9); // oct

		Log.e("IN RealTime Graph", "fuelAmountoct " + fuelAmountoct);

		valueSet1.add(v1e10);

		BarEntry v1e11 = new BarEntry(new float[] { fuelAmountnuv,
				serviceAmountnuv, insuranceAmountnuv, otherAmountnuv }, 10); // nov

		Log.e("IN RealTime Graph", "fuelAmountnuv " + fuelAmountnuv);

		valueSet1.add(v1e11);

		BarEntry v1e12 = new BarEntry(new float[] { fuelAmountdec,
				serviceAmountdec, insuranceAmountdec, otherAmountdec }, 11); // dec

		Log.e("IN RealTime Graph", "fuelAmountdec " + fuelAmountdec);

		valueSet1.add(v1e12);

		BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
		barDataSet1.setColors(barGraphColors);

		barDataSet1.setStackLabels(new String[] { "Fuel", "Service",
				"Insurance", "Other" });

		ArrayList<BarDataSet> dataSets1 = new ArrayList<>();
		dataSets1.add(barDataSet1);

		return dataSets1;
	}

	/**
	 * Seven entries built from the day slots: x 0 holds day 1 (Sunday) and x 6 holds day 7
	 * (Saturday), in line with the weekday labels.
	 */
	private ArrayList<BarDataSet> getExpenseDataDailySet() {

		Log.d("FROM REALTIME GRAPH",
				"getExpenseDataDailySet IS CALLING.....CALLING...");

		Log.e("IN RealTime Graph", "getExpenseDataDailySet fuelAmountjan "
				+ fuelAmountjan);

		ArrayList<BarEntry> valueSet1 = new ArrayList<>();
		BarEntry v1e1 = new BarEntry(new float[] { fuelAmountjan,
				serviceAmountjan, insuranceAmountjan, otherAmountjan }, 0);

		valueSet1.add(v1e1);
		BarEntry v1e2 = new BarEntry(new float[] { fuelAmountfeb,
				serviceAmountfeb, insuranceAmountfeb, otherAmountfeb }, 1);

		valueSet1.add(v1e2);
		BarEntry v1e3 = new BarEntry(new float[] { fuelAmountmar,
				serviceAmountmar, insuranceAmountmar, otherAmountmar }, 2);

		valueSet1.add(v1e3);
		BarEntry v1e4 = new BarEntry(new float[] { fuelAmountapr,
				serviceAmountapr, insuranceAmountapr, otherAmountapr }, 3);

		valueSet1.add(v1e4);
		BarEntry v1e5 = new BarEntry(new float[] { fuelAmountmay,
				serviceAmountmay, insuranceAmountmay, otherAmountmay }, 4);

		valueSet1.add(v1e5);
		BarEntry v1e6 = new BarEntry(new float[] { fuelAmountjun,
				serviceAmountjun, insuranceAmountjun, otherAmountjun }, 5);

		valueSet1.add(v1e6);

		BarEntry v1e7 = new BarEntry(new float[] { fuelAmountjul,
				serviceAmountjul, insuranceAmountjul, otherAmountjul }, 6);

		valueSet1.add(v1e7);

		BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
		barDataSet1.setColors(barGraphColors);

		barDataSet1.setStackLabels(new String[] { "Fuel", "Service",
				"Insurance", "Other" });

		ArrayList<BarDataSet> dataSets1 = new ArrayList<>();
		dataSets1.add(barDataSet1);

		return dataSets1;
	}

	/**
	 * Five entries built from the week slots, with week 1 at x 0 through week 5 at x 4.
	 */
	private ArrayList<BarDataSet> getExpenseDataWeeklySet() {

		Log.d("FROM REALTIME GRAPH",
				"getExpenseDataMonthlySet IS CALLING.....CALLING...");

		Log.e("IN RealTime Graph", "getExpenseDataWeeklySet fuelAmountjan "
				+ fuelAmountjan);

		ArrayList<BarEntry> valueSet1 = new ArrayList<>();
		BarEntry v1e1 = new BarEntry(new float[] { fuelAmountjan,
				serviceAmountjan, insuranceAmountjan, otherAmountjan }, 0);

		valueSet1.add(v1e1);
		BarEntry v1e2 = new BarEntry(new float[] { fuelAmountfeb,
				serviceAmountfeb, insuranceAmountfeb, otherAmountfeb }, 1);

		valueSet1.add(v1e2);
		BarEntry v1e3 = new BarEntry(new float[] { fuelAmountmar,
				serviceAmountmar, insuranceAmountmar, otherAmountmar }, 2);

		valueSet1.add(v1e3);
		BarEntry v1e4 = new BarEntry(new float[] { fuelAmountapr,
				serviceAmountapr, insuranceAmountapr, otherAmountapr }, 3);

		valueSet1.add(v1e4);
		BarEntry v1e5 = new BarEntry(new float[] { fuelAmountmay,
				serviceAmountmay, insuranceAmountmay, otherAmountmay }, 4);

		valueSet1.add(v1e5);

		BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
		barDataSet1.setColors(barGraphColors);

		barDataSet1.setStackLabels(new String[] { "Fuel", "Service",
				"Insurance", "Other" });

		ArrayList<BarDataSet> dataSets1 = new ArrayList<>();
		dataSets1.add(barDataSet1);

		return dataSets1;
	}

	/**
	 * Only the entry at x 2 carries data, the four category totals of the viewed year; the zero
	 * entries around it keep that bar in the middle slot of the axis.
	 */
	private ArrayList<BarDataSet> getExpenseDataYearlySet() {

		Log.d("FROM REALTIME GRAPH",
				"getExpenseDataYearlySet IS CALLING.....CALLING...");

		ArrayList<BarEntry> valueSet1 = new ArrayList<>();
		BarEntry v1e1 = new BarEntry(new float[] { 0, 0, 0, 0 }, 0);

		valueSet1.add(v1e1);
		BarEntry v1e2 = new BarEntry(new float[] { 0, 0, 0, 0 }, 1);

		valueSet1.add(v1e2);
		BarEntry v1e3 = new BarEntry(new float[] { fuelTotalAmount,
				serviceTotalAmount, insuranceTotalAmount, otherTotalAmount }, 2);

		valueSet1.add(v1e3);
		BarEntry v1e4 = new BarEntry(new float[] { 0, 0, 0, 0 }, 3);

		valueSet1.add(v1e4);
		new BarEntry(new float[] { 0, 0, 0, 0 }, 4);

		BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
		barDataSet1.setColors(barGraphColors);

		barDataSet1.setStackLabels(new String[] { "Fuel", "Service",
				"Insurance", "Other" });

		ArrayList<BarDataSet> dataSets1 = new ArrayList<>();
		dataSets1.add(barDataSet1);

		return dataSets1;
	}

	/**
	 * To convert a dd-MM-yyyy date string into its two-digit month number.
	 */

	public String convertDateObejctToMonths(String dateString) {

		Log.e(TAG, "convertDateObejctToMonths date is : " + dateString);
		// SimpleDateFormat is lenient by default, so a string with day 31 and month 02 still
		// parses and rolls into the next month, giving "03". Single-digit fields such as 5-3 also
		// parse, and the "MM" output is padded to two digits, here "03".
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date date = null;
		// "no month" is returned when parsing fails. It equals none of "01" to "12", so such a row
		// lands in no month or week slot, although in the monthly and yearly views its amount
		// still adds to the category total.
		String month = "no month", year;
		try {
			date = sdf.parse(dateString);

			DateFormat df = new SimpleDateFormat("MM");
			DateFormat dfy = new SimpleDateFormat("yyyy");

			// The year is only written to the log; rows are not filtered by year here.
			year = dfy.format(date);
			Log.d("From convertDateObejctToMonths method", " year is: " + year
					+ ", currentYear: " + currentYear);

			month = df.format(date);

			Log.d("From convertDateObejctToMonths method",
					"in if condition month is: " + month);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Log.w("From convertDateObejctToMonths method",
				"before returning, month is: " + month);

		return month;
	}

	/**
	 * Moves currentYear one step for "previous" or "next" and reloads that year's rows, then sums
	 * each category list by month into the twelve slots and the category total.
	 */
	public void setDataForMonthly(String type) {

		if (type.equalsIgnoreCase("previous")) {

			// The year string is parsed, stepped by one and turned back into a string;
			// getDataForYear then replaces all twelve lists with that year's rows before the sums
			// below read them.
			currentYear = "" + (Integer.parseInt(currentYear) - 1);
			getDataForYear(currentYear);
		}

		else if (type.equalsIgnoreCase("next")) {

			currentYear = "" + (Integer.parseInt(currentYear) + 1);
			getDataForYear(currentYear);
		}

		// The monthly title shows only the viewed year.
		titleGraphTextTV.setText(currentYear);
		// An empty list skips the loop and leaves the fuel sums at zero.
		if (fuelAmountList.size() > 0) {

			for (int i = 0; i < fuelAmountList.size(); i++) {
				Log.e(TAG, "setDataForMonthly for loop working...");
				// amnt is long here because the fuel slots are long; the other categories use int
				// and cast the rounded value.
				long amnt = 0;
				String month = "";

				if (fuelAmountList.get(i).toString().trim().contains(".")) {
					Log.e(TAG, "setDataForMonthly for loop if working...");
					// An amount with paise, such as "12.50", counts rounded to whole rupees.
					fuelAmount = fuelAmountList.get(i).toString().trim();
					// This parse is not inside a try, so a non-numeric string that contains a
					// dot throws out of the method.
					amnt = Math.round(Double.parseDouble(fuelAmount));
					month = fuelMonthList.get(i);

					Log.e(TAG, "setDataForMonthly if FUEL  AMOUNT IS: " + amnt);
					Log.e(TAG, "setDataForMonthly if FUEL  month IS: " + month);
				} else {
					// A whole number such as "450" is parsed here. If parsing fails, amnt stays 0
					// and month stays empty, so the row adds 0 to the total and matches no month.
					try {
						amnt = Integer.parseInt(fuelAmountList.get(i));
						month = fuelMonthList.get(i);

						Log.e(TAG, "setDataForMonthly else  FUEL  AMOUNT IS: "
								+ amnt);
						Log.e(TAG, "setDataForMonthly else FUEL  month IS: "
								+ month);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				// Added to the total before the month tests, so every row of the loaded year
				// counts even if its month string matches none of the twelve.
				fuelTotalAmount += amnt;

				// The twelve tests are separate ifs, but a month string can equal at most one of
				// them, so each amount lands in one slot; for example "03" adds only to
				// fuelAmountmar.
				if ("01".equalsIgnoreCase(month)) {
					fuelAmountjan += amnt;

				}
				if ("02".equalsIgnoreCase(month)) {
					fuelAmountfeb += amnt;

				}
				if ("03".equalsIgnoreCase(month)) {
					fuelAmountmar += amnt;

				}
				if ("04".equalsIgnoreCase(month)) {
					fuelAmountapr += amnt;

				}
				if ("05".equalsIgnoreCase(month)) {
					fuelAmountmay += amnt;

				}
				if ("06".equalsIgnoreCase(month)) {
					fuelAmountjun += amnt;

				}
				if ("07".equalsIgnoreCase(month)) {
					fuelAmountjul += amnt;

				}
				if ("08".equalsIgnoreCase(month)) {
					fuelAmountaug += amnt;

				}
				if ("09".equalsIgnoreCase(month)) {
					fuelAmountsep += amnt;

				}
				if ("10".equalsIgnoreCase(month)) {
					fuelAmountoct += amnt;

				}
				if ("11".equalsIgnoreCase(month)) {
					fuelAmountnuv += amnt;

				}
				if ("12".equalsIgnoreCase(month)) {
					fuelAmountdec += amnt;

				}

			}
		}

		// Service, insurance and other follow the same parse-then-bucket steps as fuel, using int
		// sums and their own month lists.
		if (serviceAmountList.size() > 0) {

			for (int i = 0; i < serviceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (serviceAmountList.get(i).toString().trim().contains(".")) {
					// Rounded to whole rupees as for fuel.
					serviceAmount = serviceAmountList.get(i).toString().trim();
					// Math.round gives a long that is cast to fit the int sums; "99.5" becomes
					// 100.
					amnt = (int) Math.round(Double.parseDouble(serviceAmount));
					month = serviceMonthList.get(i);

					Log.e(TAG, "setDataForMonthly SERVICE  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForMonthly SERVICE  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(serviceAmountList.get(i));
						month = serviceMonthList.get(i);

						Log.e(TAG, "setDataForMonthly SERVICE  AMOUNT IS"
								+ amnt);
						Log.e(TAG, "setDataForMonthly SERVICE  month IS"
								+ month);
						Log.d("Month compare",
								"" + ("10".equalsIgnoreCase(month)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				serviceTotalAmount += amnt;

				if ("01".equalsIgnoreCase(month)) {
					serviceAmountjan += amnt;

				}
				if ("02".equalsIgnoreCase(month)) {
					serviceAmountfeb += amnt;

				}
				if ("03".equalsIgnoreCase(month)) {
					serviceAmountmar += amnt;

				}
				if ("04".equalsIgnoreCase(month)) {
					serviceAmountapr += amnt;

				}
				if ("05".equalsIgnoreCase(month)) {
					serviceAmountmay += amnt;

				}
				if ("06".equalsIgnoreCase(month)) {
					serviceAmountjun += amnt;

				}
				if ("07".equalsIgnoreCase(month)) {
					serviceAmountjul += amnt;

				}
				if ("08".equalsIgnoreCase(month)) {
					serviceAmountaug += amnt;

				}
				if ("09".equalsIgnoreCase(month)) {
					serviceAmountsep += amnt;

				}
				if ("10".equalsIgnoreCase(month)) {
					serviceAmountoct += amnt;
				}
				if ("11".equalsIgnoreCase(month)) {
					serviceAmountnuv += amnt;

				}
				if ("12".equalsIgnoreCase(month)) {
					serviceAmountdec += amnt;

				}

			}
		}

		// Insurance rows are bucketed by the month that getDataForYear took from the purchase
		// date.
		if (insuranceAmountList.size() > 0) {

			for (int i = 0; i < insuranceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (insuranceAmountList.get(i).toString().trim().contains(".")) {
					insuranceAmount = insuranceAmountList.get(i).toString()
							.trim();
					amnt = (int) Math.round(Double.parseDouble(insuranceAmount));
					month = insuranceMonthList.get(i);

					Log.e(TAG, "setDataForMonthly Insurance  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForMonthly Insurance  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(insuranceAmountList.get(i));
						month = insuranceMonthList.get(i);

						Log.e(TAG, "setDataForMonthly Insurance  AMOUNT IS"
								+ amnt);
						Log.e(TAG, "setDataForMonthly Insurance  month IS"
								+ month);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				insuranceTotalAmount += amnt;

				if ("01".equalsIgnoreCase(month)) {
					insuranceAmountjan += amnt;

				}
				if ("02".equalsIgnoreCase(month)) {
					insuranceAmountfeb += amnt;

				}
				if ("03".equalsIgnoreCase(month)) {
					insuranceAmountmar += amnt;

				}
				if ("04".equalsIgnoreCase(month)) {
					insuranceAmountapr += amnt;

				}
				if ("05".equalsIgnoreCase(month)) {
					insuranceAmountmay += amnt;

				}
				if ("06".equalsIgnoreCase(month)) {
					insuranceAmountjun += amnt;

				}
				if ("07".equalsIgnoreCase(month)) {
					insuranceAmountjul += amnt;

				}
				if ("08".equalsIgnoreCase(month)) {
					insuranceAmountaug += amnt;

				}
				if ("09".equalsIgnoreCase(month)) {
					insuranceAmountsep += amnt;

				}
				if ("10".equalsIgnoreCase(month)) {
					insuranceAmountoct += amnt;

				}
				if ("11".equalsIgnoreCase(month)) {
					insuranceAmountnuv += amnt;

				}
				if ("12".equalsIgnoreCase(month)) {
					insuranceAmountdec += amnt;

				}

			}
		}

		// Other rows use the date and amount that getDataForYear read through OtherExpense's
		// service-named getters.
		if (otherAmountList.size() > 0) {

			for (int i = 0; i < otherAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (otherAmountList.get(i).toString().trim().contains(".")) {
					otherAmount = otherAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(otherAmount));
					month = otherMonthList.get(i);

					Log.e(TAG, "setDataForMonthly other  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForMonthly other  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(otherAmountList.get(i));
						month = otherMonthList.get(i);

						Log.e(TAG, "setDataForMonthly other  AMOUNT IS" + amnt);
						Log.e(TAG, "setDataForMonthly other  month IS" + month);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				otherTotalAmount += amnt;

				if ("01".equalsIgnoreCase(month)) {
					otherAmountjan += amnt;

				}
				if ("02".equalsIgnoreCase(month)) {
					otherAmountfeb += amnt;

				}
				if ("03".equalsIgnoreCase(month)) {
					otherAmountmar += amnt;

				}
				if ("04".equalsIgnoreCase(month)) {
					otherAmountapr += amnt;

				}
				if ("05".equalsIgnoreCase(month)) {
					otherAmountmay += amnt;

				}
				if ("06".equalsIgnoreCase(month)) {
					otherAmountjun += amnt;

				}
				if ("07".equalsIgnoreCase(month)) {
					otherAmountjul += amnt;

				}
				if ("08".equalsIgnoreCase(month)) {
					otherAmountaug += amnt;

				}
				if ("09".equalsIgnoreCase(month)) {
					otherAmountsep += amnt;

				}
				if ("10".equalsIgnoreCase(month)) {
					otherAmountoct += amnt;

				}
				if ("11".equalsIgnoreCase(month)) {
					otherAmountnuv += amnt;

				}
				if ("12".equalsIgnoreCase(month)) {
					otherAmountdec += amnt;

				}

			}
		}

	}

	/**
	 * Moves currentMonth by one month for "previous" or "next", crossing into the neighboring year
	 * at January and December. It then sums the rows of that month into week slots by each row's
	 * WEEK_OF_MONTH. Only rows whose month equals currentMonth count toward any total.
	 */
	public void setDataForWeekly(String type) {

		// Integer.parseInt accepts the leading zero, so "03" gives 3.
		int thisMonth = Integer.parseInt(currentMonth);
		Log.d(TAG, "setDataForWeekly thisMonth is : " + thisMonth);
		Log.d(TAG, "setDataForWeekly type is : " + type);

		// January and December are special in one direction each. Previous from January becomes
		// December of the year before, and next from December becomes January of the year after;
		// both reload the lists. Type "current" changes nothing, so the viewed month is redrawn.
		if (thisMonth == 1) {

			if (type.equalsIgnoreCase("previous")) {

				thisMonth = 12;
				currentYear = "" + (Integer.parseInt(currentYear) - 1);
				getDataForYear(currentYear);
			} else if (type.equalsIgnoreCase("next")) {

				// Next from January goes to February of the same year, so no reload is needed.
				thisMonth = Integer.parseInt(currentMonth) + 1;
			}

		} else if (thisMonth == 12) {

			if (type.equalsIgnoreCase("next")) {

				thisMonth = 1;
				currentYear = "" + (Integer.parseInt(currentYear) + 1);
				getDataForYear(currentYear);
			} else if (type.equalsIgnoreCase("previous")) {

				thisMonth = Integer.parseInt(currentMonth) - 1;
			}

		}

		else if (type.equalsIgnoreCase("previous")) {

			thisMonth = Integer.parseInt(currentMonth) - 1;
		}

		else if (type.equalsIgnoreCase("next")) {

			thisMonth = Integer.parseInt(currentMonth) + 1;

		}

		// Pads back to two digits so currentMonth compares equal to the "MM" strings in the month
		// lists; 9 becomes "09" and 12 stays "12".
		if (thisMonth > 9)
			currentMonth = String.valueOf(thisMonth);
		else
			currentMonth = "0" + String.valueOf(thisMonth);

		Log.d(TAG, "setDataForWeekly currentMonth is : " + currentMonth);

		// getMonths is zero-based, so thisMonth - 1 picks the name; 12 gives index 11, the
		// locale's name for December, followed by the viewed year.
		titleGraphTextTV.setText(new DateFormatSymbols().getMonths()[thisMonth - 1]
				+ " " + currentYear);

		if (fuelAmountList.size() > 0) {

			for (int i = 0; i < fuelAmountList.size(); i++) {
				Log.e(TAG, "setDataForWeekly  for loop working...");
				long amnt = 0;
				String month = "";

				if (fuelAmountList.get(i).toString().trim().contains(".")) {

					fuelAmount = fuelAmountList.get(i).toString().trim();
					// Math.round rounds half up, so "12.5" counts as 13 and "12.49" as 12.
					amnt = Math.round(Double.parseDouble(fuelAmount));
					month = fuelMonthList.get(i);

					Log.e(TAG, "setDataForWeekly if FUEL  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForWeekly if FUEL  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(fuelAmountList.get(i));
						month = fuelMonthList.get(i);

						Log.e(TAG, "setDataForWeekly else  FUEL  AMOUNT IS : "
								+ amnt);
						Log.e(TAG,
								"setDataForWeekly else FUEL  month IS : "
										+ month);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				Log.e(TAG, "setDataForWeekly currentMonth is : " + currentMonth
						+ " currentMonth.equalsIgnoreCase(month) is : "
						+ currentMonth.equalsIgnoreCase(month));

				// The lists were loaded for currentYear, so matching the month is enough to select
				// rows of the viewed month.
				if (currentMonth.equalsIgnoreCase(month)) {

					// The raw date is parsed again to find its week, because the month list alone
					// cannot tell weeks apart.
					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

					Date date = null;
					try {
						date = df.parse(fuelDateList.get(i));
					} catch (ParseException e2) {
						e2.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					// WEEK_OF_MONTH depends on the default locale's week rules. With Sunday-first
					// weeks and one-day first weeks, in a month whose 1st is a Friday, the 10th is
					// in week 3 and its amount goes to fuelAmountmar.
					int week = cal.get(Calendar.WEEK_OF_MONTH);

					Log.e(TAG, "FUEL week IS : " + week);
					// The total rises for any week of the viewed month, including a week 6 that
					// has no slot.
					fuelTotalAmount += amnt;

					if (week == 1) {
						fuelAmountjan += amnt;

					}
					if (week == 2) {
						fuelAmountfeb += amnt;

					}
					if (week == 3) {
						fuelAmountmar += amnt;

					}
					if (week == 4) {
						fuelAmountapr += amnt;

					}
					if (week == 5) {
						fuelAmountmay += amnt;

					}

				}
			}
		}

		if (serviceAmountList.size() > 0) {

			for (int i = 0; i < serviceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (serviceAmountList.get(i).toString().trim().contains(".")) {

					serviceAmount = serviceAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(serviceAmount));
					month = serviceMonthList.get(i);

					Log.e(TAG, "SERVICE  AMOUNT IS" + amnt);
					Log.e(TAG, "SERVICE  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(serviceAmountList.get(i));
						month = serviceMonthList.get(i);

						Log.e(TAG, "SERVICE  AMOUNT IS" + amnt);
						Log.e(TAG, "SERVICE  month IS" + month);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

					// Here the parse and the week bucketing share one try, so a service row whose
					// date fails to parse is skipped without adding to any total.
					try {
						Date date = df.parse(serviceDateList.get(i));

						Calendar cal = Calendar.getInstance();
						cal.setTime(date);

						int week = cal.get(Calendar.WEEK_OF_MONTH);

						Log.e(TAG, "SERVICE week IS : " + week);
						serviceTotalAmount += amnt;

						if (week == 1) {
							serviceAmountjan += amnt;

						}
						if (week == 2) {
							serviceAmountfeb += amnt;

						}
						if (week == 3) {
							serviceAmountmar += amnt;

						}
						if (week == 4) {
							serviceAmountapr += amnt;

						}
						if (week == 5) {
							serviceAmountmay += amnt;

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}

		if (insuranceAmountList.size() > 0) {

			for (int i = 0; i < insuranceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (insuranceAmountList.get(i).toString().trim().contains(".")) {

					insuranceAmount = insuranceAmountList.get(i).toString()
							.trim();
					amnt = (int) Math.round(Double.parseDouble(insuranceAmount));
					month = insuranceMonthList.get(i);

					Log.e(TAG, "Insurance  AMOUNT IS" + amnt);
					Log.e(TAG, "Insurance  month IS" + month);

					Log.d("Month compare", "" + ("10".equalsIgnoreCase(month)));
				} else {
					try {
						amnt = Integer.parseInt(insuranceAmountList.get(i));
						month = insuranceMonthList.get(i);

						Log.e(TAG, "Insurance  AMOUNT IS" + amnt);
						Log.e(TAG, "Insurance  month IS" + month);

						Log.d("Month compare",
								"" + ("10".equalsIgnoreCase(month)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Insurance rows are matched on their purchase month and bucketed by the week of
				// their purchase date.
				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					Date date = null;
					try {
						date = df.parse(insuranceDateList.get(i));
					} catch (ParseException e) {
						e.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);

					Log.e(TAG, "INSURANCE week IS : " + week);
					insuranceTotalAmount += amnt;

					if (week == 1) {
						insuranceAmountjan += amnt;

					}
					if (week == 2) {
						insuranceAmountfeb += amnt;

					}
					if (week == 3) {
						insuranceAmountmar += amnt;

					}
					if (week == 4) {
						insuranceAmountapr += amnt;

					}
					if (week == 5) {
						insuranceAmountmay += amnt;

					}

				}
			}
		}

		if (otherAmountList.size() > 0) {

			for (int i = 0; i < otherAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (otherAmountList.get(i).toString().trim().contains(".")) {

					otherAmount = otherAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(otherAmount));
					month = otherMonthList.get(i);

					Log.e(TAG, "other  AMOUNT IS" + amnt);
					Log.e(TAG, "other  month IS" + month);
					Log.d("Month compare", "" + ("10".equalsIgnoreCase(month)));
				} else {
					try {
						amnt = Integer.parseInt(otherAmountList.get(i));
						month = otherMonthList.get(i);

						Log.e(TAG, "other  AMOUNT IS" + amnt);
						Log.e(TAG, "other  month IS" + month);
						Log.d("Month compare",
								"" + ("10".equalsIgnoreCase(month)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Other rows go through the same month test and week bucketing as fuel.
				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					Date date = null;
					try {
						date = df.parse(otherDateList.get(i));
					} catch (ParseException e) {
						e.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);

					Log.e(TAG, "OTHER week IS : " + week);
					otherTotalAmount += amnt;

					if (week == 1) {
						otherAmountjan += amnt;

					}
					if (week == 2) {
						otherAmountfeb += amnt;

					}
					if (week == 3) {
						otherAmountmar += amnt;

					}
					if (week == 4) {
						otherAmountapr += amnt;

					}
					if (week == 5) {
						otherAmountmay += amnt;

					}

				}
			}
		}
	}

	/**
	 * Moves currentWeekOfMonth by one week for "previous" or "next". Past a month edge it rolls
	 * into the neighboring month, and at January or December into the neighboring year. It then
	 * sums the rows that fall in that week of the viewed month into weekday slots.
	 */
	public void setDataForDaily(String type) {

		Log.e(TAG, "setDataForDaily is calling................");

		int thisMonth = Integer.parseInt(currentMonth);

		/**
		 * get Max week number for current month.
		 */

		int maxWeeknumber = getMaxWeekNumberForMonth(currentMonth);

		// setting for currentWeekNumber and currentMonth for previous and next
		// changing.

		if (currentWeekOfMonth == 1) {

			// From week 1, previous goes to the last week of the month before. For January the
			// argument is "0", so MONTH is set to -1, which the lenient Calendar resolves to
			// December of the year before. This call runs while currentYear still holds the old
			// year, which that roll needs.
			if (type.equalsIgnoreCase("previous")) {

				currentWeekOfMonth = getMaxWeekNumberForMonth("" + (thisMonth - 1));

				if (thisMonth == 1) {
					currentYear = "" + (Integer.parseInt(currentYear) - 1);
					getDataForYear(currentYear);

					thisMonth = 12;
				} else
					thisMonth -= 1;
			}

			else if (type.equalsIgnoreCase("next")) {

				// Next from week 1 only moves the week; the month stays the same.
				currentWeekOfMonth++;
			}

		} else if (currentWeekOfMonth == maxWeeknumber) {

			// At the viewed month's last week, as computed before any change, next starts week 1
			// of the following month; from December it also steps the year and reloads the lists.
			if (type.equalsIgnoreCase("next")) {
				currentWeekOfMonth = 1;

				if (thisMonth == 12) {
					currentYear = "" + (Integer.parseInt(currentYear) + 1);
					getDataForYear(currentYear);
					thisMonth = 1;
				}

				else
					thisMonth += 1;

			}

			else if (type.equalsIgnoreCase("previous"))

				currentWeekOfMonth--;
		}

		else if (type.equalsIgnoreCase("next"))

			currentWeekOfMonth++;

		else if (type.equalsIgnoreCase("previous"))
			currentWeekOfMonth--;

		// Same two-digit padding as in setDataForWeekly, so the month comparisons below match the
		// stored "MM" strings.
		if (thisMonth > 9)
			currentMonth = String.valueOf(thisMonth);

		else
			currentMonth = "0" + String.valueOf(thisMonth);

		// The title shows the locale's month name, then " WEEK " and the week number, for example
		// " WEEK 2" after the name of month 5.
		titleGraphTextTV.setText(new DateFormatSymbols().getMonths()[thisMonth - 1]
				+ " WEEK " + currentWeekOfMonth);

		if (fuelAmountList.size() > 0) {

			for (int i = 0; i < fuelAmountList.size(); i++) {
				Log.e(TAG, "setDataForDaily for loop working...");
				long amnt = 0;
				String month = "";

				if (fuelAmountList.get(i).toString().trim().contains(".")) {
					Log.e(TAG, "setDataForDaily for loop if working...");
					fuelAmount = fuelAmountList.get(i).toString().trim();
					amnt = Math.round(Double.parseDouble(fuelAmount));
					month = fuelMonthList.get(i);

					Log.e(TAG, "setDataForDaily if FUEL  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForDaily if FUEL  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(fuelAmountList.get(i));
						month = fuelMonthList.get(i);

						Log.e(TAG, "setDataForDaily else  FUEL  AMOUNT IS : "
								+ amnt);
						Log.e(TAG, "setDataForDaily else FUEL  month IS : "
								+ month);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

				Log.e(TAG, "setDataForDaily currentMonth is : " + currentMonth
						+ "currentMonth.equalsIgnoreCase(month) is : "
						+ currentMonth.equalsIgnoreCase(month));

				// Only rows in the viewed month are parsed; a row then counts only if its week
				// also equals currentWeekOfMonth.
				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

					Date date = null;
					try {
						date = df.parse(fuelDateList.get(i));
					} catch (ParseException e3) {
						e3.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);
					// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a Wednesday row (4)
					// goes to fuelAmountapr and shows under the "WED" label at x 3.
					int day = cal.get(Calendar.DAY_OF_WEEK);

					Log.e(TAG, "setDataForDaily FUEL WEEK IS : " + week);
					Log.e(TAG, "setDataForDaily FUEL day IS : " + day
							+ ", currentWeekOfMonth: " + currentWeekOfMonth);

					// The total is added only inside the week test, so the daily totals cover just
					// the shown week.
					if (currentWeekOfMonth == week) {
						fuelTotalAmount += amnt;

						if (day == 1) {
							fuelAmountjan += amnt;

						}
						if (day == 2) {
							fuelAmountfeb += amnt;

						}
						if (day == 3) {
							fuelAmountmar += amnt;

						}
						if (day == 4) {
							fuelAmountapr += amnt;

						}
						if (day == 5) {
							fuelAmountmay += amnt;

						}
						if (day == 6) {
							fuelAmountjun += amnt;

						}
						if (day == 7) {
							fuelAmountjul += amnt;

						}
					}

				}
			}
		}

		// Service, insurance and other repeat the fuel steps: month test, date parse, week test,
		// then a weekday slot.
		if (serviceAmountList.size() > 0) {

			for (int i = 0; i < serviceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (serviceAmountList.get(i).toString().trim().contains(".")) {
					serviceAmount = serviceAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(serviceAmount));
					month = serviceMonthList.get(i);

					Log.e(TAG, "setDataForDaily SERVICE  AMOUNT IS" + amnt);
					Log.e(TAG, "setDataForDaily SERVICE  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(serviceAmountList.get(i));
						month = serviceMonthList.get(i);

						Log.e(TAG, "setDataForDaily SERVICE  AMOUNT IS : "
								+ amnt);
						Log.e(TAG, "setDataForDaily SERVICE  month IS : "
								+ month);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

					Date date = null;
					try {
						date = df.parse(serviceDateList.get(i));
					} catch (ParseException e1) {

						e1.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);
					int day = cal.get(Calendar.DAY_OF_WEEK);
					Log.d(TAG, "SERVICE WEEK IS : " + week);
					Log.d(TAG, "SERVICE day IS : " + day);
					Log.d(TAG, "SERVICE currentWeekOfMonth IS : "
							+ currentWeekOfMonth);
					Log.d(TAG, "SERVICE currentDayOfMonth IS : "
							+ currentDayOfMonth);

					if (currentWeekOfMonth == week) {
						serviceTotalAmount += amnt;

						Log.d(TAG,
								"setDataForDaily SERVICE if condition working.......: 7");
						Log.d(TAG,
								"setDataForDaily SERVICE if condition working.......: "
										+ day + "amnt : " + amnt);
						if (day == 1) {
							serviceAmountjan += amnt;

						}
						if (day == 2) {
							serviceAmountfeb += amnt;

						}
						if (day == 3) {
							serviceAmountmar += amnt;

						}
						if (day == 4) {
							serviceAmountapr += amnt;

						}
						if (day == 5) {
							serviceAmountmay += amnt;

						}
						if (day == 6) {
							serviceAmountjun += amnt;

						}
						if (day == 7) {
							serviceAmountjul += amnt;

						}
					}

				}
			}
		}

		if (insuranceAmountList.size() > 0) {

			for (int i = 0; i < insuranceAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (insuranceAmountList.get(i).toString().trim().contains(".")) {
					insuranceAmount = insuranceAmountList.get(i).toString()
							.trim();
					amnt = (int) Math.round(Double.parseDouble(insuranceAmount));
					month = insuranceMonthList.get(i);

					Log.e(TAG, "Insurance  AMOUNT IS" + amnt);
					Log.e(TAG, "Insurance  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(insuranceAmountList.get(i));
						month = insuranceMonthList.get(i);

						Log.e(TAG,
								"setDataForDaily Insurance  AMOUNT IS" + amnt);
						Log.e(TAG,
								"setDataForDaily Insurance  month IS" + month);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					Date date = null;
					try {
						date = df.parse(insuranceDateList.get(i));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);
					int day = cal.get(Calendar.DAY_OF_WEEK);

					Log.e(TAG, "setDataForDaily INSURANCE WEEK IS : " + week);
					Log.e(TAG, "setDataForDaily INSURANCE day IS : " + day);

					if (currentWeekOfMonth == week) {
						insuranceTotalAmount += amnt;

						if (day == 1) {
							insuranceAmountjan += amnt;

						}
						if (day == 2) {
							insuranceAmountfeb += amnt;

						}
						if (day == 3) {
							insuranceAmountmar += amnt;

						}
						if (day == 4) {
							insuranceAmountapr += amnt;

						}
						if (day == 5) {
							insuranceAmountmay += amnt;

						}
						if (day == 6) {
							insuranceAmountjun += amnt;

						}
						if (day == 7) {
							insuranceAmountjul += amnt;

						}

					}
				}
			}
		}

		if (otherAmountList.size() > 0) {

			for (int i = 0; i < otherAmountList.size(); i++) {
				int amnt = 0;
				String month = "";

				if (otherAmountList.get(i).toString().trim().contains(".")) {

					otherAmount = otherAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(otherAmount));
					month = otherMonthList.get(i);

					Log.e(TAG, "setDataForDaily other  AMOUNT IS" + amnt);
					Log.e(TAG, "other  month IS" + month);
				} else {
					try {
						amnt = Integer.parseInt(otherAmountList.get(i));
						month = otherMonthList.get(i);

						Log.e(TAG, "other  AMOUNT IS" + amnt);
						Log.e(TAG, "other  month IS" + month);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				if (currentMonth.equalsIgnoreCase(month)) {

					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
					Date date = null;
					try {
						date = df.parse(otherDateList.get(i));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}

					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					int week = cal.get(Calendar.WEEK_OF_MONTH);
					int day = cal.get(Calendar.DAY_OF_WEEK);

					Log.e(TAG, "setDataForDaily OTHER WEEK IS : " + week);
					Log.e(TAG, "setDataForDaily OTHER day IS : " + day);

					if (currentWeekOfMonth == week) {
						otherTotalAmount += amnt;

						if (day == 1) {
							otherAmountjan += amnt;

						}
						if (day == 2) {
							otherAmountfeb += amnt;

						}
						if (day == 3) {
							otherAmountmar += amnt;

						}
						if (day == 4) {
							otherAmountapr += amnt;

						}
						if (day == 5) {
							otherAmountmay += amnt;

						}
						if (day == 6) {
							otherAmountjun += amnt;

						}
						if (day == 7) {
							otherAmountjul += amnt;

						}

					}
				}
			}
		}
	}

	/**
	 * Returns how many WEEK_OF_MONTH values the given one-based month of currentYear has. The
	 * Calendar starts at the current moment, and setting the day to 1 keeps a current day such as
	 * the 31st from spilling a shorter month into the next. With Sunday-first weeks and one-day
	 * first weeks, a 31-day month starting on a Saturday gives 6.
	 */
	private int getMaxWeekNumberForMonth(String currentMonth) {

		Calendar calender = Calendar.getInstance();
		// Reads the field currentYear; the parameter named currentMonth hides the field of the
		// same name.
		calender.set(Calendar.YEAR, Integer.parseInt(currentYear));
		calender.set(Calendar.DAY_OF_MONTH, 1);
		calender.set(Calendar.MONTH, Integer.parseInt(currentMonth) - 1);

		return calender.getActualMaximum(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * Steps currentYear for "previous" or "next" and reloads the lists. It then adds every row of
	 * the loaded year to its category total with no month or week test, since only the four totals
	 * feed the yearly bar.
	 */
	public void setDataForYearly(String type) {

		if (type.equalsIgnoreCase("previous")) {

			currentYear = "" + (Integer.parseInt(currentYear) - 1);
			getDataForYear(currentYear);
		}

		else if (type.equalsIgnoreCase("next")) {

			currentYear = "" + (Integer.parseInt(currentYear) + 1);
			getDataForYear(currentYear);
		}

		if (fuelAmountList.size() > 0) {

			for (int i = 0; i < fuelAmountList.size(); i++) {

				long amnt = 0;

				if (fuelAmountList.get(i).toString().trim().contains(".")) {

					fuelAmount = fuelAmountList.get(i).toString().trim();
					amnt = Math.round(Double.parseDouble(fuelAmount));
				} else {
					try {
						amnt = Integer.parseInt(fuelAmountList.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// A row whose amount fails the whole-number parse adds 0 here.
				fuelTotalAmount += amnt;

			}
		}

		if (serviceAmountList.size() > 0) {

			for (int i = 0; i < serviceAmountList.size(); i++) {
				int amnt = 0;

				if (serviceAmountList.get(i).toString().trim().contains(".")) {
					serviceAmount = serviceAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(serviceAmount));
				} else {
					try {
						amnt = Integer.parseInt(serviceAmountList.get(i));

						Log.e(TAG, "setDataForYearly SERVICE  AMOUNT IS" + amnt);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				serviceTotalAmount += amnt;

			}
		}

		if (insuranceAmountList.size() > 0) {

			for (int i = 0; i < insuranceAmountList.size(); i++) {
				int amnt = 0;

				if (insuranceAmountList.get(i).toString().trim().contains(".")) {
					insuranceAmount = insuranceAmountList.get(i).toString()
							.trim();
					amnt = (int) Math.round(Double.parseDouble(insuranceAmount));

					Log.e(TAG, "setDataForYearly Insurance  AMOUNT IS" + amnt);
				} else {
					try {
						amnt = Integer.parseInt(insuranceAmountList.get(i));

						Log.e(TAG, "setDataForYearly Insurance  AMOUNT IS"
								+ amnt);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				insuranceTotalAmount += amnt;

			}
		}

		if (otherAmountList.size() > 0) {

			for (int i = 0; i < otherAmountList.size(); i++) {
				int amnt = 0;

				if (otherAmountList.get(i).toString().trim().contains(".")) {
					otherAmount = otherAmountList.get(i).toString().trim();
					amnt = (int) Math.round(Double.parseDouble(otherAmount));

					Log.e(TAG, "setDataForYearly other  AMOUNT IS" + amnt);
				} else {
					try {
						amnt = Integer.parseInt(otherAmountList.get(i));

						Log.e(TAG, "setDataForYearly other  AMOUNT IS" + amnt);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				otherTotalAmount += amnt;

			}
		}
	}

	/**
	 * Rebuilds all twelve string lists from scratch for the given year, so rows from an earlier
	 * year never mix in. For each row of each category it appends the two-digit month from
	 * convertDateObejctToMonths, the amount text and the raw date at the same index. The parameter
	 * hides the field currentYear, and callers pass the field's new value.
	 */
	private void getDataForYear(String currentYear) {

		serviceMonthList = new ArrayList<>();
		serviceAmountList = new ArrayList<>();

		insuranceMonthList = new ArrayList<>();
		insuranceAmountList = new ArrayList<>();

		fuelMonthList = new ArrayList<>();
		fuelAmountList = new ArrayList<>();

		otherMonthList = new ArrayList<>();
		otherAmountList = new ArrayList<>();

		fuelDateList = new ArrayList<>();
		insuranceDateList = new ArrayList<>();
		serviceDateList = new ArrayList<>();
		otherDateList = new ArrayList<>();

		Log.d(TAG, "getDataForYear year is : " + currentYear);

		// The query is filtered by the user email from Constants and by the year string; the
		// trailing "no" is the IsDeleted value, so deleted expenses are left out.
		fuelExpenseList = dbHelper.getFuelExpenseForGraph(
				constants.getUserEmail(), currentYear, "no");

		Log.d("TAG",
				"getDataForYear fuelExpenseList.size() :"
						+ fuelExpenseList.size());

		// Each pass appends to all three fuel lists, keeping them the same length and aligned by
		// index.
		for (int i = 0; i < fuelExpenseList.size(); i++) {
			fuelExpense = fuelExpenseList.get(i);

			fuelDate = fuelExpense.getFuelDate();
			fuelAmount = fuelExpense.getFuelAmount();

			Log.d("TAG", "getDataForYear fuelDate  is : " + fuelDate);

			String fuelDateMonth = convertDateObejctToMonths(fuelDate);

			Log.d("TAG", "getDataForYear fuelDateMonth " + fuelDateMonth);

			Log.d("TAG", "getDataForYear fuelAmount " + fuelAmount);

			fuelMonthList.add(fuelDateMonth);
			fuelAmountList.add(fuelAmount);
			fuelDateList.add(fuelDate);

		}

		// Service rows fill the service lists in the same aligned way as fuel.
		serviceExpenseList = dbHelper.getServiceExpenseForGraph(
				constants.getUserEmail(), currentYear, "no");

		Log.d("TAG",
				"getDataForYear serviceExpenseList.size() :"
						+ serviceExpenseList.size());

		for (int i = 0; i < serviceExpenseList.size(); i++) {
			serviceExpense = serviceExpenseList.get(i);

			serviceDate = serviceExpense.getServiceDate();
			serviceAmount = serviceExpense.getServiceAmount();

			String serviceDateMonth = convertDateObejctToMonths(serviceDate);

			Log.d("TAG", "getDataForYear serviceDateMonth " + serviceDateMonth);

			Log.d("TAG", "getDataForYear serviceAmount " + serviceAmount);

			serviceMonthList.add(serviceDateMonth);
			serviceAmountList.add(serviceAmount);
			serviceDateList.add(serviceDate);
		}

		insuranceExpenseList = dbHelper.getInsuranceExpenseForGraph(
				constants.getUserEmail(), currentYear, "no");

		Log.d("TAG",
				"getDataForYear insuranceExpenseList.size() :"
						+ insuranceExpenseList.size());

		for (int i = 0; i < insuranceExpenseList.size(); i++) {
			insuranceExpense = insuranceExpenseList.get(i);

			// Insurance rows are bucketed by the value from getInsurancePurchaseDate, so that date
			// decides their month, week and weekday in every view.
			insuranceDate = insuranceExpense.getInsurancePurchaseDate();
			insuranceAmount = insuranceExpense.getInsuranceAmount();

			String insuranceDateMonth = convertDateObejctToMonths(insuranceDate);

			Log.d("TAG", "getDataForYear insuranceDateMonth "
					+ insuranceDateMonth);

			Log.d("TAG", "getDataForYear insuranceAmount " + insuranceAmount);

			insuranceMonthList.add(insuranceDateMonth);
			insuranceAmountList.add(insuranceAmount);
			insuranceDateList.add(insuranceDate);
		}

		otherExpenseList = dbHelper.getOtherExpenseForGraph(
				constants.getUserEmail(), currentYear, "no");

		Log.d("TAG",
				"getDataForYear otherExpenseList.size() :"
						+ otherExpenseList.size());

		for (int i = 0; i < otherExpenseList.size(); i++) {
			otherExpense = otherExpenseList.get(i);

			// OtherExpense gives its date and amount through getters named for service; their
			// values go into the other lists.
			otherDate = otherExpense.getServiceDate();
			otherAmount = otherExpense.getServiceAmount();

			String otherDateMonth = convertDateObejctToMonths(otherDate);

			Log.d("TAG", "getDataForYear otherDate " + otherDate);

			Log.d("TAG", "getDataForYear otherAmount " + otherAmount);

			otherMonthList.add(otherDateMonth);
			otherAmountList.add(otherAmount);
			otherDateList.add(otherDate);
		}

	}
}
