/*
 * Shows the Bluetooth devices this phone is already paired with, one row each as the name, a
 * newline, then the address. The result stays RESULT_CANCELED unless a row is tapped. A tap cuts
 * the address from the row's text and returns it as the "DeviceAddress" extra with RESULT_OK, then
 * closes the activity.
 */
package online.weldarel.bakeindia;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Set;

/**
 * Lists the paired Bluetooth devices and returns the chosen device address.
 */
public class DeviceListActivity extends AppCompatActivity {

    protected static final String TAG = "DeviceListActivity";

    /**
     * Local Bluetooth adapter
     */
    private BluetoothAdapter mBluetoothAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(R.layout.activity_device_list);

        // Set result CANCELED in case the user backs out
        setResult(Activity.RESULT_CANCELED);




        // Each row is a device_name view whose text the click listener reads back.
        mPairedDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);

        ListView listView = findViewById(R.id.paired_devices);
        listView.setAdapter(mPairedDevicesArrayAdapter);



        listView.setOnItemClickListener(mDeviceClickListener);


        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // A device without Bluetooth has no adapter, and so no paired devices.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter != null ? mBluetoothAdapter.getBondedDevices() : Collections.<BluetoothDevice>emptySet();

        // With no bonded devices, or no Bluetooth adapter, the heading stays in its layout state
        // and only a placeholder row is added.
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                Log.d(TAG, "onCreate: dive in loop"+device.getName());
                // The address must be last in the row, because the click listener takes the final
                // 17 characters.
                mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
            mPairedDevicesArrayAdapter.notifyDataSetChanged();

        } else {
			  Toast.makeText(DeviceListActivity.this,"list of paired devices is empty", Toast.LENGTH_SHORT).show();
            // This row is under 17 characters, so tapping it makes substring throw; the catch
            // below absorbs it and the result stays RESULT_CANCELED.
            mPairedDevicesArrayAdapter.add("None Paired");
        }

        Log.d(TAG, "onCreate: divecu"+pairedDevices.size());

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Make sure we're not doing discovery anymore
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }


    }

    /**
     * The on-click listener for all devices in the ListViews
     */
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {


            try {
                // Cancel discovery
                mBluetoothAdapter.cancelDiscovery();

                // Get the device MAC address, which is the last 17 chars in the View
                String info = ((TextView) v).getText().toString();
                // A MAC address such as 00:11:22:33:44:55 is exactly 17 characters, so this slice
                // drops the name and the newline.
                String address = info.substring(info.length() - 17);

                Log.v(TAG, "Device_Address " + address);

                Bundle b = new Bundle();
                b.putString("DeviceAddress", address);

                Intent result = new Intent();
                result.putExtras(b);
                // The result is set before finish() so the calling activity receives it with the
                // address.
                setResult(Activity.RESULT_OK, result);

                finish();
            } catch (Exception e) {
            }

        }
    };
    /**
     * Assigned in onCreate, so it is ready before any row can be tapped.
     */
    private ArrayAdapter<String> mPairedDevicesArrayAdapter;


}
