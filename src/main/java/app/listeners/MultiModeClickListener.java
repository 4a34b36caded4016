/*
 * Serves two unrelated click roles chosen by kind. Kind 0 writes the position number into an
 * EditText payload, and any other kind treats the payload as a MarketAdapter and opens Charts for
 * the market at that position. The payload must have the type its branch casts to, or the click
 * throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;

import java.util.ArrayList;

import app.market.MarketAdapter;

public final class MultiModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final int position;

    public MultiModeClickListener(int position, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                EditText editText = (EditText) payload;
                int defaultValue = PaymentReceipt.DEFAULT_VALUE;
                editText.setText(String.valueOf(position));
                // Moving the cursor to the end lets further typing append after the inserted
                // number.
                editText.setSelection(editText.length());
                return;
            default:
                MarketAdapter marketAdapter = (MarketAdapter) payload;
                ((ChartMenu) marketAdapter.market).startActivity(new Intent((ChartMenu) marketAdapter.market, Charts.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("market", (String) ((ArrayList) marketAdapter.content).get(position)).putExtra("href", (String) ((ArrayList) marketAdapter.items).get(position)));
                return;
        }
    }
}
