/*
 * Supplies the shared base of the AePS transaction screens. onCreate loads the form and presets a
 * canceled result. Subclasses offer fingerprint devices through device(), and the bank picker
 * fills bankName and iin. capture() sends the chosen device's RD-service app its CAPTURE intent.
 * onActivityResult checks the returned PID block with pidError, stores it in the screen's own
 * intent under pidKey(), and then hands it to onCaptured. request(pidData) turns the form and that
 * block into one AepsRequest.
 */
package org.egram.aepslib.aeps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.api.AepsClient;
import org.egram.aepslib.api.AepsRequest;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import maha.ItemAdapter;
import maha.ListItem;
import maha.MessageDialog;
import maha.MessageType;

/**
 * What the AePS transaction screens share: the form (layout aeps_transaction), the customer's bank
 * chosen from a searchable list, and the fingerprint capture, which the chosen device's RD-service
 * app (another program) does when sent its CAPTURE intent; a missing RD-service app is offered for
 * install through the screen's own listener.
 */
public abstract class AepsCaptureActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results with other codes are left to the
     * superclass.
     */
    public static final int RD_CAPTURE = 4201;
    /**
     * Preference key in the private "aeps" preferences; its stored package decides which device
     * device() preselects.
     */
    static final String DEVICE_PREF = "aeps_device";
    /**
     * Capture options sent unchanged as the PID_OPTIONS extra of every capture intent.
     */
    public static final String PID_OPTIONS = "<?xml version=\"1.0\"?>" +
            " <PidOptions ver=\"1.0\">" +
            " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" pgCount=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" pTimeout=\"20000\" posh=\"UNKNOWN\" env=\"P\" ></Opts>" +
            " </PidOptions>";

    protected View root;
    protected Spinner device;
    protected TextView bankName;
    protected EditText customerName, aadhaar, amount;
    /**
     * Empty until a bank is picked in pickBank, so a request built before that carries an empty
     * iin.
     */
    protected String iin = "";
    /**
     * names, packages and installers are parallel lists. Index i of each describes the same device
     * and matches the spinner position.
     */
    private final ArrayList<String> names = new ArrayList<>(), packages = new ArrayList<>();
    private final ArrayList<DialogInterface.OnClickListener> installers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_transaction);
        root = findViewById(R.id.aeps_root);
        device = findViewById(R.id.aeps_device);
        bankName = findViewById(R.id.aeps_bank);
        customerName = findViewById(R.id.aeps_customer_name);
        aadhaar = findViewById(R.id.aeps_aadhaar);
        amount = findViewById(R.id.aeps_amount);
        customerName.setText(getIntent().getStringExtra("customerName"));
        bankName.setOnClickListener(v -> pickBank());
        // Preset so that leaving the screen before a success still reports a canceled result.
        setResult(RESULT_CANCELED, DashboardActivity.canceled());
    }

    /** Offers a fingerprint device: its name, its RD-service package and the install prompt's listener. */
    protected void device(String name, String rdPackage, DialogInterface.OnClickListener installer) {
        names.add(name);
        packages.add(rdPackage);
        installers.add(installer);
        // Rebuilt on every call so the spinner lists all devices added so far. device() must run
        // after onCreate has found the spinner.
        device.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // indexOf gives -1 when no package is stored or the stored one is not offered, and
        // Math.max then falls back to the first device. Example: with packages [a, b] and b
        // stored, the selection is 1.
        int registered = packages.indexOf(getSharedPreferences("aeps", MODE_PRIVATE).getString(DEVICE_PREF, ""));
        device.setSelection(Math.max(registered, 0));
    }

    protected String selectedPackage() {
        // Needs at least one device offered; with none, the position is -1 and get throws.
        return packages.get(device.getSelectedItemPosition());
    }

    /** True if the chosen device's RD service is installed; else offers its install. */
    protected boolean rdInstalled() {
        int i = device.getSelectedItemPosition();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is how this check fails.
            getPackageManager().getPackageInfo(packages.get(i), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The OK button runs the installer listener registered at the same index.
            new AlertDialog.Builder(this).setTitle("Get Service")
                    .setMessage(names.get(i) + " RD Services Not Found.Click OK to Download Now.")
                    .setPositiveButton(android.R.string.ok, installers.get(i))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return false;
        }
    }

    /** Sends the chosen device's RD service the capture request; onCaptured gets the PID block. */
    protected void capture() {
        if (rdInstalled()) {
            // setPackage limits the intent to the chosen RD-service app, so no other installed app
            // receives the capture.
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE").setPackage(selectedPackage());
            intent.putExtra("PID_OPTIONS", PID_OPTIONS);
            startActivityForResult(intent, RD_CAPTURE);
        }
    }

    /** The intent extra under which the screen keeps the PID block for its receipt. */
    protected abstract String pidKey();

    protected abstract void onCaptured(String pidData);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RD_CAPTURE) {
            return;
        }
        // A cancelled capture, or one without data, yields null, which pidError reports as no data
        // received.
        String pid = resultCode == RESULT_OK && data != null ? data.getStringExtra("PID_DATA") : null;
        String error = pidError(pid);
        if (error != null) {
            new MessageDialog().show(root, error, MessageType.ERROR);
        } else {
            // Stored in the activity's own intent so later code of the screen can read the PID
            // block back under pidKey().
            getIntent().putExtra(pidKey(), pid);
            onCaptured(pid);
        }
    }

    /** Why the RD service's answer is no usable capture, or null if it is one. */
    public static String pidError(String pid) {
        // Quick text check before parsing: anything without a PidData element is rejected at once.
        if (pid == null || !pid.contains("<PidData>")) {
            return "Didn't receive any data";
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while parsing the returned XML.
            factory.setExpandEntityReferences(false);
            // Only the first Resp element is read. If there is none, item(0) is null and
            // getAttribute throws, which lands in the catch.
            Element resp = (Element) factory.newDocumentBuilder().parse(new InputSource(new StringReader(pid)))
                    .getElementsByTagName("Resp").item(0);
            // A capture passes only with errCode exactly "0" and an Hmac element present. For
            // example, errCode "0" without Hmac still returns an error text.
            if (!resp.getAttribute("errCode").equals("0") || !pid.contains("<Hmac>")) {
                return "Error Code : " + resp.getAttribute("errCode") + "\nError Message : " + resp.getAttribute("errInfo");
            }
            return null;
        } catch (Exception e) {
            // Any parse or lookup failure becomes its message. A null message gives the text
            // "null" through the string concatenation.
            return "" + e.getMessage();
        }
    }

    /** The form as a request of the BC. */
    protected AepsRequest request(String pidData) {
        AepsRequest request = AepsClient.request();
        // Spaces are removed, so "1234 5678 9012" becomes "123456789012"; no length or digit check
        // happens here.
        request.aadhaar = aadhaar.getText().toString().replace(" ", "");
        request.bankName = bankName.getText().toString();
        request.iin = iin;
        // Only trimmed; AppConfig's amount limits are not checked in this method.
        request.amount = amount.getText().toString().trim();
        request.customerName = customerName.getText().toString().trim();
        // Taken from the intent extra edit_mobile_verify, not from this form; null if that extra
        // is absent.
        request.mobile = getIntent().getStringExtra("edit_mobile_verify");
        request.pidData = pidData;
        return request;
    }

    protected Dialog progress() {
        // Indeterminate and not cancelable by the user, so the caller must dismiss it when the
        // request ends.
        return ProgressDialog.show(this, null, getString(R.string.aeps_wait), true, false);
    }

    /** The customer's bank, searched by name. */
    private void pickBank() {
        ArrayList<ListItem> banks = new ArrayList<>();
        for (String bank : getResources().getStringArray(R.array.aeps_banks)) {
            // Each aeps_banks entry must read title|code, and an entry without a bar makes index 1
            // throw. Example: "X Bank|123456" gives the title X Bank and the code 123456.
            banks.add(new ListItem(bank.split("\\|")[0], bank.split("\\|")[1]));
        }
        // Built fresh each time the picker opens, so an earlier search does not carry over.
        ItemAdapter adapter = new ItemAdapter(this, banks);
        View view = LayoutInflater.from(this).inflate(R.layout.aeps_bank_picker, null);
        ListView list = view.findViewById(R.id.aeps_list);
        list.setAdapter(adapter);
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.aeps_select_bank).setView(view).show();
        ((EditText) view.findViewById(R.id.aeps_search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; the adapter stores the query and filters by title.
                adapter.search(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, v, position, id) -> {
            // getItem reads the adapter's shown list, so position refers to the filtered rows, not
            // the full bank list.
            bankName.setText(adapter.getItem(position).getTitle());
            iin = adapter.getItem(position).getCode();
            dialog.dismiss();
        });
    }
}
