/*
 * Builds a monthly report link from two spinners and opens it in whatever app handles web links.
 * onCreate fills the month and year lists, binds them to the payment_mode and select_yr spinners,
 * and reads the saved token. Each spinner's listener stores its current choice in a field. The
 * fetch_report click reads those fields, plus requested_from, to assemble the query and start an
 * ACTION_VIEW intent. Until a spinner listener has run, its field keeps the Java default of 0 or
 * null.
 */
package online.weldarel.bakeindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

public class Sales_Report extends AppCompatActivity {
    String TOKEN;
    WebSettings settings;
    /**
     * Static and rebuilt on each onCreate. The list order fixes the month number sent, since index
     * 0 maps to 1.
     */
    private static List<String> month_list;
    private  static  List<String> year_list;
    Spinner payment_mode,select_yr;
    /**
     * Read only at click time: when it equals 4511 the purchase report page is used, and any other
     * value gives the sales report page.
     */
    public static int requested_from;
    /**
     * Month number from 1 to 12, derived from the month spinner position.
     */
    int payment_mode_value;
    TextView fetch_report;
    SharedPreferences sharedPreferences;
    String year_selected;

    String URL="";
    String TAG="Sales_Report";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales__report);

        payment_mode=findViewById(R.id.payment_mode);
        //month items setup
        month_list=new ArrayList<>();
        month_list.add("January");month_list.add("February");month_list.add("March");month_list.add("April");month_list.add("May");month_list.add("June");
        month_list.add("July");month_list.add("August");month_list.add("September");month_list.add("October");month_list.add("November");month_list.add("December");
        year_list=new ArrayList<>();
        year_list.add("2020");year_list.add("2021");
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);
        select_yr=findViewById(R.id.select_year);
        //month spinner adapter
        ArrayAdapter payment_mode_adaptor =new ArrayAdapter(this,android.R.layout.simple_spinner_item,month_list);
        payment_mode_adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_mode.setAdapter(payment_mode_adaptor);
        //year spinner adapter
        ArrayAdapter select_yr_adaptor =new ArrayAdapter(this,android.R.layout.simple_spinner_item,year_list);
        select_yr_adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_yr.setAdapter(select_yr_adaptor);

fetch_report=findViewById(R.id.fetch_report);
fetch_report.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Both branches append the same hash, month and year query; only the page differs.
        if(requested_from==4511){

            URL="https://portal.example/purchase.report.html?";
            URL=URL+"hash="+TOKEN+"&month="+payment_mode_value+"&year="+year_selected;
        }
        else {
            URL="https://portal.example/sales.report.html?";
            URL=URL+"hash="+TOKEN+"&month="+payment_mode_value+"&year="+year_selected;

        }
        Log.d(TAG, "onItemSelected: report month: "+payment_mode_value+" year: "+year_selected);

        // ACTION_VIEW with a web Uri hands the page to a browser; startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        Intent startBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        startActivity(startBrowserIntent);

    }
});
        payment_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is zero-based, so adding 1 gives the calendar month: the third
                // entry, March, yields 3.
                payment_mode_value=payment_mode.getSelectedItemPosition()+1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        select_yr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label text itself, e.g. "2021", which goes into the year parameter
                // unchanged.
                year_selected = select_yr.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
}
