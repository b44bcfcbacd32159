package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundsToCardmenu;

/**
 * With-beneficiary row: asks for the saved card beneficiaries; FundsToCardmenu.onResponse opens the
 * card transfer form.
 */
public class WithBeneficiaryClickListener implements View.OnClickListener {
    public final FundsToCardmenu cardmenu;

    public WithBeneficiaryClickListener(FundsToCardmenu cardmenu) {
        this.cardmenu = cardmenu;
    }

    @Override
    public void onClick(View v) {
        cardmenu.pendingAction = StringConstants.decodeString(2133);
        // pendingAction is assigned first, so requestData sends under this row's action.
        cardmenu.requestData();
    }
}
