/*
 * Shows a finished sale's bill on screen and sends it as plain text to a Bluetooth receipt
 * printer. onCreate reads the sale from the launching Intent's extras and builds a three-line
 * block per item, splitting each tax out of the tax-inclusive price. It also fills the bill views
 * and, on a background thread, reconnects to the printer address saved in the "blue" preferences
 * file. Choosing a paper width in the radio group builds the full receipt into text, and the print
 * button writes that text over the open socket from a new thread. Connect threads report success
 * through mHandler, which saves the address. A new printer is chosen through the enable-Bluetooth
 * prompt, followed by DeviceListActivity.
 */
package online.weldarel.bakeindia;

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

public class Final_bill_generated extends AppCompatActivity{
    /**
     * Spinner shown while a connect thread runs; mHandler dismisses it on success, and the thread
     * itself dismisses it on an IOException.
     */
    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Socket shared by the connect threads, the print thread and onDestroy; each new connection
     * replaces it, and printing reaches it only through os.
     */
    private BluetoothSocket mBluetoothSocket;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord by every connect path in
     * this class.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothDevice mBluetoothDevice;
    String TAG="Final_Bill_generated";
    /**
     * Login supplies the shop name, GSTIN and address for the receipt header; sharedPreferences is
     * the file holding the saved printer address, written through editor.
     */
    SharedPreferences Login,sharedPreferences;
    /**
     * Request codes that onActivityResult switches on: REQUEST_ENABLE_BT returns from the
     * enable-Bluetooth prompt and leads to the device picker, and REQUEST_CONNECT_DEVICE returns
     * from the picker carrying an address.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    SharedPreferences.Editor editor;
    String dev_add;
    String customer_phone,customerName,prc;
    TextView  cName, c_phone,amount_1,amount_2,c_second,main_transaction_id,date_bill,time_bill;
    Button btnDonate,btnPrint,btnBill;
    Button print_bill;
    String phoneNo,message;
    ImageButton go_back;
    /**
     * Matched in onRequestPermissionsResult, where a grant sends the thank-you SMS.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    /**
     * Output stream of the current socket, fetched again by text_to_print before each print and
     * written by printCustom.
     */
    OutputStream os;
    /**
     * Rounds each item's tax amount to two decimals, so 2.4999 prints as "2.50" and 5 prints as
     * "5.00".
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Hyphen-separated product names from the launching Intent, split in onCreate alongside the
     * rates, quantities and tax rates, which must list the items in the same order.
     */
    String product_to_print= "";
    long discount=0;
    String shp_name,gst,city,locality,pincode,address,Transaction_id;
    String date,time,product_name_compilation;
    TextView  printing_status;
    ImageButton connect_new_printer;
    AlertDialog loader_dialog;
    Button mScan,mPrint,mDisc;
    String mDeviceAddress;
    /**
     * Full receipt for the chosen paper width; only the radio group listener assigns it, and the
     * print button reads it.
     */
    String text;
    Button share_bill;
    byte FONT_TYPE;
    String quantity_to_print,rates_to_print,cgst,sgst;
    /**
     * Item rows of the receipt, built once in onCreate and spliced into every layout the radio
     * group produces.
     */
    String final_printing_item;
    CheckBox not_printed;
    View loader_view;
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_bill_generated);
        // The "blue" file holds the last connected printer under "device_address". It is written
        // by save_device_address and read here to reconnect on launch.
        sharedPreferences = getSharedPreferences("blue", Context.MODE_PRIVATE);
        Login = getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Loads the shop fields now so they are in place before any radio selection builds the
        // receipt header from them.
        get_from_shared();
        radioGroup=findViewById(R.id.radioGroup);
        // Null when no printer has connected before; in that case the automatic reconnect is
        // skipped and only a toast appears.
        dev_add = sharedPreferences.getString("device_address",null);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(dev_add!=null){
            mDeviceAddress=dev_add;
            if (mBluetoothAdapter == null) {
                Toast.makeText(this,"Bluetooth adapter is null",Toast.LENGTH_SHORT).show();
            } else {
                // When Bluetooth is off, the enable prompt is raised, but the connect attempt
                // below still starts; a grant then opens the device picker through
                // onActivityResult.
                if (!mBluetoothAdapter.isEnabled()) {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {

                }
            }


            Log.v(TAG, "Coming incoming address "+mDeviceAddress);
            // Looks the printer up by its saved address; the progress dialog shows its name and
            // address and is indeterminate and not cancelable by the user.
            mBluetoothDevice = mBluetoothAdapter
                    .getRemoteDevice(mDeviceAddress);
            mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                    "Connecting...", mBluetoothDevice.getName() + " : "
                            + mBluetoothDevice.getAddress(), true, false);
            // connect() blocks until it succeeds or fails, so it runs off the main thread; success
            // goes through mHandler because only the main thread may update the views.
            Thread mBluetoothConnectThread = new Thread(new Runnable() {
                public void run() {

                    System.out.println("Thread Running");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {

                            mBluetoothSocket = mBluetoothDevice
                                    .createRfcommSocketToServiceRecord(applicationUUID);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            // A running device scan slows connection attempts, so discovery is
                            // cancelled before connect().
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            mBluetoothSocket.connect();
                        }
                        // The message carries no data; any message makes mHandler finish the
                        // connection on the main thread.
                        mHandler.sendEmptyMessage(0);
                    } catch (IOException eConnectException) {
                        Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
                        // On failure the half-opened socket is closed and the spinner dropped,
                        // leaving no connection for printing.
                        closeSocket(mBluetoothSocket);
                        mBluetoothConnectProgressDialog.dismiss();
                    }
                }
            });
            mBluetoothConnectThread.start();
        }else {
            // Without a saved address nothing connects here; a printer must be chosen through the
            // connect_new_printer button.
            Toast.makeText(this,"device address is: "+mDeviceAddress,Toast.LENGTH_SHORT).show();
            Log.d(TAG,"blutooth socket is null");
        }
        // String.valueOf turns a missing extra into the text "null", so every field is a non-null
        // string; getExtras() must not be null, so this screen must be started with extras.
        customerName = String.valueOf(getIntent().getExtras().get("customer_name"));
        customer_phone = String.valueOf(getIntent().getExtras().get("customer_phone"));
        Transaction_id = String.valueOf(getIntent().getExtras().get("transaction_id"));
        prc = String.valueOf(getIntent().getExtras().get("total_amount"));
        product_to_print = String.valueOf(getIntent().getExtras().get("product_name_compilation"));
        date = String.valueOf(getIntent().getExtras().get("complete_date"));
        time = String.valueOf(getIntent().getExtras().get("current_time"));
        rates_to_print = String.valueOf(getIntent().getExtras().get("price_compiled"));
        quantity_to_print= String.valueOf(getIntent().getExtras().get("quantity_compiled"));
        sgst = String.valueOf(getIntent().getExtras().get("sgst_compiled"));
        cgst = String.valueOf(getIntent().getExtras().get("cgst_compiled"));
        Log.d(TAG,"CGST: "+cgst+"SGST: "+sgst);

        Log.d(TAG,"quanttt: "+quantity_to_print+"prods: : "+product_to_print);
        phoneNo = customer_phone;
        // Each list splits on a hyphen with any surrounding spaces, so "Cake - Bun" gives [Cake,
        // Bun]; position i in all five lists describes the same item.
        List<String> prds = Arrays.asList(product_to_print.split("\\s*-\\s*"));

        List<String> Price = Arrays.asList(rates_to_print.split("\\s*-\\s*"));
        List<String> Qty =Arrays.asList(quantity_to_print.split("\\s*-\\s*"));
        List<String> CGST =Arrays.asList(cgst.split("\\s*-\\s*"));
        List<String> SGST = Arrays.asList(sgst.split("\\s*-\\s*"));


        // A single item is built without the loop, in the same three-line layout with serial
        // number 1.
        if(prds.size()==1){
            try {
                if(final_printing_item==null) {
                    // Each item takes three lines: the name; serial, quantity, price, a fixed 0.00
                    // discount and quantity×price; then PCS with the CGST and SGST rates, then
                    // both tax amounts. The price includes both taxes, so the base is
                    // price×100/(100+CGST+SGST) and each tax is base×rate/100×quantity. Example:
                    // qty 2, price 105, CGST 2.5, SGST 2.5 gives base 100, 2.5 per unit per tax,
                    // printed 5.00 each, and a line amount of 210.0.
                    final_printing_item = ""+prds.get(0) + "\n" + 1 + "         " + Qty.get(0) + "     " + Price.get(0) + "     "+"0.00"+"           " + (Float.parseFloat(Qty.get(0)) * Float.parseFloat(Price.get(0)))
                            + "\n-     " + "PCS" + "         " + CGST.get(0) +"        "+ SGST.get(0)+ "\n-      -          " +
                            df.format((Float.parseFloat(Qty.get(0)) * (((Float.valueOf(Price.get(0)) * (100f / ((Float.valueOf(CGST.get(0)) + 100f + Float.valueOf(SGST.get(0))))) * (Float.valueOf(CGST.get(0))))/100))))+
                            "        "+ df.format((Float.parseFloat(Qty.get(0)) * (((Float.valueOf(Price.get(0)) * (100f / ((Float.valueOf(CGST.get(0)) + 100f + Float.valueOf(SGST.get(0))))) * (Float.valueOf(SGST.get(0))))/100)))) + "\n";
                } else {
                    final_printing_item =final_printing_item + prds.get(0) + "\n" + 1 + "         " + Qty.get(0) + "     " + Price.get(0) + "     "+"0.00"+"           " + (Float.parseFloat(Qty.get(0)) * Float.parseFloat(Price.get(0)))
                            + "\n-     " + "PCS" + "         " + CGST.get(0) +"        "+ SGST.get(0)+ "\n-      -          " +
                            df.format((Float.parseFloat(Qty.get(0)) * (((Float.valueOf(Price.get(0)) * (100f / ((Float.valueOf(CGST.get(0)) + 100f + Float.valueOf(SGST.get(0))))) * (Float.valueOf(CGST.get(0))))/100))))+
                            "        "+ df.format((Float.parseFloat(Qty.get(0)) * (((Float.valueOf(Price.get(0)) * (100f / ((Float.valueOf(CGST.get(0)) + 100f + Float.valueOf(SGST.get(0))))) * (Float.valueOf(SGST.get(0))))/100)))) + "\n";


                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                // The serial number is i+1, so rows print as 1, 2, 3 and so on; all five lists
                // need at least as many entries as prds, otherwise the first missing entry throws
                // and ends the loop.
                for (int i = 0; i < prds.size(); i++) {
                    if(final_printing_item==null) {
                        final_printing_item = prds.get(i) + "\n" + (i + 1) + "         "
                                + Qty.get(i) + "     " + Price.get(i) + "     0.00" + "       "
                                + (Float.parseFloat(Qty.get(i)) * Float.parseFloat(Price.get(i)))
                                + "\n-     " + "PCS" + "         " + CGST.get(i) +"        "+ SGST.get(i)+ "\n-      -          " +
                                df.format((Float.parseFloat(Qty.get(i)) * (((Float.valueOf(Price.get(i)) * (100f / ((Float.valueOf(CGST.get(i)) + 100f + Float.valueOf(SGST.get(i))))) * (Float.valueOf(CGST.get(i))))/100))))+
                                "        "+ df.format((Float.parseFloat(Qty.get(i)) * (((Float.valueOf(Price.get(i)) * (100f / ((Float.valueOf(CGST.get(i)) + 100f + Float.valueOf(SGST.get(i))))) * (Float.valueOf(SGST.get(i))))/100)))) + "\n";
                    }else {
                        final_printing_item =final_printing_item +prds.get(i) + "\n" + (i + 1) + "         "
                                + Qty.get(i)+ "     " + Price.get(i) + "     " + "0.00" + "       "
                                + (Float.parseFloat(Qty.get(i)) * Float.parseFloat(Price.get(i)))
                                + "\n-     " + "PCS" + "         " + CGST.get(i) +"        "+ SGST.get(i)+ "\n-      -          " +
                                df.format((Float.parseFloat(Qty.get(i)) * (((Float.valueOf(Price.get(i)) * (100f / ((Float.valueOf(CGST.get(i)) + 100f + Float.valueOf(SGST.get(i))))) * (Float.valueOf(CGST.get(i))))/100))))+
                                "        "+ df.format((Float.parseFloat(Qty.get(i)) * (((Float.valueOf(Price.get(i)) * (100f / ((Float.valueOf(CGST.get(i)) + 100f + Float.valueOf(SGST.get(i))))) * (Float.valueOf(SGST.get(i))))/100)))) + "\n";

                    }

                }
            }catch (Exception e){
                // A parse or index failure ends the loop here; the rows appended before it remain
                // in final_printing_item and are printed.
                e.printStackTrace();
            }
        }
        Log.d(TAG,"final printing item: "+final_printing_item);
        // Text that onRequestPermissionsResult sends to phoneNo once the SEND_SMS permission is
        // granted.
        message = "Thank you "+customerName+"for shopping with us. This is your eBill: "+Transaction_id +" keep this safe for future reference on return or exchange.";
       Log.d(TAG,"bill total: "+prc+"customer_nam" +
               ".is/?ze: "+customerName+"customer phone: "+customer_phone);
        cName = findViewById(R.id.customer_name);
        c_phone = findViewById(R.id.customer_phone);
        amount_1=findViewById(R.id.amount_1);
        amount_2=findViewById(R.id.amount_second);
        c_second = findViewById(R.id.c_second);
        main_transaction_id = findViewById(R.id.main_transaction_id);
        date_bill = findViewById(R.id.date);
        time_bill= findViewById(R.id.time_user);
        share_bill=findViewById(R.id.share_bill);
        print_bill = findViewById(R.id.print_bill);
        // The layout shows the customer name and the total twice each, so both copies are set from
        // the same values.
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
                String link = names_codes_2.PUBLIC_SHAREABLE_LINK+Transaction_id;
                // A plain-text send lets the chooser offer any app that accepts text.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Shop");
                i.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(i, getResources().getString(R.string.share_using)));
            }
        });

        go_back = findViewById(R.id.back);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules this screen's end, so the lines after it still run and
                // open MainActivity.
                finish();
                Intent i = new Intent(Final_bill_generated.this,MainActivity.class);
                startActivity(i);
            }
        });
        connect_new_printer = findViewById(R.id.connect_new_printer);
        connect_new_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new printer is chosen in the device picker, which the grant of this request
                // opens (onActivityResult), whether or not a printer is saved.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        });

        // The receipt is rebuilt on every selection change, so printing uses the layout of the
        // latest choice together with the item rows and shop fields loaded earlier in onCreate.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // A cleared group reports -1, and findViewById then finds no button, so both
                // checks send a cleared selection to the toast.
                if (radioButton != null && checkedId > -1) {
                    // The match is on the button's visible label, so changing a label in the
                    // layout sends that button to the fallback branch.
                    if(radioButton.getText().toString().equals("3inch(80mm)")){
                        text = "    INVOICE\n"+"  Sweetcrust"+"\n Regd.Off.: Maple Lane,\n West Bengal 700000,\n"+ "------------------------------------------------\n"+shp_name+"\n"+address+"\n"
                                +"West Bengal (GST Code : 19)"+"\nGST Number : "+gst+"\n\n" +
                                "website address : www.sweetcrust.example" + "\n" +
                                "************************************************"+
                                "\n" + "Mobile No. : "+ customer_phone+
                                "\nName. :"+customerName+ "\n" +
                                "************************************************"+"\nDate    : "+date+"  Time       : "+time+"    "+
                                "\nTransaction   :"+Transaction_id+ "\n" +
                                "------------------------------------------------"+
                                "\nItem Name                             Amount(Rs)"+
                                "\n" +"SNo     Qty   MRP(Rs) Disc(Rs)        (Incl.GST)"+
                                "\n" +"HSN     UOM     CGST%    SGST%                  "+
                                "\n------------------------------------------------"+ "\n" + final_printing_item +
                                "TOTAL:------------------------------------------"+ "\n" +"00.00              00.00          "+prc+
                                "\n------------------------------------------------"+
                                "\nRound Off Amount (+/-) :                    "+"0.00"+
                                "\n------------------------------------------------"+
                                "\nNet Payable :                             "+prc+
                                "\n"+"------------------------------------------------"+
                                "\n"+"PAYMENT SUMMARY(Rs)"+
                                "\n"+"TOTAL           :                         "+prc+
                                "\n"+"------------------------------------------------"+
                                "\n"+ "------------------------------------------------"+
                                "\n"+ "We will not be liable for"+ "\n" +"any delay / non delivery or for"+ "\n" +"variations in the order as"+ "\n" +"circumstances are beyond our control.   "+ "\n" +"Fresh cream items should be stored under   "+ "\n" +"refrigeration.   "+ "\n" + "Items once sold cannot be refunded."+
                                "\n" + "GST is included in the selling price."+
                                "\n" + "Taxes shown separately are mandated"+
                                "\n" + "   by GST regulations."+
                                "\n" +"  Thank you, Visit again"+ "\n" +
                                "****************************************"+"\n                            Signature\n"+
                                "************************************************\n";

                    }else if(radioButton.getText().toString().equals("2inch(58mm)")){
                        // Same fields as the 3-inch receipt, with shorter rule lines and tighter
                        // column headings for the narrower paper.
                        text = "    INVOICE\n"+"  Sweetcrust"+"\n Regd.Off.: Maple Lane,\n West Bengal 700000,\n"+ "------------------------------------------\n"+shp_name+"\n"+address+"\n"
                                +"West Bengal (GST Code : 19)"+"\nGST Number : "+gst+"\n" +
                                "website address : www.sweetcrust.example" + "\n" +
                                "******************************************"+
                                "\n" + "Mobile No. : "+ customer_phone+
                                "\nName. :"+customerName+ "\n" +
                                "******************************************"+"\nDate    : "+date+"  Time       : "+time+"    "+
                                "\nTransaction   :"+Transaction_id+ "\n" +
                                "------------------------------------------"+
                                "\nItem Name                       Amount(Rs)"+
                                "\n" +"SNo     Qty   MRP(Rs) Disc(Rs)  (Incl.GST)"+
                                "\n" +"HSN     UOM     CGST%    SGST%            "+
                                "\n------------------------------------------"+ "\n" + final_printing_item +
                                "TOTAL:------------------------------------"+ "\n" +"00.00              00.00          "+prc+
                                "\n------------------------------------------"+
                                "\nRound Off Amount (+/-) :                  "+"0.00"+
                                "\n------------------------------------------"+
                                "\nNet Payable :                             "+prc+
                                "\n"+"------------------------------------------"+
                                "\n"+"PAYMENT SUMMARY(Rs)"+
                                "\n"+"TOTAL           :                         "+prc+
                                "\n"+"------------------------------------------"+
                                "\n"+ "------------------------------------------"+
                                "\n"+ "We will not be liable for"+ "\n" +"any delay / non delivery or for"+ "\n" +"variations in the order as"+ "\n" +"circumstances are beyond our control.   "+ "\n" +"Fresh cream items should be stored under refrigeration "+ "\n" + "Items once sold cannot be refunded."+
                                "\n" + "GST is included in the selling price."+
                                "\n" + "Taxes shown separately are mandated"+
                                "\n" + "   by GST regulations."+
                                "\n" +"  Thank you, Visit again"+ "\n" +
                                "**********************************"+"\n                            Signature\n"+
                                "******************************************\n";

                    }else {
                        // Any other label falls back to the same text as the 3-inch layout.
                        text = "    INVOICE\n"+"  Sweetcrust"+"\n Regd.Off.: Maple Lane,\n West Bengal 700000,\n"+ "------------------------------------------------\n"+shp_name+"\n"+address+"\n"
                                +"West Bengal (GST Code : 19)"+"\nGST Number : "+gst+"\n\n" +
                                "website address : www.sweetcrust.example" + "\n" +
                                "************************************************"+
                                "\n" + "Mobile No. : "+ customer_phone+
                                "\nName. :"+customerName+ "\n" +
                                "************************************************"+"\nDate    : "+date+"  Time       : "+time+"    "+
                                "\nTransaction   :"+Transaction_id+ "\n" +
                                "------------------------------------------------"+
                                "\nItem Name                             Amount(Rs)"+
                                "\n" +"SNo     Qty   MRP(Rs) Disc(Rs)        (Incl.GST)"+
                                "\n" +"HSN     UOM     CGST%    SGST%                  "+
                                "\n------------------------------------------------"+ "\n" + final_printing_item +
                                "TOTAL:------------------------------------------"+ "\n" +"00.00              00.00          "+prc+
                                "\n------------------------------------------------"+
                                "\nRound Off Amount (+/-) :                    "+"0.00"+
                                "\n------------------------------------------------"+
                                "\nNet Payable :                             "+prc+
                                "\n"+"------------------------------------------------"+
                                "\n"+"PAYMENT SUMMARY(Rs)"+
                                "\n"+"TOTAL           :                         "+prc+
                                "\n"+"------------------------------------------------"+
                                "\n"+ "------------------------------------------------"+
                                "\n"+ "We will not be liable for"+ "\n" +"any delay / non delivery or for"+ "\n" +"variations in the order as"+ "\n" +"circumstances are beyond our control.   "+ "\n" +"Fresh cream items should be stored under   "+ "\n" +"refrigeration.   "+ "\n" + "Items once sold cannot be refunded."+
                                "\n" + "GST is included in the selling price."+
                                "\n" + "Taxes shown separately are mandated"+
                                "\n" + "   by GST regulations."+
                                "\n" +"  Thank you, Visit again"+ "\n" +
                                "****************************************"+"\n                            Signature\n"+
                                "************************************************\n";

                    }

                }else {
                    Toast.makeText( Final_bill_generated.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Printing runs on its own thread inside text_to_print, so a slow printer does not block
        // the screen.
        print_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_to_print(text);
            }
        });
        // The status depends only on whether an address is known at this point; mHandler sets it
        // again after each successful connect.
        printing_status = findViewById(R.id.printing_status);
        if (mDeviceAddress != null){
            printing_status.setText("Printer is ready to print");
        }else{
            printing_status.setText("Printer not connected");
        }

    }

    /**
     * Requests the SMS permission when it is missing and no rationale is due; the message itself
     * is sent from onRequestPermissionsResult after the user grants it.
     */
    private void sendSMSMessage() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.SEND_SMS)) {

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.SEND_SMS},
                        MY_PERMISSIONS_REQUEST_SEND_SMS);
            }
        }

    }

    /**
     * Socket writes block, so the write runs on a new thread; any exception there, including one
     * from a missing socket, is only logged.
     */
    void text_to_print(final String BILL){
        Thread t = new Thread() {
            public void run() {
                try {
                    // The stream comes from the socket the latest connect left in place, so a
                    // reconnect between prints is picked up.
                    os = mBluetoothSocket.getOutputStream();
                    printCustom(BILL, 0, 0);
                } catch (Exception e) {
                    Log.e("MainActivity", "Exe ", e);
                }
            }
        };
        t.start();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow: this screen closes and MainActivity starts again.
        super.onBackPressed();
        finish();
        Intent i = new Intent(Final_bill_generated.this,MainActivity.class);
        startActivity(i);
    }

    /**
     * Writes in a fixed order: size mode, alignment, logo image, the text, then a line feed; the
     * mode and alignment go first so they apply to what follows. A size outside 0 to 3 or an align
     * outside 0 to 2 writes nothing for that step.
     */
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        byte[] normal = new byte[]{0x1B, 0x21, 0x03};  // 0- normal size text
        byte[] bold = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bold_medium = new byte[]{0x1B, 0x21, 0x20}; // 2- bold with medium text
        byte[] bold_large = new byte[]{0x1B, 0x21, 0x10}; // 3- bold with large text
        try {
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
                // The logo is decoded from app resources on every print; if decoding or conversion
                // fails, the receipt text is still sent.
                Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.kreamz);
                if (bMap != null) {
                    // Utils.decodeBitmap turns the bitmap into bytes for the printer; left
                    // alignment is written again just before the image.
                    byte[] command = Utils.decodeBitmap(bMap);
                    os.write(PrinterCommands.ESC_ALIGN_LEFT);
                    os.write(command);
                } else {
                    Log.e("Print Photo error", "the file isn't exists");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PrintTools", "the file isn't exists");
            }
            // getBytes() encodes with the device's default charset, which decides the bytes the
            // printer receives for each character.
            os.write(msg.getBytes());
            // Ends the receipt with a line feed so its last line is completed.
            os.write(0x0A);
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

    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        // A new printer comes back here in two steps: first the enable prompt (REQUEST_ENABLE_BT),
        // then the device picker (REQUEST_CONNECT_DEVICE).
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    // DeviceListActivity returns the picked address under "DeviceAddress"; it
                    // becomes mDeviceAddress, which mHandler saves once the connection succeeds.
                    mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        mBluetoothDevice = mBluetoothAdapter
                                .getRemoteDevice(mDeviceAddress);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                                "Connecting...", mBluetoothDevice.getName() + " : "
                                        + mBluetoothDevice.getAddress(), true, false);
                    }
                    // Runs the blocking connect off the main thread, as in onCreate; the socket it
                    // leaves is the one printing uses.
                    Thread mBluetoothConnectThread = new Thread(new Runnable() {
                        public void run() {

                            System.out.println("Thread Running");
                            try {
                                // The connection made before, if any, is closed before this one
                                // replaces it.
                                closeSocket(mBluetoothSocket);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {

                                    mBluetoothSocket = mBluetoothDevice
                                            .createRfcommSocketToServiceRecord(applicationUUID);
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
                            }
                        }
                    });
                    mBluetoothConnectThread.start();

                }
                break;

            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // Paired devices are only logged here; the user picks one in
                    // DeviceListActivity, whose result comes back as REQUEST_CONNECT_DEVICE.
                    ListPairedDevices();
                    Intent connectIntent = new Intent(Final_bill_generated.this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    // Declining to turn Bluetooth on ends the flow with a toast, and no picker
                    // opens.
                    Toast.makeText(this,"Message", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Writes each bonded device's name and address to the log and changes no state.
     */
    private void ListPairedDevices() {
        if(mBluetoothAdapter == null){
            Log.d(TAG, "ListPairedDevices: insided adapter is null");
        }
        Set<BluetoothDevice> mPairedDevices = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            mPairedDevices = mBluetoothAdapter.getBondedDevices();
        }
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    Log.v(TAG,"PairedDevices: " + mDevice.getName() + "  "
                            + mDevice.getAddress());
                }
            }
        }
    }

    /**
     * Created on the main thread during construction, so handleMessage runs there even though
     * connect threads send the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message mMessage) {
            mBluetoothConnectProgressDialog.dismiss();
            // The address is stored only after a connect succeeds, so the next launch reconnects
            // to a printer that has worked.
            save_device_address(mBluetoothSocket);
            printing_status.setText("Printer is ready to print");

            Toast.makeText(Final_bill_generated.this,"DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Null-tolerant close, used before reconnecting, after a failed connect and in onDestroy; a
     * close error is printed and ignored.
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
     * commit() writes mDeviceAddress to the "blue" file synchronously, before this returns to
     * mHandler.
     */
    public void save_device_address(BluetoothSocket socket){
        editor.putString("device_address",mDeviceAddress);
        editor.commit();
    }

    /**
     * Packs value into four big-endian bytes, logs each one in hex and returns the last, which
     * holds the lowest eight bits. For example, 300 is 00 00 01 2C, so 0x2C (44) comes back; 200
     * comes back as -56 because Java bytes are signed.
     */
    public static byte intToByteArray(int value) {
        byte[] b = ByteBuffer.allocate(4).putInt(value).array();

        for (int k = 0; k < b.length; k++) {
            System.out.println("Kiran  [" + k + "] = " + "0x"
                    + UnicodeFormatter.byteToHex(b[k]));
        }

        return b[3];
    }

    /**
     * Same reconnect as in onCreate, except that it fetches the adapter again, and with no saved
     * address it raises the enable prompt so that a grant opens the device picker.
     */
    private void show_paired_bluetooth_devices() {
        if(dev_add!=null){
            mDeviceAddress=dev_add;
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                Toast.makeText(this,"Bluetooth adapter is null",Toast.LENGTH_SHORT).show();
            } else {
                if (!mBluetoothAdapter.isEnabled()) {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {

                }
            }


            Log.v(TAG, "Coming incoming address "+mDeviceAddress);
            mBluetoothDevice = mBluetoothAdapter
                    .getRemoteDevice(mDeviceAddress);
            mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                    "Connecting...", mBluetoothDevice.getName() + " : "
                            + mBluetoothDevice.getAddress(), true, false);
            Thread mBluetoothConnectThread = new Thread(new Runnable() {
                public void run() {

                    System.out.println("Thread Running");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {

                            mBluetoothSocket = mBluetoothDevice
                                    .createRfcommSocketToServiceRecord(applicationUUID);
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
                    }
                }
            });
            mBluetoothConnectThread.start();

        } else{
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
            Toast.makeText(this,"device address is: "+mDeviceAddress,Toast.LENGTH_SHORT).show();
            Log.d(TAG,"bluetooth socket is null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Sends to the phone number from the Intent with no sent or delivery
                    // callbacks, so the toast only confirms the hand-off to SmsManager.
                    SmsManager.getDefault().sendTextMessage(phoneNo, null, message, null, null);
                    Toast.makeText(getApplicationContext(), "SMS sent.",
                            Toast.LENGTH_LONG).show();
                    return;

                } else {

                    // A denied or cancelled request only shows a toast; nothing retries.
                    Toast.makeText(getApplicationContext(),
                            "SMS failed, please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
            }


        }
    }

    /**
     * A missing key gives null, which string concatenation prints as "null" in the receipt header.
     */
    void get_from_shared(){
        Login = getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        shp_name = Login.getString("shop_name",null);
        gst = Login.getString("gstin",null);
        city =Login.getString("city",null);
        locality=Login.getString("locality",null);
        pincode=Login.getString("pincode",null);
        address=Login.getString("address",null);

    }




}
