/*
 * Builds AlertDialogs on one activity: plain messages, confirmations routed to DialogCallBack,
 * grid pickers of service tiles, name lists of operators, areas and field officers, and a report
 * form. The two grid pickers share gridDialog and dismiss their own dialog before passing the
 * tapped tile to their callback. channelFosListDialog makes its own request: it shows the loader,
 * fetches the list and builds the dialog from the reply. The nested interfaces carry each dialog's
 * result back to the caller.
 */
package com.melvevia.murpayapp.Util;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.melvevia.murpayapp.Api.Object.AssignedOpType;
import com.melvevia.murpayapp.Api.Object.IndustryWiseOpType;
import com.melvevia.murpayapp.Api.Object.OperatorList;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Response.AppGetAMResponse;
import com.melvevia.murpayapp.Api.Response.DataResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.Dashboard.Adapter.HomeOptionIndustryWiseListAdapter;
import com.melvevia.murpayapp.Dashboard.Adapter.HomeOptionListAdapter;
import com.melvevia.murpayapp.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The app's message dialogs. */
public class CustomAlertDialog {
    /**
     * Two-button result: onPositiveClick for the main button, onNegativeClick for Cancel or Close.
     */
    public interface DialogCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }

    /** A tile of a utility tile's picker: the service, or the upgrade of one outside the package. */
    public interface DialogServiceListCallBack {
        /**
         * Gets the tapped tile's AssignedOpType after the picker has been dismissed.
         */
        void onIconClick(AssignedOpType opType);

        /**
         * Receives the two values the tile adapter reports, passed on unchanged.
         */
        void onUpgradePackage(boolean isAdditionalService, int opTypeId);
    }

    /** A tile of an industry tile's picker: the service, or the upgrade of one outside the package. */
    public interface DialogServiceIndustryWiseListCallBack {
        /**
         * Same as the utility picker, but with the industry tile's IndustryWiseOpType.
         */
        void onIconClick(IndustryWiseOpType opType);

        void onUpgradePackage(boolean isAdditionalService, int opTypeId);
    }

    /** The operator picked from an operator list. */
    public interface OperatorCallBack {
        void onSelect(OperatorList operator);
    }

    /** The account-opening operator picked, with the service it was offered for. */
    public interface AccountOpenCallBack {
        void onSelect(OperatorList operator, int opTypeId);
    }

    /** The report dialog's send: the mobile number and the detail typed. */
    public interface ReportCallBack {
        void onSend(String mobileNo, String detail);
    }

    /**
     * Owner of every dialog here except the logout confirmation, which is built on the activity
     * passed to it.
     */
    private final Activity mActivity;

    public CustomAlertDialog(Activity activity) {
        mActivity = activity;
    }

    /** A device check failed: the message is shown and OK closes the screen. */
    public void showSimErrorDialog(String msg) {
        // Not cancelable, so back or an outside touch does nothing; only OK leads out, and it
        // finishes the activity.
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.attention)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> mActivity.finish())
                .show();
    }

    public void showVpnEnableDialog() {
        // Reuses the device-check dialog, so the VPN message also closes the screen on OK.
        showSimErrorDialog(mActivity.getString(R.string.vpn_error_msg));
    }

    /** Asks to confirm msg: the positive button reads title; cancelable adds a Cancel button. */
    public AlertDialog WarningWithCallBack(String msg, String title, boolean cancelable, DialogCallBack callBack) {
        // The dialog title is always the attention string; the title argument only labels the
        // positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.attention)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(title, (dialog, which) -> callBack.onPositiveClick());
        // Without the Cancel button the dialog is also not cancelable, so the positive button is
        // the only way out.
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onNegativeClick());
        }
        // The shown dialog is returned so the caller can dismiss it itself.
        return builder.show();
    }

    /** A transfer the bank has taken but not yet settled: its details, then Report or Close. */
    public void DmtPendingDialog(String msg, boolean isPayout, String detailText, DialogCallBack callBack) {
        // Not cancelable, so the user must pick Report or Close; isPayout true titles it Fund
        // Settlement, and the details follow the message after a blank line.
        new AlertDialog.Builder(mActivity)
                .setTitle(isPayout ? "Fund Settlement" : "Money Transfer")
                .setMessage(msg + "\n\n" + detailText)
                .setCancelable(false)
                .setPositiveButton("Report", (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton("Close", (dialog, which) -> callBack.onNegativeClick())
                .show();
    }

    /** Asks "msg" (title and positive text given) and runs callBack's choice; cancelable adds Cancel. */
    public void WarningWithCallBack(String msg, String title, String positive, boolean cancelable, DialogCallBack callBack) {
        // Same as the other overload but with a caller-chosen title, and nothing is returned.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> callBack.onPositiveClick());
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onNegativeClick());
        }
        builder.show();
    }

    /** Asks to confirm the logout, then logs out and returns to the login screen. */
    public void Successfullogout(CustomLoader loader, String msg, Activity activity, LoginResponse login, String deviceId,
                                 String deviceSerialNum, AppPreferences appPreferences) {
        // Built on activity, not mActivity; Cancel has no handler and just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hd_logout)
                .setMessage(msg)
                .setPositiveButton(R.string.hd_logout, (dialog, which) -> {
                    // The loader is shown before Logout starts and is handed to it along with the
                    // session data and preferences.
                    loader.show();
                    ApiUtilMethods.INSTANCE.Logout(activity, loader, login, deviceId, deviceSerialNum, appPreferences);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showMessagePES(String title, String msg) {
        // Informational only: OK just closes it and no callback runs.
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** A dialog with message (if any) over a grid of columns tiles bound by adapter. */
    private AlertDialog gridDialog(String title, String message, int columns, RecyclerView.Adapter<?> adapter) {
        // Inflated without a parent, since the dialog supplies the container through setView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_service_list, null);
        TextView description = view.findViewById(R.id.serviceDescription);
        description.setText(message);
        // An absent or empty message hides the text view, so the grid sits right under the title.
        description.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView grid = view.findViewById(R.id.serviceRecyclerView);
        grid.setLayoutManager(new GridLayoutManager(mActivity, columns));
        grid.setAdapter(adapter);
        // Cancel is the only button; the dialog is returned so tile clicks can dismiss it.
        return new AlertDialog.Builder(mActivity).setTitle(title).setView(view).setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The picker of a utility tile's sub-services, titled with service. */
    public void serviceListDialog(int parentId, String service, ArrayList<AssignedOpType> list, int columns,
                                  DialogServiceListCallBack callBack) {
        // A one-element array lets the click handlers reach the dialog built in the same
        // statement; taps come only after show, by which time dialog[0] is set.
        AlertDialog[] dialog = new AlertDialog[1];
        // columns is given both to the grid's layout manager and to the adapter.
        dialog[0] = gridDialog(service, null, columns, new HomeOptionListAdapter(list, mActivity, new HomeOptionListAdapter.ClickView() {
            @Override
            public void onClick(AssignedOpType opType) {
                dialog[0].dismiss();
                callBack.onIconClick(opType);
            }

            @Override
            public void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId) {
                dialog[0].dismiss();
                callBack.onUpgradePackage(isAdditionalService, opTypeId);
            }
        }, R.layout.adapter_dashboard_option_grid, columns));
    }

    /** The picker of an industry tile's sub-services: the section's title, sub-title and description over them. */
    public void serviceIndustryWiseListDialog(String title, String subTitle, String description, String service,
                                              ArrayList<IndustryWiseOpType> list, DialogServiceIndustryWiseListCallBack callBack) {
        // A subTitle "Bills" with description "Power" gives Bills, a line break, then Power; a
        // null subTitle with that description gives a leading line break that the trim below
        // removes; both absent give an empty message, which hides the text.
        String message = (subTitle == null ? "" : subTitle) + (description == null || description.isEmpty() ? "" : "\n" + description);
        AlertDialog[] dialog = new AlertDialog[1];
        // A null or empty service falls back to title; this grid always has three columns.
        dialog[0] = gridDialog(service != null && !service.isEmpty() ? service : title, message.trim(), 3,
                new HomeOptionIndustryWiseListAdapter.OpTypeAdapter(list, new ClickIndustryTypeOption() {
                    @Override
                    public void onClick(IndustryWiseOpType opType, String t, String s, String d) {
                        dialog[0].dismiss();
                        callBack.onIconClick(opType);
                    }

                    @Override
                    public void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId) {
                        dialog[0].dismiss();
                        callBack.onUpgradePackage(isAdditionalService, opTypeId);
                    }
                }, title, subTitle, description));
    }

    /** The areas of an area-master login. */
    public void channelAreaListDialog(List<AppGetAMResponse.AreaMaster> areas) {
        // Names are built in the order of areas; the items have no click handler, so the list is
        // only for reading.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getArea();
        }
        new AlertDialog.Builder(mActivity).setTitle(R.string.hd_area_list).setItems(names, null)
                .setPositiveButton(R.string.ok, null).show();
    }

    /** Fetches the channel's field officers (FOS) and lists them with their mobile numbers. */
    public void channelFosListDialog(CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum) {
        LoginResponse.Data data = login.getData();
        // Shown before the request; both onResponse and onFailure dismiss it, so it closes on
        // every outcome.
        loader.show();
        // The request carries the user, login type, session and device values taken from the login
        // data.
        ApiClient.getClient().create(EndPointInterface.class).GetFOSList(new BasicRequest(data.getUserID(), data.getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, data.getSessionID(), data.getSession()))
                .enqueue(new Callback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                        loader.dismiss();
                        DataResponse body = response.body();
                        // A missing body or a status code other than 1 shows the body's message
                        // when there is a body, otherwise the HTTP status message.
                        if (body == null || body.getStatuscode() != 1) {
                            ApiUtilMethods.INSTANCE.Error(mActivity, body != null ? body.getMsg() : response.message());
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        // data must be a JSON array of objects with name and mobileNo; a name X
                        // with mobileNo 12345 is listed as X (12345).
                        for (JsonElement fos : body.getData().getAsJsonArray()) {
                            names.add(fos.getAsJsonObject().get("name").getAsString() + " (" + fos.getAsJsonObject().get("mobileNo")
                                    .getAsString() + ")");
                        }
                        new AlertDialog.Builder(mActivity).setTitle(R.string.hd_fos_list).setItems(names.toArray(new String[0]), null)
                                .setPositiveButton(R.string.ok, null).show();
                    }

                    @Override
                    public void onFailure(Call<DataResponse> call, Throwable t) {
                        loader.dismiss();
                        ApiUtilMethods.INSTANCE.apiFailureError(mActivity, t);
                    }
                });
    }

    /** Asks a mobile number (filled with mobileNo) and a detail; type 3 is a call-back request. */
    public void sendReportDialog(int type, String mobileNo, ReportCallBack callBack) {
        // The two fields are built in code and stacked vertically: mobile first, detail second.
        LinearLayout fields = new LinearLayout(mActivity);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText mobile = new EditText(mActivity);
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // Prefilled with mobileNo; the user may change it.
        mobile.setText(mobileNo);
        EditText detail = new EditText(mActivity);
        detail.setHint(R.string.hd_report_detail);
        fields.addView(mobile);
        fields.addView(detail);
        // Type 3 picks the call-back title, any other value the report title; both values are
        // trimmed and sent even when empty, as no check is made before onSend.
        new AlertDialog.Builder(mActivity)
                .setTitle(type == 3 ? R.string.hd_call_back_request : R.string.hd_report)
                .setView(fields)
                .setPositiveButton(R.string.hd_send, (dialog, which) -> callBack.onSend(mobile.getText().toString().trim(),
                        detail.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A list of operators by name, titled title; callBack gets the one tapped. */
    private void operatorListDialog(String title, ArrayList<OperatorList> list, OperatorCallBack callBack) {
        // names follows the order of list, so the tapped index which selects the same entry from
        // list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(mActivity).setTitle(title).setItems(names, (dialog, which) -> callBack.onSelect(list.get(which)))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void fastagIssuenceListDialog(String title, ArrayList<OperatorList> list, OperatorCallBack callBack) {
        // Shares the plain operator list dialog; the method name only tells callers apart.
        operatorListDialog(title, list, callBack);
    }

    public void dmtListDialog(String title, ArrayList<OperatorList> list, OperatorCallBack callBack) {
        // Same dialog as fastagIssuenceListDialog.
        operatorListDialog(title, list, callBack);
    }

    public void accountOpenOPListDialog(String title, int opTypeId, ArrayList<OperatorList> list, AccountOpenCallBack callBack) {
        // Wraps callBack so the chosen operator is returned together with the opTypeId the dialog
        // was opened for.
        operatorListDialog(title, list, operator -> callBack.onSelect(operator, opTypeId));
    }
}
