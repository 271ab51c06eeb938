package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.DmtWithPip.DmtScreens.*;
import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DMRNewActivityTest {

    @Test
    public void balancesAndAnActiveSendersBeneficiariesShow() throws Exception {
        DMRNewActivity activity = openDmr();
        RecyclerView balances = activity.findViewById(R.id.balanceRecyclerView);
        waitFor(() -> balances.getAdapter().getItemCount() == 2);
        assertEquals("Prepaid Wallet", ((TextView) item(balances, 0).findViewById(R.id.walletName)).getText().toString());
        assertEquals("Utility Wallet", ((TextView) item(balances, 1).findViewById(R.id.walletName)).getText().toString());

        logIn(activity, ACTIVE);
        assertEquals("Amit Sharma", ((TextView) activity.findViewById(R.id.sender_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Suresh Kumar", ((TextView) item(list, 0).findViewById(R.id.beneName)).getText().toString());
    }
}
