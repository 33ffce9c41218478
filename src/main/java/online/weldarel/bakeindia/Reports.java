/*
 * Hub for report screens: two tiles open Sales_Report in different modes, and a third opens a
 * calendar dialog for a dated report. The mode is handed over through the static field
 * Sales_Report.requested_from, set just before startActivity, since no Intent extra carries it.
 * The calendar dialog records the picked day in activity fields. Its button then opens a browser
 * on a report URL built from the saved token and that day.
 */
package online.weldarel.bakeindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import names_codes.names_codes_2;

public class Reports extends AppCompatActivity {
    RelativeLayout c1, c2, c3;
    String TOKEN, TAG = "Reports", from_date;
    AlertDialog mydialog;
    /**
     * Zero until a day is picked; month is stored 1-based. The values live on the activity, so
     * reopening the dialog keeps the last pick.
     */
    int year, month, day;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);

        c1 = findViewById(R.id.c1);
        c2 = findViewById(R.id.c2);
        c3 = findViewById(R.id.c3);

        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);

        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned on every tap because the static value otherwise keeps whatever the
                // other tile last set.
                Sales_Report.requested_from = 0;
                startActivity(new Intent(Reports.this,Sales_Report.class));
            }
        });
        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Reports.this, Sales_Report.class);
                // requested_from is a static field set before launch: 4511 here, 0 from the sales
                // report's entries.
                Sales_Report.requested_from = 4511;
                startActivity(intent);
            }
        });
        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_calender_dialog();
            }
        });



    }

    /**
     * Builds a new dialog each time and keeps it in mydialog so the fetch button's listener can
     * close it.
     */
    private void show_calender_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_calender, null);
        builder.setView(view);
        mydialog = builder.create();

        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM|Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;

        CalendarView calendarView = view.findViewById(R.id.cal);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView reports months from 0, so the third month arrives as 2 and is
                // stored as 3. from_date has no zero padding; for example, month 3 day 5 ends in
                // -3-5.
                int month_number = month + 1;
                Log.d(TAG, "onSelectedDayChange: j value is" + month_number);
                from_date = year + "-" + month_number + "-" + dayOfMonth;
                Log.d(TAG, "onSelectedDayChange: " + from_date);
                Reports.this.year = year;
                Reports.this.month = month_number;
                Reports.this.day = dayOfMonth;
                Toast.makeText(Reports.this, from_date, Toast.LENGTH_SHORT).show();

            }
        });

        Button fetch_order_for_this_date = view.findViewById(R.id.fetch_order_for_this_date);

        fetch_order_for_this_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
                // onSelectedDayChange fires only when the user changes the day. Pressing fetch
                // without touching the calendar therefore leaves year at 0 and gives the toast
                // instead of a URL.
                if (year == 0){
                    Toast.makeText(Reports.this, "Same day report will not be available please refer to Sales section in navigation bar", Toast.LENGTH_SHORT).show();
                }else {
                    // The token, year, month and day go into the query string as plain
                    // concatenated text; month here is already the 1-based value.
                    String url = "https://reports.example/dailysales.report.html?hash=" + TOKEN + "&year=" + year + "&month=" + month + "&day=" + day;
                    Log.d(TAG, "Reports url requested for: " + year + "-" + month + "-" + day);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }

            }
        });

        mydialog.show();
    }


}
