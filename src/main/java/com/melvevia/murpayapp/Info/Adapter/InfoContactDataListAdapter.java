/*
 * Binds each contact item's icons and texts. On a tap it builds a URI from the item's opType and
 * starts whatever app handles it.
 */
package com.melvevia.murpayapp.Info.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Info.Model.InfoContactDataItem;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/** The company's contact lines; a tap opens WhatsApp, the mail app or the dialer with the number. */
public class InfoContactDataListAdapter extends RecyclerView.Adapter<InfoContactDataListAdapter.ViewHolder> {
    private final Activity mActivity;
    private final ArrayList<InfoContactDataItem> mList;

    public InfoContactDataListAdapter(Activity activity, ArrayList<InfoContactDataItem> list) {
        mActivity = activity;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity, so the rows take its theme.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_info_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfoContactDataItem item = mList.get(position);
        holder.icon.setImageResource(item.getServiceIcon());
        holder.action.setImageResource(item.getImageIcon());
        holder.service.setText(item.getService());
        holder.number.setText(item.getNumber());
        holder.itemView.setOnClickListener(view -> {
            Uri uri;
            // opType 3 and 4 pick a web link and a mailto address; every other value is treated as
            // a phone number.
            if (item.getOpType() == 3) {
                // Keeps only digits for the link's phone parameter: "+1 (555) 010-2030" becomes
                // "15550102030".
                uri = Uri.parse("https://api.whatsapp.com/send?phone=" + item.getNumber().replaceAll("[^0-9]", ""));
            } else if (item.getOpType() == 4) {
                uri = Uri.parse("mailto:" + item.getNumber());
            } else {
                uri = Uri.parse("tel:" + item.getNumber());
            }
            try {
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed; links and mail addresses use ACTION_VIEW.
                mActivity.startActivity(new Intent(item.getOpType() == 3 || item.getOpType() == 4 ? Intent.ACTION_VIEW
                        : Intent.ACTION_DIAL, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mActivity, "No app can open " + item.getNumber(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon, action;
        final TextView service, number;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.contactIcon);
            action = view.findViewById(R.id.contactAction);
            service = view.findViewById(R.id.contactService);
            number = view.findViewById(R.id.contactNumber);
        }
    }
}
