/*
 * Tests the Reports screen's entries and Sales_act's download entry by the web links they end in.
 * report_link clicks an entry, builds the Sales_Report activity that click started, clicks
 * fetch_report and returns the data URI of the activity that click started. The c3 entry instead
 * goes through StockTest.pick_day and fetch_order_for_this_date, and Reports starts that daily
 * link itself. Each expected link carries the token saved under names_codes_2.Login_credentials.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import names_codes.names_codes_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Rule
    public Hq hq = new Hq();

    /** The link that Sales_Report opens for its first month and year, started from a screen's entry. */
    static String report_link(Activity screen, int entry) {
        screen.findViewById(entry).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Sales_Report report = Robolectric.buildActivity(Sales_Report.class, intent).setup().get();
        Hq.await(() -> true);
        report.findViewById(R.id.fetch_report).performClick();
        // Each call reads the next started activity of the screen and of the new report, so calls
        // made in a row each see their own click.
        return shadowOf(report).getNextStartedActivity().getDataString();
    }

    @Test
    public void reportsOpensTheReportLinks() {
        Reports reports = Hq.open(Hq.home(), R.id.nav_reports, Reports.class);
        String token = RuntimeEnvironment.getApplication()
                .getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE).getString("token", null);
        assertEquals("https://portal.example/sales.report.html?hash=" + token + "&month=1&year=2020", report_link(reports, R.id.c1));
        assertEquals("https://portal.example/purchase.report.html?hash=" + token + "&month=1&year=2020", report_link(reports, R.id.c2));
        reports.findViewById(R.id.c3).performClick();
        StockTest.pick_day(2024, 2, 14).findViewById(R.id.fetch_order_for_this_date).performClick();
        Intent daily = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, daily.getAction());
        // The link's month is one more than the month passed to pick_day.
        assertEquals("https://reports.example/dailysales.report.html?hash=" + token + "&year=2024&month=3&day=14", daily.getDataString());
    }

    @Test
    public void salesReportEntriesOpenTheSalesReportAfterThePurchaseReport() {
        MainActivity main = Hq.home();
        Reports reports = Hq.open(main, R.id.nav_reports, Reports.class);
        String sales = "https://portal.example/sales.report.html?";
        // The return value is unused; this call only makes a purchase report open just before the
        // sales one, so the test shows the sales entry still gets the sales link.
        report_link(reports, R.id.c2);
        assertTrue(report_link(reports, R.id.c1).startsWith(sales));
        report_link(reports, R.id.c2);
        // Sales_act's download entry must open the sales report too, again right after a purchase
        // report.
        assertTrue(report_link(Hq.open(main, R.id.nav_sales, Sales_act.class), R.id.download_sales_report).startsWith(sales));
    }
}
