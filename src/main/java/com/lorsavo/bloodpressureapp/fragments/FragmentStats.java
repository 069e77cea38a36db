/*
 * Shows blood-pressure statistics for a chosen time window: three buttons select the last 7, 30 or
 * 90 days, and updateData loads the matching readings from LocalDBManager. It then fills the
 * average systolic, diastolic and pulse text views, a line chart of the systolic and diastolic
 * series in fetch order, and a pie chart of how the readings fall into five pressure categories.
 * onCreateView must run first to bind the views, colors and font. onViewCreated then loads the
 * week view, and each button click reloads through the same method, rewriting the shared button,
 * chart and text state.
 */
package com.lorsavo.bloodpressureapp.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.model.HistoryItem;
import com.lorsavo.bloodpressureapp.model.LocalDBManager;
import com.lorsavo.bloodpressureapp.utils.Utility;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;

public class FragmentStats extends BaseFragment implements View.OnClickListener{

    /**
     * Text colors for the selected and unselected period buttons, resolved once in onCreateView
     * and reused on every update.
     */
    int colorActive, colorInActive;
    Button btnWeek, btnMonth, btnAll;
    TextView tvValue1, tvValue2, tvValue3;
    /**
     * Period selectors passed to updateData; each one picks both the highlighted button and the
     * look-back window.
     */
    private static final int DATA_WEEK = 0;
    private static final int DATA_MONTH = 1;
    private static final int DATA_ALL = 2;

    /**
     * Holds -1 until the first updateData call, which matches none of the three selectors.
     */
    int currentData = -1;


    //Chart-Line
    LineChart chartLine;
    /**
     * Lato font from assets, applied to the axis labels, pie values and pie legend.
     */
    private Typeface mTf;

    //Chart-Pie
    PieChart chartPie;
    View rootView;

    /**
     * The tag goes into the arguments bundle under "BaseFrg", so the framework restores it with
     * the fragment after recreation.
     */
    public static FragmentStats newInstance(String baseFragTag){
        FragmentStats fragStats = new FragmentStats();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFrg", baseFragTag);
        fragStats.setArguments(bundle);
        return fragStats;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_stats, container, false);

        // Runs before the color lookups below, which read mContext.
        init(getArguments());
        btnWeek = rootView.findViewById(R.id.button1);
        btnWeek.setOnClickListener(this);
        btnMonth = rootView.findViewById(R.id.button2);
        btnMonth.setOnClickListener(this);
        btnAll = rootView.findViewById(R.id.button3);
        btnAll.setOnClickListener(this);

        colorActive = ContextCompat.getColor(mContext, R.color.colorPrimaryLight);
        colorInActive = ContextCompat.getColor(mContext, R.color.colorLightGrey3);



