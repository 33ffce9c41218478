/*
 * Shows the printer setup layout and attaches no behaviour of its own.
 */
package online.weldarel.bakeindia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Printer_setup extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setup);

    }
}
