package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FttocardWihoutBeneficiaryMainForm;
import com.jalretix.fib.ui.FundsToCardmenu;

/**
 * Without-beneficiary row: opens the card transfer form that takes the card details directly.
 */
public class WithoutBeneficiaryClickListener implements View.OnClickListener {
    public final FundsToCardmenu cardmenu;

    public WithoutBeneficiaryClickListener(FundsToCardmenu cardmenu) {
        this.cardmenu = cardmenu;
    }

    @Override
    public void onClick(View v) {
        // This row opens its form directly, with no request, and the menu finishes so Back skips
        // it.
        cardmenu.startActivity(new Intent(cardmenu, FttocardWihoutBeneficiaryMainForm.class));
        cardmenu.finish();
    }
}