        chartLine = rootView.findViewById(R.id.chartLine);
        chartPie = rootView.findViewById(R.id.chartPie);
        // Loaded in onCreateView, so mTf is set before updateData styles either chart.
        mTf = Typeface.createFromAsset(mContext.getAssets(), "fonts/lato.ttf");
        TextView tvTitle1 = rootView.findViewById(R.id.tvTitle1);
        TextView tvTitle2 = rootView.findViewById(R.id.tvTitle2);
        TextView tvTitle3 = rootView.findViewById(R.id.tvTitle3);
        // Each title shows a small "AVG" line above a bold metric name; the three titles match
        // tvValue1 to tvValue3.
        tvTitle1.setText(Html.fromHtml("<small>AVG</small><br><b>SYS</b>"));
        tvTitle2.setText(Html.fromHtml("<small>AVG</small><br><b>DIA</b>"));
        tvTitle3.setText(Html.fromHtml("<small>AVG</small><br><b>PULSE</b>"));
        tvValue1 = rootView.findViewById(R.id.tvValue1);
        tvValue2 = rootView.findViewById(R.id.tvValue2);
        tvValue3 = rootView.findViewById(R.id.tvValue3);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading here rather than in onCreateView ensures every field updateData touches
        // (buttons, charts, value views) is already bound.
        updateData(DATA_WEEK);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    /**
     * Periods map to buttons in order: button1 is week, button2 is month, button3 is all.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAddInfo:
                break;
            case R.id.button1:
                updateData(DATA_WEEK);
                break;
            case R.id.button2:
                updateData(DATA_MONTH);
                break;
            case R.id.button3:
                updateData(DATA_ALL);
                break;
        }
    }


    /**
     * Highlights the selected button, fetches readings newer than a cutoff, clears both charts
     * and, when readings exist, rebuilds the averages and both charts from them.
     */
    private void updateData(int dataID){
        currentData = dataID;

        if (currentData == DATA_WEEK){
            btnWeek.setTextColor(colorActive);
            btnMonth.setTextColor(colorInActive);
            btnAll.setTextColor(colorInActive);
        } else if (currentData == DATA_MONTH){
            btnWeek.setTextColor(colorInActive);
            btnMonth.setTextColor(colorActive);
            btnAll.setTextColor(colorInActive);
        } else if (currentData == DATA_ALL) {
            btnWeek.setTextColor(colorInActive);
            btnMonth.setTextColor(colorInActive);
            btnAll.setTextColor(colorActive);
        }



        // An unknown selector leaves the cutoff at the current time.
        long dbFetchTime;
        long sTime = Calendar.getInstance().getTimeInMillis();
        if (currentData == DATA_WEEK){
            // The L suffix keeps the math in long: 30*24*60*60*1000 is 2,592,000,000, above the
            // int maximum of 2,147,483,647, so int arithmetic would overflow for the month and
            // 90-day windows. A week works out to 604,800,000 ms.
            dbFetchTime = sTime - (7L*24*60*60*1000);
        } else if (currentData == DATA_MONTH){
            dbFetchTime = sTime - (30L*24*60*60*1000);
        } else if (currentData == DATA_ALL){
            dbFetchTime = sTime - (90L*24*60*60*1000);
        } else {
            dbFetchTime = sTime;
        }

        ArrayList<HistoryItem> items = LocalDBManager.getHistoryItems(mContext, dbFetchTime, true);

        // Cleared before the empty check, so a window with no readings shows empty charts. The
        // average text views keep their previous values in that case.
        chartLine.clear();
        chartPie.clear();

        if (items == null || items.isEmpty()){

        } else {

            ArrayList<Entry> entryListSys = new ArrayList<>();
            ArrayList<Entry> entryListDia = new ArrayList<>();

            // Counter slots are indexed by the value Utility.BPRangeMatch returns. The slot order
            // must match the pie entries and piecolors below.
            int[] bpOccurance = {
                    0, //Normal
                    0, //Elevated
                    0, //HS1
                    0, //HS2
                    0  //HC
            };

            // Floats avoid int division. For readings of 121 and 124 the average is 122.5, and the
            // int cast in the display truncates it to 122.
            float totalSys = 0;
            float totalDia = 0;
            float totalPulse = 0;
            for (int i = 0 ; i < items.size(); i++){
                entryListSys.add(new Entry(i, items.get(i).getSystolic()));
                entryListDia.add(new Entry(i, items.get(i).getDiastolic()));
                // The returned index must be between 0 and 4, because the array has five slots.
                bpOccurance[Utility.BPRangeMatch(items.get(i).getSystolic(), items.get(i).getDiastolic())]++;
                totalSys = totalSys + items.get(i).getSystolic();
                totalDia = totalDia + items.get(i).getDiastolic();
                totalPulse = totalPulse + items.get(i).getPulse();
            }
            tvValue1.setText(String.format("%d", (int) (totalSys/items.size())));
            tvValue2.setText(String.format("%d", (int) (totalDia/items.size())));
            tvValue3.setText(String.format("%d", (int) (totalPulse/items.size())));


            //Line Chart
            LineDataSet setSystolic = new LineDataSet(entryListSys, "Systolic" );
            setSystolic.setColor(ContextCompat.getColor(mContext, R.color.colorChartSystolic));
            setSystolic.setCircleColor(ContextCompat.getColor(mContext, R.color.colorChartSystolic));
            setSystolic.setLineWidth(2.5f);
            setSystolic.setDrawValues(false);
            setSystolic.setCircleRadius(3f);

            LineDataSet setDiastolic = new LineDataSet(entryListDia, "Diastolic" );
            setDiastolic.setColor(ContextCompat.getColor(mContext, R.color.colorChartDiastolic));
            setDiastolic.setCircleColor(ContextCompat.getColor(mContext, R.color.colorChartDiastolic));
            setDiastolic.setLineWidth(2.5f);
            setDiastolic.setDrawValues(false);
            setDiastolic.setCircleRadius(3f);

            // The line chart x value is the reading's position in the fetched list, not its
            // timestamp.
            LineData lineData = new LineData(setSystolic, setDiastolic);


            chartLine.getDescription().setEnabled(false);

            chartLine.setDrawGridBackground(false);

            XAxis xAxis = chartLine.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(mTf);
            // With a single reading this is 0. The labels are hidden anyway by
            // setDrawLabels(false).
            xAxis.setLabelCount(items.size()-1);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawLabels(false);
            xAxis.setAxisMinimum(0f);
            // Would render index 0 as "1", giving 1-based reading numbers.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.valueOf(((int) value)+1);
                }
            });

            YAxis leftAxis = chartLine.getAxisLeft();
            leftAxis.setTypeface(mTf);
            leftAxis.setLabelCount(5, false);
            // The y axis floor is fixed at 40, so any value below 40 falls outside the plot.
            leftAxis.setAxisMinimum(40f);

            YAxis rightAxis = chartLine.getAxisRight();
            rightAxis.setEnabled(false);

            chartLine.setData(lineData);
            chartLine.getLegend().setForm(Legend.LegendForm.CIRCLE);

            // The line chart calls invalidate after animateX. The pie chart relies only on
            // animateY to redraw.
            chartLine.animateX(750);
            chartLine.invalidate();

            //PieChart
            int[] piecolors = {
                    ContextCompat.getColor(mContext, R.color.colorGreen),
                    ContextCompat.getColor(mContext, R.color.colorYellow),
                    ContextCompat.getColor(mContext, R.color.colorOrange),
                    ContextCompat.getColor(mContext, R.color.colorDarkRed),
                    ContextCompat.getColor(mContext, R.color.colorMaroon)
            };
            ArrayList<PieEntry> pieentries = new ArrayList<>();
            // Each slice is a share of the total readings. For example, 3 normal out of 10 gives
            // 30f. The five shares sum to 100, so the chart's percent mode and PercentFormatter
            // show the same figures.
            pieentries.add(new PieEntry((bpOccurance[0]*100f)/items.size(), "Normal"));
            pieentries.add(new PieEntry((bpOccurance[1]*100f)/items.size(), "Elevated"));
            pieentries.add(new PieEntry((bpOccurance[2]*100f)/items.size(), "Hypertension\nStage1"));
            pieentries.add(new PieEntry((bpOccurance[3]*100f)/items.size(), "Hypertension\nStage2"));
            pieentries.add(new PieEntry((bpOccurance[4]*100f)/items.size(), "Hypertensive\nCrisis"));


            // The empty label leaves the data set unnamed in the legend, which lists the five
            // category labels instead.
            PieDataSet dataSetPie = new PieDataSet(pieentries, "");
            dataSetPie.setSliceSpace(2f);
            dataSetPie.setColors(piecolors);

            PieData datap = new PieData(dataSetPie);
            datap.setDrawValues(true);
            datap.setValueFormatter(new PercentFormatter());
            datap.setValueTypeface(mTf);
            datap.setValueTextSize(11f);
            datap.setValueTextColor(Color.WHITE);
            chartPie.setData(datap);

            chartPie.setExtraOffsets(10.f, 10.f, 10.f, 10.f);

            chartPie.setDragDecelerationFrictionCoef(0.95f);

            chartPie.getDescription().setEnabled(true);
            chartPie.setHoleRadius(5f);
            chartPie.setTransparentCircleRadius(57f);

            chartPie.setUsePercentValues(true);

            chartPie.setDrawCenterText(false);


            //Enable hole
            chartPie.setDrawHoleEnabled(true);
            chartPie.setDrawSlicesUnderHole(false);


            // Category names appear only in the legend, so the "\n" breaks in those labels wrap
            // the legend lines.
            chartPie.setDrawEntryLabels(false);

            // legend styling
            Legend l = chartPie.getLegend();
            l.setTextSize(11f);
            l.setTypeface(mTf);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);
            chartPie.animateY(900);

        }
    }

    /**
     * Builds a three-line styled string. Chars 0–14 cover "Blood Pressure", 14–25 cover the
     * newline plus "created by", and 25 to the end cover the third line.
     */
    private SpannableString generateCenterText() {
        SpannableString s = new SpannableString("Blood Pressure\ncreated by\nJANE DOE");
        // The span flag 0 sets no inclusive or exclusive mode, so the span follows the framework's
        // default behavior.
        s.setSpan(new RelativeSizeSpan(1.6f), 0, 14, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.VORDIPLOM_COLORS[0]), 0, 14, 0);
        s.setSpan(new RelativeSizeSpan(.9f), 14, 25, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, 25, 0);
        // Uses s.length() so the last span covers the whole third line whatever its length.
        s.setSpan(new RelativeSizeSpan(1.4f), 25, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 25, s.length(), 0);
        return s;
    }

}
