/*
 * Shows a finished bill passed in by intent extras, turns its dash-separated item, rate, quantity
 * and tax lists into receipt text, and prints that text on a Bluetooth printer over an RFCOMM
 * socket. A printer address saved in the "blue" preferences is reconnected at start. Otherwise the
 * user enables Bluetooth and picks a device in DeviceListActivity, and the address is saved once a
 * connection succeeds. Background threads open the socket and write the receipt. A Handler brings
 * the connect result back to the UI thread. The print button only sends a receipt after a paper
 * width has been picked in the radio group (which fills text) and a connect thread has set
 * mBluetoothSocket.
 */
package online.weldarel.bakeindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import names_codes.names_codes_2;

import new_updated_printer_code.PrinterCommands;
import new_updated_printer_code.UnicodeFormatter;
import new_updated_printer_code.Utils;

public class Final_bill_generated_v2 extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult matches to send the bill SMS once permission is
     * granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0 ;
    String TAG ="Final_Bill_generated";
    BluetoothAdapter mBluetoothAdapter;
    /**
     * All of these come from intent extras in onCreate, except mDeviceAddress. That one comes from
     * the saved preference or from the device picker's result, and it is the value
     * save_device_address stores.
     */
    String prc,message , Transaction_id,date ,time, customerName,mDeviceAddress;
    /**
     * Item block of the receipt, three lines per item. It stays null if parsing fails on the first
     * item, and then the receipt text shows the word null in its place.
     */
    String final_printing_item;
    Button mScan, mPrint, mDisc,print_bill,share_bill,btnBill,btnPrint,btnDonate;
    /**
     * Formats tax amounts with exactly two decimals and a leading zero, e.g. 5 gives "5.00" and
     * 0.5 gives "0.50". DecimalFormat rounds half-even by default.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Set by whichever connect thread last ran. It is read by the print thread and closed in
     * onDestroy and before a reconnect from the picker.
     */
    private BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;
    ImageButton go_back,connect_new_printer;
    TextView cName, c_phone,amount_1,amount_2,c_second,main_transaction_id,
        date_bill,time_bill,printing_status;
    String address,city,locality,pincode,gst,shp_name,product_name_compilation,rates_to_print,quantity_to_print;
    String sgst,cgst;
    CheckBox not_printed;
    String url_bill,customer_phone,phoneNo;
    /**
     * Receipt text for the chosen paper width. It is rebuilt each time the radio selection changes
     * and is read by the print button.
     */
    String text;
    RadioGroup radioGroup;
    /**
     * Output stream of the connected socket, set by the print thread just before printCustom
     * writes to it.
     */
    OutputStream os;
    /**
     * Result code of DeviceListActivity, whose data carries the picked address under
     * "DeviceAddress".
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Result code of the system enable-Bluetooth request. When granted, it leads on to the device
     * picker.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    byte FONT_TYPE;
    AlertDialog loader_dialog;
    View loader_view;

    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences, login_shared;
    /**
     * Dash-separated product names from the extra "product_name_compilation"; split in onCreate
     * into one entry per item.
     */
    String product_to_print="";
    long discount=0;
    String dev_add;
    /** Well known SPP UUID. */
    private UUID applicationUUID = UUID                 .fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_bill_generated_v2);

        // Private preferences holding only the printer address ("device_address") for reconnecting
        // on later visits.
        sharedPreferences = getSharedPreferences("blue", Context.MODE_PRIVATE);
        login_shared= getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        // Kept as a field so save_device_address can write the address after a connection
        // succeeds.
        editor = sharedPreferences.edit();
        // Shop name, address and GSTIN must be loaded before a paper width is picked, because the
        // receipt text reads these fields at that moment.
        get_from_shared();
        radioGroup=findViewById(R.id.radioGroup);

        // Null until some earlier connection has saved an address, which sends the flow to the
        // else branch below.
        dev_add = sharedPreferences.getString("device_address",null);
        // bluetooth adapter initialization
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // With a saved address the printer is reconnected at once, without showing the device
        // picker.
        if(dev_add!=null){
            mDeviceAddress = dev_add;

            // If the adapter is null, then Bluetooth is not supported
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "Bluetooth adapter is null", Toast.LENGTH_SHORT).show();
            }

            // If BT is not on, request that it be enabled.
            else if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // If the user grants this, onActivityResult also opens the device picker, so a new
                // printer can be chosen even though a saved one is about to be connected.
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }

            Log.v(TAG, "Coming incoming address " + mDeviceAddress);
            // Builds a device object from the address string alone; no connection is made yet.
            mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
            // Indeterminate and not cancelable, so it stays up until the handler dismisses it on
            // success or the thread dismisses it on failure.
            mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);

            // connect() blocks until the link is made or fails, so it runs off the UI thread.
            Thread mBluetoothConnectThread = new Thread() {
                @Override
                public void run() {
                    System.out.println("Thread Running");
                    try {
                        // Get a BluetoothSocket for a connection with the
                        // given BluetoothDevice
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            // Cancelling discovery before connect() keeps an ongoing device scan
                            // from slowing or breaking the connection.
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothSocket.connect();
                        }

                        // Success is passed to mHandler so that the dialog, the saved address and
                        // the status text are updated on the UI thread.
                        mHandler.sendEmptyMessage(0);
                    } catch (IOException eConnectException) {
                        // On failure the half-open socket is closed and the dialog removed. The
                        // address is not saved again and the status text is not changed.
                        Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
                        closeSocket(mBluetoothSocket);
                        mBluetoothConnectProgressDialog.dismiss();
                        return;
                    }

                }
            };
            mBluetoothConnectThread.start();
        }
        else{

            // Only reached when no address was saved, so the toast shows the text "null".
            Toast.makeText(this, "device address is: "+mDeviceAddress, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "blutooth socket is null");

        }

        // String.valueOf turns a missing extra into the four-letter text "null", which then
        // appears on screen and in the receipt as is.
        url_bill = String.valueOf(getIntent().getExtras().get("url_bill"));
        customerName = String.valueOf(getIntent().getExtras().get("customer_name"));
        customer_phone = String.valueOf(getIntent().getExtras().get("customer_phone"));
        Transaction_id = String.valueOf(getIntent().getExtras().get("transaction_id"));
        prc = String.valueOf(getIntent().getExtras().get("total_amount"));
        product_to_print = String.valueOf(getIntent().getExtras().get("product_name_compilation"));
        date=String.valueOf(getIntent().getExtras().get("complete_date"));
        time=String.valueOf(getIntent().getExtras().get("current_time"));
        rates_to_print=String.valueOf(getIntent().getExtras().get("price_compiled"));
        quantity_to_print = String.valueOf(getIntent().getExtras().get("quantity_compiled"));
        sgst = String.valueOf(getIntent().getExtras().get("sgst_compiled"));
        cgst = String.valueOf(getIntent().getExtras().get("cgst_compiled"));

        // CGST and SGST arrive as dash-separated rate lists in the same item order as the
        // products.
        Log.d(TAG, "CGST: "+cgst+"SGST: " + sgst);


        Log.d(TAG, "quanttt: "+quantity_to_print+"prods: : "+product_to_print);
        phoneNo=customer_phone;
        // Splits on a dash with any spaces around it, e.g. "Cake - Bun" gives ["Cake", "Bun"]. The
        // rate, quantity and tax lists are indexed by the same position as the names.
        List<String> splitted= Arrays.asList(product_to_print.split("\\s*-\\s*"));
        List<String> splitted_rates= Arrays.asList(rates_to_print.split("\\s*-\\s*"));
        List<String> splitted_quantity= Arrays.asList(quantity_to_print.split("\\s*-\\s*"));
        List<String> splitted_cgst= Arrays.asList(cgst.split("\\s*-\\s*"));
        List<String> splitted_sgst= Arrays.asList(sgst.split("\\s*-\\s*"));

        // One item gets serial 1 and a different gap before the line total than the loop below
        // uses. Otherwise the three lines are built the same way.
        if (splitted.size()==1){
            try{
                if (final_printing_item==null){
                    final_printing_item=splitted.get(0)+"\n" +"1"+"         "+splitted_quantity.get(0)+"     "+splitted_rates.get(0)+"     0.00           "+
                            (Float.parseFloat(splitted_quantity.get(0))*Float.parseFloat(splitted_rates.get(0)))+"\n" +
                            "-     PCS         "+splitted_cgst.get(0)+"        "+splitted_sgst.get(0)+"\n"+
                            "-      -          "+df.format((Float.parseFloat(splitted_quantity.get(0))*(Float.valueOf(splitted_rates.get(0)) *
                            ((100 / (100+Float.valueOf(splitted_cgst.get(0))+Float.valueOf(splitted_sgst.get(0)))))*
                            Float.valueOf(splitted_cgst.get(0))/100)))+"        "+df.format((Float.parseFloat(splitted_quantity.get(0))*(Float.valueOf(splitted_rates.get(0)) *
                            ((100 / (100+Float.valueOf(splitted_cgst.get(0))+Float.valueOf(splitted_sgst.get(0)))))*
                            Float.valueOf(splitted_sgst.get(0))/100)))+"\n";
                }
                else{
                    final_printing_item=final_printing_item+splitted.get(0)+"\n" +"1"+"         "+splitted_quantity.get(0)+"     "+splitted_rates.get(0)+"     0.00           "+
                            (Float.parseFloat(splitted_quantity.get(0))*Float.parseFloat(splitted_rates.get(0)))+"\n" +
                            "-     PCS         "+splitted_cgst.get(0)+"        "+splitted_sgst.get(0)+"\n"+
                            "-      -          "+df.format((Float.parseFloat(splitted_quantity.get(0))*(Float.valueOf(splitted_rates.get(0)) *
                            ((100 / (100+Float.valueOf(splitted_cgst.get(0))+Float.valueOf(splitted_sgst.get(0)))))*
                            Float.valueOf(splitted_cgst.get(0))/100)))+"        "+df.format((Float.parseFloat(splitted_quantity.get(0))*(Float.valueOf(splitted_rates.get(0)) *
                            ((100 / (100+Float.valueOf(splitted_cgst.get(0))+Float.valueOf(splitted_sgst.get(0)))))*
                            Float.valueOf(splitted_sgst.get(0))/100)))+"\n";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try{
                // Serials run from 1. Item i reads entry i of every list, so all five lists must
                // have at least as many entries as there are names.
                for (int i=0; i < splitted.size();i++){
                    if(final_printing_item==null){
                        // The first item starts the string, because appending to the null field
                        // would add the text "null" in front.
                        final_printing_item=splitted.get(i)+"\n"+(i+1)+"         "+splitted_quantity.get(i)+"     "+splitted_rates.get(i)+"     0.00       "+
                                (Float.parseFloat(splitted_quantity.get(i))*Float.parseFloat(splitted_rates.get(i)))+"\n"+
                                "-     PCS         "+splitted_cgst.get(i)+"        "+splitted_sgst.get(i)+"\n"+
                                "-      -          "+df.format((Float.parseFloat(splitted_quantity.get(i))*(Float.valueOf(splitted_rates.get(i)) *
                                ((100 / (100+Float.valueOf(splitted_cgst.get(i))+Float.valueOf(splitted_sgst.get(i)))))*
                                Float.valueOf(splitted_cgst.get(i))/100)))+"        "+df.format((Float.parseFloat(splitted_quantity.get(i))*(Float.valueOf(splitted_rates.get(i)) *
                                ((100 / (100+Float.valueOf(splitted_cgst.get(i))+Float.valueOf(splitted_sgst.get(i)))))*
                                Float.valueOf(splitted_sgst.get(i))/100)))+"\n";

                    }
                    else{
                        // Each later item appends its three lines in the same layout after the
                        // lines already built.
                        final_printing_item=final_printing_item+splitted.get(i)+"\n"+(i+1)+"         "+splitted_quantity.get(i)+"     "+splitted_rates.get(i)+"     0.00       "+
                                (Float.parseFloat(splitted_quantity.get(i))*Float.parseFloat(splitted_rates.get(i)))+"\n"+
                                "-     PCS         "+splitted_cgst.get(i)+"        "+splitted_sgst.get(i)+"\n"+
                                "-      -          "+df.format((Float.parseFloat(splitted_quantity.get(i))*(Float.valueOf(splitted_rates.get(i)) *
                                ((100 / (100+Float.valueOf(splitted_cgst.get(i))+Float.valueOf(splitted_sgst.get(i)))))*
                                Float.valueOf(splitted_cgst.get(i))/100)))+"        "+df.format((Float.parseFloat(splitted_quantity.get(i))*(Float.valueOf(splitted_rates.get(i)) *
                                ((100 / (100+Float.valueOf(splitted_cgst.get(i))+Float.valueOf(splitted_sgst.get(i)))))*
                                Float.valueOf(splitted_sgst.get(i))/100)))+"\n";
                    }

                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
        // Logged here so the built item block can be checked before any paper width is chosen.
        Log.d(TAG,"final printing item: "+final_printing_item);
        // SMS body, sent only from onRequestPermissionsResult after the SEND_SMS permission is
        // granted.
        message="Thank you " +customerName+ "for shopping with us. This is your eBill: "+Transaction_id+" keep this safe for future reference on return or exchange.";

        Log.d(TAG,"bill total: " +prc+"customer_nam.is/?ze: "+customerName+"customer phone: "+customer_phone);

        cName= findViewById(R.id.customer_name);
        c_phone= findViewById(R.id.customer_phone);
        amount_1= findViewById(R.id.amount_1);
        amount_2= findViewById(R.id.amount_second);
        c_second= findViewById(R.id.c_second);
        main_transaction_id= findViewById(R.id.main_transaction_id);
        date_bill= findViewById(R.id.date);
        time_bill = findViewById(R.id.time_user);

        share_bill= findViewById(R.id.share_bill);
        print_bill= findViewById(R.id.print_bill);

        // The name and the total each fill two views with the same value.
        cName.setText(customerName);
        c_phone.setText(customer_phone);
        c_second.setText(customerName);
        amount_1.setText(prc);
        amount_2.setText(prc);
        main_transaction_id.setText(Transaction_id);
        date_bill.setText(date);
        time_bill.setText(time);

        Log.d(TAG,"product to print: "+product_to_print);

        share_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is shared from its own variable: text, which print_bill sends, keeps
                // the receipt of the chosen paper width.
                String link=url_bill;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Shop");
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_using)));
            }
        });

        go_back=findViewById(R.id.back);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished before MainActivity is started, so this screen is not
                // left on the back stack behind it.
                finish();
                startActivity(new Intent(Final_bill_generated_v2.this,MainActivity.class));
            }
        });
        connect_new_printer=findViewById(R.id.connect_new_printer);
        connect_new_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new printer is chosen in the device picker, which the grant of this request
                // opens (onActivityResult), whether or not a printer is saved.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        });
        // Only builds the receipt text; nothing is printed until the print button is pressed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")

            public void onCheckedChanged(RadioGroup radioGroup, int checked) {
                // findViewById returns null for the id -1, which the group passes when its
                // selection is cleared, so both checks lead to the "Nothing Selected" toast.
                RadioButton radioButton=radioGroup.findViewById(checked);
                if (radioButton != null && checked > -1) {
                    // Matched on the exact button label, so renaming the label in the layout drops
                    // the choice into the else branch.
                    if (radioButton.getText().toString().equals("3inch(80mm)")) {
                        // Wide layout with 48-character rules, and shop name and address sharing
                        // one line.
                        text = "    INVOICE" + "\n" + "  Example Bakes" + "\n" + " Regd.Off.: 1 Example Road," + "\n" + " Example State 000000," + "\n" +
                                "------------------------------------------------" + "\n" +
                                shp_name + " " + address + "\n" + "GSTIN - " + gst + "\n" +
                                "************************************************" + "\n" +
                                "Mobile No. : " + customer_phone + "\n" + "Name. :" + customerName + "\n" + "************************************************\n" +
                                "Date    : " + date + "  Time       : " + time + "    " + "\n" +
                                "Transaction   :" + Transaction_id + "\n" +
                                "------------------------------------------------\n" +
                                "Item Name                             Amount(Rs)\n" +
                                "SNo     Qty   MRP(Rs) Disc(Rs)        (Incl.GST)\n" +
                                "HSN     UOM     CGST%    SGST%                  " + "\n" +
                                "------------------------------------------------\n" +
                                final_printing_item +
                                "TOTAL:------------------------------------------\n" +
                                "00.00              00.00          " + prc + "\n" +
                                "------------------------------------------------\n" +
                                "Round Off Amount (+/-) :                    0.00\n" +
                                "------------------------------------------------\n" +
                                "Net Payable :                             " + prc + "\n" +
                                "------------------------------------------------\n" +
                                "PAYMENT SUMMARY(Rs)\n" +
                                "TOTAL           :                         " + prc + "\n" +
                                "------------------------------------------------\n" +
                                "------------------------------------------------\n" +
                                "  Thank you, Visit again\n" +
                                "**********************************\n" +
                                "                            Signature" + "\n" +
                                "******************************************\n";
                    }
                    else if(radioButton.getText().toString().equals("2inch(58mm)")){
                        // Narrow layout with 42-character rules. Some lines, such as the round-off
                        // line, stay longer than the rule and will wrap on paper.
                        text= "    INVOICE"+"\n"+"  Example Bakes"+"\n"+" Regd.Off.: 1 Example Road,"+"\n"+" Example State 000000,"+"\n"+
                                "------------------------------------------------"+"\n"+
                                shp_name+"\n"+address+"\n"+"GSTIN - "+gst+"\n"+
                                "******************************************"+"\n"+
                                "Mobile No. : "+ customer_phone +"\n"+"Name. :"+customerName +"\n"+"******************************************\n" +
                                "Date    : "+date+"  Time       : "+time+"    "+"\n"+
                                "Transaction   :"+Transaction_id+"\n"+
                                "------------------------------------------\n"+
                                "Item Name                       Amount(Rs)"+"\n"+
                                "SNo     Qty   MRP(Rs) Disc(Rs)  (Incl.GST)"+"\n"+
                                "HSN     UOM     CGST%    SGST%            "+"\n"+
                                "------------------------------------------"+"\n"+
                                final_printing_item+
                                "TOTAL:------------------------------------"+"\n"+
                                "00.00              00.00          "+prc+"\n"+
                                "------------------------------------------"+"\n"+
                                "Round Off Amount (+/-) :                  0.00"+"\n"+
                                "------------------------------------------"+"\n"+
                                "Net Payable :                             "+prc+"\n"+
                                "------------------------------------------"+"\n"+
                                "PAYMENT SUMMARY(Rs)"+"\n"+
                                "TOTAL           :                         "+prc+"\n"+
                                "------------------------------------------"+"\n"+
                                "------------------------------------------"+"\n"+
                                "  Thank you, Visit again"+"\n"+
                                "**********************************"+"\n"+
                                "                            Signature"+"\n"+
                                "******************************************"+"\n";

                    }
                    else{
                        // Any other label gets the 48-character layout, with shop name and address
                        // on separate lines.
                        text= "    INVOICE"+"\n"+"  Example Bakes"+"\n"+" Regd.Off.: 1 Example Road,"+"\n"+" Example State 000000,"+"\n"+
                                "------------------------------------------------"+"\n"+
                                shp_name+"\n"+address+"\n"+"GSTIN - "+gst+"\n"+
                                "************************************************"+"\n"+
                                "Mobile No. : "+ customer_phone +"\n"+"Name. :"+customerName +"\n"+"************************************************\n" +
                                "Date    : "+date+"  Time       : "+time+"    "+"\n"+
                                "Transaction   :"+Transaction_id+"\n"+
                                "------------------------------------------------\n"+
                                "Item Name                             Amount(Rs)\n"+
                                "SNo     Qty   MRP(Rs) Disc(Rs)        (Incl.GST)\n"+
                                "HSN     UOM     CGST%    SGST%                  "+"\n"+
                                "------------------------------------------------\n"+
                                final_printing_item+
                                "TOTAL:------------------------------------------\n"+
                                "00.00              00.00          "+prc+"\n"+
                                "------------------------------------------------\n"+
                                "Round Off Amount (+/-) :                    0.00\n"+
                                "------------------------------------------------\n"+
                                "Net Payable :                             "+prc+"\n"+
                                "------------------------------------------------\n"+
                                "PAYMENT SUMMARY(Rs)\n"+
                                "TOTAL           :                         "+prc+"\n"+
                                "------------------------------------------------\n"+
                                "------------------------------------------------\n"+
                                "  Thank you, Visit again\n"+
                                "**********************************\n"+
                                "                            Signature"+"\n"+
                                "******************************************\n";
                    }
                }
                else{
                    Toast.makeText(Final_bill_generated_v2.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });


        print_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text is null until a paper width is picked in the radio group. Printing sends
                // whatever text holds at this moment.
                text_to_print(text);
            }
        });

        // Assigned only here, after the connect thread has already started; the handler also
        // writes to it on success.
        printing_status= findViewById(R.id.printing_status);
        // Reflects whether an address was saved, not whether the connection has finished.
        if(mDeviceAddress!=null){
            printing_status.setText("Printer is ready to print");
        }
        else{
            printing_status.setText("Printer not connected");
        }
    }

    /**
     * Only asks for SEND_SMS. When permission is already held, nothing is sent from here; sending
     * happens only in the permission callback.
     */
    private void sendSMSMessage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.SEND_SMS)) {
                // No rationale is shown; nothing is requested in this case
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SEND_SMS},
                        MY_PERMISSIONS_REQUEST_SEND_SMS);
            }
        }
    }

    /**
     * Writes run on a new thread because socket writes can block. A null socket or stream throws
     * inside run, and the exception is only logged.
     */
    void text_to_print(final String bill){
        Thread t = new Thread() {
            @Override public void run() {
                try{
                    // Fetched on every print so the stream belongs to the socket most recently
                    // connected.
                    os = mBluetoothSocket.getOutputStream(); //mBluetoothSocket is a connected Bluetooth Socket for a paired printer

                    // Size 0 and alignment 0 pick normal text, left aligned, for the whole
                    // receipt.
                    printCustom(bill,0,0);
                }
                catch (Exception e) {
                    Log.e("MainActivity", "Exe ", e);
                }}};
        t.start();
    }
    @Override
    public void onBackPressed() {
        // super already finishes the activity; MainActivity is then started as a fresh screen.
        super.onBackPressed();
        finish();
        startActivity(new Intent(Final_bill_generated_v2.this,MainActivity.class));
    }
    /**
     * Sends a text mode, an alignment, the drawable logo and then the message, in that order. An
     * IOException from any write ends the print, and it is only logged.
     */
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] normal = new byte[]{0x1B,0x21,0x03};  // 0- normal size text
        byte[] bold = new byte[]{0x1B,0x21,0x08};  // 1- only bold text
        byte[] bold_medium = new byte[]{0x1B,0x21,0x20}; // 2- bold with medium text
        byte[] bold_large = new byte[]{0x1B,0x21,0x10}; // 3- bold with large text

        try {
            // A size outside 0 to 3 writes no mode command, so the printer keeps its current mode.
            switch (size){
                case 0:
                    os.write(normal);
                    break;
                case 1:
                    os.write(bold);
                    break;
                case 2:
                    os.write(bold_medium);
                    break;
                case 3:
                    os.write(bold_large);
                    break;
            }

            // An align outside 0 to 2 sends no alignment command.
            switch (align){
                case 0:
                    //left align
                    os.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    os.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    os.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }

            try {
                // The logo is decoded and sent on every call, before the message. A missing or
                // undecodable resource only skips the image.
                Bitmap bitmap =BitmapFactory.decodeResource(getResources(), R.drawable.kreamz);
                if (bitmap != null) {
                    byte[] command = Utils.decodeBitmap(bitmap);
                    // The image is always sent left aligned, whatever align asked for above; the
                    // text that follows stays left aligned too.
                    os.write(PrinterCommands.ESC_ALIGN_LEFT);
                    os.write(command);
                }else{
                    Log.e("Print Photo error", "the file isn't exists");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PrintTools", "the file isn't exists");
            }
            // getBytes uses the platform default charset, so characters outside that charset may
            // print wrong.
            os.write(msg.getBytes());
            // Byte 10 is an ASCII line feed, which ends the last line so the printer outputs it.
            os.write(10);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer's connection ends with the screen.
        closeSocket(mBluetoothSocket);
    }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        // Two request codes chain here: a granted enable request opens the picker, and a
        // successful pick starts a new connection.
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // RESULT_OK is expected to carry the picked address; getString returns null if
                    // the key is absent.
                    Bundle mExtra = mDataIntent.getExtras();
                    mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        // Shows the same non-cancelable "Connecting..." dialog as the startup
                        // connection, naming the picked device.
                        mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    }
                    // Same connect steps as at startup, run on a new thread with the picked
                    // device.
                    Thread mBluetoothConnectThread = new Thread() {
                        @Override
                        public void run() {
                            System.out.println("Thread Running");
                            try {
                                // The connection made before, if any, is closed before this one
                                // replaces it.
                                closeSocket(mBluetoothSocket);
                                // Get a BluetoothSocket for a connection with the
                                // given BluetoothDevice
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                                    mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                                    mBluetoothAdapter.cancelDiscovery();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                                    mBluetoothSocket.connect();
                                }

                                // On success the handler saves this new address, so it replaces
                                // the earlier one for later visits.
                                mHandler.sendEmptyMessage(0);
                            } catch (IOException eConnectException) {
                                Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
                                closeSocket(mBluetoothSocket);
                                mBluetoothConnectProgressDialog.dismiss();
                                return;
                            }

                        }
                    };
                    mBluetoothConnectThread.start();
                }
                break;
            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // Paired devices are only logged here; the choice itself is made in
                    // DeviceListActivity.
                    ListPairedDevices();
                    Intent connectIntent = new Intent(Final_bill_generated_v2.this, DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    // Shown when the user declines to enable Bluetooth; no picker is opened.
                    Toast.makeText(Final_bill_generated_v2.this, "Message", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Accepts null so callers can close the socket before it was ever created. A close failure is
     * only logged.
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        if (nOpenSocket != null) {
            try {
                nOpenSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built while the activity is constructed on the UI thread, so handleMessage runs there too.
     * The message contents are ignored; any message means the connection succeeded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses whichever dialog was shown last, since each connect path replaces this
            // field.
            mBluetoothConnectProgressDialog.dismiss();

            // The saved value is mDeviceAddress, which is the address the last connection used.
            save_device_address(mBluetoothSocket);
            printing_status.setText("Printer is ready to print");
            Toast.makeText(Final_bill_generated_v2.this, "DeviceConnected", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Only writes the name and address of each paired device to the log and returns nothing.
     */
    private void ListPairedDevices() {
        if (mBluetoothAdapter == null) {
            Log.d(TAG, "ListPairedDevices: insided adapter is null");
        }
        Set<BluetoothDevice> mPairedDevices = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            mPairedDevices = mBluetoothAdapter.getBondedDevices();

        }
        // An empty set skips the loop; the count is not shown to the user.
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    Log.v(TAG, "PairedDevices: " + mDevice.getName() + "  " + mDevice.getAddress());
                }
            }
        }
    }

    /**
     * Stored under "device_address" in the "blue" preferences, the same key onCreate reads on the
     * next visit.
     */
    public void save_device_address(BluetoothSocket mBluetoothSocket){
        editor.putString("device_address", mDeviceAddress);
        // commit writes to storage synchronously, so the address is saved before this returns.
        editor.commit();
    }
    /**
     * Writes i big-endian into four bytes, prints each as hex, and returns the last byte, which is
     * the low-order byte. E.g. 300 = 0x0000012C gives 0x2C (44), and 256 gives 0.
     */
    public static byte intToByteArray (final int i) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.putInt(i);
        byte[] result = bb.array();
        for (int j = 0; j < result.length; j++) {
            System.out.println("Selva  [" + j + "] = "
                    + "0x" + UnicodeFormatter.byteToHex(result[j]));
        }
        return result[3];
    }

    /**
     * Same reconnect as in onCreate. It uses dev_add as read at startup, not an address saved
     * later in this session.
     */
    private void show_paired_bluetooth_devices() {
        if (dev_add != null) {
            mDeviceAddress = dev_add;

            // bluetooth adapter initialization
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // If the adapter is null, then Bluetooth is not supported
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "Bluetooth adapter is null", Toast.LENGTH_SHORT).show();
            }

            // If BT is not on, request that it be enabled.
            else if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }

            Log.v(TAG, "Coming incoming address " + mDeviceAddress);
            mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
            mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);

            Thread mBluetoothConnectThread = new Thread() {
                @Override
                public void run() {
                    System.out.println("Thread Running");
                    try {
                        // Get a BluetoothSocket for a connection with the
                        // given BluetoothDevice
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothSocket.connect();
                        }

                        mHandler.sendEmptyMessage(0);
                    } catch (IOException eConnectException) {
                        Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
                        closeSocket(mBluetoothSocket);
                        mBluetoothConnectProgressDialog.dismiss();
                        return;
                    }

                }
            };
            mBluetoothConnectThread.start();
        }
        else{
            // With no saved address, the enable request starts the chain that opens the device
            // picker.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),REQUEST_ENABLE_BT);
            Toast.makeText(this, "device address is: "+mDeviceAddress, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "bluetooth socket is null");
        }
    }

    /**
     * Completes sendSMSMessage: the bill SMS is sent only after the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted; send the bill message
                    SmsManager smsManager = SmsManager.getDefault();
                    // Sends message to the customer's phone from the extras, with no delivery or
                    // sent callbacks.
                    smsManager.sendTextMessage(phoneNo, null, message, null, null);
                    Toast.makeText(getApplicationContext(), "SMS sent.",
                            Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "SMS failed, please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
    /**
     * Reads shop details from the login preferences. A missing key leaves the field null, and it
     * prints as "null" in the receipt.
     */
    void get_from_shared(){
        login_shared= getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        shp_name=login_shared.getString("shop_name", null);
        gst=login_shared.getString("gstin",null);
        city=login_shared.getString("city",null);
        locality=login_shared.getString("locality",null);
        pincode=login_shared.getString("pincode",null);
        address=login_shared.getString("address",null);
    }
}
